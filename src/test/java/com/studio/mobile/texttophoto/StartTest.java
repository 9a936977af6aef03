/*
 * Checks the splash screen's three entry buttons. Browse and saved must each start their activity,
 * read from the recorded starts in order. Settings must add a SettingFragment, found by its simple
 * class name once the main looper has run.
 */
package com.studio.mobile.texttophoto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.studio.mobile.texttophoto.activity.BrowseActivity;
import com.studio.mobile.texttophoto.activity.SavedActivity;
import com.studio.mobile.texttophoto.activity.SplashActivity;
import com.studio.mobile.texttophoto.fragment.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bestphotoeditor.textonphoto.textphotoeditor.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLeadsToBrowseSavedAndSettings() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        splash.findViewById(R.id.btn_browser).performClick();
        assertEquals(BrowseActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        splash.findViewById(R.id.btn_saved).performClick();
        assertEquals(SavedActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        splash.findViewById(R.id.btn_setting).performClick();
        // The fragment transaction from the click is posted to the main looper, so the looper is
        // idled before the fragment is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(true, splash.getSupportFragmentManager().findFragmentByTag(SettingFragment.class.getSimpleName()) instanceof SettingFragment);
    }
}
