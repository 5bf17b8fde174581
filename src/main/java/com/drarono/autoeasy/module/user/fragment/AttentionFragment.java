/*
 * Base for the followed-users and followed-forums lists. Once the activity exists, it reads the
 * user id from the arguments and configures the pull-to-refresh list. It then asks the subclass
 * for an adapter and after that for a presenter, and that order matters. The presenter drives
 * loading through the view callbacks here: spinner, load-more footer, refresh time and toasts. It
 * pushes data back through showUserList or showForumList, and each of these acts only when the
 * installed adapter has the matching type. Pull gestures are handed back to the presenter as
 * refresh and loadMore.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.BaseListAdapter;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.model.ForumList;
import com.drarono.autoeasy.module.user.adapter.AttentionCommunityAdapter;
import com.drarono.autoeasy.module.user.adapter.AttentionPersonalAdapter;
import com.drarono.autoeasy.module.user.contract.AttentionContract;
import com.drarono.autoeasy.module.user.presenter.AttentionPresenter;
import com.drarono.autoeasy.tool.DataVersionUtils;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.List;

/**
 * 关注的个人和社区
 */
public abstract class AttentionFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, AttentionContract.AttentionView2 {

    protected static final String USER_ID_KEY = "user_id";

    /**
     * Filled by the generated view binding when bindView inflates the layout. It is null before
     * that and after unbind.
     */
    @BindView(R.id.pull_to_refresh_listview)
    EndLoadListView mPtrView;
    protected AttentionPresenter presenter;
    protected int userId;
    protected List<UserMsg> userMsgs;
    protected BaseListAdapter adapter;
    protected ListView listView;

    /**
     * Casts any incoming presenter to the attention API, so a presenter of another type fails with
     * ClassCastException. attachPresenter has an empty body, so the presenter actually used is the
     * one from createPresenter.
     */
    @Override
    public void setPresenter(BasePresenter presenter) {
        attachPresenter((AttentionContract.AttentionPresenterApi) presenter);
    }

    protected abstract BaseListAdapter createAdapter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return bindView(R.layout.fragment_user_attentions, inflater, container);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments, or no value under the key, userId stays 0.
            userId = bundle.getInt(USER_ID_KEY, 0);
        }
        // Runs after onCreateView, because initList needs mPtrView bound.
        initList();
    }

    /**
     * A subclass returning false gets no pull-down gesture, and its presenter is never started.
     */
    protected boolean isPullFromStartEnabled() {
        return true;
    }

    private void initList() {
        PullToRefreshBase.Mode mode;
        boolean pullEnabled = isPullFromStartEnabled();
        if (pullEnabled) {
            mode = PullToRefreshBase.Mode.PULL_FROM_START;
        } else {
            mode = PullToRefreshBase.Mode.DISABLED;
        }
        mPtrView.setMode(mode);
        // The load-more footer starts off; the presenter turns it on later through
        // setLoadMoreEnabled.
        mPtrView.setEndLoadEnable(false);
        mPtrView.setOnRefreshListener(this);
        listView = mPtrView.getRefreshableView();

        // The adapter must exist before createPresenter runs, since subclasses pass it into their
        // data source.
        adapter = createAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        presenter = createPresenter();
        // The user id is set before start so that the first request is for the right user.
        presenter.setUserId(userId);
        // Only the pull-enabled path triggers a load. Otherwise, a personal adapter is just handed
        // the userMsgs field.
        if (pullEnabled) {
            presenter.start();
        } else {
            if (adapter instanceof AttentionPersonalAdapter) {
                ((AttentionPersonalAdapter) adapter).setList(userMsgs);
            }

        }
    }

    protected abstract AttentionPresenter createPresenter();

    @Override
    public boolean isActive() {
        // Reports active only while attached, so presenter callbacks can tell that the view is
        // gone.
        return isAdded();
    }


    public void attachPresenter(AttentionContract.AttentionPresenterApi presenterReal) {

    }

    @Override
    public void showRefreshing() {
        mPtrView.autoRefresh();
    }


    @Override
    public void completeRefresh() {
        mPtrView.onRefreshComplete();
    }


    @Override
    public void finishRefresh() {
        // Ends the refresh animation the same way completeRefresh does.
        mPtrView.onRefreshComplete();
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        mPtrView.setEndLoadEnable(enabled);
    }

    @Override
    public void showRefreshTime(String time) {
        mPtrView.setRefreshTime(time);
    }

    @Override
    public void showRefreshTime(long time) {
        mPtrView.setRefreshTime(time);
    }

    @Override
    public void showToast(String msg) {
        DataVersionUtils.showMessage(mPtrView, msg);
    }

    /**
     * A call on a fragment with a forum adapter does nothing, and showForumList behaves the same
     * way for a personal adapter.
     */
    @Override
    public void showUserList(List<UserMsg> userMsgList) {
        if (adapter instanceof AttentionPersonalAdapter) {
            ((AttentionPersonalAdapter) adapter).setList(userMsgList);
        }
    }

    @Override
    public void showForumList(List<ForumList> forumLists) {
        if (adapter instanceof AttentionCommunityAdapter) {
            ((AttentionCommunityAdapter) adapter).setList(forumLists);
        }
    }

    @Override
    public void hideLoadingFooter() {
        mPtrView.removeLoadingFooter();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down asks the presenter to reload from the start, while pull-up below asks it for
        // the next portion.
        presenter.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadMore();
    }

    /**
     * Empty defaults; each subclass overrides only the one that matches its list.
     */
    @Override
    public void openForum(ForumList forumList) {
    }

    @Override
    public void openUser(UserMsg userMsg) {
    }

}
