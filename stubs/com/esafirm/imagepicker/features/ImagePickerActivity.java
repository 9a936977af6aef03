/* Stand-in for the esafirm image picker, which no registry here serves: its screen shows app.picker's adapters. */
package com.esafirm.imagepicker.features;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.esafirm.imagepicker.features.t.b;
import com.esafirm.imagepicker.model.Image;
import com.esafirm.imagepicker.model.a;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.picker.adapter.FolderAdapter;
import app.picker.adapter.ImageAdapter;

/** The device's images by folder; a folder tap shows its images, done returns the chosen ones. */
public class ImagePickerActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private FolderAdapter folderAdapter;
    private ImageAdapter imageAdapter;
    private boolean showingImages = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        int theme = intent.getIntExtra(ImagePicker.EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        boolean single = intent.getBooleanExtra(ImagePicker.EXTRA_SINGLE, false);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        TextView title = new TextView(this);
        title.setText(intent.getStringExtra(ImagePicker.EXTRA_TITLE));
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button done = new Button(this);
        done.setText(intent.getStringExtra(ImagePicker.EXTRA_DONE));
        done.setOnClickListener(view -> finishWithSelection());
        bar.addView(done);
        root.addView(bar);
        recyclerView = new RecyclerView(this);
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        b loader = new b();
        imageAdapter = new ImageAdapter(this, loader, null,
                isSelectedButtonClick -> !single || imageAdapter.getSelectedImages().isEmpty());
        folderAdapter = new FolderAdapter(this, loader, folder -> {
            imageAdapter.setImages(folder.b());
            showingImages = true;
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerView.setAdapter(imageAdapter);
        });
        folderAdapter.setFolders(loadFolders());
        showFolders();
    }

    private void showFolders() {
        showingImages = false;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(folderAdapter);
    }

    /** The images in the media store, grouped by folder in the order they come. */
    private ArrayList<a> loadFolders() {
        Map<String, a> folders = new LinkedHashMap<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // This stub reads the media store on the main thread while the screen is being created,
        // unlike the library's picker, which loads images on a background thread.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null) {
                    continue;
                }
                String name = cursor.getString(1);
                if (name == null) {
                    name = new File(path).getParentFile() == null ? "" : new File(path).getParentFile().getName();
                }
                a folder = folders.get(name);
                if (folder == null) {
                    folder = new a(name);
                    folders.put(name, folder);
                }
                folder.b().add(new Image(path));
            }
        }
        return new ArrayList<>(folders.values());
    }

    private void finishWithSelection() {
        Intent data = new Intent();
        data.putParcelableArrayListExtra(ImagePicker.EXTRA_IMAGES, new ArrayList<>(imageAdapter.getSelectedImages()));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (showingImages) {
            imageAdapter.clearSelection();
            showFolders();
        } else {
            super.onBackPressed();
        }
    }
}
