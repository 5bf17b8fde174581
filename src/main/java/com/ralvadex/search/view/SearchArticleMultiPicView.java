/*
 * Shows a search result as a title with up to three cover images, either as an article with
 * author, time and comment count or as an ad. bindInformation chooses the ad or article layout by
 * type code and gathers the title and image URLs. It and bindResultImage both hand off to
 * bindTitleAndImages, which highlights the title and loads the images. The ad bean from the latest
 * bind is kept in a field and is overwritten on each bind, including with null.
 */
package com.ralvadex.search.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchInformationBean;
import com.ralvadex.search.bean.SearchResultImage;
import com.ralvadex.search.utils.AuthorUtils;
import com.ralvadex.search.utils.KeywordHighlighter;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageLoader;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.Locale;

/**
 * 搜索结果页文章多图样式视图
 */
public class SearchArticleMultiPicView extends ConstraintLayout {

    public static final int PIC_COUNT = 3;

    private ImageView coverImage1;
    private ImageView coverImage2;
    private ImageView coverImage3;
    private TextView titleView;
    private TextView authorView;
    private TextView commentView;
    private TextView publishTimeView;
    private TextView adView;
    private AdBean adBean;

    public SearchArticleMultiPicView(Context context) {
        this(context, null);
    }

    public SearchArticleMultiPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 初始化布局内容
     */
    private void initView(Context context) {
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        DensityUtils2.inflate(context, R.layout.search_article_multi_pic_item, this, true);
        coverImage1 = findViewById(R.id.search_article_cover1);
        coverImage2 = findViewById(R.id.search_article_cover2);
        coverImage3 = findViewById(R.id.search_article_cover3);
        titleView = findViewById(R.id.search_article_title);
        authorView = findViewById(R.id.search_article_author);
        commentView = findViewById(R.id.search_article_comment);
        publishTimeView = findViewById(R.id.search_publish_time);
        adView = findViewById(R.id.search_article_ad);
    }

    /**
     * 设置文章信息
     */
    public void bindInformation(SearchInformationBean informationBean, String[] highlightWords) {
        if (informationBean == null) {
            return;
        }
        String title;
        String[] images = new String[0];
        // Read before the type check, so an article bind also replaces any ad bean left by an
        // earlier bind.
        adBean = informationBean.adBean;
        //广告
        if (informationBean.type == 10010) {
            // In the ad layout the ad label shows, while author, time and comment stay INVISIBLE
            // and so keep their space.
            adView.setVisibility(VISIBLE);
            authorView.setVisibility(INVISIBLE);
            publishTimeView.setVisibility(INVISIBLE);
            commentView.setVisibility(INVISIBLE);
            // With no ad bean the method returns before bindTitleAndImages, so the title and
            // covers keep what the previous bind set.
            if (adBean == null) {
                return;
            }
            title = adBean.getTitle();
            // Only the first picture entry is used, split on semicolons; for example
            // "a.jpg;b.jpg;c.jpg" yields three URLs.
            if (!CollectionUtils.isEmpty(adBean.getPicUrls())) {
                // ; 隔开的多张图片
                images = adBean.getPicUrls()[0].split(";");
            }
        }
        //多图样式文章
        else {
            title = informationBean.title;
            // coverImgs is passed on as is; bindTitleAndImages skips loading when CollectionUtils
            // reports it empty.
            images = informationBean.coverImgs;
            adView.setVisibility(GONE);
            authorView.setText(AuthorUtils.getAuthorName(informationBean.user));
            authorView.setVisibility(VISIBLE);
            publishTimeView.setText(informationBean.publishTime);
            publishTimeView.setVisibility(VISIBLE);
            // A count of zero or less hides the label with GONE; a count of 12 shows "12评论".
            if (informationBean.commentCount > 0) {
                commentView.setText(String.format(Locale.getDefault(), "%d评论", informationBean
                        .commentCount));
                commentView.setVisibility(VISIBLE);
            } else {
                commentView.setVisibility(GONE);
            }
        }
        bindTitleAndImages(highlightWords, images, title);
    }

    /**
     * 设置标题和图片
     *
     * @param images          图片url集合
     * @param title           标题
     * @param highlightWords  需要高亮显示的词
     */
    private void bindTitleAndImages(String[] highlightWords, String[] images, String title) {
        titleView.setText(KeywordHighlighter.highlight(title, highlightWords));
        // With no images the covers are not reloaded and keep whatever they showed before.
        if (!CollectionUtils.isEmpty(images)) {
            // Only the left and right covers get rounded corners; a missing second or third URL is
            // replaced by an empty string, so two URLs leave coverImage3 loading "".
            ImageLoader.load(images[0]).setCorners(KeywordHighlighter.getCornerRadius(), CornerType.LEFT)
                    .into(coverImage1);
            ImageLoader.load(images.length > 1 ? images[1] : "").into(coverImage2);
            ImageLoader.load(images.length > 2 ? images[2] : "").setCorners(KeywordHighlighter
                    .getCornerRadius(), CornerType.RIGHT).into(coverImage3);
        }
    }

    /**
     * 结果页结果图片多图样式
     */
    public void bindResultImage(SearchResultImage resultImage, String[] highlightWords) {
        if (resultImage == null) {
            return;
        }
        // The ad label shows even when adBean is null, in which case title and covers are left
        // unchanged.
        adView.setVisibility(VISIBLE);
        adBean = resultImage.adBean;
        if (adBean != null) {
            String[] images = new String[0];
            if (!CollectionUtils.isEmpty(adBean.getPicUrls())) {
                // Same semicolon split as the ad branch of bindInformation: only the first picture
                // entry is read.
                images = adBean.getPicUrls()[0].split(";");
            }
            bindTitleAndImages(highlightWords, images, adBean.getTitle());
        }
    }
}
