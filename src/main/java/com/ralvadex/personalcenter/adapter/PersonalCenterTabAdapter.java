/*
 * Renders mall products and other resources in one list through SuperAdapter2, with each
 * MallInfo's type deciding through MallInfo.isMallType which of two layouts is inflated. Mall
 * cells show an optional tag, a name and a coin price; other cells show a title whose background
 * is hidden when the title is empty. Both kinds get a square image sized from the screen width,
 * loaded with 6dp corners on the top edge for products and on all corners otherwise.
 */
package com.ralvadex.personalcenter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.model.MallInfo;
import com.ralvadex.personalcenter.widgets.supperadapter.ItemDelegate;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperAdapter2;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperViewHolder;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageLoader;

public class PersonalCenterTabAdapter extends SuperAdapter2<MallInfo> {
    /**
     * Holds no state, so one static instance serves every adapter.
     */
    private static final ItemDelegate<MallInfo> DELEGATE =
            new ItemDelegate<MallInfo>() {
                @Override
                public int getItemViewType(int position, MallInfo item) {
                    return item.type;
                }

                @Override
                public int getLayoutId(int viewType) {
                    return MallInfo.isMallType(viewType) ?
                            R.layout.personcenter_view_mall_product_item
                            : R.layout.personcenter_view_res_item;
                }

                @Override
                public int getViewTypeCount() {
                    return 2;
                }
            };

    public PersonalCenterTabAdapter(Context context) {
        super(context, null, DELEGATE);
    }

    @SuppressLint("CheckResult")
    @Override
    public void convert(SuperViewHolder holder, int viewType, int position, MallInfo item) {
        if (MallInfo.isMallType(viewType)) {
            TextView view = ((TextView) holder.getView(R.id.tv_tag));
            // The tag text is cleared when hidden so a recycled cell keeps no stale text.
            view.setVisibility(item.isPresale() ? View.VISIBLE : View.GONE);
            view.setText(item.isPresale() ? "众筹" : "");
            holder.setText(R.id.tv_name, item.getProductName());
            holder.setText(R.id.tv_coin_price, item.getProductCoinPrice());
        } else {
            holder.setText(R.id.tv_title, item.getResTitle());
            // INVISIBLE rather than GONE keeps the background's space in the layout.
            holder.getView(R.id.iv_bg).setVisibility(StringUtils.isEmpty(item.getResTitle()) ? View.INVISIBLE : View.VISIBLE);
        }

        ImageView ivImage = (ImageView) holder.getView(R.id.iv_image);
        ViewGroup.LayoutParams params = ivImage.getLayoutParams();
        // Two columns share the width left after 56dp of margins; if dp2px(56) gives 168px on a
        // 1080px screen, each side is (1080 - 168) / 2 = 456px.
        params.width = params.height = (DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(56)) / 2;
        ivImage.setLayoutParams(params);

        ImageLoader.load(MallInfo.isMallType(viewType) ?
                item.getProductImageUrl() : item.getResImageUrl())
                .setCorners(DensityUtils2.dp2px(6), MallInfo.isMallType(viewType) ? CornerType.TOP : CornerType.ALL)
                .into(ivImage);
    }
}
