/*
 * Shows the sign-in panel: a strip of sign-in days, a rules tip, an action button whose label and
 * target depend on activeState, a cover image and a horizontally snapping banner of welfare items.
 * The layout is inflated into the view itself and its children are bound by ButterKnife. The host
 * then feeds data through setSignTaskData, setCover and setWelfareItems, and must call
 * setPresenter before a plain sign-in click. Clicks report to ClickTracker, then either route
 * through Router2 or go to the presenter, and each attach to a window reports exposure events.
 */
package com.ralvadex.personalcenter.view;

import presenter.ClickTracker;
import presenter.SignPresenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.adapter.BannerAdapter;
import com.ralvadex.personalcenter.model.SignViewData;
import com.ralvadex.personalcenter.model.WelfareCover;
import com.ralvadex.personalcenter.model.WelfareItem;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.tools.DialogFactory;
import com.ralvadex.personalcenter.tools.PushUtils;
import com.ralvadex.personalcenter.widgets.GravitySnapHelper;
import com.ralvadex.personalcenter.widgets.WrapContentLinearLayoutManager;
import com.drarono.root.image.ImageLoader;

import java.util.Collection;
import java.util.List;

public class SignPrizeViewNew extends RelativeLayout {

    @BindView(R.id.sign_days_view)
    SignDaysViewNew mSignDaysView;

    @BindView(R.id.tv_sing_tip)
    TextView mTvTip;

    @BindView(R.id.view_pager)
    RecyclerView mViewPager;

    @BindView(R.id.iv_cover)
    ImageView mIvCover;

    @BindView(R.id.fl_tip)
    View mTipLayout;

    @BindView(R.id.tv_pkg_title)
    View mTvPkgTitle;

    @BindView(R.id.tv_has_sign_tips)
    View mTvHasSignTips;

    @BindView(R.id.btn_sign)
    TextView mBtnSign;
    private SignPresenter presenter;
    private String coverTitle;
    private SignViewData signData;
    private List<WelfareItem> welfareItems;
    private GravitySnapHelper snapHelper;

    public SignPrizeViewNew(@NonNull Context context) {
        this(context, null);
    }

    public SignPrizeViewNew(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignPrizeViewNew(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflation must finish before ButterKnife.bind, because binding looks up the child views
        // by id inside this view.
        DensityUtils2.inflate(context, R.layout.personcenter_view_sing_prize_new, this, true);
        ButterKnife.bind(this);
        // The day strip and tip row appear only for a logged-in user. setSignTaskData repeats this
        // check, so a later login shows up on the next data refresh.
        mSignDaysView.setVisibility(AppRouter.isLoggedIn() ? VISIBLE : GONE);
        mTipLayout.setVisibility(AppRouter.isLoggedIn() ? VISIBLE : GONE);
    }

    public void setSignTaskData(SignViewData signData) {
        this.signData = signData;
        // States 2 and 3 always show the button, each with its own label. Any other state shows it
        // only while isSigned() is false, and the already-signed tip takes its place otherwise.
        if (signData.activeState == 2) {
            setSignButtonVisible(true);
            mBtnSign.setText("去抽奖");
        } else if (signData.activeState == 3) {
            setSignButtonVisible(true);
            mBtnSign.setText("查看奖品");
        } else {
            setSignButtonVisible(signData != null && !signData.isSigned());
            mBtnSign.setText("签到");
        }

        mSignDaysView.setVisibility(AppRouter.isLoggedIn() ? VISIBLE : GONE);
        mTipLayout.setVisibility(AppRouter.isLoggedIn() ? VISIBLE : GONE);

        String tip = signData.getTipText();
        mTvTip.setVisibility(StringUtils.isEmpty(tip) ? GONE : VISIBLE);
        mTvTip.setText(tip);

        List<SignViewData.SignDay> signDays = signData.list;
        // An empty day list returns early, and the strip keeps whatever days it last showed.
        if (signDays == null || CollectionUtils.isEmpty((Collection<?>) signDays)) {
            return;
        }
        mSignDaysView.updateDays(signDays, signData.activeState, signData.activeIcon);
    }

    /**
     * The button and the already-signed tip are mutually exclusive: true shows only the button,
     * and false shows only the tip.
     */
    public void setSignButtonVisible(boolean buttonVisible) {
        mBtnSign.setVisibility(buttonVisible ? VISIBLE : GONE);
        mTvHasSignTips.setVisibility(!buttonVisible ? VISIBLE : GONE);

    }

    @OnClick(R.id.tv_sing_tip)
    public void clickTips(View view) {
        ClickTracker.trackCustomClick("qiandaohuodongguizerukou");
        // Reads the rules text from signData, so setSignTaskData must have run first. The cast
        // requires the view to live in an Activity context.
        DialogFactory.newContentBottomBuilder()
                .setTitle("活动规则")
                .setContent(signData.getTipsDetail())
                .create((Activity) getContext())
                .show();
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.btn_sign)
    public void clickSign(View view) {
        int i = view.getId();
        if (i == R.id.btn_sign) {
            // States 2 and 3 both open activeUrl and differ only in the tracked event. Every other
            // state is a sign-in request that goes to the presenter set through setPresenter.
            if (signData.activeState == 2) {
                ClickTracker.trackCustomClick("quchoujiangrukou");
                Router2.build(signData.activeUrl)
                        .go(getContext());
            } else if (signData.activeState == 3) {
                ClickTracker.trackCustomClick("chakanjiangpinrukou");
                Router2.build(signData.activeUrl)
                        .go(getContext());
            } else { //签到
                ClickTracker.trackCheckInClick();
                presenter.onSign();
            }
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        //流量曝光
        ClickTracker.trackContentTitle("huodongguangchang");
        ClickTracker.trackContentTitle("zhengchefuli");
        ClickTracker.trackContentTitle("huodongyunyingwei_" + coverTitle);

        // This extra exposure event is sent only when notifications are disabled for the app.
        if (!PushUtils.isNotificationEnabled(getContext())) {
            ClickTracker.trackContentTitle("qiandaobucuoguo");
        }

        RecyclerView.LayoutManager manager = mViewPager.getLayoutManager();
        if (manager != null) {
            // The cast assumes the LinearLayoutManager that setWelfareItems installs.
            LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
            // Both lookups return -1 when no item is fully visible. The loop then runs once with i
            // = -1 and skips it.
            int first = layoutManager.findFirstCompletelyVisibleItemPosition();
            int last = layoutManager.findLastCompletelyVisibleItemPosition();
            for (int i = first; i <= last; i++) {
                if (i < 0) continue;
                // The modulo folds positions back into the list: with 3 items, position 7 reports
                // item 1.
                int index = i % welfareItems.size();
                ClickTracker.trackContentTitle("huodongyunyingwei_" + welfareItems.get(index).title);
            }
        }
    }

    public void setPresenter(SignPresenter presenter) {
        this.presenter = presenter;
    }

    public void setSignViewEnable(boolean enabled) {
        // Only toggles clickability; visibility and label stay as setSignTaskData left them.
        mBtnSign.setEnabled(enabled);
    }

    public void setCover(final WelfareCover cover) {
        if (cover != null) {
            mIvCover.setVisibility(View.VISIBLE);
            ImageLoader.load(cover.image)
                    .setCornerRadius(DensityUtils2.dp2px(16f))
                    .into(mIvCover);
            coverTitle = cover.title;

            // Exposure is tracked as soon as a cover is set, on top of the repeat on each attach.
            ClickTracker.trackContentTitle("huodongyunyingwei_" + coverTitle);

            mIvCover.setOnClickListener(new SignPrizeClickListener(this, cover));
        } else {
            mIvCover.setVisibility(View.GONE);
        }
    }

    final void onCoverClick(WelfareCover cover, View view) {
        // The event name uses the coverTitle field, which holds the most recently set cover's
        // title, while navigation uses the url of the cover passed in.
        ClickTracker.trackCustomClick("huodongyunyingwei_" + coverTitle);

        Router2.build(cover.url).go(getContext());
    }

    public void setWelfareItems(List<WelfareItem> welfareItems) {
        // An empty list only hides the banner; the previously stored items, layout manager and
        // adapter stay in place.
        if (CollectionUtils.isEmpty((Collection<?>) welfareItems)) {
            mViewPager.setVisibility(View.GONE);
            return;
        }
        this.welfareItems = welfareItems;
        mViewPager.setVisibility(View.VISIBLE);
        // Each call installs a fresh layout manager and adapter; the snap helper is attached once.
        // The list is kept by reference, not copied.
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mViewPager.setLayoutManager(layoutManager);
        RecyclerView.Adapter adapter = new BannerAdapter(getContext(), this.welfareItems, R.layout.personcenter_item_welfare_topic_banner);
        mViewPager.setAdapter(adapter);
        if (snapHelper == null) {
            snapHelper = new GravitySnapHelper(Gravity.START);
            snapHelper.attachToRecyclerView(mViewPager);
        }

    }

    public void setPkgTitleVisible(boolean visible) {
        mTvPkgTitle.setVisibility(visible ? VISIBLE : GONE);
    }
}
