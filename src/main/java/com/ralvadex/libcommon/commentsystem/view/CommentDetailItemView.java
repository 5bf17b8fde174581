/*
 * Renders one reply in a comment-detail list and turns taps on it into events. The constructor
 * inflates the layout and wires the click listeners. initData then stores the reply bean and row
 * position, and setUi fills the header (avatar, nickname, badges, time), the like counter and the
 * body. The body is either text, or text plus an animated image with an optional quote line built
 * as a SpannableString by getSpanText. onClick writes into the same bean, tags it with a click
 * type and the position, and hands it to CommentObservable, so initData must run before any tap.
 */
package com.ralvadex.libcommon.commentsystem.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.lib.func.comment.R;
import com.ralvadex.libcommon.commentsystem.been.CommonCommentBean;
import com.ralvadex.libcommon.commentsystem.been.CommonCommentReplyBean;
import com.ralvadex.libcommon.commentsystem.been.CommonUserBean;
import com.ralvadex.libcommon.commentsystem.been.LinkBean;
import com.ralvadex.libcommon.commentsystem.been.NewAttentionShowBean;
import com.ralvadex.libcommon.commentsystem.mostlinelimit.NoLineClickSpan;
import com.ralvadex.libcommon.commentsystem.mostlinelimit.TextMostLineUtil;
import com.ralvadex.libcommon.commentsystem.observer.CommentObservable;
import com.ralvadex.libcommon.commentsystem.util.AnimationControllerUtil;
import com.ralvadex.libcommon.commentsystem.util.ClickableMovementMethod;
import com.ralvadex.libcommon.commentsystem.util.ClickableSpanUtil;
import com.ralvadex.libcommon.commentsystem.util.CommentUtil;
import com.ralvadex.libcommon.commentsystem.util.EventorUtils;
import com.ralvadex.libcommon.commentsystem.util.ModelServiceUtil;
import com.ralvadex.libcommon.commentsystem.util.PhotoPathUtil;
import com.ralvadex.libcommon.commentsystem.util.TimeUtil;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;

import java.util.List;

/**
 * One reply row; the view is its own click listener for seven child views and sorts taps by view
 * id in onClick.
 */
@NBSInstrumented
public class CommentDetailItemView extends LinearLayout implements View.OnClickListener {
    private ImageView mReplyIv;
    private View view;
    private Context mContext;
    /**
     * The reply being shown; onClick writes the agreed flag, like count, click type and position
     * back into this object before publishing it.
     */
    private CommonCommentReplyBean commonCommentBean; //评论bean
    /**
     * Copy of the bean's agreed flag taken in setUi; while true the praise area is disabled.
     */
    private boolean isAgreed;
    private TextView tvContentTop; //评论内容
    private TextView tvContentBotttom; //引用评论内容
    /**
     * Width budget for the nickname row: screen width minus the x200 dimension, computed once in
     * initView; initUserHeader takes a further x36 off for authors.
     */
    private int mDisplayWith;
    /**
     * Row position from initData, copied into the bean with every published event.
     */
    private int position;
    private LinearLayout praiseContent;
    private TextView likeText;
    private ImageView praiseIcon;
    private ImageView ivGif; //动图容器
    private TextView userNickName, time;
    private ImageView userAvatar;
    private TextView userWriterAuthenticateIcon;
    private TextView userDriverAuthenticateLogo;
    private ImageView userAuthenticationVipIcon;
    /**
     * Theme of the current bean; 1 selects the dark resources, any other value the default ones.
     * getSpanText and initUserHeader read this field rather than a parameter.
     */
    private int theme;
    private boolean mFlag = false;

    public CommentDetailItemView(Context context) {
        this(context, null);
    }

    public CommentDetailItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CommentDetailItemView(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept for resource lookups and for the Activity cast done on an avatar or nickname tap.
        this.mContext = context;
        initView();
    }

    /**
     * 初始化控件并设置监听
     */
    private void initView() {
        // inflate with this as root attaches the layout to this LinearLayout and returns the root,
        // so every findViewById below searches this view.
        view = inflate(mContext, R.layout.comment_detail_item_comment_view, this);
        // x200 is a dimension resource, so the budget scales with the device while the screen
        // width is in pixels.
        mDisplayWith = DensityUtils2.getScreenWidth() - DensityUtils2.getDimensionPixelSize(R.dimen.x200);
        time = (TextView) view.findViewById(R.id.carmodel_user_publish_time);
        //头像
        userAvatar = (ImageView) view.findViewById(R.id.carmodel_user_avatar);
        //昵称
        userNickName = (TextView) view.findViewById(R.id.carmodel_user_nick_name);
        // 用户认证logo  图片
        userAuthenticationVipIcon = (ImageView) view.findViewById(R.id.carmodel_user_authentication_vip_icon);

        // 用户 认证 车主logo
        userDriverAuthenticateLogo = (TextView) view.findViewById(R.id.carmodel_user_driver_authenticate_logo);

        //用户 认证  作者logo
        userWriterAuthenticateIcon = (TextView) view.findViewById(R.id.carmodel_user_writer_authenticate_icon);

        likeText = (TextView) view.findViewById(R.id.carmodel__comment_praise_text);
        praiseContent = (LinearLayout) view.findViewById(R.id.comment_praise_content);
        praiseIcon = (ImageView) view.findViewById(R.id.carmodel__comment_praise_icon);
        mReplyIv = (ImageView) view.findViewById(R.id.comment_reply_iv);

        tvContentTop = (TextView) view.findViewById(R.id.carmodel_comment_out_text_top);
        tvContentBotttom = (TextView) view.findViewById(R.id.carmodel_comment_out_text_bottom);
        ivGif = (ImageView) view.findViewById(R.id.carmodel_comment_out_image);
        // The seven listeners all go to onClick; no other part of this view handles taps.
        praiseContent.setOnClickListener(this);
        tvContentTop.setOnClickListener(this);
        tvContentBotttom.setOnClickListener(this);
        ivGif.setOnClickListener(this);
        mReplyIv.setOnClickListener(this);
        userAvatar.setOnClickListener(this);
        userNickName.setOnClickListener(this);
    }

    /**
     * 初始评论数据
     *
     * @param commentBean
     * @param position 点击评论位置
     */
    public void initData(CommonCommentReplyBean commentBean, int position) {
        // Bean and position are stored before setUi because setUi, getSpanText and onClick all
        // read these fields.
        this.commonCommentBean = commentBean;
        this.position = position;
        setUi();
    }

    /**
     * 填充数据加载ui
     */
    private void setUi() {
        CommonUserBean commonUserBean = commonCommentBean.getUser();
        String avatarPath = commonCommentBean.getAvatarPath();
        String userName = commonCommentBean.getShowName();
        //判断是否是白天或者夜间样式
        theme = commonCommentBean.getTheme();
        // theme is stored first because initUserHeader and getSpanText read the field. setStyle
        // runs before the praise icon is chosen below, so the theme-specific icon set there is the
        // one that remains.
        setStyle(theme);
        String publishTime = commonCommentBean.getCreateTime();
        // An empty creation time hides the label instead of showing formatted empty text.
        if (TextUtils.isEmpty(publishTime)) {
            time.setVisibility(GONE);
        } else {
            time.setVisibility(VISIBLE);
            time.setText(TimeUtil.getCommitTimeTextContent(publishTime));
        }
        String authorId = commonCommentBean.getAuthorId();
        // Concatenating onto "" turns the int id into a string, so userId is never empty and the
        // author test depends only on authorId being non-empty and textually equal.
        String userId = "" + commonCommentBean.getUserId();
        boolean isAuthor = false;
        //判断是否是作者
        if (!TextUtils.isEmpty(authorId) && !TextUtils.isEmpty(userId) && authorId.equals(userId)) {
            isAuthor = true;
        }
        initUserHeader(commonUserBean, isAuthor, avatarPath, userName, commonCommentBean.getUserId(), mContext);
        // The count is formatted by CommentUtil.convertPraiseNumber, not shown raw.
        likeText.setText(CommentUtil.convertPraiseNumber(commonCommentBean.getLikeCount()));
        //判断是否点过赞
        isAgreed = commonCommentBean.isAgreed();
        // An already agreed reply gets the pressed icon and a disabled praise area, so onClick is
        // not reached for it.
        if (isAgreed) {
            praiseContent.setEnabled(false);
            praiseIcon.setImageResource(R.drawable.comment_common_praise_pressed);
        } else {
            // The unliked icon depends on theme: the white one for theme 1, the default one
            // otherwise.
            if (1 == theme) {
                praiseIcon.setImageResource(R.drawable.comment_ico_praise_white);
            } else {
                praiseIcon.setImageResource(R.drawable.comment_common_praise_unpress);
            }
            praiseContent.setEnabled(true);
        }
        //内容类型 1 文字 2 文字+动图
        String contentString = "";
        //动图URL
        String yimojiUrl = "";

        // Defaults to plain text; a null contentData leaves empty content, an empty image URL and
        // type 1.
        int contentType = 1;
        CommonCommentBean.ContentData contentData = commonCommentBean.getContentData();
        if (contentData != null) {
            //表情包
            String yimojiText = contentData.getYimojiText();
            yimojiUrl = contentData.getYimojiUrl();
            contentString = contentData.getContentText();
            // Type 2 is chosen by non-empty emoji text alone; the image URL is loaded later
            // without its own check.
            if (!TextUtils.isEmpty(yimojiText)) {//表情包不为空
                contentType = 2;
            } else {
                contentType = 1;
            }
        }
        String quoteConnect = "";
        String quoteUserName = "";
        boolean isQuoteAuthor = false;
        int quoteUserId = 0;
        CommonCommentBean.Quote quoteBean = commonCommentBean.getQuote();
        if (quoteBean != null) {//引用
            quoteConnect = quoteBean.getContent();
            quoteUserName = quoteBean.getShowName();
            String quoteId = quoteBean.getUserId();
            // quoteUserId stays 0 when the quote has no id. An id that is not a decimal int makes
            // parseInt throw NumberFormatException out of setUi.
            if (!TextUtils.isEmpty(quoteId)) {
                quoteUserId = Integer.parseInt(quoteId);
            }
            authorId = commonCommentBean.getAuthorId();
            // Marks the quoted user as author by textual comparison of ids, the same rule used for
            // the reply's own author.
            if (!TextUtils.isEmpty(authorId) && !TextUtils.isEmpty(quoteId)
                    && authorId.equals(quoteId)) {
                isQuoteAuthor = true;
            }
        }

        //文字
        if (1 == contentType) {
            tvContentTop.setVisibility(VISIBLE);
            // The clickable movement method lets the mention, link and nickname spans built below
            // receive taps.
            tvContentTop.setMovementMethod(ClickableMovementMethod.getInstance());
            // With a quote, the top text holds the content followed by the quote line. Without
            // one, the content gets mention and link processing through TextMostLineUtil.
            if (!TextUtils.isEmpty(quoteConnect)) {
                tvContentTop.setText(getSpanText(contentString, quoteUserName, quoteConnect, quoteUserId,
                        isQuoteAuthor));
            } else {
                LinkBean linkBean = TextMostLineUtil.getLinkShowText(TextMostLineUtil.getShowText(contentString).showText);
                TextMostLineUtil.setNormalText(linkBean.showText, tvContentTop,
                        TextMostLineUtil.getShowText(contentString), linkBean);
            }
            // Type 1 hides both the image and the separate quote line.
            ivGif.setVisibility(GONE);
            tvContentBotttom.setVisibility(GONE);
            //文字+gif
        } else if (2 == contentType) {
            // Type 2 always shows the image. The quote line gets its own TextView, shown only when
            // a quote text exists.
            ivGif.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(quoteConnect)) {
                tvContentBotttom.setMovementMethod(ClickableMovementMethod.getInstance());
                tvContentBotttom.setVisibility(VISIBLE);
            } else {
                tvContentBotttom.setVisibility(GONE);
            }
            // An emoji-only reply with no text hides the top line entirely.
            if (TextUtils.isEmpty(contentString)) {
                tvContentTop.setVisibility(GONE);
            } else {
                tvContentTop.setVisibility(VISIBLE);
                LinkBean linkBean = TextMostLineUtil.getLinkShowText(TextMostLineUtil.getShowText(contentString).showText);
                TextMostLineUtil.setNormalText(linkBean.showText, tvContentTop,
                        TextMostLineUtil.getShowText(contentString), linkBean);
            }
            ImageLoader.load(yimojiUrl).into(ivGif);
            // The quote line is built with an empty origin, so it starts with the slashes:
            // nickname "Tom" and quote "hi" give "//Tom:hi". It is set even when there is no
            // quote, while its view stays hidden.
            tvContentBotttom.setText(getSpanText("", quoteUserName, quoteConnect, quoteUserId, isQuoteAuthor));
        }
        // Long-press handlers are attached after the text is set and receive the bean, position
        // and theme.
        CommentUtil.onLongClick(getContext(), tvContentTop, commonCommentBean, position, theme);
        CommentUtil.onLongClick(getContext(), tvContentBotttom, commonCommentBean, position, theme);
    }

    /**
     * 处理评论内容：@xxx：文字内容     和带引用带作者标识的评论内容
     *
     * @param originContent 评论内容
     * @param toNickName 引用的用户昵称
     * @param replyContent 被引用的评论内容
     * @param type
     * @param isAuthor boolean 引用的用户是否是作者
     */
    private SpannableString getSpanText(String originContent, String toNickName, String replyContent, int type,
            boolean isAuthor) {
        // replaceText is applied only to a non-empty quoted text; null or empty passes through
        // unchanged.
        if (!TextUtils.isEmpty(replyContent)) {
            replyContent = CommentUtil.replaceText(replyContent);
        }
        // Null guards keep concatenation from inserting the word "null" and keep the length
        // arithmetic below valid.
        if (originContent == null) {
            originContent = "";
        }
        if (toNickName == null) {
            toNickName = "";
        }

        String contentString = "";
        // The author variant puts three spaces before the colon; the first one is covered by the
        // badge image below. With nickname "Tom" and quote "hi" it gives "//Tom   :hi".
        if (isAuthor) {
            contentString = originContent + "//" + toNickName + "   :" + replyContent;
        } else {
            contentString = originContent + "//" + toNickName
                    + ":" + replyContent;
        }

        // Processed form of the reply's own text; its length places the nickname span in the
        // combined string.
        String showTextOne = TextMostLineUtil.getShowText(originContent).showText;
        if (showTextOne == null) {
            showTextOne = "";
        }
        // The whole string goes through mention processing, then link processing, and all spans
        // are placed on the link-processed text.
        NewAttentionShowBean showTextBean = TextMostLineUtil.getShowText(contentString);
        LinkBean linkBean = TextMostLineUtil.getLinkShowText(showTextBean.showText);

        SpannableString mSpanContent = new SpannableString(linkBean.showText);

        int startIndex = 0;
        int lastIndex = 0;
        List<NewAttentionShowBean.PointAndId> pointAndIds = showTextBean.pointAndIds;
        List<LinkBean.PointAndId> linkPointAndIds = linkBean.pointAndIds;
        // Each mention is searched from lastIndex, which then moves to one before the match end.
        // Repeated identical mentions therefore map to successive occurrences in list order, and a
        // mention not found (indexOf -1) gets no span.
        for (NewAttentionShowBean.PointAndId pointAndId : pointAndIds) {
            startIndex = linkBean.showText.indexOf(pointAndId.content, lastIndex);
            int endIndex = startIndex + pointAndId.content.length();
            if (startIndex >= 0 && endIndex <= linkBean.showText.length()) {
                // Kind "1" with a user id marks a mention span.
                NoLineClickSpan span = new NoLineClickSpan("1", pointAndId.uId);
                mSpanContent.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                lastIndex = endIndex - 1;

            }
        }

        // Reset so link spans are searched from the start, independently of the mention pass.
        lastIndex = 0;
        for (LinkBean.PointAndId pointAndId : linkPointAndIds) {
            startIndex = linkBean.showText.indexOf(pointAndId.content, lastIndex);
            int endIndex = startIndex + pointAndId.content.length();
            if (startIndex >= 0 && endIndex <= linkBean.showText.length()) {
                // Kind "2" with a URL marks a link span.
                NoLineClickSpan span = new NoLineClickSpan("2", pointAndId.url);
                mSpanContent.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                lastIndex = endIndex - 1;

            }
        }

        // The nickname range starts after the processed reply text plus the two slashes. Origin ""
        // and nickname "Tom" give 2..5, the "Tom" in "//Tom:hi". This relies on processing leaving
        // that prefix the same length as showTextOne.
        int endIndex = showTextOne.length() + toNickName.length() + 2;
        startIndex = showTextOne.length() + 2;
        // The quoted user's id, passed in as type, goes to ClickableSpanUtil for the nickname tap.
        ClickableSpanUtil clickSpan = new ClickableSpanUtil(mContext, type);
        mSpanContent.setSpan(clickSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The author badge covers the single character right after the nickname, the first of the
        // three spaces. Theme 1 picks the dark drawable.
        if (isAuthor) {
            if (1 == theme) {
                Drawable d = mContext.getResources().getDrawable(R.drawable.comment_pinglun_hbq_author);
                // ImageSpan draws using the drawable's bounds, so they are set here to a fixed 100
                // by 50 pixels, independent of density.
                d.setBounds(0, 0, 100, 50);
                ImageSpan span = new ImageSpan(d);
                mSpanContent.setSpan(span, showTextOne.length() + toNickName.length() + 2,
                        showTextOne.length() + toNickName.length() + 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                Drawable d = mContext.getResources().getDrawable(R.drawable.comment_pinglun_bq_author);
                d.setBounds(0, 0, 100, 50);
                ImageSpan span = new ImageSpan(d);
                mSpanContent.setSpan(span, showTextOne.length() + toNickName.length() + 2,
                        showTextOne.length() + toNickName.length() + 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        return mSpanContent;
    }

    /**
     * 初始化评论头部用户信息
     *
     * @param commonUserBean
     * @param isAuthor
     * @param avatarPath
     * @param userName
     * @param userId
     */
    private void initUserHeader(CommonUserBean commonUserBean, boolean isAuthor, String avatarPath, String userName,
            int userId, final Context context) {
        // Without a user object the header falls back to comment-level name and avatar, hides
        // every badge and disables avatar and nickname taps.
        if (commonUserBean == null) {
            if (!TextUtils.isEmpty(userName)) {
                userNickName.setText(userName);
            } else {
                // A fixed placeholder nickname is used when the comment has no name either.
                userNickName.setText("未获取到用户信息");
            }
            userAuthenticationVipIcon.setVisibility(GONE);
            userWriterAuthenticateIcon.setVisibility(GONE);
            userDriverAuthenticateLogo.setVisibility(GONE);
            // The comment-level avatar path is loaded as given, only circle-cropped.
            ImageLoader.load(avatarPath).setCircleCrop(true).into(userAvatar);
            userAvatar.setEnabled(false);
            userNickName.setEnabled(false);
        } else {
            String userAvatarPath = commonUserBean.getAvatarpath();
            // The user's avatar path is rewritten to the 120 size variant before loading.
            ImageLoader.load(PhotoPathUtil.replaceAvatarPath(userAvatarPath, PhotoPathUtil.AVATAR_SIZE_120)).setCircleCrop(true).into(userAvatar);
            String nickName = commonUserBean.getShowname();
            int textWidth;
            // Widths include horizontal padding so they compare directly with the max width.
            int nickHor = userNickName.getPaddingRight() + userNickName.getPaddingLeft();
            if (!TextUtils.isEmpty(nickName)) {
                float nickTextWidth = userNickName.getPaint().measureText(nickName);
                textWidth = (int) (nickTextWidth) + nickHor;
            } else {
                textWidth = nickHor;
            }
            int nickNameWidth = nickHor;
            int maxNiNameWidth = 0;
            // Authors get x36 less nickname room, leaving space for the author badge.
            if (isAuthor) {
                maxNiNameWidth = mDisplayWith - DensityUtils2.getDimensionPixelSize(R.dimen.x36);
            } else {
                maxNiNameWidth = mDisplayWith;
            }
            // Default cap, overwritten below when the car-owner badge is shown.
            userNickName.setMaxWidth(maxNiNameWidth);
            //用户角色认证
            CommonUserBean.Roles roles = commonUserBean.getRoles();
            if (roles != null) {
                // Only one verification icon appears: the first of the three roles, in the order
                // checked, whose state is 1.
                if ((roles.getYicheauthor() != null)
                        && (roles.getYicheauthor().getState() == 1)) {
                    userAuthenticationVipIcon.setVisibility(View.VISIBLE);
                    userAuthenticationVipIcon.setImageResource(R.drawable.comment_ico_v_big_yichelogo);
                } else if (roles.getOrganization() != null
                        && roles.getOrganization().getState() == 1) {
                    userAuthenticationVipIcon.setVisibility(View.VISIBLE);
                    userAuthenticationVipIcon.setImageResource(R.drawable.comment_user_blue_vip_icon);
                } else if (roles.getYicheaccount() != null
                        && roles.getYicheaccount().getState() == 1) {
                    userAuthenticationVipIcon.setVisibility(View.VISIBLE);
                    userAuthenticationVipIcon.setImageResource(R.drawable.comment_user_yellow_vip_icon);
                } else {
                    userAuthenticationVipIcon.setVisibility(View.GONE);
                }

                // The car-owner badge needs identification state 1 and a default car; its text is
                // the serial name plus a fixed suffix.
                if ((roles.getCaridentification() != null) && (roles.getCaridentification().getState() == 1)) {
                    CommonUserBean.Roles.Caridentification.Defaultcar defaultcar = roles.getCaridentification()
                            .getDefaultcar();
                    if (defaultcar != null) {
                        userDriverAuthenticateLogo.setVisibility(VISIBLE);
                        String serialname = defaultcar.getSerialname();
                        String defaulttext = serialname + "车主";
                        int authenticationWidth = (int) userDriverAuthenticateLogo.getPaint().measureText(defaulttext)
                                + userDriverAuthenticateLogo.getPaddingLeft() + userDriverAuthenticateLogo.getPaddingRight();
                        // nickNameWidth measures CommentUtil.getShowName(nickName), which may
                        // differ from the full nickname measured into textWidth.
                        String showText = CommentUtil.getShowName(nickName);
                        if (!TextUtils.isEmpty(showText)) {
                            nickNameWidth = (int) (nickNameWidth + userNickName.getPaint().measureText(showText));
                        }
                        // Splits the row between nickname and badge. With cap 600, badge 200, full
                        // name 500 and short name 300: 600 is not above 700, remain is 400, which
                        // is not below 300, and 585 exceeds 200, so the badge gets 205 and the
                        // nickname 395.
                        if (maxNiNameWidth > textWidth + authenticationWidth) {
                            // When both fit, 2000 is used as a cap wide enough to lift the limit.
                            userNickName.setMaxWidth(2000);
                            userDriverAuthenticateLogo.setMaxWidth(2000);
                        } else {
                            int remainWidth = maxNiNameWidth - authenticationWidth;
                            // When the shortened name will not fit, it keeps its width plus 10 and
                            // the badge takes what is left.
                            if (remainWidth < nickNameWidth) {
                                userNickName.setMaxWidth(nickNameWidth + 10);
                                userDriverAuthenticateLogo.setMaxWidth(maxNiNameWidth - nickNameWidth - 10);
                            } else {
                                if (maxNiNameWidth - 15 > authenticationWidth) {
                                    userDriverAuthenticateLogo
                                            .setMaxWidth(authenticationWidth + 5);
                                    userNickName.setMaxWidth(remainWidth - 5);
                                } else {
                                    // With almost no room the badge takes the cap minus 15 and the
                                    // nickname is squeezed to 15 pixels.
                                    userDriverAuthenticateLogo.setMaxWidth(maxNiNameWidth - 15);
                                    userNickName.setMaxWidth(15);
                                }
                            }
                        }
                        userDriverAuthenticateLogo.setText(defaulttext);
                        // Badge colours follow the theme: grey with white text for 1, a tinted
                        // shape otherwise.
                        if (1 == theme) {
                            userDriverAuthenticateLogo.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.comment_shape_c_33646464_round_100));
                            userDriverAuthenticateLogo.setTextColor(mContext.getResources().getColor(R.color.component_c_ffffff));
                        } else {
                            userDriverAuthenticateLogo.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.comment_shape_c_1aff4b3b_round_100));
                            userDriverAuthenticateLogo.setTextColor(mContext.getResources().getColor(R.color.component_c_FF4B3B));
                        }
                    } else {
                        userDriverAuthenticateLogo.setVisibility(GONE);
                    }
                } else {
                    userDriverAuthenticateLogo.setVisibility(GONE);
                }
            } else {
                // With no roles all three badges are hidden; the author badge is set again just
                // below.
                userAuthenticationVipIcon.setVisibility(GONE);
                userWriterAuthenticateIcon.setVisibility(GONE);
                userDriverAuthenticateLogo.setVisibility(GONE);
            }

            // Runs after the roles branch, so the author badge reflects isAuthor whatever the
            // roles were.
            if (isAuthor) {
                if (1 == theme) {
                    userWriterAuthenticateIcon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.comment_shape_c_33646464_round_100));
                    userWriterAuthenticateIcon.setTextColor(mContext.getResources().getColor(R.color.component_c_ffffff));
                } else {
                    userWriterAuthenticateIcon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.comment_shape_c_1a3377ff_round_100));
                    userWriterAuthenticateIcon.setTextColor(mContext.getResources().getColor(R.color.component_c_3377FF));
                }
                userWriterAuthenticateIcon.setVisibility(VISIBLE);
            } else {
                userWriterAuthenticateIcon.setVisibility(GONE);
            }
            // The visible nickname is the full showname, not the shortened form used for width
            // measurement.
            userNickName.setText(commonUserBean.getShowname());
            userNickName.setEnabled(true);
            userAvatar.setEnabled(true);
        }
    }

    /**
     * 设置样式
     *
     * @param theme 0 白天 1 夜间
     */
    public void setStyle(final int theme) {
        // Only theme 1 restyles the views; any other value leaves their current colours and icons.
        if (1 == theme) {
            userNickName.setTextColor(ContextCompat.getColor(mContext, R.color.component_c_646464));
            time.setTextColor(ContextCompat.getColor(mContext, R.color.component_c_646464));
            likeText.setTextColor(ContextCompat.getColor(mContext, R.color.component_c_ffffff));
            mReplyIv.setImageResource(R.drawable.comment_card_footer_pinglun);
            userWriterAuthenticateIcon
                    .setBackgroundResource(R.drawable.comment_shape_c_cc646464_round_100);
            userWriterAuthenticateIcon.setTextColor(ContextCompat.getColor(mContext, R.color.component_c_ccffffff));
            tvContentTop.setTextColor(ContextCompat.getColor(mContext, R.color.component_c_cccccc));
            tvContentBotttom.setTextColor(ContextCompat.getColor(mContext, R.color.component_c_cccccc));
        }
    }

    @Override
    public void onClick(View v) {
        // Instrumentation enter and exit calls bracket the handler; no branch returns early, so
        // the exit call is always reached.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.comment_praise_content) {
            //评论点赞点击事件
            EventorUtils.pointClickCtitle("dianzan");
            // The praise animation plays on every tap, even when no event is published.
            AnimationControllerUtil.showPraiseUpAnimation(mContext, praiseIcon);
            // A reply without a uuid publishes no praise event.
            if (!TextUtils.isEmpty(commonCommentBean.getUuid())) {
                // Updates the like state locally first: marks agreed, adds one to the count,
                // disables the area and redraws the counter.
                if (!isAgreed) {
                    commonCommentBean.setAgreed(true);
                    int like = commonCommentBean.getLikeCount() + 1;
                    commonCommentBean.setLikeCount(like);
                    praiseContent.setEnabled(false);
                    praiseIcon.setImageResource(R.drawable.comment_common_praise_pressed);
                    likeText.setText(CommentUtil.convertPraiseNumber(commonCommentBean.getLikeCount()));
                }
                commonCommentBean.setClickType("COMMENT_PRAISE_DETAIL");
                commonCommentBean.setPostion(position);
                // Listeners of CommentObservable receive the bean with its click type and position
                // and perform the actual action.
                CommentObservable.getInstance().addData(commonCommentBean);
            }
        } else if (id == R.id.carmodel_comment_out_text_top) {
            // Acts only when the TextView reports no selection, with both selection ends at -1.
            if ((tvContentTop.getSelectionStart() == -1) && (tvContentTop.getSelectionEnd() == -1)) {
                EventorUtils.pointClickCtitleAndCrgn("huifuneirong", "pinglun");
                EventorUtils.pointClickCtitle("dantiaopinglun");
                commonCommentBean.setPostion(position);
                commonCommentBean.setClickType(
                        "COMMENT_CONTENT_DETAIL_REPLY");
                CommentObservable.getInstance().addData(commonCommentBean);
            }
        } else if (id == R.id.carmodel_comment_out_text_bottom) {
            if ((tvContentBotttom.getSelectionStart() == -1) && (tvContentBotttom.getSelectionEnd() == -1)) {
                EventorUtils.pointClickCtitleAndCrgn("huifuneirong", "pinglun");
                EventorUtils.pointClickCtitle("dantiaopinglun");
                commonCommentBean.setPostion(position);
                commonCommentBean.setClickType(
                        "COMMENT_CONTENT_DETAIL_REPLY");
                CommentObservable.getInstance().addData(commonCommentBean);
            }
        } else if (id == R.id.carmodel_comment_out_image) {
            // An image tap publishes the same reply event as a text tap, without a selection
            // check.
            EventorUtils.pointClickCtitleAndCrgn("huifuneirong", "pinglun");
            EventorUtils.pointClickCtitle("dantiaopinglun");
            commonCommentBean.setPostion(position);
            commonCommentBean.setClickType(
                    "COMMENT_CONTENT_DETAIL_REPLY");
            CommentObservable.getInstance().addData(commonCommentBean);
        } else if (id == R.id.comment_reply_iv) {
            // The reply icon publishes a different click type, leaving the choice of action to the
            // listener.
            commonCommentBean.setClickType(
                    "COMMENT_MORE_DETAIL");
            commonCommentBean.setPostion(position);
            CommentObservable.getInstance().addData(commonCommentBean);
        } else if (id == R.id.carmodel_user_avatar || id == R.id.carmodel_user_nick_name) {
            EventorUtils.pointClickCtitle("yonghutouxiangnicheng");
            int uid = 0;
            CommonUserBean c = commonCommentBean.getUser();
            // A user uid of zero or below falls back to the comment's userId. The context is cast
            // to Activity, so this view must be created with an Activity context.
            if (c.getUid() <= 0) {
                uid = commonCommentBean.getUserId();
                ModelServiceUtil.openPersonalHomepageActivity((Activity) mContext, 1, uid);
            } else {
                uid = c.getUid();
                ModelServiceUtil.openPersonalHomepageActivity((Activity) mContext, 1, uid);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
