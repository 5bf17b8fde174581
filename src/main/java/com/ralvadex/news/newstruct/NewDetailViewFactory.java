package com.ralvadex.news.newstruct;

import android.content.Context;

import com.ralvadex.news.model.DetialMessageModel;
import com.ralvadex.news.model.cardmodel.INewsDetailView;
import com.ralvadex.news.model.cardmodel.VendorModel;
import com.ralvadex.news.model.itemmodel.CommentBean;
import com.ralvadex.news.model.itemmodel.CommentEmpty;
import com.ralvadex.news.model.itemmodel.DetailCommentTitleModel;
import com.ralvadex.news.model.itemmodel.DetailEmptyModel;
import com.ralvadex.news.model.itemmodel.ForumItemModel;
import com.ralvadex.news.model.itemmodel.InquiryPriceModel;
import com.ralvadex.news.model.itemmodel.NewsDynamicModel;
import com.ralvadex.news.model.itemmodel.NewsRecommend;
import com.ralvadex.news.model.itemmodel.NewsStarLevelModel;
import com.ralvadex.news.model.itemmodel.RelevantNewFoldModel;
import com.ralvadex.news.widget.newsdetial.CommentCountView;
import com.ralvadex.news.widget.newsdetial.CommentEmptyView;
import com.ralvadex.news.widget.newsdetial.DetailCommentTitleView;
import com.ralvadex.news.widget.newsdetial.DetailEmptyView;
import com.ralvadex.news.widget.newsdetial.DetailInquiryView;
import com.ralvadex.news.widget.newsdetial.DetialCarAdView;
import com.ralvadex.news.widget.newsdetial.EvaluationView;
import com.ralvadex.news.widget.newsdetial.ForumItemView;
import com.ralvadex.news.widget.newsdetial.ItemDetialViewDefault;
import com.ralvadex.news.widget.newsdetial.NewsCommentViewOld;
import com.ralvadex.news.widget.newsdetial.NewsDetailHelper;
import com.ralvadex.news.widget.newsdetial.PraiseAndChatView;
import com.ralvadex.news.widget.newsdetial.ReleantDetailNewsFoldView;
import com.ralvadex.news.widget.newsdetial.VendorInfoView;
import com.ralvadex.news.widget.newsdetial.VideoDetialMessageView;
import com.ralvadex.news.widget.video.CollapseArticleView;
import com.ralvadex.news.widget.video.VideoDetailRecommView;
import com.ralvadex.news.widget.video.VideoDetailTitleView;

/**
 * Builds the row view of a detail list for an item's view type. Body blocks (type 1) and any
 * type without a row of its own get the default row, which shows the view the item generates.
 */
public class NewDetailViewFactory {
    private static final int TYPE_CONTENT = 1;
    private static final int TYPE_COMMENT_COUNT = 6;
    private static final int TYPE_VIDEO_DESCRIBE = 7;
    private static final int TYPE_READ_ALL = 9;
    private static final int TYPE_CAR_AD = 1002;

    public static INewsDetailView createView(int viewType, Context context, NewsDetailHelper helper) {
        switch (viewType) {
            case TYPE_COMMENT_COUNT:
                return new CommentCountView(context);
            case TYPE_VIDEO_DESCRIBE:
                return new VideoDetailTitleView(context);
            case TYPE_READ_ALL:
                return new CollapseArticleView(context);
            case TYPE_CAR_AD:
                return new DetialCarAdView(context);
            case DetialMessageModel.VIEW_TYPE:
                return new VideoDetialMessageView(context);
            case ForumItemModel.VIEW_TYPE:
                return new ForumItemView(context);
            case NewsStarLevelModel.VIEW_TYPE:
                return new EvaluationView(context);
            case NewsRecommend.VIEW_TYPE:
                return new VideoDetailRecommView(context);
            case CommentEmpty.VIEW_TYPE:
                return new CommentEmptyView(context);
            case VendorModel.VIEW_TYPE:
                return new VendorInfoView(context);
            case DetailCommentTitleModel.VIEW_TYPE:
                return new DetailCommentTitleView(context);
            case CommentBean.VIEW_TYPE:
                return new NewsCommentViewOld(context);
            case NewsDynamicModel.VIEW_TYPE:
                return new PraiseAndChatView(context);
            case InquiryPriceModel.VIEW_TYPE:
                return new DetailInquiryView(context);
            case DetailEmptyModel.VIEW_TYPE:
                return new DetailEmptyView(context);
            case RelevantNewFoldModel.VIEW_TYPE_NEWS:
                return new ReleantDetailNewsFoldView(context);
            case TYPE_CONTENT:
            default:
                return new ItemDetialViewDefault(context);
        }
    }
}
