/*
 * Handles order detail, image upload, payment, refund and cancellation requests for a
 * RequestCallback view, using the model from CluesModel.getsInstance(). The non-upload calls fill
 * a RequestParams2 with orderId, orderNum and activeType. They pass a callback argument that
 * shadows the inherited callback field. The two upload methods instead build a multipart file part
 * plus a map of text/plain parts and use the inherited callback. If an exception is thrown while
 * an upload is being prepared, it is caught and printed, and nothing is passed to addRequest.
 */
package presenter;

import com.ralvadex.clues.api.RequestParams2;
import com.ralvadex.clues.common.CluesPresenter;
import com.ralvadex.clues.model.CluesModel;
import com.ralvadex.clues.utils.CityIdProvider;
import com.ralvadex.clues.utils.FileUtils;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class OrderPresenter2 extends CluesPresenter<RequestCallback> {

    CluesModel cluesModel;

    public OrderPresenter2(RequestCallback context) {
        super(context);
        cluesModel = CluesModel.getsInstance();
    }

    /**
     * 获取订单详情
     */
    public void loadOrderDetail(String token, String orderNum, String orderId, String activeType, RequestCallback callback) {
        // Longitude, latitude and city are read from CityHelper and CityIdProvider at call time;
        // the city comes from getCityIdOrBlank, not getCityId.
        RequestParams2 params2 = new RequestParams2();
        params2.put("orderId", orderId).put("orderNum", orderNum);
        params2.put("longitude", CityHelper.getLongitudeCity())
                    .put("latitude", CityHelper.getLatitudeCity())
                    .put("cityId", CityIdProvider.getCityIdOrBlank())
                    .put("activeType", activeType);
        // The callback parameter, not the inherited field, receives the result.
        addRequest(cluesModel.getOrderDetail(token, params2.build(), callback));
    }

    /**
     * 上传订单图片
     */
    public void uploadOrderImage(String token, String path, String orderId, String orderNum, String dealerId, String activeType) {

        try {
            File file = new File(FileUtils.getFilePath(path));
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            // Each form field is wrapped by toRequestBody. Any exception thrown while wrapping a
            // value is caught below, and the upload is then not sent.
            HashMap<String, RequestBody> maps = new HashMap<>();
            maps.put("orderId", toRequestBody(orderId));
            maps.put("orderNum", toRequestBody(orderNum));
            maps.put("dealerId", toRequestBody(dealerId));
            maps.put("activeType", toRequestBody(activeType));
            addRequest(cluesModel.postUploadImage(token, body, maps, callback));
        } catch (Exception e) {
            // Failures are only printed, so the callback gets no result for this upload.
            e.printStackTrace();
        }
    }

    /**
     * 上传订单图片，附带手机号、姓名和车架号
     */
    public void uploadOrderImageFull(String token, String path, String orderId, String orderNum, String dealerId, String activeType, String mobile, String name, String vin) {

        // Same upload as uploadOrderImage with three more text parts: name goes under the userName
        // key and vin under the VIN constant.
        try {
            File file = new File(FileUtils.getFilePath(path));
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            HashMap<String, RequestBody> maps = new HashMap<>();
            maps.put("orderId", toRequestBody(orderId));
            maps.put("orderNum", toRequestBody(orderNum));
            maps.put("dealerId", toRequestBody(dealerId));
            maps.put("activeType", toRequestBody(activeType));
            maps.put("mobile", toRequestBody(mobile));
            maps.put("userName", toRequestBody(name));
            maps.put(ClueRequestParams.VIN, toRequestBody(vin));

            addRequest(cluesModel.postUploadImage(token, body, maps, callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Wraps one string as a text/plain RequestBody for the multipart map; the MediaType is parsed
     * again on each call.
     */
    private RequestBody toRequestBody (String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * 订单支付
     */
    public void payOrder(String token, String activeId, String activeType, String orderId, String orderNum, int payType, RequestCallback callback) {
        // payType is put as an int next to the string ids; the callback argument receives the
        // result.
        RequestParams2 params2 = new RequestParams2();
        params2.put("orderId", orderId)
                .put("orderNum", orderNum)
                .put("activeId", activeId)
                .put("activeType", activeType)
                .put("payType", payType);
        addRequest(cluesModel.orderPay(token, params2.build(), callback));
    }

    public void refundOrder(String token, String activeType, String orderId, String orderNum, RequestCallback callback) {
        // Refund and cancel send the same three fields and differ only in the model method they
        // call.
        RequestParams2 params2 = new RequestParams2();
        params2.put("orderId", orderId)
               .put("orderNum", orderNum)
               .put("activeType", activeType);
        addRequest(cluesModel.refund(token, params2.build(), callback));
    }

    public void cancelOrder(String token, String activeType, String orderId, String orderNum, RequestCallback callback) {
        RequestParams2 params2 = new RequestParams2();
        params2.put("orderId", orderId)
                .put("orderNum", orderNum)
                .put("activeType", activeType);
        addRequest(cluesModel.cancel(token, params2.build(), callback));

    }

}
