/*
 * Search screen that asks for suggestions as the user types and lists them in a RecyclerView. Each
 * text change runs afterTextChanged. Non-empty text makes the presenter call loadSearchSuggest,
 * and the answer comes back through onRequestSuccess or onRequestFail. Both callbacks fill the
 * shared SerialSearchAdapter. A failed or empty answer is replaced by a single "no result" row.
 * Pressing the keyboard's search key only shows a toast. Lifecycle methods call super, with NBS
 * tracing hooks placed around each call.
 */
package com.ralvadex.invoice.view;

import presenter.CollectionUtils;
import presenter.InvoiceSearchPresenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.invoice.adapter.SerialSearchAdapter;
import com.ralvadex.invoice.bean.SerialSearchResult;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.List;

@NBSInstrumented
public class InvoiceSearchActivity extends BaseCarModelActivity implements TextWatcher, TextView.OnEditorActionListener {

    /**
     * Tag sent with every suggestion request. Both result callbacks compare it without regard to
     * case and ignore any other tag.
     */
    private static final String SEARCH_SUGGEST_TAG = "S_TAG_SEARCH_SUGGEST";
    private static final String LOG_TAG = "InvoiceSearchActivity";
    public NBSTraceUnit traceUnit;
    private EditText searchEditText;
    private RecyclerView searchResultList;
    private ImageView clearButton;
    private SerialSearchAdapter searchAdapter;

    /**
     * createPresenter and getPresenter each build a new InvoiceSearchPresenter on every call.
     * requestSuggest casts the inherited presenter field to InvoiceSearchPresenter, so whatever
     * fills that field must be of this type.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return createSearchPresenter();
    }

    @Override
    public Object getPresenter() {
        return createSearchPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after initViews, so the traced span covers
        // layout inflation and view wiring.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_activity_invoice_search);
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Finds the views and wires the cancel button, the clear button, the text watcher and the
     * editor-action listener. It then creates the one adapter that every later callback fills and
     * clears.
     */
    private void initViews() {
        searchResultList = (RecyclerView) findViewById(R.id.carmodel_rcv_search_result);
        searchEditText = (EditText) findViewById(R.id.carmodel_search_main_searchview);
        clearButton = (ImageView) findViewById(R.id.carmodel_iv_clear);
        findViewById(R.id.carmodel_search_main_cancel).setOnClickListener(new SearchActivityClickListener(this));
        clearButton.setOnClickListener(new SearchActivityAltClickListener(this));
        searchEditText.addTextChangedListener(this);
        searchEditText.setOnEditorActionListener(this);
        // Focus goes straight to the search box when the screen opens.
        searchEditText.requestFocus();
        searchResultList.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SerialSearchAdapter(this);
        searchResultList.setAdapter(searchAdapter);

    }

    /**
     * Sets RESULT_OK before finish so the calling screen receives a result even though no data is
     * returned.
     */
    final void onBackClick(View v) {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Clearing the text runs afterTextChanged with empty text, which hides the clear button and
     * empties the result list.
     */
    final void clearSearchText(View v) {
        searchEditText.getText().clear();
    }

    public InvoiceSearchPresenter createSearchPresenter() {
        return new InvoiceSearchPresenter(this);
    }

    @Override
    public void onRequestStart(String tag) {

    }

    @SuppressWarnings("unchecked")
    @Override
    public void onRequestSuccess(String tag, Object results) {
        // Only responses tagged as suggestions are handled. The cast below is unchecked, so a
        // payload that is not a List ends in the catch and shows the no-result row.
        if (SEARCH_SUGGEST_TAG.equalsIgnoreCase(tag)) {
            try {
                if (CollectionUtils.isEmpty((List<SerialSearchResult>) results)) {
                    showNoResult();
                } else {
                    searchAdapter.setResults((List<SerialSearchResult>) results);
                }
                searchAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                showNoResult();
                Log.e(LOG_TAG, "onRequestSuccess: " + "数据解析错误");
            }

        }
    }

    /**
     * Replaces the adapter's contents with one placeholder whose showname embeds the current text.
     * For example, typing abc gives 无“abc”搜索结果.
     */
    private void showNoResult() {
        searchAdapter.getResults().clear();
        SerialSearchResult noResult = new SerialSearchResult();
        noResult.showname = "无“" + getKeyword() + "”搜索结果";
        searchAdapter.getResults().add(noResult);
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestFail(String tag, Throwable ex) {
        if (SEARCH_SUGGEST_TAG.equalsIgnoreCase(tag)) {
            showNoResult();
            Log.e(LOG_TAG, "onRequestSuccess: " + "请求失败");
        }
    }

    /**
     * Returns the raw, untrimmed text, or "" when the edit box is not bound yet, so callers never
     * receive null.
     */
    private String getKeyword() {
        if (searchEditText != null && searchEditText.getText() != null) {
            return searchEditText.getText().toString();
        }
        return "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Non-empty text shows the clear button and sends one request per change. Typing a, b, c sends
     * requests for "a", "ab" and "abc". Empty text hides the button and empties the list.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(getKeyword())) {
            clearButton.setVisibility(View.VISIBLE);
            requestSuggest(getKeyword());
        } else {
            clearButton.setVisibility(View.GONE);
            searchAdapter.getResults().clear();
            searchAdapter.notifyDataSetChanged();
        }
    }

    private void requestSuggest(String getKeyword) {
        ((InvoiceSearchPresenter) presenter).loadSearchSuggest(SEARCH_SUGGEST_TAG, getKeyword);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles only the keyboard search action. Other actions return true, which marks them
        // consumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            CharSequence keyword = v.getText().toString().trim();
            // Blank or whitespace-only text falls back to the field's hint and shows the no-result
            // toast. If the hint is also non-empty, a second toast follows.
            if (TextUtils.isEmpty(keyword)) {
                keyword = v.getHint();
                ToastUtils.show("无搜索结果");
            }
            if (!TextUtils.isEmpty(keyword)) {
                // With a usable keyword, one toast says either that nothing was found for it or
                // that a series must be picked, depending on hasSearchTitleOnly.
                if (searchAdapter.hasSearchTitleOnly()) {
                    ToastUtils.show("无“" + keyword + "”搜索结果");
                } else {
                    ToastUtils.show("请选择车系");
                }
            }

            // Puts the cursor at the end of the current text and keeps it visible. Returning false
            // leaves the search action unconsumed.
            searchEditText.setSelection(getKeyword().length());
            searchEditText.setCursorVisible(true);
            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {

        // Each lifecycle override places NBS begin and end hooks around the call to super, so the
        // agent records how long each step takes.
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
