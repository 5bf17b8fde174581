/*
 * Binds the normal author row's ViewHolder the same way as the single-author binding, with the ids
 * circle_img_user, tv_name, tv_role_label and news_program_list_focus.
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

public class ProgramAnthorAdapter$ViewHolder_ViewBinding <T extends ProgramAnthorAdapter.ViewHolder>
		implements Unbinder {
	protected T target;

	@UiThread
	public ProgramAnthorAdapter$ViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		// A missing view, or one of another type, makes ButterKnife throw, and the quoted field
		// name labels that error.
		target.mCircleImgUser = Utils
				.findRequiredViewAsType(source, R.id.circle_img_user, "field 'mCircleImgUser'",
						UserImageView.class);
		target.mTvName = Utils
				.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
		target.mRoleLabel = Utils
				.findRequiredViewAsType(source, R.id.tv_role_label, "field 'mRoleLabel'", TextView.class);
		target.mFocusView = Utils
				.findRequiredViewAsType(source, R.id.news_program_list_focus, "field 'mFocusView'",
						NewFocusView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// Unbinding twice throws because target was nulled by the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target.mCircleImgUser = null;
		target.mTvName = null;
		target.mRoleLabel = null;
		target.mFocusView = null;
		this.target = null;
	}
}
