/*
 * Presenter for the serial price list screen. Each load method gets the TransactionPriceModel
 * singleton, starts one request and passes the returned subscription to addSubscription from
 * BasePresenter. Dealer price, button text and chart requests report to the caller's
 * RequestCallback. Discount, nearby city and similar car requests report straight to the bound
 * view. updateCityList turns a nearby-city response into the rows held in cityList, which callers
 * read through getCityList.
 */
package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.invoice.bean.InvoiceAroundCityBean;
import com.ralvadex.invoice.bean.InvoicePriceChooseCityBean;
import com.ralvadex.invoice.bean.InvoicePriceCityBean;
import com.ralvadex.invoice.model.TransactionPriceModel;
import com.ralvadex.invoice.view.InvoicePriceSerialListActivity;

import java.util.ArrayList;
import java.util.List;

public class InvoicePriceSerialListPresenter extends BasePresenter<InvoicePriceSerialListActivity> {
    /**
     * Raw list of city row beans rebuilt in place by updateCityList; getCityList returns this same
     * list object, so clearing it changes what callers already hold.
     */
    private List cityList = new ArrayList<>();
    private List items = new ArrayList<>();

    public List getCityList() {
        return cityList;
    }

    public List getItems() {
        return items;
    }

    public InvoicePriceSerialListPresenter(InvoicePriceSerialListActivity view) {
        super(view);
    }

    /**
     * The dealer price goes to requestCallback rather than to the view, so the caller decides how
     * to present it.
     */
    public void loadDealerPrice(String cityId, String serialId, String carId, String dealerId, RequestCallback requestCallback) {
        TransactionPriceModel TransactionPriceModel = com.ralvadex.invoice.model.TransactionPriceModel.getsInstance();
        addSubscription(TransactionPriceModel.getDealerPrice(cityId, serialId, carId, dealerId, requestCallback));
    }

    public void loadButtonNumText(String cityId, String serialId, String carId, String dealerId, RequestCallback requestCallback) {
        TransactionPriceModel TransactionPriceModel = com.ralvadex.invoice.model.TransactionPriceModel.getsInstance();
        addSubscription(TransactionPriceModel.getButtonNumText(cityId, serialId, carId, dealerId, requestCallback));
    }

    public void loadCarDiscountList(String cityId, String serialId, String carId) {
        TransactionPriceModel TransactionPriceModel = com.ralvadex.invoice.model.TransactionPriceModel.getsInstance();
        // Passes the view itself as the model's callback, so the activity receives the discount
        // list directly.
        addSubscription(TransactionPriceModel.getCarDiscountList(cityId, serialId, carId, view));
    }

    public void loadAroundCities(String carId, String cityId) {
        TransactionPriceModel TransactionPriceModel = com.ralvadex.invoice.model.TransactionPriceModel.getsInstance();
        addSubscription(TransactionPriceModel.getAroundCities(carId, cityId, view));

    }

    public void loadLikeCar(String carId, String cityId) {
        TransactionPriceModel TransactionPriceModel = com.ralvadex.invoice.model.TransactionPriceModel.getsInstance();
        addSubscription(TransactionPriceModel.getLikeCar(carId, cityId, view));
    }

    /**
     * Rebuilds cityList in place with one InvoicePriceCityBean per nearby city, in input order,
     * followed by a trailing InvoicePriceChooseCityBean. Three cities give four entries with the
     * first one selected; null or an empty list leaves only the choose-city entry.
     */
    public void updateCityList(List<InvoiceAroundCityBean> aroundCityBeans) {
        if (aroundCityBeans != null && aroundCityBeans.size() > 0) {
            getCityList().clear();
            InvoicePriceChooseCityBean invoicePriceChooseCityBean = new InvoicePriceChooseCityBean();
            for (int i = 0; i < aroundCityBeans.size(); i++) {
                InvoiceAroundCityBean invoiceAroundCityBean = aroundCityBeans.get(i);
                InvoicePriceCityBean invoicePriceCityBean = new InvoicePriceCityBean();
                invoicePriceCityBean.setAroundBean(invoiceAroundCityBean);
                // Only index 0 is marked selected here; later beans are not given a selection
                // state by this loop.
                if (i == 0) {
                    invoicePriceCityBean.setSelected(true);
                }
                getCityList().add(invoicePriceCityBean);
            }
            getCityList().add(invoicePriceChooseCityBean);
        } else {
            getCityList().clear();
            InvoicePriceChooseCityBean invoicePriceChooseCityBean = new InvoicePriceChooseCityBean();
            getCityList().add(invoicePriceChooseCityBean);
        }
    }

    public void loadChartData(String cityId, String serialId, RequestCallback requestCallback) {
        TransactionPriceModel TransactionPriceModel = com.ralvadex.invoice.model.TransactionPriceModel.getsInstance();
        addSubscription(TransactionPriceModel.getChartData(cityId, serialId, requestCallback));
    }
}
