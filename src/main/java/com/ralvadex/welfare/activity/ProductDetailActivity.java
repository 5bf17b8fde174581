/*
 * Shows one product's detail page: a scrolling list with an image-slide header, an info row,
 * optional related products, a description title and one row per detail image, plus a bottom
 * action button. onCreate builds the presenter, wires up the list and the loading view, then calls
 * presenter.start(). The presenter reports back through showLoading, showDetail, showContent,
 * showError, showEmpty and the SKU update methods. showDetail stores the model and the stock and
 * sale flags, which later button updates, clicks and the SKU dialog read. A scroll listener fades
 * the title bar in as the list moves and swaps its icons between white and dark versions.
 */
package com.ralvadex.welfare.activity;

import presenter.ProductDetailContract;
import presenter.ProductDetailPresenterImpl;
import presenter.QaNavigator;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.recyclerview.HeaderAndFooterWrapper;
import com.ralvadex.libshare.model.StaticsInfo;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.R2;
import com.ralvadex.welfare.adapter.ProductDetailAdapter;
import com.ralvadex.welfare.model.ProductDetailDescTitleItemData;
import com.ralvadex.welfare.model.ProductDetailImage;
import com.ralvadex.welfare.model.ProductDetailImageDescItemData;
import com.ralvadex.welfare.model.ProductDetailInfoItemData;
import com.ralvadex.welfare.model.ProductDetailItemData;
import com.ralvadex.welfare.model.ProductDetailModel;
import com.ralvadex.welfare.model.ProductDetailRelatedItemData;
import com.ralvadex.welfare.model.ProductInfoItemModel;
import com.ralvadex.welfare.model.ShareModel;
import com.ralvadex.welfare.tools.EventBuilder;
import com.ralvadex.welfare.widget.ProductDetailHeaderView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.library.ylog.YLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 页面名：商品详情页
 */
@NBSInstrumented
@ActivityRouter(path = "productdetail", desc = "", group = "mall")
public class ProductDetailActivity extends BaseRouterActivity implements ProductDetailContract.ProductDetailView, View.OnClickListener, Loading.LoadingListener, ProductDetailAdapter.OnAttributesClickListener {

    /**
     * Receives the URL of each detail image, in list order, as showDetail walks the image list.
     */
    public ArrayList<String> detailImageUrls = new ArrayList<>();

    /**
     * Filled from the "id" extra. onDestroy2 passes the value held here to the presenter when it
     * builds it.
     */
    @IntentParam(name = "id")
    String productId;
    /**
     * Filled from the "destine" extra. When true and the loaded product's preSellStatus is 0,
     * showDetail starts a purchase by itself.
     */
    @IntentParam(name = "destine")
    boolean destine;

    /**
     * Both are set in showDetail from the model's status strings and are true only when the string
     * is exactly "1". canNotifyArrival needs both to be true.
     */
    boolean arrivalNoticeAvailable;
    boolean onSale;

    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.ll_goods_detail_title_bar)
    LinearLayout flGoodsDetailTitleBar;
    @BindView(R2.id.rv_goods_detail)
    RecyclerView rvGoodsDetail;
    @BindView(R2.id.iv_share)
    ImageView ivShare;
    @BindView(R2.id.tv_service)
    TextView tvService;
    @BindView(R2.id.tv_submit_goods)
    TextView tvSubmitGoods;
    @BindView(R2.id.rl_product_detail)
    RelativeLayout rlProductDetail;
    @BindView(R2.id.view_status)
    View viewStatus;
    @BindView(R2.id.error_content)
    FrameLayout errorContent;

    private ProductDetailContract.ProductDetailPresenter presenter;
    /**
     * Measured once in initViews. The scroll listener fades the title bar in over this many pixels
     * of scroll.
     */
    private float titleBarHeight;
    private LinearLayoutManager layoutManager;
    private HeaderAndFooterWrapper headerFooterWrapper;
    private ProductDetailHeaderView headerView;
    private ProductDetailAdapter adapter;
    private ProductDetailModel productDetail;
    private Loading loading;
    private ShareModel shareModel;
    /**
     * True for pre-sale products. While it is set, the stock-driven button methods leave the
     * pre-sale button as it is.
     */
    private boolean preSell = false;

    /**
     * Added in showContent and cleared in onDestroy.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        int alpha;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            View firstVisibleItemView = layoutManager.findViewByPosition(firstVisibleItem);
            // Estimates the scroll offset by treating every item above as the same height as the
            // first visible one. For example, position 0 with top -30 gives 30, and position 2
            // with height 400 and top -50 gives 850.
            int scrollDistance = firstVisibleItem * firstVisibleItemView.getHeight() - firstVisibleItemView.getTop();
            flGoodsDetailTitleBar.setVisibility(View.VISIBLE);
            if (scrollDistance <= 0) {
                // At the top the bar is fully transparent, so the light icons show over the header
                // images.
                flGoodsDetailTitleBar.getBackground().mutate().setAlpha(0);
                ivBack.setImageDrawable(ContextCompat.getDrawable(ProductDetailActivity.this, R.drawable.welfare_d_white_back));
                ivShare.setImageDrawable(ContextCompat.getDrawable(ProductDetailActivity.this, R.drawable.welfare_d_ic_share_white));
            } else if (scrollDistance < titleBarHeight) {
                // Fades linearly between transparent and opaque, and the icons are not changed in
                // this band. With titleBarHeight 120 and a distance of 30, alpha is 30 / 120 * 255
                // = 63. Float division keeps the fraction until the int cast.
                alpha = (int) ((scrollDistance / titleBarHeight) * 255);
                flGoodsDetailTitleBar.getBackground().mutate().setAlpha(alpha);
            } else {
                // Once the scroll passes the bar's height, the bar stays opaque and switches to
                // dark icons.
                flGoodsDetailTitleBar.getBackground().mutate().setAlpha(255);
                ivBack.setImageDrawable(ContextCompat.getDrawable(ProductDetailActivity.this, R.drawable.welfare_ic_back));
                ivShare.setImageDrawable(ContextCompat.getDrawable(ProductDetailActivity.this, R.drawable.welfare_d_ic_share_black));
            }
            YLog.d("scrollDistance__" + scrollDistance);
        }
    };

    /**
     * Opens the page with only the "id" extra, so destine stays false.
     */
    public static void start(Context context, String productId) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("id", productId);
        context.startActivity(intent);
    }

    /**
     * Also passes "destine", which the param injector reads back as a boolean.
     */
    public static void start(Context context, String productId, boolean destine) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("id", productId);
        intent.putExtra("destine", destine);
        context.startActivity(intent);
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welfare_activity_product_detail_layout);
        setTransparent(false);
        // The presenter is created here, before initViews and initListeners. presenter.start()
        // runs after them so the loading view and the adapter already exist when results come
        // back. A page-view event with the product id and the type "product" is then sent.
        onDestroy2();
        initViews();
        initListeners();
        presenter.start();
        HashMap<String, Object> map = new HashMap<>(4);
        map.put("pid", productId);
        map.put("dtype", "product");
        Eventor.track(map);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        // On KitKat and later, the placeholder view takes the status bar's height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {   //设置状态栏高度
            viewStatus.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.getStatusBarHeight()));
        }
        // The loading view draws its states inside errorContent and calls this activity's reload
        // when a retry is asked for.
        loading = Loading.create(this, errorContent);         //loading页
        loading.setLoadingListener(this);

        layoutManager = new LinearLayoutManager(this);
        rvGoodsDetail.setLayoutManager(layoutManager);
        adapter = new ProductDetailAdapter();
        adapter.setAttributesClickListener(this);
        // The wrapper puts the slide header at position 0, so the adapter's own rows start at the
        // wrapper's header count. updateSkuInfo relies on this offset.
        headerFooterWrapper = new HeaderAndFooterWrapper(adapter);
        headerView = new ProductDetailHeaderView(rvGoodsDetail);
        headerFooterWrapper.addHeaderView(headerView.getView());
        rvGoodsDetail.setAdapter(headerFooterWrapper);

        // mutate() gives this view its own drawable state, so changing the alpha does not change
        // other users of the same background.
        flGoodsDetailTitleBar.getBackground().mutate().setAlpha(0); //titleBar 透明度设置
        // UNSPECIFIED specs let the bar report its natural height before layout has run, so
        // titleBarHeight is ready before the first scroll.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        flGoodsDetailTitleBar.measure(widthSpec, heightSpec);  //获取titleBar高度
        titleBarHeight = flGoodsDetailTitleBar.getMeasuredHeight();
    }

    private void initListeners() {
        ivBack.setOnClickListener(this);            //返回按钮
        ivShare.setOnClickListener(this);
        tvService.setOnClickListener(this);
        tvSubmitGoods.setOnClickListener(this);
    }

    @Override
    public boolean isActive() {
        // Reports the view as usable until finish() has been called.
        return !ProductDetailActivity.this.isFinishing();
    }

    @Override
    public void onDestroy2() {
        // Creates a new presenter tied to this view and to the current productId. onCreate calls
        // it before presenter.start().
        presenter = new ProductDetailPresenterImpl(this, productId);
    }

    /**
     * 商品详情数据展示
     *
     * @param model 数据model
     */
    @Override
    public void showDetail(ProductDetailModel model) {
        // A null model leaves the page as it was.
        if (model == null) {
            return;
        }
        this.productDetail = model;
        this.preSell = productDetail.isPreProduct();
        shareModel = model.shareData;

        // A status counts as on only when its string is exactly "1". An empty or null string means
        // off.
        arrivalNoticeAvailable = !StringUtils.isEmpty(productDetail.arrivalNoticeStatus) && productDetail.arrivalNoticeStatus.equals("1");
        onSale = !StringUtils.isEmpty(productDetail.saleStatus) && productDetail.saleStatus.equals("1");

        // For normal products there are three cases. Stock 0 with sale and arrival notice both on
        // gives the arrival-notice button. Stock 0 otherwise gives a disabled out-of-stock button.
        // Any other stock gives the buy button. Pre-sale products instead get an enabled reserve
        // button when preSellStatus is 0, and a disabled ended button otherwise.
        if (!preSell) {
            if (model.stockNumber == 0 && !canNotifyArrival()) {
                showOutOfStock();
            } else if (model.stockNumber == 0) {
                showArrivalNotice();
            } else {
                showBuyButton();
            }
        } else {
            adapter.setStockInfo(true, productDetail.preSellRemindContent);
            setPreSellButton(productDetail.preSellStatus == 0);
        }

        // Rows are added in display order: the info row, related products only when that list is
        // not empty, the description title, then one row per detail image.
        List<ProductDetailItemData> itemDatas = new ArrayList<>();
        headerView.bindData(model.slideImages);

        //产品基本信息部分
        ProductDetailInfoItemData infoItemData = new ProductDetailInfoItemData();
        infoItemData.goodsDetailModel = model;
        itemDatas.add(infoItemData);

        //相关产品部分
        ProductDetailRelatedItemData relatedItemData = new ProductDetailRelatedItemData();
        if (!CollectionUtils.isEmpty(model.relatedProducts)) {
            relatedItemData.relatedProducts = model.relatedProducts;
            itemDatas.add(relatedItemData);
        }

        //产品详情标题部分
        itemDatas.add(new ProductDetailDescTitleItemData());

        //产品详情图列表
        List<ProductDetailImage> detailImages = model.detailImages;
        if (!CollectionUtils.isEmpty(detailImages)) {
            int size = detailImages.size();
            for (int index = 0; index < size; index++) {
                ProductDetailImage image = detailImages.get(index);
                // Each image records its position in the detail list.
                image.index = index;
                ProductDetailImageDescItemData itemData = new ProductDetailImageDescItemData();
                itemData.detailImage = image;
                detailImageUrls.add(image.imgUrl);
                itemDatas.add(itemData);
            }
        }

        adapter.setItems(itemDatas);
        startStatisticUiTime(ApiStatus.API_SUCCESS);
        // This check runs after the list is filled, so an automatic purchase from a "destine" link
        // runs with productDetail already set.
        if (model.preSellStatus == 0 && destine) {
            presenter.onPurchase(this, productDetail);
        }
    }

    @Override
    public void showLoading() {
        if (loading != null) loading.setStatus(Loading.Status.START, "加载中...", "");
    }

    @Override
    public void showContent() {
        if (errorContent != null) {
            errorContent.setVisibility(View.GONE);
        }
        // Removing the listener before adding it keeps a single registration when this runs again
        // after a reload.
        rvGoodsDetail.removeOnScrollListener(scrollListener);
        rvGoodsDetail.addOnScrollListener(scrollListener);
        // Resets the bar to its list-top look: transparent, with the white back icon.
        flGoodsDetailTitleBar.getBackground().mutate().setAlpha(0);
        ivBack.setImageResource(R.drawable.welfare_d_white_back);
        if (loading != null) loading.setStatus(Loading.Status.SUCCESS);
    }

    @Override
    public void showError() {
        if (errorContent != null) {
            errorContent.setVisibility(View.VISIBLE);
        }
        // With no list behind it, the bar is made opaque and uses the dark back icon.
        flGoodsDetailTitleBar.getBackground().mutate().setAlpha(255);
        ivBack.setImageResource(R.drawable.welfare_ic_back);
        if (loading != null) loading.setStatus(Loading.Status.ERROR);
        startStatisticUiTime(ApiStatus.API_ERROR);
    }

    @Override
    public void showEmpty() {
        if (loading != null) loading.setStatus(Loading.Status.EMPTY);
    }

    @Override
    public void updateSkuInfo(ProductInfoItemModel skuInfo) {
        if (skuInfo == null) return;
        adapter.updateAttributesValue(skuInfo.skuAttributes);
        // Position 1 is the first adapter row under the header, the product info row. The holder
        // is null when that row is not laid out at the moment, and the countdown is then skipped.
        RecyclerView.ViewHolder viewHolder = rvGoodsDetail.findViewHolderForAdapterPosition(1);
        if (skuInfo.skuType == 1 && viewHolder instanceof ProductDetailAdapter.ProductDetailInfoHolder) {
            ProductDetailAdapter.ProductDetailInfoHolder infoHolder = (ProductDetailAdapter.ProductDetailInfoHolder) viewHolder;
            infoHolder.startCountdown(skuInfo.stockNumber, skuInfo.replenishLeftTime);
        }
        // Refreshes that same info row, whose wrapper position equals the header count.
        headerFooterWrapper.notifyItemChanged(headerFooterWrapper.getHeaderCount());//RecyclerView 局部刷新
        StringUtils.checkValues(skuInfo.skuAttributes);
    }

    @Override
    public void updateSubmitButton(ProductInfoItemModel skuInfo) {
        // Applies the same stock rules as showDetail to the chosen SKU. With no SKU, the buy
        // button is shown. For pre-sale products, each show method returns early.
        if (skuInfo != null) {
            if (skuInfo.stockNumber == 0) {
                if (canNotifyArrival()) {
                    showArrivalNotice();
                } else {
                    showOutOfStock();
                }
            } else {
                showBuyButton();
            }
        } else {
            showBuyButton();
        }
    }

    @Override
    public void onAttributesClick() {
        presenter.showSkuDialog(this, productDetail);
    }

    @Override
    public void reload(Loading.Status status) {
        // Every retry repeats the full load, whatever status set it off.
        presenter.start();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_share) {
            // Sharing needs the loaded product and its share data. Before that, the tap does
            // nothing.
            if (productDetail != null && shareModel != null) {
                QaNavigator.dialogShare()
                        .staticsInfo(new StaticsInfo(String.valueOf(productDetail.id), "product"))
                        .content(shareModel.content)
                        .imgUrl(shareModel.img)
                        .link(shareModel.link)
                        .title(shareModel.title)
                        .excute(this);
            }
        } else if (v.getId() == R.id.tv_submit_goods) {
            // Logs the click, then lets the presenter decide what the purchase tap does for this
            // product.
            EventBuilder.create().setCtitle("duihuan").sendClick();
            presenter.onPurchase(this, productDetail);
        } else if (v.getId() == R.id.tv_service) {
            // This local holds the service link. An empty or missing link, including before the
            // product loads, falls back to a fixed deep link.
            String productId = null;
            if (productDetail != null) {
                productId = productDetail.serviceLink;
            }
            if (StringUtils.isEmpty(productId)) {
                productId = "shopapp://app.example/personalhomepage?id=100000";
            }
            Router2.build(productId).go(this);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        if (loading != null) {
            loading = null;
        }
        if (rvGoodsDetail != null) {
            // Removes the scroll listener, which refers to this activity's views.
            rvGoodsDetail.clearOnScrollListeners();
        }
        super.onDestroy();
    }

    private boolean canNotifyArrival() {
        // Arrival notices are offered only when the product is on sale and notices are available.
        return onSale && arrivalNoticeAvailable;
    }

    //库存足够，立即兑换
    private void showBuyButton() {
        // Does nothing for pre-sale products, so their reserve button keeps its label.
        if (preSell) return;
        tvSubmitGoods.setEnabled(true);
        // The label comes from the loaded model, so productDetail must already be set.
        tvSubmitGoods.setText(productDetail.exchangeTitle);
        tvSubmitGoods.setBackgroundResource(R.drawable.welfare_d_btn_submit_red_bg);
    }

    //库存不足，缺货
    private void showOutOfStock() {
        // Returns early for pre-sale products, like showBuyButton.
        if (preSell) return;
        tvSubmitGoods.setText("库存不足");
        tvSubmitGoods.setEnabled(false);
        tvSubmitGoods.setBackgroundResource(R.drawable.welfare_d_btn_submit_red_bg);
    }

    //到货通知
    private void showArrivalNotice() {
        if (preSell) return;
        tvSubmitGoods.setEnabled(true);
        // The label comes from the loaded model, so productDetail must already be set.
        tvSubmitGoods.setText(productDetail.arrivalNoticeTitle);
        tvSubmitGoods.setBackgroundResource(R.drawable.welfare_d_btn_submit_blue_bg);
    }

    private void setPreSellButton(boolean preSell) {
        // The parameter hides the field of the same name. True here means reservations are open.
        tvSubmitGoods.setEnabled(preSell);
        tvSubmitGoods.setText(preSell ? "立即预订" : "预售结束");
        tvSubmitGoods.setBackgroundResource(R.drawable.welfare_d_btn_submit_red_bg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the lifecycle overrides below report to the NBS instrumentation around the
        // normal super call and keep the default behaviour.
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
