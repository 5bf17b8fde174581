package com.drarono.autoeasy.module.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouController;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.ycbaselib.net.callback.NetCallback;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Detail page of a dynamic (a short post of a self-media author): the post and its comments, with
 * like, comment and forward actions at the foot.
 */
@ActivityRouter(path = "news.dynamicdetails", name = "a_news_dynamicdetail")
public class DynamicDetailActivity extends BaseFragmentActivity {

    public static final String KEY_POSITION = "position";

    @IntentParam(key = "id")
    int id;
    @IntentParam(key = "from")
    String from;
    @IntentParam(key = "to_comment")
    boolean toComment;
    @IntentParam(key = "position")
    int position;

    @BindView(R.id.base_title)
    TitleView mTitle;
    @BindView(R.id.ptlv_dynamic_detail)
    EndLoadListView mPtListView;
    @BindView(R.id.llt_foot)
    LinearLayout mFootView;
    @BindView(R.id.tv_zan)
    TextView mZanView;
    @BindView(R.id.tv_comment)
    TextView mComment;
    @BindView(R.id.tv_transmit)
    TextView mTransmit;
    @BindView(R.id.ll_transmit)
    LinearLayout mLlTransmit;
    @BindView(R.id.view_animator)
    ViewAnimator mViewAnim;
    @BindView(R.id.iv_loading)
    ImageView mLoading;

    private boolean isLiking;

    /**
     * position is the item's place in the list that opened the page; it comes back in the result.
     */
    public static void start(int id, Activity activity, int position) {
        start(id, activity, false, position);
    }

    /**
     * toComment scrolls the page to its comments once it shows.
     */
    public static void start(int id, Activity activity, boolean toComment, int position) {
        Intent intent = new Intent(activity, DynamicDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("to_comment", toComment);
        intent.putExtra(KEY_POSITION, position);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindContentView(R.layout.news_activity_dynamic_detail);
        Intent intent = getIntent();
        id = intent.getIntExtra("id", id);
        toComment = intent.getBooleanExtra("to_comment", toComment);
        position = intent.getIntExtra(KEY_POSITION, position);
        mTitle.setLayoutFlag(TitleView.LEFT_IMG_BTN | TitleView.CENTER_TITLE);
        mTitle.getLeftImageBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mViewAnim.setDisplayedChild(1);
        if (toComment) {
            commentClick();
        }
    }

    @OnClick(R.id.tv_zan)
    void likeClick() {
        if (isLiking) {
            return;
        }
        isLiking = true;
        final boolean agree = !mZanView.isSelected();
        CheyouController.postDynamicAgree(id, agree, new NetCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                isLiking = false;
                mZanView.setSelected(agree);
            }

            @Override
            public void onError(Throwable e) {
                isLiking = false;
            }
        });
    }

    /**
     * Brings the comments into view.
     */
    @OnClick(R.id.tv_comment)
    void commentClick() {
        mPtListView.getRefreshableView().setSelection(0);
    }

    /**
     * Forwarding needs the post's share data, which this page does not load.
     */
    @OnClick(R.id.tv_transmit)
    void transmitClick() {
    }
}
