/*
 * Community card for the car-selection list. It starts hidden, shows the forum name and logo from
 * the item, and then asks the inherited presenter for forum details. It becomes visible only when
 * the reply has active users, and it shows the member count and avatars. The goto action opens the
 * forum page with the details kept from that reply, so it does nothing until a reply has been
 * stored in mData.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarono.analytics.AnalyticsTracker2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.callback.BaseResponseCallback;
import com.drarono.autoeasy.module.cartype.model.CarShequInfo;
import com.drarono.autoeasy.module.cartype.model.SeclectCarCardItem;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

class SheQuCardView extends CardItemView<SeclectCarCardItem<SeclectCarCardItem.SheQu>> {
    @BindView(R.id.iv_card_logo)
    ImageView ivCardLogo;

    @BindView(R.id.tv_card_title)
    TextView tvCardTitle;

    @BindView(R.id.v_photos)
    CardPicsView vPhotos;

    @BindView(R.id.tv_share_title)
    TextView tvShequTitle;

    @BindView(R.id.tv_goto)
    TextView tvGoto;

    @BindView(R.id.tv_share_num)
    TextView tvShequNum;

    private CarShequInfo mData;


    public SheQuCardView(Context context) {
        super(context);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.item_card_she_qu;
    }

    @Override
    protected void initViews() {
        // The card stays GONE until a forum-info reply with active users arrives.
        tvCardTitle.setText("社区");
        setVisibility(GONE);
    }

    @Override
    public void setData(SeclectCarCardItem<SeclectCarCardItem.SheQu> data) {
        // Null input leaves the card untouched; name and logo are set even when no forum id
        // follows.
        if (data == null || data.data == null) return;
        tvShequTitle.setText(data.data.forumName);
        ImageLoader2.getInstance().displayImage(data.data.forumLogo, ivCardLogo);
        // With an empty forum id no request is made, so the card stays hidden.
        if (ResourceUtils.isEmpty(data.data.forumId)) return;

        mPresenter.getForumInfo(data.data.forumId).subscribe(new BaseResponseCallback<CarShequInfo>() {
            @Override
            public void handleSuccess(CarShequInfo carShequInfo) {
                // Skips all view work once the presenter is null or no longer reports active, so a
                // late reply cannot change a card whose presenter has gone.
                if (mPresenter == null || !mPresenter.isActive()) return;
                mData = carShequInfo;
                // A missing reply or an empty active-user list hides the card, even when a join
                // count is present.
                if (carShequInfo == null || CollectionUtils.isEmpty(carShequInfo.activeUsers)) {
                    setVisibility(GONE);
                } else {
                    updateUI(carShequInfo);
                    setVisibility(VISIBLE);
                }
            }

            @Override
            public void handleError(Throwable throwable) {
                if (mPresenter != null && mPresenter.isActive()) {
                    setVisibility(GONE);
                }
            }
        });
    }

    private void updateUI(CarShequInfo data) {
        if (data != null && data.joinCount > 0) {
            String shequNum;
            // Counts of 10000 or more are shown in units of 万 (ten thousand). For 25300, 25300 /
            // 10000.0F = 2.53 is passed to formatCount before the suffix; counts below 10000 are
            // shown as plain digits.
            if (data.joinCount >= 10000) {
                shequNum = ResourceUtils.formatCount((double) (data.joinCount / 10000.0F)) + "万";
            } else {
                shequNum = String.valueOf(data.joinCount);
            }
            tvShequNum.setText(String.format("%s人", shequNum));
            tvShequNum.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the count's space in the layout when there is no
            // positive join count.
            tvShequNum.setVisibility(INVISIBLE);
        }
        vPhotos.setData(data.getAvatars());
    }

    @OnClick(R.id.tv_goto)
    public void onGotoClick() {
        if (mData != null) {
            // Uses the stored forum-info reply, not the item, for id and name. forumId must be
            // decimal integer text, because Integer.valueOf throws otherwise.
            Router2.build("a_cheyou_forumhome").with("id", Integer.valueOf(mData.forumId)).with("forumname", mData.forumName).go(getContext());
            AnalyticsTracker2.onEvent(179);
        }
    }

}
