package presenter;

import com.ralvadex.personalcenter.base.IBaseView;
import com.ralvadex.personalcenter.database.model.OwnCar;
import com.ralvadex.personalcenter.database.model.UsedCarRecommendInfo;
import com.ralvadex.personalcenter.database.model.UserInfoCard;
import com.ralvadex.personalcenter.model.Activiti;
import com.ralvadex.personalcenter.model.MallInfo;
import com.ralvadex.personalcenter.model.MoCarInfo;
import com.ralvadex.personalcenter.model.SuggerBeanItem;
import com.ralvadex.personalcenter.model.WalletBanner;

import java.util.List;

/**
 * Callback carries user actions and loading state. HomeView holds the sections the home screen
 * renders, and UsedCarView the used-car block.
 */
public interface HomeContract2 {

    interface Callback {

        void setLoading(boolean loading);

        void onTabSelected(int position);


        void setRefreshing(boolean b);

        void onRefresh();

        void onLoadMore();

    }

    /**
     * showMall replaces the mall list and appendMall extends it. getCityName lets callers read the
     * city from the view.
     */
    interface HomeView extends IBaseView {
        void showBanners(List<WalletBanner.Banner> bannerList);

        void showSuggestions(List<SuggerBeanItem> sugger);

        void onShow();

        void showActivities(List<Activiti> activityList);

        void setEnabled(boolean b);

        void showOwnCars(List<OwnCar> cars, boolean b);

        void showCarInfo(MoCarInfo test);

        void showMessage(String toString);

        void onResume2();

        void showMall(List<MallInfo> mallList);

        void showError(Throwable throwable);

        void showLoadError(Throwable throwable);

        void onHide();


        void showUserCard(UserInfoCard str);

        void setVisible(boolean b);

        void showNoData();

        void hideNoData();

        void showPage(int position);

        void showPageState(int size, boolean isVisible);

        void appendMall(List<MallInfo> mallList);

        String getCityName();
    }

    /**
     * Kept apart from HomeView, with its own count, detail and error methods.
     */
    interface UsedCarView extends IBaseView {
        void showCount(int count);

        void showUsedCar(UsedCarRecommendInfo recomandInfo);

        void showUsedCarDetail(UsedCarRecommendInfo recomandInfo);

        void showUsedCarError(Throwable throwable, boolean isCache);
    }
}
