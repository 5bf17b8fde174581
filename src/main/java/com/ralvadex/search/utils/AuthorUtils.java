package com.ralvadex.search.utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.drarono.root.image.ImageLoader;
import com.drarono.viewmodel.user.model.Role;
import com.drarono.viewmodel.user.model.Roles;
import com.ralvadex.libcommon.commentsystem.util.CommentUtil;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchResultUserBean;

/**
 * What the search rows show about an author: the name, the V badge from the roles, the
 * certified car's brand logo and the identity text.
 */
public class AuthorUtils {

    private AuthorUtils() {
    }

    /**
     * The author's shown name, or "" without a user.
     */
    public static String getAuthorName(SearchResultUserBean user) {
        return user == null || user.showname == null ? "" : user.showname;
    }

    /**
     * The badge of a certified organization, else of a certified account; 0 without either.
     */
    public static int getVipIcon(SearchResultUserBean user) {
        Roles roles = user != null ? user.roles : null;
        if (roles == null) {
            return 0;
        }
        if (isCertified(roles.organization)) {
            return R.drawable.search_ico_v_big;
        }
        if (isCertified(roles.yicheaccount)) {
            return R.drawable.search_ico_v_h;
        }
        return 0;
    }

    /**
     * The badge of getVipIcon as a drawable, null without one.
     */
    public static Drawable getAuthIcon(SearchResultUserBean user) {
        int icon = getVipIcon(user);
        return icon == 0 ? null : DensityUtils2.getDrawable(icon);
    }

    /**
     * Shows the brand logo of the user's certified car, or hides the car layout.
     */
    public static void bindCarLayout(SearchResultUserBean user, View carLayout, ImageView carImage) {
        Role car = user != null && user.roles != null ? user.roles.caridentification : null;
        if (!isCertified(car) || car.defaultcar == null || car.defaultcar.masterbrandid <= 0) {
            if (carLayout != null) {
                carLayout.setVisibility(View.GONE);
            }
            return;
        }
        if (carLayout != null) {
            carLayout.setVisibility(View.VISIBLE);
        }
        if (carImage != null) {
            ImageLoader.load(CommentUtil.getMasterLogo(car.defaultcar.masterbrandid)).into(carImage);
        }
    }

    /**
     * 12345 gives "1.2万"; smaller counts stay as they are.
     */
    public static String formatCount(int count) {
        return ResourceUtils.formatCount(count);
    }

    /**
     * The description of the user's first certified identity: author, organization, account,
     * media, then car owner. "" without one.
     */
    public static String getDescription(SearchResultUserBean user) {
        Role role = getIdentity(user);
        return role == null || TextUtils.isEmpty(role.description) ? "" : role.description;
    }

    /**
     * Shows the identity row when the user has a certified identity; the logo shows only for a
     * certified car owner.
     */
    public static void showIdentify(SearchResultUserBean user, View identifyView, ImageView masterLogo) {
        boolean hasIdentity = !TextUtils.isEmpty(getDescription(user));
        if (identifyView != null) {
            identifyView.setVisibility(hasIdentity ? View.VISIBLE : View.GONE);
        }
        if (masterLogo != null) {
            bindCarLayout(user, masterLogo, masterLogo);
        }
    }

    private static Role getIdentity(SearchResultUserBean user) {
        Roles roles = user != null ? user.roles : null;
        if (roles == null) {
            return null;
        }
        Role[] order = {roles.yicheauthor, roles.organization, roles.yicheaccount, roles.media, roles.caridentification};
        for (Role role : order) {
            if (isCertified(role)) {
                return role;
            }
        }
        return null;
    }

    private static boolean isCertified(Role role) {
        return role != null && role.state == 1;
    }
}
