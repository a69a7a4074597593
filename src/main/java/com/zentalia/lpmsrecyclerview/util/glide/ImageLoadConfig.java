/*
 * Holds one image load's options as final fields, copied once from a Builder. parseBuilder copies
 * an existing config into a new Builder, so presets such as ImageLoader's can be varied without
 * changing them. toGlideConfig turns the options into the Glide helper's own config for URL and
 * bitmap loads. GlideLoader instead reads the placeholder, the error image and crossFade directly
 * from the package-private fields.
 */
package com.zentalia.lpmsrecyclerview.util.glide;

/**
 * How {@link ImageLoader} loads one image (placeholder and error images, caching, size, centre
 * crop, rounded or round corners, animation). Made with {@link Builder}, usually starting from
 * {@link ImageLoader#defaultConfig}; the builder takes the setter names the screens use.
 */
public class ImageLoadConfig {
    /** What the disk cache keeps. */
    public enum DiskCache { NONE, ALL, SOURCE, RESULT }

    /** Target size in pixels. */
    public static class OverrideSize {
        /**
         * Width and height are kept as given, with no check, and are copied into the helper's size
         * in toGlideConfig.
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

    /** Same as {@link OverrideSize}. */
    public static class ImageSize extends OverrideSize {
        public ImageSize(int width, int height) {
            super(width, height);
        }
    }

    /**
     * These are package-private so classes in this package, such as GlideLoader, can read them
     * without getters.
     */
    final int placeHolderResId;
    final int errorResId;
    final boolean crossFade;
    final boolean skipMemoryCache;
    final boolean asBitmap;
    /**
     * This is never null: the Builder starts at RESULT and maps null to RESULT. toGlideConfig
     * relies on that when it calls diskCache.name().
     */
    final DiskCache diskCache;
    /**
     * Null means no target size, and toGlideConfig then sets none.
     */
    final OverrideSize size;
    final int cropType;
    final int roundCornerRadius;
    final boolean circle;

    private ImageLoadConfig(Builder b) {
        placeHolderResId = b.placeHolderResId;
        errorResId = b.errorResId;
        crossFade = b.crossFade;
        skipMemoryCache = b.skipMemoryCache;
        asBitmap = b.asBitmap;
        diskCache = b.diskCache;
        size = b.size;
        cropType = b.cropType;
        roundCornerRadius = b.roundCornerRadius;
        circle = b.circle;
    }

    /**
     * A null config gives a fresh Builder with the defaults: RESULT disk cache, with every other
     * option zero, false or null. The size object is shared rather than copied, and its fields are
     * final.
     */
    public static Builder parseBuilder(ImageLoadConfig config) {
        Builder b = new Builder();
        if (config != null) {
            b.placeHolderResId = config.placeHolderResId;
            b.errorResId = config.errorResId;
            b.crossFade = config.crossFade;
            b.skipMemoryCache = config.skipMemoryCache;
            b.asBitmap = config.asBitmap;
            b.diskCache = config.diskCache;
            b.size = config.size;
            b.cropType = config.cropType;
            b.roundCornerRadius = config.roundCornerRadius;
            b.circle = config.circle;
        }
        return b;
    }

    /**
     * builderFrom, newBuilder and builder(config) all just return parseBuilder's result.
     */
    public static Builder builderFrom(ImageLoadConfig config) {
        return parseBuilder(config);
    }

    public static Builder newBuilder(ImageLoadConfig config) {
        return parseBuilder(config);
    }

    public static Builder builder(ImageLoadConfig config) {
        return parseBuilder(config);
    }

    public static Builder builder() {
        return new Builder();
    }

    public int getPlaceHolderResId() {
        return placeHolderResId;
    }

    public int getErrorResId() {
        return errorResId;
    }

    /** The same options for the Glide helper that does the loading. */
    com.utils.glide.ImageLoadConfig toGlideConfig() {
        // The disk cache is mapped by constant name, so the helper's enum must have a constant
        // with each of these names, or valueOf throws IllegalArgumentException. Rounded corners
        // turn on only for a positive radius: 8 gives rounded corners with radius 8, while 0 or a
        // negative value gives none.
        com.utils.glide.ImageLoadConfig.Builder b = new com.utils.glide.ImageLoadConfig.Builder()
                .setPlaceHolderResId(placeHolderResId)
                .setErrorResId(errorResId)
                .setCrossFade(crossFade)
                .setSkipMemoryCache(skipMemoryCache)
                .setAsBitmap(asBitmap)
                .setDiskCacheStrategy(com.utils.glide.ImageLoadConfig.DiskCache.valueOf(diskCache.name()))
                .setCropType(cropType)
                .setCircle(circle)
                .setRoundedCorners(roundCornerRadius > 0)
                .setRadius(roundCornerRadius);
        // Without a size, the helper keeps its own default size.
        if (size != null) {
            b.setSize(new com.utils.glide.ImageLoadConfig.OverrideSize(size.getWidth(), size.getHeight()));
        }
        return b.build();
    }

    public static class Builder {
        private int placeHolderResId;
        private int errorResId;
        private boolean crossFade;
        private boolean skipMemoryCache;
        private boolean asBitmap;
        /**
         * This is the default when neither the starting config nor a setter chooses a cache.
         */
        private DiskCache diskCache = DiskCache.RESULT;
        private OverrideSize size;
        private int cropType;
        private int roundCornerRadius;
        private boolean circle;

        public Builder setPlaceHolderResId(int resId) { placeHolderResId = resId; return this; }
        /**
         * Several setter names write the same field, so whichever is called last wins.
         */
        public Builder setPlaceholderResId(int resId) { return setPlaceHolderResId(resId); }
        public Builder setPlaceholderRes(int resId) { return setPlaceHolderResId(resId); }
        public Builder setPlaceholder(int resId) { return setPlaceHolderResId(resId); }
        public Builder setErrorResId(int resId) { errorResId = resId; return this; }
        public Builder setErrorRes(int resId) { return setErrorResId(resId); }
        public Builder setError(int resId) { return setErrorResId(resId); }
        public Builder setCrossFade(boolean value) { crossFade = value; return this; }
        public Builder setAnimate(boolean value) { return setCrossFade(value); }
        public Builder setAnimated(boolean value) { return setCrossFade(value); }
        public Builder setSkipMemoryCache(boolean value) { skipMemoryCache = value; return this; }
        public Builder setAsBitmap(boolean value) { asBitmap = value; return this; }
        /** A GIF is shown animated, so it is not loaded as a still bitmap. */
        public Builder setAsGif(boolean value) { if (value) asBitmap = false; return this; }
        /**
         * Null falls back to RESULT, which keeps the diskCache field non-null for toGlideConfig.
         */
        public Builder setDiskCacheStrategy(DiskCache value) { diskCache = value == null ? DiskCache.RESULT : value; return this; }
        public Builder setDiskCache(DiskCache value) { return setDiskCacheStrategy(value); }
        public Builder setSize(OverrideSize value) { size = value; return this; }
        /** 1: centre crop, 2: fit centre, 0: as is. */
        public Builder setCropType(int value) { cropType = value; return this; }
        /**
         * false always sets 0, so it also clears an earlier fit-centre choice: cropType 2 becomes
         * 0.
         */
        public Builder setCenterCrop(boolean value) { cropType = value ? com.utils.glide.ImageLoadConfig.CENTER_CROP : 0; return this; }
        /** Corner radius in dp. */
        public Builder setRoundCornerRadius(int radius) { roundCornerRadius = radius; return this; }
        public Builder setCircle(boolean value) { circle = value; return this; }

        /**
         * The config copies the builder's values, so later calls on the same builder don't change
         * configs already built.
         */
        public ImageLoadConfig build() {
            return new ImageLoadConfig(this);
        }
    }
}
