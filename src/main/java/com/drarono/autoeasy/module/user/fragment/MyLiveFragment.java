/*
 * Lists the user's own live sessions in a pull-to-refresh list. initView runs from
 * onActivityCreated: it sets up the list and adapter, then creates and starts a MyLivePresenter.
 * onResume asks that presenter to refresh, which works because onActivityCreated precedes
 * onResume. Pulls and item clicks go to the presenter. It calls back into showList, showEmpty,
 * hideRefresh and openLive. openLive opens a viewer or a publisher screen depending on the item's
 * status.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.module.news.PublishNewLiveActivity;
import com.drarono.autoeasy.module.news.WatchLiveActivtiy;
import com.drarono.autoeasy.module.user.contract.MyLiveContract;
import com.drarono.autoeasy.module.user.adapter.MyLiveAdapter;
import com.drarono.autoeasy.module.user.model.MyLiveModel;
import com.drarono.autoeasy.module.user.presenter.MyLivePresenter;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

/**
 * Implements the contract's View as well as the list's click and two-way refresh listeners, so a
 * single object receives all list events.
 */
@NBSInstrumented
public class MyLiveFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, MyLiveContract.View {

    public static final String TAG = MyLiveFragment.class.getSimpleName();

    @BindView(R.id.list)
    protected EndLoadListView mPTRListView;

    private ListView listView;
    private MyLiveAdapter adapter;
    private MyLivePresenter presenter;

    @Override
    public void setPresenter(BasePresenter presenter) {
        bindPresenter((MyLiveContract.Presenter) presenter);
    }

    /**
     * Stores uid in the arguments under the key "userid".
     */
    public static Fragment newInstance(String uid) {
        Fragment fragment = new MyLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates R.layout.frg_live_my through the base class, which fills mPTRListView via its
        // view binding.
        return bindView(R.layout.frg_live_my, inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        // listView is the inner ListView of the pull-to-refresh wrapper. Click handling, the
        // divider and the adapter are set on it, while refresh callbacks are set on the wrapper.
        listView = mPTRListView.getRefreshableView();
        listView.setOnItemClickListener(this);
        mPTRListView.setOnRefreshListener(this);
        listView.setDividerHeight(0);

        adapter = new MyLiveAdapter();
        listView.setAdapter(adapter);

        // The presenter used everywhere in this fragment is created here. setPresenter routes to
        // bindPresenter, which stores nothing, so this field is the only reference kept.
        presenter = new MyLivePresenter(this);
        presenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, including the first one right after start in initView.
        presenter.refresh();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The Enter and Exit calls bracket the handler so the tracing engine sees the whole click.
        NBSEventTraceEngine.onItemClickEnter(view, i, this);
        // Reads the item through the adapter view's adapter. Position i must be a valid index
        // there.
        MyLiveModel.LiveItem item = (MyLiveModel.LiveItem) adapterView.getAdapter().getItem(i);
        presenter.onLiveItemClick(item);
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadMore();
    }

    @Override
    public void showAutoRefresh() {
        mPTRListView.autoRefresh();
    }

    @Override
    public void hideRefresh() {
        mPTRListView.onRefreshComplete();
    }

    @Override
    public void showList(List<MyLiveModel.LiveItem> list) {
        // Undoes showEmpty: the list is made visible again and the empty view, if one was set, is
        // hidden.
        listView.setVisibility(View.VISIBLE);
        View emptyView = listView.getEmptyView();
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        adapter.setList(list);
    }

    @Override
    public void setLoadEnabled(boolean enabled) {
        mPTRListView.setEndLoadEnable(enabled);
    }

    @Override
    public void setRefreshTime(long millis) {
        mPTRListView.setRefreshTime(millis);
    }

    @Override
    public void showEmpty() {
        // Does nothing until initView has set listView.
        if (listView != null) {
            View emptyView;
            // The empty view is inflated and added to the list's parent only on the first call. It
            // is registered with setEmptyView, so later calls reuse it instead of adding another.
            // The parent must be a ViewGroup for the cast to work.
            if (listView.getEmptyView() != null) {
                emptyView = listView.getEmptyView();
            } else {
                emptyView = LayoutInflater.from(listView.getContext()).inflate(R.layout.comm_empty_list_hint_btn, null);
                ((ViewGroup) listView.getParent()).addView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listView.setEmptyView(emptyView);
            }
            TextView textView = (TextView) emptyView.findViewById(R.id.comm_empty_list_hint_txt);
            textView.setText(ResourceUtils.getString(R.string.live_my_live_empty));
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void removeFooter() {
        mPTRListView.removeLoadingFooter();
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    public void bindPresenter(MyLiveContract.Presenter presenter) {

    }

    @Override
    public void openLive(MyLiveModel.LiveItem item) {
        // Status 4 opens WatchLiveActivtiy with the live id as a string and 20. Any other status
        // opens PublishNewLiveActivity with the numeric live id.
        if (item.getStatus() == 4) {
            WatchLiveActivtiy.start(mActivity, String.valueOf(item.getLiveid()), 20);
        } else {
            PublishNewLiveActivity.start(mActivity, item.getLiveid());
        }
    }
}
