/*
 * Base for lists of followed or following users, shown in a pull-down-to-refresh list with an
 * empty placeholder; subclasses supply the row layout. onCreateView inflates the layout, binds the
 * view fields with ButterKnife and registers on EventBus, and onDestroyView undoes both.
 * initViews, run from onActivityCreated, sets up the adapter, the pull mode, the presenter and the
 * row click that opens a user's profile. The presenter later fills the list through setData and
 * appendData. Follow events patch the matching user's follow state and fan count in place.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseLazyFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.module.news.contract.MyFocusContract;
import com.drarono.autoeasy.module.news.adapter.FocusUserAdapter;
import com.drarono.autoeasy.module.news.presenter.FocusListPresenter;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.ycbaselib.model.user.UserMsg;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 我关注的人或者关注我的人列表
 */
public abstract class BaseFocusListFragment extends BaseLazyFragment
        implements PullToRefreshBase.OnRefreshListener2, MyFocusContract.View2 {

	/**
	 * Row layout id, passed to FocusUserAdapter as its second layout.
	 */
	public abstract int getItemLayoutResId();

	/** 第一页页码 */
	protected static final int FIRST_PAGE = 1;

	@BindView(R.id.pullToRefreshListView)
	protected EndLoadListView mListView;
	@BindView(R.id.tv_empty_view)
	protected View mEmptyView;
	/**
	 * initViews creates this only when it is null, so the same adapter instance is reused when the
	 * view is recreated.
	 */
	protected FocusUserAdapter adapter;
	protected FocusListPresenter presenter;

	private Unbinder unbinder;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_focus_list;
    }

    @Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {

	}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // super.onCreateView inflates the layout given by getLayoutResId. The fields must be bound
        // before the empty view is set on the list.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        mListView.setEmptyView(mEmptyView);

        // Registered here unconditionally and unregistered in onDestroyView, so each view creation
        // is paired with one unregister.
        EventBus.getDefault().register(this);

        return view;
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(CheyouEvent.FocusEvent event){
        // Finds the first user whose id matches, sets its follow type and moves its fan count by
        // one: down when the new followType is 0, up otherwise. For example, 10 fans become 9 on
        // an unfollow. The adapter is notified even when no user matches.
        List<UserMsg> lists = adapter.getData();
        for (UserMsg item : lists) {
            if (item.userId == event.userID) {
                item.followType = event.followType;
                if (event.followType == 0) {
                    item.fansCount --;
                }
                else {
                    item.fansCount ++;
                }
                break;
            }
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onDestroyView() {
        // Unregisters from EventBus and clears the bound fields, mirroring what onCreateView set
        // up.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    protected void initViews() {
		if (adapter == null) {
			adapter = new FocusUserAdapter(mActivity, R.layout.item_focus, getItemLayoutResId());
		}
		// Only pull-down refresh is enabled. Loading more is controlled by setEndLoadEnable in
		// setData and appendData.
		mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mListView.setOnRefreshListener(this);
		mListView.getRefreshableView().setAdapter(adapter);

		// A new presenter is created on every initViews call.
		presenter = new FocusListPresenter(this);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The click handling is wrapped in the tracing engine's enter and exit calls.
				NBSEventTraceEngine.onItemClickEnter(view, position, this);
				UserMsg entity = (UserMsg) parent.getItemAtPosition(position);
				PersonalCenterActivity.start(mActivity, entity);
				NBSEventTraceEngine.onItemClickExit();
			}
		});
	}

	@Override
	public void setData(List<UserMsg> datas) {
		// The placeholder shows for a null or empty list.
		mEmptyView.setVisibility(CollectionUtils.isEmpty(datas) ? View.VISIBLE : View.GONE);
		mListView.onRefreshComplete();
		// End-of-list loading is enabled only for a full page of at least 20 users: 20 enables it,
		// 19 disables it.
		mListView.setEndLoadEnable(!CollectionUtils.isEmpty(datas) && datas.size() >= 20);
		adapter.setData(datas);
	}

	@Override
	public void appendData(List<UserMsg> datas) {
		mListView.onRefreshComplete();
		mListView.setEndLoadEnable(!CollectionUtils.isEmpty(datas) && datas.size() >= 20);
		adapter.addData(datas);
	}

	@Override
	public void onRefreshComplete() {
		mListView.onRefreshComplete();
	}

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }
}
