/*
 * Fills one row's user header from a User: a circular avatar, a sanitized nickname, a badge chosen
 * from the user's roles, an optional car brand logo and a header click that opens the user's
 * homepage. bindUserInfo and bindUserInfoAlt run the same steps on the same view ids. Each path
 * through them sets the nickname, avatar, badge, auth icon and car layout visibility and the click
 * listener, so nothing from an earlier bind of the same holder survives. buildBrandImagePath
 * supplies the car logo URL.
 */
package com.ralvadex.interaction_evaluation.utils;

import presenter.ApiUrls6;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.libcommon.commentsystem.util.PhotoPathUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;
import com.drarono.viewmodel.user.model.IdentifyCar;
import com.drarono.viewmodel.user.model.Roles;
import com.drarono.viewmodel.user.model.User;

/**
 * 将 User 数据绑定到 CommonRecyclerViewHolder。
 */
public class UserViewBinder {

    /**
     * Binds avatar, nickname, badge icons, car logo and the header click handler for one user.
     * The authenticate icon shows only when canShowAuth is true and yicheauthor.state is 1.
     */
    public static void bindUserInfo(CommonRecyclerViewHolder holder, User user, Context context, String source, boolean canShowAuth) {
        // A null user still overwrites the row: empty nickname, an empty-path avatar load, all
        // three optional views hidden and the header click removed.
        if (user == null) {
            TextView author = (TextView) holder.getView(R.id.interaction_evaluation_user_nick_name);
            author.setText("");
            // Loading an empty path replaces whatever avatar the holder showed before; the same
            // load runs again below with the same result.
            ImageLoader.load("")
                    .setCircleCrop(true)
                    .into((ImageView) holder.getView(R.id.interaction_evaluation_user_avatar));
            ((ImageView) holder.getView(R.id.interaction_evaluation_vip_icon)).setVisibility(View.GONE);
            holder.getView(R.id.interaction_evaluation_authenticate_icon).setVisibility(View.GONE);
            holder.getView(R.id.interaction_evaluation_car_layout).setVisibility(View.GONE);
            ImageLoader.load("")
                    .setCircleCrop(true)
                    .into((ImageView) holder.getView(R.id.interaction_evaluation_user_avatar));
            // Setting null drops the listener from an earlier bind, so tapping an empty row does
            // nothing.
            holder.getView(R.id.interaction_evaluation_car_header_item).setOnClickListener(null);
            return;
        }

        // The avatar path is rewritten to the 120 size variant by PhotoPathUtil before loading,
        // then cropped to a circle.
        ImageLoader.load(PhotoPathUtil.replaceAvatarPath(user.avatarpath, PhotoPathUtil.AVATAR_SIZE_120))
                .setCircleCrop(true)
                .into((ImageView) holder.getView(R.id.interaction_evaluation_user_avatar));

        TextView author = (TextView) holder.getView(R.id.interaction_evaluation_user_nick_name);
        author.setText(TextSanitizer.sanitize(user.showname));

        Roles roles = user.roles;
        if (roles != null) {
            // Badge priority is an active yicheauthor first, then an active organization, then an
            // active yicheaccount, where active means state 1; e.g. organization and yicheaccount
            // both at 1 give the blue icon, and yicheauthor at 1 gives the author logo whatever
            // the others hold.
            if (roles.yicheauthor != null && roles.yicheauthor.state == 1) {
                holder.getView(R.id.interaction_evaluation_vip_icon).setVisibility(View.VISIBLE);
                ((ImageView) holder.getView(R.id.interaction_evaluation_vip_icon)).setImageResource(R.drawable.interaction_base_ico_v_big_yichelogo);
            } else if ((roles.organization != null && roles.organization.state == 1) || (roles.yicheaccount != null && roles.yicheaccount.state == 1)) {
                ((ImageView) holder.getView(R.id.interaction_evaluation_vip_icon)).setVisibility(View.VISIBLE);
                // The outer test is an OR, so organization is checked again; the yellow icon
                // applies only when organization is absent or inactive and yicheaccount is active.
                if (roles.organization != null && roles.organization.state == 1) {
                    ((ImageView) holder.getView(R.id.interaction_evaluation_vip_icon)).setImageResource(R.drawable.interaction_base_user_blue_vip_icon);
                } else {
                    ((ImageView) holder.getView(R.id.interaction_evaluation_vip_icon)).setImageResource(R.drawable.interaction_base_user_yellow_vip_icon);
                }
            } else {
                ((ImageView) holder.getView(R.id.interaction_evaluation_vip_icon)).setVisibility(View.GONE);
            }

            // The logo needs an active caridentification and a non-null defaultcar; any other
            // combination hides the whole car layout.
            if (roles.caridentification != null && roles.caridentification.state == 1) {
                IdentifyCar car = roles.caridentification.defaultcar;
                if (car != null) {
                    // A masterbrandid of 0 yields the default logo URL unchanged.
                    String url = buildBrandImagePath(car.masterbrandid);
                    holder.getView(R.id.interaction_evaluation_car_layout).setVisibility(View.VISIBLE);
                    // The car image loads without circle crop, unlike the avatar.
                    ImageLoader.load(url)
                            .into((ImageView) holder.getView(R.id.interaction_evaluation_car_image));
                } else {
                    holder.getView(R.id.interaction_evaluation_car_layout).setVisibility(View.GONE);
                }
            } else {
                holder.getView(R.id.interaction_evaluation_car_layout).setVisibility(View.GONE);
            }

            // The authenticate icon is shown when canShowAuth is true and yicheauthor is active,
            // and hidden otherwise.
            if (canShowAuth) {
                // This is the same yicheauthor test as the badge branch, so with canShowAuth true
                // an author gets both the author badge and this icon.
                if (roles.yicheauthor == null || roles.yicheauthor.state != 1) {
                    holder.getView(R.id.interaction_evaluation_authenticate_icon).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.interaction_evaluation_authenticate_icon).setVisibility(View.VISIBLE);
                }
            } else {
                holder.getView(R.id.interaction_evaluation_authenticate_icon).setVisibility(View.GONE);
            }
        } else {
            ((ImageView) holder.getView(R.id.interaction_evaluation_vip_icon)).setVisibility(View.GONE);
            // Without roles no badge, auth icon or car logo can be derived, so all three are
            // hidden.
            holder.getView(R.id.interaction_evaluation_authenticate_icon).setVisibility(View.GONE);
            holder.getView(R.id.interaction_evaluation_car_layout).setVisibility(View.GONE);
        }

        // A new listener is made on each bind and captures this call's user, context and source,
        // so a tap acts on the user bound last.
        holder.getView(R.id.interaction_evaluation_car_header_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onClickEventEnter and onClickEventExit bracket the handler body; an early return
                // added between them would skip the exit call.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Only source "1" suppresses navigation; any other value, null included, opens the
                // homepage, and the listener stays attached either way.
                if (!"1".equals(source)) {
                    // context is cast to Activity here, so a non-Activity context throws
                    // ClassCastException at tap time rather than at bind time.
                    ModuleRouter.openPersonalHomepage((Activity) context, 1, user.uid);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Repeats bindUserInfo step for step on the same view ids and inputs, so any change to one
     * must be made in the other to keep both row kinds alike.
     */
    public static void bindUserInfoAlt(CommonRecyclerViewHolder holder, User user, Context context, String source, boolean canShowAuth) {
        // Same null handling as bindUserInfo: the row is blanked and its click removed rather than
        // left from a previous user.
        if (user == null) {
            TextView author = (TextView) holder.getView(R.id.interaction_evaluation_user_nick_name);
            author.setText("");
            ImageLoader.load("")
                    .setCircleCrop(true)
                    .into((ImageView) holder.getView(R.id.interaction_evaluation_user_avatar));
            ((ImageView) holder.getView(R.id.interaction_evaluation_vip_icon)).setVisibility(View.GONE);
            holder.getView(R.id.interaction_evaluation_authenticate_icon).setVisibility(View.GONE);
            holder.getView(R.id.interaction_evaluation_car_layout).setVisibility(View.GONE);
            ImageLoader.load("")
                    .setCircleCrop(true)
                    .into((ImageView) holder.getView(R.id.interaction_evaluation_user_avatar));
            // Clearing the listener keeps an empty row from opening the profile of whoever was
            // bound before.
            holder.getView(R.id.interaction_evaluation_car_header_item).setOnClickListener(null);
            return;
        }

        ImageLoader.load(PhotoPathUtil.replaceAvatarPath(user.avatarpath, PhotoPathUtil.AVATAR_SIZE_120))
                .setCircleCrop(true)
                .into((ImageView) holder.getView(R.id.interaction_evaluation_user_avatar));

        TextView author = (TextView) holder.getView(R.id.interaction_evaluation_user_nick_name);
        author.setText(TextSanitizer.sanitize(user.showname));

        Roles roles = user.roles;
        if (roles != null) {
            // Same badge priority: active author, then organization, then account, else hidden.
            if (roles.yicheauthor != null && roles.yicheauthor.state == 1) {
                holder.getView(R.id.interaction_evaluation_vip_icon).setVisibility(View.VISIBLE);
                ((ImageView) holder.getView(R.id.interaction_evaluation_vip_icon)).setImageResource(R.drawable.interaction_base_ico_v_big_yichelogo);
            } else if ((roles.organization != null && roles.organization.state == 1) || (roles.yicheaccount != null && roles.yicheaccount.state == 1)) {
                ((ImageView) holder.getView(R.id.interaction_evaluation_vip_icon)).setVisibility(View.VISIBLE);
                if (roles.organization != null && roles.organization.state == 1) {
                    ((ImageView) holder.getView(R.id.interaction_evaluation_vip_icon)).setImageResource(R.drawable.interaction_base_user_blue_vip_icon);
                } else {
                    ((ImageView) holder.getView(R.id.interaction_evaluation_vip_icon)).setImageResource(R.drawable.interaction_base_user_yellow_vip_icon);
                }
            } else {
                ((ImageView) holder.getView(R.id.interaction_evaluation_vip_icon)).setVisibility(View.GONE);
            }

            // Car logo shows only for an active caridentification with a defaultcar present.
            if (roles.caridentification != null && roles.caridentification.state == 1) {
                IdentifyCar car = roles.caridentification.defaultcar;
                if (car != null) {
                    String url = buildBrandImagePath(car.masterbrandid);
                    holder.getView(R.id.interaction_evaluation_car_layout).setVisibility(View.VISIBLE);
                    ImageLoader.load(url)
                            .into((ImageView) holder.getView(R.id.interaction_evaluation_car_image));
                } else {
                    holder.getView(R.id.interaction_evaluation_car_layout).setVisibility(View.GONE);
                }
            } else {
                holder.getView(R.id.interaction_evaluation_car_layout).setVisibility(View.GONE);
            }

            // With canShowAuth false the auth icon is hidden even for an active author.
            if (canShowAuth) {
                if (roles.yicheauthor == null || roles.yicheauthor.state != 1) {
                    holder.getView(R.id.interaction_evaluation_authenticate_icon).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.interaction_evaluation_authenticate_icon).setVisibility(View.VISIBLE);
                }
            } else {
                holder.getView(R.id.interaction_evaluation_authenticate_icon).setVisibility(View.GONE);
            }
        } else {
            ((ImageView) holder.getView(R.id.interaction_evaluation_vip_icon)).setVisibility(View.GONE);
            holder.getView(R.id.interaction_evaluation_authenticate_icon).setVisibility(View.GONE);
            holder.getView(R.id.interaction_evaluation_car_layout).setVisibility(View.GONE);
        }

        // Captures this call's user, context and source, so a tap opens the user bound last.
        holder.getView(R.id.interaction_evaluation_car_header_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (!"1".equals(source)) {
                    // As above, context must be an Activity or the cast fails when tapped.
                    ModuleRouter.openPersonalHomepage((Activity) context, 1, user.uid);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Replaces every "_9_" in the default logo URL with the brand id wrapped in underscores; e.g.
     * id 42 turns "_9_" into "_42_", while id 0, or a URL without "_9_", returns the default
     * unchanged.
     */
    public static String buildBrandImagePath(int masterbrandid) {
        // The default URL is read from ApiUrls6 on every call, so the current value of that static
        // field is used each time.
        String carImagePath = ApiUrls6.defaultLogoUrl;
        if (masterbrandid != 0) {
            carImagePath = carImagePath.replace("_9_", "_" + masterbrandid + "_");
        }
        return carImagePath;
    }
}
