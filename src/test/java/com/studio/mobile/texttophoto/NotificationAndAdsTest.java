/*
 * Checks two features under Robolectric: the Firebase message service turning data or notification
 * payloads into posted notifications, and banner and interstitial ads. The posted helper clears
 * the notification manager, delivers one message and requires exactly one notification, so each
 * message in the first test is judged on its own. The second test opens each screen that should
 * carry a banner and checks for an AdView in layoutAds, then drives AdManager directly.
 */
package com.studio.mobile.texttophoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.messaging.RemoteMessage;
import com.studio.mobile.texttophoto.activity.BrowseActivity;
import com.studio.mobile.texttophoto.activity.EditImageActivity;
import com.studio.mobile.texttophoto.activity.SavedActivity;
import com.studio.mobile.texttophoto.activity.ShareImageActivity;
import com.studio.mobile.texttophoto.activity.SplashActivity;
import com.studio.mobile.texttophoto.google.fcm.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.ads.AdManager;
import app.util.PrefsUtils;
import app.util.UrlHelper;
import bestphotoeditor.textonphoto.textphotoeditor.R;

@RunWith(RobolectricTestRunner.class)
public class NotificationAndAdsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Cancelling first turns the count into a per-message count, so a message that posts nothing,
     * or posts twice, fails the assert instead of returning a stale notification.
     */
    private Notification posted(MyFirebaseMessagingService service, RemoteMessage message) {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        manager.cancelAll();
        service.onMessageReceived(message);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    /**
     * Builds a data payload for the given action; the packagename field feeds the store link
     * expected for update messages.
     */
    private static Map<String, String> data(String action) {
        Map<String, String> data = new HashMap<>();
        data.put("title", "New version");
        data.put("message", "Update now");
        data.put("packagename", "com.example.app");
        data.put("action", action);
        return data;
    }

    @Test
    public void messagesPostNotificationsUnlessSwitchedOff() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // An update message must post its title and message as given, and tapping it must view the
        // store URL built for the packagename field.
        Notification update = posted(service, new RemoteMessage(data("update"), null));
        assertEquals("New version", update.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Update now", update.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent store = shadowOf(update.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(UrlHelper.getStoreUrl("com.example.app"), store.getDataString());

        // An open action leads to the splash screen instead of the store.
        Notification open = posted(service, new RemoteMessage(data("open"), null));
        assertEquals(SplashActivity.class.getName(), shadowOf(open.contentIntent).getSavedIntent().getComponent().getClassName());

        // With no data map but a notification body, the title falls back to the app name and the
        // body becomes the text.
        Notification plain = posted(service, new RemoteMessage(Collections.emptyMap(), new RemoteMessage.Notification("Hello")));
        assertEquals(app.getString(R.string.app_name), plain.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Hello", plain.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Storing false under the service's state key must suppress posting entirely, even for an
        // update message.
        PrefsUtils.putBoolean(app, MyFirebaseMessagingService.Companion.getStateKey(), false);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        manager.cancelAll();
        service.onMessageReceived(new RemoteMessage(data("update"), null));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        // A new token is stored in the smile_studio preferences, keyed by the service's simple
        // class name.
        service.onNewToken("token-1");
        assertEquals("token-1", app.getSharedPreferences("smile_studio", Context.MODE_PRIVATE)
                .getString(MyFirebaseMessagingService.class.getSimpleName(), null));
    }

    /**
     * Looks at the first child of the activity's layoutAds container after Host.idle; a screen
     * without that container fails with a NullPointerException rather than an assertion.
     */
    private static void hasBanner(Activity activity) {
        Host.idle();
        assertTrue(((ViewGroup) activity.findViewById(R.id.layoutAds)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void bannersSitInLayoutAdsAndNoInterstitialShows() {
        hasBanner(Robolectric.setupActivity(BrowseActivity.class));
        // EditImageActivity and ShareImageActivity take their extra under their own simple class
        // name. The share screen gets a path to none.png, which this test never creates, so its
        // banner must appear even with no image to show.
        hasBanner(Robolectric.buildActivity(EditImageActivity.class, new Intent(app, EditImageActivity.class)
                .putExtra(EditImageActivity.class.getSimpleName(), "template_1")).setup().get());
        hasBanner(Robolectric.setupActivity(SavedActivity.class));
        hasBanner(Robolectric.buildActivity(ShareImageActivity.class, new Intent(app, ShareImageActivity.class)
                .putExtra(ShareImageActivity.class.getSimpleName(), Environment.getExternalStorageDirectory() + "/none.png")).setup().get());
        // Settings open from the splash screen's setting button, so the banner is checked on the
        // splash activity after that click.
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        splash.findViewById(R.id.btn_setting).performClick();
        hasBanner(splash);

        // A one-element array lets the anonymous listener write the error code back, because
        // captured locals must be effectively final.
        int[] failure = {0};
        AdManager manager = new AdManager(app);
        FrameLayout first = new FrameLayout(app);
        FrameLayout second = new FrameLayout(app);
        // The same manager loads banners into two containers. The asserts require the first
        // container to end empty and the second to hold the AdView.
        manager.loadBanner(app, first, "unit", new AdListener() {});
        manager.loadBanner(app, second, "unit", new AdListener() {});
        assertEquals(0, first.getChildCount());
        assertTrue(second.getChildAt(0) instanceof AdView);
        // No interstitial can be shown here: showInterstitial must return false, and the load must
        // have reported ERROR_CODE_NO_FILL to the listener.
        manager.loadInterstitial(app, "unit", new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                failure[0] = errorCode;
            }
        });
        assertFalse(manager.showInterstitial());
        assertEquals(AdRequest.ERROR_CODE_NO_FILL, failure[0]);
    }
}
