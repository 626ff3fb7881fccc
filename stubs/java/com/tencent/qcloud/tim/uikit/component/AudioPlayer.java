// Stand-in for com.tencent.qcloud.tim.uikit.component.AudioPlayer (TUIKit, a source module no
// registry serves). Plays a voice message file; stopPlay stops and releases whatever is playing.
package com.tencent.qcloud.tim.uikit.component;

import android.media.MediaPlayer;

public class AudioPlayer {
    private static final AudioPlayer instance = new AudioPlayer();
    private MediaPlayer player;

    public static AudioPlayer getInstance() {
        return instance;
    }

    public void startPlay(String filePath) {
        stopPlay();
        try {
            player = new MediaPlayer();
            player.setDataSource(filePath);
            player.setOnCompletionListener(mp -> stopPlay());
            player.prepare();
            player.start();
        } catch (Exception e) {
            stopPlay();
        }
    }

    public void stopPlay() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            player.release();
            player = null;
        }
    }
}
