/* Stand-in for the PhotoEditor library, which no registry here serves: plain Views, Canvas, Matrix and ColorMatrix. */
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.TextView;

/** A TextView that can draw an outline of its text, in its own colour, under the text. */
public class StrokeTextView extends TextView {
    private Integer strokeColor;

    StrokeTextView(Context context) {
        super(context);
    }

    /** The outline's colour, null when there is none. */
    public Integer getStrokeColor() {
        return strokeColor;
    }

    /** null draws no outline. */
    void setStrokeColor(Integer strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (strokeColor != null && layout != null) {
            TextPaint paint = new TextPaint(getPaint());
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(getTextSize() / 8);
            paint.setColor(strokeColor);
            canvas.save();
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            new StaticLayout(getText(), paint, layout.getWidth(), layout.getAlignment(), 1, 0, false).draw(canvas);
            canvas.restore();
        }
        super.onDraw(canvas);
    }
}
