/*
 * Runs a lazily loaded QA home screen: a RecyclerView whose adapter holds head sections built in
 * showTopSort and a tail of question rows that showHomeQa sets or extends, with paging driven by
 * the refresh layout's load-more. Presenter calls carry a string tag and a numeric mode, and the
 * callbacks compare their loadWay argument against these tags to decide how a response is applied.
 * pageIndex is the shared page counter: it grows after each head response and each non-empty
 * appended page, and it is sent with retries, refreshes and load-more requests. Exposure events go
 * out for visible rows when scrolling stops, after head data is applied, and when the screen
 * becomes visible or resumes.
 */
package com.ralvadex.libinteraction_qa.fragment;

import presenter.QaHomeContract;
import presenter.QaHomePresenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralvadex.data.Eventor;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.adapter.ItemClickListener;
import com.ralvadex.interactionbase.fragment.LazyFragment;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.activity.QuestionDetailActivity;
import com.ralvadex.libinteraction_qa.adapter.HomeCarListBinder;
import com.ralvadex.libinteraction_qa.adapter.QaHomeAdapter;
import com.ralvadex.libinteraction_qa.model.IQaHomeModel;
import com.ralvadex.libinteraction_qa.model.QaHomeQaModel;
import com.ralvadex.libinteraction_qa.model.QaHomeQaResponse;
import com.ralvadex.libinteraction_qa.model.QaHomeTitleModel;
import com.ralvadex.libinteraction_qa.model.QaHomeTopSortData;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.drarono.viewmodel.carmodel.model.SerialBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view, the row click listener, the title click listener and the
 * load-more listener, so all of these callbacks land on this one instance and share its fields.
 */
public class InteractionQaHomeFragment extends LazyFragment<QaHomePresenter> implements QaHomeContract.QaHomeView, ItemClickListener, QaHomeAdapter.OnTitleClickListener, OnLoadmoreListener {
    /**
     * Used both as the request tag for the car model picker and as the Intent extra key that its
     * result is read from.
     */
    private String carModelTag = "getCarModel";
    public final static String topDataTag = "topDataTag";
    public final static String highQualityTag = "getHigQualityTag";
    public static final String questionAnswerTag = "questionanswer";
    public final static String loadMoreTag = "loadMoreHighQualityTag";
    @BindView(2131493055)
    FrameLayout mLoadingLayout;
    @BindView(2131493056)
    RecyclerView mQaHomeRv;
    @BindView(2131493043)
    BPRefreshLayout mRefreshLayout;
    private Loading loading;
    private QaHomeAdapter adapter;
    /**
     * Next page to request. It starts at 1 and is advanced by showTopSort and appendQuestions, not
     * when a request is sent.
     */
    private int pageIndex = 1;
    //记录分页加载的数据，用于获取qa的index
    private List<QaHomeQaModel> qaList;
    /**
     * True when the first fully visible row is not row 0. reportScrollState pushes it to the tab
     * line.
     */
    private boolean scrolledFromTop;
    private LinearLayoutManager layoutManager;

    public InteractionQaHomeFragment() {
        setPtitle("wendashouye");
    }
    public static InteractionQaHomeFragment newInstance() {
        Bundle bundle = new Bundle();
        InteractionQaHomeFragment fragment = new InteractionQaHomeFragment();
        fragment.setArguments(bundle);
        return  fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.interaction_qa_home_fragment;
    }

    @Override
    protected void initView() {
        // clearSelection creates the presenter, so it must run before any load. Each view creation
        // gets a fresh presenter, while an existing adapter and its items are kept.
        clearSelection();
        setupRefreshLayout();

        layoutManager = new LinearLayoutManager(getParentActivity());
        mQaHomeRv.setLayoutManager(layoutManager);

        if (adapter == null) {
            adapter = new QaHomeAdapter(getParentActivity(), new ArrayList<>());
        }
        adapter.setOnTitleClickListener(this);
        mQaHomeRv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        loading = Loading.create(getParentActivity(), mLoadingLayout);
        // When retry is pressed on the error screen, both requests are resent with mode 0 and the
        // current pageIndex. The loading view switches to SUCCESS at once instead of waiting for
        // the responses.
        loading.setLoadingListener((status) -> {
            if (Loading.Status.ERROR == status) {
                if (this.presenter != null) {
                    this.presenter.loadHomeQa(topDataTag,0, pageIndex);
                    this.presenter.loadTopSort(highQualityTag,0, pageIndex);
                    if (this.loading != null) {
                        this.loading.setStatus(Loading.Status.SUCCESS);
                    }
                }
            }
        });

        addScrollListener();
    }
    private void addScrollListener() {
        mQaHomeRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Exposure is reported only once scrolling settles and the fragment is visible, so
                // rows passed during a fling are not counted.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && visibleToUser) {
                    reportVisibleExposure();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (adapter != null && adapter.getItemCount() > 0) {
                    // Scrolling down (dy > 0) passes true and scrolling up passes false. The call
                    // is skipped while the list is empty.
                    ModuleRouter.setPublishButtonVisibility(dy > 0);
                }
                if (layoutManager != null) {
                    int firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // findFirstCompletelyVisibleItemPosition returns -1 when no row is fully
                    // visible, and that also counts as scrolled away from the top.
                    scrolledFromTop = firstVisible != 0;
                    reportScrollState();
                }
            }
        });
    }

    private void setupRefreshLayout() {
        mRefreshLayout.init();
        // Pull-to-refresh is off and only load-more is used; reloads come through refresh() and
        // onLazyRefresh instead.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setOnLoadmoreListener(this);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableOverScrollDrag(false);
    }
    @Override
    protected void onLazyLoad() {
        if (presenter != null) {
            // The first load asks for page 1 with mode 1. pageIndex is not reset here, so it
            // relies on still holding its initial 1.
            presenter.loadHomeQa(topDataTag,1, 1);
            presenter.loadTopSort(highQualityTag,1, 1);
        }
        if (loading != null) {
            loading.setStatus(Loading.Status.START);
        }
    }

    @Override
    protected void onLazyRefresh() {
        // Reloads only when nothing has been shown yet, so returning to a filled screen makes no
        // request.
        if (adapter != null && adapter.getItemCount() <= 0 && presenter != null) {
            presenter.loadHomeQa(topDataTag,0, pageIndex);
            presenter.loadTopSort(highQualityTag,0, pageIndex);
        }
    }

    @Override
    public boolean hasSelection() {
        return getParentActivity() != null && isAdded();
    }

    @Override
    public void clearSelection() {
        // Replaces the presenter outright with a new one bound to this fragment.
        presenter = new QaHomePresenter(this);
    }

    @Override
    public void onLoadmore(RefreshLayout view) {
        if (presenter != null) {
            // Load-more is sent through loadTopSort with loadMoreTag and mode 3. Responses under
            // that tag are appended in showHomeQa.
            presenter.loadTopSort(loadMoreTag,3, pageIndex);
        }
    }

    @Override
    public void onTitleClick(QaHomeTitleModel model, int clickMore, int position) {
        // Only a click on the more control (clickMore 1) acts. It opens the car model picker and,
        // if a result comes back, the chosen serial's introduce page.
        if (clickMore == 1) {
            Observable<Intent> observable = ModuleRouter.openCarModel(getParentActivity(), "", carModelTag, 2, 15, 1);
            if (observable != null) {
                observable.subscribe(new Observer<Intent>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Intent o) {
                        onSerialSelected(o);
                    }

                    public void onSerialSelected(Intent data) {
                        if (data != null) {
                            // The picker returns the serial as JSON under carModelTag. Gson yields
                            // null for a null or empty string, and in that case nothing opens.
                            String serialStr = data.getStringExtra(carModelTag);
                            SerialBean serialBean = new Gson().fromJson(serialStr, SerialBean.class);
                            if (serialBean != null) {
                                ModuleRouter.openIntroduceActivity(getParentActivity(), serialBean.getSerialId(), serialBean.getSerialName(), "", "CarModel_Question");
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
    }

    @Override
    public void showTopSort(String loadWay,List<QaHomeTopSortData> topSortData) {
        // pageIndex grows on every head response, including an empty one.
        pageIndex++;
        List<IQaHomeModel> headModel = new ArrayList<>();
        if (!CollectionUtils.isEmpty(topSortData)) {
            for (int i = 0; i < topSortData.size(); i++) {
                QaHomeTopSortData model = topSortData.get(i);
                if (!CollectionUtils.isEmpty(model.list)) {
                    // Only type-5 sections with a name get a title row before them, marked with
                    // isShowMore and titleId 1, and sections with an empty list are dropped.
                    // Example: sections [type 3 with 2 entries, named type 5 with 4 entries, type
                    // 4 empty] give [type 3, title, type 5].
                    if (!StringUtils.isEmpty(model.name) && model.type == 5) {
                        QaHomeTitleModel titleModel  = new QaHomeTitleModel();
                        if (model.type == 5) {
                            titleModel.isShowMore = true;
                            titleModel.titleId = 1;
                        }
                        titleModel.title = model.name;
                        headModel.add(titleModel);
                    }
                    headModel.add(model);
                }
            }
        }
        if (adapter != null) {
            adapter.setHeadItems(headModel);
        }
        if (this.loading != null ) {
            loading.setStatus(Loading.Status.SUCCESS);
        }
        if (mQaHomeRv != null) {
            // Posting defers the exposure pass until the RecyclerView has processed the new head
            // items, so the layout manager reports the updated visible range.
            mQaHomeRv.post(new Runnable() {
                @Override
                public void run() {

                        if (visibleToUser) {
                            reportVisibleExposure();
                        }
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // viewCreated keeps reporting from running before initView has set up the layout manager
        // and adapter.
        if (isVisibleToUser && viewCreated) {
            reportVisibleExposure();
            reportScrollState();
        }
    }

    private void reportScrollState() {
        ModuleRouter.showNewsHomeTabLine(scrolledFromTop);
    }

    @Override
    public void showHomeError(String loadWay,Throwable e) {

    }

    @Override
    public void showHomeQa(String loadWay,QaHomeQaResponse qaResponse, boolean isFollowed) {
        // Responses are routed by tag. highQualityTag replaces the tail list and loadMoreTag
        // appends the network page to it; the stored copy handed over first (isFollowed false)
        // is a page already shown. Any other tag, topDataTag included, is ignored here.
        if (highQualityTag.equals(loadWay)){
            showQuestions(qaResponse, isFollowed);
            ModuleRouter.onPublicRefreshComplete(questionAnswerTag);
            if (this.loading != null) {
                this.loading.setStatus(Loading.Status.SUCCESS);
            }
        }else if (loadMoreTag.equals(loadWay) && isFollowed){
            appendQuestions(qaResponse);
        }
    }
    /**
     * A non-empty page advances pageIndex and reopens load-more through setQaList before it is
     * appended. An empty page ends the load-more with finishLoadmore(0, true, true).
     */
    private void appendQuestions(QaHomeQaResponse qaData) {
        if (!CollectionUtils.isEmpty(qaData.questionList)) {
            pageIndex++;
            setQaList(qaData.questionList);
            if (adapter != null) {
                adapter.appendItems(new ArrayList<IQaHomeModel>(qaData.questionList));
            }
        } else {
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadmore(0, true, true);
            }
        }
    }
    private void showQuestions(QaHomeQaResponse qaData, boolean isFollowed) {

        if (!CollectionUtils.isEmpty(qaData.questionList)) {
            // setQaList replaces qaList with this page, so question positions in events are
            // counted within this list.
            setQaList(qaData.questionList);
            List<IQaHomeModel> tailItems = new ArrayList<IQaHomeModel>();

            QaHomeTitleModel titleModel = new QaHomeTitleModel();
            titleModel.title = qaData.name;
            // titleId 3 marks the tail's title row, distinct from the titleId 1 used for head
            // sections. The title text is the response's name.
            titleModel.titleId = 3;
            tailItems.add(titleModel);
            tailItems.addAll(qaData.questionList);
            if (adapter != null) {
                adapter.setTailItems(tailItems);
            }

        } else {
            if (mRefreshLayout != null) {
                // With no questions, load-more is switched off, and it stays off until setQaList
                // turns it back on.
                mRefreshLayout.setEnableLoadmore(false);
                mRefreshLayout.finishLoadmore(0, true, true);
            }
        }
    }

    @Override
    public void showTopSortError(String loadWay,Throwable e) {
        // Only the highQualityTag request reports completion under questionAnswerTag, matching
        // showHomeQa.
        if (highQualityTag.equals(loadWay)) {
            ModuleRouter.onPublicRefreshComplete(questionAnswerTag);
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
        }
        // The error screen appears only when nothing is displayed. If rows are already shown, the
        // error is absorbed and the content stays.
        if (adapter != null && adapter.getItemCount() <= 0) {
            if (loading != null) {
                loading.setStatus(Loading.Status.ERROR);
            }
        } else {
            if (this.loading != null) {
                this.loading.setStatus(Loading.Status.SUCCESS);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Exposure on resume requires both this fragment and its parent to be marked visible to
        // the user.
        if (visibleToUser && getParentFragment() != null && getParentFragment().getUserVisibleHint()) {
            reportVisibleExposure();
        }
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        return false;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (adapter != null && !CollectionUtils.isEmpty(adapter.getData())) {
            // position indexes adapter.getData() directly, with head and title rows included. Only
            // question rows open the detail page.
            IQaHomeModel iQaHomeModel = (IQaHomeModel) adapter.getData().get(position);
            if (iQaHomeModel instanceof QaHomeQaModel) {
                QaHomeQaModel model = (QaHomeQaModel) iQaHomeModel;
                if (model != null && model.question != null && model.question.info != null) {
                    QuestionDetailActivity.launchWithQuestionAndAnswer(getParentActivity(), model.question.info.questionId, 1, model.question, model.answer);
                    // The click event's position is the question's index in qaList plus 1, not its
                    // adapter row, so it is 0 when the question is not in qaList.
                    new EventTracker.EventBuilder()
                            .setType(Eventor.Type.CLICK)
                            .setContentId(model.question.info.questionId)
                            .setRegion("dajiadouzaikan")
                            .setPosition(indexOfQuestion(model) + 1 + "")
                            .setRefType("answer")
                            .build().send();
                }
            }
        }
    }

    private void setQaList(List<QaHomeQaModel> list) {
        qaList = list;

        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(true);
            // Each applied page resets load-more: it is enabled, unmarked as finished, and its
            // current run ends with the final flag set to false.
            mRefreshLayout.setLoadmoreFinished(false);
            mRefreshLayout.finishLoadmore(0, true, false);
        }

    }
    public void refresh() {
        if (presenter != null) {
            // Resends both requests with mode 2 and the current pageIndex, which is already 2 or
            // more once any head response has been applied.
            presenter.loadHomeQa(topDataTag,2, pageIndex);
            presenter.loadTopSort(highQualityTag,2, pageIndex);
        }
    }
    /**
     * Linear search by question id through qaList. It returns -1 when qaList is null or no id
     * matches. An entry lacking question, info or id throws, and the empty catch then returns
     * whatever index was found before, which is -1.
     */
    public int indexOfQuestion(QaHomeQaModel qaModel) {
        if (qaList == null) {
            return -1;
        }
        int index = -1;
        try {
            for (int i = 0; i < qaList.size(); i++) {
                QaHomeQaModel homeQaModel = qaList.get(i);
                if (qaModel.question.info.questionId.equals(homeQaModel.question.info.questionId)) {
                    index = i;
                    break;
                }
            }
        } catch (Exception e) {
        }
        return index;
    }
    public void reportVisibleExposure() {
        try {
        // layoutManager is null until initView runs, and the catch absorbs the exception that a
        // call made before then raises.
        int start=layoutManager.findFirstVisibleItemPosition();
        int end=layoutManager.findLastVisibleItemPosition();

            // With no visible rows both positions are -1, so nothing is reported.
            if (end - start >= 0 && start >= 0) {
                for (int i = start; i <= end; i++) {
                    // Visible positions outside adapter.getData() are skipped instead of being
                    // indexed.
                    if (i < 0 || i >= adapter.getData().size()) {
                        continue;
                    }
                    IQaHomeModel qaHomeModel = (IQaHomeModel) adapter.getData().get(i);
                    if (qaHomeModel instanceof QaHomeQaModel) {
                        QaHomeQaModel qaModel = (QaHomeQaModel) qaHomeModel;
                        // The position comes from qaList through indexOfQuestion, so a question
                        // that is not in the most recently applied page is reported at position 0.
                        EventTracker.reportExposure(qaModel.question.info.questionId, "answer", "dajiadouzaikan", indexOfQuestion(qaModel) + 1 + "");
                    }
                    if (qaHomeModel instanceof QaHomeTopSortData) {
                        QaHomeTopSortData topSortData = (QaHomeTopSortData) qaHomeModel;
                        // Types 3 and 4 send a topic-only content event. Type 5 holds a nested
                        // list, and HomeCarListBinder tracks that list's own visible rows.
                        if (topSortData.type == 3) {
                            //购物车指南曝光埋点
                            new EventTracker.EventBuilder().setType(Eventor.Type.CONTENT)
                                    .setTopic("gouwuchezhinanhuati")
                                    .build().send();
                        } else if (topSortData.type == 4) {
                            //选闪问答曝光埋点
                            new EventTracker.EventBuilder().setType(Eventor.Type.CONTENT)
                                    .setTopic("xuanshanwendahuati")
                                    .build().send();
                        } else if (topSortData.type==5){
                            QaHomeTopSortData data = (QaHomeTopSortData) qaHomeModel;
                            RecyclerView.ViewHolder holder = mQaHomeRv.findViewHolderForLayoutPosition(i);
                            if (holder instanceof CommonRecyclerViewHolder){
                                RecyclerView rv = (RecyclerView) ((CommonRecyclerViewHolder) holder).getView(R.id.qa_rv_home_serial);
                                // If the nested list view is not found, this return ends the whole
                                // pass, so visible rows after it are not reported this time.
                                if (rv == null)
                                    return;
                                HomeCarListBinder.trackVisibleItems(rv);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
