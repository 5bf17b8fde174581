/*
 * Runs a used-car filter screen. It builds a list of filter chips from a JSON parameter list,
 * taken from the intent or restored from CacheManager, and lets the user change them through
 * price, age and sort popups, brand and config sub-screens, a city picker and two car-source tabs.
 * The chips live in the presenter's select list, each tagged with an integer type that maps to a
 * query key (1 mbid, 2 price, 3 age, 4 usertype, 5 config_mili, 6 carlevelid, 8 brandid, 9 monthly
 * pay, 10 volume, 11 gearbox, 12 emission). After each edit to that list, refreshFilterState
 * recomputes the per-field query strings, updates the header adapter and the embedded
 * TaoCheScreenCarFragment, and writes the state back to cache. onCreate must build views before
 * loading city config and params, because both use the adapters and fragment, and must load params
 * before building the popups so the age popup starts from the restored range.
 */
package com.ralvadex.taoche.view.activity;

import presenter.PresenterObserver;
import presenter.ScreenPresenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.locate.model.CommonCityBean;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.TaoCheBundle;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.taoche.adapter.TaoCheFeatureAdapter;
import com.ralvadex.taoche.adapter.TaoCheSelectAdapter;
import com.ralvadex.taoche.bean.ResTaoCheCityConfigBean;
import com.ralvadex.taoche.bean.TaoCheBrandBean;
import com.ralvadex.taoche.bean.TaoCheCarParamBean;
import com.ralvadex.taoche.bean.TaoCheFilterHolder;
import com.ralvadex.taoche.bean.TaoCheFilterSerialBean;
import com.ralvadex.taoche.bean.TaoCheSelectBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.taoche.model.TaoCheScreenCar;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.taoche.utils.GsonProvider;
import com.ralvadex.taoche.utils.AccountRouter;
import com.ralvadex.taoche.utils.ParamsBuilder;
import com.ralvadex.taoche.utils.NumberParser;
import com.ralvadex.taoche.utils.AppConfigStrings;
import com.ralvadex.taoche.view.fragment.TaoCheScreenCarFragment;
import com.ralvadex.taoche.widget.popupwindow.AgeFilterPopupWindow;
import com.ralvadex.taoche.widget.popupwindow.CarFilterPopupWindow;
import com.ralvadex.taoche.widget.popupwindow.PriceFilterPopupWindow;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 二手车筛选页
 */
@NBSInstrumented
@ActivityRouter(path = "usedcar/selectCar", description = "筛选二手车", scheme = "demoApp")
public class TaoCheScreenActivity extends BaseCarModelActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        PopupWindow.OnDismissListener,
        RadioGroup.OnCheckedChangeListener,
        TaoCheFeatureAdapter.FeatureListener,
        TaoCheSelectAdapter.SelectListener,
        TaoCheScreenCarFragment.FilterListener {
    /**
     * Trace handle used by the NBS instrumentation calls in the lifecycle methods below; nothing
     * in this class reads it.
     */
    public NBSTraceUnit _nbs_trace;

    /**
     * Request codes that onActivityResult uses to tell the config screen (100) and the brand
     * screen (101) apart; 102 reaches an empty branch there.
     */
    private static int REQUEST_CONFIG_FILTER = 100;
    private static int REQUEST_BRAND_FILTER = 101;
    private static int REQUEST_OTHER = 102;
    /**
     * JSON array of filter parameters read from the intent extra "params", which launch and
     * launchWithParam put. When it is empty and hasBrandList is false, loadFilterParams replaces
     * it with the cached copy.
     */
    @IntentParam(key = "params")
    String filterParamsJson;
    /**
     * Set to true by launchWithParam. When true, loadFilterParams never falls back to the cached
     * filters, even if filterParamsJson is empty.
     */
    @IntentParam(key = "extra_car_brand_list")
    boolean hasBrandList;

    /**
     * Length of the shade fade-in in showShade, used together with the "alpha" property name
     * below.
     */
    private static final int ANIMATION_DURATION_MS = 200;
    private static final String ALPHA_PROPERTY = "alpha";
    /**
     * Intent extra key under which the city picker returns the chosen city as JSON, which
     * applyCity parses.
     */
    private final String CITY_KEY = "KEY_CITY"; // 从城市页获取的返回值的key

    /**
     * Response tag passed to the presenter in registerResponseTag; onRequestSuccess only hands on
     * data whose tag matches it.
     */
    private static final String TAG_RES = "S_TAG_RES";
    private static final String PARAM_MBID = "mbid";
    private static final String PARAM_PRICE = "price";
    private static final String PARAM_BRAND_ID = "brandid";
    private static final String PARAM_AGE = "age";
    private static final String PARAM_USER_TYPE = "usertype";
    private static final String PARAM_CONFIG_VOLUME = "config_volume";
    private static final String PARAM_CAR_LEVEL_ID = "carlevelid";
    private static final String PARAM_CONFIG_MILI = "config_mili";
    private static final String PARAM_CONFIG_MONTHLY_PAY = "config_monthly_pay";
    private static final String PARAM_CONFIG_ALL = "config_all";
    private static final String PARAM_CONFIG_EMISSION = "config_emission";
    private static final String PARAM_CONFIG_GEARBOX = "config_gearbox";
    private static final String PARAM_ORDER = "orderRange";
    private static final String PARAM_MASTER_ID = "masterId";
    private CheckBox orderCheckBox;
    private RadioGroup filterGroup;
    private RadioButton brandRadio, priceRadio, ageRadio, configRadio;
    private TextView cityTextView;
    private View listShade;
    private View featureBottomLine;
    private ImageView backButton;
    private RecyclerView selectedRecyclerView;
    private RecyclerView featureRecyclerView;
    /**
     * The two car-source tab beans (local, national) shown by featureAdapter.
     * setupCarSourceOptions fills it, and a selected entry overrides userType in
     * refreshFilterState.
     */
    private List<TaoCheSelectBean> sourceBeans = new ArrayList<>();

    private TaoCheFeatureAdapter featureAdapter;
    private CarFilterPopupWindow carSourcePopup;
    private PriceFilterPopupWindow pricePopup;
    private TaoCheScreenCarFragment screenCarFragment;
    private TaoCheSelectAdapter selectedAdapter;
    private AgeFilterPopupWindow agePopup;
    private LinearLayout filterLayout;
    /**
     * Parameter beans parsed in loadFilterParams, each holding a paramKey, a name and a
     * paramValue.
     */
    private List<TaoCheCarParamBean> carParams = new ArrayList<>();
    /**
     * Query values recomputed from the select list by every refreshFilterState call. Multi-value
     * fields are built by appending values, so stale values would leak in if the reset at the top
     * of that method were skipped.
     */
    private String masterId, brandId, userType, priceRange, ageRange, displacement, carLevelId, monthlyPay, volume, gearbox, emission;
    private String cityId;
    /**
     * Sort value. Unlike the fields above, refreshFilterState does not reset it; only the sort
     * popup and the orderRange parameter set it.
     */
    private String orderRange;// 排序
    /**
     * Subscription to the async city config; onDestroy disposes it so the callback cannot touch
     * views after the activity is gone.
     */
    private Disposable cityDisposable;

    /**
     * Set when the parameter list carries config_all; applyPendingConfigFilter acts on it once and
     * then clears it.
     */
    private boolean configAll;// 需直接进入配置页
    private TaoCheBrandBean brandBean;
    /**
     * Brand and serial selections are handed back to TaoCheBrandFilterActivity as its starting
     * state; onActivityResult and onRemoveItem replace or null them.
     */
    private TaoCheFilterSerialBean serialBean;
    // 城市id -> 默认选中的车源类型
    private Map<Integer, Integer> cityConfigMap;

    /**
     * Each call builds a new ScreenPresenter through createPresenter, so repeated calls do not
     * return the same instance.
     */
    @Override
    public com.ralvadex.carmodel.common.base.BasePresenter getPresenter() {
        return createPresenter();
    }

    public Object getPresenterAsObject() {
        return createPresenter();
    }

    /**
     * 携带单个筛选参数打开筛选页
     */
    public static void launchWithParam(Context context, String paramKey, String paramValue, String name) {
        // Wraps one parameter as a single-element JSON array, e.g.
        // [{"paramKey":"price","paramValue":"5-10","name":"..."}], which loadFilterParams reads as
        // a TaoCheCarParamBean list. Setting extra_car_brand_list to true forces that
        // intent-driven branch.
        Intent intent = new Intent(context, TaoCheScreenActivity.class);
        Map<String, String> body = new HashMap<>();
        body.put("paramKey", paramKey);
        body.put("paramValue", paramValue);
        body.put("name", name);
        Gson gson = GsonProvider.newGson();
        // Serialization goes through NBSGsonInstrumentation whenever the object is a Gson
        // instance, which covers any non-null result of newGson.
        intent.putExtra("params", "[" + (!(gson instanceof Gson) ? gson.toJson(body)
                : NBSGsonInstrumentation.toJson(gson, body)) + "]");
        intent.putExtra("extra_car_brand_list", true);
        context.startActivity(intent);
    }

    /**
     * Passes the caller's JSON through unchanged; without the brand-list flag, an empty string
     * here makes the screen restore cached filters.
     */
    public static void launch(Context context, String params) {
        Intent intent = new Intent(context, TaoCheScreenActivity.class);
        intent.putExtra("params", params);
        context.startActivity(intent);
    }

    /**
     * Order matters. Views and the presenter-backed adapters must exist before loadCityConfig and
     * loadFilterParams call refreshFilterState, and initPopups runs last so the age popup is
     * seeded from the ageRange rebuilt from the restored chips.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.taoche_activity_taoche_screen_used_car);
        registerResponseTag();
        initViews();
        loadCityConfig();
        loadFilterParams();
        initPopups();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Resets the tab radio group and the sort checkbox each time the screen returns to the front.
     * Unchecking the box runs onCheckedChanged, which dismisses the sort popup if it is showing.
     */
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        if (filterGroup != null) filterGroup.clearCheck();
        if (orderCheckBox != null) orderCheckBox.setChecked(false);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending city-config callback so it cannot run setupCarSourceOptions on a
        // destroyed activity.
        if (cityDisposable != null && !cityDisposable.isDisposed()) cityDisposable.dispose();
    }


    /**
     * Asks the presenter to load data under TAG_RES; the result comes back through
     * onRequestSuccess with the same tag.
     */
    private void registerResponseTag() {
        ((ScreenPresenter) presenter).loadData(TAG_RES);
    }

    public ScreenPresenter createPresenter() {
        return new ScreenPresenter(this);
    }

    /**
     * Looks up and wires every view, attaches the result fragment, and sets up two horizontal
     * lists. The header list shows the presenter's display list, and the feature list shows the
     * car-source tabs in sourceBeans. The city label and cityId start from the app-wide city.
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.taoche_screen_back);
        backButton.setOnClickListener(this);
        cityTextView = (TextView) findViewById(R.id.taoche_screen_right);
        cityTextView.setOnClickListener(this);
        filterLayout = (LinearLayout) findViewById(R.id.taoche_taoche_car_filter);
        filterGroup = (RadioGroup) findViewById(R.id.rg_item_filter);
        brandRadio = (RadioButton) findViewById(R.id.rb_item_brand);
        brandRadio.setOnClickListener(this);
        priceRadio = (RadioButton) findViewById(R.id.rb_item_price);
        priceRadio.setOnClickListener(this);
        ageRadio = (RadioButton) findViewById(R.id.rb_item_age);
        ageRadio.setOnClickListener(this);
        configRadio = (RadioButton) findViewById(R.id.rb_item_config);
        configRadio.setOnClickListener(this);
        orderCheckBox = (CheckBox) findViewById(R.id.cb_item_order);
        orderCheckBox.setOnCheckedChangeListener(this);
        listShade = findViewById(R.id.taoche_used_car_list_shade);
        listShade.setOnClickListener(this);

        selectedRecyclerView = (RecyclerView) findViewById(R.id.car_horizontal_selected_rlv);
        featureRecyclerView = (RecyclerView) findViewById(R.id.car_horizontal_feature_rlv);
        featureBottomLine = findViewById(R.id.feature_bottom_line);
        screenCarFragment = TaoCheScreenCarFragment.newInstance();
        screenCarFragment.setFilterListener(this);
        // Replaces any fragment in the content container. The commit is asynchronous, but the
        // field already holds the fragment, so refreshFilterState can call it straight away.
        getSupportFragmentManager().beginTransaction().replace(R.id.taoche_fragment_content, screenCarFragment).commit();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectedRecyclerView.setLayoutManager(layoutManager);
        // The header adapter is built on the presenter's display list, and refreshFilterState
        // hands it the latest one with setData after each change.
        selectedAdapter = new TaoCheSelectAdapter(this, ((ScreenPresenter) presenter).getDisplayList());
        selectedAdapter.setListener(this);
        selectedRecyclerView.setAdapter(selectedAdapter);

        featureRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter holds the same list object as sourceBeans, so setupCarSourceOptions and
        // onCarSourceSelected only need to mutate the list and call notifyDataSetChanged.
        featureAdapter = new TaoCheFeatureAdapter(this, sourceBeans);
        featureAdapter.setListener(this);
        featureRecyclerView.setAdapter(featureAdapter);

        //初始化城市
        cityId = AppConfigStrings.getCityId();
        cityTextView.setText(AppConfigStrings.getCityName());
    }

    /**
     * Maps the numeric "type" of a cached parameter to its query key, e.g. 2 gives "price" and 8
     * gives "brandid". Any number outside 1 to 12 gives "", which matches no branch in
     * loadFilterParams, so that entry is skipped.
     */
    private String paramKeyOf(int parseInt) {
        String paramKey = "";
        switch (parseInt) {
            case 1:
                paramKey = PARAM_MBID;
                break;
            case 2:
                paramKey = PARAM_PRICE;
                break;
            case 3:
                paramKey = PARAM_AGE;
                break;
            case 4:
                paramKey = PARAM_USER_TYPE;
                break;
            case 5:
                paramKey = PARAM_CONFIG_MILI;
                break;
            case 6:
                paramKey = PARAM_CAR_LEVEL_ID;
                break;
            case 7:
                paramKey = PARAM_ORDER;
                break;
            case 8:
                paramKey = PARAM_BRAND_ID;
                break;
            case 9:
                paramKey = PARAM_CONFIG_MONTHLY_PAY;
                break;
            case 10:
                paramKey = PARAM_CONFIG_VOLUME;
                break;
            case 11:
                paramKey = PARAM_CONFIG_GEARBOX;
                break;
            case 12:
                paramKey = PARAM_CONFIG_EMISSION;
                break;
            default:
                break;
        }
        return paramKey;
    }

    /**
     * Rebuilds the select list and query fields from a parameter list, then refreshes. The first
     * branch reads the cached list as generic maps with numeric type codes; the second reads the
     * intent JSON as TaoCheCarParamBean objects keyed by string paramKey. Both apply the same
     * per-key rules.
     */
    private void loadFilterParams() {
        // The cache fallback runs only when no parameters were passed and the caller did not
        // request the brand-list mode.
        if (TextUtils.isEmpty(filterParamsJson) && !hasBrandList) {
            // These are the same cache keys saveFilterParams writes, so the screen reopens with
            // the last saved state.
            filterParamsJson = CacheManager.getInstance(TaoCheBundle.class).getString("DemoUsedCar_SP_KEY_FILTER_PARAM_ALL", "");
            String savedMasterId = CacheManager.getInstance(TaoCheBundle.class).getString("DemoUsedCar_SP_KEY_FILTER_MASTER_ID", "");
            if (!TextUtils.isEmpty(savedMasterId)) {
                ((ScreenPresenter) presenter).setMasterId(savedMasterId);
            }
            // Any exception in the loops below is printed and stops the remaining entries, but
            // refreshFilterState still runs after the catch.
            try {
                if (!TextUtils.isEmpty(filterParamsJson)) {
                    carParams = new ArrayList<>();
                    Gson gson = GsonProvider.newGson();
                    Type listType = new TypeToken<ArrayList<Object>>() {
                    }.getType();
                    // Parsed into a list of Object, so Gson returns each element as a
                    // LinkedTreeMap and each JSON number as a Double.
                    List<Object> datalist = (List<Object>) (!(gson instanceof Gson) ? gson.fromJson(filterParamsJson, listType)
                            : NBSGsonInstrumentation.fromJson(gson, filterParamsJson, listType));
                    try {
                        Iterator<Object> iterator = datalist.iterator();
                        while (iterator.hasNext()) {
                            Object next = iterator.next();
                            // String concatenation turns a missing key into the text "null" rather
                            // than throwing.
                            String parseType = "" + ((LinkedTreeMap) next).get("type");
                            String parseName = "" + ((LinkedTreeMap) next).get("name");
                            String parseValue = "" + ((LinkedTreeMap) next).get("value");
                            TaoCheCarParamBean carParamBean = new TaoCheCarParamBean();
                            // Removes the ".0" that Gson adds to whole numbers read as Double,
                            // e.g. 4.0 becomes "4.0", then "4", then usertype. A non-integer type
                            // throws NumberFormatException, which the inner catch handles by
                            // skipping the rest of the list.
                            int i = Integer.parseInt(parseType.replace(".0", ""));
                            carParamBean.paramKey = paramKeyOf(i);
                            carParamBean.name = parseName;
                            carParamBean.paramValue = parseValue;
                            carParams.add(carParamBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // 设置 Header 数据
                for (int x = 0; x < carParams.size(); x++) {
                    TaoCheCarParamBean carParamBean = carParams.get(x);
                    // paramKey is matched case-insensitively. An mbid entry also seeds brandBean
                    // so the brand screen opens with that brand preselected.
                    if (carParamBean.paramKey.equalsIgnoreCase(PARAM_MBID)) {
                        // 厂商、品牌
                        masterId = carParamBean.paramValue;
                        ((ScreenPresenter) presenter).getSelectList().add(new TaoCheSelectBean(1, carParamBean.name, carParamBean.paramValue, true));
                        // 品牌、品牌
                        brandBean = new TaoCheBrandBean();
                        brandBean.setMasterId(carParamBean.paramValue);
                        brandBean.setMasterName(carParamBean.name);
                    } else if (carParamBean.paramKey.equalsIgnoreCase(PARAM_PRICE)) {
                        // 价格
                        priceRange = carParamBean.paramValue;
                        ((ScreenPresenter) presenter).getSelectList().add(new TaoCheSelectBean(2, carParamBean.name, carParamBean.paramValue, true));
                        // Marks the entry in the shared price list whose name and value both equal
                        // the stored range, so the price options show it as selected.
                        List<TaoCheSelectBean> carPriceList = TaoCheFilterHolder.getCarPriceList();
                        for (int m = 0; m < carPriceList.size(); m++) {
                            if (carPriceList.get(m).getName().equalsIgnoreCase(carParamBean.paramValue)
                                    && carPriceList.get(m).getValue().equalsIgnoreCase(carParamBean.paramValue)) {
                                carPriceList.get(m).setSelect(true);
                            }
                        }
                    } else if (carParamBean.paramKey.equalsIgnoreCase(PARAM_AGE)) {
                        ageRange = carParamBean.paramValue;
                        ((ScreenPresenter) presenter).getSelectList().add(new TaoCheSelectBean(3, carParamBean.name, carParamBean.paramValue, true));
                    } else if (carParamBean.paramKey.equalsIgnoreCase(PARAM_USER_TYPE)) {
                        // A user type may carry several comma-separated values with matching
                        // names. For example, value "1,2" with name "A,B" adds two type 4 chips,
                        // ("A","1") and ("B","2"). If the counts differ, or only one side has a
                        // comma, no chip is added.
                        userType = carParamBean.paramValue;
                        String parseName = carParamBean.name;
                        if (!TextUtils.isEmpty(userType) && !TextUtils.isEmpty(parseName)) {//非空判断
                            if (userType.contains(",") && parseName.contains(",")) {//多个值的情况
                                String[] split = userType.split(",");
                                String[] namesplit = parseName.split(",");
                                // When the split lengths differ, the names cannot be paired with
                                // values, so none are added.
                                if (split.length == namesplit.length) {
                                    for (int i = 0; i < split.length; i++) {
                                        final String name = namesplit[i];
                                        final String value = split[i];
                                        ((ScreenPresenter) presenter).getSelectList().add(new TaoCheSelectBean(4, name, value, true));
                                    }
                                }
                            } else if (!userType.contains(",") && !parseName.contains(",")) {
                                ((ScreenPresenter) presenter).getSelectList().add(new TaoCheSelectBean(4, parseName, userType, true));
                            }
                        }
                    } else if (carParamBean.paramKey.equalsIgnoreCase(PARAM_CONFIG_MILI)) {
                        displacement = carParamBean.paramValue;
                        ((ScreenPresenter) presenter).getSelectList().add(new TaoCheSelectBean(5, carParamBean.name, carParamBean.paramValue, true));
                    } else if (carParamBean.paramKey.equalsIgnoreCase(PARAM_CAR_LEVEL_ID)) {
                        carLevelId = carParamBean.paramValue;
                        ((ScreenPresenter) presenter).getSelectList().add(new TaoCheSelectBean(6, carParamBean.name, carParamBean.paramValue, true));
                    } else if (carParamBean.paramKey.equalsIgnoreCase(PARAM_BRAND_ID)) {
                        brandId = carParamBean.paramValue;
                        ((ScreenPresenter) presenter).getSelectList().add(new TaoCheSelectBean(8, carParamBean.name, carParamBean.paramValue, true));
                    } else if (carParamBean.paramKey.equalsIgnoreCase(PARAM_CONFIG_MONTHLY_PAY)) {
                        monthlyPay = carParamBean.paramValue;
                        ((ScreenPresenter) presenter).getSelectList().add(new TaoCheSelectBean(9, carParamBean.name, carParamBean.paramValue, true));
                    } else if (carParamBean.paramKey.equalsIgnoreCase(PARAM_CONFIG_ALL)) {
                        // 稍后直接打开配置筛选页
                        configAll = true;
                    } else if (carParamBean.paramKey.equalsIgnoreCase(PARAM_MASTER_ID)) {
                        ((ScreenPresenter) presenter).setMasterId(carParamBean.paramValue);
                    } else if (carParamBean.paramKey.equalsIgnoreCase(PARAM_CONFIG_VOLUME)) {
                        volume = carParamBean.paramValue;
                        ((ScreenPresenter) presenter).getSelectList().add(new TaoCheSelectBean(10, carParamBean.name, carParamBean.paramValue, true));
                    } else if (carParamBean.paramKey.equalsIgnoreCase(PARAM_CONFIG_GEARBOX)) {
                        gearbox = carParamBean.paramValue;
                        ((ScreenPresenter) presenter).getSelectList().add(new TaoCheSelectBean(11, carParamBean.name, carParamBean.paramValue, true));
                    } else if (carParamBean.paramKey.equalsIgnoreCase(PARAM_CONFIG_EMISSION)) {
                        emission = carParamBean.paramValue;
                        ((ScreenPresenter) presenter).getSelectList().add(new TaoCheSelectBean(12, carParamBean.name, carParamBean.paramValue, true));
                    } else if (carParamBean.paramKey.equalsIgnoreCase(PARAM_ORDER)) {
                        // The sort value is only stored here and gets no header chip.
                        orderRange = carParamBean.paramValue;
                    }
                }
            } catch (Exception e) {
                // A failure anywhere in this branch is printed and leaves the chips added so far
                // in place.
                e.printStackTrace();
            }
            //刷新指定fragment 及 selectbean数据
            refreshFilterState();
        } else {
            // Intent branch. Here the JSON maps directly onto TaoCheCarParamBean, so config_all
            // and masterId, which paramKeyOf never produces, can only arrive this way.
            try {
                if (!TextUtils.isEmpty(filterParamsJson)) {
                    Gson gson = GsonProvider.newGson();
                    Type listType = new TypeToken<List<TaoCheCarParamBean>>() {
                    }.getType();
                    carParams = (List<TaoCheCarParamBean>) (!(gson instanceof Gson) ? gson.fromJson(filterParamsJson, listType)
                            : NBSGsonInstrumentation.fromJson(gson, filterParamsJson, listType));
                }
                // 设置 Header 数据
                for (int x = 0; x < carParams.size(); x++) {
                    TaoCheCarParamBean carParamBean = carParams.get(x);
                    // The key-by-key handling below repeats the cached branch; a change to one
                    // should be made to both.
                    if (carParamBean.paramKey.equalsIgnoreCase(PARAM_MBID)) {
                        // 厂商、品牌
                        masterId = carParamBean.paramValue;
                        ((ScreenPresenter) presenter).getSelectList().add(new TaoCheSelectBean(1, carParamBean.name, carParamBean.paramValue, true));
                        // 品牌、品牌
                        brandBean = new TaoCheBrandBean();
                        brandBean.setMasterId(carParamBean.paramValue);
                        brandBean.setMasterName(carParamBean.name);
                    } else if (carParamBean.paramKey.equalsIgnoreCase(PARAM_PRICE)) {
                        // 价格
                        priceRange = carParamBean.paramValue;
                        ((ScreenPresenter) presenter).getSelectList().add(new TaoCheSelectBean(2, carParamBean.name, carParamBean.paramValue, true));
                        List<TaoCheSelectBean> carPriceList = TaoCheFilterHolder.getCarPriceList();
                        for (int m = 0; m < carPriceList.size(); m++) {
                            if (carPriceList.get(m).getName().equalsIgnoreCase(carParamBean.paramValue)
                                    && carPriceList.get(m).getValue().equalsIgnoreCase(carParamBean.paramValue)) {
                                carPriceList.get(m).setSelect(true);
                            }
                        }
                    } else if (carParamBean.paramKey.equalsIgnoreCase(PARAM_AGE)) {
                        ageRange = carParamBean.paramValue;
                        ((ScreenPresenter) presenter).getSelectList().add(new TaoCheSelectBean(3, carParamBean.name, carParamBean.paramValue, true));
                    } else if (carParamBean.paramKey.equalsIgnoreCase(PARAM_USER_TYPE)) {
                        userType = carParamBean.paramValue;
                        String parseName = carParamBean.name;
                        if (!TextUtils.isEmpty(userType) && !TextUtils.isEmpty(parseName)) {//非空判断
                            if (userType.contains(",") && parseName.contains(",")) {//多个值的情况
                                String[] split = userType.split(",");
                                String[] namesplit = parseName.split(",");
                                if (split.length == namesplit.length) {
                                    for (int i = 0; i < split.length; i++) {
                                        final String name = namesplit[i];
                                        final String value = split[i];
                                        ((ScreenPresenter) presenter).getSelectList().add(new TaoCheSelectBean(4, name, value, true));
                                    }
                                }
                            } else if (!userType.contains(",") && !parseName.contains(",")) {
                                ((ScreenPresenter) presenter).getSelectList().add(new TaoCheSelectBean(4, parseName, userType, true));
                            }
                        }
                    } else if (carParamBean.paramKey.equalsIgnoreCase(PARAM_CONFIG_MILI)) {
                        displacement = carParamBean.paramValue;
                        ((ScreenPresenter) presenter).getSelectList().add(new TaoCheSelectBean(5, carParamBean.name, carParamBean.paramValue, true));
                    } else if (carParamBean.paramKey.equalsIgnoreCase(PARAM_CAR_LEVEL_ID)) {
                        carLevelId = carParamBean.paramValue;
                        ((ScreenPresenter) presenter).getSelectList().add(new TaoCheSelectBean(6, carParamBean.name, carParamBean.paramValue, true));
                    } else if (carParamBean.paramKey.equalsIgnoreCase(PARAM_BRAND_ID)) {
                        brandId = carParamBean.paramValue;
                        ((ScreenPresenter) presenter).getSelectList().add(new TaoCheSelectBean(8, carParamBean.name, carParamBean.paramValue, true));
                    } else if (carParamBean.paramKey.equalsIgnoreCase(PARAM_CONFIG_MONTHLY_PAY)) {
                        monthlyPay = carParamBean.paramValue;
                        ((ScreenPresenter) presenter).getSelectList().add(new TaoCheSelectBean(9, carParamBean.name, carParamBean.paramValue, true));
                    } else if (carParamBean.paramKey.equalsIgnoreCase(PARAM_CONFIG_ALL)) {
                        // 稍后直接打开配置筛选页
                        configAll = true;
                    } else if (carParamBean.paramKey.equalsIgnoreCase(PARAM_MASTER_ID)) {
                        ((ScreenPresenter) presenter).setMasterId(carParamBean.paramValue);
                    } else if (carParamBean.paramKey.equalsIgnoreCase(PARAM_CONFIG_VOLUME)) {
                        // In this branch volume, gearbox and emission set fields and add a
                        // header chip.
                        volume = carParamBean.paramValue;
                        ((ScreenPresenter) presenter).getSelectList().add(new TaoCheSelectBean(10, carParamBean.name, carParamBean.paramValue, true));
                    } else if (carParamBean.paramKey.equalsIgnoreCase(PARAM_CONFIG_GEARBOX)) {
                        gearbox = carParamBean.paramValue;
                        ((ScreenPresenter) presenter).getSelectList().add(new TaoCheSelectBean(11, carParamBean.name, carParamBean.paramValue, true));
                    } else if (carParamBean.paramKey.equalsIgnoreCase(PARAM_CONFIG_EMISSION)) {
                        emission = carParamBean.paramValue;
                        ((ScreenPresenter) presenter).getSelectList().add(new TaoCheSelectBean(12, carParamBean.name, carParamBean.paramValue, true));
                    } else if (carParamBean.paramKey.equalsIgnoreCase(PARAM_ORDER)) {
                        orderRange = carParamBean.paramValue;
                    }
                }
                //刷新指定fragment 及 selectbean数据
                refreshFilterState();
            } catch (Exception e) {
                // In this branch refreshFilterState sits inside the try, so a parse failure skips
                // the refresh.
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the three dropdown popups and their selection callbacks. Each callback dismisses its
     * popup, updates the select list and the matching field, then calls refreshFilterState. All
     * three share this activity's onDismiss.
     */
    private void initPopups() {
        try {
            //排序
            carSourcePopup = new CarFilterPopupWindow(this);
            // Sort popup: its choice only sets orderRange, which refreshFilterState leaves alone,
            // so no chip is involved.
            carSourcePopup.setListener(new CarFilterPopupWindow.OnSelectedListener() {
                @Override
                public void onSelected(String name, String value) {
                    carSourcePopup.dismiss();
                    orderRange = value;
                    refreshFilterState();
                }
            });
            // 价格弹窗
            pricePopup = new PriceFilterPopupWindow(this);
            // Price popup: a real range replaces any existing type 2 chip in place or appends one;
            // the 不限 (no limit) option removes all type 2 chips.
            pricePopup.setListener(new PriceFilterPopupWindow.OnSelectedListener() {
                @Override
                public void onSelected(String name, String value) {
                    pricePopup.dismiss();
                    // Compares the display name rather than the value to detect the no-limit
                    // option.
                    if ("不限".equals(name)) {
                        priceRange = "";
                        removeSelectionsOfType(2);
                    } else {
                        priceRange = value;
                        TaoCheSelectBean bean = new TaoCheSelectBean(2, name, value, true);
                        addOrReplaceSelection(bean);
                    }
                    refreshFilterState();
                }
            });
            // 车龄弹窗
            agePopup = new AgeFilterPopupWindow(this);
            // Seeds the age popup from a restored range such as "1-3", which becomes
            // setAgeRange(10, 30). A range without "-" leaves the popup's own default.
            if (!TextUtils.isEmpty(ageRange) && ageRange.contains("-")) {
                agePopup.setAgeRange(
                        NumberParser.parseInteger(ageRange.split("-")[0]) * 10,
                        NumberParser.parseInteger(ageRange.split("-")[1]) * 10);
            }
            // Age popup: like the price popup, but for type 3 chips and ageRange.
            agePopup.setListener(new AgeFilterPopupWindow.OnSelectedListener() {
                @Override
                public void onSelected(String name, String value) {
                    agePopup.dismiss();
                    if ("不限".equals(name)) {
                        ageRange = "";
                        removeSelectionsOfType(3);
                    } else {
                        ageRange = value;
                        TaoCheSelectBean bean = new TaoCheSelectBean(3, name, value, true);
                        addOrReplaceSelection(bean);
                    }
                    refreshFilterState();
                }
            });
            // Dismissing any popup runs onDismiss, which clears the tab highlight and hides the
            // shade.
            carSourcePopup.setOnDismissListener(this);
            pricePopup.setOnDismissListener(this);
            agePopup.setOnDismissListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the per-city default car source (a map from city id to 0, 1 or 2) and applies the
     * entry for the current app city. A null bean, an empty or null map, a city missing from the
     * map, or an error all fall back to 0, meaning no tab is selected.
     */
    private void loadCityConfig() {
        cityDisposable = AppConfigManager.getAppConfigAsync("demoCar", ResTaoCheCityConfigBean.class)
                .subscribe(bean -> {
                    if (bean == null) {
                        setupCarSourceOptions(0);
                        return;
                    }
                    // Kept in cityConfigMap so applyCity can redo the lookup when the user changes
                    // city.
                    cityConfigMap = bean.getTaoCheCityConfig();
                    if (cityConfigMap == null ||
                            cityConfigMap.isEmpty()) {
                        setupCarSourceOptions(0);
                        return;
                    }
                    // If the city id is not numeric, parseInt throws inside the success callback;
                    // RxJava then routes it to the error consumer, which falls back to 0.
                    int cityId = Integer.parseInt(AppConfigStrings.getCityId());
                    if (!cityConfigMap.containsKey(cityId)) {
                        setupCarSourceOptions(0);
                        return;
                    }
                    // For example, a map {10: 2} with app city id "10" selects the national tab.
                    setupCarSourceOptions(cityConfigMap.get(cityId));
                }, e -> {
                    // Any failure to load the config still builds the two tabs, just with neither
                    // selected.
                    setupCarSourceOptions(0);
                });
    }

    /**
     * Rebuilds the two fixed car-source tabs with usertype values "1" (local) and "2" (national),
     * applies the default for configType, and refreshes so a selected tab feeds userType.
     */
    private void setupCarSourceOptions(int configType) {
        sourceBeans.clear();
        TaoCheSelectBean local = new TaoCheSelectBean(4, "本地车源", "1", false);
        TaoCheSelectBean national = new TaoCheSelectBean(4, "全国购车源", "2", false);
        sourceBeans.add(local);
        sourceBeans.add(national);
        updateCarSourceSelection(configType);
        refreshFilterState();
    }

    /**
     * Selects the local tab for 1, the national tab for 2, and neither for any other value. It
     * expects sourceBeans to already hold both tabs; with fewer than two, get(1) throws.
     */
    private void updateCarSourceSelection(int configType) {
        if (null == sourceBeans) return;

        TaoCheSelectBean localSource = sourceBeans.get(0);
        TaoCheSelectBean nationalSource = sourceBeans.get(1);

        if (configType == 1) {
            localSource.setSelect(true);
            nationalSource.setSelect(false);
        } else if (configType == 2) {
            localSource.setSelect(false);
            nationalSource.setSelect(true);
        } else {
            // configType == 0 或其他
            localSource.setSelect(false);
            nationalSource.setSelect(false);
        }

        // The adapter shares the sourceBeans list, so a redraw is enough; the bottom line is shown
        // once the tabs exist.
        featureAdapter.notifyDataSetChanged();
        featureBottomLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestStart(String tag) {
    }

    @Override
    public void onRequestSuccess(String tag, Object data) {
        // Only the response registered in registerResponseTag is handed on; other tags are
        // ignored.
        if (TAG_RES.equalsIgnoreCase(tag)) {
            ((ScreenPresenter) presenter).handleResult(data);
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable ex) {
    }

    /**
     * Sort checkbox handler. Checking it closes the other popups, records the click and opens the
     * sort popup; unchecking closes the sort popup. The radio group is cleared either way so no
     * other tab stays highlighted.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        filterGroup.clearCheck();
        if (isChecked) {
            dismissAllPopups();
            EventTracker.trackClick("paixurukou");
            showFilterPopup();
        } else {
            if (carSourcePopup != null && carSourcePopup.isShowing()) {
                carSourcePopup.dismiss();
            }
        }
    }

    /**
     * Opens the price popup under the filter bar with the current price range and fades in the
     * shade. It returns early while finishing, so no popup is attached to a closing window.
     */
    private void showPricePopup() {
        if (isFinishing()) {
            return;
        }
        if (pricePopup != null && !pricePopup.isShowing()) {
            pricePopup.showWithPriceRange(filterLayout, priceRange);
        }
        showShade();
    }

    /**
     * Before showing, syncs the age popup with ageRange, e.g. "2-5" becomes 20 to 50. An empty
     * range resets it to 0 to 120, and a range without "-" keeps the previous setting.
     */
    private void showAgePopup() {
        if (isFinishing()) {
            return;
        }
        if (agePopup != null && !agePopup.isShowing()) {
            if (!TextUtils.isEmpty(ageRange)) {
                if (ageRange.contains("-")) {
                    agePopup.setAgeRange(NumberParser.parseInteger(ageRange.split("-")[0]) * 10,
                            NumberParser.parseInteger(ageRange.split("-")[1]) * 10);
                }
            } else {
                agePopup.setAgeRange(0, 120);
            }
            agePopup.showAsDropDown(filterLayout);
        }
        showShade();
    }

    /**
     * Shows the sort popup under the filter bar. The shade is faded in even if the popup was
     * already open.
     */
    private void showFilterPopup() {
        if (isFinishing()) {
            return;
        }
        if (carSourcePopup != null && !carSourcePopup.isShowing()) {
            carSourcePopup.showAsDropDown(filterLayout);
        }
        showShade();
    }

    /**
     * 配置筛选入口
     */
    private void openConfigFilter() {
        // Hands the whole current select list to the config screen; its result comes back under
        // REQUEST_CONFIG_FILTER and replaces all chips except brand and serial.
        TaoCheScreenFilterConfigActivity.startForResult(TaoCheScreenActivity.this, ((ScreenPresenter) presenter).getSelectList(), REQUEST_CONFIG_FILTER);
    }

    /**
     * Passes the current brand and serial beans, along with the extra keys under which the result
     * screen returns them as JSON; onActivityResult reads the same keys.
     */
    private void openBrandFilter() {
        startActivityForResult(TaoCheBrandFilterActivity.createIntent(this,
                "S_KEY_BrandParamKey", "S_KEY_SerialParamKey", brandBean, serialBean), REQUEST_BRAND_FILTER);
    }

    /**
     * Opens the city chooser and, on success, applies the city JSON returned under CITY_KEY. A
     * null observable means nothing is opened, and errors are ignored.
     */
    private void openCityPicker() {
        Observable<Intent> observable = AccountRouter.cityChooseForResult(TaoCheScreenActivity.this, "", CITY_KEY);
        if (observable != null) {
            observable.subscribe(new PresenterObserver() {
                @Override
                public void handleSuccess(Object intent) {
                    applyCityIntent((Intent) intent);
                }

                // Reads the picked city JSON from the result intent and passes it to applyCity.
                public void applyCityIntent(Intent data) {
                    String cityJson = data.getStringExtra(CITY_KEY);
                    applyCity(cityJson);
                }

                @Override
                public void handleError(Throwable e) {
                }
            });
        }
    }

    /**
     * Fades the shade from transparent to opaque over 200 ms; visibility is switched on at
     * animation start so the fade is seen from zero alpha.
     */
    private void showShade() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(listShade, ALPHA_PROPERTY, 0, 1)
                .setDuration(ANIMATION_DURATION_MS);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                listShade.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
    }

    /**
     * Hides the shade at once with no fade-out; clicks on the shade call dismissAllPopups.
     */
    private void hideShade() {
        listShade.setVisibility(View.GONE);
    }

    /**
     * Shared dismiss handler for all three popups; it returns the filter bar to its idle state.
     */
    @Override
    public void onDismiss() {
        filterGroup.clearCheck();
        orderCheckBox.setChecked(false);
        hideShade();
    }

    /**
     * Resets the shared TaoCheFilterHolder lists after finishing, so the next screen starts
     * without the price or sort selections made here.
     */
    @Override
    public void finish() {
        super.finish();
        TaoCheFilterHolder.reset();
    }

    /**
     * Single point that turns the select list into query values. It blanks every field except
     * orderRange and walks the chips: later chips of types 1, 2, 3, 5, 8 and 9 overwrite earlier
     * ones; type 4 values are comma-joined unless already contained; types 6, 10, 11 and 12 are
     * combined with presenter.joinValues. It then passes the values to the fragment and saves
     * them. Errors are printed and swallowed.
     */
    private void refreshFilterState() {
        try {
            // 重置属性参数值
            masterId = "";
            priceRange = "";
            ageRange = "";
            userType = "";
            displacement = "";
            carLevelId = "";
            brandId = "";
            monthlyPay = "";
            volume = "";
            gearbox = "";
            emission = "";
            //根据最新数据筛选车型列表
            if (screenCarFragment != null && !CollectionUtils.isEmpty(((ScreenPresenter) presenter).getSelectList())) {
                // Skipped when the list is empty, leaving every field blank.
                for (int i = 0; i < ((ScreenPresenter) presenter).getSelectList().size(); i++) {
                    TaoCheSelectBean bean = ((ScreenPresenter) presenter).getSelectList().get(i);
                    if (bean.getType() == 1) {
                        masterId = bean.getValue();
                    } else if (bean.getType() == 2) {
                        priceRange = bean.getValue();
                    } else if (bean.getType() == 3) {
                        ageRange = bean.getValue();
                    } else if (bean.getType() == 4) {
                        // For example, type 4 chips with values "1" and "2" give userType "1",
                        // then "1,2"; a repeated "1" is skipped by the contains check.
                        if (TextUtils.isEmpty(userType)) {
                            userType = bean.getValue();
                        } else if (!userType.contains(bean.getValue())) {
                            userType = userType + "," + bean.getValue();
                        }
                    } else if (bean.getType() == 5) {
                        displacement = bean.getValue();
                    } else if (bean.getType() == 6) {
                        carLevelId = ((ScreenPresenter) presenter).joinValues(carLevelId, bean.getValue());
                    } else if (bean.getType() == 8) {
                        brandId = bean.getValue();
                    } else if (bean.getType() == 9) {
                        monthlyPay = bean.getValue();
                    } else if (bean.getType() == 10) {
                        volume = ((ScreenPresenter) presenter).joinValues(volume, bean.getValue());
                    } else if (bean.getType() == 11) {
                        gearbox = ((ScreenPresenter) presenter).joinValues(gearbox, bean.getValue());
                    } else if (bean.getType() == 12) {
                        emission = ((ScreenPresenter) presenter).joinValues(emission, bean.getValue());
                    }

                }
            }
            // A selected car-source tab wins over any usertype chips. With the national tab
            // selected, userType becomes "2" whatever the chips held.
            if (sourceBeans != null) {
                for (TaoCheSelectBean selectBean : sourceBeans) {
                    if (selectBean == null || !selectBean.isSelect()) continue;
                    userType = selectBean.getValue();
                    break;
                }
            }
            //刷新顶部header
            selectedAdapter.setData(((ScreenPresenter) presenter).getDisplayList());
            // The first argument is the presenter's master id, which setMasterId calls elsewhere
            // keep up to date; the second is the mbid value taken from the chips.
            screenCarFragment.setFilterParams(((ScreenPresenter) presenter).getMasterId(),
                    masterId, brandId, priceRange, ageRange, userType,
                    displacement, carLevelId, orderRange, monthlyPay, volume
                    , gearbox, emission);
            //保存参数
            saveFilterParams(((ScreenPresenter) presenter).getMasterId(), masterId, brandId, priceRange, ageRange, userType,
                    displacement, carLevelId, orderRange, monthlyPay, volume
                    , gearbox, emission);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the presenter's master id and the JSON of the presenter's param list under the two
     * cache keys that loadFilterParams reads when opened without parameters.
     */
    private void saveFilterParams(String currentMasterId, String masterId, String brandid,
                                  String priceRange, String ageRange, String userType,
                                  String displacement, String carLevelId, String orderRange,
                                  String monthlyPay, String volume, String gearbox, String emission) {
        CacheManager.getInstance(TaoCheBundle.class).putString("DemoUsedCar_SP_KEY_FILTER_MASTER_ID", currentMasterId);

        List<Object> carParams = ((ScreenPresenter) presenter).getParamList();
        Gson gson = GsonProvider.newGson();
        String jsonParam = !(gson instanceof Gson) ? gson.toJson(carParams) : NBSGsonInstrumentation.toJson(gson, carParams);
        CacheManager.getInstance(TaoCheBundle.class).putString("DemoUsedCar_SP_KEY_FILTER_PARAM_ALL", jsonParam);
    }

    /**
     * Only successful results are handled. The config screen's list replaces the non-brand chips;
     * the brand screen's brand and serial JSON replace the type 1 and type 8 chips.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;

        if (requestCode == REQUEST_CONFIG_FILTER) {
            if (data != null) {
                // The config screen returns its chips as a serializable list under "key_list"; a
                // null or empty list leaves only the brand and serial chips.
                ArrayList<TaoCheSelectBean> selectList = (ArrayList<TaoCheSelectBean>) data.getSerializableExtra("key_list");
                replaceSelections(selectList);
            }

            // Runs even without result data, so the fragment is refreshed either way.
            refreshFilterState();
        } else if (requestCode == REQUEST_BRAND_FILTER) {
            if (data != null) {
                TaoCheSelectBean taoCheSelectBean = null;
                //品牌
                String paramJson = data.getStringExtra("S_KEY_BrandParamKey");
                // An empty brand extra clears brandBean; the old brand chip is still removed
                // below.
                if (!TextUtils.isEmpty(paramJson)) {
                    Gson gson = GsonProvider.newGson();
                    brandBean = (TaoCheBrandBean) (!(gson instanceof Gson) ? gson.fromJson(paramJson, TaoCheBrandBean.class)
                            : NBSGsonInstrumentation.fromJson(gson, paramJson, TaoCheBrandBean.class));
                    // The master id is set on the presenter even when empty, so an empty brand
                    // also clears the stored master id.
                    if (brandBean != null) {
                        //品牌
                        masterId = brandBean.getMasterId();
                        ((ScreenPresenter) presenter).setMasterId(masterId);
                        if (!TextUtils.isEmpty(masterId)) {
                            taoCheSelectBean = new TaoCheSelectBean(1, brandBean.getMasterName(), masterId, true);
                        }
                    }
                } else {
                    brandBean = null;
                }
                // 车系
                paramJson = data.getStringExtra("S_KEY_SerialParamKey");
                // A serial chip replaces the brand chip prepared above. With both brand and serial
                // returned, only one type 8 chip is added, while the brand's id stays on the
                // presenter.
                if (!TextUtils.isEmpty(paramJson)) {
                    Gson gson = GsonProvider.newGson();
                    serialBean = (TaoCheFilterSerialBean) (!(gson instanceof Gson) ? gson.fromJson(paramJson, TaoCheFilterSerialBean.class)
                            : NBSGsonInstrumentation.fromJson(gson, paramJson, TaoCheFilterSerialBean.class));
                    if (serialBean != null) {
                        brandId = serialBean.getSerialId();//需要车系
                        if (!TextUtils.isEmpty(brandId)) {
                            taoCheSelectBean = new TaoCheSelectBean(8, serialBean.getSerialName(), brandId, true);
                        }
                    }
                } else {
                    serialBean = null;
                }
//                先清空已选的品牌和车系
                if (!CollectionUtils.isEmpty(((ScreenPresenter) presenter).getSelectList())) {
                    // Removes every existing brand (1) and serial (8) chip first, so at most one
                    // of them remains after the add below.
                    Iterator<TaoCheSelectBean> iterator = ((ScreenPresenter) presenter).getSelectList().iterator();
                    while (iterator.hasNext()) {
                        TaoCheSelectBean selectedBean = iterator.next();
                        if (selectedBean.getType() == 1 || selectedBean.getType() == 8) {
                            iterator.remove();
                        }
                    }
                }
                if (taoCheSelectBean != null) {
                    ((ScreenPresenter) presenter).getSelectList().add(taoCheSelectBean);
                }
                refreshFilterState();
            }
        } else if (requestCode == REQUEST_OTHER) {
            //其他
        }
    }

    /**
     * Keeps the current brand and serial chips and appends the returned list after them; an empty
     * or null list just keeps brand and serial.
     */
    private void replaceSelections(ArrayList<TaoCheSelectBean> newList) {
        if (CollectionUtils.isEmpty(newList)) {
            resetSelections();
            return;
        }
        keepBrandAndSerialOnly();
        ((ScreenPresenter) presenter).getSelectList().addAll(newList);
    }

    /**
     * Clearing selections keeps brand and serial because they are chosen on the brand screen, not
     * the config screen.
     */
    private void resetSelections() {
        keepBrandAndSerialOnly();
    }

    /**
     * Rebuilds the select list so it holds only the last type 1 chip followed by the last type 8
     * chip. With two type 8 chips present, the later one is kept.
     */
    private void keepBrandAndSerialOnly() {
        TaoCheSelectBean brandSelect = null;
        TaoCheSelectBean seriesSelect = null;
        for (TaoCheSelectBean bean : ((ScreenPresenter) presenter).getSelectList()) {
            if (bean.getType() == 8) {
                seriesSelect = bean;
            } else if (bean.getType() == 1) {
                brandSelect = bean;
            }
        }
        ((ScreenPresenter) presenter).getSelectList().clear();
        if (brandSelect != null) {
            ((ScreenPresenter) presenter).getSelectList().add(brandSelect);
        }
        if (seriesSelect != null) {
            ((ScreenPresenter) presenter).getSelectList().add(seriesSelect);
        }
    }

    /**
     * Handles removal of a header chip by index into the select list. Certain types first reset
     * related state: the brand types clear the presenter master id and the beans used to seed the
     * brand screen, and price, age and sort reset their popup lists. The chip is then removed and
     * the screen refreshed. An out-of-range index throws, is caught, and nothing changes.
     */
    @Override
    public void onRemoveItem(int position) {
        try {
            //根据单个条件参数，去更新Adapapter数据和当前服务端查询参数
            if (((ScreenPresenter) presenter).getSelectList().get(position).getType() == 1) {
                ((ScreenPresenter) presenter).setMasterId("");
                // Clearing brandBean means the brand screen next opens with no brand preselected.
                brandBean = null;
            } else if (((ScreenPresenter) presenter).getSelectList().get(position).getType() == 2) {
                //价格由下标position，查找相关联的，达到同步的目的
                resetSelectionType(2);
            } else if (((ScreenPresenter) presenter).getSelectList().get(position).getType() == 3) {
                resetSelectionType(3);
            } else if (((ScreenPresenter) presenter).getSelectList().get(position).getType() == 7) {
                resetSelectionType(7);
            } else if (((ScreenPresenter) presenter).getSelectList().get(position).getType() == 8) {
                ((ScreenPresenter) presenter).setMasterId("");
                brandBean = null;
                serialBean = null;
            }
            //移除选中列表中指定位置的Item
            ((ScreenPresenter) presenter).getSelectList().remove(position);
            //刷新指定fragment 及 selectbean数据
            refreshFilterState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a price or level shortcut chosen outside the popups. It records an event with the
     * derived query and appends the chip without removing an existing one of the same type;
     * refreshFilterState then uses the last price chip. Other keys are ignored.
     */
    @Override
    public void onParamSelected(TaoCheCarParamBean bean) {
        if (bean == null) return;
        if (PARAM_PRICE.equalsIgnoreCase(bean.paramKey)) {
            // 价格
            ParamsBuilder params = new ParamsBuilder();
            // Converts a range such as "5-10" into lp "50000" and hp "100000" for the event. A
            // lower bound of 0 omits lp, and an upper bound of 51 omits hp.
            if (!TextUtils.isEmpty(bean.paramValue) &&
                    bean.paramValue.contains("-")) {
                String[] values = bean.paramValue.split("-");
                if (values != null && values.length == 2) {
                    String fromPrice = values[0];
                    String toPrice = values[1];
                    int fromPriceVaule = NumberParser.parseInteger(fromPrice);
                    int toPriceVaule = NumberParser.parseInteger(toPrice);
                    if (fromPriceVaule > 0) {
                        // Appends the zeros to the original text, while hp below is built from the
                        // parsed integer.
                        params.put("lp", fromPrice + "0000");
                    }
                    if (toPriceVaule != 51) {
                        params.put("hp", toPriceVaule + "0000");
                    }
                }
            }
            EventTracker.trackEvent("ershouchetuijianshaixuanqueren", "cheyuanliebiaoye", TaoCheScreenCar.getParamsData(params.getParams()), "");
            ((ScreenPresenter) presenter).getSelectList().add(new TaoCheSelectBean(2, bean.name, bean.paramValue, true));
            // Marks the matching entry in the shared price list as selected, using the same
            // name-and-value match as loadFilterParams.
            List<TaoCheSelectBean> carPriceList = TaoCheFilterHolder.getCarPriceList();
            for (int m = 0; m < carPriceList.size(); m++) {
                if (carPriceList.get(m).getName().equalsIgnoreCase(bean.paramValue)
                        && carPriceList.get(m).getValue().equalsIgnoreCase(bean.paramValue)) {
                    carPriceList.get(m).setSelect(true);
                }
            }

            refreshFilterState();
        } else if (PARAM_CAR_LEVEL_ID.equalsIgnoreCase(bean.paramKey)) {
            // Level shortcut: the event carries "level" only when a value is present.
            ParamsBuilder params = new ParamsBuilder();
            if (!TextUtils.isEmpty(bean.paramValue)) {
                params.put("level", bean.paramValue);
            }
            EventTracker.trackEvent("ershouchetuijianshaixuanqueren", "cheyuanliebiaoye", TaoCheScreenCar.getParamsData(params.getParams()), "");
            ((ScreenPresenter) presenter).getSelectList().add(new TaoCheSelectBean(6, bean.name, bean.paramValue, true));
            refreshFilterState();
        }
    }

    /**
     * Tab checks are handled through the click listeners set in initViews, so this group callback
     * does nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    /**
     * Returns one popup to its unselected state: 2 resets the shared price list and hands it to
     * the price popup, 3 sets the age popup to 0 to 120, and 7 resets the shared sort list with
     * its first entry selected. Type 7 expects that list to be non-empty.
     */
    private void resetSelectionType(int type) {
        if (type == 2) {
            TaoCheFilterHolder.resetPriceWindow();
            List<TaoCheSelectBean> carPriceList = TaoCheFilterHolder.getCarPriceList();
            for (int m = 0; m < carPriceList.size(); m++) {
                carPriceList.get(m).setSelect(false);
            }
            if (pricePopup != null)
                pricePopup.setPriceList(carPriceList);
        } else if (type == 3) {
            if (agePopup != null)
                agePopup.setAgeRange(0, 120);
        } else if (type == 7) {
            TaoCheFilterHolder.resetFilterWindow();
            List<TaoCheSelectBean> carFilterList = TaoCheFilterHolder.getCarFilterList();
            for (int m = 0; m < carFilterList.size(); m++) {
                carFilterList.get(m).setSelect(false);
            }
            carFilterList.get(0).setSelect(true);
            if (carSourcePopup != null)
                carSourcePopup.setFilterList(carFilterList);
        }
    }

    /**
     * Overwrites the name and value of every chip of the same type and marks it selected; appends
     * the bean only when no chip of that type exists.
     */
    private void addOrReplaceSelection(TaoCheSelectBean bean) {
        if (CollectionUtils.isEmpty(((ScreenPresenter) presenter).getSelectList())) {
            ((ScreenPresenter) presenter).getSelectList().add(bean);
        } else {
            boolean handle = false;
            for (int i = 0; i < ((ScreenPresenter) presenter).getSelectList().size(); i++) {
                if (((ScreenPresenter) presenter).getSelectList().get(i).getType() == bean.getType()) {
                    ((ScreenPresenter) presenter).getSelectList().get(i).setName(bean.getName());
                    ((ScreenPresenter) presenter).getSelectList().get(i).setValue(bean.getValue());
                    ((ScreenPresenter) presenter).getSelectList().get(i).setSelect(true);
                    handle = true;
                }
            }
            if (!handle) {
                ((ScreenPresenter) presenter).getSelectList().add(bean);
            }
        }
    }

    /**
     * Removes all chips of the given type with an iterator, so removal during traversal does not
     * skip elements or throw.
     */
    private void removeSelectionsOfType(int removeType) {
        if (!CollectionUtils.isEmpty(((ScreenPresenter) presenter).getSelectList())) {
            Iterator<TaoCheSelectBean> iterator = ((ScreenPresenter) presenter).getSelectList().iterator();
            while (iterator.hasNext()) {
                TaoCheSelectBean item = iterator.next();
                if (item.getType() == removeType) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Applies a city picked in the chooser. A null parse result does nothing. A blank name or id
     * becomes "" so the label and comparison do not see null.
     */
    private void applyCity(String cityJson) {
        Gson gson = GsonProvider.newGson();
        CommonCityBean cityBean = (CommonCityBean) (!(gson instanceof Gson) ? gson.fromJson(cityJson, CommonCityBean.class)
                : NBSGsonInstrumentation.fromJson(gson, cityJson, CommonCityBean.class));
        if (cityBean == null) {
            return;
        }

        if (cityBean.shortName == null) cityBean.shortName = "";
        cityTextView.setText(cityBean.shortName);
        if (cityBean.cityId == null) cityBean.cityId = "";

        // Only a different city id changes the car-source default and triggers a refresh; picking
        // the same city just updates the label.
        if (!cityId.equals(cityBean.cityId)) {
            cityId = cityBean.cityId;
            cityTextView.setText(cityBean.shortName);
            // Without a loaded config, both tabs are cleared before refreshing.
            if (cityConfigMap == null || cityConfigMap.isEmpty()) {
                updateCarSourceSelection(0);
                refreshFilterState();
                return;
            }
            // The config lookup uses the city id from AppConfigStrings rather than the id just
            // parsed from the picker.
            int currentCityId = Integer.parseInt(AppConfigStrings.getCityId());
            if (!cityConfigMap.containsKey(currentCityId)) {
                updateCarSourceSelection(0);
                refreshFilterState();
                return;
            }
            if (!cityConfigMap.containsKey(currentCityId)) {
                updateCarSourceSelection(0);
                refreshFilterState();
                return;
            }
            // For example, if the map gives 1 for that city, the local tab is selected and
            // refreshFilterState sets userType to "1".
            updateCarSourceSelection(cityConfigMap.get(currentCityId));
            refreshFilterState();
        }
    }

    /**
     * Called when the fragment reports a quick brand choice. It records a click with the value as
     * target, replaces any brand or serial chips with one type 8 chip, and refreshes.
     */
    @Override
    public void onFilterChanged(String name, String value) {
        new EventTracker.EventBuilder()
                .type(Eventor.Type.CLICK)
                .name("remenche")
                .targetId(value)
                .build()
                .send();
        //替换品牌
        TaoCheSelectBean bean = new TaoCheSelectBean(8, name, value, true);
        //如果有品牌和车系,先移除以前设置的
        if (!CollectionUtils.isEmpty(((ScreenPresenter) presenter).getSelectList())) {
            // Clears both types 1 and 8 so the new type 8 chip is the only brand-like filter left.
            Iterator<TaoCheSelectBean> iterator = ((ScreenPresenter) presenter).getSelectList().iterator();
            while (iterator.hasNext()) {
                TaoCheSelectBean taoCheSelectBean = iterator.next();
                if (taoCheSelectBean.getType() == 1 || taoCheSelectBean.getType() == 8) {
                    iterator.remove();
                }
            }
        }
        //添加新参数
        ((ScreenPresenter) presenter).getSelectList().add(bean);
        //刷新指定fragment 及 selectbean数据
        refreshFilterState();
    }

    /**
     * Routes clicks by view id. Price and age tabs toggle their popup, closing the others before
     * opening. The config and brand tabs close any popup and open their screens. The shade click
     * closes all popups, and the city label opens the picker.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.taoche_screen_back) {
            finish();
        } else if (v.getId() == R.id.taoche_screen_right) {
            openCityPicker();
            EventTracker.trackClick("qiehuanchengshi");
        } else if (v.getId() == R.id.taoche_used_car_list_shade) {
            dismissAllPopups();
        } else if (v.getId() == R.id.rb_item_price) {
            if (pricePopup != null && pricePopup.isShowing()) {
                pricePopup.dismiss();
            } else {
                try {
                    dismissAllPopups();
                    showPricePopup();
                    EventTracker.trackClick("jiaweishaixuan");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (v.getId() == R.id.rb_item_age) {
            if (agePopup != null && agePopup.isShowing()) {
                agePopup.dismiss();
            } else {
                try {
                    dismissAllPopups();
                    EventTracker.trackClick("chelingshaixuan");
                    showAgePopup();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (v.getId() == R.id.rb_item_config) {
            try {
                dismissAllPopups();
                EventTracker.trackClick("shaixuanrukou");
                openConfigFilter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.rb_item_brand) {
            try {
                dismissAllPopups();
                openBrandFilter();
                EventTracker.trackClick("pinpaishaixuan");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Closes whichever popups are open. Each dismiss runs onDismiss, so this also resets the tabs
     * and hides the shade.
     */
    private void dismissAllPopups() {
        try {
            if (pricePopup != null && pricePopup.isShowing()) {
                pricePopup.dismiss();
            }
            if (agePopup != null && agePopup.isShowing()) {
                agePopup.dismiss();
            }
            if (carSourcePopup != null && carSourcePopup.isShowing()) {
                carSourcePopup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the car-source tabs mutually exclusive. The tapped tab takes isSelected and all others
     * are cleared, so tapping a selected tab again can leave none selected and let userType fall
     * back to the type 4 chips.
     */
    @Override
    public void onCarSourceSelected(boolean isSelected, int position) {
        for (int i = 0; i < sourceBeans.size(); i++) {
            if (i == position) {
                sourceBeans.get(i).setSelect(isSelected);
            } else {
                sourceBeans.get(i).setSelect(false);
            }
        }
        featureAdapter.notifyDataSetChanged();
        refreshFilterState();
        // Position 0 is the local tab and position 1 the national tab, matching the order set in
        // setupCarSourceOptions.
        EventTracker.trackClick(position == 0 ? "bendicheyuantab" : "quanguogoucheyuantab");
    }

    /**
     * Opens the config screen once if the parameters asked for config_all, then clears the flag so
     * later calls do nothing.
     */
    public void applyPendingConfigFilter() {
        if (configAll) {
            openConfigFilter();
            configAll = false;
        }
    }

    /**
     * Only reports the key to the NBS instrumentation before default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The lifecycle overrides below only surround the superclass call with NBS instrumentation
     * hooks.
     */
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
