/*
 * Walks the settings screen reached from the splash screen's setting button and checks what each
 * control does. The two switches write their preference keys, and the update check shows a dialog
 * whose message depends on the installed version code. Invite, feedback and review start the
 * expected intents, and the policy button opens a browser screen whose back button steps through
 * web history before finishing. One test runs all of this in order, so each step sees the state
 * the earlier steps left.
 */
package com.studio.mobile.texttophoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.studio.mobile.texttophoto.activity.BrowserActivity;
import com.studio.mobile.texttophoto.activity.SplashActivity;
import com.studio.mobile.texttophoto.fragment.SettingFragment;
import com.studio.mobile.texttophoto.google.fcm.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.PrefsUtils;
import app.util.UrlHelper;
import bestphotoeditor.textonphoto.textphotoeditor.R;
import im.delight.android.webview.AdvancedWebView;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Clicks the update check, lets posted work run and returns the message of the newest dialog.
     * It takes whatever dialog was created last, so it must be called right after the click that
     * should raise the dialog.
     */
    private String updateDialogMessage(SplashActivity splash, View settings) {
        settings.findViewById(R.id.btn_check_update).performClick();
        Host.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void switchesUpdateCheckAndLinks() throws Exception {
        Host.startProviders();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        splash.findViewById(R.id.btn_setting).performClick();
        Host.idle();
        View settings = splash.getSupportFragmentManager().findFragmentByTag(SettingFragment.class.getSimpleName()).requireView();

        Switch notifications = settings.findViewById(R.id.switchNotification);
        // Notifications start switched on. One click must store false, and the read defaults to
        // true, so a missing key also fails the assert.
        assertTrue(notifications.isChecked());
        notifications.performClick();
        assertFalse(PrefsUtils.getBoolean(app, MyFirebaseMessagingService.Companion.getStateKey(), true));
        // The high-definition export switch is checked the same way, against its own key.
        settings.findViewById(R.id.switchHighDefinitionExport).performClick();
        assertFalse(PrefsUtils.getBoolean(app, SettingFragment.Companion.getHighDefinitionKey(), true));

        assertEquals("You have the latest version of Text On Photo.", updateDialogMessage(splash, settings));
        // With the installed versionCode lowered to 0, the same check must announce version 1.0
        // instead. The dialog's positive button must then open the store page for this package.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        assertTrue(updateDialogMessage(splash, settings).contains("A new version 1.0 is available"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertEquals(UrlHelper.getStoreUrl(app.getPackageName()), shadowOf(splash).getNextStartedActivity().getDataString());

        settings.findViewById(R.id.btn_invite).performClick();
        // Invite goes through a chooser; the wrapped EXTRA_INTENT must carry text that contains
        // the store URL.
        Intent invite = shadowOf(splash).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT).contains(UrlHelper.getStoreUrl(app.getPackageName())));

        settings.findViewById(R.id.btn_feedback).performClick();
        // With no mail app able to handle the intent, feedback shows a toast. After a resolver is
        // registered for SENDTO with mailto:, the same click must start a SENDTO intent.
        assertEquals(app.getString(R.string.email_app_not_installed), ShadowToast.getTextOfLatestToast());
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        settings.findViewById(R.id.btn_feedback).performClick();
        assertEquals(Intent.ACTION_SENDTO, shadowOf(splash).getNextStartedActivity().getAction());

        settings.findViewById(R.id.btn_review).performClick();
        assertEquals(UrlHelper.getStoreUrl(app.getPackageName()), shadowOf(splash).getNextStartedActivity().getDataString());

        settings.findViewById(R.id.btn_policy).performClick();
        // The privacy policy must load from the app's bundled assets.
        BrowserActivity browser = Host.next(splash, BrowserActivity.class);
        AdvancedWebView page = browser.findViewById(R.id.advancedWebView);
        assertEquals("file:///android_asset/html/privacy_policy.html", shadowOf(page).getLastLoadedUrl());
        // The page engine records the visit and a followed link.
        shadowOf(page).pushEntryToHistory(shadowOf(page).getLastLoadedUrl());
        shadowOf(page).pushEntryToHistory("https://example.com/");
        // With two history entries, the first back press goes back in the page and keeps the
        // screen open; the second has nothing left to go back to and finishes the activity.
        browser.onBackPressed();
        assertFalse(browser.isFinishing());
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }
}
