/*
 * Wires the four views of the single-author row into a SingleViewHolder, and clears them again
 * later. The constructor looks up each view by id in the inflated row and casts it to the field's
 * type. ButterKnife throws if a view is missing. unbind nulls the same four fields and the stored
 * target.
 */
package com.ralvadex.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.NewFocusView;
import com.ralvadex.news.widget.view.UserImageView;

public class ProgramAnthorAdapter$SingleViewHolder_ViewBinding <T extends ProgramAnthorAdapter.SingleViewHolder>
		implements Unbinder {
	protected T target;

	@UiThread
	public ProgramAnthorAdapter$SingleViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		// The id and the field name match SingleViewHolder's BindView annotations. The quoted
		// string only labels the error raised when the view is absent.
		target.mCircleImgUser = Utils
				.findRequiredViewAsType(source, R.id.news_program_list_single_circle_img_user,
						"field 'mCircleImgUser'", UserImageView.class);
		target.mTvName = Utils
				.findRequiredViewAsType(source, R.id.news_program_list_single_name_tv, "field 'mTvName'",
						TextView.class);
		target.mRoleLabel = Utils
				.findRequiredViewAsType(source, R.id.news_program_list_single_role_label_tv, "field 'mRoleLabel'",
						TextView.class);
		target.mFocusView = Utils
				.findRequiredViewAsType(source, R.id.news_program_list_single_focus, "field 'mFocusView'",
						NewFocusView.class);
	}

	/**
	 * Subclasses that override unbind must call this version so the holder's fields are still
	 * nulled.
	 */
	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// A second call finds target already null and throws, so each binding can be released only
		// once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target.mCircleImgUser = null;
		target.mTvName = null;
		target.mRoleLabel = null;
		target.mFocusView = null;
		this.target = null;
	}
}
