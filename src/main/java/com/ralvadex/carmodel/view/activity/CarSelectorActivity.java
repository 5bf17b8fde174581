/*
 * Lets the user choose a car at one of three depths: a master brand, a serial from the end-side
 * drawer, or a trim from a detail screen. onCreate builds the brand list with a header holding
 * recent tracks and a search entry. Loading the tracks triggers the master brand request, which
 * the presenter serves from both the network and a local database. Every result comes back through
 * onRequestSuccess, keyed by request tag. A tap either returns JSON under paramsKey or goes one
 * level deeper, and the results of the detail and search screens are passed back through
 * onActivityResult. The presenter's brandSelected and serialSelected flags record whether database
 * data is already on screen, so a later network failure does not cover it with an error overlay.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.CarSelectorPresenter;
import presenter.CollectionUtils;
import presenter.GsonProvider2;
import presenter.SerialDao2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.cardao.bean.MasterBrand;
import com.ralvadex.cardao.bean.Serial;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.CarModelTrackAdapter;
import com.ralvadex.carmodel.adapter.CarTypesAdapter;
import com.ralvadex.carmodel.adapter.MasterBrandAdapter;
import com.ralvadex.carmodel.bean.CarModelTrackBeen;
import com.ralvadex.carmodel.bean.database.NewThreeLevelBrandBean;
import com.ralvadex.carmodel.bean.database.ThreeLevelBrandGroupBean;
import com.ralvadex.carmodel.bean.database.ThreeLevelMasterBrandBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.common.widget.layoutmanager.WrapContentLinearLayoutManager;
import com.ralvadex.carmodel.inc.TrackCallback;
import com.ralvadex.carmodel.utils.EventBuilder;
import com.ralvadex.carmodel.utils.LocalCarModelStore;
import com.ralvadex.carmodel.utils.SerialJsonHelper;
import com.ralvadex.carmodel.widget.QuickIndexBar;
import com.ralvadex.carmodel.widget.util.rlvItemDecoration.CommonTitleItemDecoration;
import com.ralvadex.carmodel.widget.util.rlvItemDecoration.MasterTitleItemDecoration;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.libcommon.widgets.navigation.OnTabSelectedListener;
import com.ralvadex.libcommon.widgets.recyclerview.HeaderAndFooterWrapper;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
@ActivityRouter(path = "selectcarbybrand", desc = "三级选车", group = "selectcar")
public class CarSelectorActivity extends BaseCarModelActivity
        implements View.OnClickListener,
        CarModelTrackAdapter.OnTrackItemClickListener<CarModelTrackBeen>,
        CarTypesAdapter.OnSerialClickListener,
        MasterBrandAdapter.OnBrandClickListener,
        OnTabSelectedListener {

    public NBSTraceUnit traceUnit;
    /**
     * Request codes for the two child screens whose result this activity passes back to its own
     * caller.
     */
    public static final int REQUEST_CODE_DETAIL = 10001;
    public static final int REQUEST_CODE_SEARCH = 10002;

    /**
     * These request tags are passed to the presenter and matched in onRequestStart,
     * onRequestSuccess and onRequestFail. Being constant final Strings, they can serve as switch
     * case labels.
     */
    public final String masterBrandRequestTag = "S_TAG_GET_MASTERBRAND_LIST";
    public final String serialRequestTag = "S_TAG_GET_SERIAL_LIST";

    /**
     * The fields from here to selectCarIds are set from intent extras whose keys match the ones
     * newIntent writes.
     */
    @IntentParam(key = "from")
    String fromPage;
    @IntentParam(key = "paramsKey")
    String paramsKey = "paramsKey";
    @IntentParam(key = "level")
    int level;
    @IntentParam(key = "saleState")
    int saleState = 15;
    @IntentParam(key = "source")
    int source = 1;
    @IntentParam(key = "chooseMasterId")
    String chooseMasterId; // 默认选中的主品牌id
    // 已经选择的车型ids
    @IntentParam(key = "selectCarIds")
    String selectCarIds;

    /**
     * The master id whose serials were last requested. The serial retry reuses it, and it is
     * passed to the detail screen.
     */
    private int masterId;
    /**
     * Set only by a brand tap, so it stays null when the drawer is opened through chooseMasterId.
     * When it is non-null it wins over the serial's own master name.
     */
    private String selectedMasterName;

    private RecyclerView carList, detailCarList, trackList;
    private NavigationView navigationView;
    private RelativeLayout contentLayout;
    private DrawerLayout drawerLayout;
    private MasterBrandAdapter masterBrandAdapter;
    private HeaderAndFooterWrapper headerAndFooterWrapper;

    private List<ThreeLevelMasterBrandBean> masterBrands = new ArrayList<>();
    private MasterBrand selectedMasterBrand;
    private Serial selectedSerial;

    private QuickIndexBar quickIndexBar;// 字母导航
    private TextView dialogText;
    private CarTypesAdapter carTypesAdapter;
    private BpTabIndicator tabIndicator;
    private MasterTitleItemDecoration masterTitleDecoration;
    private CommonTitleItemDecoration commonTitleDecoration;
    private WrapContentLinearLayoutManager layoutManager;
    private Loading masterBrandLoading;
    private Loading serialLoading;
    /**
     * While true, letter scrolling adds one to each position, because the header occupies adapter
     * position 0.
     */
    private boolean headerEnabled = true; // 品牌列表是否带头部View

    /**
     * Each call builds a new presenter through getPresenter.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return getPresenter();
    }

    /**
     * Integers are stored as int extras. The injector also accepts String forms of the same keys.
     */
    public static Intent newIntent(Context context, String from, String paramsKey, int level, int saleState, int source, String chooseMasterId, String selectCarIds) {
        Intent intent = new Intent(context, CarSelectorActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("paramsKey", paramsKey);
        intent.putExtra("level", level);
        intent.putExtra("saleState", saleState);
        intent.putExtra("source", source);
        intent.putExtra("chooseMasterId", chooseMasterId);
        intent.putExtra("selectCarIds", selectCarIds);
        return intent;
    }

    /**
     * Passes an empty chooseMasterId so no brand is opened automatically, and a null selectCarIds.
     */
    public static Intent newIntent(Context context, String from, String paramsKey, int level, int saleState, int source) {
        return newIntent(context, from, paramsKey, level, saleState, source, "", null);
    }

    public static Intent newIntent(Context context, String from, String paramsKey, int level, int saleState, int source, String chooseMasterId) {
        return newIntent(context, from, paramsKey, level, saleState, source, chooseMasterId, null);
    }

    /**
     * initBrandViews must run before initTrackView, because the track header is attached to
     * carList and headerAndFooterWrapper, which initBrandViews creates. Both reload listeners
     * retry only from the ERROR state, and the serial retry uses the masterId field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_car_sort_az);
        contentLayout = (RelativeLayout) findViewById(R.id.ll_all);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        serialLoading = Loading.create(this, navigationView);
        masterBrandLoading = Loading.create(this, contentLayout);
        initBrandViews();
        initTrackView();

        masterBrandLoading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                if (status == Loading.Status.ERROR) {
                    requestMasterBrandList();
                }
            }
        });

        serialLoading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                if (status == Loading.Status.ERROR) {
                    requestSerialList(masterId);
                }
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void requestSerialList(int masterId) {
        ((CarSelectorPresenter) presenter).requestSerialList(serialRequestTag, source, masterId, saleState, this);
    }

    /**
     * Starts the network request and the local database load together. Both results are handled by
     * handleMasterBrandResult; the database one arrives under the "S_DB_THREE_LEVEL_BRAND" tag.
     */
    private void requestMasterBrandList() {
        ((CarSelectorPresenter) presenter).requestMasterBrandList(masterBrandRequestTag, source, saleState, this);
        ((CarSelectorPresenter) presenter).loadLocalBrands("S_DB_THREE_LEVEL_BRAND", saleState, source);
    }

    public CarSelectorPresenter getPresenter() {
        return new CarSelectorPresenter(this);
    }

    /**
     * The brand adapter is wrapped in HeaderAndFooterWrapper, so positions in carList are shifted
     * by the header.
     */
    private void initBrandViews() {
        titleStyle().defaultStyle().setTitle("选择车型").setLeftIcon(R.drawable.carmodel_ic_back_cross);

        carList = (RecyclerView) findViewById(R.id.carmodel_car_list);
        carList.setLayoutManager(new LinearLayoutManager(this));
        masterBrandAdapter = new MasterBrandAdapter(this, masterBrands, this);
        headerAndFooterWrapper = new HeaderAndFooterWrapper(masterBrandAdapter);
        carList.setAdapter(headerAndFooterWrapper);

        detailCarList = (RecyclerView) findViewById(R.id.detail_car_list);
        layoutManager = new WrapContentLinearLayoutManager(this);
        detailCarList.setLayoutManager(layoutManager);
        carTypesAdapter = new CarTypesAdapter(this, this);
        detailCarList.setAdapter(carTypesAdapter);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer starts locked closed, so only code can open it. The listener unlocks it while
        // open, letting the user swipe it shut, and locks it again once it closes.
        drawerLayout.setScrimColor(0);
        drawerLayout.setDrawerShadow(R.color.carmodel_c_00_000000, Gravity.END); // 滑动过程中颜色透明
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED); // 禁掉手势滑出
        drawerLayout.setFilterTouchesWhenObscured(false);
        drawerLayout.setFocusableInTouchMode(false);
        drawerLayout.setFocusable(false);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        dialogText = (TextView) findViewById(R.id.dialog);

        quickIndexBar = (QuickIndexBar) findViewById(R.id.car_quick_index);
        quickIndexBar.setColorDefault(getResources().getColor(R.color.carmodel_c_646464));
        quickIndexBar.setColorPressed(getResources().getColor(R.color.carmodel_c_646464));
        quickIndexBar.setOnLetterChangeListener(new QuickIndexBar.OnLetterChangeListener() {
            @Override
            public void onLetterChanged(String letter) {
                dialogText.setText(letter);
                dialogText.setVisibility(View.VISIBLE);
                // "#" scrolls to position 0, the header, instead of looking up a section, and only
                // when brands are loaded.
                if ("#".equalsIgnoreCase(letter)) {
                    if (carList != null
                            && carList.getLayoutManager() != null
                            && carList.getLayoutManager() instanceof LinearLayoutManager
                            && masterBrandAdapter != null
                            && masterBrandAdapter.getBrandCount() > 0) {
                        ((LinearLayoutManager) carList.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                    }
                } else {
                    // Returns -1 when no brand falls under the letter, and then nothing scrolls.
                    // Example: if the first "B" brand is at adapter index 4, the header shifts the
                    // scroll target to 5.
                    int position = masterBrandAdapter.getPositionForSection(letter.charAt(0));
                    if (position != -1) {
                        if (headerEnabled) {
                            position += 1; // header
                        }
                        ((LinearLayoutManager) carList.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                    }
                }
            }

            @Override
            public void onLetterReleased() {
                dialogText.setVisibility(View.GONE);
            }
        });

        tabIndicator = (BpTabIndicator) findViewById(R.id.carmodel_tablayout);
        // These tab labels are replaced in handleThreeLevelBrandResult whenever a result has two
        // groups.
        tabIndicator.setTabs("在售", "停售/未售");
        tabIndicator.setOnTabSelectedListener(this);
    }

    /**
     * The header is inflated with carList as parent only to get layout parameters; it is not
     * attached there, but added to the wrapper as a header view instead.
     */
    private void initTrackView() {
        View header = LayoutInflater.from(this).inflate(R
                .layout.carmodel_view_track_layout, carList, false);
        final View recentContent = header.findViewById(R.id.carmodel_recent_content);
        header.findViewById(R.id.carmodel_search_content).setOnClickListener(this);
        trackList = (RecyclerView) header.findViewById(R.id.rlv_track);
        // The master brand request waits for the track load, on success or error alike. onTrackEnd
        // therefore does nothing and must not request again.
        LocalCarModelStore.loadFootTracks(this, new TrackCallback() {
            @Override
            public void onTrackData(ArrayList<CarModelTrackBeen> carModelTrackBeens) {
                // The recent row is shown only when tracks exist and the base class's canReceive()
                // allows it.
                if (!CollectionUtils.isEmpty(carModelTrackBeens) && canReceive()) {
                    // 设置header的选中的数据
                    LinearLayoutManager trackManager = new LinearLayoutManager(CarSelectorActivity.this);
                    trackManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    trackList.setLayoutManager(trackManager);
                    trackList.setAdapter(new CarModelTrackAdapter(CarSelectorActivity.this,
                            carModelTrackBeens, CarSelectorActivity.this));
                    if (recentContent != null) {
                        recentContent.setVisibility(View.VISIBLE);
                    }
                }
                // The brand list is requested whether or not any tracks were shown.
                requestMasterBrandList();
            }

            @Override
            public void onTrackStart() {
                // onTrackStart also issues its own request, so when both onTrackStart and
                // onTrackData fire, requestMasterBrandList runs twice.
                requestMasterBrandList();
            }

            @Override
            public void onTrackEnd() {

            }
        });
        headerAndFooterWrapper.addHeaderView(header);
    }

    @Override
    public void onItemClick(int position) { // 点击品牌进入车型列表
        // At level 1 the brand is taken from masterBrands by position and returned to the caller
        // as JSON. The other levels look it up through the adapter's getBrand instead.
        if (level == 1) {
            ThreeLevelMasterBrandBean masterBrandResult = masterBrands.get(position);
            Intent intent = new Intent();
            Gson gson = GsonProvider2.getGson();
            intent.putExtra(paramsKey, !(gson instanceof Gson) ? gson.toJson(masterBrandResult)
                    : NBSGsonInstrumentation.toJson(gson, masterBrandResult));
            setResult(RESULT_OK, intent);
            finish();
        } else {
            selectedMasterBrand = (ThreeLevelMasterBrandBean) masterBrandAdapter.getBrand(position);
            if (selectedMasterBrand != null && !TextUtils.isEmpty("" + selectedMasterBrand.getMasterId())) {
                selectedMasterName = selectedMasterBrand.getMasterName();
                selectMasterBrand("" + selectedMasterBrand.getMasterId());
            }
        }
    }

    /**
     * Does nothing while the drawer is open, so a repeated tap or a later brand load with
     * chooseMasterId does not request again. Old serials are cleared before the drawer opens, and
     * a non-numeric id makes parseInt throw.
     */
    private void selectMasterBrand(String masterId) {
        if (drawerLayout != null && !drawerLayout.isDrawerOpen(Gravity.END)) {
            if (!drawerLayout.isDrawerOpen(Gravity.END)) {
                carTypesAdapter.clear();
                drawerLayout.openDrawer(Gravity.END);
                requestSerialList(Integer.parseInt(masterId));
                this.masterId = Integer.parseInt(masterId);
            }
        }
    }

    /**
     * Called by CarTypesAdapter when a serial in the drawer is tapped.
     */
    @Override
    public void onClick(int position) { // 点击车型进入车款列表
        if (carTypesAdapter != null) {
            selectedSerial = carTypesAdapter.getSerial(position);
            if (selectedSerial != null) {
                handleSerialSelected(selectedSerial);
            }
        }
    }

    /**
     * At level 2 the drawer closes without animation before finishing. At level 3 the serial is
     * saved through SerialDao2, and the detail screen is started under REQUEST_CODE_DETAIL; its
     * answer is passed on in onActivityResult.
     */
    private void handleSerialSelected(Serial selectedSerial) {
        if (level == 2) { // 处理二级选车
            Intent intent = new Intent();
            Gson gson = GsonProvider2.getGson();
            intent.putExtra(paramsKey, !(gson instanceof Gson) ? gson.toJson(selectedSerial)
                    : NBSGsonInstrumentation.toJson(gson, selectedSerial));
            setResult(RESULT_OK, intent);
            drawerLayout.closeDrawer(Gravity.END, false);
            finish();
        } else if (level == 3) {
            SerialDao2.getInstance().saveSerial(SerialJsonHelper.convert(selectedSerial));
            startActivityForResult(CarSelectorDetailActivity.createIntentFull(this,
                            selectedMasterName == null ? selectedSerial.getMasterName() : selectedMasterName, "" + selectedSerial.getSerialId(),
                            selectedSerial.getSerialName(), selectedSerial.getWhiteImg(), fromPage, paramsKey, saleState, source, "" + masterId, selectCarIds),
                    REQUEST_CODE_DETAIL);
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Clears the presenter's flag for database data before each network request, then shows the
     * loading state.
     */
    @Override
    public void onRequestStart(String requestTag) {
        switch (requestTag) {
            case masterBrandRequestTag:
                ((CarSelectorPresenter) presenter).setBrandSelected(false);
                masterBrandLoading.setStatus(Loading.Status.START);
                break;

            case serialRequestTag:
                ((CarSelectorPresenter) presenter).setSerialSelected(false);
                serialLoading.setStatus(Loading.Status.START);
                break;
        }
    }

    /**
     * Network and database results share the same handlers and differ only in the fromDb flag.
     */
    @Override
    public void onRequestSuccess(String tag, final Object result) {
        switch (tag) {
            case masterBrandRequestTag:
                handleMasterBrandResult(result, false);
                break;
            case serialRequestTag:
                handleThreeLevelBrandResult(result, false);
                break;
            case "S_DB_THREE_LEVEL_BRAND":
                handleMasterBrandResult(result, true);
                break;
            case "S_DB_THREE_LEVEL_SERIAL":
                handleThreeLevelBrandResult(result, true);
                break;
        }
    }

    @Override
    public void onRequestFail(String requestTag, Throwable e) {
        // The error overlay appears only if database data has not already set the flag. Example:
        // the database returns brands, brandSelected becomes true, the network then fails, and the
        // list stays visible.
        if (masterBrandRequestTag.equals(requestTag)) {
            if (!((CarSelectorPresenter) presenter).isBrandSelected()) {
                masterBrandLoading.setStatus(Loading.Status.ERROR, "网络异常", "重试");
            }
        } else if (serialRequestTag.equals(requestTag)) {
            if (!((CarSelectorPresenter) presenter).isSerialSelected()) {
                serialLoading.setStatus(Loading.Status.ERROR);
            }
        }
    }

    /**
     * The overlay is set to SUCCESS first. An empty database result therefore leaves it that way,
     * while an empty or unexpected network result switches it to EMPTY.
     */
    private void handleThreeLevelBrandResult(Object result, boolean fromDb) {
        serialLoading.setStatus(Loading.Status.SUCCESS);
        if (result instanceof NewThreeLevelBrandBean) {
            NewThreeLevelBrandBean brandResult = (NewThreeLevelBrandBean) result;
            if (!CollectionUtils.isEmpty(brandResult.list)) {
                if (fromDb) {
                    ((CarSelectorPresenter) presenter).setSerialSelected(true);
                }
                // Two groups mean on-sale and not-on-sale, so tabs appear and the first tab is
                // selected. Any other size hides the tabs and shows only the first group's
                // brandList.
                if (brandResult.list.size() == 2) { //包含在售和待售 展示TabLayout
                    tabIndicator.setTabs("在售", "未售/停售");
                    tabIndicator.setVisibility(View.VISIBLE);
                    carTypesAdapter.setGroupList(brandResult.list);
                    tabIndicator.setSelection(0);
                } else {
                    tabIndicator.setVisibility(View.GONE);
                    ThreeLevelBrandGroupBean groupResult = brandResult.list.get(0);
                    carTypesAdapter.setSerialList(groupResult.brandList);
                }
                return;
            }
        }
        if (!fromDb) { // 网络数据为空时展示空页面
            serialLoading.setStatus(Loading.Status.EMPTY, "暂无数据", "");
        }
    }

    /**
     * masterBrands is refilled in place, since the adapter and the title decoration read that same
     * list. Database results set brandSelected, and network results are saved through the
     * presenter.
     */
    private void handleMasterBrandResult(Object result, boolean fromDb) {
        masterBrandLoading.setStatus(Loading.Status.SUCCESS);
        if (result instanceof List) {
            List<?> masterBrandList = (List<?>) result;
            if (masterBrandList.size() > 0) {
                masterBrands.clear();
                masterBrands.addAll((List<ThreeLevelMasterBrandBean>) masterBrandList);
                masterBrandAdapter.setBrands(masterBrands);
                headerAndFooterWrapper.notifyDataSetChanged();

                // The old decoration is removed before the new one is added, so section titles are
                // not drawn twice after a second load.
                carList.removeItemDecoration(masterTitleDecoration);
                masterTitleDecoration = new MasterTitleItemDecoration(this, masterBrands);
                carList.addItemDecoration(masterTitleDecoration);
                if (masterBrands != null && masterBrands.size() > 0) {
                    quickIndexBar.setLetterArr(((CarSelectorPresenter) presenter).getLetterArr(masterBrands));
                    quickIndexBar.setVisibility(View.VISIBLE);
                } else {
                    quickIndexBar.setVisibility(View.GONE);
                }
                if (fromDb) {
                    ((CarSelectorPresenter) presenter).setBrandSelected(true);
                } else {
                    ((CarSelectorPresenter) presenter).saveMasterBrands((List<ThreeLevelMasterBrandBean>) masterBrandList);
                }

                // Runs after each successful non-empty load, whether from the database or the
                // network. selectMasterBrand ignores it once the drawer is open.
                if (!StringUtils.isEmpty(chooseMasterId)) { // 默认选中chooseMasterId
                    selectMasterBrand(chooseMasterId);
                }
                return;
            }
        }
        if (!fromDb) { // 网络数据为空时展示空页面
            masterBrandLoading.setStatus(Loading.Status.EMPTY);
        }
    }

    /**
     * The detail and search screens both return their result under paramsKey. It is copied into a
     * fresh intent and this screen finishes, so the original caller receives it. A result other
     * than RESULT_OK keeps this screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_DETAIL:
                case REQUEST_CODE_SEARCH:
                    String result = data.getStringExtra(paramsKey);
                    Intent intent = new Intent();
                    intent.putExtra(paramsKey, result);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Builds a Serial from the recent-track record. Long.valueOf throws if arg_serial_id is not
     * numeric.
     */
    @Override
    public void onTrackItemClick(int position, CarModelTrackBeen carModelTrackBeen) {
        Serial serial = new Serial();
        serial.setSerialId(Long.valueOf(carModelTrackBeen.arg_serial_id));
        serial.setSerialName(carModelTrackBeen.arg_serial_name);
        serial.setWhiteImg(carModelTrackBeen.arg_serial_icon);
        handleSerialSelected2(serial);
    }

    /**
     * Works like handleSerialSelected, except that it passes an empty master id, because a track
     * record carries none.
     */
    private void handleSerialSelected2(Serial serial) { // 最近浏览中选择车款
        if (level == 2) { // 处理二级选车
            Intent intent = new Intent();
            Gson gson = GsonProvider2.getGson();
            intent.putExtra(paramsKey, !(gson instanceof Gson) ? gson.toJson(serial)
                    : NBSGsonInstrumentation.toJson(gson, serial));
            setResult(RESULT_OK, intent);
            drawerLayout.closeDrawer(Gravity.END, false);
            finish();
        } else if (level == 3) {
            SerialDao2.getInstance().saveSerial(SerialJsonHelper.convert(serial));
            startActivityForResult(CarSelectorDetailActivity.createIntentFull(this,
                            selectedMasterName == null ? serial.getMasterName() : selectedMasterName, "" + serial.getSerialId(),
                            serial.getSerialName(),
                            serial.getWhiteImg(), fromPage, paramsKey, saleState, source, "", selectCarIds),
                    REQUEST_CODE_DETAIL);
        }
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int viewId = v.getId();
        // Only the search area is handled. At level 1 search is ignored, and the instrumentation
        // exit call is made on both return paths.
        if (R.id.carmodel_search_content == viewId) {
            if (level == 1) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            EventBuilder.create().setCtitle("sanjixuanchekongjiansousuo").sendClick();
            Intent searchIntent = CarSelectorSearchActivity.buildIntent(this, fromPage, paramsKey, level, saleState, source, selectCarIds);
            startActivityForResult(searchIntent, REQUEST_CODE_SEARCH);
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * Switches the drawer's serial group, scrolls it back to the top, and sends a click event
     * named after the tab.
     */
    @Override
    public void onTabSelected(int position) {
        if (carTypesAdapter != null) {
            carTypesAdapter.selectTab(position);
            if (layoutManager != null) {
                layoutManager.scrollToPosition(0);
            }
            if (position == 0) {
                EventBuilder.create().setCtitle("zaishoutab").sendClick();
            } else {
                EventBuilder.create().setCtitle("weishoutab").sendClick();
            }
        }
    }

    /**
     * This lifecycle override, like those below it, only wraps the super call in tracing calls.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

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
