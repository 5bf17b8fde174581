package com.drarono.autoeasy.module.cheyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.asyncontroller.CheyouController;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.model.CheyouComment;
import com.drarono.autoeasy.module.cheyou.view.AnswerItemView;
import com.drarono.autoeasy.parsemodel.CheyouParseModel;
import com.drarono.autoeasy.tool.ItemAdapter;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The comments under one answer of a Q&A topic, page by page, with an input bar that opens the
 * comment editor for that answer.
 */
public class AnswerCommentListActivity extends BaseFragmentActivity {

    @BindView(R.id.titleView)
    TitleView mTitleView;
    @BindView(R.id.list_view)
    EndLoadListView mEndLoadListView;
    @BindView(R.id.bottom_input_tv)
    TextView mBottomInputTv;

    int topicId;
    int topicMode;
    /**
     * The answer whose comments are listed.
     */
    int replyId;

    private final List<CheyouComment> comments = new ArrayList<>();
    private ItemAdapter<CheyouComment> adapter;
    private int lastReplyId;

    public static void start(Activity activity, int topicId, int topicMode, int replyId) {
        if (activity == null) return;
        Intent intent = new Intent(activity, AnswerCommentListActivity.class);
        intent.putExtra("topic_id", topicId);
        intent.putExtra("topic_mode", topicMode);
        intent.putExtra("reply_id", replyId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindContentView(R.layout.activity_answer_comment_list);
        mTitleView.setCenterTitieText(getString(R.string.answer_comment_list_title));
        adapter = new ItemAdapter<>(this, this, comments, AnswerItemView.class);
        mEndLoadListView.setAdapter(adapter);
        mEndLoadListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                load(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                load(false);
            }
        });
        load(true);
    }

    private void load(final boolean refresh) {
        CheyouController.getCommentList(refresh ? 0 : lastReplyId, topicId,
                new NetCallback<CheyouParseModel.CheyouCommentsParse>(this) {
                    @Override
                    public void onSuccess(CheyouParseModel.CheyouCommentsParse data) {
                        mEndLoadListView.onRefreshComplete();
                        if (refresh) {
                            comments.clear();
                        }
                        List<CheyouComment> page = data == null ? null : data.list;
                        if (page != null) {
                            for (CheyouComment comment : page) {
                                // only the comments that quote this answer
                                if (replyId <= 0 || comment.quoteId == replyId) {
                                    comments.add(comment);
                                }
                            }
                            if (!page.isEmpty()) {
                                lastReplyId = page.get(page.size() - 1).commentId;
                            }
                        }
                        mEndLoadListView.setEndLoadEnable(page != null && page.size() >= 20);
                        adapter.setDatas(comments);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mEndLoadListView.onRefreshComplete();
                    }
                });
    }

    @OnClick(R.id.bottom_ll)
    void onViewClicked() {
        CheyouComment comment = new CheyouComment();
        comment.commentId = replyId;
        WriteCommentActivity.start(this, topicId, topicMode, comment);
    }
}
