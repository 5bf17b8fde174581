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
 * Callback carries the home screen's requests: setLoading loads the user's card, setRefreshing the
 * services, onRefresh offers the login entry, onLoadMore releases the running requests. HomeView
 * holds the sections the home screen renders, and UsedCarView the used-car block.
 */
public interface HomeContract2 {

    interface Callback {

        void setLoading(boolean loading);

        void onTabSelected(int position);


        void setRefreshing(boolean refreshing);

        void onRefresh();

        void onLoadMore();

    }

    /**
     * The personal centre's home screen: the user's card, cars, services, counts and the mall list
     * (showMallList replaces it, appendMallList adds a page; getLastMallId is the last one shown).
     */
    interface HomeView extends IBaseView {

        boolean isViewAdded();

        void showUserInfoCard(UserInfoCard card);

        void onUserInfoCardError(Throwable e);

        void showLocalUserInfo();

        void showOwnCars(List<OwnCar> cars, boolean showAdd);

        void showServices(List<SuggerBeanItem> items);

        void onServicesError(Throwable e);

        void showMoCarInfo(MoCarInfo mocard);

        void showOrderNum(int num);

        void showSignState(boolean state);

        void showCouponCount(int number, boolean needLogin);

        void showLoginGiftDialog(String resIcon);

        void goELogin();

        void showMallList(List<MallInfo> mallInfoList);

        void appendMallList(List<MallInfo> list);

        void setLoadMoreEnabled(boolean enable);

        void onRefreshFinished();

        void onLoadMoreFinished();

        void onNoMoreData();

        String getLastMallId();

        void showActivities(List<Activiti> activities);

        void showWalletBanners(List<WalletBanner.Banner> bannerList);
    }

    /**
     * Kept apart from HomeView, with its own count, detail and error methods.
     */
    interface UsedCarView extends IBaseView {
        boolean isAttached();

        void showCount(int count);

        void showUsedCar(UsedCarRecommendInfo recomandInfo);

        void showUsedCarDetail(UsedCarRecommendInfo recomandInfo);

        void showUsedCarError(Throwable throwable, boolean isCache);
    }
}
