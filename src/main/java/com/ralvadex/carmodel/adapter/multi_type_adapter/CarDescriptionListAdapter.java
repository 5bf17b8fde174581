/*
 * Binds one row of the car description list from its bean: the user or author line with a follow
 * button, the title, the first cover image, the comment count, the praise state and count, and a
 * tap on the whole row. Most taps become an integer action code that is passed to the
 * ItemClickCallback given at construction. Comment taps instead open
 * CarDescriptionListDetailActivity directly, passing fromType. Later partial refreshes arrive in
 * convertPayload as an Integer equal to one of the static payload constants, and only the views
 * for that change are updated from the bean's current values. The adapter's own onClick shows a
 * toast chosen by view id.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import presenter.AdPlacementMapper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.common.CarCommonUserBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarDescriptionListItemBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.view.activity.CarDescriptionListDetailActivity;
import com.ralvadex.carmodel.widget.CarModelAttentionView;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

/**
 * 车身说明列表数据
 *
 */
@NBSInstrumented
public class CarDescriptionListAdapter extends BaseMultiTypeAdapter<MultiTypeCarDescriptionListItemBean, BaseWrapperMultiTypeViewHolder> implements View.OnClickListener {
    /**
     * May be null; every path that reports an action checks it first, so a null listener turns
     * follow, praise and row taps into no-ops.
     */
    private ItemClickCallback<MultiTypeCarDescriptionListItemBean> listener;
    /**
     * Passed unchanged as the last argument of the detail activity intent when the comment area is
     * tapped.
     */
    private int fromType;
    /**
     * Payload codes matched against the Integer in convertPayload. They are a separate number
     * space from the action codes sent to the listener: PRAISE_UPDATE_PAYLOAD is 3, but action
     * code 3 means a follow tap. The fields are not final, so reassigning one changes which
     * payload it matches.
     */
    public static int FOLLOW_PAYLOAD = 1;//关注
    public static int UNFOLLOW_PAYLOAD = 2;//取消关注
    public static int PRAISE_UNDO_PAYLOAD = 4;//取消点赞
    public static int PRAISE_UPDATE_PAYLOAD = 3;//点赞
    public static int COMMENT_UPDATE_PAYLOAD = 5;//更新评论

    /**
     * The listener parameter is a raw type and is stored unchecked into the typed field.
     */
    public CarDescriptionListAdapter(Context context, ItemClickCallback listener, int fromType) {
        super(context);
        this.listener = listener;
        this.fromType = fromType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_car_list_common;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the handler for the instrumentation agent, so the exit
        // call has to stay reachable after every branch.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.carmodel_not_attention) {
            ToastUtils.show("关注了");
        } else if (id == R.id.carmodel_has_attention) {
            ToastUtils.show("取消关注了");
        } else if (id == R.id.carmodel_comment_content) {
            ToastUtils.show("评论");
        } else if (id == R.id.carmodel_praise_content) {
            ToastUtils.show("点赞");
        } else if (id == R.id.carmodel_share_content) {
            ToastUtils.show("分享");
        } else if (id == R.id.carmodel_container) {
            ToastUtils.show("跳转");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Praise taps use this method to report code 1 when the item was not praised at bind time and
     * code 2 otherwise.
     */
    public void dispatchItemAction(int type, MultiTypeCarDescriptionListItemBean bean, View view, int position) {
        if (listener != null) {
            listener.onItemClick(type, bean, view, position);
        }
    }

    /**
     * Behaves like dispatchItemAction; the whole-row tap reports code 6 through it.
     */
    private void notifyItemAction(int type, MultiTypeCarDescriptionListItemBean bean, View view, int position) {
        if (listener != null) {
            listener.onItemClick(type, bean, view, position);
        }
    }


    /**
     * Runs on every bind and sets each view and click listener again, so a recycled holder does
     * not keep the previous row's text, icons or handlers.
     */
    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder helper, @NonNull final MultiTypeCarDescriptionListItemBean bean) {
        //普通用户信息
        CarCommonUserBean commonUserBean = bean.getUser();
        // With no user object the binder is still called with null, and the nickname falls back to
        // the author, or to the fixed sample name when the author is null or empty. This branch
        // does not change the follow view's visibility.
        if (commonUserBean == null) {
            String author = bean.getAuthor();

            DealerUserBinder.bindUserInfoAttention(helper, commonUserBean, getContext());
            if (StringUtils.isEmpty(author)) {
                ((TextView) helper.getView(R.id.carmodel_user_nick_name)).setText("示例编辑");
            } else {
                ((TextView) helper.getView(R.id.carmodel_user_nick_name)).setText(author);
            }
        } else {
            DealerUserBinder.bindUserInfoAttention(helper, commonUserBean, getContext());
            boolean hasAttention = bean.isFollowed();//普通用户的关注情况
            final CarModelAttentionView attentionView = (CarModelAttentionView) helper.getView(R.id.carmodel_attention_content);
            // A followed user has the follow view hidden. Otherwise the view is shown at status 0,
            // and a tap reports action code 3.
            if (hasAttention) {
                attentionView.setVisibility(View.GONE);
            } else {//未关注
                attentionView.setVisibility(View.VISIBLE);
                attentionView.setAttentionStatus(0);
                attentionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (listener != null) {
                            // The position is read when the tap happens, not when the row is
                            // bound, so it follows the holder if the row has moved.
                            listener.onItemClick(3, bean, v, getPosition(helper));
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
        //摘要内容
        TextView introductionView = (TextView) helper.getView(R.id.carmodel_item_content);
        introductionView.setText(AdPlacementMapper.safeString(bean.getTitle()));

        List<String> coverList = bean.getCover();
        // Only the first cover is shown; a null or empty list hides the whole image frame.
        // getDimension returns pixels as a float, which is truncated to int for the corner radius.
        if (coverList != null && coverList.size() > 0) {
            ((FrameLayout) helper.getView(R.id.carmodel_image_content)).setVisibility(View.VISIBLE);
            int corner = (int) getContext().getResources().getDimension(R.dimen.x16);
            ImageLoader.load(coverList.get(0)).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG).setCornerRadius(corner).into((ImageView) helper.getView(R.id.carmodel_image));
        } else {
            ((FrameLayout) helper.getView(R.id.carmodel_image_content)).setVisibility(View.GONE);
        }
        //评论点
        ((TextView) helper.getView(R.id.carmodel_comment_text)).setText(com.ralvadex.carmodel.utils.CountFormatUtils.formatCommentCount(bean.getCommentCount()));
        helper.getView(R.id.carmodel_comment_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The news id is turned into a String by concatenating it with an empty string.
                getContext().startActivity(CarDescriptionListDetailActivity.createIntent(getContext(), bean.getNewsId() + "", 1, fromType));
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //点赞点
        final int supportStatus = bean.getSupportStatus();
        // Only status 1 shows the pressed icon. The tap handler tests for 0 instead, so a status
        // of 2 shows the unpressed icon but reports code 2. The status is captured at bind time
        // and stays fixed until a rebind or a praise payload installs a new listener.
        if (supportStatus == 1) {//已点赞
            ((ImageView) helper.getView(R.id.carmodel_praise_icon)).setImageResource(R.drawable.carmodel_common_praise_pressed);
        } else {//未点赞
            ((ImageView) helper.getView(R.id.carmodel_praise_icon)).setImageResource(R.drawable.carmodel_common_praise_unpress);
        }
        int supportCount = bean.getSupportCount();
        ((TextView) helper.getView(R.id.carmodel_praise_text)).setText(com.ralvadex.carmodel.utils.CountFormatUtils.formatSupportCount(supportCount));
        helper.getView(R.id.carmodel_praise_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (supportStatus == 0) {//未点赞
                    dispatchItemAction(1, bean, v, getPosition(helper));
                } else {//已点赞
                    dispatchItemAction(2, bean, v, getPosition(helper));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        //分享点
        helper.getView(R.id.carmodel_share_content).setVisibility(View.GONE);
        // A tap anywhere on the row container reports action code 6 with the current position.
        helper.getView(R.id.carmodel_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    notifyItemAction(6, bean, v, getPosition(helper));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Partial refresh. Payloads that are not Integer, a value of 0, or a value matching no
     * constant leave the row untouched.
     */
    @Override
    public void convertPayload(Object payload, @NonNull final MultiTypeCarDescriptionListItemBean bean, @NonNull final BaseWrapperMultiTypeViewHolder holder) {
        if (payload instanceof Integer) {
            int whichType = (int) payload;
            if (whichType != 0) {
                if (whichType == FOLLOW_PAYLOAD) {//关注
                    final CarModelAttentionView attentionView = (CarModelAttentionView) holder.getView(R.id.carmodel_attention_content);
                    if (attentionView != null) {
                        attentionView.setAttentionStatus(1);
                        // Shows status 1 at once, then switches the same view to status -1 after
                        // 2000 ms if the row is still bound to the same position.
                        final int boundPosition = getPosition(holder);
                        // The Runnable is not cancelled when the row is recycled; the position
                        // check inside it is what stops it from changing another row's view.
                        attentionView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (attentionView != null && getPosition(holder) == boundPosition) {
                                    attentionView.setAttentionStatus(-1);
                                }
                            }
                        }, 2000);
                    }
                } else if (whichType == UNFOLLOW_PAYLOAD) {//取消关注
                    // Resets the button to status 0 and leaves its visibility and click listener
                    // as convert last set them.
                    CarModelAttentionView attentionView = (CarModelAttentionView) holder.getView(R.id.carmodel_attention_content);
                    if (attentionView != null) {
                        attentionView.setAttentionStatus(0);
                    }
                } else if (whichType == PRAISE_UPDATE_PAYLOAD) {//点赞
                    // The count comes from the bean, but the pressed icon is set whatever the
                    // bean's status is.
                    int supportCount = bean.getSupportCount();
                    ((TextView) holder.getView(R.id.carmodel_praise_text)).setText(com.ralvadex.carmodel.utils.CountFormatUtils.formatSupportCount(supportCount));
                    ((ImageView) holder.getView(R.id.carmodel_praise_icon)).setImageResource(R.drawable.carmodel_common_praise_pressed);
                    // The listener is rebuilt from the bean's current status, so the bean must be
                    // updated before notifying. For example, with status already 1, the next tap
                    // reports code 2; if it were still 0, it would report code 1 again.
                    final int supportStatus = bean.getSupportStatus();
                    holder.getView(R.id.carmodel_praise_content).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            if (supportStatus == 0) {//未点赞
                                dispatchItemAction(1, bean, v, getPosition(holder));
                            } else {//已点赞
                                dispatchItemAction(2, bean, v, getPosition(holder));
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                } else if (whichType == PRAISE_UNDO_PAYLOAD) {//取消点赞
                    ((ImageView) holder.getView(R.id.carmodel_praise_icon)).setImageResource(R.drawable.carmodel_common_praise_unpress);
                    // Mirrors PRAISE_UPDATE_PAYLOAD but forces the unpressed icon. The next tap's
                    // code again depends on the bean's status having been updated first.
                    int supportCount = bean.getSupportCount();
                    ((TextView) holder.getView(R.id.carmodel_praise_text)).setText(com.ralvadex.carmodel.utils.CountFormatUtils.formatSupportCount(supportCount));
                    final int supportStatus = bean.getSupportStatus();
                    holder.getView(R.id.carmodel_praise_content).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            if (supportStatus == 0) {//未点赞
                                dispatchItemAction(1, bean, v, getPosition(holder));
                            } else {//已点赞
                                dispatchItemAction(2, bean, v, getPosition(holder));
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                } else if (whichType == COMMENT_UPDATE_PAYLOAD) {
                    ((TextView) holder.getView(R.id.carmodel_comment_text)).setText(com.ralvadex.carmodel.utils.CountFormatUtils.formatCommentCount(bean.getCommentCount()));
                    // Besides the comment count, this refreshes the whole praise state. The icon
                    // is chosen by the same status-1 rule as convert, and the tap listener is
                    // rebuilt from the current status.
                    int supportCount = bean.getSupportCount();
                    ((TextView) holder.getView(R.id.carmodel_praise_text)).setText(com.ralvadex.carmodel.utils.CountFormatUtils.formatSupportCount(supportCount));
                    final int supportStatus = bean.getSupportStatus();
                    if (supportStatus == 1) {//已点赞
                        ((ImageView) holder.getView(R.id.carmodel_praise_icon)).setImageResource(R.drawable.carmodel_common_praise_pressed);
                    } else {
                        ((ImageView) holder.getView(R.id.carmodel_praise_icon)).setImageResource(R.drawable.carmodel_common_praise_unpress);
                    }
                    holder.getView(R.id.carmodel_praise_content).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            if (supportStatus == 0) {//未点赞
                                dispatchItemAction(1, bean, v, getPosition(holder));
                            } else {//已点赞
                                dispatchItemAction(2, bean, v, getPosition(holder));
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
            }
        }
    }
}
