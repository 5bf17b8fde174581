/*
 * Shows a form for subscribing to a car model's market-launch reminder, with name, phone, city,
 * submit and tips views plus three toggleable subscription items. The input views report back
 * through the shared commitListener, which keeps name, mobile, paramValid and the popup in
 * activity fields. Its onSubmit runs submitSubscription, which validates those fields, builds a
 * RequestParams2 and hands it to the presenter under saveDataTag. Presenter replies return through
 * onRequestSuccess and onRequestFail and are routed by tag. On success the contact details are
 * cached, a dialog is shown and the activity closes. A reply under selectedStatusTag sets item 2's
 * state instead.
 */
package com.ralvadex.clues.view.activity;

import presenter.CarOnMarketRemindPresenter;
import presenter.CityLocator;
import presenter.ClueCallback;
import presenter.ClueRequestParams;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.clues.CluesBundle;
import com.ralvadex.clues.R;
import com.ralvadex.clues.R2;
import com.ralvadex.clues.api.RequestParams2;
import com.ralvadex.clues.bean.CluesUserInfo;
import com.ralvadex.clues.bean.Item2SelectedStatusBean;
import com.ralvadex.clues.common.BaseCluesActivity;
import com.ralvadex.clues.common.CluesPresenter;
import com.ralvadex.clues.utils.ClueConstants;
import com.ralvadex.clues.utils.ClueParams;
import com.ralvadex.clues.utils.CityIdProvider;
import com.ralvadex.clues.utils.CluesCommonUtils;
import com.ralvadex.clues.utils.EventorUtils2;
import com.ralvadex.carmodel.utils.CryptoUtils;
import com.ralvadex.clues.utils.KeyboardHelper;
import presenter.CityLocator;
import com.ralvadex.clues.widget.CluesCityItemView;
import com.ralvadex.clues.widget.CluesCommitItemView;
import com.ralvadex.clues.widget.CluesCommitTipsItemView;
import com.ralvadex.clues.widget.CluesNameItemView;
import com.ralvadex.clues.widget.CluesPhoneItemView;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

import java.util.HashMap;

@NBSInstrumented
@ActivityRouter(
        path = "xuanche/onMarketRemind",
        description = "上市提醒页面",
        module = "draronoApp"
)
public class CarOnMarketRemindActivity extends BaseCluesActivity implements View.OnClickListener {

    @BindView(R2.id.clues_ll_root)
    LinearLayout cluesLlRoot;
    @BindView(R2.id.clues_source)
    CluesCityItemView mCluesCityItemView;
    @BindView(R2.id.clues_name)
    CluesCommitItemView mCluesCommitItemView;
    @BindView(R2.id.clues_commit_tips)
    CluesCommitTipsItemView mCluesCommitTipsItemView;

    @BindView(R2.id.clues_username)
    CluesNameItemView mCluesNameItemView;

    @BindView(R2.id.clues_userphone)
    CluesPhoneItemView mCluesPhoneItemView;

    @IntentParam(key = "ctitle")
    String carTitle = "";

    @IntentParam(key = "ptitle")
    String pageTitle = "";

    @IntentParam(key = "crgn")
    String region = "";

    @IntentParam(key = "from")
    public String fromPage;

    public String cityParamKey = "CityParamKey";

    /**
     * Tag sent with the save request and matched case-insensitively in onRequestSuccess and
     * onRequestFail to pick the submit branch.
     */
    public String saveDataTag = "S_TAG_SAVE_DATA";

    /**
     * Tag sent with the item-2 status request so that its reply is told apart from the save reply.
     */
    public String selectedStatusTag = "S_TAG_GET_2_SELECTED";

    public int requestCode = 1001;

    public
    @IntentParam(key = "serialId")
    String serialId;

    public
    @IntentParam(key = "carId")
    String carId;

    /**
     * Default state before any input: items 1 and 3 are on and item 2 is off until the presenter
     * reports its stored status.
     */
    private boolean subscribeItem1Selected = true;
    private boolean subscribeItem2Selected = false;
    private boolean subscribeItem3Selected = true;

    private ImageView subscribeItem1Image;
    private ImageView subscribeItem2Image;
    private ImageView subscribeItem3Image;

    private InputMethodManager inputMethodManager;

    private Unbinder unbinder;

    /**
     * Starts true and is overwritten by onParamValidChanged; submitSubscription passes it to
     * validateNamePhonePrivacy.
     */
    private boolean paramValid = true;

    /**
     * Non-null while a popup is showing; onShowPopup uses it to refuse a second popup, and its
     * dismiss listener clears it.
     */
    private PopupWindow popupWindow;

    /**
     * One callback instance shared by all five item views, so every view writes to the same
     * activity fields.
     */
    ClueCallback commitListener = new ClueCallback() {

        @Override
        public void onCityLocated(TextView cityView) {
        }

        @Override
        public void onTextChanged(String string) {

        }

        @Override
        public void onNameInput(String name) {
            CarOnMarketRemindActivity.this.name = name;
        }

        @Override
        public void onPhoneInput(EditText et_phone, String phones) {
            // A phone text containing '*' is treated as masked, and the value held in
            // ClueConstants.mobile is stored instead of the masked text.
            if (!StringUtils.isEmpty(phones) && phones.contains("*")) {
                mobile = ClueConstants.mobile;
            } else {
                mobile = phones;
            }
        }

        @Override
        public void onCarSelected(String keyword, String serialId, String carId, String newCarId, String modelYear) {
            // Overwrites the injected ids, so a later submit sends the car chosen in the form
            // rather than the one the page opened with.
            CarOnMarketRemindActivity.this.serialId = serialId;
            CarOnMarketRemindActivity.this.carId = carId;
        }

        @Override
        public void onCityClick() {

        }

        @Override
        public void onError(String param) {
        }

        @Override
        public void onSubmit(boolean paramValid) {

            // submitSubscription reads the paramValid field set by onParamValidChanged, not this
            // argument.
            submitSubscription();
        }

        @Override
        public void onParamValidChanged(boolean paramValid) {
            CarOnMarketRemindActivity.this.paramValid = paramValid;
        }

        @Override
        public void onShowPopup(String fullBrl, final LinearLayout view, ImageView imageView) {
            // Guards against stacking popups: while one is open, further requests are dropped.
            if (popupWindow != null) {
                return;
            }
            popupWindow = CluesCommonUtils.showBrlPopup(CarOnMarketRemindActivity.this, view);

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Clearing the reference lets the next onShowPopup open a new popup.
                    popupWindow = null;

                }
            });
        }

        @Override
        public void onFocusChanged(String field) {

        }

        @Override
        public void onItemClick(int position, Object item, View view, int dataChangeType) {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onSelectionChanged(boolean selected, boolean dataValid, boolean csIdValid) {

        }

        @Override
        public void onDataLoaded() {

        }
    };
    /**
     * Both stay null until the phone and name callbacks fire, and submitSubscription validates
     * them in that state.
     */
    private String mobile;
    private String name;

    /**
     * 初始化Presenter
     *
     * @return 初始化的Presenter
     */
    @Override
    public CluesPresenter createPresenter() {
        // loadSubscribeStatus and submitSubscription cast presenter to CarOnMarketRemindPresenter,
        // so this must keep returning that type.
        return newPresenter();
    }


    /**
     * Sets only "serialId", "carId" and "from"; the title and region keys are absent from this
     * intent.
     */
    public static Intent newIntent(Context context, String argKey, String argId, String from) {

        Intent intent = new Intent(context, CarOnMarketRemindActivity.class);
        intent.putExtra("serialId", argKey);
        intent.putExtra("carId", argId);
        intent.putExtra("from", from);
        return intent;
    }


    /**
     * Sets the title and region keys but no "from", so fromPage is not supplied by this intent.
     */
    public static Intent newIntent(Context context, String argKey, String argId, String argTitle, String pageTitle, String region) {

        Intent intent = new Intent(context, CarOnMarketRemindActivity.class);
        intent.putExtra("serialId", argKey);
        intent.putExtra("carId", argId);
        intent.putExtra("ctitle", argTitle);
        intent.putExtra("ptitle", pageTitle);
        intent.putExtra("crgn", region);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the whole creation is measured.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clues_activity_car_on_market_remind);
        // Binding must come before initViews and bindCluesItems, because both use fields that
        // ButterKnife fills.
        unbinder = ButterKnife.bind(this);

        HashMap<String, Object> hashMap = new HashMap<>();
        // serialId is read at creation time; if it has not been set yet, null goes into the page
        // reference.
        hashMap.put("refid", serialId);
        hashMap.put("reftype", "car_model");
        Eventor.setPageRef(hashMap);
        initViews();
        bindCluesItems();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void bindCluesItems() {
        // The phone, name and city views share this CluesUserInfo; the commit and tips views get a
        // second one that also carries the button text.
        CluesUserInfo userInfo = new CluesUserInfo();
        userInfo.serialId = serialId;

        mCluesPhoneItemView.bindData(this, userInfo, commitListener);
        mCluesNameItemView.bindData(this, userInfo, commitListener);
        mCluesCityItemView.bind(this, userInfo, commitListener);
        userInfo = new CluesUserInfo();
        userInfo.commitText = "马上订阅";
        userInfo.serialId = serialId;

        mCluesCommitItemView.bind(this, userInfo, commitListener);
        mCluesCommitTipsItemView.bind(this, userInfo, commitListener);

        // Icons are first drawn from the default flags; if the status reply arrives later,
        // onRequestSuccess redraws item 2.
        loadSubscribeStatus();
        updateSubscribeItem1Icon();
        updateSubscribeItem2Icon();
        updateSubscribeItem3Icon();
    }

    private void loadSubscribeStatus() {
        ((CarOnMarketRemindPresenter) presenter).loadItem2SelectedStatus(serialId, carId, selectedStatusTag, this);

    }

    private void initViews() {
        findViewById(R.id.clues_close).setOnClickListener(this);
        findViewById(R.id.clues_subscribe_item_1).setOnClickListener(this);
        findViewById(R.id.clues_subscribe_item_2).setOnClickListener(this);
        findViewById(R.id.clues_subscribe_item_3).setOnClickListener(this);
        subscribeItem1Image = (ImageView) findViewById(R.id.clues_subscribe_item_1_image);
        subscribeItem2Image = (ImageView) findViewById(R.id.clues_subscribe_item_2_image);
        subscribeItem3Image = (ImageView) findViewById(R.id.clues_subscribe_item_3_image);

        // Swallows clicks on the root so they do not fall through to views behind it
        cluesLlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public CarOnMarketRemindPresenter newPresenter() {
        return new CarOnMarketRemindPresenter(this);
    }

    @Override
    public void onRequestStart(String tag) {
    }

    @Override
    public void onRequestSuccess(String tag, Object entity) {
        // The contact details are cached before the entity is checked, so they are saved even when
        // no dialog follows.
        if (saveDataTag.equalsIgnoreCase(tag)) {
            saveCarParams();
            // The dialog appears only for a String entity; any other result saves the details but
            // leaves the activity open.
            if (entity != null && entity instanceof String) {
                String msg = (String) entity;
                DialogBuilder.create().setTitle("订阅成功")
                        .setMessage("车型上市后会短信和站内通知您")
                        .setButtons(new DialogButton[]{new DialogButton() {
                            @Override
                            public DialogClickListener clickListener() {
                                return new DialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        dialog.dismiss();
                                        // Closing the dialog also finishes the activity, which
                                        // ends the flow after a successful subscription.
                                        finish();
                                    }
                                };
                            }

                            @Override
                            public String text() {
                                return "知道了";
                            }
                        }})
                        .attach(this)
                        .show();
            }
        } else if (selectedStatusTag.equalsIgnoreCase(tag)) {
            if (entity instanceof Item2SelectedStatusBean) {
                // Only the exact string "1" marks item 2 selected; any other value, including
                // null, clears it.
                subscribeItem2Selected = "1".equals(((Item2SelectedStatusBean) entity).selected);
                updateSubscribeItem2Icon();
            }
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable t) {
        // Only a failed save is shown to the user, as a toast with the throwable's message; a
        // failed status load is silent.
        if (saveDataTag.equalsIgnoreCase(tag)) {
            ToastUtils.show(t.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.clues_close) {
            CarOnMarketRemindActivity.this.finish();
        } else if (id == R.id.clues_subscribe_item_1) {
            // Each item tap flips its flag and redraws only its own icon, and all three items
            // report the same "fuwu" tracking label.
            subscribeItem1Selected = !subscribeItem1Selected;
            EventorUtils2.trackClickRef("fuwu",serialId);
            updateSubscribeItem1Icon();
        } else if (id == R.id.clues_subscribe_item_2) {
            EventorUtils2.trackClickRef("fuwu",serialId);
            subscribeItem2Selected = !subscribeItem2Selected;
            updateSubscribeItem2Icon();
        } else if (id == R.id.clues_subscribe_item_3) {
            EventorUtils2.trackClickRef("fuwu",serialId);
            subscribeItem3Selected = !subscribeItem3Selected;
            updateSubscribeItem3Icon();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the page loses the foreground.
        KeyboardHelper.hideKeyboard(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch down, KeyboardHelper gets the event and the focused view to decide on
        // hiding the keyboard; the event is always passed on to super so normal dispatch
        // continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            KeyboardHelper.hideKeyboardOnTouch(ev, v, this);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void submitSubscription() {

        // Tracked before validation, so every tap is counted, including those that fail the checks
        // below.
        EventorUtils2.trackClickRef("dingyue",serialId);

        // Stops here when the name, phone or privacy check fails; validateNamePhonePrivacy
        // receives the current paramValid.
        if(!CluesCommonUtils.validateNamePhonePrivacy(name, mobile, paramValid)){
            return;
        }

        // At least one of the three services must be chosen, otherwise a toast is shown and
        // nothing is sent.
        if (!subscribeItem1Selected && !subscribeItem2Selected && !subscribeItem3Selected) {
            ToastUtils.show("请您至少选择一项订阅服务");
            return;
        }

        // The flags are inverted for the request: selected sends 0 and unselected sends 1, so the
        // default state sends isBeListdRemind=0, isGetMinPrice=1, isGetConsult=0.
        int isBeListdRemind = subscribeItem1Selected ? 0 : 1;
        int isGetMinPrice = subscribeItem2Selected ? 0 : 1;
        int isGetConsult = subscribeItem3Selected ? 0 : 1;
        // 创建requestParams
        RequestParams2 requestParams = new RequestParams2();
        // 放入请求参数
        requestParams.put("cityId", CityIdProvider.getCityId());
        requestParams.put("csId", serialId);
        requestParams.put("carId", carId);
        // Mobile and name are encrypted with CryptoUtils before they go into the request, and the
        // plain values stay in the fields for saveCarParams.
        requestParams.put("mobile", CryptoUtils.encrypt(mobile, "<FIELD_ENCRYPTION_KEY>"));
        requestParams.put("name", CryptoUtils.encrypt(name, "<FIELD_ENCRYPTION_KEY>"));
        requestParams.put("isBeListdRemind", isBeListdRemind);
        requestParams.put("isGetMinPrice", isGetMinPrice);
        requestParams.put("isGetConsult", isGetConsult);
        // An empty pageTitle falls back to a title derived from Eventor's current page title
        // through ClueParams.fromTitle.
        requestParams.put("ptitle", StringUtils.isEmpty(pageTitle) ? ClueParams.fromTitle(Eventor.getPageTitle()) : pageTitle);
        // An empty carTitle falls back to the fixed value "shangshitixing".
        requestParams.put("ctitle", StringUtils.isEmpty(carTitle) ? "shangshitixing" : carTitle);
        requestParams.put("crgn", region);
        requestParams.put("pfrom", fromPage);
        requestParams.put("longitude", CityLocator.getLongitudeCity());
        requestParams.put("latitude", CityLocator.getLatitudeCity());
        requestParams.put("locatedCityId", CityLocator.getLocatedCityId());
        String cityId = CityLocator.getLocationCityIdOrBlank();
        // Sends 1 when the location provider has a located city id and 0 when it returns an empty
        // one.
        requestParams.put(ClueRequestParams.IS_POSITIONING_CITY, !TextUtils.isEmpty(cityId) ? 1 : 0);
        // 发起请求
        ((CarOnMarketRemindPresenter) presenter).saveOnMarketRemind(saveDataTag, requestParams, this);
    }

    /**
     * Stores the plain mobile and name under the CluesBundle cache; commit is needed to write the
     * puts. Only the successful save path calls this method.
     */
    public void saveCarParams() {
        CacheManager manager = CacheManager.getInstance(CluesBundle.class);
        manager.put("CAR_CLUES_CAR_PARAMS_MOBILE", mobile);
        manager.put("CAR_CLUES_CAR_PARAMS_CALL", name);
        manager.commit();
    }

    /**
     * Each update method maps its flag to the chosen or unchosen drawable and must run after
     * initViews has found the image views.
     */
    private void updateSubscribeItem3Icon() {
        subscribeItem3Image.setImageResource(subscribeItem3Selected ? R.drawable.clues_on_market_remind_choose_icon
                : R.drawable.clues_on_market_remind_no_choose_icon);
    }

    private void updateSubscribeItem2Icon() {
        subscribeItem2Image.setImageResource(subscribeItem2Selected ? R.drawable.clues_on_market_remind_choose_icon
                : R.drawable.clues_on_market_remind_no_choose_icon);
    }

    private void updateSubscribeItem1Icon() {
        subscribeItem1Image.setImageResource(subscribeItem1Selected ? R.drawable.clues_on_market_remind_choose_icon
                : R.drawable.clues_on_market_remind_no_choose_icon);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the ButterKnife views, then dismisses any popup still open so that it does not
        // outlive the activity.
        unbinder.unbind();
        CluesCommonUtils.dismissPopup(this.popupWindow);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key event is recorded for tracing and then handled normally by super.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    public NBSTraceUnit traceUnit;

    @Override
    protected void onRestart() {
        // Each lifecycle override wraps its super call with tracing begin and end markers and
        // changes no behaviour.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Reports the stop to the application state monitor before super.onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
