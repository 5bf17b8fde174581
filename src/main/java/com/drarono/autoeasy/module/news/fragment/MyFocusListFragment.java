/*
 * Lists the users the current user follows in a pull-to-refresh list, with an AddFocusView header
 * and a fill view shown when the list is empty. initView adds the header and fill view and creates
 * the FocusListPresenter. initData then builds the adapter and requests the first page, so
 * initView has to run before initData. The presenter answers through showUserList, which replaces
 * the list, or appendUserList, which extends it. currentPage holds the next page to request.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.commonview.NewBaseListFragment;
import com.drarono.autoeasy.module.news.adapter.FocusUserAdapter;
import com.drarono.autoeasy.module.news.contract.MyFocusContract;
import com.drarono.autoeasy.module.news.presenter.FocusListPresenter;
import com.drarono.autoeasy.module.news.view.AddFocusView;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.Collection;
import java.util.List;

/**
 * 我的关注列表页面
 */
@NBSInstrumented
public class MyFocusListFragment extends NewBaseListFragment implements MyFocusContract.FocusView {
    private static final int FIRST_PAGE = 1;

    private View loadingView;

    /**
     * 关注adapter
     */
    private FocusUserAdapter focusAdapter;
    /**
     * 关注的逻辑处理
     */
    private FocusListPresenter focusPresenter;
    /**
     * 当前页
     */
    private int currentPage;

    public static Fragment newInstance() {
        return new MyFocusListFragment();
    }


    /**
     * Left empty; this fragment creates its own presenter in initView.
     */
    @Override
    public void setPresenter(BasePresenter presenter) {
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        currentPage = FIRST_PAGE;
        focusPresenter.loadFocusUsers(currentPage);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Asks for currentPage, which a non-empty earlier result has already advanced past the
        // last page shown.
        focusPresenter.loadFocusUsers(currentPage);
    }

    @Override
    protected void initView() {
        super.initView();

        addHeadView(new AddFocusView(mActivity));

        if (loadingView == null) {
            // 列表为空时显示的填充视图
            loadingView = ResourceUtils.inflate(mActivity, R.layout.item_empty_fill, mListView
                    .getRefreshableView(), false);
            // Adds the fill view over the list's parent. If adding fails, the error is printed and
            // the page carries on without a visible fill view.
            try {
                ((ViewGroup) mListView.getParent()).addView(loadingView, new ViewGroup
                        .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                        .LayoutParams.MATCH_PARENT));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        focusPresenter = new FocusListPresenter(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every path calls onItemClickExit after onItemClickEnter, so the trace stays balanced
        // even when no user is found.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // A null item opens nothing; otherwise the user's personal center is opened.
        UserMsg userMsg = (UserMsg) parent.getItemAtPosition(position);
        if (userMsg == null) {
            NBSEventTraceEngine.onItemClickExit();
        } else {
            PersonalCenterActivity.start(mActivity, userMsg);
            NBSEventTraceEngine.onItemClickExit();
        }
    }

    @Override
    protected void initData() {
        focusAdapter = new FocusUserAdapter(mActivity, R.layout.item_user_for_focus);
        setAdapter(focusAdapter);
        // Starts from the first page; the adapter is set before the request so results have
        // somewhere to go.
        currentPage = FIRST_PAGE;
        focusPresenter.loadFocusUsers(currentPage);
    }

    @Override
    public void showUserList(List<UserMsg> dataList) {
        onRefreshComplete();

        // End loading is enabled only for a page of at least 20 users. For example, 20 items
        // enable it, while 12, an empty list or null disable it.
        mListView.setEndLoadEnable(!CollectionUtils.isEmpty((Collection) dataList) && dataList.size() >= 20);
        // 显示到View里面
        focusAdapter.setList(dataList);

        // 有数据时隐藏填充视图
        if (!CollectionUtils.isEmpty((Collection) dataList)) {
            // Only a page with data advances the page counter and hides the fill view; an empty
            // result shows the fill view instead.
            currentPage++;

            loadingView.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void appendUserList(List<UserMsg> dataList) {
        onRefreshComplete();

        mListView.setEndLoadEnable(!CollectionUtils.isEmpty((Collection) dataList) && dataList.size() >= 20);
        // Appending leaves the fill view as it is, because items are already on screen.
        focusAdapter.addList(dataList);

        if (!CollectionUtils.isEmpty((Collection) dataList)) {
            currentPage++;
        }
    }

    @Override
    public void stopRefresh() {
        mListView.onRefreshComplete();
    }
}
