/*
 * Binds an author's works in search results and chooses what to fill from the layoutId that
 * convert receives. Every layout gets the title, author name and publish time, plus a comment
 * count shown only when it is above zero. The switch then adds a single rounded cover, a cover
 * with a duration label, or a strip of up to three covers with an image-count label. Item clicks
 * go through the ItemClickListener passed to the superclass.
 */
package com.ralvadex.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchInformationBean;
import com.ralvadex.search.superadapter.ItemClickListener;
import com.ralvadex.search.superadapter.SuperAdapter;
import com.ralvadex.search.superadapter.SuperViewHolder;
import com.ralvadex.search.utils.AuthorUtils;
import com.ralvadex.search.utils.KeywordHighlighter;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageLoader;

import java.util.Locale;

public class SearchUserOpusAdapter extends SuperAdapter<SearchInformationBean> {

    public SearchUserOpusAdapter(Context context, ItemClickListener<SearchInformationBean> itemClickListener) {
        // No fixed layout is given, so convert relies on the layoutId argument to know which views
        // the row holds.
        super(context, null,itemClickListener);
    }

    @Override
    public void convert(SuperViewHolder holder, int layoutId, int position, SearchInformationBean item) {
        holder.setText(R.id.search_article_title, item.title);

        TextView publisher = (TextView) holder.getView(R.id.search_article_author);
        publisher.setText(AuthorUtils.getAuthorName(item.user));

        holder.setText(R.id.search_publish_time, item.publishTime);

        TextView tv_comment = (TextView) holder.getView(R.id.search_article_comment);
        if (item.commentCount > 0) {
            // E.g. 12 comments show "12评论"; zero or a negative count hides the label.
            tv_comment.setText(String.format(Locale.getDefault(), "%d评论", item.commentCount));
            tv_comment.setVisibility(View.VISIBLE);
        } else {
            tv_comment.setVisibility(View.GONE);
        }

        // Ids 38, 21 and 20 take only a cover; 33, 2 and 4 add a duration; 23 takes up to three
        // covers; any other id keeps just the common fields.
        switch (layoutId) {
            case 38:
            case 21:
            case 20:
                if (!CollectionUtils.isEmpty(item.coverImgs)) {
                    ImageView articleCover = (ImageView) holder.getView(R.id.search_article_cover);
                    // Only the first cover is used, rounded on all corners with the shared corner
                    // radius.
                    ImageLoader.load(item.coverImgs[0]).setCornerRadius(KeywordHighlighter.getCornerRadius())
                            .into(articleCover);
                }
                break;
            case 33:
            case 2:
            case 4:
                if (!CollectionUtils.isEmpty(item.coverImgs)) {
                    ImageView articleCover = (ImageView) holder.getView(R.id.search_article_cover);
                    ImageLoader.load(item.coverImgs[0]).setCornerRadius(KeywordHighlighter.getCornerRadius())
                            .into(articleCover);
                }
                TextView tv_videoTime = (TextView) holder.getView(R.id.tv_video_time);
                // A null or empty duration hides the label, so a reused view does not keep an
                // earlier duration.
                if(!TextUtils.isEmpty(item.duration)){
                    tv_videoTime.setText(item.duration);
                    tv_videoTime.setVisibility(View.VISIBLE);
                }else{
                     tv_videoTime.setVisibility(View.GONE);
                }

                break;
            case 23: // 图集
                ImageView iv1 = (ImageView) holder.getView(R.id.search_article_cover1);
                ImageView iv2 = (ImageView) holder.getView(R.id.search_article_cover2);
                ImageView iv3 = (ImageView) holder.getView(R.id.search_article_cover3);
                TextView tvImageCount = (TextView) holder.getView(R.id.tv_image_count);
                // The count label appears only above three images, e.g. imgCount 5 shows "5图".
                if (item.imgCount > 3) {
                    tvImageCount.setText(String.format(Locale.getDefault(), "%d图", item.imgCount));
                    tvImageCount.setVisibility(View.VISIBLE);
                } else {
                    tvImageCount.setVisibility(View.GONE);
                }
                // No covers hides all three views; otherwise one view per image, up to three, is
                // made visible.
                if (CollectionUtils.isEmpty(item.coverImgs)) {
                    iv3.setVisibility(View.GONE);
                    iv2.setVisibility(View.GONE);
                    iv1.setVisibility(View.GONE);
                } else {
                    iv1.setVisibility(View.VISIBLE);
                    iv2.setVisibility(item.coverImgs.length >= 2 ? View.VISIBLE : View.GONE);
                    iv3.setVisibility(item.coverImgs.length >= 3 ? View.VISIBLE : View.GONE);
                    // With three images the first gets left corners, the middle none and the last
                    // right corners, so the rounding sits on the outer edges of the strip.
                    if (item.coverImgs.length >= 3) {
                        ImageLoader.load(item.coverImgs[0]).setCorners(KeywordHighlighter.getCornerRadius(), CornerType.LEFT)
                                .into(iv1);
                        ImageLoader.load(item.coverImgs[1]).into(iv2);
                        ImageLoader.load(item.coverImgs[2]).setCorners(KeywordHighlighter.getCornerRadius(), CornerType.RIGHT)
                                .into(iv3);
                    } else if (item.coverImgs.length == 2) {
                        // Two images split the rounding into left and right; a single image is
                        // rounded on all corners.
                        ImageLoader.load(item.coverImgs[0]).setCorners(KeywordHighlighter.getCornerRadius(), CornerType.LEFT)
                                .into(iv1);
                        ImageLoader.load(item.coverImgs[1]).setCorners(KeywordHighlighter.getCornerRadius(), CornerType.RIGHT)
                                .into(iv2);
                    } else {
                        ImageLoader.load(item.coverImgs[0]).setCornerRadius(KeywordHighlighter.getCornerRadius()).into(iv1);
                    }
                }
                break;
            default:
                break;
        }
    }



}
