/*
 * Base presenter that holds a nullable view reference and turns scene-typed calls into requests
 * sent through a ChatMessageSender built over a shared Gson. The constructor creates both objects.
 * attachView and detachView control what getView returns. Each sendRequest overload picks a
 * builder on the sender and then sends the result, or hands a url straight to the sender's request
 * method.
 */
package com.drarono.elita_lib.ui.base.mvp;

import share.ChatMessageSender;
import share.ResponseCallback;
import share.ResultListener;
import share.ChatCallback;

import android.support.annotation.IntDef;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.drarono.elita_lib.model.ElitaRequestParam;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class BasePresenter<V extends BaseView> implements ChatCallback, Presenter<V> {

    /**
     * Scene type codes that SenceType allows for the first four sendRequest overloads.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_EIGHT = 8;
    public static final int TYPE_TWELVE = 12;
    public static final int TYPE_FOURTEEN = 14;
    public static final int TYPE_THIRTEEN = 13;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_NINE = 9;
    public static final int TYPE_TEN = 10;
    public static final int TYPE_ELEVEN = 11;
    public static final int TYPE_SEVENTEEN = 17;
    public static final int TYPE_EIGHTEEN = 18;
    public static final int TYPE_TWENTYFOUR = 24;
    public static final int TYPE_FIFTEEN = 15;
    public static final int TYPE_NINETEEN = 19;
    public static final int TYPE_NONE = 0;

    public static final String CODE_1001 = "1001";
    public static final String CODE_1002 = "1002";
    public static final String CODE_1003 = "1003";

    /**
     * SOURCE retention makes this a compile-time lint check only; at runtime any int reaches
     * buildRequest.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_ONE, TYPE_TWO, TYPE_EIGHT, TYPE_NINE, TYPE_TEN, TYPE_ELEVEN, TYPE_TWELVE, TYPE_THIRTEEN, TYPE_FOURTEEN,
            TYPE_FIFTEEN, TYPE_SEVENTEEN, TYPE_EIGHTEEN, TYPE_TWENTYFOUR, TYPE_NINETEEN, TYPE_NONE})
    public @interface SenceType {

    }

    private Gson gson;
    private ChatMessageSender dataManager;

    /**
     * Null until attachView and again after detachView, so callers of getView must handle null.
     */
    private V view;

    public BasePresenter() {
        // initDataManager is overridable and runs from this constructor, so a subclass override
        // executes before the subclass's own field initializers.
        initDataManager();

    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void initDataManager() {
        gson = new Gson();
        dataManager = new ChatMessageSender(gson);
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }

    public void sendRequest(@SenceType int senceType, @Nullable String msg) {
        // The short form passes an empty string as buildRequest's third argument.
        ElitaRequestParam elitaRequestParam = dataManager.buildRequest(senceType, msg, "");
        dataManager.send(elitaRequestParam);
    }

    public void sendRequest(@SenceType int senceType, @Nullable String msg, String click_content, String content) {
        ElitaRequestParam elitaRequestParam = dataManager.buildRequest(senceType, msg, click_content, content);
        dataManager.send(elitaRequestParam);
    }

    public void sendRequest(@SenceType int senceType, @Nullable String msg, ElitaRequestParam.AbstractParamBean abstractParam) {
        ElitaRequestParam elitaRequestParam = dataManager.buildRequest(senceType, msg, abstractParam);
        dataManager.send(elitaRequestParam);
    }

    public void sendRequest(@SenceType int senceType, @Nullable String msg, String dialogId) {
        // Builds through buildDialogRequest rather than buildRequest, which is how dialogId
        // reaches the request.
        ElitaRequestParam elitaRequestParam = dataManager.buildDialogRequest(senceType, msg, dialogId);
        dataManager.send(elitaRequestParam);
    }

    public <T> void sendRequest(String url, Class<T> TClass, ResponseCallback<T> result) {
        // The two url overloads bypass scene building and differ only in the callback type they
        // forward with the url and target class.
        dataManager.request(url, TClass, result);
    }

    public <T> void sendRequest(String url, Class<T> TClass, ResultListener<T> result) {
        dataManager.request(url, TClass, result);
    }

}
