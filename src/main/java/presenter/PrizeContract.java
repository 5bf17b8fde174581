/*
 * Declares the prize and draw screens: both presenters extend ClickCallback, so each also receives
 * prize clicks, and both views share PrizeBaseView for loading and showing prize data.
 */
package presenter;

import com.ralvadex.personalcenter.base.IBaseView;
import com.ralvadex.personalcenter.model.PrizeData;

public interface PrizeContract {

    interface ClickCallback{
        void onPrizeClick(int id, int type);
    }

    interface PrizePresenter extends ClickCallback {
        void submitDraw(int activeId, int prizeId, int selectedId, String id, String s);

        void showDrawResult(String dataString);
    }

    interface DrawPresenter extends ClickCallback {
        void submitPrize(int activeId, int prizeId, int selectedId, String s, String id, String s1, String s2);
    }



    /**
     * Builds on the base package's BaseView rather than IBaseView; DrawView adds triggering a draw
     * and enabling the draw control.
     */
    interface PrizeBaseView extends com.ralvadex.personalcenter.base.BaseView {
        void showLoading();
        void showPrize(PrizeData prizeData);
    }

    interface PrizeView extends PrizeBaseView{
    }

    interface DrawView extends PrizeBaseView {
        void onDraw();

        void setDrawEnabled(boolean enabled);
    }

}
