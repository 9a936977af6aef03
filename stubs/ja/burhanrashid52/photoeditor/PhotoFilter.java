/* Stand-in for the PhotoEditor library, which no registry here serves: plain Views, Canvas, Matrix and ColorMatrix. */
package ja.burhanrashid52.photoeditor;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;

import java.util.Random;

/** The filters, each changing the pixels the way its name tells; NONE leaves them as they are. */
public enum PhotoFilter {
    /**
     * In this stub, apply works each filter out pixel by pixel on the CPU, with fixed strengths.
     * The library's enum has no such method; its filters are rendered through Android's media
     * effects on an OpenGL surface.
     */
    NONE, AUTO_FIX, BRIGHTNESS, CONTRAST, DOCUMENTARY, DUE_TONE, FILL_LIGHT, FISH_EYE, GRAIN, GRAY_SCALE, LOMISH,
    NEGATIVE, POSTERIZE, SATURATE, SEPIA, SHARPEN, TEMPERATURE, TINT, VIGNETTE, CROSS_PROCESS, BLACK_WHITE,
    FLIP_HORIZONTAL, FLIP_VERTICAL, ROTATE;

    private interface PixelMap {
        int map(int[] pixels, int x, int y, int width, int height);
    }

    /** A new bitmap with this filter applied to the source. */
    Bitmap apply(Bitmap source) {
        switch (this) {
            case AUTO_FIX: return colors(source, concat(contrast(1.2f), saturation(1.15f)));
            case BRIGHTNESS: return colors(source, scale(1f, 1f, 1f, 40));
            case CONTRAST: return colors(source, contrast(1.5f));
            case DOCUMENTARY: return colors(source, concat(saturation(0.2f), contrast(1.3f)));
            case DUE_TONE: return pixels(source, (p, x, y, w, h) -> mix(0xFF1A237E, 0xFFFFCA28, luminance(p[y * w + x]) / 255f));
            case FILL_LIGHT: return pixels(source, (p, x, y, w, h) -> channels(p[y * w + x], c -> c + (int) ((255 - c) * 0.4f * (1 - c / 255f))));
            case FISH_EYE: return pixels(source, PhotoFilter::fishEye);
            case GRAIN: {
                Random random = new Random(7);
                return pixels(source, (p, x, y, w, h) -> {
                    int noise = random.nextInt(51) - 25;
                    return channels(p[y * w + x], c -> c + noise);
                });
            }
            case GRAY_SCALE: return colors(source, saturation(0f));
            case LOMISH: return VIGNETTE.apply(colors(source, concat(saturation(1.5f), contrast(1.2f))));
            case NEGATIVE: return colors(source, new ColorMatrix(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}));
            case POSTERIZE: return pixels(source, (p, x, y, w, h) -> channels(p[y * w + x], c -> c / 64 * 85));
            case SATURATE: return colors(source, saturation(1.8f));
            case SEPIA: return colors(source, new ColorMatrix(new float[]{0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0,
                    0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0}));
            case SHARPEN: return pixels(source, PhotoFilter::sharpen);
            case TEMPERATURE: return colors(source, scale(1.15f, 1f, 0.85f, 0));
            case TINT: return colors(source, scale(1.1f, 0.9f, 1.1f, 0));
            case VIGNETTE: return pixels(source, (p, x, y, w, h) -> {
                float dx = (x - w / 2f) / (w / 2f);
                float dy = (y - h / 2f) / (h / 2f);
                float keep = 1 - 0.3f * (dx * dx + dy * dy);
                return channels(p[y * w + x], c -> (int) (c * keep));
            });
            case CROSS_PROCESS: return colors(source, new ColorMatrix(new float[]{1.3f, 0, 0, 0, -20, 0, 1.2f, 0, 0, 0, 0, 0, 0.8f, 0, 30, 0, 0, 0, 1, 0}));
            case BLACK_WHITE: return pixels(source, (p, x, y, w, h) -> (p[y * w + x] & 0xFF000000) | (luminance(p[y * w + x]) >= 128 ? 0xFFFFFF : 0));
            case FLIP_HORIZONTAL: return pixels(source, (p, x, y, w, h) -> p[y * w + w - 1 - x]);
            case FLIP_VERTICAL: return pixels(source, (p, x, y, w, h) -> p[(h - 1 - y) * w + x]);
            // A quarter turn clockwise: width and height swap, and each new row reads a source column from the bottom up.
            case ROTATE: return pixels(source, source.getHeight(), source.getWidth(), (p, x, y, w, h) -> p[(h - 1 - x) * w + y]);
            default: return source;
        }
    }

    /** Runs the colour matrix over every pixel. */
    private static Bitmap colors(Bitmap source, ColorMatrix colorMatrix) {
        float[] m = colorMatrix.getArray();
        return pixels(source, (p, x, y, w, h) -> {
            int c = p[y * w + x];
            float r = Color.red(c), g = Color.green(c), b = Color.blue(c), a = Color.alpha(c);
            return Color.argb(clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]),
                    clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]),
                    clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]),
                    clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]));
        });
    }

    private static Bitmap pixels(Bitmap source, PixelMap map) {
        return pixels(source, source.getWidth(), source.getHeight(), map);
    }

    /** A new bitmap of the given size; the map picks each of its pixels from the source's (w and h are the source's size). */
    private static Bitmap pixels(Bitmap source, int width, int height, PixelMap map) {
        int w = source.getWidth(), h = source.getHeight();
        int[] in = new int[w * h];
        int[] out = new int[width * height];
        source.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                out[y * width + x] = map.map(in, x, y, w, h);
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, width, 0, 0, width, height);
        return result;
    }

    private static int fishEye(int[] p, int x, int y, int w, int h) {
        float nx = 2f * x / w - 1, ny = 2f * y / h - 1;
        float r = (float) Math.sqrt(nx * nx + ny * ny);
        if (r >= 1 || r == 0) {
            return p[y * w + x];
        }
        // Each pixel samples the point nearer the centre by its own distance, which bulges the middle.
        int sx = Math.min(w - 1, (int) ((nx * r + 1) * w / 2));
        int sy = Math.min(h - 1, (int) ((ny * r + 1) * h / 2));
        return p[sy * w + sx];
    }

    private static int sharpen(int[] p, int x, int y, int w, int h) {
        if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
            return p[y * w + x];
        }
        int c = p[y * w + x];
        int[] around = {p[(y - 1) * w + x], p[(y + 1) * w + x], p[y * w + x - 1], p[y * w + x + 1]};
        int[] rgb = new int[3];
        for (int i = 0; i < 3; i++) {
            int shift = 16 - 8 * i;
            int sum = 5 * ((c >> shift) & 0xFF);
            for (int n : around) {
                sum -= (n >> shift) & 0xFF;
            }
            rgb[i] = clamp(sum);
        }
        return Color.argb(Color.alpha(c), rgb[0], rgb[1], rgb[2]);
    }

    private interface Channel {
        int map(int value);
    }

    private static int channels(int c, Channel channel) {
        return Color.argb(Color.alpha(c), clamp(channel.map(Color.red(c))), clamp(channel.map(Color.green(c))), clamp(channel.map(Color.blue(c))));
    }

    private static int luminance(int c) {
        return (int) (0.299f * Color.red(c) + 0.587f * Color.green(c) + 0.114f * Color.blue(c));
    }

    private static int mix(int from, int to, float t) {
        return Color.rgb(clamp(Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                clamp(Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                clamp(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }

    private static ColorMatrix saturation(float value) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(value);
        return matrix;
    }

    private static ColorMatrix contrast(float value) {
        float t = (1 - value) * 128;
        return new ColorMatrix(new float[]{value, 0, 0, 0, t, 0, value, 0, 0, t, 0, 0, value, 0, t, 0, 0, 0, 1, 0});
    }

    private static ColorMatrix scale(float r, float g, float b, float add) {
        return new ColorMatrix(new float[]{r, 0, 0, 0, add, 0, g, 0, 0, add, 0, 0, b, 0, add, 0, 0, 0, 1, 0});
    }

    private static ColorMatrix concat(ColorMatrix first, ColorMatrix then) {
        then.preConcat(first);
        return then;
    }
}
