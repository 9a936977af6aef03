/* Stand-in for the PhotoEditor library, which no registry here serves: plain Views, Canvas, Matrix and ColorMatrix. */
package ja.burhanrashid52.photoeditor;

import android.graphics.Bitmap;

public class SaveSettings {
    final int compressQuality;
    final boolean clearViewsEnabled;
    final Bitmap.CompressFormat compressFormat;

    private SaveSettings(Builder builder) {
        compressQuality = builder.compressQuality;
        clearViewsEnabled = builder.clearViewsEnabled;
        compressFormat = builder.compressFormat;
    }

    /**
     * Unlike the library's builder, this one offers no transparency setting.
     */
    public static class Builder {
        private int compressQuality = 100;
        private boolean clearViewsEnabled = true;
        private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;

        public Builder setCompressQuality(int compressQuality) {
            this.compressQuality = compressQuality;
            return this;
        }

        public Builder setClearViewsEnabled(boolean clearViewsEnabled) {
            this.clearViewsEnabled = clearViewsEnabled;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            this.compressFormat = compressFormat;
            return this;
        }

        public SaveSettings build() {
            return new SaveSettings(this);
        }
    }
}
