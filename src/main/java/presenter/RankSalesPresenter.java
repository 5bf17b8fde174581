/*
 * Builds car sales ranking queries and hands them to RankSalesModel. The fragment view serves as
 * the callback, and every subscription is registered through addDisposable. A date of "0", "1" or
 * "2" is sent as a flag; any other value is sent as a date. initCarSalesSearch keeps its latest
 * subscription and disposes the previous one before starting another, and release disposes it as
 * well. refreshing is only stored and read through its setter and getter.
 */
package presenter;

import android.text.TextUtils;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.RankSalesModel;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.view.fragment.RankSalesFragment;

import io.reactivex.disposables.Disposable;

public class RankSalesPresenter extends BasePresenter<RankSalesFragment> {

    RankSalesModel rankSalesModel;

    private boolean refreshing = false;

    private Disposable disposable;

    public RankSalesPresenter(RankSalesFragment view) {
        super(view);
        rankSalesModel = RankSalesModel.getsInstance();
    }


    public void searchCarSales(String cityId, String date, String priceRange, String level, String energy, String manu, String sort
                               , String searchTag, String size, String page, String abTestList) {
        String dateRequest = "";
        String flag = "";
        // Example: date "1" sets flag to "1" and leaves the date key out; any other non-empty
        // value is sent under "date". A null or empty date adds neither key, since both end up
        // empty.
        if (!"2".equalsIgnoreCase(date) && !"0".equalsIgnoreCase(date) && !"1".equalsIgnoreCase(date)) {
            dateRequest = date;
        } else {
            flag = date;
        }
        StringParams stringParams = new StringParams();
        stringParams.put("priceRange", priceRange);
        stringParams.put("level", level);
        stringParams.put("energy", energy);
        stringParams.put("manu", manu);
        stringParams.put(ParamKeys.SORT, sort);
        stringParams.put(ParamKeys.SEARCH_TAG, searchTag);
        stringParams.put("size", size);
        stringParams.put("pageIndex", page);
        stringParams.put(ParamKeys.AB_TEST_LIST, abTestList);

        if (!TextUtils.isEmpty(flag)) {
            stringParams.put("flag", flag);
        }
        if (!TextUtils.isEmpty(dateRequest)) {
            stringParams.put("date", dateRequest);
        }
        // Unlike the init path, this passes the parameters as a single map from StringParams and
        // includes abTestList.
        addDisposable(rankSalesModel.carSaleSearch(cityId, ApiUrls.carSaleSearchUrl, stringParams.getParams(), view));
    }

    public void initCarSalesSearch(String cityId, String date, String priceRange, String level, String energy, String manu, String sort
            , String searchTag, String size, String page) {
        String dateRequest = "";
        String flag = "";

        // Disposing the previous init request first means its response can no longer reach the
        // view once a newer request has started.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if ("2".equalsIgnoreCase(date) || "0".equalsIgnoreCase(date) || "1".equalsIgnoreCase(date)) {
            flag = date;
        } else {
            dateRequest = date;
        }
        // The reference is kept so that the next init call and release can cancel it;
        // addDisposable also registers it with the base presenter.
        disposable = rankSalesModel.carSaleSearchInit(cityId, ApiUrls.carSaleSearchUrl, dateRequest, priceRange, level, energy, manu, sort, searchTag, size, page, flag, view);
        addDisposable(disposable);
    }

    @Override
    public void release() {
        super.release();
        // The base release runs first. The kept init subscription is then disposed and cleared, so
        // a later call finds null.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }
}
