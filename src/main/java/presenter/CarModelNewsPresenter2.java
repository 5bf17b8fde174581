/*
 * Fetches the news list for one car model and appends it to a view. The repository call's success
 * path appends the news only when the result passes PageStateHelper.isResultValid, and its error
 * path appends null. Both paths do nothing once the view is null or no longer active.
 */
package presenter;

import android.annotation.SuppressLint;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.news.model.CarModelNewsSubBean;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.PageStateHelper;

import java.util.List;

public class CarModelNewsPresenter2 implements NewsTagContract.NewsTagPresenter {

    private NewsTagContract.NewsTagView view;

    public CarModelNewsPresenter2(NewsTagContract.NewsTagView view) {
        this.view = view;
    }


    @SuppressLint("CheckResult")
    @Override
    public void loadCarModelNews(int modelId, String newsId, int type) {
        new NewsRepository3().getCarDetail(modelId, newsId, type).subscribe((HttpResult<CarModelNewsSubBean> carModelNewsSubBeanHttpResult) -> {
            // The callback can arrive after the screen is gone, so nothing reaches an inactive
            // view; a result that fails the validity check is dropped without telling the view.
            if (view == null || !view.isActive()) {
                return;
            }
            if (PageStateHelper.isResultValid(carModelNewsSubBeanHttpResult)) {
                List<News> news = carModelNewsSubBeanHttpResult.data.getNews();
                view.appendNewsList(news);
            }
        }, throwable -> {
            if (view == null || !view.isActive()) {
                return;
            }
            // A failed request reaches the view as an append of null, not through a separate error
            // method.
            view.appendNewsList(null);
        });
    }

    @Override
    public void onAction() {

    }
}
