package com.drarono.autoeasy.module.cartype;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.ralvadex.libcommon.tools.ToastUtils;

/**
 * Writing a reputation (owner's review) of a car series: an overall score and the text. Opened
 * with the series (id and name) or without one, when the owner names the car in the text.
 */
public class PublishReputationActivity extends BaseFragmentActivity implements View.OnClickListener {

    private static final String URL_PUBLISH = "http://forum-api.example/koubei/PostKoubei";
    private static final int MIN_LENGTH = 10;

    // filled from the intent by PublishReputationActivity$$ActivityRouter$$ParamInjector
    int id;
    String serialName;
    String extraId;
    int tag;

    private RatingBar scoreBar;
    private EditText contentEdit;
    private TextView sendView;
    private boolean sending;

    public static void start(Activity activity) {
        start(activity, 0, null);
    }

    public static void start(Activity activity, int serialId, String serialName) {
        if (activity == null) return;
        Intent intent = new Intent(activity, PublishReputationActivity.class);
        intent.putExtra("id", serialId);
        intent.putExtra("serial_name", serialName);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new PublishReputationActivity$$ActivityRouter$$ParamInjector().inject(this);
        setContentViewWithTitleBar(R.layout.activity_publish_reputation);
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        if (mTitleView != null) {
            mTitleView.setCenterTitieText(TextUtils.isEmpty(serialName) ? getString(R.string.publish_reputation_title) : serialName);
        }
        scoreBar = (RatingBar) findViewById(R.id.publish_reputation_score);
        contentEdit = (EditText) findViewById(R.id.publish_reputation_content);
        sendView = (TextView) findViewById(R.id.publish_reputation_send);
        sendView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String content = contentEdit.getText().toString().trim();
        if (content.length() < MIN_LENGTH) {
            ToastUtils.show(getString(R.string.publish_reputation_too_short, MIN_LENGTH));
            return;
        }
        if (sending) return;
        sending = true;
        RequestBuilder request = RequestBuilder.post()
                .url(URL_PUBLISH)
                .param("serialid", id)
                .param("score", scoreBar.getRating())
                .param("content", content);
        HttpClient.execute(request, new NetCallback<Object>(this) {
            @Override
            public void onSuccess(Object data) {
                sending = false;
                ToastUtils.show(R.string.publish_reputation_success);
                finish();
            }

            @Override
            public void onFailed(Throwable e) {
                sending = false;
                ToastUtils.show(R.string.publish_reputation_failed);
            }
        });
    }
}
