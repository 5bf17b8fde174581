/*
 * Item provider for a seller card. It loads a circular avatar, fills the name and shop, and shows
 * the star, label and contact-count badges only when their values are non-empty. Three listeners
 * are attached per bind, each built from this adapter, the holder and the item. onCallCardClick,
 * onCallClick and onChatClick each record a click with the keyword and the 1-based row position
 * before acting. The keyword and source fields are shared state set by setSearchParams and read at
 * click time.
 */
package com.ralvadex.search.multitypeview;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.SellerBean;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.utils.ImageUrlUtils;
import com.drarono.root.image.ImageLoader;

public class SellerAdapter extends BaseItemProvider<SellerBean, BaseWrapperMultiTypeViewHolder> {
    /**
     * Both fields stay null until setSearchParams is called. keyword is used by all three click
     * methods, while source is read only when a chat is opened.
     */
    private String keyword;
    private String source;

    public SellerAdapter(Context context) {
        super(context);
    }

    public void setSearchParams(String keyword, String source) {
        this.keyword = keyword;
        this.source = source;
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_item_car_seller;
    }

    @Override
    protected void bindItem(@NonNull BaseWrapperMultiTypeViewHolder viewHolder, @NonNull SellerBean item) {
        String salerAvatar = item.getSalerAvatar();
        // The avatar URL is rewritten with ImageUrlUtils.sizeSuffix before it is loaded, and it is
        // shown circle-cropped.
        salerAvatar = ImageUrlUtils.replaceSizeSuffix(salerAvatar, ImageUrlUtils.sizeSuffix);
        ImageLoader.load(salerAvatar).setCircleCrop(true).into((ImageView) viewHolder.getView(R.id.search_head));
        viewHolder.setText(R.id.search_seller_name, item.getScName());
        viewHolder.setText(R.id.search_recent, item.getShop());
        // The whole row, the phone button and the chat button each get their own listener, which
        // replaces any listener from an earlier bind.
        viewHolder.itemView.setOnClickListener(new SellerClickListener(this, viewHolder, item));
        viewHolder.getView(R.id.search_phone_chat).setOnClickListener(new SellerSecondaryClickListener(this, viewHolder, item));
        viewHolder.getView(R.id.search_we_chat).setOnClickListener(new SellerTertiaryClickListener(this, viewHolder, item));

        int isStarPartner = item.getIsStarPartner();
        TextView sellerFiveStar = (TextView) viewHolder.getView(R.id.search_seller_five_star);
        TextView sellerTrust = (TextView) viewHolder.getView(R.id.search_seller_trust);
        TextView sellerFindTime = (TextView) viewHolder.getView(R.id.search_tv_seller_find_times);
        ImageView sellerKingStar = (ImageView) viewHolder.getView(R.id.search_seller_king_star);

        // Only the exact value 1 shows the king star; 0, 2 or any other value hides it.
        if (1 == isStarPartner) {
            sellerKingStar.setVisibility(View.VISIBLE);
        } else {
            sellerKingStar.setVisibility(View.GONE);
        }
        // Visibility and text both depend on the same emptiness checks. A view with an empty value
        // is gone and keeps whatever text it had before, so stale text is never visible.
        sellerFiveStar.setVisibility(TextUtils.isEmpty(item.getStar()) ? View.GONE : View.VISIBLE);
        sellerTrust.setVisibility(TextUtils.isEmpty(item.getLabel()) ? View.GONE : View.VISIBLE);
        sellerFindTime.setVisibility(TextUtils.isEmpty(item.getConnCount()) ? View.GONE : View.VISIBLE);

        if (!TextUtils.isEmpty(item.getStar())) {
            // For example, a star value of "5" is shown as "5星".
            sellerFiveStar.setText(String.format("%s星", item.getStar()));
        }
        if (!TextUtils.isEmpty(item.getLabel())) {
            sellerTrust.setText(item.getLabel());
        }
        if (!TextUtils.isEmpty(item.getConnCount())) {
            sellerFindTime.setText(item.getConnCount());
        }
    }

    /**
     * onCallCardClick and onCallClick differ only in the source string, which is passed to both
     * the tracking call and callPhone. The position is getLayoutPosition() + 1, so the first row
     * reports 1. The context is cast to Activity.
     */
    final void onCallCardClick(BaseWrapperMultiTypeViewHolder holder, SellerBean item, View v) {
        com.ralvadex.search.utils.SearchEventTracker.buildClickParams("tonghua", "chexingxiaoshoukapian", keyword, DTypeEnum.CAR_MODEL.getValue(), holder.getLayoutPosition() + 1);
        com.ralvadex.search.utils.SearchRouter.callPhone((Activity) getContext(), keyword, "", 2, item.getVendorId(), item.getScId(), item.getScMobile(), "chexingxiaoshoukapian");
    }

    final void onCallClick(BaseWrapperMultiTypeViewHolder holder, SellerBean item, View v) {
        com.ralvadex.search.utils.SearchEventTracker.buildClickParams("tonghua", "chexingxiaoshou", keyword, DTypeEnum.CAR_MODEL.getValue(), holder.getLayoutPosition() + 1);
        com.ralvadex.search.utils.SearchRouter.callPhone((Activity) getContext(), keyword, "", 2, item.getVendorId(), item.getScId(), item.getScMobile(), "chexingxiaoshou");
    }

    /**
     * The click is tracked before any check, so it is recorded even when chat then fails.
     */
    final void onChatClick(BaseWrapperMultiTypeViewHolder holder, SellerBean item, View v) {
        com.ralvadex.search.utils.SearchEventTracker.buildClickParams("weiliao", "chexingxiaoshou", keyword, DTypeEnum.CAR_MODEL.getValue(), holder.getLayoutPosition() + 1);
        // The checks run in order: getHaveIm() must equal exactly 1, or a toast is shown even for
        // a logged-in user. Next, a logged-out user is sent to the login guide. Only when both
        // pass does the saler chat open, with source and keyword.
        if (item.getHaveIm() != 1) {
            ToastUtils.show("该顾问暂不支持聊天");
        } else if (!com.ralvadex.search.utils.SearchRouter.isLogin()) {
            com.ralvadex.search.utils.SearchRouter.goLoginGuide(getContext());
        } else {
            com.ralvadex.search.utils.SearchRouter.openSalerChat((Activity) getContext(), item.getImUserId(), item.getScId(), item.getScName(), item.getScMobile(), item.getVendorId(), item.getShop(), item.getSalerAvatar(), source, "", keyword, "");
        }
    }
}
