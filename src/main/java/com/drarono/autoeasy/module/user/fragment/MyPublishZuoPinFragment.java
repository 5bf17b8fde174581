/*
 * Lists a user's published works (HeadNews items) in a pull-to-refresh list through a
 * ZuoPinContract presenter, with the first load held off by LazyInitHelper. newInstance stores the
 * UserMsg under "um" and builds a ZuoPinPresenterImpl with the fragment, which sets the presenter
 * field through setPresenter. requestUserData asks the presenter to load. The presenter answers
 * with showUserList, which builds a ZuoPinAdapter for that user, then addItems fills it and
 * refreshList re-attaches it.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.commonview.LoadStateFragment;
import com.drarono.autoeasy.commonview.NewBaseListFragment;
import com.drarono.autoeasy.module.user.adapter.ZuoPinAdapter;
import com.drarono.autoeasy.module.user.contract.ZuoPinContract;
import com.drarono.autoeasy.module.user.domain.LazyInitHelper;
import com.drarono.autoeasy.module.user.presenter.ZuoPinPresenterImpl;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

@NBSInstrumented
public class MyPublishZuoPinFragment extends NewBaseListFragment implements ZuoPinContract.ZuoPinView {

    private static final String TAG = "MyPublishZuoPinFragment";

    private ZuoPinContract.ZuoPinPresenter presenter;

    private ZuoPinAdapter adapter;

    /**
     * lazyInitData runs the first load; restoreData has the presenter restore its state instead,
     * ignoring its int argument.
     */
    private LazyInitHelper.LazyInitCallback callback = new LazyInitHelper.LazyInitCallback() {
        @Override
        public void lazyInitData() {
            requestUserData();
            logWarnMsg("lazzzzy 作品-lazyInitData");
        }

        @Override
        public void restoreData(int i) {
            presenter.restore();
            logWarnMsg("lazzzzy 作品-restoreData");
        }

    };
    /**
     * Must stay after callback in the file, because field initializers run in text order and an
     * earlier position would pass null.
     */
    private LazyInitHelper lazyLoader = new LazyInitHelper(callback);

    public static NewBaseListFragment newInstance(UserMsg userMsg) {
        MyPublishZuoPinFragment fragment = new MyPublishZuoPinFragment();

        Bundle b = new Bundle();
        b.putParcelable("um", userMsg);
        fragment.setArguments(b);
        new ZuoPinPresenterImpl(fragment);

        return fragment;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        super.setPresenter(presenter);
        this.presenter = (ZuoPinContract.ZuoPinPresenter) presenter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoader.setUserVisible(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment recreated by the system has no presenter; one is built here before the lazy
        // helper can trigger a load.
        if (presenter == null) {
            new ZuoPinPresenterImpl(this);
        }
        lazyLoader.onCreateView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lazyLoader.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoader.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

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
    protected void initData() {
        setCommonNoDataView();
    }

    @Override
    public void onTryAgain(LoadStateFragment fragment) {
    }

    private void requestUserData() {
        View v = new View(mActivity);
        v.setMinimumHeight(ResourceUtils.dp2px(10.0F));
        v.setBackgroundColor(SkinManager.getInstance().getColor(R.color.c_eef0f2));

        Bundle bundle = this.getArguments();
        // Assumes arguments set by newInstance; the bundle is read without a null check.
        UserMsg userMsg = bundle.getParcelable("um");
        // With no user in the arguments nothing is requested and the list stays empty.
        if (userMsg != null) {
            presenter.loadData(userMsg);
        }
    }

    @Override
    public void showUserList(UserMsg userMsg) {
        // Each call builds a new adapter, which drops any items added before; the observer only
        // calls its super method.
        adapter = new ZuoPinAdapter(userMsg.userId, new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
            }
        });
        setAdapter(adapter);
    }

    @Override
    public void addItems(List<HeadNews> info) {
        // Needs showUserList to have run first, since adapter is null until then.
        adapter.setData(info);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(msg);

    }

    @Override
    public void refreshList(List<HeadNews> info) {
        // Re-sets the current adapter so the list rebuilds its rows from the data addItems
        // supplied.
        setAdapter(adapter);
    }
}
