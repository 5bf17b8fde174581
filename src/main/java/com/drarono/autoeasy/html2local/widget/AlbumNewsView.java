/*
 * Shows a tappable album preview: a cover image, a "1/total" counter and a caption naming the next
 * album photo. setDataToView fills the views and saves the series id, series name and style id. A
 * tap on the frame passes those values to ShowAllPictureActivity. The fields are set only when
 * positionId and total are both positive; otherwise they keep their earlier values (0 and null on
 * a fresh view), and a tap still launches with those.
 */
package com.drarono.autoeasy.html2local.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.html2local.model.AlbunmData;
import com.drarono.autoeasy.module.cartype.ShowAllPictureActivity;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

@NBSInstrumented
public class AlbumNewsView extends LinearLayout implements View.OnClickListener {
	private Context mContext  ;
	private TextView mImageContent;//描述信息
	private TextView mImgeCount;//数量
	private ImageView mAlbumView;//图片
	private FrameLayout mFrameLayout;

	/**
	 * 车系Id
	 */
	private int mSeriald ;

	/**
	 * 车系名称
	 */
	private String mSerialName;

	private int mCarId;

	public AlbumNewsView(Context context) {
		super(context);
		init(context);
	}

	public void setDataToView(AlbunmData data){
		if(data==null || data.data==null){
			return;
		}
		AlbunmData.Album album = data.data;
		// Only the image, the counter and the ids depend on this check; the caption below is set
		// whenever data.data is not null.
		if(data.data.positionId>0 && data.total>0){
			mSeriald = album.modelId ;
			mSerialName = album.modelName ;
			mCarId = album.styleId;
			ImageLoader2.getInstance().displayImage(album.photoUrl, mAlbumView);
			SpannableStringBuilder builder = new SpannableStringBuilder();
			// With total 12 the text is "1/12"; index is 1, so only the leading "1" becomes white
			// and 18dp.
			builder.append("1").append("/").append(data.total+"");
			int index = builder.toString().indexOf("/");
			builder.setSpan(new ForegroundColorSpan(Color.WHITE), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	        builder.setSpan(new AbsoluteSizeSpan(18, true), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	        mImgeCount.setText(builder);
		}
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(ResourceUtils.getString(R.string.next_album_picture)).append("： ").append(album.photoName);
		// Greys the first three characters of the caption, and the rest keeps the TextView's own
		// color.
		builder.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mImageContent.setText(builder);

	}

	public AlbumNewsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}


	private void init(Context context) {
		mContext = context;
		ResourceUtils.inflate(mContext, R.layout.news_full_page_album, this, true);
		mAlbumView =(ImageView) findViewById(R.id.albunm_img);
		mImageContent = (TextView) findViewById(R.id.tv_image_name);
		mImgeCount = (TextView) findViewById(R.id.tv_image_number);
		mFrameLayout = (FrameLayout) findViewById(R.id.fl_album_layou);
		mFrameLayout.setOnClickListener(this);

		// The image is 30dp narrower than the screen and two thirds as tall as that width. For
		// example, a 1080 px screen at density 3 gives 990 and a height of 660; the width itself
		// matches the parent.
		int screenWidth = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		int padding = ResourceUtils.dp2px(30);
		int width = screenWidth-padding;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width*2/3);
		mAlbumView.setLayoutParams(params);
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		switch (view.getId()) {
		case R.id.fl_album_layou:
			// Ids are passed as strings; "news_detial" is the source value handed to the picture
			// screen.
			ShowAllPictureActivity.start(mContext, mSeriald + "", mCarId + "", mSerialName, "news_detial");
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
