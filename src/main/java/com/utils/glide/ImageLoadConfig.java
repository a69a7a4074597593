/*
 * Holds one image's load settings in final fields that are copied from a Builder at build time.
 * parseBuilder copies every field of an existing config into a fresh Builder, so a caller can
 * change a few settings and build a new config while the original stays as it was. A null config
 * gives a Builder with its defaults: disk cache RESULT, crop CROP_NONE, no size, zero ids and
 * radius, and every flag false. OverrideSize is a plain width and height pair that both classes
 * pass by reference.
 */
package com.utils.glide;

/**
 * How {@link GlideMgtUtil} loads one image: placeholder and error images, caching, target size,
 * crop, rounded corners or blur. Immutable; made with {@link Builder}, usually from a copy of
 * {@link GlideMgtUtil#defConfig} through {@link #parseBuilder}.
 */
public class ImageLoadConfig {
    /** cropType: no crop, keep the image's own scaling. */
    public static final int CROP_NONE = 0;
    /** cropType: scale to fill the target and crop the overflow. */
    public static final int CENTER_CROP = 1;
    /** cropType: scale to fit inside the target. */
    public static final int FIT_CENTER = 2;

    /** What the disk cache keeps. */
    public enum DiskCache { NONE, ALL, SOURCE, RESULT }

    /** Target size in pixels. */
    public static class OverrideSize {
        /**
         * No check is made on the values, so zero or negative sizes are kept as given.
         */
        private final int width;
        private final int height;

        public OverrideSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /**
     * Zero when never set, because the Builder's int field starts at 0.
     */
    private final int placeHolderResId;
    private final int errorResId;
    private final boolean crossFade;
    private final boolean skipMemoryCache;
    private final boolean asBitmap;
    private final DiskCache diskCacheStrategy;
    /**
     * Null when no target size was set; getSize then returns null.
     */
    private final OverrideSize size;
    /**
     * Meant to hold CROP_NONE, CENTER_CROP or FIT_CENTER, but setCropType accepts any int without
     * checking it.
     */
    private final int cropType;
    /**
     * roundedCorners, circle and blur can all be true together; nothing in this class picks one
     * over the others.
     */
    private final boolean roundedCorners;
    private final boolean circle;
    private final boolean blur;
    private final int radius;

    /**
     * Only build() calls this, so later setter calls on the same Builder leave an already built
     * config unchanged.
     */
    private ImageLoadConfig(Builder b) {
        placeHolderResId = b.placeHolderResId;
        errorResId = b.errorResId;
        crossFade = b.crossFade;
        skipMemoryCache = b.skipMemoryCache;
        asBitmap = b.asBitmap;
        diskCacheStrategy = b.diskCacheStrategy;
        size = b.size;
        cropType = b.cropType;
        roundedCorners = b.roundedCorners;
        circle = b.circle;
        blur = b.blur;
        radius = b.radius;
    }

    /** A builder holding a copy of config's values (defaults when config is null). */
    public static Builder parseBuilder(ImageLoadConfig config) {
        Builder b = new Builder();
        if (config != null) {
            b.placeHolderResId = config.placeHolderResId;
            b.errorResId = config.errorResId;
            b.crossFade = config.crossFade;
            b.skipMemoryCache = config.skipMemoryCache;
            b.asBitmap = config.asBitmap;
            b.diskCacheStrategy = config.diskCacheStrategy;
            // The same OverrideSize instance is reused rather than copied; its fields are final.
            b.size = config.size;
            b.cropType = config.cropType;
            b.roundedCorners = config.roundedCorners;
            b.circle = config.circle;
            b.blur = config.blur;
            b.radius = config.radius;
        }
        return b;
    }

    public int getPlaceHolderResId() { return placeHolderResId; }
    public int getErrorResId() { return errorResId; }
    public boolean isCrossFade() { return crossFade; }
    public boolean isSkipMemoryCache() { return skipMemoryCache; }
    public boolean isAsBitmap() { return asBitmap; }
    public DiskCache getDiskCacheStrategy() { return diskCacheStrategy; }
    public OverrideSize getSize() { return size; }
    public int getCropType() { return cropType; }
    public boolean isRoundedCorners() { return roundedCorners; }
    /** Cropped to a circle. */
    public boolean isCircle() { return circle; }
    public boolean isBlur() { return blur; }
    /** Corner radius (dp) with rounded corners, blur radius (px) with blur. */
    public int getRadius() { return radius; }

    /**
     * Each setter returns the builder so calls can be chained, and every call to build() makes a
     * separate config from the values held at that moment.
     */
    public static class Builder {
        private int placeHolderResId;
        private int errorResId;
        private boolean crossFade;
        private boolean skipMemoryCache;
        private boolean asBitmap;
        /**
         * This default also stands when parseBuilder gets a null config.
         */
        private DiskCache diskCacheStrategy = DiskCache.RESULT;
        private OverrideSize size;
        private int cropType = CROP_NONE;
        private boolean roundedCorners;
        private boolean circle;
        private boolean blur;
        private int radius;

        public Builder setPlaceHolderResId(int resId) { placeHolderResId = resId; return this; }
        public Builder setErrorResId(int resId) { errorResId = resId; return this; }
        public Builder setCrossFade(boolean value) { crossFade = value; return this; }
        public Builder setSkipMemoryCache(boolean value) { skipMemoryCache = value; return this; }
        public Builder setAsBitmap(boolean value) { asBitmap = value; return this; }
        public Builder setDiskCacheStrategy(DiskCache strategy) { diskCacheStrategy = strategy; return this; }
        public Builder setSize(OverrideSize value) { size = value; return this; }
        public Builder setCropType(int value) { cropType = value; return this; }
        public Builder setRoundedCorners(boolean value) { roundedCorners = value; return this; }
        public Builder setCircle(boolean value) { circle = value; return this; }
        public Builder setBlur(boolean value) { blur = value; return this; }
        public Builder setRadius(int value) { radius = value; return this; }

        public ImageLoadConfig build() {
            return new ImageLoadConfig(this);
        }
    }
}
