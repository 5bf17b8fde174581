/*
 * Prepares data and requests for an invoice detail screen. A static helper turns an encrypted
 * server payload into an InvoiceListBean, builder methods assemble request parameter maps, and the
 * load methods pass those maps to the model layer, registering each returned subscription through
 * addSubscription. The detail model singleton is fetched once in the constructor and reused by
 * both detail loads. The button-text and dealer-price loads go to the transaction price model
 * singleton and report through a callback supplied by the caller.
 */
package presenter;

import android.text.TextUtils;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.invoice.bean.InvoiceEncryptListBean;
import com.ralvadex.invoice.bean.InvoiceListBean;
import com.ralvadex.invoice.bean.TransactionPriceTicketBean;
import com.ralvadex.invoice.model.InvoiceDetailModel;
import com.ralvadex.invoice.model.TransactionPriceModel;
import com.ralvadex.invoice.view.InvoiceDetailActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class InvoiceDetailPresenter extends BasePresenter<InvoiceDetailActivity> {

    InvoiceDetailModel detailModel;

    public InvoiceDetailPresenter(InvoiceDetailActivity view) {
        super(view);
        detailModel = InvoiceDetailModel.getsInstance();
    }

    /**
     * Returns a new bean in every case, so callers never get null. When data is null or its price
     * list string is empty, the bean comes back with no fields set. Each list is decrypted and
     * parsed on its own, so an empty commend string leaves that list null even when the prices
     * parsed.
     */
    public static InvoiceListBean buildInvoiceBean(InvoiceEncryptListBean data, String serialId) {
        InvoiceListBean invoiceBean = new InvoiceListBean();
        if (data == null || TextUtils.isEmpty(data.getPriceList())) {
            return invoiceBean;
        }
        List<TransactionPriceTicketBean> priceList = null;
        String priceStr = StringDecryptor.decryptSecondary(data.getPriceList());
        if (!TextUtils.isEmpty(priceStr)) {
            Gson gson = GsonProvider2.getGson();
            Type type = new TypeToken<List<TransactionPriceTicketBean>>() {
            }.getType();
            // A non-null Gson goes through the instrumentation wrapper's fromJson. The result is a
            // list typed by the TypeToken built just above.
            priceList = !(gson instanceof Gson) ? gson.fromJson(priceStr, type) : NBSGsonInstrumentation.fromJson(gson, priceStr, type);

            // Writes the caller's serialId onto every parsed ticket, so two tickets both end up
            // carrying the same serialId.
            if (!CollectionUtils.isEmpty(priceList)) {
                for (int i = 0; i < priceList.size(); i++) {
                    priceList.get(i).serialId = serialId;
                }
            }
        }
        List<TransactionPriceTicketBean> commendLis = null;
        String commendLisStr = StringDecryptor.decryptSecondary(data.getCommendList());
        if (!TextUtils.isEmpty(commendLisStr)) {
            Gson gson = GsonProvider2.getGson();
            Type type = new TypeToken<List<TransactionPriceTicketBean>>() {
            }.getType();
            commendLis = !(gson instanceof Gson) ? gson.fromJson(commendLisStr, type) : NBSGsonInstrumentation.fromJson(gson, commendLisStr, type);

            if (!CollectionUtils.isEmpty(commendLis)) {
                for (int i = 0; i < commendLis.size(); i++) {
                    commendLis.get(i).serialId = serialId;
                }
            }
        }
        // The trim name is copied as-is from the payload. Either list may still be null here if
        // its string decrypted to empty.
        invoiceBean.setInvoiceTrimName(data.getInvoiceTrimName());
        invoiceBean.setPriceList(priceList);
        invoiceBean.setCommendList(commendLis);
        return invoiceBean;
    }


    /**
     * All four maps are passed straight through, and the view is handed to the model to receive
     * the result.
     */
    public void loadInvoiceDetailAll(
            String tag,
            Map<String, String> invoiceMap,
            Map<String, String> cityMap,
            Map<String, String> serialMap,
            Map<String, String> buttonMap) {
        //获取数据
        addSubscription(
                detailModel.getInvoiceDetailAllData(
                        tag,
                        invoiceMap,
                        cityMap,
                        serialMap,
                        buttonMap,
                        view));
    }

    public void loadDealerList(String tag, Map<String, String> cityMap) {
        //获取数据
        addSubscription(
                detailModel.getInvoiceVendorList(
                        tag,
                        cityMap,
                        view));
    }

    public Map<String, String> buildIdParams(String buyId) {
        RequestParams2 params2 = new RequestParams2();
        params2.put("id", buyId);
        return params2.getMap();
    }

    /**
     * Always asks for the first page of 13 entries and adds the current city's latitude and
     * longitude as lbslat and lbslng.
     */
    public Map<String, String> buildListParams(String cityId, String carModleId, String sortType) {
        RequestParams2 params2 = new RequestParams2();
        params2.put("cityId", cityId);
        params2.put("carId", carModleId);
        params2.put("pageIndex", 1);
        params2.put("pageSize", 13);
        params2.put("lbslat", CityHelper.getLatitudeCity());
        params2.put("lbslng", CityHelper.getLongitudeCity());
        params2.put("sort", sortType);
        return params2.getMap();
    }

    /**
     * This is the paged form of buildCityParams: the same three ids plus page 1 with a page size
     * of 5.
     */
    public Map<String, String> buildSerialParams(String serialId, String carId, String cityId) {
        RequestParams2 params2 = new RequestParams2();
        params2.put("serialId", serialId);
        params2.put(ParamKeys6.CAR_ID, carId);
        params2.put("cityId", cityId);
        params2.put(ParamKeys6.PAGE_NUM, 1);
        params2.put("pageSize", 5);
        return params2.getMap();
    }

    public Map<String, String> buildCityParams(String serialId, String carId, String cityId) {
        RequestParams2 params2 = new RequestParams2();
        params2.put("serialId", serialId);
        params2.put(ParamKeys6.CAR_ID, carId);
        params2.put("cityId", cityId);
        return params2.getMap();
    }

    /**
     * AppInfoFacade.getFirstValue() is inserted between carId and cityId in the model call.
     */
    public void loadButtonNumText(String serialId,String carId,String cityId,RequestCallback requestCallback){
        addSubscription(TransactionPriceModel.getsInstance().getButtonNumText(serialId
                ,carId,AppInfoFacade.getFirstValue(),cityId,requestCallback));
    }

    public void loadDealerPrice(String serialId,String carId,String cityId,String tag,RequestCallback requestCallback){
        addSubscription(TransactionPriceModel.getsInstance().getDealerPrice(serialId,carId,cityId,tag,requestCallback));
    }
}
