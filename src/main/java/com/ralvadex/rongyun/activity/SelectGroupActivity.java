/*
 * Lets the user pick one of their joined group chats and share a piece of content into it. Share
 * fields arrive as intent extras and are copied into shareParams. JoinedGroupPresenter reports the
 * group list back through onGroupsLoaded, which drives the loading overlay and fills the adapter.
 * Tapping a row adds that group's logo and name to the same map and opens a confirm dialog whose
 * preview view depends on the content type. On Send, a RongIM message is built from the map and
 * sent to the group; a successful send closes this screen and opens the group's conversation.
 */
package com.ralvadex.rongyun.activity;

import presenter.GroupCallbacks;
import presenter.JoinedGroupPresenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.rongyun.R;
import com.ralvadex.rongyun.adapter.SelectGroupAdapter;
import com.ralvadex.rongyun.custom_message.ShareMessageBuilder;
import com.drarono.autoeasy.model.JoinedGroupChatModel;
import com.ralvadex.rongyun.model.ShareKey;
import com.ralvadex.rongyun.util.RecyclerItemClickListener;
import com.ralvadex.rongyun.view.ShareView;
import com.ralvadex.rongyun.widgets.DialogShareViewFactory;
import com.ralvadex.rongyun.widgets.InternalShareDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class SelectGroupActivity extends BPBaseActivity implements GroupCallbacks.OnJoinedGroupsListener, RecyclerItemClickListener.OnItemClickListener {
    public NBSTraceUnit traceUnit;
    private SelectGroupAdapter adapter;
    private JoinedGroupPresenter presenter;
    private Loading loadingView;
    /**
     * One map is shared by the preview view and the message builder for the whole life of the
     * activity. Each tap overwrites groupAvatar and groupName, so they hold the group tapped most
     * recently.
     */
    private Map<String, Object> shareParams = new HashMap<>();

    /**
     * The bundle's entries become the intent extras that readShareParams reads back. Any ShareKey
     * missing from the bundle is stored as a null value in the map.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, SelectGroupActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // The layout is set and views are bound before readShareParams and initView. initView
        // builds the adapter that onGroupsLoaded fills, and the dialog later reads the map filled
        // here.
        setContentView(R.layout.rong_select_group_activity);
        ButterKnife.bind(this);
        readShareParams();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void readShareParams() {
        // With no extras the map stays empty, so contentType is null when the dialog asks the view
        // factory for a preview.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Each key is put even when the bundle lacks it, leaving a null entry.
            // contentImageURLs is the only entry read as a String array.
            shareParams.put(ShareKey.userName, bundle.getString(ShareKey.userName));
            shareParams.put(ShareKey.userAvatarUrl, bundle.getString(ShareKey.userAvatarUrl));
            shareParams.put(ShareKey.contentId, bundle.getString(ShareKey.contentId));
            shareParams.put(ShareKey.contentTitle, bundle.getString(ShareKey.contentTitle));
            shareParams.put(ShareKey.contentImageURLs, bundle.getStringArray(ShareKey.contentImageURLs));
            shareParams.put(ShareKey.contentType, bundle.getString(ShareKey.contentType));
            shareParams.put(ShareKey.contentSummary, bundle.getString(ShareKey.contentSummary));
            shareParams.put(ShareKey.carPrice, bundle.getString(ShareKey.carPrice));
            shareParams.put(ShareKey.videoType, bundle.getString(ShareKey.videoType));
            shareParams.put(ShareKey.visitCount, bundle.getString(ShareKey.visitCount));
            shareParams.put(ShareKey.videoTime, bundle.getString(ShareKey.videoTime));
            shareParams.put(ShareKey.sourceFromType, bundle.getString(ShareKey.sourceFromType));
            shareParams.put(ShareKey.livingStatus, bundle.getString(ShareKey.livingStatus));
            shareParams.put(ShareKey.albumCount, bundle.getString(ShareKey.albumCount));
        }
    }

    private void initView() {
        titleStyle()//
                .setLeftIcon(R.drawable.rong_ico_close_black)//
                .build()//
                .setTitle(getString(R.string.rong_select));
        // rootLayout must be a FrameLayout; it is the host the loading overlay is attached to
        // below.
        FrameLayout rootView = (FrameLayout) findViewById(R.id.rootLayout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.selectGroupRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Row taps come back to onItemClick with the tapped adapter position.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, this));
        adapter = new SelectGroupAdapter();
        recyclerView.setAdapter(adapter);
        // The presenter gets this activity as its joined-groups listener. onDone runs once here
        // and again on every reload request.
        presenter = new JoinedGroupPresenter(this);
        presenter.onDone();
        //loading error empty
        loadingView = Loading.create(this, rootView);
        // The overlay shows its START state until the first onGroupsLoaded call replaces it.
        loadingView.setStatus(Loading.Status.START);
        loadingView.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                // loadingView is null after a successful load, because onGroupsLoaded drops it. A
                // reload then only calls the presenter and leaves the overlay alone.
                if (loadingView != null) {
                    loadingView.setStatus(Loading.Status.START);
                }
                presenter.onDone();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the adapter's current list, so that list must match the rows on
        // screen.
        final JoinedGroupChatModel model = adapter.getData().get(position);
        // These two keys are plain literals, not ShareKey constants. They sit in the shared map
        // next to the ShareKey entries.
        shareParams.put("groupAvatar", model.getGroupLogo());
        shareParams.put("groupName", model.getGroupName());
        showShareDialog(model);
    }

    private void showShareDialog(final JoinedGroupChatModel model) {
        InternalShareDialog.Builder builder = new InternalShareDialog.Builder(this);
        builder.setTitle(R.string.rong_share_to);
        // The cast requires the contentType entry to be a String or null; its value picks which
        // preview view is built.
        ShareView shareView = DialogShareViewFactory.createShareView((String) shareParams.get(ShareKey.contentType), this);
        shareView.setParams(shareParams);
        builder.setContentView(shareView.getView());
        builder.setPositiveButton(R.string.rong_send, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
                sendToGroup(model);
            }
        });
        // Cancel has an empty listener, so no message is built or sent.
        builder.setNegativeButton(R.string.rong_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    private void sendToGroup(JoinedGroupChatModel model) {
        // The message is built from the whole map at send time, so it includes the group fields
        // from this tap. If the builder returns null, nothing is sent and no error is shown.
        MessageContent content = ShareMessageBuilder.build(shareParams);
        if (content != null) {
            // The message targets the group's id as a GROUP conversation.
            final Message message = Message.obtain(model.getGroupId(), Conversation.ConversationType.GROUP, content);
            // The two empty strings are the push content and push data arguments of RongIM's
            // sendMessage.
            RongIM.getInstance().sendMessage(message, "", "", new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {
                    // The screen finishes first and then opens the conversation for the message's
                    // target id, which is the group id set above.
                    finish();
                    ConversationGroupActivity.start(SelectGroupActivity.this, message.getTargetId());
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    // On failure the screen stays open, so the user can tap a group and try again.
                    ToastUtils.show(R.string.rong_share_failure);
                }
            });
        }
    }

    @Override
    public void onGroupsLoaded(List<JoinedGroupChatModel> groups, boolean hasMore) {
        if (groups != null) {
            if (groups.size() == 0) {//空
                if (loadingView != null) {
                    loadingView.setStatus(Loading.Status.EMPTY);
                }
            } else {
                if (loadingView != null) {
                    loadingView.setStatus(Loading.Status.SUCCESS);
                    // Clearing the reference stops later results or reloads from touching the
                    // overlay after the first success.
                    loadingView = null;
                }
                adapter.setData(groups);
            }
        } else {//加载失败
            if (loadingView != null) {
                loadingView.setStatus(Loading.Status.ERROR);
            }
        }
    }

    /**
     * This override and the lifecycle overrides below only report key and lifecycle events to the
     * tracing agent around the superclass calls.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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

    /**
     * Start and stop are reported to the application state monitor before the superclass runs.
     */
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
