/*
 * Screen that shows one subject's detail in a RecyclerView, with data loaded by a
 * SubjectDetailPresenter built from the subjectId intent parameter. onCreate lets the base class
 * inject subjectId, isDark and cover, then builds the presenter, then the views, then starts the
 * presenter. The presenter reports back through the show callbacks, which set the Loading status
 * over errorContent and hand the detail to the adapter. The Loading listener's reload starts the
 * presenter again. The lifecycle overrides call NBS hooks before and after the framework call.
 */
package com.ralvadex.welfare.activity;

import presenter.SubjectDetailContract;
import presenter.SubjectDetailPresenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.adapter.MallSubjectDetailAdapter;
import com.ralvadex.welfare.model.SubjectDetail;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.library.ylog.YLog;

@NBSInstrumented

public class MallSubjectDetailActivity extends BaseRouterActivity implements SubjectDetailContract.SubjectDetailView, Loading.LoadingListener {

    @BindView(2131493062)
   RecyclerView rvContent;

    private LinearLayoutManager layoutManager;
    private MallSubjectDetailAdapter adapter;
   private RecyclerView.ItemDecoration itemDecoration;
    private Loading loading;
    SubjectDetailContract.Presenter presenter;
    private int pendingIndex;


    @BindView(2131492916)
   FrameLayout errorContent;

   /**
    * Filled by the param injector from the "id" extra during super.onCreate, before initPresenter
    * reads it; it stays null if that extra is absent.
    */
   @IntentParam(value = "id")
   String subjectId;
    @IntentParam(value = "isDark")
   Boolean isDark;
    @IntentParam(value = "cover")
    String cover;


    /**
     * The extra keys must match the IntentParam names, because the injector reads exactly "id",
     * "isDark" and "cover".
     */
    public static void start(Context context, String id, Boolean isDark, String cover) {
        Intent intent = new Intent(context, MallSubjectDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("isDark", isDark);
        intent.putExtra("cover", cover);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
          NBSTraceEngine.startTracing(getClass().getName());
        // super.onCreate runs first so that subjectId is injected before initPresenter passes it
        // on.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welfare_activity_subject_detail);

        // The presenter is built before the views, and started only after them, because its
        // callbacks use loading and adapter, which initViews creates.
        initPresenter();
        initViews();

        presenter.start();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Builds the Loading overlay on errorContent, a title bar whose left icon finishes the screen
     * and whose right icon asks the presenter to share, and the list with its spacing decoration.
     */
    private void initViews() {
        loading = Loading.create(this, errorContent);
        loading.setLoadingListener(this);
        titleStyle()
                .defaultStyle()
                .setLeftIcon(R.drawable.welfare_ic_back)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      NBSActionInstrumentation.onClickEventEnter(v, this);
                        finish();
                      NBSActionInstrumentation.onClickEventExit();
                    }
                })
                .setRightIcon(R.drawable.welfare_d_ic_share_black)
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      NBSActionInstrumentation.onClickEventEnter(v, this);
                        presenter.share(MallSubjectDetailActivity.this);
                      NBSActionInstrumentation.onClickEventExit();
                    }
                });
        layoutManager = new LinearLayoutManager(this);
        rvContent.setLayoutManager(layoutManager);
        adapter = new MallSubjectDetailAdapter();
        rvContent.setAdapter(adapter);
        // spacing below the last item of each view-type group and below the last item of the list
        itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Example with five items of types A, A, B, B, B: position 1 differs from position
                // 2 and gets an 8dp bottom, while position 4 fails the bounds check and is handled
                // below.
                int adapterPosition = parent.getChildAdapterPosition(view);
                int downPosition = adapterPosition + 1;
                // A negative adapterPosition, such as NO_POSITION for a view being removed, and
                // the last item, which has no item below it, skip the type comparison.
                if (adapter != null && adapterPosition >= 0 && downPosition < adapter.getItemCount()) {
                    int curType = adapter.getItemViewType(adapterPosition);
                    int downType = adapter.getItemViewType(downPosition);
                    if (curType != downType) {
                        YLog.d("sudi", "getItemOffsets: " + adapterPosition);
                        outRect.bottom = DensityUtils2.dp2px(8.0F);
                    }
                }
                // The last item gets 20dp, overriding any 8dp; a list with a single item gets no
                // extra space, because its only position is 0.
                int position = parent.getChildAdapterPosition(view);
                if (position == adapter.getItemCount() - 1 && position != 0) {
                    outRect.bottom = DensityUtils2.dp2px(20.0F);
                }
            }
        };
        rvContent.addItemDecoration(itemDecoration);
    }

    @Override
    public void showDetail(SubjectDetail detail) {
        if (errorContent != null) {
            errorContent.setVisibility(View.GONE);
        }
        if (loading != null) {
            loading.setStatus(Loading.Status.SUCCESS);
        }
        if (detail != null) {
            adapter.setDetail(detail);
            adapter.notifyDataSetChanged();
        }
        startStatisticUiTime(ApiStatus.API_SUCCESS);
    }

    @Override
    public void showError() {
        if (errorContent != null) {
            errorContent.setVisibility(View.VISIBLE);
        }
        if (loading != null) {
            loading.setStatus(Loading.Status.ERROR);
        }
        startStatisticUiTime(ApiStatus.API_ERROR);
    }

    @Override
    public void showLoading() {
        if (loading != null) {
            loading.setStatus(Loading.Status.START);
        }
    }

    @Override
    public void showEmpty() {
        if (loading != null) {
            loading.setStatus(Loading.Status.EMPTY);
        }
    }

    @Override
    public void showSuccess() {
        if (loading != null) {
            loading.setStatus(Loading.Status.SUCCESS);
        }
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public void initPresenter() {
        presenter = new SubjectDetailPresenter(this, subjectId);
    }

    @Override
    public void reload(Loading.Status status) {
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        // Drops the Loading reference, so that later presenter callbacks skip the status updates.
        if (loading != null) {
            loading = null;
        }
        // The decoration is removed before super.onDestroy, while rvContent is still set.
        if (rvContent != null && itemDecoration != null) {
            rvContent.removeItemDecoration(itemDecoration);
            itemDecoration = null;
        }
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Reports the key code to NBS, then leaves the handling to the default key behavior.
      NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    public NBSTraceUnit traceUnit;

    @Override
    protected void onRestart() {
      // The begin hook runs before super.onRestart and the end hook after it, so the framework
      // call falls between them.
      NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
         NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
      // 页面resume
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
          NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
      // The activity is reported as started before the framework's onStart; the end hook follows
      // it.
      NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
          NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
      // The activity is reported as stopped before the framework's onStop runs.
      NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
