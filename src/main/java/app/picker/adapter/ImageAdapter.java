/*
 * Shows images in a RecyclerView and keeps a multi-selection list seeded from the constructor.
 * Tapping a row removes it from the selection, or adds it if the SelectionGate allows. Every
 * change goes through runAndNotify, which changes the list, refreshes the affected rows and then
 * reports the whole selection to the listener. Binding dims selected rows, sets a check icon and
 * labels GIF or video items.
 */
package app.picker.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.esafirm.imagepicker.features.t.b;
import com.esafirm.imagepicker.features.t.c;
import com.esafirm.imagepicker.model.Image;

import app.picker.R;
import app.picker.listener.SelectionChangeListener;
import app.picker.listener.SelectionGate;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends InflatingAdapter<ImageAdapter.ImageViewHolder> {

    /**
     * Replaced by setImages; its order sets the row positions.
     */
    private List<Image> images = new ArrayList<>();
    /**
     * The adapter's own copy of the initial selection; getSelectedImages returns this same list,
     * so a caller that changes it changes the adapter's state.
     */
    private List<Image> selectedImages = new ArrayList<>();

    private SelectionChangeListener selectionListener;
    private SelectionGate selectionGate;

    public ImageAdapter(Context context, b callback, List<Image> selectedImages, SelectionGate selectionGate) {
        super(context, callback);

        this.selectionGate = selectionGate;
        if (selectedImages != null && !selectedImages.isEmpty()) {
            this.selectedImages.addAll(selectedImages);
        }
    }

    private void addItem(Image image, int position) {
        runAndNotify(() -> {
            selectedImages.add(image);
            notifyItemChanged(position);
        });
    }

    /**
     * Matches on the a() value rather than on object identity, so a separate Image with an equal
     * a() counts as selected. Each call scans the whole selection.
     */
    private boolean isSelected(Image image) {
        for (Image selected : selectedImages) {
            if (selected.a().equals(image.a())) {
                return true;
            }
        }

        return false;
    }

    /**
     * The action runs first, so the listener always sees the list after the change, and it is
     * given the live list rather than a snapshot.
     */
    private void runAndNotify(Runnable action) {
        action.run();
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selectedImages);
        }
    }

    /**
     * List.remove matches by Image.equals, unlike isSelected, which compares a() values.
     */
    private void removeItem(Image image, int position) {
        runAndNotify(() -> {
            selectedImages.remove(image);
            notifyItemChanged(position);
        });
    }

    public List<Image> getSelectedImages() {
        return selectedImages;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {

        final Image image = images.get(position);
        // Computed at bind time and captured by the click lambda. addItem and removeItem call
        // notifyItemChanged, which rebinds the row, so the next tap sees the updated value.
        final boolean isSelected = isSelected(image);

        getCallback().a(image.a(), holder.imageView, c.GALLERY);

        // If both flags are set, the video label wins because its check runs second.
        boolean isGif = com.esafirm.imagepicker.helper.c.e(image);
        boolean isVideo = com.esafirm.imagepicker.helper.c.g(image);

        // Rows are recycled, so the label is reset to hidden and empty on each bind before either
        // check sets it.
        boolean shouldShowType = false;
        String textTypeForIndicator = "";

        if (isGif) {
            shouldShowType = true;
            textTypeForIndicator = getContext().getResources().getString(R.string.ef_gif);
        }

        if (isVideo) {
            shouldShowType = true;
            textTypeForIndicator = getContext().getResources().getString(R.string.ef_video);
        }

        holder.typeIndicator.setText(textTypeForIndicator);
        holder.typeIndicator.setVisibility(shouldShowType ? View.VISIBLE : View.GONE);

        // Show the view if it's selected
        holder.alphaView.setAlpha(isSelected ? 0.5f : 0f);

        holder.itemView.setOnClickListener(view -> {
            // The gate is asked even when the image is already selected, but its answer is used
            // only for adding, so deselecting is always allowed.
            boolean canSelect = selectionGate.canSelect(isSelected);
            if (isSelected) {
                removeItem(image, position);
            } else if (canSelect) {
                addItem(image, position);
            }
        });

        // Setting null when the image is not selected clears any icon left from a recycled row.
        Drawable selectedIcon = null;
        if (isSelected) {
            selectedIcon = ContextCompat.getDrawable(getContext(), R.drawable.ef_ic_done_white);
        }
        holder.container.setForeground(selectedIcon);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new ImageViewHolder(getInflater().inflate(R.layout.ef_imagepicker_item_image, parent, false));
    }

    /**
     * Uses a full refresh because any visible row may have been selected.
     */
    public void clearSelection() {
        runAndNotify(() -> {
            selectedImages.clear();
            notifyDataSetChanged();
        });
    }

    /**
     * Unlike FolderAdapter.setFolders, this does not notify the adapter, so the rows redraw only
     * when something else triggers it.
     */
    public void setImages(List<Image> newImages) {
        images.clear();
        images.addAll(newImages);
    }

    public void setSelectionListener(SelectionChangeListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout container;
        private ImageView imageView;
        private View alphaView;
        private TextView typeIndicator;

        ImageViewHolder(View root) {
            super(root);
            // The item layout's root must be a FrameLayout, or this cast throws.
            this.container = (FrameLayout) root;
            imageView = root.findViewById(R.id.image_view);
            alphaView = root.findViewById(R.id.view_alpha);
            typeIndicator = root.findViewById(R.id.ef_item_file_type_indicator);
        }
    }
}
