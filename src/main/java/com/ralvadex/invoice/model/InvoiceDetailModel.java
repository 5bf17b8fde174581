package com.ralvadex.invoice.model;

import presenter.ApiUrls;
import presenter.InvoiceApi;
import presenter.RequestCallback;

import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.invoice.bean.InvoiceDealerListBean;
import com.ralvadex.invoice.bean.InvoiceDetailAllDataBean;
import com.ralvadex.invoice.bean.InvoiceDetailBean;
import com.ralvadex.invoice.bean.InvoiceEncryptListBean;
import com.ralvadex.invoice.bean.InvoiceRecommendBean;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function4;

import java.util.Map;

/**
 * Requests of the invoice detail page. The first argument is the tag that the callback receives.
 */
public class InvoiceDetailModel extends BaseModel<InvoiceApi> {

    private static InvoiceDetailModel sInstance;

    private InvoiceDetailModel() {
        initialize();
    }

    public static synchronized InvoiceDetailModel getsInstance() {
        if (sInstance == null) {
            sInstance = new InvoiceDetailModel();
        }
        return sInstance;
    }

    @Override
    protected Class<InvoiceApi> setService() {
        return InvoiceApi.class;
    }

    /**
     * The whole page at once: the invoice (by its id), the dealers near the user, the car's other
     * invoices and what goes with them. The callback receives an InvoiceDetailAllDataBean; it fails
     * when the invoice itself cannot be had, while any other part that fails stays unset.
     */
    public Disposable getInvoiceDetailAllData(String tag, Map<String, String> invoiceParams,
                                              Map<String, String> dealerParams,
                                              Map<String, String> invoiceListParams,
                                              Map<String, String> recommendParams,
                                              RequestCallback callback) {
        Observable<InvoiceDetailAllDataBean> all = Observable.zip(
                apiService.getDetail(ApiUrls.invoicePriceDetailsUrl, invoiceParams),
                apiService.getDealerList(ApiUrls.nearDealersUrl, dealerParams)
                        .onErrorReturnItem(new HttpResult<InvoiceDealerListBean>()),
                apiService.getEncryptList(ApiUrls.invoicePriceListUrl, invoiceListParams)
                        .onErrorReturnItem(new HttpResult<InvoiceEncryptListBean>()),
                apiService.getRecommendDetail(ApiUrls.relateCommendUrl, recommendParams)
                        .onErrorReturnItem(new HttpResult<InvoiceRecommendBean>()),
                new Function4<HttpResult<InvoiceDetailBean>, HttpResult<InvoiceDealerListBean>,
                        HttpResult<InvoiceEncryptListBean>, HttpResult<InvoiceRecommendBean>, InvoiceDetailAllDataBean>() {
                    @Override
                    public InvoiceDetailAllDataBean apply(HttpResult<InvoiceDetailBean> detail,
                                                          HttpResult<InvoiceDealerListBean> dealers,
                                                          HttpResult<InvoiceEncryptListBean> invoices,
                                                          HttpResult<InvoiceRecommendBean> recommend) throws Exception {
                        if (detail == null || detail.data == null) {
                            throw new IllegalStateException(detail == null ? "no invoice" : detail.message);
                        }
                        InvoiceDetailAllDataBean bean = new InvoiceDetailAllDataBean();
                        bean.setInvoiceDetailBean(detail.data);
                        bean.setInvoiceDealerListBean(dealers.data);
                        bean.setInvoiceListBean(invoices.data);
                        bean.setInvoiceRecommendBean(recommend.data);
                        return bean;
                    }
                });
        return ApiClient.request(tag, all, callback);
    }

    /** The dealers near the user, in the given order (an InvoiceDealerListBean). */
    public Disposable getInvoiceVendorList(String tag, Map<String, String> dealerParams, RequestCallback callback) {
        return ApiClient.request(tag, TransactionPriceModel.data(
                apiService.getDealerList(ApiUrls.nearDealersUrl, dealerParams)), callback);
    }
}
