/*
 * Process-wide singleton that records microphone audio into a new, uniquely named .amr file under
 * a directory fixed by the first getInstance call. startRecording ends any running MediaRecorder,
 * sets up a fresh one and tells the listener once it is running. stopRecording halts and releases
 * the recorder, and discardRecording also deletes the last file. The recording flag and current
 * file path are shared state read by getVolume and getFilePath.
 */
package app.manager;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class AudioRecorder {
    private String dirPath;
    private String filePath;
    private MediaRecorder recorder;
    private boolean recording;
    public PrepareListener listener;
    private static AudioRecorder instance;

    private AudioRecorder(String dirPath){
        this.dirPath=dirPath;
    }

    /**
     * Only the first call's dirPath is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static AudioRecorder getInstance(String dirPath){
        if(instance==null){
            synchronized (AudioRecorder.class){
                if(instance==null){
                    instance=new AudioRecorder(dirPath);
                }
            }
        }
        return instance;
    }
    private String newFileName(){
        return UUID.randomUUID().toString()+".amr";
    }

    public int getVolume(int maxLevel){
        if(recording){
            try {
                // getMaxAmplitude gives 0 to 32767, so the result runs from 1 to maxLevel. For
                // example, maxLevel 7 and amplitude 16384 give 7*16384/32768 = 3, plus 1 = 4.
                return maxLevel*recorder.getMaxAmplitude()/32768+1;
            }catch (Exception e){
                // 获取振幅失败时返回最低音量
            }
        }
        return 1;
    }

    /**
     * Deletes the file from the latest startRecording and forgets its path, so a second call
     * deletes nothing.
     */
    public void discardRecording(){
        stopRecording();
        if(filePath!=null){
            new File(filePath).delete();
            filePath=null;
        }
    }
    public void setListener(PrepareListener listener){
        this.listener=listener;

    }
    public String getFilePath(){
        return filePath;
    }

    public void startRecording(){

        try {
            // Cleared first so getVolume reports the floor value of 1 until the new recorder has
            // actually started.
            recording=false;

            File dir=new File(dirPath);
            if(!dir.exists()){
                dir.mkdirs();
            }
            String fileName=newFileName();
            File file=new File(dir,fileName);
            filePath=file.getAbsolutePath();
            Log.e(org.greenrobot.eventbus.EventBus.TAG,"prepareAudio: "+filePath );
            // Any earlier recorder is stopped and released before a new one is built, so at most
            // one MediaRecorder is held at a time.
            stopRecording();
            recorder=new MediaRecorder();                        //设置麦克风为音频源，编码为AAC

            recorder.setOutputFile(file.getAbsolutePath());
            // MediaRecorder needs the audio source before the output format, and the format before
            // the encoder.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // prepare must succeed before start. If either throws, the listener is not called and
            // recording stays false.
            recorder.prepare();
            recorder.start();
            recording=true;
            if(listener!=null){
                listener.onPrepared();
            }
        } catch (IllegalStateException e){
            e.printStackTrace();
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    public void stopRecording(){
        if(recorder==null){
            return;
        }
        try{
            // stop throws when nothing valid was recorded. That is caught so release still runs
            // and the field is nulled, which lets the next startRecording begin cleanly.
            recorder.setOnErrorListener(null);
            recorder.setOnInfoListener(null);
            recorder.setPreviewDisplay(null);
            recorder.stop();
        }catch (Exception e){
            Log.i("Exception", Log.getStackTraceString(e)+"123");
        }
        recorder.release();
        recorder=null;
    }

    public interface PrepareListener{
        void onPrepared();
    }
}
