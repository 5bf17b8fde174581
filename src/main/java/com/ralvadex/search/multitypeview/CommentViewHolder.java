/*
 * Shows a review-style search result: a title with a label drawable, a star rating, optional price
 * and fuel figures, content text, up to three cover images, counts and the author. ButterKnife
 * fills the annotated fields in the constructor, which also fixes the cover size once from the
 * screen width. bind then sets every view and its visibility from one SearchInformationBean, and
 * formatCoverUrl puts the stored size into each cover URL.
 */
package com.ralvadex.search.multitypeview;

import presenter.ScreenUtil;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.R2;
import com.ralvadex.search.bean.SearchInformationBean;
import com.ralvadex.search.utils.AuthorUtils;
import com.ralvadex.search.utils.KeywordHighlighter;
import com.ralvadex.search.utils.SpannableUtils;
import com.ralvadex.search.utils.StringCipher;
import com.ralvadex.news.widget.RatingBar;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageLoader;

import java.util.Locale;

public class CommentViewHolder extends RecyclerView.ViewHolder {
    @BindView(R2.id.comment_car_price)
    TextView mCarPrice;
    @BindView(R2.id.comment_fuel_consumption)
    TextView mFuelConsumption;
    @BindView(R2.id.comment_rating_bar)
    RatingBar mRatingBar;
    @BindView(R2.id.comment_meta)
    ImageView mCommentMeta;
    @BindView(R2.id.comment_content)
    TextView mCommentContent;
    @BindView(R2.id.comment_cover_1)
    ImageView mCommentCover1;
    @BindView(R2.id.comment_cover_2)
    ImageView mCommentCover2;
    @BindView(R2.id.comment_cover_3)
    ImageView mCommentCover3;
    @BindView(R2.id.comment_image_counts)
    TextView mImageCounts;
    @BindView(R2.id.comment_video)
    ImageView mCommentVideo;
    @BindView(R2.id.comment_author)
    TextView mCommentAuthor;
    @BindView(R2.id.comment_counts)
    TextView mCommentCounts;
    @BindView(R2.id.comment_title)
    TextView mCommentTitle;
    @BindView(R2.id.publish_time)
    TextView mPublishTime;
    /**
     * Pixel width as a string, put into cover URL templates. It is 30% of the screen width, so a
     * 1080px screen gives "324".
     */
    private String coverSize;

    public CommentViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        coverSize = String.valueOf((int) (ScreenUtil.getScreenWidth(view.getContext()) * 0.3));
    }

    public void bind(SearchInformationBean item, String[] keywords) {
        // The label drawable is fetched and sized to 32x20 dp on every bind, before SpannableUtils
        // places it with the title.
        Drawable drawable = DensityUtils2.getDrawable(R.drawable.search_evaluate);
        drawable.setBounds(0, 0, DensityUtils2.dp2px(32f), DensityUtils2.dp2px(20f));
        mCommentTitle.setText(SpannableUtils.buildLabeledText(item.title,keywords,true,drawable));

        // 用户打分
        mRatingBar.setStar(item.rating / 2);

        //裸车价
        if (TextUtils.isEmpty(item.purchasePrice) || "0".equals(item.purchasePrice)) {
            mCarPrice.setVisibility(View.GONE);
        } else {
            // The colour runs from index 3 to the end, after the three-character prefix, covering
            // the space, number and unit. For example, price "12.5" gives a 9-character string,
            // coloured from 3 to 9. An empty price or "0" hides the view instead.
            mCarPrice.setText(SpannableUtils.applyForegroundColor(String.format("裸车价 %s万", item.purchasePrice), 3, String.format("裸车价 %s万", item.purchasePrice).length(),
                    Color.parseColor("#FE4B3A")));
            mCarPrice.setVisibility(View.VISIBLE);
        }
        //fuel cost
        if (TextUtils.isEmpty(item.fuelValue) || "0".equals(item.fuelValue)) {
            mFuelConsumption.setVisibility(View.GONE);
        } else {
            // carType 2 shows a range in Km; any other value shows consumption per 100Km. Both are
            // skipped when fuelValue is empty or "0".
            if (2 == item.carType) {
                mFuelConsumption.setText(String.format("续航 %sKm", item.fuelValue));
            } else {
                mFuelConsumption.setText(String.format("油耗 %sL/100Km", item.fuelValue));
            }
            mFuelConsumption.setVisibility(View.VISIBLE);
        }
        //评论标识
        mCommentMeta.setVisibility(item.type == 39 ? View.VISIBLE : View.GONE);

        //评论内容
        mCommentContent.setText(StringCipher.decrypt(item.content).replaceAll("\n", " "));

        //封面图
        if (CollectionUtils.isEmpty(item.coverImgs) || item.coverImgs.length < 3) {
            // Covers appear only as a full set of three. Null, empty, or fewer than three hides
            // all three views together, so no single gap is left.
            setCoverVisibility(View.GONE);
        } else {
            // The first cover gets its left corners rounded, the last its right corners, and the
            // middle none. Entries past the third are ignored.
            ImageLoader.load(formatCoverUrl(item.coverImgs[0]))
                       .setCorners(KeywordHighlighter.getCornerRadius(), CornerType.LEFT)
                       .into(mCommentCover1);
            ImageLoader.load(formatCoverUrl(item.coverImgs[1]))
                       .into(mCommentCover2);
            ImageLoader.load(formatCoverUrl(item.coverImgs[2]))
                       .setCorners(KeywordHighlighter.getCornerRadius(), CornerType.RIGHT)
                       .into(mCommentCover3);
            setCoverVisibility(View.VISIBLE);
        }

        //图片数量
        if (item.imgCount > 3) {
            // The count appears only when imgCount is above 3, the number of cover slots.
            mImageCounts.setText(String.format(Locale.getDefault(), "%d图", item.imgCount));
            mImageCounts.setVisibility(View.VISIBLE);
        } else {
            mImageCounts.setVisibility(View.GONE);
        }

        //短视频标识
        mCommentVideo.setVisibility(item.haveShortVideo == 1 ? View.VISIBLE : View.GONE);

        //评论者
        String commentThread = AuthorUtils.getAuthorName(item.user);
        mCommentAuthor.setText(commentThread);
        // The author view is hidden when AuthorUtils returns an empty name.
        mCommentAuthor.setVisibility(TextUtils.isEmpty(commentThread) ? View.GONE : View.VISIBLE);
        //评论总数
        if (0 != item.commentCount) {
            // Any non-zero comment count is shown, including a negative one; only 0 hides the
            // label.
            mCommentCounts.setText(String.format(Locale.getDefault(), "%d评论", item.commentCount));
            mCommentCounts.setVisibility(View.VISIBLE);
        } else {
            mCommentCounts.setVisibility(View.GONE);
        }
        //发布时间
        mPublishTime.setText(item.publishTime);
    }

    /**
     * Example: template "a_{0}_{1}.jpg" with coverSize "324" becomes "a_324_0.jpg". url must not
     * be null.
     */
    private String formatCoverUrl(String url) {
        // 模板{0}是尺寸, {1}置为0
        return url.replace("{1}", "0").replace("{0}", coverSize);
    }

    /**
     * All three cover views always share one visibility.
     */
    private void setCoverVisibility(int visibility) {
        mCommentCover3.setVisibility(visibility);
        mCommentCover2.setVisibility(visibility);
        mCommentCover1.setVisibility(visibility);
    }
}
