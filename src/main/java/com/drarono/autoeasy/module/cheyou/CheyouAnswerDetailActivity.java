package com.drarono.autoeasy.module.cheyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouController;
import com.drarono.autoeasy.asyncontroller.CheyouHomeController;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.model.AnswerDetailModel;
import com.drarono.autoeasy.model.CommentLike;
import com.drarono.autoeasy.tool.ItemAdapter;
import com.drarono.autoeasy.tool.LoginHelper;
import com.drarono.autoeasy.widget.item.CheyouAnswerDetailUserView;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.ralvadex.libcommon.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * One answer of a Q&A topic: the answer itself, its like count (tap to like or unlike) and its
 * comment count (tap for the comments). Opened by answer id, or with an answer still being
 * published on this device (startLocal).
 */
public class CheyouAnswerDetailActivity extends BaseFragmentActivity {

    @BindView(R.id.titleView)
    TitleView mTitle;
    @BindView(R.id.pt_list)
    EndLoadListView mPtListView;
    @BindView(R.id.foot_view)
    LinearLayout mFootView;
    @BindView(R.id.tv_zan)
    TextView mZanView;
    @BindView(R.id.tv_comment)
    TextView mComment;

    /**
     * The answer (a reply of the topic).
     */
    int answerId;
    /**
     * The second number the opener passes along with the answer id.
     */
    int replyId;
    String from;
    AnswerDetailModel answerModel;

    private final List<AnswerDetailModel> items = new ArrayList<>();
    private ItemAdapter<AnswerDetailModel> adapter;

    public static void start(Activity activity, int answerId, int replyId) {
        if (activity == null) return;
        Intent intent = new Intent(activity, CheyouAnswerDetailActivity.class);
        intent.putExtra("id", answerId);
        intent.putExtra("replyid", replyId);
        activity.startActivity(intent);
    }

    /**
     * An answer that is not on the server yet, shown as it was written.
     */
    public static void startLocal(Activity activity, AnswerDetailModel model) {
        if (activity == null || model == null) return;
        Intent intent = new Intent(activity, CheyouAnswerDetailActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("from", "local");
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindContentView(R.layout.activity_cheyou_answer_detail);
        mTitle.setCenterTitieText(getString(R.string.answer_detail_title));
        adapter = new ItemAdapter<>(this, this, items, CheyouAnswerDetailUserView.class);
        mPtListView.setAdapter(adapter);
        if (answerModel != null) {
            show(answerModel);
        } else {
            load();
        }
    }

    private void load() {
        CheyouController.getReplyDetail(answerId, new NetCallback<AnswerDetailModel>(this) {
            @Override
            public void onSuccess(AnswerDetailModel data) {
                if (data != null) {
                    show(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(getString(R.string.answer_detail_load_failed));
            }
        });
    }

    private void show(AnswerDetailModel model) {
        answerModel = model;
        items.clear();
        items.add(model);
        adapter.setDatas(items);
        updateFoot();
    }

    private void updateFoot() {
        mZanView.setText(String.valueOf(answerModel.likeCount));
        mZanView.setSelected(answerModel.hasAgreed);
        mComment.setText(String.valueOf(answerModel.replyCount));
    }

    void onZanClick() {
        if (answerModel == null) return;
        LoginHelper.getInstance().checkLogin(this, new LoginHelper.LoginCallback() {
            @Override
            public void onSuccessLoginListener() {
                final boolean add = !answerModel.hasAgreed;
                CheyouHomeController.postCommentAgree(new NetCallback<CommentLike>(CheyouAnswerDetailActivity.this) {
                    @Override
                    public void onSuccess(CommentLike data) {
                        answerModel.hasAgreed = add;
                        answerModel.likeCount = data != null ? data.count
                                : Math.max(0, answerModel.likeCount + (add ? 1 : -1));
                        updateFoot();
                    }
                }, answerId > 0 ? answerId : answerModel.replyId, add);
            }
        });
    }

    void onCommentClick() {
        if (answerModel == null) return;
        AnswerCommentListActivity.start(this, answerModel.topicId, 2, answerId > 0 ? answerId : answerModel.replyId);
    }
}
