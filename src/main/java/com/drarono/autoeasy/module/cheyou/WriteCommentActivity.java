package com.drarono.autoeasy.module.cheyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouController;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.model.CheyouComment;
import com.drarono.autoeasy.parsemodel.CheyouParseModel;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.ralvadex.libcommon.tools.ToastUtils;

/**
 * Comment editor of a community topic: a new comment on the topic, or a reply to one comment
 * (quoting it and addressed to its author). Sending closes the editor with RESULT_OK.
 */
public class WriteCommentActivity extends BaseFragmentActivity {

    private int topicId;
    private int topicMode;
    private CheyouComment replyTo;
    private EditText contentEdit;
    private TextView sendView;
    private boolean sending;

    /**
     * @param replyTo the comment answered, or null for a comment on the topic itself
     */
    public static void start(Activity activity, int topicId, int topicMode, CheyouComment replyTo) {
        if (activity == null) return;
        Intent intent = new Intent(activity, WriteCommentActivity.class);
        intent.putExtra("topic_id", topicId);
        intent.putExtra("topic_mode", topicMode);
        intent.putExtra("reply_to", replyTo);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar(R.layout.activity_write_comment);
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        topicId = getIntent().getIntExtra("topic_id", 0);
        topicMode = getIntent().getIntExtra("topic_mode", 0);
        replyTo = (CheyouComment) getIntent().getSerializableExtra("reply_to");
        if (mTitleView != null) {
            mTitleView.setCenterTitieText(getString(R.string.write_comment_title));
        }
        contentEdit = (EditText) findViewById(R.id.et_write_comment);
        sendView = (TextView) findViewById(R.id.tv_write_comment_send);
        if (replyTo != null && replyTo.user != null) {
            String name = TextUtils.isEmpty(replyTo.user.nickName) ? replyTo.user.userName : replyTo.user.nickName;
            contentEdit.setHint(getString(R.string.write_comment_reply_hint, name == null ? "" : name));
        }
        sendView.setOnClickListener(v -> send());
    }

    private void send() {
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(getString(R.string.write_comment_empty));
            return;
        }
        if (sending) return;
        sending = true;
        UserMsg toUser = replyTo == null ? null : replyTo.user;
        int quoteId = replyTo == null ? 0 : replyTo.commentId;
        CheyouController.doComment(topicId, toUser == null ? 0 : toUser.userId,
                toUser == null ? "" : toUser.userName, content, quoteId,
                new NetCallback<CheyouParseModel.Reply>(this) {
                    @Override
                    public void onSuccess(CheyouParseModel.Reply data) {
                        sending = false;
                        ToastUtils.show(getString(R.string.write_comment_success));
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        sending = false;
                        ToastUtils.show(e == null || TextUtils.isEmpty(e.getMessage())
                                ? getString(R.string.write_comment_failed) : e.getMessage());
                    }
                });
    }
}
