/*
 * Header row delegate for beans with state type 1701. It binds the question title, the link to all
 * answers, the reward badge, the review notice and badge, and the author's avatar, follow button,
 * role icons, car label and nickname, followed by time and content. Nickname and car label widths
 * are capped by limitTextWidths, using the space left after the badge, follow button and
 * technician tag. Avatar taps, follow taps and the end of each bind are reported to
 * TopItemListener. The last bound holder is kept so getTopHeight can measure the header later.
 */
package com.ralvadex.libinteraction_qa.multi_adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.interactionbase.widgt.BaseAttentionView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.activity.QuestionDetailActivity;
import com.ralvadex.libinteraction_qa.model.InteractionMutilRepleyDetailTopBean;
import com.ralvadex.libinteraction_qa.utils.UrlUtils;
import com.drarono.root.image.ImageLoader;
import com.drarono.viewmodel.user.model.User;

public class ReplyTopItemDelegate implements IRecycleItemView {
    private Activity activity;
    private TopItemListener listener;
    /**
     * Header height from the latest measurement; it is 0 until the first bind.
     */
    private int topHeight = 0;
    /**
     * Holder of the most recently bound header row; getTopHeight reads its views, so the result
     * reflects whichever header was bound last.
     */
    private RecycleViewHolder holder;

    public interface TopItemListener {
        void onAvatarClick(int userId);
        void onAttentionClick(InteractionMutilRepleyDetailTopBean topBean, int position);
        void onBindFinished();
    }

    public ReplyTopItemDelegate(Activity activity) {
        this.activity = activity;
    }

    public void setListener(TopItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.interaction_qa_repley_mutli_item;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return isTopBean((IBaseBean) item, position);
    }

    @Override
    public void convert(RecycleViewHolder holder, Object item, int position) {
        bindItem(holder, (IBaseBean) item, position);
    }

    public boolean isTopBean(IBaseBean item, int position) {
        return item.getStateType() == 1701;
    }

    /**
     * Remeasures from the kept holder when one exists, adding the heights of the top block, the
     * notice text and the avatar plus 30 dp. Before any bind it returns the initial 0, and views
     * not yet laid out contribute a height of 0.
     */
    public int getTopHeight() {
        if (holder != null) {
            topHeight = holder.getView(R.id.ll_top_higth).getHeight()
                    + holder.getView(R.id.tv_top_notice_content).getHeight()
                    + holder.getView(R.id.interaction_qa_header_iv).getHeight() +
                    DensityUtils2.dp2px(30);
        }
        return topHeight;
    }



    public  void bindItem(RecycleViewHolder holder, IBaseBean item, final int position) {
        if(!(item instanceof InteractionMutilRepleyDetailTopBean)) return;
        final InteractionMutilRepleyDetailTopBean topBean = (InteractionMutilRepleyDetailTopBean) item;
        // The holder is stored and the height measured before any text is set below, so this value
        // reflects the row's previous layout; calling getTopHeight after layout gives the current
        // one.
        this.holder = holder;
        // 计算顶部区域高度
        topHeight = holder.getView(R.id.ll_top_higth).getHeight()
                    + holder.getView(R.id.tv_top_notice_content).getHeight()
                    + holder.getView(R.id.interaction_qa_header_iv).getHeight() +
                    DensityUtils2.dp2px(30);

        TextView questionView = holder.getView(R.id.tv_to_content);
        questionView.setText(topBean.topName);

        // 查看全部回答
        TextView tv_top_count = holder.getView(R.id.tv_top_count);
        // A zero count leaves out the number; a count of 5 gives "查看全部5个回答 >".
        if (topBean.anserCount == 0) {
            tv_top_count.setText("查看全部回答 >");
        } else {
            tv_top_count.setText("查看全部" + topBean.anserCount + "个回答 >");
        }
        tv_top_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With pagefrom 1 the tap just closes the current activity. Any other value opens
                // QuestionDetailActivity for this question and passes it the question and answer
                // beans.
                if(topBean.pagefrom ==1){
                    activity.finish();
                }
                else {
                    Intent intent = QuestionDetailActivity.createIntent(activity, topBean.qustionid, 1,topBean.question,topBean.answer);
                    activity.startActivity(intent);
                }
            }
        });

        // 悬赏
        TextView rewardTV = holder.getView(R.id.interaction_qa_tv_reward);
        // The reward badge needs question, its info and askReward to be present; it then shows
        // info.coin inside the label text.
        if (topBean.question != null && topBean.question.info != null && topBean.question.info.askReward) {
            rewardTV.setVisibility(View.VISIBLE);
            rewardTV.setText("悬赏" + topBean.question.info.coin + "车币");
        } else {
            rewardTV.setVisibility(View.GONE);
        }

        //上方提示语
        TextView tipTV = holder.getView(R.id.tv_top_notice_content);
        // Status 0 shows a fixed hint. Status -1 shows veryfyMessage, or a fallback string when
        // that message is null or empty. Any other status hides the notice.
        if (topBean.veryfyStatus == 0) {
            tipTV.setVisibility(View.VISIBLE);
            tipTV.setText(activity.getResources().getString(R.string.interaction_qa_repley_hint));
        } else if (topBean.veryfyStatus == -1) {
            tipTV.setVisibility(View.VISIBLE);
            if (topBean.veryfyMessage != null && topBean.veryfyMessage.length() > 0) {
                tipTV.setText(topBean.veryfyMessage);
            } else {
                tipTV.setText(activity.getResources().getString(R.string.interaction_aq_no_through));
            }
        } else {
            tipTV.setVisibility(View.GONE);
        }



        // 关注
        BaseAttentionView attentionView = holder.getView(R.id.qa_attention_view);

        // 已采纳、审核中、审核未通过
        TextView adoptTV = holder.getView(R.id.interaction_qa_adopt_tv);
        // 悬赏回答中显示的妙手神医
        ImageView signGodIV = holder.getView(R.id.interaction_qa_sign_good_iv);
        // Stays 0 when no badge text is shown, so limitTextWidths then reserves no room for the
        // badge.
        int adoptTVWidth = 0;
        // Status 1 shows "已采纳" only when there is a best answer, and shows the sign icon only with
        // signGod. Status 0 shows "审核中" and every other status shows "审核未通过"; both hide the sign
        // icon.
        if (topBean.veryfyStatus == 1) {
            // 审核通过
            if (topBean.hasBestAnswer) {
                adoptTV.setVisibility(View.VISIBLE);
                adoptTV.setBackgroundResource(R.drawable.interaction_qa_2aca41_4_4_4_0_solid);
                adoptTV.setTextColor(activity.getResources().getColor(R.color.interaction_color_ffffff));
                adoptTV.setPadding(DensityUtils2.dp2px(8), DensityUtils2.dp2px(2), DensityUtils2.dp2px(8), DensityUtils2.dp2px(2));
                adoptTV.setText("已采纳");
                adoptTVWidth = (int) adoptTV.getPaint().measureText("已采纳");
            } else {
                adoptTV.setVisibility(View.GONE);
            }

            if (topBean.signGod) {
                signGodIV.setVisibility(View.VISIBLE);
            } else {
                signGodIV.setVisibility(View.GONE);
            }

        } else if (topBean.veryfyStatus == 0) {
            adoptTV.setVisibility(View.VISIBLE);
            adoptTV.setBackgroundResource(R.drawable.interaction_qa_adopt_question_detail_state_bg);
            adoptTV.setTextColor(activity.getResources().getColor(R.color.interaction_c_3377FF));
            adoptTV.setPadding(DensityUtils2.dp2px(12), DensityUtils2.dp2px(8), DensityUtils2.dp2px(12), DensityUtils2.dp2px(8));
            adoptTV.setText("审核中");
            signGodIV.setVisibility(View.GONE);
            adoptTVWidth = (int) adoptTV.getPaint().measureText("审核中");
        } else {
            adoptTV.setVisibility(View.VISIBLE);
            adoptTV.setBackgroundResource(R.drawable.interaction_qa_unreview);
            adoptTV.setTextColor(activity.getResources().getColor(R.color.interaction_qa_222222));
            adoptTV.setText("审核未通过");
            adoptTV.setPadding(DensityUtils2.dp2px(12), DensityUtils2.dp2px(8), DensityUtils2.dp2px(12), DensityUtils2.dp2px(8));
            signGodIV.setVisibility(View.GONE);
            adoptTVWidth = (int) adoptTV.getPaint().measureText("审核未通过");
        }
        // Padding is added only when a label was measured. It was set just above, so the getters
        // read this bind's values: a 60 px label with 24 px on each side reserves 108 px.
        if(adoptTVWidth>0) {
            adoptTVWidth = adoptTVWidth + adoptTV.getPaddingLeft() + adoptTV.getPaddingRight();
        }

        // 车主、名称、技师、车型信息等
        ImageView iconIV = holder.getView(R.id.interaction_qa_header_icon_iv);
        TextView technicianTV = holder.getView(R.id.interaction_qa_technician_tv);
        ImageView avatarIV = holder.getView(R.id.interaction_qa_header_iv);
        TextView carTV = holder.getView(R.id.interaction_qa_tv_car_message);
        TextView nickNameTV = holder.getView(R.id.interaction_qa_answer_name_tv);
        User user = topBean.user;
        // Without a user the author area is cleared and hidden. limitTextWidths is not called, so
        // earlier width caps on the nickname and car label stay in force.
        if (user == null) {
            /* 设置头像 */
            ImageLoader.load("").setCircleCrop(false).into(avatarIV);
            attentionView.setVisibility(View.GONE);
            nickNameTV.setText("");
            carTV.setVisibility(View.GONE);
            iconIV.setVisibility(View.GONE);
            technicianTV.setVisibility(View.GONE);
        } else {

            /* 是否是自己 */
            boolean isMySelf = ModuleRouter.isCurrentUser(user.uid);
            // Room reserved for the follow button: 78 dp when the author is someone else, and 0
            // for the current user, whose button is hidden.
            int hisbiaWidth=0;
            if(isMySelf){
                hisbiaWidth=0;
            }else {
                hisbiaWidth= DensityUtils2.dp2px(78);
            }
            /* 设置关注按钮 */
            if (attentionView != null) {
                // The click listener is attached in both cases and passes this bean and the row
                // position on; the listener is checked for null at click time.
                if (isMySelf) {
                    attentionView.setVisibility(View.GONE);
                } else {
                    attentionView.setVisibility(View.VISIBLE);
                    attentionView.setConcernState(user.followType);
                }
                attentionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onAttentionClick(topBean,position);
                        }
                    }
                });

            }

            /* 设置头像 */
            if (activity != null && !activity.isDestroyed()) {
                // The avatar URL comes from the bean's userImage, not from the user object; a null
                // image loads fixUrl of an empty string instead.
                if (topBean.userImage != null) {
                    ImageLoader.load(UrlUtils.fixUrl(topBean.userImage)).setCircleCrop(false).into(avatarIV);
                } else {
                    ImageLoader.load(UrlUtils.fixUrl("")).setCircleCrop(false).into(avatarIV);
                }
            }

            // The name is measured before its text is set, so the width caps below are based on
            // this bind's name.
            int nickNameLength = 0;
            if (TextUtils.isEmpty(user.showname)) {
                nickNameLength = (int) nickNameTV.getPaint().measureText("");
            } else {
                nickNameLength = (int) nickNameTV.getPaint().measureText(user.showname);
            }
            /* 根据角色设置 */
            int carMessageLength = 0;
            int technicianLength = 0;
            // At most one badge icon is shown. It is the first of yicheauthor, organization and
            // yicheaccount, in that order, whose state is 1.
            if (user.roles != null) {
                if (user.roles.yicheauthor != null && user.roles.yicheauthor.state == 1) {
                    iconIV.setVisibility(View.VISIBLE);
                    iconIV.setImageResource(R.drawable.interaction_base_ico_v_big_yichelogo);
                } else if (user.roles.organization != null && user.roles.organization.state == 1) {
                    iconIV.setVisibility(View.VISIBLE);
                    iconIV.setImageResource(R.drawable.interaction_base_user_blue_vip_icon);
                } else if (user.roles.yicheaccount != null && user.roles.yicheaccount.state == 1) {
                    iconIV.setVisibility(View.VISIBLE);
                    iconIV.setImageResource(R.drawable.interaction_base_user_yellow_vip_icon);
                }else {
                    iconIV.setVisibility(View.GONE);
                }


                if (user.roles.technician != null && user.roles.technician.state == 1) {
                    technicianTV.setVisibility(View.VISIBLE);
                } else {
                    technicianTV.setVisibility(View.GONE);
                }


                // An active technician role reserves the x60 dimension in the width calculation.
                if (user.roles.technician != null && user.roles.technician.state == 1) {
                    technicianLength = DensityUtils2.getDimensionPixelSize(R.dimen.x60);
                }

                // The car label width is the measured text of serialname plus "车主", plus the x16
                // dimension. It stays 0 when there is no non-empty serialname.
                if (user.roles.caridentification != null &&
                        user.roles.caridentification.defaultcar != null &&
                        !TextUtils.isEmpty(user.roles.caridentification.defaultcar.serialname)) {
                    carMessageLength = (int) carTV.getPaint().measureText(user.roles.caridentification.defaultcar.serialname
                        + "车主") + DensityUtils2.getDimensionPixelSize(R.dimen.x16);
                }

                // Width caps are applied before the car text is set, so they use the measured
                // lengths rather than the views' current content.
                limitTextWidths(nickNameTV, carTV, nickNameLength, technicianLength, carMessageLength,hisbiaWidth ,adoptTVWidth);

                if (user.roles.caridentification != null && user.roles.caridentification.defaultcar != null && user.roles.caridentification.defaultcar.serialname != null) {
                    carTV.setVisibility(View.VISIBLE);
                    carTV.setText(user.roles.caridentification.defaultcar.serialname + "车主");
                } else {
                    carTV.setVisibility(View.GONE);
                }
            } else {
                // Without roles, only the nickname and the reserved follow and badge widths count.
                limitTextWidths(nickNameTV, carTV, nickNameLength, technicianLength, carMessageLength,hisbiaWidth ,adoptTVWidth);
                technicianTV.setVisibility(View.GONE);
                iconIV.setVisibility(View.GONE);
            }

            // A null or empty showname is shown as an empty string.
            nickNameTV.setText(TextUtils.isEmpty(user.showname) ? "" : user.showname);
        }

        /* 点击用户头像 */
        avatarIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // userid is turned into text and parsed back to an int, so a value that is not
                    // a valid int throws NumberFormatException when the avatar is tapped.
                    listener.onAvatarClick(Integer.parseInt(String.valueOf(topBean.userid)));
                }
            }
        });

        // 时间
        TextView timeTV = holder.getView(R.id.interaction_qa_time_tv);
        timeTV.setText(topBean.time);

        TextView contentTV = holder.getView(R.id.tv_content);
        contentTV.setText(topBean.content);

        // Raised once per header bind, after every view has been updated; it is not raised for
        // beans skipped at the top.
        if(listener != null){
            listener.onBindFinished();
        }
    }

    /**
     * 设置最大宽度
     * @param adoptTVWidth:已采纳、审核中、审核未通过的宽度
     */
    private void limitTextWidths(TextView nickNameTV, TextView carMesTV, int nickNameLength, int technicianLength, int carMessageLength,int hisbiaWidth, int adoptTVWidth) {
        // The available width is the screen width minus 80 dp and minus the technician, follow and
        // badge widths. If name and car fit, each is capped at its own measured width. Otherwise
        // the car keeps its width only when the name would still get more than the width of
        // "官方编辑".
        int oldLength = nickNameLength + carMessageLength;
        // 昵称至少保留的宽度
        int draronoEditorLength = (int) nickNameTV.getPaint().measureText("官方编辑");
        int restScreenWidth = DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(80) - technicianLength-hisbiaWidth- adoptTVWidth;
        if (oldLength < restScreenWidth) {
            nickNameTV.setMaxWidth(nickNameLength);
            carMesTV.setMaxWidth(carMessageLength);
        } else {
            // Example: with 426 px available, a 300 px name and a 200 px car label leave 226 px
            // for the name; if "官方编辑" measures 160 px, the car keeps 200 and the name gets 226.
            int sparedLength = restScreenWidth - carMessageLength;
            if (sparedLength > draronoEditorLength) {
                carMesTV.setMaxWidth(carMessageLength);
                nickNameTV.setMaxWidth(sparedLength);
            } else {
                // Otherwise the name gets exactly the minimum width and the car label gets
                // whatever remains, which can be less than its measured width.
                carMesTV.setMaxWidth(restScreenWidth - draronoEditorLength);
                nickNameTV.setMaxWidth(draronoEditorLength);
            }
        }
    }

    /**
     * Returns the fixed logo template with its "_9_" segment replaced by the logo id, so id "12"
     * yields "_12_". An id that StringUtils.isEmpty reports as empty returns the template
     * unchanged.
     */
    public String getBrandLogoUrl(String logoId) {
        String iconUrl = "https://images.example/car/default/images/logo/masterbrand/png/100/m_9_100.png";
        if (!StringUtils.isEmpty(logoId)) {
            return iconUrl.replace("_9_", "_" + logoId + "_");
        } else {
            return iconUrl;
        }
    }

    /**
     * No prebuilt view is supplied; the row is described only by its layout id.
     */
    @Override
    public View getItemView() {
        return null;
    }
}
