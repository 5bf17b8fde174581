/*
 * Carries out the IImageLoader operations with Glide through GlideHelper. display turns one
 * ImageLoadOptions into a single Glide request, setting size, a circle, custom or round-rect
 * transformation, thumbnail, cache signature, placeholder and error image, and reports the outcome
 * through GlideRequestListener. saveImage and loadBitmap run blocking Glide fetches on RxJava's io
 * scheduler. saveImage delivers its file on the main thread, while loadBitmap leaves the observing
 * thread to the caller. The remaining methods pass pause, resume and memory settings to Glide for
 * a given Context.
 */
package com.drarono.root.image;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;


import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.drarono.root.glide.GlideHelper;
import com.drarono.root.glide.GlideRequest;
import com.drarono.root.glide.RoundRectTransformation;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

public class GlideImageLoader implements IImageLoader {
    @Override
    public void display(ImageLoadOptions imageOptions, ImageView imageView) {
        Log.e("load","load");
        final Context context = imageView != null ? imageView.getContext() : null;
        // A null view, options or context ends the call without loading anything.
        if (imageView == null || imageOptions == null || context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Glide rejects loads for a destroyed Activity, so a finishing or destroyed one is
            // skipped.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        GlideRequest<Drawable> glide = GlideHelper.with(imageView)
                .load(imageOptions.getUrl());
        final int width = imageOptions.getWidth();
        final int height = imageOptions.getHeight();
        // The size is overridden only when both sides are non-zero; if either is 0, Glide sizes
        // the request from the view.
        if (width != 0 && height != 0) {
            //如果提供了显示大小，按照提供的来加载
            glide.override(width, height);
        }
        // Order of choice: the fallback flag, or circle crop with no radius, gives a circle;
        // otherwise a custom transformation; otherwise a rounded rect. Circle crop with a radius
        // of 8 therefore draws an 8-pixel rounded rect, not a circle.
        if (imageOptions.isUseFallback() || (imageOptions.isCircleCrop() && imageOptions.getCornerRadius() <= 0)) {
            glide.apply(RequestOptions.circleCropTransform());//展示圆形
        } else if (imageOptions.getTransformation() != null) {
            glide.apply(RequestOptions.bitmapTransform(imageOptions.getTransformation()));//如果有自定义的transformation，则使用自定义的
        } else {
            //如果都没有，则用圆角，可以根据imageview的ScaleType显示圆角。其他的类型仍然可以用过自定义transformation定制
            ScaleType scaleType = ScaleType.FIT_CENTER;
            // The centerCrop option wins; otherwise the view's own ScaleType decides how
            // RoundRectTransformation fits the image.
            if (imageOptions.isCenterCrop()) {
                scaleType = ScaleType.CENTER_CROP;
            } else if (imageView != null) {
                scaleType = imageView.getScaleType();
            }
            glide.apply(RequestOptions.bitmapTransform(new RoundRectTransformation(imageOptions.getCornerRadius(),
                    imageOptions.getCornerType(), scaleType)));
        }
        if (imageOptions.isThumbnail()) {
            // Glide loads a copy at a quarter of the target size and shows it until the full image
            // arrives.
            glide.thumbnail(0.25f);
        }
        if (!imageOptions.isAnimate()) {
            glide.signature(new ObjectKey(System.currentTimeMillis()));//将签名变成当前的时间，从而阻止硬盘缓存
        }
        //占位图以背景的方式设置
        if (imageOptions.getPlaceholderRes() > 0) {
            if (imageView != null) {
                // The placeholder goes in the background so the loaded drawable covers it;
                // onResourceReady later resets that background to transparent.
                imageView.setBackgroundResource(imageOptions.getPlaceholderRes());
            }
            imageView.setPadding(0, 0, 0, 0);
        }
        //错误后 显示的图片
        glide.error(imageOptions.resolveErrorRes()).listener(new GlideRequestListener(imageOptions.getUrl(), imageOptions.getCallback()))
                .into(imageView);
        return;
    }

    private boolean isCenterCrop(ImageView imageView) {
        return imageView != null && imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP;
    }

    private boolean isFitCenter(ImageView imageView) {
        return imageView != null && imageView.getScaleType() == ScaleType.FIT_CENTER;
    }

    @Override
    public void saveImage(final Context context, final ImageLoadOptions options,
                          final ImageCallback2 callback) {
        // A missing context or missing options fail at once through the callback.
        if (context == null || options == null) {
            if (callback != null) {
                callback.onFail();
            }
            return;
        }
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> e) throws Exception {
                if (context != null) {
                    // downloadOnly at original size, with get(), blocks this io thread until Glide
                    // has the source file; it is then saved as a JPEG. Any exception thrown here
                    // reaches the error consumer, which reports onFail.
                    File sourceFile = GlideHelper.with(context).load(options.getUrl()).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    e.onNext(DcimFileSaver.saveAsJpeg(sourceFile));
                } else {
                    if (callback != null) {
                        callback.onFail();
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
            @Override
            public void accept(File file) throws Exception {
                if (file != null && context != null) {
                    // The media scanner broadcast makes the new file visible to gallery apps
                    // before success is reported with its absolute path.
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
                    if (callback != null) {
                        callback.onSuccess(file.getAbsolutePath());
                    }
                } else {
                    if (callback != null) {
                        callback.onFail();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Covers failures from the download, the save or the success consumer.
                throwable.printStackTrace();
                if (callback != null) {
                    callback.onFail();
                }
            }
        });
    }

    @Override
    public void pauseRequests2(Context context) {
        if (context != null) {
            GlideHelper.with(context).pauseRequests();
        }
    }

    @Override
    public void resumeRequests2(Context context) {
        if (context != null) {
            GlideHelper.with(context).resumeRequests();
        }
    }

    @Override
    public void clearMemory2(Context context) {
        if (context != null) {
            GlideHelper.getGlide(context).clearMemory();
        }
    }

    @Override
    public void setLowMemory(Context context) {
        if (context != null) {
            // Shrinks Glide's memory and bitmap pool use to the LOW category.
            GlideHelper.getGlide(context).setMemoryCategory(MemoryCategory.LOW);
        }
    }

    @Override
    public Observable<Bitmap> loadBitmap(final Context context, final String url) {
        // Nothing loads until subscription; submit().get() blocks the io thread. Any load failure
        // leaves bitmap null and becomes a RuntimeException, which reaches the subscriber's
        // onError. On success a single bitmap is emitted, with no completion signal.
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                Bitmap bitmap = null;
                try {
                    RequestBuilder<Bitmap> load = GlideHelper.with(context).asBitmap().load(url);
                    FutureTarget<Bitmap> futureTarget = load.submit();
                    bitmap = futureTarget.get();
                } catch (Throwable tr) {
                    tr.printStackTrace();
                }
                if (bitmap == null) {
                    throw new RuntimeException("excute ImageService getBitmap ,[" + url + "] is not avaliable");
                }
                e.onNext(bitmap);
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Drawable getDrawable(ImageLoadOptions options) {
        return null;
    }

    /**
     * 加载失败、成功的回调
     */
    public static class GlideRequestListener implements RequestListener<Drawable> {
        /**
         * The callback may be null; both listener methods check it before use.
         */
        private ImageCallback callback;
        private String url;

        public GlideRequestListener(String url, ImageCallback callback) {
            this.callback = callback;
            this.url = url;
        }
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // Returning false lets Glide go on to show the error drawable; the failure is logged
            // only when the url is non-empty.
            if (callback != null) {
                callback.onFail();
            }
            if (!TextUtils.isEmpty(url)) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("imgUrl=").append(url).append(",");
                if (e != null) {
                    stringBuilder.append("errorMsg=").append(e.getMessage());
                    ImageLoader.logger.log(stringBuilder.toString());
                } else {
                    stringBuilder.append("LoadFailed no GlideException");
                    ImageLoader.logger.log(stringBuilder.toString());
                }
            }
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // Only view targets get their placeholder background cleared; for other targets just
            // the sizes are logged.
            if (target instanceof DrawableImageViewTarget) {
                ImageView view = ((DrawableImageViewTarget) target).getView();
                if (view != null) {
                    //view的测量宽高
                    ImageLogger.info("view: width:[" + view.getMeasuredWidth() + "],height[" + view.getMeasuredHeight() + "]");
                    view.setBackgroundColor(Color.TRANSPARENT);
                }
            }
            //资源的固有宽高
            ImageLogger.info("resource: width:[" + resource.getIntrinsicWidth() + "],height[" + resource.getIntrinsicHeight() + "]");
            if (callback != null) {
                // When the callback returns true, Glide does not set the drawable on the target
                // itself.
                return callback.onSuccess(resource);
            }
            return false;
        }
    }
}
