/*
 * Gathers the settings for one image request through chainable setters, then hands itself to the
 * static ImageLoader.imageLoader to display, save or fetch the image. The loader reads the
 * package-private getters, while placeholder and error resource ids are resolved here from the
 * fallback flag, an explicit holder id and the default type. When no loader is registered, into
 * and loadWithListener do nothing and fetchBitmap returns an Observable that fails when it is
 * subscribed.
 */
package com.drarono.root.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.drarono.root.R;
import com.drarono.root.glide.CornerType;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

public class ImageLoadOptions {

    private int width;
    private int height;
    private int holderRes;
    private boolean circleCrop;
    private boolean fadeIn;
    private boolean useCache;
    private boolean useFallback;
    private int fallbackRes;
    private String url;
    /**
     * animate starts true; every other flag starts false and every id starts at 0.
     */
    private boolean animate = true;
    private int errorRes;
    private Transformation<Bitmap> transformation;
    private int cornerRadius;
    private CornerType cornerType;
    private ImageCallback callback;
    private boolean centerCrop;
    private boolean thumbnail;
    /**
     * Picks the built-in placeholder drawable whenever no positive holder id is set.
     */
    private ImageDetaultType defaultType = ImageDetaultType.IMGTYPE_LIGHT_NORMAL;

    /**
     * Only the three resource ids are copied from the config; size, URL, crop and callback keep
     * their defaults.
     */
    public static ImageLoadOptions fromConfig(ImageConfig config){
        ImageLoadOptions options = new ImageLoadOptions();
        options.setFallbackRes(config.fallbackRes);
        options.setHolderRes(config.holderRes);
        options.setErrorRes(config.errorRes);
        return options;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }

    /**
     * Precedence: with the fallback flag on, errorRes wins even over holderRes; next a positive
     * holderRes; otherwise defaultType selects a drawable. Example: fallback off, holderRes 0 and
     * IMGTYPE_DARK_SMALL give the dark small holder. IMGTYPE_LIGHT_NORMAL is the initial default
     * type; a type not listed below, or null, leaves 0.
     */
    int getPlaceholderRes() {
        if(isUseFallback()){
            return errorRes;
        }
        if(holderRes > 0){
            return holderRes;
        }
        int resId = 0;
        ImageDetaultType type = getDefaultType();
        if(type == ImageDetaultType.IMGTYPE_LIGHT_NORMAL){
            resId = R.drawable.imageloader_default_holder_light_normal;
        }else if(type == ImageDetaultType.IMGTYPE_LIGHT_BIG){
            resId = R.drawable.imageloader_default_holder_light_big;
        }else if(type == ImageDetaultType.IMGTYPE_LIGHT_SMALL){
            resId = R.drawable.imageloader_default_holder_light_small;
        }else if(type == ImageDetaultType.IMGTYPE_DARK_NORMAL){
            resId = R.drawable.imageloader_default_holder_dark_normal;
        }else if(type == ImageDetaultType.IMGTYPE_DARK_SMALL){
            resId = R.drawable.imageloader_default_holder_dark_small;
        }else if (type == ImageDetaultType.IMGTYPE_DARK_SMALL_LOGO){
            resId = R.drawable.imageloader_default_holder_dark_small_logo;
        }else if(type == ImageDetaultType.IMGTYPE_WHITE_NORMAL){
            resId = R.drawable.imageloader_default_holder_white_normal;
        }
        return resId;
    }

    boolean isCircleCrop() {
        return circleCrop;
    }

    boolean isFadeIn() {
        return fadeIn;
    }

    boolean isUseCache() {
        return useCache;
    }

    boolean isUseFallback() {
        return useFallback;
    }

    /**
     * With the fallback flag on this returns errorRes, otherwise fallbackRes; error(int) sets
     * both, so either branch then gives the same id.
     */
    int resolveErrorRes() {
        return isUseFallback() ? errorRes : fallbackRes;
    }



    String getUrl() {
        return url;
    }

    int getErrorRes() {
        return errorRes;
    }

    int getCornerRadius() {
        return cornerRadius;
    }

    CornerType getCornerType() {
        return cornerType;
    }

    ImageCallback getCallback() {
        return callback;
    }

    Transformation<Bitmap> getTransformation() {
        return transformation;
    }

    boolean isCenterCrop() {
        return centerCrop;
    }

    boolean isThumbnail() {
        return thumbnail;
    }

    /**
     * Values are stored as given, with no check for zero or negative sizes.
     */
    public ImageLoadOptions setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public ImageLoadOptions setCircleCrop(boolean circleCrop) {
        this.circleCrop = circleCrop;
        return this;
    }

    public ImageLoadOptions setFadeIn(boolean fadeIn) {
        this.fadeIn = fadeIn;
        return this;
    }

    public ImageLoadOptions setHolderRes(int holderRes) {
        this.holderRes = holderRes;
        return this;
    }

    public ImageLoadOptions setUseCache(boolean useCache) {
        this.useCache = useCache;
        return this;
    }

    public ImageLoadOptions setUseFallback(boolean useFallback) {
        this.useFallback = useFallback;
        return this;
    }

    public ImageLoadOptions setFallbackRes(int fallbackRes) {
        this.fallbackRes = fallbackRes;
        return this;
    }

    public ImageLoadOptions setUrl(String url) {
        this.url = url;
        return this;
    }

    public ImageLoadOptions setAnimate(boolean animate) {
        this.animate = animate;
        return this;
    }

    public boolean isAnimate() {
        return animate;
    }

    public ImageLoadOptions setErrorRes(int errorRes) {
        this.errorRes = errorRes;
        return this;
    }

    public ImageLoadOptions setTransformation(Transformation<Bitmap> transformation) {
        this.transformation = transformation;
        return this;
    }

    /**
     * Shorthand that rounds all four corners with the same radius.
     */
    public ImageLoadOptions setCornerRadius(int cornerRadius) {
        return setCorners(cornerRadius, CornerType.ALL);
    }

    public ImageLoadOptions setCorners(int cornerRadius, CornerType type) {
        this.cornerRadius = cornerRadius;
        this.cornerType = type;
        return this;
    }

    public ImageLoadOptions setCallback(ImageCallback callback) {
        this.callback = callback;
        return this;
    }

    public ImageDetaultType getDefaultType() {
        return defaultType;
    }

    public ImageLoadOptions setDefaultType(ImageDetaultType defaultType) {
        this.defaultType = defaultType;
        return this;
    }

    public Observable<Bitmap> fetchBitmap(Context context){
        // The static field is read on each call, so a loader registered after these options were
        // built is still used.
        if(ImageLoader.imageLoader != null) {
            return ImageLoader.imageLoader.loadBitmap(context, getUrl());
        }
        // no loader registered: fail as soon as someone subscribes
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                // RxJava passes an exception thrown inside subscribe to the subscriber's onError
                // instead of letting it escape.
                throw new RuntimeException("demoapp image service is not avaliable");
            }
        });
    }

    public void into(ImageView view){
        if(ImageLoader.imageLoader != null) {
            // The loader receives this whole object, so every setting must be applied before
            // calling into.
            ImageLoader.imageLoader.display(this, view);
        }

    }

    public void loadWithListener(Context context, ImageCallback2 callback){
        if(ImageLoader.imageLoader != null) {
            // Passes these options and the callback to the loader's saveImage.
            ImageLoader.imageLoader.saveImage(context, this, callback);
        }
    }

    /**
     * The image shown when loading fails.
     */
    public ImageLoadOptions error(int errorRes) {
        // Writing fallbackRes as well keeps resolveErrorRes consistent whatever the fallback flag
        // is.
        this.fallbackRes = errorRes;
        return setErrorRes(errorRes);
    }

    /**
     * Crops the image to fill the view (the corners follow the cropped image).
     */
    public ImageLoadOptions centerCrop(boolean centerCrop) {
        this.centerCrop = centerCrop;
        return this;
    }

    /**
     * Shows a quarter-size copy of the image while the full one loads.
     */
    public ImageLoadOptions thumbnail(boolean thumbnail) {
        this.thumbnail = thumbnail;
        return this;
    }
}
