/*
 * Screen for writing a text-and-photo post, built on PublishDynamicMessageFragment. It adds a
 * photo button to the tool row and a three-column image grid under the editor, then leaves all
 * post state to a PublishContract.PublishPresenter. setPresenter must supply the presenter before
 * onActivityCreated, which builds the views, may open the gallery and then calls
 * mPresenter.start(). Text edits, image add and remove clicks and gallery results go to the
 * presenter. The presenter drives the screen back through PublishView methods such as
 * showImageGrid, showProgress and showExitDialog, and the progress and toast methods post their
 * work to the UI thread through mActivity.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.module.cheyou.CheyouPublishGalleryActivity;
import com.drarono.autoeasy.module.news.contract.PublishContract;
import com.drarono.autoeasy.module.news.adapter.PhotoAddAdapter;
import com.drarono.autoeasy.module.news.adapter.SelectedPhotoAdapter;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.DialogUtil;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.utils.accounts.AppPreferences;
import com.drarono.autoeasy.widget.ChooseDialog;
import com.drarono.autoeasy.widget.EasyProgressDialog;
import com.drarono.autoeasy.widget.NoScrollGridView;
import com.drarono.autoeasy.widget.merge.MergeAdapter;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PublishCommonDynamicMessageFragment extends PublishDynamicMessageFragment implements PublishContract.PublishView, PhotoAddAdapter.OnPhotoAddListener, SelectedPhotoAdapter.OnSelectedPhotoListener {

    /**
     * Holds bit flags passed to newInstance; only bit 1 is read, and it opens the gallery as soon
     * as the screen is built.
     */
    private static final String ARG_OPEN_FLAG = "extra_open_flag";
    private ImageView mAddImageView;
    private NoScrollGridView mImageGrid;

    /**
     * Assigned through setPresenter and bindPresenter; it must be non-null by onActivityCreated,
     * which calls start() on it.
     */
    private PublishContract.PublishPresenter mPresenter;
    /**
     * Created the first time showExitDialog runs and reused after that, listener included.
     */
    private ChooseDialog mExitDialog;

    @Override
    public void setPresenter(BasePresenter presenter) {
        bindPresenter((PublishContract.PublishPresenter) presenter);
    }

    public static PublishCommonDynamicMessageFragment newInstance(int openFlag) {
        Bundle args = new Bundle();
        args.putInt(ARG_OPEN_FLAG, openFlag);
        PublishCommonDynamicMessageFragment fragment = new PublishCommonDynamicMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Limits the post to 5000 characters; the hint text comes from AppPreferences.
        mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5000)});
        mEtContent.setHint(AppPreferences.getPublishHint());

        mAddImageView = new ImageView(mActivity);
        mAddImageView.setImageResource(R.drawable.publish_photo_btn);
        mAddImageView.setOnClickListener(this);
        // Index 0 puts the photo button ahead of any icons already in the tool row.
        addToolView(mAddImageView, 0);

        // Both values are dp converted to px. At density 3 the grid margin is 30 px on each side
        // and the cell spacing is 15 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                ResourceUtils.getDisplayMetrics());
        int gridSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                ResourceUtils.getDisplayMetrics());
        mImageGrid = new NoScrollGridView(mActivity);
        mImageGrid.setNumColumns(3);
        mImageGrid.setHorizontalSpacing(gridSpacing);
        mImageGrid.setVerticalSpacing(gridSpacing);
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.setMargins(padding, padding, padding, padding);
        mImageGrid.setLayoutParams(contentParams);
        addContentView(mImageGrid);

        // The gallery may open before mPresenter.start() runs, so any selection comes back through
        // onActivityResult after start.
        openGalleryIfFlagged();

        mPresenter.start();
    }

    private void openGalleryIfFlagged() {
        int openFlag = getArguments().getInt(ARG_OPEN_FLAG, 0);
        if (openFlag != 0) {
            // Example: openFlag 3 gives 3 & 1 = 1 and opens the gallery, while openFlag 2 gives 0
            // and does nothing.
            if ((openFlag & 1) == 1) {
                // Opens with no preselected images and a count of 9, the same count at which
                // showImageGrid stops showing the add tile.
                CheyouPublishGalleryActivity.start(this, null, 9);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 592 is handled; any other result reaches only the superclass.
            case 592:
                onGalleryResult(resultCode, data);
                break;
            default:
                break;
        }
    }


    private void onGalleryResult(int resultCode, Intent data) {
        // A cancelled pick or an empty selection leaves the presenter's images unchanged.
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<String> selected = data.getStringArrayListExtra("arg_selected_list");
            if (!CollectionUtils.isEmpty((Collection) selected)) {
                mPresenter.onImagesSelected(selected);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the photo button is handled here; the base class binds the emoji icon separately
        // with @OnClick.
        if (v == mAddImageView) {
            mPresenter.onAddImageClick();
        }
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    public void bindPresenter(PublishContract.PublishPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void openGallery(List<String> selected) {
        CheyouPublishGalleryActivity.start(this, selected, 9);
    }

    @Override
    public void showImageGrid(List<String> imageList) {
        // An empty list gets a bare adapter with no listener, so the grid shows nothing.
        if (CollectionUtils.isEmpty((Collection) imageList)) {
            SelectedPhotoAdapter adapter = new SelectedPhotoAdapter();
            mImageGrid.setAdapter(adapter);
        } else {
            SelectedPhotoAdapter selectedAdapter = new SelectedPhotoAdapter();
            selectedAdapter.setList(imageList);
            selectedAdapter.setOnSelectedPhotoListener(this);
            // Example: with 4 images the grid shows 4 photo cells plus an add tile, both wired to
            // this fragment. With 9 or more images only the selected photos are shown.
            if (imageList.size() < 9) {

                PhotoAddAdapter addAdapter = new PhotoAddAdapter();
                addAdapter.setOnPhotoAddListener(this);
                MergeAdapter adapter = new MergeAdapter();
                adapter.addAdapter(selectedAdapter);
                adapter.addAdapter(addAdapter);
                mImageGrid.setAdapter(adapter);
            } else {
                mImageGrid.setAdapter(selectedAdapter);
            }
        }
    }

    @Override
    public void setContent(String text) {
        mEtContent.setText(text);
    }

    @Override
    public void showExitDialog() {
        if (mExitDialog == null) {
            // The dialog shows two strings from resources. Its listener is attached once together
            // with the dialog.
            mExitDialog = new ChooseDialog(mActivity, ResourceUtils.getString(R.string.yc_cheyou_cancel_publish), ResourceUtils.getString(R.string.yc_base_cancel_confirm));
            mExitDialog.setChooseOnClickListener(new ChooseDialog.OnChooseOnClickListener() {
                @Override
                public void onChooseOnClick(int index, Dialog dialog) {
                    // Choice 0 saves a draft through the presenter before closing, and any other
                    // choice closes without saving. Both dismiss the dialog before the activity
                    // finishes.
                    switch (index) {
                        case 0:
                            //keepDraft
                            mPresenter.keepDraft();
                            DialogUtil.dismiss(dialog);
                            mActivity.finish();
                            break;
                        case 1:
                        default:
                            DialogUtil.dismiss(dialog);
                            mActivity.finish();
                            break;
                    }
                }
            });
        }
        DialogUtil.show(mExitDialog);
    }

    @Override
    public void showProgress() {
        if (mActivity != null) {
            // Posted through runOnUiThread so the presenter may call from any thread; nothing
            // happens once mActivity is null.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EasyProgressDialog.showProgress(mActivity, ResourceUtils.getString(R.string.yc_approve));
                }
            });
        }
    }

    @Override
    public void hideProgress() {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EasyProgressDialog.dismiss(mActivity);
                }
            });
        }
    }

    @Override
    public void showSuccessToast() {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(R.string.yc_cheyou_submit_success);
                }
            });
        }

    }

    @Override
    public void showErrorToast(final String errMsg) {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Example: errMsg "timeout" shows "timeout", a line break, then the failure
                    // string; a null or empty errMsg shows the failure string alone.
                    ToastUtil.show(StringUtils.isEmpty(errMsg) ? ResourceUtils.getString(R.string.yc_cheyou_submit_failed) : errMsg + "\n" + ResourceUtils.getString(R.string.yc_cheyou_submit_failed));
                }
            });
        }
    }

    @Override
    public void closeActivity() {
        mActivity.finish();
    }

    @Override
    public void showEmptyContentToast() {
        ToastUtil.show(R.string.yc_cheyou_no_content);
    }

    @Override
    public void onImageRemoved(int index) {
        mPresenter.removeImage(index);
    }

    @Override
    public void onAddImageClicked() {
        mPresenter.onAddImageClick();
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        // Android calls afterTextChanged after onTextChanged, so the base class has already
        // recoloured mentions; toString passes only the plain text to the presenter.
        mPresenter.onContentChanged(s.toString());
    }
}
