/*
 * Shows a pull-to-refresh list of reputation comments for a car and lets a logged-in user post new
 * ones, acting as the view half of ReputationCommentsContract. The fragment reads the serial and
 * car ids from the host activity's intent and then hands control to the presenter, which calls
 * back into showComments, appendComments, finishRefresh and the progress, error and count methods.
 * Tapping the hint bar records a click event and asks the presenter to open the input. Sending
 * goes through the presenter, and a successful send puts the new comment at the top of the adapter
 * list. Closing the input saves any non-empty text as a draft.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.module.cartype.contract.CommentCountListener;
import com.drarono.autoeasy.module.cartype.contract.ReputationCommentsContract;
import com.drarono.autoeasy.module.cartype.adapter.ReputationCommentAdapter;
import com.drarono.autoeasy.module.cartype.data.ReputationComment;
import com.drarono.autoeasy.module.cartype.data.ReputationComments;
import com.drarono.autoeasy.module.cartype.view.ReputationCommentViewWrapper;
import com.drarono.autoeasy.tool.ListItem;
import com.drarono.autoeasy.tool.PresenterBinder;
import com.drarono.autoeasy.tool.StringUtils2;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.LoginHelper;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.utils.accounts.AppPreferences;
import com.drarono.autoeasy.widget.BottomInputView;
import com.drarono.autoeasy.widget.EasyProgressDialog;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReputationCommentsFragment extends BaseFragment implements
        PullToRefreshBase.OnRefreshListener2<ListView>, ReputationCommentsContract.View,
        ReputationCommentViewWrapper.OnSendCommentListener {

    /**
     * Filled by the companion view binding, so it must stay non-private; tapping it starts the
     * comment input flow.
     */
    @BindView(R.id.head_comment_text)
    TextView mCommentHintView;
    /**
     * Its end-load footer is switched on or off after every batch, based on that batch's size.
     */
    @BindView(R.id.pull_list_cartypereputationcommentslistfragment)
    EndLoadListView mPTRListView;

    /**
     * Set only through setPresenter or attachPresenter, and it must be set before
     * onActivityCreated calls start().
     */
    private ReputationCommentsContract.Presenter presenter;

    private ReputationCommentAdapter adapter;
    /**
     * Comments passed in the launching intent; loadCommentsFromIntent sets it and getLastCommentId
     * reads it.
     */
    private ReputationComments comments;
    /**
     * Both ids are sent with each analytics event and are read in onActivityCreated, so any event
     * fired before then carries null.
     */
    private String serialId;
    private String carId;
    /**
     * Created once per view and reused for every show; its dismiss listener is what saves drafts.
     */
    private BottomInputView inputView;
    /**
     * Inflated on the first showEmptyView call and kept afterwards.
     */
    private View emptyView;

    @Override
    public void setPresenter(@NonNull BasePresenter presenter) {
        // The cast throws ClassCastException if any other presenter type is passed.
        attachPresenter((ReputationCommentsContract.Presenter) presenter);
    }

    public static ReputationCommentsFragment newInstance() {
        return new ReputationCommentsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // bindView inflates the layout and fills the @BindView fields, so the list and hint views
        // can be used only after this call.
        View view = bindView(R.layout.fragment_cartype_reputationcomments, inflater, container);

        mPTRListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPTRListView.setEndLoadEnable(true);
        mPTRListView.setOnRefreshListener(this);
        // The adapter starts with an empty list and gets this fragment as its send-comment
        // listener.
        adapter = new ReputationCommentAdapter(mActivity, new ArrayList<ListItem>(0), this);
        mPTRListView.setAdapter(adapter);

        String commentHint = AppPreferences.getCommentHint();
        // Adds two leading spaces unless they are already there, so "Say something" becomes "  Say
        // something" while "  Say something" is left unchanged.
        if (!commentHint.startsWith("  ")) {
            commentHint = "  " + commentHint;
        }
        mCommentHintView.setHint(commentHint);
        mCommentHintView.setOnClickListener(clickListener);

        inputView = new BottomInputView(mActivity).setBIDissmissListener(dismissListener);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The ids come from the activity intent, not from fragment arguments, and they are read
        // before start() so that presenter calls can use them.
        serialId = mActivity.getIntent().getStringExtra("key_serial_id");
        carId = mActivity.getIntent().getStringExtra("key_car_id");
        presenter.start();
    }

    @Override
    public boolean isActive() {
        // Returns false once the fragment is no longer added to an activity.
        return isAdded();
    }

    public void attachPresenter(@NonNull ReputationCommentsContract.Presenter presenter) {
        this.presenter = PresenterBinder.checkNotNull(presenter);
    }

    @Override
    public boolean loadCommentsFromIntent() {
        // Any extra that is not a ReputationComments leaves the field unchanged and returns false;
        // a ReputationComments with an empty result is stored but still returns false.
        Serializable cmm = mActivity.getIntent().getSerializableExtra("key_comments");
        if (cmm instanceof ReputationComments) {
            comments = (ReputationComments) cmm;
            if (!CollectionUtils.isEmpty(comments.result)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public String getLastCommentId() {
        // Falls back to "0" when result is empty; otherwise uses the post id of the last entry. It
        // also renders the stored comments, and it requires comments to be non-null, meaning
        // loadCommentsFromIntent must have found a ReputationComments.
        String lastId = "0";
        if (!CollectionUtils.isEmpty(comments.result)) {
            lastId = comments.result.get(comments.result.size() - 1).postView.postInfo.id;
        }
        showComments(comments);
        return lastId;
    }

    @Override
    public void loadComments() {
        presenter.refresh();
    }

    @Override
    public void finishRefresh() {
        mPTRListView.onRefreshComplete();
    }

    @Override
    public void showComments(ReputationComments comments) {
        List<ListItem> list = adapter.getList();
        // Replaces the list rather than merging: old rows are cleared before the new result is
        // added.
        list.clear();
        list.addAll(comments.result);
        adapter.notifyDataSetChanged();
        // End loading stays on only if this result holds at least 20 items. For example, 20 items
        // enable it and 15 disable it.
        mPTRListView.setEndLoadEnable(CollectionUtils.hasAtLeast(comments.result, 20));
    }

    @Override
    public void appendComments(List<ReputationComment> comments) {
        adapter.appendData(comments);
        // The decision looks only at the appended batch, not at the total list size.
        mPTRListView.setEndLoadEnable(CollectionUtils.hasAtLeast(comments, 20));
    }

    @Override
    public void showEmptyView() {
        // The null check makes this run once; later calls leave the existing empty view in place.
        if (emptyView == null) {
            emptyView = ResourceUtils.inflate(mActivity, R.layout.common_error_view, null, false);
            ((TextView) (emptyView.findViewById(R.id.no_data_text))).setText(R.string.common_error_text);
            mPTRListView.setEmptyView(emptyView);
        }
    }

    @Override
    public void showInputView(final String text) {
        // The input opens only from the login-success callback, so nothing is shown if the user
        // does not log in.
        LoginHelper.getInstance().checkLogin(mActivity, new LoginHelper.LoginCallback() {
            @Override
            public void onSuccessLoginListener() {
                // Empty text opens a blank input, while non-empty text, such as a saved draft,
                // opens pre-filled.
                if (TextUtils.isEmpty(text)) {
                    inputView.show(sendListener);
                } else {
                    inputView.showContent(text, sendListener);
                }
            }
        });
    }

    @Override
    public void showProgress() {
        EasyProgressDialog.showProgress(mActivity, ResourceUtils.getString(R.string.common_waiting));
    }

    @Override
    public void hideProgress() {
        EasyProgressDialog.dismiss(mActivity);
    }

    @Override
    public void showSendError(String error) {
        // Always shows the same resource message.
        ToastUtil.show(R.string.comment_error);
    }

    @Override
    public void handleCommentSent(ReputationComment comment) {
        // Uses the same path as the adapter's send callback.
        onSendCommentSuccess(comment);
    }

    @Override
    public void updateCommentCount(int count) {
        // The count reaches the host only when the activity implements CommentCountListener;
        // otherwise it is dropped.
        if (mActivity instanceof CommentCountListener) {
            ((CommentCountListener) mActivity).onCommentCountChanged(count);
        }
    }

    @Override
    public void trackCommentSubmitted() {
        Map<String, Object> map = new HashMap<>();
        // carstyleid carries the car id and carmodelid carries the serial id; from is fixed at 3,
        // the same as in trackCommentClick.
        map.put("carstyleid", carId);
        map.put("carmodelid", serialId);
        map.put("from", 3);
        AnalyticsTracker.trackEvent("car_models_evaluation_comment_submitok", map);
    }

    @Override
    public void trackCommentClick() {
        Map<String, Object> map = new HashMap<>();
        map.put("carstyleid", carId);
        map.put("carmodelid", serialId);
        map.put("from", 3);
        AnalyticsTracker.trackEvent("car_models_evaluation_comment", map);
    }

    @Override
    public void onSendCommentSuccess(ReputationComment comment) {
        // Reports a count of 1, then inserts the comment at index 0 so it appears first without a
        // reload.
        updateCommentCount(1);
        adapter.getList().add(0, comment);
        adapter.notifyDataSetChanged();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The enter and exit calls bracket the handling, so the exit call must stay after the
            // switch.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // Only the hint view's id is handled; any other id does nothing.
            switch (v.getId()) {
                case R.id.head_comment_text:
                    trackCommentClick();
                    presenter.openCommentInput();
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    private BottomInputView.SendListener sendListener = new BottomInputView.SendListener() {
        @Override
        public boolean send(String msg, EditText edt) {
            // The typed text goes straight to the presenter; this listener does no checks of its
            // own.
            presenter.sendComment(msg);
            return true;
        }
    };

    private BottomInputView.BIDissmissListener dismissListener = new BottomInputView.BIDissmissListener() {
        @Override
        public void onBottomInputViewDissmissed() {
            //Save comment content
            presenter.onInputDismissed();
            // The presenter is notified first. Then only non-null content that is still non-empty
            // after safeString is saved as a draft.
            if (inputView.getContent() != null) {
                String temp = StringUtils2.safeString(inputView.getContent());
                if (!TextUtils.isEmpty(temp)) {
                    presenter.saveDraft(temp);
                }
            }

        }
    };


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pulling down reloads from the start through the presenter.
        presenter.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Reaching the end asks the presenter for the next batch.
        presenter.loadMore();
    }
}
