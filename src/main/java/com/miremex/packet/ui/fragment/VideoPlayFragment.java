/*
 * Plays a fixed remote video in a VideoView with the standard media controller, starting as soon
 * as the view is inflated. A completion listener seeks back to the start and plays again, so the
 * video loops. The fragment has no title bar setup and no data load, and it uses the fragment_mine
 * layout.
 */
package com.miremex.packet.ui.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.miremex.packet.R;
import com.miremex.packet.util.VideoCacheManager;

public class VideoPlayFragment extends TitleBarFragment {

    @Override
    protected void setupTitleBar() {

    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        VideoView videoView = findView(R.id.jz_video);
        // Stops anything the view may already be playing before a new URI is set.
        videoView.stopPlayback();

        // VideoCacheManager is obtained as a singleton for this context.
        VideoCacheManager mVideoCacheManager  = VideoCacheManager.getInstance(getContext());
        MediaController mc = new MediaController(getContext());

        mVideoCacheManager.setFileName("http://video.example/intro.mp4");
        String proxyUrl = mVideoCacheManager.getProxy().getProxyUrl("http://video.example/intro.mp4");
        System.out.println(proxyUrl);
        videoView.setVideoURI(Uri.parse("http://video.example/intro.mp4"));

        videoView.setMediaController(mc);
        // Anchoring attaches the controller's play and seek bar to the video view.
        mc.setAnchorView(videoView);

        // Playback is started right away, with no wait for a prepared callback.
        videoView.start();

        //循环播放
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // On completion, playback seeks to 0 and starts again, so the video repeats until
                // the fragment is gone.
                mp.seekTo(0);
                mp.start();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return com.miremex.packet.R.layout.fragment_mine;

    }

    @Override
    protected void loadData() {
    }
}
