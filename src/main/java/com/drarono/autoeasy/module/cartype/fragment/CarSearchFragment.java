/*
 * Runs a car-series search screen. Typing into the search field asks the server for suggestions,
 * and the JSON reply fills a suggestion list that can show a brand header row. An empty field
 * shows the stored search history, topped by a grid of hot cars. A keyboard submit or a tap on the
 * brand header runs a full search, and a non-empty result opens a result screen. A suggestion,
 * history row or hot car, or a submit with an empty field once a default series is known, opens a
 * series screen and saves that series to history. An ad request made after the views are built
 * supplies the default series and the hot-car list.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.drarono.analytics.AnalyticsAgent;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.AutoEasyAdController;
import com.drarono.autoeasy.asyncontroller.ControllerCallback;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.asyncontroller.SearchController;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.db.model.SerialAdModel;
import com.drarono.autoeasy.model.SearchCarSeriesModel;
import com.drarono.autoeasy.model.SearchCarSeriesModelSimple;
import com.drarono.autoeasy.module.cartype.BrandActivity;
import com.drarono.autoeasy.module.cartype.CarSeriesSearchResultActivity;
import com.drarono.autoeasy.module.cartype.adapter.SuggestAdapter;
import com.drarono.autoeasy.module.cartype.adapter.SearchSeriesHistoryAdapter;
import com.drarono.autoeasy.module.cartype.adapter.HotCarAdapter;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.input.InputHelper;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.datebase.dao.SearchHistoryDao;
import com.drarono.ycbaselib.datebase.model.SearchSeriesHistoryModel;
import com.drarono.ycbaselib.datebase.model.Serial;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索页面
 * 
 */
@NBSInstrumented
public class CarSearchFragment extends BaseFragment implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {
    /**
     * Request code for the result screen; only a RESULT_OK reply makes onActivityResult reload
     * history from the DAO.
     */
    public static final int REQUEST_HISTORY = 1;
    private static final String TAG = CarSearchFragment.class.getSimpleName();
    /**
     * Request code for the series screen; any return with this code reloads history, whatever the
     * result code.
     */
    private static final int REQUEST_BRAND = 2;

    /***
     * 默认搜索车系
     */
    private Serial currentSerial;

    /***
     * 热搜车系
     */
    private List<SerialAdModel> hotCarAds;
    /**
     * Created only when the ad reply arrives, in initHotCars; it is null until then.
     */
    private HotCarAdapter hotCarAdapter;

    /***
     * 搜索补全
     */
    private ListView suggestListView;
    /**
     * Replaced once in initViews before the adapter receives it; after that the code changes it
     * only by clear and addAll, then notifies the adapter.
     */
    private List<SearchCarSeriesModelSimple.Item> suggestions = new ArrayList<SearchCarSeriesModelSimple.Item>();
    private SuggestAdapter suggestAdapter;


    /***
     * 搜索记录
     */
    private List<SearchSeriesHistoryModel> historyList;
    private ListView historyListView;
    /**
     * Built over historyList, so the clear button and onActivityResult edit that list in place and
     * then call notifyDataSetChanged.
     */
    SearchSeriesHistoryAdapter historyAdapter;

    /**
     * Set in onAttach and used as the context for inflating, the keyboard, tracked events and
     * starting screens.
     */
    private BaseFragmentActivity activity;
    private InputMethodManager inputMethodManager;
    private EditText searchEdit;
    /**
     * Both icons are read from the skin manager when the fragment is built; afterTextChanged puts
     * clearIcon in the right slot only while the field has text.
     */
    private Drawable hintIcon = SkinManager.getInstance().getDrawable(R.drawable.search_icon);
    private Drawable clearIcon = SkinManager.getInstance().getDrawable(R.drawable.ic_search_clear);

    private RelativeLayout noResultView;
    private GridView hotCarGrid;

    /**
     * brandHeader is row 0 of the suggestion list; hotCarHeader and historyHeader are the first
     * two rows of the history list, ahead of the records.
     */
    View hotCarHeader, brandHeader, historyHeader;

    public static CarSearchFragment newInstance() {
        return new CarSearchFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BaseFragmentActivity, or this cast throws ClassCastException.
        this.activity = (BaseFragmentActivity) activity;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_car_search, container,false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initViews runs first so that AdCallback finds searchEdit and hotCarGrid ready when it
        // sets the hint and fills the grid.
        initViews();
        AutoEasyAdController.getSearchPageAdList(new AdCallback(),activity);
    }

    private void initViews() {
        // Builds both lists and their headers and loads stored history; everything below needs the
        // inflated fragment layout.
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        searchEdit = (EditText) findViewById(R.id.search_edit);
        findViewById(R.id.return_view).setOnClickListener(this);
        noResultView = (RelativeLayout) findViewById(R.id.suggest_no_result);
        /********************* 搜索补全 **************************/
        suggestListView = (ListView) findViewById(R.id.suggest_listview);
        // Inflated against the list only for layout params; it is added as a selectable header, so
        // a tap on it reaches onItemClick as position 0. It stays hidden until a suggestion reply
        // carries a brand.
        View brand = LayoutInflater.from(activity).inflate(R.layout.suggest_header, suggestListView, false);
        brandHeader = brand.findViewById(R.id.suggest_header);
        brandHeader.setVisibility(View.GONE);
        suggestListView.addHeaderView(brand, null, true);
        suggestions = new ArrayList<SearchCarSeriesModelSimple.Item>();
        suggestAdapter = new SuggestAdapter(LayoutInflater.from(activity));
        suggestAdapter.setList(suggestions);
        suggestListView.setAdapter(suggestAdapter);
        // Listeners are bound after suggestAdapter exists, because the text watcher calls it on
        // the first edit.
        bindListeners();
        suggestListView.setOnItemClickListener(this);
        suggestListView.setOnScrollListener(this);



        /********************* 历史记录 **************************/
        historyListView = (ListView) findViewById(R.id.history_listview);
        // Both lists share this fragment as scroll listener, so any scroll state change in either
        // hides the keyboard.
        historyListView.setOnScrollListener(this);

        hotCarHeader = LayoutInflater.from(activity).inflate(R.layout.hotcar_header, historyListView, false);
        hotCarGrid = (GridView) hotCarHeader.findViewById(R.id.hot_car_grid);

        // The two history-list headers are added as not selectable, so they produce no item
        // clicks. Hot-car taps come from the grid's own listener, set in initHotCars.
        historyListView.addHeaderView(hotCarHeader, null, false);
        View history = LayoutInflater.from(activity).inflate(R.layout.history_header, historyListView, false);
        historyHeader = history.findViewById(R.id.history_header);
        historyHeader.findViewById(R.id.clear_history).setOnClickListener(this);
        historyListView.addHeaderView(history, null, false);

        // A null result becomes an empty list, so the later clear and notify calls have a list to
        // work on.
        historyList = SearchHistoryDao.getInstance().queryAll();
        if(historyList == null) {
            historyList = new ArrayList<SearchSeriesHistoryModel>();
        }
        // The "clear history" header shows only when at least one record exists.
        if(CollectionUtils.isEmpty(historyList)) {
            historyHeader.setVisibility(View.GONE);
        }else{
            historyHeader.setVisibility(View.VISIBLE);
        }
        historyAdapter = new SearchSeriesHistoryAdapter(historyList);
        historyListView.setAdapter(historyAdapter);
        historyListView.setOnItemClickListener(this);
    }

    private void bindListeners() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty edit calls cancel() and then sends a new suggestion request for
                // the whole text, and hides history so suggestions take its place.
                if (!TextUtils.isEmpty(s)) {
                    cancel();
                    suggestAdapter.setInputEmpty(false);
                    SearchController.searchCarSeriesSimple(s.toString(), new SuggestCallback());
                    historyListView.setVisibility(View.GONE);
                } else {
                    // An emptied field drops all suggestions, tells the adapter the input is empty
                    // and brings history back.
                    cancel();
                    suggestions.clear();
                    suggestAdapter.setInputEmpty(true);
                    suggestAdapter.notifyDataSetChanged();
                    historyListView.setVisibility(View.VISIBLE);
                }
                // Every edit hides the no-result panel; only a full search that finds nothing
                // shows it again.
                noResultView.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(s)){
                    searchEdit.setCompoundDrawablesWithIntrinsicBounds(hintIcon, null, null, null);
                }else{
                    searchEdit.setCompoundDrawablesWithIntrinsicBounds(hintIcon, null, clearIcon, null);
                }
            }
        });

        searchEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP){
                    // getCompoundDrawables returns left, top, right, bottom, so index 2 is the
                    // clear icon, or null while the field is empty.
                    Drawable drawableRight = searchEdit.getCompoundDrawables()[2];

                    // A tap clears the text if it lands within the icon's width inside the right
                    // padding. With width 600, padding 20 and icon width 40, X from 540 to 580
                    // clears. Returning false lets the EditText still handle the touch.
                    if(drawableRight != null && event.getX() >= searchEdit.getWidth() - searchEdit.getPaddingRight() - drawableRight.getBounds().width()
                            && event.getX() <= searchEdit.getWidth() - searchEdit.getPaddingRight()){
                        searchEdit.setText("");
                    }
                }
                return false;
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true for the listed actions, so the keyboard's default handling for them
                // does not run.
                boolean handled = true;
                String key = v.getText().toString().trim();
                switch (actionId) {
                    case EditorInfo.IME_ACTION_UNSPECIFIED:
                    case EditorInfo.IME_ACTION_DONE:
                    case EditorInfo.IME_ACTION_GO:
                    case EditorInfo.IME_ACTION_SEND:
                    case EditorInfo.IME_ACTION_SEARCH:
                        // Input that InputHelper matches is handed to it. The break inside this
                        // branch leaves the switch early, so onSearchSubmit is not recorded for
                        // it.
                        if (InputHelper.matches(key)) {
                            InputHelper.getInstance().handle(activity);
                            break;
                        } else if(!ResourceUtils.isEmpty(key)){
                            SearchController.searchCarSeries(key, 1, 20, new SearchCallback());
                        } else {
                            // An empty submit opens the default series from the ad. Before the ad
                            // arrives currentSerial is null, and openSerial then does nothing.
                            ResourceUtils.hideKeyboard(activity);
                            openSerial(currentSerial);
                        }
                        AnalyticsAgent.onSearchSubmit();
                        break;
                    default:
                        // Other actions return false so the system handles them as usual.
                        handled = false;
                        break;
                }
                return handled;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The trace enter and exit calls wrap the whole handler, so every branch must reach the
        // exit call at the end.
        NBSEventTraceEngine.onClickEventEnter(view,this);
        switch (view.getId()) {
            case R.id.return_view:
                finish();
                AnalyticsAgent.onBackClick();
                break;
            case R.id.clear_history:
                // Deletes the stored records first, then hides the header and empties the
                // in-memory list in place so the adapter shows no rows.
                SearchHistoryDao.getInstance().clearAll();

                if(historyHeader.getVisibility() == View.VISIBLE)
                    historyHeader.setVisibility(View.GONE);

                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // One listener serves three views; which one is told by comparing parent with each field.
        if(parent == suggestListView) {
            // Position 0 is the brand header. It searches the raw field text, not trimmed as in
            // the editor action. The early return must call onItemClickExit itself because it
            // skips the one at the end.
            if(position == 0) // brand header
            {
                SearchController
                        .searchCarSeries(searchEdit.getText().toString(), 1, 20, new SearchCallback());

                AnalyticsAgent.onSearchAllClick();
                NBSEventTraceEngine.onItemClickExit();
                return;
            }
            // The label shown and saved prefers showname and falls back to name when showname is
            // empty. The series screen opens for a result with REQUEST_BRAND, so history reloads
            // on return.
            SearchCarSeriesModelSimple.Item item = (SearchCarSeriesModelSimple.Item) parent.getItemAtPosition(position);
            if(item != null) {
                BrandActivity.startForResult(this, item.id,TextUtils.isEmpty(item.showname)?item.name:item.showname,REQUEST_BRAND);
                SearchSeriesHistoryModel history = new SearchSeriesHistoryModel();
                history.setSeriesId(item.id);
                history.setSeriesName(TextUtils.isEmpty(item.showname)?item.name:item.showname);
                SearchHistoryDao.getInstance().save(history);
            }
            AnalyticsAgent.onSuggestItemClick();
            EventTracker.onEvent(activity, "car-search-result-click");
        } else if(parent == historyListView){
            // History rows open the series screen with start, not for a result, so no reload
            // follows. Instead the row is saved again and moved to the front in memory: tapping C
            // in [A, B, C] gives [C, A, B].
            SearchSeriesHistoryModel item = (SearchSeriesHistoryModel) parent.getItemAtPosition(position);
            if(item != null) {
                BrandActivity.start(activity, item.getSeriesId(), item.getSeriesName());
                SearchHistoryDao.getInstance().save(item);
                if (!CollectionUtils.isEmpty(historyList)) {
                    historyList.remove(item);
                    historyList.add(0, item);
                }
                historyAdapter.notifyDataSetChanged();
            }
            EventTracker.onEvent(activity, "car_search_history_click");
            AnalyticsAgent.onHistoryItemClick();
        } else if(parent == hotCarGrid){
            // The grid has no headers, so position indexes hotCarAds directly. Positions 6, 7 and
            // 8, the seventh to ninth cells, each send an extra event of their own.
            openSerial(toSerial(hotCarAds.get(position)));
            EventTracker.onEvent(activity, "car-search-hotcar-click");
            if(position == 6) {
                EventTracker.onEvent(activity, "car-search-hotcar07-click");
            } else if(position == 7) {
                EventTracker.onEvent(activity, "car-search-hotcar08-click");
            } else if(position == 8) {
                EventTracker.onEvent(activity, "car-search-hotcar09-click");
            }
            AnalyticsAgent.onHotCarClick();
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    /**
     * A null series is ignored. Otherwise it opens with REQUEST_BRAND and saves a history record
     * built from the series' id and name fields.
     */
    private void openSerial(Serial serial) {
        if (serial != null) {
            BrandActivity.startForResult(this, serial.getSerialID(), serial.getAliasName(), REQUEST_BRAND);
            SearchSeriesHistoryModel history = new SearchSeriesHistoryModel();
            history.setSeriesId(serial.serialId);
            history.setSeriesName(serial.serialName);
            SearchHistoryDao.getInstance().save(history);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.debug(TAG, "onActivityResult-" + requestCode + "-" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_HISTORY reloads only on RESULT_OK and shows the header by emptiness.
        // REQUEST_BRAND reloads on any result and makes the header visible without checking
        // whether the reloaded list has records.
        switch (requestCode) {
            case REQUEST_HISTORY: {
                if(resultCode == Activity.RESULT_OK) {
                    historyList.clear();
                    historyList.addAll(SearchHistoryDao.getInstance().queryAll());
                    if(CollectionUtils.isEmpty(historyList)){
                        historyHeader.setVisibility(View.GONE);
                    }else{
                        historyHeader.setVisibility(View.VISIBLE);
                    }
                    historyAdapter.notifyDataSetChanged();
                }

                break;
            }
            case REQUEST_BRAND:
                if(historyHeader.getVisibility() == View.GONE)
                    historyHeader.setVisibility(View.VISIBLE);

                historyList.clear();
                historyList.addAll(SearchHistoryDao.getInstance().queryAll());
                historyAdapter.notifyDataSetChanged();

                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        LogUtil.debug(TAG, "onScrollStateChanged-"+scrollState);
        // Scrolling either list hides the keyboard; onScroll itself does nothing.
        if(view == suggestListView) {
            ResourceUtils.hideKeyboard(activity);
        } else if(view == historyListView) {
            ResourceUtils.hideKeyboard(activity);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}

    private void initHotCars() {
        // Called from AdCallback once hotCarAds is set. Grid taps route to the hot-car branch of
        // onItemClick.
        hotCarAdapter = new HotCarAdapter(activity);
        hotCarAdapter.setList(hotCarAds);
        hotCarGrid.setAdapter(hotCarAdapter);
        hotCarGrid.setOnItemClickListener(this);
    }

    /**
     * Copies only name, id and price from the ad into a new Serial; the result is never null.
     */
    private Serial toSerial(SerialAdModel ad) {
        Serial serial = new Serial();
        serial.setAliasName(ad.getSerialName());
        serial.setSerialID(ad.getSerialId());
        serial.setDealerPrice(ad.getPrice());
        return serial;
    }

    @NBSInstrumented
    private class SuggestCallback extends ControllerCallback {

        @Override
        protected void onSuccess(int code, Object data) {
            // The reply is cast to a map whose "content" entry holds the JSON text.
            parseSuggestions(code, (Map<String, String>) data);
        }

        @Override
        protected void onFailure(Throwable err) {
            // On failure old suggestions are dropped and the whole suggestion list is hidden; only
            // a later reply with items shows it again.
            if (!CollectionUtils.isEmpty(suggestions)) {
                suggestions.clear();
                suggestAdapter.notifyDataSetChanged();
            }
            suggestListView.setVisibility(View.GONE);
        }

        protected void parseSuggestions(int code, Map<String, String> data) {
            // Old rows are cleared before parsing, so a bad or empty reply leaves no stale
            // suggestions.
            if (!CollectionUtils.isEmpty(suggestions)) {
                suggestions.clear();
                suggestAdapter.notifyDataSetChanged();
            }
            try {
                SearchCarSeriesModelSimple simpleModel = new SearchCarSeriesModelSimple();

                simpleModel.suglist = new ArrayList<SearchCarSeriesModelSimple.Item>();

                JSONObject result = NBSJSONObjectInstrumentation.init(data.get("content")  );
                // opt gives null when "brand" is absent, which hides the header. A brand object
                // missing any of its six fields makes getString throw, and that lands in the catch
                // below.
                Object brandObj = result.opt("brand");
                if(brandObj != null && brandObj instanceof JSONObject){
                    JSONObject brandJO = (JSONObject)brandObj;

                    simpleModel.brand = new SearchCarSeriesModelSimple.Head();
                    simpleModel.brand.name = brandJO.getString("name");
                    simpleModel.brand.id = brandJO.getString("id");
                    simpleModel.brand.spell = brandJO.getString("spell");
                    simpleModel.brand.onsale = brandJO.getString("onsale");
                    simpleModel.brand.stopsale = brandJO.getString("stopsale");
                    simpleModel.brand.tobesale = brandJO.getString("tobesale");

                    brandHeader.setVisibility(View.VISIBLE);
                    ((TextView)brandHeader.findViewById(R.id.header_title)).setText("查看所有“" + simpleModel.brand.name + "”品牌车型");
                    ((TextView)brandHeader.findViewById(R.id.header_count)).setText(
                            Integer.parseInt(simpleModel.brand.onsale) + Integer.parseInt(simpleModel.brand.tobesale) + "辆"
                    );
                } else {
                    brandHeader.setVisibility(View.GONE);
                }

                // A reply without "suglist" throws, and every item must have id, name and showname
                // or parsing stops at the first that does not.
                JSONArray suglistJA = result.getJSONArray("suglist");
                for (int i = 0; i < suglistJA.length(); i++) {
                    JSONObject csJO = suglistJA.getJSONObject(i);

                    SearchCarSeriesModelSimple.Item cs = new SearchCarSeriesModelSimple.Item();
                    cs.id = csJO.getString("id");
                    cs.name = csJO.getString("name");
                    cs.showname = csJO.getString("showname");
                    simpleModel.suglist.add(cs);
                }

                // The list is shown and refilled only when at least one item was parsed; an empty
                // suglist leaves the list cleared with its visibility unchanged.
                if (!CollectionUtils.isEmpty(simpleModel.suglist)) {
                    suggestListView.setVisibility(View.VISIBLE);
                    suggestions.clear();
                    suggestions.addAll(simpleModel.suglist);
                    suggestAdapter.notifyDataSetChanged();
                }

            } catch (Exception ignore) {
                // Any parse error is printed and the suggestions are cleared; the brand header
                // keeps whatever state it had reached.
                ignore.printStackTrace();
                if (!CollectionUtils.isEmpty(suggestions)) {
                    suggestions.clear();
                    suggestAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    @NBSInstrumented
    private class SearchCallback extends ControllerCallback {

        @Override
        protected void onSuccess(int code, Object data) {
            parseResult(code, (Map<String, String>) data);
        }

        @Override
        protected void onFailure(Throwable err) {
            // The no-result panel is shown only when there are no suggestions, so it never covers
            // a filled suggestion list.
            ResourceUtils.hideKeyboard(activity);
            if (CollectionUtils.isEmpty(suggestions)) {
                noResultView.setVisibility(View.VISIBLE);
            }
        }

        protected void parseResult(int code, Map<String, String> data) {
            try {
                SearchCarSeriesModel searchModel = new SearchCarSeriesModel();

                searchModel.CarList = new ArrayList<SearchCarSeriesModel.Item>();

                JSONObject result = NBSJSONObjectInstrumentation.init(data.get("content"));
                // Keyword and ResultCount must be present or parsing fails into the catch;
                // ResultCount is stored but not used in this class.
                searchModel.Keyword = result.getString("Keyword");
                searchModel.ResultCount = result.getString("ResultCount"); // 车系总条数

                JSONArray carListArray = result.getJSONArray("CarList");
                int size = carListArray.length();
                for (int i = 0; i < size; i++) {
                    JSONObject carListObject = carListArray.getJSONObject(i);

                    SearchCarSeriesModel.Item item = new SearchCarSeriesModel.Item();
                    item.CsSaleStatus = carListObject.getString("CsSaleStatus");

                    // Items whose status equals the state_cancel_auto string are skipped before
                    // any other field is read.
                    if(TextUtils.equals(item.CsSaleStatus, ResourceUtils.getString(R.string.state_cancel_auto)))
                        continue;

                    item.Csid = carListObject.getString("Csid");
                    item.Title = carListObject.getString("Title");
                    item.ImgUrl = carListObject.getString("ImgUrl");
                    item.RefPrice = carListObject.getString("RefPrice");
                    item.GuidePrice = carListObject.getString("GuidePrice");
                    item.CsLevel = carListObject.getString("CsLevel");
                    item.CsSpell = carListObject.getString("CsSpell");
                    item.BrandId = carListObject.getString("BrandId");
                    item.BrandName = carListObject.getString("BrandName");

                    searchModel.CarList.add(item);
                }

                if (!CollectionUtils.isEmpty(searchModel.CarList)) {
                    // The last flag is true when the server returned at least 20 items, the page
                    // size asked for, counted before filtering. With 20 returned and 3 skipped, 17
                    // items are passed and the flag is still true.
                    CarSeriesSearchResultActivity.startForResult(CarSearchFragment.this, searchModel.Keyword,
                            searchModel.CarList, size >= 20, REQUEST_HISTORY);
                } else {
                    // A reply with every item filtered out is handled like a search with no
                    // results.
                    ResourceUtils.hideKeyboard(activity);
                    if (CollectionUtils.isEmpty(suggestions)) {
                        noResultView.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception ignore) {
                ignore.printStackTrace();
                ResourceUtils.hideKeyboard(activity);
                if (CollectionUtils.isEmpty(suggestions)) {
                    noResultView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Takes the ad reply for the search page, which gives both the default series and the hot
     * cars.
     */
    private class AdCallback extends NetCallback{

        @Override
        public void onSuccess(Object data) {
            // The reply object is cast to the controller's search ad model.
            AutoEasyAdController.SearchCarModle result = (AutoEasyAdController.SearchCarModle)data;
            showSearchAd(result);
        }

        public void showSearchAd(AutoEasyAdController.SearchCarModle result){

            if(result != null) {
                if (!CollectionUtils.isEmpty(result.searchAd)) {
                    // Only the first search ad is used. Its exposure value is reported, it becomes
                    // the series opened by an empty submit, and its name becomes the field's hint.
                    SerialAdModel ad = result.searchAd.get(0);
                    if(ad != null) {
                        NewsController.jingZhunFeedback(ad.getExposureTp());
                        currentSerial = toSerial(ad);
                        if (currentSerial != null
                                && !TextUtils.isEmpty(currentSerial.getAliasName())) {
                            searchEdit.setHint(currentSerial.getAliasName());
                            searchEdit.requestFocus();
                        }
                    }
                }
                // The hot-car list is taken as given, even null or empty, and the grid is rebuilt
                // whenever result is non-null.
                hotCarAds = result.listAd;
                initHotCars();
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }
    }
}
