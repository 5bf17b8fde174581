/*
 * Static helpers for the comment feature, with no state of their own. They format counts and
 * names, and attach long-press popups to comment text whose copy, report and delete actions end by
 * handing the bean, tagged with a click type and list position, to the shared CommentObservable
 * instance. They also build new comment, reply and detail beans for the signed-in user from
 * UserUtil, so a freshly posted comment can be placed in a list. Finally, they locate title and
 * empty rows in a MultiRecycleAdapter's data and scroll a LinearLayoutManager to them.
 */
package com.ralvadex.libcommon.commentsystem.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvadex.emoji.YcEmojiMatchingUtil;
import com.ralvadex.lib.func.comment.R;
import com.ralvadex.libcommon.commentsystem.been.CommentTitleBean;
import com.ralvadex.libcommon.commentsystem.been.CommonCommentBean;
import com.ralvadex.libcommon.commentsystem.been.CommonCommentReplyBean;
import com.ralvadex.libcommon.commentsystem.been.CommonUserBean;
import com.ralvadex.libcommon.commentsystem.been.ComponentCommentAvatarAndTitleBean;
import com.ralvadex.libcommon.commentsystem.been.ComponentCommentEmptyBean;
import com.ralvadex.libcommon.commentsystem.been.ComponentCommentTitleBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.adapter.MultiRecycleAdapter;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;
import com.ralvadex.libcommon.commentsystem.observer.CommentObservable;
import com.ralvadex.libcommon.services.UserAccountService;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares no fields; every member is static, so the results depend only on the arguments and on
 * what UserUtil and ModelServiceUtil report at call time.
 */
public class CommentUtil {
    /**
     * Counts above 10000 are divided as a double and suffixed with 万, so 12345 gives "1.2345万" and
     * 20000 gives "2.0万". Exactly 10000 is not above the threshold and gives "10000".
     */
    public static String getCommentCount(int count) {
        Double num = Double.valueOf(count);
        if (count > 10000) {
            num /= 10000;
            return num + "万";
        }

        return String.valueOf(count);
    }

    /**
     * Installs a long-press listener on a top-level comment's text. flag picks the detail report
     * type, and its negation is passed as the popup's last argument. Nothing is shown when the
     * context is not an Activity.
     */
    public static void onLongClick(final Context context, final TextView tvContent, final CommonCommentBean commonCommentBean, final int pos, final int theme, final boolean flag) {
        tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The instrumentation enter and exit calls bracket the whole handler, including
                // the branch that shows nothing.
                NBSActionInstrumentation.onLongClickEventEnter(view, this);
                if (context instanceof Activity) {
                    // Tints the text as a highlight while the popup is open; the dismiss listener
                    // set below resets it to 0, which means no background colour.
                    tvContent.setBackgroundColor(Color.parseColor("#333366FF"));
                    // The second argument is true only when the comment's user id equals the
                    // signed-in user's id; the listener's three callbacks carry the copy, report
                    // and delete actions.
                    CommentPopupWindow commentPopupWindow = new CommentPopupWindow(context, UserUtil.getUserId() == commonCommentBean.getUserId(), new CommentPopupWindow.OnCommentActionListener() {
                        @Override
                        public void onCopy() {
                            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            if (cm != null) {
                                // Copies the structured content text when the bean has content
                                // data, otherwise whatever the TextView currently shows. The null
                                // check on the clipboard service means a missing service makes
                                // copy a silent no-op.
                                ClipData mClipData = ClipData.newPlainText(null, commonCommentBean.getContentData() == null ? tvContent.getText().toString() : commonCommentBean.getContentData().getContentText());
                                cm.setPrimaryClip(mClipData);
                                ToastUtils.show("复制成功");
                                EventorUtils.pointClickCtitle("fuzhi");
                            }
                        }

                        @Override
                        public void onReport() {
                            // A detail screen (flag true) publishes COMMENT_REPORT_DETAIL, a list
                            // publishes COMMENT_REPORT; receivers tell the two contexts apart by
                            // this string.
                            commonCommentBean.setClickType(flag ? "COMMENT_REPORT_DETAIL" : "COMMENT_REPORT");
                            EventorUtils.pointClickCtitle("sangedian");
                            // Click type and position are set before addData so whoever receives
                            // the bean reads the values for this action and row.
                            commonCommentBean.setPostion(pos);
                            CommentObservable.getInstance().addData(commonCommentBean);
                            EventorUtils.pointClickCtitle("jubao");
                        }

                        @Override
                        public void onDel() {
                            // Deletion is not published here; the confirm dialog publishes it only
                            // after the user presses the delete button.
                            showDelDialog(context, commonCommentBean, pos);
                            EventorUtils.pointClickCtitle("shanchu");
                        }
                    }, theme, !flag);
                    // getLocalVisibleRect fills the part of the TextView that is on screen in its
                    // own coordinates, so rect.top is how far its top is clipped. The y offset
                    // subtracts that and adds the y4 dimension, so the popup is placed relative to
                    // the visible part of the text.
                    Rect rect = new Rect();
                    tvContent.getLocalVisibleRect(rect);
                    commentPopupWindow.showUp(tvContent, 0, -rect.top + context.getResources().getDimensionPixelOffset(R.dimen.y4));
                    EventorUtils.contentShow("shanchu");
                    // The listener is attached after showUp; the reset to 0 is what removes the
                    // highlight set at the start of the handler.
                    commentPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            tvContent.setBackgroundColor(0);
                        }
                    });
                }
                NBSActionInstrumentation.onLongClickEventExit();
                // Returning false reports the long click as not consumed.
                return false;
            }
        });
    }

    /**
     * Same popup wiring for a reply bean. Report always uses COMMENT_REPORT_DETAIL, true is always
     * passed as the popup's last argument, and copy and report send no analytics events.
     */
    public static void onLongClick(final Context context, final TextView tvContent, final CommonCommentReplyBean commonCommentBean, final int pos, final int theme) {
        tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                NBSActionInstrumentation.onLongClickEventEnter(view, this);
                if (context instanceof Activity) {
                    tvContent.setBackgroundColor(Color.parseColor("#333366FF"));
                    CommentPopupWindow commentPopupWindow = new CommentPopupWindow(context, UserUtil.getUserId() == commonCommentBean.getUserId(), new CommentPopupWindow.OnCommentActionListener() {
                        @Override
                        public void onCopy() {
                            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            if (cm != null) {
                                // Same fallback as the top-level variant: content text when
                                // content data exists, otherwise the displayed text.
                                ClipData mClipData = ClipData.newPlainText(null, commonCommentBean.getContentData() == null ? tvContent.getText().toString() : commonCommentBean.getContentData().getContentText());
                                cm.setPrimaryClip(mClipData);
                                ToastUtils.show("复制成功");
                            }
                        }

                        @Override
                        public void onReport() {
                            // Click type and position are set before publishing, as in the
                            // top-level variant.
                            commonCommentBean.setClickType("COMMENT_REPORT_DETAIL");
                            commonCommentBean.setPostion(pos);
                            CommentObservable.getInstance().addData(commonCommentBean);
                        }

                        @Override
                        public void onDel() {
                            EventorUtils.pointClickCtitle("shanchu");
                            // The event is sent before the dialog opens, so it fires even if the
                            // user then cancels.
                            showDelDialog(context, commonCommentBean, pos);
                        }
                    }, theme, true);
                    Rect rect = new Rect();
                    tvContent.getLocalVisibleRect(rect);
                    commentPopupWindow.showUp(tvContent, 0, -rect.top + context.getResources().getDimensionPixelOffset(R.dimen.y4));
                    commentPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            tvContent.setBackgroundColor(0);
                        }
                    });
                }
                NBSActionInstrumentation.onLongClickEventExit();
                return false;
            }
        });
    }

    /**
     * Confirm-delete dialog for a reply bean. It does nothing for a non-Activity context or a null
     * bean, because the dialog is created against the Activity cast.
     */
    private static void showDelDialog(Context context, final CommonCommentReplyBean commonCommentBean, final int pos) {
        if (context instanceof Activity) {
            if (null == commonCommentBean) {
                return;
            }
            Dialog dialog = DialogBuilder.create()
                    .setTitle("确认删除本条评论？")
                    .setButtons(new DialogButton() {
                        @Override
                        public DialogClickListener clickListener() {
                            return new DialogClickListener() {
                                @Override
                                public void onClick(Dialog inputSourceDialog) {
                                    // Cancel only dismisses; the bean is left untouched and
                                    // nothing is published.
                                    inputSourceDialog.dismiss();
                                }
                            };
                        }

                        @Override
                        public String text() {
                            return "取消";
                        }
                    }, new DialogButton() {
                        @Override
                        public DialogClickListener clickListener() {
                            return new DialogClickListener() {
                                @Override
                                public void onClick(Dialog inputSourceDialog) {
                                    // Dismisses first, then tags the bean COMMENT_DEL with its
                                    // position and publishes it, so the delete reaches receivers
                                    // only on this button.
                                    inputSourceDialog.dismiss();
                                    commonCommentBean.setClickType("COMMENT_DEL");
                                    commonCommentBean.setPostion(pos);
                                    CommentObservable.getInstance().addData(commonCommentBean);
                                }
                            };
                        }

                        @Override
                        public String text() {
                            return "删除";
                        }
                    })
                    .create((Activity) context);
            // With cancel and outside touches disabled, the two buttons are the only ways to close
            // the dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Same confirm-delete flow for a top-level comment bean; the buttons, publish order and
     * non-cancelable setup match the reply variant.
     */
    private static void showDelDialog(Context context, final CommonCommentBean commonCommentBean, final int pos) {
        if (context instanceof Activity) {
            if (null == commonCommentBean) {
                return;
            }
            Dialog dialog = DialogBuilder.create()
                    .setTitle("确认删除本条评论？")
                    .setButtons(new DialogButton() {
                        @Override
                        public DialogClickListener clickListener() {
                            return new DialogClickListener() {
                                @Override
                                public void onClick(Dialog inputSourceDialog) {
                                    inputSourceDialog.dismiss();
                                }
                            };
                        }

                        @Override
                        public String text() {
                            return "取消";
                        }
                    }, new DialogButton() {
                        @Override
                        public DialogClickListener clickListener() {
                            return new DialogClickListener() {
                                @Override
                                public void onClick(Dialog inputSourceDialog) {
                                    // The position set here is what receivers use to find the row
                                    // that was confirmed for deletion.
                                    inputSourceDialog.dismiss();
                                    commonCommentBean.setClickType("COMMENT_DEL");
                                    commonCommentBean.setPostion(pos);
                                    CommentObservable.getInstance().addData(commonCommentBean);
                                }
                            };
                        }

                        @Override
                        public String text() {
                            return "删除";
                        }
                    })
                    .create((Activity) context);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Builds a user bean for the signed-in user, not for authorId. Roles are filled from UserUtil
     * flags, and authorId is used only to compare against the signed-in id.
     */
    public static CommonUserBean getCommonUser(int authorId) {
        CommonUserBean commonUserBean = new CommonUserBean();
        commonUserBean.setUid(UserUtil.getUserId());
        commonUserBean.setUsername(UserUtil.getUserName());
        commonUserBean.setShowname(UserUtil.getNickName());
        commonUserBean.setAvatarpath(UserUtil.getUserAvatar());
        CommonUserBean.Roles roles = new CommonUserBean.Roles();
        // The BLUE, AUTHOR and GOLD checks each read getUserBigV separately, so each adds only its
        // own role, with state 1 and an empty description.
        if (UserUtil.getUserBigV() == UserAccountService.BigVip.BLUE) {
            CommonUserBean.Roles.Organization organization = new CommonUserBean.Roles.Organization();
            organization.setDescription("");
            organization.setState(1);
            roles.setOrganization(organization);
        }
        if (UserUtil.getUserBigV() == UserAccountService.BigVip.AUTHOR) {
            CommonUserBean.Roles.Yicheauthor yicheauthor = new CommonUserBean.Roles.Yicheauthor();
            yicheauthor.setDescription("");
            yicheauthor.setState(1);
            roles.setYicheauthor(yicheauthor);
        }
        // Car identification is added only when the user is identified and both the bound car and
        // series name are non-empty. The bound car value is parsed with Integer.valueOf, so it
        // must be a decimal integer string or a NumberFormatException is thrown.
        if (UserUtil.getHasIdentification() && !TextUtils.isEmpty(UserUtil.getBindCar()) && !TextUtils.isEmpty(UserUtil.getBindSerialName())) {
            CommonUserBean.Roles.Caridentification caridentification = new CommonUserBean.Roles.Caridentification();
            String brandId = UserUtil.getBindCar();
            caridentification.setState(1);
            CommonUserBean.Roles.Caridentification.Defaultcar defaultcar = new CommonUserBean.Roles.Caridentification.Defaultcar();
            defaultcar.setMasterbrandid(Integer.valueOf(EmptyCheckUtil.checkEmpty(brandId)));
            defaultcar.setSerialname(UserUtil.getBindSerialName());
            caridentification.setDefaultcar(defaultcar);
            roles.setCaridentification(caridentification);
        }
        if (UserUtil.getUserBigV() == UserAccountService.BigVip.GOLD) {
            CommonUserBean.Roles.Yicheaccount yicheaccount = new CommonUserBean.Roles.Yicheaccount();
            yicheaccount.setState(1);
            yicheaccount.setDescription("");
            roles.setYicheaccount(yicheaccount);
        }
        // When the signed-in user is the content's author, this replaces any author role set above
        // with a fresh default instance, whose state is not set to 1 here.
        if (UserUtil.getUserId() == authorId) {
            roles.setYicheauthor(new CommonUserBean.Roles.Yicheauthor());
        }
        commonUserBean.setRoles(roles);
        return commonUserBean;
    }

    /**
     * Prepends the signed-in user's new reply to the bean's preview replies and records pos on the
     * same bean, which is also the return value. commonCommentBean must be non-null; the text
     * arguments are defaulted to empty strings.
     */
    public static CommonCommentBean creatCommentReplyBean(int pos, String authorCommentText, String yimojiText, String yimojiUrl, String commentId, int authorId, CommonCommentBean commonCommentBean) {
        if (authorCommentText == null) {
            authorCommentText = "";
        }

        if (yimojiText == null) {
            yimojiText = "";
        }

        commonCommentBean.setPostion(pos);
        List<CommonCommentBean.Replies> replies = commonCommentBean.getReplies();
        if (!CollectionUtils.isEmpty(replies)) {
            // Only a list of exactly two drops its second entry before the new reply is inserted
            // at index 0, so [A, B] becomes [new, A]. A list of three or more just grows by one.
            if (2 == replies.size()) {
                replies.remove(1);
            }
            replies.add(0, getRepliesBeen(authorCommentText, yimojiText, commonCommentBean, commentId));
            commonCommentBean.setReplies(replies);
        } else {
            List<CommonCommentBean.Replies> list = new ArrayList<>();
            list.add(getRepliesBeen(authorCommentText, yimojiText, commonCommentBean, commentId));
            commonCommentBean.setReplies(list);
        }
        return commonCommentBean;
    }

    /**
     * Same two-entry preview rule as above, but with a reply object the caller built. It mutates
     * and returns the bean passed in, and does not touch its position.
     */
    public static CommonCommentBean creatCommentReplyBean(CommonCommentBean.Replies repliesBeen, CommonCommentBean commonCommentBean) {
        List<CommonCommentBean.Replies> replies = commonCommentBean.getReplies();
        if (!CollectionUtils.isEmpty(replies)) {
            if (2 == replies.size()) {
                replies.remove(1);
            }
            replies.add(0, repliesBeen);
            commonCommentBean.setReplies(replies);
        } else {
            List<CommonCommentBean.Replies> list = new ArrayList<>();
            list.add(repliesBeen);
            commonCommentBean.setReplies(list);
        }
        return commonCommentBean;
    }

    /**
     * Builds a preview reply showing the signed-in user's nick name and id, with commentId stored
     * as the comment flag.
     */
    public static CommonCommentBean.Replies getRepliesBeen(String authorCommentText, String yimojiText, CommonCommentBean commonCommentBean, String commentId) {
        yimojiText = yimojiText == null ? "" : yimojiText;
        authorCommentText = authorCommentText == null ? "" : authorCommentText;

        CommonCommentBean.Replies replies = new CommonCommentBean.Replies();
        replies.setShowName(UserUtil.getNickName());
        replies.setUserId(UserUtil.getUserId() + "");
        // Content is the typed text followed by the emoji text after replaceText, so "nice" plus
        // "[易小鲨:x]" becomes "nice[x]".
        replies.setContent(String.format("%s%s", authorCommentText, replaceText(yimojiText)));
        replies.setCommentFlag(commentId);
        return replies;
    }

    /**
     * Creates a reply bean for the signed-in user with zero likes, not agreed, and the current
     * date from TimeUtil. When detailParent is given, a quote of that parent's user id, name and
     * content is attached.
     */
    public static CommonCommentReplyBean creatCommentDetailBean(int pos, String authorCommentText, String yimojiText, String yimojiUrl, String commentId, int authorId, CommonCommentReplyBean detailParent, int theme) {
        CommonCommentReplyBean detailBean = new CommonCommentReplyBean();
        detailBean.setId_c(commentId);
        detailBean.setAgreed(false);
        if (detailParent != null) {
            int detailParentId = detailParent.getUserId();
            CommonCommentBean.Quote quote = new CommonCommentBean.Quote();
            quote.setUserId(detailParentId + "");
            quote.setShowName(detailParent.getShowName());

            // The quote prefers the parent's structured content data; only when that is null does
            // it fall back to the parent's flat content string.
            CommonCommentBean.ContentData contentData = detailParent.getContentData();
            if (contentData != null) {
                String contentText = contentData.getContentText();
                String contentYimojiText = contentData.getYimojiText();
                String contentYimojiUrl = contentData.getYimojiUrl();
                // Emoji text is appended after replaceText only when non-empty; otherwise the
                // quote is the content text alone.
                if (!TextUtils.isEmpty(contentYimojiText)) {
                    quote.setContent(String.format("%s%s", contentText, replaceText(contentYimojiText)));
                } else {
                    quote.setContent(contentText);
                }
            } else {
                quote.setContent(detailParent.getContent());
            }
            detailBean.setQuote(quote);
        }
        detailBean.setUserId(UserUtil.getUserId());
        detailBean.setAvatarPath(ModelServiceUtil.getUserAvatar());
        detailBean.setShowName(UserUtil.getNickName());
        detailBean.setCreateTime(TimeUtil.getDate());
        detailBean.setLikeCount(0);
        detailBean.setTheme(theme);
        CommonCommentBean.ContentData data = new CommonCommentBean.ContentData();
        data.setContentText(authorCommentText);
        // replaceText returns its input unchanged when it is null or empty, so a null yimojiText
        // is stored as null.
        data.setYimojiText(replaceText(yimojiText));
        data.setYimojiUrl(yimojiUrl);
        detailBean.setContentData(data);
        // The flat content is the typed text only; the emoji part lives solely in the content
        // data.
        detailBean.setContent(authorCommentText);
        detailBean.setAuthorId(authorId + "");
        // The embedded user is the signed-in user, with roles derived through getCommonUser
        // against authorId.
        detailBean.setUser(getCommonUser(authorId));
        return detailBean;
    }

    /**
     * Builds the same reply bean as the other overload but never attaches a quote, whatever
     * detailParent holds.
     */
    public static CommonCommentReplyBean creatCommentDetailBean(String authorCommentText, String yimojiText, String yimojiUrl, String commentId, int authorId, int theme, CommonCommentBean detailParent) {
        CommonCommentReplyBean detailBean = new CommonCommentReplyBean();
        detailBean.setId_c(commentId);
        detailBean.setAgreed(false);
        detailBean.setUserId(UserUtil.getUserId());
        detailBean.setAvatarPath(ModelServiceUtil.getUserAvatar());
        detailBean.setShowName(UserUtil.getNickName());
        detailBean.setCreateTime(TimeUtil.getDate());
        detailBean.setLikeCount(0);
        detailBean.setTheme(theme);
        CommonCommentBean.ContentData data = new CommonCommentBean.ContentData();
        data.setContentText(authorCommentText);
        data.setYimojiText(replaceText(yimojiText));
        data.setYimojiUrl(yimojiUrl);
        detailBean.setContentData(data);
        detailBean.setContent(authorCommentText);
        detailBean.setAuthorId(authorId + "");
        detailBean.setUser(getCommonUser(authorId));
        return detailBean;
    }

    /**
     * Creates a new top-level comment bean for the signed-in user, tagged with product id, object
     * id and theme, with zero likes, not agreed and the current date. It is built from scratch
     * rather than copied from the last parameter.
     */
    public static CommonCommentBean creatCommentBean(String productId, String objectId, int theme, String authorCommentText, String yimojiText, String yimojiUrl, String commentId, int authorId, CommonCommentBean commonCommentBean) {
        CommonCommentBean bean = new CommonCommentBean();
        bean.setId_c(commentId);
        bean.setIsAgreed(false);
        bean.setUserId(UserUtil.getUserId());
        bean.setAvatarPath(ModelServiceUtil.getUserAvatar());
        bean.setShowName(UserUtil.getNickName());
        bean.setCreateTime(TimeUtil.getDate());
        bean.setLikeCount(0);
        CommonCommentBean.ContentData data = new CommonCommentBean.ContentData();
        data.setContentText(authorCommentText);
        data.setYimojiText(replaceText(yimojiText));
        data.setYimojiUrl(yimojiUrl);
        bean.setContentData(data);
        bean.setContent(authorCommentText);
        bean.setTheme(theme);
        bean.setProductId(productId);
        bean.setObjectId(objectId);
        bean.setAuthorId(authorId + "");
        bean.setUser(getCommonUser(authorId));
        return bean;
    }

    /**
     * Only text that contains "[易小鲨:" is changed, and then every occurrence of "易小鲨:" is removed,
     * so "[易小鲨:abc]" becomes "[abc]". Null, empty and other strings are returned as they are.
     */
    public static String replaceText(String yimojiText) {
        String text;
        if (!TextUtils.isEmpty(yimojiText) && yimojiText.contains("[易小鲨:")) {
            text = yimojiText.replace("易小鲨:", "");
        } else {
            text = yimojiText;
        }
        return text;
    }

    /**
     * 获取用户的id，为空时返回0
     */
    public static int getAuthorId(CommonUserBean commonCommentBean) {
        int authorId = 0;
        // A null user leaves the default 0.
        if (null != commonCommentBean) {
            authorId = commonCommentBean.getUid();
        }
        return authorId;
    }

    /**
     * 获取对评论的内容提示
     */
    public static String getInputHint(CommonCommentBean bean) {
        // A null bean or an empty show name both fall back to the same default hint text.
        if (bean == null) {
            return "热门评论优先展示";
        }
        String showName = bean.getShowName();
        if (TextUtils.isEmpty(showName)) {
            return "热门评论优先展示";
        }
        // For show name "abc" the hint is "对 abc说:".
        return new StringBuilder().append("对 ").append(showName).append("说:").toString();
    }

    /**
     * 获取对评论的回复内容提示
     */
    public static String getInputHint(CommonCommentReplyBean bean) {
        // Same rules as the top-level variant, applied to a reply bean.
        if (bean == null) {
            return "热门评论优先展示";
        }
        String showName = bean.getShowName();
        if (TextUtils.isEmpty(showName)) {
            return "热门评论优先展示";
        }
        return new StringBuilder().append("对 ").append(showName).append("说:").toString();
    }

    /**
     * 获取评论id
     */
    public static String getCommentId(CommonCommentBean bean) {
        // A null bean gives an empty string; otherwise the id goes through
        // EmptyCheckUtil.checkEmpty.
        if (bean == null) {
            return "";
        }
        return EmptyCheckUtil.checkEmpty(bean.getId());
    }

    /**
     * 获取评论id
     */
    public static String getCommentId(CommonCommentReplyBean bean) {
        if (bean == null) {
            return "";
        }
        return EmptyCheckUtil.checkEmpty(bean.getId());
    }

    /**
     * 评论内容 外层评论
     */
    public static void showOutContent(Context context, RecycleViewHolder holder, CommonCommentBean commonBean) {
        // Both views are set visible or gone on every call, so a recycled holder never keeps the
        // previous row's text or image state.
        if (null != commonBean) {
            // 内容匹配到表情时展示表情图，否则展示文字
            String content = commonBean.getContent();
            // Matching runs on the checked content, but the text view below is given the raw
            // content.
            String matchPath = matchEmojAndGetPath(context, EmptyCheckUtil.checkEmpty(content));
            if (TextUtils.isEmpty(matchPath)) {
                holder.getView(R.id.carmodel_comment_out_text).setVisibility(View.VISIBLE);
                holder.getView(R.id.carmodel_comment_out_image).setVisibility(View.GONE);
                TextView OutText = (TextView) holder.getView(R.id.carmodel_comment_out_text);
                OutText.setText(content);
            } else {
                holder.getView(R.id.carmodel_comment_out_text).setVisibility(View.GONE);
                holder.getView(R.id.carmodel_comment_out_image).setVisibility(View.VISIBLE);
                ImageLoader.load(matchPath).into((ImageView) holder.getView(R.id.carmodel_comment_out_image));
            }
        }
    }

    /**
     * 评论内容 内部评论
     */
    public static void showInnerContent(Context context, RecycleViewHolder holder, CommonCommentBean commonBean) {
        if (null != commonBean) {
            // The inner container is shown only when there is at least one full reply, and the
            // content read is that of the last one.
            List<CommonCommentBean.CommentFullReply> commentFullReplies = commonBean.getCommentFullReplies();
            if (commentFullReplies != null && commentFullReplies.size() > 0) {
                holder.getView(R.id.carmodel_comment_inner_content).setVisibility(View.VISIBLE);
                String content = commentFullReplies.get(commentFullReplies.size() - 1).getContent();
                String matchPath = matchEmojAndGetPath(context, EmptyCheckUtil.checkEmpty(content));
            } else {
                holder.getView(R.id.carmodel_comment_inner_content).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 如果有易+表情，获取表情路径图经过处理
     */
    public static String matchEmojAndGetPath(Context context, String opinion) {
        // Callers treat an empty returned path as no emoji match and fall back to plain text.
        return YcEmojiMatchingUtil.getMatchPath(context, opinion);
    }

    /**
     * 获取conver user的数据
     */
    public static CommonUserBean getConvertUserBean(CommonCommentBean commonCommentBean) {
        // Returns the bean's embedded user when present. Otherwise it builds one from the bean's
        // flat name, avatar and user id, with a fallback display name. A null bean gives null.
        if (null != commonCommentBean) {
            CommonUserBean user = commonCommentBean.getUser();
            if (null == user) {
                CommonUserBean commonUserBean = new CommonUserBean();
                commonUserBean.setShowname(EmptyCheckUtil.checkStringEmpty(commonCommentBean.getShowName(), "未命名"));
                commonUserBean.setAvatarpath(commonCommentBean.getAvatarPath());
                commonUserBean.setUid(commonCommentBean.getUserId());
                return commonUserBean;
            } else {
                return user;
            }
        }
        return null;
    }

    /**
     * 获取评论title的position
     */
    public static int getCommentTitlePosition(List oldData) {
        // Returns the index of the first CommentTitleBean. Only if there is none does it search
        // for the first ComponentCommentEmptyBean, else -1. For [header, empty, title] the result
        // is 2.
        int position = -1;
        if (oldData != null && oldData.size() > 0) {
            for (int i = 0; i < oldData.size(); i++) {
                if (oldData.get(i) instanceof CommentTitleBean) {
                    // The position < 0 guard keeps the first match even though the loop does not
                    // break.
                    if (position < 0) {
                        position = i;
                    }
                }
            }

            if (position < 0) {
                for (int i = 0; i < oldData.size(); i++) {
                    if (oldData.get(i) instanceof ComponentCommentEmptyBean) {
                        if (position < 0) {
                            position = i;
                        }
                    }
                }
            }
        }
        return position;
    }

    /**
     * 获取最新评论title的position
     */
    public static int getCommentNewTitlePosition(List oldData) {
        // With no break, the index of the last CommentTitleBean titled "最新评论" wins, and -1 means
        // none.
        int position = -1;
        if (oldData != null && oldData.size() > 0) {
            for (int i = 0; i < oldData.size(); i++) {
                if (oldData.get(i) instanceof CommentTitleBean) {
                    CommentTitleBean oldTitle = (CommentTitleBean) oldData.get(i);
                    if ("最新评论".equals(oldTitle.title)) {
                        position = i;
                    }
                }
            }
        }
        return position;
    }

    /**
     * 获取评论详情title的position
     */
    public static int getCommentDetailTitlePosition(List oldData) {
        // Returns the index of the first ComponentCommentAvatarAndTitleBean, or -1 for a null,
        // empty or non-matching list.
        int position = -1;
        if (oldData != null && oldData.size() > 0) {
            for (int i = 0; i < oldData.size(); i++) {
                if (oldData.get(i) instanceof ComponentCommentAvatarAndTitleBean) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * 滑动到评论title
     */
    public static void scrollToCommentTitle(RecyclerView mRecyclerView, int offset) {
        // Does nothing unless the adapter is a MultiRecycleAdapter, the title or empty row is
        // found, and the layout manager is a LinearLayoutManager.
        if (null != mRecyclerView) {
            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            if (adapter == null || !(adapter instanceof MultiRecycleAdapter)) {
                return;
            }
            List oldData = ((MultiRecycleAdapter) adapter).getData();
            int commentTitlePos = getCommentTitlePosition(oldData);
            if (commentTitlePos != -1) {
                RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) manager).scrollToPositionWithOffset(commentTitlePos, offset);
                }
            }
        }
    }

    /**
     * 滑动到最新评论title
     */
    public static void scrollToCommentNewTitle(RecyclerView mRecyclerView, int offset) {
        // Same guarded scroll, targeting the last "最新评论" title row found by
        // getCommentNewTitlePosition.
        if (null != mRecyclerView) {
            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            if (adapter == null || !(adapter instanceof MultiRecycleAdapter)) {
                return;
            }
            List oldData = ((MultiRecycleAdapter) adapter).getData();
            int commentNewTitlePos = getCommentNewTitlePosition(oldData);
            if (commentNewTitlePos != -1) {
                RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) manager).scrollToPositionWithOffset(commentNewTitlePos, offset);
                }
            }
        }
    }

    /**
     * 滑动到评论详情title
     */
    public static void scrollToDetailCommentTitle(RecyclerView mRecyclerView, int offset) {
        // Same guarded scroll, targeting the first avatar-and-title row of a detail list.
        if (null != mRecyclerView) {
            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            if (adapter == null || !(adapter instanceof MultiRecycleAdapter)) {
                return;
            }
            List oldData = ((MultiRecycleAdapter) adapter).getData();
            int commentTitlePos = getCommentDetailTitlePosition(oldData);
            if (commentTitlePos != -1) {
                RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) manager).scrollToPositionWithOffset(commentTitlePos, offset);
                }
            }
        }
    }

    /**
     * 判断是否在评论区
     */
    public static boolean getIsInCommentArea(RecyclerView mRecyclerView) {
        // Decides from the last visible row only: true when that row is a comment title, a comment
        // or an empty-comments placeholder.
        boolean isComment = false;
        if (null != mRecyclerView) {
            RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            if (adapter == null || !(adapter instanceof MultiRecycleAdapter)) {
                return isComment;
            }
            List oldData = ((MultiRecycleAdapter) adapter).getData();
            // A missing or empty data list, or a layout manager that is not a LinearLayoutManager,
            // reports false.
            if (oldData == null || oldData.size() <= 0 || manager == null || !(manager instanceof LinearLayoutManager)) {
                return isComment;
            }
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
            int visiblePos = linearLayoutManager.findLastVisibleItemPosition();
            // findLastVisibleItemPosition returns a negative value when nothing is laid out, and
            // this check also rejects a position beyond the adapter's data, so get never goes out
            // of range.
            if (visiblePos < 0 || oldData.size() <= visiblePos) {
                return isComment;
            }
            Object bean = oldData.get(visiblePos);
            if (bean != null &&
                    (bean instanceof ComponentCommentTitleBean
                            || bean instanceof CommonCommentBean
                            || bean instanceof ComponentCommentEmptyBean)) {
                isComment = true;
            }
        }
        return isComment;
    }

    /**
     * Zero and negative counts show the label "评论" instead of a number, so 0 gives "评论" and 5
     * gives "5".
     */
    public static String convertCommentNumber(int comment) {
        return comment > 0 ? String.valueOf(comment) : "评论";
    }

    /**
     * Zero and negative praise counts both show "0".
     */
    public static String convertPraiseNumber(int praiseNumber) {
        return praiseNumber > 0 ? String.valueOf(praiseNumber) : "0";
    }

    /**
     * 滑动到列表顶部
     */
    public static void scrollToDetailCommentTitleTop(RecyclerView recyclerView) {
        // recyclerView must be non-null; the first row is placed flush with the top when the
        // layout manager is a LinearLayoutManager.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(0, 0);
        }
    }

    public static String getMasterLogo(int brandId) {
        String masterLogo;
        // The default logo URL contains the brand id segment _9_, which is swapped for the
        // requested id.
        String defaultLogo = "https://img.autologo.example/car/default/images/logo/masterbrand/png/100/m_9_100.png";
        if (brandId != 0) {
            // brandId 42 turns the _9_ segment into _42_; 0 keeps the default logo unchanged.
            masterLogo = defaultLogo.replace("_9_", new StringBuilder().append("_").append(brandId).append("_").toString());
        } else {
            masterLogo = defaultLogo;
        }
        return masterLogo;
    }

    /**
     * Names longer than four characters are cut to four and suffixed with "...", so "abcdefg"
     * becomes "abcd...". Names of four characters or fewer are kept as they are.
     */
    public static String getShowName(String showname) {
        String showName;
        if (TextUtils.isEmpty(showname)) {
            // An empty or null name uses the first four characters of the placeholder text
            // followed by "...".
            showName = "未获取到用户信息".substring(0, 4) + "...";
        } else if (showname.length() <= 4) {
            showName = showname;
        } else {
            showName = showname.substring(0, 4) + "...";
        }
        return showName;
    }
}
