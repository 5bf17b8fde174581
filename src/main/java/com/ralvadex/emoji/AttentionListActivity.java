/*
 * Shows a list loaded by AttentionListPresenter, headed by an optional author row built from
 * Intent extras, plus a search box that swaps in a second list of user search results. onCreate
 * reads the extras, wires two BPRefreshLayouts and two MyFollowAdapters (type 0 for the main list,
 * 1 for search), then creates the presenter and asks for page 1. The presenter answers through the
 * IView methods here, and the type argument 0 or 1 in those callbacks picks which refresh layout
 * they act on. Typing starts a page-1 search, and emptying the box hides the search panel again.
 */
package com.ralvadex.emoji;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.emoji.adapter.MyFollowAdapter;
import com.ralvadex.emoji.contract.IAttentionListContract;
import com.ralvadex.emoji.model.FansAndFollow;
import com.ralvadex.emoji.model.User;
import com.ralvadex.funcemoji.R;
import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class AttentionListActivity extends BPBaseActivity implements IAttentionListContract.IView,
        Loading.LoadingListener, OnRefreshLoadmoreListener {

    public NBSTraceUnit _nbs_trace;
    private RecyclerView mRecyclerView;
    private MyFollowAdapter mAdapter;
    private BPRefreshLayout mBPRefreshLayout;
    private Loading mLoading;
    private AttentionListPresenter mPresenter;
    private String avatarPath;
    private String showName;
    private int userId;
    private int bigVType;
    private EditText mEtSearch;
    private ImageView mIvDel;
    private BPRefreshLayout mSearchBPRefreshLayout;
    private TextView mTvNoUser;
    private MyFollowAdapter mSearchAdapter;
    private RecyclerView mSearchRecyclerView;
    private String mSearchKey;
    /**
     * Read from the extras and left at 0 when the Intent came from the getIntent variant without
     * fansCount.
     */
    private int fansCount;

    /**
     * Builds its Intent with the variant that carries no fansCount, so the author row opened this
     * way shows 0 fans.
     */
    public static void openAttentionListActivity(Activity activity, String showName, int userId,
                                                 int bigVType, String avatarPathUrl, int requestCode) {
        activity.startActivityForResult(
                getIntent(activity, showName, userId, bigVType, avatarPathUrl), requestCode);
    }

    @NonNull
    public static Intent getIntent(Activity activity, String showName, int userId, int bigVType,
                                   String avatarPath) {
        Intent intent = new Intent(activity, AttentionListActivity.class);
        intent.putExtra("avatarPath", avatarPath);
        intent.putExtra("showName", showName);
        intent.putExtra("userId", userId);
        intent.putExtra("bigVType", bigVType);
        return intent;
    }

    /**
     * Same extras as the overload above, plus fansCount for the author row.
     */
    @NonNull
    public static Intent getIntent(Activity activity, String showName, int userId, int bigVType,
                                   String avatarPath, int fansCount) {
        Intent intent = new Intent(activity, AttentionListActivity.class);
        intent.putExtra("avatarPath", avatarPath);
        intent.putExtra("showName", showName);
        intent.putExtra("userId", userId);
        intent.putExtra("bigVType", bigVType);
        intent.putExtra("fansCount", fansCount);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emoji_activity_attention_list);
        // When extras are missing, the ints default to 0; a userId of 0 keeps the author row from
        // being built both here and in setDataToView.
        if (getIntent() != null) {
            showName = getIntent().getStringExtra("showName");
            avatarPath = getIntent().getStringExtra("avatarPath");
            userId = getIntent().getIntExtra("userId", 0);
            bigVType = getIntent().getIntExtra("bigVType", 0);
            fansCount = getIntent().getIntExtra("fansCount", 0);
        }
        titleStyle().setTitle(getString(R.string.emoji_attention));
        // The Loading view overlays emoji_fl_root, and setting this activity as its listener
        // routes retry taps to reload().
        mLoading = Loading.create(this, (FrameLayout) findViewById(R.id.emoji_fl_root));
        mLoading.setLoadingListener(this);
        mBPRefreshLayout = (BPRefreshLayout) findViewById(R.id.emoji_container_smart);
        mBPRefreshLayout.init();
        mBPRefreshLayout.setOnRefreshLoadmoreListener(this);
        // The main list supports pull-to-refresh and loads the next page automatically near its
        // end.
        mBPRefreshLayout.setEnableRefresh(true);
        mBPRefreshLayout.setEnableAutoLoadmore(true);

        //搜索
        mSearchBPRefreshLayout = (BPRefreshLayout) findViewById(R.id.emoji_container_smart_search);
        mSearchBPRefreshLayout.init();
        mSearchBPRefreshLayout.setOnRefreshLoadmoreListener(this);
        // Refresh is off for the search list, which is why onRefresh only reacts to the main
        // layout; the search list only loads more.
        mSearchBPRefreshLayout.setEnableRefresh(false);
        mSearchBPRefreshLayout.setEnableAutoLoadmore(true);

        mRecyclerView = (RecyclerView) findViewById(R.id.emoji_rv_attention);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<FansAndFollow> dataList = new ArrayList<>();
        // The author row is shown before any network data arrives. It needs a non-empty name and a
        // userId above 0.
        if (!TextUtils.isEmpty(showName) && userId > 0) {
            FansAndFollow fansAndFollow = new FansAndFollow();
            fansAndFollow.avatarPath = avatarPath;
            fansAndFollow.showName = showName;
            fansAndFollow.userId = userId;
            fansAndFollow.bigVType = bigVType;
            fansAndFollow.isAuthor = true;
            fansAndFollow.fansCount = fansCount;
            dataList.add(fansAndFollow);
        }
        // Type 0 marks this adapter as the main list; it starts with just the author row, or with
        // no rows.
        mAdapter = new MyFollowAdapter(this, dataList, 0);
        mRecyclerView.setAdapter(mAdapter);

        //搜索
        mEtSearch = (EditText) findViewById(R.id.emoji_et_search);
        mIvDel = (ImageView) findViewById(R.id.emoji_iv_del);
        mSearchRecyclerView = (RecyclerView) findViewById(R.id.emoji_rv_search);
        mSearchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The search adapter starts with a null list and type 1; it gets data in
        // searchUserSuccess.
        mSearchAdapter = new MyFollowAdapter(this, null, 1);
        mSearchRecyclerView.setAdapter(mSearchAdapter);
        mTvNoUser = (TextView) findViewById(R.id.emoji_tv_no_user);

        initEvent();

        // The presenter is created after every view and listener is set up, so its callbacks find
        // non-null fields; page index 1 sends the first response through its page-1 branch.
        mPresenter = new AttentionListPresenter(this);
        mPresenter.setPageIndex(1);
        mPresenter.getFansOrFollow();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initEvent() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit restarts the search from page 1 with the whole current text, and the
                // presenter cancels any search still running.
                if (mPresenter != null && s != null && s.length() > 0) {
                    mSearchKey = s.toString();
                    mPresenter.setSearchPageIndex(1);
                    mPresenter.searchUser(mSearchKey);
                    mIvDel.setVisibility(View.VISIBLE);
                } else {
                    // Empty text hides the search results and the no-user label, which leaves the
                    // main list in view.
                    mSearchBPRefreshLayout.setVisibility(View.GONE);
                    mTvNoUser.setVisibility(View.GONE);
                    mIvDel.setVisibility(View.GONE);
                }
            }
        });
        mIvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Setting empty text fires afterTextChanged, whose else branch hides the search
                // panel and this button.
                mEtSearch.setText("");
                hideInputKey();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The keyboard is hidden as soon as the user starts dragging either list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideInputKey();
                }
            }
        });
        mSearchRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideInputKey();
                }
            }
        });
        mEtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The event key is recorded only on finger lift, and returning false lets the
                    // EditText still take focus and open the keyboard.
                    EventorPoint.pointClickCtitle("atsousuokuang");
                }
                return false;
            }
        });
    }

    private void hideInputKey() {
        DensityUtils2.hideKeyboard(this, mEtSearch);
    }


    @Override
    public void setDataToView(List<FansAndFollow> resultList) {
        if (mAdapter != null && mLoading != null) {
            // The author row is inserted again at index 0 because setDataList replaces the whole
            // list, so a page of 20 fetched users shows 21 rows. This changes the list passed in.
            if (!TextUtils.isEmpty(showName) && userId > 0) {
                FansAndFollow fansAndFollow = new FansAndFollow();
                fansAndFollow.avatarPath = avatarPath;
                fansAndFollow.showName = showName;
                fansAndFollow.userId = userId;
                fansAndFollow.bigVType = bigVType;
                fansAndFollow.isAuthor = true;
                fansAndFollow.fansCount = fansCount;
                resultList.add(0, fansAndFollow);
            }
            mAdapter.setDataList(resultList);
            mLoading.setStatus(Loading.Status.SUCCESS);
        }
    }

    @Override
    public void setEmptyView() {
        if (mLoading != null) {
            mLoading.setStatus(Loading.Status.EMPTY, "暂无数据", "");
        }
    }

    @Override
    public void setErrorView() {
        if (mLoading != null) {
            mLoading.setStatus(Loading.Status.ERROR, "纳尼？网络跑到了外太空", "点击重试");
        }
    }

    @Override
    public void searchUserSuccess(String searchKey, List<User> userData, int mSearchPageIndex) {
        // Drops results for a key that no longer matches the box. For example, if the user types
        // "ab" then "abc", a late reply tagged "ab" is ignored.
        if (mEtSearch.getText() == null || !mEtSearch.getText().toString().equals(searchKey)) {
            return;
        }
        if (userData != null && !CollectionUtils.isEmpty(userData)) {
            List<FansAndFollow> resultList = new ArrayList<>();
            for (User bean : userData) {
                FansAndFollow fansAndFollow = new FansAndFollow();
                int bigVType = 0;
                // The checks run in priority order: an active yicheauthor role gives 3, else
                // organization gives 2, else yicheaccount gives 1, otherwise 0.
                if (bean.roles != null && bean.roles.yicheauthor != null &&
                        bean.roles.yicheauthor.state == 1) {
                    bigVType = 3;
                } else if (bean.roles != null && bean.roles.organization != null &&
                        bean.roles.organization.state == 1) {
                    bigVType = 2;
                } else if (bean.roles != null && bean.roles.yicheaccount != null &&
                        bean.roles.yicheaccount.state == 1) {
                    bigVType = 1;
                }
                fansAndFollow.showName = bean.showname;
                fansAndFollow.avatarPath = bean.avatarpath;
                fansAndFollow.bigVType = bigVType;
                fansAndFollow.fansCount = bean.fanscount;
                fansAndFollow.attentionCount = bean.attentioncount;
                fansAndFollow.userId = bean.uid;
                resultList.add(fansAndFollow);
            }
            // Page 1 replaces the search list and later pages append to it.
            if (mSearchPageIndex == 1) {
                if (mSearchBPRefreshLayout != null) {
                    mSearchBPRefreshLayout.setVisibility(View.VISIBLE);
                }
                mSearchAdapter.setDataList(resultList);
            } else {
                mSearchAdapter.addData(resultList);
            }
            mTvNoUser.setVisibility(View.GONE);
            mSearchBPRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            // An empty later page keeps the results already shown; only an empty page 1 shows the
            // no-user label.
            if (mSearchPageIndex == 1) {
                mSearchBPRefreshLayout.setVisibility(View.GONE);
                mTvNoUser.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void searchUserFail(String key, Throwable e) {
        // On failure both search views are hidden, so the main list shows again.
        if (mSearchBPRefreshLayout != null) {
            mSearchBPRefreshLayout.setVisibility(View.GONE);
            mTvNoUser.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshDataFinished() {
        if (mBPRefreshLayout != null) {
            mBPRefreshLayout.finishRefresh();
        }
    }

    @Override
    public boolean isAvailable() {
        return !isFinishing();
    }

    @Override
    public void loadMoreDataFinished(int type) {
        // Type 0 stops the main list's load-more spinner and type 1 stops the search list's; any
        // other value does nothing.
        if (mBPRefreshLayout != null && type == 0) {
            mBPRefreshLayout.finishLoadmore();
        } else if (mSearchBPRefreshLayout != null && type == 1) {
            mSearchBPRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void setMoreData(List<FansAndFollow> resultList) {
        if (mAdapter != null) {
            mAdapter.addData(resultList);
        }
    }

    @Override
    public void setEnableMore(boolean enable, int type) {
        if (mBPRefreshLayout != null && type == 0) {
            // Passing !enable marks loading as finished when the presenter reports no more pages,
            // which stops further load-more calls.
            mBPRefreshLayout.setLoadmoreFinished(!enable);
        } else if (mSearchBPRefreshLayout != null && type == 1) {
            mSearchBPRefreshLayout.setLoadmoreFinished(!enable);
        }
    }

    @Override
    public int getAdapterDataCount() {
        // The count includes the author row, so when that row exists the presenter sees 1 and
        // skips the empty and error views on page 1.
        return mAdapter == null ? 0 : mAdapter.getItemCount();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (mPresenter != null) {
            // Both layouts share this listener, so comparing identity decides whether to fetch the
            // next list page or the next search page.
            if (refreshLayout == mBPRefreshLayout) {
                mPresenter.getFansOrFollow();
            } else if (refreshLayout == mSearchBPRefreshLayout) {
                // Uses the last typed key and the presenter's current search page index, which
                // grows after each successful search reply.
                mPresenter.searchUser(mSearchKey);
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (mPresenter != null && refreshLayout == mBPRefreshLayout) {
            mPresenter.setPageIndex(1);
            mPresenter.getFansOrFollow();
        }
    }

    @Override
    public void reload(Loading.Status status) {
        // Only a tap on the error state retries; it shows the loading state and reloads from page
        // 1.
        if (Loading.Status.ERROR.equals(status) && mLoading != null) {
            mLoading.setStatus(Loading.Status.START);
            if (mPresenter != null) {
                mPresenter.setPageIndex(1);
                mPresenter.getFansOrFollow();
            }
        }
    }

    /**
     * This override and the lifecycle overrides below only wrap the super call with NBS
     * instrumentation hooks.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
