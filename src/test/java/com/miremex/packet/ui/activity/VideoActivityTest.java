/*
 * Robolectric tests of how VideoActivity reads its intent extras: a local path is set on the
 * VideoView and played, and flag 1 changes how the back key is handled.
 */
package com.miremex.packet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.VideoView;

import com.miremex.packet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    private VideoActivity start(String path, String source, int flag) {
        // The source goes under "islocal" as a string and the flag as an int.
        Intent intent = new Intent().putExtra("path", path).putExtra("islocal", source).putExtra("flag", flag);
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, intent);
        // setup() runs create, start and resume, so playback has begun when the view is checked.
        return controller.setup().get();
    }

    @Test
    public void playsTheLocalFileGivenInItsExtras() {
        VideoActivity activity = start("/sdcard/intro.mp4", "local", 0);
        VideoView view = activity.findViewById(R.id.chat_video_view);
        ShadowVideoView shadow = Shadow.extract(view);
        assertEquals("/sdcard/intro.mp4", shadow.getVideoPath());
        // ShadowVideoView records the path that was set and the last playback call; START means
        // start() was called.
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
    }

    @Test
    public void flagOneKeepsTheScreenOpenOnBack() {
        VideoActivity activity = start("http://media.example/intro.mp4", "url", 1);
        // A true return means the activity handled the back key itself; a null event is enough for
        // this call.
        assertTrue(activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null));
    }
}
