/*
 * Search screen that sends each non-empty edit of the query box to CarSelectorSearchPresenter and
 * lists the returned series in a RecyclerView, or a single empty-state row when nothing usable
 * comes back. Tapping a result either returns it to the caller as JSON under paramsKey (level 2)
 * or opens CarSelectorDetailActivity and relays that screen's OK result back unchanged (level 3).
 * The items list is given to the adapter once, then cleared and refilled, and every change ends
 * with refreshAdapter. Launch parameters travel as intent extras under the keys buildIntent
 * writes.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.CarSelectorSearchPresenter;
import presenter.CollectionUtils;
import presenter.GsonProvider2;
import presenter.StringUtils2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.multi_type_adapter.EmptyViewBinder;
import com.ralvadex.carmodel.adapter.multi_type_adapter.ItemClickCallback;
import com.ralvadex.carmodel.adapter.multi_type_adapter.ThreeLevelSerialSearchAdapter;
import com.ralvadex.carmodel.bean.CarSelectorSearchResponseBean;
import com.ralvadex.carmodel.bean.database.ThreeLevelSerialSearchBean;
import com.ralvadex.carmodel.bean.multi_type.CarSelectorSearchEmptyBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.ralvadex.carmodel.utils.EventBuilder;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 选车搜索页
 */
@NBSInstrumented
public class CarSelectorSearchActivity extends BaseCarModelActivity implements TextWatcher, View.OnClickListener {
    public NBSTraceUnit nbsTraceUnit;
    /**
     * Sent with every search request; onRequestSuccess ignores responses whose tag differs,
     * compared without regard to case.
     */
    private final String searchTag = "S_TAG_SEARCH";

    private EditText searchEdit;
    private RecyclerView recyclerView;
    private ImageView closeButton;
    // 适配器
    private MultiTypeAdapter adapter;
    /**
     * Given to the adapter once in initViews; later updates clear and refill this same list and
     * then call refreshAdapter.
     */
    private List<Object> items = new ArrayList<>();

    // 来源页面
    @IntentParam(key = "from")
    String fromPage;
    // 默认回调的字段key为paramsKey，若自定义返回键值请修改paramsKey字段传值
    @IntentParam(key = "paramsKey")
    String paramsKey = "paramsKey";
    // 搜索层级 level:
    // 2 直接返回选中的结果
    // 3 进入详情页继续选择
    @IntentParam(key = "level")
    int level;
    // 车源类型
    @IntentParam(key = "saleState")
    int saleState = 15;
    // 车源来源
    @IntentParam(key = "source")
    int source = 1;
    // 已选车型id
    @IntentParam(key = "selectCarIds")
    String selectCarIds;

    public static Intent buildIntent(Context context,
                                     String from,
                                     String paramsKey,
                                     int level,
                                     int saleState,
                                     int source,
                                     String selectCarIds) {
        Intent intent = new Intent(context, CarSelectorSearchActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("paramsKey", paramsKey);
        intent.putExtra("level", level);
        intent.putExtra("saleState", saleState);
        intent.putExtra("source", source);
        intent.putExtra("selectCarIds", selectCarIds);
        return intent;
    }

    public CarSelectorSearchPresenter createSearchPresenter() {
        return new CarSelectorSearchPresenter(this);
    }

    @Override
    public BasePresenter2 createPresenter() {
        return createSearchPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run after setContentView, since it looks up every view in that layout.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_car_selector_search);
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        findViewById(R.id.carmodel_back).setOnClickListener(this);
        findViewById(R.id.carmodel_cancle).setOnClickListener(this);
        closeButton = (ImageView) findViewById(R.id.carmodel_search_close);
        closeButton.setOnClickListener(this);

        searchEdit = (EditText) findViewById(R.id.carmodel_edit);
        searchEdit.addTextChangedListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.carmodel_rlv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 适配器
        adapter = new MultiTypeAdapter();
        // Registers one binder for each kind of object put into items: the empty-state marker and
        // the result beans.
        adapter.register(CarSelectorSearchEmptyBean.class, new EmptyViewBinder(this));
        // itemListener is set by a field initializer, so it already exists when onCreate reaches
        // this line.
        adapter.register(ThreeLevelSerialSearchBean.class, new ThreeLevelSerialSearchAdapter(this, itemListener));
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard hides once per touch that starts outside
        // the edit box. The event is always passed to super, so taps still reach their views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 点击时收起输入框的软键盘
            if (searchEdit != null && !DensityUtils2.isInside(searchEdit, ev)) {
                DensityUtils2.hideKeyboard(this, searchEdit);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 点击回调
     */
    private ItemClickCallback itemListener = new ItemClickCallback() {
        @Override
        public void onItemClick(int type, Object o, View view, int position) {
            if (o == null || !(o instanceof ThreeLevelSerialSearchBean)) {
                return;
            }
            // The click event is sent for every result bean before the type and level checks, so
            // it fires even when no action follows.
            EventBuilder.create().setCtitle("sanjixuanchekongjianlianxiangci").sendClick();
            ThreeLevelSerialSearchBean bean = (ThreeLevelSerialSearchBean) o;
            // 列表点击 1001
            if (1001 == type) {
                // Level 2 returns the bean as JSON under paramsKey, so the caller reads it with
                // the key it passed in. Level 3 forwards the series and all launch filters to the
                // detail screen. Any other level, including the default 0, does nothing more.
                if (level == 2) {
                    Intent intent = new Intent();
                    Gson gson = GsonProvider2.get();
                    intent.putExtra(paramsKey, NBSGsonInstrumentation.toJson(gson, bean));
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (level == 3) {
                    // Request code 10002 is the one onActivityResult waits for. A null master id
                    // is sent as "" rather than the string "null".
                    startActivityForResult(CarSelectorDetailActivity.createIntentFull(CarSelectorSearchActivity.this,
                            StringUtils2.safeString(bean.getMasterName()),
                            bean.getSerialId() + "",
                            bean.getSerialName(),
                            bean.getWhiteImg(),
                            fromPage,
                            paramsKey,
                            saleState,
                            source,
                            bean.getMasterId() == null ? "" : bean.getMasterId() + "",
                            selectCarIds
                    ), 10002);
                }
            }
        }
    };

    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object o) {
        // 搜索结果回调
        if (searchTag.equalsIgnoreCase(tag)) {

            // A response can arrive after the user has cleared the box; checking the current text
            // keeps old results from reappearing.
            if (searchEdit != null && TextUtils.isEmpty(searchEdit.getText().toString())) {
                // 清除
                clearResults();
                return;
            }

            // A non-bean result and an empty list both show one empty-state row instead of a blank
            // list.
            if (o == null || !(o instanceof CarSelectorSearchResponseBean)) {
                showEmptyState();
                return;
            }

            CarSelectorSearchResponseBean b = (CarSelectorSearchResponseBean) o;
            if (CollectionUtils.isEmpty(b.list)) {
                showEmptyState();
                return;
            }

            List<ThreeLevelSerialSearchBean> list = b.list;

            // Clearing first makes results of the latest query replace the earlier ones instead of
            // being appended.
            items.clear();
            items.addAll(list);

            refreshAdapter();
        }
    }

    private void showEmptyState() {
        items.clear();
        // 空页面
        items.add(new CarSelectorSearchEmptyBean());
        refreshAdapter();
    }

    /**
     * Unlike showEmptyState, this leaves the list truly empty; it is used when the query text is
     * blank.
     */
    private void clearResults() {
        items.clear();
        refreshAdapter();
    }

    private void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        // Any failure replaces the list with the empty-state row, whatever the tag.
        showEmptyState();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int i = v.getId();
        // Back and cancel finish without calling setResult, so the caller gets RESULT_CANCELED.
        if (i == R.id.carmodel_back
                || i == R.id.carmodel_cancle) {
            finish();

        } else if (i == R.id.carmodel_search_close) {
            if (searchEdit != null) {
                // Clearing the text fires afterTextChanged, which empties the list and hides this
                // button.
                searchEdit.setText("");
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the detail screen's OK result is relayed: its JSON under paramsKey goes into a new
        // intent under the same key, and this screen closes too, so the caller receives the choice
        // directly. A cancelled detail screen leaves the search open.
        if (resultCode == RESULT_OK && requestCode == 10002) {
            // 三级车组搜索结果处理
            String jsonExtra = data.getStringExtra(paramsKey);
            Intent tempIntent = new Intent();
            // 三级车组返回键值
            tempIntent.putExtra(paramsKey, jsonExtra);
            setResult(RESULT_OK, tempIntent);
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every edit, so typing "ab" sends a request for "a" and then one for "ab". Both
        // use the same tag, so whichever response arrives last fills the list.
        String content = s.toString();
        if (TextUtils.isEmpty(content)) {
            // 清除
            clearResults();

            if (closeButton != null) {
                closeButton.setVisibility(View.GONE);
            }
        } else {
            if (closeButton != null) {
                closeButton.setVisibility(View.VISIBLE);
            }

            requestSearch(content);
        }
    }

    /**
     * 请求车源 搜索结果
     */
    private void requestSearch(String content) {
        // saleState is sent as a string, so the default 15 becomes "15"; level, source and
        // selectCarIds are not part of the request.
        if (presenter != null) {
            ((CarSelectorSearchPresenter) presenter).requestSearch(searchTag, content, saleState + "");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // These overrides wrap the usual super call in tracing hooks, so normal key and lifecycle
        // handling is unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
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
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
