/*
 * Shows car brands in an alphabetical list with a letter index, and opens a sliding side layer
 * with the series of whichever brand is tapped. The "from" argument picks the launch mode, which
 * decides the title, the header rows, which brands and series are read, and what a series tap
 * does: return a result, or open another screen. Brands and series are read from local DAOs first
 * and refreshed over the network when the data is empty or expired. The network callbacks re-read
 * or show the results on this fragment's shared fields. onCreate must read the mode before
 * onActivityCreated builds the views, because every later branch depends on it.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.SerialListAdapter;
import com.drarono.autoeasy.asyncontroller.CarTypeController;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.asyncontroller.SerialController;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.model.BrandZoneModle;
import com.drarono.autoeasy.model.PanoramaCountListModel;
import com.drarono.autoeasy.module.cartype.BrandActivity;
import com.drarono.autoeasy.module.cartype.BrandOnlyTypeFragmentActivity;
import com.drarono.autoeasy.module.cartype.SecondHandCarIdFilterActivity;
import com.drarono.autoeasy.module.cartype.adapter.CarTypeAdapter;
import com.drarono.autoeasy.module.cartype.adapter.HistoryAdapter;
import com.drarono.autoeasy.module.cartype.view.FavCarSelectorView;
import com.drarono.autoeasy.module.cartype.view.SelectCarHotRecommendWrapper;
import com.drarono.autoeasy.module.cartype.view.SelectCarInventoryEntryView;
import com.drarono.autoeasy.module.cartype.view.SelectCarJellyBeanWrapper;
import com.drarono.autoeasy.module.cartype.view.SelectCarRankingListWrapper;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.NetworkUtils;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.executor.BackgroundExecutor;
import com.drarono.autoeasy.tool.DensityUtil;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.HorizontalListView;
import com.drarono.autoeasy.widget.LetterListView;
import com.drarono.autoeasy.widget.PinnedHeaderListView2;
import com.drarono.autoeasy.widget.SlidingLayer;
import com.drarono.autoeasy.widget.pull.BrandIntroduceView;
import com.drarono.autoeasy.widget.pull.PullToRefreshListViewNew;
import com.drarono.autoeasy.widget.pull.PullToRefreshPinnedHeaderListView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.datebase.dao.MasterDao;
import com.drarono.ycbaselib.datebase.dao.CityDao;
import com.drarono.ycbaselib.datebase.dao.SerialDao;
import com.drarono.ycbaselib.datebase.model.CityWithAdvisor;
import com.drarono.ycbaselib.datebase.model.Master;
import com.drarono.ycbaselib.datebase.model.Serial;
import com.drarono.ycbaselib.datebase.model.SeriesHistoryModel;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.callback.NetErrorCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCarByBrandFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<PinnedHeaderListView2>, LetterListView.OnTouchingLetterChangedListener
{
    /**
     * Argument key for the launch mode, read into mLaunchedFrom in onCreate. A missing key gives
     * 0, which matches no MODE_ constant and so takes the default branches of the switches below.
     */
    public static final String EXTRA_FROM = "from";
    public static final int MODE_230 = 230;
    public static final int MODE_240 = 240;
    public static final int MODE_FROM_HOME = 10;
    public static final int MODE_SERIAL_SELECT = 20;
    public static final int MODE_30 = 30;
    public static final int MODE_40 = 40;
    public static final int MODE_50 = 50;
    public static final int MODE_60 = 60;
    public static final int MODE_70 = 70;
    public static final int MODE_80 = 80;
    public static final int MODE_90 = 90;
    public static final int MODE_100 = 100;
    /**
     * Has the same value, 110, as MODE_110. The switches in this class test MODE_110.
     */
    public static final int MODE_110_ALT = 110;
    public static final int MODE_120 = 120;
    public static final int MODE_130 = 130;
    public static final int MODE_140 = 140;
    public static final int MODE_150 = 150;
    public static final int MODE_160 = 160;
    public static final int MODE_161 = 161;
    public static final int MODE_170 = 170;
    public static final int MODE_180 = 180;
    public static final int MODE_190 = 190;
    public static final int MODE_200 = 200;
    public static final int MODE_210 = 210;
    public static final int MODE_220 = 220;

    public static final int MODE_110 = 110;
    /**
     * bindSerialRefresh compares the master id with this key and skips the network reload when
     * they match.
     */
    public static final String SELECT_TOP_KEY = "select_top";
    public static final String EXTRA_TITLE_NAME = "titlename";
    public static final String TAG = SelectCarByBrandFragment.class.getSimpleName();

    /**
     * Brand list from MasterDao. loadMasters, updateMasterList (in filtered modes) and
     * MasterListCallback each replace it.
     */
    private List<Master> mMasterList;
    private int mLaunchedFrom;
    // 汽车品牌列表
    private PullToRefreshPinnedHeaderListView mPullRefreshMasterList;
    private PinnedHeaderListView2 mMasterListView;
    // 汽车品系列表
    private PullToRefreshListViewNew mSerialRefreshList;
    private ListView mSerialListView;

    // 在品牌汽车列表中显示字母的View
    private TextView mLetterHintView;
    /**
     * Created lazily, together with mLetterHintView, in onTouchingLetterChanged, so the null check
     * on the view covers both.
     */
    private Toast mLetterToast;

    private View mBrandTitleHeader;
    private LetterListView mLetterListView;

    private SlidingLayer mSlidingLayer;

    private TitleView mTitleView;

    private RelativeLayout mEmptyLayout;
    /**
     * Panorama counts set by PanoramaCountCallback. They are handed to SerialListAdapter only at
     * the moment showSerials first creates that adapter.
     */
    private List<PanoramaCountListModel.PanoramaCountModel> mPanoramaList;
    private String mCarId;
    private String mTitleName;
    private Bundle mArguments;
    private CarTypeAdapter mMasterAdapter;
    private SerialListAdapter mSerialAdapter;
    private TextView mEmptyTextView;

    private BrandIntroduceView mBrandIntroduceView;

    /**
     * checkCurrentCity only ever sets this to true; only setCityMatched can set it back to false.
     */
    private boolean mCityMatched;
    private HorizontalListView mHistoryList;
    /**
     * Master id of the series now shown. showSerials sets it, and both click listeners pass it to
     * onSerialSelected.
     */
    private String mMasterId;
    private HistoryAdapter mHistoryAdapter;
    private SelectCarJellyBeanWrapper mJellyBeanWrapper;
    private SelectCarHotRecommendWrapper mHotRecommendWrapper;
    private View mHistoryHeader;
    /**
     * True once addHistoryHeader has built the history row; onResume reloads history only after
     * that.
     */
    private boolean mHistoryInitialized;
    /**
     * Set in onPause, so the next onResume can reload history in home mode and then clear it.
     */
    private boolean mResumeRefresh;
    /**
     * Brand zone data from BrandZoneCallback. showSerials applies it to each newly created
     * BrandIntroduceView.
     */
    private BrandZoneModle mBrandZone;

    /**
     * Lets onResume treat the first resume apart from the later ones.
     */
    private boolean mFirstResume = true;

    /**
     * 品牌列表点击事件
     */
    private PinnedHeaderListView2.OnItemClickListener mBrandItemClickListener = new PinnedHeaderListView2.OnItemClickListener()
    {
        @Override
        public void onSectionClick(AdapterView<?> adapterView, View view, int section, long id)
        {
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int section, int row, int rowId, long id)
        {
            if (mLaunchedFrom == MODE_SERIAL_SELECT)
            {
                EventTracker.onEvent(mActivity, "car-model-neardealerchoiceclass-click");
            }
            // Finds the row id of the brand-title header. For MODE_SERIAL_SELECT and MODE_80 it
            // goes 1 to 0, so row 0 is that header. For other modes it goes 0 to -1, a row id that
            // no brand row is expected to have.
            int headerCount = mLaunchedFrom == MODE_SERIAL_SELECT || mLaunchedFrom == MODE_80 ? 1 : 0;
            headerCount--;
            if (rowId == headerCount)
            {
                // The header row returns serialflag 1 and clears the stored promotion series id. A
                // series pick in onSerialSelected returns serialflag 0 instead.
                Intent intent = new Intent();
                intent.putExtra("is_select", "is_select");
                intent.putExtra("serialflag", 1);
                intent.putExtra("promotion_seri_name", ResourceUtils.getString(R.string.fourstore_text));
                PreferenceUtil.put("promotion_seri_id", "");
                PreferenceUtil.put("promotion_seri_name", ResourceUtils.getString(R.string.fourstore_text));
                PreferenceUtil.commit();
                finishWithResult(Activity.RESULT_OK, intent);
            }
            else//正常点击
            {
                // Maps section and row through the adapter to the tapped brand.
                Master master = (Master) mMasterAdapter.getItem(section, row);
             /* 统计 */
                Map<String, Object> paramsMap = new HashMap<String, Object>();
                paramsMap.put("carbrandid", "" + master.masterId);
                AnalyticsTracker.trackEvent("car_brandlist", paramsMap);
                EventTracker.onEvent(mActivity, "car-brand-click");

                // MODE_80 returns the brand itself: its id under "serialid" and its name under
                // "promotion_seri_name". No series layer is opened.
                if (mLaunchedFrom == MODE_80)
                {
                    Intent intent = new Intent();
                    intent.putExtra("serialid", master.masterId);
                    intent.putExtra("promotion_seri_name", master.name);
                    finishWithResult(Activity.RESULT_OK, intent);
                }
                else
                {
                    // Every other mode opens the sliding layer and loads this brand's series.
                    selectBrand(false, master.masterId);
                }
            }
        }
    };
    /**
     * 右侧车系列表点击事件
     */
    private AdapterView.OnItemClickListener mSerialItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
        {
            // The trace enter call is matched by an exit call on both branches below.
            NBSEventTraceEngine.onItemClickEnter(view, position, this);
            EventTracker.onEvent(mActivity, "car-brand-subbrand-click");
            // The list has header views added with no data object, so tapping a header yields null
            // here, and the null check skips it.
            Serial serial = (Serial) (adapterView.getAdapter().getItem(position));
            if (null != serial && !TextUtils.isEmpty(serial.serialId))
            {
                onSerialSelected(mMasterId, serial);
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("id", serial.serialId);
                AnalyticsTracker.track(14, 12, params);
                NBSEventTraceEngine.onItemClickExit();
            }
            else{
                NBSEventTraceEngine.onItemClickExit();
            }
        }
    };

    private AdapterView.OnItemClickListener mHistoryItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id){
            NBSEventTraceEngine.onItemClickEnter(view, position, this);
            LogUtil.debug(TAG, "SelectCarByBrandFragment.onItemClick---->" + position);
            // getItemAtPosition goes through the adapter, so empty or id-less entries are dropped
            // by the check below.
            Serial serial = (Serial) adapterView.getItemAtPosition(position);
            if (null != serial && !TextUtils.isEmpty(serial.serialId))
            {
                onSerialSelected(mMasterId, serial);
                // Only taps on history entries are reported as history events.
                trackHistory(serial.serialName);
                NBSEventTraceEngine.onItemClickExit();
            }
            else{
                NBSEventTraceEngine.onItemClickExit();
            }
        }
    };

    public static SelectCarByBrandFragment newInstance(Bundle arguments)
    {
        SelectCarByBrandFragment selectCarByBrandFragment = new SelectCarByBrandFragment();
        // The launch mode and other extras travel in these arguments, so they survive the fragment
        // being recreated.
        selectCarByBrandFragment.setArguments(arguments);
        return selectCarByBrandFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // An empty Bundle stands in for missing arguments, so later getInt and getString calls
        // return 0 and null instead of failing.
        mArguments = getArguments();
        if (mArguments == null)
        {
            mArguments = new Bundle();
        }
        mLaunchedFrom = mArguments.getInt(EXTRA_FROM);
        LogUtil.info(TAG,"mLaunchedFrom===="+mLaunchedFrom);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.select_car_by_brand, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // The root view must hold focus for its key listener to receive Back.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent keyEvent)
            {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                {
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                    {
                        // Acts only on the first ACTION_DOWN. Returning true consumes Back to
                        // close an open series layer. Returning false leaves Back to the activity.
                        if (keyEvent.getRepeatCount() == 0)
                        {
                            if (mSlidingLayer != null && mSlidingLayer.isOpened())
                            {
                                mSlidingLayer.closeLayer(true);
                                return true;
                            }
                        }
                    }
                }

                return false;
            }
        });
    }

    public void setCityMatched(boolean cityMatched)
    {
        mCityMatched = cityMatched;
    }

    /**
     * Sets mCityMatched when the stored location city id equals any city id from CityDao. An empty
     * city list leaves the flag as it was.
     */
    private boolean checkCurrentCity()
    {
        List<CityWithAdvisor> citys = CityDao.getInstance().getCityList();

        if (!CollectionUtils.isEmpty(citys))
        {
            for(CityWithAdvisor city : citys)
            {
                if (TextUtils.equals(PreferenceUtil.getString("location_city_id"), city.getCity_id()) )
                {
                    mCityMatched = true;
                    break;
                }
            }
        }

        return mCityMatched;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // readArguments must run before initViews, because setTitle reads mTitleName.
        readArguments();
        initViews();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        checkCurrentCity();
        // Home mode loads hot brands with (false, false) on the first resume. On later resumes it
        // reloads with (true, false), but only while CarTypeAdapter.sFirstLoad is false.
        if (mLaunchedFrom == MODE_FROM_HOME && mFirstResume)
        {
            mHotRecommendWrapper.loadHotMaster(false, false);
        }
        else if (mLaunchedFrom == MODE_FROM_HOME && !CarTypeAdapter.sFirstLoad)
        {
            mHotRecommendWrapper.loadHotMaster(true, false);
        }
        // After a pause, home mode re-reads browsing history so series viewed elsewhere appear.
        if (MODE_FROM_HOME == mLaunchedFrom && mHistoryInitialized && mResumeRefresh)
        {
            loadHistory();
            mResumeRefresh = false;
        }
        // MODE_40 clears the pause flag without reloading history.
        if (MODE_40 == mLaunchedFrom)
        {
            mResumeRefresh = false;
        }
        mFirstResume = false;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Marks that the screen left the foreground, for the history reload in onResume.
        mResumeRefresh = true;
    }

    private void readArguments()
    {
        mCarId = mArguments.getString("carid");
        mTitleName = mArguments.getString(EXTRA_TITLE_NAME);
    }

    /**
     * 初始化界面
     */
    public void initViews()
    {
        mTitleView = (TitleView) findViewById(R.id.title_by_brand);

        // 实例化汽车品牌列表
        mPullRefreshMasterList = (PullToRefreshPinnedHeaderListView) findViewById(R.id.list_brand);
        mPullRefreshMasterList.setOnRefreshListener(this);
        mPullRefreshMasterList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mMasterListView = mPullRefreshMasterList.getRefreshableView();
        mMasterListView.setOnItemClickListener(mBrandItemClickListener);
        mMasterListView.setFastScrollEnabled(false);
        addHistoryHeader();

        mLetterListView = (LetterListView) findViewById(R.id.letter_list_view);
        mLetterListView.setVisibility(View.GONE);
        // 实例化显示汽车品系的布局
        mSlidingLayer = (SlidingLayer) findViewById(R.id.slide_layer);
        ViewGroup.LayoutParams params = mSlidingLayer.getLayoutParams();
        // Leaves a 40 dp strip of the brand list uncovered. On a 1080 px screen at density 3, the
        // width is 1080 - 120 = 960 px.
        params.width = ResourceUtils.getScreenWidth() - ResourceUtils.dp2px(40.0F);
        mSlidingLayer.setLayoutParams(params);
        mSlidingLayer.setStickTo(-1);
        mSlidingLayer.setOffsetWidth(0);
        mSlidingLayer.setShadowWidth(DensityUtil.dp2px(30.0F));
        mSlidingLayer.setShadowDrawable(getResources().getDrawable(R.drawable.slide_left_shadow));

        mMasterListView.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState)
            {
                switch(scrollState){

                    // When the user starts dragging the brand list, an open series layer closes.
                    case SCROLL_STATE_TOUCH_SCROLL:
                        if (mSlidingLayer.isOpened())
                        {
                            mSlidingLayer.closeLayer(true);
                        }
                        break;
                    case SCROLL_STATE_IDLE:
                        // In home mode, scrolling coming to rest notifies the hot recommend
                        // wrapper.
                        if(MODE_FROM_HOME==mLaunchedFrom)
                        {
                            mHotRecommendWrapper.setAgain();
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                // The letter index is hidden while the list is at its very first row and shown
                // once it scrolls past it.
                mLetterListView.setVisibility(firstVisibleItem > 0 ? View.VISIBLE : View.GONE);
            }
        });

        mEmptyLayout = (RelativeLayout) mSlidingLayer.findViewById(R.id.serial_empty_view);
        mEmptyTextView = (TextView) mEmptyLayout.findViewById(R.id.empty_text);
        mSerialRefreshList = (PullToRefreshListViewNew) mSlidingLayer.findViewById(R.id.list_serial);
        mSerialListView = mSerialRefreshList.getRefreshableView();

        // The adapter must exist before setupByLaunchMode, because loadMasters may call
        // updateMasterList, which fills it straight away.
        mMasterAdapter = new CarTypeAdapter(mActivity);
        setupByLaunchMode();
        mMasterListView.setAdapter(mMasterAdapter);

        Log.i("zone_newyear", "initview() getBMWZone()");
        // The brand zone request runs once per view setup. Its result is kept in mBrandZone for
        // intro headers created later.
        NewsController.getBMWZone(new BrandZoneCallback());
    }

    private void addHistoryHeader()
    {
        // Only these six modes get a history row. Home uses the dark layout and adapter style 1;
        // the others use the white layout and style 2.
        if (MODE_30 == mLaunchedFrom || MODE_40 == mLaunchedFrom || MODE_FROM_HOME == mLaunchedFrom ||
                MODE_50 == mLaunchedFrom || MODE_220 == mLaunchedFrom || MODE_210 == mLaunchedFrom)
        {
            boolean isHome = MODE_FROM_HOME == mLaunchedFrom;
            int resid = isHome ? R.layout.header_search_history_black : R.layout.header_search_history_white_brand;
            View header = ResourceUtils.inflate(getContext(), resid, mMasterListView, false);
            mHistoryHeader = header.findViewById(R.id.layout_history);
            // Added as not selectable, so the row itself is not handled as a brand click.
            mMasterListView.addHeaderView(header, null, false);
            mHistoryList = (HorizontalListView) header.findViewById(R.id.list_history);
            mHistoryAdapter = new HistoryAdapter(getContext(), R.layout.item_search_history, isHome ? 1 : 2);
            mHistoryList.setAdapter(mHistoryAdapter);
            mHistoryList.setOnItemClickListener(mHistoryItemClickListener);
            mHistoryInitialized = true;
            loadHistory();
        }
    }

    private void loadHistory()
    {
        // The history read runs off the main thread and returns its result on the UI thread.
        // isAdded is checked first, so a detached fragment skips both the read and the UI update.
        BackgroundExecutor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                if (isAdded())
                {
                    final List<Serial> list = CarTypeController.getHistroyList();
                    mActivity.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            {
                                // An empty history hides the whole history row. Any entries show
                                // it and replace the adapter data.
                                if (CollectionUtils.isEmpty(list) && mHistoryHeader != null)
                                {
                                    mHistoryHeader.setVisibility(View.GONE);
                                }
                                else
                                {
                                    mHistoryHeader.setVisibility(View.VISIBLE);
                                    mHistoryAdapter.setData(list);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Ignores its argument and simply re-reads the full history list.
     */
    void onHistoryChanged(SeriesHistoryModel historyModel)
    {
        loadHistory();
    }

    /**
     * 根据启动来源初始化标题、列表头部并加载品牌
     */
    private void setupByLaunchMode()
    {
        // Each branch ends with loadMasters. Home and unknown modes hide the title, add the
        // inventory, jelly bean and hot recommend headers in that order, and request panorama
        // counts.
        switch (mLaunchedFrom)
        {
            // These two modes get the cancel-button title and the extra title header row that the
            // brand click listener matches by row id.
            case MODE_SERIAL_SELECT:
            case MODE_80:
                setupBrandTitle();
                loadMasters();
                break;
            case MODE_30:
            case MODE_50:
            case MODE_110:
            case MODE_120:
            case MODE_130:
            case MODE_140:
            case MODE_170:
            case MODE_190:
            case MODE_210:
            case MODE_220:
            case MODE_230:
                setTitle(ResourceUtils.getString(R.string.text_library_selection));
                loadMasters();
                break;
            case MODE_100:
            case MODE_70:
                setTitle(ResourceUtils.getString(R.string.text_library_selection));
                loadMasters();
                break;
            case MODE_40:
                setTitle(ResourceUtils.getString(R.string.text_myinformation_carcompete));
                loadMasters();
                break;
            // These modes add a favourite-car selector header before the brand list is loaded.
            case MODE_160:
            case MODE_161:
            case MODE_240:
                addFavCarSelector();
                setTitle(ResourceUtils.getString(R.string.text_library_selection));
                loadMasters();
                break;
            case MODE_FROM_HOME:
            default:
                mTitleView.setVisibility(View.GONE);
                addInventoryEntry();
                addJellyBean();
                addHotRecommend();
                loadMasters();
                SerialController.getPanoramaCountList("", new PanoramaCountCallback());
                break;
        }
    }

    private void addFavCarSelector()
    {
        // Any failure building the selector is reported and swallowed, so the brand list still
        // loads.
        try
        {
            FavCarSelectorView favCarSelectorView = new FavCarSelectorView(mActivity);
            mMasterListView.addHeaderView(favCarSelectorView, null, false);

            // Each of the three modes passes its own car type value; any other mode leaves the
            // view's own default.
            if(mLaunchedFrom == MODE_160)
            {
                favCarSelectorView.setCarType(21);
            }
            else if(mLaunchedFrom == MODE_161)
            {
                favCarSelectorView.setCarType(25);
            }
            else if(mLaunchedFrom ==MODE_240)
            {
                favCarSelectorView.setCarType(26);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            EventTracker.reportException(e);
        }
    }

    private void setTitle(String title)
    {
        // The title argument is shown only when mTitleName, from the arguments, is empty;
        // otherwise mTitleName wins.
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        mTitleView.setCenterTitieText(title);
        if (!TextUtils.isEmpty(mTitleName))
        {
            mTitleView.setCenterTitieText(mTitleName);
        }
        // The back icon follows the current skin: dark in night mode, light otherwise.
        mTitleView.setLeftImgBtnBackground(SkinManager.getInstance().isNight() ? R.drawable.img_btn_back_dark : R.drawable.img_btn_back_light);
        mTitleView.setLeftImgBtnClickEvent(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Back closes the host activity with RESULT_CANCELED and no data.
                finishWithResult(Activity.RESULT_CANCELED, null);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
    private void addJellyBean()
    {
        mJellyBeanWrapper = new SelectCarJellyBeanWrapper(mActivity, mMasterListView);
        // Unlike the history and hot recommend headers, this header is added without the
        // not-selectable flag.
        mMasterListView.addHeaderView(mJellyBeanWrapper.getRootView());
        mJellyBeanWrapper.getJellyBean();
    }
    private void addHotRecommend()
    {
        mHotRecommendWrapper = new SelectCarHotRecommendWrapper(this, mMasterListView);
        // initView runs before getRootView is added as a header.
        mHotRecommendWrapper.initView();
        mMasterListView.addHeaderView(mHotRecommendWrapper.getRootView(), null, false);
    }

    private void addRankingList()
    {
        SelectCarRankingListWrapper selectCarRankingListWrapper = new SelectCarRankingListWrapper(mActivity, mMasterListView);
        mMasterListView.addHeaderView(selectCarRankingListWrapper.getRootView());
    }

    private void addInventoryEntry()
    {
        SelectCarInventoryEntryView inventoryEntryView = new SelectCarInventoryEntryView(mActivity);
        // initData is called after the view is attached as a header.
        mMasterListView.addHeaderView(inventoryEntryView);
        inventoryEntryView.initData();
    }

    /**
     * 加载品牌列表，无数据或数据过期时触发刷新
     */
    private void loadMasters()
    {
        // In these five modes the DAO is asked for the special brand set. MasterListCallback also
        // adds MODE_170 to this set.
        boolean isSpecial = mLaunchedFrom == MODE_100 || mLaunchedFrom == MODE_160 || mLaunchedFrom == MODE_161 || mLaunchedFrom == MODE_70 || mLaunchedFrom == MODE_240;

        mMasterList = MasterDao.getInstance().getMasters(true,isSpecial);
        // Cached brands are shown right away, before any network refresh finishes.
        if (!CollectionUtils.isEmpty(mMasterList))
        {
            updateMasterList();
        }
        // The list counts as stale when it is empty or its first brand's update time has expired.
        // A refresh is then started 200 ms later through the pull-to-refresh view, which runs
        // onPullDownToRefresh.
        if (CollectionUtils.isEmpty(mMasterList) || TimeFormatter.isExpired(mMasterList.get(0).getUpdateTime())) // 没取到数据或过期刷新
        {
            mPullRefreshMasterList.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    mPullRefreshMasterList.setRefreshing();
                }
            }, 200);

        }
    }

    private void setupBrandTitle()
    {
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE5);
        // A text cancel button on the left closes the screen with RESULT_CANCELED.
        mTitleView.setLeftTxtBtnText(ResourceUtils.getString(R.string.cancel_business)).setCenterTitieText(ResourceUtils.getString(R.string.title_brand_select)).setLeftTxtBtnClickEvent(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                finishWithResult(Activity.RESULT_CANCELED, null);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Adds an extra header row above the brands; in these modes row id 0 in the brand listener
        // refers to it.
        mBrandTitleHeader = mActivity.getLayoutInflater().inflate(R.layout.select_car_by_brand_title, null, false);
        mMasterListView.addHeaderView(mBrandTitleHeader);
    }

    /**
     * 更新品牌列表
     */
    private void updateMasterList()
    {
        // These modes replace the list with the DAO's filtered brands, even when the caller passed
        // a list.
        if (mLaunchedFrom == MODE_70 || mLaunchedFrom == MODE_160 || mLaunchedFrom == MODE_161 || mLaunchedFrom == MODE_170|| mLaunchedFrom == MODE_240)
        {
            mMasterList=MasterDao.getInstance().getFilteredMasters();
        }
        if (!CollectionUtils.isEmpty(mMasterList))
        {
            mMasterAdapter.setList(mMasterList);
            // In these modes the index starts with "#", which onTouchingLetterChanged maps to the
            // list top. Sections A, B, C become #, A, B, C; if "#" is already present they are
            // used as they are.
            if(mLaunchedFrom==MODE_FROM_HOME || mLaunchedFrom == MODE_160 || mLaunchedFrom == MODE_161 || mLaunchedFrom == MODE_240)
            {
                List<?> sectionStr= Arrays.asList(mMasterAdapter.getSections());

                if(!sectionStr.contains("#"))
                {
                    String[] newSections=new String[sectionStr.size()+1];
                    System.arraycopy(mMasterAdapter.getSections(),0,newSections,1,mMasterAdapter.getSections().length);
                    newSections[0]="#";
                    mLetterListView.fillPrefixes(newSections);
                }
                else
                {
                    mLetterListView.fillPrefixes(mMasterAdapter.getSections());
                }
            }
            else
            {
                mLetterListView.fillPrefixes(mMasterAdapter.getSections());
            }
            // The index is shown and wired up only when there are brands; notifyDataSetChanged
            // still runs when the list is empty.
            mLetterListView.setVisibility(View.VISIBLE);
            mLetterListView.setOnTouchingLetterChangedListener(this);
        }
        mMasterAdapter.notifyDataSetChanged();
        if (!CollectionUtils.isEmpty(mMasterList))
        {
            mPullRefreshMasterList.getLoadingLayoutProxy(true, false);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<PinnedHeaderListView2> refreshView)
    {
        // Fetches all brands from the network. In home mode, the hot brands, jelly bean header and
        // panorama counts are refreshed at the same time.
        loadAllMasters(mLaunchedFrom != MODE_FROM_HOME);
        if (mLaunchedFrom == MODE_FROM_HOME)
        {
            mHotRecommendWrapper.loadHotMaster(false, true);
            mJellyBeanWrapper.getJellyBean();
            SerialController.getPanoramaCountList("", new PanoramaCountCallback());
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<PinnedHeaderListView2> refreshView)
    {
    }

    /**
     * 关闭当前的界面，并且是带有跳转时返回的数据
     *
     * @param resultCode 结果码
     * @param intent     可以包含有需要返回的数据
     */
    private void finishWithResult(int resultCode, Intent intent)
    {
        // Sets the result on the host activity and then finishes it, so callers receive resultCode
        // and intent.
        mActivity.setResult(resultCode, intent);
        mActivity.finish();
    }

    /**
     * 用于显示车系
     */
    public void selectBrand(boolean isSelectTop, String masterId)
    {
        // Opens the layer only if it is closed, then clears the old series list before loading the
        // new brand's series.
        if (!mSlidingLayer.isOpened())
        {
            mSlidingLayer.openLayer(true);
        }
        MobclickAgent.onEvent(mActivity, "car-brand-click");
        cancel();
        resetSerialList(isSelectTop, masterId);
        loadSerialsForMaster(masterId);
    }

    private void resetSerialList(boolean isSelectTop, String masterId)
    {
        // Setting the adapter to null empties the layer at once, so the previous brand's series
        // are not shown while the new ones load.
        mSerialRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mSerialListView.setAdapter(null);
        mSerialListView.setDivider(null);
        bindSerialRefresh(isSelectTop, masterId);
    }

    /**
     * 车系列表下拉刷新
     */
    private void bindSerialRefresh(final boolean isSelectTop, final String masterId)
    {
        // The refresh listener is replaced on every brand selection, so a pull on the series list
        // reloads the brand it captured.
        mSerialRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullRefreshListView)
            {
                mSerialRefreshList.setRefreshTime(System.currentTimeMillis());
                // A pull refresh for the SELECT_TOP_KEY pseudo master only updates the refresh
                // time.
                if (!TextUtils.equals(masterId, SELECT_TOP_KEY))
                {
                    loadSerials(masterId);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullRefreshListView)
            {
            }
        });
    }

    private void trackHistory(String serialName)
    {
        // The two mode groups do not overlap, so at most one event code is chosen. In other modes
        // the code stays empty and nothing is tracked.
        boolean fromHome = MODE_FROM_HOME == mLaunchedFrom;
        boolean fromMyCar = MODE_30 == mLaunchedFrom || MODE_40 == mLaunchedFrom;
        String eventCode = "";
        if (fromHome)
        {
            eventCode = "car_browsehistory";
        }
        if (fromMyCar)
        {
            eventCode = "car_carselection_history";
        }
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("name", serialName);
        if (!TextUtils.isEmpty(eventCode))
        {
            AnalyticsTracker.trackEvent(eventCode, paramsMap);
        }
    }

    /**
     * Stores masterid for later series clicks, then either fills the series list or, when there
     * are no series and isSelectTop is false, shows the empty layout.
     */
    public void showSerials(final boolean isSelectTop, List<Serial> serials, boolean isClickOrDataNull, String masterid)
    {
        this.mMasterId = masterid;
        if (!CollectionUtils.isEmpty(serials))
        {
            mEmptyLayout.setVisibility(View.GONE);
            // The adapter is built once and reused for every brand. Panorama counts are attached
            // only at that moment.
            if (null == mSerialAdapter)
            {
                mSerialAdapter = new SerialListAdapter(mActivity);
                mSerialAdapter.setPanoramaList(mPanoramaList);
            }
            mSerialListView.setAdapter(mSerialAdapter);
            // With exactly one header view, a brand intro header is added, bringing the count to
            // two. With two, the existing intro header is just pointed at the new master.
            if (!isSelectTop && 1 == mSerialListView.getHeaderViewsCount())
            {
                mBrandIntroduceView = new BrandIntroduceView(mActivity);
                mBrandIntroduceView.setMasterId(masterid);
                if (null != mBrandZone)
                {
                    mBrandIntroduceView.refreshBrandZoneStatus(mBrandZone);
                }
                mSerialListView.addHeaderView(mBrandIntroduceView);
            }

            if (!isSelectTop && 2 == mSerialListView.getHeaderViewsCount() && null != mBrandIntroduceView)
            {
                mBrandIntroduceView.setMasterId(masterid);
            }
            mSerialAdapter.setList(serials);
            mSerialAdapter.notifyDataSetChanged();
            mSerialListView.setOnItemClickListener(mSerialItemClickListener);
        }
        else if (!isSelectTop)
        {
            // A false flag marks a network result; the "no data" text is set only when the network
            // is reachable. A true flag shows the empty layout without touching the text.
            if (!isClickOrDataNull)
            {
                mEmptyLayout.setVisibility(View.VISIBLE);
                if (NetworkUtils.isNetworkAvailable(mActivity))
                {
                    mEmptyTextView.setText("暂无数据");
                }
            }
            else
            {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onSerialSelected(String masterId, Serial serial)
    {
        String serialId = serial.serialId;
        // The mode picks what a series tap does: open SecondHandCarIdFilterActivity with a
        // mode-specific number pair, return a result, open BrandOnlyTypeFragmentActivity, or, by
        // default, open BrandActivity.
        switch (mLaunchedFrom)
        {
            case MODE_70:
                SecondHandCarIdFilterActivity.start(mActivity, serialId, serial.serialName,
                        22, 5217);
                break;
            case MODE_100:
                SecondHandCarIdFilterActivity.start(mActivity, serialId, serial.serialName,
                        18, 5213);
                break;
            case MODE_110:
             Intent intent = new Intent();
                intent.putExtra("key_serial", serialId);
                intent.putExtra("masterid", masterId);
                finishWithResult(Activity.RESULT_OK, intent);
                break;
            case MODE_120:
                // The "identify" argument is forwarded, with the current time used when it is
                // missing. MODE_130 below does the same with its own numbers.
                long await =  mArguments.getLong("identify", System.currentTimeMillis());
                SecondHandCarIdFilterActivity.startWithIdentify(mActivity, serialId, serial.serialName,
                        19, 5214, await);
                break;
            case MODE_130:
                await =  mArguments.getLong("identify", System.currentTimeMillis());
                SecondHandCarIdFilterActivity.startWithIdentify(mActivity, serialId, serial.serialName,
                        20, 5215, await);
                break;
            case MODE_160:
                SecondHandCarIdFilterActivity.start(mActivity, serialId, serial.serialName,
                        21, 5216);
                break;
            case MODE_161:
                SecondHandCarIdFilterActivity.start(mActivity, serialId, serial.serialName,
                        25, 5220);
                break;
            case MODE_170:
                SecondHandCarIdFilterActivity.start(mActivity, serialId, serial.serialName,
                        23, 5218);
                break;
            case MODE_190:
                SecondHandCarIdFilterActivity.start(mActivity, serialId, serial.serialName,
                        24, 5219);
                break;
            case MODE_230:
                SecondHandCarIdFilterActivity.start(mActivity, serialId, serial.serialName,
                        32, 5221);
                break;
            case MODE_240:
                SecondHandCarIdFilterActivity.start(mActivity, serialId, serial.serialName,
                        26, 5220);
                break;
            case MODE_210:
                // Returns the chosen series and stores its id and name in preferences, with
                // serialflag 0. MODE_SERIAL_SELECT below does the same.
                intent = new Intent();
                intent.putExtra("is_select", "is_select");
                intent.putExtra("promotion_seri_name", serial.serialName);
                intent.putExtra("masterid", masterId);
                intent.putExtra("serialid", serialId);
                intent.putExtra("serialflag", 0);
                intent.putExtra("serialName", serial.serialName);

                PreferenceUtil.put("promotion_seri_id", serialId);
                PreferenceUtil.put("promotion_seri_name", serial.serialName);
                PreferenceUtil.commit();
                finishWithResult(Activity.RESULT_OK, intent);
                break;
            case MODE_220:
                // Returns only the series and master ids, under their own keys, with no preference
                // writes.
                Intent historyIntent = new Intent();
                historyIntent.putExtra("KEY_SERIAL_ID",serialId);
                historyIntent.putExtra("KEY_MASTER_ID", masterId);
                finishWithResult(Activity.RESULT_OK,historyIntent);
                break;
            case MODE_30:
            case MODE_40:
            case MODE_50:
            case MODE_140:
                // These modes pass mCarId and the launch mode on to the type screen.
                BrandOnlyTypeFragmentActivity.start(mActivity, serialId, serial.serialName, serial.coverImageUrl, mCarId, serial.dealerPrice, mLaunchedFrom);
                break;
            case MODE_SERIAL_SELECT:
                intent = new Intent();
                intent.putExtra("is_select", "is_select");
                intent.putExtra("promotion_seri_name", serial.serialName);
                intent.putExtra("masterid", masterId);
                intent.putExtra("serialid", serialId);
                intent.putExtra("serialflag", 0);
                intent.putExtra("serialName", serial.serialName);

                PreferenceUtil.put("promotion_seri_id", serialId);
                PreferenceUtil.put("promotion_seri_name", serial.serialName);
                PreferenceUtil.commit();
                finishWithResult(Activity.RESULT_OK, intent);
                break;
            default:
                BrandActivity.start(mActivity, serial.serialId, serial.serialName);
                break;
        }
    }

    /**
     * 加载品牌下的车系，先读本地数据
     */
    private void loadSerialsForMaster(final String masterId)
    {
        boolean bOffline = false;
        boolean bOnline = true;
        // Clears any interact listener on the layer before loading.
        mSlidingLayer.setOnInteractListener(null);
        // These five modes read offline-only series (true, false). MODE_110, MODE_170, MODE_190
        // and unknown modes keep the initial false, true; MODE_190 simply leaves those initial
        // values in place.
        switch (mLaunchedFrom)
        {
            case MODE_100:
            case MODE_70:
            case MODE_160:
            case MODE_161:
            case MODE_240:
                bOffline = true;
                bOnline = false;
                break;
            case MODE_110:

            default:
                bOffline = false;
                bOnline = true;
                break;
            case MODE_170:
                bOffline = false;
                bOnline = true;
                break;
            case MODE_190:
            break;
        }
        List<Serial> serials = SerialDao.getInstance().getSerials(masterId,bOffline,bOnline);
        handleSerials(serials, masterId);
    }

    private void handleSerials(List<Serial> serials, String masterId)
    {
        // Local series are shown at once, flagged as local. They are refreshed from the network
        // only when expired; an empty local result always goes to the network.
        if (!CollectionUtils.isEmpty(serials))
        {
            showSerials(false, serials, true, masterId);
            if (TimeFormatter.isExpired(serials))
            {
                loadSerials(masterId);
            }
        }
        else
        {
            loadSerials(masterId);
        }
    }

    @Override
    public void onTouchingLetterChanged(String section)
    {
        // 绘制提示显示的toast
        if (mLetterHintView == null)
        {
            // The toast and its text view are built on the first letter touch and reused after
            // that.
            mLetterToast = new Toast(mActivity);
            mLetterHintView = (TextView) ResourceUtils.inflate(R.layout.m20_list_header_inner);
            mLetterToast.setView(mLetterHintView);
            mLetterToast.setDuration(Toast.LENGTH_LONG);
            mLetterToast.setGravity(Gravity.CENTER, 0, 0);
        }
        mLetterHintView.setText(section);
        mLetterToast.show();
        // 执行滚动，"#" 索引滚动到列表顶部
        int position = -1;
        // In the four modes whose index gets "#", that letter jumps to position 0, the top of the
        // header views.
        if(TextUtils.equals(section, "#") && (mLaunchedFrom == MODE_FROM_HOME || mLaunchedFrom == MODE_160 || mLaunchedFrom == MODE_161 || mLaunchedFrom == MODE_240) ){
            position = 0;
        }else{
            position = mMasterAdapter.getPositionForIndex(section);
            if (position != -1) {
                // Adapter positions skip the header views, so the header count is added. Letter
                // "B" at adapter position 5 with 3 headers scrolls to 8.
                position += mMasterListView.getHeaderViewsCount();
            }
        }
        // -1 means the letter has no brand, and no scroll happens.
        if (position != -1)
        {
            mMasterListView.setSelection(position);
        }
    }

    private void loadSerials(final String masterId)
    {
        boolean bOffline = false;
        boolean bOnline = true;
        // Uses the same mode-to-flag mapping as loadSerialsForMaster, so the network reload asks
        // for the same kind of data as the local read.
        switch (mLaunchedFrom)
        {
            case MODE_100:
            case MODE_70:
            case MODE_160:
            case MODE_161:
            case MODE_240:
                bOffline = true;
                bOnline = false;
                break;
            case MODE_110:
            default:
                bOffline = false;
                bOnline = true;
                break;
            case MODE_170:
                bOffline = false;
                bOnline = true;
                break;
            case MODE_190:
                break;
        }
        loadSubSerials(masterId, bOffline, bOnline);
    }

    private void loadSubSerials(final String masterId, final boolean bOffline, final boolean bOnline)
    {
        // The request is posted 200 ms later on a Handler bound to the calling thread's looper.
        // The callback carries masterId, so its result is shown for the brand that was requested.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                CarTypeController.getSubSerials(new SubSerialsCallback(masterId), masterId, bOffline, bOnline);
            }
        }, 200);
    }

    private void loadAllMasters(boolean forceLoading)
    {
        // The callback re-reads the brands from the DAO when the fetch succeeds.
        CarTypeController.getAllMaster(true, new MasterListCallback());
    }

    private class SubSerialsCallback extends NetErrorCallback
    {
        /**
         * The master this request was made for, passed on to showSerials with the result.
         */
        private String masterId;

        public SubSerialsCallback(String masterId)
        {
            this.masterId = masterId;
        }

        public void onSerialsLoaded(List<Serial> serials)
        {
            // The false flag marks this as a network result, so an empty list gets the "no data"
            // text when the network is up.
            showSerials(false, serials, false, masterId);
            mSerialRefreshList.onRefreshComplete();
        }

        @Override
        public void onSuccess(Object o)
        {
            List<Serial> serials=(List<Serial>)o;
            onSerialsLoaded(serials);
        }

        @Override
        public void onFailed(Throwable error)
        {
            super.onFailed(error);
            // The refresh spinner is stopped through the fragment's handler, and only when both
            // the handler and the list exist.
            if (mHandler != null && null != mSerialRefreshList)
            {
                mHandler.post(new Runnable()
                {
                    public void run()
                    {
                        mSerialRefreshList.onRefreshComplete();
                    }
                });
            }
            // The empty view appears when the series list has no adapter, or when the adapter
            // holds at most one row, such as a single header.
            if (mSerialListView.getAdapter() == null)
            {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
            else if (mSerialListView.getAdapter().getCount() <= 1)
            {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    private class MasterListCallback extends NetErrorCallback
    {
        @Override
        public void onSuccess()
        {
            boolean isSpecial = true;
            // This brand set includes MODE_170, unlike loadMasters. The list is re-read from the
            // DAO instead of being taken from the response.
            isSpecial = mLaunchedFrom == MODE_100 || mLaunchedFrom == MODE_160 || mLaunchedFrom == MODE_161 || mLaunchedFrom == MODE_240 || mLaunchedFrom == MODE_70 || mLaunchedFrom == MODE_170;

            List<Master> masters = MasterDao.getInstance().getMasters(true,isSpecial);
            mMasterList =  masters;
            updateMasterList();
            mPullRefreshMasterList.onRefreshComplete();
        }

        @Override
        public void onFailed(Throwable error)
        {
            // On failure only the spinner stops; any cached brand list stays on screen.
            mPullRefreshMasterList.onRefreshComplete();
        }
    }

    private class PanoramaCountCallback extends NetCallback
    {
        @Override
        public void onSuccess(Object o)
        {
            PanoramaCountListModel model=(PanoramaCountListModel)o;
            onPanoramaCountLoaded(model);
        }

        public void onPanoramaCountLoaded(PanoramaCountListModel model)
        {
            // A result arriving after the fragment is detached is dropped.
            if (!isAdded())
            {
                return;
            }
            // A null or empty response keeps the previous panorama list.
            if (model != null && !CollectionUtils.isEmpty(model.list))
            {
                mPanoramaList = model.list;
            }
        }
    }

    private class BrandZoneCallback extends NetCallback
    {

        public void onBrandZoneLoaded(BrandZoneModle brandZoneModle)
        {
            super.onSuccess(brandZoneModle);
            try
            {
                // The brand zone is stored only while the activity is still running. showSerials
                // picks it up for intro headers it creates later.
                if (null != mActivity && !mActivity.isFinishing())
                {
                    mBrandZone = brandZoneModle;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(Object o)
        {
            BrandZoneModle brandZoneModle=(BrandZoneModle)o;
            onBrandZoneLoaded(brandZoneModle);
        }

        @Override
        public void onError(Throwable t)
        {
            // Errors are only passed to the base class; mBrandZone keeps its previous value.
            super.onError(t);
        }


    }
}
