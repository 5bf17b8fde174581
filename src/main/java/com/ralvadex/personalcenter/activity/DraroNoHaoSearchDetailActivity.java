/*
 * Shows a paged list of search results for the keyword typed in the search box, and opens a detail
 * screen for a tapped row. Each non-empty text change or Enter key resets page to 1 and calls
 * loadSearchResults, and the load-more gesture requests the current page. A successful response is
 * first checked against the current keyword and page, then flows through updateLoadState,
 * handleResult and appendResults. appendResults replaces the rows for page 1, appends them for
 * later pages, and advances page only when a full page of 20 arrives. The fields page and
 * draroNoHaoList are the state shared by all these callbacks.
 */
package com.ralvadex.personalcenter.activity;

import presenter.ResultCallback;
import presenter.UserSettingApi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.adapter.DraroNoHaoAdapter;
import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;
import com.ralvadex.personalcenter.model.DraroNoHaoBean;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.tools.KeyboardUtils;
import com.ralvadex.personalcenter.widgets.FixedLinearLayoutManager;
import com.ralvadex.personalcenter.widgets.supperadapter.ItemClickListener;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 易车号搜索结果页
 */
@NBSInstrumented
public class DraroNoHaoSearchDetailActivity extends BasePersonalCenterActivity implements OnRefreshLoadmoreListener {

    public static final int REQUEST_CODE = 1001;

    private EditText    searchEditText;
    private ImageView   clearButton;
    private DraroNoHaoAdapter adapter;
    private RecyclerView    recyclerView;
    private LinearLayoutManager layoutManager;
    private TextView            emptyView;
    BPRefreshLayout             refreshLayout;

    /**
     * Holds every row shown so far. It is cleared when a first page arrives or the search text is
     * emptied.
     */
    List<DraroNoHaoBean> draroNoHaoList         = new ArrayList<>();
    /**
     * Next page number to request. It is reset to 1 for every new search and incremented only by
     * appendResults after a full page. Response callbacks compare their own page against it to
     * drop late replies.
     */
    int                page            = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the whole creation is measured; it is
        // closed by the call after initListeners.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.personcenter_activity_yi_che_hao_search_detail);
        initViews();
        initListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        searchEditText = findViewById(R.id.pc_et_search);
        clearButton = findViewById(R.id.pc_iv_delete);
        recyclerView = findViewById(R.id.pc_video_rlv);
        refreshLayout = findViewById(R.id.refresh_layout);
        emptyView = findViewById(R.id.empty_view);

        adapter = new DraroNoHaoAdapter(this);
        layoutManager = new FixedLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.init();
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Pull-to-refresh is off, so only onLoadmore is reached from this layout; onRefresh has no
        // body.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setEnableLoadmore(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {

                // The position indexes the adapter's current data, which appendResults and
                // clearList keep in step with draroNoHaoList through replaceAll.
                DraroNoHaoBean bean = adapter.getData().get(position);
                if (bean != null){
                    HashMap<String,Object> hashMap = new HashMap<>();
                    hashMap.put("cid", bean.uid);
                    hashMap.put("crgn", "search");
                    // Reported positions are 1-based, so the first row is logged as 1.
                    hashMap.put("cpos", position + 1);
                    hashMap.put("dtype", "yichehao");
                    Eventor.track(Eventor.Type.CLICK, hashMap);
                    AppRouter.openLiveDetail((Context) DraroNoHaoSearchDetailActivity.this,0,String.valueOf(bean.uid));
                }
            }
        });
        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is acted on, so a single Enter press sends one request rather
                // than two (down and up).
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

                    page = 1;

                    loadSearchResults(page);
                }
                // Returning false leaves the key event for the EditText to handle as usual.
                return false;
            }
        });
    }

    private void initListeners() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state, including the start of a drag, hides the soft
                // keyboard.
                KeyboardUtils.hideKeyboard(DraroNoHaoSearchDetailActivity.this);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        searchEditText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("ctitle", "sousuokuang");
                Eventor.track(Eventor.Type.CLICK, hashMap);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    // Every edit that leaves text starts a new page-1 request, so typing "abc"
                    // sends three requests; onSuccess discards the replies whose keyword no longer
                    // matches the box.
                    if (editable.length() > 0) {
                        clearButton.setVisibility(View.VISIBLE);
                        page = 1;
                        loadSearchResults(page);
                    } else {
                        // An emptied box clears the rows locally and sends no request.
                        page = 1;
                        clearList();
                        clearButton.setVisibility(View.GONE);
                    }
                }
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Setting empty text fires afterTextChanged, which clears the list and hides this
                // button.
                searchEditText.setText("");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        findViewById(R.id.pc_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                KeyboardUtils.hideKeyboard(DraroNoHaoSearchDetailActivity.this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Empties the shared list and pushes it to the adapter so the screen shows no rows.
     */
    private void clearList() {
        draroNoHaoList.clear();
        adapter.replaceAll(draroNoHaoList);
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, DraroNoHaoSearchDetailActivity.class);
    }

    /**
     * The parameter shadows the field. The value captured here is the one sent with the request
     * and compared in onSuccess.
     */
    private void loadSearchResults(final int page) {
        if (searchEditText != null) {
            // The text is trimmed, so "  abc " and "abc" send the same keyword. Text made only of
            // spaces still passes the length check in afterTextChanged and is sent as an empty
            // keyword.
            final String keyword = searchEditText.getText().toString().trim();
            HttpClient.request(new UserSettingApi().setFlag(keyword,page)).callback(new ResultCallback<HttpResult<List<DraroNoHaoBean>>>() {
                @Override
                public void onFail(String name, Throwable throwable) {
                    // Failures are not checked against the current keyword or page; each one goes
                    // straight to updateLoadState(true).
                    updateLoadState(true);
                }

                @Override
                public void onSuccess(String name, HttpResult<List<DraroNoHaoBean>> httpResult) {
                    // Responses for an earlier keyword or page are ignored.
                    if (!keyword.equals(searchEditText.getText().toString().trim())
                            || page != DraroNoHaoSearchDetailActivity.this.page) {
                        return;
                    }
                    updateLoadState(false);
                    handleResult(httpResult);
                }

                public void deliverResult(String name, HttpResult<List<DraroNoHaoBean>> httpResult) {

                }

                @Override
                public boolean isAvailable() {
                    return true;
                }
            }).execute();
        }
    }

    /**
     * Stops the load-more spinner. The empty view replaces the list only when the call failed (or
     * returned nothing) and no rows are held. Otherwise the list is shown.
     */
    private void updateLoadState(boolean isNetError) {
        refreshLayout.finishLoadmore();
        if (isNetError && CollectionUtils.isEmpty(draroNoHaoList)) {
            emptyView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        // A page above 1 means at least one full page has already loaded. For example, after 20
        // rows page is 2, and a failing or empty second page marks the list as having no more
        // data.
        if (isNetError && this.page > 1) {
            refreshLayout.finishLoadmoreWithNoMoreData();
        }
    }

    /**
     * Only a result that reports success reaches appendResults. For any other result, the list and
     * the load state stay as updateLoadState left them.
     */
    private void handleResult(HttpResult<List<DraroNoHaoBean>> result) {
        if (result != null && !isFinishing()) {
            if (result.isSuccess()) {
                if (result != null) {
                    appendResults(result.data);
                }
            }
        }
    }

    private void appendResults(List<DraroNoHaoBean> results) {
        // An empty page is handled like an error; an empty first page clears the list.
        if (CollectionUtils.isEmpty(results)) {
            if (1 == page) {
                clearList();
            }
            updateLoadState(true);
            return;
        }
        // Rows from a first page replace all earlier rows; later pages are added after them.
        if (1 == page) {
            draroNoHaoList.clear();
        }
        // A page of 20 or more rows means more may exist. For example, 20 rows move page from 1 to
        // 2 and re-enable load-more. A page of 7 rows keeps page at 1 and marks that there is no
        // more data.
        if (results.size() >= 20) {
            page++;
            refreshLayout.resetNoMoreData();
            refreshLayout.setEnableAutoLoadmore(true);
            refreshLayout.setEnableLoadmore(true);
        } else {
            refreshLayout.finishLoadmoreWithNoMoreData();
        }
        draroNoHaoList.addAll(results);
        // The whole accumulated list is handed to the adapter on every page.
        adapter.replaceAll(draroNoHaoList);
        if (searchEditText != null) {
            String keyword = searchEditText.getText().toString().trim();
            // The adapter is given the keyword that is in the box when the rows are shown.
            adapter.setFromPage(keyword);
        }

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Requests the field page, which appendResults has already moved past the last full page
        // loaded.
        loadSearchResults(page);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen loses focus.
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void resetPaging() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    public NBSTraceUnit traceUnit;

    @Override
    protected void onRestart() {
        // These lifecycle overrides wrap each super call in begin and end tracing calls, in the
        // same way as onCreate.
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
