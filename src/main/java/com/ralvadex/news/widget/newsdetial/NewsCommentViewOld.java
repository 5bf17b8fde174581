/*
 * Renders one comment row in the article detail list. setDataToView takes a CommentBean and reads
 * most values from its commonCommentBean: the header label, avatar, author tag, car brand logo,
 * content as text or emoji image, the like count and state, and a preview of the last reply.
 * setViewTheme stores the theme, which setDataToView and updatePraiseState read later for
 * reply-header and unliked-praise colours, so setting the theme before the data affects those
 * colours. Clicks go to the NewsDetailHelper saved by setDataToView and open a profile, the
 * comment menu or the reply page, or register a like.
 */
package com.ralvadex.news.widget.newsdetial;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.emoji.YcEmojiMatchingUtil;
import com.ralvadex.funcanim.PraiseAnimation;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.libcommon.commentsystem.been.CommonCommentBean;
import com.ralvadex.libcommon.commentsystem.been.CommonUserBean;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.cardmodel.INewsDetailView;
import com.ralvadex.news.model.itemmodel.CommentBean;
import com.ralvadex.news.untils.TimeFormatter;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.widget.view.CircleImageView;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * 旧评论
 */
public class NewsCommentViewOld extends LinearLayout implements INewsDetailView {

    @BindView(R2.id.commentAvatarIv)
    CircleImageView mCommentAvatarIv;
    @BindView(R2.id.anthorName)
    TextView mAnthorName;
    @BindView(R2.id.car_image)
    ImageView mCarImage;
    @BindView(R2.id.commentNameSnv)
    TextView mCommentNameSnv;
    @BindView(R2.id.commentTimeTv)
    TextView mCommentTimeTv;
    @BindView(R2.id.commentIndicatorTv)
    TextView mCommentIndicatorTv;
    @BindView(R2.id.commentContentTv)
    TextView mCommentContentTv;
    @BindView(R2.id.comment_image)
    ImageView mCommentImage;
    @BindView(R2.id.commentPraiseTv)
    TextView mCommentPraiseTv;
    @BindView(R2.id.commentMoreIv)
    ImageView mCommentMoreIv;
    @BindView(R2.id.commentReplyNameTv)
    TextView mCommentReplyNameTv;
    @BindView(R2.id.commentReplyContentTv)
    TextView mCommentReplyContentTv;
    @BindView(R2.id.comment_reply)
    ImageView mCommentReply;
    @BindView(R2.id.commentReplyLayout)
    LinearLayout mCommentReplyLayout;
    @BindView(R2.id.content_layout)
    LinearLayout mContentLayout;

    /**
     * The %s is replaced by the master brand id of the commenter's default car; for example, id 8
     * fills that slot.
     */
    private static final String BRAND_LOGO_URL = "https://image.carlogo.example/car/default/images/logo/masterbrand/png/100/m_%s_100.png";
    private Context context;
    private NewsDetailHelper listener;
    private CommentBean comment;
    /**
     * Passed back to the listener for the menu and reply actions.
     */
    private int position;
    /**
     * Defaults to 0; the value 1 selects the alternate palette. It is stored because reply-header
     * colours and the unliked praise style read it after setViewTheme returns.
     */
    private int theme;

    public NewsCommentViewOld(Context context) {
        super(context);
        init(context);
    }

    public NewsCommentViewOld(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NewsCommentViewOld(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // attachToRoot true adds the layout as children before ButterKnife binds the fields inside
        // it.
        LayoutInflater.from(context).inflate(R.layout.news_comm_dynamiccomment, this, true);
        ButterKnife.bind(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setDataToView(int position, INewDetailData dataModel, NewsDetailHelper listener) {
        // A null model returns before position and listener are updated, but a model of another
        // type returns after they are updated.
        if (dataModel == null) {
            return;
        }
        this.position = position;
        this.listener = listener;
        if (!(dataModel instanceof CommentBean)) {
            return;
        }
        comment = (CommentBean) dataModel;
        // The presenters fill the row's comment as the comment system gives it.
        CommonCommentBean common = comment.commonCommentBean;
        // head 1 labels the row as the start of the hot-comments section and 2 as the start of the
        // latest-comments section; any other value hides the label.
        if (comment.head == 1 || comment.head == 2) {
            mCommentIndicatorTv.setVisibility(VISIBLE);
            mCommentIndicatorTv.setText(comment.head == 1 ? "热门评论" : "最新评论");
        } else {
            mCommentIndicatorTv.setVisibility(GONE);
        }
        // The stored avatar path is turned into a loadable URL before it goes to the image loader.
        String url = ImageUrlUtils.getImageUrl(common.getAvatarPath());
        ImageLoader.loadAvatar(url, mCommentAvatarIv);
        mCommentAvatarIv.setIndentifySmall(comment.user);
        // The author label appears only when the comment's user id equals the signed-in user's id.
        if (UserAccountHelper.getInstance().getUserId() == common.getUserId()) {
            mAnthorName.setVisibility(VISIBLE);
        } else {
            mAnthorName.setVisibility(GONE);
        }
        mCommentTimeTv.setText(TimeFormatter.formatTime(common.getCreateTime()));
        mCommentNameSnv.setText(common.getShowName());
        // With a null user, the car logo is hidden.
        CommonUserBean user = common.getUser();
        if (user != null) {
            // The logo shows only when roles, caridentification and defaultcar are all present; a
            // break anywhere in the chain hides it.
            if (user.getRoles() != null && user.getRoles().getCaridentification() != null && user.getRoles().getCaridentification().getDefaultcar() != null) {
                mCarImage.setVisibility(VISIBLE);
                ImageLoader.display(String.format(BRAND_LOGO_URL, user.getRoles().getCaridentification().getDefaultcar().getMasterbrandid()), mCarImage);
            } else
                mCarImage.setVisibility(GONE);
        } else {
            mCarImage.setVisibility(GONE);
        }
        // A non-empty result is a local file path for a matching emoji. The image is then shown
        // and the text is hidden; otherwise the reverse happens, so exactly one of the two is
        // visible.
        String pathFromServer = YcEmojiMatchingUtil.getMatchPath(context, common.getContent());
        if (!TextUtils.isEmpty(pathFromServer)) {
            // 服务器下来的表情
            File head_file = new File(pathFromServer);
            mCommentImage.setVisibility(View.VISIBLE);
            mCommentContentTv.setVisibility(View.GONE);
            Glide.with(context).load(head_file).into(mCommentImage);
        } else {
            mCommentImage.setVisibility(GONE);
            mCommentContentTv.setVisibility(VISIBLE);
            mCommentContentTv.setText(common.getContent());
        }
        mCommentPraiseTv.setText(String.valueOf(common.getLikeCount()));
        // The tag carries the row's comment so code holding only the view can reach it.
        mCommentPraiseTv.setTag(comment);
        // The row counts as liked if either the local flag set on tap or the server flag is true,
        // so a tap stays visible after rebinding even if the server flag is still false.
        updatePraiseState(comment.isAgreed || common.isIsAgreed());
        List<CommonCommentBean.Replies> replies = common.getReplies();
        if (!CollectionUtils.isEmpty(replies)) {
            mCommentReplyLayout.setVisibility(View.VISIBLE);
            // Only the newest reply is previewed; with three replies, index 2 is shown.
            CommonCommentBean.Replies reply = replies.get(replies.size() - 1);
            String name = reply.getShowName();
            StringBuilder stringBuilder = new StringBuilder();
            // The header is HTML with theme-specific font colours: the bold name, two spaces, then
            // a bold label. Html.fromHtml renders it into styled text.
            if (theme == 1) {
                stringBuilder.append("<font color='#a7a7a7'><b>").append(name + "  ").append("</b></font>");
                stringBuilder.append("<font color='#646464'><b>").append("发表了评论:").append("</b></font>");
            } else {
                stringBuilder.append("<font color='#222222'><b>").append(name + "  ").append("</b></font>");
                stringBuilder.append("<font color='#282828'><b>").append("发表了评论:").append("</b></font>");
            }
            mCommentReplyNameTv.setText(Html.fromHtml(stringBuilder.toString()));
            String replyPathFromServer = YcEmojiMatchingUtil.getMatchPath(context, reply.getContent());
            // Reply content follows the same rule as the main content: an emoji file shows as an
            // image and anything else shows as text.
            if (!TextUtils.isEmpty(replyPathFromServer)) {
                // 服务器下来的表情
                File head_file = new File(replyPathFromServer);
                mCommentReply.setVisibility(View.VISIBLE);
                mCommentReplyContentTv.setVisibility(View.GONE);
                Glide.with(context).load(head_file).into(mCommentReply);
            } else {
                mCommentReply.setVisibility(GONE);
                mCommentReplyContentTv.setVisibility(VISIBLE);
                mCommentReplyContentTv.setText(reply.getContent());
            }
        } else {
            mCommentReplyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Selected state doubles as the flag the like click checks. A liked row is red in every theme,
     * and the unliked style depends on the stored theme.
     */
    private void updatePraiseState(boolean isAgreed) {
        // 更新点赞状态
        if (isAgreed) {
            mCommentPraiseTv.setSelected(true);
            mCommentPraiseTv.setTextColor(DensityUtils2.getColor(R.color.news_color_FF4F53));
            mCommentPraiseTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.news_ico_comment_praise_red, 0, 0, 0);
        } else {
            mCommentPraiseTv.setSelected(false);
            if (theme == 1) {
                mCommentPraiseTv.setTextColor(getResources().getColor(R.color.news_white_ffffff));
                mCommentPraiseTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.news_ico_comment_praise_white, 0, 0, 0);
            } else {
                mCommentPraiseTv.setTextColor(getResources().getColor(R.color.news_color_222222));
                mCommentPraiseTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.news_ico_comment_praise_black, 0, 0, 0);
            }
        }
    }

    @Override
    public void setViewTheme(int theme) {
        this.theme = theme;
        // Only theme 1 changes colours. Other values just record the theme, so later binds use the
        // default palette.
        if (theme == 1) {
            mCommentNameSnv.setTextColor(DensityUtils2.getColor(R.color.news_white_ffffff));
            mCommentReplyLayout.setBackgroundResource(R.drawable.news_rectangle_corners_343434_000000_12);
            mCommentTimeTv.setTextColor(getResources().getColor(R.color.news_color_646464));
            mCommentIndicatorTv.setTextColor(getResources().getColor(R.color.news_white_ffffff));
            mCommentContentTv.setTextColor(getResources().getColor(R.color.news_white_ffffff));
            mCommentPraiseTv.setTextColor(getResources().getColor(R.color.news_white_ffffff));
            mCommentPraiseTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.news_ico_comment_praise_white, 0, 0, 0);
            mCommentMoreIv.setBackgroundDrawable(DensityUtils2.getDrawable(R.drawable.news_comment_ico_more_white));
            mCommentReplyNameTv.setTextColor(getResources().getColor(R.color.news_color_A7A7A7));
            mCommentReplyContentTv.setTextColor(getResources().getColor(R.color.news_white_ffffff));
        }
    }

    @OnClick({R2.id.commentAvatarIv, R2.id.commentNameSnv, R2.id.commentMoreIv, R2.id.commentPraiseTv, R2.id.content_layout})
    public void onViewClicked(View view) {
        // 做一下自定义的点击事件
        int i = view.getId();
        // Avatar and name both open the commenter's profile, using the user id from
        // commonCommentBean.
        if (i == R.id.commentAvatarIv || i == R.id.commentNameSnv) {
            UserInfo user = new UserInfo();
            user.uid = comment.commonCommentBean.getUserId();
            listener.openUserProfile(context, user);
        } else if (i == R.id.commentMoreIv) {
            //更多
            listener.showCommentMenu(comment.commonCommentBean, (Activity) context, position, listener.getContentId(), null);
        } else if (i == R.id.commentPraiseTv) {
            // 用户点赞
            if (!mCommentPraiseTv.isSelected() && !comment.isAgreed) {
                comment.isAgreed = true;
                listener.agreeComment(comment);
                new PraiseAnimation(context).play(mCommentPraiseTv, 0, DensityUtils2.dp2px(6.0F));
            }
        } else if (i == R.id.content_layout) {
            // 打开二级回复页面
            listener.replyToComment(comment.commonCommentBean, (Activity) context, position, listener.getContentId(), listener.getContentType(), null);
        }
    }

}
