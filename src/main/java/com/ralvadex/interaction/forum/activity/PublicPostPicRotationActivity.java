/*
 * Lets the user rotate a picture in steps of 90 degrees and save the result to a given path. The
 * screen is opened through start with a source path and an output path. onCreate loads the source
 * bitmap off the main thread and shows it. Clicks on rotate build a new rotated bitmap from the
 * untouched source. Confirm writes that bitmap as a JPEG and returns the path and its size to the
 * caller; cancel simply finishes. The lifecycle overrides only add instrumentation calls around
 * the superclass behavior.
 */
package com.ralvadex.interaction.forum.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;


import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.root.image.ImageLoader;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@NBSInstrumented
public class PublicPostPicRotationActivity extends BaseInteractionActivity {
    /**
     * Trace handle used by the instrumentation library; nothing in this class reads or writes it.
     */
    public NBSTraceUnit traceUnit;

    @BindView(R2.id.forum_iv_rotation_pic)
    ImageView mRotationPicIv;

    /**
     * sourceBitmap is never modified and each rotation is computed from it. rotationDegrees is the
     * cumulative angle. rotationPath is the output file. rotatedBitmap is the latest rotation
     * result.
     */
    private Bitmap sourceBitmap;
    private int rotationDegrees;
    private String rotationPath;
    private Bitmap rotatedBitmap;

    /**
     * The resultCode argument is passed to startActivityForResult as the request code, so the
     * caller's onActivityResult receives it back under that role.
     */
    public static void start(Activity activity, String path, String rotationPath, int resultCode) {
        Intent intent = new Intent(activity, PublicPostPicRotationActivity.class);
        intent.putExtra("rotationSrcPath", path);
        intent.putExtra("rotationPath", rotationPath);
        activity.startActivityForResult(intent, resultCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Without an intent, no image is loaded and rotationPath stays null, so a later save
        // returns false.
        if (getIntent() != null) {
            rotationPath = getIntent().getStringExtra("rotationPath");
            // The bitmap is fetched on the io scheduler and delivered on the main thread, so
            // onBitmapLoaded can touch the ImageView directly. Errors are ignored and sourceBitmap
            // stays null.
            ImageLoader.load(getIntent().getStringExtra("rotationSrcPath"))
                    .fetchBitmap(this)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Bitmap>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Bitmap value) {
                            onBitmapLoaded(value);
                        }

                        public void onBitmapLoaded(Bitmap bitmap) {
                            sourceBitmap = bitmap;
                            // The binding's unbind sets this field to null, so a load that
                            // finishes after unbind only stores the bitmap.
                            if (mRotationPicIv != null) {
                                mRotationPicIv.setImageBitmap(sourceBitmap);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_public_post_pic_rotation_activity;
    }

    @OnClick({R2.id.forum_tv_confirm_rotation, R2.id.forum_tv_cancel_rotation, R2.id.forum_iv_rotation})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.forum_tv_confirm_rotation) {
            // A net angle of 0 or 360 leaves the picture as it was, so the screen finishes without
            // writing a file or setting a result.
            if (rotationDegrees % 360 == 0) {
                finish();
                return;
            }
            LoadingDialog.show(this, "处理中...");
            // The save runs synchronously on the main thread, between showing and dismissing the
            // loading dialog.
            boolean saveResult = saveBitmap(rotatedBitmap, rotationPath);
            if (saveResult) {
                Intent intent = new Intent();
                intent.putExtra("rotationPath", rotationPath);
                // Width and height are returned because a 90 or 270 degree turn swaps them; for
                // example, a 400x300 source comes back as 300x400.
                intent.putExtra("rotationWidth", rotatedBitmap.getWidth());
                intent.putExtra("rotationHeight", rotatedBitmap.getHeight());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                ToastUtils.show("图片旋转失败");
            }
            LoadingDialog.dismiss(this);
        } else if (id == R.id.forum_tv_cancel_rotation) {
            finish();
        } else if (id == R.id.forum_iv_rotation) {
            // If the source has not loaded yet, the click only shows and dismisses the dialog.
            LoadingDialog.show(this, "处理中...");
            if (sourceBitmap != null) {
                // The angle cycles 90, 180, 270, 360 and then back to 90, because 450 exceeds 360.
                // Reaching 360 still shows an unrotated copy, which confirm treats as no change.
                rotationDegrees += 90;
                if (rotationDegrees > 360) {
                    rotationDegrees = 90;
                }
                rotatedBitmap = rotateBitmap(rotationDegrees, sourceBitmap);
                mRotationPicIv.setImageBitmap(rotatedBitmap);
            }
            LoadingDialog.dismiss(this);
        }
    }

    /**
     * Builds a new bitmap rotated by degree with filtering on; the input bitmap is left as it is.
     */
    private Bitmap rotateBitmap(int degree, Bitmap bm) {
        Matrix m = new Matrix();
        m.postRotate(degree);
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
    }

    /**
     * Returns false on a null bitmap or path, on any exception while opening or writing, or when
     * compress itself fails. Otherwise it returns true after writing the bitmap as a JPEG at
     * quality 100.
     */
    private boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        File picFile = new File(path);
        OutputStream os = null;
        try {
            os = new FileOutputStream(picFile);
            // The stream is closed in the finally block even when this return succeeds.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    private void initViews() {

    }

    /**
     * This override and the lifecycle ones below only surround the superclass calls with
     * instrumentation hooks named after this class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
