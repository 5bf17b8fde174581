/*
 * Shows the user entries for one forum post and lets the viewer approve, reject or edit them.
 * onCreate reads the forum id, post id, verify status and edit permission from the intent, builds
 * the list and asks the presenter for the first page. The presenter answers through showMessages,
 * showCount and showCountError. Each reply carries the tag of its request, and for approve or
 * reject that tag also carries the list position of the affected row. Load-more comes from the
 * refresh layout, while the approve, reject and edit actions update their row in place.
 */
package com.ralvadex.interaction.forum.activity;

import presenter.ForumMessageContract;
import presenter.PostListPresenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.interaction.forum.adapter.ForumUserMessageAdapter;
import com.ralvadex.interaction.forum.model.ForumUserMessageBean;
import com.ralvadex.interaction.forum.utils.ForumHelper;
import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.interactionbase.utils.CommonUtils;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.navigation.BPNavigationView;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Screen that pages through a post's user entries; it is both the presenter's view and the
 * adapter's action listener, so presenter replies and row clicks all come back here.
 */
@NBSInstrumented
public class ForumUserMessageActivity extends BaseInteractionActivity<PostListPresenter>
        implements ForumMessageContract.ForumMessageView, ForumUserMessageAdapter.OnActionListener, OnRefreshLoadmoreListener {
    /**
     * Trace unit for the tracing instrumentation; it is never read in this class.
     */
    public NBSTraceUnit _nbs_trace;
    @BindView(R2.id.forum_navigation_view)
    BPNavigationView forumNavigationView;
    @BindView(R2.id.forum_tv_title)
    TextView forumTvTitle;
    @BindView(R2.id.fl_top)
    FrameLayout flTop;
    @BindView(R2.id.forum_rl_list)
    RecyclerView forumRlList;
    @BindView(R2.id.interaction_bp_refresh)
    BPRefreshLayout mRefreshView;
    @BindView(R2.id.ll_footer)
    LinearLayout ll_footer;

    private ForumUserMessageAdapter adapter;
    private Loading loadingView;
    /**
     * Filled by initData from the intent and passed unchanged to every list request;
     * forumVerifyStatus also picks the title and the adapter's display mode.
     */
    private int forumId;
    private String postId;
    private int forumVerifyStatus;
    private boolean canModifyUser;
    /**
     * Request tags. The first two are matched exactly, while checkDataTag and refuseTag are used
     * as prefixes with the row position appended, so replies to them are matched with contains and
     * split.
     */
    private static String firstPageTag = "messagefrist";
    private static String checkDataTag = "checkdata";
    private static String loadMoreTag = "messageloadmore";
    private static String refuseTag = "refuse";

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_user_message_activity;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The order matters: clearSelection creates the presenter, initData must fill
     * forumVerifyStatus before setupList passes it to the adapter, and the first-page request
     * comes last, once the list and loading footer exist.
     */
    private void initView() {
        clearSelection();
        initData();
        setupNavigation();
        setupLoading();
        setupRefresh();
        setupList();
        // Shows the footer in its START state before the first page is requested.
        setLoadingState(4);
        presenter.loadPostList(firstPageTag, forumId, postId, forumVerifyStatus);
    }

    /**
     * Pull-to-refresh is off and only load-more is on, so onRefresh is never expected to fire and
     * paging happens through onLoadmore.
     */
    private void setupRefresh() {
        mRefreshView.init();
        mRefreshView.setEnableRefresh(false);
        mRefreshView.setEnableLoadmore(true);
        mRefreshView.setOnRefreshLoadmoreListener(this);
        mRefreshView.finishRefresh();
        mRefreshView.setEnableOverScrollBounce(false);
        mRefreshView.setEnableOverScrollDrag(false);
    }

    /**
     * 初始化加载组件
     */
    private void setupLoading() {
        loadingView = Loading.create(this, ll_footer);
        // A reload from the footer (for example after an error) repeats the first-page request
        // with the same tag.
        loadingView.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                setLoadingState(4);
                presenter.loadPostList(firstPageTag, forumId, postId, forumVerifyStatus);
            }
        });
    }

    /**
     * 设置底部加载状态
     */
    public void setLoadingState(int state) {
        // State codes: 0 success, 1 empty, 2 error, 4 loading. Any other value, or a call before
        // setupLoading, changes nothing.
        if (loadingView != null) {
            if (state == 0) {
                loadingView.setStatus(Loading.Status.SUCCESS);
            } else if (state == 1) {
                loadingView.setStatus(Loading.Status.EMPTY, "", "");
                // With an empty result there is nothing more to page, so load-more is switched off
                // as well.
                mRefreshView.setEnableLoadmore(false);
            } else if (state == 2) {
                loadingView.setStatus(Loading.Status.ERROR);
            } else if (state == 4) {
                loadingView.setStatus(Loading.Status.START);
            }
        }
    }

    /**
     * A missing intent leaves forumId 0, postId null, status 0 and edit permission false.
     */
    private void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            forumId = intent.getIntExtra("forumId", 0);
            postId = intent.getStringExtra("postId");
            forumVerifyStatus = intent.getIntExtra("forumverifyStatus", 0);
            canModifyUser = intent.getBooleanExtra("canmodifyuser", false);
        }
        // Status 1 selects the approved-list title; every other status uses the default title.
        if (forumVerifyStatus == 1) {
            forumTvTitle.setText("审核通过");
        } else {
            forumTvTitle.setText("已报名人员");
        }
    }

    /**
     * Puts the four values into the extras under the keys that initData reads back; both sides
     * must change together.
     */
    public static void start(Activity activity, int forumId, String postId, int status, boolean canModifyUser) {
        Intent intent = new Intent(activity, ForumUserMessageActivity.class);
        intent.putExtra("forumId", forumId);
        intent.putExtra("postId", postId);
        intent.putExtra("forumverifyStatus", status);
        intent.putExtra("canmodifyuser", canModifyUser);
        activity.startActivity(intent);
    }

    private void setupList() {
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.interaction_forum_item_decoration_bg));
        forumRlList.addItemDecoration(itemDecoration);
        forumRlList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; rows arrive through addData in showMessages.
        adapter = new ForumUserMessageAdapter(this, null);
        forumRlList.setAdapter(adapter);
        adapter.setActionListener(this);
        // The first flag is true for any status other than 1, so approve and reject actions are
        // tied to the unapproved view, and the second flag carries the edit permission.
        adapter.setDisplayMode(forumVerifyStatus != 1, canModifyUser);
    }

    private void setupNavigation() {
        forumNavigationView.getTitleBar().setBackIcon(R.drawable.interaction_base_ic_black_back);
    }

    @Override
    public void showMessages(String tag, List<ForumUserMessageBean> list) {
        if (tag.equals(firstPageTag)) {
            // A short page means the last page was reached. For example, with 12 rows against a
            // larger pageSize, load-more is marked finished; a full page leaves it open.
            if (list != null && list.size() < PostListPresenter.pageSize) {
                setLoadingState(0);
                adapter.addData(list);
                mRefreshView.setLoadmoreFinished(true);
            } else {
                setLoadingState(0);
                adapter.addData(list);
                mRefreshView.setLoadmoreFinished(false);
            }
        } else if (tag.equals(loadMoreTag)) {
            // The load-more spinner is stopped before the rows are appended, whatever the result.
            mRefreshView.finishLoadmore();
            if (list != null && list.size() < PostListPresenter.pageSize) {
                adapter.addData(list);
                mRefreshView.setLoadmoreFinished(true);
            } else {
                // An empty or null full-size result adds nothing but keeps load-more open.
                if (CollectionUtils.isEmpty(list)) {
                    mRefreshView.setLoadmoreFinished(false);
                } else {
                    adapter.addData(list);
                    mRefreshView.setLoadmoreFinished(false);
                }
            }
        } else if (tag.contains(checkDataTag)) {
            // The row position is the text after the tag prefix: "checkdata3" splits into "" and
            // "3", so position 3 is updated.
            int position = CommonUtils.parseIntSafe(tag.split(checkDataTag)[1]);
            ForumUserMessageBean bean = (ForumUserMessageBean) adapter.getData().get(position);
            // allowVerify 0 hides further verify actions for the row, and verifyStatus 1 marks it
            // approved; only that row is redrawn.
            bean.allowVerify = 0;
            bean.verifyStatus = 1;
            adapter.notifyItemChanged(position);
            ToastUtils.show("审核成功");
        } else if (tag.contains(refuseTag)) {
            int position = CommonUtils.parseIntSafe(tag.split(refuseTag)[1]);
            ForumUserMessageBean bean = (ForumUserMessageBean) adapter.getData().get(position);
            bean.allowVerify = 0;
            // The same as approval, except verifyStatus -1 marks the row rejected.
            bean.verifyStatus = -1;
            adapter.notifyItemChanged(position);
            ToastUtils.show("审核成功");
        }
    }

    @Override
    public void showCount(String tag, int count) {
        if (tag.equals(firstPageTag)) {
            setLoadingState(count);
        } else if (tag.equals(loadMoreTag)) {
            mRefreshView.finishLoadmore();
        }
    }

    @Override
    public void showCountError(String tag, int code, Throwable e) {
        if (tag.contains(checkDataTag)) {
            ForumHelper.showApiError(e, "审核失败");
        } else if (tag.contains(refuseTag)) {
            ForumHelper.showApiError(e, "审核失败");
        }
    }

    @Override
    public boolean hasSelection() {
        return !isDestroyed();
    }

    @Override
    public void clearSelection() {
        presenter = new PostListPresenter(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    @Override
    public void onModify(final int position, final ForumUserMessageBean bean) {
        // The result arrives as an Observable; a null return means there is nothing to subscribe
        // to, so the edit is not applied.
        Observable<Intent> intentObservable =
                ActivityLauncher.startForResult(this, ForumActiveActivity.newIntent(this, (int) bean.forumId, bean.postId + "", 2, bean));
        if (intentObservable != null) {
            intentObservable.subscribe(new Observer<Intent>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Intent data) {
                    if (data != null) {
                        if (adapter != null) {
                            int enterCount = data.getIntExtra("enterCount", 0);
                            String modifyqq = data.getStringExtra("modifyqq");
                            String modifytelephone = data.getStringExtra("modifytelephone");
                            String modifymessage = data.getStringExtra("modifymessage");
                            String modifyrealname = data.getStringExtra("modifyrealname");
                            bean.peopleNum = enterCount;
                            bean.remark = modifymessage;
                            bean.qq = modifyqq;
                            bean.phone = modifytelephone;
                            bean.realName = modifyrealname;
                            adapter.notifyItemChanged(position);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    @Override
    public void onCheck(final int position, final ForumUserMessageBean bean) {
        DialogBuilder builder = DialogBuilder.builder()
                .buttons(createDialogItems(position, bean));
        DensityUtils2.showDialog(builder.build(this));
    }

    /**
     * Forwards the request with postId turned into a string and the arguments reordered to the
     * presenter's order.
     */
    public void requestVerify(String TagStr, Long userId, int status, long forumId, long postId) {
        presenter.updateVerifyStatus(TagStr, postId + "", userId, forumId, status);
    }

    /**
     * Builds the approve and reject buttons. Each button puts the row position into its tag so
     * that showMessages can find the row when the reply comes back.
     */
    private DialogButton[] createDialogItems(final int position, final ForumUserMessageBean bean) {
        DialogButton[] result = new DialogButton[2];
        result[0] = new DialogButton() {
            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        if (bean != null) {
                            // Status 1 means approve. The dialog is dismissed even when the bean
                            // is null and no request is sent.
                            requestVerify(checkDataTag + position, bean.userId, 1, bean.forumId, bean.postId);
                        }
                        dialog.dismiss();
                    }
                };
            }

            @Override
            public String text() {
                return "审核通过";
            }
        };
        result[1] = new DialogButton() {
            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        if (bean != null) {
                            // Status -1 means reject, which matches the verifyStatus later set in
                            // showMessages.
                            requestVerify(refuseTag + position, bean.userId, -1, bean.forumId, bean.postId);
                        }
                        dialog.dismiss();
                    }
                };
            }

            @Override
            public String text() {
                return "拒绝";
            }
        };
        return result;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        presenter.loadMorePosts(loadMoreTag, forumId, postId, forumVerifyStatus);
    }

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
