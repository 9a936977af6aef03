/* Stand-in for the esafirm image picker, which no registry here serves: its screen shows app.picker's adapters. */
package com.esafirm.imagepicker.features.t;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import app.picker.R;

/** Loads an image file into a view. */
public class b {
    public void a(String path, ImageView imageView, c type) {
        Glide.with(imageView)
                .load(new File(path))
                .apply(RequestOptions.placeholderOf(R.drawable.ef_image_placeholder).error(R.drawable.ef_image_placeholder).centerCrop())
                .into(imageView);
    }
}
