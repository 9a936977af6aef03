/* Stand-in for the PhotoEditor library, which no registry here serves: plain Views, Canvas, Matrix and ColorMatrix. */
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Adds texts and images over a PhotoEditorView, styles them, filters the source and saves it all. */
public class PhotoEditor {

    public interface OnSaveListener {
        void onSuccess(String imagePath);

        void onFailure(Exception exception);
    }

    private final Context context;
    private final PhotoEditorView parentView;
    private final Typeface defaultTextTypeface;
    private final boolean pinchTextScalable;
    private final List<View> addedViews = new ArrayList<>();
    private final Map<View, Integer> imageColors = new HashMap<>();
    private OnPhotoEditorListener listener;
    private Bitmap original;
    private Bitmap filtered;

    private PhotoEditor(Builder builder) {
        context = builder.context;
        parentView = builder.parentView;
        defaultTextTypeface = builder.textTypeface;
        pinchTextScalable = builder.pinchTextScalable;
    }

    public void setOnPhotoEditorListener(OnPhotoEditorListener listener) {
        this.listener = listener;
    }

    public void addText(String text, int colorCode) {
        TextView textView = new StrokeTextView(context);
        textView.setId(R.id.tvPhotoEditorText);
        textView.setText(text);
        textView.setTextColor(colorCode);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        textView.setTypeface(defaultTextTypeface);
        textView.setGravity(Gravity.CENTER);
        addViewToParent(wrap(textView), ViewType.TEXT);
    }

    public void addImage(Bitmap bitmap) {
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(bitmap);
        addViewToParent(wrap(imageView), ViewType.IMAGE);
    }

    /**
     * An added view sits in a bare frame in this stub; the real library's frame also has a border
     * and a close button that removes the view.
     */
    private FrameLayout wrap(View view) {
        FrameLayout root = new FrameLayout(context);
        root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private void addViewToParent(View root, ViewType viewType) {
        parentView.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addedViews.add(root);
        root.setOnTouchListener(new Gestures(root, viewType));
        if (listener != null) {
            listener.onAddViewListener(viewType, addedViews.size());
        }
    }

    public void editText(View rootView, Typeface typeface, String text, int colorCode) {
        TextView textView = rootView.findViewById(R.id.tvPhotoEditorText);
        if (textView == null) {
            return;
        }
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
        if (text != null) {
            textView.setText(text);
        }
        textView.setTextColor(colorCode);
    }

    public void editText(View rootView, String text, TextStyleBuilder styleBuilder) {
        TextView textView = rootView.findViewById(R.id.tvPhotoEditorText);
        if (textView == null) {
            return;
        }
        if (text != null) {
            textView.setText(text);
        }
        styleBuilder.applyStyle(textView);
        if (styleBuilder.changesShadow() && listener != null) {
            listener.onEditTextShadowListener(rootView, textView.getText().toString(), textView.getCurrentTextColor());
        }
    }

    /** Recolours an added image; a null colour takes the tint away. */
    public void editColorImage(View rootView, Integer colorCode) {
        if (!(rootView instanceof ViewGroup) || !(((ViewGroup) rootView).getChildAt(0) instanceof ImageView)) {
            return;
        }
        ImageView imageView = (ImageView) ((ViewGroup) rootView).getChildAt(0);
        if (colorCode == null) {
            imageView.clearColorFilter();
            imageColors.remove(rootView);
        } else {
            imageView.setColorFilter(colorCode, PorterDuff.Mode.SRC_ATOP);
            imageColors.put(rootView, colorCode);
        }
    }

    /** Filters the source image as it was before any filter; NONE puts it back. */
    public void setFilterEffect(PhotoFilter filter) {
        ImageView source = parentView.getSource();
        Drawable drawable = source.getDrawable();
        if (filter == null || !(drawable instanceof BitmapDrawable)) {
            return;
        }
        Bitmap current = ((BitmapDrawable) drawable).getBitmap();
        // A source that is not the last filtered one is a new picture.
        if (current != filtered) {
            original = current;
        }
        filtered = filter.apply(original);
        source.setImageBitmap(filtered);
    }

    /** Draws the editor view, source and added views, into a file of the given format and quality. */
    public void saveAsFile(String imagePath, SaveSettings saveSettings, OnSaveListener onSaveListener) {
        // The file is drawn and written on the calling thread before either callback runs; the
        // real PhotoEditor saves in a background task.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, parentView.getWidth()), Math.max(1, parentView.getHeight()),
                Bitmap.Config.ARGB_8888);
        parentView.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(imagePath)) {
            if (!bitmap.compress(saveSettings.compressFormat, saveSettings.compressQuality, out)) {
                throw new IOException("Could not write " + imagePath);
            }
        } catch (IOException e) {
            onSaveListener.onFailure(e);
            return;
        }
        if (saveSettings.clearViewsEnabled) {
            clearAllViews();
        }
        onSaveListener.onSuccess(imagePath);
    }

    private void clearAllViews() {
        for (View view : new ArrayList<>(addedViews)) {
            parentView.removeView(view);
            addedViews.remove(view);
            if (listener != null) {
                listener.onRemoveViewListener(view.findViewById(R.id.tvPhotoEditorText) != null ? ViewType.TEXT : ViewType.IMAGE,
                        addedViews.size());
            }
        }
        imageColors.clear();
    }

    /** Drags an added view, scales it with two fingers when allowed, and tells taps from double taps. */
    private class Gestures implements View.OnTouchListener {
        private final View root;
        private final ViewType viewType;
        private final ScaleGestureDetector scaleDetector;
        private final int touchSlop;
        private float lastX;
        private float lastY;
        private boolean moved;
        private long lastTapTime = -1;

        Gestures(View root, ViewType viewType) {
            this.root = root;
            this.viewType = viewType;
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            // Only dragging and pinch scaling, kept between 0.3 and 5 times, are handled here; the
            // real library's touch listener also rotates views with two fingers.
            scaleDetector = !pinchTextScalable ? null : new ScaleGestureDetector(context,
                    new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                        @Override
                        public boolean onScale(ScaleGestureDetector detector) {
                            float scale = Math.max(0.3f, Math.min(5f, root.getScaleX() * detector.getScaleFactor()));
                            root.setScaleX(scale);
                            root.setScaleY(scale);
                            moved = true;
                            return true;
                        }
                    });
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (scaleDetector != null) {
                scaleDetector.onTouchEvent(event);
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    moved = false;
                    if (listener != null) {
                        listener.onStartViewChangeListener(viewType);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - lastX;
                    float dy = event.getRawY() - lastY;
                    if (event.getPointerCount() == 1 && (moved || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                        moved = true;
                        root.setTranslationX(root.getTranslationX() + dx);
                        root.setTranslationY(root.getTranslationY() + dy);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (listener != null) {
                        listener.onStopViewChangeListener(viewType);
                    }
                    if (!moved) {
                        onTap(event.getEventTime());
                    }
                    break;
                default:
                    break;
            }
            return true;
        }

        private void onTap(long time) {
            boolean doubleTap = lastTapTime >= 0 && time - lastTapTime <= ViewConfiguration.getDoubleTapTimeout();
            lastTapTime = doubleTap ? -1 : time;
            if (listener == null) {
                return;
            }
            if (viewType == ViewType.TEXT) {
                TextView textView = root.findViewById(R.id.tvPhotoEditorText);
                String text = textView.getText().toString();
                listener.onEditTextFocusListener(root, text, textView.getCurrentTextColor());
                if (doubleTap) {
                    listener.onEditTextChangeListener(root, text, textView.getCurrentTextColor());
                }
            } else {
                Integer color = imageColors.get(root);
                listener.onImageFocus(root, color == null ? 0xFFFFFFFF : color);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private final PhotoEditorView parentView;
        private Typeface textTypeface;
        private boolean pinchTextScalable = true;

        public Builder(Context context, PhotoEditorView parentView) {
            this.context = context;
            this.parentView = parentView;
        }

        public Builder setDefaultTextTypeface(Typeface textTypeface) {
            this.textTypeface = textTypeface;
            return this;
        }

        public Builder setPinchTextScalable(boolean pinchTextScalable) {
            this.pinchTextScalable = pinchTextScalable;
            return this;
        }

        public PhotoEditor build() {
            return new PhotoEditor(this);
        }
    }
}
