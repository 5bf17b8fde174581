/*
 * Shows a pull-to-refresh list of question summaries, with a card for the user's own questions and
 * a button for asking a new one. The activity creates its presenter in clearSelection before it
 * builds any views, then calls toggle. The presenter drives the screen back through the
 * view-contract callbacks, which reset or append adapter items, end the refresh layout's refresh
 * and load-more states, and switch the Loading overlay's status. Pull gestures, overlay retries,
 * login results and returns from the ask screen all call back into the presenter. Appended pages
 * are filtered by question id against the items already shown before they are added.
 */
package com.ralvadex.libinteraction_qa.activity;

import presenter.QaSummaryListContract;
import presenter.QaSummaryPresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.services.UserAccountService;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.adapter.QAListAdapter;
import com.ralvadex.libinteraction_qa.model.IQaSummaryItem;
import com.ralvadex.libinteraction_qa.model.QASummaryHeadResp;
import com.ralvadex.libinteraction_qa.model.SummaryQA;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.alvovik.route.annotation.ActivityRouter;
import com.drarono.root.image.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.List;

/**
 * Reachable by its route path as well as through start(). The activity is the presenter's view and
 * also the listener for clicks, overlay retries and pull gestures.
 */
@NBSInstrumented
@ActivityRouter(path = "interaction/questionAnwserList", name = "问答列表页", group = "draronoApp")
public class QaAllListActivity extends BaseInteractionActivity<QaSummaryPresenter>
        implements QaSummaryListContract.QaSummaryListView, View.OnClickListener, Loading.LoadingListener, OnRefreshLoadmoreListener {
    public NBSTraceUnit traceUnit;
    @BindView(2131493079)
    RecyclerView rvQaList;
    @BindView(2131493080)
    BPRefreshLayout refreshLayout;
    @BindView(2131493032)
    LinearLayout llContent;
    @BindView(2131493034)
    RelativeLayout llMyAskCard;
    @BindView(2131493008)
    ImageView ivAvatar;
    @BindView(2131492961)
    ImageView ivAvatarSign;
    @BindView(2131493006)
    ImageView ivAskQuestion;
    /**
     * Null until initViews runs, so every contract callback that touches it checks for null first.
     */
    private QAListAdapter adapter;
    /**
     * Overlay created over llContent. Its retry comes back through reload, and the contract
     * callbacks switch its status.
     */
    private Loading loading;

    public static void start(Context context) {
        Intent starter = new Intent(context, QaAllListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // clearSelection is what assigns presenter, so it must run before setClickListeners and
        // toggle, and before any callback can reach presenter.
        clearSelection();
        initViews();
        setClickListeners();
        // The presenter starts only after the views, adapter and listeners exist, because its
        // callbacks write into all of them.
        presenter.toggle();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_qa_activity_all_list_layout;
    }

    private void setClickListeners() {
        llMyAskCard.setOnClickListener(this);
        ivAskQuestion.setOnClickListener(this);
    }

    private void initViews() {
        // The avatar loads only when an account service is registered; otherwise ivAvatar keeps
        // whatever the layout gives it.
        if (UserService.getAccountService() != null) {
            ImageLoader.load(ModuleRouter.getUserAvatar())
                    .setCircleCrop(true)
                    .into(ivAvatar);
        }
        // AUTHOR, BLUE and GOLD each get their own badge image. Any other value, including null,
        // hides the badge.
        UserAccountService.BigVip bigv = ModuleRouter.getBigV();
        if (bigv == UserAccountService.BigVip.AUTHOR) {
            ivAvatarSign.setVisibility(View.VISIBLE);
            ivAvatarSign.setImageResource(R.drawable.interaction_base_ico_v_big_yichelogo);
        } else if (bigv == UserAccountService.BigVip.BLUE) {
            ivAvatarSign.setVisibility(View.VISIBLE);
            ivAvatarSign.setImageResource(R.drawable.interaction_base_user_blue_vip_icon);
        } else if (bigv == UserAccountService.BigVip.GOLD) {
            ivAvatarSign.setVisibility(View.VISIBLE);
            ivAvatarSign.setImageResource(R.drawable.interaction_base_user_yellow_vip_icon);
        } else {
            ivAvatarSign.setVisibility(View.GONE);
        }
        loading = Loading.create(this, llContent);
        loading.setLoadingListener(this);
        titleStyle().defaultStyle().setTitle("问答");
        // init runs before the flags below are set, and the listener is attached last so that pull
        // gestures reach this activity.
        refreshLayout.init();
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        rvQaList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QAListAdapter();
        adapter.setMode(1);
        rvQaList.setAdapter(adapter);
    }

    @Override
    public boolean hasSelection() {
        // Returns true until finish() has been requested on this activity.
        return !isFinishing();
    }

    @Override
    public void clearSelection() {
        // Builds a new presenter bound to this view and replaces any earlier one.
        presenter = new QaSummaryPresenter(this);
    }

    @Override
    public void showSummaryList(List<SummaryQA> qaList) {
        if (adapter != null) {
            // Replaces every shown item, which is what a first-page load needs.
            adapter.resetItems(qaList);
        }
    }

    @Override
    public void appendSummaryList(List<SummaryQA> qaList) {
        if (adapter != null) {
            // Drops from qaList, in place, every question already in the adapter before appending,
            // so overlapping pages add no repeats. This means qaList must be a mutable list.
            removeDuplicateQa(adapter.getItems(), qaList);
            adapter.appendItems(qaList);
        }
    }

    @Override
    public void hideLoading() {
        if (refreshLayout != null) {
            // Ends load-more at once and marks the list as having no more data; hideEmpty is what
            // clears that mark.
            refreshLayout.finishLoadmore(0, true, true);
        }
    }

    @Override
    public void showEmpty() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showRetry() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }


    @Override
    public void hideEmpty() {
        if (refreshLayout != null) {
            // Clears the no-more-data mark so that pulling up can load again.
            refreshLayout.resetNoMoreData();
        }
    }

    @Override
    public void setLoadMore(boolean hasMore) {
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadmore(hasMore);
        }
    }

    @Override
    public void showHead(QASummaryHeadResp qaSummaryHeadResp) {
        // A null response leaves the card as it was. Otherwise the card is visible only when hasQA
        // is true.
        if (qaSummaryHeadResp == null) {
            return;
        }
        if (qaSummaryHeadResp.hasQA) {
            llMyAskCard.setVisibility(View.VISIBLE);
        } else {
            llMyAskCard.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoMore() {
        // Each overlay callback maps one contract event to one Loading status and does nothing
        // before initViews has created the overlay.
        if (loading != null) {
            loading.setStatus(Loading.Status.START);
        }
    }

    @Override
    public void showRefreshing() {
        if (loading != null) {
            loading.setStatus(Loading.Status.SUCCESS);
        }
    }

    @Override
    public void hideRefresh() {
        if (loading == null) return;
        // After marking the overlay successful, this asks the presenter to query the local
        // database. It passes 20, the value of presenter.reload() and false as the fourth
        // argument; hideFooter passes true there instead.
        loading.setStatus(Loading.Status.SUCCESS);
        if (presenter != null) {
            presenter.queryFromDb(false, 20,
                    presenter.reload(), false, null);
        }
    }

    @Override
    public void showNetError() {
        if (loading != null) {
            loading.setStatus(Loading.Status.EMPTY);
        }
    }

    @Override
    public void showServerError() {
        // The error status shows only while the list is empty, so rows that are already loaded
        // stay visible after a failed request.
        if (loading != null && adapter != null && adapter.getItemCount() <= 0) {
            loading.setStatus(Loading.Status.ERROR);
        }
    }

    @Override
    public void hideFooter() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
            // Ends load-more, then runs the same database query as hideRefresh but with true as
            // the fourth argument.
            presenter.queryFromDb(false, 20,
                    presenter.reload(), true, null);
        }
    }

    @Override
    public void showFooter() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (presenter != null) {
            // Pulling up for more calls refresh(). Pulling down and overlay retries instead call
            // loadFirstPage followed by loadMore.
            presenter.refresh();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (presenter != null) {
            presenter.loadFirstPage();
            presenter.loadMore();
        }
    }

    @Override
    public void onClick(View v) {
        // Every exit from onClick, including the early return below, pairs this enter hook with
        // exactly one onClickEventExit.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int vId = v.getId();
        if(vId == R.id.ll_my_ask_card ){
            // The card opens the user's personal homepage only when a news service is registered;
            // otherwise the tap does nothing.
            if (UserService.getNewsService() != null) {
                ModuleRouter.openPersonalHomepage(this,2,ModuleRouter.getUserId());
            }
        }else if(vId == R.id.iv_ask_question){
            // The event is tracked before the service and login checks, so it is counted even when
            // no screen opens.
            EventTracker.trackEvent("wendafabu");
            if (UserService.getPublishService() == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            } else if (ModuleRouter.isLoggedIn()) {
                openSaveQuestion();
            } else {
                // When the user is not logged in, any intent emitted by the login dialog opens the
                // ask screen, whatever it contains. A null stream means the tap ends here.
                Observable<Intent> observable = ModuleRouter.showGoLoginDialogResult(this);
                if (observable != null) {
                    observable.subscribe(new Observer() {
                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onNext(Object o) {
                            handleResult((Intent) o);
                        }

                        public void handleResult(Intent intent) {
                            openSaveQuestion();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void openSaveQuestion() {
        // The ask screen is started with questionId 0. When it returns a result, loadMore runs; if
        // the launcher gives no result stream, that reload is skipped.
        Intent sendQuestion = new Intent(this, SaveQuestionActivity.class);
        sendQuestion.putExtra("questionId", 0);
        Observable<Intent> obBackFromDetail = ActivityLauncher.startForResult(this, sendQuestion);
        if (obBackFromDetail != null) {
            obBackFromDetail.subscribe(new Observer() {
                @Override
                public void onSubscribe(Disposable disposable) {
                }

                @Override
                public void onNext(Object intent) {
                    handleResult((Intent) intent);
                }

                public void handleResult(Intent intent) {
                    presenter.loadMore();
                }

                @Override
                public void onError(Throwable throwable) {
                    throwable.printStackTrace();
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }


    @Override
    public void reload(Loading.Status status) {
        // An overlay retry does the same as pulling down: load the first page, then loadMore.
        if (presenter != null) {
            presenter.loadFirstPage();
            presenter.loadMore();
        }
    }

    /**
     * Removes from targetArrayList, in place, each item whose question id matches any SummaryQA in
     * finalList; items in finalList of other types are ignored. Example: finalList holds q1 and
     * q2, and the target holds q2 and q3. q2 matches and is removed, leaving only q3.
     */
    public static void removeDuplicateQa(List<IQaSummaryItem> finalList, List<SummaryQA> targetArrayList) {
        try {
            Iterator<SummaryQA> targetQaIterator = targetArrayList.iterator();
            while (targetQaIterator.hasNext()) {
                String getQid = targetQaIterator.next().question.info.questionId;
                for (IQaSummaryItem originItem : finalList) {
                    if (originItem instanceof SummaryQA) {
                        if (getQid.equals(((SummaryQA) originItem).question.info.questionId)) {
                            targetQaIterator.remove();
                            break;
                        }
                    }

                }
            }
        } catch (Exception ex) {
            // Any exception, such as a null question or info, or an unmodifiable target list, ends
            // the pass early. Items removed before that point stay removed, and the rest are
            // appended unchecked.
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key and lifecycle overrides below only pass through to the superclass, surrounded by
        // the instrumentation agent's hooks.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        //时间统计埋点			
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        //时间统计埋点			
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        //时间统计埋点			
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        //时间统计埋点			
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The state monitor is told before the superclass runs in onStart and onStop, while the
        // start timing ends only after super.onStart.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        //时间统计埋点			
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
