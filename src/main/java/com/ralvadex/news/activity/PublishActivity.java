/*
 * Shows a full-screen publish menu: a grid of buttons that each open a route URL, plus a close
 * icon and a drafts link. start packs the button list and a state flag into the launching Intent.
 * onCreate binds the views and reads those extras, falling back to four default buttons and
 * appending one more when state is 1. It then sizes the grid and background and slides the grid
 * up. Tapping a button routes to its URL, sends an analytics event, and closes the page without
 * the fade once the router calls back. animateFinish is the only state shared between that click
 * path and finish.
 */
package com.ralvadex.news.activity;

import io.reactivex.functions.Consumer;


import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.news.NewsBundle;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.adapter.ButtonGridAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.PublishBtnBean;
import com.ralvadex.news.untils.PageTransitionUtils;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.widget.TranslationEvaluator;
import com.ralvadex.news.widget.view.NoScrollGridView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * 发布入口页：点评、发帖、问答、小视频等发布按钮
 */
@NBSInstrumented
public class PublishActivity extends BPBaseActivity {
    /**
     * The same key is written by start and read back in readIntentExtras.
     */
    public static final String STATE_EXTRA = "state";//发布页是否需要显示动态，1为显示，默认为0,0不显示
    @BindView(R2.id.grid_view)
    NoScrollGridView mGridView;
    @BindView(R2.id.iv_bg)
    ImageView mBgImg;
    @BindView(R2.id.rootLayout)
    LinearLayout mRootLayout;

    private ButtonGridAdapter adapter;
    /**
     * Width divided by height, so a width of 750 gives a height of 640.
     */
    private final float imageRatio = 1.171875f;//设置背景域结构比例
    private ArrayList<PublishBtnBean> publishButtons;//发布按钮是可配置的
    private int state;//发布页是否需要显示动态，1为显示，默认为0
    /**
     * Set to false only by the item-click route callback, so that finish skips the fade
     * transition.
     */
    private boolean animateFinish = true;
    private static final String VIDEO_RECORD_URL = "ralvadex.yicheapp://shortvideo/recordvideo?isneedlogin=1&ishalfscreenlogin=1";
    /**
     * Extra key for the serialized button list, shared by start and readIntentExtras.
     */
    private static final String KEY_PUBLISH_BUTTON = "key_publish_button";
    private static final String REPUTATION_URL = "ralvadex.yicheapp://drarono.app/xuanche.publishrepulation?isneedlogin=1&ishalfscreenlogin=1";
    private static final String QUESTION_PUBLISH_URL = "ralvadex.yicheapp://draronoApp/interaction/questionPublish?questionId=&ishalfscreenlogin=1";
    private static final String POST_PUBLISH_URL = "ralvadex.yicheapp://draronoApp/interaction/postPublish?ishalfscreenlogin=1";
    private static final String TWITTER_PUBLISH_URL = "ralvadex.yicheapp://draronoApp/interaction/twitterPublish?ishalfscreenlogin=1";

    public NBSTraceUnit traceUnit;

    @BindView(R2.id.my_draft)
    TextView mMyDraft;

    /**
     * Returned by ButterKnife.bind and released in onDestroy.
     */
    private Unbinder unbinder;

    /**
     * The button list may be null or empty; the activity then shows its defaults.
     */
    public static void start(Activity activity, ArrayList<PublishBtnBean> buttons, int state) {
        Intent intent = new Intent(activity, PublishActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_PUBLISH_BUTTON, buttons);
        bundle.putInt(STATE_EXTRA, state);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // Runs after startActivity so that the open animation applies to this launch.
        PageTransitionUtils.overrideOpenTransition(activity);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after the UI is built, so it covers the
        // whole creation.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(com.ralvadex.news.R.layout.news_pop_more_window);
        // Must come before initViews and startGridAnimation, which use the bound view fields.
        unbinder = ButterKnife.bind(this);
        setTransparent(false);
        // Must run before initViews, because the column count and adapter data depend on the final
        // list.
        readIntentExtras();
        initViews();
        startGridAnimation();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        publishButtons = (ArrayList<PublishBtnBean>) intent.getSerializableExtra(KEY_PUBLISH_BUTTON);
        state = intent.getIntExtra(STATE_EXTRA, 0);
        // A missing or empty extra falls back to the defaults before the state check. So state 1
        // with no buttons passed yields five buttons.
        if (CollectionUtils.isEmpty(publishButtons)) {
            publishButtons = createDefaultButtons();
        }
        if (state == 1) {//需要时使用动态的按钮
            addTwitterButton();
        }
    }

    /**
     * Appends to publishButtons in place, so publishButtons must already be non-null.
     */
    private void addTwitterButton() {
        PublishBtnBean bean1 = new PublishBtnBean();
        bean1.drawableImg = R.drawable.news_ico_dongtai;
        bean1.isDrawable = true;
        bean1.title = "动态";
        bean1.urlschema = TWITTER_PUBLISH_URL;
        publishButtons.add(bean1);
    }

    private void initViews() {
        adapter = new ButtonGridAdapter();
        //设置按钮的列数
        if (publishButtons.size() % 2 == 0 && publishButtons.size() < 5) {
            // Only an even count below five (2 or 4) gets two columns; 1, 3, 5, 6 or more get
            // three. For example, the four defaults plus the state-1 button make five, so three
            // columns.
            mGridView.setNumColumns(2);
        } else {
            mGridView.setNumColumns(3);
        }
        adapter.setData(publishButtons);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                PublishBtnBean model = (PublishBtnBean) parent.getAdapter().getItem(position);
                // The callback runs when the router reports a result, and that closes this page.
                Router2.build(model.urlschema).go(PublishActivity.this, (routeResult, uri, source) -> {
                    animateFinish = false;
                    // finish runs 400 ms later through NewsBundle's handler. Because animateFinish
                    // is already false, it closes without the fade.
                    NewsBundle.mMsgHandler.postDelayed(PublishActivity.this::finish, 400);
                });

                // Analytics errors are caught and ignored, so a failure there does not break the
                // click. The button name comes from the URL's button query parameter, except for
                // the twitter URL, which uses a fixed name.
                try {
                    Uri oUri = Uri.parse(model.urlschema);
                    if (StringUtils.isEqual(model.urlschema, TWITTER_PUBLISH_URL)) {
                        AnalyticsTracker.getInstance()
                                .setButtonName("dongtaifabu")
                                .send();
                    } else {
                        AnalyticsTracker.getInstance()
                                .setButtonName(oUri.getQueryParameter("button"))
                                .send();
                    }
                } catch (Exception e) {
                    //埋点异常忽略
                }
                // Paired with onItemClickEnter at the top of this handler.
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        // Sizing waits for the first layout pass, because mBgImg reports zero width and height
        // before that.
        mRootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Removed before the params change, so the relayout they cause does not run
                    // this sizing again.
                    mRootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mRootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                ViewGroup.LayoutParams params = mBgImg.getLayoutParams();
                // Example: width 750 gives 750 / 1.171875 = 640.
                int height = Float.valueOf(mBgImg.getWidth() / imageRatio).intValue();
                // Clamped to the measured height, and the width is then derived from it to keep
                // the ratio. With height 600, width = 600 × 1.171875 = 703.125, stored as 703.
                params.height = height > mBgImg.getHeight() ? mBgImg.getHeight() : height;
                params.width = Float.valueOf(params.height * imageRatio).intValue();
                mBgImg.setLayoutParams(params);
            }
        });
        // 设置背景图的位置
        {
            // The top margin is the status bar height plus 20dp converted to pixels, so the image
            // starts below the status bar.
            int statusBarHeight = DensityUtils2.getStatusBarHeight();
            int dHeight = DensityUtils2.dp2px(20.0F);
            int topMargin = statusBarHeight + dHeight;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBgImg.getLayoutParams();
            params.topMargin = topMargin;
            mBgImg.setLayoutParams(params);
            // Shown only after its margin is set.
            mBgImg.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    private ArrayList<PublishBtnBean> createDefaultButtons() {
        ArrayList<PublishBtnBean> list = new ArrayList<>();
        PublishBtnBean reputationModel = new PublishBtnBean();
        reputationModel.drawableImg = R.drawable.news_home_add_comment;
        reputationModel.isDrawable = true;
        reputationModel.title = "点评";
        reputationModel.urlschema = REPUTATION_URL;
        list.add(reputationModel);
        PublishBtnBean postModel = new PublishBtnBean();
        postModel.drawableImg = R.drawable.news_home_add_publish;
        postModel.isDrawable = true;
        postModel.title = "发帖";
        postModel.urlschema = POST_PUBLISH_URL;
        list.add(postModel);
        PublishBtnBean questionModel = new PublishBtnBean();
        questionModel.drawableImg = R.drawable.news_home_add_qa;
        questionModel.isDrawable = true;
        questionModel.title = "问答";
        questionModel.urlschema = QUESTION_PUBLISH_URL;
        list.add(questionModel);
        PublishBtnBean videoModel = new PublishBtnBean();
        videoModel.drawableImg = R.drawable.news_home_add_vedio;
        videoModel.isDrawable = true;
        videoModel.title = "小视频";
        videoModel.urlschema = VIDEO_RECORD_URL;
        list.add(videoModel);
        return list;
    }

    private void startGridAnimation() {
        TranslationEvaluator evaluator = new TranslationEvaluator();
        // The grid moves from 300 px below to its resting place over 600 ms, with the custom
        // evaluator and factor 350 shaping the motion.
        evaluator.setFactor(350.0F);
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(mGridView, "translationY", 300f, 0f);
        anim1.setEvaluator(evaluator);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(600);
        set.playTogether(anim1);
        set.start();
        anim1.start();
    }

    @OnClick({R2.id.publishCloseIv, R2.id.rootLayout,R2.id.my_draft})
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Tapping the root layout closes the page just like the close icon.
        if (v.getId() == R.id.publishCloseIv || v.getId() == R.id.rootLayout) {
            onBackPressed();
        } else if (v.getId() == R.id.my_draft) {
            AnalyticsTracker.getInstance()
                    .setButtonName("caogao")
                    .send();
            // The draft click is tracked before the login check, so it is counted whether or not
            // the user is logged in.
            if (!UserAccountHelper.getInstance().isLoggedIn()) {
                Observable<Intent> observable = NewsRouter.showGoLoginDialogForResult(this);
                // With no login observable, return early but still call onClickEventExit to keep
                // the enter/exit pair.
                if (observable == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Any emitted result opens the drafts; login errors are ignored and the page stays
                // open.
                observable.subscribe((Consumer<Intent>) this::handleResult, error -> {
                    //登录失败时不处理
                });
            } else {
                // The drafts page opens first, then this page closes.
                NewsRouter.openMyDraft(this);
                onBackPressed();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The login result intent is not read; reaching this method means the login flow emitted.
     */
    private void handleResult(Intent intentData) throws Exception {
        NewsRouter.openMyDraft(this);
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Unbinding clears the bound view fields and detaches their click listeners before the
        // activity is destroyed.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back goes through finish, so the animateFinish rule also applies here.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition must follow finish to replace the default exit animation with
        // the fade.
        if (animateFinish) {
            overridePendingTransition(R.anim.news_fade_in, R.anim.news_fade_out);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The lifecycle overrides below wrap the super call with monitoring begin and end marks.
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
        // The state monitor is told before super for both start and stop, while the start end-mark
        // comes after super.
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
