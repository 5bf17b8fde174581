/*
 * Lets the user search forums by keyword, then either hands the chosen forum back to the caller or
 * opens it. Each text change in the search box does one of two things: empty text clears the list,
 * and any other text starts a new search request. Starting a request cancels any request still in
 * flight through the single searchDisposable. Responses replace the contents of searchResults,
 * which the lazily built MultiTypeAdapter draws as forum rows or as one empty-result row; a failed
 * or empty response shows the empty row. Tapping a row checks fromType, which is read once from
 * the launch intent in onCreate.
 */
package com.ralvadex.interaction.forum.activity;

import presenter.ForumApi2;
import presenter.RequestCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.adapter.multi.SearchAdapter;
import com.ralvadex.interaction.forum.adapter.multi.ForumSearchEmptyAdapter;
import com.ralvadex.interaction.forum.model.ForumSearchResponseBean;
import com.ralvadex.interaction.forum.model.multi.ForumSearchBean;
import com.ralvadex.interaction.forum.model.multi.ForumSearchEmptyBean;
import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.interactionbase.adapter.multitype.ItemEventListener;
import com.ralvadex.interactionbase.adapter.multitype.view.MultiTypeAdapter;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class ForumSearchActivity extends BaseInteractionActivity implements TextWatcher, View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    /**
     * Tag passed to ApiClient.request with every search call.
     */
    private static final String REQUEST_TAG = "S_TAG_GET";
    @BindView(2131493157)
    TextView mFinish;
    @BindView(2131492877)
    EditText mEdit;
    @BindView(2131493159)
    ImageView mClear;
    @BindView(2131493160)
    RecyclerView mRlv;
    private ForumApi2 searchModel;
    private MultiTypeAdapter adapter;
    /**
     * Holds either forum results or a single ForumSearchEmptyBean, never both. It is changed in
     * place and each change is followed by notifyDataSetChanged; it is never reassigned.
     */
    private List searchResults = new ArrayList<>();
    /**
     * The latest search request. It is disposed before a new search, when results are cleared and
     * in onDestroy, so only the newest request can still deliver a response.
     */
    private Disposable searchDisposable;
    /**
     * Launch mode taken from the "from" extra. It stays 0 when the extra or the intent is absent,
     * which makes row taps open the forum page.
     */
    private int fromType;

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_activity_forum_search;

    }

    /**
     * Builds the launch intent. from is read back by getFromExtra and decides what a tap does:
     * from=2 returns a result, while from=0 or from=5 opens the forum.
     */
    public static Intent newIntent(Context context, int from) {
        Intent intent = new Intent(context, ForumSearchActivity.class);
        intent.putExtra("from", from);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        getFromExtra();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void getFromExtra() {
        Intent intent = getIntent();
        if (intent != null) {
            fromType = intent.getIntExtra("from", 0);
        }
    }

    /**
     * Registers this activity as the text watcher and as the click listener, so typing drives
     * onTextChanged and both header views route to onClick.
     */
    private void initView() {
        searchModel = new ForumApi2();
        mEdit.addTextChangedListener(this);
        mRlv.setLayoutManager(new LinearLayoutManager(this));
        mRlv.setAdapter(getAdapter());
        mFinish.setOnClickListener(this);
        mClear.setOnClickListener(this);
    }

    /**
     * Builds the adapter on first use and reuses it afterwards. The two register calls map each
     * bean class that can appear in searchResults to the row binder that draws it.
     */
    public MultiTypeAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MultiTypeAdapter();
            adapter.register(ForumSearchBean.class, new SearchAdapter(this, itemClickListener));
            adapter.register(ForumSearchEmptyBean.class, new ForumSearchEmptyAdapter(this));
            adapter.setItems(searchResults);
        }
        return adapter;
    }

    // Callers opened with "from" 1-4 get the picked forum back as the result; otherwise the forum page opens
    ItemEventListener itemClickListener = new ItemEventListener() {
        @Override
        public void onItemEvent(int type, Object data, View view, int position) {
            // Reacts only to the SearchAdapter.versionDate event type carrying a forum row; taps
            // on the empty row and other event types are ignored.
            if (SearchAdapter.versionDate == type && data instanceof ForumSearchBean) {
                ForumSearchBean item = (ForumSearchBean) data;
                if (fromType == 1 || fromType == 2 || fromType == 3 || fromType == 4) {
                    Intent intent = new Intent();
                    intent.putExtra("forumId", item.getId());
                    intent.putExtra("forumName", item.getForumName());
                    // RESULT_OK with forumId and forumName lets a caller that started this
                    // activity for a result read the picked forum.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    ForumListActivity.startForum(ForumSearchActivity.this, item.getId(), item.getForumName(), 0);
                }
            }
        }
    };

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The bound views are set to null when the binding is unbound, hence the null checks.
        if (mEdit != null) {
            String searchText = mEdit.getText().toString();
            if (TextUtils.isEmpty(searchText)) {
                if (mClear != null) {
                    mClear.setVisibility(View.GONE);
                }
                // Deleting the last character hides the clear button and empties the list instead
                // of searching for an empty keyword.
                clearResults();
            } else {
                if (mClear != null) {
                    mClear.setVisibility(View.VISIBLE);
                }
                searchForum(searchText);
            }
        }
    }

    private void clearResults() {
        // Disposing first stops a pending response from refilling the list after the text has been
        // cleared.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
        searchResults.clear();
        getAdapter().notifyDataSetChanged();
    }

    public void searchForum(String searchText) {
        if (searchModel != null) {
            // Always asks for the first page of at most 30 forums matching the keyword;
            // currentPage is never anything but "1".
            HashMap<String, String> map = new HashMap<>();
            map.put("keyWord", searchText);
            map.put("currentPage", "1");
            map.put("pageSize", "30");
            Observable<HttpResult<ForumSearchResponseBean>> requestObservable = searchModel.searchForum(map);
            // The old request is cancelled before the new one is stored, so a slow reply for an
            // earlier keyword cannot overwrite newer results.
            if (searchDisposable != null && !searchDisposable.isDisposed()) {
                searchDisposable.dispose();
            }
            searchDisposable = ApiClient.request(REQUEST_TAG, requestObservable, new RequestCallback() {
                @Override
                public boolean canReceive() {
                    // Reports whether the activity can still take results; this is false once the
                    // activity is finishing or destroyed.
                    return !isFinishing() && !isDestroyed();
                }

                @Override
                public void onRequestStart(String identifierTag) {

                }

                @Override
                public void onRequestFail(String identifierTag, Throwable throwable) {
                    // A failed request shows the empty-result row rather than leaving older
                    // results on screen.
                    showEmptyResult();
                }

                @Override
                public void onRequestSuccess(String identifierTag, Object data) {
                    if (data instanceof ForumSearchResponseBean) {
                        ForumSearchResponseBean result = (ForumSearchResponseBean) data;
                        // A null or empty forum list, or a payload of another type, falls through
                        // to the empty-result row.
                        if (result.getForumList() != null && result.getForumList().size() > 0) {
                            List<ForumSearchBean> forumList = result.getForumList();
                            searchResults.clear();
                            searchResults.addAll(forumList);
                            getAdapter().notifyDataSetChanged();
                        } else {
                            showEmptyResult();
                        }
                    } else {
                        showEmptyResult();
                    }
                }
            });
        }
    }

    /**
     * Replaces the list with a single ForumSearchEmptyBean holding the current search text, which
     * ForumSearchEmptyAdapter draws.
     */
    private void showEmptyResult() {
        searchResults.clear();
        ForumSearchEmptyBean forumSearchEmptyBean = new ForumSearchEmptyBean();
        if (mEdit != null) {
            forumSearchEmptyBean.setSearchWord(mEdit.getText().toString());
        }
        searchResults.add(forumSearchEmptyBean);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an in-flight search so that no response is delivered to a destroyed activity.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        if (R.id.forum_search_cancel == id) {
            finish();
        } else if (R.id.forum_search_iv_clear == id) {
            if (mEdit != null) {
                // Setting empty text triggers onTextChanged, which then hides the clear button and
                // clears the results.
                mEdit.setText("");
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the lifecycle overrides below only bracket the superclass call with
        // instrumentation hooks; the behaviour is otherwise the default.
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
