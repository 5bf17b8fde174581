package com.ralvadex.personalcenter.collection;

import presenter.CollectionManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;
import com.ralvadex.personalcenter.collection.adapter.ContentAdapter;
import com.ralvadex.personalcenter.collection.adapter.OnContentItemClickListener;
import com.ralvadex.personalcenter.collection.model.CollectInfo;
import com.ralvadex.personalcenter.collection.model.CollectionData;
import com.ralvadex.personalcenter.collection.model.CollectionPostData;
import com.ralvadex.personalcenter.collection.model.GoMainEvent;
import com.ralvadex.personalcenter.collection.model.GroupItem1;
import com.ralvadex.personalcenter.widgets.supperadapter.ItemDelegate;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * First collection step: the two questions of page 1. Next passes their answers on to
 * CollectionTag2Activity, whose step is the type of the answer picked last.
 */
public class CollectionTag1Activity extends BasePersonalCenterActivity implements OnContentItemClickListener {

	@BindView(R.id.rl_collection_tag_next)
	RelativeLayout mRlNext;
	@BindView(R.id.rl_tag1)
	RecyclerView mRlGroup1;
	@BindView(R.id.rl_tag2)
	RecyclerView mRlGroup2;
	@BindView(R.id.tv_tag1_title)
	TextView mTvTitle1;
	@BindView(R.id.tv_tag2_title)
	TextView mTvTitle2;

	private final List<GroupItem1> groups = new ArrayList<>();
	private final List<ContentAdapter> adapters = new ArrayList<>();

	public static void start(Context context) {
		context.startActivity(new Intent(context, CollectionTag1Activity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personcenter_activity_collection_1);
		EventBus.getDefault().register(this);
		mRlNext.setEnabled(false);
		CollectInfo info = CollectionManager.getInstance().getCollectInfo();
		if (info != null) {
			showGroups(info);
		} else {
			CollectionManager.getInstance().loadCollectInfo(new CollectionManager.CollectionCallback() {
				@Override
				public void onDone() {
					CollectInfo loaded = CollectionManager.getInstance().getCollectInfo();
					if (loaded != null && !isFinishing()) {
						showGroups(loaded);
					}
				}
			});
		}
	}

	private void showGroups(CollectInfo info) {
		List<GroupItem1> page1 = info.getPage1();
		if (CollectionUtils.isEmpty(page1)) {
			return;
		}
		groups.clear();
		adapters.clear();
		bindGroup(page1.get(0), mTvTitle1, mRlGroup1);
		if (page1.size() > 1) {
			bindGroup(page1.get(1), mTvTitle2, mRlGroup2);
		}
	}

	private void bindGroup(GroupItem1 group, TextView titleView, RecyclerView recyclerView) {
		titleView.setText(group.getTitle());
		recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
		ContentAdapter adapter = new ContentAdapter(this, group.getContent(), itemDelegate);
		adapter.setOnItemClickListener(this);
		recyclerView.setAdapter(adapter);
		groups.add(group);
		adapters.add(adapter);
	}

	private final ItemDelegate<CollectionData> itemDelegate = new ItemDelegate<CollectionData>() {
		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position, CollectionData item) {
			return item.getDrawableResId() == 0 ? 0 : 1;
		}

		@Override
		public int getLayoutId(int viewType) {
			return viewType == 0 ? R.layout.personcenter_adapter_collect_text
					: R.layout.personcenter_adapter_collect_text_with_icon;
		}
	};

	/**
	 * Next is enabled once every shown question has an answer.
	 */
	@Override
	public void onItemClick(View view) {
		boolean answered = !adapters.isEmpty();
		for (ContentAdapter adapter : adapters) {
			answered &= adapter.hasSelection();
		}
		mRlNext.setEnabled(answered);
	}

	@OnClick({R.id.rl_collection_tag_next, R.id.iv_collection_tag_close})
	void onClick(View view) {
		if (view.getId() == R.id.iv_collection_tag_close) {
			finish();
			EventBus.getDefault().post(new GoMainEvent());
		} else if (view.getId() == R.id.rl_collection_tag_next) {
			ArrayList<CollectionPostData> posts = new ArrayList<>();
			int policy = CollectionTag2Activity.TYPE_DEFAULT;
			for (int i = 0; i < adapters.size(); i++) {
				List<CollectionData> selected = adapters.get(i).getSelectedItems();
				StringBuilder content = new StringBuilder();
				for (int j = 0; j < selected.size(); j++) {
					if (j != 0) {
						content.append(",");
					}
					content.append(selected.get(j).getText());
				}
				posts.add(new CollectionPostData().setTitle(groups.get(i).getTitle()).setContent(content.toString()));
				if (!selected.isEmpty()) {
					policy = selected.get(0).getType();
				}
			}
			CollectionTag2Activity.start(this, policy, posts);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onGetGoMainEvent(GoMainEvent event) {
		finish();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
