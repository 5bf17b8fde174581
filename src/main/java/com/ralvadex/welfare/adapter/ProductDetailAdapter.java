/*
 * Renders a product detail page as a RecyclerView whose rows come from a list of
 * ProductDetailItemData, each reporting its own view type code. createViewHolderByType maps codes
 * 200, 300, 500 and 600 to an info, related-products, description-title and description-image
 * holder, and bindHolder passes the item at that position to the holder's bind. The info holder is
 * an inner class, so it reads adapter-wide state directly: the stock-text override from
 * setStockInfo, the attributes click listener, and the countdownStarted flag, which allows one
 * countdown per adapter instance. setStockInfo and updateAttributesValue do not redraw anything,
 * so they show only after the info row is bound again.
 */
package com.ralvadex.welfare.adapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Function;

import io.reactivex.functions.Consumer;

import presenter.QaNavigator;
import presenter.ScreenUtil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.activity.ProductDetailActivity;
import com.ralvadex.welfare.model.AttributesModel;
import com.ralvadex.welfare.model.ProductDetailDescTitleItemData;
import com.ralvadex.welfare.model.ProductDetailImage;
import com.ralvadex.welfare.model.ProductDetailImageDescItemData;
import com.ralvadex.welfare.model.ProductDetailInfoItemData;
import com.ralvadex.welfare.model.ProductDetailItemData;
import com.ralvadex.welfare.model.ProductDetailLabelItem;
import com.ralvadex.welfare.model.ProductDetailModel;
import com.ralvadex.welfare.model.ProductDetailRelatedItemData;
import com.ralvadex.welfare.tools.EventBuilder;
import com.ralvadex.welfare.tools.NumberComparator;
import com.ralvadex.welfare.tools.WelfareUtils;
import com.drarono.root.image.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Holds the row list and page-wide flags; the nested holders turn each row's data into views.
 */
public class ProductDetailAdapter extends RecyclerView.Adapter<ProductDetailAdapter.ProductDetailHolder> {
    //最大取相关推荐的数量
    private static final int MAX_RELATED_PRODUCT_NUM = 20;
    //是否已经启动了倒计时
    private boolean countdownStarted;

    /**
     * The adapter keeps its own list object, so later changes to the caller's list do not reach
     * the rows until setItems is called again.
     */
    private List<ProductDetailItemData> items = new ArrayList<>();

    /**
     * Clears before copying, so a null argument makes addAll throw and leaves the list empty;
     * every row is then redrawn.
     */
    public void setItems(List<ProductDetailItemData> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    //是否用指定文字替换剩余库存文字，以及替换用的文字
    private boolean stockTextVisible;
    private String stockText;

    /**
     * Only stores the values; the info row shows them on its next bind.
     */
    public void setStockInfo(boolean stockTextVisible, String stockText) {
        this.stockTextVisible = stockTextVisible;
        this.stockText = stockText;
    }

    /**
     * 设置商品信息项的属性文案
     *
     * @param newAttributesValue 新的属性信息
     */
    public void updateAttributesValue(String newAttributesValue) {
        // Assumes index 0 holds a ProductDetailInfoItemData, otherwise the cast throws
        // ClassCastException; an empty list is skipped, and no redraw is triggered.
        if (!CollectionUtils.isEmpty(this.items)) {
            ((ProductDetailInfoItemData) this.items.get(0)).attributesValue = newAttributesValue;
        }
    }

    @Override
    public ProductDetailHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return createViewHolderByType(viewGroup, type);
    }

    @Override
    public void onBindViewHolder(ProductDetailHolder viewHolder, int position) {
        bindHolder(viewHolder, position);
    }

    /**
     * View types 200 and 300 give the info and related rows, 500 the description title and 600 a
     * description image; any other type leaves holder null.
     */
    public ProductDetailHolder createViewHolderByType(ViewGroup viewGroup, int type) {
        ProductDetailHolder holder = null;
        View view;
        if (type == 200) {
            view = DensityUtils2.inflate(viewGroup.getContext(), R.layout.welfare_v_item_product_detail_info_layout,
                    viewGroup, false);
            holder = new ProductDetailInfoHolder(view);
        } else if (type == 300) {
            view = DensityUtils2.inflate(viewGroup.getContext(), R.layout.welfare_v_item_product_detail_related_layout,
                    viewGroup, false);
            holder = new ProductDetailRelatedHolder(view);
        } else if (type == 500) {
            view = DensityUtils2.inflate(viewGroup.getContext(),
                    R.layout.welfare_v_item_product_detail_dec_info_title_layout, viewGroup, false);
            holder = new ProductDetailDescTitleHolder(view);
        } else if (type == 600) {
            view = DensityUtils2.inflate(viewGroup.getContext(),
                    R.layout.welfare_v_item_product_detail_image_dec_info_layout, viewGroup, false);
            holder = new ProductDetailImageDescHolder(view);
        }
        return holder;
    }

    /**
     * The click listener is attached again on every bind and reads attributesClickListener only
     * when clicked, so a listener set after binding still receives the click.
     */
    public void bindHolder(ProductDetailHolder holder, int position) {
        holder.bind(items.get(position), position);
        if (holder instanceof ProductDetailInfoHolder) {
            ((ProductDetailInfoHolder) holder).attributesParentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (attributesClickListener != null) {
                        attributesClickListener.onAttributesClick();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the data item itself, so it must be one of the four codes handled in
        // createViewHolderByType.
        ProductDetailItemData itemData = items.get(position);
        return itemData.getProductDetailType();
    }

    /**
     * The adapter uses this holder as a raw type, so bind receives items unchecked; a type code
     * that does not match the item's class fails with ClassCastException inside bind.
     */
    static abstract class ProductDetailHolder<T extends ProductDetailItemData> extends RecyclerView.ViewHolder {

        ProductDetailHolder(View itemView) {
            super(itemView);
        }

        abstract void bind(T t, int position);
    }

    /**
     * Non-static so it can use the adapter's countdownStarted, stockTextVisible, stockText and
     * attributesClickListener fields.
     */
    public class ProductDetailInfoHolder extends ProductDetailHolder<ProductDetailInfoItemData> {
        //服务标签布局可填充宽度
        int containerWidth;
        private Context context;
        TextView productNameView;
        TextView descView;
        TextView coinsPriceView;
        TextView coinsUnitView;
        TextView rmbPriceDividerView;
        TextView rmbPriceView;
        //划掉的原价
        TextView crossedPriceView;
        //规格参数父布局，可响应点击事件
        LinearLayout attributesParentLayout;
        //剩余库存
        TextView skusNumberView;
        LinearLayout labelsLayout;
        //服务标签布局
        LinearLayout serviceLabelsLayout;
        //属性布局
        LinearLayout attributesLayout;
        //服务标签父布局，可响应点击事件
        LinearLayout serviceLabelsParentLayout;
        TextView serviceShipView;
        //配送信息父布局
        View serviceShipParentView;
        //配送信息父布局底部分隔线
        View serviceShipParentLineView;

        //倒计时
        TextView countdownView;
        //倒计时父容器
        LinearLayout countdownLayout;

        LinearLayout linkWrapLayout;
        LinearLayout linkContainerLayout;
        TextView linkTextView;
        //商品名称布局中的原始padding
        private int[] productNamePadding;

        public ProductDetailInfoHolder(View view) {
            super(view);
            this.context = view.getContext();
            productNameView = (TextView) view.findViewById(R.id.tv_product_name);
            // Captured once from the layout so bind can restore it after zeroing the padding for a
            // product with no labels.
            productNamePadding = new int[]{productNameView.getPaddingLeft(), productNameView.getPaddingTop(),
                    productNameView.getPaddingRight(), productNameView.getPaddingBottom()};
            descView = (TextView) view.findViewById(R.id.tv_goods_desc);
            coinsPriceView = (TextView) view.findViewById(R.id.tv_coins_price);
            coinsUnitView = (TextView) view.findViewById(R.id.tv_coins_unit);
            rmbPriceDividerView = (TextView) view.findViewById(R.id.tv_rmb_price_divider);
            rmbPriceView = (TextView) view.findViewById(R.id.tv_rmb_price);
            crossedPriceView = (TextView) view.findViewById(R.id.tv_crossed_price);
            attributesParentLayout = (LinearLayout) view.findViewById(R.id.ll_goods_attributes_parent);
            skusNumberView = (TextView) view.findViewById(R.id.tv_skus_number);
            labelsLayout = (LinearLayout) view.findViewById(R.id.ll_goods_labels);
            serviceLabelsLayout = (LinearLayout) view.findViewById(R.id.ll_service_labels);
            attributesLayout = (LinearLayout) view.findViewById(R.id.ll_goods_attributes);
            serviceLabelsParentLayout = (LinearLayout) view.findViewById(R.id.ll_service_labels_parent);
            serviceShipView = view.findViewById(R.id.tv_service_ship);
            serviceShipParentView = view.findViewById(R.id.ll_service_ship_parent);
            serviceShipParentLineView = view.findViewById(R.id.ll_service_ship_parent_line);

            countdownView = view.findViewById(R.id.tv_down);
            countdownLayout = view.findViewById(R.id.ll_down);

            linkWrapLayout = view.findViewById(R.id.ll_link_wrap);
            linkContainerLayout = view.findViewById(R.id.ll_link_container);
            linkTextView = view.findViewById(R.id.tv_link_text);
        }

        /**
         * 开始倒计时，并设定时间
         *
         * @param position             列表位置
         * @param countdownMillisecond 剩余时间
         */
        public void startCountdown(int position, final long countdownMillisecond) {
            //对第一个位置并且有效倒计时才开始倒计时
            if (position != 0 || countdownMillisecond <= 0) {
                return;
            }

            //如果已经启动了倒计时，不允许重复启动倒计时
            if (countdownStarted) {
                // countdownStarted lives on the adapter and nothing in this adapter sets it back
                // to false, so rebinding or recycling the row never starts a second timer.
                return;
            }

            countdownLayout.setVisibility(View.VISIBLE);
            // Integer division drops the sub-second part: 90500 ms gives 90 seconds. Anything
            // under 1000 ms gives 0, so take(0) completes at once and the layout just shown is
            // hidden again.
            final long totalSeconds = countdownMillisecond / 1000;

            countdownStarted = true;
            //每隔1s发送一次信号，循环剩余时间，并更新UI
            Observable.interval(0L, 1, TimeUnit.SECONDS)
                    .take(totalSeconds)
                    .map(new Function<Long, Long>() {
                        // interval emits 0, 1, 2 and so on; take keeps the first totalSeconds
                        // ticks, so for 90 the mapped values run 90, 89 down to 1, then onComplete
                        // fires. 00:00:00 is never shown. observeOn below moves each value to the
                        // main thread before it touches the views.
                        @Override
                        public Long apply(Long secondElapsed) throws Exception {
                            //计算剩余时间
                            return totalSeconds - secondElapsed;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {

                        }
                    }).subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Long remainSeconds) {
                    updateCountdownText(remainSeconds);

                }

                // For 3725 seconds: hours 3725 / 3600 = 1, minutes 125 / 60 = 2, seconds 125 % 60
                // = 5, shown as 01:02:05. Hours are not wrapped at 24, so 90000 seconds shows
                // 25:00:00.
                private void updateCountdownText(Long remainSeconds) {
                    long hours = remainSeconds / 3600;
                    long minutes = remainSeconds % 3600 / 60;
                    long seconds = remainSeconds % 3600 % 60;
                    countdownView.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                    //倒计时结束，隐藏倒计时
                    countdownLayout.setVisibility(View.GONE);
                }
            });

        }

        @Override
        void bind(final ProductDetailInfoItemData itemData, int position) {
            // All fields come from the product model except the attributes text, which comes from
            // the item so updateAttributesValue can override it.
            final ProductDetailModel model = itemData.goodsDetailModel;

            descView.setText(model.description);
            productNameView.setText(model.name);

            // A price of 0 hides both the coin amount and its unit, although the text is still
            // set.
            coinsPriceView.setVisibility(model.coins != 0 ? View.VISIBLE : View.GONE);
            coinsUnitView.setVisibility(model.coins != 0 ? View.VISIBLE : View.GONE);
            coinsPriceView.setText(String.valueOf(model.coins));

            //划线价格
            crossedPriceView.setVisibility(
                    NumberComparator.isLessThan(model.coins, model.price) ? View.VISIBLE : View.GONE);
            crossedPriceView.setText(model.price + "福利币");
            // OR-ing the strike-through flag keeps the paint's other flags; the flag is set on
            // every bind whether or not the view is visible.
            crossedPriceView.getPaint().setFlags(crossedPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            rmbPriceDividerView.setVisibility(!TextUtils.isEmpty(model.getRmbPrice()) ? View.VISIBLE : View.GONE);
            // setTextSize with one argument uses sp; the RMB price is drawn bold only when the
            // model reports onlyRmbPay.
            rmbPriceView.setTextSize(14);
            rmbPriceView.getPaint().setFakeBoldText(model.onlyRmbPay());
            rmbPriceView.setVisibility(!TextUtils.isEmpty(model.getRmbPrice()) ? View.VISIBLE : View.GONE);
            rmbPriceView.setText(model.getRmbPrice());

            int stockNumber = model.stockNumber;
            // Only a stock of exactly 0 counts as sold out.
            boolean isNoStock = stockNumber == 0;

            // Both statuses count as on only when the string is exactly "1"; null or empty counts
            // as off.
            boolean saleOn = (!TextUtils.isEmpty(model.saleStatus) && model.saleStatus
                    .equals("1"));
            boolean arrivalOn = (!TextUtils.isEmpty(model.arrivalNoticeStatus) && model.arrivalNoticeStatus
                    .equals("1"));

            //如果库存为0，并且不在售或者不支持到货通知,才设定无效
            if (isNoStock && (!saleOn || !arrivalOn)) {
                // With stock 0 the attributes row stays enabled only when both statuses are "1";
                // with any non-zero stock it is always enabled.
                attributesParentLayout.setEnabled(false);
            } else {
                attributesParentLayout.setEnabled(true);
            }

            //剩余库存文字
            if (stockTextVisible) {
                // The color is changed only in this branch, so the other branch keeps whatever
                // color the view already has.
                skusNumberView.setText(stockText);
                skusNumberView.setTextColor(DensityUtils2
                        .getColor(R.color.welfare_c_tx_222222));
            } else {
                // The stock number is placed between a fixed prefix and suffix, e.g. stock 5 shows
                // the number 5 in that sentence.
                skusNumberView.setText("剩余库存" + stockNumber + "件");
            }

            List<ProductDetailLabelItem> labelsList = model.labels;
            if (!CollectionUtils.isEmpty(labelsList)) {
                // Old labels are removed first so a rebind does not add duplicates.
                labelsLayout.removeAllViews();
                labelsLayout.setVisibility(View.VISIBLE);
                productNameView.setPadding(productNamePadding[0], productNamePadding[1], productNamePadding[2],
                        productNamePadding[3]);
                for (ProductDetailLabelItem labelItem : labelsList) {
                    // The color from the model is given without a leading '#', so one is added
                    // before WelfareUtils.parseColorOrDefault reads it.
                    TextView labelView = createLabelView("#" + labelItem.bgColor, labelItem.name);
                    labelsLayout.addView(labelView);
                }
            } else {
                //没有标签，隐藏标签布局，并且将商品名称的padding置为0
                labelsLayout.setVisibility(View.GONE);
                productNameView.setPadding(0, 0, 0, 0);
            }

            //如果配送信息不为空，显示配送信息
            if (!TextUtils.isEmpty(model.deliveryTimeStr)) {
                // The delivery text and its divider line are shown or hidden together.
                serviceShipParentView.setVisibility(View.VISIBLE);
                serviceShipParentLineView.setVisibility(View.VISIBLE);
                serviceShipView.setText(model.deliveryTimeStr);
            } else {
                serviceShipParentView.setVisibility(View.GONE);
                serviceShipParentLineView.setVisibility(View.GONE);
            }

            //渲染服务标签需要检测列表宽度
            serviceLabelsLayout.post(new Runnable() {
                @Override
                public void run() {
                    //服务布局文字可填充宽度
                    containerWidth = serviceLabelsLayout.getMeasuredWidth();
                    // Cleared before the empty check, so labels from an earlier bind vanish when
                    // the product has no services.
                    serviceLabelsLayout.removeAllViews();

                    List<String> services = model.services;
                    if (CollectionUtils.isEmpty(services)) {
                        return;
                    }

                    int serviceCount = services.size();
                    int fillWidth = 0;
                    // fillWidth adds every label's width and margins, including labels that were
                    // skipped, so once one label does not fit all later ones are dropped too. With
                    // width 300 and labels of 120, 120 and 100 the totals are 120, 240 and 340,
                    // and only the first two are added.
                    for (int i = 0; i < serviceCount; i++) {
                        String serviceStr = services.get(i);
                        TextView serviceView = createServiceView(serviceStr, i);

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) serviceView.getLayoutParams();
                        // The cast holds because createServiceView always gives the view
                        // LinearLayout.LayoutParams; the left margin is 0 for the first label and
                        // 15 dp for the others.
                        fillWidth += measureWidth(serviceView) + params.leftMargin + params.rightMargin;

                        // The comparison is strict, so labels that exactly fill the width are not
                        // added.
                        if (containerWidth > fillWidth) {
                            serviceLabelsLayout.addView(serviceView);
                        }
                    }
                }
            });

            // Rebuilt on every bind; the first child is always the fixed grey leading word, and
            // the attribute names follow it.
            attributesLayout.removeAllViews();
            //此处固定添加一个文字“选择”
            TextView selectWordView = createAttributeTextView("选择", false);
            attributesLayout.addView(selectWordView);

            //属性参数判断,如果该处文案不为空,那么使用这条属性参数
            String attributesValue = itemData.attributesValue;
            if (!TextUtils.isEmpty(attributesValue)) {
                // Splits on single spaces, so "Red  L" gives "Red", an empty string and "L", and
                // each becomes its own view.
                String[] attributesArray = attributesValue.split(" ");
                if (!CollectionUtils.isEmpty(attributesArray)) {
                    for (String headAttr : attributesArray) {
                        TextView attributeView = createAttributeView(headAttr);
                        attributesLayout.addView(attributeView);
                    }
                }

            } else {
                //否则使用商品的属性列表
                List<AttributesModel> attributes = model.attributes;
                if (!CollectionUtils.isEmpty(attributes)) {
                    for (AttributesModel attribute : attributes) {
                        TextView attributeView = createAttributeView(attribute.attrName);
                        attributesLayout.addView(attributeView);
                    }
                }
            }

            //点击服务标签，跳到h5
            serviceLabelsParentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view's context must be an Activity, because it is cast before the web
                    // page opens.
                    WebViewLauncher.open((Activity) context,
                            "https://h5.welfare.example/shop-rule/index.html");
                }
            });

            final ProductDetailModel.LinkConfigBean mLinkBean = model.linkConfig;
            // The link row shows only when the config exists and both its text and URL are
            // non-empty; otherwise it is hidden and its click listener is left as it was.
            if (mLinkBean == null || TextUtils.isEmpty(mLinkBean.getText()) || TextUtils.isEmpty(mLinkBean.getUrl())) {
                linkWrapLayout.setVisibility(View.GONE);
            } else {
                linkWrapLayout.setVisibility(View.VISIBLE);
                linkTextView.setText(mLinkBean.getText());
                linkContainerLayout.setOnClickListener(v -> onLinkClick(mLinkBean, v));
            }

        }

        /**
         * Checks the URL again, sends a click event with a fixed title, then routes to the URL
         * with the item view's context.
         */
        void onLinkClick(ProductDetailModel.LinkConfigBean config, View v) {
            if (!TextUtils.isEmpty(config.getUrl())) {
                EventBuilder.create()
                        .setCtitle("fulizhongxinrukou")
                        .sendClick();
                Router2.build(config.getUrl()).go(itemView.getContext());
            }
        }

        /**
         * 获取指定View的宽度
         *
         * @param view 要测量的View
         */
        private int measureWidth(View view) {
            // UNSPECIFIED in both directions gives the view's natural size, so the single-line
            // text is measured at full length plus its icon and padding, without regard to the
            // row's width.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            return view.getMeasuredWidth();
        }

        /**
         * 创建商品标签
         *
         * @param bgColor   背景颜色
         * @param labelName 标签名
         */
        private TextView createLabelView(String bgColor, String labelName) {
            // Builds a 20 dp tall label with 8 dp side padding, 12 sp white text and a background
            // with 6 dp rounded corners in the label's own color.
            TextView labelView = new TextView(context);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(WelfareUtils.parseColorOrDefault(bgColor));
            drawable.setCornerRadius(DensityUtils2.dp2px(6));
            labelView.setText(labelName);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            labelView.setTextColor(ContextCompat
                    .getColor(context, R.color.welfare_c_white));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    DensityUtils2.dp2px(20));
            labelView.setPadding(DensityUtils2.dp2px(8), 0, DensityUtils2.dp2px(8), 0);
            labelView.setLayoutParams(params);
            labelView.setGravity(Gravity.CENTER);
            labelView.setBackgroundDrawable(drawable);
            return labelView;
        }

        /**
         * 创建商品服务标签
         *
         * @param serviceStr 服务标签文字
         * @param position   标签位置
         */
        private TextView createServiceView(String serviceStr, int position) {
            // Single line with an end ellipsis, 12 sp grey text and the service icon on the left,
            // 4 dp from the text.
            TextView serviceView = new TextView(context);

            serviceView.setSingleLine();
            serviceView.setEllipsize(TextUtils.TruncateAt.END);
            serviceView.setText(serviceStr);

            serviceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            serviceView.setTextColor(ContextCompat.getColor(context,
                    R.color.welfare_c_tv_646464));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            serviceView.setLayoutParams(params);
            serviceView.setGravity(Gravity.CENTER);
            //文字和图标间距
            serviceView.setCompoundDrawablePadding(DensityUtils2.dp2px(4));

            // The margins go onto the params object the view already holds, so measureWidth's
            // caller reads them back through getLayoutParams.
            if (position == 0) {
                params.setMargins(0, 0, 0, 0);
            } else {
                params.setMargins(DensityUtils2.dp2px(15), 0, 0, 0);
            }

            serviceView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.welfare_d_product_detail_service_label
                    , 0, 0, 0);

            return serviceView;
        }

        /**
         * 创建商品属性
         *
         * @param attrName 属性名称
         */
        private TextView createAttributeView(String attrName) {
            return createAttributeTextView(attrName, true);
        }


        /**
         * 创建商品属性文字
         *
         * @param attrName 显示的文字
         * @param isAttr   是否为属性字段
         */
        private TextView createAttributeTextView(String attrName, boolean isAttr) {
            // With isAttr true the text is bold and dark with a 20 dp left margin; with false it
            // is grey and has no margin.
            TextView attrView = new TextView(context);
            attrView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            attrView.setText(attrName);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            if (isAttr) {
                attrView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                params.setMargins(DensityUtils2.dp2px(20), 0, 0, 0);
                attrView.setTextColor(ContextCompat.getColor(context,
                        R.color.welfare_c_tx_222222));
            } else {
                attrView.setTextColor(ContextCompat.getColor(context,
                        R.color.welfare_c_tv_646464));
            }
            attrView.setLayoutParams(params);
            attrView.setGravity(Gravity.CENTER);
            return attrView;
        }

    }

    /**
     * Shows up to MAX_RELATED_PRODUCT_NUM related products in a horizontal list inside this row.
     */
    public static class ProductDetailRelatedHolder extends ProductDetailHolder<ProductDetailRelatedItemData> {
        RecyclerView recyclerView;
        //当前添加的首尾间距装饰
        RecyclerView.ItemDecoration edgeDecoration;

        public ProductDetailRelatedHolder(View view) {
            super(view);
            recyclerView = ((RecyclerView) view.findViewById(R.id.rv_goods_detail_recommend));
        }

        @Override
        void bind(ProductDetailRelatedItemData itemData, int position) {
            // The list is raw and must be non-null, because size() is called on it below.
            final List relatedProducts = itemData.relatedProducts;
            // A new horizontal layout manager and a new adapter are set on every bind.
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);

            List presentRelatedProducts = relatedProducts;
            // A list of 35 products is cut to its first 20 with subList, a view that reads through
            // to the model's list.
            if (!CollectionUtils.isEmpty(relatedProducts) && relatedProducts.size() > MAX_RELATED_PRODUCT_NUM) {
                presentRelatedProducts = relatedProducts.subList(0, MAX_RELATED_PRODUCT_NUM);
            }

            //商品相关推荐
            final int finalPresentRelatedProductCount = presentRelatedProducts.size();
            if (edgeDecoration != null) {
                recyclerView.removeItemDecoration(edgeDecoration);
            }
            // Adds 12 dp before the first card and after the last one. With a single product only
            // the left offset is used, because the checks are joined by else-if.
            edgeDecoration = new RecyclerView.ItemDecoration() {

                int offset = DensityUtils2.dp2px(12.0F);

                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                        RecyclerView.State state) {
                    int childPosition = parent.getChildAdapterPosition(view);
                    if (childPosition == 0) {
                        outRect.left = offset;
                    } else if (childPosition == finalPresentRelatedProductCount - 1) {
                        outRect.right = offset;
                    }
                }
            };
            recyclerView.addItemDecoration(edgeDecoration);
            RelatedProductsItemAdapter adapter = new RelatedProductsItemAdapter(presentRelatedProducts);
            recyclerView.setAdapter(adapter);
        }
    }

    public static class ProductDetailImageDescHolder extends ProductDetailHolder<ProductDetailImageDescItemData> {
        ImageView imageView;

        public ProductDetailImageDescHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_goods_detail_dec_pic);
        }

        @Override
        void bind(ProductDetailImageDescItemData itemData, int position) {
            final ProductDetailImage image = itemData.detailImage;

            // The image fills the screen width and keeps its aspect ratio: if the ratio from
            // WelfareUtils.divideToTwoDecimals(height, width) is 1.5 on a 1080 px screen, the
            // height is 1620 px.
            int imageWidth = ScreenUtil.getScreenWidth(itemView.getContext());
            int imageHeight = (int) (WelfareUtils
                    .divideToTwoDecimals(image.height, image.width) * imageWidth);

            // FrameLayout.LayoutParams means the image's parent in this layout must be a
            // FrameLayout.
            imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    imageHeight));

            // Any error from the image loader is printed and ignored, so the rest of the bind
            // still runs.
            try {
                ImageLoader.load(image.imgUrl).into(imageView);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context must be a ProductDetailActivity; the gallery opens on the
                    // activity's detailImageUrls at this image's index.
                    ProductDetailActivity activity = (ProductDetailActivity) itemView.getContext();
                    QaNavigator
                            .openGallery(activity, activity.detailImageUrls, image.index);
                }
            });
        }
    }

    public static class ProductDetailDescTitleHolder extends ProductDetailHolder<ProductDetailDescTitleItemData> {

        /**
         * The title row's content comes entirely from its layout, so bind has nothing to set.
         */
        public ProductDetailDescTitleHolder(View view) {
            super(view);
        }

        @Override
        void bind(ProductDetailDescTitleItemData itemData, int position) {

        }

    }

    //属性点击事件传递
    private OnAttributesClickListener attributesClickListener;

    public void setAttributesClickListener(
            OnAttributesClickListener attributesClickListener) {
        this.attributesClickListener = attributesClickListener;
    }

    /**
     * Implemented by the page to react when the info row's attributes area is clicked.
     */
    public interface OnAttributesClickListener {
        void onAttributesClick();
    }

}
