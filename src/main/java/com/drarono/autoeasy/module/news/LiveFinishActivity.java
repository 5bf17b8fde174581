package com.drarono.autoeasy.module.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.widget.Button;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.module.news.model.LiveFinishModel;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.ycbaselib.imageloader.ImageLoader2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Shown to the host when a live broadcast ends: its title, the host's avatar, how long it ran and
 * the viewers, likes and comments it drew (LiveFinishModel, duration in seconds).
 */
public class LiveFinishActivity extends BaseFragmentActivity {

    public static final String EXTRA_MODEL = "model";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_AVATAR = "avatar";

    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_spectator)
    TextView mTvSpectator;
    @BindView(R.id.tv_commend)
    TextView mTvCommend;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.btn_close)
    Button mBtnClose;

    public static void start(Context context, LiveFinishModel model, String title, String avatar) {
        Intent intent = new Intent(context, LiveFinishActivity.class);
        intent.putExtra(EXTRA_MODEL, model);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_AVATAR, avatar);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_finish);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        LiveFinishModel model = intent.getParcelableExtra(EXTRA_MODEL);
        if (model == null) {
            model = new LiveFinishModel();
        }
        mTvTitle.setText(intent.getStringExtra(EXTRA_TITLE));
        ImageLoader2.getInstance().displayImage(intent.getStringExtra(EXTRA_AVATAR), mIvAvatar);
        mTvTime.setText(DateUtils.formatElapsedTime(model.duration));
        mTvSpectator.setText(String.valueOf(model.totalvisit));
        mTvCommend.setText(String.valueOf(model.likes));
        mTvComment.setText(String.valueOf(model.comments));
    }

    @OnClick(R.id.btn_close)
    void onClick() {
        finish();
    }
}
