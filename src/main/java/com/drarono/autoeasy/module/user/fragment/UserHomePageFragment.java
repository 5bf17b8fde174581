/*
 * Fragment that shows one user's profile page: a header with the user's info and a tab switch, a
 * list of that user's items below it, a floating copy of the switch and a title bar that fades in
 * as the header scrolls away. initData sorts the "uid" argument into anonymous, self or other; the
 * anonymous case only shows a no-data message and builds no presenter, title bar or floating
 * switch. In the other cases the presenter loads data and calls back through the contract's view
 * methods, and the fragment forwards pulls, tab switches, follow and blacklist actions to it.
 * userMsg is set by showUserInfo, firstVisibleItem is set by the scroll listener, and the
 * skipResume and returnedFromResult flags are read once by onResume.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.NewBaseListFragment2;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.news.SingleBigPictureActivity;
import com.drarono.autoeasy.module.user.contract.UserHomeContract;
import com.drarono.autoeasy.module.user.domain.UserHomeModel;
import com.drarono.autoeasy.module.user.presenter.UserHomePresenter;
import com.drarono.autoeasy.parsemodel.UserHomeDynamic;
import com.drarono.autoeasy.tool.ShareHelper;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.CommonNoDataView;
import com.drarono.autoeasy.widget.EasyProgressDialog;
import com.drarono.autoeasy.widget.PersonalCenterFocusButton;
import com.drarono.autoeasy.widget.PersonalCenterHeadView;
import com.drarono.autoeasy.widget.PersonalCenterSwitchNew;
import com.drarono.autoeasy.widget.PersoncenterPopupBlackDialog2;
import com.drarono.autoeasy.widget.ShareDialog;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.datebase.manager.DatabaseManager;
import com.drarono.ycbaselib.datebase.model.CommentDraft;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.HashMap;

/**
 * 个人中心Fragment
 */
@NBSInstrumented
public class UserHomePageFragment extends NewBaseListFragment2 implements UserHomeContract.View, PersonalCenterSwitchNew.IndicatorChangeListener {
	private static final String DIALOG_TAG_KEY = "key_dialog_tag";
	/**
	 * Viewer kinds; userType starts as TYPE_OTHER and initData may change it to anonymous or self.
	 */
	private static final int TYPE_ANONYMOUS = 2321; // 游客模式
	private static final int TYPE_ME = 2322; //当前用户查看自己
	private static final int TYPE_OTHER = 2323; // 查看别人

	/**
	 * These values match the 1, 2 and 3 cases that setFocusState handles.
	 */
	private static final int FOCUS_STATE_FOLLOWED = 1;
	private static final int FOCUS_STATE_UNFOLLOWED = 2;
	private static final int FOCUS_STATE_LOADING = 3;

	/**
	 * Request code for the big-avatar screen; its result sets returnedFromResult so the next
	 * onResume skips one refresh.
	 */
	public static final int REQUEST_BIG_AVATAR = 4099;

	/**
	 * initData reads the id back under "uid"; an id of 0 or below puts the page in anonymous mode.
	 */
	public static UserHomePageFragment newInstance(int userId) {
		UserHomePageFragment fragment = new UserHomePageFragment();
		Bundle args = new Bundle();
		args.putInt("uid", userId);
		fragment.setArguments(args);
		return fragment;
	}

	protected PersonalCenterHeadView headView;
	protected PersonalCenterSwitchNew floatSwitch;
	protected PersonalCenterFocusButton focusButton;

	private CommentDraft commentDraft;
	/**
	 * One-shot flag: when true, the next onResume skips its refresh and clears the flag.
	 */
	protected boolean skipResume = false;
	protected CommonNoDataView noDataView;
	protected PersonalCenterSwitchNew switchView;

    private int userId;

	private PersoncenterPopupBlackDialog2 blackDialog;
	private int userType = TYPE_OTHER;
	private UserMsg userMsg;
	private TitleView titleView;
	private LinearLayout headContainer;

	/**
	 * First visible list position, updated on every scroll; a value above 1 counts as the header
	 * being scrolled past, which drives the title nickname, the follow button and the floating
	 * switch.
	 */
	private int firstVisibleItem;
	private UserHomeContract.Presenter presenter;
	private UserHomeModel userHomeModel;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The change is made on a copy and written back with setTo, so super always receives
		// portrait whatever the device reports.
		Configuration config = new Configuration(newConfig);
		config.orientation = Configuration.ORIENTATION_PORTRAIT; //强制竖屏
		newConfig.setTo(config);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void initView() {
		super.initView();
    }

	@Override
	protected void initData() {
		// Assumes the fragment came from newInstance; without arguments, getArguments returns
		// null.
		userId = getArguments().getInt("uid");

		logWarnMsg("initData passed in userid-->" + userId);

		// For example, uid 0 gives anonymous, the logged-in user's own id gives self, and any
		// other positive id stays TYPE_OTHER.
		if ( userId <= 0 ){
			userType = TYPE_ANONYMOUS;
		}else if(ResourceUtils.isCurrentUser(userId)){
			userType = TYPE_ME;
		}

        headContainer = new LinearLayout(mActivity);
        headContainer.setOrientation(LinearLayout.VERTICAL);

		headView = new PersonalCenterHeadView(mActivity, this, new PersonalCenterHeadView.HeadBack() {
			@Override
			public void onFocusChanged(boolean hasFocus) {
				setFocusState(hasFocus ? 1 : 2);
			}

			@Override
			public void goBigAvatar() {
				// Relies on showUserInfo having already set userMsg.
				SingleBigPictureActivity.startForResult(UserHomePageFragment.this, userMsg.userAvatar, REQUEST_BIG_AVATAR);
			}
		});

		// The header's embedded switch; floatSwitch is a separate overlay copy, and the scroll
		// code copies scrollX between the two so they match.
		switchView = headView.getPersonalCenterSwitch();
		switchView.setUserId(userId);

		headContainer.addView(headView);


		// The header and the no-data view share one container so both scroll with the list as its
		// header.
		addHeadView(headContainer);


		noDataView = new CommonNoDataView(mActivity);
		headContainer.addView(noDataView);


		try {
			// Runs once after the first layout and then removes itself, sizing the no-data view to
			// fill the space under the header; for example, a 1800 px list with a 1200 px header
			// gives 600 px.
			getListView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {

					getListView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
					int listViewHeight = getListView().getHeight();
					int headViewHeight = headView.getHeight();
					ViewGroup.LayoutParams layoutParams = noDataView.getLayoutParams();
					layoutParams.height = listViewHeight - headViewHeight ;
					noDataView.setLayoutParams(layoutParams);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (userType == TYPE_ANONYMOUS) {
			showNoData("神秘的他从不留下任何痕迹");
		} else {
			// The floating switch sits 48 dp below the container top, the same 48 dp the scroll
			// math subtracts, and stays hidden until scrolling reveals it.
			floatSwitch = new PersonalCenterSwitchNew(mActivity);

			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.topMargin = ResourceUtils.dp2px(48.0F);
			getContainer().addView(floatSwitch, lp);

			floatSwitch.setUserId(userId);
			floatSwitch.setVisibility(View.GONE);

			// Binds both switches to one model; indicator changes come back through
			// onIndicatorChanged.
			userHomeModel = new UserHomeModel(switchView, floatSwitch);
			userHomeModel.setIndicatorChangeListener(this);

			reportPageView();

			initTitleView();

			setModeStart();

			// Image loading pauses while scrolling and flinging, and every scroll event is also
			// passed on to scrollListener.
			mListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader2.getInstance().getImageLoader(), true, true, scrollListener));

			// The presenter is created after the views it calls back into exist, and only then is
			// the user loaded.
			presenter = new UserHomePresenter(this);

			presenter.loadUser(userId);
		}

    }


	@Override
	public void onDestroy() {
		super.onDestroy();

		if ( blackDialog != null){
			// Dismissing is wrapped because it can throw once the window is gone; the presenter is
			// null in anonymous mode.
			try {
				blackDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (presenter != null) {
			presenter.destroy();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		DatabaseManager.getInstance().refresh();

		if ( shouldRefresh() ){
			presenter.refresh();

			// Rebuilt on every refresh because the follow button's visibility depends on the login
			// state, which may have changed while the page was hidden.
			initTitleActions();
		}
	}

	@Override
	public void onClick(View v) {


		super.onClick(v);

		// Does nothing until user data has loaded; it records the event first, sends logged-out
		// users to login, and otherwise lets the presenter toggle the follow.
		if (v == focusButton) {
			if ( userMsg == null )
				return;

			Analytics2.onUserEvent(6, userMsg);

			if (!ResourceUtils.isLogin()) {
				LoginActivity.builder().build().start((Activity) getContext());
				return;
			}

			presenter.changeFocus();
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		presenter.pullDownRefresh();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		presenter.loadMore();
	}

	@Override
	public void onIndicatorChanged(PersonalCenterSwitchNew personalCenterSwitch, int type,
								   int offset) {
		// Captures the list's saved state, first visible position, the title's current background
		// alpha (passed as height) and the first child's top relative to padding, so the presenter
		// can restore scroll position per tab.
		if ( userMsg != null ) {
			Parcelable parcelable = mListView.getRefreshableView().onSaveInstanceState();
			int firstVisiblePosition = mListView.getRefreshableView().getFirstVisiblePosition();
			int height = (int) titleView.getBackgroundAlpha();
			View firstVisibleItemView = mListView.getRefreshableView().getChildAt(0);
			int top = 0;
			if (firstVisibleItemView != null) {
				top = firstVisibleItemView.getTop() - mListView.getRefreshableView().getPaddingTop();
			}

			presenter.switchTab(type, offset, parcelable, firstVisiblePosition, height, top);

		}
	}

	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView absListView, int i) {
			// When scrolling stops past the header, the floating switch is shown at the header
			// switch's scroll position and the title goes opaque; 256 is clamped to 255 by
			// updateTitleAlpha.
			if (i == SCROLL_STATE_IDLE && firstVisibleItem > 1 && (headView != null)) {
				floatSwitch.setVisibility(View.VISIBLE);
				floatSwitch.setScrollX(switchView.getScrollX());
				updateTitleAlpha(256);
			}
		}

		@Override
		public void onScroll(AbsListView absListView, int fv, int i1, int i2) {
			firstVisibleItem = fv;

			if ( firstVisibleItem > 1) {
				if ( titleView != null && userMsg != null)
					titleView.setCenterTitieText(UserMsg.getNickName(userMsg));
			} else {
				// Alpha grows as the header scrolls up; for example, with a top of -300, a height
				// of 1000 and 48 dp as 144 px, it is 300 / 856 * 255 ≈ 89, which is still under
				// the 100 threshold.
				float temp1 = 0;
				try {
				    // 当headContainer的顶部与外层容器的距离
					temp1 = Math.abs(headContainer.getTop() * 1.0f / (headContainer.getHeight() - ResourceUtils.dp2px(48.0F)) * 255);
				} catch (Exception e) {
					e.printStackTrace();
				}

				updateTitleAlpha(temp1);

				// Once the header switch's on-screen top passes the 48 dp line, the floating copy
				// takes over; when it drops back, the header switch takes the floating copy's
				// scrollX so the tabs stay aligned.
				if ( headView != null && headView.getPersonalCenterSwitch().getTop() > 0) {
				    // switch距外层容器的高度
					if (headView.getPersonalCenterSwitch().getTop() - ResourceUtils.dp2px(48.0F) - 1 + headContainer.getTop() < 0) {
						floatSwitch.setVisibility(View.VISIBLE);
						floatSwitch.setScrollX(switchView.getScrollX());
					} else {
						floatSwitch.setVisibility(View.GONE);
						switchView.setScrollX(floatSwitch.getScrollX());
					}
				}
			}
		}
	};

	/**
	 * Set when the big-avatar screen returns; shouldRefresh consumes it to skip one refresh.
	 */
	private boolean returnedFromResult = false;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {

			case REQUEST_BIG_AVATAR:
				returnedFromResult = true;
				break;
			default:
				break;
		}
	}

	protected void trackEvent(String page) {
		EventTracker.onEvent(mActivity, page);
	}

	@Override
	public void showProgress(String content) {
		EasyProgressDialog.showProgress(mActivity, content);
	}

	public void showMoreDialog() {
		// Needs loaded user data and a live activity; the dialog is built once, so isMe is fixed
		// at its first creation.
		if ( userMsg != null && mActivity != null && !mActivity.isFinishing()) {
			if ( blackDialog == null) {
				blackDialog = new PersoncenterPopupBlackDialog2(mActivity);
				blackDialog.isMe(isSelf());
				blackDialog.setCallBack(new PersoncenterPopupBlackDialog2.BlackDialogBack() {
					@Override
					public void onRecommend() {
						presenter.recommend();
					}

					@Override
					public void onCancelFocus(boolean hasCancleFocus) {
					}

					@Override
					public void onBlack(boolean hasBlack) {
						// Logged-out users go to login. When defriendType is 0, a confirm dialog
						// comes before changeBlack; otherwise changeBlack runs at once. The click
						// event is logged at tap time, before any confirmation.
						if ( !ResourceUtils.isLogin()){
							LoginActivity.builder().build().start(((Activity)getContext()));
						} else {
							if ( userMsg.defriendType == 0) {
								ResourceUtils.showConfirmDialog((BaseFragmentActivity)getActivity(), ResourceUtils.getString(R.string.ensure_blacklist), null , ResourceUtils.getString(R.string.sure), Gravity.CENTER, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int i) {
										presenter.changeBlack();
									}
								});
							} else {
								presenter.changeBlack();
							}

							if ( userMsg.defriendType == 0){
								EventTracker.onEvent(mActivity, "my-homepage-lahei-click");
							}
						}
					}
				});
			}

			// The dialog gets the current userMsg on each showing, though it was built only once.
			blackDialog.onPopupEvent(userMsg);

		}
	}


	private void reportPageView() {
			HashMap<String, String> map = new HashMap<>();
			map.put("id", userId + "");

		// Page-view report carrying the viewed user's id as text.
		AnalyticsTracker.track(11, 1, map);
	}


	private void initTitleView() {
		titleView = new TitleView(mActivity);
		// Added after the floating switch, so in the RelativeLayout the title draws above it.
		getContainer().addView(titleView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

		initTitleActions();

		titleView.setLeftImgBtnBackground(R.drawable.backpicselector);
		titleView.setTitleViewBackgroundColor(SkinManager.getInstance().getColor(R.color.c16));
		titleView.setCenterTitieVisiable(false);
		titleView.setCenterTitieTextLength(5);
		titleView.setCenterTxtColor(SkinManager.getInstance().getColor(R.color.c25));
	}

	private void initTitleActions() {

		titleView.setLayoutFlag(121897473);
		titleView.setRightImgBtn2Background(R.drawable.news_center_setting_img_selector);
		// The more button opens the dialog, which itself does nothing until user data has loaded.
		titleView.setRightImgBtn2ClickEvent(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				EventTracker.onEvent(mActivity, "my-homepage-more-click");
				showMoreDialog();
			}
		});

		// The follow button is hidden for an invalid id, a logged-out viewer or one's own page;
		// otherwise it shows only once the header is scrolled past.
		if ( isInvalidUser() ||  !ResourceUtils.isLogin() || isSelf() )
			titleView.getAttention().setVisibility(View.INVISIBLE);
		else {
			if ( firstVisibleItem > 1 && headView != null)
				titleView.getAttention().setVisibility(View.VISIBLE);
			else
				titleView.getAttention().setVisibility(View.INVISIBLE);
		}

		titleView.getAttention().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!ResourceUtils.isLogin()) {
					LoginActivity.builder().build().start((Activity) getContext());
					return;
				}

				// The button shows the loading state before the request; the analytics name is
				// chosen from the follow state before the toggle.
				setFocusState(3);

				if ( userMsg != null) {
					AnalyticsTracker.trackEvent( userMsg.hasFocus() ? "unfollow" : "follow",  ResourceUtils.toMap("page", "homepage", "userid", userMsg.userId, "viewtype", "button"));
				}

				presenter.changeFocus();
			}
		});

	}

	/**
	 * Same threshold as the anonymous check in initData, so ids of 0 or below count as invalid.
	 */
	protected boolean isInvalidUser(){
		return userId < 1;
	}

	private boolean isSelf(){
		return userType == TYPE_ME;
	}

	private void updateTitleAlpha(float alpha) {
		// Blacklisted users (isLahei) never get the follow button back here.
		final boolean toshow = userMsg != null && !userMsg.isLahei();
		// Above 100 the title switches to dark icons and shows the centered name; at or below it,
		// the light icons return and the follow button is hidden for others' pages.
		if (alpha > 100) {
			titleView.setRightImgBtn2Background(R.drawable.news_setting_dark_selector);
			titleView.setLeftImgBtnBackground(R.drawable.arrowleft_selector);
			titleView.setCenterTitieVisiable(true);
			if (null != titleView.getAttention() && toshow && !isSelf())
				titleView.getAttention().setVisibility(View.VISIBLE);
		} else {
			titleView.setRightImgBtn2Background(R.drawable.news_center_setting_img_selector);
			titleView.setLeftImgBtnBackground(R.drawable.backpicselector);
			titleView.setCenterTitieVisiable(false);
			if (null != titleView.getAttention()  && !isSelf()) {
				titleView.getAttention().setVisibility(View.INVISIBLE);
			}
		}
		// Alpha is clamped to 255, so values like 256 are safe.
		titleView.setBackgroundAlphaWithoutLine((alpha > 255) ? 255 : (int) alpha);
	}

	private boolean shouldRefresh() {
		// skipResume is checked first, so when both flags are set only skipResume is consumed and
		// returnedFromResult waits for the next resume; ids of 0 or below never refresh.
		boolean shouldRefresh = false;
		if ( skipResume ){
			skipResume = false;
		} else {
			if (userId > 0) {
				if ( returnedFromResult ){
					returnedFromResult = false;
				}else {
					shouldRefresh = true;
				}
			}
		}
		return shouldRefresh;
	}

	@Override
	public void updateSwitch(String... errorMsg) {
		userHomeModel.update(errorMsg);
	}

	@Override
	public void setListData(BaseAdapter adapter, Parcelable state, int count,
				  int listOffset, int page, int offset) {
		// An empty adapter shows the no-data view sized in initData.
		if (adapter.getCount() == 0)
			noDataView.setVisibility(View.VISIBLE);
		else
			noDataView.setVisibility(View.GONE);

		setAdapter(adapter);
		// Restores the scroll state the presenter kept for this tab.
		if (state != null) {
			mListView.getRefreshableView().onRestoreInstanceState(state);
		}

		setListMode( page );
		// More than one item keeps the floating switch visible; offset becomes the title alpha.
		if ( count > 1) {
			floatSwitch.setVisibility(View.VISIBLE);
		} else {
			floatSwitch.setVisibility(View.GONE);
		}


		updateTitleAlpha(offset);
	}

	@Override
	public void setHasMore(boolean hasMore) {
		userHomeModel.setHasMore(hasMore);
	}

	@Override
	public void showNoData(String desc) {
		noDataView.showNoData(desc);
	}

	@Override
	public void onLoadComplete() {
		onRefreshComplete();
	}

	@Override
	public void showUserInfo(UserMsg userMsg) {
		headView.setData(userMsg);
		this.userMsg = userMsg;
		// The follow button is shown only for other users who are not blacklisted, with its state
		// taken from hasFocus.
		titleView.setCenterTitieText(UserMsg.getNickName(this.userMsg));
		if (titleView.getAttention() != null) {
			if ( isSelf() || userMsg.isLahei() )
				titleView.getAttention().setVisibility(View.INVISIBLE);
			else {
				titleView.getAttention().setVisibility(View.VISIBLE);

				int userFocusState = userMsg.hasFocus() ? 1 : 2;
				setFocusState(userFocusState);
			}
		}
	}

	@Override
	public void dismissProgress() {
		// Dismissal runs 200 ms later on mHandler.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				EasyProgressDialog.dismiss(mActivity);
			}
		}, 200);
	}

	@Override
	public void showToast(String msg) {
		ToastUtil.show(msg);
	}

	@Override
	public void onFocusStateChanged(int userFocusState, int fansCount, int defriendType) {
		headView.onUserFocusStateChange(userFocusState, fansCount, defriendType);
		if (titleView != null && titleView.getAttention() != null) {
			// defriendType 1 hides the follow button; otherwise its state comes from the stored
			// userMsg field, not from the userFocusState argument.
			if (defriendType == 1) {
				titleView.getAttention().setVisibility(View.INVISIBLE);
			} else {
				titleView.getAttention().setVisibility(View.VISIBLE);
				if ( userMsg.hasFocus())
					setFocusState(1);
				else
					setFocusState(2);
			}
		}
	}

	@Override
	public void showListAdapter(BaseAdapter adapter) {
		if (adapter.getCount() == 0)
			noDataView.setVisibility(View.VISIBLE);
		else
			noDataView.setVisibility(View.GONE);
		setAdapter(adapter);
	}

	@Override
	public void updateNoDataView() {
		if ( getAdapter() == null || getAdapter().getCount() == 0 )
			noDataView.setVisibility(View.VISIBLE);
		else
			noDataView.setVisibility(View.GONE);
	}

	private void setFocusState(int userFocusState) {
		// No-op before the title bar exists, which is always the case in anonymous mode.
		if ( titleView == null || titleView.getAttention() == null )
			return;
		// 1 maps to setState(11, 1), 2 to (11, 0), and 3 (loading) to (11, 2); other values are
		// ignored.
		switch ( userFocusState ) {
		case 1:
			titleView.getAttention().setState(11, 1);
			break;
		case 2:
			titleView.getAttention().setState(11, 0);
			break;
		case 3:
			titleView.getAttention().setState(11, 2);
			break;
		default:
			break;
		}
	}

	@Override
	public void onFocusResult(UserMsg userMsg, boolean hasfocus) {
		// The state is taken from userMsg.hasFocus(), not from the hasfocus argument.
		int userFocusState = 2;

		if ( userMsg.hasFocus() )
			userFocusState = 1;
		else
			userFocusState = 2;

		setFocusState(userFocusState);

        headView.onUserFocusStateChange(userMsg.fansCount,userMsg.followType,userMsg.defriendType);
	}

	@Override
	public void share(UserHomeDynamic.ShareData model) {
		// Copies image, title, content and link from the model into the share parameters; item
		// clicks get an empty listener.
		ShareHelper.ShareParams shareParams = new ShareHelper.ShareParams();
		shareParams.source = 124;
		shareParams.imageUrl = model.img;
		shareParams.title = model.title;
		shareParams.content = model.content;
		shareParams.link = model.link;
		shareParams.shareType = 22;

		new ShareHelper(mActivity, shareParams).share(22, new ShareDialog.OnShareItemClickListenerPointAction() {
			@Override
			public void OnShareItemPointClick(ShareDialog.ShareMedia shareMedia) {
			}
		});
	}

}
