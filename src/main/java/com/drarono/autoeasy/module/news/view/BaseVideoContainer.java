/*
 * Builds a 16:9 video placeholder: a cover image, a centred play icon and a back button. It also
 * builds a retry label for errors, and leaves loading and playback to subclasses through abstract
 * methods and the overridable play(). Construction computes the height from the screen width and
 * lays out the placeholder at once. Clicks on the cover or the retry label go to play(), and the
 * back button finishes the hosting Activity. If a subclass sets mOrientationUtils, the host must
 * forward onResume, onPause and onDestroy so the orientation helper is enabled, disabled and
 * released in that order.
 */
package com.drarono.autoeasy.module.news.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.utils.OrientationHelper;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 生命周期在使用前注意进行调用
 */
public abstract class BaseVideoContainer extends RelativeLayout {
	/**
	 * Created once by showPreparedPlay; while it is null, the placeholder layout has not been
	 * built yet.
	 */
	private ImageView mCoverPic;
	private static final int DRAWABLEPADDING = 10;
	private static final int ERROR_TEXTSISE = 20;
	private TextView mErrorView;
	private ImageView mPlayPic;
	protected PlayListener mPlayListener;
	/**
	 * 从本地显示视频
	 */
	protected Position mPosition = Position.VIDEOLOCAL;

	public enum Position {
		VIDEOLOCAL,
		VIDEOPICS;
	}

	private static final int PADDIING = 30;
	private static final int BACK_CLICK_PADDIING = ResourceUtils.dp2px(15.0F);
	public static final int TYPE_YOUKU = 1;
	public static final int TYPE_LOCAL = 2;
	/** 视频高度 **/
	protected int mVideoHeight;
	protected String mUrl;
	/** 当前 是否暂停 **/
	protected boolean mIsPause;
	/** 记录 seek 位置 **/
	protected int mSeekPosition;
	/** 当前是否为全屏播放 **/
	protected boolean mIsFullScreen;
	protected int mNewsId;
	/**
	 * 横竖屏切换控制对象
	 */
	protected OrientationHelper mOrientationUtils;
	/**
	 * 视频类型
	 */
	protected int mType;

	/**
	 * Both branches do nothing unless isAvailable() is true, so rotation events for a hidden
	 * container neither change the helper nor call the OrientationChangeByravity hook.
	 */
	protected OrientationHelper.OrientationCallback changePageOrientationCallback = new OrientationHelper.OrientationCallback() {
		@Override
		public void setPortrait() {
			if (isAvailable()) {
				mOrientationUtils.setPortrait();
				OrientationChangeByravity(false);
			}
		}

		@Override
		public void setLandscape() {
			if (isAvailable()) {
				mOrientationUtils.setLandscape();
				OrientationChangeByravity(true);
			}
		}
	};

	public abstract void seekTo(int position, boolean isback);

	public interface PlayListener {
		public void plalyClick();
	}

	public BaseVideoContainer(Context context) {
		super(context);
		init(context);
	}

	public BaseVideoContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BaseVideoContainer(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		// The cast requires an Activity context. For a screen width of 1080 px, 1080 * 9 = 9720
		// and 9720 / 16 = 607 after integer division.
		mVideoHeight = ResourceUtils.getScreenWidth((Activity) context) * 9 / 16;

		// This runs from the superclass constructor, so subclass field initializers have not run
		// yet when the views are built.
		showPreparedPlay();
	}

	/**
	 * 当前可见，可使用
	 */
	public abstract boolean isAvailable();

	/**
	 * 加载视频资源
	 */
	abstract void initVideo(final String url);

	/**
	 * 直接播放
	 */
	public abstract void directPlay();

	public void setVideoSource(String url) {
		this.mUrl = url;
	}

	public abstract void onStop();

	/**
	 * 改变页面方向,竖屏：false，横屏：true
	 */
	protected void OrientationChangeByravity(boolean isLand) {

	}

	public void setCoverPic(final String url) {
		// A null or empty URL leaves the default placeholder image in place.
		if (!TextUtils.isEmpty(url)) {
			mCoverPic.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageLoader2.getInstance().displayImage(url, mCoverPic);
		}
	}

	/**
	 * 显示初始化视频页面布局
	 */
	public void showPreparedPlay() {
		Log.i("dev_shipin", "BaseVideoContainer showPreparedPlay()");
		RelativeLayout.LayoutParams param;
		// The first call builds the views and adds the back button once; later calls only make the
		// existing cover and play icon visible again.
		boolean firstCall = mCoverPic == null;
		if (mCoverPic == null) {
			param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, mVideoHeight);
			mCoverPic = new ImageView(getContext());
			SkinManager.getInstance().needImageMask(mCoverPic, R.color.mask_color);
			mCoverPic.setOnClickListener(new OnPlayClickListener());
			mCoverPic.setImageResource(R.mipmap.default_liveimg);
			addView(mCoverPic, param);
		} else {
			mCoverPic.setVisibility(View.VISIBLE);
		}

		if (mPlayPic == null) {
			mPlayPic = new ImageView(getContext());
			mPlayPic.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.video_start));
			// The icon is as wide as its content but as tall as the video area, so centring it in
			// the parent puts it in the middle of the cover.
			LayoutParams pspam = new LayoutParams(LayoutParams.WRAP_CONTENT, mVideoHeight);
			pspam.addRule(RelativeLayout.CENTER_IN_PARENT);
			addView(mPlayPic, pspam);
		} else {
			mPlayPic.setVisibility(View.VISIBLE);
		}

		if (firstCall) {
			addBackButton();
		}
	}

	/**
	 * 播放出错状态显示
	 */
	public void showError() {
		// This relies on showPreparedPlay having already created both views, which the
		// constructors ensure.
		mCoverPic.setVisibility(View.INVISIBLE);
		mPlayPic.setVisibility(View.INVISIBLE);

		if (mErrorView == null) {
			mErrorView = new TextView(getContext());
			mErrorView.setId(R.id.tv_car_createorder);
			mErrorView.setTextSize(ERROR_TEXTSISE);
			mErrorView.setText(ResourceUtils.getString(R.string.retry));
			mErrorView.setTextColor(SkinManager.getInstance().getColor(2131624772));
			Drawable drawable = getContext().getResources().getDrawable(R.mipmap.failure);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			mErrorView.setCompoundDrawablePadding(DRAWABLEPADDING);
			mErrorView.setCompoundDrawables(drawable, null, null, null);
			RelativeLayout.LayoutParams pspam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			pspam.addRule(RelativeLayout.CENTER_IN_PARENT);
			// The background colour is set only when the retry label is first created, and it is
			// not undone by hideErrorView.
			setBackgroundColor(ResourceUtils.getColor(R.color.BW_Cl1));
			mErrorView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Retrying goes through play(), which does nothing unless a subclass overrides
					// it.
					play();
				}
			});
			addView(mErrorView, pspam);
		} else {
			mErrorView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 隐藏错误页面
	 */
	public void hideErrorView() {
		// If no error was ever shown, this does nothing and leaves visibility unchanged.
		if (mErrorView != null) {
			mCoverPic.setVisibility(View.VISIBLE);
			mPlayPic.setVisibility(View.VISIBLE);
			mErrorView.setVisibility(View.INVISIBLE);
		}
	}

	public abstract void clearResourceBeforJump();

	/**
	 * 播放
	 */
	protected void play() {

	}

	/**
	 * 添加返回键
	 */
	protected void addBackButton() {
		ImageView back = new ImageView(getContext());
		back.setPadding(BACK_CLICK_PADDIING, BACK_CLICK_PADDIING, BACK_CLICK_PADDIING, BACK_CLICK_PADDIING);
		back.setImageDrawable(SkinManager.getInstance().getDrawable(R.mipmap.back));
		back.setOnClickListener(new BackClickListener());
		// The button has default layout params, so it sits at the top-left. Because it is added
		// after the cover and play icon, it is drawn above them.
		addView(back);
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Full-screen state is tracked from the actual configuration, not from the helper, so it
		// stays correct even when mOrientationUtils is null.
		mIsFullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
		if (mOrientationUtils != null) {
			mOrientationUtils.setOrientation(newConfig.orientation);
		}
	}

	/****************
	 * 统计
	 ******************************/

	protected void onClickEvent() {
		// Only the VIDEOLOCAL position reports plays. A type of 8 selects the "ykvideoplay" event,
		// and every other type selects "videoplay".
		if (mPosition == Position.VIDEOLOCAL) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("id", mNewsId);
			map.put("newstype", mType);
			map.put("platform", 1);
			AnalyticsTracker.trackEvent(mType == 8 ? "ykvideoplay" : "videoplay", map);
		}
	}
	/*******************************切换页面************************************/

	public void onResume() {
		if (mOrientationUtils != null) {
			mOrientationUtils.enable();
		}
	}

	public void onPause() {
		if (mOrientationUtils != null) {
			mOrientationUtils.disable();
		}
	}

	/**
	 * After the helper is nulled, later onResume and onPause calls skip it, so it is never
	 * re-enabled.
	 */
	public void onDestroy() {
		if (mOrientationUtils != null) {
			mOrientationUtils.disable();
			mOrientationUtils = null;
		}
	}

	///*****************返回监听**********************************/
	@NBSInstrumented
	private class BackClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			((Activity) getContext()).finish();
		}
	}

	///*****************点击监听**********************************/
	@NBSInstrumented
	private class OnPlayClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			play();
		}
	}
}
