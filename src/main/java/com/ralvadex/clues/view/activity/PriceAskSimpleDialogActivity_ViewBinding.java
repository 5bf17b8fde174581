package com.ralvadex.clues.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ralvadex.clues.view.dialog.VerificationCodeDialog;
import com.ralvadex.clues.widget.CluesCommitItemView;
import com.ralvadex.clues.widget.CluesCommitTipsItemView;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.clues.R;

public class PriceAskSimpleDialogActivity_ViewBinding<T extends PriceAskSimpleDialogActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PriceAskSimpleDialogActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.cluesEdittextMobile = Utils.findRequiredViewAsType(source, R.id.clues_edittext_mobile, "field 'cluesEdittextMobile'", EditText.class);
        target.cluesIvPhoneClose = Utils.findRequiredViewAsType(source, R.id.clues_iv_phone_close, "field 'cluesIvPhoneClose'", ImageView.class);
        target.clueTvClickChange = Utils.findRequiredViewAsType(source, R.id.clues_tv_click_change, "field 'clueTvClickChange'", TextView.class);
        target.cluesRlPhone = Utils.findRequiredViewAsType(source, R.id.clues_rl_phone, "field 'cluesRlPhone'", RelativeLayout.class);
        target.mCluesCommitItemView = Utils.findRequiredViewAsType(source, R.id.clues_commit_item_view, "field 'mCluesCommitItemView'", CluesCommitItemView.class);
        target.mCluesCommitTipsItemView = Utils.findRequiredViewAsType(source, R.id.clues_commit_tips_item_view, "field 'mCluesCommitTipsItemView'", CluesCommitTipsItemView.class);
        target.mCluesIvAnquan = Utils.findRequiredViewAsType(source, R.id.clues_iv_anquan, "field 'mCluesIvAnquan'", ImageView.class);
        target.mImageviewCarIamge = Utils.findRequiredViewAsType(source, R.id.imageview_car_iamge, "field 'mImageviewCarIamge'", ImageView.class);
        target.mTextviewCarName = Utils.findRequiredViewAsType(source, R.id.textview_car_name, "field 'mTextviewCarName'", TextView.class);
        target.cluesRlRoot = Utils.findRequiredView(source, R.id.clues_rl_root, "field 'cluesRlRoot'");
        target.cluesIamgeviewClose = Utils.findRequiredViewAsType(source, R.id.clues_iamgeview_close, "field 'cluesIamgeviewClose'", ImageView.class);
        target.cluesLlContent = Utils.findRequiredViewAsType(source, R.id.clues_ll_content, "field 'cluesLlContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cluesEdittextMobile = null;
        target.cluesIvPhoneClose = null;
        target.clueTvClickChange = null;
        target.cluesRlPhone = null;
        target.mCluesCommitItemView = null;
        target.mCluesCommitTipsItemView = null;
        target.mCluesIvAnquan = null;
        target.mImageviewCarIamge = null;
        target.mTextviewCarName = null;
        target.cluesRlRoot = null;
        target.cluesIamgeviewClose = null;
        target.cluesLlContent = null;


        this.target = null;
    }
}
