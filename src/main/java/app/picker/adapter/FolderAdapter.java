/*
 * Shows folder entries as RecyclerView rows. setFolders replaces the adapter's own list and
 * redraws. Each row passes its first item to the shared callback along with the image view, shows
 * the folder's a() text and the size of its b() list, and forwards taps to the click listener.
 */
package app.picker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.esafirm.imagepicker.features.t.b;
import com.esafirm.imagepicker.features.t.c;

import app.picker.R;
import app.picker.listener.FolderClickListener;

import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends InflatingAdapter<FolderAdapter.FolderViewHolder> {

    private final FolderClickListener folderClickListener;

    public FolderAdapter(Context context, b callback, FolderClickListener folderClickListener) {
        super(context, callback);
        this.folderClickListener = folderClickListener;
    }

    /**
     * Owned by the adapter; setFolders copies into it, so later changes to the caller's list are
     * not seen.
     */
    private List<com.esafirm.imagepicker.model.a> folders = new ArrayList<>();

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {

        final com.esafirm.imagepicker.model.a folder = folders.get(position);

        // Reads the first element of b(), so a folder with an empty b() list throws
        // IndexOutOfBoundsException here.
        getCallback().a(folder.b().get(0).a(), holder.imageView, c.FOLDER);
        holder.nameView.setText(folders.get(position).a());
        holder.countView.setText(String.valueOf(folders.get(position).b().size()));

        // The lambda captures this row's folder; with a null listener, taps do nothing.
        holder.itemView.setOnClickListener(view -> {
            if (folderClickListener != null) folderClickListener.onFolderClick(folder);
        });
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new FolderViewHolder(getInflater().inflate(R.layout.ef_imagepicker_item_folder, parent, false));
    }

    /**
     * A null argument keeps the current rows but still redraws; for example, setFolders(null)
     * after three folders still shows those three.
     */
    public void setFolders(List<com.esafirm.imagepicker.model.a> folders) {
        if (folders != null) {
            this.folders.clear();
            this.folders.addAll(folders);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    /**
     * Looks up the three child views once per inflated row so binding does not search again.
     */
    static class FolderViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView nameView;
        private TextView countView;

        FolderViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            nameView = itemView.findViewById(R.id.tv_name);
            countView = itemView.findViewById(R.id.tv_number);
        }
    }
}
