/*
 * Bottom-sheet form that collects a name, phone number, city, car and remark, and submits them as
 * a price-inquiry lead through HomeImportModel.saveClue, with this dialog as the RequestCallback.
 * Construction inflates the layout, binds the views, prefills the fields from values saved by an
 * earlier successful submission or from the logged-in account, and then wires the phone mask and
 * input helpers; each of these steps reads what the step before it set. The car and city pickers
 * are opened through Router calls that return an Observable, and their results overwrite carId and
 * cityId, which submitClue later sends. The unmasked phone number is shared with InputBoxHelper
 * through its static originalText field, so masked text in the field can be swapped back for the
 * full number at submit time.
 */
package com.ralvadex.carmodel.widget.dialog;

import presenter.AdPlacementMapper;
import presenter.GsonProvider2;
import com.ralvadex.clues.utils.PhoneValidator;
import presenter.PresenterObserver;
import presenter.RequestCallback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.clues.bean.DraroNoCarResBean;
import com.ralvadex.carmodel.common.widget.FormProtocolCheckBox;
import com.ralvadex.carmodel.model.HomeImportModel;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.InputBoxHelper;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.locate.model.CommonCityBean;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.BPWebViewActivity;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.router.Router;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

@NBSInstrumented
public class ImportCarAskPriceDialog extends Dialog implements RequestCallback, View.OnClickListener {

    private String modelId;
    private String sourcePage;
    private String sourceType;
    private String sourceId;
    private String channelId;
    private String pageType;
    private String pageId;
    /**
     * Used both as the parameter key handed to the city picker and as the Intent extra key its
     * result is read from, so the two sides agree on one key.
     */
    private String cityKey = "KEY_CITY";
    private String carId;
    private String carName;
    private String cityId;
    private String cityName;
    private String userName;
    /**
     * Unmasked phone number, prefilled from saved data or the account and replaced with the
     * validated input just before submission; the field itself may show only a masked form.
     */
    private String phone;
    /**
     * Raw text of the phone field at submit time, replaced by InputBoxHelper.originalText when it
     * contains '*'.
     */
    private String inputPhone;
    /**
     * Request tag passed to saveClue, which the RequestCallback methods receive back as their type
     * argument.
     */
    private String saveClueTag = "S_TAG_SAVE_CLUE";
    private PopupWindow popupWindow;
    /**
     * Subscription to the remote config request started in loadCarInfo; dismiss disposes it so its
     * callback stops touching the views.
     */
    private Disposable requestSubscription;

    private View contentView;
    private RelativeLayout phoneContentLayout;
    private ImageView securityIcon;
    private ImageView closeIcon;
    private TextView carNameText;
    private EditText nameEdit;
    private EditText phoneEdit;
    private ImageView nameCloseIcon;
    private ImageView phoneCloseIcon;
    private TextView cityText;
    private EditText configEdit;
    private TextView subscribeButton;
    private FormProtocolCheckBox protocolCheckBox;
    private Activity activity;

    public ImportCarAskPriceDialog(@NonNull Activity activity, String carId, String carName, String modelId, String sourcePage, String sourceType, String sourceId, String channelId, String pageType, String pageId) {
        super(activity, R.style.carmodel_libadapter_bottom_dialog);
        this.activity = activity;
        this.carId = carId;
        this.carName = carName;
        this.modelId = modelId;
        this.sourcePage = sourcePage;
        this.sourceType = sourceType;
        this.sourceId = sourceId;
        this.channelId = channelId;
        this.pageType = pageType;
        this.pageId = pageId;
        setupLayout();
    }


    /**
     * The order matters: bindViews must run first because fillSavedInput writes into the views,
     * and bindActions must follow fillSavedPhone because it chooses the mask state from whether
     * phone was filled.
     */
    private void setupLayout() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.carmodel_view_import_ask_price_dialog, null, false);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        bindViews();
        fillSavedInput();
        bindActions();
    }

    /**
     * 填充之前填过的信息
     */
    private void fillSavedInput() {
        fillSavedPhone();
        // A saved name takes priority; the account display name is used only when nothing was
        // saved and the user is logged in.
        String savedName = (String) Router.callMethod().setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("getCluesSaveUserName").addMethodParams("key_activity", activity).execute();
        if (!StringUtils.isEmpty(savedName)) {
            nameEdit.setText(savedName);
        } else if (ModuleRouter.isLoggedIn()) {
            String userName = ModuleRouter.getUserDisplayName();
            if (!StringUtils.isEmpty(userName)) {
                nameEdit.setText(userName);
            }
        }
        // cityId is copied only when a city name exists, so a blank name leaves cityId null until
        // the user picks a city.
        String cityName = ServerConfig.getCityName();
        String cityId = ServerConfig.getCityId();
        if (!StringUtils.isEmpty(cityName)) {
            cityText.setText(cityName);
            this.cityId = cityId;
        }
        carNameText.setText(carName);
        loadCarInfo();
    }

    private void loadCarInfo() {
        // A null bean, or a missing or blank lizText, keeps the button label from the layout;
        // errors are swallowed by the empty handler.
        requestSubscription = AppConfigManager.getAppConfigAsync("draronoCar", DraroNoCarResBean.class).subscribe(bean -> {
            if (bean == null) {
                return;
            }
            if (bean.lizText == null || StringUtils.isEmpty(bean.lizText.text)) {
                return;
            }
            // The config text is stored in cityName and also shown as the submit button label.
            cityName = bean.lizText.text;
            subscribeButton.setText(AdPlacementMapper.safeString(cityName));
        }, e -> {
        });
    }

    /**
     * 填充保存的手机号
     */
    private void fillSavedPhone() {
        String savedPhone = (String) Router.callMethod().setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("getCluesSaveMobile").addMethodParams("key_activity", activity).execute();
        if (!StringUtils.isEmpty(savedPhone)) {
            // The field shows the masked form, while phone keeps the full number for submission.
            phoneEdit.setText(InputBoxHelper.maskPhone(savedPhone));
            this.phone = savedPhone;
        } else if (ModuleRouter.isLoggedIn()) {
            String mobile = ModuleRouter.getMobileNum();
            if (!StringUtils.isEmpty(mobile)) {
                phoneEdit.setText(InputBoxHelper.maskPhone(mobile));
                this.phone = mobile;
            }
        }
        // This is a static field shared with InputBoxHelper, and submitClue reads it when the
        // field still shows masked text; it is assigned even when phone stayed null, so a number
        // left from an earlier dialog does not remain there.
        InputBoxHelper.originalText = phone;
    }

    /**
     * Only the close icon, city text, submit button and car name register this dialog as their
     * click listener; onClick dispatches on their IDs.
     */
    private void bindViews() {
        phoneContentLayout = contentView.findViewById(R.id.carmodel_phone_content);
        securityIcon = contentView.findViewById(R.id.clues_iv_anquan);
        closeIcon = contentView.findViewById(R.id.carmodel_close);
        carNameText = contentView.findViewById(R.id.carmodel_car_text);
        nameEdit = contentView.findViewById(R.id.carmodel_edit_name);
        phoneEdit = contentView.findViewById(R.id.carmodel_edit_phone);
        cityText = contentView.findViewById(R.id.carmodel_edit_city);
        configEdit = contentView.findViewById(R.id.carmodel_edit_config);
        subscribeButton = contentView.findViewById(R.id.carmodel_subscription);
        protocolCheckBox = contentView.findViewById(R.id.carmodel_fpcb_protocol);
        nameCloseIcon = contentView.findViewById(R.id.carmodel_iv_name_close);
        phoneCloseIcon = contentView.findViewById(R.id.carmodel_iv_phone_close);

        closeIcon.setOnClickListener(this);
        cityText.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        carNameText.setOnClickListener(this);

        protocolCheckBox.setPrivacyListener(new FormProtocolCheckBox.ProtocolListener() {
            @Override
            public void onLinkClick(View v, String privacyUrl) {
                BPWebViewActivity.open(activity, privacyUrl);
            }

            @Override
            public void onCheckedChange(View v, boolean isChecked) {
                if (isChecked) {
                    EventTracker.trackEvent("yinsixieyigouxuan", modelId, "car_model");
                } else {
                    EventTracker.trackEvent("yinsixieyiquxiaogouxuan", modelId, "car_model");
                }
            }
        });

    }

    private void bindActions() {
        // Mask state 0 is used when a known number was prefilled and 1 when the field starts
        // empty; what each value does is decided inside InputBoxHelper.
        if (!StringUtils.isEmpty(phone)) {
            InputBoxHelper.setMaskState(getContext(), phoneEdit, 0);
        } else {
            InputBoxHelper.setMaskState(getContext(), phoneEdit, 1);
        }
        InputBoxHelper.bindDualInputs(getContext(), nameEdit, phoneEdit, nameCloseIcon, phoneCloseIcon);
        securityIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EventTracker.EventBuilder()
                        .setPageType("car_model")
                        .setModelId(AdPlacementMapper.safeString(modelId))
                        .setEventName("shoujihaobaomi")
                        .setType(Eventor.Type.CLICK)
                        .build().send();
                // At most one popup is open at a time: taps while it is shown only send the
                // tracking event, and the dismiss listener clears the reference so the next tap
                // can open a new popup.
                if (popupWindow == null) {
                    popupWindow = CarModelUtils.showCluesPopupWithContent(activity, phoneContentLayout);
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            popupWindow = null;
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view ID; the four IDs are the views registered in bindViews, and any
        // other ID is ignored.
        int id = v.getId();
        if (id == R.id.carmodel_close) {
            dismiss();
        } else if (id == R.id.carmodel_subscription) {
            submitClue();
        } else if (id == R.id.carmodel_car_text) {
            openCarPicker();
        } else if (id == R.id.carmodel_edit_city) {
            openCityPicker();
        }
    }


    /**
     * 点击提交按钮的响应事件
     */
    private void submitClue() {
        // The checks run in a fixed order and stop at the first failure with a toast: name
        // present, phone present, phone valid, privacy agreement accepted.
        userName = nameEdit.getText().toString().trim();
        if (StringUtils.isEmpty(userName)) {
            ToastUtils.show("请输入姓名");
            return;
        }
        inputPhone = phoneEdit.getText().toString().trim();
        if (StringUtils.isEmpty(inputPhone)) {
            ToastUtils.show("请填写手机号");
            return;
        }
        // A '*' means the field still holds the masked prefill, so the full number is taken from
        // InputBoxHelper.originalText; text the user typed without a '*' is validated as it
        // stands.
        if (!StringUtils.isEmpty(inputPhone) && inputPhone.contains("*")) {
            inputPhone = InputBoxHelper.originalText;
        }
        if (!PhoneValidator.isValid(inputPhone)) {
            ToastUtils.show("请填写正确的11位手机号");
            return;
        }
        if (!protocolCheckBox.isAgreed()) {
            ToastUtils.show("请勾选隐私协议");
            return;
        }
        // phone is overwritten only after every check passes, so onRequestSuccess saves the same
        // number that was submitted.
        phone = inputPhone;
        String remark = configEdit.getText().toString().trim();
        // This loading dialog is dismissed again in onRequestSuccess and in onRequestFail.
        LoadingDialog.show(activity, "");

        // cityId and carId are sent as last set by the prefill or the pickers; cityId can still be
        // null if no city was ever known.
        HomeImportModel.getsInstance().saveClue(saveClueTag, cityId, carId, modelId, userName, phone, sourcePage, remark, sourceType, sourceId, channelId, pageType, pageId, this);
    }


    private void openCarPicker() {
        Observable observable = (Observable) Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openImportConditionsCar")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_modelId", modelId)
                .addMethodParams("key_carId", carId)
                .addMethodParams("key_exteriorColor", "")
                .addMethodParams("key_allCarItem", false).execute();
        // When the router returns null, the method returns and no picker result is awaited.
        if (observable == null) {
            return;
        }
        observable.subscribe(new PresenterObserver() {
            @Override
            public void handleSuccess(Object data) {
                onResult((Intent) data);
            }

            // Picker errors are ignored, so the car label and carId keep their previous values.
            @Override
            public void handleError(Throwable throwable) {
            }

            public void onResult(Intent data) {
                if (data == null) {
                    return;
                }
                // The label and carId are replaced together; if an extra is absent, getStringExtra
                // returns null and that null is stored.
                String carId = data.getStringExtra("carId");
                String carName = data.getStringExtra("carName");
                carNameText.setText(carName);
                ImportCarAskPriceDialog.this.carId = carId;
            }
        });
    }

    private void openCityPicker() {
        Observable observable = (Observable) Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openCity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_from", "pingxingchexunjia")
                .addMethodParams("key_paramKey", cityKey)
                .addMethodParams("key_type", 0).execute();

        if (observable == null) {
            return;
        }
        observable.subscribe(new PresenterObserver() {
            @Override
            public void handleSuccess(Object data) {
                onResult((Intent) data);
            }

            @Override
            public void handleError(Throwable throwable) {

            }

            public void onResult(Intent data) {
                if (data == null) {
                    return;
                }
                // The picker returns the chosen city as JSON under cityKey; a missing extra, or
                // JSON that parses to null, leaves the current city unchanged.
                String json = data.getStringExtra(cityKey);
                if (json == null) {
                    return;
                }
                CommonCityBean cityBean = GsonProvider2.get().fromJson(json, CommonCityBean.class);
                if (cityBean == null) {
                    return;
                }
                // Only cityId and the displayed short name change here; the cityName field is left
                // as it was.
                cityId = cityBean.cityId;
                cityText.setText(cityBean.shortName);
            }
        });
    }

    @Override
    public void onRequestStart(String type) {

    }

    @Override
    public void onRequestSuccess(String type, Object data) {
        // After the loading dialog closes, the phone and name are stored through the same
        // clues.core router service that fillSavedPhone and fillSavedInput read from, and then a
        // confirmation dialog is shown.
        LoadingDialog.dismiss(activity);
        Router.callMethod().setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("setCluesSaveMobile").addMethodParams("key_activity", activity)
                .addMethodParams("key_phone", phone).execute();
        Router.callMethod().setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("setCluesSaveUserName").addMethodParams("key_activity", activity)
                .addMethodParams("key_userName", userName).execute();

        DialogBuilder.create()
                .setTitle("询价成功")
                .setMessage("请等待经销商答复")
                .setButtons(new DialogButton[]{new DialogButton() {
                    @Override
                    public String text() {
                        return "知道了";
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                // The confirmation's only button closes the confirmation and then
                                // this form as well.
                                dialog.dismiss();
                                ImportCarAskPriceDialog.this.dismiss();
                            }
                        };
                    }
                }})
                .attach(activity).show();
    }

    @Override
    public void onRequestFail(String type, Throwable error) {
        LoadingDialog.dismiss(activity);
        // The error message is shown as a toast, and the form stays open for another attempt.
        ToastUtils.show(error.getMessage());
    }

    @Override
    public boolean canReceive() {
        return isShowing();
    }


    @Override
    public void dismiss() {
        // super.dismiss, popup cleanup and disposal share one try block, and any exception from
        // them is swallowed.
        try {
            super.dismiss();
            CarModelUtils.dismissPopup(popupWindow);
            if (requestSubscription != null && !requestSubscription.isDisposed()) {
                requestSubscription.dispose();
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void show() {
        Window window = getWindow();
        // requireNonNull throws if the dialog has no window; the sheet spans the full screen
        // width, takes its height from the y473 dimension and is anchored to the bottom.
        WindowManager.LayoutParams layoutParams = Objects.requireNonNull(window).getAttributes();
        layoutParams.width = DensityUtils2.getScreenWidth();
        int heightRes = R.dimen.y473;
        layoutParams.height = (int) getContext().getResources().getDimension(heightRes);
        window.setGravity(Gravity.BOTTOM);
        try {
            super.show();
        } catch (Exception ignore) {
        }
    }

}
