/* Stand-in for the PhotoEditor library, which no registry here serves: plain Views, Canvas, Matrix and ColorMatrix. */
package ja.burhanrashid52.photoeditor;

import android.view.View;

public interface OnPhotoEditorListener {
    void onAddViewListener(ViewType viewType, int numberOfAddedViews);

    void onRemoveViewListener(ViewType viewType, int numberOfAddedViews);

    void onStartViewChangeListener(ViewType viewType);

    void onStopViewChangeListener(ViewType viewType);

    /** A double tap on an added text. */
    void onEditTextChangeListener(View rootView, String text, int colorCode);

    /** A tap on an added image, with its colour. */
    void onImageFocus(View rootView, int colorCode);

    /** A tap on an added text. */
    void onEditTextFocusListener(View rootView, String text, int colorCode);

    /** A text's shadow changed; colorCode is the text's own colour. */
    void onEditTextShadowListener(View rootView, String text, int colorCode);
}
