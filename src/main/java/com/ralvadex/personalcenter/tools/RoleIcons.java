/*
 * Chooses badge, gender and verification icons for users and roles, and normalizes avatar URLs
 * before loading them into an ImageView with a circular crop. The big and small badge drawables
 * are created once in the static initializer, and the same instances are handed to every caller.
 * The role-based lookups share one priority: an author role wins, then an organization, then an
 * account, and a role counts only when its state is 1. The int-based badge lookups map 1, 2 and 3
 * to the yellow, blue and drarono styles and return null for anything else.
 */
package com.ralvadex.personalcenter.tools;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.R;
import com.drarono.root.image.ImageLoader;
import com.drarono.viewmodel.user.model.Roles;
import com.drarono.viewmodel.user.model.User;

public class RoleIcons {
    private static Drawable manIcon;
    private static Drawable womanIcon;
    private static Drawable yellowBigV;
    private static Drawable blueBigV;
    private static Drawable draronoBigV;

    private static Drawable yellowSmallV;
    private static Drawable blueSmallV;
    private static Drawable draronoSmallV;

    static {
        manIcon = DensityUtils2.getDrawable(R.drawable.personcenter_ic_man);
        womanIcon = DensityUtils2.getDrawable(R.drawable.personcenter_ic_woman);
        yellowBigV = DensityUtils2.getDrawable(R.drawable.personcenter_ico_v_big_yellow);
        blueBigV = DensityUtils2.getDrawable(R.drawable.personcenter_ico_v_big_blue);
        draronoBigV = DensityUtils2.getDrawable(R.drawable.personcenter_ico_v_big_drarono);

        yellowSmallV = DensityUtils2.getDrawable(R.drawable.personcenter_ico_v_small_yellow);
        blueSmallV = DensityUtils2.getDrawable(R.drawable.personcenter_ico_v_small_blue);
        draronoSmallV = DensityUtils2.getDrawable(R.drawable.personcenter_ico_v_small_drarono);
    }

    /**
     * Unlike getBadgeForRoles, this loads a fresh drawable from a separate set of resources on
     * each call; resId stays -1 when no role matched, which gives null.
     */
    public static Drawable getUserBadge(User user) {
        Drawable badge = null;
        if (user == null || user.roles == null) {
            return null;
        }
        Roles roles = user.roles;
        int resId = -1;
        if (roles.yicheauthor != null && roles.yicheauthor.state == 1) {
            resId = R.drawable.personcenter_ic_big_v_author;
        } else if (roles.organization != null && roles.organization.state == 1) {
            resId = R.drawable.personcenter_ic_v_blue;
        } else if (roles.yicheaccount != null && roles.yicheaccount.state == 1) {
            resId = R.drawable.personcenter_ic_v_yellow;
        }

        if (resId != -1) {
            badge = DensityUtils2.getDrawable(resId);
        }
        return badge;
    }

    @Nullable
    public static Drawable getBadgeForRoles(Roles roles) {
        if (roles.yicheauthor != null && roles.yicheauthor.state == 1) {
            return draronoBigV;
        } else if (roles.organization != null && roles.organization.state == 1) {
            return blueBigV;
        } else if (roles.yicheaccount != null && roles.yicheaccount.state == 1) {
            return yellowBigV;
        } else {
            return null;
        }
    }

    /**
     * True only when the car-identification role is present with state 1.
     */
    public static boolean isCarIdentified(User user) {
        if (user == null || user.roles == null) {
            return false;
        }
        Roles roles = user.roles;
        return roles.caridentification != null && roles.caridentification.state == 1;
    }

    public static Drawable getBigBadge(int state) {
        Drawable resId = null;
        if (state == 1) {
            // yellow
            resId = yellowBigV;
        } else if (state == 2) {
            // blue
            resId = blueBigV;
        } else if (state == 3) {
            // drarono
            resId = draronoBigV;
        }
        return resId;
    }

    /**
     * Same as getBigBadge but never yields the drarono badge, so state 3 gives null.
     */
    public static Drawable getBigBadgeBasic(int state) {
        Drawable resId = null;
        if (state == 1) {
            // yellow
            resId = yellowBigV;
        } else if (state == 2) {
            // blue
            resId = blueBigV;
        }
        return resId;
    }

    /**
     * 0 maps to the woman icon and 1 to the man icon; any other value gives null.
     */
    public static Drawable getGenderIcon(int sex) {
        Drawable icon = null;
        if (sex == 0) {
            icon = womanIcon;

        } else if (sex == 1) {
            icon = manIcon;
        }
        return icon;
    }

    public static Drawable getRoleIcon(Roles roles) {
        Drawable icon = null;

        if (roles == null) {
            return null;
        }
        if (roles.yicheauthor != null && roles.yicheauthor.state == 1) {
            icon = draronoSmallV;
        } else if (roles.organization != null && roles.organization.state == 1) {
            icon = blueSmallV;
        } else if (roles.yicheaccount != null && roles.yicheaccount.state == 1) {
            icon = yellowSmallV;
        }

        return icon;
    }

    /**
     * Returns the default car's carid, or -1 when the user, roles, car identification or default
     * car is missing; unlike isCarIdentified, the role's state is not checked.
     */
    public static int getCarId(User user) {
        if (user == null || user.roles == null) {
            return -1;
        }
        Roles roles = user.roles;

        if (roles.caridentification != null) {
            if (roles.caridentification.defaultcar != null) {
                return roles.caridentification.defaultcar.carid;
            }
        }
        return -1;
    }

    /**
     * 兼容网络正文中有{0},//这两种情况
     */
    public static String normalizeImageUrl(String pic) {
        // Null or empty input comes back unchanged. A value starting with // gets https: prefixed,
        // and every {0} becomes 120, so a protocol-relative path holding {0} comes out as https
        // with 120 in place of the slot.
        String picture = pic;
        if (!TextUtils.isEmpty(picture)) {
            if (picture.startsWith("//")) {
                picture = "https:" + picture;
            }
            if (picture.contains("{0}")) {
                picture = picture.replace("{0}", String.valueOf(120));
            }
        }
        return picture;
    }

    public static Drawable getSmallBadge(int state) {
        Drawable resId = null;
        if (state == 1) {
            // yellow
            resId = yellowSmallV;
        } else if (state == 2) {
            // blue
            resId = blueSmallV;
        } else if (state == 3) {
            // drarono
            resId = draronoSmallV;
        }
        return resId;
    }

    @SuppressLint("CheckResult")
    public static void loadImage(String url, ImageView imgAvatar) {
        // The URL passes through normalizeImageUrl first, so protocol-relative and {0}-templated
        // avatars load as https at size 120, cropped to a circle.
        ImageLoader.load(RoleIcons.normalizeImageUrl(url))
                .setCircleCrop(true)
                .into(imgAvatar);
    }
}
