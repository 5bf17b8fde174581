/*
 * Shows captured HttpTransaction records in a RecyclerView and lets the user clear, refresh,
 * filter, sort and export them. Records come from the greenDAO session held by
 * SuspendWindowManager, and a query only returns rows whose requestDate is after that manager's
 * last activity time. The adapter's current list is the working set: the sort options reorder it,
 * "export current" writes it, and the filter result replaces it. Export checks storage permissions
 * first, then runs ExcelExportTask on a new thread behind a progress dialog and reports the result
 * on the UI thread.
 */
package com.drarono.android.ychp.view;

import org.greenrobot.greendao.query.QueryBuilder;

import presenter.ExcelExportTask;
import org.greenrobot.greendao.query.WhereCondition;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.ralvadex.libcommon.permission.PermissionCallback;
import com.ralvadex.libcommon.permission.PermissionRequester;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.android.ychp.R;
import com.drarono.android.ychp.SuspendWindowManager;
import com.drarono.android.ychp.adapter.SimpleResultListAdapter;
import com.drarono.android.ychp.green.HttpTransactionDao;
import com.drarono.android.ychp.model.HttpTransaction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;


@NBSInstrumented
public class SimpleResultListActivity extends AppCompatActivity {

    /**
     * Holds the list on screen. Sorting, "export current" and the filter result all read or
     * replace this list.
     */
    private SimpleResultListAdapter adapter;
    /**
     * Shown while an export runs. It is dismissed by the export callback, by back press or by
     * onDestroy, and onDestroy also sets it to null.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and activityCreateEndIns closes it at the end, so
        // the traced span covers all of the setup below.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ychp_activity_result_list);
        setupToolbar();
        RecyclerView lv = (RecyclerView) findViewById(R.id.result_rv);

        adapter = new SimpleResultListAdapter();
        lv.setLayoutManager(new LinearLayoutManager(this));
        lv.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        lv.setAdapter(adapter);

        // The first load runs synchronously on the UI thread; on any exception loadTransactions
        // prints it, shows a toast and returns an empty list instead of throwing.
        List<HttpTransaction> list = loadTransactions();
        adapter.setTransactions(list);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.result_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The title is only set if the toolbar was installed as the support action bar.
            getSupportActionBar().setTitle("接口列表");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ychp_simple_menu, menu);


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each branch falls through to the Exit call below instead of returning early, so the
        // Enter/Exit pair stays balanced.
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        int id = item.getItemId();
        if (id == R.id.menu_clear) {
            // Deletes every stored HttpTransaction row, not only the rows on screen, and then
            // empties the adapter to match.
            SuspendWindowManager.getInstance().getDaoSession().deleteAll(HttpTransaction.class);
            adapter.setTransactions(Collections.<HttpTransaction>emptyList());
        } else if (id == R.id.menu_export_all) {
            // Unlike loadTransactions, this load ignores the last-activity cutoff and the 1000-row
            // cap.
            List<HttpTransaction> list = SuspendWindowManager.getInstance().getDaoSession().loadAll(HttpTransaction.class);
            exportTransactions(list);
        } else if (id == R.id.menu_export_current) {
            // Exports exactly what is shown, so any filter or sort applied earlier is kept in the
            // file.
            exportTransactions(adapter.getTransactions());
        } else if (id == R.id.menu_refresh) {
            List<HttpTransaction> list = loadTransactions();
            adapter.setTransactions(list);
        } else if (id == R.id.menu_filter) {
            Intent intent = new Intent(this, FilterActivity.class);
            // The filter screen's answer comes back through onActivityResult.
            startActivityForResult(intent, 10);
        }else if (id == R.id.sort_menu_request_time) {
            // Sorts the adapter's own list in place, then passes it back to setTransactions.
            List<HttpTransaction> list = adapter.getTransactions();
            Collections.sort(list, new Comparator<HttpTransaction>() {
                @Override
                public int compare(HttpTransaction first, HttpTransaction second) {
                    // Compares second to first, so the newest request comes first: a 10:05 request
                    // sorts before a 10:00 one.
                    return second.getRequestDate().compareTo(first.getRequestDate());
                }
            });
            adapter.setTransactions(list);
        }else if (id == R.id.sort_menu_request_duration) {
            List<HttpTransaction> list = adapter.getTransactions();
            Collections.sort(list, new Comparator<HttpTransaction>() {
                @Override
                public int compare(HttpTransaction first, HttpTransaction second) {
                    // Longest first. For durations 120 and 300, compare(120, 300) returns 300 -
                    // 120 = 180, which is positive, so 120 goes after 300.
                    return (int) (second.getDuration() - first.getDuration());
                }
            });
            adapter.setTransactions(list);
        }

        boolean returnSuper = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return returnSuper;
    }

    private List<HttpTransaction> loadTransactions() {
        try {
            // Keeps only rows strictly after the last activity time, ordered oldest first. The cap
            // of 1000 therefore keeps the earliest 1000 matching rows.
            Date last = SuspendWindowManager.getInstance().getLastActivityTime();
            QueryBuilder qb = SuspendWindowManager.getInstance().getDaoSession().queryBuilder(HttpTransaction.class);
            qb.where(HttpTransactionDao.Properties.requestDate.gt(last), new WhereCondition[0]);
            return qb.orderAsc(HttpTransactionDao.Properties.requestDate).limit(1000).list();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "加载失败！", Toast.LENGTH_SHORT).show();
        }

        return Collections.emptyList();
    }

    private void exportTransactions(final List<HttpTransaction> list) {
        // Both entries in permissions must already be held to export at once; otherwise the user
        // is asked first.
        if (PermissionRequester.with(this).hasPermissions(permissions)) {
            exportToFile(list);
        } else {
            requestStoragePermissionAndExport(list);
        }
    }

    private void exportToFile(final List<HttpTransaction> list) {
        // The dialog is shown on the UI thread before the worker thread starts.
        progressDialog = ProgressDialog.show(this, "", "导出中");
        // The task runs on the plain Thread started below, so the callback is not assumed to be on
        // the UI thread. The Toast and dismiss are posted with runOnUiThread.
        Runnable exportTask = new ExcelExportTask(list, new ExcelExportTask.OnExcelWriteListener() {
            @Override
            public void onExport(final boolean success) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SimpleResultListActivity.this, success ? "导出成功！" : "导出失败！", Toast.LENGTH_SHORT).show();
                        // onDestroy sets the field to null, so a callback that arrives after the
                        // activity is gone only shows the Toast.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                });
            }
        });
        // Starts a new thread for each export request; no pool is used.
        new Thread(exportTask).start();
    }

    private void requestStoragePermissionAndExport(final List<HttpTransaction> list) {
        PermissionRequester.with(this).request(new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions) {
                // Exports the same list that was captured when permission was requested.
                exportToFile(list);
            }

            @Override
            public void onDenied(List<String> permissions) {
                Toast.makeText(SimpleResultListActivity.this, "需要读写权限才能导出！", Toast.LENGTH_SHORT).show();
            }
        }, permissions);
    }

    /**
     * Initialised when the instance is built, before onCreate, so it is ready for the first
     * export.
     */
    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK applies a filter. The conditions add up: the time cutoff always applies,
        // and the host list and URL key apply only when present.
        if (resultCode == RESULT_OK) {
            ArrayList<String> host = data.getStringArrayListExtra("host");
            String key = data.getStringExtra("key");
            Date last = SuspendWindowManager.getInstance().getLastActivityTime();

            QueryBuilder qb = SuspendWindowManager.getInstance().getDaoSession().queryBuilder(HttpTransaction.class);
            qb.where(HttpTransactionDao.Properties.requestDate.gt(last), new WhereCondition[0]);
            if (host != null && host.size() > 0) {
                // Adds a host IN (...) condition only when at least one host was chosen.
                qb.where(HttpTransactionDao.Properties.host.in(host), new WhereCondition[0]);
            }
            if (!TextUtils.isEmpty(key)) {
                // A substring match: key "login" matches ".../api/login?x=1". Any % or _ inside
                // key also act as LIKE wildcards.
                qb.where(HttpTransactionDao.Properties.url.like("%" + key + "%"), new WhereCondition[0]);
            }

            // The filtered view is capped at 100 rows, oldest first, which is tighter than the
            // 1000-row cap of the normal load.
            List<HttpTransaction> list = qb.orderAsc(HttpTransactionDao.Properties.requestDate).limit(100).list();

            adapter.setTransactions(list);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Dismisses a running export's dialog, since finishing the activity does not wait for the
        // worker thread.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Begin/End calls bracket super.onRestart so the instrumentation times only the framework
        // work.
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

        // The state monitor is told before super.onStart, and the start timing closes after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());

        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {

        // Reports the stop before super.onStop runs, mirroring onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Dismisses and clears the dialog so a late export callback finds null and skips
        // dismissing it.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }
}
