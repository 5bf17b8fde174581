package com.ralvadex.clues.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.ralvadex.clues.view.dialog.VerificationCodeDialog;
import com.ralvadex.clues.widget.CluesCityItemView;
import com.ralvadex.clues.widget.CluesCodeItemView;
import com.ralvadex.clues.widget.CluesCommitItemView;
import com.ralvadex.clues.widget.CluesCommitTipsItemView;
import com.ralvadex.clues.widget.CluesNameItemView;
import com.ralvadex.clues.widget.CluesPhoneItemView;
import com.ralvadex.clues.widget.DraroNoHuiDealerContent;
import com.ralvadex.libcommon.widgets.loading.Loading;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.clues.R;

public class PriceLoanDraroNoHuiActivity_ViewBinding<T extends PriceLoanDraroNoHuiActivity> implements Unbinder {
    protected T target;
    private View viewTitleBackIv;

    @UiThread
    public PriceLoanDraroNoHuiActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.cluesLlRoot = Utils.findRequiredViewAsType(source, R.id.cluesy_ych_root, "field 'cluesLlRoot'", LinearLayout.class);
        target.mCluesCityItemView = Utils.findRequiredViewAsType(source, R.id.view_city, "field 'mCluesCityItemView'", CluesCityItemView.class);
        target.mCluesCodeItemView = Utils.findRequiredViewAsType(source, R.id.view_verify_code, "field 'mCluesCodeItemView'", CluesCodeItemView.class);
        target.mCluesCommitItemView = Utils.findRequiredViewAsType(source, R.id.view_commit, "field 'mCluesCommitItemView'", CluesCommitItemView.class);
        target.mCluesNameItemView = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'mCluesNameItemView'", CluesNameItemView.class);
        target.mCluesPhoneItemView = Utils.findRequiredViewAsType(source, R.id.view_phone, "field 'mCluesPhoneItemView'", CluesPhoneItemView.class);
        target.mCluesTipsView = Utils.findRequiredViewAsType(source, R.id.clues_poj_data_tips_item_view, "field 'mCluesTipsView'", CluesCommitTipsItemView.class);
        target.mTextViewNewLoanTip = Utils.findRequiredViewAsType(source, R.id.text_view_new_loan_tip, "field 'mTextViewNewLoanTip'", TextView.class);
        target.mTextViewRebate = Utils.findRequiredViewAsType(source, R.id.text_view_rebate, "field 'mTextViewRebate'", TextView.class);
        target.cluesyYixinTitle = Utils.findRequiredViewAsType(source, R.id.cluesy_yixin_title_layout, "field 'cluesyYixinTitle'", LinearLayout.class);
        target.draroNoHuiDealerContent = Utils.findRequiredViewAsType(source, R.id.ych_dealer_content, "field 'draroNoHuiDealerContent'", DraroNoHuiDealerContent.class);
        target.mTvYixinName = Utils.findRequiredViewAsType(source, R.id.tv_yixin_chedai_name, "field 'mTvYixinName'", TextView.class);
        target.mLlYixinChedai = Utils.findRequiredViewAsType(source, R.id.ll_yixin_chedai, "field 'mLlYixinChedai'", LinearLayout.class);
        target.mIvYixinLogo = Utils.findRequiredViewAsType(source, R.id.iv_yixin_chedai_logo, "field 'mIvYixinLogo'", ImageView.class);
        target.mLoadingConent = Utils.findRequiredViewAsType(source, R.id.loading_ych_content, "field 'mLoadingConent'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'close'");
        viewTitleBackIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cluesLlRoot = null;
        target.mCluesCityItemView = null;
        target.mCluesCodeItemView = null;
        target.mCluesCommitItemView = null;
        target.mCluesNameItemView = null;
        target.mCluesPhoneItemView = null;
        target.mCluesTipsView = null;
        target.mTextViewNewLoanTip = null;
        target.mTextViewRebate = null;
        target.cluesyYixinTitle = null;
        target.draroNoHuiDealerContent = null;
        target.mTvYixinName = null;
        target.mLlYixinChedai = null;
        target.mIvYixinLogo = null;
        target.mLoadingConent = null;

        viewTitleBackIv.setOnClickListener(null);
        viewTitleBackIv = null;

        this.target = null;
    }
}
