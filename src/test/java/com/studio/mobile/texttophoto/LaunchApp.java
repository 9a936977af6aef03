/*
 * Drives the app the way a launcher would, inside a Robolectric test: it resolves the package's
 * launch intent, builds that activity through its lifecycle and prints its visible view tree. The
 * comma-separated tap system property then names view ids one at a time. For each one the view is
 * clicked and the main looper drained. If the click started an activity with a component, that
 * activity becomes the current one and is printed; otherwise the current screen is printed again.
 * A dialog still showing after a tap is printed too, and the current activity is the only state
 * carried from tap to tap.
 */
package com.studio.mobile.texttophoto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's host here: starts the launcher activity that the manifest names, as Android would, and
 * prints what its screen shows. -Dtap=id,id,... taps those views in turn, starting each activity
 * that a tap asks for, and prints every screen on the way.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Host.startProviders runs before the first activity is built, so whatever it sets up is
        // in place while the launcher screen goes through setup.
        Host.startProviders();
        Activity activity = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // An unset property gives the empty string, which splits into one empty name. That name,
        // and any empty entry from doubled commas, is skipped below, so no tap happens for it.
        for (String name : System.getProperty("tap", "").split(",")) {
            if (name.isEmpty()) {
                continue;
            }
            System.out.println("-- tap " + name);
            // The id name is looked up as an id resource in the app's own package, so names must
            // match the layout's id entries exactly.
            activity.findViewById(context.getResources().getIdentifier(name, "id", context.getPackageName())).performClick();
            // Draining the main looper lets work the click posted, such as fragment transactions,
            // finish before the started intent or the screen is read.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity consumes the recorded intent, so each start is seen once. An
            // intent without a component, such as an implicit view or share, is not followed, and
            // the current screen is printed instead.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = start(next);
            } else {
                print(activity.getWindow().getDecorView(), "");
            }
            // getLatestDialog returns the last dialog created in the run, so the isShowing check
            // keeps a dismissed dialog from being printed again after later taps.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog");
                print(dialog.getWindow().getDecorView(), "");
            }
        }
    }

    /**
     * The intent's component names the class to load, so callers must pass an intent that has one;
     * the tap loop checks for it. setup() drives the activity through create, start and resume,
     * and the looper is idled so work posted during those callbacks appears in the printed tree.
     */
    private Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + type.getSimpleName());
        print(activity.getWindow().getDecorView(), "");
        return activity;
    }

    /**
     * Prints the visible tree depth-first, one line per view that shows something; a hidden view
     * ends the walk for its whole subtree. A view with a positive id gets a #entry-name suffix.
     * Child lines are indented two more spaces only under a view that has an id, so unnamed
     * containers add no depth.
     */
    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        // CompoundButton is a Button and Button is a TextView, so the checks run from most to
        // least specific; in any other order switches would print without their on/off state.
        if (view instanceof CompoundButton) {
            System.out.println(indent + "[" + ((CompoundButton) view).getText() + (((CompoundButton) view).isChecked() ? ": on]" : ": off]") + id);
        } else if (view instanceof Button) {
            System.out.println(indent + "[" + ((Button) view).getText() + "]" + id);
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(indent + ((TextView) view).getText() + id);
        } else if (view instanceof ImageView && !id.isEmpty()) {
            System.out.println(indent + "(image)" + id);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + (id.isEmpty() ? "" : "  "));
            }
        }
    }
}
