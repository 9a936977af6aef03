/*
 * Turns a decoded bitmap so it shows as the image file's EXIF orientation tag asks. The tag is
 * read from the file path and mapped to one Matrix rotation or mirror, and the bitmap is then
 * copied through that matrix into a new bitmap.
 */
package shared.base.core.kit.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

import app.util.Logger;

public class ImageUtils {

    /**
     * Returns the bitmap turned as the file's EXIF orientation says; the bitmap itself when it is
     * null, upright already or the file has no readable EXIF data.
     */
    public static Bitmap fixOrientation(String path, Bitmap bitmap) {
        if (bitmap == null || path == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        try {
            // A file without the tag reads as ORIENTATION_NORMAL and so falls to the default
            // branch.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.postRotate(270);
                    break;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    // Scaling x by -1 mirrors about the left edge; createBitmap moves the
                    // transformed bounds back to the origin, so no translate is needed.
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    matrix.postScale(1, -1);
                    break;
                default:
                    return bitmap;
            }
        } catch (IOException e) {
            Logger.logException("--- exif: " + e.getMessage(), e);
            return bitmap;
        }
        // For 90 or 270 degrees the copy has width and height swapped, e.g. 400x300 becomes
        // 300x400; filter true smooths the resampled pixels. The input bitmap is left as it is.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
