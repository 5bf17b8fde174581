/*
 * Forum row that inflates its own layout instead of using the base item view. It adds a headline
 * line and hides the counts and the follow button unless the item belongs to one of three named
 * groups. A follow tap checks login, shows the pending look and sends a join request carrying the
 * current state. On status 1 the state and the item's followed flag flip, and analytics,
 * ForumFollowTracker and the EventBus are told. The analytics source comes from
 * setFocusEventStatisticsSource.
 */
package com.drarono.autoeasy.widget.item;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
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
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.datebase.model.AllForumItem;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

@NBSInstrumented
public class CommunityItemView extends LinearLayout implements View.OnClickListener{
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
	public TextView mTxt_selected;
	private AllForumItem mAllForumItem;
	public View mBottomLine;
	private TextView mHeadMsg;

    /**
     * Read when a follow change succeeds, so it must be set before then; otherwise -1 is reported.
     */
    private int mFocusEventSource=-1;   //关注事件来源，用在数据分析

	public CommunityItemView(Context context) {
		super(context);
		init(context);
	}

	public CommunityItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// Attaching to this makes the layout's views children of this view, so findViews can find
		// them right after.
		LayoutInflater.from(context).inflate(R.layout.view_community_item, this, true);
		setOrientation(VERTICAL);
		findViews();
	}

	/**
	 * Derives isAddFavorite, which is true only when the group name equals one of three string
	 * resources; a null group name compares unequal to each and gives false.
	 */
	public void setData(AllForumItem data, int position) {
		if (data != null) {
			mAllForumItem = data;
			setData(data, position
					, TextUtils.equals(mAllForumItem.getGroupName(), ResourceUtils.getString(R.string.title_self_add_favorate))
					|| TextUtils.equals(mAllForumItem.getGroupName(), ResourceUtils.getString(R.string.title_new_recommend_cars))
					|| TextUtils.equals(mAllForumItem.getGroupName(), ResourceUtils.getString(R.string.title_today_follow_high_cars)));
		}
	}

	public void setData(AllForumItem data, int position, boolean isAddFavorite) {
		if (data != null) {
			mAllForumItem = data;
			mForumName.setText(mAllForumItem.getForumName());
			// The counts and the follow button show only for those groups; otherwise the button is
			// gone, so no follow tap can start.
			if (isAddFavorite) {
				mForumFollowers.setVisibility(View.VISIBLE);
				mForumPosts.setVisibility(View.VISIBLE);
				mForumFollowers.setText("车友" + ResourceUtils.formatCount(mAllForumItem.joinCount));
				mForumPosts.setText("帖子" + ResourceUtils.formatCount(mAllForumItem.getTopicCount()));
				mButton_focus.setVisibility(View.VISIBLE);
			} else {
				mForumFollowers.setVisibility(View.GONE);
				mForumPosts.setVisibility(View.GONE);
				mButton_focus.setVisibility(View.GONE);
			}
			ImageLoader2.getInstance().displayImage(mAllForumItem.getLogo(), mLogo);

			// A forum whose name matches this resource string gets its body hidden.
			if (TextUtils.equals(mAllForumItem.getForumName(),
					ResourceUtils.getString(R.string.title_new_forum_maintain))) {
				mBody.setVisibility(View.GONE);
			} else {
				mBody.setVisibility(View.VISIBLE);
			}
			mTxt_selected.setVisibility(mAllForumItem.shortcut ? View.VISIBLE : View.GONE);

			// The state is reset from the model on every bind, and the button is drawn from it at
			// the end.
			if (mAllForumItem.followed) {
				mFollowType = HAS_FOCUS;
			} else {
				mFollowType = NOT_FOCUS;
			}
			//头条信息
			if (!StringUtils.isEmpty(data.tempHeadMsg)) {
				// The headline line shows only when tempHeadMsg is non-empty and is hidden
				// otherwise, so text from an earlier item does not stay.
				mHeadMsg.setVisibility(View.VISIBLE);
				mHeadMsg.setText(data.tempHeadMsg);
			} else {
				mHeadMsg.setVisibility(View.GONE);
			}
			//关注
			processFocusState(mFollowType);
		}
	}

	protected void findViews() {
		mHeadMsg = (TextView) findViewById(R.id.tv_community_item_headMsg);
		mHeader = (LinearLayout) findViewById(R.id.ll_community_item_header);
		mBody = (RelativeLayout) findViewById(R.id.ll_community_item_body);
		mHeaderName = (TextView) findViewById(R.id.tv_community_item_headername);
		mForumName = (TextView) findViewById(R.id.tv_community_item_forumName);
		mForumFollowers = (TextView) findViewById(R.id.tv_community_item_follower);
		mForumPosts = (TextView) findViewById(R.id.tv_community_item_post);
		mLogo = (ImageView) findViewById(R.id.img_community_item_logo);
		mBottomLine = findViewById(R.id.community_item_bottom_line);
		mTxt_selected = (TextView) findViewById(R.id.txt_selected);
		mButton_focus = (AttentionView) findViewById(R.id.btn_community_item_focus);
		mButton_focus.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (v == mButton_focus) {
			if(!ResourceUtils.isLogin()){
				LoginActivity.builder().build().start((Activity)getContext());
				NBSEventTraceEngine.onClickEventExit();
				return;
			}
			// mFollowType stays at the pre-tap state until the response, and doCocus uses it to
			// choose the flag.
			processFocusState(FOCUSING);
			doCocus(mFollowType);
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * 处理关注按钮的状态
	 */
	private void processFocusState(int state) {
		// HAS_FOCUS draws as 1, NOT_FOCUS as 0 and FOCUSING as 2; unknown values fall back to 0.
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
		// No request is sent before the first bind or for FOCUSING; "0" is sent while not
		// following and "1" while following.
		if (mAllForumItem != null) {
			switch (type) {
				case NOT_FOCUS:
					CheyouForumhomeController.postJoin(new PostJoinCallBack(), mAllForumItem.getForumId() + "", "0");
					break;

				case HAS_FOCUS:
					CheyouForumhomeController.postJoin(new PostJoinCallBack(), mAllForumItem.getForumId() + "", "1");
					break;
			}
		}
	}

    public void setFocusEventStatisticsSource(int source){
        mFocusEventSource=source;
    }

	/**
	 * Runs against the fields as they are when the response arrives, including the item bound at
	 * that time.
	 */
	private class PostJoinCallBack extends NetCallback<HashMap<String, Integer>> {

		@Override
		public void onError(Throwable ex) {
			super.onError(ex);
			// Drops the pending look by redrawing the unchanged state.
			processFocusState(mFollowType);
		}

		@Override
		public void onSuccess(HashMap<String, Integer> json) {
			// Success requires status 1. The state flips, for example HAS_FOCUS to NOT_FOCUS with
			// followed set to false, and then the button is redrawn.
			if (json.get("status") == 1) {
				if (mFollowType == NOT_FOCUS) {// 已关注
					mFollowType = HAS_FOCUS;
					mAllForumItem.followed = true;
				} else if (mFollowType == HAS_FOCUS) {// 未关注
					mFollowType = NOT_FOCUS;
					mAllForumItem.followed = false;
				}

				processFocusState(mFollowType);
				onJoinForumEvent(mFollowType == HAS_FOCUS);
				// Each notification has its own try block, so a failure in the tracker still lets
				// the EventBus post run.
				try {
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
				// Other statuses leave the state as it was and only remove the pending look.
				processFocusState(mFollowType);
			}
		}
	}

    /**
     * 加入汽车社区统计
     * @param isJoin 是否是加入 true表示加入 false表示取消
     */
    public void onJoinForumEvent(boolean isJoin) {
        // toMap is given alternating keys and values; acty is 14 for a join and 13 for a leave,
        // and source is mFocusEventSource.
        AnalyticsTracker.trackEvent("community_community_interest", ResourceUtils.toMap(new Object[]{
                "communityid", mAllForumItem.getForumId(),
                "source", mFocusEventSource,
                "acty",isJoin?14:13
        }));
    }

}
