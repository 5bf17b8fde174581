package com.ralvadex.invoice.model;

import presenter.ApiUrls;
import presenter.InvoiceApi;
import presenter.RequestCallback;
import presenter.RequestParams2;

import android.content.Context;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.libcommon.net.ApiClient;

import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Requests of the invoice upload pages. The tag argument is what the callback receives.
 */
public class InvoicePublishModel extends BaseModel<InvoiceApi> {

    public InvoicePublishModel() {
        initialize();
    }

    @Override
    protected Class<InvoiceApi> setService() {
        return InvoiceApi.class;
    }

    /**
     * Uploads the invoice picture for reading; the callback receives what was read from it (a
     * PictureUrlBeen). A picture whose file is gone is not sent, and the callback hears nothing.
     *
     * @param position  the picture's place on the page (1 for the invoice)
     * @param enterType the reader to use
     */
    public Disposable uploadImages(Context context, String tag, int position, String enterType,
                                   RequestCallback callback, LocalMedia media) {
        String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        File file = new File(path);
        Map<String, RequestBody> parts = new LinkedHashMap<>();
        parts.put("file\";filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        parts.put("appId", RequestBody.create(MediaType.parse("text/plain"), enterType == null ? "" : enterType));
        parts.put("position", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(position)));
        return ApiClient.request(tag, TransactionPriceModel.data(
                apiService.uploadPictures(ApiUrls.carInvoiceOcrUrl, parts)), callback);
    }

    /** Saves the uploaded invoice with all its parts; the callback receives the saved invoice. */
    public Disposable saveInvoice(String tag, RequestParams2 params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.saveInvoice(ApiUrls.saveInvoiceUrl, params.getMap()), callback);
    }

    /** The tax and insurance due for a car at a price (a SaveInvoceInsuranceBean). */
    public Disposable getTaxInsurance(String tag, RequestParams2 params, RequestCallback callback) {
        return ApiClient.request(tag, TransactionPriceModel.data(
                apiService.getInsuranceInfo(ApiUrls.taxInsuranceUrl, params.getMap())), callback);
    }
}
