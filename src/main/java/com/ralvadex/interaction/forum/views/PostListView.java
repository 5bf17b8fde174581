/*
 * Builds one forum post list item as a vertical LinearLayout, whose fixed rows are chosen once in
 * the constructor from XML attributes. listType 0 gives an optional forum-name row, a user header,
 * a title and one of two bottom stat bars; listType 1 gives a personal-list layout with a title
 * row and a name/forum/replies/time/more/review row. setPost fills the item from a PostDetail and
 * re-inserts an image grid, a text snippet or a video cover at a computed child index between the
 * title and the bottom row. Click handlers forward to an optional PostListListener, and the like
 * handler also updates the PostDetail in place.
 */
package com.ralvadex.interaction.forum.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.funcanim.PraiseAnimation;
import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.utils.DateFormatUtils;
import com.ralvadex.interaction.forum.utils.TopicTagSpans;
import com.ralvadex.interactionbase.model.AttachmentPhoto;
import com.ralvadex.interactionbase.model.DetailContentBean;
import com.ralvadex.interactionbase.model.InteractionBaseUser;
import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.interactionbase.widgt.GridImageContainerView;
import com.ralvadex.interactionbase.widgt.HeaderView;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;

public class PostListView extends LinearLayout {

    private HeaderView headerView;
    private View imageContainer;
    private View videoView;
    private View contentImageContainer;
    private TextView viewsText, replyText;

    private TextView forumNameView;//板块名称
    private TextView contentView;//标题

    private boolean showForum;//是否showForum
    private boolean showOnlyDigest;//是否只显示精华
    private boolean showTime;//是否显示发帖时间
    private int listType;//列表类型
    private boolean showScan;//是否显示浏览次数
    private int bottomStyle;//底部的点赞和回复 样式

    private boolean showContent;//是否显示正文

    //个人帖子列表样式
    private ImageView effectivenessIcon;//帖子状态标记
    /**
     * Set only for listType 1, where it is the total pixel width that limitForumNameWidth divides
     * among the bottom-row items.
     */
    private int contentMaxWidth;
    private TextView nameView;//用户名
    private TextView timeView;//发表时间
    private TextView moreView;//更多
    private TextView reviewView;//审核状态
    private TextView numberView;//回帖数

    /**
     * Optional; every click handler checks it for null, so clicks are ignored until setListener is
     * called.
     */
    private PostListListener listener;
    private ImageView forumIcon;//板块名称前面的icon

    public PostListView(Context context) {
        this(context, null);
    }

    public PostListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Without attrs every flag keeps its Java default (false or 0), so showScan and showTime are
     * off even though their XML defaults are true. The inflate order fixes the child indices that
     * setImgInfo and setVideoInfo use later: for listType 0 it is the optional forum-name row,
     * then the header, then the title. Any listType other than 0 or 1 inflates nothing, leaving
     * contentView null, so setPost does nothing.
     */
    public PostListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.interaction_forum_PostListView);
            listType = a.getInteger(R.styleable.interaction_forum_PostListView_interaction_forum_type, 0);
            showScan = a.getBoolean(R.styleable.interaction_forum_PostListView_interaction_forum_show_scan, true);
            showForum = a.getBoolean(R.styleable.interaction_forum_PostListView_interaction_forum_show_forum, false);
            showContent = a.getBoolean(R.styleable.interaction_forum_PostListView_interaction_forum_show_content, false);
            showOnlyDigest = a.getBoolean(R.styleable.interaction_forum_PostListView_interaction_forum_show_only_digest, false);
            showTime = a.getBoolean(R.styleable.interaction_forum_PostListView_interaction_forum_show_time, true);
            bottomStyle = a.getInteger(R.styleable.interaction_forum_PostListView_interaction_forum_bottom_style, 0);
            a.recycle();
        }
        if (listType == 0) {
            if (showForum) {
                LayoutInflater.from(context).inflate(R.layout.interaction_forum_post_list_forum_name_item, this, true);
                forumNameView = (TextView) findViewById(R.id.forum_tv_forum_name);
            }
            headerView = new HeaderView(context);
            addView(headerView);
            LayoutInflater.from(context).inflate(R.layout.interaction_forum_title_layout, this, true);
            contentView = findViewById(R.id.forum_item_content);

            if (bottomStyle == 0) {
                LayoutInflater.from(context).inflate(R.layout.interaction_forum_list_bottom, this, true);
                viewsText = (TextView) findViewById(R.id.forum_bottom_views);
                replyText = (TextView) findViewById(R.id.forum_bottom_reply);
            } else {
                LayoutInflater.from(context).inflate(R.layout.interaction_forum_list_bottom_2, this, true);
                viewsText = (TextView) findViewById(R.id.forum_bottom_views);
                replyText = (TextView) findViewById(R.id.forum_bottom_reply);
                // With bottomStyle other than 0, the forum name and its icon live in the bottom
                // bar, which is why setPost also fills the forum name when bottomStyle is 1.
                forumNameView = (TextView) findViewById(R.id.forum_tv_forum_name);
                forumIcon = (ImageView) findViewById(R.id.forum_iv_icon);
            }
        } else if (listType == 1) {
            setPadding(getResources().getDimensionPixelOffset(R.dimen.y20), 0,
                    getResources().getDimensionPixelOffset(R.dimen.y20), 0);
            // Screen width minus 40dp; for example, a 1080px screen at density 3 gives 1080 - 120
            // = 960px.
            contentMaxWidth = DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(40.0F);
            LayoutInflater.from(context).inflate(R.layout.interaction_forum_person_title_layout, this, true);
            contentView = findViewById(R.id.forum_item_content);
            effectivenessIcon = findViewById(R.id.forum_effectiveness);
            LayoutInflater.from(context).inflate(R.layout.interaction_forum_person_bottom, this, true);
            nameView = findViewById(R.id.forum_tv_name);
            forumNameView = findViewById(R.id.forum_tv_forum_name);
            numberView = findViewById(R.id.forum_tv_number);
            timeView = findViewById(R.id.forum_tv_time);
            moreView = findViewById(R.id.forum_tv_more);
            reviewView = findViewById(R.id.forum_tv_review);
        }
    }

    /**
     * Fills the rows in order: forum name, header, title, images or content text, video, and then
     * the bottom row that matches listType. effectiveStatus and showMore are used only by the
     * listType 1 bottom row; embedded changes the title icons and skips the video step.
     */
    public void setPost(final PostDetail detail, boolean embedded, int effectiveStatus, boolean showMore) {
        if (contentView == null) return;
        if (detail == null) return;
        //板块
        if (showForum || bottomStyle == 1) {
            if (forumNameView != null) {
                if (!TextUtils.isEmpty(detail.forumName)) {
                    forumNameView.setText("来自" + detail.forumName);
                } else {
                    forumNameView.setText("");
                }
                forumNameView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onForumClick(detail.forumName, detail.forumId);
                        }
                    }
                });
                if (forumIcon != null) {
                    forumIcon.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onForumClick(detail.forumName, detail.forumId);
                            }
                        }
                    });
                }
            }
        }
        //头部用户信息
        InteractionBaseUser user = detail.user;
        if (headerView != null) {
            // When showTime is false the header gets a null time.
            String time = showTime ? DateFormatUtils.formatPostTime(detail.createTime) : null;
            headerView.setUserInfo(user, time, 0, 1, 0, 0, showTime ? 1 : 0);
        }
        //标题
        setTitleText(getContext(), detail, embedded);
        //图
        setImgInfo(detail);
        //视频
        if (!embedded) {//嵌套的帖子不显示视频
            setVideoInfo(detail);
        }
        // listType 1 fills its own forum name, time and replies in setBottomInfo instead of the
        // header and stat bar.
        if (listType == 0) {
            //底部浏览 回帖
            setBottomViewAndReplyContent(detail);
        } else if (listType == 1) {
            setBottomInfo(detail, effectiveStatus, showMore);
        }
    }

    /**
     * Each shown element's width is measured as its text width plus a fixed padding; hidden
     * elements count as 0. The sum is passed to limitForumNameWidth, so the forum name gets
     * whatever width is left.
     */
    private void setBottomInfo(final PostDetail detail, int effectiveStatus, boolean showMore) {
        if (nameView == null) return;
        if (detail == null) return;
        int userNameWidth = 0;
        int reviewWidth = 0;
        int numberWidth = 0;
        int moreWidth = 0;
        int timeWidth = 0;
        if (detail.user == null) {
            nameView.setVisibility(View.GONE);
        } else {
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(detail.user.showname);
            userNameWidth = (int) nameView.getPaint().measureText(TextSanitizer.safeString(detail.user.showname)) + DensityUtils2.dp2px(8);
        }
        String forumName = TextUtils.isEmpty(detail.forumName) ? "" : detail.forumName;
        forumNameView.setText(forumName);
        String time = detail.createTime;
        if (!TextUtils.isEmpty(time)) {
            timeView.setVisibility(View.VISIBLE);
            // Only the text before the first space is shown and measured; a value with no space is
            // used whole.
            if (time.contains(" ")) {
                String[] split = time.split(" ");
                timeView.setText(split[0]);
                timeWidth = (int) timeView.getPaint().measureText(TextSanitizer.safeString(split[0])) + DensityUtils2.dp2px(8);
            } else {
                timeView.setText(time);
                timeWidth = (int) timeView.getPaint().measureText(TextSanitizer.safeString(time)) + DensityUtils2.dp2px(8);
            }
        } else {
            timeView.setVisibility(View.GONE);
        }
        // A reply count of 0 or less hides the count and takes no width.
        if (detail.repliesNum > 0) {
            numberView.setVisibility(View.VISIBLE);
            numberView.setText(detail.repliesNum + "回帖");
            numberWidth = (int) numberView.getPaint().measureText(detail.repliesNum + "回帖") + DensityUtils2.dp2px(8);
        } else {
            numberWidth = 0;
            numberView.setVisibility(View.GONE);
        }

        // "More" appears only when the caller allows it, verifyStatus is not -1, and the post's
        // author is the current user according to ModuleRouter.isCurrentUser.
        if (showMore && detail.verifyStatus != -1) {
            if (detail.user != null) {
                if (ModuleRouter.isCurrentUser(detail.user.uid)) {
                    moreView.setVisibility(View.VISIBLE);
                    moreWidth = (int) moreView.getPaint().measureText("更多") + DensityUtils2.dp2px(20);
                } else {
                    moreView.setVisibility(View.GONE);
                }
            } else {
                moreView.setVisibility(View.GONE);
            }
        } else {
            moreView.setVisibility(View.GONE);
        }
        // Attached even when the view is hidden; a GONE view cannot be clicked, so this has no
        // effect then.
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMoreClick();
                }
            }
        });
        // The status icon is shown only when verifyStatus is -1 and effectiveStatus is 1 or 2.
        if (effectiveStatus == 1 && detail.verifyStatus == -1) {
            effectivenessIcon.setVisibility(View.VISIBLE);
        } else if (effectiveStatus == 2 && detail.verifyStatus == -1) {
            effectivenessIcon.setVisibility(View.VISIBLE);
        } else {
            effectivenessIcon.setVisibility(View.GONE);
        }
        // The review label appears only for effectiveStatus 0 when verifyStatus is not 1.
        // verifyStatus 0 gets the blue pending style, and any other value, -1 included, gets the
        // red rejected style. The extra 22dp covers the padding around the label background.
        if (effectiveStatus == 0 && detail.verifyStatus != 1) {
            reviewView.setVisibility(View.VISIBLE);
            if (detail.verifyStatus == 0) {
                reviewView.setText("审核中");
                reviewView.setTextColor(getResources().getColor(R.color.forum_c_3377ff));
                reviewView.setBackgroundResource(R.drawable.interaction_forum_c_eff5ff_4);
                reviewWidth = (int) reviewView.getPaint().measureText("审核中") + DensityUtils2.dp2px(22);
            } else {
                reviewView.setText("审核未通过");
                reviewView.setTextColor(getResources().getColor(R.color.forum_c_ff4b3b));
                reviewView.setBackgroundResource(R.drawable.interaction_forum_c_19ff4b3b_4);
                reviewWidth = (int) reviewView.getPaint().measureText("审核未通过") + DensityUtils2.dp2px(22);
            }
        } else {
            reviewView.setVisibility(View.GONE);
        }
        limitForumNameWidth(userNameWidth, numberWidth, moreWidth, timeWidth, reviewWidth);
    }

    /**
     * The forum name's maximum width is the content width minus every other measured item, with
     * the user name counted only up to 72dp. For example, with 960 available, 100 for replies and
     * 150 for time, 810 - 100 - 150 leaves 710; a 300px name is capped at 216 (72dp at density 3),
     * giving a 494px maximum.
     */
    private void limitForumNameWidth(int userNameWidth, int numberWidth, int moreWidth, int timeWidth, int reviewWidth) {
        int usedMaxWidth = contentMaxWidth - numberWidth - moreWidth - timeWidth - reviewWidth;
        int forumWidth = usedMaxWidth - Math.min(DensityUtils2.dp2px(72), userNameWidth);
        forumNameView.setMaxWidth(forumWidth);
    }

    private void setVideoInfo(PostDetail detail) {
        // The previous video view is removed first so rebinding never adds it twice; it stays
        // removed unless this post is type 4 with at least one image.
        removeView(videoView);
        if (4 != detail.postType) return;
        if (detail.imageList == null || detail.imageList.size() <= 0) return;
        AttachmentPhoto photo = detail.imageList.get(0);
        // Inflated once and reused across binds.
        if (videoView == null){
            videoView = LayoutInflater.from(getContext()).inflate(R.layout.interaction_forum_video_layout, this, false);
        }
        // The same slot as the image container: after the header and title, shifted by one when
        // the forum-name row exists. For listType 1 it goes right after the title row.
        addView(videoView, listType == 0 ? (showForum ? 3 : 2) : 1);
        FrameLayout videoContent = findViewById(R.id.forum_video_content);
        ImageView imageView = findViewById(R.id.forum_video_image);
        ViewGroup.LayoutParams layoutParams = videoContent.getLayoutParams();
        String imagePath = TextSanitizer.safeString(photo.path);
        // Width is fixed at 160dp and height follows the photo's aspect ratio, falling back to
        // 160x213dp when a dimension is missing. For example, a 1080x1920 photo gives a ratio of
        // 0.5625, so at density 3 the cover is 480px wide and 853px high.
        int width = photo.width > 0 ? photo.width : DensityUtils2.dp2px(160);
        int height = photo.height > 0 ? photo.height : DensityUtils2.dp2px(213);
        float ratio = (float) width / height;
        layoutParams.width = DensityUtils2.dp2px(160);
        layoutParams.height = (int) (layoutParams.width / ratio);
        videoContent.setLayoutParams(layoutParams);
        ImageLoader.load(imagePath).setCornerRadius(DensityUtils2.dp2px(8)).into(imageView);
    }

    private void setImgInfo(PostDetail detail) {
        if (detail == null) return;
        // Both optional containers are removed before either may be added back, so a reused item
        // never keeps views from an earlier post.
        removeView(imageContainer);
        removeView(contentImageContainer);
        ArrayList<AttachmentPhoto> imageList = detail.imageList;
        // Video posts and posts without images skip the grid. Such posts show a text snippet only
        // when showContent is on and the post is not a video.
        if ((CollectionUtils.isEmpty(imageList) || 4 == detail.postType)) {
            if (showContent && (4 != detail.postType)) {
                if (contentImageContainer == null){
                    contentImageContainer = LayoutInflater.from(getContext()).inflate(R.layout.interaction_forum_post_pic_layout, this, false);
                }
                addView(contentImageContainer, listType == 0 ? (showForum ? 3 : 2) : 1);
                TextView viewById = contentImageContainer.findViewById(R.id.forum_tv_content);
                if (!CollectionUtils.isEmpty(detail.contentList)) {
                    // Cleared first, so the text stays empty if no content entry has type 1; only
                    // the first type 1 message is shown.
                    viewById.setText("");
                    ArrayList<DetailContentBean> contentList = detail.contentList;
                    for (int i = 0; i < contentList.size(); i++) {
                        DetailContentBean bean = contentList.get(i);
                        if (bean.type == 1) {
                            viewById.setText(bean.message);
                            break;
                        }
                    }
                } else {
                    viewById.setText("");
                }
            }
        } else {
            //正常的图片列表
            if (imageContainer == null){
                imageContainer = LayoutInflater.from(getContext()).inflate(R.layout.interaction_forum_post_pic_layout, this, false);
            }
            addView(imageContainer, listType == 0 ? (showForum ? 3 : 2) : 1);
            GridImageContainerView container = (GridImageContainerView) imageContainer.findViewById(R.id.forum_giv);
            // Images are square in every personal list, and in the normal list for every post type
            // except 5.
            boolean isSquare = listType == 1 || (detail.postType != 5);
            container.setImageList(imageList, isSquare, detail.imageCount, null);
        }
    }

    /**
     * Only forwards to the header, so it does nothing for listType 1, which has no header.
     */
    public void setConcernState(InteractionBaseUser user) {
        if (headerView != null) {
            headerView.setConcernState(user);
        }
    }

    /**
     * Tag icons are built first as spans and the title is appended after them. With
     * showOnlyDigest, the only possible icon is the digest icon. An embedded type 4 post passes
     * true as the last argument to buildTopicIcons, and every other post passes false.
     */
    private void setTitleText(Context context, PostDetail detail, boolean embedded) {
        if (detail == null || contentView == null) return;
        SpannableStringBuilder builder;
        if (showOnlyDigest) {
            builder = new SpannableStringBuilder();
            if (detail.digest) {
                TopicTagSpans.appendIconSpan(context, builder, R.drawable.interaction_forum_ico_jing);
            }
        } else if (4 == detail.postType && embedded) {
            builder = TopicTagSpans.buildTopicIcons(context, detail.digest, detail.home, detail.daily, detail.allTop,
                    detail.top, detail.postType, detail.blastPost, detail.assisted, true);
        } else {
            builder = TopicTagSpans.buildTopicIcons(context, detail.digest, detail.home, detail.daily,
                    detail.allTop, detail.top, detail.postType, detail.blastPost, detail.assisted, false);
        }
        String orignTitle = TextSanitizer.safeString(detail.title);
        // For listType 1 template posts with a template title, the title becomes the template
        // title, then " | ", then the post title; for example "T" and "Post" give "T | Post".
        orignTitle = (listType == 1 && detail.templateStatus == 1 && !TextUtils.isEmpty(detail.templateTitle)) ? detail.templateTitle.concat(" | ").concat(orignTitle) : orignTitle;//模板帖标题前加上模板标题
        builder.append(orignTitle);
        contentView.setText(builder);
    }

    /**
     * 处理底部浏览数、点赞数、回复数显示
     */
    public void setBottomViewAndReplyContent(final PostDetail detail) {
        // Public, so counts can be refreshed without a full setPost; it does nothing for layouts
        // without the stat bar. Negative counts are shown as 0.
        if (viewsText != null) {
            if (detail != null) {
                int replyNumber = detail.repliesNum;
                replyNumber = Math.max(replyNumber, 0);
                if (bottomStyle == 0) {
                    int viewNum = detail.viewsNum;
                    viewNum = Math.max(viewNum, 0);
                    if (showScan) {
                        viewsText.setText(viewNum + "浏览");
                        viewsText.setVisibility(VISIBLE);
                    } else {
                        viewsText.setVisibility(GONE);
                    }
                    replyText.setText(replyNumber + "回帖");
                } else if (bottomStyle == 1) {
                    replyNumber = Math.max(replyNumber, 0);
                    int likeNumber = detail.likeNum;
                    likeNumber = Math.max(likeNumber, 0);
                    // Style 1 shows a fixed label instead of a 0 count, and the bare number
                    // otherwise.
                    String likeNumberStr = likeNumber == 0 ? "赞" : String.valueOf(likeNumber);
                    viewsText.setText(likeNumberStr);
                    String replyNubmerStr = replyNumber == 0 ? "回帖" : String.valueOf(replyNumber);
                    replyText.setText(replyNubmerStr);
                    if (detail.liked) {
                        viewsText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.interaction_forum_ic_luntan_thumbs_up_solid,
                                0, 0, 0);
                    } else {
                        viewsText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.interaction_forum_ic_luntan_thumbs_up,
                                0, 0, 0);
                    }
                    // The listener gets the liked state from before the click. The count and icon
                    // change locally only on a first like, and the change is written into detail
                    // so a later rebind shows it; clicking an already liked post only notifies the
                    // listener.
                    viewsText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                // A post with no user reports uid 0.
                                listener.onLikeClick(detail.id, detail.liked, detail.user == null ? 0 : detail.user.uid, detail.forumId);
                            }
                            if (!detail.liked) {
                                detail.liked = true;
                                viewsText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.interaction_forum_ic_luntan_thumbs_up_solid,
                                        0, 0, 0);
                                detail.likeNum++;
                                viewsText.setText(String.valueOf(detail.likeNum));
                                new PraiseAnimation(getContext()).play(viewsText, 0, 0);
                            }
                        }
                    });
                    replyText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onReplyClick(detail);
                            }
                        }
                    });
                }
            } else {
                // A null detail shows placeholder zero text in the current style.
                if (bottomStyle == 0) {
                    if (showScan) {
                        viewsText.setText("0浏览");
                        viewsText.setVisibility(VISIBLE);
                    } else {
                        viewsText.setVisibility(GONE);
                    }
                    replyText.setText("0回帖");
                } else if (bottomStyle == 1) {
                    viewsText.setText("赞");
                    replyText.setText("回帖");
                    viewsText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.interaction_forum_ic_luntan_thumbs_up,
                            0, 0, 0);
                }
            }
        }
    }

    public void setListener(PostListListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for clicks on the forum name, like, reply and more views.
     */
    public interface PostListListener {
        void onReplyClick(PostDetail detail);

        void onForumClick(String forumName, int forumId);

        /**
         * postId is the post's id, and liked is its state before this click.
         */
        void onLikeClick(String postId, boolean liked, int uid, int forumId);

        void onMoreClick();
    }
}
