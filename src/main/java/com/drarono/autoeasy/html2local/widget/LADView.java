/*
 * Shows one banner ad as a full-width image with a caption, a play icon for video ads and a tap
 * handler. setAD sizes the image to the screen width at a fixed 1162:347 ratio, fills the size
 * placeholders of the cover URL and loads it. The stored message then drives onClick: type 1 opens
 * a web page, and type 4 opens a video player after a network prompt.
 */
package com.drarono.autoeasy.html2local.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.html2local.netmodel.RealTimeData;
import com.drarono.autoeasy.module.cartype.MobileSiteActivity;
import com.drarono.autoeasy.module.news.IJKVideoActivity;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.NetRemindHelper;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

@NBSInstrumented
public class LADView extends RelativeLayout implements View.OnClickListener {
	private static final int WIDTH = 1162;
	private static final int HEIGHT = 347;
	private Context mContext;
	private ImageView mImage;
	private TextView mAdDes;
	private ImageView mPlayIcon;
	private RealTimeData.ADMSG mAdmsg;

	public LADView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public LADView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LADView(Context context) {
		super(context);
		mContext = context;
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		ResourceUtils.inflate(context, R.layout.lad_view, this, true);
		mImage = (ImageView) findViewById(R.id.image);
		mAdDes = (TextView) findViewById(R.id.ad_des);
		mPlayIcon = (ImageView) findViewById(R.id.play);
		// The caption comes from the saved "AdShowText" preference and falls back to the common_ad
		// string when that is empty.
		mAdDes.setText(TextUtils.isEmpty(PreferenceUtil.getString("AdShowText"))?ResourceUtils.getString(R.string.common_ad):PreferenceUtil.getString("AdShowText"));
		mImage.setOnClickListener(this);
	}

	public void setAD(RealTimeData.ADMSG admsg) {
		// Without a cover image an empty message is stored. Later setAD calls then return at the
		// next check, so only the first call with a cover takes effect.
		if(admsg==null ||TextUtils.isEmpty(admsg.picCover)){
			mAdmsg=new RealTimeData.ADMSG();
			return;
		}
		if (mAdmsg != null)
			return;
		mAdmsg=admsg;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImage.getLayoutParams();
		params.width = ResourceUtils.getScreenWidth();
		// Keeps the 1162:347 ratio. For example, a 1080 px screen gives 1080 * 347 / 1162 = 322.5,
		// truncated to 322 px.
		params.height = (int) (ResourceUtils.getScreenWidth() * (float) HEIGHT / WIDTH);
		mImage.setLayoutParams(params);
		String picCover = mAdmsg.picCover;
		// The {0} placeholder receives the width 1162 and {1} receives 0.
		picCover = picCover.replace("{0}", WIDTH + "");
		picCover = picCover.replace("{1}", 0 + "");
		ImageLoader2.getInstance().displayImage(picCover, mImage);
		// The play icon shows only for type 4, the same type that onClick opens in the video
		// player.
		mPlayIcon.setVisibility(mAdmsg.type == 4 ? VISIBLE : GONE);
	}

	@Override
	public void onClick(final View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (v == mImage && mAdmsg != null) {
			EventTracker.onEvent(v.getContext(), "toutiao-article-ad-click");
			if (mAdmsg.type == 1) {
				// Casting mContext assumes the view was created with an Activity context.
				MobileSiteActivity.openUrl((Activity) mContext, mAdmsg.filePath);
			} else if (mAdmsg.type == 4) {
				try {
					NetRemindHelper.showRemind(v.getContext(),new NetRemindHelper.ChoseLinsener() {
						
						@Override
						public void choseReslut(int result) {
							// The video opens only when the user chooses ENTER in the network
							// prompt. The ad's filePath is the URI handed to the player.
							if(result == NetRemindHelper.ChoseLinsener.ENTER){
								Intent intent = new Intent(v.getContext(),IJKVideoActivity.class);
								intent.setData(Uri.parse(mAdmsg.filePath));
								v.getContext().startActivity(intent);
							}
						}});
				} catch (Exception e) {
					ToastUtil.show("oops!!");
					e.printStackTrace();
				}
			}
		}
		NBSEventTraceEngine.onClickEventExit();
	}


}
