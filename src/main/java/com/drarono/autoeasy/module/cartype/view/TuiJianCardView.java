/*
 * Recommended-model card for the car-selection list. setData fills the title, image, name, price
 * and an optional reason, then updateView reads the follow state from the local favourites DAO.
 * Tapping the follow button sends an add or remove request through the inherited presenter,
 * keeping the button disabled until the reply comes back. Tapping anywhere else on the card opens
 * the model's brand page.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cartype.BrandActivity;
import com.drarono.autoeasy.module.cartype.model.SeclectCarCardItem;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.datebase.dao.FavDao;
import com.drarono.ycbaselib.tools.ResourceUtils;

import io.reactivex.functions.Consumer;

@NBSInstrumented
 class TuiJianCardView extends CardItemView<SeclectCarCardItem<SeclectCarCardItem.TuiJian>>  implements View.OnClickListener {
    /**
     * The %s is filled with the model name. formatTitle assumes exactly two characters come before
     * it, so the coloured span starts at index 2.
     */
    static final String FORMAT = "根据%s为您推荐";

    @BindView(R.id.iv_car_logo)
    ImageView ivCarLogo;

    @BindView(R.id.tv_car_name)
    TextView tvCarName;

    @BindView(R.id.tv_add_attention)
    TextView tvAddAttention;

    @BindView(R.id.tv_guide_price)
    TextView tvGuidePrice;

    @BindView(R.id.iv_card_logo)
    ImageView ivCardLogo;

    @BindView(R.id.tv_card_title)
    TextView tvCardTitle;

    @BindView(R.id.tv_recommend_desc)
    TextView tvRecommendDesc;

    private SeclectCarCardItem<SeclectCarCardItem.TuiJian> mData;

    public TuiJianCardView(Context context) {
        super(context);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.item_card_tuijian;
    }

    @Override
    protected void initViews() {
        ivCardLogo.setImageResource(R.drawable.card_heart);
        // The whole card is its own click target; the follow button has a separate handler.
        setOnClickListener(this);
    }

    @Override
    public void setData(SeclectCarCardItem<SeclectCarCardItem.TuiJian> data) {
        // Null input leaves the previous data and views in place.
        if (data == null || data.data == null) return;
        mData = data;
        // The title uses the item's own modelName, while the car-name line below uses the nested
        // data's modelName.
        tvCardTitle.setText(formatTitle(FORMAT, data.modelName));
        ImageLoader2.getInstance().displayImage(data.data.coverImage, ivCarLogo);
        tvCarName.setText(data.data.modelName);
        tvGuidePrice.setText(data.data.priceRange);

        if (!ResourceUtils.isEmpty(data.data.reason)) {
            tvRecommendDesc.setText("推荐理由：" + data.data.reason);
            tvRecommendDesc.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the reason row's space when there is no reason.
            tvRecommendDesc.setVisibility(INVISIBLE);
        }

        updateView();
    }

    @Override
    public void updateView() {
        // Follow state is read from the local DAO each time, so calling this again after a change
        // elsewhere refreshes the button.
        if (mData == null || mData.data == null) return;
        boolean isFollowed = FavDao.getInstance().isFollowed(String.valueOf(mData.data.modelId));
        tvAddAttention.setSelected(isFollowed);
        tvAddAttention.setText(isFollowed ? "已关注" : "关注");
    }

    @OnClick(R.id.tv_add_attention)
    public void onAddClick() {
        if (mData == null) return;
        // Disabling the button first blocks a second tap until either consumer re-enables it.
        tvAddAttention.setEnabled(false);
        // 已添加
        if (tvAddAttention.isSelected()) {
            doRemove();
        } else {
            doAdd();
            if(mData.data!=null){
                AnalyticsTracker2.trackFollow(String.valueOf(mData.data.modelId));
            }

        }
    }

    /**
     * The reply's Boolean is the new follow state, and the button's selected flag and label are
     * set from it.
     */
    private void doRemove() {
        mPresenter.removeFollow("" + mData.data.modelId).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isFollowed) throws Exception {
                tvAddAttention.setEnabled(true);
                ToastUtil.show("取消关注");
                tvAddAttention.setSelected(isFollowed);
                tvAddAttention.setText(isFollowed ? "已关注" : "关注");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure the button is only re-enabled, keeping its previous selected state
                // and label.
                tvAddAttention.setEnabled(true);
            }
        });
    }

    private void doAdd() {
        mPresenter.addFollow("" + mData.data.modelId).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isFollowed) throws Exception {
                tvAddAttention.setEnabled(true);
                ToastUtil.show("添加成功");
                tvAddAttention.setSelected(isFollowed);
                tvAddAttention.setText(isFollowed ? "已关注" : "关注");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                tvAddAttention.setEnabled(true);
            }
        });
    }

    private SpannableString formatTitle(String format, String modeNmae) {
        SpannableString spannableString = new SpannableString(String.format(format, modeNmae));

        // The colour covers the model name only. With a two-character name the span is [2, 4),
        // just after the two-character prefix.
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.toutiao_article_name)), 2, 2 + modeNmae.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Opens the brand page with the model id as text and logs event 180; nothing happens while
        // no data is set.
        if (mData != null && mData.data != null) {

            BrandActivity.start(getContext(), String.valueOf(mData.data.modelId), mData.data.modelName);

            AnalyticsTracker2.onEvent(180);

        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
