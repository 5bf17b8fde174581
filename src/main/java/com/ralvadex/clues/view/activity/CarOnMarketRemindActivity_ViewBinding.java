package com.ralvadex.clues.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.ralvadex.clues.widget.CluesCityItemView;
import com.ralvadex.clues.widget.CluesCommitItemView;
import com.ralvadex.clues.widget.CluesCommitTipsItemView;
import com.ralvadex.clues.widget.CluesNameItemView;
import com.ralvadex.clues.widget.CluesPhoneItemView;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.clues.R;

public class CarOnMarketRemindActivity_ViewBinding<T extends CarOnMarketRemindActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CarOnMarketRemindActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.cluesLlRoot = Utils.findRequiredViewAsType(source, R.id.clues_ll_root, "field 'cluesLlRoot'", LinearLayout.class);
        target.mCluesCityItemView = Utils.findRequiredViewAsType(source, R.id.clues_source, "field 'mCluesCityItemView'", CluesCityItemView.class);
        target.mCluesCommitItemView = Utils.findRequiredViewAsType(source, R.id.clues_name, "field 'mCluesCommitItemView'", CluesCommitItemView.class);
        target.mCluesCommitTipsItemView = Utils.findRequiredViewAsType(source, R.id.clues_commit_tips, "field 'mCluesCommitTipsItemView'", CluesCommitTipsItemView.class);
        target.mCluesNameItemView = Utils.findRequiredViewAsType(source, R.id.clues_username, "field 'mCluesNameItemView'", CluesNameItemView.class);
        target.mCluesPhoneItemView = Utils.findRequiredViewAsType(source, R.id.clues_userphone, "field 'mCluesPhoneItemView'", CluesPhoneItemView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cluesLlRoot = null;
        target.mCluesCityItemView = null;
        target.mCluesCommitItemView = null;
        target.mCluesCommitTipsItemView = null;
        target.mCluesNameItemView = null;
        target.mCluesPhoneItemView = null;


        this.target = null;
    }
}
