package com.ralvadex.clues.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.app.Activity;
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
import com.ralvadex.clues.widget.CluesCityItemView;
import com.ralvadex.clues.widget.CluesCommitItemView;
import com.ralvadex.clues.widget.CluesCommitTipsItemView;
import com.ralvadex.clues.widget.CluesInfoItemView;
import com.ralvadex.clues.widget.CluesNameItemView;
import com.ralvadex.clues.widget.CluesPhoneItemView;
import com.ralvadex.clues.widget.DraroNoHuiDealerContent;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.clues.R;

public class PriceAskAdvertiserActivity_ViewBinding<T extends PriceAskAdvertiserActivity> implements Unbinder {
    protected T target;
    private View viewCluesIvClose;

    @UiThread
    public PriceAskAdvertiserActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mLoadingConent = Utils.findRequiredViewAsType(source, R.id.clue_fl_loading_content, "field 'mLoadingConent'", FrameLayout.class);
        target.mCluesInfoItemView = Utils.findRequiredViewAsType(source, R.id.clues_ci_info, "field 'mCluesInfoItemView'", CluesInfoItemView.class);
        target.mCluesNameItemView = Utils.findRequiredViewAsType(source, R.id.clues_name, "field 'mCluesNameItemView'", CluesNameItemView.class);
        target.mCluesCityItemView = Utils.findRequiredViewAsType(source, R.id.clues_city, "field 'mCluesCityItemView'", CluesCityItemView.class);
        target.mCluesPhoneItemView = Utils.findRequiredViewAsType(source, R.id.clues_phone, "field 'mCluesPhoneItemView'", CluesPhoneItemView.class);
        target.mCluesCommitItemView = Utils.findRequiredViewAsType(source, R.id.clues_commit, "field 'mCluesCommitItemView'", CluesCommitItemView.class);
        target.mCluesCommitTipsItemView = Utils.findRequiredViewAsType(source, R.id.clues_commit_tips, "field 'mCluesCommitTipsItemView'", CluesCommitTipsItemView.class);
        target.draroNoHuiDealerContent = Utils.findRequiredViewAsType(source, R.id.drarono_dealer_content, "field 'draroNoHuiDealerContent'", DraroNoHuiDealerContent.class);
        target.cluesLlRoot = Utils.findRequiredViewAsType(source, R.id.clues_ll_root, "field 'cluesLlRoot'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.clues_iv_close, "method 'close'");
        viewCluesIvClose = view;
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

        target.mLoadingConent = null;
        target.mCluesInfoItemView = null;
        target.mCluesNameItemView = null;
        target.mCluesCityItemView = null;
        target.mCluesPhoneItemView = null;
        target.mCluesCommitItemView = null;
        target.mCluesCommitTipsItemView = null;
        target.draroNoHuiDealerContent = null;
        target.cluesLlRoot = null;

        viewCluesIvClose.setOnClickListener(null);
        viewCluesIvClose = null;

        this.target = null;
    }
}
