/*
 * Lists the fans of a user in a pull-to-refresh list, counting pages as 20 items each. initData
 * sets up the adapter, pull mode and empty text. Every resume, retry and pull-down reloads page 1
 * and replaces the list. Pull-up works out the next page from the current item count and appends
 * it. A row tap opens that user's personal center, and newTab wraps the fragment as a tab.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.UserController;
import com.drarono.autoeasy.base.NewBaseFragment;
import com.drarono.autoeasy.commonview.BaseListFragment;
import com.drarono.autoeasy.commonview.LoadStateFragment;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.inteface.FMHelper;
import com.drarono.autoeasy.module.login.data.account.LoginUserInfo;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.ItemAdapter;
import com.drarono.autoeasy.widget.BaseItemView;
import com.drarono.autoeasy.widget.item.UserMsgItemNew;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝
 */
@NBSInstrumented
public class FansFragment extends BaseListFragment {

    private int userId;
    private UserMsgAdapter adapter;
    /**
     * The single backing list; appendUsers changes it and hands it to the adapter.
     */
    private List<UserMsg> userMsgs;


    /**
     * 构造一个新的FansFragment实例
     *
     * @param userID 用户ID
     * @return 新的FansFragment实例
     */
    public static FansFragment newInstance(final int userID) {
        final FansFragment fragment = new FansFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt("userID", userID);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 初始化数据与View
     */
    @Override
    public void initData() {

        addLoading();

        // Fragments built by newInstance carry this argument; without arguments this line throws
        // NullPointerException.
        userId = this.getArguments().getInt("userID");
        userMsgs = new ArrayList<>();
        // Starts with no data; appendUsers supplies the list once the first page arrives.
        adapter = new UserMsgAdapter(this, mActivity, null, UserMsgItemNew.class);
        setAdapter(adapter);
        setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        updateEmptyView();
    }

    /**
     * Uses the alternative empty text when the logged-in id, compared as a string, equals userId.
     * An empty login id keeps the default text.
     */
    private void updateEmptyView() {
        String curId = LoginUserInfo.getUserId();
        int res = R.string.user_follow_empty;
        if (!StringUtils.isEmpty(curId) && curId.equals(String.valueOf(userId))) {
            res = R.string.user_my_follow_empty;
        }
        getCommonEmptyView().setDesc(res);
        getCommonEmptyView().setLogo(R.drawable.icon_my_fmq_empty);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, so coming back from another screen shows the current first page
        // again.
        loadFans();
    }

    /**
     * 加载粉丝
     */
    private void loadFans() {
        UserController.getFans(userId, 1, new NetCallback() {

            @Override
            public void onSuccess(final Object responseObject) {
                // The unchecked cast assumes the response object is a List of UserMsg.
                onUsersLoaded(((List<UserMsg>) responseObject));
            }

            public void onUsersLoaded(final List<UserMsg> userMsgs) {
                // Late responses after the fragment is detached are ignored.
                if (isAdded()) {
                    removeLoading();
                    onRefreshComplete();
                    appendUsers(userMsgs, false);
                }
            }

            @Override
            public void onError(final Throwable ex) {
                if (isAdded()) {
                    onRefreshComplete();
                    changeToLoadFailed();
                    super.onError(ex);
                }
            }

        });

    }

    /**
     * fromPullUp false replaces the stored users and true appends to them. If nothing is stored
     * afterwards, the empty view is shown and the adapter is not updated.
     */
    public void appendUsers(final List<UserMsg> userMsgs1, final boolean fromPullUp) {
        if (!fromPullUp) {
            userMsgs.clear();
        }
        if (!CollectionUtils.isEmpty(userMsgs1)) {
            userMsgs.addAll(userMsgs1);
        }
        if (CollectionUtils.isEmpty(userMsgs)) {
            changeToEmptyView();
        } else {
            // More pages are assumed only when the total is a multiple of 20 and the latest batch
            // was not empty. For example, totals of 20 and 40 enable load-more, while 35 disables
            // it.
            if (userMsgs.size() % 20 == 0 && !CollectionUtils.isEmpty(userMsgs1)) {
                mListView.setEndLoadEnable(true);
            } else {
                mListView.setEndLoadEnable(false);
            }
            adapter.setDatas(userMsgs);
        }
    }

    /**
     * 手指下拉列表时的动作
     */
    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
        try {
            mListView.setRefreshTime(System.currentTimeMillis());
            loadFans();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 手指上拉列表时的动作
     */
    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
        // Integer division gives the next page from the count. For example, 20 items request page
        // 2, 40 request page 3, and 25 also request page 2.
        final int page = userMsgs.size() / 20 + 1;
        UserController.getFans(userId, page, new NetCallback() {

            @Override
            public void onSuccess(final Object responseObject) {
                onMoreUsersLoaded(((List<UserMsg>) responseObject));
            }

            public void onMoreUsersLoaded(final List<UserMsg> userMsgs) {
                if (isAdded()) {
                    onRefreshComplete();
                    appendUsers(userMsgs, true);
                }
            }

            @Override
            public void onError(final Throwable ex) {
                // Unlike loadFans, the default error handling runs even when detached, and the
                // list itself is left unchanged.
                super.onError(ex);
                if (isAdded()) {
                    onRefreshComplete();
                }
            }

        });
    }

    /**
     * 当粉丝项被单击时执行
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        EventTracker.onEvent(mActivity, "my-homepage-fspcheyou-click");
        UserMsg userMsg = null;
        try {
            // A NullPointerException from the lookup or the launch is logged together with whether
            // the item was null, and the tap is otherwise dropped.
            userMsg = (UserMsg) parent.getAdapter().getItem(position);
            PersonalCenterActivity.start(mActivity, userMsg);
        } catch (NullPointerException ex) {
            logWarnMsg("onItemClick NullPointerException:" + (userMsg == null));
            ex.printStackTrace();
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onTryAgain(LoadStateFragment fragment) {
        // Retrying from the load-failed state repeats the page-1 load.
        loadFans();
    }

    public static class UserMsgAdapter extends ItemAdapter<UserMsg> {
        public UserMsgAdapter(Object father, Context context, List<UserMsg> datas, Class<? extends BaseItemView<UserMsg>> classes) {
            super(father, context, datas, classes);
        }

        @Override
        protected void bindItem(BaseItemView<UserMsg> baseItemView, UserMsg userMsg, int position) {
            // Only UserMsgItemNew views receive data, together with the fixed source value 2 and
            // the row position.
            if (baseItemView instanceof UserMsgItemNew) {
                ((UserMsgItemNew) baseItemView).setDataWithSource(2, position, userMsg);
            }
        }
    }


    /**
     * 新建Tab
     *
     * @param userId 用户Id
     * @return Tab
     */
    public static FMHelper newTab(final int userId) {
        // Each call to createFragment builds a new FansFragment for the same user id.
        return new FMHelper("\u7c89\u4e1d") {
            private final static long serialVersionUID = 1L;

            @Override
            public boolean setActivityTitle(TitleView title) {
                return false;
            }

            @Override
            protected NewBaseFragment createFragment() {
                return FansFragment.newInstance(userId);
            }
        };
    }


}
