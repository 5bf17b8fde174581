/*
 * Renders one row of a follow list with a follower-count line and a button to follow or unfollow
 * the shown user. bindFollowData fills the views and stores the row in follow. A button click goes
 * to toggleFollow, through login first if needed; toggleFollow sends a request for the captured
 * row and updates that row's attentionType on success. The requesting flag lets one request run
 * per view. Binding a different object clears the flag, and a callback for an earlier row changes
 * neither the button nor the flag.
 */
package com.ralvadex.personalcenter.view;

import presenter.FocusApi2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.model.FansAndFollow;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.tools.ImageUrlFormatter;
import com.ralvadex.personalcenter.tools.NumberFormatUtils;
import com.ralvadex.personalcenter.tools.RoleIcons;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;

@NBSInstrumented
public class ItemFollowView extends RelativeLayout implements View.OnClickListener {

    private View itemView;
    private ImageView avatarView;
    private ImageView bigVIcon;
    private TextView nameView;
    private TextView fansCountView;
    private ImageView carLogoView;
    private FocusViewBlue focusButton;

    /**
     * The bound row; toggleFollow reads it, and callbacks compare it with the row they captured to
     * detect a rebind.
     */
    private FansAndFollow follow;

    /**
     * Set while a request for the current row is running; cleared by a callback for that row, or
     * when a different row is bound.
     */
    private boolean requesting;

    /**
     * Cast to Activity in onClick to show the login dialog, so a logged-out click needs an
     * Activity context.
     */
    private Context context;

    public ItemFollowView(Context context) {
        super(context);
        init(context);
    }

    public ItemFollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemFollowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        itemView = DensityUtils2.inflate(context, R.layout.personcenter_relation_item_view, this, true);
        avatarView = (ImageView) itemView.findViewById(R.id.personcenter_item_top_userpic);
        bigVIcon = (ImageView) itemView.findViewById(R.id.personcenter_relation_big_v);
        nameView = (TextView) itemView.findViewById(R.id.personcenter_item_top_username);
        carLogoView = (ImageView) itemView.findViewById(R.id.iv_car_logo);
        fansCountView = (TextView) itemView.findViewById(R.id.personcenter_item_top_fans_count);
        focusButton = (FocusViewBlue) itemView.findViewById(R.id.focus_view);
        focusButton.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    public void bindFollowData(int sourceType, FansAndFollow bean, int position){
        if (bean == null) return;

        // Binding a different object lets the new row send a request at once even if the previous
        // row's request is still pending. Rebinding the same object keeps the flag, so a running
        // request still blocks clicks.
        if (bean != this.follow) requesting = false;
        this.follow = bean;

        String avatarPath = bean.avatarPath;
        fansCountView.setVisibility(VISIBLE);
        // Shows formatCountCn's text for fansCount followed by 人关注.
        fansCountView.setText(NumberFormatUtils.formatCountCn(bean.fansCount) + "人关注");
        ImageLoader.load(ImageUrlFormatter.formatImageUrl(avatarPath)).setCircleCrop(true).into(avatarView);

        Drawable bigBadge = RoleIcons.getBigBadge(bean.bigVType);
        if (bigBadge == null){
            bigVIcon.setVisibility(GONE);
        }else {
            bigVIcon.setVisibility(VISIBLE);
            bigVIcon.setImageDrawable(bigBadge);
        }
        if (TextUtils.isEmpty(bean.identityCarLogo)){
            carLogoView.setVisibility(GONE);
        }else{
            carLogoView.setVisibility(VISIBLE);
            ImageLoader.load(bean.identityCarLogo).into(carLogoView);
        }
        nameView.setText(bean.showName);
        // The button appears only for another user whose attentionType is 0, shown as
        // STATE_UNFOCUS. Rows with any nonzero value, and the logged-in user's own row, hide it.
        if (bean.userId != AppRouter.getUserId()){
            if (follow.attentionType == 0){
                focusButton.setVisibility(VISIBLE);
                focusButton.setState(FocusState.STATE_UNFOCUS);
            }else {
                focusButton.setVisibility(GONE);
            }
        }else {
            focusButton.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v == focusButton){
            if (AppRouter.isLoggedIn()){
                toggleFollow();
            }else{
                AppRouter.showGoLoginDialogForResult((Activity) context, new AppRouter.ResultCallback<Intent>() {
                    @Override
                    public void onResult(Intent intent) {
                        toggleFollow();
                    }
                });
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void toggleFollow() {
        if (requesting) return;
        requesting = true;

        boolean isFollow;
        // attentionType 0 sends a follow and shows STATE_FOLLOWING straight away; any other value
        // sends an unfollow with no interim state.
        if (this.follow.attentionType == 0){
            isFollow = true;
            focusButton.setState(FocusState.STATE_FOLLOWING);
        }else{
            isFollow = false;
        }

        // Captured so the reply updates the row it was sent for even after the view has been
        // rebound.
        final FansAndFollow requested = this.follow;
        FocusApi2 focusApi = new FocusApi2();
        if (isFollow){
            focusApi.follow(requested.userId + "", new FocusViewWithNet.FollowCallback() {
                @Override
                public void onSuccess() {
                    ToastUtils.show(DensityUtils2.getString(R.string.personcenter_follow_success));
                    // The captured row is updated before the rebind check, so its data is right
                    // when it is bound again. The early return leaves requesting alone because
                    // bindFollowData already cleared it when the different row was bound.
                    requested.attentionType = 1;
                    if (follow != requested) return;
                    focusButton.setState(FocusState.STATE_FOCUSED);
                    requesting = false;
                }

                @Override
                public void onFailure() {
                    // Failure puts back STATE_UNFOCUS and leaves attentionType at 0, so the next
                    // click tries to follow again.
                    if (follow == requested) focusButton.setState(FocusState.STATE_UNFOCUS);
                    ToastUtils.show(DensityUtils2.getString(R.string.personcenter_follow_failure_net_error));
                    if (follow == requested) requesting = false;
                }
            });
        }else {
            focusApi.unfollow(requested.userId + "", new FocusViewWithNet.UnfollowCallback() {
                @Override
                public void onSuccess() {
                    ToastUtils.show(DensityUtils2.getString(R.string.personcenter_cancel_follow_failure_sucess));
                    requested.attentionType = 0;
                    if (follow != requested) return;
                    focusButton.setState(FocusState.STATE_UNFOCUS);
                    requesting = false;
                }

                @Override
                public void onFailure() {
                    // Failure restores STATE_FOCUSED; attentionType keeps its nonzero value, so
                    // the next click unfollows again.
                    if (follow == requested) focusButton.setState(FocusState.STATE_FOCUSED);
                    ToastUtils.show(DensityUtils2.getString(R.string.personcenter_follow_failure_net_error));
                    if (follow == requested) requesting = false;
                }
            });
        }
    }
}
