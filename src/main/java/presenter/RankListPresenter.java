/*
 * Presenter for a monthly sales ranking screen: the load methods pass a date, an endpoint from
 * ApiUrls and the view to the shared RankSalesModel and register each returned disposable through
 * addDisposable. The two popup methods read or update a RankListPopupBean in place.
 */
package presenter;

import com.ralvadex.carmodel.bean.RankListPopupBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.RankSalesModel;
import com.ralvadex.carmodel.view.activity.RankListActivity;

import java.util.List;

public class RankListPresenter extends BasePresenter<RankListActivity> {

    RankSalesModel salesModel;

    public RankListPresenter(RankListActivity view) {
        super(view);
        // The model comes from RankSalesModel.getsInstance(), so every presenter built here calls
        // through the same object that method returns.
        salesModel = RankSalesModel.getsInstance();
    }

    public void loadSalesByMonth(String date, int pageIndex) {
        addDisposable(salesModel.getCarSaleMonthList(date, ApiUrls.carSaleMonthListUrl, pageIndex, view));
    }

    /**
     * Marks every entry whose key equals key as selected and clears all others; with duplicate
     * keys each match is selected and setSelect keeps the index of the last one; with no match all
     * are cleared and setSelect is left unchanged.
     */
    public void selectPopupItem(RankListPopupBean oldData, String key) {
        List<RankListPopupBean.PopupBean> oldList = oldData.getList();
        for (int i = 0; i < oldList.size(); i++) {
            RankListPopupBean.PopupBean oldBean = oldList.get(i);
            if (oldBean.getKey().equals(key)) {
                oldBean.setSelected(true);
                oldData.setSelect(i);
            } else {
                oldBean.setSelected(false);
            }
        }
    }

    /**
     * Returns the value of the first entry whose key matches; the key "-1", or no match at all,
     * yields the fixed label instead.
     */
    public String getSelectedLabel(String key, RankListPopupBean oldData) {
        List<RankListPopupBean.PopupBean> oldList = oldData.getList();
        for (int i = 0; i < oldList.size(); i++) {
            RankListPopupBean.PopupBean bean = oldList.get(i);
            if (bean.getKey().equals(key)) {
                if (key.equals("-1")) {
                    return "价格";
                }
                return bean.getValue();
            }
        }
        return "价格";
    }

    public void loadShareInfo(String date) {
        addDisposable(salesModel.getShareInfo(date, ApiUrls.saleRankingShareInfoUrl, view));
    }

    public void loadMediaMonthList(String date) {
        addDisposable(salesModel.getDraroNoMediaMonthList(date, ApiUrls.last12MonthUrl, view));
    }
}
