package com.ralvadex.interactionbase.widgt;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.interactionbase.model.InteractionBaseUser;
import com.drarono.root.image.ImageLoader;
import com.ralvadex.interactionbase.R;
import com.ralvadex.libcommon.tools.DensityUtils2;

/**
 * The author line of a post in a list: avatar with role badge, name, and a second line with the
 * time (and level and city when asked), plus the follow state at the end.
 */
public class HeaderView extends LinearLayout {

    private final ImageView avatarView;
    private final ImageView badgeView;
    private final TextView nameView;
    private final TextView infoView;
    private final TextView concernView;
    private boolean showAttention;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int avatarSize = DensityUtils2.dp2px(32.0F);
        avatarView = new ImageView(context);
        addView(avatarView, new LayoutParams(avatarSize, avatarSize));
        badgeView = new ImageView(context);
        badgeView.setVisibility(GONE);
        addView(badgeView, new LayoutParams(DensityUtils2.dp2px(12.0F), DensityUtils2.dp2px(12.0F)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(DensityUtils2.dp2px(8.0F), 0, 0, 0);
        nameView = new TextView(context);
        infoView = new TextView(context);
        texts.addView(nameView);
        texts.addView(infoView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F));
        concernView = new TextView(context);
        concernView.setVisibility(GONE);
        addView(concernView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Each flag is 1 to show its part: the user's level, the role badge, the city, the follow
     * state and the time.
     */
    public void setUserInfo(InteractionBaseUser user, String time, int showLevel, int showBadge, int showCity,
                            int showAttention, int showTime) {
        nameView.setText(user == null || user.showname == null ? "" : user.showname);
        ImageLoader.load(user == null ? "" : user.avatarpath).setCircleCrop(true).into(avatarView);
        int badge = showBadge == 1 ? roleBadge(user) : 0;
        badgeView.setVisibility(badge != 0 ? VISIBLE : GONE);
        if (badge != 0) {
            badgeView.setImageResource(badge);
        }
        StringBuilder info = new StringBuilder();
        if (showTime == 1 && !TextUtils.isEmpty(time)) {
            info.append(time);
        }
        if (user != null && showLevel == 1 && user.getLevel() > 0) {
            appendPart(info, "Lv" + user.getLevel());
        }
        if (user != null && showCity == 1 && !TextUtils.isEmpty(user.cityname)) {
            appendPart(info, user.cityname);
        }
        infoView.setText(info);
        infoView.setVisibility(info.length() > 0 ? VISIBLE : GONE);
        this.showAttention = showAttention == 1;
        setConcernState(user);
    }

    /**
     * The badge of a verified author, organisation or official account, else 0.
     */
    private static int roleBadge(InteractionBaseUser user) {
        if (user == null || user.roles == null) {
            return 0;
        }
        if (user.roles.yicheauthor != null && user.roles.yicheauthor.state == 1) {
            return R.drawable.interaction_base_ico_v_big_yichelogo;
        } else if (user.roles.organization != null && user.roles.organization.state == 1) {
            return R.drawable.interaction_base_user_blue_vip_icon;
        } else if (user.roles.yicheaccount != null && user.roles.yicheaccount.state == 1) {
            return R.drawable.interaction_base_user_yellow_vip_icon;
        }
        return 0;
    }

    private static void appendPart(StringBuilder info, String part) {
        if (info.length() > 0) {
            info.append("  ");
        }
        info.append(part);
    }

    /**
     * Shows whether the user is followed (followType above 0); hidden unless the follow state
     * was asked for.
     */
    public void setConcernState(InteractionBaseUser user) {
        if (!showAttention || user == null) {
            concernView.setVisibility(View.GONE);
            return;
        }
        concernView.setVisibility(View.VISIBLE);
        concernView.setText(user.followType > 0 ? "已关注" : "关注");
    }
}
