/*
 * Binds a shared user header into a row: avatar, nickname, two badge icons and a default-car brand
 * logo. It also makes both the avatar and the nickname open the user's personal homepage. bindUser
 * sets the visibility of both badges and the car layout in every branch, including the null-user
 * case, so a recycled row does not keep an earlier user's badges. getBrandImageUrl builds the logo
 * URL by putting the brand id into a default logo URL template.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import presenter.ApiUrls5;
import presenter.StringUtils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.common.CarCommonUserBean;
import com.ralvadex.carmodel.utils.ImageUrlUtils;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;
import presenter.StringUtils2;

public class CarUserViewHelper {

    public static void bindUser(final RecycleViewHolder holder, final CarCommonUserBean user, final Context context) {
        // A null user gets a placeholder nickname, an empty avatar load and hidden badge, car and
        // attention content views. Its click listeners are cleared so the row cannot open an
        // earlier user's page.
        if (user == null) {
            ((TextView) holder.getView(R.id.carmodel_user_nick_name)).setText("未获取到用户信息");
            //设置头像
            ImageLoader.load("")
                    .setCircleCrop(true)
                    .into((ImageView) holder.getView(R.id.carmodel_user_avatar));

            holder.getView(R.id.carmodel_user_authentication_vip_icon).setVisibility(View.GONE);
            holder.getView(R.id.carmodel_user_writer_authenticate_icon).setVisibility(View.GONE);
            holder.getView(R.id.car_layout).setVisibility(View.GONE);
            ImageLoader.load("").setCircleCrop(true).into((ImageView) holder.getView(R.id.carmodel_user_avatar));
            holder.getView(R.id.carmodel_attention_content).setVisibility(View.GONE);
            holder.getView(R.id.carmodel_user_avatar).setOnClickListener(null);
            holder.getView(R.id.carmodel_user_nick_name).setOnClickListener(null);
            return;
        }

        // The avatar path is resolved through ImageUrlUtils with DEFAULT_STYLE and then drawn
        // circle-cropped.
        String headImg = ImageUrlUtils.getImageUrl(user.getAvatarpath(), ImageUrlUtils.DEFAULT_STYLE);
        ImageLoader.load(headImg)
                .setCircleCrop(true)
                .into((ImageView) holder.getView(R.id.carmodel_user_avatar));

        ((TextView) holder.getView(R.id.carmodel_user_nick_name)).setText(StringUtils2.safeString(user.getShowname()));
        CarCommonUserBean.Roles roles = user.getRoles();
        if (roles != null) {
            // The VIP badge shows when either the organization role or the other account role has
            // state 1; otherwise it is hidden.
            if ((roles.getOrganization() != null && roles.getOrganization().getState() == 1) ||
                    (roles.getYicheaccount() != null && roles.getYicheaccount().getState() == 1)) {

                holder.getView(R.id.carmodel_user_authentication_vip_icon).setVisibility(View.VISIBLE);

                // Organization state 1 takes priority, so when both roles are active the blue icon
                // is used rather than the yellow one.
                if (roles.getOrganization() != null && roles.getOrganization().getState() == 1) {
                    ((ImageView) holder.getView(R.id.carmodel_user_authentication_vip_icon)).setImageResource(R.drawable.invoice_user_blue_vip_icon);
                } else {
                    ((ImageView) holder.getView(R.id.carmodel_user_authentication_vip_icon)).setImageResource(R.drawable.invoice_user_yellow_vip_icon);
                }
            } else {
                ((ImageView) holder.getView(R.id.carmodel_user_authentication_vip_icon)).setVisibility(View.GONE);
            }

            // The car layout needs an identification role with state 1 and a non-null default car;
            // every other case hides it.
            if (roles.getCaridentification() != null && roles.getCaridentification().getState() == 1) {
                CarCommonUserBean.Roles.Caridentification.Defaultcar car = roles.getCaridentification().getDefaultcar();
                if (car != null) {
                    // The logo is keyed by the default car's master brand id; a brand id of 0
                    // keeps the unmodified default URL.
                    String brandUrl = getBrandImageUrl(car.getMasterbrandid());
                    holder.getView(R.id.car_layout).setVisibility(View.VISIBLE);
                    ImageLoader.load(brandUrl).into((ImageView) holder.getView(R.id.car_image));
                } else {
                    holder.getView(R.id.car_layout).setVisibility(View.GONE);
                }
            } else {
                holder.getView(R.id.car_layout).setVisibility(View.GONE);
            }

            // The writer badge depends only on its own role having state 1, independent of the VIP
            // badge.
            if (roles.getYicheauthor() != null && roles.getYicheauthor().getState() == 1) {
                holder.getView(R.id.carmodel_user_writer_authenticate_icon).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.carmodel_user_writer_authenticate_icon).setVisibility(View.GONE);
            }
        } else {
            // With no roles object, all three role-driven views are hidden.
            holder.getView(R.id.carmodel_user_authentication_vip_icon).setVisibility(View.GONE);
            holder.getView(R.id.carmodel_user_writer_authenticate_icon).setVisibility(View.GONE);
            holder.getView(R.id.car_layout).setVisibility(View.GONE);
        }


        // The listener captures user and context. The context must be an Activity, or the cast in
        // onClick throws ClassCastException at click time.
        holder.getView(R.id.carmodel_user_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                ModuleRouter.openPersonalHomepage((Activity) context, 1, user.getUid());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The nickname gets an identical listener, so both views open the same homepage for the
        // same uid.
        holder.getView(R.id.carmodel_user_nick_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                ModuleRouter.openPersonalHomepage((Activity) context, 1, user.getUid());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public static String getBrandImageUrl(int brandId) {
        String url = ApiUrls5.defaultBrandLogoUrl;
        // Every occurrence of "_9_" in the template is replaced, e.g. brandId 42 turns "_9_" into
        // "_42_". A template without that segment comes back unchanged.
        return brandId != 0 ? url.replace("_9_", "_" + brandId + "_") : url;
    }
}
