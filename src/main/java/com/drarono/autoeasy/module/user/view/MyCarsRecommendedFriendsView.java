/*
 * Shows recommended users as item views in a container. Each item shows an avatar, a name, a fan
 * count and a follow button, and an extra "more" entry is added when the list has more than eleven
 * users. setData inflates one item per user and tags it with that UserMsg. Tapping an item opens
 * the user's personal center, and tapping its follow button posts a follow request and logs an
 * event. While attached, the view is registered on the default EventBus, and onEvent uses each
 * FocusEvent to update the matching item's follow type, fan count and button in place. The tagged
 * UserMsg objects are the state shared by clicks, requests and events.
 */
package com.drarono.autoeasy.module.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouHomeController;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.module.user.MyCarsRecommendFriendsActivity;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.parsemodel.CheyouParseModel;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.widget.AttentionView;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.StringUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCarsRecommendedFriendsView extends RelativeLayout {

    private LinearLayout mRoot;
    private static final int ITEM_WIDTH = (int) (ResourceUtils.getScreenWidth() / 3.5);

    public MyCarsRecommendedFriendsView(Context context) {
        super(context);
        init(context);
    }

    public MyCarsRecommendedFriendsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyCarsRecommendedFriendsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        ResourceUtils.inflate(context, 2130969644, this, true);
        // Container for every item view; setData clears and refills it, and onEvent scans its
        // children by tag.
        mRoot = (LinearLayout) findViewById(R.id.root);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered check keeps a repeated attach from registering this view twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops FocusEvent delivery to a view that is no longer on screen,
        // and the bus stops holding a reference to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void setData(final ArrayList<UserMsg> list) {
        // A null or empty list leaves the current items in place. Otherwise the old children are
        // removed first, so a second call replaces rather than appends.
        if (!CollectionUtils.isEmpty(list)) {
            mRoot.removeAllViews();
            int size = list.size();
            List<UserMsg> items = new ArrayList<>();
            // The list is capped at eleven items. For fifteen users, eleven items are built and a
            // "more" entry follows; for exactly eleven users there is no "more" entry.
            if (size > 11) {
                items.addAll(list.subList(0, 11));
            } else {
                items.addAll(list);
            }
            for (final UserMsg item : items) {
                final View v = ResourceUtils.inflate(getContext(), 2130969645, null);
                // The item's tag is what both click listeners and onEvent use to find this user.
                v.setTag(item);
                CircleImageView iv_avatar = (CircleImageView) v.findViewById(R.id.iv_avatar);
                TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
                TextView tv_msg = (TextView) v.findViewById(R.id.tv_msg);
                AttentionView btn_attention = (AttentionView) v.findViewById(R.id.btn_concern);
                ImageLoader2.getInstance().displayImage(item.userAvatar, iv_avatar);
                if (!StringUtils.isEmpty(item.nickName)) {
                    tv_name.setText(item.nickName);
                }
                tv_msg.setText(ResourceUtils.formatCount(item.fansCount) + "用户关注");
                // Any nonzero follow type is shown as button state 1, and only zero is shown as
                // state 0.
                btn_attention.setState(9, item.followType == 0 ? 0 : 1);
                btn_attention.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        // Reads the tag of the enclosing item view v, not of the clicked button,
                        // which has no tag.
                        if (v.getTag() instanceof UserMsg) {
                            UserMsg userMsg = (UserMsg) v.getTag();
                            if (userMsg != null) {
                                // The button stays disabled until doFollow's callback re-enables
                                // it on success or error, so a second request cannot start while
                                // one is pending.
                                view.setClickable(false);
                                doFollow(userMsg, view);
                                eventAgentFollow(userMsg);
                            }
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                // Inside this listener the parameter v shadows the captured item view, but both
                // are the same object, so the tag read is the user's.
                v.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        if (v.getTag() instanceof UserMsg) {
                            UserMsg userMsg = (UserMsg) v.getTag();
                            if (userMsg != null) {
                                PersonalCenterActivity.start(getContext(), userMsg);
                                eventAgentAvatar(userMsg);
                            }
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                mRoot.addView(v);
            }

            // Compares the full list's size, not the capped copy. The "more" avatar opens the
            // recommend-friends screen with every user, and the entry has no tag, so onEvent skips
            // it.
            if (list.size() > 11) {
                View v = ResourceUtils.inflate(getContext(), 2130969645, null);
                CircleImageView iv_avatar = (CircleImageView) v.findViewById(R.id.iv_avatar);
                TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
                TextView tv_msg = (TextView) v.findViewById(R.id.tv_msg);
                AttentionView btn_attention = (AttentionView) v.findViewById(R.id.btn_concern);
                iv_avatar.setImageDrawable(SkinManager.getInstance().getDrawable(2130840681));
                iv_avatar.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        MyCarsRecommendFriendsActivity.start(getContext(), list);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                tv_name.setText(ResourceUtils.getString(2131362272));
                tv_msg.setVisibility(GONE);
                btn_attention.setVisibility(GONE);
                mRoot.addView(v);
            }
        }
    }

    /**
     * Logs an avatar "click" event with the user's nickname and id.
     */
    private void eventAgentAvatar(UserMsg item) {
        Map<String, Object> propertiesV3 = new HashMap<>();
        propertiesV3.put("page", "my_mycar");
        propertiesV3.put("name", item.getNickName());
        propertiesV3.put("userid", item.userId);
        propertiesV3.put("viewtype", "icon");
        propertiesV3.put("column", "推荐车友");
        AnalyticsTracker.trackEvent("click", propertiesV3);
    }

    /**
     * Builds the same properties as the avatar event but sends them under the event name "follow".
     */
    private void eventAgentFollow(UserMsg item) {
        Map<String, Object> propertiesV3 = new HashMap<>();
        propertiesV3.put("page", "my_mycar");
        propertiesV3.put("name", item.getNickName());
        propertiesV3.put("userid", item.userId);
        propertiesV3.put("viewtype", "icon");
        propertiesV3.put("column", "推荐车友");

        AnalyticsTracker.trackEvent("follow", propertiesV3);

    }

    private void doFollow(UserMsg userMsg, final View view) {
        // Sends 0 when the user's current follow type is 0 and 1 otherwise. Both callbacks only
        // restore clickability; the visible follow state changes only when onEvent receives a
        // FocusEvent.
        CheyouHomeController.postFollow(userMsg.userId, userMsg.followType == 0 ? 0 : 1, new NetCallback<CheyouParseModel.FollowState>() {
            @Override
            public void onSuccess(CheyouParseModel.FollowState followState) {
                super.onSuccess(followState);
                view.setClickable(true);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.setClickable(true);
            }
        });
    }

    /**
     * 关注成功/取消关注成功 事件回调函数
     */
    public void onEvent(CheyouEvent.FocusEvent event) {
        // A null event, or a call before mRoot is bound, does nothing.
        if (event != null && mRoot != null) {
            int userID = event.userID;
            int followType = event.followType;
            LogUtil.debug("mylog", "userID " + userID);
            LogUtil.debug("mylog", "followType " + followType);
            // Any exception stops the scan at that child, leaving the remaining children
            // unchanged, and is only printed.
            try {
                int count = mRoot.getChildCount();
                for (int i = 0; i < count; i++) {
                    View v = mRoot.getChildAt(i);
                    // Every tagged child whose user id matches is updated, so duplicate entries
                    // for one user stay in step.
                    if (v.getTag() != null && v.getTag() instanceof UserMsg) {
                        UserMsg userMsg = (UserMsg) v.getTag();
                        if (userMsg != null && userMsg.userId == userID) {
                            // The new type is written into the shared tag object, so the next
                            // follow tap on this item sends a value based on it.
                            userMsg.followType = followType;
                            // With 120 fans, type 0 gives 119 and type 1 or 2 gives 121. Other
                            // types leave the count as it is. The button changes only for types 0,
                            // 1 and 2.
                            if (userMsg.followType == 0) {
                                userMsg.fansCount = userMsg.fansCount - 1;
                            } else if (userMsg.followType == 1) {
                                userMsg.fansCount = userMsg.fansCount + 1;
                            } else if (userMsg.followType == 2) {
                                userMsg.fansCount = userMsg.fansCount + 1;
                            }

                            TextView tv_msg = (TextView) v.findViewById(R.id.tv_msg);
                            AttentionView btn_attention = (AttentionView) v.findViewById(R.id.btn_concern);
                            tv_msg.setText(ResourceUtils.formatCount(userMsg.fansCount) + "用户关注");
                            if (userMsg.followType == 0) {
                                btn_attention.setState(9, 0);
                            } else if (userMsg.followType == 1 || userMsg.followType == 2) {
                                btn_attention.setState(9, 1);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
