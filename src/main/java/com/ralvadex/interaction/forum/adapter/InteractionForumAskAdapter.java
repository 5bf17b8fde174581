/*
 * Feeds a RecyclerView with a user's forum replies, one row per ForumPersonlAnswerItemBean, all
 * from a single layout. bindData fills a row by passing it to helpers for the first content block,
 * the reply bar, the target line and the header. The target line shows either the forum a topic
 * was posted in or the poster being replied to. Clicks go to the AskActionListener given to
 * setListener. mMode and mIgnoreMode are set from outside and read at bind time, so they take
 * effect on rows bound after they change. A partial rebind with the PAYLOAD_REPLY_LIST payload
 * only updates the replied marker.
 */
package com.ralvadex.interaction.forum.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.ForumPersonlAnswerItemBean;
import com.ralvadex.interaction.forum.model.ForumRepleyBeanTo;
import com.ralvadex.interaction.forum.model.ReplyItemContentList;
import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.model.InteractionBaseUser;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.interactionbase.widgt.HeaderView;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class InteractionForumAskAdapter extends CommonRecycleViewAdapter<ForumPersonlAnswerItemBean> {
    /**
     * Receives all row actions. Each click handler checks it at click time, so it can be set after
     * rows are bound.
     */
    private AskActionListener mListener;
    /**
     * Mode 1 shows the reply bar and keeps the full creation time in the header. Any other value
     * hides the bar and cuts the time at its first space. Mode 0 also turns header clicks off.
     */
    private int mMode;
    /**
     * When 1, the ignore button is shown in the reply bar. The value is also passed on to
     * onReplyButtonClick.
     */
    private int mIgnoreMode;

    /**
     * Payload string for a partial rebind: onBindViewHolder then only toggles the replied marker
     * instead of redrawing the whole row.
     */
    public static String PAYLOAD_REPLY_LIST = "forumreplylist";

    /**
     * Pixel width given to the main image, fixed at construction.
     */
    private final int mContentWidth;
    /**
     * Narrower width for the image of the replied-to content.
     */
    private final int mReplyWidth;

    @Override
    public void onBindViewHolder(CommonRecyclerViewHolder holder, int position, List<Object> payloads) {
        // With no payload the row gets a full bind through the base class.
        if (payloads == null || payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Only the first payload is examined. Any other payload type or string leaves the row
            // as it is.
            if (payloads.get(0) instanceof String) {
                String payload = (String) payloads.get(0);
                if (PAYLOAD_REPLY_LIST.equals(payload)) {
                    if (!CollectionUtils.isEmpty(data)) {
                        // The adapter position is turned into a data index with getDataPosition
                        // before the list is read.
                        ForumPersonlAnswerItemBean bean = data.get(getDataPosition(position));
                        if (bean != null) {
                            // Same replyStatus rule as bindReplyActions: 1 shows the replied
                            // marker, anything else hides it.
                            if (bean.replyStatus == 1) {
                                holder.getView(R.id.tv_replied).setVisibility(View.VISIBLE);
                            } else {
                                holder.getView(R.id.tv_replied).setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
    }

    public InteractionForumAskAdapter(Activity context, List<ForumPersonlAnswerItemBean> data) {
        super(context, data);
        // The field holds an Activity here, and showIgnoreDialog needs one before it builds its
        // dialog.
        this.context = context;
        // Screen width minus 92dp of side space. Example: a 1080px screen at density 3 gives 1080
        // - 276 = 804 for content, and with the extra 24dp below, 1080 - 348 = 732 for replies.
        mContentWidth = DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(46 + 46);
        mReplyWidth = DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(46 + 46 + 24);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setIgnoreMode(int ignoreMode) {
        mIgnoreMode = ignoreMode;
    }

    /**
     * Swaps in the given list by reference, but only when a list is already held; with no current
     * list the call does nothing.
     */
    public void setData2(List<ForumPersonlAnswerItemBean> data) {
        if (this.data != null) {
            this.data = data;
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the held list in place without notifying, so the view needs a later refresh such as
     * addData or notifyDataSetChanged.
     */
    public void clear() {
        if (this.data != null) {
            this.data.clear();
        }
    }

    /**
     * A list must already be held. The new rows are reported as inserted after the former last row.
     * Going from an empty list uses a full refresh.
     */
    public void addData(List<ForumPersonlAnswerItemBean> data) {
        // A null argument is ignored. Example: with 1 header and 10 held rows, adding 5 reports 5
        // inserted from adapter position 11.
        if (data != null) {
            int originDataSize = this.data.size();
            this.data.addAll(data);
            if (originDataSize > 0) {
                notifyItemRangeInserted(originDataSize + getHeaderCount(), data.size());
            } else {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns 0 when no list is held.
     */
    public int getDataCount2() {
        if (this.data != null) {
            return this.data.size();
        }
        return 0;
    }

    /**
     * position is a data index; values past the end are ignored. After the removal every remaining
     * row is marked changed, so the position values captured by its click handlers are bound
     * again.
     */
    public void removeItem(int position) {
        if (this.data != null && data.size() > position) {
            data.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(0, data.size());
        }
    }

    /**
     * In mode 1 this shows the padding, divider, bar and reply button, and toggles the replied
     * marker from replyStatus and the ignore button from mIgnoreMode. Otherwise only the padding,
     * divider and bar are hidden.
     */
    private void bindReplyActions(final CommonRecyclerViewHolder holder, final ForumPersonlAnswerItemBean bean, final int position) {
        TextView vTopPadding = holder.getView(R.id.tv_top_pading);
        TextView vReplied = holder.getView(R.id.tv_replied);
        TextView vReply = holder.getView(R.id.tv_reply);
        LinearLayout llReply = holder.getView(R.id.ll_reply);
        TextView vLeftDivider = holder.getView(R.id.tv_bottom_line);
        if (mMode == 1) {
            vTopPadding.setVisibility(View.VISIBLE);
            vLeftDivider.setVisibility(View.VISIBLE);
            llReply.setVisibility(View.VISIBLE);
            vLeftDivider.setVisibility(View.VISIBLE);
            vReply.setVisibility(View.VISIBLE);
            if (bean.replyStatus == 1) {
                vReplied.setVisibility(View.VISIBLE);
            } else {
                vReplied.setVisibility(View.GONE);
            }
            // Listeners are set again on every bind because rows are recycled, so each one
            // captures this bind's bean and position.
            vReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onReplyButtonClick(bean, position, mIgnoreMode);
                    }
                }
            });

            holder.getView(R.id.tv_reply_ignore).setVisibility(mIgnoreMode == 1 ? View.VISIBLE : View.GONE);
            // Tapping ignore opens a confirmation only when a listener is set. The listener hears
            // of it only when the user confirms.
            holder.getView(R.id.tv_reply_ignore).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        showIgnoreDialog(bean, position);
                    }
                }
            });
        } else {
            //hide anyway
            vTopPadding.setVisibility(View.GONE);
            vLeftDivider.setVisibility(View.GONE);
            llReply.setVisibility(View.GONE);
            vLeftDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fixed prefix, the user name and a fixed suffix, and makes only the name clickable.
     * Example: a 3-character name after the 2-character prefix gets a span over indices 2 to 5.
     * userName must not be null, because its length sets where the span ends.
     */
    private void bindReplyTitle(TextView tvTitle, String userName, final ForumPersonlAnswerItemBean bean) {
        String left = "回复";
        String right = "的回帖";
        String usName = left + userName + right;

        SpannableStringBuilder tmpSpannable = new SpannableStringBuilder(usName);
        tmpSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (mListener != null) {
                    mListener.onReplyClick(bean);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.forum_c_3377ff));
                ds.setUnderlineText(false);
            }
        }, left.length(), left.length() + userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvTitle.setText(tmpSpannable);
        // LinkMovementMethod is what lets taps on a ClickableSpan reach its onClick.
        tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Like bindReplyTitle, but the clickable span covers only the leading name, and text follows
     * it directly.
     */
    private void bindClickableText(TextView textView, String name, String text, final ForumPersonlAnswerItemBean bean) {
        // A null name becomes empty, so the concatenation and the span length both work and only
        // the text shows.
        if (TextUtils.isEmpty(name)) {
            name = "";
        }

        String finalText = name + text;
        SpannableStringBuilder tmpSpannable = new SpannableStringBuilder(finalText);
        tmpSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (mListener != null) {
                    mListener.onReplyClick(bean);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.forum_c_3377ff));
                ds.setUnderlineText(false);
            }
        }, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(tmpSpannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Only the first content block is shown. Text types 1 and 5 go to the text view, type 2 to the
     * image, and any other type or an empty list hides both.
     */
    private void bindContent(CommonRecyclerViewHolder holder, ForumPersonlAnswerItemBean bean) {
        TextView vTvContent = holder.getView(R.id.forum_item_content);
        ImageView vIvTopImage = holder.getView(R.id.iv_top_image);
        List<ReplyItemContentList> contentList = bean.contentList;
        if (null != contentList && contentList.size() > 0) {
            ReplyItemContentList content1 = contentList.get(0);
            int type = content1.type;
            if (type == 1 || type == 5) {//文字
                vIvTopImage.setVisibility(View.GONE);
                vTvContent.setVisibility(View.VISIBLE);
                // Text longer than 100 characters is cut to its first 100, with no ellipsis added.
                if (!TextUtils.isEmpty(content1.message) && content1.message.length() > 100) {
                    vTvContent.setText(content1.message.substring(0, 100));
                } else {
                    vTvContent.setText(content1.message);
                }
            } else if (type == 2) {//图片
                vTvContent.setVisibility(View.GONE);
                // bindImage makes the image visible and sizes it to mContentWidth.
                bindImage(context, vIvTopImage, content1, mContentWidth);
            } else {
                vTvContent.setVisibility(View.GONE);
                vIvTopImage.setVisibility(View.GONE);
            }
        } else {
            vTvContent.setVisibility(View.GONE);
            vIvTopImage.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as bindContent for the replied-to content, but with a 60-character cut and the
     * narrower mReplyWidth. A null target hides both views.
     */
    private void bindReplyContent(CommonRecyclerViewHolder holder, ForumRepleyBeanTo replyBeanTo) {
        ImageView vIvReply = holder.getView(R.id.iv_replay);
        TextView vTvReplyContent = holder.getView(R.id.tv_replay_content);
        if (null != replyBeanTo && null != replyBeanTo.contentList && replyBeanTo.contentList.size() > 0) {
            ReplyItemContentList content1 = replyBeanTo.contentList.get(0);
            if (content1.type == 1 || content1.type == 5) {
                vIvReply.setVisibility(View.GONE);
                vTvReplyContent.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(content1.message) && content1.message.length() > 60) {
                    vTvReplyContent.setText(content1.message.substring(0, 60));
                } else {
                    vTvReplyContent.setText(content1.message);
                }
            } else if (content1.type == 2) {
                vTvReplyContent.setVisibility(View.GONE);
                bindImage(context, vIvReply, content1, mReplyWidth);
            } else {
                vIvReply.setVisibility(View.GONE);
                vTvReplyContent.setVisibility(View.GONE);
            }
        } else {
            vIvReply.setVisibility(View.GONE);
            vTvReplyContent.setVisibility(View.GONE);
        }
    }

    private void bindHeader(Context context, CommonRecyclerViewHolder holder, ForumPersonlAnswerItemBean bean) {
        InteractionBaseUser user = bean.replyUser;
        String showNameForTv = bean.pCreateTime;
        // Outside mode 1 only the part before the first space is kept, so a date-and-clock value
        // shows just its first part.
        if (!TextUtils.isEmpty(showNameForTv) && mMode != 1 && showNameForTv.contains(" ")) {
            showNameForTv = showNameForTv.split(" ")[0];
        }
        HeaderView hvHeader = holder.getView(R.id.forum_hv_header);
        // Mode 0 turns header clicks off.
        if (mMode == 0) {
            hvHeader.setClickable(false);
        }
        hvHeader.setUserInfo(user, showNameForTv, 0, 1, 0, 0, 0);
    }

    private void limitNameWidth(InteractionBaseUser user, TextView vTextView, TextView vUserTagView, TextView vTV) {
        if (user != null) {
            try {
                int maxWidth = DensityUtils2.getScreenWidth() - DensityUtils2.getDimensionPixelSize(R.dimen.x100);
                String userName = TextSanitizer.sanitize(user.showname);
                int nameWidth;
                if ("我是占位符".length() >= userName.length()) {
                    nameWidth = (int) vTextView.getPaint().measureText(userName);
                } else {
                    nameWidth = (int) vTextView.getPaint().measureText("我是占位符");
                }
                int scopeWidth = maxWidth - nameWidth;
                if (user.roles != null && user.roles.caridentification != null && user.roles.caridentification.defaultcar != null) {
                    if (user.roles.caridentification.state == 1 && !StringUtils.isEmpty(user.roles.caridentification.defaultcar.serialname)) {
                        String carName = user.roles.caridentification.defaultcar.serialname;
                        int carWidth = (int) vUserTagView.getPaint().measureText(carName + " " + "车主") + vUserTagView.getPaddingLeft() + vUserTagView.getPaddingRight();
                        int interval = DensityUtils2.dp2px(4);
                        if (scopeWidth > carWidth) {
                            vUserTagView.setMaxWidth(carWidth);
                        } else if (scopeWidth > 0) {
                            vUserTagView.setMaxWidth(scopeWidth);
                        } else {
                            vUserTagView.setMaxWidth(0);
                        }
                        scopeWidth = scopeWidth - (carWidth + interval);
                    }
                }
                if (vTextView != null) {
                    if (scopeWidth > 0) {
                        vTextView.setMaxWidth(scopeWidth + nameWidth);
                    } else {
                        vTextView.setMaxWidth(nameWidth);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    public void setListener(AskActionListener listener) {
        mListener = listener;
    }

    /**
     * Fills one row, reading the item from data at the given position rather than from the bean
     * argument. Order: content, reply bar, review state, target line by replyPostType, click
     * handlers, then the header.
     */
    @Override
    public void bindData(CommonRecyclerViewHolder holder, final int position, ForumPersonlAnswerItemBean bean) {
        // An empty or missing list binds nothing.
        if (data == null || data.size() == 0) {
            return;
        }
        final ForumPersonlAnswerItemBean item = data.get(position);
        bindContent(holder, item);
        final TextView forums = holder.getView(R.id.forum_tv_forums);

        bindReplyActions(holder, item, position);

        // verifyStatus -1 swaps the more-data view for the review view. Any other value shows
        // more-data.
        if (item.verifyStatus == -1) {
            holder.getView(R.id.tv_more_data).setVisibility(View.GONE);
            holder.getView(R.id.tv_review).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_more_data).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_review).setVisibility(View.GONE);
        }

        // replyPostType 0 is a topic row. It hides the reply views and poster line and shows the
        // topic title and a forum line: the user's name, clickable, then a fixed phrase and the
        // forum name. A missing forum name hides the forum line.
        if (item.replyPostType == 0) {
            ImageView vIvReply = holder.getView(R.id.iv_replay);
            TextView vTvReplyContent = holder.getView(R.id.tv_replay_content);
            vIvReply.setVisibility(View.GONE);
            vTvReplyContent.setVisibility(View.GONE);
            holder.getView(R.id.forum_tv_user_name).setVisibility(View.GONE);

            forums.setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_forum_content).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_forum_content, item.topicTitle);

            if (!TextUtils.isEmpty(item.forumName)) {
                if (item.user != null) {
                    InteractionBaseUser user = item.user;
                    bindClickableText(forums, user.showname, "发表在" + item.forumName, item);
                } else {
                    bindClickableText(forums, "", "发表在" + item.forumName, item);
                }
            } else {
                forums.setVisibility(View.GONE);
            }
        } else if (item.replyPostType == 1) {
            holder.getView(R.id.forum_tv_user_name).setVisibility(View.VISIBLE);
            forums.setVisibility(View.GONE);
            holder.getView(R.id.tv_forum_content).setVisibility(View.GONE);

            bindReplyContent(holder, item.replyTo);

            if (item.replyTo != null && null != item.replyTo.replyPoster) {
                InteractionBaseUser replyPoster = item.replyTo.replyPoster;
                TextView vTvReplyUserName = holder.getView(R.id.forum_tv_user_name);
                bindReplyTitle(vTvReplyUserName, replyPoster.showname, item);
            } else {
                holder.getView(R.id.forum_tv_user_name).setVisibility(View.GONE);
            }
        } else {
            // Any other type hides the topic, forum and poster lines.
            holder.getView(R.id.tv_forum_content).setVisibility(View.GONE);
            forums.setVisibility(View.GONE);
            holder.getView(R.id.forum_tv_user_name).setVisibility(View.GONE);
        }

        ((View) holder.getView(R.id.forum_tv_user_name)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(item, position);
                }
            }
        });

        // Like the poster line above, the forum line and the footer each report onItemClick with
        // this bind's item and position.
        holder.getView(R.id.forum_tv_forums).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(item, position);
                }
            }
        });

        holder.getView(R.id.rl_replay_footer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(item, position);
                }
            }
        });

        // The header is bound last, using the adapter's context.
        bindHeader(context, holder, item);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every row uses one layout, so each view id looked up by the binders exists in every row.
        return R.layout.interaction_forum_presonal_answer_item;
    }

    /**
     * type==1 or 5
     * item.message
     * <p/>
     * type==2
     * item.fullPath
     * item.width
     * item.height
     */
    private static void bindImage(Context context, ImageView imageView, ReplyItemContentList contentList, int maxWidth) {
        // Sets the width to maxWidth and a height that keeps the source aspect ratio. Example:
        // maxWidth 804 and a 1200x900 image give 804*900/1200 = 603. A zero or negative size falls
        // back to a 200dp height, and a null or non-image block hides the view.
        if (contentList != null && contentList.type == 2) {
            imageView.setVisibility(View.VISIBLE);
            int picHeight = 0;
            int width = contentList.width;
            int height = contentList.height;
            if (width > 0 && height > 0) {
                // Multiplying before dividing keeps more precision in integer division.
                picHeight = maxWidth * height / width;
            }

            int targetH = picHeight > 0 ? picHeight : DensityUtils2.dp2px(200);
            int targetW = maxWidth;

            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.width = targetW;
            lp.height = targetH;
            imageView.setLayoutParams(lp);

            // Loads fullPath into the view with 16dp rounded corners and a light placeholder type.
            ImageLoader.load(contentList.fullPath).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG).setCornerRadius(DensityUtils2.dp2px(16)).into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a two-button confirmation: the first button only closes it, and the second calls
     * onIgnoreConfirm and then closes it. Nothing is shown when context is not an Activity.
     */
    private void showIgnoreDialog(final ForumPersonlAnswerItemBean bean, final int position) {
        if (context instanceof Activity) {
            // Build dialog
            Dialog mDialog = DialogBuilder.create().setTitle("确认忽略?")
                    .setButtons(new DialogButton() {
                        @Override
                        public DialogClickListener clickListener() {
                            return new DialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            };
                        }

                        @Override
                        public String text() {
                            return "关闭";
                        }
                    }, new DialogButton() {
                        @Override
                        public DialogClickListener clickListener() {
                            return new DialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    mListener.onIgnoreConfirm(bean, position);
                                    dialog.dismiss();
                                }
                            };
                        }

                        @Override
                        public String text() {
                            return "确认";
                        }
                    }).build((Activity) context);
            // Show dialog
            mDialog.setCancelable(false);
            // Back presses and outside taps cannot dismiss it, so only the two buttons close it.
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
        }
    }

    /**
     * Row actions reported to the host. Each position is the one captured when the row was last
     * bound.
     */
    public interface AskActionListener {
        void onReplyClick(ForumPersonlAnswerItemBean bean);

        void onItemClick(ForumPersonlAnswerItemBean bean, int position);

        void onReplyButtonClick(ForumPersonlAnswerItemBean bean, int position, int ignoreMode);

        void onIgnoreClick(ForumPersonlAnswerItemBean bean);

        void onIgnoreConfirm(ForumPersonlAnswerItemBean bean, int position);
    }
}
