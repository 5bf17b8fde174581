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
        void showDynamic(NewsDynamicModel userActiveModel);
        void showVendor(VendorModel vendor);
        void showLoading();
        void showNewsDetail(NewsDetailModel detail);
        void showDetailItems(List<INewDetailData> items);
        void hideLoading();
        void showRetry();
        void showNetworkError();
        void showError();
        void showEmpty();
        /**
         * The only query on this view. Every other call pushes state to it.
         */
        boolean isPlayerVisible();
    }

    public interface VideoDetailPresenter extends OnActionListener{

        /**
         * Overloads loadVideo(String). This two-argument form also carries clickPos.
         */
        void loadVideo(String videoId, int clickPos);

        void loadVideo(String newsId);
    }
}
