/*
 * Sets out the home screen's view and presenter: the presenter loads the page, its tabs and its
 * ads, and reacts to refresh, resume and release, while the view renders each result handed back,
 * an ad ball, an ad, navigation tabs, publish buttons, car recommendations, red-payment timing and
 * extra event data.
 */
package presenter;

import android.app.Activity;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.CarTypeRecommends;
import com.ralvadex.news.model.HomeTabs;
import com.ralvadex.news.model.NewsHomeAdBallBean;
import com.ralvadex.news.model.PublishBtnBean;
import com.ralvadex.news.model.RedPaymentTimeModel;
import com.ralvadex.news.model.TabBean;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface HomeContract {

    interface HomeView extends BaseView<HomePresenter> {

        void showAdBall(NewsHomeAdBallBean bean);

        void showAd(AdBean ad);

        /**
         * 展示导航Tabs
         *
         * @param  tip
         * @param homeTabs tabs
         */
        void showTabs(String tip, HomeTabs homeTabs);

        /**
         * Takes an ArrayList, so callers must pass that concrete type rather than any List.
         */
        void showPublishButtons(ArrayList<PublishBtnBean> publishBtnBeans);

        void showCarTypeRecommends(List<CarTypeRecommends.CarTypeRecommend> carTypeRecommends);

        /**
         * 显示导航Tabs
         *
         * @param oldTabs
         * @param newTabs
         */
        void showTabBeans(List<TabBean> oldTabs, List<TabBean> newTabs);

        /**
         * 其他事件信息
         *
         * @param extras
         */
        void showExtras(Map<String, Object> extras);

        void showRedPayment(RedPaymentTimeModel model);
    }

    interface HomePresenter extends OnActionListener {

        /**
         * loadHome is the only presenter method here that takes an Activity argument.
         */
        void loadHome(Activity activity);

        void onRefreshHome();

        void loadTabs();

        void loadAds();

        void onResumeHome();

        void releaseHome();

    }

}
