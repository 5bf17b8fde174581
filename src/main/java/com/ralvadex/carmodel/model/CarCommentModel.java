package com.ralvadex.carmodel.model;

import presenter.CarModelApi;
import presenter.ApiUrls5;
import presenter.RequestCallback;

import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.libcommon.net.ApiClient;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * Singleton wrapper for the comment endpoints. Every method sends paramsTemp unchanged to a fixed
 * ApiUrls5 path and sets no cache. It returns the Disposable from ApiClient.request, so the caller
 * can cancel the request.
 */
public class CarCommentModel extends BaseModel<CarModelApi> {
    private static CarCommentModel sInstance;

    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    private CarCommentModel() {
        initialize();
    }

    /**
     * Synchronized, so concurrent first calls still end up sharing one instance.
     */
    public static synchronized CarCommentModel getsInstance() {
        if (sInstance == null) {
            sInstance = new CarCommentModel();
        }
        return sInstance;
    }

    /**
     * 评论
     *
     * @param callback   回调
     * @param paramsTemp 自定义参数
     * @return 暂停/执行
     */
    public Disposable getCommentData(String name, Map<String, String> paramsTemp, RequestCallback callback) {
        // No cache key is given, so a list fetched after a submit, delete or report is not served
        // from a cache in this model.
        return ApiClient.request(name, apiService.getCommentList(ApiUrls5.COMMENT_LIST, paramsTemp),
                callback);
    }


    /**
     * 提交评论
     *
     * @param callback   回调
     * @param paramsTemp 自定义参数
     * @return 暂停/执行
     */
    public Disposable submitCommentData(String name, Map<String, String> paramsTemp, RequestCallback callback) {
        return ApiClient.request(name, apiService.submitComment(ApiUrls5.COMMENT_SUBMIT, paramsTemp),
                callback);
    }

    /**
     * 点赞
     *
     * @param callback   回调
     * @param paramsTemp 自定义参数
     * @return 暂停/执行
     */
    public Disposable praiseCommentData(String name, Map<String, String> paramsTemp, RequestCallback callback) {
        return ApiClient.request(name, apiService.praiseComment(ApiUrls5.COMMENT_PRAISE, paramsTemp),
                callback);
    }

    /**
     * 删除
     *
     * @param callback   回调
     * @param paramsTemp 自定义参数
     * @return 暂停/执行
     */
    public Disposable deleteCommentData(String name, Map<String, String> paramsTemp, RequestCallback callback) {
        return ApiClient.request(name, apiService.deleteComment(ApiUrls5.COMMENT_DELETE, paramsTemp),
                callback);
    }


    /**
     * 举报
     *
     * @param callback   回调
     * @param paramsTemp 自定义参数
     * @return 暂停/执行
     */
    public Disposable reportCommentData(String name, Map<String, String> paramsTemp, RequestCallback callback) {
        return ApiClient.request(name, apiService.reportComment(ApiUrls5.COMMENT_REPORT, paramsTemp),
                callback);
    }


    /**
     * 举报并删除
     *
     * @param callback   回调
     * @param paramsTemp 自定义参数
     * @return 暂停/执行
     */
    public Disposable reportAndDeleteCommentData(String name, Map<String, String> paramsTemp, RequestCallback callback) {
        // Report and delete travel as one request to COMMENT_REPORT_AND_DELETE; nothing here
        // chains reportCommentData and deleteCommentData.
        return ApiClient.request(name, apiService.reportAndDeleteComment(ApiUrls5.COMMENT_REPORT_AND_DELETE, paramsTemp),
                callback);
    }


}
