package com.drarono.autoeasy.module.cheyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.model.CheyouPublishModel;
import com.drarono.autoeasy.module.cheyou.source.CheyouPublishRepository;
import com.drarono.autoeasy.service.CheyouPublishIntentService;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.autoeasy.utils.accounts.AppPreferences;
import com.ralvadex.libcommon.tools.ToastUtils;

/**
 * Writing a community post (whichTypeFragment 0) or question (2), in a forum or under a topic.
 * Sending saves it as a draft and hands it to CheyouPublishIntentService, which posts it; from
 * tells which page opened the editor.
 */
public class CheyouPublishActivity extends BaseFragmentActivity implements View.OnClickListener {

    public static final int TYPE_POST = 0;
    public static final int TYPE_QUESTION = 2;
    private static final int MIN_LENGTH = 4;

    // filled from the intent by CheyouPublishActivity$$ActivityRouter$$ParamInjector
    int whichTypeFragment;
    String type;
    String topicName;
    int forumId;
    String forumName;
    int from;
    boolean needJump;
    CheyouPublishModel draftModel;

    private EditText titleEdit;
    private EditText contentEdit;

    public static void start(Activity activity, int whichType, int from, boolean needJump) {
        start(activity, 0, null, null, whichType, from, needJump);
    }

    /** A post or question under a topic (its name is put in the text). */
    public static void start(Activity activity, String topicName, int whichType, int from, boolean needJump) {
        start(activity, 0, null, topicName, whichType, from, needJump);
    }

    /** A post or question in a forum. */
    public static void start(Activity activity, int forumId, String forumName, int whichType, int from, boolean needJump) {
        start(activity, forumId, forumName, null, whichType, from, needJump);
    }

    private static void start(Activity activity, int forumId, String forumName, String topicName,
                              int whichType, int from, boolean needJump) {
        if (activity == null) return;
        Intent intent = new Intent(activity, CheyouPublishActivity.class);
        intent.putExtra("which_type_fragment", whichType);
        intent.putExtra("arg_topic_name", topicName);
        intent.putExtra("arg_forum_id", forumId);
        intent.putExtra("arg_forum_name", forumName);
        intent.putExtra("from", from);
        intent.putExtra("need_jump", needJump);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new CheyouPublishActivity$$ActivityRouter$$ParamInjector().inject(this);
        setContentViewWithTitleBar(R.layout.activity_cheyou_publish);
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        if (mTitleView != null) {
            mTitleView.setCenterTitieText(whichTypeFragment == TYPE_QUESTION
                    ? R.string.cheyou_publish_question_title : R.string.cheyou_publish_post_title);
        }
        titleEdit = (EditText) findViewById(R.id.cheyou_publish_title);
        contentEdit = (EditText) findViewById(R.id.cheyou_publish_content);
        contentEdit.setHint(whichTypeFragment == TYPE_QUESTION ? AppPreferences.getTextPostHint() : AppPreferences.getPostHint());
        TextView sendView = (TextView) findViewById(R.id.cheyou_publish_send);
        sendView.setOnClickListener(this);
        if (draftModel != null) {
            titleEdit.setText(draftModel.title);
            contentEdit.setText(draftModel.content);
        } else if (!TextUtils.isEmpty(topicName)) {
            contentEdit.setText("#" + topicName + "#");
            contentEdit.setSelection(contentEdit.length());
        }
    }

    @Override
    public void onClick(View v) {
        String content = contentEdit.getText().toString().trim();
        if (content.length() < MIN_LENGTH) {
            ToastUtils.show(getString(R.string.cheyou_publish_too_short, MIN_LENGTH));
            return;
        }
        CheyouPublishRepository repository = new CheyouPublishRepository();
        CheyouPublishModel model = draftModel != null ? draftModel : new CheyouPublishModel();
        model.title = titleEdit.getText().toString().trim();
        model.content = content;
        model.topicMode = whichTypeFragment == TYPE_QUESTION ? TYPE_QUESTION : TYPE_POST;
        model.forumId = forumId;
        model.forumName = forumName;
        model.forumid_1 = forumId > 0 ? String.valueOf(forumId) : null;
        model.forumname_1 = forumName;
        model.talks = topicName;
        model.userId = LoginUtils.getUserId();
        model.fromWhere = from;
        model.state = 1;
        model.publishTime = System.currentTimeMillis();
        if (model.createDraftTime == 0) {
            model.createDraftTime = System.currentTimeMillis();
            repository.saveDraft(repository.buildContentList(model));
        } else {
            repository.updateDraft(repository.buildContentList(model));
        }
        CheyouPublishIntentService.startService(getApplicationContext(), model);
        finish();
    }
}
