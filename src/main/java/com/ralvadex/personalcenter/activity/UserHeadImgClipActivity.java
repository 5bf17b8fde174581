/*
 * Lets the user crop an image to a square and hands the result back to the caller. The image comes
 * either from an AlbumItem whose path is turned into a file path, or from a path string passed
 * directly; ImageLoadTask decodes it off the main thread, sized against the usable screen area,
 * and shows it in the ClipImageView. On "done" the clipped bitmap is written as a JPEG into the
 * cache directory and its absolute path is returned under EXTRA_RESULT with RESULT_OK.
 * initClipView must set the screen and target sizes before the task runs, because the decode step
 * reads them and writes isLargeImage back for showBitmap.
 */
package com.ralvadex.personalcenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;
import com.drarono.ycbaselib.model.circles.AlbumItem;
import com.ralvadex.personalcenter.tools.CacheUtils;
import com.ralvadex.personalcenter.widgets.CancelableDialog;
import com.ralvadex.personalcenter.widgets.ClipImageView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.root.image.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

@NBSInstrumented
public class UserHeadImgClipActivity extends BasePersonalCenterActivity implements View.OnClickListener {

    public static final String TAG = "UserHeadImgClipActivity";

    /**
     * Intent keys: the model and URI extras are inputs set by start, and EXTRA_RESULT carries the
     * saved file's absolute path back to the caller.
     */
    public static final String EXTRA_MODEL = "user_headimg_clip_data_model";
    public static final String EXTRA_URI = "user_headimg_clip_data_uri";
    public static final String EXTRA_RESULT = "USER_HEADIMG_CLIP_DATA_RESULT";

    public NBSTraceUnit traceUnit;

    private ClipImageView clipImageView;
    private TextView tipsView;
    private Bitmap clipBitmap;
    private AlbumItem albumItem;
    private Bitmap sourceBitmap = null;
    private String imagePath;
    /**
     * Defaults only; initClipView replaces them with the screen width and the screen height minus
     * the status bar before any decode starts.
     */
    private int targetWidth = 480;
    private int targetHeight = 800;
    private int screenWidth;
    private int screenHeight;
    private int bitmapWidth;
    private int bitmapHeight;
    /**
     * Written by the decode step on the background thread and read in showBitmap on the main
     * thread after onPostExecute.
     */
    private boolean isLargeImage = false;
    private boolean isOversize = false;

    private String sourceUri;
    private CancelableDialog progressDialog;
    private int statusBarHeight;

    /**
     * Starts the screen for a result; the caller's onActivityResult receives requestCode and, on
     * success, the path under EXTRA_RESULT.
     */
    public static void start(Activity context, AlbumItem itemAlbum, String sourceUri, int requestCode) {
        Intent intent = new Intent(context, UserHeadImgClipActivity.class);
        intent.putExtra(EXTRA_MODEL, itemAlbum);
        intent.putExtra(EXTRA_URI, sourceUri);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Same extras as the Activity overload, for callers typed as BasePersonalCenterActivity.
     */
    public static void start(BasePersonalCenterActivity context, AlbumItem itemAlbum, String sourceUri, int requestCode) {
        Intent intent = new Intent(context, UserHeadImgClipActivity.class);
        intent.putExtra(EXTRA_MODEL, itemAlbum);
        intent.putExtra(EXTRA_URI, sourceUri);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        // Two device models named by Build.MODEL get a separate layout; every other device uses
        // the standard one.
        if (TextUtils.equals(Build.MODEL, "MI 2S") || TextUtils.equals(Build.MODEL, "MI 1S")) {
            setContentView(R.layout.personcenter_activity_head_img_clip_mi2s);
        } else {
            setContentView(R.layout.personcenter_activity_head_img_clip);
        }

        // bindViews must run first, because initClipView sets layout params on tipsView.
        bindViews();
        initClipView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void bindViews() {
        clipImageView = (ClipImageView) findViewById(R.id.photo_edit_Image);
        tipsView = (TextView) findViewById(R.id.tishi_tv);

        TextView cancelView = (TextView) findViewById(R.id.cancel);
        TextView confirmView = (TextView) findViewById(R.id.done);

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        // Cancel finishes without calling setResult, so the caller gets the default cancelled
        // result.
        if (id == R.id.cancel) {
            this.finish();
        } else if (id == R.id.done) {
            // Clipping needs a resolved path and a non-null clip from the view; either failure
            // shows the same "image missing" toast.
            if (!TextUtils.isEmpty(imagePath)) {
                clipBitmap = clipImageView.clip();
                if (clipBitmap != null) {
                    saveClip(clipBitmap);
                } else {
                    ToastUtils.show(DensityUtils2.getString(R.string.personcenter_tupian_bu_cunzai));
                }
            } else {
                ToastUtils.show(DensityUtils2.getString(R.string.personcenter_tupian_bu_cunzai));
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Measures the screen and status bar, places the tips text, resolves the image path and starts
     * the background decode.
     */
    private void initClipView() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Below API 15 the status bar height is read from the top of the visible window frame;
        // otherwise it is read through reflection on the internal dimen resource, and any failure
        // leaves statusBarHeight at 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            Rect frame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            statusBarHeight = frame.top;
        } else {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object dimens = c.newInstance();
                Field field = c.getField("status_bar_height");
                int resId = Integer.parseInt(field.get(dimens).toString());
                statusBarHeight = getResources().getDimensionPixelSize(resId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Puts the tips 15dp below a screen-wide square centred in the height left after the
        // status bar and a 48dp strip; e.g. 1080x1920 px, a 60 px bar and density 3 give
        // (1920-60-144)/2 + 540 + 45 = 1443 px.
        params.setMargins(0, (screenHeight - statusBarHeight - DensityUtils2.dp2px(48.0F)) / 2 + screenWidth / 2 + DensityUtils2.dp2px(15.0F), 0, 0);
        tipsView.setLayoutParams(params);
        targetWidth = screenWidth;
        targetHeight = screenHeight - statusBarHeight;
        albumItem = (AlbumItem) getIntent().getSerializableExtra(EXTRA_MODEL);
        sourceUri = getIntent().getStringExtra(EXTRA_URI);
        // An album item's path is parsed as a URI and converted to a file path; without one, the
        // URI extra is used directly as the file path.
        if (albumItem != null) {
            Uri uri = Uri.parse(albumItem.getPath());
            imagePath = CacheUtils.getFilePathFromUri(uri);
        } else {
            imagePath = sourceUri;
        }
        progressDialog = new CancelableDialog(this);
        // With no path the decode task never starts, so the view stays empty and a later "done"
        // also shows the missing-image toast.
        if (!TextUtils.isEmpty(imagePath)) {
            new ImageLoadTask().execute(imagePath);
        } else {
            ToastUtils.show(DensityUtils2.getString(R.string.personcenter_tupian_bu_cunzai));
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the references to both bitmaps before the activity is destroyed.
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap = null;
        }
        if (clipBitmap != null) {
            clipBitmap = null;
        }
        super.onDestroy();
    }

    /**
     * Writes the file when storage is reported writable or, failing that, when CacheUtils reports
     * enough space; otherwise it only shows the no-space toast.
     */
    private void saveClip(Bitmap clipedBitmap) {
        if (DensityUtils2.isStorageWritable()) {
            saveToFile(clipedBitmap);
        } else {
            if (CacheUtils.hasEnoughStorage()) {
                saveToFile(clipedBitmap);
            } else {
                ToastUtils.show(DensityUtils2.getString(R.string.personcenter_meiyou_keyong_kongjian));
            }
        }
    }

    /**
     * Any existing clip file is deleted before writing, and on any failure the partial file is
     * deleted and an error toast is shown. The existence check after the finally block decides the
     * outcome: only a file that still exists is returned with RESULT_OK and closes the screen.
     */
    private void saveToFile(Bitmap clipedBitmap) {
        FileOutputStream outputStream = null;
        File file = null;
        try {
            file = new File(CacheUtils.getCacheDirPath(this) + File.separator + "picture/head_icon_clip.jpg");
            File folder = file.getParentFile();
            if (!folder.exists()) {
                if (!folder.mkdirs()) {
                    throw new IOException("Unable to create file");
                }
            }
            if (file.exists()) {
                if (!file.delete()) {
                    throw new IOException("Unable to delete file");
                }
                outputStream = new FileOutputStream(file);
                // Quality 100 is the highest JPEG quality; compress returning false is turned into
                // an IOException so the catch block cleans up.
                if (!clipedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                    throw new IOException("Unable to write file");
                }
            } else {
                outputStream = new FileOutputStream(file);
                if (!clipedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                    throw new IOException("Unable to write file");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (file != null) {
                file.delete();
            }
            ToastUtils.show(DensityUtils2.getString(R.string.personcenter_bianji_baocun_wenjian_chucuo));
        } finally {
            // flush and close run whether or not writing succeeded; a close failure also deletes
            // the file, so the check below reports an error.
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException ioEx) {
                    ioEx.printStackTrace();
                    if (file != null) {
                        file.delete();
                    }
                }
            }
        }
        if (null != file && file.exists()) {
            String path = file.getAbsolutePath();
            if (!TextUtils.isEmpty(path)) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_RESULT, path);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        } else {
            ToastUtils.show(DensityUtils2.getString(R.string.personcenter_bianji_baocun_wenjian_chucuo));
        }
    }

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

    /**
     * onPreExecute shows the progress dialog on the main thread, doInBackground decodes the file,
     * and onPostExecute passes the bitmap (or null) to showBitmap.
     */
    @NBSInstrumented
    private class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            return decodeImage(params);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            showBitmap(result);
        }

        @Override
        protected void onPreExecute() {
            progressDialog.setMessage(DensityUtils2.getString(R.string.personcenter_comm_downloading));
            DensityUtils2.showDialog(UserHeadImgClipActivity.this, progressDialog);

        }

        /**
         * A bounds-only decode reads the image size without loading pixels. If either side is
         * below the target the image goes to decodeScaled; otherwise it is subsampled by the
         * smaller integer ratio. e.g. 4000x3000 against a 1080x1860 target gives ratios 3 and 1,
         * so sample size 1, and isOversize is true because 12,000,000 > 1080 * screenHeight.
         */
        protected Bitmap decodeImage(String... params) {
            try {
                String imagePath = params[0];
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                NBSBitmapFactoryInstrumentation.decodeFile(imagePath, options);
                if (options.outWidth < targetWidth || options.outHeight < targetHeight) {
                    return decodeScaled(imagePath);
                } else {
                    int widthRadio = options.outWidth / targetWidth;
                    int heightRadio = options.outHeight / targetHeight;
                    // Taking the smaller ratio keeps both decoded sides at or above the target; a
                    // ratio of 0 cannot reach here because both sides already meet the target.
                    final int sampleSize = widthRadio < heightRadio ? widthRadio : heightRadio;
                    final Bitmap result = decodeSampled(imagePath, sampleSize);
                    isLargeImage = true;
                    if (options.outWidth * options.outHeight > targetWidth * screenHeight) {
                        isOversize = true;
                    } else {
                        isOversize = false;
                    }
                    if (result == null) {
                        return null;
                    }
                    return result;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * The dialog is dismissed first so it closes on both success and failure; a null result
         * shows the load-failure toast.
         */
        protected void showBitmap(Bitmap result) {
            DensityUtils2.dismissDialog(UserHeadImgClipActivity.this, progressDialog);
            if (result != null) {
                sourceBitmap = result;
                bitmapWidth = result.getWidth();
                bitmapHeight = result.getHeight();
                try {
                    // Large images are loaded from the file instead of the decoded bitmap
                    if (isLargeImage) {
                        ImageLoader.load("file://" + imagePath).into(clipImageView);
                    } else {
                        clipImageView.setImageBitmap(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(DensityUtils2.getString(R.string.personcenter_jiazia__shibai));
                }
            } else {
                ToastUtils.show(DensityUtils2.getString(R.string.personcenter_jiazia__shibai));
            }
        }

        /**
         * Starts at the given sample size, clamped to at least 1, and adds 1 after each
         * OutOfMemoryError, so 1 then 2 then 3 and so on until a decode succeeds. A null decode or
         * any other exception ends the loop and returns null.
         */
        private Bitmap decodeSampled(String path, int sampleSize) {
            if (sampleSize < 1) {
                sampleSize = 1;
            }
            Bitmap result = null;
            while (result == null) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = sampleSize;
                    result = NBSBitmapFactoryInstrumentation.decodeFile(path, options);
                    if (result == null) {
                        break;
                    }
                } catch (OutOfMemoryError e) {
                    sampleSize += 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
            return result;
        }

        /**
         * Decodes the whole file and scales it uniformly so its shorter side equals the screen
         * width; both branches reduce to screenWidth divided by that shorter side. e.g. 800x600 on
         * a 1080 px wide screen scales by 1.8 to 1440x1080; a square image takes the second
         * branch.
         */
        private Bitmap decodeScaled(String path) {
            try {
                Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(path);
                if (bitmap == null) {
                    isOversize = false;
                    return null;
                }
                final float imageWidth = bitmap.getWidth();
                final float imageHeight = bitmap.getHeight();
                // Both sides are compared with targetWidth, so the file is later shown through
                // ImageLoader only when it is at least screen-wide in both directions.
                if (imageWidth >= targetWidth && imageHeight >= targetWidth) {
                    isLargeImage = true;
                } else {
                    isLargeImage = false;
                }
                float scaleX, scaleY;
                if (imageWidth > imageHeight) {
                    scaleX = (screenWidth * imageWidth / imageHeight) / imageWidth;
                    scaleY = screenWidth / imageHeight;
                } else {
                    scaleX = screenWidth / imageWidth;
                    scaleY = (screenWidth * imageHeight / imageWidth) / imageHeight;
                }
                Matrix matrix = new Matrix();
                matrix.postScale(scaleX, scaleY);
                // Filtering is on (the last argument), so the scaled pixels are smoothed rather
                // than copied nearest-neighbour.
                Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, (int) imageWidth, (int) imageHeight, matrix, true);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap = null;
                }
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                isOversize = false;
                return null;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                isOversize = false;
                return null;
            }
        }
    }
}
