/*
 * Drives the car add, edit and certify flows by sending requests through the violation model and
 * routing each outcome to one of two views. loadOwnerCar and loadNewCarAddSugar report to
 * ownerCarView. The recognition, plate-rule, model-picker and submit requests report to
 * editCarView. A submit either adds straight away or first deletes the existing record and chains
 * the add onto the delete. Failures end in handleSubmitError, which reads the server's error JSON
 * to choose between a field error and a toast. Every subscription goes through addDisposable, and
 * dialog choices come back through CarActionListener.
 */
package presenter;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.bean.CarnumberRules;
import com.ralvadex.carservice.bean.CheckViolationInfo;
import com.ralvadex.carservice.bean.EditCarBean;
import com.ralvadex.carservice.bean.FullServiceBean;
import com.ralvadex.carservice.bean.RecognizeVehicleBean;
import com.ralvadex.carservice.model.CarServiceViolationModel;
import com.ralvadex.carservice.present.CarServiceEditCarPresent;
import com.ralvadex.carservice.view.EditCarContract;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.net.retrofit2.YCCallAdapter;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.viewmodel.carmodel.model.CarBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for loading, recognizing, submitting and deleting owned cars. loadOwnerCar and
 * loadNewCarAddSugar report to ownerCarView, which either constructor sets. The other requests
 * report to editCarView and need the EditCarView one (the form, which also loads the car it edits).
 */
@NBSInstrumented
public class CarManagePresent extends BasePresenter4<RequestCallback> {
    //ActionListener
    public static final int ACTION_EDIT = 1;
    /**
     * ACTION_CERTIFY changes the submit label and the fallback error text, and ACTION_DELETE
     * decides which dialog button reaches the listener.
     */
    public static final int ACTION_CERTIFY = 2;
    public static final int ACTION_DELETE = 3;
    public static final int ACTION_CANCEL = 4;

    /**
     * Shared singleton model that issues every car request in this presenter.
     */
    private CarServiceViolationModel violationModel;
    private CarActionListener actionListener;
    /**
     * Both constructors set ownerCarView, but only the EditCarView constructor sets editCarView,
     * so it stays null after the EditCarCallback constructor.
     */
    private EditCarContract.EditCarCallback ownerCarView;
    private EditCarContract.EditCarView editCarView;

    public CarManagePresent(EditCarContract.EditCarCallback view) {
        super(view);
        this.violationModel = CarServiceViolationModel.getsInstance();
        this.ownerCarView = view;
    }

    /**
     * The same object fills both view fields, so owner-car results and form results reach one
     * screen.
     */
    public CarManagePresent(EditCarContract.EditCarView editCarView){
        super(editCarView);
        this.violationModel = CarServiceViolationModel.getsInstance();
        this.editCarView = editCarView;
        this.ownerCarView = editCarView;
    }

    /**
     * The action is not sent with the request; it is only carried back to the view in loading and
     * error calls so the view knows which flow the result belongs to.
     */
    public void loadOwnerCar(final int carId, final int action){
        addDisposable(violationModel.getOwnerCar(carId, new LoadingCallback<HttpResult<CheckViolationInfo>>() {
            @Override
            public void deliver(String tagName, HttpResult<CheckViolationInfo> result) {

            }

            @Override
            public void onSuccess(String tagName, HttpResult<CheckViolationInfo> result) {
                handleOwnerCar(tagName, result);
            }

            @Override
            public void onLoading(String tagName) {
                ownerCarView.showLoading(action, "");
            }

            // A successful response with a null body counts as an error, and the server message is
            // passed along with the action.
            public void handleOwnerCar(String tagName, HttpResult<CheckViolationInfo> result) {
                if (result.isSuccess() && result.data != null) {
                    ownerCarView.onOwnerCarLoaded(result.data);
                    return;
                }
                ownerCarView.onOwnerCarError(action, result.message);
            }

            // A transport failure gets its own view call without a message, unlike a server-side
            // rejection.
            @Override
            public void onFail(String tagName, Throwable ex) {
                ownerCarView.onOwnerCarFailed(action);
            }

            // Delivery depends on the owner view still existing and reporting through canReceive
            // that it can take results.
            @Override
            public boolean isAvailable() {
                return ownerCarView != null && ownerCarView.canReceive();
            }
        }));
    }

    /**
     * Sends the image request body for vehicle recognition and passes the recognized bean to the
     * edit view as it is.
     */
    public void recognizeVehicleImage(String requestBody){
        // An empty or null body is only logged, so the view gets no loading, success or failure
        // call.
        if (TextUtils.isEmpty(requestBody)) {
            Logger.error("OCR", "取图失败");
            return;
        }
        addDisposable(HttpClient.request(violationModel.recognizeVehicle(requestBody))
                .callback(new LoadingCallback<HttpResult<RecognizeVehicleBean>>() {
                    @Override
                    public void deliver(String tagName, HttpResult<RecognizeVehicleBean> result) {

                    }

                    @Override
                    public void onSuccess(String tagName, HttpResult<RecognizeVehicleBean> result) {
                        handleRecognized(tagName, result);
                    }

                    @Override
                    public void onLoading(String tagName) {
                        editCarView.showLoading();
                    }

                    // Unlike loadOwnerCar, the success flag is not checked here, and result.data
                    // may be null when it reaches the view.
                    public void handleRecognized(String code, HttpResult<RecognizeVehicleBean> result) {
                        editCarView.onRecognized(result.data);
                    }

                    // The boolean tells the view whether the server rejected the request
                    // (APIRuntimeError) or the call failed some other way; the network toast is
                    // shown on top of that.
                    @Override
                    public void onFail(String tagName, Throwable ex) {
                        editCarView.onRecognizeFailed(ex instanceof YCCallAdapter.APIRuntimeError);
                        if (!NetworkUtils.isNetworkAvailable() || ex instanceof NetworkErrorException) {
                            ToastUtils.show(DensityUtils2.getString(R.string.carservice_error_net));
                        }
                    }

                    @Override
                    public boolean isAvailable() {
                        return editCarView != null && editCarView.canReceive();
                    }
                })
                .execute());
    }

    /**
     * Asks the server for the plate's rules and uses them to show or hide the engine-number and
     * VIN inputs.
     */
    public void loadPreCarNum(String carNum){
        addDisposable(violationModel.recognizePreCarNum(carNum, new ResultCallback<HttpResult<CarnumberRules>>() {
            @Override
            public void onSuccess(String tag, HttpResult<CarnumberRules> result) {
                handleCarNumResult(tag, result);
            }

            @Override
            public boolean isAvailable() {
                return editCarView != null && editCarView.canReceive();
            }

            // A null result gets a generic server-error toast and leaves field visibility
            // unchanged.
            public void handleCarNumResult(String code, HttpResult<CarnumberRules> result){
                if (result == null) {
                    ToastUtils.show("服务器异常~");
                    return;
                }

                // Each input is shown only when its rule string is non-empty; for example, a
                // non-empty carEngineNumber with an empty vinCode gives updateFieldsVisible(true,
                // false).
                if (result.isSuccess() && result.data != null) {
                    editCarView.updateFieldsVisible(!TextUtils.isEmpty(result.data.carEngineNumber), !TextUtils.isEmpty(result.data.vinCode));
                } else {
                    ToastUtils.show(result.message);
                }
            }

            @Override
            public void onFail(String tag, Throwable ex) {
                Logger.error("preCarNum", ex.getMessage());
                // Only an API error with status 3 changes the form, showing both inputs; any other
                // failure is only logged.
                if (ex instanceof YCCallAdapter.APIRuntimeError) {
                    int statusCode = ((YCCallAdapter.APIRuntimeError) ex).getStatus();
                    if (3 == statusCode && editCarView != null) {
                        editCarView.updateFieldsVisible(true, true);
                    }
                }
            }
        }));
    }

    /**
     * Opens the car model picker with "carModelChoice" as the result key. The picked car comes
     * back as JSON under that same key and is parsed into a CarBean.
     */
    public void showCarModelChoice(Activity activity){
        LoginRouter.openCarModel(activity, "", "carModelChoice", 3, 3, new LoginRouter.IntentCallback<Intent>() {
            @Override
            public void onNext2(Intent data) {
                // The extra key must match the one passed to openCarModel above, or result is null
                // and nothing is selected.
                String result = data.getStringExtra("carModelChoice");
                CarBean carBean = GsonProvider.createGson().fromJson(result, CarBean.class);
                if (carBean != null && editCarView != null){
                    editCarView.onCarSelected(carBean);
                }
            }

            @Override
            public void onError2() {

            }

            @Override
            public void onSubscribe2(Disposable disposable) {
                addDisposable(disposable);
            }
        });
    }

    /**
     * The same callback serves both the direct add and the delete-then-add chain, so loading,
     * success and error handling are the same on either path.
     */
    public void submitCar(final CheckViolationInfo info, String carNo, String engineCode, String vinCode,
                            @Nullable String carType, final int action, String certifyCode, String certify_token){
        LoadingCallback<HttpResult<EditCarBean>> apiCallback = new LoadingCallback<HttpResult<EditCarBean>>() {
            @Override
            public void deliver(String tagName, HttpResult<EditCarBean> result) {

            }

            @Override
            public void onSuccess(String tagName, HttpResult<EditCarBean> result) {
                handleSaved(tagName, result);
            }

            @Override
            public void onLoading(String tagName) {
                // A zero owner id takes priority. For example, owner id 0 with ACTION_CERTIFY
                // still shows the adding label, while owner id 12 with action 2 shows the
                // certifying label.
                String submitName;
                if (0 == info.getOwner_id()) {
                    submitName = "添加中...";
                } else if(CarManagePresent.ACTION_CERTIFY == action){
                    submitName = "认证中...";
                } else {
                    submitName = "编辑中...";
                }
                editCarView.showSubmitting(submitName);
            }

            public void handleSaved(String tagName, HttpResult<EditCarBean> result) {
                editCarView.hideLoading();
                editCarView.onSubmitSuccess(result.data);
            }

            @Override
            public void onFail(String tagName, Throwable ex) {
                handleSubmitError(action, ex, R.string.carservice_certificate_car_fail, R.string.carservice_add_car_fail);
            }

            @Override
            public boolean isAvailable() {
                return editCarView != null && editCarView.canReceive();
            }
        };

        // A record with owner id 0 has nothing to delete, so it always takes the direct add
        // branch.
        if ((3 == info.getStatus() || 2 == info.getStatus())
                && 0 != info.getOwner_id()) { //状态为2或3的已有车辆先删除再添加
            // The add request is only subscribed after the delete reports success, because flatMap
            // builds it from the delete result.
            addDisposable(HttpClient.request(violationModel.deleteCar(info.getOwner_id())
                    .flatMap(new Function<HttpResult<String>, Observable<?>>() {
                        @Override
                        public Observable<?> apply(HttpResult<String> objectHttpResult) throws Exception {
                            // A null delete result becomes a plain Throwable, so handleSubmitError
                            // skips the JSON parse and falls to the network check or the fallback
                            // text.
                            if (objectHttpResult == null) {
                                return Observable.error(new Throwable("服务器异常~"));
                            } else if (objectHttpResult.isSuccess()) {  //删除
                                //继续添加
                                return buildAddCarObservable(info, carNo, engineCode, vinCode, carType, action, certifyCode, certify_token);
                            } else {
                                // A failed delete is rewrapped as an APIRuntimeError carrying the
                                // server message and status, so it takes the same error branch as
                                // a failed add.
                                return Observable.error(new YCCallAdapter.APIRuntimeError(
                                        objectHttpResult.message, objectHttpResult.status, ""));
                            }
                        }
                    }))
                    .callback(apiCallback)
                    .execute());
        } else {
            addDisposable(HttpClient.request(buildAddCarObservable(info, carNo, engineCode, vinCode, carType, action, certifyCode, certify_token))
                    .callback(apiCallback)
                    .execute());
        }
    }

    /**
     * Sends the add request and normalizes its response. A success becomes a new HttpResult
     * holding only the bean, and a failure becomes an error in the stream.
     */
    private Observable<HttpResult<EditCarBean>> buildAddCarObservable(CheckViolationInfo info, String carNo,
                                                                      String engineCode, String vinCode, @Nullable String carType,
                                                                      final int action,
                                                                      String certifyCode, String certify_token){
        // The car name sent is master name and serial name joined with no separator; for example
        // "Audi" and "A4" become "AudiA4".
        return violationModel.addCar(info.getOwner_id(), info.getCarId(), carNo, engineCode, vinCode, carType,
                action, certifyCode, certify_token, String.format("%s%s", info.getMasterName(), info.getSerialName()))
                .flatMap(new Function<HttpResult<EditCarBean>, Observable<EditCarBean>>() {
                    @Override
                    public Observable<EditCarBean> apply(HttpResult<EditCarBean> editCarBeanHttpResult) throws Exception {
                        if (null == editCarBeanHttpResult) {
                            return Observable.error(new Throwable("服务器异常~"));
                        } else if (editCarBeanHttpResult.isSuccess()) {
                            // A successful response with no data still emits an empty EditCarBean,
                            // so onSubmitSuccess receives a bean rather than null.
                            return Observable
                                    .just(editCarBeanHttpResult.data == null ? new EditCarBean() : editCarBeanHttpResult.data);
                        } else {
                            return Observable.error(
                                    new YCCallAdapter.APIRuntimeError(
                                            editCarBeanHttpResult.message, editCarBeanHttpResult.status, ""));
                        }
                    }
                })
                .map(new Function<EditCarBean, HttpResult<EditCarBean>>() {
                    @Override
                    public HttpResult<EditCarBean> apply(EditCarBean editCarBean) throws Exception {
                        // Only data is set on this new result, which gives both submit paths the
                        // same HttpResult<EditCarBean> shape for the shared callback.
                        HttpResult<EditCarBean> result = new HttpResult<>();
                        result.data = editCarBean;
                        return result;
                    }
                });
    }

    /**
     * totalProgressTips is used for certify actions and hintTips for all others. Loading is hidden
     * before any branch runs, so the view never stays in the submitting state after a failure.
     */
    private void handleSubmitError(int action, Throwable ex, int totalProgressTips, int hintTips){
        Logger.error("handleSubmitError", ex.getMessage());
        editCarView.hideLoading();
        // A server rejection keeps its original JSON, which is decoded again here to find which
        // form field the server blamed.
        if (ex instanceof YCCallAdapter.APIRuntimeError) {
            YCCallAdapter.APIRuntimeError rsEx = (YCCallAdapter.APIRuntimeError) ex;
            String originStr = rsEx.getOriginJsonString();

            try {
                Gson gson = GsonProvider.createGson();
                // Gson needs the full generic type to fill data as an EditCarBean; a bare
                // HttpResult.class would leave data as a generic map.
                Type errorResultType = new GenericResultType(HttpResult.class, new Type[]{EditCarBean.class});
                HttpResult<EditCarBean> errorResult = gson.fromJson(originStr, errorResultType);
                EditCarBean bean = errorResult.data;
                // Only codes 9, 10 and 11 go to the form as a field error; any other code is only
                // shown as a toast.
                if (9 == bean.value
                        || 10 == bean.value
                        || 11 == bean.value) {
                    editCarView.onFieldError(bean.value, rsEx.getMessage());
                } else {
                    ToastUtils.show(rsEx.getMessage());
                }
            } catch (Exception e) {
                // Empty or unparsable JSON, a null result or a null bean all throw here and end in
                // this toast of the server message.
                ToastUtils.show(rsEx.getMessage());
            }
        } else if (!NetworkUtils.isNetworkAvailable() || ex instanceof NetworkErrorException) {
            // The network check runs only for errors that are not API rejections.
            ToastUtils.show(R.string.carservice_error_net);
        } else {
            // For example, a certify submit that fails for a non-network reason shows
            // carservice_certificate_car_fail, while an add or edit shows carservice_add_car_fail.
            int errorTips = 0;
            boolean isCertify = ACTION_CERTIFY == action;
            if (isCertify) {
                errorTips = totalProgressTips;
            } else {
                errorTips = hintTips;
            }
            ToastUtils.show(errorTips);
        }
    }

    /**
     * Fetches the "newcaradd" service list and passes it to the owner view only when it is
     * non-empty.
     */
    public void loadNewCarAddSugar(){
        addDisposable(violationModel.getSugarBean("newcaradd", new ResultCallback<HttpResult<List<FullServiceBean>>>() {
            @Override
            public void onSuccess(String tag, HttpResult<List<FullServiceBean>> result) {
               handleSugarResult(tag, result);
            }

            // Always reports available, so this result does not depend on the view's canReceive
            // state.
            @Override
            public boolean isAvailable() {
                return true;
            }

            // A null result, a failed result and an empty list are all dropped silently, just like
            // a request failure.
            public void handleSugarResult(String tag, HttpResult<List<FullServiceBean>> result){
                if (result == null
                        || !result.isSuccess()
                        || CollectionUtils.isEmpty(result.data)) {
                    return;
                }
                ownerCarView.onSugarLoaded(result.data);
            }

            @Override
            public void onFail(String tag, Throwable ex) {

            }
        }));
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setActionListener(CarActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * The left button confirms only ACTION_DELETE, and the right button confirms every other
     * action. Nothing is shown when the activity is null or finishing.
     */
    public void showConfirmDialog(Activity activity, String title, String msg, final String leftTips, final String rightTips, final @CarServiceEditCarPresent.dialogButton int action, boolean cancelable){
        if (activity == null || activity.isFinishing()) {
            return;
        }

        DialogBuilder.create()
                .setTitle(title)
                .setMessage(msg)
                .setButtons(new DialogButton() {
                                @Override
                                public String text() {
                                    return leftTips;
                                }

                                @Override
                                public DialogClickListener clickListener() {
                                    return new DialogClickListener() {
                                        @Override
                                        public void onClick(Dialog dialog) {
                                            dialog.dismiss();
                                            // For a delete, only the left button passes the action
                                            // on; otherwise it just closes the dialog.
                                            if (CarManagePresent.ACTION_DELETE == action) {
                                                if (actionListener != null) {
                                                    actionListener.onAction(action);
                                                }
                                            }
                                        }
                                    };
                                }
                            },
                        new DialogButton() {
                            @Override
                            public String text() {
                                return rightTips;
                            }

                            @Override
                            public DialogClickListener clickListener() {
                                return new DialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        dialog.dismiss();
                                        // For any action other than delete, the right button
                                        // passes the action on.
                                        if (CarManagePresent.ACTION_DELETE != action) {
                                            if (actionListener != null) {
                                                actionListener.onAction(action);
                                            }
                                        }
                                    }
                                };
                            }
                        }
                        )
                .setCancelable(cancelable)
                .setContext(activity)
                .show();
    }

    /**
     * Writes the four car fields into the given map, or into a new one when it is null, and
     * returns that same map. Values already stored under these keys are overwritten, and null
     * arguments are stored as given.
     */
    public Map<String, String> buildCarParams(Map<String, String> params, String carNo, String ecode, String vcode, String cartype){
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("carno", carNo);
        params.put("ecode", ecode);
        params.put("vcode", vcode);
        params.put("cartype", cartype);
        return params;
    }

    /**
     * Runtime description of a parameterized type such as HttpResult<EditCarBean>, built by hand
     * because generic type arguments are erased at runtime.
     */
    private static class GenericResultType implements ParameterizedType{
        private final Class rawClass;
        private final Type[] typeArgs;

        GenericResultType(Class rawType, Type[] typeArgs) {
            this.rawClass = rawType;
            // A null argument array becomes an empty one, so getActualTypeArguments never returns
            // null.
            this.typeArgs = typeArgs == null ? new Type[0] : typeArgs;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return this.typeArgs;
        }

        @Override
        public Type getOwnerType() {
            // A null owner marks this as a top-level type rather than a member of another class.
            return null;
        }

        @Override
        public Type getRawType() {
            return this.rawClass;
        }
    }

    /**
     * Receives the dialog action code once the user chooses the confirming button.
     */
    public interface CarActionListener {
        void onAction(@CarServiceEditCarPresent.dialogButton int action);
    }

}
