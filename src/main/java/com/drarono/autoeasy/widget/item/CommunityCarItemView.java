/*
 * Forum row with a follow button. Binding an AllForumItem fills the name, member and post counts,
 * logo and shortcut label, and sets the button from the item's followed flag. A tap on the button
 * requires login, then shows the pending state and sends a join request carrying the current
 * follow state. On status 1 the response callback flips mFollowType and the item's followed flag,
 * redraws the button, and reports the change to analytics, ForumFollowTracker and the EventBus.
 * Any other outcome redraws the button from the unchanged state.
 */
package com.drarono.autoeasy.widget.item;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouForumhomeController;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.tool.ForumFollowTracker;
import com.drarono.autoeasy.widget.AttentionView;
import com.drarono.autoeasy.widget.BaseItemView;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.datebase.model.AllForumItem;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

@NBSInstrumented
public class CommunityCarItemView extends BaseItemView<AllForumItem>{
    /**
     * Only ever holds HAS_FOCUS or NOT_FOCUS; FOCUSING is drawn but never stored, so an error can
     * redraw the button from this field.
     */
    private int mFollowType;
    public static final int HAS_FOCUS = 1;
    public static final int NOT_FOCUS = 0;
    public static final int FOCUSING = -1;// 点击关注之后，关注按钮状态

    public LinearLayout mHeader;
    public TextView mForumName;
    public TextView mForumFollowers;
    public TextView mForumPosts;
    public ImageView mLogo;
    public RelativeLayout mBody;
    public TextView mHeaderName;
    public AttentionView mButton_focus;
    public TextView txt_selected;
    private AllForumItem mAllForumItem;

    public CommunityCarItemView(Context context) {
        super(context);
    }

    public CommunityCarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.view_community_car_item;
    }

    @Override
    public BaseItemView<AllForumItem> newView(Context context) {
        return new CommunityCarItemView(context);
    }

    @Override
    protected void setData(AllForumItem data, int position) {
        if (data != null) {
            mAllForumItem = data;
            mForumName.setText(mAllForumItem.getForumName());
            mForumFollowers.setText("车友:" + ResourceUtils.formatCount(mAllForumItem.joinCount));
            mForumPosts.setText("帖子:" + ResourceUtils.formatCount(mAllForumItem.getTopicCount()));
            ImageLoader2.getInstance().displayImage(mAllForumItem.getLogo(), mLogo);
            // Shown only for items whose shortcut flag is set and hidden otherwise, so an earlier
            // item's label does not linger.
            txt_selected.setVisibility(mAllForumItem.shortcut ? View.VISIBLE : View.GONE);

            // Rebuilt from the model on every bind, so a pending look left by an earlier item is
            // replaced.
            if (mAllForumItem.followed) {
                mFollowType = HAS_FOCUS;
            } else {
                mFollowType = NOT_FOCUS;
            }
            processFocusState(mFollowType);
        }
    }

    @Override
    protected void findViews() {
        mHeader = (LinearLayout) findViewById(R.id.ll_community_item_header);
        mBody = (RelativeLayout) findViewById(R.id.ll_community_item_body);
        mHeaderName = (TextView) findViewById(R.id.tv_community_item_headername);
        mForumName = (TextView) findViewById(R.id.tv_community_item_forumName);
        mForumFollowers = (TextView) findViewById(R.id.tv_community_item_follower);
        mForumPosts = (TextView) findViewById(R.id.tv_community_item_post);
        mLogo = (ImageView) findViewById(R.id.img_community_item_logo);
        txt_selected = (TextView) findViewById(R.id.txt_selected);
        mButton_focus = (AttentionView) findViewById(R.id.btn_community_item_focus);
        // This view is the listener, so button taps arrive in onClick below.
        mButton_focus.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The base handling runs for every tap before the follow check.
        super.onClick(v);
        if (v == mButton_focus) {
            // Without login the login screen opens and no request is sent; the button keeps its
            // current look.
            if(!ResourceUtils.isLogin()){
                LoginActivity.builder().build().start((Activity)getContext());
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // The pending look is drawn first; mFollowType is still the pre-tap state, which
            // doCocus uses to pick the request flag.
            processFocusState(FOCUSING);
            doCocus(mFollowType);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 处理关注按钮的状态
     */
    private void processFocusState(int state) {
        // Maps HAS_FOCUS to 1, NOT_FOCUS to 0 and FOCUSING to 2; any other value falls back to 0.
        int focus = 0;
        switch (state) {
            case HAS_FOCUS:
                focus = 1;
                break;
            case NOT_FOCUS:
                focus = 0;
                break;

            case FOCUSING:
                focus = 2;
                break;
        }
        mButton_focus.setState(12,focus);
    }

    /**
     * 关注操作
     */
    public void doCocus(int type) {
        // Nothing is sent before the first setData, or for a type other than the two below, such
        // as FOCUSING.
        if (mAllForumItem != null) {
            switch (type) {
                case NOT_FOCUS:
                    // The flag is the current state, not the target: "0" while not following and
                    // "1" while following.
                    CheyouForumhomeController.postJoin(new PostJoinCallBack(), mAllForumItem.getForumId() + "", "0");
                    break;

                case HAS_FOCUS:
                    CheyouForumhomeController.postJoin(new PostJoinCallBack(), mAllForumItem.getForumId() + "", "1");
                    break;
            }
        }
    }

    /**
     * Reads mFollowType and mAllForumItem when the response arrives, so it acts on whatever item
     * is bound at that moment.
     */
    private class PostJoinCallBack extends NetCallback<HashMap<String, Integer>> {
        @Override
        public void onError(Throwable ex) {
            super.onError(ex);
            // Redrawing from the unchanged mFollowType replaces the pending look drawn by onClick.
            processFocusState(mFollowType);
        }

        @Override
        public void onSuccess(HashMap<String, Integer> json) {
            // Only status 1 counts as success; for example NOT_FOCUS becomes HAS_FOCUS and
            // followed becomes true.
            if (json.get("status") == 1) {
                if (mFollowType == NOT_FOCUS) {// 已关注
                    mFollowType = HAS_FOCUS;
                    mAllForumItem.followed = true;
                } else if (mFollowType == HAS_FOCUS) {// 未关注
                    mFollowType = NOT_FOCUS;
                    mAllForumItem.followed = false;
                }

                processFocusState(mFollowType);
                onJoinForumEvent(mAllForumItem.getForumId(), mAllForumItem.followed);
                try {
                    // The tracker call and the EventBus call sit in separate try blocks, so an
                    // exception in one neither stops the other nor escapes the callback.
                    ForumFollowTracker.getInstance().onFollowChanged(mFollowType == HAS_FOCUS, String.valueOf(mAllForumItem.getForumId()),
                            mAllForumItem.forumName, mAllForumItem.getLogo());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    EventBus.getDefault().post(new CheyouEvent.JoinForumEvent(mFollowType == HAS_FOCUS, mAllForumItem.getForumId(), null, mAllForumItem));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Any other status restores the button to the unchanged state.
                processFocusState(mFollowType);
            }
        }
    }

    /**
     * Sends source 7 and acty 14 for a join or 13 for a leave, keyed by the forum id.
     */
    public void onJoinForumEvent(int forumId, boolean isJoin) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("communityid", forumId);
        map.put("source", 7);
        map.put("acty", isJoin ? 14 : 13);
        AnalyticsTracker.trackEvent("community_community_interest", map);
    }
}
