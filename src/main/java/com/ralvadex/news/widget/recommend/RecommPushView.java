/*
 * A white push-notification prompt row for a recommend list. It inflates its own layout into
 * itself, gets the open button, close icon and content container through ButterKnife, and returns
 * itself from getView. setPushItemShow switches the content container's visibility and
 * isPushItemShown reads it back. Clicks on both the open button and the close icon go to onClick,
 * which is bracketed by instrumentation enter and exit calls.
 */
package com.ralvadex.news.widget.recommend;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.model.IRecommend;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class RecommPushView extends LinearLayout implements View.OnClickListener, RecommendViewBinder {

    @BindView(R.id.new_push_open_btn)
    protected Button mOpenPush;

    @BindView(R.id.push_close_im)
    protected ImageView mClosePush;

    @BindView(R.id.content)
    protected RelativeLayout mRelativeLayout;

    /**
     * The context passed at construction, stored by initView.
     */
    private Context mContext;

    public RecommPushView(Context context) {
        super(context);
        initView(context);
    }

    public RecommPushView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecommPushView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors call this. Inflating must come before ButterKnife.bind, because
     * binding looks the ids up among the inflated children. The listener lines after it need those
     * fields to be non-null.
     */
    private void initView(Context mContext) {
        this.mContext = mContext;
        DensityUtils2.inflate(R.layout.news_recommend_push_item, this, true);
        ButterKnife.bind(this);
        setBackgroundColor(getResources().getColor(R.color.news_comm_color_FFFFFF));
        mClosePush.setOnClickListener(this);
        mOpenPush.setOnClickListener(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPushItemBind(int position, IRecommend recommend) {
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Passing false uses GONE rather than INVISIBLE, so the hidden container also gives up its
     * layout space.
     */
    public void setPushItemShow(boolean show) {
        mRelativeLayout.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * The null check covers calls made before binding or after unbind has cleared the field; in
     * that case the method returns false instead of throwing.
     */
    public boolean isPushItemShown() {
        return mRelativeLayout != null && mRelativeLayout.getVisibility() == VISIBLE;
    }
}
