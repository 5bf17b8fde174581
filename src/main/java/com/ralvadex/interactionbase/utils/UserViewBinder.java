/*
 * Fills a user header row from a User model: the avatar, the name, a badge and, in three of the
 * four binders, a car view. Each binder follows the same path. A null user loads an empty avatar
 * URL, hides the badge and any car view, and shows anonymousName. Otherwise the name falls back to
 * anonymousName when showname is empty, the avatar URL goes through toHttpsUrl, and the car view
 * and badge are chosen from user.roles. The binders differ only in how the car is shown: as a
 * brand logo from buildBrandLogoUrl, or as serialname text in a layout or a bare TextView.
 */
package com.ralvadex.interactionbase.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.interactionbase.R;
import com.ralvadex.libcommon.tools.StringUtils;
import com.drarono.root.image.ImageLoader;
import com.ralvadex.libinteraction_community.model.User;

public class UserViewBinder {

    /**
     * Shows the car layout with a master-brand logo only for a verified car identification,
     * meaning that caridentification and its defaultcar are non-null and state equals 1; any other
     * case hides the layout.
     */
    public static void bindUserWithCarIcon(ImageView headView, ImageView headFlagView, User user,
                                           LinearLayout carLayout, ImageView carIcon, TextView nameView,
                                           String anonymousName) {
        if (user == null) {
            // Visibility and text are set explicitly on this path too, so no view keeps what an
            // earlier call set.
            ImageLoader.load("").centerCrop(true).into(headView);
            headFlagView.setVisibility(View.GONE);
            carLayout.setVisibility(View.GONE);
            nameView.setText(anonymousName);
            return;
        }
        // Example: a showname that is "" or null, with anonymousName "Guest", shows "Guest".
        String showname = TextUtils.isEmpty(user.showname) ? anonymousName : user.showname;
        nameView.setText(showname);
        // The avatar URL is normalized by toHttpsUrl before loading; a null avatarpath passes
        // through as null.
        ImageLoader.load(toHttpsUrl(user.avatarpath)).centerCrop(true).into(headView);

        // With no roles at all, both the car view and the badge are hidden.
        if (user.roles != null) {
            if (user.roles.caridentification != null && user.roles.caridentification.defaultcar != null
                    && (user.roles.caridentification.state == 1)) {
                carLayout.setVisibility(View.VISIBLE);
                if (user.roles.caridentification.defaultcar != null) {
                    // Concatenating with "" turns masterbrandid into a String whatever its
                    // declared type, and buildBrandLogoUrl then puts it into the logo path.
                    ImageLoader.load(buildBrandLogoUrl(user.roles.caridentification.defaultcar.masterbrandid + ""))
                            .into(carIcon);
                }
            } else {
                carLayout.setVisibility(View.GONE);
            }

            // Badge priority is fixed: a yicheauthor with state 1 wins over organization, which
            // wins over yicheaccount, and when none has state 1 the badge is hidden. A user with
            // both organization and yicheaccount at state 1 gets the organization icon.
            if (user.roles.yicheauthor != null && user.roles.yicheauthor.state == 1) {
                headFlagView.setVisibility(View.VISIBLE);
                headFlagView.setImageResource(R.drawable.interaction_base_ico_v_big_yichelogo);
            } else if (user.roles.organization != null && user.roles.organization.state == 1) {
                headFlagView.setVisibility(View.VISIBLE);
                headFlagView.setImageResource(R.drawable.interaction_base_user_blue_vip_icon);
            } else if (user.roles.yicheaccount != null && user.roles.yicheaccount.state == 1) {
                headFlagView.setVisibility(View.VISIBLE);
                headFlagView.setImageResource(R.drawable.interaction_base_user_yellow_vip_icon);
            } else {
                headFlagView.setVisibility(View.GONE);
            }
        } else {
            carLayout.setVisibility(View.GONE);
            headFlagView.setVisibility(View.GONE);
        }
    }

    /**
     * Works like bindUserWithCarIcon, but instead of a logo it shows the default car's serialname,
     * with a fixed suffix, in carText inside carLayout.
     */
    public static void bindUserWithCarText(ImageView headView, ImageView headFlagView, User user,
                                           LinearLayout carLayout, TextView nameView,
                                           String anonymousName, TextView carText) {
        if (user == null) {
            ImageLoader.load("").centerCrop(true).into(headView);
            headFlagView.setVisibility(View.GONE);
            carLayout.setVisibility(View.GONE);
            nameView.setText(anonymousName);
            return;
        }
        String showname = TextUtils.isEmpty(user.showname) ? anonymousName : user.showname;
        nameView.setText(showname);
        ImageLoader.load(toHttpsUrl(user.avatarpath)).centerCrop(true).into(headView);

        if (user.roles != null) {
            if (user.roles.caridentification != null && user.roles.caridentification.defaultcar != null
                    && (user.roles.caridentification.state == 1)) {
                // A verified car without a serialname hides the layout rather than showing the
                // suffix alone.
                if (StringUtils.isEmpty(user.roles.caridentification.defaultcar.serialname)) {
                    carLayout.setVisibility(View.GONE);
                } else {
                    carLayout.setVisibility(View.VISIBLE);
                    if (user.roles.caridentification.defaultcar != null) {
                        carText.setText(user.roles.caridentification.defaultcar.serialname + "车主");
                    }
                }
            } else {
                carLayout.setVisibility(View.GONE);
            }

            if (user.roles.yicheauthor != null && user.roles.yicheauthor.state == 1) {
                headFlagView.setVisibility(View.VISIBLE);
                headFlagView.setImageResource(R.drawable.interaction_base_ico_v_big_yichelogo);
            } else if (user.roles.organization != null && user.roles.organization.state == 1) {
                headFlagView.setVisibility(View.VISIBLE);
                headFlagView.setImageResource(R.drawable.interaction_base_user_blue_vip_icon);
            } else if (user.roles.yicheaccount != null && user.roles.yicheaccount.state == 1) {
                headFlagView.setVisibility(View.VISIBLE);
                headFlagView.setImageResource(R.drawable.interaction_base_user_yellow_vip_icon);
            } else {
                headFlagView.setVisibility(View.GONE);
            }
        } else {
            carLayout.setVisibility(View.GONE);
            headFlagView.setVisibility(View.GONE);
        }
    }

    /**
     * Has no car views. A null user hides headFlagView, as the other binders do.
     */
    public static void bindUserBasic(ImageView headView, ImageView headFlagView, User user,
                                     TextView nameView, @NonNull String anonymousName) {
        if (user == null) {
            ImageLoader.load("").centerCrop(true).into(headView);
            headFlagView.setVisibility(View.GONE);
            nameView.setText(anonymousName);
            return;
        }
        String showname = TextUtils.isEmpty(user.showname) ? anonymousName : user.showname;
        nameView.setText(showname);
        ImageLoader.load(toHttpsUrl(user.avatarpath)).centerCrop(true).into(headView);

        if (user.roles != null) {
             // Uses the same badge order as the car binders; this binder never touches a car view.
             if (user.roles.yicheauthor != null && user.roles.yicheauthor.state == 1) {
                headFlagView.setVisibility(View.VISIBLE);
                headFlagView.setImageResource(R.drawable.interaction_base_ico_v_big_yichelogo);
            } else if (user.roles.organization != null && user.roles.organization.state == 1) {
                headFlagView.setVisibility(View.VISIBLE);
                headFlagView.setImageResource(R.drawable.interaction_base_user_blue_vip_icon);
            } else if (user.roles.yicheaccount != null && user.roles.yicheaccount.state == 1) {
                headFlagView.setVisibility(View.VISIBLE);
                headFlagView.setImageResource(R.drawable.interaction_base_user_yellow_vip_icon);
            } else {
                headFlagView.setVisibility(View.GONE);
            }
        } else {
            headFlagView.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles carText itself instead of a parent layout, so callers pass a TextView that can be
     * hidden on its own.
     */
    public static void bindUserWithVisibleCarText(ImageView headView, ImageView headFlagView, User user,
                                           TextView carText, TextView nameView, String anonymousName) {
        if (user == null) {
            ImageLoader.load("").centerCrop(true).into(headView);
            headFlagView.setVisibility(View.GONE);
            carText.setVisibility(View.GONE);
            nameView.setText(anonymousName);
            return;
        }
        String showname = TextUtils.isEmpty(user.showname) ? anonymousName : user.showname;
        nameView.setText(showname);
        ImageLoader.load(toHttpsUrl(user.avatarpath)).centerCrop(true).into(headView);

        if (user.roles != null) {
            if (user.roles.caridentification != null && user.roles.caridentification.defaultcar != null
                    && (user.roles.caridentification.state == 1)) {
                // As in bindUserWithCarText, a null or empty serialname hides the car text.
                if (StringUtils.isEmpty(user.roles.caridentification.defaultcar.serialname)) {
                    carText.setVisibility(View.GONE);
                } else {
                    carText.setVisibility(View.VISIBLE);
                    carText.setText(user.roles.caridentification.defaultcar.serialname + "车主");
                }
            } else {
                carText.setVisibility(View.GONE);
            }

            if (user.roles.yicheauthor != null && user.roles.yicheauthor.state == 1) {
                headFlagView.setVisibility(View.VISIBLE);
                headFlagView.setImageResource(R.drawable.interaction_base_ico_v_big_yichelogo);
            } else if (user.roles.organization != null && user.roles.organization.state == 1) {
                headFlagView.setVisibility(View.VISIBLE);
                headFlagView.setImageResource(R.drawable.interaction_base_user_blue_vip_icon);
            } else if (user.roles.yicheaccount != null && user.roles.yicheaccount.state == 1) {
                headFlagView.setVisibility(View.VISIBLE);
                headFlagView.setImageResource(R.drawable.interaction_base_user_yellow_vip_icon);
            } else {
                headFlagView.setVisibility(View.GONE);
            }
        } else {
            carText.setVisibility(View.GONE);
            headFlagView.setVisibility(View.GONE);
        }
    }

    public static String toHttpsUrl(String newAvatarUrl) {
        if (!TextUtils.isEmpty(newAvatarUrl)) {
            if (newAvatarUrl.startsWith("//")) {
                newAvatarUrl = "https:" + newAvatarUrl;
            }
            if (newAvatarUrl.contains("{0}")) {
                newAvatarUrl = newAvatarUrl.replace("{0}", "120");
            }
        }
        return newAvatarUrl;
    }

    /**
     * With an empty or null id the default logo URL is returned unchanged. Otherwise its "_9_"
     * segment is swapped for the id, so id "3" yields a path ending in "m_3_100.png".
     */
    public static String buildBrandLogoUrl(String masterBrandId) {
        String brandLogoUrl = "https://img.example/car/default/images/logo/masterbrand/png/100/m_9_100.png";
        if (!StringUtils.isEmpty(masterBrandId)) {
            brandLogoUrl = brandLogoUrl.replace("_9_", "_" + masterBrandId + "_");
        }
        return brandLogoUrl;
    }
}
