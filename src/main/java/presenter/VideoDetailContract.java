/*
 * Connects a video detail screen to its presenter: setNewsUrl takes a url with an int type, and
 * loadDynamicAndDetail loads by url. The view takes the item list, the dynamic and detail models
 * and the vendor, plus its loading, refresh, not-found and success states.
 */
package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.cardmodel.NewsDetailModel;
import com.ralvadex.news.model.cardmodel.VendorModel;
import com.ralvadex.news.model.itemmodel.NewsDynamicModel;

import java.util.List;

public class VideoDetailContract {
    public interface VideoDetailView extends BaseView {
        void onNewsListLoaded(List<INewDetailData> list);

        void showLoading();

        /**
         * isListEmpty is the one query this view answers.
         */
        boolean isListEmpty();

        void hideLoading();

        void showLoadComplete();

        void setDynamicModel(NewsDynamicModel dynamicModel);

        void setDetailModel(NewsDetailModel detailModel);

        void finishRefresh();

        void setVendor(VendorModel vendor);

        void showContentNotFound();

        void showLoadSuccess();
    }

    public interface VideoDetailPresenter extends OnActionListener {

        void loadDynamicAndDetail(String newsUrl);

        void setNewsUrl(String url, int type);
    }
}
