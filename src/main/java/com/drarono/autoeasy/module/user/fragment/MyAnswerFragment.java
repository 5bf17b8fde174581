/*
 * Lists the user's own questions, followed questions or answers, chosen by the QATypeEnum
 * argument, with pull-down refresh and pull-up paging. setupAdapter picks the adapter for the
 * type, and the pull callbacks ask the contract presenter for data. Results return through
 * onListLoaded and onMoreLoaded for questions, and through onAnswersLoaded and onMoreAnswersLoaded
 * for answers. Question types also run a CheyouListPresenter that shares questionAdapter's data.
 * The answer type instead registers for EventBus events that update like counts, reply counts and
 * deletions in place.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.BaseAnswerAdapter;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.model.CheyouComment;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.model.SheQuTop;
import com.drarono.autoeasy.module.cheyou.CheyouPublishActivity;
import com.drarono.autoeasy.module.cheyou.cheyoutab.loader.CheyouTabDataLoader;
import com.drarono.autoeasy.module.cheyou.cheyoutab.presenter.CheyouListPresenter;
import com.drarono.autoeasy.module.cheyou.cheyoutab.view.StickView;
import com.drarono.autoeasy.module.user.contract.UserAnswerContract;
import com.drarono.autoeasy.module.user.adapter.AnswerAdapter;
import com.drarono.autoeasy.module.user.adapter.QuestionAdapter;
import com.drarono.autoeasy.module.user.model.MyAnswerListModel;
import com.drarono.autoeasy.module.user.model.QATypeEnum;
import com.drarono.autoeasy.module.user.presenter.UserAnswerPresenterImpl;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.DataVersionUtils;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.widget.pull.EndLoadListView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

/**
 * Listens to the pull-to-refresh list, to clicks from the sticky top area (onItemClick) and to the
 * presenter as the view side of the contract.
 */
public class MyAnswerFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>, StickView.ActivityAreaClickListener, UserAnswerContract.UserAnswerView {

    private static final String TAG = "MyAnswerFragment";
    /**
     * Bundle key under which newInstance stores the serialized QATypeEnum.
     */
    private static final String QA_TYPE_KEY = "QA_TYPE";

    @BindView(R.id.cheyou_list)
    EndLoadListView mEndLoadListView;
    @BindView(R.id.iv_cheyou_menu)
    ImageView mMenuIv;

    private QATypeEnum qaType;

    /**
     * Whichever adapter is set on the list. showEmptyHint checks its item count.
     */
    private BaseAnswerAdapter currentAdapter;

    private QuestionAdapter questionAdapter;

    private AnswerAdapter answerAdapter;

    /**
     * Created only for question types. onDestroyView stops it and sets it to null.
     */
    private CheyouTabDataLoader listPresenter;

    private UserAnswerContract.UserAnswerPresenter presenter;

    /**
     * Next page number for FOCUS_PROBLEM paging. It is reset to 1 on each full load and raised by
     * one for each page of 20.
     */
    private int pageIndex = 1;

    public static MyAnswerFragment newInstance(QATypeEnum qaType) {
        MyAnswerFragment answerFragment = new MyAnswerFragment();
        Bundle args = new Bundle();
        // The type must be supplied this way. Each switch on qaType throws NullPointerException
        // when it is null.
        args.putSerializable(QA_TYPE_KEY, qaType);
        answerFragment.setArguments(args);
        return answerFragment;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // Any presenter that is not a UserAnswerPresenter makes this cast throw
        // ClassCastException.
        bindPresenter((UserAnswerContract.UserAnswerPresenter) presenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            qaType = (QATypeEnum) args.getSerializable(QA_TYPE_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return bindView(R.layout.fragment_cheyou, inflater, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupAdapter must run before setupDataSource, because it creates the questionAdapter
        // whose data the list presenter shares.
        setupAdapter();
        new UserAnswerPresenterImpl(this);
        mEndLoadListView.autoRefresh();
        setupDataSource();
    }

    private void setupDataSource() {
        switch (qaType) {
            case MY_QUESTION:
            case FOCUS_PROBLEM:
                // A presenter is made for each new view. Each attach here is paired with the
                // detach in onDestroyView.
                if (listPresenter == null) {
                    // The callback reports every item as a focus item only for FOCUS_PROBLEM. On a
                    // data change it just notifies the question adapter.
                    listPresenter = new CheyouListPresenter(questionAdapter.getData(), new CheyouListPresenter.ListPresenterCallback() {
                        @Override
                        public boolean isFocusFilter(CheyouList cheyouData) {
                            return qaType == QATypeEnum.FOCUS_PROBLEM;
                        }

                        @Override
                        public void onDataChanged() {
                            questionAdapter.notifyDataSetChanged();
                        }
                    });
                    listPresenter.start();
                } else {
                    listPresenter.start();
                }
                break;
            case MY_ANSWER:
                // Only the answer type registers for events. onDestroyView unregisters it.
                EventBus.getDefault().register(this);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (listPresenter != null) {
            listPresenter.stop();
            listPresenter = null;
        }
        // The isRegistered check is needed because question types never register.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void setupAdapter() {
        switch (qaType) {
            case MY_QUESTION:
                // Only the own-questions list shows the menu icon that opens the publish screen.
                mMenuIv.setVisibility(View.VISIBLE);
                questionAdapter = new QuestionAdapter(mActivity, this);
                currentAdapter = questionAdapter;
                mEndLoadListView.setAdapter(questionAdapter);
                break;
            case FOCUS_PROBLEM:
                questionAdapter = new QuestionAdapter(mActivity, this);
                currentAdapter = questionAdapter;
                mEndLoadListView.setAdapter(questionAdapter);
                break;
            case MY_ANSWER:
                answerAdapter = new AnswerAdapter(mActivity, this);
                currentAdapter = answerAdapter;
                mEndLoadListView.setAdapter(answerAdapter);
                break;
        }
        mEndLoadListView.setOnRefreshListener(this);
    }

    @OnClick(R.id.iv_cheyou_menu)
    public void onViewClicked() {
        CheyouPublishActivity.start(mActivity, 2, 10, false);
        reportPostEvent();
    }

    private void reportPostEvent() {
        // The map is reused. The first event is sent with source only, and the second with both
        // source and posttype.
        HashMap<String, Object> attr = new HashMap<>();
        attr.put("source", 10);
        AnalyticsTracker.trackEvent("community_post", attr);
        attr.put("posttype",  2);
        AnalyticsTracker.trackEvent("community_post_type", attr);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down loads the first page. Own questions and answers pass 0 as the cursor, while
        // followed questions pass page 1.
        switch (qaType) {
            case MY_QUESTION:
                presenter.loadMyQuestions(0);
                break;
            case FOCUS_PROBLEM:
                presenter.loadFocusProblems(1);
                break;
            case MY_ANSWER:
                presenter.loadMyAnswers(0);
                break;
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        switch (qaType) {
            case MY_QUESTION:
                // Own questions page by the last item's orderId. No request is made when getItemAt
                // returns null.
                CheyouList cheYouData = questionAdapter.getItemAt(questionAdapter.getCount() - 1);
                if (cheYouData != null) {
                    presenter.loadMyQuestions(cheYouData.orderId);
                }
                break;
            case FOCUS_PROBLEM:
                CheyouList data = questionAdapter.getItemAt(questionAdapter.getCount() - 1);
                if (data != null) {
                    // Followed questions page by pageIndex. The last item is checked only for
                    // being present.
                    presenter.loadFocusProblems(pageIndex);
                }
                break;
            case MY_ANSWER:
                MyAnswerListModel.MyAnswerBean item = answerAdapter.getItemAt(answerAdapter.getCount() - 1);
                if (item != null) {
                    // Answers page by the last answer's replyId.
                    presenter.loadMyAnswers(item.replyId);
                }
                break;
        }
    }

    @Override
    public boolean isActive() {
        // Reports whether the fragment is still attached.
        return isAdded();
    }

    public void bindPresenter(UserAnswerContract.UserAnswerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void finishRefresh() {
        if (mEndLoadListView != null) {
            mEndLoadListView.onRefreshComplete();
        }
    }

    @Override
    public void onListLoaded(List<CheyouList> cheyouLists) {
        // A full load resets paging. For example, 20 items move pageIndex to 2 and enable loading
        // more, while 15 items leave it at 1 and do not enable it here.
        pageIndex = 1;
        if (mEndLoadListView != null) {
            mEndLoadListView.onRefreshComplete();
            mEndLoadListView.setRefreshTime(System.currentTimeMillis());
            // An empty result does not replace the adapter's data. It only shows the hint when the
            // list is already empty.
            if (CollectionUtils.isEmpty(cheyouLists)) {
                showEmptyHint();
            } else {
                questionAdapter.setData(cheyouLists);
                if (questionAdapter.getCount() == 20) {
                    pageIndex++;
                    mEndLoadListView.setEndLoadEnable(true);
                }
            }
        }
    }

    @Override
    public void onMoreLoaded(List<CheyouList> dataList) {
        mEndLoadListView.onEndLoadCompeleted();
        if (CollectionUtils.isEmpty(dataList)) {
            showEmptyHint();
        } else {
            // New items are appended. Another full page of 20 moves pageIndex on, for example from
            // 2 to 3.
            questionAdapter.addData(dataList);
            if (dataList.size() == 20) {
                pageIndex++;
                mEndLoadListView.setEndLoadEnable(true);
            }
        }
    }

    @Override
    public void onAnswersLoaded(MyAnswerListModel model) {
        if (mEndLoadListView != null) {
            mEndLoadListView.onRefreshComplete();
            mEndLoadListView.setRefreshTime(System.currentTimeMillis());
        }
        if (answerAdapter != null) {
            if (CollectionUtils.isEmpty(model.list)) {
                showEmptyHint();
            } else {
                answerAdapter.setUser(model.user);
                answerAdapter.setData(model.list);
                // Loading more is enabled here only when the first page of answers holds exactly
                // 20 items.
                if (answerAdapter.getCount() == 20) {
                    if (mEndLoadListView != null) {
                        mEndLoadListView.setEndLoadEnable(true);
                    }
                }
            }
        }
    }

    @Override
    public void onMoreAnswersLoaded(MyAnswerListModel model) {
        mEndLoadListView.onEndLoadCompeleted();
        if (CollectionUtils.isEmpty(model.list)) {
            showEmptyHint();
        } else {
            answerAdapter.addData(model.list);
            // Any non-empty page of more answers re-enables loading more, whatever its size.
            mEndLoadListView.setEndLoadEnable(true);
        }
    }

    @Override
    public void onLoadFailed() {
        if (mEndLoadListView != null) {
            mEndLoadListView.onRefreshComplete();
        }
        // A failed load keeps the old items and shows the hint only when there are none.
        showEmptyHint();
    }

    @Override
    public void onLoadMoreFailed() {
        mEndLoadListView.onEndLoadCompeleted();
    }

    private void showEmptyHint() {
        // The hint text comes from qaType and is shown only when the current adapter has no items.
        if (currentAdapter.getCount() == 0) {
            DataVersionUtils.showEmptyView(mEndLoadListView, qaType.getEmptyHint());
        }
    }

    public void onEventMainThread(CheyouEvent.AnswerZanEvent event) {
        if (event == null || event.comment == null) {
            return;
        }
        if (qaType == QATypeEnum.MY_ANSWER) {
            CheyouComment commentData = event.comment;
            int commentId = commentData.commentId;
            int newLikeCount = commentData.likeCount;
            // Every answer whose replyId equals the liked comment's id takes the new like count.
            List<MyAnswerListModel.MyAnswerBean> cheYouDatas = answerAdapter.getData();
            if (CollectionUtils.isEmpty(cheYouDatas)) {
                return;
            }
            for (int i = 0; i < cheYouDatas.size(); i++) {
                MyAnswerListModel.MyAnswerBean cheYouData = cheYouDatas.get(i);
                if (cheYouData.replyId == commentId) {
                    cheYouData.likeCount = newLikeCount;
                }
            }
            answerAdapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(CheyouEvent.CommentAddEvent event) {
        if (event != null && event.mCheyouComment != null) {
            if (qaType == QATypeEnum.MY_ANSWER) {
                // This event's topicID comes from the event itself, and each answer on that topic
                // has its reply count raised by one.
                int topicID = event.topicID;
                List<MyAnswerListModel.MyAnswerBean> cheYouDatas = answerAdapter.getData();
                if (CollectionUtils.isEmpty(cheYouDatas)) {
                    return;
                }
                for (int i = 0; i < cheYouDatas.size(); i++) {
                    MyAnswerListModel.MyAnswerBean answerData = cheYouDatas.get(i);
                    if (answerData.topicId == topicID) {
                        answerData.replyCount++;
                    }
                }
                answerAdapter.notifyDataSetChanged();
            }
        }
    }

    public void onEventMainThread(CheyouEvent.CommentDeleteEvent event) {
        if (event != null && event.mCheyouComment != null) {
            if (qaType == QATypeEnum.MY_ANSWER) {
                // Unlike the add event, the topic id here is taken from the deleted comment.
                int topicId = event.mCheyouComment.topicId;
                List<MyAnswerListModel.MyAnswerBean> cheYouDatas = answerAdapter.getData();
                if (CollectionUtils.isEmpty(cheYouDatas)) {
                    return;
                }

                for (int i = 0; i < cheYouDatas.size(); i++) {
                    MyAnswerListModel.MyAnswerBean answerData = cheYouDatas.get(i);
                    if (answerData.topicId == topicId) {
                        int replyCount = answerData.replyCount;
                        // Every answer on the topic is decremented, and the count floors
                        // at 0. For example, 0 stays 0.
                        answerData.replyCount = replyCount - 1 >= 0 ? replyCount - 1 : 0;
                    }
                }
                answerAdapter.notifyDataSetChanged();
            }
        }
    }

    public void onEventMainThread(CheyouEvent.AnswerDeleteEvent event) {
        if (event == null || event.comment == null) {
            return;
        }
        if (qaType == QATypeEnum.MY_ANSWER) {
            int commentId = event.comment.commentId;
            List<MyAnswerListModel.MyAnswerBean> cheYouDatas = answerAdapter.getData();
            if (CollectionUtils.isEmpty(cheYouDatas)) {
                return;
            }
            // Removes from the list that getData returns, through the iterator so that removal is
            // allowed during the loop. Null entries are skipped, and every answer with the deleted
            // comment's id is removed.
            ListIterator<MyAnswerListModel.MyAnswerBean> iterator = cheYouDatas.listIterator();
            while (iterator.hasNext()) {
                MyAnswerListModel.MyAnswerBean cheYouData = iterator.next();
                if (cheYouData != null && cheYouData.replyId == commentId) {
                    iterator.remove();
                }
            }
            answerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(SheQuTop top, int position) {
        if (top != null) {
            try {
                // A pinId that is not numeric only skips tracking, and the URL is still opened.
                AnalyticsTracker.trackTopicClick("schema", Integer.parseInt(top.pinId), true, false, -1);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // A null or empty URL opens nothing. A URL that no app can handle throws, and that
            // exception is printed.
            if (!TextUtils.isEmpty(top.url)) {
                try {
                    LogUtil.debug(TAG, "post.url-" + top.url);
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(top.url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
