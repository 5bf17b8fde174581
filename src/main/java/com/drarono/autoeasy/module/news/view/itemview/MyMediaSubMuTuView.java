/*
 * Shows one subscribed-media gallery item: title, formatted publish time, comment count and a row
 * of cover images taken from a semicolon-separated list. initView inflates the layout and wires
 * the click on the header group. setData2View fills the texts, stores the model as that group's
 * tag and rebuilds the images. A click reads the tag back and hands the model to the listener set
 * with setOnTujiItemClicklinster, if one is set.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.MySubMediaNewModel;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

@NBSInstrumented
public class MyMediaSubMuTuView extends LinearLayout implements View.OnClickListener {

	public LinearLayout mContainer_image;
	public TextView mText_comment, mText_title, mText_time;
	public RelativeLayout mLayout;

	public Context mContext;
	/**
	 * Aspect ratio of 690 by 280, used for a lone image.
	 */
	private static final float ORI_WIDTH = 690f;
	private static final float ORI_HEIGHT = 280f;

	public MyMediaSubMuTuView(Context context) {
		super(context);
		this.mContext = context;
		initView();
	}

	public MyMediaSubMuTuView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		initView();
	}


	public MyMediaSubMuTuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView();
	}

	private void initView() {
		ResourceUtils.inflate(mContext, R.layout.my_subscription_wehome_tuji_item,
				this, true);
		mText_title = (TextView) findViewById(R.id.text_title);
		mText_time = (TextView) findViewById(R.id.text_time);
		mText_comment = (TextView) findViewById(R.id.text_comment);
		mContainer_image = (LinearLayout) findViewById(R.id.container_image);
		mLayout = (RelativeLayout) findViewById(R.id.btn_group_topic_navbar_left);
		mLayout.setOnClickListener(this);
	}

	public void setData2View(MySubMediaNewModel data) {

		// Null data leaves every view as it was.
		if (null != data) {
			mText_title.setText(data.title);
			mText_time.setText(TextUtils.isEmpty(data.publishTime) ? ""
					: TimeFormatter.formatTime(data.publishTime));

			// onClick reads this tag, so before any data is set a click does nothing.
			mLayout.setTag(data);

			setCommentCount(mText_comment, data.commentCount);

			String picCover = data.picCover;
			try {
				// Images from a previous item are dropped before the new ones are added.
				if (mContainer_image.getChildCount() != 0) {
					mContainer_image.removeAllViews();
				}
				// A null cover throws here and lands in the catch, leaving the container empty; an
				// empty cover adds nothing.
				if (picCover.contains(";")) {
					String[] tujis = picCover.split(";");
					// split drops trailing empty strings, so a cover such as "a.jpg;" yields one
					// entry and is shown at full width.
					if (tujis.length == 1) {
						addSinglePic(tujis[0]);
						return;
					}
					// Three images share the width left after 30 dp, at a 3:2 ratio: on a
					// 1080-pixel screen at density 3 that is (1080 - 90) / 3 = 330 by 220.
					int width = (int) ((ResourceUtils.getDisplayMetrics().widthPixels - 30 * ResourceUtils
							.getDisplayMetrics().density) / 3);
					int height = (int) (width / 3.0f * 2);

					for (int i = 0, len = tujis.length; i < len; i++) {
						ImageView imageView = new ImageView(mContext);
						SkinManager sm = SkinManager.getInstance();
						sm.needImageMask(imageView, R.color.image_mask);
						imageView.setScaleType(ImageView.ScaleType.FIT_XY);
						LayoutParams layoutParams = new LayoutParams(width,
								height);
						// Only the third image gets no 5 dp right margin; any images past the
						// third keep it.
						if (i != 2) {
							layoutParams.rightMargin = (int) (5 * ResourceUtils
									.getDisplayMetrics().density);
						}
						mContainer_image.addView(imageView, layoutParams);

						String imageUrl = tujis[i];
						// The placeholders {0} and {1} in the link are filled with the pixel width
						// and height of the slot.
						if (imageUrl.contains("{0}")) {
							imageUrl = imageUrl.replace("{0}", "" + width)
									.replace("{1}", "" + height);
						}
						ImageLoader2.getInstance().displayImage(imageUrl, imageView);
					}
				} else if(!TextUtils.isEmpty(picCover)){
					addSinglePic(picCover);
				}
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	}

	private void addSinglePic(String tuji) {
		// Full width less 20 dp, at the 690:280 ratio; at 1080 pixels and density 3 that is 1020
		// by 413.
		int width = (int) (ResourceUtils.getDisplayMetrics().widthPixels - 20 * ResourceUtils
				.getDisplayMetrics().density);
		int height = (int) (width * ORI_HEIGHT / ORI_WIDTH);

		ImageView imageView = new ImageView(mContext);
		SkinManager sm = SkinManager.getInstance();

		sm.needImageMask(imageView, R.color.image_mask);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		LayoutParams layoutParams = new LayoutParams(width, height);
		mContainer_image.addView(imageView, layoutParams);

		String imageUrl = tuji;
		if (imageUrl.contains("{0}")) {
			imageUrl = imageUrl.replace("{0}", "" + width).replace("{1}",
					"" + height);
		}
		ImageLoader2.getInstance().displayImage(imageUrl, imageView);
	}

	/**
	 * Shows the count, and above 9999 switches to the count divided by 10000 through formatDecimal
	 * plus the 万 unit, then adds the 评论 suffix; for example, 12345 is passed as 1.2345. Any
	 * exception shows 0 with the suffix instead.
	 */
	public static void setCommentCount(TextView textCmtCount, int commentCount) {
		try {
			textCmtCount.setVisibility(View.VISIBLE);
			StringBuilder sb = new StringBuilder();

			if (commentCount > 9999)
				sb.append(
						ResourceUtils.formatDecimal(commentCount / 10000.0f))
						.append("万");
			else
				sb.append(commentCount + "");

			sb.append("评论");
			textCmtCount.setText(sb.toString());

		} catch (Exception e) {
			textCmtCount.setText("0评论");
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		Object tag = v.getTag();
		if (tag instanceof MySubMediaNewModel) {
			MySubMediaNewModel wehomeNewModel = (MySubMediaNewModel) tag;
			if (mTujiItemClicklinster != null) {
				mTujiItemClicklinster.toWemediaTuji(wehomeNewModel);
			}
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	private TujiItemClicklinster mTujiItemClicklinster;

	public void setOnTujiItemClicklinster(TujiItemClicklinster mTujiItemClicklinster) {
		this.mTujiItemClicklinster = mTujiItemClicklinster;
	}

	/**
	 * Callback that receives the model of a tapped item.
	 */
	public interface TujiItemClicklinster {
		void toWemediaTuji(MySubMediaNewModel wehomeNewModel);
	}
}
