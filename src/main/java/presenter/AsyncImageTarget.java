/*
 * Binds an image file delivered by the shared ImageFileLoader to an ImageView that is held only
 * weakly. attach registers this object as a loader callback and detach unregisters it. When the
 * loader reports a ready file, the file is decoded at the configured size and sample size on an IO
 * thread, and the result is set on the view on the main thread. setSize supplies the size spec,
 * and isLoaded reports whether a ready notification has arrived.
 */
package presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ImageView;

import com.ralvadex.news.comm.util.ImageSize;
import com.ralvadex.news.newstruct.BitmapDecoder;
import com.ralvadex.news.untils.ImageFileLoader;

import java.io.File;
import java.lang.ref.WeakReference;

public class AsyncImageTarget implements ImageTarget, ImageFileLoader.LoadCallback {
    private Context context;
    private String path;
    private int decodeWidth;
    private int decodeHeight;
    private int sampleSize;
    /**
     * Weak, so a pending decode does not keep a closed view alive; it is set only by attach, so
     * attach must run before a decoded bitmap is shown.
     */
    private WeakReference<ImageView> targetView;
    private int width;
    private int height;
    private boolean loaded = false;

    public AsyncImageTarget(Context context, String path, int decodeWidth, int decodeHeight, int sampleSize) {
        this.context = context;
        this.path = path;
        this.decodeWidth = decodeWidth;
        this.decodeHeight = decodeHeight;
        this.sampleSize = sampleSize;
    }

    @Override
    public void attach(ImageView imageView) {

        targetView = new WeakReference<>(imageView);
        ImageFileLoader.getInstance().init(context);
        ImageFileLoader.getInstance().addCallback(this);

    }

    @Override
    public void detach() {
        ImageFileLoader.getInstance().removeCallback(AsyncImageTarget.this);
    }

    @Override
    public void draw(Canvas canvas, ImageView imageView) {
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public ImageSize getSizeSpec() {
        // Both dimensions must be positive; they stay 0 until setSize is called, and setSize(300,
        // 0) still yields null, meaning no size spec.
        if (width > 0 && height > 0) {
            return new ImageSize(width, height);
        }
        return null;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, File file) {

        // Set before the checks below, so isLoaded turns true even when no decode follows.
        loaded = true;

        // A negative decode width means only the notification is recorded: the file is not decoded
        // and the view is not updated.
        if(decodeWidth < 0){
            return;
        }

        if (file == null) {
            return;
        }
        decodeFile(file);
    }

    private void decodeFile(final File file) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<Bitmap> emitter) {
                // Runs on the IO scheduler; the bitmap is then handed to the main thread, the only
                // thread that may touch the view.
                Bitmap bitmap = BitmapDecoder.decode(file.getAbsolutePath(), decodeWidth, decodeHeight, sampleSize);
                emitter.onNext(bitmap);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showBitmap((Bitmap) o);
                    }

                    public void showBitmap(Bitmap bitmap) {
                        if (bitmap == null) {
                            return;
                        }
                        // The view may have been collected while decoding ran, and then the bitmap
                        // is dropped.
                        ImageView imageView = targetView.get();
                        if (imageView == null) {
                            return;
                        }
                        imageView.setImageBitmap(bitmap);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        // decode errors are ignored
                    }
                });

    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void onLoadFailed() {
        trace("onLoadFailed");
    }

    @Override
    public void onLoadCanceled() {
        trace("onLoadCanceled");
    }

    /**
     * Returns this so the size can be chained onto the constructor; the values feed getSizeSpec.
     */
    public AsyncImageTarget setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    private void trace(String log) {
    }
}
