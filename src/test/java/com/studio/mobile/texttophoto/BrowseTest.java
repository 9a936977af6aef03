/*
 * Runs the template browser under Robolectric from start to finish. The test checks the first
 * group's title and that Next is off until an image is picked. Picking the same image a second
 * time clears the choice. Through the group's more button it opens the category screen, picks an
 * image there and moves on to the editor with that template. Last, it checks that destroying the
 * browser leaves no observer on the analytics tracker.
 */
package com.studio.mobile.texttophoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.studio.mobile.texttophoto.activity.BrowseActivity;
import com.studio.mobile.texttophoto.activity.EditImageActivity;
import com.studio.mobile.texttophoto.fragment.CategoryFragment;
import com.studio.mobile.texttophoto.google.analytics.AnalyticsApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.subjects.PublishSubject;

import bestphotoeditor.textonphoto.textphotoeditor.R;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Test
    public void templatesSelectMoreAndNext() {
        // setup() takes the activity through create, start, resume and visible, so its lists are
        // laid out before they are read.
        ActivityController<BrowseActivity> controller = Robolectric.buildActivity(BrowseActivity.class).setup();
        BrowseActivity browse = controller.get();
        RecyclerView groups = browse.findViewById(R.id.recyclerView);
        assertEquals(2, groups.getAdapter().getItemCount());
        View love = Host.item(groups, 0);
        assertEquals("Love", ((TextView) love.findViewById(R.id.tv_header)).getText().toString());
        TextView next = browse.findViewById(R.id.btn_next);
        assertFalse(next.isEnabled());

        Host.click(love.findViewById(R.id.recyclerView), 1);
        assertTrue(next.isEnabled());
        // The row is looked up again through Host.item, which scrolls and runs the looper first. A
        // second click on the same image clears the choice, so Next turns off again.
        Host.click(Host.item(groups, 0).<RecyclerView>findViewById(R.id.recyclerView), 1);
        assertFalse(next.isEnabled());

        Host.item(groups, 0).findViewById(R.id.btn_more).performClick();
        // The fragment change is committed to the main looper, so it has to run before the toolbar
        // title and the fragment found by its tag can be checked.
        Host.idle();
        assertEquals("Love", ((TextView) browse.findViewById(R.id.toolbar_title)).getText().toString());
        CategoryFragment category = (CategoryFragment) browse.getSupportFragmentManager()
                .findFragmentByTag(CategoryFragment.class.getSimpleName());
        RecyclerView images = category.requireView().findViewById(R.id.recyclerView);
        assertEquals(4, images.getAdapter().getItemCount());
        // A choice made inside the category fragment turns on the activity's own Next button, so
        // both screens share one selection.
        Host.click(images, 3);
        assertTrue(next.isEnabled());

        next.performClick();
        EditImageActivity editor = Host.next(browse, EditImageActivity.class);
        assertEquals("template_7", editor.getFilePath());
        // Moving on to the editor finishes the browser, so Back from the editor does not return to
        // it.
        assertTrue(browse.isFinishing());
        controller.destroy();
        // This only passes if the browser's subscription to the tracker's subject is disposed of
        // when the activity is destroyed.
        assertFalse(((PublishSubject<?>) ((AnalyticsApplication) browse.getApplication()).getTracker().getObservable()).hasObservers());
    }
}
