package blur;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs cover images for the play views' backgrounds. The picture is first scaled down (a blur
 * needs no detail, and it keeps the work small), then blurred by three box-blur passes in each
 * direction, which comes close to a Gaussian blur of the given radius.
 */
public final class BitmapBlurHelper {
    /** Radius used when the caller gives none. */
    public static final int DEFAULT_RADIUS = 20;
    private static final int MAX_SIDE = 200;

    private BitmapBlurHelper() {
    }

    public static Bitmap blur(Bitmap source, Context context) {
        return blur(source, DEFAULT_RADIUS, context);
    }

    public static Bitmap blurBitmap(Bitmap source, Context context) {
        return blur(source, DEFAULT_RADIUS, context);
    }

    /** Blurs a scaled-down copy; the source is left as it is. */
    public static Bitmap blur(Bitmap source, int radius, Context context) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(w, h));
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(w * scale)),
                Math.max(1, Math.round(h * scale)), true);
        int scaledRadius = Math.max(1, Math.round(radius * scale));
        return blur(small, scaledRadius, small != source);
    }

    /**
     * Blurs the bitmap at full size. With canReuseInBitmap the source itself (if mutable) takes the
     * result; otherwise a copy does.
     */
    public static Bitmap blur(Bitmap source, int radius, boolean canReuseInBitmap) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        Bitmap bitmap = canReuseInBitmap && source.isMutable()
                ? source
                : source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1 || bitmap == null) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] temp = new int[w * h];
        // Three passes of a box blur with a third of the radius each approximate a Gaussian.
        int box = Math.max(1, radius / 3);
        for (int pass = 0; pass < 3; pass++) {
            boxBlurHorizontal(pixels, temp, w, h, box);
            boxBlurVertical(temp, pixels, w, h, box);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void boxBlurHorizontal(int[] in, int[] out, int w, int h, int r) {
        for (int y = 0; y < h; y++) {
            int row = y * w;
            for (int x = 0; x < w; x++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, x - r); k <= Math.min(w - 1, x + r); k++) {
                    int c = in[row + k];
                    a += c >>> 24;
                    red += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                out[row + x] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }

    private static void boxBlurVertical(int[] in, int[] out, int w, int h, int r) {
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, y - r); k <= Math.min(h - 1, y + r); k++) {
                    int c = in[k * w + x];
                    a += c >>> 24;
                    red += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                out[y * w + x] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
