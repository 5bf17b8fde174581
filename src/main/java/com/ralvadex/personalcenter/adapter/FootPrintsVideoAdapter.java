/*
 * Binds video rows: title, a cover with 16 dp rounded corners and a light default image, the
 * preformatted duration text, and the shared user view. The user view is hidden when the item has
 * no user; otherwise it shows name, uid, tag and the item's reply count as its comment count.
 */
package com.ralvadex.personalcenter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.model.FootPrintsVideoInfo;
import com.ralvadex.personalcenter.tools.UserTagUtils;
import com.ralvadex.personalcenter.view.FootPrintUserView;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperAdapter;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperViewHolder;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

public class FootPrintsVideoAdapter extends SuperAdapter<FootPrintsVideoInfo.ListBean> {

    public FootPrintsVideoAdapter(Context context) {
        super(context, R.layout.personcenter_adapter_video);
    }

    @Override
    public void convert(SuperViewHolder holder, int viewType, int layoutPosition, FootPrintsVideoInfo.ListBean item) {

        holder.setText(R.id.tv_title, item.title);

        ImageLoader.load(item.imageUrl)
                .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG)
                .setCornerRadius(DensityUtils.dp2px(16))
                .into((ImageView) holder.findView(R.id.iv_cover));

        // formatDuration is shown as given; no formatting happens here.
        holder.setText(R.id.footprint_tv_video_duration, item.formatDuration);

        FootPrintUserView userView = (FootPrintUserView) holder.findView(R.id.user_view);
        // Visibility is set in both branches so the result never depends on an earlier bind of
        // this view.
        if(item.user == null){
            userView.setVisibility(View.GONE);
        }else{
            userView.setVisibility(View.VISIBLE);
            String name = item.user.showname;
            // A name StringUtils reports as empty is replaced by an empty string before binding.
            name = StringUtils.isEmpty(name) ? "" : name;
            userView.bind().setName(name)
                    .setUid(item.user.uid)
                    .setUserTag(UserTagUtils.getUserTag(item.user))
                    .setCommentCount(item.replyCount)
                    .show();
        }
    }
}
