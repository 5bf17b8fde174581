/*
 * Renders one user row for a fans list or for search results, with a button to follow or unfollow
 * that user. Both bind methods fill the same avatar, badge, name and button views, and both store
 * a FansLDataBean.ListBean in bean; bindDraroNoHaoData builds that bean from the search result, so
 * the click path works on one type. A button click may send a report, then goes to toggleFollow,
 * through login first if needed. toggleFollow sends a follow or unfollow request and updates the
 * bean it captured. The requesting flag allows one request at a time per view, and callbacks touch
 * the button only while the view still holds the bean they were started for.
 */
package com.ralvadex.personalcenter.view;

import presenter.FocusApi2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.address.view.SpannableTextHelper;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.model.FansLDataBean;
import com.ralvadex.personalcenter.model.DraroNoHaoBean;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.tools.ImageUrlFormatter;
import com.ralvadex.personalcenter.tools.NumberFormatUtils;
import com.ralvadex.personalcenter.tools.RoleIcons;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;

import java.util.HashMap;

@NBSInstrumented
public class ItemFansView extends RelativeLayout implements View.OnClickListener {

    private View itemView;
    private ImageView avatarView;
    private ImageView bigVIcon;
    private TextView nameView;
    private TextView fansCountView;
    private RelativeLayout rootView;
    private ImageView carLogoView;
    private FocusViewBlue focusButton;
    /**
     * The row's current data. toggleFollow reads attentionType and userId from it, and request
     * callbacks compare against it to tell whether the view has since been bound to another row.
     */
    private FansLDataBean.ListBean bean;

    /**
     * True while a follow or unfollow request is in flight; toggleFollow returns early while it is
     * set, and every one of the four callbacks clears it.
     */
    private boolean requesting;

    /**
     * Kept for onClick, which casts it to Activity to show the login dialog, so the view needs an
     * Activity context when a logged-out user clicks.
     */
    private Context context;
    /**
     * Row index; the click report sends it plus one.
     */
    private int position;
    /**
     * Only the value 1001 makes onClick send a click report.
     */
    private int sourceType;

    public ItemFansView(Context context) {
        super(context);
        init(context);
    }

    public ItemFansView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemFansView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        itemView = DensityUtils2.inflate(context, R.layout.personcenter_relation_item_view, this, true);
        rootView = (RelativeLayout) itemView.findViewById(R.id.pc_rl_rootview);

        // The count line starts hidden. Only bindDraroNoHaoData shows it, so fans rows never display
        // a count.
        itemView.findViewById(R.id.personcenter_item_top_fans_count).setVisibility(GONE);

        avatarView = (ImageView) itemView.findViewById(R.id.personcenter_item_top_userpic);
        bigVIcon = (ImageView) itemView.findViewById(R.id.personcenter_relation_big_v);
        nameView = (TextView) itemView.findViewById(R.id.personcenter_item_top_username);
        carLogoView = (ImageView) itemView.findViewById(R.id.iv_car_logo);
        focusButton = (FocusViewBlue) itemView.findViewById(R.id.focus_view);
        focusButton.setOnClickListener(this);
    }

    /**
     * Stores only the bean. sourceType and position are not touched here, so the click report in
     * onClick depends only on what bindDraroNoHaoData last set (0 if never called).
     */
    public void bindFansData(int sourceType, FansLDataBean.ListBean bean, int position){
        if (bean == null) return;

        this.bean = bean;
        ImageLoader.load(ImageUrlFormatter.formatImageUrl(bean.avatarPath)).setCircleCrop(true).into(avatarView);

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

        focusButton.setVisibility(VISIBLE);
        FocusState focusState = toFocusState(bean.attentionType);
        // The button stays visible only when the state is STATE_UNFOCUS, which means attentionType
        // 0, and the row is not the logged-in user; otherwise it is hidden, so followed users and
        // the viewer's own row get no button.
        if (focusState != FocusState.STATE_FOCUSED && bean.userId != AppRouter.getUserId()){
            focusButton.setVisibility(VISIBLE);
            focusButton.setState(focusState);
        }else {
            focusButton.setVisibility(GONE);
        }
    }

    /**
     * Fills the row from a search result and highlights the keywords in the name. sourceType and
     * position are stored before the null check, so a null bean still changes what onClick reports
     * while leaving the views as they were.
     */
    public void bindDraroNoHaoData(int sourceType, String keywords, DraroNoHaoBean bean, int postion) {
        this.sourceType = sourceType;
        this.position = postion;
        if (bean == null) return;

        setRootBackground(rootView);
        // Only attentionType and userId are copied, the two fields toggleFollow and its callbacks
        // use. Because a new object is created, a callback still pending for the previous bean no
        // longer updates the button.
        FansLDataBean.ListBean listBean = new FansLDataBean.ListBean();
        listBean.attentionType = bean.followType;
        listBean.userId = bean.uid;
        this.bean = listBean;

        fansCountView = (TextView) itemView.findViewById(R.id.personcenter_item_top_fans_count);
        fansCountView.setVisibility(VISIBLE);
        // Shows formatCountCn's text for fanscount, then 粉丝 and a space, then opusCount followed
        // by 作品.
        fansCountView.setText(NumberFormatUtils.formatCountCn(bean.fanscount) + "粉丝 " + bean.opusCount + "作品");

        ImageLoader.load(ImageUrlFormatter.formatImageUrl(bean.avatarpath)).setCircleCrop(true).into(avatarView);
        Drawable roleIcon = RoleIcons.getRoleIcon(bean.roles);
        if (roleIcon == null){
            bigVIcon.setVisibility(GONE);
        }else {
            bigVIcon.setVisibility(VISIBLE);
            bigVIcon.setImageDrawable(roleIcon);
        }
        // Highlight the first occurrence of the search keywords in the name
        if (!TextUtils.isEmpty(bean.showname)){
            if (!TextUtils.isEmpty(keywords)) {
                // indexOf is case-sensitive and finds only the first match: with showname "abcab"
                // and keywords "ab", start is 0 and characters 0 to 2 are colored.
                int start = bean.showname.indexOf(keywords);
                if (start >= 0) {
                    SpannableString name = SpannableTextHelper.foregroundColor(bean.showname, start, start + keywords.length(),
                            DensityUtils2.getColor(R.color.personcenter_color_FF4B3B));
                    nameView.setText(name);
                } else {
                    nameView.setText(bean.showname);
                }
            } else {
                nameView.setText(bean.showname);
            }
        }else {
            // An empty name clears any text left from an earlier bind.
            nameView.setText("");
        }

        focusButton.setVisibility(VISIBLE);
        FocusState focusState = toFocusState(bean.followType);
        if (focusState != FocusState.STATE_FOCUSED && bean.uid != AppRouter.getUserId()){
            focusButton.setVisibility(VISIBLE);
            focusButton.setState(focusState);
        }else {
            focusButton.setVisibility(GONE);
        }
    }

    /**
     * Sets the list selector background; an exception from setting it is printed and otherwise
     * ignored, so binding carries on.
     */
    private void setRootBackground(RelativeLayout rootView) {
        if (rootView != null) {
            try {
                rootView.setBackgroundResource(R.drawable.personcenter_list_selector);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps a relation code to a button state: only 0 gives STATE_UNFOCUS, and every other value, 5
     * included, gives STATE_FOCUSED. For example, 0 gives unfocus, while 1 and 5 both give
     * focused.
     */
    private FocusState toFocusState(int attentionType) {
        if (attentionType == 5) return FocusState.STATE_FOCUSED;
        return attentionType == 0 ? FocusState.STATE_UNFOCUS : FocusState.STATE_FOCUSED;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v == focusButton){
            // Source type 1001: report the follow click from search results
            if (1001 == sourceType){
                HashMap<String, Object> map = new HashMap<>();
                map.put("ctitle", "guanzhu");
                map.put("crgn", "search");
                // cpos is one-based: position 0 is reported as 1.
                map.put("cpos", position + 1);
                map.put("reftype", "yichehao");
                Eventor.report(Eventor.Type.CLICK, map);
            }
            // When logged out, the follow runs only if the login dialog's callback fires; the
            // report above has already been sent either way.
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
        // A second click while a request is running, or a click before any successful bind, does
        // nothing.
        if (requesting || bean == null) return;
        requesting = true;

        boolean isFollow;
        // attentionType 0 sends a follow and any other value sends an unfollow. Only the follow
        // path shows STATE_FOLLOWING at once; the unfollow path leaves the button as it is until
        // the reply.
        if (this.bean.attentionType == 0){
            isFollow = true;
            focusButton.setState(FocusState.STATE_FOLLOWING);
        }else{
            isFollow = false;
        }

        // Captured so the callback updates the bean that was requested even if a later bind has
        // replaced bean; the button changes only while bean is still that object.
        final FansLDataBean.ListBean requestBean = bean;
        FocusApi2 focusApi = new FocusApi2();
        if (isFollow){
            focusApi.follow(bean.userId + "", new FocusViewWithNet.FollowCallback() {
                @Override
                public void onSuccess() {
                    ToastUtils.show(DensityUtils2.getString(R.string.personcenter_follow_success));
                    // Sets the bean to 1, which toFocusState maps to STATE_FOCUSED, so a later
                    // bind of this bean hides the button.
                    requestBean.attentionType = 1;
                    if (bean == requestBean) focusButton.setState(FocusState.STATE_FOCUSED);
                    requesting = false;
                }

                @Override
                public void onFailure() {
                    // Failure restores the state shown before the click and leaves attentionType
                    // at 0, so the next click tries to follow again.
                    if (bean == requestBean) focusButton.setState(FocusState.STATE_UNFOCUS);
                    ToastUtils.show(DensityUtils2.getString(R.string.personcenter_follow_failure_net_error));
                    requesting = false;
                }
            });
        }else {
            focusApi.unfollow(bean.userId + "", new FocusViewWithNet.UnfollowCallback() {
                @Override
                public void onSuccess() {
                    ToastUtils.show(DensityUtils2.getString(R.string.personcenter_cancel_follow_failure_sucess));
                    requestBean.attentionType = 0;
                    if (bean == requestBean) focusButton.setState(FocusState.STATE_UNFOCUS);
                    requesting = false;
                }

                @Override
                public void onFailure() {
                    // Failure restores STATE_FOCUSED, and attentionType keeps its nonzero value,
                    // so the next click unfollows again.
                    if (bean == requestBean) focusButton.setState(FocusState.STATE_FOCUSED);
                    ToastUtils.show(DensityUtils2.getString(R.string.personcenter_follow_failure_net_error));
                    requesting = false;
                }
            });
        }
    }
}
