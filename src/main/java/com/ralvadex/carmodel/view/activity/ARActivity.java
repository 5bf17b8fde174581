package com.ralvadex.carmodel.view.activity;

import presenter.ARPresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ralvadex.ar.ARFragment;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.widget.ar.ARLoadingView;
import com.ralvadex.data.Eventor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The AR view of a serial: downloads the serial's AR case (a zip at url, of the given size; a
 * copy downloaded for the same upload time is used again), shows the progress, then shows the
 * case in the AR fragment. The ask-price bar opens the serial's ask-price form.
 */
public class ARActivity extends BaseCarModelActivity<ARPresenter> {

    private static final String KEY_SERIAL_ID = "serialId";
    private static final String KEY_URL = "url";
    private static final String KEY_SIZE = "size";
    private static final String KEY_UPLOAD_TIME = "uploadTime";

    FrameLayout mFlArPrecamera;
    ImageView mIvBack;
    LinearLayout mLlAskPrice;
    ARLoadingView mLoadingView;
    FrameLayout mFlArContent;

    private String serialId;
    private String url;
    private long size;
    private long uploadTime;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean destroyed;

    public static Intent newIntent(Context context, String serialId, String url, long size, long uploadTime) {
        Intent intent = new Intent(context, ARActivity.class);
        intent.putExtra(KEY_SERIAL_ID, serialId);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_SIZE, size);
        intent.putExtra(KEY_UPLOAD_TIME, uploadTime);
        return intent;
    }

    public static Intent createIntent(Context context, String serialId, String url, long size, long uploadTime) {
        return newIntent(context, serialId, url, size, uploadTime);
    }

    /**
     * Size and upload time as the API gives them; a value that is not a number counts as 0.
     */
    public static Intent createIntent(Context context, String serialId, String url, String size, String uploadTime) {
        return newIntent(context, serialId, url, parseLong(size), parseLong(uploadTime));
    }

    private static long parseLong(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public ARPresenter createPresenter() {
        return new ARPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_ar);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        serialId = intent.getStringExtra(KEY_SERIAL_ID);
        url = intent.getStringExtra(KEY_URL);
        size = intent.getLongExtra(KEY_SIZE, 0);
        uploadTime = intent.getLongExtra(KEY_UPLOAD_TIME, 0);
        mLlAskPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAskPrice();
            }
        });
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        loadCase();
    }

    public void back() {
        finish();
    }

    private void openAskPrice() {
        new EventTracker.EventBuilder().setType(Eventor.Type.CLICK).setTitle("xundijia").setRegion("ar")
                .setSerialId(serialId).setSourceModule("car_model").build().report();
        startActivity(PriceAskRouter.createPriceAskIntentDefault(this, serialId, "", "xundijia", Eventor.getPageTitle(), "ar"));
    }

    private File caseDir() {
        return new File(new File(getFilesDir(), "ar"), serialId + "_" + uploadTime);
    }

    private void loadCase() {
        final File dir = caseDir();
        if (dir.isDirectory() && dir.list() != null && dir.list().length > 0) {
            showCase(dir);
            return;
        }
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setProgress(0);
        mLoadingView.startAnimation();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(dir);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!destroyed) {
                                showCase(dir);
                            }
                        }
                    });
                } catch (final IOException e) {
                    deleteAll(dir);
                    new File(dir.getParentFile(), dir.getName() + ".zip").delete();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!destroyed) {
                                mLoadingView.stopAnimation();
                                mLoadingView.setTip("加载失败，请检查网络后重试");
                            }
                        }
                    });
                }
            }
        }, "ar-download").start();
    }

    /**
     * Downloads the zip and unpacks it into dir, reporting the progress against size.
     */
    private void download(File dir) throws IOException {
        File zip = new File(dir.getParentFile(), dir.getName() + ".zip");
        if (!dir.getParentFile().isDirectory() && !dir.getParentFile().mkdirs()) {
            throw new IOException("cannot create " + dir.getParentFile());
        }
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            throw new IOException("bad AR case url: " + url, e);
        }
        Response response = new OkHttpClient().newCall(request).execute();
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            response.close();
            throw new IOException("AR case download failed: " + response.code());
        }
        long total = size > 0 ? size : body.contentLength();
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(zip);
        try {
            byte[] buffer = new byte[8192];
            long read = 0;
            int lastPercent = -1;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                read += n;
                if (total > 0) {
                    final int percent = (int) Math.min(99, read * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!destroyed) {
                                    mLoadingView.setProgress(percent);
                                }
                            }
                        });
                    }
                }
            }
        } finally {
            out.close();
            response.close();
        }
        unzip(zip, dir);
        zip.delete();
    }

    private static void unzip(File zip, File dir) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String root = dir.getCanonicalPath() + File.separator;
        ZipInputStream in = new ZipInputStream(new java.io.FileInputStream(zip));
        try {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(dir, entry.getName());
                if (!file.getCanonicalPath().startsWith(root)) {
                    throw new IOException("bad entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(file);
                try {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            }
        } finally {
            in.close();
        }
    }

    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }

    private void showCase(File dir) {
        mLoadingView.setProgress(100);
        mLoadingView.stopAndHide();
        mFlArPrecamera.setVisibility(View.GONE);
        ARFragment fragment = new ARFragment();
        Bundle args = new Bundle();
        args.putString("ar_key", serialId);
        args.putString("ar_file", dir.getAbsolutePath());
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.carmodel_fl_ar_content, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        android.support.v4.app.Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.carmodel_fl_ar_content);
        if (fragment instanceof ARFragment && ((ARFragment) fragment).handleBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onRequestStart(String tag) {
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
    }
}
