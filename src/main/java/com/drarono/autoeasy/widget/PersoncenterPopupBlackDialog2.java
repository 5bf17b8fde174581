/*
 * Shows a full-width dialog anchored to the bottom of the screen, with action buttons for another
 * user's profile. onPopupEvent stores a UserMsg, and setState uses its defriendType to set the
 * first button's text and to show or hide the unfollow button. Each action forwards to the
 * BlackDialogBack callback and then dismisses the dialog. isMe can hide the first button.
 */
package com.drarono.autoeasy.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class PersoncenterPopupBlackDialog2 extends Dialog implements View.OnClickListener {
    private BlackDialogBack mCallBack;
    private TextView mBlackBtn, mCancelFocusBtn, mCancelBtn;
    private TextView mTvRecommendToFriend;//推荐给好友
    /**
     * Derived in setState and passed to onBlack, so the caller learns the state that was shown
     * when the button was tapped.
     */
    private boolean mIsBlack = false;
    private UserMsg mUserMsg;

    public PersoncenterPopupBlackDialog2(@NonNull Context context) {
        super(context, R.style.NLAlertDialog);
        setContentView(R.layout.dialog_black_operation2); // 自定义需要显示的View

        final Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is set to the full screen width in pixels, and gravity pins the window to the
        // bottom.
        lp.width = AutoEasyApplication.getDisplayMetrics2().widthPixels;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        mBlackBtn = (TextView) findViewById(R.id.tv_black);
        mCancelFocusBtn = (TextView) findViewById(R.id.tv_cancel_follow);
        mCancelBtn = (TextView) findViewById(R.id.tv_cancel);
        mTvRecommendToFriend = (TextView) findViewById(R.id.tv_recommend_to_friend);

        mTvRecommendToFriend.setOnClickListener(this);
        mBlackBtn.setOnClickListener(this);
        mCancelFocusBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);

        if (mUserMsg != null) {//因为这时候可能数据没有数据的啊
            setState(mUserMsg);
        }
    }

    /**
     * Passing true hides the first button, and false shows it again.
     */
    public void isMe(boolean isMe) {
        mBlackBtn.setVisibility(isMe ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Without a callback every tap is ignored, cancel included, and the dialog stays open.
        if (mCallBack == null) return;

        if (v == mBlackBtn) {
            mCallBack.onBlack(mIsBlack);
            dismiss();
        } else if (v == mCancelFocusBtn) {
            // Always passes true.
            mCallBack.onCancelFocus(true);
            dismiss();
        } else if (v == mCancelBtn) {
            dismiss();
        } else if (v == mTvRecommendToFriend) {
            mCallBack.onRecommend();
            dismiss();
        }
    }

    /**
     * A null message is ignored and the previous state kept; otherwise the buttons are updated and
     * the dialog is refreshed.
     */
    public void onPopupEvent(UserMsg userMsg) {
        if (userMsg == null) return;
        mUserMsg = userMsg;
        if (mBlackBtn != null) {
            setState(mUserMsg);
        }
        ResourceUtils.refreshDialog(PersoncenterPopupBlackDialog2.this);
    }

    private void setState(UserMsg userMsg) {
        // Any nonzero defriendType counts as blocked, which hides the unfollow button and swaps
        // the first button's text.
        mIsBlack = userMsg.defriendType != 0;
        if (mIsBlack) {
            mCancelFocusBtn.setVisibility(View.GONE);
            mBlackBtn.setText(R.string.blacklist_removeblack);
        } else {
            mCancelFocusBtn.setVisibility(View.VISIBLE);
            mBlackBtn.setText(R.string.blacklist_black);
        }
    }

    public void setCallBack(BlackDialogBack callBack) {
        this.mCallBack = callBack;
    }


    public interface BlackDialogBack {

        void onCancelFocus(boolean isFollow);

        void onBlack(boolean isDefriend);

        void onRecommend();
    }
}
