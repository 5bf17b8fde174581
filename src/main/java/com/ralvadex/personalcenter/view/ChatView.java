/*
 * Shows a group-chat card inflated from a layout, with its child views bound through ButterKnife.
 * bindCarService must be called to fill it: it stores the car service and a mode, then shows
 * either an empty prompt or the group's logo, name and a highlighted number. A tap opens the group
 * chat when the service reports a group; otherwise, only in mode 1, it sends the user to login or
 * to adding a car. Both the tap handler and the binder read the same stored service and mode.
 */
package com.ralvadex.personalcenter.view;

import statistics.StatisticsTracker;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.services.MsgCenterService;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.R2;
import com.ralvadex.personalcenter.model.MyCarService;
import com.ralvadex.personalcenter.tools.DetailNavigator;
import com.drarono.root.image.ImageLoader;

public class ChatView extends ConstraintLayout {

    @BindView(R2.id.iv_chat_avatar)
    ImageView mIvAvatar;
    @BindView(R2.id.tv_name)
    TextView mTvName;
    @BindView(R2.id.tv_num)
    TextView mTvNum;
    @BindView(R2.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R2.id.ll_chat)
    View mLlChat;
    private MyCarService carService;
    private int mode;
    @BindView(R2.id.iv_empty_im_bg)
    ImageView mIvEmptyImBg;

    public ChatView(Context context) {
        super(context);
        this.initView(context);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public ChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    /**
     * Inflates the layout with this view as parent and attaches it, then binds the annotated
     * fields; every constructor routes here, so the child views exist before bindCarService runs.
     */
    private void initView(Context context) {
        View view = DensityUtils.inflate(context, R.layout.personcenter_user_usercenter_chat, this, true);
        ButterKnife.bind(view);
    }

    /**
     * A group takes priority over mode: with one, the tap is tracked and the chat opens through
     * the message-center service, skipped when that service is null. Without a group, only mode 1
     * reacts. The context is cast straight to Activity, so the view must live in one.
     */
    @OnClick(R2.id.ll_chat)
    void onClick() {
        if(this.carService != null && this.carService.hasGroup()) {
            StatisticsTracker.trackGroupChat(this.carService.getGroupId());
            MsgCenterService navigator = UserService.getMsgCenterService();
            if(navigator != null) {
                navigator.openGroupChat((Activity)this.getContext(), this.carService.getGroupId());
            }
        } else if(mode == 1) {
            //未登录进入登录界面
            if (!DetailNavigator.isLoggedIn()) {
                DetailNavigator.toLogin((Activity) this.getContext());
            } else {
                DetailNavigator.toAddCar((Activity) this.getContext(), 0, 1);
            }
        }

    }

    /**
     * The empty text and its background are shown together only when there is no group; mode 0
     * says there is no group chat, and any other mode asks to add a car.
     */
    private void updateEmptyState(boolean hasGroup, int mode) {
        mTvEmpty.setVisibility(hasGroup ? GONE : VISIBLE);
        mIvEmptyImBg.setVisibility(!hasGroup ? VISIBLE : GONE);
        mTvEmpty.setText(mode == 0 ? DensityUtils.getString(R.string.personcenter_no_group_chat)
                : DensityUtils.getString(R.string.personcenter_add_car_with_chat));

    }


    /**
     * The service and mode are stored before any early return, so onClick sees them even when
     * nothing else is drawn. Logged-out users get the add-car prompt, a null service leaves the
     * view as it is, and mode 1 shows only the prompt.
     */
    public void bindCarService(MyCarService carService, int mode) {
        this.carService = carService;
        this.mode=mode;
        if(!DetailNavigator.isLoggedIn()){
            updateEmptyState(false,1);
            return;
        }
        if(carService == null) {
            return;
        }

        if(mode == 1) {
            updateEmptyState(false, 1);
            return;
        }else{
            updateEmptyState(carService.hasGroup(),mode);
        }

        // Reached only in a mode other than 1; shows the whole view and the avatar, loading the
        // logo circle-cropped with a placeholder head image.
        if(carService.hasGroup()) {
            setVisibility(VISIBLE);
            mIvAvatar.setVisibility(VISIBLE);
            ImageLoader.load(carService.getGroupLogo())
                    .setHolderRes(R.drawable.personcenter_skin_empty_head).setCircleCrop(true)
                    .into(mIvAvatar);
            mTvName.setText(carService.getGroupName());
            // A null or empty number is shown as 0, so the hint never has a blank value.
            String number = carService.getCookedNumber();
            if(TextUtils.isEmpty(number)) {
                number = "0";
            }
            // The number goes into the hint string wrapped in an HTML font tag with a color, then
            // Html.fromHtml turns it into styled text.
            mTvNum.setText(Html.fromHtml(String.format(DensityUtils.getString(R.string.personcenter_chat_num_hint), "<font color=\"#FE4B3A\">" + number + "</font>")));
            mTvNum.setVisibility(VISIBLE);
        }


    }
}
