/*
 * Lets the user pick hosts and a keyword for filtering captured HTTP transactions, then returns
 * the choice to the caller as an activity result. onCreate shows one tag per host from
 * getRecentHosts, and each tap toggles a tag's selection and whether it is in selectedHosts. Both
 * the filter button, through BackClickListener, and the system back key end in onBackPressed. That
 * method packs the selected hosts and an optional keyword into the result intent and finishes. The
 * remaining lifecycle overrides only wrap their super calls with instrumentation calls.
 */
package com.drarono.android.ychp.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.android.ychp.R;
import com.drarono.android.ychp.SuspendWindowManager;
import com.drarono.android.ychp.green.HttpTransactionDao;
import com.drarono.android.ychp.model.HttpTransaction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@NBSInstrumented
public class FilterActivity extends AppCompatActivity {

    private TagLayout tagLayout;
    private EditText keyEditText;
    /**
     * Kept in tap order; because the hosts come from a set, each host appears here at most once
     * while its tag is selected.
     */
    private ArrayList<String> selectedHosts = new ArrayList<>();
    private Button filterButton;
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(FilterActivity.this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ychp_activity_filter);

        Toolbar toolbar = (Toolbar) findViewById(R.id.filter_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("筛选");

        tagLayout = (TagLayout) findViewById(R.id.filter_tag_layout);
        keyEditText = (EditText) findViewById(R.id.filter_key_et);
        filterButton = (Button)findViewById(R.id.filter_button);
        filterButton.setOnClickListener(new BackClickListener(this));
        // Copying the set into a list fixes one index order, which both the tags and the click
        // listener use. The order comes from the HashSet, so it is not sorted.
        final List<String> hosts = new ArrayList<>(getRecentHosts());

        tagLayout.setTags(hosts);

        tagLayout.setTagClickListener(new TagLayout.OnTagClickListener() {
            @Override
            public void onTagClick(int index) {
                // The code treats the child index as the position in hosts, so the tapped tag and
                // hosts.get(index) name the same host.
                boolean hasSelected = tagLayout.getChildAt(index).isSelected();
                tagLayout.getChildAt(index).setSelected(!hasSelected);
                if (tagLayout.getChildAt(index).isSelected()) {
                    selectedHosts.add(hosts.get(index));
                    tagLayout.getChildAt(index).setBackgroundColor(Color.BLUE);
                } else {
                    // remove(Object) drops the host that this tag added earlier; a tag toggled on
                    // and then off leaves the list as it was.
                    selectedHosts.remove(hosts.get(index));
                    tagLayout.getChildAt(index).setBackgroundColor(Color.parseColor("#AAAAAA"));
                }
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private Set<String> getRecentHosts() {
        SuspendWindowManager.getInstance().getLastActivityTime();
        // Newest first by request date and capped at 100 rows. For example, with 250 stored
        // transactions, only hosts that appear in the latest 100 are offered.
        final List<HttpTransaction> httpTransactions = SuspendWindowManager.getInstance().getDaoSession().queryBuilder(HttpTransaction.class)
                .orderDesc(HttpTransactionDao.Properties.requestDate)
                .limit(100)
                .list();
        // The set merges repeats, so 100 transactions against 3 hosts yield just 3 tags from the
        // query.
        Set<String> set = new HashSet<>();
        for (HttpTransaction transaction : httpTransactions) {
            set.add(transaction.getHost());
        }
        // These fixed hosts are always offered, even when no transactions are stored.
        set.add("carwebapi.drarono.com");
        set.add("log.drarono.com");
        set.add("api.yicheapp.drarono.com");
        return set;
    }

    final void onBackButtonClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The host list is always put, even when empty; the key is added only when the text is
        // non-empty, so a blank field leaves no "key" extra.
        intent.putStringArrayListExtra("host", selectedHosts);
        String key = keyEditText.getText().toString();
        if (!TextUtils.isEmpty(key)) {
            intent.putExtra("key", key);
        }

        // Every exit reports RESULT_OK, including the plain back key, so the caller receives the
        // current selection either way.
        setResult(RESULT_OK, intent);

        // setResult must come before finish so that the result reaches the caller.
        finish();

    }
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        NBSActionInstrumentation.onKeyDownAction(keyCode, FilterActivity.this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
    protected void onRestart()
    {
        NBSAppInstrumentation.activityRestartBeginIns(FilterActivity.this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    protected void onResume()
    {
        NBSAppInstrumentation.activityResumeBeginIns(FilterActivity.this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    protected void onStart()
    {
        NBSApplicationStateMonitor.getInstance().activityStarted(FilterActivity.this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    protected void onStop()
    {
        NBSApplicationStateMonitor.getInstance().activityStopped(FilterActivity.this.getClass().getName());
        super.onStop();
    }


}
