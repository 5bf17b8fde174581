/*
 * Declares the welfare centre's roles: WelfareView shows coin rewards and the welfare list with
 * refresh, paging and retry, SignView renders the sign-in screen, and RewardView shows a reward.
 * Three callbacks carry position clicks, sign-in actions and item actions.
 */
package presenter;

import android.content.Context;

import com.ralvadex.personalcenter.base.IBaseView;
import com.ralvadex.personalcenter.model.CoinReward;
import com.ralvadex.personalcenter.model.SignData;
import com.ralvadex.personalcenter.model.SignDrawActiveBean;
import com.ralvadex.personalcenter.model.SignViewData;
import com.ralvadex.personalcenter.model.WelfareCenter;
import com.ralvadex.personalcenter.model.WelfareCover;
import com.ralvadex.personalcenter.model.WelfareItem;

import java.util.List;

public interface WelfareContract {

    interface ClickCallback{
        void onClick(int position);
    }

    interface WelfareView extends IBaseView {
        void showCoin(CoinReward coinReward);

        void showLoading();

        void showWelfare(WelfareCenter item);

        void onRefresh();

        void hideLoading();

        void onLoadMore();

        void onRetry();
    }


    /**
     * Sign-in actions: sign, toggle the sign control, refresh, open the draw and close.
     */
    interface SignCallback{

        void onSign();

        void setSignEnabled(boolean enabled);

        void onSignRefresh();

        void onSignDraw();

        void onSignClose();
    }

    /**
     * Extends the base package's BaseView rather than IBaseView; it shows items, sign data, the
     * draw activity, cover and centres, plus no-data and error states.
     */
    interface SignView extends com.ralvadex.personalcenter.base.BaseView {
        void showItems(List<WelfareItem> items);

        void onRefresh6();

        void showSignData(SignData data);

        void showSignDraw(SignDrawActiveBean bean);

        void showSignView(SignViewData data);

        void showCover(WelfareCover cover);

        void setVisible2(boolean visible);

        void showCenters(List<WelfareCenter> dataList);

        void setLoading(boolean loading);

        void showNoData();

        void hideNoData();

        void onError();
    }

    interface RewardView extends IBaseView {
        void onStart();

        void showReward(CoinReward coinReward);
    }

    /**
     * openWelfare receives a Context along with the WelfareCenter to open; the other two act on a
     * list position.
     */
    interface ItemCallback{
        void onItemClick(int position);

        void openWelfare(Context context, WelfareCenter center);

        void onItemDelete(int position);
    }
}
