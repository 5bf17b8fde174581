package com.drarono.root.image;

/**
 * The image library's defaults: the placeholder, error and fallback images and whether it logs.
 */
public class ImageConfig {

    public final int holderRes;
    public final int errorRes;
    public final int fallbackRes;
    public final boolean logEnabled;

    private ImageConfig(Builder builder) {
        holderRes = builder.placeholder;
        errorRes = builder.placeholder;
        fallbackRes = builder.placeholder;
        logEnabled = builder.debug;
    }

    public static class Builder {
        private int placeholder;
        private boolean debug;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * Shown while loading, on error and for a missing url.
         */
        public Builder setPlaceholder(int resId) {
            this.placeholder = resId;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
