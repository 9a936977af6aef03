/*
 * Receives the whole current selection after every selection change.
 */
package app.picker.listener;

import com.esafirm.imagepicker.model.Image;

import java.util.List;

public interface SelectionChangeListener {
    void onSelectionChanged(List<Image> selectedImages);
}
