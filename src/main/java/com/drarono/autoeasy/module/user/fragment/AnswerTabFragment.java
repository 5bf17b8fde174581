/*
 * Lists a user's answers in a tab, fetching pages through AnswerRepository and showing them with
 * AnswerListAdapter. onRefresh loads from cursor 0, replaces the held answers and stores the
 * returned user info in both the fragment and the adapter. onLoadmore passes the last answer's
 * replyId as the cursor and appends the new page. lazyToRestore reattaches the divider and the
 * adapter, and shows a message when no answers are held. Callbacks change state only while
 * isAvailable() is true.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.drarono.autoeasy.module.user.adapter.AnswerListAdapter;
import com.drarono.autoeasy.module.user.datasource.AnswerRepository;
import com.drarono.autoeasy.module.user.model.MyAnswerListModel;
import com.drarono.autoeasy.widget.CommItemDecoration;
import com.drarono.autoeasy.widget.item.MyAnswerItemHaveTitle;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class AnswerTabFragment extends UserTabBaseFragment {

    /**
     * This is the held answer data; each change to it is followed by notifyDataSetChanged.
     */
    private final List<MyAnswerListModel.MyAnswerBean> answers = new ArrayList<>();

    private AnswerListAdapter adapter;

    private UserMsg userMsg;

    /**
     * The current divider is kept so that addDivider can remove it before adding a new one.
     */
    private RecyclerView.ItemDecoration divider;

    /**
     * addDivider is called from both createAdapter2 and lazyToRestore. Removing the old decoration
     * first keeps a single 10 dp divider instead of stacking them.
     */
    private void addDivider() {
        if (divider != null) {
            recyclerView.removeItemDecoration(divider);
        }
        divider = CommItemDecoration.createVertical(mActivity, getColor(2131624600), ResourceUtils.dp2px(10f));
        recyclerView.addItemDecoration(divider);
    }

    /**
     * UserMsg goes into the Bundle through putSerializable, so it has to be Serializable.
     */
    public static AnswerTabFragment newInstance(int userId, UserMsg userMsg) {
        Bundle bundle = new Bundle();
        bundle.putInt("userid", userId);
        bundle.putSerializable("usermsg", userMsg);
        AnswerTabFragment frag = new AnswerTabFragment();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return createAdapter2();
    }

    // 初始化回答列表
    @Override
    public void lazyToRestore() {
        // With no answers held, hasNoMoreData() picks the message. When it is true, the fixed
        // message from resource 2131363710 is shown. When it is false, the formatted message with
        // "回答" is shown.
        if (answers.isEmpty()) {
            if (hasNoMoreData()) {
                showEmpty(ResourceUtils.getString(2131363710));
            } else {
                showEmpty(String.format(ResourceUtils.getString(2131363102), "回答"));
            }
        }
        addDivider();
        recyclerView.setAdapter(adapter);
    }

    public AnswerListAdapter createAdapter2() {

        adapter = new AnswerListAdapter(this, new MyAnswerItemHaveTitle.ForumItemEventStatistics() {
            @Override
            public void goDetail(MyAnswerListModel.MyAnswerBean model) {
                if (null != model) {
                    // The click report uses the answer's replyId as a string, or "-1" when the
                    // model is null.
                    reportClick("" + model.replyId, ResourceUtils.getString(2131362634));
                } else {
                    reportClick("-1", ResourceUtils.getString(2131362634));
                }
            }
        });

        // The user info is read from the arguments only if a refresh hasn't already set it.
        if (userMsg == null && getArguments() != null) {
            userMsg = (UserMsg) getArguments().getSerializable("usermsg");
        }
        adapter.setData(answers, userMsg);


        addDivider();

        return adapter;
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        AnswerRepository.loadAnswers(userId, 0, new AnswerRepository.AnswerCallback() {
            @Override
            public void onSuccess(List<MyAnswerListModel.MyAnswerBean> list, UserMsg userMsg) {
                if (isAvailable()) {
                    markLoaded();
                    AnswerTabFragment.this.userMsg = userMsg;
                    adapter.setUserMsg(AnswerTabFragment.this.userMsg);
                    // After a refresh, more pages are allowed when at least 10 answers came back.
                    // For example, 12 answers keep load-more on, and 8 answers call
                    // finishLoad(false).
                    final boolean hasData = list.size() >= 10;
                    finishLoad(hasData);
                    // Clearing before adding makes a refresh replace the list rather than append
                    // to it.
                    answers.clear();
                    answers.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNoMore() {
                // When the first page has nothing, the "no 回答" message is shown and load-more is
                // closed.
                if (isAvailable()) {
                    markLoaded();
                    showEmpty(String.format(ResourceUtils.getString(2131363102), "回答"));
                    finishLoadNoMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isAvailable()) {
                    // On a refresh error, the no-more state is updated first, then the message
                    // from resource 2131363710 is shown. finishLoadWithMore leaves load-more
                    // available.
                    updateNoMoreState();
                    showEmpty(ResourceUtils.getString(2131363710));
                    finishLoadWithMore();
                }
            }
        });
    }

    @Override
    public void onLoadmore(final RefreshLayout layout) {
        // With nothing loaded there is no replyId to use as a cursor. The load-more is ended at
        // once and auto load-more is switched off.
        if (answers.isEmpty()) {
            refreshLayout.finishLoadmore();
            refreshLayout.setEnableAutoLoadmore(false);
        } else {
            // The next page starts after the replyId of the last answer held.
            MyAnswerListModel.MyAnswerBean lastForumBean = answers.get(answers.size() - 1);
            AnswerRepository.loadAnswers(userId, lastForumBean.replyId, new AnswerRepository.AnswerCallback() {

                @Override
                public void onSuccess(List<MyAnswerListModel.MyAnswerBean> list, UserMsg userMsg) {
                    if (isAvailable()) {
                        answers.addAll(list);
                        adapter.notifyDataSetChanged();
                        // On load-more, another page is expected only when exactly 20 answers
                        // arrive. For example, 15 answers end loading.
                        final boolean hasData = list.size() == 20;
                        finishLoad(hasData);
                    }
                }

                @Override
                public void onNoMore() {
                    if (isAvailable()) {
                        finishLoadNoMore();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (isAvailable()) {
                        finishLoadWithMore();
                    }
                }
            });
        }
    }
}
