/*
 * Robolectric tests of the splash screen's two start paths. A first run shows the guide and a
 * consent dialog, loads the server list and opens the staff main screen from the last guide page.
 * A later run with a stored patient skips the guide and opens the patient main screen after a
 * timer. The next screen is told apart by the fragment class name its intent passes to
 * FragmentHostActivity.
 */
package com.miremex.packet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.miremex.packet.AppTest;
import com.miremex.packet.R;
import com.miremex.packet.ui.fragment.MainFragment;
import com.miremex.packet.ui.fragment.MainTabFragment;
import com.mk.core.ui.activity.FragmentHostActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.clinic.model.PatientCard;
import app.manager.PatientManager;
import app.manager.SettingManager;
import app.manager.SystemInfoManager;

public class StartTest extends AppTest {

    private static String fragmentNamed(Intent intent) {
        // Reads the fragment class name carried by an intent for FragmentHostActivity, so a test
        // can tell which main screen was started.
        return intent.getStringExtra(FragmentHostActivity.EXTRA_NAME_FRAGMENT);
    }

    @Test
    public void firstRunShowsTheGuideAndConsentLoadsTheServersAndOpensTheStaffMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewPager guide = splash.findViewById(R.id.feature_vp);
        assertEquals(View.VISIBLE, guide.getVisibility());

        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // Agreeing closes the consent dialog and leaves the feature flag unchanged.
        consent.findViewById(R.id.agree_bt).performClick();
        assertFalse(consent.isShowing());
        assertFalse(SettingManager.getInstance().isFeatureChanged());

        // The server list loads in the background; the URL is read only once the list is
        // non-empty.
        waitUntil(() -> !SystemInfoManager.getInstance().loadSystemInfos().isEmpty());
        assertEquals("http://rpc-server.example:38390/restful/rpc", SystemInfoManager.getInstance().getSystemUrl());

        // Moves to the third guide page and runs pending main-thread work so the pager's pages
        // exist as children before they are clicked.
        guide.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Clicks every page child that has a click listener, so the test does not depend on which
        // child holds the last page.
        for (int i = 0; i < guide.getChildCount(); i++) {
            View page = ((ViewGroup) guide).getChildAt(i);
            if (page.hasOnClickListeners()) {
                page.performClick();
            }
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainFragment.class.getName(), fragmentNamed(next));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aStoredPatientGoesToThePatientMainWhenTheTimerEnds() {
        // With the feature saved the splash hides the guide, and with a patient stored the timer
        // leads to the patient main screen.
        SettingManager.getInstance().saveFeature();
        PatientCard patient = new PatientCard();
        PatientManager.getInstance().savePatient(patient);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.feature_vp).getVisibility());
        // Advances the main looper clock by three seconds so the splash timer fires and starts the
        // next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(MainTabFragment.class.getName(), fragmentNamed(shadowOf(splash).getNextStartedActivity()));
    }
}
