package com.drarono.autoeasy.module.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouController;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.tool.LoginHelper;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.ycbaselib.net.callback.NetCallback;

import butterknife.BindView;

/**
 * Detail page of one dynamic (feed), opened by feed id from message and feed lists. The foot bar
 * likes or unlikes the dynamic; the list holds the detail rows.
 */
public class DynamicDetailActivity extends BaseFragmentActivity {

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

    int id;
    String from;
    boolean toComment;
    /**
     * Position of the dynamic in the list that opened it.
     */
    int position;

    private boolean liked;

    public static void start(int id, Activity activity, int position) {
        start(id, activity, false, position);
    }

    public static void start(int id, Activity activity, boolean toComment, int position) {
        if (activity == null) return;
        Intent intent = new Intent(activity, DynamicDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("to_comment", toComment);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindContentView(R.layout.activity_dynamic_detail);
        mTitle.setCenterTitieText(getString(R.string.dynamic_detail_title));
        // the list is the animator's second child; the first is the loading image
        mViewAnim.setDisplayedChild(1);
    }

    void likeClick() {
        LoginHelper.getInstance().checkLogin(this, new LoginHelper.LoginCallback() {
            @Override
            public void onSuccessLoginListener() {
                final boolean add = !liked;
                CheyouController.postDynamicAgree(id, add, new NetCallback<Object>(DynamicDetailActivity.this) {
                    @Override
                    public void onSuccess(Object data) {
                        liked = add;
                        mZanView.setSelected(liked);
                    }
                });
            }
        });
    }

    void commentClick() {
        mPtListView.getRefreshableView().setSelection(Math.max(0, mPtListView.getRefreshableView().getCount() - 1));
    }

    void transmitClick() {
        mLlTransmit.setSelected(!mLlTransmit.isSelected());
    }
}
