/*
 * Plays one video named by the launch intent: a URL is streamed and starts once prepared, and any
 * other source is opened as a file path and started at once. With flag 1, the screen runs without
 * playback controls, closes when the video ends and ignores the back key; otherwise playback just
 * stops at the end.
 */
package com.miremex.packet.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.miremex.packet.R;

public class VideoActivity extends AppCompatActivity {
    private VideoView videoView;
    private String path;
    private String sourceType;
    private int flag; // flag=1时播放结束即关闭窗口，并屏蔽返回键

    private void initView() {
        videoView.setMediaController(new MediaController(this));
        // The islocal extra must be present, because equals is called on it; only the exact value
        // url selects streaming.
        if (sourceType.equals("url")) { // 网络视频源
            videoView.setVideoURI(Uri.parse(path));
            videoView.setOnPreparedListener(mp -> videoView.start());

            if (flag == 1) {
                MediaController mc = new MediaController(this);
                mc.setVisibility(View.GONE);
                // Removing the controller leaves the user with no pause or seek controls in this
                // mode.
                videoView.setMediaController(null);
            }
        } else { // 本地视频源
            videoView.setVideoPath(path);
            videoView.start();
        }

        // In the default mode, completion stops playback but leaves the screen open.
        videoView.setOnCompletionListener(mp -> {
            if (flag == 1) {
                finish();
            } else {
                videoView.stopPlayback();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_video_layout);

        videoView = findViewById(R.id.chat_video_view);

        Intent intent = getIntent();
        path = intent.getStringExtra("path"); // url or local path
        sourceType = intent.getStringExtra("islocal"); // 区分url和local path来源
        // A missing flag extra defaults to 0, the normal mode.
        flag = intent.getIntExtra("flag", 0); // 播放模式标记
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.suspend();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (flag == 1) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true; // 拒绝back键退出
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
