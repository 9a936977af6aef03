/*
 * Runs the photo editor under Robolectric. Before each test, EditImageActivity opens on
 * template_1, and the test waits until its source view holds a loaded bitmap. The helpers click a
 * parent menu entry to show a MenuFragment, click child entries inside it, and hand the results of
 * started activities back through the editor's shadow. The tests cover a background from the
 * template browser or the image picker, text that is added, edited and styled, a tinted ornament,
 * filters, saving to external storage, and refused storage permission.
 */
package com.studio.mobile.texttophoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.gun0912.tedpermission.TedPermissionActivity;
import com.esafirm.imagepicker.features.ImagePickerActivity;
import com.studio.mobile.texttophoto.activity.BrowseActivity;
import com.studio.mobile.texttophoto.activity.EditImageActivity;
import com.studio.mobile.texttophoto.activity.EditTextActivity;
import com.studio.mobile.texttophoto.activity.ShareImageActivity;
import com.studio.mobile.texttophoto.fragment.MenuFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import bestphotoeditor.textonphoto.textphotoeditor.R;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.StrokeTextView;
import lib.editor.core.kit.config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * Both permissions are granted together before saving or picking from the library, and denied
     * together to reach the permission request.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();
    private EditImageActivity editor;
    private ImageView source;

    @Before
    public void openEditor() throws Exception {
        // The path extra is keyed by the editor's simple name; BrowseTest reads the same value
        // back through getFilePath.
        Intent intent = new Intent(app, EditImageActivity.class).putExtra(EditImageActivity.class.getSimpleName(), "template_1");
        editor = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
        source = editor.<PhotoEditorView>findViewById(R.id.photoEditorView).getSource();
        // The image loads off the main thread, so Host.waitFor polls up to 500 times with 10 ms
        // pauses, about five seconds, before the test goes on.
        Host.waitFor(() -> source.getDrawable() instanceof BitmapDrawable);
    }

    private View menu(int position) {
        Host.click(editor.findViewById(R.id.recyclerViewParentMenu), position);
        // After a parent click, the fragment in R.id.container is the MenuFragment for that entry,
        // and its view holds the child list.
        return ((MenuFragment) editor.getSupportFragmentManager().findFragmentById(R.id.container)).requireView();
    }

    private View child(View menu, int position) {
        Host.click(menu.findViewById(R.id.recyclerView), position);
        // The same menu view comes back so calls can chain, e.g. child(menu(1), 0).
        return menu;
    }

    private View lastAdded() {
        ViewGroup editorView = editor.findViewById(R.id.photoEditorView);
        // PhotoEditorView appends each added view, so its last child is the newest.
        return editorView.getChildAt(editorView.getChildCount() - 1);
    }

    /** Delivers the result that the activity the editor started gave back. */
    private void returnFrom(Activity started, Intent request) {
        assertTrue(started.isFinishing());
        // The started activity must have set its result before finishing; the code and data go
        // back under the editor's original request, and the looper then runs the editor's
        // handling.
        shadowOf(editor).receiveResult(request, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        Host.idle();
    }

    @Test
    public void backgroundFromTemplates() {
        // Parent entry 1, child 0 opens the template browser to pick a background, which sets the
        // shared return-result flag in AppConfig.
        child(menu(1), 0);
        assertTrue(AppConfig.getInstance().isReturnResult());
        Intent request = shadowOf(editor).getNextStartedActivity();
        // The browser is built from the editor's own request intent, as Android would launch it.
        BrowseActivity browse = Robolectric.buildActivity(BrowseActivity.class, request).setup().get();
        Host.click(Host.item(browse.findViewById(R.id.recyclerView), 1).findViewById(R.id.recyclerView), 0);
        browse.findViewById(R.id.btn_next).performClick();
        // In return-result mode Next must start nothing and only hand the choice back.
        assertNull(shadowOf(browse).getNextStartedActivity());

        returnFrom(browse, request);
        assertEquals(R.drawable.template_4, shadowOf(source.getDrawable()).getCreatedFromResId());
        // The flag is cleared once the result arrives, so a later browse opens a new editor again.
        assertFalse(AppConfig.getInstance().isReturnResult());
    }

    @Test
    public void textIsAddedEditedAndStyled() {
        editor.findViewById(R.id.btn_add_text).performClick();
        View root = lastAdded();
        TextView text = root.findViewById(R.id.tvPhotoEditorText);
        // New text starts with the double-tap hint string.
        assertEquals(app.getString(R.string.hint_double_tap_to_edit_text), text.getText().toString());

        // Two taps 50 ms apart fall within the double-tap window and open EditTextActivity.
        Host.doubleTap(root);
        Intent request = shadowOf(editor).getNextStartedActivity();
        EditTextActivity editText = Robolectric.buildActivity(EditTextActivity.class, request).setup().get();
        EditText field = editText.findViewById(R.id.edt_text);
        // The edit field starts empty, not with the hint.
        assertEquals("", field.getText().toString());
        editText.findViewById(R.id.btn_confirm).performClick();
        // Confirming an empty field keeps the screen open; only text that is not empty goes back.
        assertFalse(editText.isFinishing());
        field.setText("Hello world");
        editText.findViewById(R.id.btn_confirm).performClick();
        returnFrom(editText, request);
        assertEquals("Hello world", text.getText().toString());

        View menu = menu(0);
        Typeface typeface = text.getTypeface();
        Host.click(child(menu, 0).findViewById(R.id.recyclerViewFont), 2);
        // assertNotSame compares identity, so the font pick must give a new Typeface object.
        assertNotSame(typeface, text.getTypeface());

        Host.click(child(menu, 1).findViewById(R.id.recyclerViewColor), 2);
        assertEquals(0xFFF44336, text.getCurrentTextColor());

        RecyclerView shadows = child(menu, 2).findViewById(R.id.recyclerViewColorShadow);
        Host.click(shadows, 4);
        assertEquals(0xFFFF9800, text.getShadowColor());
        // Picking a shadow colour must leave the text colour chosen earlier unchanged.
        assertEquals(0xFFF44336, text.getCurrentTextColor());
        Host.click(shadows, 1);
        // Shadow entry 1 removes the shadow, which leaves the radius at 0.
        assertEquals(0f, text.getShadowRadius(), 0f);

        child(menu, 4).findViewById(R.id.btn_align_right).performClick();
        // The mask drops the vertical gravity bits, so only the horizontal part is compared with
        // RIGHT.
        assertEquals(Gravity.RIGHT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        child(menu, 5).findViewById(R.id.btn_style_bold).performClick();
        assertEquals(Typeface.BOLD, text.getTypeface().getStyle());

        // Children 6 and 7 share this one SeekBar: under child 6 its progress sets opacity, under
        // child 7 it sets text size.
        SeekBar seekBar = child(menu, 6).findViewById(R.id.seekBarTextSize);
        seekBar.setProgress(40);
        // setProgress alone does not call onStopTrackingTouch, so the listener is called through
        // the shadow.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        // Progress 40 gives alpha 0.4, i.e. progress over 100.
        assertEquals(0.4f, text.getAlpha(), 0.001f);
        child(menu, 7);
        seekBar.setProgress(30);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        // Size 30 is in sp, so the pixel size is 30 times scaledDensity, e.g. 30 at density 1 or
        // 60 at density 2.
        assertEquals(30f * app.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01f);

        Host.click(child(menu, 9).findViewById(R.id.recyclerViewColor), 5);
        // The stroke colour is read as an Integer, so the expected value is boxed for equals.
        assertEquals(Integer.valueOf(0xFF4CAF50), ((StrokeTextView) text).getStrokeColor());
    }

    @Test
    public void ornamentIsTintedAndRecolouredAndFilterChangesPixels() {
        // Parent entry 2, child 1 shows the effect list; picking effect 0 adds a frame whose first
        // child is the ornament image.
        View menu = child(menu(2), 1);
        Host.click(menu.findViewById(R.id.recyclerViewEffect), 0);
        View root = lastAdded();
        ImageView ornament = (ImageView) ((ViewGroup) root).getChildAt(0);
        assertNotNull(ornament.getDrawable());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.recyclerViewColor).getVisibility());
        // The ornament is tapped before a colour is chosen, so the tint goes to that view.
        Host.tap(root, 0);
        Host.click(menu.findViewById(R.id.recyclerViewColor), 2);
        // SRC_ATOP paints the chosen colour only where the ornament has pixels, keeping its
        // transparent parts clear.
        assertEquals(new PorterDuffColorFilter(0xFFF44336, PorterDuff.Mode.SRC_ATOP), ornament.getColorFilter());

        Bitmap picture = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // A flat 2x2 picture lets one pixel stand for the whole result; stride 2 matches its
        // width.
        picture.setPixels(new int[]{0xFF102030, 0xFF102030, 0xFF102030, 0xFF102030}, 0, 2, 0, 0, 2, 2);
        source.setImageBitmap(picture);
        RecyclerView filters = menu(3).findViewById(R.id.recyclerView);
        assertEquals(24, filters.getAdapter().getItemCount());
        Host.click(filters, 11);
        // Filter 11 turns 0xFF102030 into 0xFFEFDFCF: each colour channel c becomes 255 - c, e.g.
        // 0x10 to 0xEF, and alpha stays 0xFF.
        assertEquals(0xFFEFDFCF, ((BitmapDrawable) source.getDrawable()).getBitmap().getPixel(1, 1));
        Host.click(filters, 0);
        assertEquals(0xFF102030, ((BitmapDrawable) source.getDrawable()).getBitmap().getPixel(1, 1));

        Bitmap wide = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        // Each pixel of the 3x2 picture holds its own number, row by row 1 2 3 over 4 5 6, so
        // mirrors and turns can be traced.
        wide.setPixels(new int[]{0xFF000001, 0xFF000002, 0xFF000003, 0xFF000004, 0xFF000005, 0xFF000006}, 0, 3, 0, 0, 3, 2);
        source.setImageBitmap(wide);
        int[] pixels = new int[6];
        Host.click(filters, 21);
        ((BitmapDrawable) source.getDrawable()).getBitmap().getPixels(pixels, 0, 3, 0, 0, 3, 2);
        // Filter 21 mirrors left to right: row 1 2 3 becomes 3 2 1 and row 4 5 6 becomes 6 5 4.
        assertArrayEquals(new int[]{0xFF000003, 0xFF000002, 0xFF000001, 0xFF000006, 0xFF000005, 0xFF000004}, pixels);
        Host.click(filters, 23);
        Bitmap turned = ((BitmapDrawable) source.getDrawable()).getBitmap();
        assertEquals(2, turned.getWidth());
        assertEquals(3, turned.getHeight());
        turned.getPixels(pixels, 0, 2, 0, 0, 2, 3);
        // Filter 23 turns the unfiltered 1 2 3 over 4 5 6 picture a quarter turn clockwise, giving
        // 2x3 rows 4 1, 5 2, 6 3; it does not work on the mirrored result, so filters do not
        // stack.
        assertArrayEquals(new int[]{0xFF000004, 0xFF000001, 0xFF000005, 0xFF000002, 0xFF000006, 0xFF000003}, pixels);
    }

    @Test
    public void backgroundFromLibrary() throws Exception {
        // The first media row needs a decodable file behind it, so a bundled template is copied
        // into the camera folder.
        File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        folder.mkdirs();
        File photo = new File(folder, "photo.png");
        Files.copy(Paths.get("src/main/res/drawable/template_2.png"), photo.toPath());
        // register clears the rows left by earlier tests before the rows below are added.
        Host.MediaStore.register();
        Host.MediaStore.add(photo.getPath(), "Camera");
        // The gif row shares the Camera folder but has no file behind it; the video row sits in a
        // separate Movies folder.
        Host.MediaStore.add(new File(folder, "funny.gif").getPath(), "Camera");
        Host.MediaStore.add("/sdcard/Movies/trip.mp4", "Movies");
        shadowOf(app).grantPermissions(STORAGE);
        // Kept so the end of the test can show that the picked photo replaced this bitmap.
        Bitmap before = ((BitmapDrawable) source.getDrawable()).getBitmap();

        // Parent entry 1, child 1 opens the image picker.
        child(menu(1), 1);
        Intent request = shadowOf(editor).getNextStartedActivity();
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, request).setup().get();
        RecyclerView list = Host.find(picker.getWindow().getDecorView(), RecyclerView.class);
        // The picker first lists folders, two here, with Movies in the second row.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Movies", ((TextView) Host.item(list, 1).findViewById(R.id.tv_name)).getText().toString());
        Host.click(list, 1);
        assertEquals("VIDEO", ((TextView) Host.item(list, 0).findViewById(R.id.ef_item_file_type_indicator)).getText().toString());
        // Back leaves the Movies folder and returns to the folder list.
        picker.onBackPressed();
        Host.click(list, 0);
        assertEquals("2", "" + list.getAdapter().getItemCount());
        // The photo row shows no type badge, while the gif row shows GIF.
        assertEquals(View.GONE, Host.item(list, 0).findViewById(R.id.ef_item_file_type_indicator).getVisibility());
        assertEquals("GIF", ((TextView) Host.item(list, 1).findViewById(R.id.ef_item_file_type_indicator)).getText().toString());
        Host.click(list, 0);
        // The first Button in the picker's view tree confirms the picked photo.
        Host.find(picker.getWindow().getDecorView(), Button.class).performClick();

        returnFrom(picker, request);
        assertNotSame(before, ((BitmapDrawable) source.getDrawable()).getBitmap());
    }

    @Test
    public void saveWritesPngAndOpensShareScreen() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        editor.findViewById(R.id.btn_next).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();

        ShareImageActivity share = Host.next(editor, ShareImageActivity.class);
        // The saved path travels under ShareImageActivity's simple name, the key that activity
        // reads.
        File saved = new File(share.getIntent().getStringExtra(ShareImageActivity.class.getSimpleName()));
        // The file goes into a folder named after the app at the top of external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name)), saved.getParentFile());
        byte[] header = new byte[4];
        try (FileInputStream in = new FileInputStream(saved)) {
            assertEquals(4, in.read(header));
        }
        // A PNG file starts with byte 0x89 and then the letters PNG, so bytes 1 to 3 are compared
        // as text.
        assertEquals("PNG", new String(header, 1, 3, "US-ASCII"));
    }

    @Test
    public void saveThatCannotCreateTheFileDismissesProgress() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        // A plain file takes the place where the app's folder would go, so the folder cannot be
        // made and the save fails.
        assertTrue(new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name)).createNewFile());
        editor.findViewById(R.id.btn_next).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        // On that failure the progress dialog must close, and no share screen is started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void openedWithoutAnImageKeepsTheLayoutDefault() {
        // Without the path extra, getFilePath stays null and no image is loaded into the source.
        EditImageActivity empty = Robolectric.buildActivity(EditImageActivity.class, new Intent(app, EditImageActivity.class)).setup().get();
        assertNull(empty.getFilePath());
        assertNull(empty.<PhotoEditorView>findViewById(R.id.photoEditorView).getSource().getDrawable());
    }

    @Test
    public void saveWithStorageDeniedWritesNothing() {
        shadowOf(app).denyPermissions(STORAGE);
        editor.findViewById(R.id.btn_next).performClick();
        // With storage refused, no save dialog is shown; the TedPermission request screen starts
        // instead and the folder is never created.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(TedPermissionActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name)).exists());
    }
}
