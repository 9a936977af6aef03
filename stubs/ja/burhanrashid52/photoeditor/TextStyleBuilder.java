/* Stand-in for the PhotoEditor library, which no registry here serves: plain Views, Canvas, Matrix and ColorMatrix. */
package ja.burhanrashid52.photoeditor;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

/** The style changes to make to a text; only what was set is applied. */
public class TextStyleBuilder {
    private Integer color;
    private Typeface font;
    private Float size;
    private Float opacity;
    private Integer gravity;
    private Boolean stroke;
    private Integer strokeColor;
    private Boolean shadow;
    private Integer shadowColor;

    public void withTextColor(int color) {
        this.color = color;
    }

    public void withTextFont(Typeface font) {
        this.font = font;
    }

    /** The size in sp. */
    public void withTextSize(float size) {
        this.size = size;
    }

    /** From 0, see-through, to 100, opaque. */
    public void withTextOpacity(float opacity) {
        this.opacity = opacity;
    }

    public void withGravity(int gravity) {
        this.gravity = gravity;
    }

    public void withTextStroke(boolean on, Integer color) {
        this.stroke = on;
        this.strokeColor = color;
    }

    public void withTextShadow(boolean on, Integer color) {
        this.shadow = on;
        this.shadowColor = color;
    }

    boolean changesShadow() {
        return shadow != null;
    }

    void applyStyle(TextView textView) {
        if (color != null) {
            textView.setTextColor(color);
        }
        if (font != null) {
            textView.setTypeface(font);
        }
        if (size != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
        if (opacity != null) {
            textView.setAlpha(opacity / 100f);
        }
        if (gravity != null) {
            textView.setGravity(gravity);
        }
        if (stroke != null && textView instanceof StrokeTextView) {
            ((StrokeTextView) textView).setStrokeColor(stroke ? (strokeColor == null ? Color.BLACK : strokeColor) : null);
        }
        if (shadow != null) {
            if (shadow) {
                // The shadow's radius and offset are fixed here, unlike PhotoEditor, whose
                // withTextShadow takes them as arguments.
                textView.setShadowLayer(4f, 2f, 2f, shadowColor == null ? Color.BLACK : shadowColor);
            } else {
                textView.setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT);
            }
        }
    }
}
