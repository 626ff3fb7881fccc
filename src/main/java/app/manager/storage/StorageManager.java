package app.manager.storage;

import android.content.Context;

import java.io.File;

import app.api.engine.TtsResult;
import app.constants.ErrorCode;
import app.manager.error.ErrorResultFactory;

/**
 * Keeps the application context and the cache directory the synthesized audio files go to.
 */
public class StorageManager {
    private static final StorageManager INSTANCE = new StorageManager();
    private Context context;
    private File audioDir;

    public static StorageManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        audioDir = new File(this.context.getCacheDir(), "tts");
        audioDir.mkdirs();
    }

    /**
     * null when init has run and the directory is writable.
     */
    public synchronized TtsResult checkState() {
        if (context == null || !audioDir.isDirectory() || !audioDir.canWrite()) {
            return ErrorResultFactory.getInstance().create(ErrorCode.TTS_STORAGE_UNAVAILABLE);
        }
        return null;
    }

    public Context getContext() {
        return context;
    }

    public File getAudioFile(String code) {
        return new File(audioDir, code + ".wav");
    }

    /**
     * Deletes the synthesized files; the context is kept for the next prepare.
     */
    public synchronized void release() {
        File[] files = audioDir != null ? audioDir.listFiles() : null;
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
