/*
 * Binds a user's collected articles and videos to one of three row layouts: type 1 is a single
 * thumbnail, type 2 a video row with duration, and type 3 a three-image strip. The
 * MultiItemTypeSupport given to SuperAdapter picks each item's view type from its biz type and
 * thumbnail count, and maps that type to a layout. onBind then fills the layout for that view
 * type. Each row ends by filling the same user view with comment count, author name and tag icon.
 */
package com.ralvadex.personalcenter.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.finals.NewsEnum;
import com.ralvadex.personalcenter.model.CollectionArticlesInfo;
import com.ralvadex.personalcenter.tools.UserTagUtils;
import com.ralvadex.personalcenter.view.FootPrintUserView;
import com.ralvadex.personalcenter.widgets.supperadapter.MultiItemTypeSupport;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperAdapter;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperViewHolder;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageLoader;
import com.drarono.viewmodel.user.model.User;

import java.util.List;

public class CollectionArticleAdapter extends SuperAdapter<CollectionArticlesInfo.ListBean> {


    public CollectionArticleAdapter(Context context) {
        // No initial data list is passed; items are supplied to SuperAdapter later.
        super(context, null, new MultiItemTypeSupport<CollectionArticlesInfo.ListBean>() {
            @Override
            public int getViewTypeCount() {
                // Three view types, numbered 1 to 3, which getItemViewType and getLayoutId below
                // must agree on.
                return 3;
            }

            @Override
            public int getItemViewType(int position, CollectionArticlesInfo.ListBean listBean) {
                // Article types with at least three thumbnails use the strip and otherwise a
                // single image. Biz types 2, 4 and 37 use the video row. RALVADEX_NUM_IMG always
                // uses the strip, whatever its thumbnail count. Any other type falls back to 1.
                int type = listBean.getBizType();
                if (type == NewsEnum.RALVADEX_NUM_ARTICAL.getVaule() || type == NewsEnum.NOMAL_ARTICAL.getVaule()) {
                    if (!CollectionUtils.isEmpty(listBean.getThumbLink())) {
                        if (listBean.getThumbLink().size() >= 3) {
                            return 3;
                        } else {
                            return 1;
                        }
                    } else {
                        return 1;
                    }

                } else if (type == 2 || type == 4 || type == 37) {
                    return 2;
                } else if (type == NewsEnum.RALVADEX_NUM_IMG.getVaule()) {
                    return 3;
                }
                return 1;
            }

            @Override
            public int getLayoutId(int viewType) {
                // A view type outside 1 to 3 leaves the layout id at 0.
                int resId = 0;
                if (viewType == 1) {

                    resId = R.layout.personcenter_adapter_aritcle;
                } else if (viewType == 3) {
                    resId = R.layout.personcenter_adapter_aritcle_multi_img;
                } else if (viewType == 2) {
                    resId = R.layout.personcenter_adapter_collecion_video;
                }
                return resId;
            }
        });
    }

    @Override
    public void onBind(SuperViewHolder superViewHolder, int viewType, int i, CollectionArticlesInfo.ListBean item) {
        List<String> thumbLink = item.getThumbLink();
        User user = item.getUser();
        // A missing user and an empty show name both give an empty author name.
        String name = "";
        if (user == null) {
            name = "";
        } else if (TextUtils.isEmpty(user.showname)) {
            name = "";
        } else {
            name = user.showname;
        }
        Drawable dra = UserTagUtils.getUserTagDrawable(user);
        if (viewType == 1) {
            // With no thumbnails an empty URL is passed to the image loader.
            ImageLoader.load(CollectionUtils.isEmpty(thumbLink) ? "" : thumbLink.get(0)).setCornerRadius(DensityUtils.dp2px(8f)).into((ImageView) superViewHolder.getView(R.id.img));
            superViewHolder.setText(R.id.title, item.getTitle());
            ((FootPrintUserView) superViewHolder.getView(R.id.user_view))
                    .edit().commentCount(item.getCommentCount()).userName(name).userIcon(dra).commit();
        } else if (viewType == 3) {
            ImageView first = (ImageView) superViewHolder.getView(R.id.first_img);
            ImageView second = (ImageView) superViewHolder.getView(R.id.second_img);
            ImageView third = (ImageView) superViewHolder.getView(R.id.third_img);
            superViewHolder.setText(R.id.title, item.getTitle());
            // A strip row can have fewer than three thumbnails, because RALVADEX_NUM_IMG items
            // always get type 3. Then the first image fills all three slots, and with none all
            // three show the placeholder.
            if (!CollectionUtils.isEmpty(thumbLink)) {
                if (thumbLink.size() >= 3) {
                    // Only the outer corners are rounded, left on the first image and right on the
                    // third, so the three images read as one rounded block.
                    ImageLoader.load(thumbLink.get(0)).setCorners(DensityUtils.dp2px(8f), CornerType.LEFT).into(first);
                    ImageLoader.load(thumbLink.get(1)).into(second);
                    ImageLoader.load(thumbLink.get(2)).setCorners(DensityUtils.dp2px(8f), CornerType.RIGHT).into(third);
                } else {
                    ImageLoader.load(thumbLink.get(0)).setCorners(DensityUtils.dp2px(8f), CornerType.LEFT).into(first);
                    ImageLoader.load(thumbLink.get(0)).into(second);
                    ImageLoader.load(thumbLink.get(0)).setCorners(DensityUtils.dp2px(8f), CornerType.RIGHT).into(third);
                }
            } else {
                first.setImageResource(R.drawable.personcenter_holder);
                second.setImageResource(R.drawable.personcenter_holder);
                third.setImageResource(R.drawable.personcenter_holder);
            }
            ((FootPrintUserView) superViewHolder.getView(R.id.user_view))
                    .edit().commentCount(item.getCommentCount()).userName(name).userIcon(dra).commit();
        } else if (viewType == 2) {
            superViewHolder.setText(R.id.title, item.getTitle());
            superViewHolder.setText(R.id.video_dur, item.getDuration());
            // The duration badge is hidden when there is no duration text, rather than showing an
            // empty badge.
            superViewHolder.setVisibility(R.id.video_dur,
                    TextUtils.isEmpty(item.getDuration()) ? View.GONE : View.VISIBLE);
            ImageLoader.load(CollectionUtils.isEmpty(thumbLink) ? "" : thumbLink.get(0)).setCornerRadius(DensityUtils.dp2px(8f)).into((ImageView) superViewHolder.getView(R.id.img));
            ((FootPrintUserView) superViewHolder.getView(R.id.user_view))
                    .edit().commentCount(item.getCommentCount()).userName(name).userIcon(dra).commit();
        }
    }
}
