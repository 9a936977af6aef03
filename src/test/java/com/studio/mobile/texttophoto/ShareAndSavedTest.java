/*
 * Exercises sharing from the share screen, and browsing, sharing, deleting and editing saved
 * images. Both tests use two real PNG files copied into the app-named folder on external storage.
 * Before each test, Host.MediaStore.register and Host.forgetFileProviderPaths run, so the media
 * rows and file-provider state the asserts read start from this test's setup. sharesTo is the
 * check shared by every share button.
 */
package com.studio.mobile.texttophoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.studio.mobile.texttophoto.activity.EditImageActivity;
import com.studio.mobile.texttophoto.activity.SavedActivity;
import com.studio.mobile.texttophoto.activity.ShareImageActivity;
import com.studio.mobile.texttophoto.fragment.SavedFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.share.ShareTarget;
import bestphotoeditor.textonphoto.textphotoeditor.R;

@RunWith(RobolectricTestRunner.class)
public class ShareAndSavedTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File first;
    private File second;

    @Before
    public void savedImages() throws Exception {
        // The template PNGs are read by paths relative to the working directory, so the tests must
        // run from the module directory.
        File folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
        folder.mkdirs();
        first = new File(folder, "1.png");
        second = new File(folder, "2.png");
        Files.copy(Paths.get("src/main/res/drawable/template_1.png"), first.toPath());
        Files.copy(Paths.get("src/main/res/drawable/template_2.png"), second.toPath());
        Host.MediaStore.register();
        Host.forgetFileProviderPaths();
    }

    /** Taps the button and checks that the file went to the app with that package. */
    private void sharesTo(Activity activity, View screen, int button, ShareTarget target) {
        screen.findViewById(button).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        // OTHER goes through a system chooser, so the ACTION_SEND intent is unwrapped from
        // EXTRA_INTENT; named targets must set their package directly.
        if (target == ShareTarget.OTHER) {
            assertEquals(Intent.ACTION_CHOOSER, sent.getAction());
            sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
        } else {
            assertEquals(target.packageName, sent.getPackage());
        }
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must come from the authority packageName + ".provider" and name the shared
        // file. Every caller shares first, so the path is checked against its name.
        assertEquals(app.getPackageName() + ".provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(first.getName()));
    }

    @Test
    public void shareScreenSendsTheFileAndSavesToGallery() {
        Intent intent = new Intent(app, ShareImageActivity.class).putExtra(ShareImageActivity.class.getSimpleName(), first.getPath());
        ShareImageActivity share = Robolectric.buildActivity(ShareImageActivity.class, intent).setup().get();
        View screen = share.getWindow().getDecorView();
        sharesTo(share, screen, R.id.btn_instagram, ShareTarget.INSTAGRAM_ID);
        sharesTo(share, screen, R.id.btn_facebook, ShareTarget.FACEBOOK_ID);
        sharesTo(share, screen, R.id.btn_message, ShareTarget.MESSENGER_ID);
        sharesTo(share, screen, R.id.btn_snapchat, ShareTarget.SNAPSHAT_ID);
        sharesTo(share, screen, R.id.btn_twitter, ShareTarget.TWITTER_ID);
        sharesTo(share, screen, R.id.btn_other, ShareTarget.OTHER);

        // Saving to the gallery must record first's path in the _data column of the first media
        // row, then start SavedActivity and finish the share screen.
        share.findViewById(R.id.btn_save_to_gallery).performClick();
        assertEquals(first.getPath(), Host.MediaStore.rows.get(0).getAsString("_data"));
        Host.next(share, SavedActivity.class);
        assertTrue(share.isFinishing());
    }

    @Test
    public void savedListsSelectsSharesDeletesAndEdits() {
        // There are three media rows, one of them in another album. The list must show only the
        // two in the app's album, and the cursor read for them must end up closed.
        Host.MediaStore.add(first.getPath(), app.getString(R.string.app_name));
        Host.MediaStore.add("/sdcard/DCIM/Camera/other.png", "Camera");
        Host.MediaStore.add(second.getPath(), app.getString(R.string.app_name));
        // Read permission is granted before setup, because the list count is asserted right after
        // the activity starts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SavedActivity saved = Robolectric.setupActivity(SavedActivity.class);
        View screen = ((SavedFragment) saved.getSupportFragmentManager().findFragmentById(R.id.container)).requireView();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(Host.MediaStore.lastCursor.isClosed());
        View bottom = screen.findViewById(R.id.bottom);
        assertEquals(View.GONE, bottom.getVisibility());

        // Selecting an item shows the bottom bar, and Share reveals the share row. The Instagram
        // share must send first, so item 0 is first.
        Host.click(list, 0);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        screen.findViewById(R.id.btn_share).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_share_content).getVisibility());
        sharesTo(saved, screen, R.id.btn_instagram, ShareTarget.INSTAGRAM_ID);

        // Deleting takes the media rows from three to two and the list from two to one, and hides
        // the bottom bar because nothing is selected anymore.
        screen.findViewById(R.id.btn_delete).performClick();
        Host.idle();
        assertEquals(2, Host.MediaStore.rows.size());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, bottom.getVisibility());

        // With first deleted, item 0 is second, so editing it must open the editor on second's
        // path.
        Host.click(list, 0);
        screen.findViewById(R.id.btn_edit).performClick();
        EditImageActivity editor = Host.next(saved, EditImageActivity.class);
        assertEquals(second.getPath(), editor.getFilePath());
    }
}
