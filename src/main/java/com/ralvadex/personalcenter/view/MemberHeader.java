/*
 * A profile header showing the signed-in user's avatar, name, car-owner label, level and
 * verification badge. setData fills it from a UserInfoCard and calls setBigV, which stores the
 * UserInfo that the badge and level clicks later read. The badge depends on two inputs, the user's
 * verification flags and the mo-card flag from setIsMoCardVip, and updateBigVip recomputes it
 * whenever either changes. Tapping the level opens its web page; tapping elsewhere on the header
 * opens the user's own personal center when logged in.
 */
package com.ralvadex.personalcenter.view;

import presenter.TextValue;
import presenter.ClickTracker;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.database.model.UserInfo;
import com.ralvadex.personalcenter.database.model.UserInfoCard;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class MemberHeader extends ConstraintLayout implements View.OnClickListener {

    /**
     * Set only by setBigV; read by the level click and by setIsMoCardVip.
     */
    private UserInfo userInfo;
    /**
     * The bound view fields are public or package-private so that MemberHeader_ViewBinding can
     * assign them directly.
     */
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.iv_avatar)
    public ImageView mIvAvatar;
    @BindView(R.id.iv_big_vip)
    public ImageView mIvBigVip;
    @BindView(R.id.tv_owner)
    TextView mTvOwner;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.iv_level)
    ImageView mIvLevel;

    private boolean moCardVip;

    public MemberHeader(Context context) {
        super(context);
        initView(context);
    }

    public MemberHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MemberHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View root = DensityUtils.inflate(context, R.layout.personcenter_view_member_header,
                this, true);
        // Fills the annotated view fields from the inflated layout.
        ButterKnife.bind(root);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The level views only get this listener in setData, after setBigV has stored userInfo, so
        // userInfo is set on this path. The click is tracked even when no level URL exists.
        if (v == mIvLevel || v == mTvLevel) {
            String levelUrl = userInfo.getLevelUrl();
            ClickTracker.trackUserLevelEntryClick(userInfo.getLevel());
            if (!StringUtils.isEmpty(levelUrl)) {
                WebViewLauncher.open((Activity) getContext(),
                        levelUrl);
            }
        } else {
            // Every other click, the header itself included, opens the personal center for the
            // current user id, and only when logged in.
            if (AppRouter.isLoggedIn()) {
                ClickTracker.trackAvatarOwnerBadgeClick();
                AppRouter.openPersonalCenter(getContext(), 0, AppRouter.getUserId());
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void loadAvatar(String avatarUrl) {
        ImageLoader.load(avatarUrl).setCircleCrop(true).into
                (mIvAvatar);
    }

    public void setName(String name) {
        mTvName.setText(name);
    }

    /**
     * Besides the header itself, the name, avatar, badge and owner label get the same alpha; the
     * level text and icon are not listed.
     */
    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        mTvName.setAlpha(alpha);
        mIvAvatar.setAlpha(alpha);
        mIvBigVip.setAlpha(alpha);
        mTvOwner.setAlpha(alpha);
    }

    /**
     * Returns without changes when the card or its UserInfo is null. Both level views are hidden
     * together when the level text is empty.
     */
    public void setData(UserInfoCard userInfoCard) {
        if (userInfoCard == null) return;
        UserInfo userInfo = userInfoCard.getUserInfo();
        if (userInfo == null) return;
        setBigV(userInfo);
        int visibility = StringUtils.isEmpty(userInfo.getUserLevel()) ? GONE : VISIBLE;
        mTvLevel.setVisibility(visibility);
        mIvLevel.setVisibility(visibility);
        mTvLevel.setOnClickListener(this);
        mIvLevel.setOnClickListener(this);
        mTvLevel.setText(userInfo.getUserLevel());
        mTvName.setText(userInfo.getShowName());
        ImageLoader.load(userInfo.getAvatarPath()).setCircleCrop(true)
                .into(mIvAvatar);
        // Broadcasts the display name on the default EventBus each time data is set.
        EventBus.getDefault().post(new TextValue(userInfo.getShowName()));
    }

    public void setBigV(UserInfo userInfo) {
        // The owner label is shown only for a non-empty car series name and displays that name
        // followed by a fixed suffix.
        boolean showBigV = !StringUtils.isEmpty(userInfo.getIdentityCarSerialName());
        mTvOwner.setVisibility(showBigV ? VISIBLE : GONE);
        mTvOwner.setText(String.format("%s车主", userInfo.getIdentityCarSerialName()));
        this.userInfo = userInfo;
        updateBigVip(userInfo);
    }

    private void updateBigVip(UserInfo userInfo) {
        // The badge is shown when the user is big V or the mo-card flag is set; the drawable is
        // only replaced in that case.
        if (userInfo.isBigV() || moCardVip) {
            mIvBigVip.setImageDrawable(getBigVipDrawable(userInfo));
        }
        mIvBigVip.setVisibility(userInfo.isBigV() || moCardVip ? VISIBLE : GONE);
    }

    /**
     * Picks by priority: mo card first, then author, then blue V, otherwise yellow V.
     */
    private Drawable getBigVipDrawable(UserInfo userInfo) {
        return DensityUtils.getDrawable(moCardVip ? R.drawable.personcenter_ic_mo_card_big :
                userInfo.isAuthor() ? R.drawable.personcenter_big_v_author_big : (userInfo
                        .isBlueV() ? R.drawable.personcenter_v_blue : R.drawable
                        .personcenter_v_yellow));
    }

    /**
     * If called before any user data, the flag is stored and used on the next setBigV.
     */
    public void setIsMoCardVip(boolean isMoCardVip) {
        this.moCardVip = isMoCardVip;
        if (userInfo != null) {
            updateBigVip(userInfo);
        }
    }

}
