/*
 * Shows a dialog that ignores taps outside it and either starts CollectionTag1Activity on confirm
 * or releases the CollectionManager instance on cancel, dismissing itself in both cases. It also
 * keeps a show counter in CacheManager under "key_show_collection" that callers can increment.
 */
package com.ralvadex.personalcenter.collection;

import presenter.CollectionManager;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.personalcenter.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class CollectionTagDialog extends Dialog {

	public static final String TAG = "CollectionTagDialog";

	@BindView(R.id.tv_tips)
	TextView mTvTips;

	/**
	 * Layout and bindings are set up in the constructor, so the dialog is ready as soon as it is
	 * created.
	 */
	public CollectionTagDialog(@NonNull Context context) {
		super(context, R.style.libadapter_dialog);
		initView();
	}

	private void initView() {
		// The layout must be set before ButterKnife.bind so the bound views exist.
		setContentView(R.layout.personcenter_activity_collect_info_dialog);
		ButterKnife.bind(this);
		setCanceledOnTouchOutside(false);
	}

	@OnClick({R.id.tv_confirm, R.id.tv_cancel})
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// The catch lets onClickEventExit run even if a branch throws.
		try {
			if (v.getId() == R.id.tv_confirm) {
				CollectionTag1Activity.start(getContext());
				dismiss();
			} else if (v.getId() == R.id.tv_cancel) {
				CollectionManager.getInstance().releaseInstance();
				dismiss();
			}
		} catch (Exception e) {
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	/**
	 * Example: a stored count of 0, or no stored value, becomes 1.
	 */
	public void incrementShowCount() {
		int showCount = CacheManager.getInstance().getInt("key_show_collection", 0);
		CacheManager.getInstance().put("key_show_collection", showCount + 1);
		CacheManager.getInstance().apply();
	}

	/**
	 * Exceptions from show are caught, so the dialog is returned whether or not it appeared.
	 */
	public static CollectionTagDialog createAndShow(Context context) {
		CollectionTagDialog dialog = new CollectionTagDialog(context);
		try {
			dialog.show();
		} catch (Exception e) {
		}
		return dialog;
	}
}
