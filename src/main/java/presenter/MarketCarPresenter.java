/*
 * Loads the months and the new-car listings for the market-car screen through MarketNewCarModel.
 * Each request is registered with the base presenter via addRequest and is given the view
 * inherited from the base.
 */
package presenter;

import com.ralvadex.carmodel.model.MarketNewCarModel;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.view.activity.MarketCarActivity;

public class MarketCarPresenter  extends com.ralvadex.carmodel.common.base.BasePresenter<MarketCarActivity> {

    /**
     * Obtained from getsInstance when the presenter is created; both load methods use this one
     * model.
     */
    MarketNewCarModel marketModel = MarketNewCarModel.getsInstance();

    public MarketCarPresenter(MarketCarActivity mView) {
        super(mView);
    }

    public void loadMonth(String year){
        addRequest(marketModel.marketNewCarMonth(year, ApiUrls5.newCarMonthListUrl,view));
    }

    public void loadCarList(String cityId,String year,String month,String pageSize,String pageIndex){
        StringParams params = new StringParams();
        params.put("year",year);
        params.put("month",month);
        params.put("pagesize",pageSize);
        params.put("pageindex",pageIndex);
        // The city id is passed as its own argument, while year, month and paging travel in
        // StringParams under the lowercase keys pagesize and pageindex.
        addRequest(marketModel.marketNewCarList(cityId,  ApiUrls5.newCarSearchUrl, params.getParams(),view));
    }
}
