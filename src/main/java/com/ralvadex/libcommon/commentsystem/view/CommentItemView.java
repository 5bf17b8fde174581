/*
 * Renders one comment row as a LinearLayout: the author's avatar, nickname and badges, the post
 * time, the body text with an optional image, the like count, up to two inline replies and a
 * total-replies label. initView inflates and wires the layout once. initData stores the bean and
 * the row position, then setUi, setSpanText and initUserHeader fill the views from that bean, with
 * its theme and from values choosing colors, icons and which sections appear. Clicks come back
 * through onClick, which changes the shared bean (click type, position, like state) and publishes
 * it to CommentObservable, or opens the reply detail as an activity or a dialog fragment depending
 * on setDialog. Avatar and nickname clicks open the user's homepage and need the view's context to
 * be an Activity.
 */
package com.ralvadex.libcommon.commentsystem.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.lib.func.comment.R;
import com.ralvadex.libcommon.commentsystem.activity.CommentDetailActivity;
import com.ralvadex.libcommon.commentsystem.been.CommonCommentBean;
import com.ralvadex.libcommon.commentsystem.been.CommonUserBean;
import com.ralvadex.libcommon.commentsystem.been.LinkBean;
import com.ralvadex.libcommon.commentsystem.been.NewAttentionShowBean;
import com.ralvadex.libcommon.commentsystem.comment.fragment.CommentDetailDialogFragment;
import com.ralvadex.libcommon.commentsystem.mostlinelimit.NoLineClickSpan;
import com.ralvadex.libcommon.commentsystem.mostlinelimit.TextMostLineUtil;
import com.ralvadex.libcommon.commentsystem.observer.CommentObservable;
import com.ralvadex.libcommon.commentsystem.util.AnimationControllerUtil;
import com.ralvadex.libcommon.commentsystem.util.ClickableMovementMethod;
import com.ralvadex.libcommon.commentsystem.util.CommentUtil;
import com.ralvadex.libcommon.commentsystem.util.EventorUtils;
import com.ralvadex.libcommon.commentsystem.util.ModelServiceUtil;
import com.ralvadex.libcommon.commentsystem.util.PhotoPathUtil;
import com.ralvadex.libcommon.commentsystem.util.TimeUtil;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;

import java.util.List;

/**
 * A row view meant to be rebound: each initData call rewrites text, visibility and listeners from
 * the new bean. The bean reference itself is kept and changed by clicks, so whoever passed it in
 * sees those changes in their own data.
 */
@NBSInstrumented
public class CommentItemView extends LinearLayout implements View.OnClickListener {


   /**
    * Wraps the body text and image. It is hidden when the bean has no content data, and a tap on
    * it is reported the same way as a tap on the text.
    */
   private View contentParent;
   private ImageView gif;
   private TextView tvContent, time, userNickName, userDriverAuthenticateLogo;
   private ImageView userAvatar, userAuthenticationVipIcon;
   private TextView userWriterAuthenticateIcon;
   private CommonCommentBean commonCommentBean;
   /**
    * Row index given to initData. It is copied onto the bean before each publish and sent to the
    * detail screen, so receivers know which item was tapped.
    */
   private int position;
   private LinearLayout innerContent;
   private Context mContext;
   /**
    * Screen width minus the x200 dimension, computed once at inflate time. It is the width budget
    * for the nickname row, and initUserHeader shrinks it further for authors.
    */
   private int mDisplayWith;
   private TextView commentReplyFirst;
   private TextView commentReplySencod;
   private TextView commentReplyMore;
   private LinearLayout praiseContent;
   private ImageView praiseIcon;
   private TextView likeText;
   private ImageView mReplyIv;
   /**
    * Set only by the two-argument constructor. It chooses which analytics title avatar and
    * nickname taps report, and it is passed to the long-click setup.
    */
   private boolean mFlag = false;
   /**
    * Copied from the bean in setUi. Value 1 selects the alternative colors and icons throughout;
    * any other value keeps the defaults.
    */
   private int theme;
   /**
    * When true, a tap on the reply block opens a dialog fragment instead of starting the detail
    * activity. Defaults to false.
    */
   private boolean isDialog;
   /**
    * Separator shown only when the bean's from value is 2, the comment-detail case, where the
    * reply list is hidden.
    */
   private View disView;
   /**
    * Passed to the dialog fragment only; the activity path ignores it.
    */
   private int dialogHeight;

   /**
    * Returns this so it can be chained after construction. goDetailPage reads the flag at click
    * time, so it only needs to be set before the reply block is tapped.
    */
   public CommentItemView setDialog(boolean dialog) {
      isDialog = dialog;
      return this;
   }

   public CommentItemView setDialogHeight(int dialogHeight) {
      this.dialogHeight = dialogHeight;
      return this;
   }


   /**
    * Delegates through the two-argument constructor, so the layout is already inflated when mFlag
    * is set. This works because mFlag is read only in initData and the click handlers.
    */
   public CommentItemView(Context context, boolean flag) {
      this(context, null);
      mFlag = flag;
   }

   public CommentItemView(Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, -1);
   }

   /**
    * The -1 passed by the two-argument constructor reaches the LinearLayout super call as
    * defStyleAttr.
    */
   public CommentItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      mContext = context;
      initView();
   }

   private void initView() {
      // Inflating with this as the root attaches the layout to this view, so the returned view is
      // this and the lookups below search its children.
      View view = View.inflate(mContext, R.layout.comment_item_comment_view, this);
      //屏幕宽度-sd图宽度  用于计算最大userNickName的宽度
      mDisplayWith = DensityUtils2.getScreenWidth() - DensityUtils2.getDimensionPixelSize(R.dimen.x200);
      contentParent = view.findViewById(R.id.carmodel_comment_out_content);
      contentParent.setOnClickListener(this);
      //此处要禁止该View的长按  交给子textView处理
      contentParent.setLongClickable(false);

      tvContent = (TextView) view.findViewById(R.id.carmodel_comment_out_text);
      // The movement method handles taps on clickable spans in the body, while the plain click
      // listener sends other taps to onClick, which treats the text like its parent.
      tvContent.setMovementMethod(ClickableMovementMethod.getInstance());
      tvContent.setOnClickListener(this);
      gif = (ImageView) view.findViewById(R.id.carmodel_comment_out_image);
      time = (TextView) view.findViewById(R.id.carmodel_user_publish_time);
      userAvatar = (ImageView) view.findViewById(R.id.carmodel_user_avatar);
      userNickName = (TextView) view.findViewById(R.id.carmodel_user_nick_name);
      userAuthenticationVipIcon = (ImageView) view.findViewById(R.id.carmodel_user_authentication_vip_icon);
      userDriverAuthenticateLogo = (TextView) view.findViewById(R.id.carmodel_user_driver_authenticate_logo);
      userWriterAuthenticateIcon = (TextView) view.findViewById(R.id.carmodel_user_writer_authenticate_icon);
      innerContent = view.findViewById(R.id.carmodel_comment_inner_content);
      innerContent.setOnClickListener(this);
      commentReplyFirst = view.findViewById(R.id.comment_reply_first);
      // The reply lines get the same span handling as the body text; only innerContent carries a
      // click listener for this block.
      commentReplyFirst.setMovementMethod(ClickableMovementMethod.getInstance());
      //禁止一级子TextView的点击特效
      commentReplyFirst.setFocusable(false);
      commentReplyFirst.setClickable(false);
      commentReplyFirst.setLongClickable(false);
      commentReplySencod = view.findViewById(R.id.comment_reply_sencod);
      commentReplySencod.setMovementMethod(ClickableMovementMethod.getInstance());
      commentReplySencod.setFocusable(false);
      commentReplySencod.setClickable(false);
      commentReplySencod.setLongClickable(false);
      commentReplyMore = view.findViewById(R.id.comment_reply_more);
      likeText = view.findViewById(R.id.carmodel__comment_praise_text);
      praiseContent = view.findViewById(R.id.comment_praise_content);
      praiseContent.setOnClickListener(this);
      praiseIcon = view.findViewById(R.id.carmodel__comment_praise_icon);
      mReplyIv = view.findViewById(R.id.comment_reply_iv);
      mReplyIv.setOnClickListener(this);
      disView = view.findViewById(R.id.view_dis);
   }

   /**
    * Call after construction for every bind. setUi reads theme from the bean first, so the
    * long-click setup on the next line gets this row's theme rather than the previous one.
    */
   public void initData(CommonCommentBean data, int position) {
      this.commonCommentBean = data;
      this.position = position;
      setUi();
      CommentUtil.onLongClick(getContext(), tvContent, commonCommentBean, position, theme, mFlag);
   }

   private void setUi() {

      // A null bean returns without touching any view, so the row keeps whatever it showed before.
      if (commonCommentBean == null) {
         return;
      }

      // Theme is read first because setStyle and every later icon and color choice depend on it.
      theme = commonCommentBean.getTheme();
      setStyle(theme);

      String authorAvatarPath = commonCommentBean.getAvatarPath();
      String authorShowName = commonCommentBean.getShowName();
      CommonUserBean userBean = commonCommentBean.getUser();
      List<CommonCommentBean.Replies> replies = commonCommentBean.getReplies();
      int replyCount = commonCommentBean.getReplyCount();
      CommonCommentBean.ContentData contentData = commonCommentBean.getContentData();

      if (contentData != null) {
         contentParent.setVisibility(VISIBLE);
         String text = contentData.getContentText();
         String gifUrl = contentData.getYimojiUrl();
         if (!TextUtils.isEmpty(text)) {

            // The parsed display text, not the raw string, is what gets shown and then scanned for
            // links.
            NewAttentionShowBean newAttentionShowBean = TextMostLineUtil.getShowText(text);
            //评论详情不需要显示展开
            if (2 != commonCommentBean.getFrom()) {
               if (!commonCommentBean.isExpend()) {
                  TextMostLineUtil.openFun2(5, newAttentionShowBean.showText, tvContent, newAttentionShowBean, "展开", commonCommentBean);
               } else {
                  LinkBean tagBean = TextMostLineUtil.getLinkShowText(newAttentionShowBean.showText);
                  TextMostLineUtil.setNormalText(tagBean.showText, tvContent, newAttentionShowBean, tagBean);
               }
            } else {
               LinkBean tagBean = TextMostLineUtil.getLinkShowText(newAttentionShowBean.showText);
               TextMostLineUtil.setNormalText(tagBean.showText, tvContent, newAttentionShowBean, tagBean);
            }
            tvContent.setVisibility(VISIBLE);
         } else {
            tvContent.setVisibility(GONE);
         }
         // The image view shows only when the bean has an image URL, and the loader fills it
         // asynchronously.
         if (!TextUtils.isEmpty(gifUrl)) {
            gif.setVisibility(VISIBLE);
            ImageLoader.load(gifUrl).into(gif);
         } else {
            gif.setVisibility(GONE);
         }

      } else {
         contentParent.setVisibility(GONE);
      }

      String userIdS = commonCommentBean.getAuthorId();
      // getUserId is numeric here, since it is passed as an int below, so it is turned into a
      // string to compare with the string author id. For example, authorId "123" and user id 123
      // give "123" equals "123", which marks the commenter as the author.
      String userId = "" + commonCommentBean.getUserId();
      boolean authorFag = !TextUtils.isEmpty(userIdS) && !TextUtils.isEmpty(userId) && userIdS.equals(userId);
      initUserHeader(userBean, authorFag, authorAvatarPath, authorShowName, commonCommentBean.getUserId(), mContext);

      // An empty create time hides the time label instead of showing a blank one.
      String createTime = commonCommentBean.getCreateTime();
      if (TextUtils.isEmpty(createTime)) {
         time.setVisibility(GONE);
      } else {
         time.setVisibility(VISIBLE);
         time.setText(TimeUtil.getCommitTimeTextContent(createTime));
      }

      likeText.setText(CommentUtil.convertPraiseNumber(commonCommentBean.getLikeCount()));
      // A liked comment shows the pressed icon and disables the like area, so onClick's like
      // branch cannot run again for it from this view. An unliked comment uses the white icon
      // under theme 1.
      if (commonCommentBean.isIsAgreed()) {
         praiseContent.setEnabled(false);
         praiseIcon.setImageResource(R.drawable.comment_common_praise_pressed);
      } else {
         praiseContent.setEnabled(true);
         if (1 == theme) {
            praiseIcon.setImageResource(R.drawable.comment_ico_praise_white);
         } else {
            praiseIcon.setImageResource(R.drawable.comment_common_praise_unpress);
         }
      }

      //评论详情不需要评论回复列表
      if (2 != commonCommentBean.getFrom()) {

         // In list mode the separator is hidden and the reply block is built from the bean's
         // replies.
         disView.setVisibility(GONE);

         if (!CollectionUtils.isEmpty(replies)) {
            innerContent.setVisibility(VISIBLE);
            commentReplyFirst.setVisibility(VISIBLE);
            // Only the first two replies are rendered. A list of three still shows two lines, and
            // the count label below sums up the rest.
            if (1 == replies.size()) {
               setSpanText(commentReplyFirst, replies.get(0), commonCommentBean.getAuthorId());
               commentReplySencod.setVisibility(GONE);
            } else if (2 <= replies.size()) {
               setSpanText(commentReplyFirst, replies.get(0), commonCommentBean.getAuthorId());
               setSpanText(commentReplySencod, replies.get(1), commonCommentBean.getAuthorId());
               commentReplySencod.setVisibility(VISIBLE);
            }
         } else {
            innerContent.setVisibility(GONE);
         }

         // This uses the bean's reply count, not the list size, so the label appears whenever the
         // total exceeds two. A count of 5 yields 共5条回复>.
         if (replyCount > 2) {
            commentReplyMore.setText("共" + replyCount + "条回复>");
            commentReplyMore.setVisibility(VISIBLE);
         } else {
            commentReplyMore.setVisibility(GONE);
         }

      } else {

         // On the detail screen the separator replaces the inline reply block entirely.
         disView.setVisibility(VISIBLE);

         innerContent.setVisibility(GONE);
      }
   }

   /**
    * Builds one inline reply line "name:content" with clickable mention and link spans, a colored
    * name, and an author badge image when the reply's user id equals authorId. A null reply, or
    * text that parses to empty, leaves the TextView's current text in place.
    */
   private void setSpanText(TextView textView, CommonCommentBean.Replies replies, String authorId) {
      if(replies == null){
         return;
      }
      //一级
      String showName = replies.getShowName();
      String content = replies.getContent();
      String userId = replies.getUserId();
      //是否是作者
      boolean authorFag = !TextUtils.isEmpty(authorId) && !TextUtils.isEmpty(userId) && authorId.equals(userId);

      if(showName == null){
         showName = "";
      }

      // For an author, three spaces go between the name and the colon to make room for the badge,
      // so name "Tom" and content "hi" give "Tom   :hi" instead of "Tom:hi". A null name was
      // already turned into "" above, so the string never starts with "null".
      String snow = authorFag?showName + "   " +":"+ content:showName +":"+ content;
      NewAttentionShowBean newAttentionShowBean = TextMostLineUtil.getShowText(snow);

      if (TextUtils.isEmpty(newAttentionShowBean.showText)) {
         return;
      }

      // Link extraction runs on the mention-processed text, and every span position below is an
      // index into tagBean.showText, the final displayed string.
      LinkBean tagBean = TextMostLineUtil.getLinkShowText(newAttentionShowBean.showText);
      SpannableStringBuilder spannableString = new SpannableStringBuilder(tagBean.showText);

      List<NewAttentionShowBean.PointAndId> mentionPointAndIds = newAttentionShowBean.pointAndIds;
      List<LinkBean.PointAndId> linkPointAndIds = tagBean.pointAndIds;
      //给车系添加跳转等
      int mentionSearchFrom = 0;
      // Each mention is found by searching from the previous match, so repeated identical mentions
      // land on successive occurrences. The next search starts at endIndex - 1; a match at 5..7
      // makes the next search begin at 6. Mention spans carry type "1" and the user id.
      for (NewAttentionShowBean.PointAndId pointAndId : mentionPointAndIds) {
         int startIndex = tagBean.showText.indexOf(pointAndId.content, mentionSearchFrom);
         int endIndex = startIndex + pointAndId.content.length();
         // An item whose text is not found (indexOf returns -1) is skipped instead of being
         // spanned at a negative offset.
         if (startIndex < 0 || endIndex > tagBean.showText.length()) {
            continue;
         }
         spannableString.setSpan(new NoLineClickSpan("1", pointAndId.uId), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         mentionSearchFrom = endIndex - 1;
      }
      int linkSearchFrom = 0;
      // The same scan runs for links, restarting at 0 and tagging spans with type "2" and the URL,
      // so mention and link positions are found independently.
      for (LinkBean.PointAndId pointAndId : linkPointAndIds) {
         int startIndex = tagBean.showText.indexOf(pointAndId.content, linkSearchFrom);
         int endIndex = startIndex + pointAndId.content.length();
         if (startIndex < 0 || endIndex > tagBean.showText.length()) {
            continue;
         }
         spannableString.setSpan(new NoLineClickSpan("2", pointAndId.url), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         linkSearchFrom = endIndex - 1;
      }

      // Colors the first showName.length() characters. This relies on the name staying at the
      // start of the processed text with its length unchanged.
      spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.component_c_3377FF)), 0, showName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

      // The badge image replaces one character at index showName.length() + 1, the second of the
      // three spaces; for "Tom   :hi" that is index 4. Both themes use fixed 100 by 50 pixel
      // bounds and differ only in the drawable.
      if (authorFag) {
         Drawable drawable;
         if (1 == theme) {
            drawable = mContext.getResources().getDrawable(R.drawable.comment_pinglun_hbq_author);
            drawable.setBounds(0, 0, 100, 50);
            spannableString.setSpan(new ImageSpan(drawable), showName.length() + 1, showName.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         } else {
            drawable = mContext.getResources().getDrawable(R.drawable.comment_pinglun_bq_author);
            drawable.setBounds(0, 0, 100, 50);
            spannableString.setSpan(new ImageSpan(drawable), showName.length() + 1, showName.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         }
      }

      textView.setText(spannableString);
   }

   /**
    * @param authorFag    是否是作者
    */
   private void initUserHeader(final CommonUserBean userBean, boolean authorFag, String avatarPath, String shownamePath, int userId, final Context context) {

      // Without a user object, the view falls back to the bean's show name or a placeholder, hides
      // all three badges and loads the bean's raw avatar path. It also clears both click
      // listeners, so a rebound row does not open the previous user's page.
      if (userBean == null) {
         if (!TextUtils.isEmpty(shownamePath)) {
            userNickName.setText(shownamePath);
         } else {
            userNickName.setText("未获取到用户信息");
         }

         userAuthenticationVipIcon.setVisibility(GONE);
         userWriterAuthenticateIcon.setVisibility(GONE);
         userDriverAuthenticateLogo.setVisibility(GONE);

         ImageLoader.load(avatarPath)
               .setCircleCrop(true).into(userAvatar);

         userAvatar.setOnClickListener(null);
         userNickName.setOnClickListener(null);

         return;
      }

      // With a user object, the avatar path is rewritten to the 120 size variant before it is
      // loaded and cropped to a circle.
      String avatarUrl = PhotoPathUtil.replaceAvatarPath(userBean.getAvatarpath(), PhotoPathUtil.AVATAR_SIZE_120);
      ImageLoader.load(avatarUrl)
            .setCircleCrop(true).into(userAvatar);

      //用户昵称
      String userNameShow = userBean.getShowname();
      //昵称左右padding，之后再加上签名宽度作为昵称的最小宽度
      int nickNameMinLength = userNickName.getPaddingRight() + userNickName.getPaddingLeft();

      // Measured pixel width of the nickname plus its horizontal padding; with no nickname it is
      // just the padding. Used below to decide whether the name and the car-owner label fit side
      // by side.
      int userShowNameLength = TextUtils.isEmpty(userNameShow) ? nickNameMinLength : (int) userNickName.getPaint().measureText(userNameShow) + nickNameMinLength;
      //如果是作者，要空出一点位置
      int authorWidth = authorFag ? DensityUtils2.getDimensionPixelSize(R.dimen.x36) : 0;

      // The budget shrinks by the x36 dimension when the commenter is the author, leaving room for
      // the writer badge. It caps the nickname even when no car-owner label appears.
      int maxLength = mDisplayWith - authorWidth;
      userNickName.setMaxWidth(maxLength);

      CommonUserBean.Roles roles = userBean.getRoles();
      // At most one circular badge is shown. The three roles are checked in order, the first with
      // state 1 picks the icon, and if none matches the badge is hidden.
      if (roles != null) {
         //圆形认证
         if (roles.getYicheauthor() != null && 1 == roles.getYicheauthor().getState()) {
            //达人认证
            userAuthenticationVipIcon.setVisibility(View.VISIBLE);
            userAuthenticationVipIcon.setImageResource(R.drawable.comment_ico_v_big_yichelogo);

         } else if (roles.getOrganization() != null && 1 == roles.getOrganization().getState()) {
            //机构认证
            userAuthenticationVipIcon.setVisibility(View.VISIBLE);
            userAuthenticationVipIcon.setImageResource(R.drawable.comment_user_blue_vip_icon);

         } else if (roles.getYicheaccount() != null && 1 == roles.getYicheaccount().getState()) {
            //账号认证
            userAuthenticationVipIcon.setVisibility(View.VISIBLE);
            userAuthenticationVipIcon.setImageResource(R.drawable.comment_user_yellow_vip_icon);
         } else {
            userAuthenticationVipIcon.setVisibility(View.GONE);
         }

         //车主认证
         if (roles.getCaridentification() != null && 1 == roles.getCaridentification().getState()) {
            // The car-owner label appears only when that role has state 1 and a default car
            // exists. Its text is the car's serial name followed by 车主, measured with padding to
            // size the layout.
            CommonUserBean.Roles.Caridentification caridentification = roles.getCaridentification();
            CommonUserBean.Roles.Caridentification.Defaultcar defaultcar = caridentification.getDefaultcar();
            if (defaultcar != null) {
               userDriverAuthenticateLogo.setVisibility(View.VISIBLE);
               String logoShowContent = defaultcar.getSerialname() + "车主";
               int authenticateLength = (int) userDriverAuthenticateLogo.getPaint().measureText(logoShowContent) + userDriverAuthenticateLogo.getPaddingLeft() + userDriverAuthenticateLogo.getPaddingRight();

               // When CommentUtil.getShowName returns non-empty text for the nickname, its
               // measured width is added to the minimum nickname width used in the branches below.
               String sign = CommentUtil.getShowName(userNameShow);
               if (!TextUtils.isEmpty(sign)) {
                  nickNameMinLength = (int) (nickNameMinLength + userNickName.getPaint().measureText(sign));
               }

               // If both fit, for example budget 764 with name 300 and label 200, both max widths
               // are raised to 2000, which places no practical limit here.
               if (maxLength > userShowNameLength + authenticateLength) {
                  userNickName.setMaxWidth(2000);
                  userDriverAuthenticateLogo.setMaxWidth(2000);
               } else {

                  //预留5
                  int leftLength = 5;
                  //最小宽度15
                  int miniLength = 15;

                  //标识占用后留给昵称的宽度
                  int nickNameLength = maxLength - authenticateLength;
                  //先限制userNickName
                  if (nickNameLength < nickNameMinLength) {
                     // Otherwise the name gets the budget minus the label width. When that falls
                     // below the minimum, for example budget 764, label 700 and minimum 70 leave
                     // 64, the name is capped at 80 and the label at 764 - 70 - 10 = 684.
                     int userLeft = 10;
                     userNickName.setMaxWidth(nickNameMinLength + userLeft);
                     userDriverAuthenticateLogo.setMaxWidth(maxLength - nickNameMinLength - userLeft);
                  }
                  //限制userCarOwnerLogo
                  else if (maxLength - miniLength > authenticateLength) {
                     // If the label leaves more than 15 pixels, it keeps its width plus 5 and the
                     // name gets the rest minus 5. For example, budget 764, label 600 and minimum
                     // 70 give the label 605 and the name 164 - 5 = 159.
                     userDriverAuthenticateLogo.setMaxWidth(authenticateLength + leftLength);
                     userNickName.setMaxWidth(nickNameLength - leftLength);
                  } else {
                     // Reached only when the label nearly fills the budget and the minimum is 15
                     // or less. For example, budget 764, label 755 and minimum 8 cap the label at
                     // 749 and the name at 15.
                     userDriverAuthenticateLogo.setMaxWidth(maxLength - miniLength);
                     userNickName.setMaxWidth(miniLength);
                  }
               }
               userDriverAuthenticateLogo.setText(logoShowContent);

               // The label's background and text color are reset on every bind, so a rebound row
               // picks up the current theme.
               if (1 == theme) {
                  userDriverAuthenticateLogo.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.comment_shape_c_33646464_round_100));
                  userDriverAuthenticateLogo.setTextColor(mContext.getResources().getColor(R.color.component_c_ffffff));
               } else {
                  userDriverAuthenticateLogo.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.comment_shape_c_1aff4b3b_round_100));
                  userDriverAuthenticateLogo.setTextColor(mContext.getResources().getColor(R.color.component_c_FF4B3B));
               }

            } else {
               userDriverAuthenticateLogo.setVisibility(View.GONE);
            }
         } else {
            userDriverAuthenticateLogo.setVisibility(View.GONE);
         }
      } else {
         // With no roles every badge is hidden, although the writer badge is turned back on below
         // when the commenter is the author.
         userAuthenticationVipIcon.setVisibility(View.GONE);
         userWriterAuthenticateIcon.setVisibility(View.GONE);
         userDriverAuthenticateLogo.setVisibility(View.GONE);
      }

      // The writer badge depends only on authorFag, not on roles, and is restyled for the theme on
      // each bind.
      if (authorFag) {
         if (1 == theme) {
            userWriterAuthenticateIcon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.comment_shape_c_33646464_round_100));
            userWriterAuthenticateIcon.setTextColor(mContext.getResources().getColor(R.color.component_c_ffffff));
         } else {
            userWriterAuthenticateIcon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.comment_shape_c_1a3377ff_round_100));
            userWriterAuthenticateIcon.setTextColor(mContext.getResources().getColor(R.color.component_c_3377FF));
         }
         userWriterAuthenticateIcon.setVisibility(View.VISIBLE);
      } else {
         userWriterAuthenticateIcon.setVisibility(View.GONE);
      }

      //拼接完毕在设置
      userNickName.setText(userNameShow);
      // Opens the personal homepage with the user's uid, falling back to the userId argument when
      // the uid is zero or negative. The cast means the context must be an Activity.
      userAvatar.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);

            if (mFlag) {
               EventorUtils.pointClickCtitle("yonghutouxiangnicheng");
            } else {
               EventorUtils.pointClickCtitle("gerentouxiang");
            }

            if (userBean.getUid() <= 0) {
               ModelServiceUtil.openPersonalHomepageActivity((Activity) context, 1, userId);
            } else {
               ModelServiceUtil.openPersonalHomepageActivity((Activity) context, 1, userBean.getUid());
            }
            NBSActionInstrumentation.onClickEventExit();
         }
      });
      // Mirrors the avatar listener exactly, so a change to one has to be made to the other as
      // well.
      userNickName.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);

            if (mFlag) {
               EventorUtils.pointClickCtitle("yonghutouxiangnicheng");
            } else {
               EventorUtils.pointClickCtitle("gerentouxiang");
            }

            if (userBean.getUid() <= 0) {
               ModelServiceUtil.openPersonalHomepageActivity((Activity) context, 1, userId);
            } else {
               ModelServiceUtil.openPersonalHomepageActivity((Activity) context, 1, userBean.getUid());
            }
            NBSActionInstrumentation.onClickEventExit();
         }
      });
   }

   /**
    * Returns the brand logo template with its _9_ segment replaced by the given id; for example,
    * 42 gives m_42_100. An id of 0 returns the template as is. The method touches no view state,
    * and its parameter shadows the field of the same name.
    */
   public String getMasterLogo(int userAuthenticationVipIcon) {
      String serialLogoUrl;
      if (userAuthenticationVipIcon != 0) {
         serialLogoUrl = "https://image.cdn.example/bt/car/default/images/logo/masterbrand/png/100/m_9_100.png".replace("_9_", "_" + userAuthenticationVipIcon + "_");
      } else {
         serialLogoUrl = "https://image.cdn.example/bt/car/default/images/logo/masterbrand/png/100/m_9_100.png";
      }
      return serialLogoUrl;
   }

   /**
    * Applies theme 1 colors, icons and backgrounds; any other value returns without changes. setUi
    * calls it on each bind with the bean's theme.
    */
   public void setStyle(int theme) {
      if (1 == theme) {
         userNickName.setTextColor(ContextCompat.getColor(mContext, R.color.component_c_646464));
         time.setTextColor(ContextCompat.getColor(mContext, R.color.component_c_646464));
         tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.component_c_cccccc));
         likeText.setTextColor(ContextCompat.getColor(mContext, R.color.component_c_ffffff));
         mReplyIv.setImageResource(R.drawable.comment_white);
         commentReplyFirst.setTextColor(ContextCompat.getColor(mContext, R.color.component_c_cccccc));
         commentReplySencod.setTextColor(ContextCompat.getColor(mContext, R.color.component_c_cccccc));
         userWriterAuthenticateIcon.setBackgroundResource(R.drawable.comment_shape_c_cc646464_round_100);
         userWriterAuthenticateIcon.setTextColor(ContextCompat.getColor(mContext, R.color.component_c_ccffffff));
         innerContent.setBackgroundResource(R.drawable.comment_shape_c_33646464_round_14);
         disView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.component_c_2f2f2f));
      }
   }

   @Override
   public void onClick(View v) {
      // Enter and exit instrumentation calls bracket this handler's body, as they do in the two
      // profile listeners.
      NBSActionInstrumentation.onClickEventEnter(v, this);
      // Taps are dispatched by view id, and contentParent and tvContent share one branch.
      int id = v.getId();
      // 点赞
      if (id == R.id.comment_praise_content) {
         EventorUtils.pointClickCtitle("dianzan");
         // The analytics event and the animation run on every tap of the like area, before the
         // uuid check.
         AnimationControllerUtil.showPraiseUpAnimation(mContext, praiseIcon);

         // Without a uuid nothing changes or is published. The local update runs only when the
         // comment is not already liked, adding one to the count (9 becomes 10) and disabling the
         // area. The bean is then published with its position either way.
         if (!TextUtils.isEmpty(commonCommentBean.getUuid())) {

            if (2 != commonCommentBean.getFrom()) {
               commonCommentBean.setClickType("COMMENT_PRAISE");
            } else {
               commonCommentBean.setClickType("COMMENT_PRAISE_DETAIL");
            }
            // 执行本地数据刷新
            if (!commonCommentBean.isIsAgreed()) {
               commonCommentBean.setIsAgreed(true);
               int likeCount = commonCommentBean.getLikeCount();
               likeCount = likeCount + 1;
               commonCommentBean.setLikeCount(likeCount);
               praiseContent.setEnabled(false);
               praiseIcon.setImageResource(R.drawable.comment_common_praise_pressed);
               likeText.setText(CommentUtil.convertPraiseNumber(commonCommentBean.getLikeCount()));
            }
            commonCommentBean.setPostion(position);
            CommentObservable.getInstance().addData(commonCommentBean);

         }
      }
      //跳转详情
      else if (id == R.id.carmodel_comment_out_content || id == R.id.carmodel_comment_out_text) {
         EventorUtils.pointClickCtitle("dantiaopinglun");

         // clickWhere 0 marks a tap on the body. The reply-icon branch below sets 1 with the same
         // click types, so receivers tell the two apart by clickWhere.
         commonCommentBean.setPostion(position);
         commonCommentBean.setClickWhere(0);

         if (2 != commonCommentBean.getFrom()) {
            commonCommentBean.setClickType("COMMENT_CONTENT");
         } else {
            commonCommentBean.setClickType("COMMENT_CONTENT_DETAIL");
         }
         CommentObservable.getInstance().addData(commonCommentBean);
      } else if (id == R.id.carmodel_comment_inner_content) {
         // Taps on the reply block skip the observable and navigate directly.
         goDetailPage();
      }
      //评论回复
      else if (id == R.id.comment_reply_iv) {

         commonCommentBean.setPostion(position);
         commonCommentBean.setClickWhere(1);
         if (2 != commonCommentBean.getFrom()) {
            commonCommentBean.setClickType("COMMENT_CONTENT");
         } else {
            commonCommentBean.setClickType("COMMENT_CONTENT_DETAIL");
         }
         CommentObservable.getInstance().addData(commonCommentBean);
      }
      NBSActionInstrumentation.onClickEventExit();
   }

   private void goDetailPage() {

      EventorUtils.pointClickCtitleAndCrgn("huifuneirong", "pinglun");

      // The detail activity gets ids, the title, theme, row position and the whole bean as extras.
      // In dialog mode the same bean, theme and position plus dialogHeight go to the fragment, and
      // mContext must be a FragmentActivity for the cast to succeed.
      if (!isDialog) {
         Intent intent = new Intent(mContext, CommentDetailActivity.class);
         intent.putExtra("productId", commonCommentBean.getProductId());
         intent.putExtra("objectId", commonCommentBean.getObjectId());
         intent.putExtra("topId", commonCommentBean.getId());
         intent.putExtra("authorId", commonCommentBean.getAuthorId());
         intent.putExtra("title", commonCommentBean.getTitle());
         intent.putExtra("theme", theme);
         intent.putExtra("pos", position);
         intent.putExtra("commentBean", commonCommentBean);
         mContext.startActivity(intent);
      } else {
         CommentDetailDialogFragment.newInstance(commonCommentBean, theme, position, dialogHeight).show(((FragmentActivity) mContext).getSupportFragmentManager(), "9999");
      }
   }
}
