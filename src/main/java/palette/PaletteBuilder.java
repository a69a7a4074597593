package palette;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

/**
 * Picks the prominent colours of a cover image (through androidx Palette) for the play views'
 * backgrounds. {@link #from} takes the bitmap; {@link #generate} works them out off the main
 * thread and hands this builder, now holding the swatches, to the listener on the main thread.
 * A swatch that the image lacks is null.
 */
public class PaletteBuilder {

    public interface PaletteListener {
        void onGenerated(PaletteBuilder palette);
    }

    /** One prominent colour of the image. */
    public static class PaletteSwatch {
        private final Palette.Swatch swatch;

        PaletteSwatch(Palette.Swatch swatch) {
            this.swatch = swatch;
        }

        public int getRgb() {
            return swatch.getRgb();
        }

        /** The same colour as {@link #getRgb()}. */
        public int getColor() {
            return swatch.getRgb();
        }

        public int getTitleTextColor() {
            return swatch.getTitleTextColor();
        }

        public int getBodyTextColor() {
            return swatch.getBodyTextColor();
        }
    }

    private final Bitmap bitmap;
    private Palette palette;

    private PaletteBuilder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static PaletteBuilder from(Bitmap bitmap) {
        return new PaletteBuilder(bitmap);
    }

    public static PaletteBuilder fromBitmap(Bitmap bitmap) {
        return from(bitmap);
    }

    public void generate(final PaletteListener listener) {
        if (bitmap == null || bitmap.isRecycled()) {
            if (listener != null) {
                listener.onGenerated(this);
            }
            return;
        }
        Palette.from(bitmap).generate(result -> {
            palette = result;
            if (listener != null) {
                listener.onGenerated(this);
            }
        });
    }

    private static PaletteSwatch wrap(Palette.Swatch swatch) {
        return swatch == null ? null : new PaletteSwatch(swatch);
    }

    public PaletteSwatch getVibrantSwatch() {
        return palette == null ? null : wrap(palette.getVibrantSwatch());
    }

    public PaletteSwatch getLightVibrantSwatch() {
        return palette == null ? null : wrap(palette.getLightVibrantSwatch());
    }

    public PaletteSwatch getDarkVibrantSwatch() {
        return palette == null ? null : wrap(palette.getDarkVibrantSwatch());
    }

    public PaletteSwatch getMutedSwatch() {
        return palette == null ? null : wrap(palette.getMutedSwatch());
    }

    public PaletteSwatch getDarkMutedSwatch() {
        return palette == null ? null : wrap(palette.getDarkMutedSwatch());
    }

    /** The first choice for a background: the vibrant colour. */
    public PaletteSwatch getPrimarySwatch() {
        return getVibrantSwatch();
    }

    public PaletteSwatch getSecondarySwatch() {
        return getLightVibrantSwatch();
    }

    public PaletteSwatch getTertiarySwatch() {
        return getDarkVibrantSwatch();
    }

    public PaletteSwatch getQuaternarySwatch() {
        return getDarkMutedSwatch();
    }
}
