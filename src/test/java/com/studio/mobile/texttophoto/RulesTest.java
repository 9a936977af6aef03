/*
 * Checks the rules inside the app's models and adapters under Robolectric: single selection across
 * image groups, toggling and removing in the image adapters, Parcelable round trips with null
 * fields, early exits in sharing and preferences, and the order of photo filters. The small
 * helpers build DataImage lists and read selection flags back, so the asserts can compare plain
 * boolean arrays.
 */
package com.studio.mobile.texttophoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.studio.mobile.texttophoto.google.analytics.AnalyticsApplication;
import com.studio.mobile.texttophoto.network.model.Category;
import com.studio.mobile.texttophoto.network.model.ChildMenu;
import com.studio.mobile.texttophoto.network.model.DataImage;
import com.studio.mobile.texttophoto.network.model.Effect;
import com.studio.mobile.texttophoto.network.model.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.share.ShareTarget;
import app.share.ShareUtils;
import app.ui.adapter.DataImageAdapter;
import app.ui.adapter.FilterAdapter;
import app.ui.adapter.GroupAdapter;
import app.ui.adapter.SavedImageAdapter;
import app.util.PrefsUtils;
import ja.burhanrashid52.photoeditor.PhotoFilter;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Ids run from 0 to count-1 and names from template_1 to template_count, none of them
     * selected. Each call makes new objects, so two categories built from it never share images.
     */
    private static ArrayList<DataImage> images(int count) {
        ArrayList<DataImage> images = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            images.add(new DataImage(i, "template_" + (i + 1), false));
        }
        return images;
    }

    /**
     * Reads each image's selected flag in list order; the category's data must be non-null.
     */
    private static boolean[] selected(Category category) {
        boolean[] flags = new boolean[category.getData().size()];
        for (int i = 0; i < flags.length; i++) {
            flags[i] = category.getData().get(i).getSelected();
        }
        return flags;
    }

    @Test
    public void groupSelectionMovesAcrossGroupsAndTogglesWithinOne() {
        // Analytics events are collected in the order they are posted. Below, posted.get(1) must
        // be the image picked by the second selection, and posted.get(3) must carry a null image
        // after the fourth call deselects.
        List<Object> posted = new ArrayList<>();
        ((AnalyticsApplication) app).getTracker().getObservable().subscribe(posted::add);
        Category first = new Category(1, "a", images(2));
        Category second = new Category(2, "b", images(2));
        GroupAdapter adapter = new GroupAdapter(app, new ArrayList<>(Arrays.asList(first, second)));

        adapter.selectImage(0, 1);
        assertTrue(Arrays.equals(new boolean[]{false, true}, selected(first)));
        // Selecting in another group clears the first group's selection, so at most one image
        // across all groups stays selected.
        adapter.selectImage(1, 0);
        assertTrue(Arrays.equals(new boolean[]{false, false}, selected(first)));
        assertTrue(Arrays.equals(new boolean[]{true, false}, selected(second)));
        assertSame(second.getData().get(0), posted.get(1));
        adapter.selectImage(1, 1);
        assertTrue(Arrays.equals(new boolean[]{false, true}, selected(second)));
        // Selecting the already selected image again deselects it and leaves the adapter with no
        // selection.
        adapter.selectImage(1, 1);
        assertTrue(Arrays.equals(new boolean[]{false, false}, selected(second)));
        assertFalse(adapter.getHasSelection());
        assertNull(((DataImage) posted.get(3)).getImage());

        // After clearing and re-adding only the first group, selection works on the new list. Here
        // first still has {false, false} from the move at the second call, so selecting 0 gives
        // {true, false}.
        adapter.clearCategories();
        adapter.addCategories(new ArrayList<>(Arrays.asList(first)));
        adapter.selectImage(0, 0);
        assertTrue(Arrays.equals(new boolean[]{true, false}, selected(first)));
    }

    @Test
    public void imageAdaptersToggleAndRemove() {
        ArrayList<DataImage> data = images(3);
        DataImageAdapter images = new DataImageAdapter(app, 3, data);
        // Toggling 0 and then 2 leaves only 2 selected, so the adapter keeps a single selection;
        // toggling 2 again clears it to -1.
        images.toggleSelection(0);
        images.toggleSelection(2);
        assertEquals(2, images.getSelectedPosition());
        assertFalse(data.get(0).getSelected());
        assertTrue(data.get(2).getSelected());
        images.toggleSelection(2);
        assertEquals(-1, images.getSelectedPosition());
        assertFalse(data.get(2).getSelected());
        // After clearImages and addImages, position 0 refers to the one new image, and toggling it
        // selects it.
        images.toggleSelection(2);
        images.clearImages();
        images.addImages(images(1));
        images.toggleSelection(0);
        assertEquals(0, images.getSelectedPosition());

        SavedImageAdapter saved = new SavedImageAdapter(app, 3, new ArrayList<>(Arrays.asList("a.png", "b.png", "c.png")));
        saved.toggleSelection(1);
        saved.toggleSelection(1);
        assertEquals(-1, saved.getSelectedPosition());
        // With item 2 selected, removing item 0 shifts the list and resets the selection to -1
        // rather than moving it to 1.
        saved.toggleSelection(2);
        saved.removeImage(0);
        assertEquals(Arrays.asList("b.png", "c.png"), saved.getSavedImages());
        assertEquals(-1, saved.getSelectedPosition());
    }

    /**
     * Writes the value, rewinds to position 0 and reads it back with the given creator. The
     * dataSize check fails if reading leaves bytes behind, which catches a writer and reader that
     * disagree about fields or null markers.
     */
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        assertEquals("everything written is read", parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return copy;
    }

    @Test
    public void modelsSurviveParcelsWithNulls() {
        // A DataImage with every field null checks that nulls come back as nulls, even inside a
        // Category's list; the equality asserts rely on the models' equals.
        ArrayList<DataImage> data = new ArrayList<>(Arrays.asList(new DataImage(1, "template_1", true), new DataImage(null, null, null)));
        assertEquals(new Category(3, "c", data), roundTrip(new Category(3, "c", data), Category.CREATOR));
        assertEquals(new Category(null, null, null), roundTrip(new Category(null, null, null), Category.CREATOR));

        // Menus hold ChildMenus, which hold Effects. The null entry at each level checks that null
        // ids, types and lists survive two levels down.
        ArrayList<Effect> effects = new ArrayList<>(Arrays.asList(new Effect(1, "#FFFFFF", 2), new Effect(null, null, null)));
        ArrayList<ChildMenu> children = new ArrayList<>(Arrays.asList(new ChildMenu(1, "Color", "ic_child_color", 2, effects),
                new ChildMenu(null, null, null, null, null)));
        Menu menu = roundTrip(new Menu(4, "Text", "ic_menu_text", 1, children), Menu.CREATOR);
        assertEquals("Text", menu.getTitle());
        assertEquals("ic_menu_text", menu.getImage());
        assertEquals(Integer.valueOf(1), menu.getType());
        ChildMenu color = menu.getChildMenus().get(0);
        assertEquals(Integer.valueOf(2), color.getType());
        assertEquals("#FFFFFF", color.getEffect().get(0).getData());
        assertNull(color.getEffect().get(1).getId());
        assertNull(color.getEffect().get(1).getType());
        assertNull(menu.getChildMenus().get(1).getEffect());
        // A Menu with every field null comes back with a null child list, not an empty one.
        assertNull(roundTrip(new Menu(null, null, null, null, null), Menu.CREATOR).getChildMenus());
    }

    @Test
    public void shareReturnsEarlyWithoutAFile() {
        ShareUtils.shareFile(app, "", ShareTarget.OTHER.packageName);
        ShareUtils.shareFile(app, "/sdcard/none.png", ShareTarget.INSTAGRAM_ID.packageName);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void emptyPreferenceStringIsStoredEmpty() {
        // Storing null saves the empty string, so a read with a default gets "" rather than the
        // default.
        PrefsUtils.putString(app, "token", null);
        assertEquals("", app.getSharedPreferences("smile_studio", Context.MODE_PRIVATE).getString("token", "missing"));
    }

    @Test
    public void filtersFollowTheGivenOnesInTheirOrder() {
        // One given filter plus the built-in ones make 25 entries. The given filter comes first,
        // then the built-in list with NONE at 1, NEGATIVE at 12 and ROTATE at 24.
        ArrayList<Pair<String, PhotoFilter>> given = new ArrayList<>();
        given.add(new Pair<>("filters/sepia.png", PhotoFilter.SEPIA));
        FilterAdapter adapter = new FilterAdapter(app, 5, given);
        assertEquals(25, adapter.getItemCount());
        assertSame(PhotoFilter.SEPIA, adapter.getFilters().get(0).second);
        assertSame(PhotoFilter.NONE, adapter.getFilters().get(1).second);
        assertSame(PhotoFilter.NEGATIVE, adapter.getFilters().get(12).second);
        assertSame(PhotoFilter.ROTATE, adapter.getFilters().get(24).second);
    }
}
