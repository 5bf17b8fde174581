/*
 * Binds rows of a ranked user list. Each row has a rank badge or number, a labelled score, an
 * avatar, a nickname, a role icon and a follow button. Clicks on the avatar, the row and the
 * follow button all go to one ItemClickCallback, which tells them apart by the click codes
 * declared here. A full bind in convert sets every part of the row. convertPayload handles partial
 * updates: when a payload string is passed in a notify call, it redraws only the follow button.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.RankDraroNoMediaUserBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.utils.ImageUrlUtils;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.carmodel.widget.CarModelConcernView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

public class RankMediaUserAdapter extends BaseMultiTypeAdapter<RankDraroNoMediaUserBean, BaseWrapperMultiTypeViewHolder> {

    /**
     * Click codes passed as clickCode to ItemClickCallback. One callback uses them to tell the
     * attention button, the whole row and the avatar apart.
     */
    public static final int ATTENTION_BUTTON_CLICK = 100;

    public static final int ITEM_CLICK = 101;

    public static final int AVATAR_CLICK = 102;
    /**
     * May be null. Every dispatch checks it first, so with no listener the clicks do nothing.
     */
    private ItemClickCallback listener;
    /**
     * Chooses the label shown before the score. Only 2 and 3 change it; 1 and any other value keep
     * the default label.
     */
    private int rankType;

    public RankMediaUserAdapter(Context context, ItemClickCallback listener,int rankType) {
        super(context);
        this.listener = listener;
        this.rankType = rankType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_view_rank_drarono_media_user_item;
    }

    /**
     * Payload keys that convertPayload matches, ignoring case, to decide which follow-button
     * update to apply.
     */
    public static final String NOTIFY_ATTENTION_SUCCESS_ANIMATION_KEY = "NOTIFY_KEY_ATTENTION_SUCCESS_ANIMATION";
    public static final String NOTIFY_NO_ATTENTION_KEY = "NOTIFY_KEY_NO_ATTENTION";
    public static final String NOTIFY_ATTENTION_KEY = "NOTIFY_KEY_ATTENTION";

    /**
     * Static and public, so it is shared by every instance and can be changed from outside.
     * convert shows the followed state for a bean whose followType equals it. With the default of
     * -1, that means beans with followType -1. Because the 1 and 0 checks come first, setting this
     * to 1 or 0 would never take effect.
     */
    public static int followType = -1;

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder viewHolder, @NonNull final RankDraroNoMediaUserBean bean) {
        // Looked up before the null check because both branches set the follow button's state.
        final CarModelConcernView attentionView = (CarModelConcernView) viewHolder.getView(R.id.carmodel_attention_view);
        // A null bean gets placeholder content: an empty avatar URL, a fixed nickname, no role
        // icon and an unfollowed button. No click callbacks are set on this path, so callbacks
        // from an earlier bind of this holder remain.
        if (bean == null) {
            ImageLoader.load("").setCircleCrop(true).into((ImageView) viewHolder.getView(R.id.carmodel_head_iv));
            ((TextView) viewHolder.getView(R.id.carmodel_nick_name)).setText("汽车编辑");
            viewHolder.getView(R.id.carmodel_vip_icon).setVisibility(View.GONE);
            attentionView.setConcernState(CarModelConcernView.STATE_UNFOLLOWED);
            attentionView.setVisibility(View.VISIBLE);
        } else {
            // Read once at bind time. The avatar, row and follow callbacks below all report this
            // captured value, not the position at click time.
            final int position = getPosition(viewHolder);
            // The displayed rank is one-based: the item at position 2 shows "3".
            String positionStr = "" + (position + 1);
            viewHolder.getView(R.id.carmodel_head_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        listener.onItemClick(AVATAR_CLICK, bean, v, position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        listener.onItemClick(ITEM_CLICK, bean, v, position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // Positions 0 to 2 show medal images in top_text and hide the numeric rank. From
            // position 3 on, the medal is hidden and the number is shown, so position 3 reads "4".
            if (position == 0) {
                viewHolder.getView(R.id.carmodel_top_text).setVisibility(View.VISIBLE);
                ((ImageView) viewHolder.getView(R.id.carmodel_top_text)).setImageResource(R.drawable.carmodel_ico_top1);
                ((TextView) viewHolder.getView(R.id.carmodel_rank_number)).setVisibility(View.GONE);
            } else if (position == 1) {
                viewHolder.getView(R.id.carmodel_top_text).setVisibility(View.VISIBLE);
                ((TextView) viewHolder.getView(R.id.carmodel_rank_number)).setVisibility(View.GONE);
                ((ImageView) viewHolder.getView(R.id.carmodel_top_text)).setImageResource(R.drawable.carmodel_ico_top2);
            } else if (position == 2) {
                viewHolder.getView(R.id.carmodel_top_text).setVisibility(View.VISIBLE);
                ((ImageView) viewHolder.getView(R.id.carmodel_top_text)).setImageResource(R.drawable.carmodel_ico_top3);
                ((TextView) viewHolder.getView(R.id.carmodel_rank_number)).setVisibility(View.GONE);
            } else {
                viewHolder.getView(R.id.carmodel_top_text).setVisibility(View.GONE);
                ((TextView) viewHolder.getView(R.id.carmodel_rank_number)).setVisibility(View.VISIBLE);
                ((TextView) viewHolder.getView(R.id.carmodel_rank_number)).setText(positionStr);
                ((TextView) viewHolder.getView(R.id.carmodel_rank_number)).setTextColor(ContextCompat.getColor(getContext(), R.color.carmodel_c_646464));
            }

            // The score is appended straight after this label, with no separator. For example,
            // with rankType 2 the text is the second label followed by the score.
            String rank = "综合指数";
            if (1 == rankType){
                rank = "综合指数";
            }else if (2 == rankType ){
                rank = "视频总分";
            }else if (3 == rankType ){
                rank = "影响力得分";
            }

            ((TextView) viewHolder.getView(R.id.carmodel_index_number)).setText(rank + bean.score);
            ImageLoader.load(ImageUrlUtils.getImageUrl(bean.avatarpath, ImageUrlUtils.AVATAR_SIZE)).setCircleCrop(true).into((ImageView) viewHolder.getView(R.id.carmodel_head_iv));
            ((TextView) viewHolder.getView(R.id.carmodel_nick_name)).setText(bean.showname);
            // Organization is checked before yicheaccount, so a bean with both states set to 1
            // gets the blue icon. Missing roles hide the icon.
            if (bean.roles != null && bean.roles.organization != null && bean.roles.organization.state == 1) {
                viewHolder.getView(R.id.carmodel_vip_icon).setVisibility(View.VISIBLE);
                ((ImageView) viewHolder.getView(R.id.carmodel_vip_icon)).setImageResource(R.drawable.invoice_user_blue_vip_icon);
            } else if (bean.roles != null && bean.roles.yicheaccount != null && bean.roles.yicheaccount.state == 1) {
                viewHolder.getView(R.id.carmodel_vip_icon).setVisibility(View.VISIBLE);
                ((ImageView) viewHolder.getView(R.id.carmodel_vip_icon)).setImageResource(R.drawable.invoice_user_yellow_vip_icon);
            } else {
                viewHolder.getView(R.id.carmodel_vip_icon).setVisibility(View.GONE);
            }

            // The current user, or followType 1, hides the button. 0 shows it unfollowed and
            // clickable. A value equal to the static followType shows it as followed. Any other
            // value leaves the button in whatever state the recycled holder had.
            if (ModuleRouter.isCurrentUser(bean.uid) || bean.followType == 1){
                attentionView.setConcernState(CarModelConcernView.STATE_HIDDEN);
                attentionView.setVisibility(View.GONE);
            } else if (bean.followType == 0){
                attentionView.setConcernState(CarModelConcernView.STATE_UNFOLLOWED);
                attentionView.setVisibility(View.VISIBLE);
                //关注点击回调
                attentionView.setConcernClick(new CarModelConcernView.ConcernClickCallback() {
                    @Override
                    public void onConcernClick() {
                        if (listener != null){
                            listener.onItemClick(ATTENTION_BUTTON_CLICK, bean,attentionView, position);
                        }
                    }
                });
            } else if (bean.followType == followType){
                attentionView.setConcernState(CarModelConcernView.STATE_FOLLOWED);
                attentionView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void convertPayload(Object payload, @NonNull final RankDraroNoMediaUserBean bean, @NonNull final BaseWrapperMultiTypeViewHolder viewHolder) {
        // Runs the base payload handling first. After that, only String payloads are acted on; any
        // other payload type is ignored here.
        super.convertPayload(payload, bean, viewHolder);
        if (payload != null && payload instanceof String) {
            String payloadKey = (String) payload;
            if (NOTIFY_ATTENTION_SUCCESS_ANIMATION_KEY.equalsIgnoreCase(payloadKey)) {
                //只刷新关注按钮状态动画
                CarModelConcernView attentionView = (CarModelConcernView) viewHolder.getView(R.id.carmodel_attention_view);
                // Clearing the callback while the animation plays stops further taps from reaching
                // the listener.
                attentionView.setConcernState(CarModelConcernView.STATE_ANIMATION);
                attentionView.setConcernClick(null);
            } else if (NOTIFY_NO_ATTENTION_KEY.equalsIgnoreCase(payloadKey)) {
                //只刷新关注按钮状态
                final CarModelConcernView attentionView = (CarModelConcernView) viewHolder.getView(R.id.carmodel_attention_view);
                attentionView.setConcernState(CarModelConcernView.STATE_UNFOLLOWED);
                attentionView.setVisibility(View.VISIBLE);
                //关注点击回调
                attentionView.setConcernClick(new CarModelConcernView.ConcernClickCallback() {
                    @Override
                    public void onConcernClick() {
                        if (listener != null){
                            // Unlike convert, the position is read when the tap happens, so it
                            // reflects moves made since the bind.
                            listener.onItemClick(ATTENTION_BUTTON_CLICK, bean,attentionView, getPosition(viewHolder));
                        }
                    }
                });
            } else if (NOTIFY_ATTENTION_KEY.equalsIgnoreCase(payloadKey)) {
                //隐藏关注按钮
                CarModelConcernView attentionView = (CarModelConcernView) viewHolder.getView(R.id.carmodel_attention_view);
                // Only the state changes here. The view's visibility is left as it was, whereas a
                // full bind also sets it to GONE.
                attentionView.setConcernState(CarModelConcernView.STATE_HIDDEN);
                attentionView.setConcernClick(null);
            }
        }
    }
}
