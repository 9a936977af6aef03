/*
 * Receives the folder entry of a tapped row in FolderAdapter.
 */
package app.picker.listener;

public interface FolderClickListener {
    void onFolderClick(com.esafirm.imagepicker.model.a folder);
}
