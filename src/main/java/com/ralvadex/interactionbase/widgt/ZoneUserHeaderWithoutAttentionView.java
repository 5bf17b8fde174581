/*
 * Header row for a content item that shows the author's avatar, name, an optional car-owner badge,
 * a verification icon, and a line with the relative publish time and a role tag. bind stores the
 * width to keep free; adjustWidths then caps the text views' maximum widths from the screen width,
 * and bindUserInfo fills the views from the model's user and trend data. Both steps test the same
 * badge condition, so room for the badge is set aside only when the badge is shown.
 */
package com.ralvadex.interactionbase.widgt;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.interactionbase.R;
import com.ralvadex.interactionbase.model.ZoneContentModel;
import com.ralvadex.interactionbase.model.ZoneTrendModel;
import com.ralvadex.interactionbase.model.ZoneUserModel;
import com.ralvadex.interactionbase.utils.CommonUtils;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.drarono.root.image.ImageLoader;
import com.drarono.viewmodel.user.model.User;

public class ZoneUserHeaderWithoutAttentionView extends FrameLayout{
    private TextView nameTextView;
    private TextView ownerNameTextView;
    private ImageView headerView;
    private ImageView headerIconView;
    private LinearLayout ownerLayout;
    private TextView createTimeView;
    private UserClickListener listener;
    /**
     * Width in pixels kept free for other content, subtracted from the screen width in every
     * sizing step.
     */
    private int reservedWidth = 0;

    public ZoneUserHeaderWithoutAttentionView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ZoneUserHeaderWithoutAttentionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZoneUserHeaderWithoutAttentionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.interaction_base_zone_header_without_attention_view, this);
        nameTextView = findViewById(R.id.interaction_base_name_tv);
        ownerNameTextView = findViewById(R.id.interaction_base_owner_name);
        headerView = findViewById(R.id.interaction_base_header_iv);
        headerIconView = findViewById(R.id.interaction_base_header_icon_iv);
        ownerLayout = findViewById(R.id.interaction_base_owner_ll);
        createTimeView = findViewById(R.id.interaction_base_create_time);
    }

    public void bind(ZoneContentModel model, int reservedWidth) {
        // Stored before the null check; a null model leaves the previously bound content on
        // screen.
        this.reservedWidth = reservedWidth;
        if (model == null) {
            return;
        }
        bindContent(model);
    }

    private void bindContent(ZoneContentModel model) {
        ZoneUserModel user = model.user;
        ZoneTrendModel trendModel = model.trendVo;
        adjustWidths(user);
        // The empty owner string is the name shown when the user has no showname.
        bindUserInfo(user, "", trendModel);
    }

    /**
     * @param user        用户信息
     */
    private void adjustWidths(User user) {
        // Any exception inside is swallowed, leaving whatever widths were set up to that point.
        try {
            if (user != null && nameTextView != null && ownerNameTextView != null) {
                int rightWidth = DensityUtils2.getScreenWidth() - reservedWidth;
                String userName = TextSanitizer.sanitize(user.showname);
                int nameTextWidth;
                // A name no longer than the five-character placeholder is measured as is; a longer
                // one counts as the placeholder's width.
                if ("我是占位符".length() >= userName.length()) {
                    nameTextWidth = (int) nameTextView.getPaint().measureText(userName);
                } else {
                    nameTextWidth = (int) nameTextView.getPaint().measureText("我是占位符");//用户名较长时取占位符的长度，
                    // 用户名较短时取用户名长度计算，从而达到名字变短时，位置刷新后左移。
                }
                rightWidth -= nameTextWidth;
                // Same badge condition as bindUserInfo, so width is reserved only when the badge
                // is visible.
                if (user.roles != null && user.roles.caridentification != null && user.roles.caridentification.defaultcar != null && user.roles.caridentification.state == 1 && !StringUtils.isEmpty(user.roles.caridentification.defaultcar.serialname)) {
                    String serialname = user.roles.caridentification.defaultcar.serialname;
                    int ownerNameTextWidth = (int) ownerNameTextView.getPaint().measureText(serialname + " 车主");
                    int ownerNameWidth = ownerNameTextWidth + ownerNameTextView.getPaddingLeft() + ownerNameTextView.getPaddingRight();
                    int margin = DensityUtils2.dp2px(4.0F);
                    // The badge is capped at its measured width or at the room left, and never
                    // below 0.
                    if (rightWidth > ownerNameWidth) {
                        ownerNameTextView.setMaxWidth(ownerNameWidth);
                    } else {
                        if (rightWidth > 0) {
                            ownerNameTextView.setMaxWidth(rightWidth);
                        } else {
                            ownerNameTextView.setMaxWidth(0);
                        }
                    }
                    // Example: screen 1080 and reserved 200 leave 880; a name of 150 leaves 730; a
                    // 300-pixel badge plus a 12-pixel margin leaves 418, so the name may grow to
                    // 568.
                    rightWidth = rightWidth - (ownerNameWidth + margin);
                }
                if (nameTextView != null) {
                    if (rightWidth > 0) {
                        // The name always keeps at least its measured width, even when no room is
                        // left.
                        nameTextView.setMaxWidth(rightWidth + nameTextWidth);
                    } else {
                        nameTextView.setMaxWidth(nameTextWidth);
                    }
                }
            }
            int createTimeWidth = DensityUtils2.getScreenWidth() - reservedWidth - DensityUtils2.dp2px(40.0F);//宽度 = 屏宽 - 预留宽度 - 40dp
            if (createTimeView != null) {
                createTimeView.setMaxWidth(createTimeWidth);
            }
        } catch (Exception e) {

        }
    }

    private void bindUserInfo(User user, String owner, ZoneTrendModel trendModel) {
        // The user and all views must be present; otherwise the fallback branch clears the avatar,
        // hides both markers and shows the owner string, leaving the time line as it was.
        if (user != null && headerView != null && headerIconView != null && ownerLayout != null && nameTextView != null && ownerNameTextView != null) {
            String tag = "";
            nameTextView.setText(!TextUtils.isEmpty(user.showname) ? user.showname : owner);
            String headerUrl = fixAvatarUrl(user.avatarpath);
            ImageLoader.load(headerUrl).setCircleCrop(true).into(headerView);
            if (user.roles != null) {
                if (user.roles.caridentification != null && user.roles.caridentification.defaultcar != null && user.roles.caridentification.state == 1 && !StringUtils.isEmpty(user.roles.caridentification.defaultcar.serialname)) {
                    ownerLayout.setVisibility(View.VISIBLE);
                    if (user.roles.caridentification.defaultcar != null) {
                        String serialname = user.roles.caridentification.defaultcar.serialname;
                        ownerNameTextView.setText(serialname + "车主");
                    }
                } else {
                    ownerLayout.setVisibility(View.GONE);
                }
                // The first of the author, organization and account roles with state 1 picks the
                // icon and supplies the tag; later roles are not checked.
                if (user.roles.yicheauthor != null && user.roles.yicheauthor.state == 1) {
                    headerIconView.setVisibility(VISIBLE);
                    tag = user.roles.yicheauthor.description;
                    headerIconView.setImageResource(R.drawable.interaction_base_ico_v_big_yichelogo);
                } else if (user.roles.organization != null && user.roles.organization.state == 1){
                    headerIconView.setVisibility(View.VISIBLE);
                    tag = user.roles.organization.description;
                    headerIconView.setImageResource(R.drawable.interaction_base_user_blue_vip_icon);
                }else if (user.roles.yicheaccount != null && user.roles.yicheaccount.state == 1) {
                    headerIconView.setVisibility(View.VISIBLE);
                    tag = user.roles.yicheaccount.description;
                    headerIconView.setImageResource(R.drawable.interaction_base_user_yellow_vip_icon);
                } else {
                    headerIconView.setVisibility(GONE);
                }
            } else {
                ownerLayout.setVisibility(GONE);
                headerIconView.setVisibility(GONE);
            }
            if (createTimeView != null) {
                if (trendModel != null) {
                    // The tag follows a space; with no matching role it is empty, leaving a
                    // trailing space.
                    createTimeView.setText(CommonUtils.formatRelativeTime(trendModel.publishTime) + " " + tag);
                } else {
                    createTimeView.setText("");
                }
            }
        } else {
            if (headerView != null) {
                // Loading an empty URL replaces any avatar left from an earlier bind.
                ImageLoader.load("").setCircleCrop(true).into(headerView);
            }
            if (ownerLayout != null) {
                ownerLayout.setVisibility(GONE);
            }
            if (headerIconView != null) {
                headerIconView.setVisibility(GONE);
            }
            if (nameTextView != null) {
                nameTextView.setText(owner);
            }
        }
    }

    /**
     * A path starting with // gets https: prefixed, and each {0} becomes 120; null or empty input
     * is returned as it is.
     */
    public String fixAvatarUrl(String avatarpath) {
        String url = avatarpath;
        if (!TextUtils.isEmpty(avatarpath)) {
            if (avatarpath.startsWith("//")) {
                url = "https:" + avatarpath;
            }
            if (url.contains("{0}")) {
                url = url.replace("{0}", "120");
            }
        }
        return url;
    }

    /**
     * Replaces any previously set listener.
     */
    public void setListenInterface(UserClickListener userClickListener) {
        listener = userClickListener;
    }

    public interface UserClickListener {

        void onUserClick(User user);
    }

}
