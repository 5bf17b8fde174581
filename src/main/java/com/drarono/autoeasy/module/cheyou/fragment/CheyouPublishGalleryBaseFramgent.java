/*
 * Hosts a photo grid and a confirm button, and leaves the adapter, the button's visibility, item
 * and confirm handling, and camera results to subclasses. Once the activity is created,
 * initGridView wires the grid and the button back to this fragment: grid taps go to
 * onGalleryItemSelected and the confirm button goes to onConfirmClick. openCamera stores the
 * target file in photoPath and photoUri and then launches a capture request. onActivityResult
 * sends that request's reply to onCaptureResult, where a subclass reads the shared photoUri.
 */
package com.drarono.autoeasy.module.cheyou.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.config.AppConfig2;
import com.drarono.autoeasy.tool.BitmapLoader;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

@NBSInstrumented
public abstract class CheyouPublishGalleryBaseFramgent extends BaseFragment implements AdapterView.OnItemClickListener {

    public static final String TAG = CheyouPublishGalleryBaseFramgent.class.getSimpleName();

    /**
     * Request code used by openCamera; onActivityResult forwards only replies that carry it to
     * onCaptureResult.
     */
    public static final int REQUEST_CODE_CAMERA = 1002;
    private static final int MAX_SELECT_COUNT = 9;


    public static final String ARG_SELECTED_LIST = "arg_selected_list";
    public static final String ARG_GALLERY_PATH = "arg_gallery_path";
    /**
     * Set by openCamera to the capture target before the camera starts, so that subclasses can
     * read it back in onCaptureResult.
     */
    protected Uri photoUri;
    protected String photoPath;
    protected GridView gridView;
    protected Button confirmButton;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_info_gallery, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initGridView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Keep the gallery in portrait orientation
        Configuration portraitConfig = new Configuration(newConfig);
        // The change is made on a copy, and setTo then writes it back into newConfig itself, so
        // the superclass sees portrait whatever the device reports.
        portraitConfig.orientation = Configuration.ORIENTATION_PORTRAIT;
        newConfig.setTo(portraitConfig);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Runs from onActivityCreated, after the view exists, because findViewById resolves against
     * the inflated layout; overriding subclasses call super first so that gridView and
     * confirmButton are set.
     */
    protected void initGridView() {
        gridView = (GridView) findViewById(R.id.grid_view);
        ResourceUtils.showEmptyView(gridView, getString(R.string.no_picture));
        gridView.setOnItemClickListener(this);
        // The two true flags pause image loading while the grid is scrolled and while it flings,
        // and loading resumes when scrolling stops.
        gridView.setOnScrollListener(new PauseOnScrollListener(ImageLoader2.getInstance().getImageLoader(), true, true) {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                super.onScrollStateChanged(view, scrollState);
                // On a touch-driven scroll the currently focused view loses focus; super is still
                // called, so the pausing behaviour is kept.
                if (SCROLL_STATE_TOUCH_SCROLL == scrollState) {
                    View focusedView = mActivity.getCurrentFocus();
                    if (null != focusedView) {
                        focusedView.clearFocus();
                    }
                }
            }
        });
        // createAdapter is called once here, so a subclass must be able to build its adapter by
        // the time onActivityCreated runs.
        gridView.setAdapter(createAdapter());
        confirmButton = (Button) findViewById(R.id.button_confirm);
        confirmButton.setVisibility(getButtonVisibility());
        // Clicks come back to this fragment's onClick, which sends the confirm button's id on to
        // onConfirmClick.
        confirmButton.setOnClickListener(this);
    }

    public abstract int getButtonVisibility();

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // BaseFragment handles the click first; after that only the confirm button's id is
        // dispatched, and other ids fall through.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.button_confirm:
                onConfirmClick(view);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public abstract ListAdapter createAdapter();

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The trace enter and exit calls bracket the subclass handler, so every grid tap is
        // recorded around onGalleryItemSelected.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        onGalleryItemSelected(parent, view, position, id);
        NBSEventTraceEngine.onItemClickExit();
    }

    public abstract void onConfirmClick(View view);

    public abstract void onGalleryItemSelected(AdapterView<?> parent, View view, int position, long id);


    protected void openCamera() {
        BitmapLoader.prepareCapture(mActivity);
        // The target file is the camera directory plus a name formatted from the current time, to
        // the second, with a .jpg suffix.
        photoPath = AppConfig2.cameraDir + File.separator + DateFormat
                .format("yyyyMMdd_kkmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        File thumbnailsDirectory = new File(photoPath).getParentFile();

        // If the parent directory is missing and cannot be created, a toast is shown and the
        // camera is not launched; photoPath stays set, but photoUri keeps its earlier value.
        if (!thumbnailsDirectory.exists()) {
            if (!thumbnailsDirectory.mkdirs()) {
                ToastUtil.show("内存空间不足 无法创建缓存目录！");
                return;
            }
        }

        photoUri = Uri.fromFile(new File(photoPath));

        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT asks the camera app to write the full image to photoUri, which is why
            // the subclass gets the file location from photoUri rather than from the result
            // intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            intent.putExtra("return-data", true);
            // The camera launches only when some activity can handle the capture intent; otherwise
            // a toast is shown and nothing starts.
            if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
            } else {
                ToastUtil.show("没有相机功能");
            }
        } catch (ActivityNotFoundException e) {
            // Thrown if no activity takes the intent at launch; the error is only printed and no
            // result follows.
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are handled only by the superclass call above.
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                onCaptureResult(resultCode);
                break;
        }
    }

    /**
     * Receives every camera reply, including cancelled ones, with only the result code; the file
     * location is read from photoUri.
     */
    protected abstract void onCaptureResult(int resultCode);
}
