/*
 * Binds a forum post row in a multi-type list. convert hands each ForumBean to bindForumItem,
 * which fills the title (with an image badge for digest posts), up to three thumbnails, a text
 * excerpt when there are no images, the author, the reply count and a divider. Clicks on the row
 * go through ForumClickListener back to openPostDetail, which routes to the post detail page and
 * sends a click tracking event. The context given to the constructor is shared by view creation,
 * resource lookups and the routing call.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ForumBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;
import com.drarono.router.Router;

import java.util.List;

class ForumItemAdapter2 extends BaseMultiTypeAdapter<ForumBean, BaseWrapperMultiTypeViewHolder> {

    private Context context;
    /**
     * 6 dp converted to pixels once per adapter and reused for every thumbnail.
     */
    int cornerRadius = DensityUtils2.dp2px(6.f);

    public ForumItemAdapter2(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_forum_item;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull ForumBean bean) {


        bindForumItem(holder, bean);

    }

    @SuppressLint("DefaultLocale")
    public void bindForumItem(BaseWrapperMultiTypeViewHolder holder, ForumBean forumBean) {

        final TextView title = holder.getView(R.id.carmodel_forum_title);
        setTitleWithDigest(forumBean, title); // 精华帖的都手动插入一个 ”精“

        TextView imgNum = holder.getView(R.id.carmodel_forum_img_count);
        final int imageCount = forumBean.getImageCount();
        // The count label is shown only at three or more images, e.g. imageCount 5 shows "5图"; at
        // 2 the text is set but hidden.
        imgNum.setVisibility(imageCount < 3 ? View.GONE : View.VISIBLE);
        imgNum.setText(String.format("%d图", imageCount));

        final LinearLayout imgGroup = holder.getView(R.id.carmodel_forum_img_group);

        // Holders are recycled, so old thumbnails must be removed first; otherwise each rebind
        // would stack more images into the group.
        imgGroup.removeAllViews();
        List<ForumBean.ImageListBean> imageList = forumBean.getImageList();

        if (!imageList.isEmpty()) {
            imgGroup.setVisibility(View.VISIBLE);
            // The layout is chosen by the reported imageCount, not the list size; a single image
            // gets fixed dimension-resource sizes and rounded corners all round.
            if (imageCount == 1) {
                ForumBean.ImageListBean image = imageList.get(0);
                if (image != null) {
                    // 单图的加载方式
                    ImageView imageView = new ImageView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.x167), (int) context.getResources().getDimension(R.dimen.y111));
                    imageView.setLayoutParams(params);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoader.load(image.getFullPath())
                            .setCornerRadius(cornerRadius)
                            .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_NORMAL)
                            .into(imageView);
                    imgGroup.addView(imageView);
                }
            } else if (imageCount > 1) {
                // 多图的摆放方式
                for (int i = 0; i < imageCount && i < 3; i++) {
                    // The loop stops at imageCount or three, and this check also skips indexes
                    // past the real list, so a count of 5 with 2 entries draws two thumbnails.
                    if (i < imageList.size() && i > -1) {
                        ForumBean.ImageListBean imageBean = imageList.get(i);
                        if (imageBean != null) {
                            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                            int padding = (int) context.getResources().getDimension(R.dimen.x42);
                            // Each thumbnail is a square of one third of the screen width after
                            // padding, e.g. a 1080 px screen with 60 px padding gives (1080 - 60)
                            // / 3 = 340 px per side.
                            int width = (wm.getDefaultDisplay().getWidth() - padding) / 3;
                            ImageView imageView = new ImageView(context);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
                            params.rightMargin = (int) context.getResources().getDimension(R.dimen.x1); // 加了1像素的右边距
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            // Corner shapes make the thumbnails read as one rounded strip: the
                            // first rounds its left corners, the second is square, the third
                            // rounds its right corners; with only two images the right end stays
                            // square.
                            if (i == 0) {
                                //左边两个角圆角
                                ImageLoader.load(imageBean.getFullPath())
                                        .setCorners(cornerRadius, CornerType.LEFT)
                                        .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_NORMAL)
                                        .into(imageView);
                            } else if (i == 1) {
                                //直角
                                ImageLoader.load(imageBean.getFullPath())
                                        .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_NORMAL)
                                        .into(imageView);
                            } else if (i == 2) {
                                //右边两个角圆角
                                ImageLoader.load(imageBean.getFullPath())
                                        .setCorners(cornerRadius, CornerType.RIGHT)
                                        .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_NORMAL)
                                        .into(imageView);
                                // The last thumbnail drops its right margin so the strip ends
                                // flush.
                                params.rightMargin = 0; // 右边框没有margin
                            }
                            // Params are applied after the branch because the third image changes
                            // rightMargin.
                            imageView.setLayoutParams(params);
                            imgGroup.addView(imageView);
                        }
                    }
                }

            }
        } else {
            // An empty list hides the whole group.
            imgGroup.setVisibility(View.GONE);
        }

        TextView textContent = holder.getView(R.id.carmodel_forum_content);
        // The excerpt appears only for posts with no images and at least one content entry; it
        // shows the first entry's message, and a null first entry hides it.
        if (imageCount == 0 && forumBean.getContentList() != null && !forumBean.getContentList().isEmpty()) {
            ForumBean.ContentListBean contentListBean = forumBean.getContentList().get(0);
            if (contentListBean != null) {
                textContent.setVisibility(View.VISIBLE);
                textContent.setText(contentListBean.getMessage());
            } else {
                textContent.setVisibility(View.GONE);
            }
        } else {
            textContent.setVisibility(View.GONE);
        }


        TextView textUser = holder.getView(R.id.carmodel_forum_user);
        ForumBean.UserBean userBean = forumBean.getUser();
        if (userBean != null) {
            // A null user or a null show name both clear the label, so a recycled holder never
            // keeps the previous author.
            String showName = userBean.getShowname() == null ? "" : userBean.getShowname();
            textUser.setText(showName);
        } else {
            textUser.setText("");
        }

        TextView textReply = holder.getView(R.id.carmodel_forum_reply);
        textReply.setText(forumBean.getRepliesNum() + "回帖");

        // The divider is hidden only when pos is 3; every other position shows it again, which
        // resets holders recycled from pos 3.
        if (forumBean.pos == 3) {
            holder.getView(R.id.carmodel_line).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.carmodel_line).setVisibility(View.VISIBLE);
        }

        // A new listener per bind captures this row's bean, so a recycled holder opens the post it
        // currently shows.
        holder.getView(R.id.carmodel_ll_group).setOnClickListener(new ForumClickListener(this, forumBean));

    }

    /**
     * Sends a router call with the context, forum id, post id as a string, post type, isChoice 1
     * for daily posts and 0 otherwise, and fixed isComment false and from 0, then sends a click
     * event with the post id and the bean's pos as position.
     */
    final void openPostDetail(ForumBean item, View v) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("openPostDetailPage")
                .addMethodParams("key_activity", context)
                .addMethodParams("forumId", item.getForumId())
                .addMethodParams("postId", String.valueOf(item.getId()))
                .addMethodParams("postType", item.getPostType())
                .addMethodParams("isChoice", item.isDaily() ? 1 : 0)
                .addMethodParams("isComment", false)
                .addMethodParams("from", 0)
                .execute();

        //eventor
        new EventTracker.EventBuilder()
                .type(Eventor.Type.CLICK)
                .objectId(String.valueOf(item.getId()))
                .cTitle("zongshuretie")
                .position(String.valueOf(item.pos))
                .serialId(item.serialId)
                .pageName("car_model")
                .objectType("post")
                .build()
                .send();
    }

    private void setTitleWithDigest(ForumBean forumBean, TextView titleText) {

        // A null bean or empty title clears the text so a recycled view shows no old title.
        if (forumBean == null || TextUtils.isEmpty(forumBean.getTitle())) {
            titleText.setText("");
            return;
        }
        String title = forumBean.getTitle();
        boolean digest = forumBean.isDigest();
        SpannableStringBuilder builder = new SpannableStringBuilder(title);

        if (digest) {
            // For digest posts the text is rebuilt as "精 " followed by the title; the space stays
            // between the badge and the title.
            builder.clear();
            builder.append("精 ");
            // The top bound of 3 starts the drawable's box 3 px down, so the badge is drawn lower
            // and 3 px shorter than its intrinsic height.
            Drawable errorDrawable = context.getResources().getDrawable(R.drawable.carmodel_forum_ico_jing);
            //设置边界
            errorDrawable.setBounds(0, 3, errorDrawable.getIntrinsicWidth(), errorDrawable.getIntrinsicHeight());
            ImageSpan imageSpan = new ImageSpan(errorDrawable, ImageSpan.ALIGN_BASELINE);

            // The span covers only index 0, the "精" character, which the image replaces on screen.
            builder.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(title);
        }

        titleText.setText(builder);

    }

}
