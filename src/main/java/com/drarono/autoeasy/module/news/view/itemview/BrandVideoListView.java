/*
 * Fills a normal news row from a video-column model, marks the row as type "2", and adds no click
 * handling of its own.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.ViedoCloumnsListModel;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class BrandVideoListView extends BaseNewsNormalView {
	public BrandVideoListView(Context context) {
		super(context);
		init(context);
	}

	public BrandVideoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BrandVideoListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		setType("2");
	}

	@Override
	protected void regeisterOnClickListener() {

	}

	public void setData(ViedoCloumnsListModel model) {
		setImageAuto(model.coverimg);
		mTitle.setText(model.title);
		mVideoDur.setText(model.duration);
		setCommentCount(mSrc, model.commentcount);
		// A blank or non-numeric totalvisit is logged and counted as 0, so the row reads 0播放.
		int totalVisit = 0;
		try {
			if(!TextUtils.isEmpty(model.totalvisit)){
				totalVisit = Integer.parseInt(model.totalvisit);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Above 9999 the count is shown in ten-thousands; for example, 25000 gives 2.5 to
		// formatDecimal, followed by the wan string.
		mAssistInfo2.setText((totalVisit > 9999 ? ResourceUtils.formatDecimal(((double) (totalVisit / 10000.0f))) + ResourceUtils.getString(R.string.wan) : totalVisit+"") + "播放");
	}
}
