/*
 * Header view for the refuelling coupon-package screen. The constructor inflates the layout,
 * caches its child views, wires the banner page listener and sets up a horizontal coupon list.
 * setData fills in the titles, coupons, coupon count and banner carousel, and installs click
 * listeners that call back into onRolesClick and onBuyClick. A purchase goes to the
 * BuyCouponListener the host sets, and showLoading/hideLoading toggle a location prompt overlay.
 * getHeaderBgMarin and setStatusBarHeight let the host align its layout with the top background
 * below the status bar.
 */
package com.ralvadex.carservice.gasStation;

import presenter.CommonUtils;
import presenter.EventParamsBuilder2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.adapter.CouponPkgAdapter;
import com.ralvadex.carservice.adapter.CouponPkgImagePagerAdapter;
import com.ralvadex.carservice.bean.RefuelingPkgInfo;
import com.ralvadex.carservice.view.activity.CouponListActivity;
import com.ralvadex.carmodel.widget.AutoScrollViewPager;
import com.ralvadex.carservice.widget.LocationTipView;
import com.ralvadex.carservice.widget.StringUtils;
import com.ralvadex.carservice.widget.dialog.ExplainBottomDialog1;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class CouponPackageHeader extends ConstraintLayout {
    private static final String TAG = "CouponPackageHeader";
    /**
     * Fallback that getHeaderBgMarin returns when topBg is null: 240dp, converted to pixels once
     * when the class loads.
     */
    private static final int DEFAULT_BG_MARGIN = DensityUtils2.dp2px(240f);
    private ImageView topBg;
    private TextView pkgTitle;
    private TextView couponNum;
    private TextView couponDeadline;
    private TextView buyCouponButton;
    private TextView rolesText;
    private RecyclerView couponList;
    private TextView gasStationTitle;
    private CouponPkgAdapter couponAdapter;
    /**
     * Holds the current coupon-list decoration so that setData can remove it before adding a new
     * one; without the removal, offsets would pile up on each refresh.
     */
    private RecyclerView.ItemDecoration itemDecoration;
    private View buyCouponView;
    private AutoScrollViewPager bannerPager;
    private LinearLayout dotsContainer;
    /**
     * One dot per banner, rebuilt by updateDots; onPageSelected reads it to highlight the current
     * page.
     */
    private List<View> bannerDots;
    /**
     * Set by the host. While it is null, a tap on an allowed purchase does nothing.
     */
    private BuyCouponListener buyCouponListener;
    private FrameLayout locationContainer;
    private LocationTipView loadingView;
    private ImageView topCard;
    /**
     * Last non-zero on-screen y of topBg, cached by getHeaderBgMarin so that later calls made
     * while the view reports y 0 still include it.
     */
    private int statusBarOffset;

    public CouponPackageHeader(Context context) {
        super(context);
        init(context);
    }

    /**
     * Inflates with attach set to true, so the findViewById lookups below resolve this layout's
     * children. The banner listener and the coupon list must be set up after those lookups.
     */
    private void init(Context context) {
        DensityUtils2.inflate(context, R.layout.carservice_view_coupon_coupon_header, this, true);

        topBg = (ImageView) findViewById(R.id.iv_top_bg);
        pkgTitle = (TextView) findViewById(R.id.tv_pkg_title);
        couponNum = (TextView) findViewById(R.id.tv_coupon_num);
        couponDeadline = (TextView) findViewById(R.id.tv_coupon_deadline);
        buyCouponButton = (TextView) findViewById(R.id.tv_buy_coupon);
        rolesText = (TextView) findViewById(R.id.tv_roles);
        gasStationTitle = (TextView) findViewById(R.id.tv_gas_station_title);
        couponList = (RecyclerView) findViewById(R.id.rv_coupon);
        buyCouponView = findViewById(R.id.view_buy_coupon);
        bannerPager = (AutoScrollViewPager) findViewById(R.id.auto_scroll_banner);
        dotsContainer = (LinearLayout) findViewById(R.id.ll_dots);
        locationContainer = (FrameLayout) findViewById(R.id.fl_location);
        topCard = (ImageView) findViewById(R.id.iv_top_card);

        initBannerListener();

        initCouponList();

    }

    private void initCouponList() {
        couponList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        couponAdapter = new CouponPkgAdapter();
        couponList.setAdapter(couponAdapter);
    }

    private void initBannerListener() {
        // Keeps three pages on each side of the current page alive, so nearby banners are not
        // rebuilt while auto-scrolling.
        bannerPager.setOffscreenPageLimit(3);
        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                if (!CollectionUtils.isEmpty(bannerDots)) {
                    // The infinite adapter reports positions beyond the dot count, so they are
                    // folded back with a modulo: with 3 dots, position 100 selects dot 1.
                    int realPos = position % bannerDots.size();
                    for (int i = 0; i < bannerDots.size(); i++) {
                        if (i == realPos) {
                            bannerDots.get(realPos).setBackgroundResource(R.drawable.carservice_icon_banner_on);
                        } else {
                            bannerDots.get(i).setBackgroundResource(R.drawable.carservice_icon_banner_off);
                        }
                    }
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Replaces both the dot list and the dot views. One banner or none produces no dots, which
     * leaves bannerDots empty so onPageSelected skips highlighting. The first dot starts selected
     * with no margin, and each later dot gets a 6dp left margin.
     */
    private void updateDots(int size) {
        bannerDots = new ArrayList<>();
        dotsContainer.removeAllViews();
        if (size > 1) {
            for (int i = 0; i < size; i++) {
                View view = new ImageView(getContext());
                if (i != 0 || size == 1) {//默认第1张选中状态
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(CommonUtils.dp2Px(6), 0, 0, 0);
                    view.setLayoutParams(params);
                    view.setBackgroundResource(R.drawable.carservice_icon_banner_off);
                } else {
                    view.setBackgroundResource(R.drawable.carservice_icon_banner_on);
                }
                dotsContainer.addView(view);
                bannerDots.add(view);
            }
        }
    }

    /**
     * Returns topBg's height plus the status bar offset. If topBg is at y 60 with height 480, the
     * offset 60 is cached and 540 is returned; a later call made while it reports y 0 still
     * returns 540.
     */
    public int getHeaderBgMarin() {
        if (topBg == null) return DEFAULT_BG_MARGIN;

        int[] position = new int[2];
        topBg.getLocationOnScreen(position);

        ViewGroup.LayoutParams layoutParams = topBg.getLayoutParams();

        if (position[1] == 0) {
            return layoutParams.height + statusBarOffset;
        } else {
            statusBarOffset = position[1];
        }
        Log.i(TAG, "getHeaderBgMarin: " + statusBarOffset);
        return layoutParams.height + statusBarOffset;
    }

    /**
     * data must be non-null. Whenever activity info is present, getPkgInfo() must also be
     * non-null, because the decoration and setCoupons dereference it.
     */
    public void setData(RefuelingPkgInfo data) {
        RefuelingPkgInfo.ActivityInfo activityInfo = data.getActivityInfo();
        if (activityInfo != null) {
            pkgTitle.setText(activityInfo.getActivityTitle());
            couponDeadline.setText(activityInfo.getCouponDeadline());
            buyCouponButton.setText(activityInfo.getBuyCouponTxt());
            gasStationTitle.setText(activityInfo.getGasStationTitle());
            couponList.removeItemDecoration(itemDecoration);
            itemDecoration = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Runs on every layout pass: each coupon gets a 10dp left offset when there
                    // are more than two coupons and 40dp otherwise.
                    outRect.set(DensityUtils2.dp2px(data.getPkgInfo().getCouponList().size() > 2 ? 10f : 40f), 0, 0, 0);
                }
            };
            couponList.addItemDecoration(itemDecoration);
            couponAdapter.setCoupons(data.getPkgInfo().getCouponList());
            rolesText.setOnClickListener(new RolesClickListener(this, activityInfo));
            buyCouponView.setOnClickListener(new BuyClickListener(this, activityInfo));
        }
        RefuelingPkgInfo.PkgInfo pkgInfo = data.getPkgInfo();
        if (pkgInfo != null) {
            // With a count of 5 the text is the count followed by the fixed suffix; the span runs
            // from 0 to the suffix index (here 0 to 1), so only the number is red.
            String title = pkgInfo.getPkgCouponNum() + "张加油神券";
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff4b3b"));
            SpannableString titleText = new SpannableString(title);
            titleText.setSpan(span, 0, title.indexOf("张加油神券"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            couponNum.setText(titleText);
        }
        // Runs even when activity or package info is missing; a null or empty banner list hides
        // the carousel and its dots.
        setBannerData(data.getBannerInfo());
    }

    final void onRolesClick(RefuelingPkgInfo.ActivityInfo activityInfo, View view) {
        String rolesTxt = activityInfo.getRolesTxt();
        showExplainDialog(activityInfo.getRolesTitle(), rolesTxt);
    }

    /**
     * Reached from BuyClickListener. When buying is allowed, the purchase goes to the listener.
     * When it is not, the tap logs a click and opens the coupon list screen instead.
     */
    final void onBuyClick(RefuelingPkgInfo.ActivityInfo activityInfo, View view) {
        if (activityInfo.isAllowBuy() && buyCouponListener != null) {
            // Disables the buy view for one second so repeated taps can't start several purchases;
            // the re-enable is posted through buyCouponButton's handler.
            buyCouponView.setEnabled(false);
            buyCouponButton.postDelayed(() -> buyCouponView.setEnabled(true), 1000);
            EventParamsBuilder2.create()
                    .withCtitle("zhifu")
                    .sendClick();
            buyCouponListener.onBuyCoupon(activityInfo);
        } else if (!activityInfo.isAllowBuy()) {
            EventParamsBuilder2.create()
                    .withCtitle("chakanwodeyouhuiquan")
                    .sendClick();

            CouponListActivity.start(getContext());
        }
    }

    /**
     * Shows the carousel only for a non-empty list, rebuilds the dots, and sets a new infinite
     * adapter only when the first banner is non-null.
     */
    private void setBannerData(List<RefuelingPkgInfo.Banner> bannerList) {
        boolean isEmpty = CollectionUtils.isEmpty(bannerList);
        bannerPager.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        dotsContainer.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        if (!isEmpty) {
            int size = bannerList.size();
            updateDots(size);
            if (bannerList.get(0) != null) {
                CouponPkgImagePagerAdapter bannerAdapter = new CouponPkgImagePagerAdapter(getContext(), bannerList)
                        .setInfinite(true);
                bannerPager.setAdapter(bannerAdapter);
                // Starts on a multiple of size, so position % size is 0 and the page matches the
                // pre-selected first dot: with 3 banners, 100 - 1 = 99.
                bannerPager.setCurrentItem(100 - 100 % size);
            }
            // A single banner does not auto-scroll.
            if (size > 1) {
                bannerPager.setInterval(3000);
                bannerPager.start();
            } else {
                bannerPager.stop();
            }
        }
    }

    /**
     * Builds one text from the two labelled sections. With both present, the title section comes
     * first and then the rules on a new line. With only one present, only that section is shown.
     * With both empty, no dialog opens.
     */
    private void showExplainDialog(String rolesTitle, String rolesTxt) {
        //获取活动信息
        String slot1 = "活动对象：\n" + rolesTitle;
        String slot2 = "活动规则：\n" + rolesTxt;
        if (!StringUtils.isEmpty(rolesTitle) || !StringUtils.isEmpty(rolesTxt)) {
            if (StringUtils.isEmpty(rolesTitle)) {
                slot1 = slot2;
            } else if (!StringUtils.isEmpty(rolesTxt)) {
                slot1 += "\n" + slot2;
            }
            ExplainBottomDialog1 dialog = new ExplainBottomDialog1(getContext());
            dialog.setContent(slot1);
            dialog.show();
        }
    }

    public void setBuyCouponListener(BuyCouponListener buyCouponListener) {
        this.buyCouponListener = buyCouponListener;
    }

    /**
     * Shows the container and creates the location prompt view only on the first call, centred
     * horizontally 80dp from the top; later calls reuse that view.
     */
    public void showLoading() {
        locationContainer.setVisibility(VISIBLE);
        if (loadingView == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.topMargin = DensityUtils2.dp2px(80f);
            loadingView = new LocationTipView(getContext());
            loadingView.showEnableLocationPrompt();
            locationContainer.addView(loadingView, params);
        }
    }

    /**
     * Only hides the container; the prompt view stays attached for the next showLoading.
     */
    public void hideLoading() {
        locationContainer.setVisibility(GONE);
    }

    /**
     * Adds to the current top margin rather than setting it, so calling it twice with 24 moves
     * topCard down by 48.
     */
    public void setStatusBarHeight(int height) {
        MarginLayoutParams layoutParams = (MarginLayoutParams) topCard.getLayoutParams();
        layoutParams.topMargin += height;
    }

    public void setGasStationTitleVisible(boolean visible) {
        gasStationTitle.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Implemented by the host to start a purchase; onBuyClick calls it only when the activity info
     * allows buying.
     */
    public interface BuyCouponListener {
        void onBuyCoupon(RefuelingPkgInfo.ActivityInfo activityInfo);
    }

}
