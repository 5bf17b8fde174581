/*
 * Reuses the dynamic-message publish screen to share an existing item. It caps the text at 500
 * characters, shows a hint from preferences, places a media card in the content frame and forwards
 * every text change to the presenter. A discard dialog lets the user leave with or without saving
 * a draft. Progress, toasts and errors are posted through runOnUiThread, so the presenter may
 * report them from any thread. setPresenter must run before onActivityCreated and before the first
 * text change, because both dereference the presenter.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;

import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.model.GeneralModel;
import com.drarono.autoeasy.module.news.contract.PublishShareDynamicContract;
import com.drarono.autoeasy.module.news.view.ycmediaitemview.initem.YCMediaInForWordItemView;
import com.drarono.autoeasy.tool.DialogUtil;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.utils.accounts.AppPreferences;
import com.drarono.autoeasy.widget.ChooseDialog;
import com.drarono.autoeasy.widget.EasyProgressDialog;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class PublishShareDynamicMessageFragment extends PublishDynamicMessageFragment implements PublishShareDynamicContract.View {
    private PublishShareDynamicContract.Presenter presenter;
    /**
     * Created on first use and then reused, so its listener is attached only once.
     */
    private ChooseDialog chooseDialog;

    @Override
    public void setPresenter(BasePresenter presenter) {
        attachPresenter(((PublishShareDynamicContract.Presenter) presenter));
    }

    public static PublishShareDynamicMessageFragment newInstance() {
        Bundle args = new Bundle();
        PublishShareDynamicMessageFragment fragment = new PublishShareDynamicMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The length filter cuts typed or pasted text at 500 characters.
        mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        mEtContent.setHint(AppPreferences.getPublishHint());
        // Runs after the filter and hint are set, so content the presenter pushes goes into an
        // already configured field.
        presenter.start();
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    public void attachPresenter(PublishShareDynamicContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void addMediaItem(@NonNull GeneralModel generalModel, int id) {
        // Each call builds a new card and adds it to the frame, so several calls stack cards on
        // top of each other.
        YCMediaInForWordItemView mediaInForWordItemView = new YCMediaInForWordItemView(mActivity, 1006, false);
        mediaInForWordItemView.setData(generalModel, id);
        mediaInForWordItemView.setBackgroundColor(SkinManager.getInstance().getColor(2131624491));
        mFlContent.addView(mediaInForWordItemView);
    }

    @Override
    public void showContent(String content) {
        mEtContent.setText(content);
    }

    @Override
    public void showDiscardDialog() {
        if (chooseDialog == null) {
            chooseDialog = new ChooseDialog(mActivity, ResourceUtils.getString(2131363378), ResourceUtils.getString(2131363070));
            chooseDialog.setChooseOnClickListener(new ChooseDialog.OnChooseOnClickListener() {
                @Override
                public void onChooseOnClick(int which, Dialog dialog) {
                    // Choice 0 saves a draft before leaving. Any other choice leaves without
                    // saving. Both paths dismiss the dialog before finishing the activity.
                    switch (which) {
                        case 0:
                            presenter.saveDraft();
                            DialogUtil.dismiss(dialog);
                            mActivity.finish();
                            break;
                        default:
                            DialogUtil.dismiss(dialog);
                            mActivity.finish();
                            break;
                    }
                }
            });
        }
        DialogUtil.show(chooseDialog);
    }

    @Override
    public void showProgress() {
        // A detached fragment has no activity, so nothing is posted in that case.
        if (null != mActivity) {
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    EasyProgressDialog.showProgress(mActivity, ResourceUtils.getString(2131363670));
                }
            });
        }
    }

    @Override
    public void hideProgress() {
        if (null != mActivity) {
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    EasyProgressDialog.dismiss(mActivity);
                }
            });
        }
    }

    @Override
    public void showToast() {
        if (null != mActivity) {
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    ToastUtil.show(2131363672);
                }
            });
        }
    }

    @Override
    public void showErrorToast(final String errorMsg) {
        if (null != mActivity) {
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    // With errorMsg "timeout" the toast reads "timeout", a newline, then the fixed
                    // failure text. A null or empty errorMsg shows only the fixed text.
                    ToastUtil.show(!TextUtils.isEmpty(errorMsg) ? errorMsg + "\n" + ResourceUtils.getString(2131363671) : ResourceUtils.getString(2131363671));
                }
            });
        }
    }

    @Override
    public void closeActivity() {
        mActivity.finish();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The parent handles the edit first. The presenter then receives the whole current text,
        // not just the changed part.
        super.afterTextChanged(s);
        presenter.onContentChanged(s.toString());
    }
}
