/*
 * Holds the first-step invoice publishing form. Setters store the picture, city, car, dealer, date
 * and price chosen on the screen, and submitInvoice checks them and opens
 * InvoicePublishFinalActivity with a map built from them. The image upload passes only the first
 * selected media to the model, and loadInvoice asks the transaction price model to report an
 * existing invoice to the view. Getters turn unset fields into empty strings, so the checks and
 * map values never see null.
 */
package presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.invoice.model.InvoicePublishModel;
import com.ralvadex.invoice.model.TransactionPriceModel;
import com.ralvadex.invoice.view.InvoicePublishActivity;
import com.ralvadex.invoice.view.InvoicePublishFinalActivity;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.HashMap;
import java.util.List;

public class InvoicePublishPresenter extends BasePresenter<InvoicePublishActivity> {

    public boolean submitting = false;
    private final InvoicePublishModel invoiceModel;
    private String invoicePic;
    private String purchaseDate;
    private String city;
    private String serialId;
    private String carModel;
    private String dealer;
    private String price;

    public InvoicePublishPresenter(InvoicePublishActivity view) {
        super(view);
        invoiceModel = new InvoicePublishModel();
    }

    /**
     * Only localMediaList.get(0) is uploaded. A null or empty list starts no request.
     */
    public void uploadInvoiceImage(Context context,
                                   String tag,
                                   int position,
                                   String enterType,
                                   RequestCallback callback,
                                   List<LocalMedia> localMediaList) {
        if (!CollectionUtils.isEmpty(localMediaList)) {
            addSubscription(invoiceModel.uploadImages(context, tag, position, enterType, callback, localMediaList.get(0)));
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first missing one with its own toast, so
     * the user sees one message at a time. The price must also parse through parseDoubleSafe to a
     * value above 0.
     */
    public void submitInvoice(final String tag, RequestCallback requestCallback) {
        if (TextUtils.isEmpty(getInvoicePic())) {
            ToastUtils.show("\u8bf7\u4e0a\u4f20\u53d1\u7968\u56fe\u7247");
            return;
        }
        if (TextUtils.isEmpty(getCarModel())) {
            ToastUtils.show("\u8bf7\u9009\u62e9\u8f66\u578b");
            return;
        }
        if (TextUtils.isEmpty(getCity())) {
            ToastUtils.show("\u8bf7\u9009\u62e9\u57ce\u5e02");
            return;
        }
        if (TextUtils.isEmpty(getPurchaseDate())) {
            ToastUtils.show("\u8bf7\u9009\u62e9\u8d2d\u8f66\u65e5\u671f");
            return;
        }
        if (TextUtils.isEmpty(getDealer())) {
            ToastUtils.show("\u8bf7\u586b\u8d2d\u8f66\u5546\u5bb6");
            return;
        }
        if (TextUtils.isEmpty(getPrice()) || CommonUtils2.parseDoubleSafe(getPrice()) <= 0) {
            ToastUtils.show("\u8bf7\u586b\u5199\u53d1\u7968\u4ef7\u683c");
            return;
        }

        HashMap<String, String> stringHashMap = new HashMap<>();
        // serialId is not checked above, so it may go out as an empty string.
        stringHashMap.put("serialId", getSerialId());
        // The car model value is stored under the CAR_ID key.
        stringHashMap.put(ParamKeys6.CAR_ID, getCarModel());
        stringHashMap.put(ParamKeys6.CITY, getCity());
        stringHashMap.put(ParamKeys6.PURCHASE_DATE, getPurchaseDate());
        stringHashMap.put(ParamKeys6.DEALER, getDealer());
        // This uses the same 10000 scaling as FINAL_PRICE in the final step. For example, "8"
        // becomes 80000 and is stored as "80000.0"; a parse failure leaves "0.0".
        float priceWan = 0;
        try {
            // the price is entered in units of ten thousand
            priceWan = Math.round(Double.parseDouble(getPrice()) * 10000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        stringHashMap.put(ParamKeys6.PRICE, priceWan + "");
        stringHashMap.put(ParamKeys6.INVOICE_PIC, getInvoicePic());
        // Opens the next screen with this map. Nothing is sent to the server from this method.
        InvoicePublishFinalActivity.start(view, stringHashMap);
    }

    /**
     * Returns "" rather than null, so the value put into the submit map is never null.
     */
    public String getInvoicePic() {
        return null == invoicePic ? "" : invoicePic;
    }

    public void setInvoicePic(String invoicePic) {
        this.invoicePic = invoicePic;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getPurchaseDate() {
        return null == purchaseDate ? "" : purchaseDate;
    }

    public String getCity() {
        return null == city ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSerialId() {
        return null == serialId ? "" : serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public String getCarModel() {
        return null == carModel ? "" : carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getDealer() {
        return null == dealer ? "" : dealer;
    }

    public void setDealer(String dealer) {
        this.dealer = dealer;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return null == price ? "" : price;
    }

    /**
     * Makes the same getResData call as the home screen, but with an invoice id and 2 as its
     * arguments.
     */
    public void loadInvoice(String invoiceId) {
        addSubscription(TransactionPriceModel.getsInstance().getResData(invoiceId, 2, view));
    }
}
