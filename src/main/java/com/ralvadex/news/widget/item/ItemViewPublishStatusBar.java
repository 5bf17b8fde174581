/*
 * A feed row that shows the status of a publish: a status text, an optional background image and,
 * in one state, retry and close controls. The owner calls bindData for each item, and the listener
 * passed there is stored for onViewClicked. Clicks before the first bind, or after a bind with a
 * null listener, do nothing. ButterKnife.bind in initView fills the annotated fields from the
 * inflated layout.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.PublishStatusBarBean;

public class ItemViewPublishStatusBar extends LinearLayout implements NewsItemView {
    @BindView(R2.id.iv_bg)
    ImageView mIvBg;
    @BindView(R2.id.tv_status)
    TextView mTvStatus;
    @BindView(R2.id.iv_close)
    ImageView mIvClose;
    @BindView(R2.id.tv_retry)
    TextView mTvRetry;
    @BindView(R2.id.rl_center)
    RelativeLayout mRlCenter;
    @BindView(R2.id.ll_root)
    LinearLayout mLlRoot;
    /**
     * Replaced on every bindData call, even with null; onViewClicked reads it.
     */
    private NewsItemActions listener;

    public ItemViewPublishStatusBar(Context context) {
        super(context);
        initView(context);
    }

    public ItemViewPublishStatusBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemViewPublishStatusBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with attach set to true makes the layout's views children of this row. This
        // has to run before ButterKnife.bind, which looks those views up.
        LayoutInflater.from(context).inflate(R.layout.news_item_publish_status_bar, this, true);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions listener) {
        // The listener is stored before the type check, so even data of another type updates it.
        this.listener = listener;
        // For data of any other type, the text, image and buttons keep what the last bind gave
        // them.
        if (data instanceof PublishStatusBarBean) {
            PublishStatusBarBean bean = ((PublishStatusBarBean) data);
            mTvStatus.setText(bean.getStatusString());
            // A null or empty URL hides the image view and skips loading.
            if (TextUtils.isEmpty(bean.getTypeBg())) {
                mIvBg.setVisibility(View.GONE);
            } else {
                mIvBg.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(bean.getTypeBg(), 4, mIvBg);
            }
            int state = bean.getState();
            // retry and close are only shown in state -1
            mTvRetry.setVisibility(state == -1 ? View.VISIBLE : View.GONE);
            mIvClose.setVisibility(state == -1 ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick({R2.id.iv_close, R2.id.tv_retry})
    public void onViewClicked(View view) {
        if (listener == null) {
            return;
        }
        // The annotations use R2 ids, but this comparison uses R ids, which are the ids the
        // inflated views carry at runtime.
        int i = view.getId();
        // The close icon calls triggerReload and the retry text calls resetNewsRouter.
        if (i == R.id.iv_close) {
            listener.triggerReload();
        } else if (i == R.id.tv_retry) {
            listener.resetNewsRouter();
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
