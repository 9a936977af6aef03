/* Stand-in for the esafirm image picker, which no registry here serves: its screen shows app.picker's adapters. */
package com.esafirm.imagepicker.features;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.esafirm.imagepicker.model.Image;

import java.util.List;

/** Sets up and starts the picker screen for a result. */
public class ImagePicker {
    static final String EXTRA_IMAGES = "selectedImages";
    static final String EXTRA_SINGLE = "single";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_DONE = "done";
    static final String EXTRA_THEME = "theme";

    private final Fragment fragment;
    private final Intent intent;

    private ImagePicker(Fragment fragment) {
        this.fragment = fragment;
        intent = new Intent(fragment.requireContext(), ImagePickerActivity.class);
    }

    public static ImagePicker create(Fragment fragment) {
        return new ImagePicker(fragment);
    }

    /** One image only. */
    public ImagePicker g() {
        intent.putExtra(EXTRA_SINGLE, true);
        return this;
    }

    /** The screen's title. */
    public ImagePicker k(String title) {
        intent.putExtra(EXTRA_TITLE, title);
        return this;
    }

    /** The done button's text. */
    public ImagePicker j(String doneText) {
        intent.putExtra(EXTRA_DONE, doneText);
        return this;
    }

    /** The screen's theme. */
    public ImagePicker i(int theme) {
        intent.putExtra(EXTRA_THEME, theme);
        return this;
    }

    /** Starts the screen; the picked images come back to the fragment under requestCode. */
    public void h(int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    /** The images a result carries, null when it carries none. */
    public static List<Image> d(Intent data) {
        return data == null ? null : data.<Image>getParcelableArrayListExtra(EXTRA_IMAGES);
    }
}
