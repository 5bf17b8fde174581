package com.drarono.autoeasy.module.cheyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.module.cheyou.source.JoinActivityRepository;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.ralvadex.libcommon.tools.ToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Signing up for a community activity: name and phone, then for an online activity the link
 * (or id) and postal address, for an offline one the number of people; a message is optional.
 */
public class JoinActActivity extends BaseFragmentActivity {

    private static final String EXTRA_ONLINE = "online";
    private static final String EXTRA_TOPIC_ID = "topic_id";

    @BindView(R.id.title_bar)
    TitleView mTitleView;
    @BindView(R.id.join_act_name)
    EditText mEtName;
    @BindView(R.id.join_act_num)
    EditText mEtNum;
    @BindView(R.id.join_act_link)
    EditText mEtLink;
    @BindView(R.id.join_act_address)
    EditText mEtAddress;
    @BindView(R.id.join_act_person_num)
    EditText mEtPersonNum;
    @BindView(R.id.join_act_leave_word)
    EditText mEtLeaveWord;
    @BindView(R.id.join_act_online_layout)
    LinearLayout mOnlineLayout;
    @BindView(R.id.join_act_offline_layout)
    RelativeLayout mOfflineLayout;

    private boolean online;
    private int topicId;
    private boolean sending;

    public static void start(Activity activity, boolean online, int topicId) {
        if (activity == null) return;
        Intent intent = new Intent(activity, JoinActActivity.class);
        intent.putExtra(EXTRA_ONLINE, online);
        intent.putExtra(EXTRA_TOPIC_ID, topicId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_act);
        ButterKnife.bind(this);
        online = getIntent().getBooleanExtra(EXTRA_ONLINE, false);
        topicId = getIntent().getIntExtra(EXTRA_TOPIC_ID, 0);
        mOnlineLayout.setVisibility(online ? View.VISIBLE : View.GONE);
        mOfflineLayout.setVisibility(online ? View.GONE : View.VISIBLE);
        mTitleView.setCenterTitieText(R.string.join_act_title);
        mTitleView.setLeftImgBtnClickEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleView.setRightTxtBtnText(R.string.join_act_submit);
        mTitleView.setRightTxtBtnVisable(true);
        mTitleView.setRightTxtBtnClickEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String name = mEtName.getText().toString().trim();
        String phone = mEtNum.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
            ToastUtils.show(R.string.join_act_fill_in);
            return;
        }
        if (sending) return;
        sending = true;
        JoinActivityRepository.getInstance().joinActivity(online, topicId, name, phone,
                mEtPersonNum.getText().toString().trim(), mEtLink.getText().toString().trim(),
                mEtAddress.getText().toString().trim(), mEtLeaveWord.getText().toString().trim(),
                new NetCallback<JoinActivityRepository.ActModel>(this) {
                    @Override
                    public void onSuccess(JoinActivityRepository.ActModel data) {
                        sending = false;
                        ToastUtils.show(R.string.join_act_success);
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        sending = false;
                        ToastUtils.show(R.string.join_act_failed);
                    }
                });
    }
}
