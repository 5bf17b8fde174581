/*
 * Sends the final step of invoice publishing. It takes the parameter map held by the view, adds
 * fee, price, payment and remark fields read from the view, and saves through its own
 * InvoicePublishModel. It can also request tax and insurance figures for the car price and id in
 * that map. Both calls return without doing anything when the view's map is null or empty.
 */
package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.invoice.model.InvoicePublishModel;
import com.ralvadex.invoice.view.InvoicePublishFinalActivity;

import java.util.HashMap;

public class InvoicePublishFinalPresenter extends BasePresenter<InvoicePublishFinalActivity> {

    private final InvoicePublishModel invoiceModel;

    public InvoicePublishFinalPresenter(InvoicePublishFinalActivity view) {
        super(view);
        invoiceModel = new InvoicePublishModel();
    }

    public void saveInvoice(String tag, RequestCallback requestCallback) {
        HashMap<String, String> paramMap = view.getParamMap();
        if (null == paramMap || paramMap.isEmpty()) {
            return;
        }
        RequestParams2 requestParams2 = new RequestParams2();
        // The base fields from the view's map go in first. The fields put below come from the
        // view's current inputs.
        requestParams2.getMap().putAll(paramMap);
        requestParams2.put(ParamKeys6.PURCHASE_TAX, view.getPurchaseTax());
        requestParams2.put(ParamKeys6.INSURANCE_FEE, view.getInsuranceFee());
        requestParams2.put(ParamKeys6.LICENSE_FEE, view.getLicenseFee());
        requestParams2.put(ParamKeys6.OTHER_FEE, view.getOtherFee());
        requestParams2.put(ParamKeys6.SERVICE_FEE, view.getServiceFee());
        // The entered price is multiplied by 10000 and rounded. For example, "12.5" gives 125000,
        // which is sent as "125000.0" because a float is concatenated. Input that does not parse
        // leaves 0, which is sent as "0.0".
        float priceWan = 0;
        try {
            // the price is entered in units of ten thousand
            priceWan = Math.round(Double.parseDouble(view.getFinalPrice()) * 10000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestParams2.put(ParamKeys6.FINAL_PRICE, priceWan + "");
        requestParams2.put(ParamKeys6.PAYMENT_METHOD, view.getPaymentMethod());
        requestParams2.put("remark", view.getRemark());
        addSubscription(invoiceModel.saveInvoice(tag, requestParams2, requestCallback));
    }

    public void loadTaxInsurance(String tag, RequestCallback requestCallback) {
        RequestParams2 requestParams2 = new RequestParams2();
        HashMap<String, String> paramMap = view.getParamMap();
        if (null == paramMap || paramMap.isEmpty()) {
            return;
        }
        // The map's PRICE value is sent under CAR_PRICE, and its CAR_ID value under the plain key
        // carId.
        requestParams2.put(ParamKeys6.CAR_PRICE, paramMap.get(ParamKeys6.PRICE));
        requestParams2.put("carId", paramMap.get(ParamKeys6.CAR_ID));
        addSubscription(invoiceModel.getTaxInsurance(tag, requestParams2, requestCallback));
    }
}
