/*
 * Fills one search result row for a user with avatar, nickname, VIP icon and car badge, or shows a
 * placeholder state when no user data is present.
 */
package com.ralvadex.search.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchResultUserBean;
import com.ralvadex.search.superadapter.SuperViewHolder;
import com.drarono.root.image.ImageLoader;

public class SearchUserViewBinder {

    public static void bindUser(SuperViewHolder holder, SearchResultUserBean userBean,
                                Context context, boolean showArrowRight) {
        // Rows are reused, so the null branch resets views a previous user could have set, hiding
        // both icons and the car layout.
        if (userBean == null) {
            ((TextView) holder.findViewById(R.id.search_user_nick_name)).setText("未获取到用户信息");
            ((ImageView) holder.findViewById(R.id.search_user_authentication_vip_icon)).setVisibility(View.GONE);
            holder.findViewById(R.id.search_user_writer_authenticate_icon).setVisibility(View.GONE);
            holder.findViewById(R.id.car_layout).setVisibility(View.GONE);

            // The avatar is loaded from an empty path with circle crop, and both avatar and
            // nickname lose their click listeners, so the placeholder row responds to no taps.
            ImageLoader.load("")
                    .setCircleCrop(true)
                    .into(((ImageView) holder.findViewById(R.id.search_user_avatar)));
            ((ImageView) holder.findViewById(R.id.search_user_avatar))
                    .setOnClickListener(null);
            holder.findViewById(R.id.search_user_nick_name)
                    .setOnClickListener(null);
        } else {
            // The avatar URL has its "_{0}" size placeholder filled with the shared "_120" suffix,
            // and gains "https:" if it contains no "http".
            ImageLoader.load(ImageUrlUtils.replaceSizeSuffix(userBean.avatarpath,
                    ImageUrlUtils.sizeSuffix))
                    .setCircleCrop(true)
                    .into(((ImageView) holder.findViewById(R.id.search_user_avatar)));
            ((TextView) holder.findViewById(R.id.search_user_nick_name))
                    .setText(!TextUtils.isEmpty(userBean.showname) ? userBean.showname : "");
            // The VIP icon resource comes from AuthorUtils and is made visible again, since a
            // previous null bind may have hidden it.
            holder.setImageResource(R.id.search_user_authentication_vip_icon, AuthorUtils.getVipIcon(userBean));
            holder.findViewById(R.id.search_user_authentication_vip_icon).setVisibility(View.VISIBLE);
            AuthorUtils.bindCarLayout(userBean, holder.findViewById(R.id.car_layout), (ImageView) holder.findViewById(R.id.car_image));
        }
    }
}
