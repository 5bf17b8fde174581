/*
 * Shows one card's picture, title and description on an article screen and can run a
 * shared-element enter transition onto the layout's container. The base activity's onCreate
 * inflates the layout named by getLayoutId, binds the annotated views and then calls initView.
 * initView reads the launching Intent, fills the views and then sets up the transition. The other
 * lifecycle overrides wrap each super call with networkbench agent tracing calls and add no screen
 * behavior.
 */
package com.drarono.elita_lib.ui.article;

import share.TransitionListenerAdapter;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.elita_lib.R;
import com.drarono.elita_lib.R2;
import com.drarono.elita_lib.common.widget.TitleBar;
import com.drarono.elita_lib.model.CardStackBean;
import com.drarono.elita_lib.ui.base.activity.ElitaBaseActivity;

@NBSInstrumented
public class ElitaArticleActivity extends ElitaBaseActivity {

    /**
     * Read from the "TRANSITION" extra in initView and false when that extra is absent.
     */
    private boolean transitionEnabled;
    /**
     * These view fields are filled when the base class binds in its onCreate. They are null before
     * that and again after onDestroy unbinds.
     */
    @BindView(R2.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R2.id.elita_article_img)
    ImageView mElitaArticleImg;
    @BindView(R2.id.elita_article_title_tv)
    TextView mElitaArticleTitleTv;
    @BindView(R2.id.elita_article_content_tv)
    TextView mElitaArticleContentTv;

    @BindView(R2.id.elita_article_rl)
    RelativeLayout mArticleRl;
    private Transition sharedElementTransition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_elita_article;
    }

    @Override
    protected void initView() {

        initTitleBar();
        transitionEnabled = getIntent().getBooleanExtra("TRANSITION", false);
        // The card arrives as a Serializable extra under "CARD_VIDEO". When it is missing, the
        // views keep what the layout defines.
        CardStackBean.DataBean card = (CardStackBean.DataBean) getIntent().getSerializableExtra("CARD_VIDEO");
        if (card != null) {
            // Glide is given the application context, so the image request follows the app's
            // lifetime rather than this activity's.
            Glide.with(getApplicationContext())
                    .load(card.getPictureUrl())
                    .into(mElitaArticleImg);
            // A null or empty title or description is skipped, which leaves the layout's default
            // text in place.
            if (!TextUtils.isEmpty(card.getTitle())) {
                mElitaArticleTitleTv.setText(card.getTitle());
            }
            if (!TextUtils.isEmpty(card.getDesc())) {
                mElitaArticleContentTv.setText(card.getDesc());
            }
        }

        setupSharedElementTransition();

    }

    /**
     * Separate from the base class's private initTitleBar. It makes the bar transparent and turns
     * its right image into a close button that behaves like the Back key.
     */
    private void initTitleBar() {
        mTitleBar.setTitleBarBg(R.color.elita_color_00000000);
        mTitleBar.setRightImage(R.drawable.elita_video_white_close);
        mTitleBar.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void setupSharedElementTransition() {
        // The caller must request the transition through the extra, and the window transition API
        // exists only from Lollipop (API 21).
        if (transitionEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            postponeEnterTransition();

            // The framework matches shared elements by name, so this name must equal the one the
            // launching side gives the element. The name is set between postponing and restarting
            // the enter transition.
            final String transitionName = "IMG_TRANSITION";
            ViewCompat.setTransitionName(mArticleRl, transitionName);

            addTransitionListener();
            startPostponedEnterTransition();

        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean addTransitionListener() {
        // This is null when the window defines no shared-element enter transition. In that case no
        // listener is added and false is returned.
        sharedElementTransition = getWindow().getSharedElementEnterTransition();

        if (sharedElementTransition != null) {
            sharedElementTransition.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    super.onTransitionEnd(transition);
                    // The listener removes itself when the transition ends, so it is not left
                    // registered on the window's transition object.
                    transition.removeListener(this);
                }
            });

            return true;
        }

        return false;
    }
    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate, so it covers the layout inflation, binding and
        // initView that run inside that call.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(i, getClass().getName());
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    public NBSTraceUnit traceUnit;
}
