/*
 * Searches users by keyword and lists them in a paged list. The SearchView submits a query,
 * FocusListPresenter runs it, and the results come back through onSearchResult, which replaces the
 * list, or onMoreResult, which appends to it. pageIndex is shared by those callbacks and the pull
 * handlers. It restarts at FIRST_PAGE on every new query and advances only after a non-empty page.
 * FocusEvent posts update the matching row, and tapping a row starts PersonalCenterActivity for
 * that user.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.module.news.contract.MyFocusContract;
import com.drarono.autoeasy.module.news.adapter.FocusUserAdapter;
import com.drarono.autoeasy.module.news.presenter.FocusListPresenter;
import com.drarono.autoeasy.module.news.view.SearchView;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchYcNumFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2, MyFocusContract.View2 {

    private static final int FIRST_PAGE = 1;
    private SearchView searchView;
    private EndLoadListView listView;
    private FocusUserAdapter adapter;
    /**
     * Next page to request for the current query.
     */
    private int pageIndex = FIRST_PAGE;
    private FocusListPresenter presenter;
    private RelativeLayout emptyView;

    public static Fragment newInstance() {
        return new SearchYcNumFragment() ;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_search_yc_num, container, false);
        // Registered here and unregistered in onDestroyView, so each view instance registers once.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * EventBus calls onEventMainThread on the main thread, so the adapter is changed directly.
     * Only the first matching user is updated: followType 0 lowers fansCount by one, and any other
     * value raises it. The list is redrawn even when no row matches.
     */
    public void onEventMainThread(CheyouEvent.FocusEvent event) {

        for (UserMsg userMsg : adapter.getDataList()) {
            if (userMsg.userId == event.userID) {
                userMsg.followType = event.followType;
                if (event.followType == 0) {
                    userMsg.fansCount --;
                } else {
                    userMsg.fansCount ++;
                }
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created before initViews because the search listener calls it.
        // setPresenter is left empty since the presenter is built here.
        presenter = new FocusListPresenter(this);
        initViews();
    }

    private void initViews() {
        searchView = (SearchView) findViewById(R.id.searchView);
        searchView.getEditText().requestFocus();
        listView = (EndLoadListView) findViewById(R.id.list_view);
        emptyView = (RelativeLayout) findViewById(R.id.empty_view);
        listView.setOnRefreshListener(this);
        // Pull gestures start out disabled.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new FocusUserAdapter(mActivity, R.layout.fragment_focus_list_item, 17);
        listView.setAdapter(adapter);

        searchView.setOnSearchListener(new SearchView.CSearchListener() {
            @Override
            public void onEditSearched(String s) {
                ResourceUtils.hideSoftInput(mActivity, searchView.getEditText());
                search(s);
            }

            @Override
            public void btnCancelSearchClicked() {
                mActivity.finish();
            }

            void search(String s) {
                trackSearch(s);
                // The assignment inside the call resets pageIndex to FIRST_PAGE, so page 1 is sent
                // for every new query.
                presenter.search(s, pageIndex = FIRST_PAGE);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                UserMsg msg = (UserMsg) parent.getItemAtPosition(position);
                PersonalCenterActivity.start(mActivity, msg);
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    /**
     * The query text is sent as "name" in the "search" analytics event.
     */
    private void trackSearch(String s) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", "headline_drarono_yichelist");
        map.put("name", s);
        map.put("viewtype", "textbox");
        AnalyticsTracker.trackEvent("search", map);
    }

    /**
     * isAdded is false once the fragment is detached, so the result callbacks drop anything that
     * arrives later.
     */
    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void onSearchResult(List<UserMsg> list) {
        if (isActive()) {
            listView.onRefreshComplete();
            // End-load is enabled only for a non-empty page of at least 20 rows. Example: 20 rows
            // on page 1 enable it and move pageIndex to 2; 5 rows on page 2 disable it and move
            // pageIndex to 3.
            listView.setEndLoadEnable(CollectionUtils.isEmpty((Collection<?>) list) || list.size() < 20 ? false : true);
            adapter.setDataList(list);
            listView.setAdapter(adapter);
            // An empty first page shows the empty view and leaves pageIndex unchanged.
            if (!CollectionUtils.isEmpty((Collection<?>) list)) {                    //有数据
                emptyView.setVisibility(View.GONE);
                pageIndex++;
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onMoreResult(List<UserMsg> list) {
        if (isActive()) {
            listView.onRefreshComplete();
            listView.setEndLoadEnable(CollectionUtils.isEmpty((Collection<?>) list) || list.size() < 20 ? false : true);
            // Rows are appended here, and the empty view is not touched.
            adapter.addDataList(list);
            if (!CollectionUtils.isEmpty((Collection<?>) list)) {         //有数据
                pageIndex++;
            }
        }
    }

    @Override
    public void completeRefresh() {
        listView.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageIndex = FIRST_PAGE;
        // Reads the current text of the search box, so edits that were not submitted are used for
        // this request.
        presenter.search(searchView.getText().toString(), pageIndex);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        presenter.search(searchView.getText().toString(), pageIndex);
    }
}
