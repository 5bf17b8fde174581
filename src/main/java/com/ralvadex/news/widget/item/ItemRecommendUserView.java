/*
 * Shows a horizontally scrolling row of recommended users and a control that asks for a new batch.
 * The view stays hidden until bindData receives a FocusListModel with a non-empty user list, which
 * it passes to the adapter. A tap on the change control calls back through the NewsItemActions
 * from the most recent bindData.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.adapter.VideoTabRecommUserAdapter;
import com.ralvadex.news.model.FocusListModel;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.untils.ImageUrlUtils;

import java.util.List;

public class ItemRecommendUserView extends LinearLayout implements NewsItemView<INewsData> {

	private Context mContext;
	private VideoTabRecommUserAdapter mAdapter;
	private List<FocusListModel.UserModel> mUserList;
	private NewsItemActions mListener;

	@BindView(R2.id.recycle_view)
	RecyclerView mRecyclerView;
	@BindView(R2.id.txt_change)
	TextView mChangeTxt;

	public ItemRecommendUserView(Context context) {

		super(context);

		initView(context);

	}

	public ItemRecommendUserView(Context context, @Nullable AttributeSet attrs) {

		super(context, attrs);

		initView(context);
	}

	public ItemRecommendUserView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {

		super(context, attrs, defStyleAttr);

		initView(context);

	}

	private void initView(Context context) {

		mContext = context;

		LayoutInflater.from(context).inflate(R.layout.news_person_recomm_user, this, true);

		ButterKnife.bind(this);

		setPadding(DensityUtils2.dp2px(0), DensityUtils2.dp2px(20), 0, 0);

		setOrientation(VERTICAL);

		// A transparent rectangle 18 dp wide, used as a horizontal divider, leaves an 18 dp gap
		// between neighbouring user cards and draws nothing.
		DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
		GradientDrawable drawable = new GradientDrawable();
		drawable.setSize(DensityUtils2.dp2px(18), 0);
		drawable.setShape(GradientDrawable.RECTANGLE);
		drawable.setColor(Color.TRANSPARENT);
		itemDecoration.setDrawable(drawable);

		// With clipping turned off, items scroll through the RecyclerView's padding area instead
		// of being cut at its edge.
		mRecyclerView.setClipToPadding(false);

		mAdapter = new VideoTabRecommUserAdapter(context);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
		mRecyclerView.setAdapter(mAdapter);

		mRecyclerView.addItemDecoration(itemDecoration);

		// Hidden until bindData supplies at least one user.
		setVisibility(GONE);

	}

	/**
	 * The reload request goes out only when a listener has been bound and ImageUrlUtils.isLogin()
	 * returns true; otherwise the tap does nothing.
	 */
	@OnClick(R2.id.txt_change)
	public void onViewClicked(View view) {

		if (mListener != null && ImageUrlUtils.isLogin()) {

			mListener.loadRecommendUsers();

		}

	}

	/**
	 * Null or non-FocusListModel data returns before anything changes, so the previous listener
	 * and visibility stay. The listener is replaced even when the list turns out empty and the
	 * view is hidden.
	 */
	@Override
	public void bindData(int position, INewsData data, NewsItemActions listener) {

		if (data == null || !(data instanceof FocusListModel))
			return;

		FocusListModel model = (FocusListModel) data;

		mListener = listener;

		List<FocusListModel.UserModel> userList = model.userList;

		if (CollectionUtils.isEmpty(userList)) {

			setVisibility(GONE);

			return;
		}

		mUserList = userList;

		setVisibility(VISIBLE);

		mAdapter.setUsers(userList);

	}

	@Override
	public View getView() {

		return this;
	}

}
