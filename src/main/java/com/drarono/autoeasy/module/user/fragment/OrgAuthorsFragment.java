/*
 * Lists the authors of one organisation, whose id is carried in the fragment arguments set by
 * newInstance. initData builds the adapter and the presenter and starts loading. Pull-up asks the
 * presenter for the page after pageNumber, and appendList raises pageNumber once that page
 * arrives. A tap records selectedPosition and opens that user's personal center. notifyItemChanged
 * later updates the item at that stored position, and the presenter is destroyed together with the
 * view.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.commonview.BaseListFragment;
import com.drarono.autoeasy.commonview.LoadStateFragment;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.module.user.contract.OrgAuthorsContract;
import com.drarono.autoeasy.module.user.adapter.OrgAuthorsAdapter;
import com.drarono.autoeasy.module.user.presenter.OrgAuthorsPresenter;
import com.drarono.autoeasy.module.user.source.OrgAuthorsSource;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.List;

/**
 * 机构达人列表
 */
@NBSInstrumented
public class OrgAuthorsFragment extends BaseListFragment implements OrgAuthorsContract.View2 {


    /**
     * Key under which newInstance stores the organisation id and initData reads it back.
     */
    private static final String ORG_ID_KEY = "org_id";
    private static final String TAG = OrgAuthorsFragment.class.getSimpleName();
    private OrgAuthorsPresenter presenter;

    private OrgAuthorsAdapter adapter;

    /**
     * Starts at 0 and is raised only in appendList. For example, the first pull-up requests page
     * 1, that page arriving sets this to 1, and the next pull-up asks for page 2.
     */
    private int pageNumber;//页码
    /**
     * Written on each tap and read by notifyItemChanged, so an update always targets the most
     * recently tapped row.
     */
    private int selectedPosition;//选中位置

    public static Fragment newInstance(int orgId) {
        Bundle b = new Bundle();
        b.putInt(ORG_ID_KEY, orgId);
        OrgAuthorsFragment orgAuthorsFragment = new OrgAuthorsFragment();
        orgAuthorsFragment.setArguments(b);
        return orgAuthorsFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The row id is cast to int and used both as the stored selection and as the adapter index
        // for the user passed on.
        selectedPosition = (int) id;
        // The personal center is started with the application instance rather than the hosting
        // activity.
        PersonalCenterActivity.start(AutoEasyApplication.getInstance(), adapter.getItem((int) id));//跳转详情页
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The next page is requested; the page number is raised only once that page arrives.
        presenter.loadPage(pageNumber + 1);//请求下一页
    }

    @Override
    protected void initData() {
        // The adapter is attached before the presenter starts, so showList always finds one to
        // fill.
        adapter = new OrgAuthorsAdapter(getContext(), 2130968848);
        setAdapter(adapter);
        // Requires arguments set as newInstance does, since the org id is read from getArguments()
        // here.
        presenter = new OrgAuthorsPresenter(this, new OrgAuthorsSource(), getArguments().getInt(ORG_ID_KEY));
        presenter.start();
    }

    @Override
    public void onTryAgain(LoadStateFragment details) {

    }

    @Override
    public boolean isActive() {
        return this.isAdded();
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        this.setPresenterImpl((OrgAuthorsContract.Presenter) presenter);
    }

    public void setPresenterImpl(OrgAuthorsContract.Presenter presenter) {
    }

    @Override
    public void showList(List<UserMsg> list) {
        // The refresh indicator is ended before the branch, so it stops whether the result is
        // empty or not.
        onRefreshComplete();//先刷新结束
        // An empty or null first page switches to the empty view and leaves the adapter's data
        // untouched.
        if (CollectionUtils.isEmpty(list)) {//加载的数据为空
            this.showEmptyView();//显示空
        } else {
            adapter.setData(list);
        }
    }

    @Override
    public void appendList(List<UserMsg> list) {
        onRefreshComplete();
        // The page number rises only after a page arrives, so a failed load repeats the same page
        // number on the next pull-up.
        pageNumber++;//加载成功后自增页码
        adapter.appendData(list);
    }


    @Override
    public void showEmptyView() {
        changeToEmptyView();
    }

    @Override
    public void showError(String message, Throwable throwable) {
        // On error the refresh is ended and the message is logged, but the list and the page
        // number stay as they were.
        onRefreshComplete();
        LogUtil.e(TAG, message);
    }

    @Override
    public void notifyItemChanged(int action) {
        // The presenter's action code is passed through together with the row recorded by the last
        // tap.
        adapter.updateItem(action, selectedPosition);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter created in initData is destroyed when the view goes, after the base class
        // has torn its view down.
        presenter.destroy();
    }
}
