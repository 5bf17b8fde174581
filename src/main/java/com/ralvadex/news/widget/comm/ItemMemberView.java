/*
 * Shows one member row (avatar, nickname and a follow button) and lets the user follow or unfollow
 * that member in place. bind copies a member into the row; taps then either open the member's
 * homepage or run requestFollow, which may first go through a login dialog. The server's answer
 * sets the button state, updates the bound model and is broadcast on EventBus and BundleEventBus
 * so other screens can sync. Because rows can be rebound while a request is in flight, the
 * callbacks compare the current member with the one the request was made for before touching the
 * button.
 */
package com.ralvadex.news.widget.comm;

import io.reactivex.functions.Consumer;

import presenter.AvailableListener;
import presenter.ListenerUtils;
import presenter.StarLevelApi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.news.model.MemberModel;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.event.FocusEvent;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.widget.view.CircleImageView;
import com.ralvadex.news.widget.view.FocusView;
import com.ralvadex.news.widget.view.ScreenScaler;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.bundleforbundle.event.BundleEventBus;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;

@NBSInstrumented
public class ItemMemberView extends RelativeLayout implements View.OnClickListener {
	public static final int VIEW_TYPE_FIRST = 1;
	public static final int VIEW_TYPE_SECOND = 2;

	/** 用户头像 */
	private CircleImageView userPicView;
	/** 用户昵称 */
	private TextView userNameView;
	/** 关注按钮 */
	private FocusView focusView;

	private Context context;
	/**
	 * Set only by bind; while it is null, onClick ignores every tap. The callbacks in
	 * requestFollow compare it by identity to tell whether the row still shows the same member.
	 */
	private MemberModel.MemberList member;
	private OnItemFocusListener focusListener;

	/**
	 * Copied from bind; position is sent along in NewsFocusChangeEvent so list owners can find the
	 * affected item.
	 */
	private int index;
	private int position;

	public void setOnItemFocusListener(OnItemFocusListener listener){
		this.focusListener = listener;
	}

	public ItemMemberView(Context context) {
		super(context);
		initView(context);
	}

	public ItemMemberView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ItemMemberView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	/**
	 * Builds the three children in code, with no layout file. The avatar id must be set before the
	 * name is laid out, because the name is placed with RIGHT_OF that id.
	 */
	private void initView(Context context) {
		this.context = context;

		// 用户头像
		userPicView = new CircleImageView(context);
		userPicView.setOnClickListener(this);
		userPicView.setId(R.id.news_item_top_userpic);
		LayoutParams picLp = new LayoutParams(ScreenScaler.scaleToScreen(375.0F, 45), ScreenScaler.scaleToScreen(375.0F, 45));
		picLp.leftMargin = ScreenScaler.scaleToScreen(375.0F, 20);
		picLp.addRule(CENTER_VERTICAL);
		addView(userPicView, picLp);

		// 用户昵称
		userNameView = new TextView(context);
		userNameView.setOnClickListener(this);
		userNameView.setId(R.id.news_item_top_username);
		userNameView.setTextColor(DensityUtils2.getColor(R.color.news_color_333333));
		userNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		LayoutParams nameLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		nameLp.addRule(RIGHT_OF, R.id.news_item_top_userpic);
		nameLp.leftMargin = ScreenScaler.scaleToScreen(375.0F, 12);
		nameLp.addRule(CENTER_VERTICAL);
		addView(userNameView, nameLp);

		// 关注按钮
		focusView = new FocusView(context, 
				DensityUtils2.dp2px(68), 
				DensityUtils2.dp2px(32), FocusView.State.STATE_UNFOCUS);
		// The button starts as STATE_UNFOCUS at 68×32 dp, and bind replaces that state.
		focusView.setOnClickListener(this);
		focusView.setId(R.id.news_item_top_usernfocus);
		LayoutParams focusLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		focusLp.addRule(ALIGN_PARENT_RIGHT);
		focusLp.addRule(CENTER_VERTICAL);
		focusLp.rightMargin = ScreenScaler.scaleToScreen(375.0F, 20);
		addView(focusView, focusLp);
		// The row itself is a click target too, so a tap anywhere except the button opens the
		// homepage.
		setOnClickListener(this);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// This second pass decides the final size. Whatever the parent asked for, the row is
		// measured at exactly the screen width and a height of ScreenScaler.scaleToScreen(375.0F,
		// 50).
		super.onMeasure(MeasureSpec.makeMeasureSpec(DensityUtils2.getScreenWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(ScreenScaler.scaleToScreen(375.0F, 50), MeasureSpec.EXACTLY));
	}

	/**
	 * A null item is ignored and the row keeps its previous member, index and position. The button
	 * is made visible on every bind.
	 */
	public void bind(int index, MemberModel.MemberList item, int position) {
		if (item == null) {
			return;
		}
		member = item;
		this.index = index;
		this.position = position ;
		ImageLoader.loadImage(ImageUrlUtils.getImageUrl(item.avatar), userPicView);
		userNameView.setText(item.showName);
		focusView.setVisibility(VISIBLE);
		focusView.setState(toFocusState(item.isfollow));
	}

	/**
	 * Maps the follow code to a button state: 5 gives STATE_ING_FOCUSED, 0 gives STATE_UNFOCUS,
	 * and anything else, for example 1 or 3, gives STATE_FOCUSED.
	 */
	private FocusView.State toFocusState(int follow_status) {
		if (follow_status == 5) {
			return FocusView.State.STATE_ING_FOCUSED;
		} else {
			return follow_status == 0 ? FocusView.State.STATE_UNFOCUS : FocusView.State.STATE_FOCUSED;
		}
	}

	@Override
	public void onClick(View v) {
		// Every exit path, including the early returns, must call onClickEventExit to match this
		// enter call.
		NBSActionInstrumentation.onClickEventEnter(v, this);
		if (member == null) {
			NBSActionInstrumentation.onClickEventExit();
			return;
		}
		if (v == focusView) {
			if (UserAccountHelper.getInstance().isLoggedIn()) {
				requestFollow();
			} else {
				// The cast needs the view's context to be an Activity, or it throws. A null
				// observable means no login flow was started, so nothing more happens.
				Observable<Intent> loginObservable = NewsRouter.showGoLoginDialogForResult((Activity) context);
				if(null == loginObservable){
					NBSActionInstrumentation.onClickEventExit();
					return;
				}
				// If login emits a result, the follow request runs; if it errors, a
				// FocusRefreshMemberEvent is posted instead.
				loginObservable.subscribe(new Consumer<Intent>() {
					@Override
					public void accept(Intent intent) throws Exception {
						requestFollow();
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						EventBus.getDefault().post(new FocusEvent.FocusRefreshMemberEvent());
					}
				});
			}
		} else {
			// Any click not on the button (avatar, name or the row) opens the bound member's
			// homepage.
			NewsRouter.openPersonalHomepage(context, 0, member.userId);
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	private void requestFollow() {
		// Only a follow shows the in-progress state. An unfollow keeps its current look until the
		// response comes.
		if(member.isfollow == 0 ){
			focusView.setState(FocusView.State.STATE_FOCUSING);
		}
		// These are snapshots taken before the request, so the callbacks still act on this member
		// and position even if bind reassigns the fields meanwhile.
		final MemberModel.MemberList requestMember = member;
		final int requestPosition = position;
		final boolean isFollowRequest = member.isfollow == 0;
		// This is the state restored on failure: STATE_UNFOCUS for a follow, otherwise the state
		// mapped from the current code.
		final FocusView.State currState = isFollowRequest ? FocusView.State.STATE_UNFOCUS : toFocusState(member.isfollow);
		new StarLevelApi().followUserByFlag(member.userId + "", isFollowRequest, new AvailableListener() {
			@Override
			public void onSuccess(String tag, Object response) {
				// The listener expects the response to be an HttpResult<FollowResultModel>.
				HttpResult<FollowResultModel> result = (HttpResult<FollowResultModel>) response;

				// 成功
				if (result.status == 1) {
					// 已经关注
					if (result.data.attentionType == 1) {
						// The button is updated only if the row still shows the requested member.
						// The toast is shown either way.
						if (member == requestMember) {
							focusView.setState(FocusView.State.STATE_FOCUSED);
						}
						ToastUtils.show("关注成功");
					}
					// 取消关注
					else if (result.data.attentionType == 0) {
						if (member == requestMember) {
							focusView.setState(FocusView.State.STATE_UNFOCUS);
						}
						ToastUtils.show("取消关注成功");
					} else if (member == requestMember) {
						focusView.setState(toFocusState(result.data.attentionType));
					}

					// The captured model is updated even if the row has since been rebound to
					// someone else.
					requestMember.isfollow = result.data.attentionType;

					//刷新新闻列表关注状态
					EventBus.getDefault().post(new NewsEvent.NewsFocusChangeEvent(result.data.attentionType,requestMember.userId,requestPosition));

					/*
					* 通知其他模块关注状态变化
					*/
					UserInfo userInfo = new UserInfo();
					userInfo.uid = requestMember.userId;
					userInfo.followType = result.data.attentionType;
					Gson gson = new Gson();
					// gson is always a Gson here, so the NBSGsonInstrumentation branch does the
					// serialization.
					String jsonInfo = !(gson instanceof Gson) ? gson.toJson(userInfo)
							: NBSGsonInstrumentation.toJson(gson, userInfo);
					// Sends the user id and new follow type as JSON under event code 1006 for the
					// other modules.
					BundleEventBus.getInstance().sendEvent(1006, jsonInfo);
				} else {
					if (member == requestMember) {
						// Any status other than 1 puts the button back to its state before the
						// request.
						focusView.setState(currState);
					}
				}

			}

			@Override
			public void onFail(String tag, Throwable e) {
				// On failure the previous state comes back, and the toast wording depends on
				// whether this was a follow or an unfollow.
				if (member == requestMember) {
					focusView.setState(currState);
				}
				if (!isFollowRequest) {
					ToastUtils.show("取消关注失败");
				} else {
					ToastUtils.show("关注失败");
				}
			}

			@Override
			public boolean isAvailable() {
				// The callback is delivered only while ListenerUtils.accepts approves this
				// listener.
				return ListenerUtils.accepts(this);
			}
		});
	}

	public interface OnItemFocusListener{
		void onFocusChanged(boolean isfollow,int index,int position);
	}

}
