/*
 * Shows a used-car listing's images as a swipeable full-screen gallery, with an overlay of page
 * index, car name, price, per-image caption and action buttons. The header bean and starting index
 * travel in the arguments bundle built by newInstance and are read in onCreate. onViewCreated
 * looks up the views and binds data only when the header has images, so every later view access
 * depends on that step having run. Page changes store the new index and redraw the indicator,
 * while taps on an image flip descVisible, which both the overlay toggles and the indicator update
 * read. Lifecycle and click methods wrap their work in NetworkBench begin/end instrumentation
 * calls.
 */
package com.ralvadex.taoche.view.fragment;

import presenter.TaoCheImageDetailPresenter;
import presenter.ResourceConfigManager;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.taoche.R;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.carmodel.adapter.multi_type_adapter.taoche.TaoCheImagePagerAdapter;
import com.ralvadex.taoche.bean.TaoCheCarImageBean;
import com.ralvadex.taoche.bean.TaoCheTradeDetailHeaderBean;
import com.ralvadex.taoche.common.BaseCarModelFragment;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.taoche.utils.AppConfigStrings;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.taoche.utils.TaoCheNavigator;
import com.ralvadex.taoche.utils.TextUtil;
import com.ralvadex.carmodel.common.widget.view.SuperViewPager;
import com.ralvadex.taoche.widget.dialog.TaoCheAskPriceDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.root.image.ImageCallback2;
import com.drarono.root.image.ImageLoader;
import com.drarono.viewmodel.usedcar.model.TaoChePromotionBean;
import com.drarono.viewmodel.usedcar.view.TaoCheCarItemView;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class TaoCheImageDetailFragment extends BaseCarModelFragment
        implements ViewPager.OnPageChangeListener, View.OnClickListener,
        TaoCheImagePagerAdapter.OnImageClickListener {
    /**
     * Delegates to createPresenter, so each call builds a new presenter instead of returning a
     * stored one.
     */
    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    public Object getPresenterObject() {
        return createPresenter();
    }

    /**
     * The view references below stay null until findViews runs from onViewCreated, which happens
     * only when the header has at least one image.
     */
    private SuperViewPager   viewPager;
    ImageView                downloadIcon;
    TextView                 askPriceText;
    TextView                 callPhoneText;
    LinearLayout             indexLayout;
    TextView                 indexText;
    TextView                 countText;
    TextView                 imageDescText;
    TextView                 dealPriceText;
    TextView                 carNameText;
    View                     shadowBottomLong;
    View                     shadowBottomShort;
    View                     imageDescBottomLine;
    private TaoCheImagePagerAdapter    pagerAdapter;
    /**
     * Zero-based index of the page shown, seeded from the "index" argument and replaced on every
     * page selection.
     */
    private int                        currentIndex;
    /**
     * Set from the image list size in bindData and shown as the total in the indicator.
     */
    private int                        imageCount;
    private View                       rootView;
    private TaoCheTradeDetailHeaderBean tradeDetailHeader;
    private List<TaoCheCarImageBean>   images;
    /**
     * True while the overlay is shown; starts true and is flipped by each image tap.
     */
    private boolean descVisible = true;

    /**
     * Packs the header under "extra_data", the start index under "index" and the position under
     * "shelfPosition", so onCreate can rebuild state from arguments when the fragment is
     * recreated.
     */
    public static TaoCheImageDetailFragment newInstance(Activity activity,
                                                        TaoCheTradeDetailHeaderBean tradeDetailHeader,
                                                        int currentIndex, int position) {
        TaoCheImageDetailFragment fragment = new TaoCheImageDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_data", tradeDetailHeader);
        bundle.putInt("index", currentIndex);
        bundle.putInt("shelfPosition", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class work falls inside the traced
        // span.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            tradeDetailHeader = (TaoCheTradeDetailHeaderBean) bundle
                    .getSerializable("extra_data");
            // Falls back to 0 when the key is absent, which makes the gallery open on the first
            // image.
            currentIndex = bundle.getInt("index", 0);
        }
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),
                "com.ralvadex.taoche.view.fragment.TaoCheImageDetailFragment", container);
        // attachToRoot is false because the fragment's container adds the returned view itself.
        rootView = inflater.inflate(R.layout.taoche_activity_taoche_image_detail, container, false);
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),
                "com.ralvadex.taoche.view.fragment.TaoCheImageDetailFragment");
        return view;
    }

    @Override
    public void onViewCreated(
            View view,
            @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returning here skips findViews as well, so no listeners are attached and the view fields
        // stay null for a header with no images.
        if (tradeDetailHeader == null || CollectionUtils.isEmpty(tradeDetailHeader.getImages())) {
            return;
        }
        findViews();
        bindData();
    }

    private void bindData() {
        if (tradeDetailHeader == null) {
            return;
        }
        // An empty name leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(tradeDetailHeader.getCarName())) {
            carNameText.setText(tradeDetailHeader.getCarName());
        }

        // Builds a two-line HTML label: "售价" in white, then the price in red followed by "万". The
        // financial price wins when non-empty; e.g. financial "" and display "12.5" gives "12.5万".
        String priceText = "<font color='#FFFFFF'>" + "售价" + "<br/>" + "</font>"
                       + "<font color='#FF4B3A'>"
                       + (TextUtils.isEmpty(tradeDetailHeader.getFinancialPrice()) ? tradeDetailHeader
                .getDisplayPrice() : tradeDetailHeader.getFinancialPrice())
                       + "万" + "</font>";
        dealPriceText.setText(Html.fromHtml(priceText));
        images = tradeDetailHeader.getImages();
        // activity is not declared in this class, so it comes from the base fragment.
        pagerAdapter = new TaoCheImagePagerAdapter(activity);

        // The adapter gets only URLs; captions stay in images and are read by
        // updateIndexIndicator.
        List<String> imageUrls = new ArrayList<>();
        for (TaoCheCarImageBean image : images) {
            imageUrls.add(image.getImgUrl());
        }
        pagerAdapter.setImages(imageUrls);
        pagerAdapter.setOnImageClickListener(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        imageCount = images.size();
        // The offscreen limit equals the image count, so the pager keeps every page alive rather
        // than recycling them.
        viewPager.setOffscreenPageLimit(imageCount);
        // A jump to a nonzero in-range page fires onPageSelected, which refreshes the indicator;
        // otherwise no page change fires, so the indicator is refreshed directly. E.g. index 3 of
        // 5 images selects page 3, and the indicator shows "4" of "5".
        if (currentIndex > 0 && currentIndex < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(currentIndex);
        } else {
            updateIndexIndicator();
        }
        // For source "1" the call button is hidden and the ask-price button is relabelled and
        // given this listener, replacing the fragment-level listener set in findViews, so it
        // starts the ask-price flow instead of opening the dialog.
        if ("1".equalsIgnoreCase(tradeDetailHeader.getSource())) {
            callPhoneText.setVisibility(View.GONE);
            askPriceText.setVisibility(View.VISIBLE);
            askPriceText.setText(DensityUtils2.getContext().getString(R.string.taoche_call_phone_name));
            askPriceText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every return path must call onClickEventExit to pair with this enter call.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (null == tradeDetailHeader) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    TaoCheNavigator.startAskPriceFlow(activity, tradeDetailHeader.getuCarId(), AppConfigStrings.getCityId());
                    new EventTracker.EventBuilder()
                            .withType(Eventor.Type.CLICK)
                            .withEventId("ershouche400dianhua")
                            .withSerialId(tradeDetailHeader.getSerialId())
                            .pageType("car_model")
                            .build()
                            .send();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Converts the zero-based index to the 1-based text shown, and applies descVisible so a hidden
     * overlay stays hidden while swiping.
     */
    private void updateIndexIndicator() {
        indexText.setText("" + (currentIndex + 1));
        countText.setText("" + imageCount);
        indexLayout.setVisibility(descVisible ? View.VISIBLE : View.GONE);
        carNameText.setVisibility(descVisible ? View.VISIBLE : View.GONE);
        // The caption is reset to "" when the image has none, so the previous page's text does not
        // linger; the bounds check skips lookup for an index past the list.
        if(images != null && currentIndex < images.size()) {
            if (!TextUtils.isEmpty(images.get(currentIndex).getImgText())) {
                imageDescText.setText(images.get(currentIndex).getImgText());
            } else {
                imageDescText.setText("");
            }
        }
        // Visibility is computed from the text just set, so the caption and its divider appear
        // only when the text is non-empty and the overlay is on.
        imageDescText.setVisibility(!TextUtils.isEmpty(imageDescText.getText()) && descVisible ? View.VISIBLE : View.GONE );
        imageDescBottomLine.setVisibility(!TextUtils.isEmpty(imageDescText.getText()) && descVisible ? View.VISIBLE : View.GONE );
    }

    /**
     * Without a root view there is nothing to search, and the fields stay null.
     */
    private void findViews() {
        if (rootView == null) {
            return;
        }

        viewPager = (SuperViewPager) rootView.findViewById(R.id.car_view_pager);
        downloadIcon = (ImageView) rootView.findViewById(R.id.download_icon);
        askPriceText = (TextView) rootView.findViewById(R.id.taoche_ask_price);

        // The button label comes from resource config, with "询底价" used when the config returns
        // nothing.
        String askPriceKeyByName = ResourceConfigManager.getInstance().getNameByType(ResourceConfigManager.NAME_KEY_1);
        askPriceText.setText(TextUtil.orDefault(askPriceKeyByName, "询底价"));
        callPhoneText = (TextView) rootView.findViewById(R.id.taoche_call_phone);
        indexLayout = (LinearLayout) rootView.findViewById(R.id.index_layout);
        indexText = (TextView) rootView.findViewById(R.id.index_text);
        countText = (TextView) rootView.findViewById(R.id.count_text);
        imageDescText = (TextView) rootView.findViewById(R.id.taoche_image_desc);
        dealPriceText = (TextView) rootView.findViewById(R.id.taoche_deal_price);
        carNameText = (TextView) rootView.findViewById(R.id.taoche_car_name);
        shadowBottomLong = rootView.findViewById(R.id.taoche_image_shadow_bottom_long);
        shadowBottomShort = rootView.findViewById(R.id.taoche_image_shadow_bottom_short);
        imageDescBottomLine = rootView.findViewById(R.id.taoche_image_desc_bottom_line);

        // All three buttons route to this fragment's onClick, which dispatches on the view id.
        downloadIcon.setOnClickListener(this);
        askPriceText.setOnClickListener(this);
        callPhoneText.setOnClickListener(this);
    }

    /**
     * Passes this fragment to the presenter, and each call builds a new instance.
     */
    public TaoCheImageDetailPresenter createPresenter() {
        return new TaoCheImageDetailPresenter(this);
    }

    /**
     * The request callbacks are empty, so no network result changes this screen.
     */
    @Override
    public void onRequestStart(String url) {
    }

    @Override
    public void onRequestSuccess(String url, Object data) {
    }

    @Override
    public void onRequestFail(String url, Throwable e) {
    }

    /**
     * Dispatches on the clicked view's id. Each early return calls onClickEventExit before leaving
     * to keep the instrumentation paired.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.download_icon) {
            // The pager position is checked against images below, because an empty list or
            // out-of-range position has no URL to load.
            int position = viewPager.getCurrentItem();

            if (com.ralvadex.libcommon.tools.CollectionUtils.isEmpty(images)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            if (position > images.size() - 1 || position < 0) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            String imageUrl = images.get(position).getImgUrl();
            // The "{0}" placeholder in the URL is replaced by "16" before loading, and the outcome
            // is reported only by a toast.
            ImageLoader.load(imageUrl.replace("{0}", "16"))
                    .loadWithListener(activity, new ImageCallback2() {
                        @Override
                        public void onFail() {
                            ToastUtils.show("下载失败");
                        }

                        @Override
                        public void onSuccess(String path) {
                            ToastUtils.show("下载成功");
                        }
                    });
        } else if (id == R.id.taoche_ask_price) {
            //询底价
            if (tradeDetailHeader == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            String uCarId = tradeDetailHeader.getuCarId();
            String serialId = tradeDetailHeader.getSerialId();
            String tempShowPrice = tradeDetailHeader.getDisplayPrice();
            String carName = tradeDetailHeader.getCarName();
            String tempLoanPrice = tradeDetailHeader.getFinancialPrice();
            String tempSource = tradeDetailHeader.getSource();
            String buttonName = ResourceConfigManager.getInstance().getButtonNameByType(ResourceConfigManager.NAME_KEY_1);
            // Several arguments are passed as empty strings; the promotion price is passed here
            // and again through setActivityPrice.
            TaoCheAskPriceDialog dialog = TaoCheNavigator.createAskPriceDialog(activity, uCarId,
                    tempShowPrice, "", carName, "", serialId, "",
                    tempLoanPrice, TextUtil.orDefault(buttonName, "立即询价"), tempSource, getPromotionPrice());
            // The dialog can be null, yet the tracking event below is sent in either case.
            if (dialog != null) {
                dialog.setSourceInfo("cheyuantupianye", "ershoucheyuyuekanche", "");
                dialog.setActivityPrice(getPromotionPrice());
                dialog.show();
            }
            EventTracker.EventBuilder builder = new EventTracker.EventBuilder();
            builder.withEventId("ershoucheyuyuekanche")
                    .withSerialId(serialId)
                    .value("")
                    .pageType("car_model")
                    .source(tempSource)
                    .build()
                    .send();

        } else if (id == R.id.taoche_call_phone) {
            // Same action and event as the listener attached in bindData for source "1", reached
            // here through the dedicated call button.
            if (tradeDetailHeader == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            TaoCheNavigator.startAskPriceFlow(activity, tradeDetailHeader.getuCarId(), AppConfigStrings.getCityId());
            new EventTracker.EventBuilder()
                    .withType(Eventor.Type.CLICK)
                    .withEventId("ershouche400dianhua")
                    .withSerialId(tradeDetailHeader.getSerialId())
                    .pageType("car_model")
                    .build()
                    .send();
        }
        // Shared exit for every branch that did not return early, including ids that match none of
        // the branches.
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Returns the promotion price only while its remaining time is positive; a missing header or
     * promotion, or a remaining time of 0 or less, gives "". A null price is turned into "" by
     * orEmpty.
     */
    private String getPromotionPrice() {
        if (tradeDetailHeader == null || tradeDetailHeader.getPromotion() == null) {
            return "";
        }
        TaoChePromotionBean promotion = tradeDetailHeader.getPromotion();
        long promotionRemainingMillis = TaoCheCarItemView.getPromotionRemainingMillis(promotion);
        if (promotionRemainingMillis > 0 ) {
            return TextUtil.orEmpty(promotion.getPrice());
        }
        return "";
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Stores the selected page before redrawing, since updateIndexIndicator reads currentIndex.
     */
    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        currentIndex = position;
        updateIndexIndicator();
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The tapped position is ignored; any tap flips descVisible and shows or hides the whole
     * overlay to match.
     */
    @Override
    public void onImageClick(int position) {
        if (descVisible) {
            descVisible = false;
            hideOverlay();
        } else {
            descVisible = true;
            showOverlay();
        }
    }

    /**
     * Shows the long bottom shadow and hides the short one. The caption and its divider reappear
     * only if the current caption text is non-empty.
     */
    private void showOverlay() {
        downloadIcon.setVisibility(View.VISIBLE);
        indexLayout.setVisibility(View.VISIBLE);
        carNameText.setVisibility(View.VISIBLE);
        shadowBottomLong.setVisibility(View.VISIBLE);
        shadowBottomShort.setVisibility(View.GONE);
        imageDescText.setVisibility(!TextUtils.isEmpty(imageDescText.getText()) ? View.VISIBLE : View.GONE );
        imageDescBottomLine.setVisibility(TextUtils.isEmpty(imageDescText.getText()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Hides the download icon, index, name and caption and swaps in the short bottom shadow.
     * descVisible stays false afterwards, so updateIndexIndicator keeps these hidden on later
     * swipes.
     */
    private void hideOverlay() {
        downloadIcon.setVisibility(View.GONE);
        indexLayout.setVisibility(View.GONE);
        carNameText.setVisibility(View.GONE);
        shadowBottomLong.setVisibility(View.GONE);
        shadowBottomShort.setVisibility(View.VISIBLE);
        imageDescText.setVisibility(View.GONE);
        imageDescBottomLine.setVisibility(View.GONE);
    }
    public NBSTraceUnit traceUnit;

    /**
     * Each lifecycle override brackets super with NetworkBench session begin and end calls, with
     * the begin placed before super.
     */
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),
                "com.ralvadex.taoche.view.fragment.TaoCheImageDetailFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.taoche.view.fragment.TaoCheImageDetailFragment");
    }

    @Override
    public void onPause() {
        // Reports whether the fragment is visible at pause time before the base class handles the
        // pause.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        // Session start is recorded before super.onStart and its end after, matching the order
        // used in onResume.
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(this.getClass().getName(),
                "com.ralvadex.taoche.view.fragment.TaoCheImageDetailFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),
                "com.ralvadex.taoche.view.fragment.TaoCheImageDetailFragment");
    }

}
