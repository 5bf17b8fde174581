/*
 * Lays out the news detail page. The presenter loads the detail, refreshes it and releases it. The
 * view receives the results piece by piece: detail and recommended items, comment count, like and
 * favourite state, ads, share button, media info, comment activity, user activity, dynamic,
 * related car, star rating and recommended news. It also takes loading, retry, empty, network
 * error and header states.
 */
package presenter;

import com.ralvadex.libshare.model.ExtraBtnType;
import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.CommentActivity;
import com.ralvadex.news.model.RelevantRecommCarModel;
import com.ralvadex.news.model.StarLevelFooterBean;
import com.ralvadex.news.model.UserActiveModel;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.cardmodel.NewsDetailModel;
import com.ralvadex.news.model.conetentmodel.MediaInfo;
import com.ralvadex.news.model.itemmodel.NewsDynamicModel;
import com.ralvadex.news.model.itemmodel.RecommNews;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.List;

public class NewsDetailContract {
    public interface NewsDetailView extends BaseView {
        void showDetailItems(List<INewDetailData> items);
        /**
         * isMore comes with the appended items, so one call both adds rows and carries the paging
         * flag.
         */
        void appendDetailItems(List<INewDetailData> items, boolean isMore);
        void showRecommendItems(List<INewDetailData> items);
        void showLoading();
        void hideLoading();
        void showRetry();
        void showCommentCount(int count);
        void scrollToPosition(int position);
        void setLikeState(boolean isLike);
        void setFavorite(boolean isFavorite);
        void showAds(List<AdBean> ads);
        void showShareButton(String url, ExtraBtnType type);
        void showNetworkError();
        void showEmpty();
        void hideEmpty();
        /**
         * showCommentActivity and showStarLevel both take a rankingType alongside their model.
         */
        void showCommentActivity(CommentActivity commentActivity, int rankingType);
        void showUserActive(UserActiveModel userActiveModel);
        void showDynamic(NewsDynamicModel userActiveModel);
        void showRelevantCar(RelevantRecommCarModel.RelevantRecommCar relevantRecommCars);
        void showStarLevel(StarLevelFooterBean levelFooterBean, int rankingType);
        void showRecommNews(List<RecommNews> recommNewsList);
        void collapseHeader();
        void expandHeader();
        void showError();

        void showMediaInfo(MediaInfo mediaInfo);

        void showNewsDetail(NewsDetailModel detail);

        /**
         * isCommentOpen is the only query on this view, handing a boolean back to the presenter.
         */
        boolean isCommentOpen();
        void scrollToComments();
        void hideTopBar();

    }

    public interface NewsDetailPresenter extends OnActionListener{

        void loadDetail(String url);

        void loadDetailByUrl(String newsId);

        void onRefreshDetail();

        void releaseDetail();
    }
}
