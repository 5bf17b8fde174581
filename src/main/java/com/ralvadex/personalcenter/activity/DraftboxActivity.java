/*
 * Shows the locally stored drafts in a list and opens a tapped draft in the editor for its type.
 * After a confirm dialog it deletes one draft or clears them all. onCreate builds the loading
 * view, title bar and list before it registers on EventBus and loads, because the sticky
 * subscriber event() calls loadDrafts, which uses all three. A single delete does not edit the
 * adapter; it posts UPDATE_DRAFT_BOX, and event() rebuilds the list from DraftBoxManager. The
 * title bar's right text serves as the clear-all action and is blanked when there are no drafts.
 */
package com.ralvadex.personalcenter.activity;

import presenter.NameValue;
import presenter.ClickTracker;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.navigation.TabTitleStyle;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.adapter.DraftBoxAdapter;
import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;
import com.ralvadex.personalcenter.model.DraftBoxInfo;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.tools.DraftBoxManager;
import com.ralvadex.personalcenter.widgets.RecycleViewDivider;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
@ActivityRouter(scheme = "draronoApp", host = "", path = "user/draft",
        interceptor = "uri_login_interceptor")
public class DraftboxActivity extends BasePersonalCenterActivity{

    @BindView(2131493286)
    RecyclerView mDraftBoxRecy;
    @BindView(2131493143)
    ViewGroup mRlContent;
    /**
     * Overlays mRlContent with a loading, empty or success state; updateEmptyState decides which
     * one shows.
     */
    private Loading loadingView;
    private DraftBoxAdapter draftAdapter;
    /**
     * Kept as a field because loadDrafts changes its right text and the scroll listener toggles
     * its shadow.
     */
    private TabTitleStyle titleBar;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DraftboxActivity.class));
    }

    /**
     * Works like start but also carries the draft as the "draft_box" extra, so DraftBoxInfo must
     * be a type that Intent.putExtra accepts.
     */
    public static void startWithDraft(Context context, DraftBoxInfo draftBoxInfo) {
        Intent intent = new Intent(context, DraftboxActivity.class);
        intent.putExtra("draft_box", draftBoxInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personcenter_activity_draft_box);
        // Binding must come before the init calls, because they use mRlContent and mDraftBoxRecy.
        ButterKnife.bind(this);
        initLoading();
        initTitleBar();
        initRecycler();
        // Registering can deliver a stored sticky NameValue at once on this thread and call
        // loadDrafts, so the adapter and title bar must already exist. The explicit loadDrafts
        // below covers the case where no sticky event is waiting.
        EventBus.getDefault().register(this);
        loadDrafts();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initLoading() {
        loadingView = Loading.create(this, mRlContent);
        // The loading view's reload callback does not fetch again; it only puts the empty state
        // back with the literal no-drafts text.
        loadingView.setLoadingListener(status -> {
            loadingView.setStatus(Loading.Status.EMPTY, "暂无草稿", null);
        });
    }

    private void initRecycler() {
        mDraftBoxRecy.setLayoutManager(new LinearLayoutManager(this));
        draftAdapter = new DraftBoxAdapter(this);
        // Draws a divider half a dp thick, converted to pixels, between rows.
        mDraftBoxRecy.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtils2.dp2px(0.5f), DensityUtils2.getColor(R.color.personcenter_color_ee)));
        mDraftBoxRecy.setAdapter(draftAdapter);
        draftAdapter.setOnItemDeleteListener((view, holder, position) -> {
            showDeleteDialog(position);
        });
        // Reads the tapped draft's stored JSON, type and id and passes them to the editor for that
        // type. VIDEO passes the id as an int, while COMMENT and MICROPOST pass the Long. Any
        // other type does nothing.
        draftAdapter.setOnItemClickListener((view, holder, position) -> {
            String jsonStringData = draftAdapter.getData().get(position).getJsonStringData();//根据所选中的草稿类型拿到对应的json字符串
            String type = draftAdapter.getData().get(position).getType();//草稿类型
            Long id = draftAdapter.getData().get(position).getId();//草稿id
            if ("VIDEO".equals(type)) {
                ClickTracker.trackCustomClick("xiaoshipincaogao");
                AppRouter.publishVideo(this, id.intValue(), jsonStringData);
            } else if ("COMMENT".equals(type)) {
                ClickTracker.trackDraftPostContent();
                AppRouter.publicPostFromDraft(this, id, jsonStringData);
            } else if ("MICROPOST".equals(type)) {
                AppRouter.publicMicroPostFromDraft(this, id, jsonStringData);
            }
        });
        mDraftBoxRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is true once the list has moved off its top, so the
                // shadow shows only while rows are scrolled under the title.
                titleBar.setShadowVisible(mDraftBoxRecy.canScrollVertically(-1));
            }
        });
    }

    /**
     * Reloads every draft from the manager into the adapter. The right text becomes an empty
     * string when the list is null or empty, which hides the clear label, and then the empty or
     * success state is worked out again.
     */
    private void loadDrafts() {
        List<DraftBoxInfo> drafts = DraftBoxManager.getInstance().getAllDrafts();
        titleBar.setRightText(CollectionUtils.isEmpty(drafts) ? "" : DensityUtils2.getString(R.string.personcenter_clear));
        draftAdapter.setData(drafts);
        updateEmptyState();
    }

    private void updateEmptyState() {
        // The count comes from the manager's getDrafts() rather than the adapter. Zero shows the
        // empty message and hides the list; any other count shows success and the list.
        if (DraftBoxManager.getInstance().getDrafts().size() == 0) {
            loadingView.setStatus(Loading.Status.EMPTY, getString(R.string.personcenter_now_no_draft_box), null);
            mDraftBoxRecy.setVisibility(View.GONE);
        } else {
            loadingView.setStatus(Loading.Status.SUCCESS);
            mDraftBoxRecy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Deletes every draft from the manager. The posted event reaches event(), which reloads
     * the list.
     */
    private void refreshDrafts() {
        DraftBoxManager.getInstance().deleteAll();
        // postSticky also keeps the event in EventBus, so a subscriber that registers later, such
        // as this screen in its next onCreate, receives it and reloads. The dialog click runs on
        // the main thread, so event() is called inside this call, and clearData and
        // updateEmptyState then run after that reload.
        EventBus.getDefault().postSticky(new NameValue("UPDATE_DRAFT_BOX", null));
        draftAdapter.clearData();
        updateEmptyState();
    }

    private void initTitleBar() {
        titleBar = titleStyle()
                .defaultStyle()
                .setTitle(DensityUtils2.getString(R.string.personcenter_draft_box))
                .setRightClickListener(this::onClearClick);
    }

    /**
     * The title bar's right click lands here, and clearing always goes through a confirmation
     * first.
     */
    final void onClearClick(View v) {
        showClearAllDialog();
    }

    /**
     * 删除草稿提示
     */
    private void showClearAllDialog() {
        // Cancel only dismisses the dialog; the confirm button clears all drafts through
        // refreshDrafts and then dismisses.
        String message = DensityUtils2.getString(R.string.personcenter_clean_all_draft_box);
        DialogBuilder.create()
                .setTitle(DensityUtils2.getString(R.string.personcenter_draft_box))
                .setMessage(message)
                .setButtons(new DialogButton() {
                    @Override
                    public String text() {
                        return DensityUtils2.getString(R.string.personcenter_push_close_cancel_txt);
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        };
                    }
                }, new DialogButton() {
                    @Override
                    public String text() {
                        return DensityUtils2.getString(R.string.personcenter_sure);
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                refreshDrafts();
                                dialog.dismiss();
                            }
                        };
                    }
                })
                .attach(this)
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The toolbar's home arrow closes the screen. Each return path calls the NBS exit hook, so
        // every enter call is matched by exactly one exit call.
        if (item.getItemId() == android.R.id.home) {
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    /**
     * position is captured when the dialog opens and read from the adapter again on confirm, so it
     * must still point at the same draft at that moment.
     */
    private void showDeleteDialog(final int position) {
        String message = DensityUtils2.getString(R.string.personcenter_delete_all_draft_box);
        DialogBuilder.create()
                .setTitle(DensityUtils2.getString(R.string.personcenter_draft_box))
                .setMessage(message)
                .setButtons(new DialogButton() {
                    @Override
                    public String text() {
                        return DensityUtils2.getString(R.string.personcenter_push_close_cancel_txt);
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        };
                    }
                }, new DialogButton() {
                    @Override
                    public String text() {
                        return DensityUtils2.getString(R.string.personcenter_shan_chu);
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                DraftBoxInfo draftBoxInfo = draftAdapter.getData().get(position);
                                boolean result = DraftBoxManager.getInstance().deleteById(draftBoxInfo.getId());
                                // Only a successful delete posts a non-sticky update, which
                                // event() answers by reloading from the manager. A failed delete
                                // leaves the list as it was.
                                if (result) {
                                    EventBus.getDefault().post(new NameValue("UPDATE_DRAFT_BOX", null));
                                }
                                dialog.dismiss();
                            }
                        };
                    }
                })
                .attach(this)
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void event(NameValue nameValue) {
        // Both names lead to the same reload, and any other NameValue is ignored. ThreadMode.MAIN
        // keeps loadDrafts on the UI thread even if the event is posted from elsewhere.
        if (nameValue.getName().equals("UPDATE_DRAFT_BOX_DATA") ||
                "UPDATE_DRAFT_BOX".equals(nameValue.getName())) {//个人中心 草稿
            loadDrafts();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from holding this activity and calling loadDrafts on its
        // released views.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
    public NBSTraceUnit _nbs_trace;
    @Override
    protected void onRestart() {
        // This and the other lifecycle overrides below only wrap the base call with NBS begin and
        // end hooks, so the super call must stay between them.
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
