/*
 * Builds one video row of a news list. It inflates a fixed layout, binds a HeadNews into the
 * cover, title and info views, and turns taps into navigation or inline playback. setData must run
 * first, because every click handler that acts on the item does nothing until mNews is set, and
 * initRecommendLastPView reads mNews directly. Taps on the title, ad or info rows go through
 * onTitleClickDeal. A tap on the whole row goes through onItemClickDeal, but only after a subclass
 * calls setOnItemClick. Subclasses supply the origin code, the player position and the analytics
 * hooks, and both click paths end by notifying the colour listener, the item listener and the ad
 * click tracker.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.router.IRouter;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cartype.MobileSiteActivity;
import com.drarono.autoeasy.module.news.ListVideoPlayManager;
import com.drarono.autoeasy.module.news.adapter.newslist.NewsAdapter;
import com.drarono.autoeasy.module.news.NewsDetailLauncher;
import com.drarono.autoeasy.module.news.fragment.NewsHeadLineFragment;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.ralvadex.libcommon.tools.Router2;
import com.drarono.autoeasy.widget.RatioImageView;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.imageloader.ImageLoader2;

/**
 * 描述： 视频播放列表外面的容器
 */
public abstract class BaseVideoItemView extends LinearLayout implements NewsItemEvent.NewsItemEventListener {
	protected Context mContext;
	protected String mType;
	protected int mFromNews;
	/**
	 * Row index handed to the list video player and to the colour listener; some constructors set
	 * it, and setPosition updates it when the row is rebound.
	 */
	protected int mPositionInList;
	/**
	 * Design aspect of the cover, 345 wide by 190 high; setData scales the cover height from the
	 * screen width with this ratio.
	 */
	protected static final float ORIWIDTH = 345f;
	protected static final float ORIHEIGHT = 190f;
	
	private RelativeLayout mTop;
	private View mShadowTop;
	private RelativeLayout mBottom;
	private TextView mBottomAct;
	private TextView mTopDes;
	private TextView mTopAct;
	private RelativeLayout mTitleRoot;
	private RelativeLayout mInfoRoot;
	private RelativeLayout mAdRoot;
	private TextView mAdIcon;
	protected FrameLayout mVideoRootView;
	public TextView mTitle;
	protected RatioImageView mPicCover;
	private TextView mVideoDur;
	private TextView mSrc;//这里是显示视频的来源
	protected TextView mOrgName;//视频上的发布者
	private TextView mCommentCount;
	private TextView mPlayTimes;
	/**
	 * Item bound by setData; the click handlers check it for null first, so taps before binding
	 * are ignored.
	 */
	protected HeadNews mNews;
	/**
	 * Receives onNewsItemClick from both click paths; it is set through the NewsItemEventListener
	 * interface.
	 */
	private NewsItemEvent.OnNewsItemClickEventListener newsItemClickEventListener;
	protected NewsAdapter.OnNewsClickListener mColorChangeListener;
	/**
	 * Set together with mViewHodler by setOnRecyclerClickListener; the click paths read the
	 * holder's adapter position only when this listener is non-null, so the two must be set as a
	 * pair.
	 */
	protected NewsAdapter.ItemClickListener mItemClickListener;
	protected RecyclerView.ViewHolder mViewHodler;
	protected View mDeliverView;
	private NewsHeadLineFragment.HeadLineTagOnclickListener mHeadLineTagOnclickListener;
	private View mDeliverBottom;
	
	/**
	 * Every constructor stores the context and calls init to inflate the layout; the others also
	 * record the list type, the row position, the origin flag or the header listener.
	 */
	public BaseVideoItemView(Context context) {
		super(context);
		mContext = context;

		init();
	}
	
	public BaseVideoItemView(Context context, String type) {
		super(context);
		mContext = context;
		mType = type;
		init();
	}
	
	public BaseVideoItemView(Context context, String type, NewsHeadLineFragment.HeadLineTagOnclickListener headLineTagOnclickListener) {
		super(context);
		mContext = context;
		mType = type;
		mHeadLineTagOnclickListener = headLineTagOnclickListener;
		init();
	}

	public BaseVideoItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public BaseVideoItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}

	public BaseVideoItemView(Context context, String type, int positionInList,
			NewsHeadLineFragment.HeadLineTagOnclickListener headLineTagOnclickListener) {
		super(context);
		mContext = context;
		mType = type;
		mPositionInList = positionInList;
		mHeadLineTagOnclickListener = headLineTagOnclickListener;
		init();
	}

	public BaseVideoItemView(Context context, String type, int positionInList, int fromNews) {
		super(context);
		mContext = context;
		mType = type;
		mFromNews = fromNews;
		init();
		mPositionInList = positionInList;
	}

	public BaseVideoItemView(Context context, String type, int positionInList) {
		super(context);
		mContext = context;
		mType = type;
		init();
		mPositionInList = positionInList;
	}
	
	protected void init(){
		// Attaches the layout to this view with attachToRoot true, so the findViewById lookups
		// below resolve inside it and must run after this call.
		ResourceUtils.getInflater(mContext).inflate(R.layout.video_list_item_muti_video_item, this, true);
		mTop = (RelativeLayout) findViewById(R.id.top_layout);
		mVideoRootView = (FrameLayout) findViewById(R.id.news_video_full_root);
		mBottom = (RelativeLayout) findViewById(R.id.bottom_layout);
		mTitleRoot = (RelativeLayout) findViewById(R.id.video_title_root);
		mInfoRoot = (RelativeLayout) findViewById(R.id.video_info_root);
		mDeliverBottom = findViewById(R.id.deliver_bottom);
		
		mShadowTop = findViewById(R.id.shadow_top);
		mBottomAct = (TextView) findViewById(R.id.head_act2);
		mTopDes = (TextView) findViewById(R.id.head_des2);//上次看到　
		mTopAct = (TextView) findViewById(R.id.head_act);
		
		mTitle = (TextView) findViewById(R.id.live_title);
		mAdRoot = (RelativeLayout) findViewById(R.id.ad_root);
		mAdIcon = (TextView) findViewById(R.id.live_ad_icon);
		mPicCover = (RatioImageView) findViewById(R.id.video_picCover);
		mVideoDur = (TextView) findViewById(R.id.video_dur);//时长
		mSrc = (TextView) findViewById(R.id.label_src);
		mCommentCount = (TextView) findViewById(R.id.comment_count);
		mPlayTimes = (TextView) findViewById(R.id.play_times);
		mOrgName = (TextView) findViewById(R.id.orgname);
		mDeliverView = findViewById(R.id.deliver_cdn_ad);
        // The ad badge text comes from the stored AdShowText preference and falls back to the
        // ad_str resource when that preference is empty.
        mAdIcon.setText(TextUtils.isEmpty(PreferenceUtil.getString("AdShowText")) ? ResourceUtils.getString(R.string.ad_str) : PreferenceUtil.getString("AdShowText"));
		
		// The title and ad rows report through staticOnTitleClickEvent and the info row through
		// staticOnBottomClickEvent; all three ignore taps until a news item with a non-empty type
		// is bound.
		mTitleRoot.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				NBSEventTraceEngine.onClickEventEnter(arg0, this);
				if (mNews!=null && !TextUtils.isEmpty(mNews.getType())) {
					onTitleClickDeal(arg0);
                    staticOnTitleClickEvent();
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
         mAdRoot.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				NBSEventTraceEngine.onClickEventEnter(arg0, this);
				if (mNews!=null && !TextUtils.isEmpty(mNews.getType())) {
					onTitleClickDeal(arg0);
                    staticOnTitleClickEvent();
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		mInfoRoot.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				NBSEventTraceEngine.onClickEventEnter(arg0, this);
				if (mNews!=null && !TextUtils.isEmpty(mNews.getType())) {
					onTitleClickDeal(arg0);
                    staticOnBottomClickEvent();
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}

	
	/**
	 * Optional whole-row tap handler: rows whose subclass calls this send taps to onItemClickDeal,
	 * and otherwise only the title, ad and info rows respond.
	 */
	protected void setOnItemClick() {
		this.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				NBSEventTraceEngine.onClickEventEnter(arg0, this);//统计时长
				onItemClickDeal(arg0);
				NBSEventTraceEngine.onClickEventExit();//统计时长
			}
		});
	}
	
	/**
	 * Type "104" opens only its web URL. Other types open the detail screen or route through the
	 * file path. Every branch then runs onItemClick, the title selection and both listeners.
	 */
	protected void onTitleClickDeal(View view) {
		if (mNews != null) {
			if (TextUtils.equals(mNews.getType(), "104")) {
				// With type 104 and no web URL nothing opens, but the listeners below still fire.
				if (!TextUtils.isEmpty(mNews.getWebUrl())) {
					MobileSiteActivity.openUrl((Activity) getContext(), mNews.getWebUrl());
				}
			} else {
				if (TextUtils.isEmpty(mNews.getFilePath())) {
					// 新闻内嵌
					NewsDetailLauncher.launch(getContext(), mNews, getFrom());
				} else {
					// The origin code is appended as an extra query parameter; for example, a file
					// path x?id=1 with getFrom() returning 26 becomes x?id=1&news_urlschem_tag=26
					// before open parses it.
					open(mNews.getFilePath() + "&news_urlschem_tag=" + getFrom(), mNews.getLastModify());
				}
			}

			// Here onItemClick runs before the two listeners, while onItemClickDeal runs it after
			// them.
			onItemClick();
			mTitle.setSelected(true);
			
			if (null != newsItemClickEventListener) {
				newsItemClickEventListener.onNewsItemClick();
			}
			if (null != mItemClickListener) {
				mItemClickListener.onItemClick(view,mViewHodler.getAdapterPosition());
			}
		}
	}
	/**
	 * Whole-row tap: for type 104 it plays the MP4 inline inside mVideoRootView and falls back to
	 * the web URL; other types open the article the same way onTitleClickDeal does, and the method
	 * ends with staticOnItemClickEvent.
	 */
	protected void onItemClickDeal(View v) {
		if (mNews != null) {
			if (TextUtils.equals(mNews.getType(), "104")) {
				// 视频、直播。
				if (!TextUtils.isEmpty(mNews.getMp4Link())) {
					// The player gets the container's current laid-out width and height, while
					// mPositionInList and the subclass's getVideoPosition identify which row is
					// playing.
					ListVideoPlayManager.getInstance().play(getContext(), ListVideoPlayManager.VideoType.YC, mVideoRootView, mNews.getMp4Link(), mPositionInList,
							getVideoPosition(), mVideoRootView.getWidth(), mVideoRootView.getHeight());
				} else if (!TextUtils.isEmpty(mNews.getWebUrl())) {
					MobileSiteActivity.openUrl((Activity) getContext(), mNews.getWebUrl());
				}
			} else {
				if (TextUtils.isEmpty(mNews.getFilePath())) {
					// 新闻内嵌
					NewsDetailLauncher.launch(getContext(), mNews, getFrom());
				} else {
					open(mNews.getFilePath() + "&news_urlschem_tag=" + getFrom(), mNews.getLastModify());
				}
			}
			if (null != newsItemClickEventListener)
				newsItemClickEventListener.onNewsItemClick();
			if (null != mItemClickListener) {
				mItemClickListener.onItemClick(v,mViewHodler.getAdapterPosition());
			}
			onItemClick();
			mTitle.setSelected(true);
			
			staticOnItemClickEvent();
		}
	}

	/**
	 * Subclasses supply the player position, the three analytics hooks and the origin code that is
	 * appended to detail links.
	 */
	protected abstract ListVideoPlayManager.Position getVideoPosition();
	protected abstract void staticOnItemClickEvent();//统计
	protected abstract void staticOnTitleClickEvent();//统计
	protected abstract void staticOnBottomClickEvent();//统计
	
	protected abstract int getFrom();

	public void setOnRecyclerClickListener(NewsAdapter.ItemClickListener l, RecyclerView.ViewHolder holder){
		mItemClickListener = l;
		mViewHodler = holder;
	}


	public void setPosition(int position) {
		mPositionInList = position;
	}

	public int getPositionInList() {
		return mPositionInList;
	}

	/**
	 * Opens a routed link and swallows any parse or routing exception, so a bad path leaves the
	 * tap without effect.
	 */
	private void open(String url, String lastmodify) {
		try {
			// 然后进行内嵌跳转
			Uri uri = Uri.parse(url);
			// 处理强制浏览器模式
			if (TextUtils.equals("1", uri.getQueryParameter("forcewebview"))) {
				if (mContext instanceof Activity)
					MobileSiteActivity.open(((Activity) mContext), uri.getQueryParameter("weburl"), uri.getQueryParameter("type"),
							uri.getQueryParameter("downurl"), false);
			} else {
				// Any other URI goes through the router, and the lastmodify extra is added only
				// when it is non-empty.
				IRouter router = Router2.build(uri);
				if (!TextUtils.isEmpty(lastmodify)) {
					router.with("lastmodify", lastmodify);
				}
				router.go(mContext);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	
	public void setData(final HeadNews news) {
		// Null input returns before mNews changes, so the previous binding stays in place.
		if(news == null) {
			return;
		}
		mNews = news;
		float w;
		// mContext must be an Activity for this cast.
		w = ResourceUtils.getScreenWidth((Activity) mContext);
		int width = (int) w;//根据屏幕来调整宽度
		// The height keeps the 345:190 design ratio; for a 1080 px screen, 190 * 1080 / 345 =
		// 594.78, truncated to 594.
		int height = (int) (ORIHEIGHT * w / ORIWIDTH);
		if (mNews != null) {
			String picCover = mNews.getPicCover();
			if (!TextUtils.isEmpty(picCover)) {
				// Cover URLs containing a {0} placeholder get the pixel width there and the height
				// for {1}, so ...{0}x{1}.jpg becomes ...1080x594.jpg; {1} is replaced only when
				// {0} is present.
				if (picCover.contains("{0}")) {
					picCover = picCover.replace("{0}", width + "").replace("{1}", height + "");
				}
				
				ImageLoader2.getInstance().displayImage(picCover, mPicCover);
			}
		}
		
		mTitle.setText(news.getTitle());
		// Type 104 hides the duration and the info row and shows the ad row instead; every other
		// type fills in the info row.
		if (!TextUtils.isEmpty(news.getType()) && TextUtils.equals(news.getType(), "104")) {
			mVideoDur.setVisibility(GONE);
			mInfoRoot.setVisibility(View.GONE);
			mAdRoot.setVisibility(View.VISIBLE);
			
		} else {
			mInfoRoot.setVisibility(View.VISIBLE);
			mAdRoot.setVisibility(View.GONE);
			
			mVideoDur.setText(TextUtils.isEmpty(news.getDuration()) ? "0:00" :news.getDuration());
			// Counts above 9999 are shown in units of ten thousand: 12345 becomes 1.2345, passed
			// to formatDecimal and followed by the wan string, while 9999 stays as 9999播放.
			mPlayTimes.setText(
					(news.getTotalvisit() > 9999 ? ResourceUtils.formatDecimal(((double) (news.getTotalvisit() / 10000.0f))) + ResourceUtils.getString(R.string.wan) : news.getTotalvisit() + "")
							+ "播放");
			mCommentCount.setText(ResourceUtils.formatCount(mNews.getCommentCount()) + "评论");
			// Shows the nickname when it is present and the source name otherwise.
			mSrc.setText(TextUtils.isEmpty(news.getNickName()) ? news.getSrc() : news.getNickName());
		}
	}
	
	/**
	 * Reads mNews without a null check, so call it only after setData. Items with label 16 show
	 * the bottom refresh bar, whose tap calls onRefreshTriggered when a header listener was passed
	 * in; all other items hide it. The top bar and its shadow are hidden in both cases.
	 */
	protected void initRecommendLastPView() {
		if (mNews.hasLabel(16)) {
			mShadowTop.setVisibility(View.GONE);
			mTop.setVisibility(View.GONE);
			mBottom.setVisibility(View.VISIBLE);
			mBottomAct.setText("上次看到这里，点击刷新");
			mDeliverBottom.setVisibility(View.GONE);
			mBottom.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);//统计时长
					if (mHeadLineTagOnclickListener != null) {
						mHeadLineTagOnclickListener.onRefreshTriggered();
					}
					NBSEventTraceEngine.onClickEventExit();//统计时长
				}
			});
		} else {
			mDeliverBottom.setVisibility(View.GONE);
			mShadowTop.setVisibility(View.GONE);
			mTop.setVisibility(View.GONE);
			mBottom.setVisibility(View.GONE);
		}
	}
	
	public ImageView getVedioViewPosition() {
		return mPicCover;
	}
	
	
	@Override
	public void setOnNewsItemClickEventListener(NewsItemEvent.OnNewsItemClickEventListener listener) {
		newsItemClickEventListener = listener;
	}
	
	public void setClickColorListener(NewsAdapter.OnNewsClickListener listener) {
		mColorChangeListener = listener;
	}
	
	/**
	 * Marks the item as read through the colour listener, passing a fixed "0" third argument and
	 * the row index, then sends the ad click track when the item has an ad bean; each step is
	 * skipped when its own reference is null.
	 */
	protected void onItemClick() {
		if(null != mNews && mColorChangeListener != null) {
			mColorChangeListener.onClick(mNews.getNewsId(), mNews.getType(), "0", mNews.isTuijian,mPositionInList);
		}
		
		if(null != mNews && mNews.adBean != null) {
			AdManager.getInstance().sendClickTrack(mNews.adBean);
		}
	}



	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
}
