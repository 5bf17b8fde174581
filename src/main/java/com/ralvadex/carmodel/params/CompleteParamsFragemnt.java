/*
 * Shows one car series, or a list of cars, as a parameter table with three parts: a horizontal
 * header of car columns, a strip of filter conditions, and a vertical list of parameter rows. When
 * the view is created, a placeholder table from the assets is drawn first. The presenter's detail
 * request then replaces it, and its results come back through onRequestSuccess and onRequestFail
 * keyed by the tag constants. Several pieces of state are shared by many callbacks: tableBean,
 * filtrateList, compareIds, the comma-joined carId, and the locked car id in selectedCarIndex.
 * Filtering, locking a car and removing a car all redraw through refreshTopCars and renderTable,
 * which reuse the same column adapter and header wrapper. Touches on the parent layout send mostly
 * horizontal drags to the car header, and orientation changes resize the header and switch the
 * adapters' display mode.
 */
package com.ralvadex.carmodel.params;

import presenter.CollectionUtils;
import presenter.GsonProvider2;
import presenter.DisplayUtils;
import presenter.CarCompareManager;
import presenter.SummarizePresenter2;
import presenter.TableParamUtils;
import presenter.RowParamsDispatcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.cardao.bean.Car;
import com.ralvadex.carmodel.CarModelBundle;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.BottomPriceBean;
import com.ralvadex.carmodel.bean.ConfigSumBean;
import com.ralvadex.carmodel.bean.OfficialWebBean;
import com.ralvadex.carmodel.bean.database.ThreeLevelCarBean;
import com.ralvadex.carmodel.bean.param.CatoryBean;
import com.ralvadex.carmodel.bean.param.TableBean;
import com.ralvadex.carmodel.bean.param.TableCellBean;
import com.ralvadex.carmodel.bean.param.TableRowBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.fragment.BaseCarModelFragment;
import com.ralvadex.carmodel.database.model.CarSummary;
import com.ralvadex.carmodel.params.adapter.CatoryAdapter;
import com.ralvadex.carmodel.params.column.CloumnAdapter;
import com.ralvadex.carmodel.params.decoration.DividerDecoration;
import com.ralvadex.carmodel.params.row.CarRecyclerView;
import com.ralvadex.carmodel.params.row.RowCarInfoAdapter;
import com.ralvadex.carmodel.params.row.RowConditionAdapter;
import com.ralvadex.carmodel.params.widget.CatoryPopupLandWindow;
import com.ralvadex.carmodel.params.widget.CatoryPopupWindow;
import com.ralvadex.carmodel.params.widget.PackagePopupWindow;
import com.ralvadex.carmodel.params.widget.ParamSearchView;
import com.ralvadex.carmodel.params.widget.ParentLayout;
import com.ralvadex.carmodel.params.widget.ScrollLayoutManager;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.carmodel.utils.SpanUtils;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.utils.CityPickerIntents;
import com.ralvadex.carmodel.view.activity.CarDifferenceConfigActivity;
import com.ralvadex.carmodel.view.activity.CarModelSimpleParamActivity;
import com.ralvadex.carmodel.view.activity.CarSelectorActivity;
import com.ralvadex.carmodel.view.activity.CarStyleDetailActivity;
import com.ralvadex.carmodel.view.activity.CompareResultActivity;
import com.ralvadex.carmodel.view.activity.OfficialWebsiteActivity;
import com.ralvadex.carmodel.widget.CompareTextView;
import com.ralvadex.carmodel.widget.dialog.ParamColorsBottomDialog;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.recyclerview.HeaderAndFooterWrapper;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment that is itself the listener for the category popups, table cells, car header, filter
 * strip, package popup and loading retry, so every user action on the table comes back into this
 * class.
 */
@NBSInstrumented
public class CompleteParamsFragemnt extends BaseCarModelFragment implements CatoryAdapter.CatorySelectListener, CloumnAdapter.CellActionListener, RowCarInfoAdapter.CompareListener, RowConditionAdapter.FiltrateSelectListener, PackagePopupWindow.CloseListener, Loading.LoadingListener {

    /**
     * One tag covers both the serial and the car detail request; onRequestSuccess routes it to
     * handleDetailResponse and onRequestFail turns it into the error state.
     */
    private static final String DETAIL_PARAM_TAG = "TAG_GET_DETAIL_PARAM";

    /**
     * The response to this tag stores a price id in PriceAskRouter.priceTypeMap under serialId.
     */
    public static final String ENQUIRY_TAG = "GET_YICHEHUI_ENQUIRY";
    /**
     * ButterKnife binds these views in onCreateView and unbinds them in onDestroyView, so they are
     * null outside that window; setUserVisibleHint and hidePupopWindow can run then and null-check
     * mTvParamSubtitle first.
     */
    @BindView(R.id.ll_fit_config)
    LinearLayout mLlFitConfig;
    @BindView(R.id.tv_param_subtitle)
    TextView mTvParamSubtitle;
    @BindView(R.id.iv_param_search)
    ImageView mIvParamSearch;
    @BindView(R.id.iv_change_lan)
    ImageView mIvChangeLan;
    @BindView(R.id.rlv_top_condition)
    RecyclerView mRlvTopCondition;
    @BindView(R.id.rlv_top_car)
    CarRecyclerView mRlvTopCar;
    @BindView(R.id.v_shade)
    View mViewShade;
    @BindView(R.id.v_shade_top)
    View mViewShadeTop;
    @BindView(R.id.tv_param_config)
    TextView mTvParamConfig;
    /**
     * Its intercept and dispatch hooks are set in setupTouchListeners to hand horizontal drags to
     * mRlvTopCar.
     */
    @BindView(R.id.param_parent)
    ParentLayout mParamParent;
    @BindView(R.id.tv_hide_same)
    TextView mTvHideSame;
    /**
     * Its adapter is headerAdapter, which wraps columnAdapter and adds the feedback footer.
     */
    @BindView(R.id.table)
    RecyclerView mTable;
    @BindView(R.id.tv_official_website)
    TextView mTvOfficialWebsite;
    @BindView(R.id.rl_content)
    RelativeLayout mRlContent;
    /**
     * These views form the bar for the locked car; onCompareAdd fills them and shows the bar, and
     * the unlock and remove paths hide it.
     */
    @BindView(R.id.peg_car_name)
    CompareTextView mPegCarName;
    @BindView(R.id.peg_car_price)
    TextView mPegCarPrice;
    @BindView(R.id.peg_compare)
    TextView mPegCompare;
    @BindView(R.id.peg_fixed)
    TextView mPegFixed;
    @BindView(R.id.peg_delete)
    ImageView mPegDelete;
    @BindView(R.id.rl_top_peg_car_content)
    RelativeLayout mRlTopPegCarContent;
    @BindView(R.id.peg_ask_price)
    TextView mPegAskPrice;
    @BindView(R.id.rl_param_loading_content)
    RelativeLayout mRlParamLoadingContent;
    @BindView(R.id.iv_param_subtitle_image)
    ImageView mIvParamSubtitleImage;
    @BindView(R.id.linear_layout_top_condition)
    LinearLayout mLinearLayoutTopCondition;
    @BindView(R.id.linear_layout_top_car_group)
    LinearLayout mLinearLayoutTopCarGroup;
    @BindView(R.id.top_line)
    ImageView mTopLine;
    @BindView(R.id.search_top)
    View mSearchTop;

    public static final String CONFIG_SUM_TAG = "GET_CONFIG_SUM_BY_SERIAL_ID";
    /**
     * Extra key under which the car selector returns a ThreeLevelCarBean as JSON; the same key is
     * handed to the selector when it opens.
     */
    private static final String CAR_KEY = "INTENT_CAR_KEY";
    /**
     * Also passed inside the price-ask intent built in onSerialClick.
     */
    private static final int REQUEST_CODE_CAR_SELECT = 102;
    private static final String LOG_TAG = "CompleteParamsFragemnt";
    private static final String OFFICIAL_WEB_TAG = "TAG_GET_OFFICIAL_WEB";
    /**
     * These fields use the same key names that the newInstance factories write into the arguments
     * bundle.
     */
    @IntentParam(name = "serialId")
    String serialId;
    @IntentParam(name = "serialName")
    String serialName;
    @IntentParam(name = "saleState")
    String saleState;
    /**
     * In loadData, action 1 requests serial detail even when carId is set. After a remote load it
     * also locks the first id of carId when the table holds that id.
     */
    @IntentParam(name = "action")
    int action;
    /**
     * In compare mode this is a comma-joined list such as "3,8". It is edited by onRemoveCompare
     * and onActivityResult and is sent to the selector wrapped in brackets.
     */
    @IntentParam(name = "carId")
    String carId;
    /**
     * Compare mode hides the condition strip, skips the page-view events, and loads only the cars
     * in carId.
     */
    @IntentParam(name = "isCompare")
    boolean isCompare;
    public NBSTraceUnit traceUnit;
    /**
     * Set after each detail load to the id of the first value of the first item in the first row;
     * any missing level leaves the previous value.
     */
    public String firstParamId = "";
    /**
     * getNameIndexMap clears and refills this map on every call.
     */
    ArrayMap<String, Integer> nameIndexMap = new ArrayMap<>();
    /**
     * Last value given to setUserVisibleHint; it gates the guide after a remote load and the
     * delete event in compare mode.
     */
    boolean userVisible;
    /**
     * 是否横屏
     */
    boolean landscape;
    private CloumnAdapter columnAdapter;
    private float lastTouchY;
    private float lastTouchX;
    private RowCarInfoAdapter carInfoAdapter;
    private RowConditionAdapter conditionAdapter;
    /**
     * hideOrShowSame flips this before passing it to columnAdapter.setShowFullList; resetFilters
     * and reload force it back so the next flip lands on a known value.
     */
    private boolean hideSame = true;
    private Unbinder unbinder;
    private PackagePopupWindow packagePopup;
    private TableBean tableBean;
    public static final int REQUEST_CODE_COMPARE = 101;
    /**
     * Holds the car id of the locked car, not a list index; 0 means no car is locked, and
     * refreshTopCars re-locks whatever id is stored here.
     */
    private int selectedCarIndex;
    private Loading loadingView;
    private CatoryPopupWindow categoryPopup;
    /**
     * Shared object: columnAdapter registers it as its row callback and mRlvTopCar uses it as its
     * scroll handler. Its rows are cleared when a new table adapter is built and in onDestroyView.
     */
    private RowParamsDispatcher scrollHandler;
    /**
     * Filters chosen in the condition strip; empty means the full table. The same list object is
     * passed to conditionAdapter and to buildParamCells, so clearing it here affects both.
     */
    private List<TableCellBean.FiltrateBean> filtrateList = new ArrayList<>();
    /**
     * Vertical manager of mTable; its first and last visible positions drive the subtitle, the
     * category popup and scrollToColumn.
     */
    private ScrollLayoutManager scrollLayoutManager;
    private LayoutInflater layoutInflater;
    private boolean pageViewReported;
    private View rootView;
    private HeaderAndFooterWrapper headerAdapter;
    private CompleteParamsFragemnt.StateListener stateListener;
    /**
     * True only after renderTable has reached the success state; getNameIndexMap returns an empty
     * map while it is false.
     */
    private boolean dataLoaded;
    private ParamSearchView paramSearchView;
    /**
     * Integer ids merged from CarCompareManager by updateCompareSelection and added by
     * onCompareAdded; the car header adapter reads this list.
     */
    private List<Integer> compareIds = new ArrayList<>();
    private CatoryPopupLandWindow categoryLandPopup;
    /**
     * Window y positions of the subtitle and the orientation icon. They are measured 200 ms after
     * a remote render and passed to the host's showGuide; they stay 0 until then.
     */
    private int subtitleY;
    private int changeLanIconY;
    /**
     * Records that the ask-price button was visible in portrait, so returning to portrait can show
     * it again after landscape hid it.
     */
    private boolean askPriceShown;

    /**
     * Series mode; the typeId argument is stored under the saleState key.
     */
    public static CompleteParamsFragemnt newInstance(@Nullable String serialId, @Nullable String serialName, @Nullable String typeId) {
        CompleteParamsFragemnt instance = new CompleteParamsFragemnt();
        Bundle args
                = new Bundle();
        args.putString("serialId", serialId);
        args.putString("serialName", serialName);
        args.putString("saleState", typeId);
        instance.setArguments(args);
        return instance;
    }

    public static CompleteParamsFragemnt newInstanceWithAction(@Nullable String serialId, @Nullable String serialName, String carId, String typeId, int action) {
        CompleteParamsFragemnt instance = new CompleteParamsFragemnt();
        Bundle args
                = new Bundle();
        args.putString("serialId", serialId);
        args.putString("serialName", serialName);
        args.putString("carId", carId);
        args.putString("saleState", typeId);
        args.putInt("action", action);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Compare mode with no serialId, so loadData skips the official-site, enquiry and config-sum
     * requests.
     */
    public static CompleteParamsFragemnt newInstanceForCar(@Nullable String carId, boolean isCompare) {
        CompleteParamsFragemnt instance = new CompleteParamsFragemnt();
        Bundle args
                = new Bundle();
        args.putString("carId", carId);
        args.putBoolean("isCompare", isCompare);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Each call returns a new SummarizePresenter2 built by buildPresenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public Object getPresenter() {
        return buildPresenter();
    }

    /**
     * A position of -1 clears the highlight and redraws only the old row. Any other position
     * redraws the old and new rows, then scrolls so the row just above sits at the top: position 5
     * puts row 4 at offset 0.
     */
    public void updateSelectedColumn(int position) {
        if (columnAdapter == null) {
            return;
        }
        if (headerAdapter == null) {
            return;
        }
        if (position == -1) {
            int oldPosition = columnAdapter.getHighlightedRow();
            columnAdapter.setHighlightedRow(position);
            headerAdapter.notifyItemChanged(oldPosition);
        } else {
            int oldPosition = columnAdapter.getHighlightedRow();
            headerAdapter.notifyItemChanged(oldPosition);
            columnAdapter.setHighlightedRow(position);
            headerAdapter.notifyItemChanged(position);
            // A failed scroll is printed and ignored; the highlight is already in place by then.
            try {
                scrollLayoutManager.scrollToPositionWithOffset(position - 1, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing session hooks bracket the framework callback.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.carmodel.params.CompleteParamsFragemnt", container);
        // The inflater kept below comes from the activity and is used later to inflate the table
        // footer.
        rootView = inflater.inflate(R.layout.carmodel_fragment_complete_params, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        layoutInflater = LayoutInflater.from(activity);
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.carmodel.params.CompleteParamsFragemnt");
        return view;
    }

    /**
     * initViews must run first, because loadTableData and loadData use the loading view and the
     * recyclers it sets up. The placeholder table shows at once, and the detail request later
     * replaces it.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(LOG_TAG, "onViewCreated: time=" + System.currentTimeMillis());
        initViews();
        loadTableData();
        loadData();

        try {
            // Display rotations 1 and 3 are Surface.ROTATION_90 and ROTATION_270, the two sideways
            // orientations; a failure leaves landscape unchanged.
            WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            if (1 == manager.getDefaultDisplay().getRotation() || 3 == manager.getDefaultDisplay().getRotation()) {
                landscape = true;
            } else {
                landscape = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The page view is sent here only when the fragment is visible at creation and not in
        // compare mode.
        if (!pageViewReported && getUserVisibleHint() && !isCompare) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("pid", serialId);
            map.put("ptitle", "canshupeizhiye");
            map.put("dtype", "car_params");
            map.put("refid", serialId);
            map.put("reftype", "car_model");
            Eventor.setPageParams(map);
            Eventor.track(Eventor.Type.VIEW, map, "CompleteParamsFragemnt");
        }

    }

    /**
     * Re-merges the compare list from CarCompareManager, so a car added to compare elsewhere shows
     * the locked car's compare button as added and no longer clickable.
     */
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.carmodel.params.CompleteParamsFragemnt");
        super.onResume();

        updateCompareSelection();
        //判断角标是否已加入
        if (TableParamUtils.containsId(compareIds, selectedCarIndex) && mPegCompare != null) {
            mPegCompare.setClickable(false);
            mPegCompare.setText("已加");
            mPegCompare.setTextColor(ContextCompat.getColor(activity, R.color.carmodel_c_CCCCCC));
            mPegCompare.setCompoundDrawablesWithIntrinsicBounds(R.drawable.carmodel_yijia, 0, 0, 0);
        }
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.params.CompleteParamsFragemnt");
    }

    /**
     * Popups are dismissed and dropped because they were built against views that are going away.
     * hidePupopWindow runs before unbind because it still reads the bound subtitle and shade
     * views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hidePupopWindow();
        categoryPopup = null;
        categoryLandPopup = null;
        packagePopup = null;
        scrollHandler.clearRowParams();
        unbinder.unbind();
    }

    /**
     * When the fragment becomes visible and the first-entry flag is still set, the guide is shown
     * at the last measured positions. A page view is logged on each visible call when serialId is
     * set and not in compare mode; an empty serialId clears pageViewReported. When hidden, any
     * open popup is closed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // The flag defaults to true until onDestroy writes false.
            if (CacheManager.getInstance(CarModelBundle.class).getBoolean("CAR_MODEL_CAR_PARAMS_FIRST_IN_10.40", true)) {
                if (mTvParamSubtitle != null && activity instanceof CarModelSimpleParamActivity) {
                    ((CarModelSimpleParamActivity) activity).showGuide(subtitleY, changeLanIconY);
                }
            }
            if (!TextUtils.isEmpty(serialId)) {
                if (!isCompare) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("pid", serialId);
                    map.put("ptitle", "canshupeizhiye");
                    map.put("dtype", "car_params");
                    map.put("refid", serialId);
                    map.put("reftype", "car_model");
                    Eventor.setPageParams(map);
                    Eventor.track(Eventor.Type.VIEW, map, "CompleteParamsFragemnt");
                    pageViewReported = true;
                }
            } else {
                pageViewReported = false;
            }
        } else {

            hidePupopWindow();
        }
    }

    public SummarizePresenter2 buildPresenter() {
        return new SummarizePresenter2(this);
    }

    /**
     * Draws the bundled placeholder with fractions and isRemote false, so no guide is measured. A
     * missing asset gives null, and renderTable shows the unpublished empty state.
     */
    private void loadTableData() {
        tableBean = loadParamsFromAssets(getActivity());
        renderTable(tableBean, false, false);
    }

    /**
     * Reads the whole asset by concatenating lines, which drops newlines (harmless for JSON), and
     * parses it with the shared Gson. An IOException prints and returns null; the finally block
     * closes the reader on every path.
     */
    public TableBean loadParamsFromAssets(Context context) {
        StringBuilder buf = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            AssetManager am = context.getAssets();
            bufferedReader
                    = new BufferedReader(new InputStreamReader(am.open("carmodel_param_placeholder.json")));

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                buf.append(line);
            }
            bufferedReader.close();

            String jsonStr = buf.toString();
            Gson gson = GsonProvider2.getGson();
            return gson.fromJson(jsonStr, TableBean.class);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * scrollHandler is created before setupTopCarLayout hands it to the header. The loading view
     * is attached to its container with this fragment as the retry listener. Both modes set the
     * same header height; compare mode also hides the top line and the condition strip.
     */
    private void initViews() {
        scrollHandler = new RowParamsDispatcher();
        loadingView = Loading.create(getContext(), mRlParamLoadingContent);
        loadingView.setLoadingListener(this);

        RelativeLayout.LayoutParams layoutParams
                = (RelativeLayout.LayoutParams) mLinearLayoutTopCarGroup.getLayoutParams();
        if (isCompare) {
            mTopLine.setVisibility(View.GONE);
            mLinearLayoutTopCondition.setVisibility(View.GONE);
            layoutParams.height = (int) activity.getResources().getDimension(R.dimen.y138);
        } else {
            updateCompareSelection();
            setupTopConditionLayout();
            layoutParams.height = (int) activity.getResources().getDimension(R.dimen.y138);
        }
        mLinearLayoutTopCarGroup.setLayoutParams(layoutParams);
        setupTouchListeners();
        setupTableLayout();
        setupTopCarLayout();
    }

    /**
     * Both popups are built lazily, after the first detail response. Dismissing the landscape
     * popup sets the subtitle arrow back to the down icon.
     */
    private void initPopups() {
        if (categoryPopup == null) {
            int[] buttonPosition = new int[2];
            mLlFitConfig.getLocationOnScreen(buttonPosition);
            categoryPopup = new CatoryPopupWindow(getActivity(),
                    DensityUtils2.dp2px(200.0F), ViewGroup.LayoutParams.MATCH_PARENT);
            categoryPopup.setSelectListener(this);
        }

        if (categoryLandPopup == null) {
            int[] buttonPosition = new int[2];
            mLlFitConfig.getLocationOnScreen(buttonPosition);
            categoryLandPopup = new CatoryPopupLandWindow(getActivity(),
                    DensityUtils2.dp2px(100.0F), ViewGroup.LayoutParams.MATCH_PARENT);
            categoryLandPopup.setSelectListener(this);
            categoryLandPopup.setOnDismissListener(() -> mTvParamSubtitle.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    DensityUtils2.getDrawable(R.drawable.carmodel_icon_param_down), null));
        }
    }

    /**
     * Adds every manager id not yet in compareIds and removes cached ids the manager no longer
     * lists, leaving 0 in place. Example: compareIds [5,7] and manager ["7","9"] give [7,9] and
     * true. It also updates the host's compare icon. A non-numeric id throws and returns whatever
     * changed so far.
     */
    private boolean updateCompareSelection() {
        boolean updated = false;
        try {
            ArrayList<String> ids = CarCompareManager.getInstance().listCarIds(false);
            if (ids == null) {
                return false;
            }
            for (String id : ids) {
                if (id == null) {
                    continue;
                }
                int carId = Integer.parseInt(id);
                if (!compareIds.contains(carId)) {
                    compareIds.add(carId);
                    updated = true;
                }
            }
            // Walks backwards so removals do not skip the next element.
            for (int i = compareIds.size() - 1; i >= 0; i--) {
                Integer cachedId = compareIds.get(i);
                if (cachedId == 0) {
                    continue;
                }
                if (!ids.contains(String.valueOf(cachedId))) {
                    // cachedId is an Integer, so this removes by value, not by index.
                    compareIds.remove(cachedId);
                    updated = true;
                }
            }
            if (compareIds.isEmpty()) {
                if (activity instanceof CarModelSimpleParamActivity) {
                    ((CarModelSimpleParamActivity) activity).updateCompareIcon(false);
                }
            } else {
                if (activity instanceof CarModelSimpleParamActivity) {
                    ((CarModelSimpleParamActivity) activity).updateCompareIcon(true);
                }
            }
            return updated;
        } catch (Exception e) {
            return updated;
        }
    }

    private void setupTopConditionLayout() {
        mRlvTopCondition.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * When the header has no cars, the listener lets ancestors intercept and returns true. On a
     * move, it intercepts when the horizontal step beats the vertical one: dx 12 and dy -5 scroll
     * the header, while dx 3 and dy 20 stay with the table. The last point is updated on every
     * event, so each step is measured from the previous event, not from the down.
     */
    private void setupTouchListeners() {
        mParamParent.setOnInterceptTouchEventListener(event -> {
            boolean intercept = false;

            float eventX = event.getX();
            float eventY = event.getY();
            if (mRlvTopCar == null || mRlvTopCar.getAdapter().getItemCount() == 0) {
                mParamParent.getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchX = eventX;
                    lastTouchY = eventY;
                    // The down is fed to the header so it has the start of any drag it later takes
                    // over.
                    mRlvTopCar.onTouchEvent(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = eventX - lastTouchX;
                    float dy = eventY - lastTouchY;

                    intercept = Math.abs(dx) > Math.abs(dy);
                    break;
            }
            lastTouchY = eventY;
            lastTouchX = eventX;
            ScrollLayoutManager layoutManager = (ScrollLayoutManager) mRlvTopCar.getLayoutManager();
            if (layoutManager != null) {
                // Header scrolling stays enabled only while this gesture is being intercepted.
                layoutManager.setScrollEnabled(intercept);
            }
            return intercept;
        });

        // Every event the parent dispatches is also forwarded to the car header.
        mParamParent.setDispatchTouchEventListener(event -> mRlvTopCar.forwardTouchEvent(event));
    }

    private void setupTableLayout() {
        scrollLayoutManager = new ScrollLayoutManager(getActivity(), ScrollLayoutManager.VERTICAL, false);
        mTable.setLayoutManager(scrollLayoutManager);
        mTable.addItemDecoration(new DividerDecoration(getActivity(), 1));
    }

    private void setupTopCarLayout() {
        mRlvTopCar.setLayoutManager(new ScrollLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRlvTopCar.addItemDecoration(new DividerDecoration(getActivity(), 0));
        mRlvTopCar.setScrollHandler(scrollHandler);
    }

    /**
     * Clears the filters, then chooses the request. Compare mode with no carId shows the empty
     * "add" state and reports true to the listener. Otherwise compare mode requests the cars in
     * carId. Series mode requests serial detail for action 1 or an empty carId, and car detail in
     * all other cases. The three side requests need a serialId.
     */
    private void loadData() {

        Log.i(LOG_TAG, "initData: time=" + System.currentTimeMillis());
        if (isCompare) {
            filtrateList.clear();
            if (TextUtils.isEmpty(carId)) {
                loadingView.setStatus(Loading.Status.EMPTY, "暂无对比车型", "添加");
                if (stateListener != null) {
                    stateListener.onStateChanged(true);
                }
            } else {
                ((SummarizePresenter2) presenter).requestCarDetail(DETAIL_PARAM_TAG, carId);
            }
        } else {
            filtrateList.clear();


            if (action == 1) {
                ((SummarizePresenter2) presenter).requestSerialDetail(DETAIL_PARAM_TAG, serialId, saleState);
            } else {


                if (TextUtils.isEmpty(carId)) {
                    ((SummarizePresenter2) presenter).requestSerialDetail(DETAIL_PARAM_TAG, serialId, saleState);
                } else {
                    if (action == 2) {
                        ((SummarizePresenter2) presenter).requestCarDetail(DETAIL_PARAM_TAG, carId);
                    } else {
                        ((SummarizePresenter2) presenter).requestCarDetail(DETAIL_PARAM_TAG, carId);
                    }
                }
            }

            if (!TextUtils.isEmpty(serialId)) {
                ((SummarizePresenter2) presenter).requestOfficialWeb(OFFICIAL_WEB_TAG, serialId);
                ((SummarizePresenter2) presenter).requestYichehuiEnquiry(ENQUIRY_TAG, serialId);
                ((SummarizePresenter2) presenter).requestConfigSummary(CONFIG_SUM_TAG, serialId);
            }
        }
    }

    private void resetHideSame() {
        hideSame = true;
        mTvHideSame.setEnabled(true);
        filtrateList.clear();
        refreshTopCars();
        updateSelectedColumn(-1);
    }

    /**
     * Hides the filter strip while a request runs. It resets the presenter's loading flag, which a
     * disk result sets to mark that a cached table is on screen.
     */
    @Override
    public void onRequestStart(String requestId) {

        mRlvTopCondition.setVisibility(View.GONE);
        ((SummarizePresenter2) presenter).setLoading(false);
    }

    @Override
    public void onRequestSuccess(String requestId, Object response) {
        switch (requestId) {
            // A non-empty id is stored. An empty id blanks an existing entry but does not create
            // one.
            case ENQUIRY_TAG: {
                if (response != null && response instanceof BottomPriceBean) {
                    String priceId = ((BottomPriceBean) response).crdId;
                    if (!StringUtils.isEmpty(priceId)) {
                        PriceAskRouter.priceTypeMap.put(serialId, priceId);
                    } else if (PriceAskRouter.priceTypeMap.containsKey(serialId)) {
                        PriceAskRouter.priceTypeMap.put(serialId, "");
                    }
                }
            }
            break;
            case DETAIL_PARAM_TAG: {
                handleDetailResponse(response);
                break;
            }
            case CONFIG_SUM_TAG: {
                if (response instanceof ConfigSumBean) {
                    int sum = ((ConfigSumBean) response).getConfigSum();
                    if (sum > 0) {
                        // Example: sum 12 gives two lines, and the span from index 4 colors
                        // everything after the four-character label: the newline, the count and
                        // the unit.
                        String configSum = "差异配置" + '\n' + sum + "条";
                        SpannableString spannableString = SpanUtils.setForegroundColor(configSum, 4, configSum.length()
                                , DensityUtils2.getColor(R.color.carmodel_c_ffe070));
                        mTvParamConfig.setText(spannableString);
                        mTvParamConfig.setVisibility(View.VISIBLE);
                    } else {
                        mTvParamConfig.setVisibility(View.GONE);
                    }
                }
            }
            break;
            // A Car response adds its id to the compare manager; the summary object is built only
            // to read that id back as a string.
            case "S_DB_ONLY_ONE_CAR_SUMMARY": {
                if (response instanceof Car) {
                    Car car = (Car) response;
                    CarSummary summary = new CarSummary("" + car.getCarId(), car.getCarName(), car.getYear() + "", car.getReferPrice());
                    CarCompareManager.getInstance().addCar(summary.getCarId(), true);
                }
            }
            break;
            case OFFICIAL_WEB_TAG:
                // The response is cast without a check; bindOfficialWebsite returns on null.
                OfficialWebBean officialWebBean = (OfficialWebBean) response;
                bindOfficialWebsite(officialWebBean);
                break;
        }
    }

    @Override
    public void onRequestFail(String requestId, Throwable e) {

        switch (requestId) {
            case DETAIL_PARAM_TAG:
                if (!((SummarizePresenter2) presenter).isLoading()) {
                    loadingView.setStatus(Loading.Status.ERROR);
                }
                break;
            case CONFIG_SUM_TAG:
                Logger.log(LOG_TAG, "onRequestFail: ");
                break;
        }
    }

    /**
     * Unwraps CacheResult, then HttpResult, then TableBean. A wrong wrapper or a failed status
     * shows the network failure unless a cached table is showing, and a missing TableBean shows
     * the unpublished state. Disk results mark the cache as shown and draw quietly. Remote results
     * draw with the guide enabled, may lock a car, and reapply landscape layout. Both routes end
     * by building the popups.
     */
    private void handleDetailResponse(Object response) {
        CacheResult<TableBean> baseTableBeanCacheResult = (CacheResult<TableBean>) response;
        ResultFrom from = baseTableBeanCacheResult.getFrom();
        Object bean = ((CacheResult) response).getData();

        if (!(bean instanceof HttpResult)) {
            if (!((SummarizePresenter2) presenter).isLoading()) {
                loadingView.setStatus(Loading.Status.FAILURE, "网络错误", "重置");
            }
            return;
        }
        HttpResult<TableBean> httpResult = (HttpResult<TableBean>) bean;
        if (HttpResult.SUCC_STATE != httpResult.status) {
            if (!((SummarizePresenter2) presenter).isLoading()) {
                loadingView.setStatus(Loading.Status.FAILURE, "网络错误", "重置");
            }
            return;
        }
        Object beanObj = httpResult.data;
        if (!(beanObj instanceof TableBean)) {
            loadingView.setStatus(Loading.Status.EMPTY, "参数暂未公布，敬请期待！", "");
            mLlFitConfig.setVisibility(View.GONE);
            return;
        }
        tableBean = (TableBean) beanObj;
        switch (from) {
            case Disk:
                ((SummarizePresenter2) presenter).setLoading(true);
                try {
                    // Any missing level throws here, and the exception is swallowed.
                    firstParamId = "" + tableBean.getParamList().get(0).getItems().get(0).getParamValues().get(0).getId();
                } catch (Exception e) {
                }

                TableParamUtils.collectSelectedIds(tableBean);
                renderTable(tableBean, false, false);
                break;
            case Remote:

                try {
                    firstParamId = "" + tableBean.getParamList().get(0).getItems().get(0).getParamValues().get(0).getId();
                } catch (Exception e) {

                    e.printStackTrace();
                }
                TableParamUtils.collectSelectedIds(tableBean);
                renderTable(tableBean, false, true);
                // The first id of carId is parsed once per helper call and used to fetch its name,
                // price and sale status before locking it.
                if (action == 1 && TableParamUtils.containsFirstValue(tableBean, carId)) {
                    onCompareAdd(TableParamUtils.parseFirstId(carId), TableParamUtils.getType1Value(tableBean, TableParamUtils.parseFirstId(carId)),
                            TableParamUtils.getType2Value(tableBean, TableParamUtils.parseFirstId(carId)), TableParamUtils.getType1Status(tableBean, TableParamUtils.parseFirstId(carId)));
                }
                // onConfigurationChanged returns early while the adapters are null, so a load that
                // finishes in landscape replays it on the new adapters.
                if (landscape) {
                    onConfigurationChanged(getResources().getConfiguration());
                }
                break;
        }
        initPopups();
    }

    /**
     * fractions marks a filtered subset: a null or empty table then shows the "reset" empty state
     * and keeps the filter bar. Otherwise it shows the unpublished state and hides the bar. Only
     * the first row named as basic info is checked, and within it only the first type 1 item. If
     * that item has no values, the table is treated as having no cars.
     */
    private void renderTable(TableBean tableBean, boolean fractions, boolean isRemote) {
        dataLoaded = false;
        if (tableBean == null) {
            if (fractions) {
                loadingView.setStatus(Loading.Status.EMPTY, "暂无相关车型\n请修改选车条件", "重置");
                mLlFitConfig.setVisibility(View.VISIBLE);
            } else {
                loadingView.setStatus(Loading.Status.EMPTY, "参数暂未公布，敬请期待！", "");
                mLlFitConfig.setVisibility(View.GONE);
            }
            return;
        }
        List<TableRowBean> paramList = tableBean.getParamList();

        if (paramList == null || paramList.isEmpty()) {
            if (fractions) {
                loadingView.setStatus(Loading.Status.EMPTY, "暂无相关车型\n请修改选车条件", "重置");
                mLlFitConfig.setVisibility(View.VISIBLE);
            } else {
                loadingView.setStatus(Loading.Status.EMPTY, "参数暂未公布，敬请期待！", "");
                mLlFitConfig.setVisibility(View.GONE);
            }
            return;
        }
        boolean noValues = false;
        for (TableRowBean tableRowBean : paramList) {
            if (tableRowBean == null) {
                continue;
            }

            if (!"基本信息".equals(tableRowBean.getName())) {
                continue;
            }

            List<TableCellBean> items = tableRowBean.getItems();
            if (items == null) {
                // A basic-info row with no items reports true to the listener, and the loop goes
                // on to later rows.
                if (stateListener != null) {
                    stateListener.onStateChanged(true);
                }
                continue;
            }
            if (stateListener != null) {
                stateListener.onStateChanged(false);
            }
            for (TableCellBean item : items) {
                if (item.getType() != 1) {
                    continue;
                }
                List<TableCellBean.ParamValuesBean> paramValues = item.getParamValues();
                if (paramValues == null || paramValues.isEmpty()) {
                    noValues = true;
                    break;
                }

                if (stateListener != null) {
                    stateListener.onStateChanged(false);
                }
                break;
            }
            // The loop ends after the first basic-info row that has items.
            break;
        }

        // Compare mode shows the "add" state and reports true; series mode shows the same failure
        // state whether filtered or not, and the filter bar stays visible.
        if (noValues) {
            if (isCompare) {
                loadingView.setStatus(Loading.Status.EMPTY, "暂无对比车型", "添加");
                if (stateListener != null) {
                    stateListener.onStateChanged(true);
                }
            } else {
                if (fractions) {
                    loadingView.setStatus(Loading.Status.FAILURE, "暂无数据", "重置");
                } else {
                    loadingView.setStatus(Loading.Status.FAILURE, "暂无数据", "重置");
                }
            }
            mLlFitConfig.setVisibility(View.VISIBLE);
            return;
        }

        loadingView.setStatus(Loading.Status.SUCCESS);
        dataLoaded = true;
        mRlvTopCondition.setVisibility(View.VISIBLE);

        List<TableBean.Condition> conditionList = tableBean.getConditionList();
        conditionList = TableParamUtils.markFiltratesTop(conditionList);

        renderConditions(conditionList);
        List<TableCellBean> cells = TableParamUtils.getBasicInfoCells(paramList);
        renderTopCars(cells);
        // Built from the current filters, so an active filter narrows the rows as well as the
        // header.
        List<TableCellBean> mergedParams = TableParamUtils.buildParamCells(tableBean, filtrateList);
        renderParamTable(mergedParams);
        if (isRemote) {
            if (CacheManager.getInstance(CarModelBundle.class).getBoolean("CAR_MODEL_CAR_PARAMS_FIRST_IN_10.40", true)) {
                final int[] position = new int[2];
                final int[] changeLan = new int[2];
                // Positions are read 200 ms later so the views have been laid out; the guide is
                // shown only if the fragment is visible then.
                mTvParamSubtitle.postDelayed(() -> {
                    mTvParamSubtitle.getLocationInWindow(position);
                    mIvChangeLan.getLocationInWindow(changeLan);
                    subtitleY = position[1];
                    changeLanIconY = changeLan[1];
                    if (userVisible && activity instanceof CarModelSimpleParamActivity) {
                        ((CarModelSimpleParamActivity) activity).showGuide(subtitleY, changeLanIconY);
                    }
                }, 200);

            }
        }

    }

    /**
     * Maps each visible cell's name to its index; a later duplicate name overwrites the earlier
     * index. A new empty map comes back before the adapter exists or until data is loaded.
     * Otherwise the shared field is returned, and the next call clears it.
     */
    public ArrayMap<String, Integer> getNameIndexMap() {
        nameIndexMap.clear();
        if (columnAdapter == null) {
            return new ArrayMap<>();
        }
        List<TableCellBean> visibleCells = columnAdapter.getVisibleCells();
        if (!CollectionUtils.isEmpty(visibleCells)) {
            for (int i = 0; i < visibleCells.size(); i++) {
                TableCellBean tableCellBean = visibleCells.get(i);
                if (tableCellBean.getName() == null) {
                    continue;
                }
                nameIndexMap.put(tableCellBean.getName(), i);
            }
        }
        if (!dataLoaded) {
            return new ArrayMap<>();
        }
        return nameIndexMap;
    }

    /**
     * Receives true when there is nothing to show (no compare car or no basic-info items) and
     * false when basic info has items; calls made before registration are lost.
     */
    public void setStateListener(CompleteParamsFragemnt.StateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * An empty condition list leaves the strip as it was. The adapter is reused while it is still
     * attached, and refreshed with the same filter list object.
     */
    private void renderConditions(List<TableBean.Condition> conditionList) {
        if (conditionList == null || conditionList.isEmpty()) {
            return;
        }
        mRlvTopCondition.setVisibility(View.VISIBLE);

        if (conditionAdapter == null || mRlvTopCondition.getAdapter() != conditionAdapter) {
            conditionAdapter = new RowConditionAdapter(getActivity(), serialId, conditionList, filtrateList);
            mRlvTopCondition.setAdapter(conditionAdapter);
            conditionAdapter.setSelectListener(this);
        } else {
            conditionAdapter.updateData(serialId, conditionList, filtrateList);
            conditionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the car header on first use or for a new view. Later calls swap in the new cells and current compare
     * ids, then redraw the diff state.
     */
    private void renderTopCars(List<TableCellBean> basicInfoCells) {
        // A null list or a missing header leaves the current cars on screen.
        if (basicInfoCells == null || mRlvTopCar == null) {
            return;
        }

        if (carInfoAdapter == null || mRlvTopCar.getAdapter() != carInfoAdapter) {
            carInfoAdapter = new RowCarInfoAdapter(getActivity(), basicInfoCells, compareIds, isCompare);
            carInfoAdapter.setCompareListener(this);
            mRlvTopCar.setAdapter(carInfoAdapter);
        } else {
            carInfoAdapter.setData(basicInfoCells, compareIds);
            carInfoAdapter.refreshDiff();
        }
    }

    private void renderParamTable(List<TableCellBean> mergedParams) {
        if (mergedParams == null || mergedParams.isEmpty() || mTable == null) {
            return;
        }
        // If the adapters already exist and this table shows them, only the data is replaced. This keeps the footer, the row
        // callback and the scroll position.
        if (columnAdapter != null && headerAdapter != null && mTable.getAdapter() == headerAdapter) {
            columnAdapter.setData(mergedParams);
            headerAdapter.notifyDataSetChanged();
        } else {
            // Row registrations from the previous adapter are dropped before the new adapter
            // registers its own.
            scrollHandler.clearRowParams();
            columnAdapter = new CloumnAdapter(getActivity(), mergedParams, serialId, isCompare);
            columnAdapter.setRowCallback(scrollHandler);
            columnAdapter.setListener(this);
            headerAdapter = new HeaderAndFooterWrapper(columnAdapter);
            View tableFooter = layoutInflater.inflate(R.layout.carmodel_params_table_footer, mTable, false);
            TextView tvFeedBack = tableFooter.findViewById(R.id.carmodel_feed_back);
            // Indexes 6 to 11 cover the space and the last four characters of the footer text, the
            // part that opens feedback.
            SpannableString charSequence = SpanUtils.setForegroundColor("配置有错误？ 立即纠错", 6, 11,
                    DensityUtils2.getColor(R.color.carmodel_c_3377FF));

            if (charSequence != null) {
                charSequence.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        EventTracker.track("lijijiucuo", serialId, "car_model");
                        ModuleRouter.startFeedBackSubmit(activity);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Uses the link color without an underline; the ForegroundColorSpan below
                        // sets the same range to the same color.
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }
                }, 6, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                charSequence.setSpan(new ForegroundColorSpan(DensityUtils2.getColor(R.color.carmodel_c_3377FF)),
                        6, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // ClickableSpan needs LinkMovementMethod on the TextView to receive taps.
                tvFeedBack.setMovementMethod(LinkMovementMethod.getInstance());
                tvFeedBack.setText(charSequence);
            }
            headerAdapter.addFooterView(tableFooter);
            mTable.setAdapter(headerAdapter);
        }

        mTable.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int position = scrollLayoutManager.findFirstVisibleItemPosition();
                if (columnAdapter == null) {
                    return;
                }
                List<TableCellBean> visibleCells = columnAdapter.getVisibleCells();
                if (visibleCells == null || visibleCells.isEmpty()
                        || position < 0 || position >= visibleCells.size()) {
                    return;
                }

                TableCellBean tableCellBean = visibleCells.get(position);
                if (tableCellBean == null) {
                    return;
                }
                mTvParamSubtitle.setText(tableCellBean.getTitle());
                updateSubtitle(tableCellBean.getTitle());
            }
        });
        // Before layout the first visible position is -1 (NO_POSITION), so get(-1) throws and the
        // subtitle falls back to row 0.
        try {
            int first = scrollLayoutManager.findFirstVisibleItemPosition();
            mTvParamSubtitle.setText(mergedParams.get(first).getTitle());
        } catch (Exception e) {
            mTvParamSubtitle.setText(mergedParams.get(0).getTitle());
        }
    }

    /**
     * In series mode, the basic-info section swaps the subtitle image for the official-site link;
     * every other section and compare mode show the image.
     */
    private void updateSubtitle(String title) {
        if ("基本信息".equals(title) && !isCompare) {
            mIvParamSubtitleImage.setVisibility(View.GONE);
            mTvOfficialWebsite.setVisibility(View.VISIBLE);
        } else {
            mIvParamSubtitleImage.setVisibility(View.VISIBLE);
            mTvOfficialWebsite.setVisibility(View.GONE);
        }
        mTvParamSubtitle.setText(title);
    }

    /**
     * Without a URL no click listener is set, so the link does nothing.
     */
    private void bindOfficialWebsite(OfficialWebBean officialWebBean) {

        if (officialWebBean == null || TextUtils.isEmpty(officialWebBean.getOfficialWebsiteUrl())) {
            return;
        }
        mTvOfficialWebsite.setOnClickListener(new OfficialWebClickListener(this, officialWebBean));
    }

    final void openOfficialWebsite(OfficialWebBean officialWebBean, View view) {
        startActivity(OfficialWebsiteActivity.newIntent(activity, officialWebBean.getOfficialWebsiteUrl(), serialId, String.valueOf(officialWebBean.getSaleStatus())));
        if (!isCompare) {
            new EventTracker.EventBuilder().type(Eventor.Type.CLICK)
                    .eventName("chakanguanwang")
                    .carId(serialId)
                    .pageType("car_model")
                    .build().send();
        }
    }

    /**
     * Retry from the loading view. In compare mode an empty state reopens the car selector through
     * onAskPriceClick. Every other retry reloads; hideSame is set to false so that hideOrShowSame
     * flips it to true, shows the full list and sends its click event.
     */
    @Override
    public void reload(Loading.Status status) {
        switch (status) {
            case EMPTY:
                if (isCompare) {
                    loadingView.setStatus(Loading.Status.EMPTY, "暂无对比车型", "添加");
                    onAskPriceClick();
                } else {
                    loadingView.setStatus(Loading.Status.START);
                    hideSame = false;
                    loadData();
                    hideOrShowSame();
                    mTvHideSame.setEnabled(true);
                }
                break;
            case ERROR:
            case FAILURE:
                loadingView.setStatus(Loading.Status.START);
                hideSame = false;
                loadData();
                hideOrShowSame();
                mTvHideSame.setEnabled(true);
                break;
        }
    }


    /**
     * Acts as a toggle: an open popup closes both popups, and a closed one opens. Before the first
     * load the popup is null, so nothing opens. The click is tracked either way.
     */
    @OnClick(R.id.tv_param_subtitle)
    public void showCategory() {
        if (categoryPopup == null || categoryPopup.isShowing()) {
            if (categoryPopup != null) {
                categoryPopup.dismissAndHide(mViewShade, mViewShadeTop);
            }
            if (categoryLandPopup != null) {
                categoryLandPopup.dismiss();
            }
        } else {
            showCategoryPopup();
        }
        new EventTracker.EventBuilder().type(Eventor.Type.CLICK)
                .eventName("fenleibiaoti")
                .carId(serialId)
                .pageType("car_model")
                .build().send();
    }

    @OnClick(R.id.tv_param_config)
    public void goConfigActivity() {
        EventTracker.track("chayicanpei", serialId, "car_model");
        // The context is cast to Activity to build the intent.
        Intent intent = CarDifferenceConfigActivity.newIntent((Activity) getContext(), serialId, 0);
        activity.startActivity(intent);
    }

    @OnClick(R.id.iv_param_search)
    public void searchClick() {
        if (activity instanceof CarModelSimpleParamActivity) {
            ((CarModelSimpleParamActivity) activity).setupSearch();
        }
    }

    /**
     * A tap on the upper shade closes both popups and puts the arrow back to down.
     */
    @OnClick(R.id.v_shade_top)
    public void topShadView() {
        if (categoryPopup != null) {
            categoryPopup.dismissAndHide(mViewShade, mViewShadeTop);
        }
        if (categoryLandPopup != null) {
            categoryLandPopup.dismissAndHide(mViewShade, mViewShadeTop);
        }
        mTvParamSubtitle.setCompoundDrawablesWithIntrinsicBounds(null, null,
                DensityUtils2.getDrawable(R.drawable.carmodel_icon_param_down), null);
    }

    /**
     * Flips hideSame and pushes it to the table. The true state gets the hide-equal icon and
     * label, the false state the cancel icon and label. Compare mode sends the same event name for
     * both states. The highlight is cleared at the end.
     */
    @OnClick(R.id.tv_hide_same)
    public void hideOrShowSame() {
        hideSame = !hideSame;
        if (columnAdapter != null && headerAdapter != null) {
            columnAdapter.setShowFullList(hideSame);
            headerAdapter.notifyDataSetChanged();
        }
        Drawable drawable1;
        if (hideSame) {
            drawable1 = ResourceUtils.getDrawable(R.drawable.carmodel_param_dispaly);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            mTvHideSame.setCompoundDrawables(null, drawable1, null, null);
            mTvHideSame.setText(DensityUtils2.getString(R.string.carmodel_s_hide_equal));
            if (isCompare) {
                new EventTracker.EventBuilder().type(Eventor.Type.CLICK)
                        .eventName("yincangsame")
                        .build().send();
            } else {
                new EventTracker.EventBuilder().type(Eventor.Type.CLICK)
                        .eventName("quxiaoyincangxiangtong")
                        .carId(TextUtils.isEmpty(serialId) ? "" : serialId)
                        .pageType("car_model")
                        .build().send();
            }
        } else {
            drawable1 = ResourceUtils.getDrawable(R.drawable.carmodel_param_hide);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            mTvHideSame.setCompoundDrawables(null, drawable1, null, null);
            mTvHideSame.setText(DensityUtils2.getString(R.string.carmodel_s_cancel_hide));
            if (isCompare) {
                new EventTracker.EventBuilder().type(Eventor.Type.CLICK)
                        .eventName("yincangsame")
                        .build().send();
            } else {
                new EventTracker.EventBuilder().type(Eventor.Type.CLICK)
                        .eventName("yincangxiangtong")
                        .carId(TextUtils.isEmpty(serialId) ? "" : serialId)
                        .pageType("car_model")
                        .build().send();
            }
        }
        updateSelectedColumn(-1);
    }

    /**
     * Null-checks every popup and the subtitle, so it can run at any point in the lifecycle; it
     * closes only popups that are showing.
     */
    @OnClick(R.id.v_shade)
    public void hidePupopWindow() {
        Logger.log(LOG_TAG, "hidePupopWindow: time=" + System.currentTimeMillis());
        if (mTvParamSubtitle != null) {
            mTvParamSubtitle.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    DensityUtils2.getDrawable(R.drawable.carmodel_icon_param_down), null);
        }
        if (categoryPopup != null && categoryPopup.isShowing()) {
            categoryPopup.dismissAndHide(mViewShade, mViewShadeTop);
        }

        if (categoryLandPopup != null && categoryLandPopup.isShowing()) {
            categoryLandPopup.dismissWithFade(mViewShade);
        }

        if (packagePopup != null && packagePopup.isShowing()) {
            packagePopup.dismissWithFade(mViewShade);
        }
    }

    /**
     * The arrow turns up before the checks. The popup that matches the current orientation gets
     * categories built from the visible cells and the visible row range, and it opens only if it
     * is not already showing.
     */
    public void showCategoryPopup() {
        if (mTvParamSubtitle != null) {
            mTvParamSubtitle.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    DensityUtils2.getDrawable(R.drawable.carmodel_icon_param_up), null);
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mLlFitConfig == null || categoryPopup == null) {
                return;
            }
            int first = scrollLayoutManager.findFirstVisibleItemPosition();
            int end = scrollLayoutManager.findLastVisibleItemPosition();
            if (columnAdapter == null) {
                return;
            }
            List<CatoryBean> categories = TableParamUtils.buildCategories(columnAdapter.getVisibleCells(), first, end);
            categoryPopup.setCategories(categories);
            if (!categoryPopup.isShowing()) {
                categoryPopup.showAt(mTvParamSubtitle, mViewShade, mViewShadeTop);
            }
        } else {
            if (mLlFitConfig == null || categoryLandPopup == null) {
                return;
            }
            int first = scrollLayoutManager.findFirstVisibleItemPosition();
            int end = scrollLayoutManager.findLastVisibleItemPosition();
            if (columnAdapter == null) {
                return;
            }
            List<CatoryBean> categories = TableParamUtils.buildCategories(columnAdapter.getVisibleCells(), first, end);
            categoryLandPopup.setCategories(categories);
            if (!categoryLandPopup.isShowing()) {
                categoryLandPopup.showAt(mTvParamSubtitle, mViewShade, mViewShadeTop);
            }
        }

    }

    /**
     * Popups close before the null check, so even an empty selection dismisses them.
     */
    @Override
    public void onCatorySelected(CatoryBean catoryBean) {
        hidePupopWindow();

        if (catoryBean == null) {
            return;
        }
        int index = catoryBean.getIndex();
        updateSubtitle(catoryBean.getTitle());
        scrollToColumn(scrollLayoutManager, mTable, index);
    }

    /**
     * A target below the first visible row but still on screen is scrolled smoothly by its child's
     * top offset: first 3, last 9, index 6 scrolls by the top of child 3. Any other index,
     * including the first row itself, jumps with offset 0.
     */
    public void scrollToColumn(LinearLayoutManager scrollLayoutManager, RecyclerView mTable, int index) {
        int firstItem = scrollLayoutManager.findFirstVisibleItemPosition();
        if (index <= scrollLayoutManager.findLastVisibleItemPosition() && index > firstItem) {
            int top = mTable.getChildAt(index - firstItem).getTop();
            mTable.scrollBy(0, top);
        } else {
            mTable.scrollToPosition(index);
            scrollLayoutManager.scrollToPositionWithOffset(index, 0);
        }
    }

    /**
     * One package popup is reused, and clicks are ignored while it is showing.
     */
    @Override
    public void onCellClick(View view, TableCellBean cellBean) {
        if (cellBean == null) {
            return;
        }
        if (packagePopup == null) {
            packagePopup = new PackagePopupWindow(getActivity());
            packagePopup.setCloseListener(this);
        }
        if (!packagePopup.isShowing()) {
            packagePopup.showPackageInfo(cellBean);
            packagePopup.showAtLocationWithFade(mViewShade, mViewShade, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void onVideoClick(View view, int videoId) {
        // Any exception from opening the video shows a toast; the event is sent only after a
        // successful start.
        try {
            ModuleRouter.startVideoDetail(getActivity(), 0, "101", 0, new long[]{videoId}, "");
            if (!isCompare) {
                new EventTracker.EventBuilder().type(Eventor.Type.CLICK)
                        .itemId(String.valueOf(videoId))
                        .carId(TextUtils.isEmpty(serialId) ? "" : serialId)
                        .pageType("car_model")
                        .source("video_manual")
                        .build().send();
            }
        } catch (Exception e) {
            ToastUtils.show("打开视频失败");
        }
    }

    @Override
    public void onOfficialWebClick(OfficialWebBean officialWebBean) {

        if (officialWebBean != null && !TextUtils.isEmpty(officialWebBean.getOfficialWebsiteUrl())) {
            startActivity(OfficialWebsiteActivity.newIntent(activity, officialWebBean.getOfficialWebsiteUrl(), serialId, String.valueOf(officialWebBean.getSaleStatus())));
            if (!isCompare) {
                new EventTracker.EventBuilder().type(Eventor.Type.CLICK)
                        .eventName("chakanguanwang")
                        .carId(serialId)
                        .pageType("car_model")
                        .build().send();
            }

        }
    }


    @Override
    public void onColorsSelected(List<TableCellBean.SublistBean> sublist) {
        new EventTracker.EventBuilder().type(Eventor.Type.CLICK)
                .eventName("yanse")
                .carId(serialId)
                .pageType("car_model")
                .build().send();

        // The dialog receives the current orientation flag.
        ParamColorsBottomDialog bottomDialog = new ParamColorsBottomDialog(activity, sublist, landscape);
        bottomDialog.show();
    }

    @Override
    public void onTipClick(View view, TableCellBean cellBean) {

    }


    @Override
    public void onClose() {
        hidePupopWindow();
    }

    /**
     * Sets the same state as a hideSame flip to true, but without redrawing or sending events; the
     * refreshTopCars call that follows redraws the table.
     */
    private void resetFilters() {
        hideSame = true;
        if (columnAdapter != null && headerAdapter != null) {
            columnAdapter.setShowFullList(hideSame);
        }
        Drawable drawable1 = ResourceUtils.getDrawable(R.drawable.carmodel_param_dispaly);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        mTvHideSame.setCompoundDrawables(null, drawable1, null, null);
        mTvHideSame.setText(DensityUtils2.getString(R.string.carmodel_s_hide_equal));
    }

    /**
     * Removes the one matching old filter, scanning from the end, then adds the new one. It resets
     * hide-same and rebuilds the table from the updated filters.
     */
    @Override
    public void onSelect(TableCellBean.FiltrateBean oldFiltrate, TableCellBean.FiltrateBean newFiltrate) {
        hidePupopWindow();

        if (oldFiltrate != null) {
            for (int i = filtrateList.size() - 1; i >= 0; i--) {
                TableCellBean.FiltrateBean item = filtrateList.get(i);
                if (item == null) {
                    continue;
                }
                if (item.equals(oldFiltrate)) {
                    filtrateList.remove(item);
                    break;
                }
            }
        }
        if (newFiltrate != null) {
            filtrateList.add(newFiltrate);
        }
        resetFilters();
        refreshTopCars();
        updateSelectedColumn(-1);
    }

    /**
     * Compare mode also drops the id from carId and unsets it in the manager. In both modes the
     * values are removed from tableBean in place, and the table is redrawn without a new request.
     */
    @Override
    public void onRemoveCompare(int carId) {

        if (isCompare) {
            this.carId = TableParamUtils.removeId(this.carId, carId);
            if (userVisible) {
                new EventTracker.EventBuilder().type(Eventor.Type.CLICK)
                        .eventName("chekuanshanchu").build().send();
            }
            if (CarCompareManager.getInstance().containsCar(String.valueOf(carId))) {
                CarCompareManager.getInstance().setCar(String.valueOf(carId), false);
            }
        }
        TableParamUtils.removeValueById(tableBean, carId);
        refreshTopCars();
        updateSelectedColumn(-1);
    }

    /**
     * Locks a car column. It needs the car header, column and header adapters, so it works only
     * after a table has been drawn. A previously locked car's diff is cleared before the new id is
     * stored and enabled. Each bar listener is built with this fragment and the car id.
     */
    @Override
    public void onCompareAdd(final int carId, String carName, String price, int saleState) {
        mRlTopPegCarContent.setVisibility(View.VISIBLE);
        mPegCarName.setText(carName);
        mPegCarPrice.setText(price);
        //判断角标是否已加入
        if (TableParamUtils.containsId(compareIds, carId)) {
            mPegCompare.setClickable(false);
            mPegCompare.setText("已加");
            mPegCompare.setTextColor(ContextCompat.getColor(activity, R.color.carmodel_c_CCCCCC));
            mPegCompare.setCompoundDrawablesWithIntrinsicBounds(R.drawable.carmodel_yijia, 0, 0, 0);
        } else {
            mPegCompare.setClickable(true);
            mPegCompare.setText("对比");
            mPegCompare.setTextColor(ContextCompat.getColor(activity, R.color.carmodel_c_3377FF));
            mPegCompare.setCompoundDrawablesWithIntrinsicBounds(R.drawable.carmodel_icon_param_add, 0, 0, 0);
            mPegCompare.setOnClickListener(new IndexClickListener(this, carId));
        }
        mPegFixed.setOnClickListener(new PositionClickListener(this, carId));
        mPegDelete.setOnClickListener(new OffsetClickListener(this, carId));
        if (selectedCarIndex != 0) {
            carInfoAdapter.clearDiff(selectedCarIndex);
            columnAdapter.resetCellsToRow(selectedCarIndex);
        }
        selectedCarIndex = carId;
        carInfoAdapter.enableDiff(carId, price);
        columnAdapter.applySelectedParam(selectedCarIndex);
        carInfoAdapter.refreshDiff();
        headerAdapter.notifyDataSetChanged();
        if (!isCompare) {
            new EventTracker.EventBuilder().type(Eventor.Type.CLICK)
                    .eventName("suoding")
                    .carId(TextUtils.isEmpty(serialId) ? "" : serialId)
                    .pageType("car_model")
                    .build().send();
        }

        // Sale states 2 and 0 hide the ask-price button. Any other state shows it when a price
        // exists and the screen is in portrait, and remembers it for the return from landscape.
        if (saleState == 2) {
            mPegAskPrice.setVisibility(View.GONE);
        } else if (saleState == 0) {
            mPegAskPrice.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(price)) {
                mPegAskPrice.setVisibility(View.GONE);
            } else {
                askPriceShown = true;
                if (landscape) {
                    mPegAskPrice.setVisibility(View.GONE);
                } else {
                    mPegAskPrice.setVisibility(View.VISIBLE);
                }

            }

        }

        mPegAskPrice.setText(PriceAskRouter.getBottomPriceText());
        mPegAskPrice.setOnClickListener(new SlotClickListener(this, carId));

    }

    /**
     * Marks the compare button as added, then runs the normal add path.
     */
    final void onPegCompareClick(final int carId, View view) {
        mPegCompare.setClickable(false);
        mPegCompare.setText("已加");
        mPegCompare.setTextColor(ContextCompat.getColor(activity, R.color.carmodel_c_CCCCCC));
        mPegCompare.setCompoundDrawablesWithIntrinsicBounds(R.drawable.carmodel_yijia, 0, 0, 0);
        onCompareAdded(mPegCompare, carId);
    }

    /**
     * Undoes the lock for this car and sets selectedCarIndex to 0, so later refreshes do not lock
     * it again.
     */
    final void onPegUnlockClick(final int carId, View view) {
        mRlTopPegCarContent.setVisibility(View.GONE);
        carInfoAdapter.clearDiff(carId);
        columnAdapter.resetCellsToRow(carId);
        carInfoAdapter.refreshDiff();
        headerAdapter.notifyDataSetChanged();
        selectedCarIndex = 0;
        if (!isCompare) {
            new EventTracker.EventBuilder().type(Eventor.Type.CLICK)
                    .eventName("jiesuo")
                    .carId(TextUtils.isEmpty(serialId) ? "" : serialId)
                    .pageType("car_model")
                    .build().send();
        }
    }

    /**
     * The lock is cleared first; otherwise refreshTopCars inside onRemoveCompare would lock the
     * removed id again.
     */
    final void onPegRemoveClick(final int carId, View view) {
        clearPegCar();
        onRemoveCompare(carId);
    }

    final void onPegInquiryClick(final int carId, View view) {
        onSerialClick(view, serialId, carId);
    }

    private void clearPegCar() {
        selectedCarIndex = 0;
        columnAdapter.resetSelection();
        carInfoAdapter.setDiffMode(false);
        mRlTopPegCarContent.setVisibility(View.GONE);
    }

    /**
     * Adds the id once, requests serial data, and adds the car to the manager. The second argument
     * is true while the manager reports fewer than 10 cars: 9 gives true, 10 gives false.
     */
    @Override
    public void onCompareAdded(View view, int carId) {
        if (!compareIds.contains(carId)) {
            compareIds.add(carId);
        }

        if (!isCompare) {
            new EventTracker.EventBuilder().type(Eventor.Type.CLICK)
                    .eventName("jiaduibi")
                    .carId(TextUtils.isEmpty(serialId) ? "" : serialId)
                    .pageType("car_model")
                    .build().send();
        }

        ((SummarizePresenter2) presenter).requestSerialData(serialId);
        CarCompareManager.getInstance()
                .addCar("" + carId, CarCompareManager.getInstance().countCars(true) < 10);

        if (compareIds.isEmpty()) {
            if (activity instanceof CarModelSimpleParamActivity) {
                ((CarModelSimpleParamActivity) activity).updateCompareIcon(false);
            }
        } else {
            if (activity instanceof CarModelSimpleParamActivity) {
                ((CarModelSimpleParamActivity) activity).updateCompareIcon(true);
            }
        }

    }

    /**
     * Compare mode opens the city picker for the tapped car; series mode sends the price-ask
     * intent built with this fragment's serialId.
     */
    @Override
    public void onSerialClick(View view, String serialId, int carId) {

        if (isCompare) {
            new EventTracker.EventBuilder().type(Eventor.Type.CLICK)
                    .page("canshuduibijieguoye")
                    .eventName("xundijia")
                    .carId(String.valueOf(carId))
                    .pageType("car_style")
                    .build().send();
            CityPickerIntents.openCityPicker(getContext(), serialId, String.valueOf(carId), "xundijia", "canshuduibijieguoye", "");
        } else {
            new EventTracker.EventBuilder().type(Eventor.Type.CLICK)
                    .eventName("xundijia")
                    .section("canpei")
                    .carId(TextUtils.isEmpty(this.serialId) ? "" : this.serialId)
                    .pageType("car_model")
                    .build().send();
            startActivity(PriceAskRouter.createPriceAskIntentWithSource(activity, this.serialId, String.valueOf(carId),
                    "xundijia", "canshupeizhiye", "canpei", REQUEST_CODE_CAR_SELECT));
        }
    }

    @Override
    public void onAskPriceClick() {
        // Started on the activity, so the result reaches this fragment's onActivityResult only if
        // the host activity passes it on.
        activity.startActivityForResult(CarSelectorActivity.newIntent(activity, "", CAR_KEY, 3, 15, 1, "", "[" + this.carId + "]"), REQUEST_CODE_CAR_SELECT);
    }

    @Override
    public void onChangeCar() {
        // Request code 103 is handled by the car-change branch of onActivityResult.
        activity.startActivityForResult(CarSelectorActivity.newIntent(activity, "", CAR_KEY, 3, 15, 1, "", "[" + this.carId + "]"), 103);
    }

    @Override
    public void onCarNameClick(int carId) {
        new EventTracker.EventBuilder().type(Eventor.Type.CLICK)
                .eventName("chekuanming")
                .carId(serialId)
                .pageType("car_model")
                .build().send();
        activity.startActivity(CarStyleDetailActivity.newIntentWithTab(activity, carId + "", ""));
    }

    /**
     * Requests the opposite orientation from the current landscape flag; the icon is set to the
     * same image in both cases.
     */
    @OnClick(R.id.iv_change_lan)
    public void goToCompare() {
        EventTracker.track("hengshupingqiehuan", serialId, "car_model");
        if (!landscape) {
            mIvChangeLan.setImageResource(R.drawable.carmodel_icon_param_2_lan);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            mIvChangeLan.setImageResource(R.drawable.carmodel_icon_param_2_lan);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * With no filters, it re-locks the stored car, redraws the full table, and sizes the hide-same
     * button from the value count of the first item in the first row. With filters, it draws a
     * temporary table of the common ids and re-locks only if the locked car survived: ids [3,8]
     * enable the button, [3] disables it.
     */
    private void refreshTopCars() {
        if (filtrateList == null || filtrateList.isEmpty()) {

            if (selectedCarIndex != 0) {
                carInfoAdapter.enableDiff(selectedCarIndex, TableParamUtils.getType2Value(tableBean, selectedCarIndex));
                columnAdapter.applySelectedParam(selectedCarIndex);
                mRlTopPegCarContent.setVisibility(View.VISIBLE);
            }
            renderTable(tableBean, false, false);
            try {
                int idsize = tableBean.getParamList().get(0).getItems().get(0).getParamValues().size();
                updateHideSameButton(idsize);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            List<Integer> commonIds = TableParamUtils.getCommonIds(filtrateList);
            TableBean tableBeanTemp = TableParamUtils.updateSelection(this.tableBean, commonIds, selectedCarIndex, carInfoAdapter, columnAdapter, mRlTopPegCarContent);
            renderTable(tableBeanTemp, true, false);
            if (selectedCarIndex != 0 && commonIds.contains(selectedCarIndex)) {
                carInfoAdapter.enableDiff(selectedCarIndex, TableParamUtils.getType2Value(tableBeanTemp, selectedCarIndex));
                columnAdapter.applySelectedParam(selectedCarIndex);
                mRlTopPegCarContent.setVisibility(View.VISIBLE);
            }
            updateHideSameButton(commonIds.size());
        }
    }

    /**
     * With one car or none, the button is reset to its hide-equal look and disabled; with more
     * than one it is enabled.
     */
    private void updateHideSameButton(int itemCount) {
        if (itemCount <= 1) {
            Drawable drawableLeft = ResourceUtils.getDrawable(R.drawable.carmodel_param_dispaly);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            mTvHideSame.setCompoundDrawables(null, drawableLeft, null, null);
            mTvHideSame.setText(DensityUtils2.getString(R.string.carmodel_s_hide_equal));
            mTvHideSame.setEnabled(false);
        } else {
            mTvHideSame.setEnabled(true);
        }
    }

    /**
     * Popups are closed on every change, but layout work waits until the table adapters exist.
     * Portrait clears padding, restores widths, shows the filter strip outside compare mode, and
     * brings back a remembered ask-price button. Landscape hides the guide, pads only on tablets,
     * remembers whether ask price was visible, then hides it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        hidePupopWindow();

        if (newConfig == null || carInfoAdapter == null || columnAdapter == null || headerAdapter == null
                || mLinearLayoutTopCarGroup == null || mRlvTopCondition == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) mLinearLayoutTopCarGroup.getLayoutParams();
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            landscape = false;
            mLlFitConfig.setPadding(0, 0, 0, 0);
            mRlContent.setPadding(0, 0, 0, 0);
            // The bar's layout params width is changed in place to the portrait cell width.
            mRlTopPegCarContent.getLayoutParams().width = (int) getContext().getResources().getDimension(R.dimen.carmodel_params_item_cell_width);
            carInfoAdapter.setDisplayMode(newConfig.orientation);
            carInfoAdapter.refreshDiff();
            columnAdapter.setColumnCount(newConfig.orientation);
            headerAdapter.notifyDataSetChanged();
            if (isCompare) {
                mLinearLayoutTopCondition.setVisibility(View.GONE);
                layoutParams.height = (int) activity.getResources()
                        .getDimension(R.dimen.carmodel_params_view_top_car_infl);
            } else {
                mLinearLayoutTopCondition.setVisibility(View.VISIBLE);
                layoutParams.height = (int) activity.getResources()
                        .getDimension(R.dimen.carmodel_params_view_top_car_infl);
            }

            if (askPriceShown) {
                mPegAskPrice.setVisibility(View.VISIBLE);
            }
            askPriceShown = false;
        } else {
            if (activity instanceof CarModelSimpleParamActivity) {
                ((CarModelSimpleParamActivity) activity).hideGuide();
            }
            landscape = true;
            mTopLine.setVisibility(View.VISIBLE);
            mLinearLayoutTopCondition.setVisibility(View.GONE);

            if (isCompare) {
                layoutParams.height = (int) activity.getResources()
                        .getDimension(R.dimen.carmodel_params_view_top_car_infl_lan_pk);
            } else {
                layoutParams.height = (int) activity.getResources()
                        .getDimension(R.dimen.carmodel_params_view_top_car_infl_lan);
            }
            if (DisplayUtils.isPad(getActivity())) {
                mLlFitConfig.setPadding(DensityUtils2.getPadding(), 0, 0, 0);
                mRlContent.setPadding(DensityUtils2.getPadding(), 0, 0, 0);
            }
            if (mPegAskPrice.getVisibility() == View.VISIBLE) {
                askPriceShown = true;
            }
            mPegAskPrice.setVisibility(View.GONE);
            mRlTopPegCarContent.getLayoutParams().width = (int) getContext().getResources().getDimension(R.dimen.carmodel_params_view_item_width_lan);
            carInfoAdapter.setDisplayMode(newConfig.orientation);
            carInfoAdapter.refreshDiff();
            columnAdapter.setColumnCount(newConfig.orientation);
            headerAdapter.notifyDataSetChanged();
        }
    }

    public String getCarIds() {
        return carId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The header is redrawn only when the sync actually changed compareIds.
        if (requestCode == REQUEST_CODE_COMPARE) {
            if (updateCompareSelection()) {
                carInfoAdapter.refreshDiff();
                if (compareIds.isEmpty()) {
                    if (activity instanceof CarModelSimpleParamActivity) {
                        ((CarModelSimpleParamActivity) activity).updateCompareIcon(false);
                    }
                } else {
                    if (activity instanceof CarModelSimpleParamActivity) {
                        ((CarModelSimpleParamActivity) activity).updateCompareIcon(true);
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_CAR_SELECT) {
            if (data != null) {
                Gson gson = GsonProvider2.getGson();
                ThreeLevelCarBean threeLevelCarBean
                        = gson.fromJson(data.getStringExtra(CAR_KEY), ThreeLevelCarBean.class);
                if (threeLevelCarBean != null) {
                    String selectedCarId = String.valueOf(threeLevelCarBean.getCarId());
                    // contains is a whole-id test on the comma-joined string of ids. A matching
                    // id shows a toast and nothing is appended.
                    if (!TextUtils.isEmpty(carId) && ("," + carId + ",").contains("," + selectedCarId + ",")) {
                        ToastUtils.show("该车款正在对比中，请选择其他车款");
                        // A duplicate leaves carId untouched and clears any empty or loading
                        // overlay so the current table shows again.
                        loadingView.setStatus(Loading.Status.SUCCESS);
                        dataLoaded = true;
                    } else {
                        if (TextUtils.isEmpty(carId)) {
                            carId = selectedCarId;
                        } else {
                            carId = carId + "," + selectedCarId;
                        }
                        loadingView.setStatus(Loading.Status.START);
                        loadData();
                        CarCompareManager.getInstance().addCar(selectedCarId, true);
                    }
                }
            }
        } else if (requestCode == 103 && !TextUtils.isEmpty(carId) && data != null) {
            ArrayList<String> carIdList = data.getStringArrayListExtra("carIdList");
            if (carIdList != null) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < carIdList.size(); i++) {
                    if (i != carIdList.size() - 1) {
                        builder.append(carIdList.get(i)).append(",");
                    } else {
                        builder.append(carIdList.get(i));
                    }
                }
                carId = builder.toString();
            }
            boolean isDelete = data.getBooleanExtra("isDelete", false);
            if (isDelete) {
                loadData();
            } else {
                String oldCarId = data.getStringExtra("oldCarId");
                String newCarId = data.getStringExtra("newCarId");
                String selectedCar = data.getStringExtra(CAR_KEY);
                Gson gson = GsonProvider2.getGson();
                ThreeLevelCarBean threeLevelCarBean
                        = gson.fromJson(selectedCar, ThreeLevelCarBean.class);
                if (oldCarId != null && newCarId != null) {
                    if (TextUtils.equals(oldCarId, newCarId)) {
                        ToastUtils.show("该车款正在对比中，请选择其他车款");
                        return;
                    }
                    if (("," + carId + ",").contains("," + newCarId + ",")) {
                        // A three-step swap through a temporary token: "3,8" with old 3 and new 8
                        // becomes "3,newCarId", then "8,newCarId", then "8,3".
                        carId = replaceId(carId, newCarId, "newCarId");
                        carId = replaceId(carId, oldCarId, newCarId);
                        carId = replaceId(carId, "newCarId", oldCarId);
                    } else {
                        carId = replaceId(carId, oldCarId, newCarId);

                        // The manager is updated only when the selector JSON parsed.
                        if (threeLevelCarBean != null) {
                            CarCompareManager.getInstance().setCar(oldCarId, false);
                            addCompareCar(newCarId);
                        }
                    }
                    loadingView.setStatus(Loading.Status.START);
                    loadData();
                } else if (threeLevelCarBean != null) {
                    // Without old and new extras, the id to replace comes from the host's carIds
                    // when it is a CompareResultActivity; the presence test and the replace work
                    // on substrings.
                    String oldId = "";
                    if (activity instanceof CompareResultActivity) {
                        oldId = ((CompareResultActivity) activity).carIds;
                    }
                    String newId = "" + threeLevelCarBean.getCarId();
                    if (oldId != null) {
                        if (carId.contains(newId)) {
                            ToastUtils.show("该车款正在对比中，请选择其他车款");
                        } else {
                            carId = carId.replace(oldId, newId);
                            CarCompareManager.getInstance().setCar(oldId, false);
                            addCompareCar(newId);
                        }
                        loadingView.setStatus(Loading.Status.START);
                        loadData();
                    }
                }
            }
        }
        // Every result in compare mode resizes the hide-same button by the id count: "3,8" gives
        // 2, and an empty string still splits into 1.
        if (isCompare && carId != null) {
            String[] split = carId.split(",");
            updateHideSameButton(split.length);
        }
    }

    private void addCompareCar(String carId) {
        CarCompareManager.getInstance().addCar(carId, true);
    }

    /**
     * Replaces every whole token equal to from: ("3,38,3", "3", "5") gives "5,38,5", and 38 is
     * left alone.
     */
    private static String replaceId(String ids, String from, String to) {
        String[] parts = ids.split(",");
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].equals(from)) {
                parts[i] = to;
            }
        }
        return TextUtils.join(",", parts);
    }

    @Override
    public void onPause() {
        // Tracing session hooks wrap the pause, start and create callbacks.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.carmodel.params.CompleteParamsFragemnt");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.carmodel.params.CompleteParamsFragemnt");
    }

    @Override
    public void onDestroy() {
        // The bundle cache is cleared before the first-entry guide flag is written false.
        CacheManager.getInstance(CarModelBundle.class).clear();
        CacheManager.getInstance(CarModelBundle.class).putBoolean("CAR_MODEL_CAR_PARAMS_FIRST_IN_10.40", false);
        super.onDestroy();
    }

    /**
     * Callback for whether the table has anything to show; see renderTable and loadData for when
     * true and false are sent.
     */
    public interface StateListener {
        void onStateChanged(boolean state);
    }

}
