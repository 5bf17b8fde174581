/*
 * Binds footprint article items into one of two row layouts. Rows whose cover list holds at least
 * three URLs get the three-image layout, and all others get the single-image layout. The view-type
 * callback passed to the super constructor makes that choice and maps it to a layout, and convert
 * then fills the matching views, so both must agree on the three-cover threshold. Each row ends by
 * binding the shared user view with name, tag and comment count.
 */
package com.ralvadex.personalcenter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.finals.NewsEnum;
import com.ralvadex.personalcenter.model.FootPrintsArticleInfo;
import com.ralvadex.personalcenter.tools.UserTagUtils;
import com.ralvadex.personalcenter.view.FootPrintUserView;
import com.ralvadex.personalcenter.widgets.supperadapter.MultiItemTypeSupport;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperAdapter;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperViewHolder;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class FootPrintsArticleAdapter extends SuperAdapter<FootPrintsArticleInfo> {

    /**
     * View type ids returned by getItemViewType and read back in getLayoutId and convert; the
     * count of 2 in getViewTypeCount matches these two ids.
     */
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_MULTI_IMG = 2;
    private static final int VIEW_TYPE_SINGLE_IMG = VIEW_TYPE_MULTI_IMG;

    public FootPrintsArticleAdapter(Context context) {
        super(context, null, new MultiItemTypeSupport<FootPrintsArticleInfo>() {
            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int position, FootPrintsArticleInfo footPrintsArticleInfo) {
                List<String> cover = footPrintsArticleInfo.cover;
                // Null or empty covers fall to VIEW_TYPE_NORMAL, e.g. 2 covers give the normal
                // layout while 3 or more give the multi-image layout.
                return  !CollectionUtils.isEmpty(cover) && cover.size() >= 3 ? VIEW_TYPE_MULTI_IMG : VIEW_TYPE_NORMAL;
            }

            @Override
            public int getLayoutId(int viewType) {
                // Any view type other than VIEW_TYPE_MULTI_IMG maps to the single-image layout.
                return (viewType == VIEW_TYPE_MULTI_IMG) ? R.layout.personcenter_adapter_aritcle_multi_img : R.layout.personcenter_adapter_aritcle;
            }
        });
    }

    @Override
    public void convert(SuperViewHolder holder, int viewType, int layoutPosition, FootPrintsArticleInfo item) {
        holder.setText(R.id.title, item.title);

        List<String> cover = item.cover;
        boolean emptyCover = CollectionUtils.isEmpty(cover);
        // 8 dp converted to pixels, shared by every rounded image in the row.
        int roundRadius = DensityUtils.dp2px(8.0f);

        FootPrintUserView userView = (FootPrintUserView)  holder.findView(R.id.user_view);

        if (viewType == VIEW_TYPE_MULTI_IMG) {
            // Repeats the selector's check so a multi-image row whose covers hold fewer than three
            // entries still binds without index errors.
            if (!emptyCover && cover.size() >= 3) {
                // Only the outer corners are rounded: left on the first image, right on the third
                // and none in the middle, so the three read as one rounded strip.
                ImageLoader.load(cover.get(0))
                        .setCorners(roundRadius, CornerType.LEFT)
                        .into((ImageView) holder.findView(R.id.first_img));
                ImageLoader.load(cover.get(1))
                        .into((ImageView) holder.findView(R.id.second_img));
                ImageLoader.load(cover.get(2))
                        .setCorners(roundRadius, CornerType.RIGHT)
                        .into((ImageView) holder.findView(R.id.third_img));
            } else {
                // Fallback: the first cover, or an empty string when there is none, is loaded into
                // all three slots.
                String emptyCoverUrl = emptyCover ? "" : cover.get(0);
                ImageLoader.load(emptyCoverUrl)
                        .setCorners(roundRadius, CornerType.LEFT)
                        .into((ImageView) holder.findView(R.id.first_img));
                ImageLoader.load(emptyCoverUrl)
                        .into((ImageView) holder.findView(R.id.second_img));
                ImageLoader.load(emptyCoverUrl)
                        .setCorners(roundRadius, CornerType.RIGHT)
                        .into((ImageView) holder.findView(R.id.third_img));
            }

            TextView imgNumTv = (TextView) holder.findView(R.id.tv_img_num);
            // The count badge shows only when more than three images exist and the content type
            // equals RALVADEX_NUM_IMG, e.g. imageCount 5 shows it and 3 does not; its text is set
            // either way.
            imgNumTv.setVisibility(item.imageCount > 3 &&
                    item.contentType == NewsEnum.RALVADEX_NUM_IMG.getVaule() ? View.VISIBLE : View.GONE);
            imgNumTv.setText(String.format(DensityUtils.getString(R.string.personcenter_img_num_tip), item.imageCount));
        } else {
            // Topic items show the special label in place of the user view.
            boolean isTopic = item.contentType == NewsEnum.TOPIC.getVaule();
            holder.findView(R.id.tv_special).setVisibility(isTopic ? View.VISIBLE : View.GONE);
            userView.setVisibility(isTopic ? View.GONE : View.VISIBLE);

            ImageLoader.load(emptyCover ? "" : cover.get(0))
                    .setCornerRadius(roundRadius)
                    .into((ImageView) holder.findView(R.id.img));
        }

        // A missing user yields an empty name, while the tag lookup still receives the null user.
        String name = item.user == null ? "" : item.user.showname;
        userView.bind().setName(name)
                .setUserTag(UserTagUtils.getUserTag(item.user))
                .setCommentCount(item.commentCount)
                .show();
    }
}
