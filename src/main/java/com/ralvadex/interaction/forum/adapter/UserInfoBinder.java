/*
 * Binds the author row of a forum post or reply: avatar, display name, an optional landlord tag,
 * an optional car-owner tag, a like icon and a subtitle line. bindUserInfo works out the avatar
 * URL, name and verified car from the user. layoutNameAndCar then splits the row width between the
 * name and the two tags, measuring each text with its TextView's own paint. Tapping the avatar or
 * the name opens the user's homepage.
 */
package com.ralvadex.interaction.forum.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interactionbase.model.InteractionBaseUser;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.interactionbase.utils.UserViewBinder;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;
import com.ralvadex.libinteraction_community.model.DefaultCar;
import com.ralvadex.libinteraction_community.model.Role;

public class UserInfoBinder {
    /**
     * Floors 1 to 4 get their own names; any other value, including 0 or a negative, becomes the
     * number plus the floor suffix, so 5 gives 5楼.
     */
    static String floorName(int floor) {
        if (floor == 1) return "沙发";
        else if (floor == 2) return "板凳";
        else if (floor == 3) return "地板";
        else if (floor == 4) return "地下室";
        else return floor + "楼";
    }

    public static void bindUserInfo(final Context context, final InteractionBaseUser user, ImageView ivAvatar,
                                    TextView tvUserName, TextView tvCar, String replyFloorInfo, TextView
                                                tvLandlord,
                                    boolean isLandlord, boolean isBanUser) {
        // Without a user the avatar loads an empty URL, the name view shows replyFloorInfo and the
        // car tag is hidden; the landlord tag and the click handlers stay as they were.
        if (user == null) {
            ImageLoader.load("").setCircleCrop(true).into(ivAvatar);
            tvUserName.setText(replyFloorInfo);
            tvCar.setVisibility(View.GONE);
            return;
        }

        String avatar = user.avatarpath;
        // A banned user gets an empty avatar URL and a fixed name instead of their own.
        String url = isBanUser ? "" : UserViewBinder.toHttpsUrl(avatar);
        ImageLoader.load(url).setCircleCrop(true).into(ivAvatar);
        Role roles = user.roles;
        String userName = user.showname;
        if (isBanUser) userName = "被封禁用户";
        String carName = "";
        DefaultCar car;
        // The car name is used only when the car identification has state 1 and a default car is
        // set; otherwise it stays empty and the car tag is hidden.
        if (roles != null
                && roles.caridentification != null
                && roles.caridentification.state == 1
                && (car = roles.caridentification.defaultcar) != null) {
            carName = car.serialname;
        }
        layoutNameAndCar(userName, carName, isLandlord, tvUserName, tvCar, tvLandlord);
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                ModuleRouter.openPersonalHomepage(context, 1, user.uid);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tvUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                ModuleRouter.openPersonalHomepage(context, 1, user.uid);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private static void layoutNameAndCar(String name, String firstCarName, boolean isLandLord, TextView tvNickName,
                                         TextView tvFirstCarName, TextView tvLandlord) {
        // Width budget for the row is the screen width minus the x200 dimension. The nickname's
        // reserved width comes off first, then each shown tag's width plus a 4dp margin.
        int totalWidth = DensityUtils2.getScreenWidth() - DensityUtils2.getDimensionPixelSize(R.dimen.x200);
        int needWidth = 0;
        String newName = TextSanitizer.sanitize(name);
        // The nickname keeps at least the width of this placeholder text
        String oldName = "我是占位符";
        // The reserved nickname width is that of the sanitised name or of the placeholder,
        // whichever has fewer characters.
        if (oldName.length() >= newName.length()) {
            needWidth = (int) tvNickName.getPaint().measureText(newName);
        } else {
            needWidth = (int) tvNickName.getPaint().measureText(oldName);
        }
        totalWidth -= needWidth;
        if (isLandLord) {

            tvLandlord.setVisibility(View.VISIBLE);
            int widthLandLord = (int) tvLandlord.getPaint().measureText("楼主");
            int padding = tvLandlord.getPaddingLeft() + tvLandlord.getPaddingRight();
            widthLandLord = widthLandLord + padding;
            int margin = DensityUtils2.dp2px(4);
            int usedWidthLandLord = widthLandLord + margin;
            // Each tag's cap is its measured width when it fits, the leftover width when only part
            // fits, and 0 when nothing is left. The full width plus margin is subtracted in every
            // case, so the budget can go negative.
            if (totalWidth > widthLandLord) {
                tvLandlord.setMaxWidth(widthLandLord);
            } else if (totalWidth > 0) {
                tvLandlord.setMaxWidth(totalWidth);
            } else tvLandlord.setMaxWidth(0);
            totalWidth -= usedWidthLandLord;
        } else {
            tvLandlord.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(firstCarName)) {
            int len = (int) tvFirstCarName.getPaint().measureText(firstCarName + " 车主");
            int padding = tvFirstCarName.getPaddingLeft() + tvFirstCarName.getPaddingRight();
            len = len + padding;
            int margin = DensityUtils2.dp2px(4);
            int usedWidth = len + margin;
            if (totalWidth > len) {
                tvFirstCarName.setMaxWidth(len);
            } else if (totalWidth > 0) {
                tvFirstCarName.setMaxWidth(totalWidth);
            } else tvFirstCarName.setMaxWidth(0);
            totalWidth -= usedWidth;
            tvFirstCarName.setText(firstCarName + " 车主");
            tvFirstCarName.setVisibility(View.VISIBLE);
        } else {
            tvFirstCarName.setVisibility(View.GONE);
        }
        // The nickname gets its reserved width plus whatever is left, or just the reserved width
        // if the budget went negative. Example, with 4dp taken as 12px: 1080 minus 200 gives 880;
        // a 150 name leaves 730; a 60 landlord tag plus 12 leaves 658; a 300 car tag plus 12
        // leaves 346; the name's max width is 346 + 150 = 496.
        if (totalWidth > 0) {
            tvNickName.setMaxWidth(totalWidth + needWidth);
        } else {
            tvNickName.setMaxWidth(needWidth);
        }
        // The raw name is shown, though its width was measured from the sanitised form.
        tvNickName.setText(name);

    }

    public static void setLikeIcon(ImageView ivLike, boolean isLiked) {
        if (isLiked) ivLike.setImageResource(R.drawable.interaction_forum_like_solid);
        else ivLike.setImageResource(R.drawable.interaction_forum_like);
    }

    public static String buildUserSubtitle(String postTime, int levelPoint, String provinceName) {
        StringBuilder sb = new StringBuilder();
        final String level;
        provinceName = TextSanitizer.sanitize(provinceName);
        // A province of 全国 is dropped, so the subtitle only names a specific province.
        if ("全国".equalsIgnoreCase(provinceName)) provinceName = "";
        // With level 5, province P and time T the result is LV5  P  T, parts joined by two spaces;
        // a level of 0 or below becomes a single space instead of an LV label.
        if (levelPoint > 0) {
            level = "LV" + String.valueOf(levelPoint);
        } else {
            level = " ";
        }
        if (!StringUtils.isEmpty(level)) {
            sb.append(level);
            if (!StringUtils.isEmpty(provinceName)) {
                sb.append("  " + provinceName);
            }
            if (!StringUtils.isEmpty(postTime)) {
                sb.append("  " + postTime);
            }
        } else if (!StringUtils.isEmpty(provinceName)) {
            sb.append(provinceName);
            if (!StringUtils.isEmpty(postTime)) {
                sb.append("  " + postTime);
            }
        } else if (!StringUtils.isEmpty(postTime)) {
            sb.append(postTime);
        }
        return sb.toString();
    }
}
