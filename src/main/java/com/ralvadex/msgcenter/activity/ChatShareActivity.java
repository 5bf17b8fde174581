/*
 * Shows a one-page tab screen listing recent chats so that a piece of content can be shared into
 * one of them. A caller launches it through start, which packs the content's id, title, image
 * URLs, type and summary into Intent extras under ShareKey keys. onCreate reads those extras back
 * into fields and then builds a single MessageTabFragment from them inside a ViewPager with a tab
 * indicator. The pager and indicator stay in step through onPageSelected, and the lifecycle
 * overrides only wrap the base calls with NBS instrumentation hooks.
 */
package com.ralvadex.msgcenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.libcommon.widgets.navigation.OnTabSelectedListener;
import com.ralvadex.msgcenter.R;
import com.ralvadex.msgcenter.R2;
import com.ralvadex.msgcenter.adapter.ChatSharePagerAdapter;
import com.ralvadex.msgcenter.fragment.MessageTabFragment;
import com.ralvadex.rongyun.model.ShareKey;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description   选择最近聊天以分享内容
 */
@NBSInstrumented
public class ChatShareActivity extends BPBaseActivity implements ViewPager.OnPageChangeListener, OnTabSelectedListener{
    public NBSTraceUnit traceUnit;

    @BindView(R2.id.iv_back)
    ImageView ivBack;

    @BindView(R2.id.pager_tabs)
    BpTabIndicator mTabs;

    @BindView(R2.id.vp_pager_content)
    ViewPager mViewPager;

    private String contentId;
    private String contentTitle;
    private List<String> contentImageUrls;
    private String contentType;
    private String contentSummary;
    /**
     * Holds the same five values under their ShareKey names; it stays empty when the launching
     * Intent carried no extras.
     */
    private Map<String, Object> shareParams = new HashMap<>();

    /**
     * imagUrl must be an ArrayList or null, because it is cast to ArrayList<String> for
     * putStringArrayListExtra and any other List type throws ClassCastException here.
     */
    public static void start(Activity context, String contentId, String contentTitle,
                             List<String> imagUrl, String contentType, String contentSummary){
        Intent intent = new Intent(context, ChatShareActivity.class);
        intent.putExtra(ShareKey.contentId, contentId);
        intent.putExtra(ShareKey.contentTitle, contentTitle);
        intent.putStringArrayListExtra(ShareKey.contentImageURLs, (ArrayList<String>) imagUrl);
        intent.putExtra(ShareKey.contentType, contentType);
        intent.putExtra(ShareKey.contentSummary, contentSummary);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after all setup, so the traced span covers
        // the base class setup and the view building in between.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_activity_chat_share_layout);
        // Must run before setupTabs, because setupPager copies the content fields into the share
        // fragment and would pass it nulls if they were not yet read.
        loadShareArguments();
        setupTabs();
        setupBackButton();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void loadShareArguments(){
        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the Intent has no extras; then every content field stays
        // null, shareParams stays empty, and the fragment is still built from those nulls.
        if(bundle != null){
            contentId = bundle.getString(ShareKey.contentId);
            contentTitle = bundle.getString(ShareKey.contentTitle);
            contentImageUrls = bundle.getStringArrayList(ShareKey.contentImageURLs);
            contentType = bundle.getString(ShareKey.contentType);
            contentSummary = bundle.getString(ShareKey.contentSummary);
            shareParams.put(ShareKey.contentId, contentId);
            shareParams.put(ShareKey.contentTitle, contentTitle);
            shareParams.put(ShareKey.contentImageURLs, contentImageUrls);
            shareParams.put(ShareKey.contentType, contentType);
            shareParams.put(ShareKey.contentSummary, contentSummary);
        }
    }

    private void setupBackButton(){
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void setupTabs(){
        mTabs.setViewPager(mViewPager);
        // Only one title, "最近聊天" (recent chats), matching the single fragment added in setupPager,
        // so the indicator has one tab at index 0.
        mTabs.setTitles(new String[]{"最近聊天"});
        mTabs.setOnTabSelectedListener(this);
        mTabs.setSelection(0);
        setupPager();
    }

    private void setupPager(){
        // Registered before the adapter is set, so page changes reach onPageSelected and from
        // there the indicator.
        mViewPager.setOnPageChangeListener(this);
        List<BPBaseFragment> fragments = new ArrayList<>();
        // The fragment receives the content values as separate arguments, not the shareParams map.
        fragments.add(MessageTabFragment.newShareInstance(true, this.contentId, this.contentTitle, this.contentImageUrls,
                this.contentType, this.contentSummary));
        // Fragments are handed over in list order, so page 0 is this share fragment.
        ChatSharePagerAdapter adapter=new ChatSharePagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
    }

    /**
     * Left empty: selecting a tab triggers nothing in this class.
     */
    @Override
    public void onTabSelected(int position) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        // Mirrors the selected page onto the indicator; with one page the position is 0.
        mTabs.setSelection(position);
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Each lifecycle override below only brackets the base call with NBS begin and end hooks, or
     * reports start and stop to the application state monitor; the base behaviour is otherwise
     * unchanged.
     */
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
