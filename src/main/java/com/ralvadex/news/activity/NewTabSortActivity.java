/*
 * Shows two lists of channel tabs in a draggable grid, lets the user pick one, and reports back
 * whether either list changed. createIntent packs both lists and the current position into the
 * Intent. loadTabs unpacks them into the working lists and keeps deep copies as a baseline. The
 * adapter and drag callback work on those same working lists. On finish they are compared with the
 * baseline: both lists are attached under "result" when they differ, and the chosen tab under
 * "selectPosition" whenever one is set. Every close also sends an analytics report of both lists.
 */
package com.ralvadex.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.adapter.sort.ItemDragHelperCallback;
import com.ralvadex.news.adapter.sort.NewTabSortAdapter;
import com.ralvadex.news.adapter.sort.TabSortCallback;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.base.BaseNewsFragmentActivity;
import com.ralvadex.news.model.HomeTabs;
import com.ralvadex.news.model.TabBean;
import com.ralvadex.news.model.TabConfig;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 频道排序界面
 */
@NBSInstrumented
public class NewTabSortActivity extends BaseNewsFragmentActivity implements View.OnClickListener, TabSortCallback {
    /**
     * Working lists, shared by reference with the adapter and, for tabs, with the drag callback;
     * finish compares them against the original copies.
     */
    List<TabBean> tabs = new ArrayList<>();
    List<TabBean> otherTabs = new ArrayList<>();
    //用于记录用户初次进入页面的所以频道
    List<TabBean> originalTabs = new ArrayList<>();
    //记录用户初始化进入页面的其他频道
    List<TabBean> originalOtherTabs = new ArrayList<>();
    //关闭页面时返回的选中标签
    private TabBean selectedTab;
    private RecyclerView recyclerView;
    /**
     * Starts off; toggleEditMode flips it and passes it to the adapter.
     */
    public boolean editMode = false;
    private TextView editView;
    private NewTabSortAdapter adapter;
    /**
     * Collects the extras from saveResult and finish in one Intent that setResult hands back.
     */
    public Intent resultIntent = new Intent();

    /**
     * Wraps both lists in a serializable TabConfig under "tabConfig" and the shown index under
     * "currentPosition". loadTabs reads the same keys back, so the two must change together.
     */
    public static Intent createIntent(Context context, List<TabBean> tabs, List<TabBean> otherTabs, int position) {
        Intent intent = new Intent(context, NewTabSortActivity.class);
        Bundle bundle = new Bundle();

        TabConfig tabConfig = new TabConfig();
        tabConfig.newHometabs = new HomeTabs();
        tabConfig.newHometabs.tabs = tabs;
        tabConfig.newHometabs.otherTabs = otherTabs;
        bundle.putSerializable("tabConfig", tabConfig);
        bundle.putInt("currentPosition", position);

        intent.putExtras(bundle);
        return intent;
    }
    public NBSTraceUnit nbsTraceUnit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        NBSTraceEngine.startTracing(getClass().getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity_new_tab_sort);
        // loadTabs must run before initUi, because the adapter and drag callback are built around
        // the lists it fills.
        loadTabs();
        initUi();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void loadTabs() {
        Intent intent = getIntent();
        // Expects the "tabConfig" extra to be present; without it tabConfig is null and the next
        // access throws.
        TabConfig tabConfig = (TabConfig) intent.getSerializableExtra("tabConfig");
        this.tabs.clear();
        this.tabs.addAll(tabConfig.newHometabs.tabs);
        this.otherTabs.clear();
        this.otherTabs.addAll(tabConfig.newHometabs.otherTabs);
        // Deep copies give a baseline that later edits to the working lists cannot change. If
        // copying fails the baselines stay empty, so finish treats any non-empty list as changed
        // and returns it.
        try {
            originalTabs.addAll(TabConfig.deepCopy(tabs));
            originalOtherTabs.addAll(TabConfig.deepCopy(otherTabs));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Preselects the tab at the incoming position. An empty list, or a position at or past the
        // end, leaves selectedTab null, so nothing is selected unless the user taps a tab.
        int position = intent.getIntExtra("currentPosition", 0);
        if (!CollectionUtils.isEmpty(tabs) && tabs.size() > position) {
            selectedTab = tabs.get(position);
        }
    }

    private void initUi() {
        initView();
    }

    private void initView() {
        editView = (TextView) findViewById(R.id.news_edit);
        editView.setOnClickListener(this);
        findViewById(R.id.news_back).setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.news_rlv);

        // Four-column grid: view types 1 and 3 take a single cell, and every other type fills a
        // whole row.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);

        // The drag callback gets the same tabs list that the adapter and finish use.
        ItemDragHelperCallback callback = new ItemDragHelperCallback(tabs);

        final ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);

        adapter = new NewTabSortAdapter(this, helper, tabs, otherTabs, this, recyclerView);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                return viewType == 1 || viewType == 3 ? 1 : 4;
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnTabClickListener(new NewTabSortAdapter.OnTabClickListener() {
            @Override
            public void onTabClick(View view, int position) {
                // Tapping makes that tab the selection and closes the screen. finish only
                // schedules the close, so the analytics event still sends with the 1-based
                // position; e.g. tapping index 0 reports position 1.
                selectedTab = tabs.get(position);
                finish();
                AnalyticsTracker.getInstance()
                        .setEventName("lanmu")
                        .setPageName("wode")
                        .setPosition(position + 1)
                        .send();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The edit button toggles edit mode. The back button closes through finish, so a result is
        // still returned.
        NBSActionInstrumentation.onClickEventEnter(v,this);
        int i = v.getId();
        if (i == R.id.news_edit) {
            toggleEditMode();

        } else if (i == R.id.news_back) {
            finish();

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Flips editMode, sets the button label to match and tells the adapter. The null checks let it
     * run before initView has set the views.
     */
    public void toggleEditMode() {
        if (editMode) {
            if(editView != null) {
                editView.setText("编辑");
            }
            editMode = false;
        } else {
            if(editView != null) {
                editView.setText("完成");
            }
            editMode = true;
        }
        if(adapter != null) {
            adapter.setEditMode(editMode);
        }
    }

    /**
     * Decides what to return before closing. If a list's size or element order differs from its
     * baseline, saveResult runs. Elements are compared with equals, so whether an unmoved tab
     * matches its deep copy depends on TabBean.equals. saveResult can run twice, once per list,
     * and each run overwrites the same extras.
     */
    @Override
    public void finish() {
        //如果两者其中有一个为null则不保存，并关闭页面。
        if (tabs == null || originalTabs == null) {
            //不需要返回数据
        } else {
            if (tabs.size() == originalTabs.size()) {
                //尺寸相等的情况下，比较对象是否相同
                for (int i = 0; i < tabs.size(); i++) {
                    //对象不同，说明顺序改变
                    if (!tabs.get(i).equals(originalTabs.get(i))) {
                        saveResult();
                        break;
                    }
                }
            } else {
                //尺寸不相等，说明用户删除或取消了频道变化
                saveResult();
            }
            if (otherTabs.size() == originalOtherTabs.size()) {
                for (int i = 0; i < otherTabs.size(); i++) {
                    //对象不同，说明顺序改变
                    if (!otherTabs.get(i).equals(originalOtherTabs.get(i))) {
                        saveResult();
                        break;
                    }
                }
            } else {
                //尺寸不相等，说明用户删除或取消了频道变化
                saveResult();
            }
        }
        // The selected tab is returned even when neither list changed.
        if (selectedTab != null) {
            //保存选中的标签到返回的Intent
            resultIntent.putExtra("selectPosition", selectedTab);
            setResult(RESULT_OK, resultIntent);
        }
        // The report goes out on every close, before the superclass finish.
        reportTabChange("likailanmuyelanmushangbao");
        super.finish();
    }

    /**
     * Builds one string per list, with each tab adding tab.id + tab.value and entries joined by
     * commas, then sends them as content and extra content; an empty list sends an empty string.
     * Any exception is caught and printed, so reporting cannot stop finish.
     */
    private void reportTabChange(String type) {
        try {
            StringBuffer mytabBuffer = null;
            //我的频道id
            if (!CollectionUtils.isEmpty(tabs)) {
                mytabBuffer = new StringBuffer(tabs.get(0).id + tabs.get(0).value);
                int length = tabs.size();
                for (int i = 1; i < length; i++) {
                    mytabBuffer.append(",").append(tabs.get(i).id + tabs.get(i).value);
                }
            }
            StringBuffer otherTabsBuffer = null;
            if (!CollectionUtils.isEmpty(otherTabs)) {
                otherTabsBuffer = new StringBuffer(otherTabs.get(0).id + otherTabs.get(0).value);
                int length = otherTabs.size();
                for (int i = 1; i < length; i++) {
                    otherTabsBuffer.append(",").append(otherTabs.get(i).id + otherTabs.get(i).value);
                }
            }
            AnalyticsTracker.getInstance()
                    .setEventName(type)
                    .setContent(mytabBuffer == null ? "" : mytabBuffer.toString())
                    .setExtraContent(otherTabsBuffer == null ? "" : otherTabsBuffer.toString())
                    .send();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Puts the live working lists, not copies, into a HomeTabs under "result", adds the selected
     * tab if there is one and sets RESULT_OK.
     */
    private void saveResult() {
        //将数据返回更新另一页面
        HomeTabs homeTabs = new HomeTabs();
        homeTabs.tabs = tabs;
        homeTabs.otherTabs = otherTabs;

        resultIntent.putExtra("result", homeTabs);
        if (selectedTab != null) {
            resultIntent.putExtra("selectPosition", selectedTab);
        }
        setResult(RESULT_OK, resultIntent);
    }

    @Override
    public void onDragStart() {
        if(editView != null) {
            boolean editing = editMode;
        }
    }

    @Override
    public void onDragEnd() {
        if(editView != null) {
            boolean editing = editMode;
        }
    }
    /**
     * The key and lifecycle overrides below only wrap the superclass calls with tracing hooks.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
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
