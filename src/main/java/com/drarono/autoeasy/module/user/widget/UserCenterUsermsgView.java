/*
 * Shows the user-centre header (avatar, nickname, fans, following and gold-coin counts) and
 * forwards taps on these to a UserCenterUsermsgCallback. setData fills the avatar and name from a
 * UserMsg, or falls back to a logged-out placeholder when given null. setCounts and setGoldCount
 * fill the counters separately. Both constructors inflate the layout and then run initViews, which
 * binds the children and registers this view as their click listener. onClick routes each tap by
 * which child was hit and whether ResourceUtils reports a login, passing the held UserMsg.
 */
package com.drarono.autoeasy.module.user.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.ScaledNameView;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.autoeasy.widget.CircleImageView;

import java.text.NumberFormat;

/**
 * 用户中心 - 用户信息View
 */
@NBSInstrumented
public class UserCenterUsermsgView extends FrameLayout implements View.OnClickListener {

    private CircleImageView avatarView;
    private ScaledNameView nameView;
    private TextView fansCountView;
    private TextView attentionCountView;
    private TextView goldCountView;

    /**
     * Last non-null UserMsg passed to setData. resetToLoggedOut clears it to null, and it is what
     * every UserMsg callback method receives.
     */
    private UserMsg userMsg;
    private boolean hasUser;

    private UserCenterUsermsgCallback callBack;

    public UserCenterUsermsgView(@NonNull Context context) {
        super(context);
        init();
    }

    public UserCenterUsermsgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflating with attachToRoot true makes this view the parent, so findViewById in
        // initViews can find the children; reversing the two steps would leave every field null.
        LayoutInflater.from(getContext()).inflate(R.layout.view_user_center_user_msg, this, true);
        initViews();
    }


    public void setData(UserMsg userMsg) {
        if (userMsg == null) {
            // A null message shows the logged-out placeholder instead of keeping the previous
            // user's avatar and name on screen.
            resetToLoggedOut();
        } else {
            this.hasUser = true;
            this.userMsg = userMsg;
            nameView.setData(userMsg);
            nameView.setOnClickListener(this);
            avatarView.setData(userMsg);
        }
    }

    public void resetToLoggedOut() {
        this.hasUser = false;
        this.userMsg = null;

        // A throwaway UserMsg with userId -1 lets the name view render the login prompt through
        // its normal setData path.
        UserMsg msg = new UserMsg();
        msg.userId = -1;
        msg.nickName = "立即登录";

        avatarView.setImageResource(R.drawable.icon_notlogin);
        nameView.setData(msg);

        nameView.setOnClickListener(this);

        fansCountView.setText("粉丝 " + 0);
        attentionCountView.setText("关注 " + 0);
        goldCountView.setText(" ");
    }

    /**
     * The following counter shows attentionCount plus systemCount, so 3 and 2 give "关注 5";
     * systemCount has no counter of its own.
     */
    public void setCounts(int fansCount, int attentionCount, int systemCount) {
        fansCountView.setText("粉丝 " + fansCount);
        attentionCountView.setText("关注 " + (attentionCount + systemCount));
    }

    /**
     * Only positive values overwrite the text, so zero or a negative count leaves what was shown
     * before, such as the blank from resetToLoggedOut. Grouping follows the default locale, so
     * 12345 becomes "12,345" in an English locale.
     */
    public void setGoldCount(int goldCount) {
        if (goldCount > 0) {
            goldCountView.setText(NumberFormat.getIntegerInstance().format(goldCount) + "");
        }
    }

    public void initViews() {
        avatarView = (CircleImageView) findViewById(R.id.civ_icon_header);
        nameView = (ScaledNameView) findViewById(R.id.tv_user_name);
        nameView.setNewTextColorID(R.color.txt_level_title);

        fansCountView = (TextView) findViewById(R.id.tv_fans);
        attentionCountView = (TextView) findViewById(R.id.tv_attention);
        goldCountView = (TextView) findViewById(R.id.tv_gold_coin);

        // Every tappable child shares this one listener, and onClick tells them apart by comparing
        // view identity.
        nameView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        goldCountView.setOnClickListener(this);
        fansCountView.setOnClickListener(this);
        attentionCountView.setOnClickListener(this);
    }

    public void setCallBack(UserCenterUsermsgCallback callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls must pair up, which is why the early return below also
        // calls onClickEventExit.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (callBack == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Gold taps are handled before the login check, so they reach the callback whether or not
        // a user is logged in, with userMsg possibly null.
        if (v == goldCountView) {
            callBack.onGoldClick(userMsg);
        } else if (!ResourceUtils.isLogin()) {
            // When logged out, the area code tells which child was tapped: 1 for the avatar, 2 for
            // the name, and 0 for the fans or following counter.
            callBack.onNotLoggedInClick(v == avatarView ? 1 : v == nameView ? 2 : 0);
        } else {
            if (v == fansCountView) {
                callBack.onFansClick(userMsg);
            } else if (v == attentionCountView) {
                callBack.onAttentionClick(userMsg);
            } else if (v == avatarView || v == nameView) {
                // A single callback covers both the avatar and the name; isAvatar tells the two
                // taps apart.
                callBack.onUserClick(userMsg, v == avatarView);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public interface UserCenterUsermsgCallback {
        void onNotLoggedInClick(int area);

        void onUserClick(UserMsg userMsg, boolean isAvatar);

        void onFansClick(UserMsg userMsg);

        void onAttentionClick(UserMsg userMsg);

        void onGoldClick(UserMsg userMsg);
    }
}
