/*
 * Shows one news article as a native scrolling list. It takes an article either from the local
 * cache, when the caller's modification time allows it, or from the network, and renders it into a
 * pinned-header list. It then starts three parallel requests: related news, real-time data (ads,
 * comment count, author info and votes) and comments, loaded as a hot page and then new pages.
 * Their results collect in a shared footer buffer, and three done flags hold that buffer back
 * until all three have answered. The fragment also runs the bottom comment bar, comment drafts and
 * sending, favourite and share actions, fading of the activity title, analytics and saving of the
 * scroll position. createView must run before initData, because initData uses the bottom bar, the
 * root view and the adapter that createView builds.
 */
package com.drarono.autoeasy.html2local;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.GeneralDialogFragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.BaseSectionAdapter;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.base.NewBaseFragment;
import com.drarono.autoeasy.commonview.LoadStateFragment;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.html2local.model.CommentListener;
import com.drarono.autoeasy.html2local.model.LAdModle;
import com.drarono.autoeasy.html2local.model.LAdViewHolder;
import com.drarono.autoeasy.html2local.model.LCommentModle;
import com.drarono.autoeasy.html2local.model.LEmptyCommentModle;
import com.drarono.autoeasy.html2local.model.LEmptyCommentViewHolder;
import com.drarono.autoeasy.html2local.model.LFrame;
import com.drarono.autoeasy.html2local.model.LMediaInfoBottomModle;
import com.drarono.autoeasy.html2local.model.LMediaInfoBottomViewHolder;
import com.drarono.autoeasy.html2local.model.LNewsCommentViewHolder;
import com.drarono.autoeasy.html2local.model.LRelativeCarModle;
import com.drarono.autoeasy.html2local.model.LRelativeCarsViewHolder;
import com.drarono.autoeasy.html2local.model.LRelativeNewsModle;
import com.drarono.autoeasy.html2local.model.LRelativeNewsViewHolder;
import com.drarono.autoeasy.html2local.model.LT;
import com.drarono.autoeasy.html2local.model.LText;
import com.drarono.autoeasy.html2local.model.LVote;
import com.drarono.autoeasy.html2local.model.NewsExtra;
import com.drarono.autoeasy.html2local.netmodel.CardVote;
import com.ralvadex.news.model.NetRelativeCar;
import com.drarono.autoeasy.html2local.netmodel.NewsModel;
import com.drarono.autoeasy.html2local.netmodel.RealTimeData;
import com.drarono.autoeasy.html2local.popup.FrameSelector;
import com.drarono.autoeasy.html2local.popup.RootViewWithFakeClick;
import com.drarono.autoeasy.html2local.widget.BaseDialogFragment;
import com.drarono.autoeasy.html2local.widget.CommentMsgView;
import com.drarono.autoeasy.html2local.widget.CommentView;
import com.drarono.autoeasy.html2local.widget.HeaderText;
import com.drarono.autoeasy.html2local.widget.LEmptyCommentView;
import com.drarono.autoeasy.html2local.widget.NewsDetailBottomSettingDialog;
import com.drarono.autoeasy.html2local.widget.NewsDetailSettingView;
import com.drarono.autoeasy.html2local.widget.NewsTitle;
import com.drarono.autoeasy.html2local.widget.PageInnerShare;
import com.drarono.autoeasy.html2local.widget.ReSizeGifView;
import com.drarono.autoeasy.html2local.widget.WemediaInfoView;
import com.ralvadex.news.model.CommentBack;
import com.drarono.autoeasy.model.HeadNewsComment;
import com.drarono.autoeasy.model.HitMsg;
import com.drarono.autoeasy.model.RelativeNewsInNewsDetail;
import com.drarono.autoeasy.module.login.data.account.LoginUserInfo;
import com.drarono.autoeasy.module.news.BaseNewsDetailActivityComplex;
import com.drarono.autoeasy.module.news.GeneralDetailActivity;
import com.drarono.autoeasy.module.news.HeadLineNewsDetailActivity;
import com.drarono.autoeasy.module.news.WeMediaDetailActivity;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.CountFormatUtil;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.StringUtils2;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.LoginHelper;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.utils.accounts.AppPreferences;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.autoeasy.widget.BottomInputView;
import com.drarono.autoeasy.widget.EasyProgressDialog;
import com.drarono.autoeasy.widget.PinnedHeaderListView2;
import com.drarono.autoeasy.widget.pull.EndPullToRefreshPinnedHeaderListView;
import com.drarono.autoeasy.widget.vote.TouPiaoData;
import com.drarono.autoeasy.inteface.ItemViewHolder;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.ycbaselib.datebase.dao.NewsScrollStateDao;
import com.drarono.ycbaselib.datebase.dao.CommentDraftDao;
import com.drarono.ycbaselib.datebase.model.CommentDraft;
import com.drarono.ycbaselib.datebase.model.HeadNewsCommentModle;
import com.drarono.ycbaselib.datebase.model.NewsFav;
import com.drarono.ycbaselib.datebase.model.NewsScrollState;
import com.drarono.ycbaselib.model.homepage.HeadNewsCommentGaiLou;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.CacheMethod;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.callback.NetCallback2;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.NetResponse;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.net.netwrok.ParsedResult;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The fragment's own view tree is built in code. It listens to the list's end-of-list loading, the
 * retry button of the loading state, text size changes, comment actions, the empty-comment
 * placeholder, the bottom input's dismissal and skin changes.
 */
@NBSInstrumented
public class LFragment extends NewBaseFragment implements PullToRefreshBase.OnRefreshListener2<PinnedHeaderListView2>,
		LoadStateFragment.LoadErrorTryAgainListener, TextSizeChangeListener, CommentListener, FrameSelector.ICopyShare,
		LEmptyCommentView.onCommentListener, BottomInputView.BIDissmissListener, EndPullToRefreshPinnedHeaderListView.OnPullUpToRefreshListener, SkinApplyImp {

	private static final String TAG = LFragment.class.getSimpleName();
	private static final String NEWS_EXTRA = "news_extra";
	/**
	 * Article type codes taken from NewsExtra. They select the article URL, the comment type, the
	 * related-news type and the share route.
	 */
	public static final int TYPE_HEAD_NEWS = 0;
	public static final int TYPE_YC_NEWS = 1;
	public static final int TYPE_VEDIO_NEWS = 2;

	public static final int TYPE_MEDIA = 5;
	public static final int TYPE_SPECIAL_TOPIC = 6;
	public static final int TYPE_YAOWEN_YOUKU = 8;
	/**
	 * Media origin codes. Only TYPE_MEDIA_HEAD is checked: it adds type=1 to the structure request
	 * and isrevise=1 to the media URL.
	 */
	public static final int TYPE_MEDIA_HEAD = 501;
	public static final int TYPE_MEDIA_UNHEAD = 502;
	/**
	 * Defaults to TYPE_MEDIA_HEAD (501) until initData copies mediaFrom from the arguments.
	 */
	private int mMediaFrom = 501;
	private int newsType = TYPE_HEAD_NEWS;
	/**
	 * 文章ID
	 */
	private int newsID = -1;
	/**
	 * Read from the arguments in initData. The analytics helpers and the comment tracking
	 * dereference it, so they must not run before initData.
	 */
	private NewsExtra newsExtra;
	// true 显示底部评论区域，false 隐藏底部评论区域
	private boolean isShowEdit = true;
	private RootViewWithFakeClick rootView;
	/**
	 * The list the adapter shows. The adapter receives this same list through setList. Article
	 * items come first, and footer items are appended after them by combineData or
	 * setRelativeNewsLocal.
	 */
	private List<LT> data = new ArrayList<>();
	private PinnedHeaderListView2 mListView;
	private EndPullToRefreshPinnedHeaderListView mPTRListView;

	/**
	 * Buffers reused by alphaMediaInfoViewHeader, so no arrays or rects are allocated on each
	 * scroll event.
	 */
	private int[] location = new int[2];
	private Rect viewRect = new Rect();
	/**
	 * Screen y threshold for the title fade. setDataToView sets it to 48dp plus the status bar
	 * height, but only when the article has an author.
	 */
	private int mAlpaHeight;
	private WemediaInfoView mMediaInfoViewHeader;
	/**
	 * Filled in by the header's onLayout override and stays 0 until the first layout. The fade
	 * code checks it is above 0 before dividing by it.
	 */
	private int mMediaInfoViewHeaderHeight;

	private OnLFragmentConnector mActivityConector;
	private LinearLayout listHeadRoot;
	private LinearLayout listFootRoot;
	private MyAdaper mAdapter;
	/**
	 * When scrolling comes to rest, a lazy image load is scheduled. Every scroll event also
	 * recomputes the title alpha and forwards the event to the FrameSelector.
	 */
	private AbsListView.OnScrollListener listOncrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			case SCROLL_STATE_FLING:
				break;
			case SCROLL_STATE_IDLE:
				lazyLoadImage();
				break;
			case SCROLL_STATE_TOUCH_SCROLL:
				break;
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			alphaMediaInfoViewHeader();

			if(fs!=null){
				fs.onScroll(mListView, firstVisibleItem, visibleItemCount, totalItemCount);
			}
		}
	};

	private AtomicBoolean isAdShowing = new AtomicBoolean(false);
	private View bottomView;
	protected TextView mKeyboard;
	protected View mRl_comment;
	protected TextView mCommentCount;
	protected View mCommentCountContainer;
	protected ImageView mShare;
	protected ImageView mOption;
	protected ImageView mfavorite;
	/**
	 * Selection overlay placed above the list. The root view forwards its fake clicks to it, and
	 * it also receives the list's scroll events.
	 */
	private FrameSelector fs;
	private BottomInputView mBottomInputView;
	private boolean isToOther;
	/**
	 * Buffer for footer items (related cars, related news, the ad and comments) that arrive from
	 * separate async callbacks. combineData sorts it, appends it to data and clears it.
	 */
	List<LT> mFooterData = new ArrayList<>();
	/**
	 * Posted with a 300 ms delay after vote data is replaced, so the list redraws with the new
	 * counts.
	 */
	private Runnable refreshRunable = new Runnable() {
		@Override
		public void run() {
			mAdapter.notifyDataSetChanged();
		}
	};

	@Deprecated
	private Runnable lazyLoadImage = new Runnable() {
		@Override
		public void run() {
			lazyLoadImage();
		}
	};
	private List<ReSizeGifView> gifViews = new ArrayList<>();
	LRelativeCarModle lRelativeCarModle;

	/**
	 * Maps share target index 0, 1 or 2 to from value 2, 3 or 4 and reports event type 6. Any
	 * other index leaves from at 0, which doUMTongji then leaves out because it only records
	 * subType above 0.
	 */
	private PageInnerShare.PageInnerShareConnecter pageInnerShareConnecter = new PageInnerShare.PageInnerShareConnecter() {
		@Override
		public void onshare(int type) {
			int from = 0;
			switch (type) {
			case 0:
				from = 2;
				break;
			case 1:
				from = 3;
				break;
			case 2:
				from = 4;
				break;
			}
			doUMTongji(6, from);
		}
	};
	/**
	 * Reused map with room for three entries. doUMTongji clears it on every call before filling
	 * it.
	 */
	HashMap<String, Object> tempPoint = new HashMap<>(3);

	/**
	 * 刷新数据用到
	 */
    private String mUrl;
	/**
	 * Cache key for related news. It ends with newsID, so each article has its own cached related
	 * list, which the cache path reads in setRelativeNewsLocal.
	 */
	private String mGetRelativeNewsKey;
	/**
	 * The real-time, related-news and comment done flags, set by their callbacks in both success
	 * and error. combineData flushes only when all three are true. Nothing resets them, so once
	 * the first load is done, later comment pages flush at once.
	 */
	private boolean mRTDone;
	private boolean mRNDone;
	private boolean mCTDone;
	private boolean mIsWemedia;
	/**
	 * Becomes true when a hot comment page returns items and then stays true. The section header
	 * uses it to pick which header counts as shown.
	 */
	private boolean mIsHaveHotCommnet;
	LMediaInfoBottomModle mediaInfoViewModle;
	LRelativeNewsModle mRelativeNewsModle;
	/**
	 * Set from real-time data and incremented after each comment sent successfully. It feeds the
	 * bottom count label and the share helper.
	 */
	private int mCommentCounts;
	/**
	 * Set by getUrl per article type (100, 101 or 104) and passed to every comment item.
	 */
	private int mCtype;
	private int mRelativeNewsType = 0;
	/**
	 * Starts at 1. The hot request and the first new-comments request both use page 1, and goNext
	 * increments the index only after a new-comments page.
	 */
	private int mPageIndex = 1;
	private BaseDialogFragment keyWordDialog;
	/**
	 * A new-comments page with any size other than 20 turns off end-of-list loading.
	 */
	private static final int PAGESIZE = 20;

	/**
	 * Set in onResume. onStop reports the milliseconds since then as dwell time.
	 */
	private long mResumeTime;
	private String commentType;
	private PageInnerShare pageInnerShare;
	private NewsDetailBottomSettingDialog settingDialog;
	private NewsModel newsData;
	/**
	 * Passed in by the caller. Only a value above 0 lets initData try the cache, and the cached
	 * copy must be at least this new.
	 */
	private long lastModifyTime;  // 用于判断是否走缓存
	private int commentCount;
	/**
	 * Set by getUrl and sent as the style parameter of the related-news request.
	 */
	private int mStyle;   // 样式类型 1:yc; 2:me; 3:其他
	/**
	 * Both default to -1 and are handed to PageInnerShare when the article is rendered, so
	 * setShareType must be called before the data loads.
	 */
	private int shareType = -1;     // 用于其他页面给分享传入分享类型
	private int twoLevelShareType = -1;
	/**
	 * Reports a comment action with the news id and headNewsType, or an empty string when that is
	 * missing.
	 */
	private CommentMsgView.CommentMsgViewEventStatistics mEventStatistics = new CommentMsgView.CommentMsgViewEventStatistics() {
		@Override
		public void statisticsComment() {
			Analytics2.trackComment("" + newsID, TextUtils.isEmpty(newsExtra.headNewsType) ? "" : "" + newsExtra.headNewsType);
		}

		@Override
		public void statisticsUserPicClick() {
		}
	};

	/**
	 * The convenience factories all build a NewsExtra and pass it to newInstance(NewsExtra), which
	 * puts it into the fragment's arguments.
	 */
	public static LFragment newInstance(int type , int newsID , int mediaFrom) {
		return newInstance(NewsExtra.create(newsID, type).setMediaFrom(mediaFrom));
	}

	public static LFragment newInstance(int type , int newsID , long lastModifyTime , int commentCount , int mediaFrom) {
		return newInstance(NewsExtra.create(newsID, type).setLastModifyTime(lastModifyTime).setCommentCount(commentCount).setMediaFrom(mediaFrom));
	}

	public static LFragment newInstance(int type , int newsID , long lastModifyTime , int commentCount) {
		return newInstance(NewsExtra.create(newsID, type).setLastModifyTime(lastModifyTime).setCommentCount(commentCount));
	}

	public static LFragment newInstance(int type , int newsID) {
		return newInstance(NewsExtra.create(newsID, type));
	}

	/**
	 * Returns this so it can be chained after newInstance.
	 */
	public LFragment setShareType(int shareType , int twoLevelShareType) {
		this.shareType = shareType;
		this.twoLevelShareType = twoLevelShareType;
		return this;
	}

	/**
	 * Rejects a null extra here, so initData can rely on the parcelable being present in the
	 * arguments.
	 */
	public static LFragment newInstance(NewsExtra newsExtra) {
		if(newsExtra == null){
			throw new RuntimeException("LFragment newInstance() no NewsExtra msg!");
		}
		LFragment lFragment = new LFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable(NEWS_EXTRA, newsExtra);
		lFragment.setArguments(bundle);
		return lFragment;
	}

	@Override
	protected void initView() {

	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = new RootViewWithFakeClick(getActivity());
		initListView();
		// The header root is a hit-testing layout, so the FrameSelector can hit-test text inside
		// the title placed there.
		listHeadRoot = generateHeadRoot();
		listHeadRoot.setOrientation(LinearLayout.VERTICAL);
		listHeadRoot.setPadding(0, 0, 0, ResourceUtils.dp2px(5.0F));
		mListView.addHeaderView(listHeadRoot);

		listFootRoot = new LinearLayout(mActivity);
		listFootRoot.setOrientation(LinearLayout.VERTICAL);
		listFootRoot.setGravity(Gravity.CENTER_HORIZONTAL);
		mListView.addFooterView(listFootRoot);

		// Footer spacer: when the bottom bar is shown, it gives the last rows room to scroll clear
		// of the bar that overlays the list, and it is 0 when isShowEdit is false.
		View edge = new View(mActivity);
		edge.setMinimumHeight(isShowEdit ? Center.dip2px(60) : 0);
        mListView.addFooterView(edge);
        // The adapter is given the same data list that the loaders later fill.
        mAdapter = new MyAdaper(mActivity, data);
        mListView.setAdapter(mAdapter);
        rootView.addView(mPTRListView);

		fs = new FrameSelector(mActivity);
		fs.setListView(mListView);
		fs.setCopyShare(this);

		// Taps on the root are forwarded to the selector, so it can dismiss or react to selection
		// outside the list rows.
		rootView.setFakeOnClickListener(fs);
		ParamsBuilder.newRP().mm().setTo(fs);
		rootView.addView(fs);

		// Called after the selector is added, so the bottom bar is added last and draws above both
		// the list and the overlay.
		initBottomComment();
		return rootView;

	}

	private void initBottomComment() {
		// Inflated with rootView as parent but not attached. This gives the view layout params of
		// the parent's type, which the RelativeLayout cast below relies on before the bar is
		// pinned to the bottom.
		bottomView = LayoutInflater.from(mActivity).inflate(R.layout.a0l, rootView, false);
		mKeyboard = (TextView) bottomView.findViewById(R.id.aas);
		mKeyboard.setText(AppPreferences.getCommentHint());
		mRl_comment = bottomView.findViewById(R.id.bf9);
		mCommentCount = (TextView) bottomView.findViewById(R.id.aat);
		mCommentCountContainer = bottomView.findViewById(R.id.aag);
		mShare = (ImageView) bottomView.findViewById(R.id.aau);
		mOption = (ImageView) bottomView.findViewById(R.id.aav);
		mfavorite = (ImageView) bottomView.findViewById(R.id.aaj);

		mCommentCountContainer.setOnClickListener(this);
		mKeyboard.setOnClickListener(this);
		mShare.setOnClickListener(this);
		mOption.setOnClickListener(this);
		mfavorite.setOnClickListener(this);

		// Consumes every touch that the bar's own buttons do not handle, so taps on empty parts of
		// the bar never fall through to the list underneath.
		bottomView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		((RelativeLayout.LayoutParams)bottomView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rootView.addView(bottomView);
	}


	private void initListView() {
		// Both pull modes are disabled. Only end-of-list loading is enabled, and it is routed to
		// onEndPullUpToRefresh to fetch more new comments.
		mPTRListView = (EndPullToRefreshPinnedHeaderListView) ResourceUtils.inflate(mActivity, R.layout.a5j, null, false);
		mPTRListView.setMode(PullToRefreshBase.Mode.DISABLED);
		mPTRListView.setOnRefreshListener(this);
		mPTRListView.setEndLoadEnable(true);
		mPTRListView.setOnPullUpToRefreshListener(this);
		mListView = mPTRListView.getRefreshableView();
		mListView.setFastScrollEnabled(false);
		mListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		mPTRListView.setOnScrollListener(listOncrollListener);
		// When a row view is recycled, any LFrame drops its generated child, so stale article
		// views are not kept in the scrap heap.
		mListView.setRecyclerListener(new AbsListView.RecyclerListener() {
			@Override
			public void onMovedToScrapHeap(View view) {
				if(view instanceof LFrame){
					((LFrame) view).cleanAll();
				}
			}
		});
		mListView.setDivider(null);
		ParamsBuilder.newRP().mm().setTo(mPTRListView);
	}

	/**
	 * Sets the activity's title alpha from the author header's screen y. Example with threshold
	 * 200 and header height 100: y=250 gives 0, y=150 gives (200-150)/100 = 0.5 and y=50 gives 1.
	 * It does nothing when the article has no author header, and it only prints exceptions.
	 */
	private void alphaMediaInfoViewHeader() {
		if(mMediaInfoViewHeader!=null){
			try{
				mMediaInfoViewHeader.getLocationOnScreen(location);
				// The header is still below the threshold, so the title is hidden, unless the
				// visible rect's top already reaches the threshold.
				if(location[1] > mAlpaHeight){
					if(mActivity instanceof BaseNewsDetailActivityComplex){
						((BaseNewsDetailActivityComplex) mActivity).setTitleAlpha(0);
					}
					mMediaInfoViewHeader.getGlobalVisibleRect(viewRect);
					if(viewRect.top <= mAlpaHeight) {
						if (mActivity instanceof BaseNewsDetailActivityComplex) {
							((BaseNewsDetailActivityComplex) mActivity).setTitleAlpha(1);
						}
					}
				}else if(location[1] > mAlpaHeight - mMediaInfoViewHeaderHeight){
					// Partly scrolled under the threshold: alpha rises linearly from 0 to 1 across
					// the header's height. The height check keeps it from dividing by zero before
					// the first layout.
					if(mActivity instanceof BaseNewsDetailActivityComplex && mMediaInfoViewHeaderHeight > 0){
						((BaseNewsDetailActivityComplex) mActivity).setTitleAlpha((mAlpaHeight - location[1] * 1.0f) / mMediaInfoViewHeaderHeight);
					}
				}else{
					// The header has fully passed the threshold, so the title is fully opaque.
					if(mActivity instanceof BaseNewsDetailActivityComplex){
						((BaseNewsDetailActivityComplex) mActivity).setTitleAlpha(1);
					}
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Posts a lazy image load event 300 ms later. Every call posts its own runnable, so rapid
	 * calls post several events. Nothing happens while the handler is null.
	 */
	private void lazyLoadImage() {
		if (mHandler != null) {
			mHandler.postDelayed(new Runnable() {
				public void run() {
					Center.postLazyLoadEvent();
				}
			}, 300);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mResumeTime = System.currentTimeMillis();
		if(mAdapter != null){
			mAdapter.isSelf();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Reports the milliseconds between the last resume and this stop.
		baseNewsEventStatistics("headline_newsdetail_tlsc", "tlsc", (System.currentTimeMillis() - mResumeTime));
	}

	@Override
	protected void initData() {
		if(getArguments()!=null){
			newsExtra = getArguments().getParcelable(NEWS_EXTRA);
			if(newsExtra == null){
				throw new RuntimeException("initData() newsExtra is null！！");
			}
			newsType = newsExtra.type;
			newsID = newsExtra.newsID;
			commentCount = newsExtra.commentCount;
			lastModifyTime = newsExtra.lastModifyTime;
			mMediaFrom = newsExtra.mediaFrom;
		}

		if(!isShowEdit){
			bottomView.setVisibility(View.GONE);
		}

		mUrl = getUrl();
		mGetRelativeNewsKey = "http://extapi.newsapp.example/appnews/GetAllRelatedNewsList" + newsID;
		// The comment type is derived from the article type. It is used both as part of the draft
		// keys and in the comment requests.
		commentType = CommentView.getCommentType(newsType);
		logWarnMsg("1.新闻URL-->" + mUrl);
		if(mUrl != null){

			keyWordDialog = BaseDialogFragment.newInstance();
			// Records the article open as event type 1 with no sharefrom.
			doUMTongji(1, -1);

			SkinManager.getInstance().addSkinApplyImp(mActivity, this);
			Center.registerTextSizeChangeListener(this);
			settingDialog = NewsDetailBottomSettingDialog.newInstance(new NewsDetailBottomSettingDialog.DialogContentHelper() {
				@Override
				public View getDialogView(final GeneralDialogFragment generalDialogFragment) {
					return new NewsDetailSettingView(mActivity).setDialogFragment(generalDialogFragment);
				}
			});
			Center.initSystemNewsTextSize();
			mBottomInputView = new BottomInputView(mActivity).setBIDissmissListener(this);

			// Shows the loading state over the root. The cache path and network success remove it,
			// a network error switches it to failed, and retry calls onTryAgain.
			addLoading(rootView.getId(), this);

			// setCachedData is only consulted when a modification time above 0 was passed. When it
			// accepts the cache it has already rendered the article.
			boolean isUseCache = lastModifyTime > 0 && setCachedData();
			//一个新闻走哪个逻辑。
			if(isUseCache) {
				logWarnMsg("2.新闻走缓存-->pass in:" + lastModifyTime + "  cached:" + newsData.lastModify);
				tongji();
				getRealTimeData(newsData, newsData.getVoteList());
				getCommentData(true);
			}else{
				logWarnMsg("2.新闻走网络-->pass in:" + lastModifyTime );
				getNewsStructData();
			}

			// The guard keeps the fragment from registering with EventBus twice. onDetach
			// unregisters it.
			if (!EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().register(this);
			}
		}

	}

	/**
	 * Returns true only when the cached JSON parses, holds an article and its lastModify is at
	 * least the caller's time. Example: passed 1000 and cached "1200" uses the cache. A cached
	 * value that fails to parse counts as 0, and since the caller only checks when the passed time
	 * is above 0, such a cache is rejected.
	 */
	private boolean setCachedData() {
		boolean isUseCache = false;
		String jsonLocal = HttpRequester.getCache(mActivity, mUrl);
		if (!TextUtils.isEmpty(jsonLocal)) {
			ParsedResult<NewsModel> parsedResult = ParsedResult.parse(jsonLocal, new TypeReference<NewsModel>() {});
			if(parsedResult.isSuccess()){
				NewsModel newsData = parsedResult.netResult.data;
				if(newsData != null){
					long cachedModfTime = 0;
					// 判断是否走缓存
					try {
						cachedModfTime = Long.parseLong(newsData.lastModify);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					logWarnMsg("1.5缓存不为空，时间对比-->pass in:" + lastModifyTime + "  cached:" + cachedModfTime);
					if(cachedModfTime >= lastModifyTime){
						isUseCache = true;
					}
					// 缓存
					if(isUseCache){
						// The same processing the network path applies in onAfterParseResponse,
						// done before the article is shown.
						newsData.processData();
						this.newsData = newsData;
						LogUtil.debug(TAG, "LFragment.setCachedData--shareData-->" + newsData.shareData);
						setDataToView(this.newsData);
						setRelativeNewsLocal();
						removeLoading();
						// The host activity gets the cached article just as it would get a network
						// one.
						if(mActivityConector != null){
							mActivityConector.onDataLoaded(newsData);
						}
					}
				}
			}

		}
		return isUseCache;
	}

	/**
	 * Marks related news as done before reading anything, because this path never sends a
	 * related-news request. Cached items go straight into data, not through the sorted footer
	 * buffer. Parse errors are printed and ignored.
	 */
	private void setRelativeNewsLocal() {
			try {
				mRNDone = true;
				String json = HttpRequester.getCache(mActivity, mGetRelativeNewsKey);
				if(!TextUtils.isEmpty(json)){
					ParsedResult<RelativeNewsInNewsDetail> parsedResult = ParsedResult.parse(json, new TypeReference<RelativeNewsInNewsDetail>() {});
					if(parsedResult.isSuccess()){
						RelativeNewsInNewsDetail bean = parsedResult.netResult.data;
						if(bean != null && !CollectionUtils.isEmpty(bean.list)){
							mRelativeNewsModle = new LRelativeNewsModle(bean.list, newsData == null ? -1 : newsData.newsId);
							data.add(mRelativeNewsModle);
							mAdapter.setList(data);
							mAdapter.notifyDataSetChanged();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	private void getNewsStructData() {
		// plat and ts are always sent. type=1 is added only when the article comes from the media
		// head list.
		NetParams params = new NetParams();
		params.put("plat", 1);
		params.put("ts", lastModifyTime);
		if(mMediaFrom == TYPE_MEDIA_HEAD){
			params.put("type", "1");
		}
		HttpClient.execute(RequestBuilder.get().url(mUrl).params(params).cache(12L, CacheMethod.ONLY_CUN, mUrl), new NetCallback<NewsModel>(){

			@Override
			public void onAfterParseResponse(NetResponse<NewsModel> response) {
				super.onAfterParseResponse(response);
				if(response != null && response.result != null){
					response.result.processData();
					response.result.setOriginResponseString(response.responseString);  // 保存未处理的字串。
				}
			}

			@Override
			public void onSuccess(NewsModel newsModel) {
				removeLoading();
				// A model without tags is treated as deleted: a toast is shown and no follow-up
				// requests are made.
				if(newsModel.getTag() == null){
					ToastUtil.show("新闻已被删除");
				}else {
					onNewsDetailLoaded(newsModel);
				}
			}

			@Override
			public void onError(Throwable error) {
				// Switches the loading state to failed. The retry button calls getNewsStructData
				// again.
				changeToLoadFailed();
			}
		}.setType(new TypeReference<NewsModel>(){}));
	}

	/**
	 * The order of steps matters. newsData is set first because the tracking, the rendering and
	 * later callbacks read it. The raw response is saved under mUrl so a later open with a
	 * modification time can use the cache. Then the three parallel requests start, and their
	 * results meet in combineData.
	 */
	private void onNewsDetailLoaded(NewsModel newsData) {
		if(newsData == null){
			logWarnMsg("onNewsDetailLoaded 数据为空 异常情况");
			return ;
		}
		this.newsData = newsData;

		tongji();

		setDataToView(newsData);
		//保存结构类数据请求回来的数据
		HttpRequester.saveCache(mActivity, mUrl, newsData.getOriginResponseString());

		if(mActivityConector != null){
			mActivityConector.onDataLoaded(newsData);
		}

		getRelativeNews(newsData.newsId, mStyle);

		getRealTimeData(newsData, newsData.getVoteList());

		getCommentData(true);   // 是否热门

	}

	// 各种统计逻辑
	private void tongji() {
		if (newsData != null) {
			staticViewForm();
		}
	}

	/**
	 * Maps newstype 1 to source "ycnews" with dataSource -1, newstype 5 to "medianews" with 0, and
	 * anything else to "news" with 4. headNewsType "1", "20" or "21" then selects which view
	 * counter to call. Example: "1" with share type 21 counts the article id and also the media
	 * subsnewsid.
	 */
	private void staticViewForm() {
		String source = "news";
		int dataSource = 4;
		switch (newsData.newstype) {
			case 1:
				source = "ycnews";
				dataSource = -1;
				break;
			case 5:
				source = "medianews";
				dataSource = 0;
				break;
			default:
				break;
		}
		AnalyticsTracker.trackNewsView(source, newsData.newsId, -1, false, newsExtra.tuijian == 1, newsExtra.pid, newsExtra.tongjiFrom,
							dataSource, newsExtra.positionList, newsExtra.recommendData);
		if (newsData != null && newsExtra != null && !TextUtils.isEmpty(newsExtra.headNewsType)) {
			int headNewsType = -1;
			switch (newsExtra.headNewsType) {
				case "1":
					headNewsType = 0;
					break;
				case "20":
					headNewsType = 1;
					break;
				case "21":
					headNewsType = 2;
					break;
				default:
					break;
			}
			// API调用(由原生发出)
			switch (headNewsType) {
			case 0:
				NewsController.staticViewCount("" + newsExtra.newsID);
				if(newsData.shareData != null){
					if(newsData.shareData.type == 21){
						NewsController.staticMediaViewCount("" + newsData.subsnewsid);
					}else if(newsData.shareData.type == 20){
						NewsController.staticDraronoViewCount("" + newsData.newsId);
					}
				}
				break;
			case 1:
				NewsController.staticDraronoViewCount("" + newsExtra.newsID);
				break;
			case 2:
				NewsController.staticMediaViewCount("" + newsExtra.newsID);
				break;
			default:
				NewsController.staticViewCount("" + newsData.newsId);
				break;
			}

		}
	}
	/**
	 * Only when the article was opened from list origin 3 and has media content with a positive
	 * subsnewsid does it record a second view for that media item.
	 */
	private void isWeMedia(){
		//如果是自媒体新闻列表转入的 且 有自媒体
		if(newsExtra.tongjiFrom == 3 && newsData.hasZimeiTi()) {
			if (newsData.subsnewsid > 0) {
				AnalyticsTracker.trackNewsView("medianews", newsData.subsnewsid, -1, false, newsExtra.tuijian == 1,
						newsExtra.pid, newsExtra.tongjiFrom, 4,
						newsExtra.positionList, newsExtra.recommendData);
				NewsController.staticMediaViewCount("" + newsData.subsnewsid);
			}
		}
	}

	/**
	 * Sends device, network and location parameters, with lat/lng defaulting to "0" and cityid to
	 * "201" when preferences are missing, and asks for 3 items. NewsType is 1 for YC, 2 for video,
	 * 3 for media and 0 otherwise.
	 */
	private void getRelativeNews(int newsId , final int style) {
		final NetParams params = new NetParams();
		params.put("uuid", DeviceInfo.getInstance().getDeviceId());
		params.put("actiontype", 3);
		params.put("cachetime", 0);
		params.put("nettype", ResourceUtils.getNetType());
		params.put("os", "android" + DeviceInfo.getInstance().getOsVersion());
		params.put("lat", PreferenceUtil.getString("latitude_city", "0"));
		params.put("lng", PreferenceUtil.getString("longitude_city", "0"));
		params.put("cityid", PreferenceUtil.getString("cityid", "201"));
		params.put("model", DeviceInfo.getInstance().getModel());
		params.put("brand", DeviceInfo.getInstance().getModel());
		params.put("itemId", newsId);
		params.put("style", style);
		params.put("size", 3);
		switch (newsType) {
		case TYPE_YC_NEWS:
			mRelativeNewsType = 1;
			break;
		case TYPE_VEDIO_NEWS:
			mRelativeNewsType = 2;
			break;
		case TYPE_MEDIA:
			mRelativeNewsType = 3;
			break;
		case TYPE_SPECIAL_TOPIC:	// 专题
			mRelativeNewsType = 0;
			break;
		default:// 接收号上推荐
			mRelativeNewsType = 0;
			break;
		}
		params.put("NewsType",  mRelativeNewsType);


		HttpClient.execute(RequestBuilder
						.get()
						.url("http://extapi.newsapp.example/appnews/GetAllRelatedNewsListV84")
						.params(params)
						.cache(12L, CacheMethod.ONLY_CUN, mGetRelativeNewsKey),
				new RelativeNewsPageBack(this).setType(new TypeReference<RelativeNewsInNewsDetail>() {}));

	}

	/**
	 * Sets the related-news flag on both success and error, so a failed request never holds
	 * combineData back. Only a non-empty list creates a footer item.
	 */
	private class RelativeNewsPageBack extends NetCallback<RelativeNewsInNewsDetail> {

		public RelativeNewsPageBack(CallBacackAvailableListener listener) {
			super(listener);
		}

		@Override
		public void onSuccess(RelativeNewsInNewsDetail relativeNewsInNewsDetail) {
			super.onSuccess(relativeNewsInNewsDetail);
			mRNDone = true;
			if(relativeNewsInNewsDetail != null && !CollectionUtils.isEmpty(relativeNewsInNewsDetail.list)){
				mRelativeNewsModle = new LRelativeNewsModle(relativeNewsInNewsDetail.list, newsData == null ? -1 : newsData.newsId);
				mFooterData.add(mRelativeNewsModle);
			}
			combineData();
		}

		@Override
		public void onError(Throwable error) {
			super.onError(error);
			mRNDone = true;
			combineData();
		}
	}

	/**
	 * Flushes only after all three loaders have finished and the buffer holds something. Example:
	 * the ad arrives first and the comments last; nothing is shown until the comment flag is set.
	 * Then everything is sorted by the items' natural order, not by arrival order, and appended.
	 * The buffer is cleared so nothing is appended twice.
	 */
	private void combineData() {
		if(mRTDone && mRNDone && mCTDone && !CollectionUtils.isEmpty(mFooterData)){
			Collections.sort(mFooterData);  // 默认自然排序
			data.addAll(mFooterData);
			mAdapter.setList(data);
			mAdapter.notifyDataSetChanged();
			mFooterData.clear();
		}
	}


	/**
	 * Sends the hot flag as "true" or "false", together with the current page index and a page
	 * size of 20.
	 */
	private void getCommentData(boolean isHot) {
		NewsController.getCommentList(new CommentDataPageBack(isHot),
				commentType, isHot + "", "false", mPageIndex, PAGESIZE, newsID + "");
	}

	/**
	 * Comment loading runs in two stages: the hot page first, then goNext requests new comments.
	 * The comment done flag is only set after a new-comments request has answered, so hot comments
	 * wait in the buffer until then.
	 */
	private class CommentDataPageBack extends NetCallback<HeadNewsComment> {

		private boolean mIsHot;

		public CommentDataPageBack(boolean isHot) {
			mIsHot = isHot;
		}

		@Override
		public void onSuccess(final HeadNewsComment headNewsComment) {
			super.onSuccess(headNewsComment);

			// The response can arrive after the fragment has left its activity. Returning early
			// then avoids touching detached views.
			if (!LFragment.this.isAdded()) {
				return;
			}

			if (null != headNewsComment && !CollectionUtils.isEmpty(headNewsComment.list)) {
				// 解析评论信息
				if (!CollectionUtils.isEmpty(headNewsComment.list)) {
					// 热门评论做记录，评论区域，新/热的区分
					if(!mIsHaveHotCommnet){
						// Set only while it is false, so a later new-comments page cannot reset
						// it.
						mIsHaveHotCommnet = mIsHot;
					}
					for (HeadNewsCommentModle comment : headNewsComment.list) {
						LCommentModle commentModle = new LCommentModle(newsID, mIsHot, comment, newsType, mCtype, LFragment.this);
						mFooterData.add(commentModle);
					}
				}
				goNext(headNewsComment.list.size());
			} else if(! mIsHot){
				if (mPageIndex == 1) {
					mPTRListView.onEndLoadCompeletedWithoutMoveFooter();
					mPTRListView.setEndLoadEnable(false);
					LEmptyCommentModle emptyCommentModle = new LEmptyCommentModle(LFragment.this);
					mFooterData.add(emptyCommentModle);
					mCTDone = true;
					combineData();
				} else {
					goNext(0);
				}
			} else {
                goNext(0);
            }
		}

		@Override
		public void onError(Throwable error) {
			super.onError(error);
			if (!LFragment.this.isAdded()) {
				return;
			}
			// An error counts as size -1. For new comments this turns off further loading, yet
			// still advances the page and sets the done flag so the footer can flush.
			goNext(-1);
		}

		/**
		 * A hot page only triggers the new-comments request. For new pages: 20 items keep
		 * end-of-list loading on and move the index to the next page, while 7 items turn loading
		 * off. Either way the load footer is closed and the buffer is offered to combineData.
		 */
		private void goNext (int commentSize	){
            if(mIsHot){
                getCommentData(false);// 普通评论
            }else{
				mPTRListView.onEndLoadCompeletedWithoutMoveFooter();
                if (commentSize != PAGESIZE) {
                    mPTRListView.setEndLoadEnable(false);
                }
                mPageIndex ++;
                mCTDone = true;
                combineData();
            }
        }
	}

	/**
	 * Requires the article. Vote ids are joined with commas and the trailing comma removed, so ids
	 * 12 and 34 give "12,34". mediaId is sent only when above 0, and voteids only when the article
	 * has votes.
	 */
	private void getRealTimeData(NewsModel news, List<LVote> list) {
		if(news == null){
			logWarnMsg("获取实时数据，但是新闻数据为空");
			return;
		}
		StringBuilder voteIds = null;
		if(list!=null && !list.isEmpty()){
			voteIds = new StringBuilder();
			for(LVote vote : list){
				voteIds.append(vote.tpd.id+",");
			}
			voteIds.deleteCharAt(voteIds.length()-1);
		}
		NetParams netParams = new NetParams();
		netParams.put("newsId", newsID);
		netParams.put("plat", 1);
		netParams.put("appver", DeviceInfo.getInstance().getAppVersion());
		netParams.put("type", CommentView.getCommentType(newsType));
		int mediaId = news.getZiMeiTiID();
		if(mediaId > 0){
			netParams.put("mediaId", mediaId);
		}
		if(voteIds != null){
			netParams.put("voteids", voteIds.toString());
		}
		netParams.put("deviceId", DeviceInfo.getInstance().getDeviceId());
		HttpClient.execute(RequestBuilder.get().url("http://api.newsapp.example/appnews/GetStructRealData").params(netParams),
				new NetCallback<RealTimeData>(){
					@Override
					public void onSuccess(RealTimeData realTimeData) {
						// The flag is set before onRealTimeLoaded, so the ad that method adds can
						// already be flushed by its own combineData call.
						mRTDone = true;
						onRealTimeLoaded(true, realTimeData);
						combineData();
					}

					@Override
					public void onError(Throwable error) {
						// On error nothing is added, but the flag is still set so comments and
						// related news are not held back.
						onRealTimeLoaded(false, null);
						mRTDone = true;
						combineData();
					}
				}.setType(new TypeReference<RealTimeData>(){}));
	}

	/**
	 * 数据加载完成之后
	 */
	private void onRealTimeLoaded(boolean success, RealTimeData realTime) {
		boolean res = success && realTime != null;
		if (res) {
			//广告
			if (realTime.adsData != null && !CollectionUtils.isEmpty(realTime.adsData)) {
				RealTimeData.ADMSG ad = realTime.adsData.get(0);
				if (ad != null) {
					LAdModle leAdBean = new LAdModle(ad);
					mFooterData.add(leAdBean);
					combineData();
				}
			}

			//评论数
			if(realTime.commentData != null){
				mCommentCounts = realTime.commentData.count;
				mCommentCount.setText(CountFormatUtil.format(mCommentCounts));
				pageInnerShare.updateNewsFavCommentCount(mCommentCounts);
			}

			// Author info is applied only for a real user id above 0.
			if(realTime.user!=null && realTime.user.userId>0){
				if(mMediaInfoViewHeader != null){
					mMediaInfoViewHeader.setData(realTime.user, true);
				}
				if(mAdapter != null){
					mAdapter.updateMediaInfoBottom(realTime.user);
				}
				if(mActivity instanceof BaseNewsDetailActivityComplex){
					((BaseNewsDetailActivityComplex) mActivity).updateUserInfo(realTime.user);
				}
			}

			//投票
			List<LVote> votes = newsData.getVoteList();
			if(!CollectionUtils.isEmpty(realTime.voteData) && !CollectionUtils.isEmpty(votes)){

				// Matches each returned vote to the article's vote by id and swaps in fresh data.
				// Each match schedules a delayed redraw.
				for(int i = 0, size = realTime.voteData.size(); i<size; i++){
					CardVote vote = realTime.voteData.get(i);
					for(int j = 0, size2 = votes.size(); j<size2; j++){
						LVote lVote = votes.get(j);
						if(vote.id == lVote.tpd.id){
						    lVote.tpd = TouPiaoData.fromNews(vote, newsData.user);
                            mHandler.postDelayed(refreshRunable, 300);
						}
					}
				}

			}
		}
	}

    /**
     * Result handler for a sent comment. On success it dismisses the progress dialog and then
     * inserts a local copy of the comment. It also bumps the count and deletes the stored draft.
     */
    protected class SendCommentControlBack extends NetCallback2<CommentBack> {

        private String mContent;
        MySend	mySend;
        private HeadNewsCommentModle mToCommentModle;

        public SendCommentControlBack(MySend mySend,String content) {
            super(LFragment.this);
            this.mySend = mySend;
            this.mContent = content;
        }

        public SendCommentControlBack(MySend mySend, String content, HeadNewsCommentModle mToCommentModel) {
            super(LFragment.this);
            this.mySend = mySend;
            this.mContent = content;
            this.mToCommentModle = mToCommentModel;
        }

        @Override
        public void onSuccess(NetResult<CommentBack> physicsRegionNetResult) {
            super.onSuccess(physicsRegionNetResult);

            if(!LFragment.this.isAdded()) return;

            EasyProgressDialog.dismiss(mActivity);
            // Nothing is inserted unless the server returned a positive comment id and the article
            // is loaded.
            if (physicsRegionNetResult == null || physicsRegionNetResult.data == null || physicsRegionNetResult.data.commentId <= 0 || newsData == null) {
                return;
            }
            CommentBack commentBack = physicsRegionNetResult.data;

            initFakeCommentModle(commentBack.commentId , mContent);

            mCommentCounts++;
            if(pageInnerShare != null && mCommentCount != null){
                mCommentCount.setText(CountFormatUtil.format(mCommentCounts));
                pageInnerShare.updateNewsFavCommentCount(mCommentCounts);
            }

            if(mTmpIds != null){
                CommentDraftDao.getInstance().delete(mTmpIds);
            }
        }


        @Override
        public void onError(Throwable error) {
            // Only dismisses the dialog; the draft is not deleted on error.
            if(!LFragment.this.isAdded()) return;
            LogUtil.e(TAG, "onFailure");
            error.printStackTrace();
            EasyProgressDialog.dismiss(mActivity);
        }

        /**
         * Builds a local comment from the current user's profile, with a missing user or master id
         * counted as 0. A reply carries a one-entry quote of the parent, using 0 and an empty name
         * when the parent has no user. The group name matches the one insertFackComment searches
         * for.
         */
        private void initFakeCommentModle(int commentId, String content) {
            String avaterUrl = UserInfo2.getAvatar();
            int userId2 = Integer.parseInt(TextUtils.isEmpty(UserInfo2.getUserId()) ? "0" : UserInfo2.getUserId());
            String userName = UserInfo2.getUserName();
            String sNewsId = "" + newsID;
            int provide = Integer.parseInt(TextUtils.isEmpty(UserInfo2.getMasterId()) ? "0" : UserInfo2.getMasterId());

            HeadNewsCommentModle commentModle = null;
            if(mToCommentModle != null){

                HeadNewsCommentGaiLou from = new HeadNewsCommentGaiLou(
                        mToCommentModle.user == null ? 0 : mToCommentModle.user.userId,
                        mToCommentModle.user == null ? "" : mToCommentModle.user.nickName,
                        mToCommentModle.getContent(), mToCommentModle.getUpdateTime());
                ArrayList<HeadNewsCommentGaiLou> gaiLous = new ArrayList<>();
                gaiLous.add(from);
                commentModle = new HeadNewsCommentModle("" + commentId,
                        "", content, 0,
                        TimeFormatter.format(System.currentTimeMillis()),
                        "" , avaterUrl, userId2, userName , sNewsId ,
                        false , gaiLous , provide , "最新评论" , LoginUserInfo.getIdentity());
            }else {
                commentModle = new HeadNewsCommentModle("" + commentId,
                        "", content, 0,
                        TimeFormatter.format(System.currentTimeMillis()),
                        "" , avaterUrl, userId2, userName , sNewsId ,
                        false , null , provide ,"最新评论" , LoginUserInfo.getIdentity());
            }

            if(commentModle != null){
                // Wrapped as a non-hot comment, so it belongs to the new-comments section.
                LCommentModle lCommentModle = new LCommentModle(newsID, false, commentModle, newsType, mCtype, LFragment.this);
                mAdapter.insertFackComment(lCommentModle);
            }

        }
    }

	/**
	 * Pull modes are disabled in initListView, so loading more goes through onEndPullUpToRefresh
	 * instead.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<PinnedHeaderListView2> refreshView) {
		//do not invoke
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<PinnedHeaderListView2> refreshView) {
		//do not invoke
	}

	@Override
	public void onEndPullUpToRefresh() {
		getCommentData(false);  //加载更多
	}

	@Override
	public void onCommnet() {
		LoginHelper.getInstance().checkLogin(mActivity, new LoginHelper.LoginCallback() {
			@Override
			public void onSuccessLoginListener() {
				doLogined();
			}
		});
	}

	/**
	 * Adds the title to the list header, plus an author header and a bottom author card when the
	 * author id is above 0. It also sets up share and favourite state, buffers related cars,
	 * replaces data with the article's tags and restores the scroll position saved in onDestroy.
	 */
	private void setDataToView(NewsModel news) {
		if(news != null){
			mIsWemedia=news.hasZimeiTi();
			NewsTitle newsTitle = new NewsTitle(mActivity, fs);
			newsTitle.setData(news);
			listHeadRoot.addView(newsTitle);


			if(news.user != null && news.user.userId>0){
				mAlpaHeight = ResourceUtils.dp2px(48.0F) + ResourceUtils.getStatusBarHeight(mActivity);
				if(mActivity instanceof BaseNewsDetailActivityComplex){
					((BaseNewsDetailActivityComplex) mActivity).setTitleUserInfo(news.user);
				}
				// Records the header's height on every layout for the title fade calculation.
				mMediaInfoViewHeader = new WemediaInfoView(mActivity){
					@Override
					protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
						super.onLayout(changed, left, top, right, bottom);
						mMediaInfoViewHeaderHeight = getHeight();
					}
				};
				mMediaInfoViewHeader.setData(news.user, true);
				mMediaInfoViewHeader.setPublicTime(news.publishTime);
				LinearLayout.LayoutParams mediaInfoViewLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				mediaInfoViewLp.topMargin = ResourceUtils.dp2px(15.0F);
				listHeadRoot.addView(mMediaInfoViewHeader, mediaInfoViewLp);

				mediaInfoViewModle = new LMediaInfoBottomModle(news.user);
			}

			// The favourite icon in the bottom bar is handed to the share helper, which drives its
			// state from then on.
			pageInnerShare = new PageInnerShare(mActivity, 1001).setPageInnerShareConnecter(pageInnerShareConnecter);
			pageInnerShare.setFavoriteAtBottom(mfavorite);
			pageInnerShare.setShareData(news.shareData, getFavNews(news));
			pageInnerShare.setShareType(shareType, twoLevelShareType);

			if(!CollectionUtils.isEmpty(news.carserialData)){
				List<NetRelativeCar> carserialData = news.carserialData;
				int newsId = news.newsId;
				lRelativeCarModle = new LRelativeCarModle(carserialData, newsId);
				mFooterData.add(lRelativeCarModle);
			}

			List<LT> tags = news.getTag();
			// data is replaced only when the article has tags. The bottom author card is appended
			// unless the author is the logged-in user.
			if(!CollectionUtils.isEmpty(tags)){
				data.clear();
				data.addAll(tags);
				if(mediaInfoViewModle != null && mediaInfoViewModle.mUser != null && !ResourceUtils.isCurrentUser(mediaInfoViewModle.mUser.userId)){
					data.add(mediaInfoViewModle);
				}
			}

			mAdapter.setList(data);
			mAdapter.notifyDataSetChanged();

			// Restores the position that onDestroy stored for this news id, so reopening an
			// article returns to where the reader stopped.
			NewsScrollState scrollState = NewsScrollStateDao.getInstance().query(news.newsId);
			if(scrollState!=null){
				mListView.setSelectionFromTop(scrollState.mFiristVisiblePosition, scrollState.mTopDis);
			}
		}

	}

	/**
	 * Builds the favourite record from the article. The source prefers the author's nickname over
	 * src, the comment count starts at "0", and missing share data or organisation fall back to
	 * empty strings.
	 */
	private NewsFav getFavNews(NewsModel news){
		NewsFav newsFav = new NewsFav();
		if(news != null){
			newsFav.PicCover = news.shareData == null ? "" : news.shareData.img;
			newsFav.newsId = "" + news.newsId;
			newsFav.title = news.title;
			newsFav.src = news.user == null ? news.src : TextUtils.isEmpty(news.user.nickName) ? news.src : news.user.nickName;
			newsFav.commentCount = "0";
			newsFav.type = getNewsType(news.newstype);
			newsFav.orgName = news.user == null ? "" : (news.user.orgMedia == null ? "" : news.user.orgMedia.orgName);
		}

		return newsFav;
	}

	/**
	 * Maps an article type to the favourite type string: 6 gives "5", 0 and 8 give "1", 1 gives
	 * "20", 2 gives "2" and 5 gives "21". Any other type gives an empty string.
	 */
	private String getNewsType(int newstype){
		String type = "";
		switch (newstype) {
		case TYPE_SPECIAL_TOPIC:  //专题
			type = "5";
			break;
		case TYPE_YAOWEN_YOUKU:
		case TYPE_HEAD_NEWS:
			type = "1";break;

		case TYPE_YC_NEWS:
			type = "20"; break;
		case TYPE_VEDIO_NEWS:
			type = "2"; break;
		case TYPE_MEDIA:
			type = "21"; break;
		}
		return type;
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if(activity instanceof OnLFragmentConnector){
			this.mActivityConector = (OnLFragmentConnector) activity;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mActivityConector = null;
		clearGIFS();
		EventBus.getDefault().unregister(this);
		Center.unregisterTextSizeChangeListener(this);
	}

	@Override
	public void onTextSizeChanged(int type) {
		for(int i=0, size = data.size(); i<size; i++){
			if(data.get(i) instanceof LText){
				LText bean = (LText) data.get(i);
				if(bean.staticLayout != null){
					bean.staticLayout = bean.createStaticLayout(LText.createTextPaint(), bean.staticLayout.getWidth());
				}
			}
		}
	}


	@Override
	public void apply() {
		rootView.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.color.dp));
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onTryAgain(LoadStateFragment loadStateFragment) {
		getNewsStructData();
	}

	/**
	 * Returns the structure URL and, as a side effect, sets mStyle and mCtype. Unknown types fall
	 * into the head-news branch. The video branch leaves the URL null and mStyle at 0, so video
	 * articles load nothing.
	 */
	private String getUrl() {
		String url = null;
		if(newsID!=-1){
			String device = DeviceInfo.getInstance().getAppVersion();
			switch (newsType) {
				case TYPE_HEAD_NEWS:
				default:
					mStyle = 3;
					mCtype = 100;
					url = "http://api.newsapp.example/appnews/GetStructNews" + "?version=" + device + "&newsId=" + newsID;
					break;
				case TYPE_YC_NEWS:
					mStyle = 1;
					mCtype = 101;
					url = "http://api.newsapp.example/news/GetStructYCNews" + "?version=" + device + "&newsId=" + newsID;
					break;
				case TYPE_VEDIO_NEWS:
					//TODO -- 接入视频的话，这里加上视频刷新的逻辑
					break;
				case TYPE_MEDIA:
					mStyle = 2;
					mCtype = 104;
					url = mMediaFrom == TYPE_MEDIA_HEAD ?
							"http://api.newsapp.example/media/GetStructMedia" + "?version=" + device + "&newsId=" + newsID + "&isrevise=1" :
							"http://api.newsapp.example/media/GetStructMedia" + "?version=" + device + "&newsId=" + newsID;
					break;
			}
		}
		return url;
	}

	public void addGifViewRefrence(ReSizeGifView gifView) {
	}

	/**
	 * Releases each tracked GIF view and empties the list.
	 */
	private void clearGIFS(){
		if(!CollectionUtils.isEmpty(gifViews)){
			for(int i=0, size = gifViews.size(); i<size; i++){
				gifViews.get(i).clearGifView();
			}
			gifViews.clear();
		}
	}

	/**
	 * Hit tests and last screen locations are resolved by the first child, when it is a NewsTitle,
	 * before falling back to the default lookup, so selection can work inside the title.
	 */
	private LinearLayout generateHeadRoot(){
		return new FrameSelector.CoordFixerLinearLayout(mActivity){
			@Override
			public HitMsg giveMeHitMsg(int x, int y) {
				NewsTitle title = getNewsTitle();
				if(title != null){
					HitMsg hitMsg = title.giveMeHitMsg(x, y);
					if(hitMsg != null) return hitMsg;
				}
				return super.giveMeHitMsg(x, y);
			}

			NewsTitle getNewsTitle(){
				if(getChildCount() != 0 && getChildAt(0) instanceof NewsTitle){
					return (NewsTitle) getChildAt(0);
				}
				return null;
			}

			@Override
			public int[] giveMeHitViewLastScreenLoc(Object fixer) {
				NewsTitle title = getNewsTitle();
				if(title != null){
					int[] loc = title.giveMeHitViewLastScreenLoc(fixer);
					if(loc != null) return loc;
				}
				return super.giveMeHitViewLastScreenLoc(fixer);
			}
		};
	}

    /**
     * Records the comment action and the reply box click, then opens the input for a top-level
     * comment.
     */
    private void doLogined(){
        Analytics2.trackComment("" + newsID, TextUtils.isEmpty(newsExtra.headNewsType) ? "" : "" + newsExtra.headNewsType);
        toArticleComment("toutiao-article-replybox-sub");
        EventTracker.onEvent(mActivity, "toutiao-article-replybox-click");
    }

	/**
	 * The draft key for a top-level comment leaves the target user and comment empty. A saved
	 * draft is shown in the input. mTmpIds is kept so a dismiss can save the draft and a
	 * successful send can delete it.
	 */
	private void toArticleComment(final String eventString) {
		if (newsData == null) {
			return;
		}
		mTmpIds = new CommentDraft(UserInfo2.getUserId(), "0", newsData.newsId + "", commentType, "", "", "");
		String content = CommentDraftDao.getInstance().queryContent(mTmpIds);
		if (mBottomInputView != null) {
			if (!TextUtils.isEmpty(content)) {
				mBottomInputView.showContent(content, new MySend().setUMEventString(eventString));
			} else {
				mBottomInputView.show(new MySend().setUMEventString(eventString));
			}
		}

	}

	private CommentDraft mTmpIds;

	@Override
	public void toPersonComment(final HeadNewsCommentModle targetCommentModle, final String eventString) {
		if (targetCommentModle  == null ||
				targetCommentModle.user == null ||
				newsData == null) {
			return;
		}

		mTmpIds = new CommentDraft(UserInfo2.getUserId(), "0", newsData.newsId + "", commentType, targetCommentModle.user.userId + "", targetCommentModle.getCommentId(), "");
		String draft = CommentDraftDao.getInstance().queryContent(mTmpIds);
		if(TextUtils.isEmpty(draft)){
			//TODO 替换回复信息
			if (targetCommentModle.user.userId > 0) {
				if (!TextUtils.isEmpty(targetCommentModle.user.nickName)) {
					draft = "回复：" + " " + targetCommentModle.user.nickName;
				}
			}
			if (mBottomInputView != null) {
				mBottomInputView.show(draft, new MySend(targetCommentModle).setUMEventString(eventString));
			}
		}else {
			if (mBottomInputView != null) {
				mBottomInputView.showContent(draft, new MySend(targetCommentModle).setUMEventString(eventString));
			}
		}
	}

	@Override
	public void onBottomInputViewDissmissed() {
		mHandler.postDelayed(lazyLoadImage, 500);
		if (mTmpIds != null) {
			CommentDraftDao.getInstance().delete(mTmpIds);
			if (mBottomInputView != null) {
				if (!TextUtils.isEmpty(mBottomInputView.getContent())) {
					mTmpIds.setContent(mBottomInputView.getContent());
					CommentDraftDao.getInstance().save(mTmpIds);
				}
			}
		}
	}

	/**
	 * Send handler for the bottom input. With no target it posts a top-level comment, and with a
	 * target that has a user it posts a reply to it.
	 */
	private class MySend implements BottomInputView.SendListener {
		String UMEventString;

		public MySend setUMEventString(String eventString) {
			this.UMEventString = eventString;
			return this;
		}

		private HeadNewsCommentModle mToCommentModel;

		public MySend(HeadNewsCommentModle toCommentModel) {
			mToCommentModel = toCommentModel;
		}

		public MySend() {
		}

		@Override
		public boolean send(final String content, EditText et) {

			doUmTongji();
			// isToOther is a fragment field: it is written here and read in the posted runnable.
			isToOther = (mToCommentModel != null && mToCommentModel.user !=null);

			// The request is posted to the handler, so send can return true first. The progress
			// dialog shown here is dismissed by SendCommentControlBack.
			LFragment.this.mHandler.post(new Runnable() {
				@Override
				public void run() {
					EasyProgressDialog.showProgress(mActivity, "加载中");
					if (isToOther) {
						NewsController.sendComment(mActivity,
								commentType,
								new SendCommentControlBack(MySend.this, StringUtils2.filterContent(content), mToCommentModel),
								newsID+"",
								UserInfo2.getUserId(),
								UserInfo2.getUserName(),
								StringUtils2.filterContent(content),
								mToCommentModel.getCommentId(),    //父评论ID
								mToCommentModel.user.userId + "",  // 父评论作者ID
								mToCommentModel.user.userName,
								mToCommentModel.getContent());
					} else {
						NewsController.sendComment(mActivity,
								commentType,
								new SendCommentControlBack(MySend.this, StringUtils2.filterContent(content)),
								newsID + "",
								UserInfo2.getUserId(),
								UserInfo2.getUserName(),
								StringUtils2.filterContent(content));
					}
				}
			});

			return true;
		}

		/**
		 * Reports the caller's event string when set, then event type 2 and a send event chosen by
		 * comment type.
		 */
		private void doUmTongji() {
			if(UMEventString != null){
				EventTracker.onEvent(mActivity, UMEventString);
			}

			doUMTongji(2, -1);
			if(TextUtils.equals(commentType, "10")){  // 视频文章的评论类型
				EventTracker.onEvent(mActivity, "toutiao-videotext-replybox-sub");
			}else{
				EventTracker.onEvent(mActivity, "toutiao-article-replybox-sub");
			}
		}
	}

	/**
	 * Clears the shared map and fills in the id. sharefrom is added only when subType is above 0.
	 * Example: (6, 3) records id and sharefrom "3", while (1, -1) records only id.
	 */
	public void doUMTongji(int type, int subType) {
		tempPoint.clear();
		tempPoint.put("id",newsID+"");
		if (subType > 0) {
			tempPoint.put("sharefrom", subType + "");
		}
		AnalyticsTracker.track(newsExtra.tongjiFrom, type, tempPoint);
	}

	/**
	 * Acts only when the event is about this article's author and is not marked ignored. A
	 * non-zero followType adds a follower to the visible header, the bottom card and the activity,
	 * and zero removes one.
	 */
	public void onEventMainThread(CheyouEvent.FocusEvent event) {
		if(newsData!=null && newsData.user != null && newsData.user.userId == event.userID && !event.ignore){
			if(event.followType != 0){
				if(mMediaInfoViewHeader != null && mMediaInfoViewHeader.getVisibility() == View.VISIBLE){
					mMediaInfoViewHeader.addFollowCount();
				}
				if(mAdapter != null){
					mAdapter.addFans();
				}
				if(mActivity instanceof BaseNewsDetailActivityComplex){
					((BaseNewsDetailActivityComplex) mActivity).addFollowCount();
				}
			} else {
				if(mMediaInfoViewHeader != null && mMediaInfoViewHeader.getVisibility() == View.VISIBLE){
					mMediaInfoViewHeader.deleteFollowCount();
				}
				if(mAdapter != null){
					mAdapter.subFans();
				}
				if(mActivity instanceof BaseNewsDetailActivityComplex){
					((BaseNewsDetailActivityComplex) mActivity).removeFollowCount();
				}
			}
		}
	}

	public void onEvent(NewsEvent.NewsDetailAuthorAvatarClickEvent event){
		baseNewsEventStatistics("headline_newsdetail_author");
	}

	/**
	 * Sectioned adapter over the fragment's data list. Each item's view type picks a view holder,
	 * except type 2, which is a frame whose content is rebuilt on every bind. Every data refresh
	 * also schedules a lazy image load.
	 */
	private class MyAdaper extends BaseSectionAdapter<LT> {

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
			lazyLoadImage();
		}

		/**
		 * Matches view types 0 to 6 handled in getItemView.
		 */
		private static final int VIEWTYPECOUNT = 7;

		@Override
		public int getItemViewType(int section, int position) {
			LT l = getItem(section, position);
			// A missing item reports type 2, the frame type.
			return l == null ? 2 : l.getViewType();
		}

		@Override
		public int getItemViewTypeCount() {
			return VIEWTYPECOUNT;
		}

		@Override
		public LT getItem(int section, int position) {
			return (LT) super.getItem(section, position);
		}

		public MyAdaper(Context context, List<LT> list) {
			super(context, list);
		}

		@Override
		public View getItemView(int section, int position, View convertView, ViewGroup parent) {
            final LT listItem = this.getItem(section, position);
            LFrame lFrame = null;
			ItemViewHolder vh = null;
            if(listItem != null){
                if(convertView == null ){
                    switch (listItem.getViewType()) {
                        case 0:
                            vh = new LNewsCommentViewHolder();
                            convertView = vh.initView(parent);
                            convertView.setTag(vh);
							break;
                        case 1:
                            vh = new LEmptyCommentViewHolder();
                            convertView = vh.initView(parent);
                            convertView.setTag(vh);
                            break;
						case 2:
                            lFrame = LFrame.create(parent.getContext(), null);
                            convertView = lFrame;
                            break;
                        case 3:
                            vh = new LMediaInfoBottomViewHolder();
                            convertView = vh.initView(parent);
                            convertView.setTag(vh);
                            break;
                        case 4:
                            vh = new LRelativeNewsViewHolder();
                            convertView = vh.initView(parent);
                            convertView.setTag(vh);
                            break;
						case 5:
							vh = new LRelativeCarsViewHolder();
							convertView = vh.initView(parent);
							convertView.setTag(vh);
							break;
                        case 6:
                            vh = new LAdViewHolder();
                            convertView = vh.initView(parent);
                            convertView.setTag(vh);
                            break;
                        default:break;
                    }
                }else{
                    if(listItem.getViewType() == 2){
                        lFrame = (LFrame) convertView;
                    }else{
                        vh = (ItemViewHolder) convertView.getTag();
                    }
                }

                if(listItem.getViewType() == 2){
                    lFrame.cleanAll();
                    // Margins: left and right from Center, a top margin of twice DIP_10, and a
                    // bottom margin of twice DIP_15 only on the last row.
                    ViewGroup.MarginLayoutParams lp = ParamsBuilder.newFP().centerHorizontal().marign(Center.LEFT_MARIGN,
                            Center.DIP_10 * 2,
                            Center.RIGHT_MARIGN,
                            position == getCount() - 1 ? Center.DIP_15 * 2 : 0).buildMarginParams();

                    listItem.onLayoutParams(lp);
                    View _view = listItem.generateView(parent.getContext(), LFragment.this, position, fs, newsData, false, "from_news");
                    _view.setLayoutParams(lp);
                    lFrame.addView(_view);
                }else{
                    vh.setData(listItem);
                }

            }else{
                convertView = new View(mActivity);
            }

			return convertView;
		}

		@Override
		public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
			String sectionName = getSections()[section];
			if(!TextUtils.isEmpty(sectionName)){
				LinearLayout mHeaderView = new LinearLayout(mContext);
				mHeaderView.setBackgroundColor(SkinManager.getInstance().getColor(R.color.dp));
				HeaderText headerText = new HeaderText(mContext, SkinManager.getInstance().getColor(R.color.dp));
				headerText.setClickable(false);
				headerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
				headerText.setTextColor(SkinManager.getInstance().getColor(R.color.ew));
				headerText.setPadding(Center.LEFT_MARIGN, 0, 0, 0);
				headerText.setGravity(Gravity.CENTER_VERTICAL);
				headerText.setText(sectionName);
				mHeaderView.addView(headerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Center.dip2px(45)));

				String isHotComment = mIsHaveHotCommnet ? "热" : "新";
				if(sectionName.contains(isHotComment)){
					Analytics2.trackCommentHeaderShow("" + newsID);
				}
				return mHeaderView;
			}
			return new View(mContext);
		}

		/**
		 * Inserts the local comment before the first new-comments item and then sets the selection
		 * one position past the previous first visible row, at the same top offset. If no such
		 * item exists, or it sits at index 0, the empty placeholder is removed and the comment is
		 * appended at the end. Exceptions are printed only.
		 */
		public void insertFackComment(LCommentModle lCommentModle) {
			if(lCommentModle != null){
				try{
					int lIndex=-1;
					int size= mDatas.size();
					for(int i = 0 ; i<size;i++){
						LT listItem = mDatas.get(i);
						if(listItem instanceof LCommentModle){
							if(TextUtils.equals(((LCommentModle) listItem).getGroupName(),"最新评论")){
								lIndex=i;
								break;
							}
						}
					}
					if(lIndex>0){
						mDatas.add(lIndex,lCommentModle);
						setList(mDatas);
						notifyDataSetChanged();
						int topDis;
						int firstVisiblePosition = mListView.getFirstVisiblePosition();
						View firstView = mListView.getChildAt(0);
						if(firstView == null){
							topDis = 0;
						}else{
							topDis = firstView.getTop();
						}

						mListView.setSelectionFromTop(firstVisiblePosition+1, topDis);
					}else{

						Iterator<LT> iterator = mDatas.iterator();
						while (iterator.hasNext()){
							LT listItem = iterator.next();
							if(listItem instanceof LEmptyCommentModle){
								iterator.remove();
								break;
							}
						}

						mDatas.add(mDatas.size(),lCommentModle);
						setList(mDatas);
						notifyDataSetChanged();
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}

		/**
		 * Updates the first bottom author card found, then refreshes the list even if none was
		 * found.
		 */
		public void updateMediaInfoBottom(UserMsg user) {
			if(!CollectionUtils.isEmpty(mDatas)){
				Iterator<LT> iterator = mDatas.iterator();
				while (iterator.hasNext()){
					LT listItem = iterator.next();
					if(listItem instanceof LMediaInfoBottomModle){
						((LMediaInfoBottomModle) listItem).update(user);
						break;
					}
				}
			}
			setList(mDatas);
			notifyDataSetChanged();
		}

		/**
		 * Adds a follower to the first bottom author card, then refreshes.
		 */
		public void addFans() {
			if(!CollectionUtils.isEmpty(mDatas)){
				Iterator<LT> iterator = mDatas.iterator();
				while (iterator.hasNext()){
					LT listItem = iterator.next();
					if(listItem instanceof LMediaInfoBottomModle){
						((LMediaInfoBottomModle) listItem).addFans();
						break;
					}
				}
			}
			setList(mDatas);
			notifyDataSetChanged();
		}

		/**
		 * Removes a follower from the first bottom author card, then refreshes.
		 */
		public void subFans() {
			if(!CollectionUtils.isEmpty(mDatas)){
				Iterator<LT> iterator = mDatas.iterator();
				while (iterator.hasNext()){
					LT listItem = iterator.next();
					if(listItem instanceof LMediaInfoBottomModle){
						((LMediaInfoBottomModle) listItem).subFans();
						break;
					}
				}
			}
			setList(mDatas);
			notifyDataSetChanged();
		}

		/**
		 * Removes the first bottom author card whose user is the logged-in user and refreshes.
		 * When nothing matches, the list is left untouched.
		 */
		public void isSelf() {
			Iterator<LT> iterator = mDatas.iterator();
			while (iterator.hasNext()){
				LT bean = iterator.next();
				if(bean instanceof LMediaInfoBottomModle){
					if(ResourceUtils.isCurrentUser(((LMediaInfoBottomModle) bean).mUser.userId)){
						iterator.remove();
                        setList(mDatas);
                        notifyDataSetChanged();
						break;
					}
				}
			}
		}

		/**
		 * Returns the adapter's live list, not a copy, so changes made through it show in the
		 * list.
		 */
		public List<LT> getList() {
			return mDatas;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(newsData != null){
			NewsScrollState scrollState = new NewsScrollState();
			scrollState.mFiristVisiblePosition = mListView.getFirstVisiblePosition();
			View firstView = mListView.getChildAt(0);
			scrollState.newsId = newsData.newsId;
			if(firstView==null){
				scrollState.mTopDis = 0;
			}else {
				scrollState.mTopDis = firstView.getTop();
			}
			NewsScrollStateDao.getInstance().save(scrollState);

			int count = mListView.getCount();
			if(count > 0){
				int position = mListView.getLastVisiblePosition() + 1;
				if(position > count){
					position = count;
				}
				float duration = position * 100.f / count;
				int finalDuration = (int) duration;
				baseNewsEventStatistics("headline_newsdetail_process", "process", finalDuration);
			}
		}
	}

	/**
	 * The favourite event is reported only when the article is not yet a favourite, then the share
	 * helper toggles the state.
	 */
	public void dealFav() {
		if(pageInnerShare != null){
			if(!pageInnerShare.isFav){
				Analytics2.trackFavorite("" + newsID, TextUtils.isEmpty(newsExtra.headNewsType) ? "" : "" + newsExtra.headNewsType);
			}
			pageInnerShare.dealFav();
		}
	}



	/**
	 * Implemented by the host activity to receive the article, whether it came from the cache or
	 * the network.
	 */
	public interface OnLFragmentConnector{
		void onDataLoaded(NewsModel newsData);
	}

	/**
	 * Turns the properties into a map, then adds the news id, the share type when share data
	 * exists, and the list origin.
	 */
	void baseNewsEventStatistics(String eventName, Object...properties){
		HashMap<String, Object> map = ResourceUtils.toMap(properties);
		map.put("newsid", newsID);
		if(newsData != null && newsData.shareData != null){
			map.put("newstype", newsData.shareData.type);
		}
		map.put("source", newsExtra.tongjiFrom);

		AnalyticsTracker.trackEvent(eventName, map);
	}
	@Override
	public void share() {
		switch (newsType){
			case TYPE_HEAD_NEWS:
				if(mActivity instanceof HeadLineNewsDetailActivity){
					((HeadLineNewsDetailActivity) mActivity).initContent();
				}
				break;
			case TYPE_YC_NEWS:
				if(mActivity instanceof GeneralDetailActivity){
					((GeneralDetailActivity) mActivity).initContent();
				}
				break;
			case TYPE_MEDIA:
				if(mActivity instanceof WeMediaDetailActivity){
					((WeMediaDetailActivity) mActivity).showShareDialog();
				}
				break;
			default:
				break;

		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		super.onClick(v);
		if(v == mKeyboard){
			LoginHelper.getInstance().checkLogin(mActivity, new LoginHelper.LoginCallback() {
				@Override
				public void onSuccessLoginListener() {
					doLogined();
				}
			});
		}else if(v == mCommentCountContainer) {
			EventTracker.onEvent(mActivity, "toutiao-article-commentbutton-click");
			seekToCommentPosition();
		}else if(v == mShare){
			share();
		}else if(v == mOption){
			EventTracker.onEvent(mActivity, "toutiao-article-sangedian-click");
			if(settingDialog != null && ! settingDialog.isAdded() && getChildFragmentManager().findFragmentByTag("lfragment") == null){
				settingDialog.show(getChildFragmentManager(), "lfragment");
			}
		}else if(v == mfavorite) {
			dealFav();
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	/**
	 * If the last item is a comment, the list jumps one past the start of section 1. Otherwise it
	 * jumps to the list size plus one. Nothing happens when the list is empty.
	 */
	private void seekToCommentPosition() {
		if(!CollectionUtils.isEmpty(mAdapter.getList())){
			if(mAdapter.getList().get(mAdapter.getList().size() - 1) instanceof LCommentModle){
				mListView.setSelection(mAdapter.getPositionForSection(1) + 1);  // 定位到贴板
			}else{
				mListView.setSelection(mAdapter.getList().size() + 1);
			}
		}
	}
}
