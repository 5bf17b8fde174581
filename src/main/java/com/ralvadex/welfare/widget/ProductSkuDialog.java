/*
 * Drives a bottom-sheet dialog in which the user picks one value for each product attribute and a
 * quantity, then submits, books a pre-sale or asks for an arrival reminder. setData must run once
 * after construction. It builds productStocks from the product's skus, adds one
 * MallProductAttributeView per attribute plus an amount view, and marks values that cannot be
 * picked. Each tap on a value comes back through onSelectClick, which updates the selection,
 * resolves the matching sku, refreshes price, stock and button, and recomputes every value's
 * status. The close, submit and cancel paths pass a ProductInfoItemModel from getProductInfo to
 * the listener.
 */
package com.ralvadex.welfare.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.R2;
import com.ralvadex.welfare.model.AttributeMembersModel;
import com.ralvadex.welfare.model.AttributesCalculateModel;
import com.ralvadex.welfare.model.AttributesModel;
import com.ralvadex.welfare.model.BaseSkuModel;
import com.ralvadex.welfare.model.ProductDetailAttributesItem;
import com.ralvadex.welfare.model.ProductDetailAttributesItemValue;
import com.ralvadex.welfare.model.ProductDetailModel;
import com.ralvadex.welfare.model.ProductInfoItemModel;
import com.ralvadex.welfare.model.ProductSkuItem;
import com.ralvadex.welfare.tools.NumberComparator;
import com.ralvadex.welfare.tools.SkuCombinationUtils;
import com.drarono.library.ylog.YLog;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements OnAttributeListener so that every attribute view it creates reports taps back to
 * onSelectClick.
 */
public class ProductSkuDialog extends Dialog implements MallProductAttributeView.OnAttributeListener{

    @BindView(R2.id.ll_product_attributes_content)
    LinearLayout llProductAttributesContent;
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.tv_submit)
    TextView tvSubmit;
    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.tv_coins_price)
    TextView tvCoinsPrice;
    @BindView(R2.id.tv_coin_price_unit)
    TextView tvCoinPriceUnit;
    @BindView(R2.id.tv_corssed_price)
    TextView tvCorssedPrice;
    @BindView(R2.id.tv_rmb_price_divider)
    TextView tvRmbPriceDivider;
    @BindView(R2.id.tv_rmb_price)
    TextView tvRmbPrice;
    @BindView(R2.id.tv_select_product_attr)
    TextView tvSelectProductAttr;
    @BindView(R2.id.tv_sku_number)
    TextView tvSkuNumber;

    /**
     * Cast to Activity in every listener call, so the dialog must be built with an Activity
     * context or those casts throw ClassCastException.
     */
    private Context mContext;

    /**
     * Holds the sku matching the full current selection, or null while the selection is incomplete
     * or matches no key; submit shows a toast in that case, and close or cancel pass null product
     * info.
     */
    private BaseSkuModel skuModel;

    /**
     * Created only in setData; getProductInfo and onSelectClick read it, so both rely on setData
     * having run first.
     */
    private MallProductSelectAmountView amountView;
    /**
     * Keyed by attrId, so each attribute holds at most one selected value; getSkuModel sorts the
     * ids, so tap order does not change which sku matches.
     */
    private LinkedHashMap<Integer, AttributeMembersModel> selectAttrMap = new LinkedHashMap<>();
    List<MallProductAttributeView> attributeViewList = new ArrayList<>();

    /**
     * Keyed by attribute view index and rebuilt by getSelectAttributes; the status pass in
     * onSelectClick overwrites one slot with a candidate value to test that combination.
     */
    SparseArray<AttributeMembersModel> selectedAttributeList=new SparseArray<>();//已选择的属性

    /**
     * Keys of productStocks are the sku's attrValueIds joined by ';' in the sku's own order, for
     * example "12;30".
     */
    Map<String, BaseSkuModel> skuResultList = new HashMap<>();//组合后的sku结果集合
    Map<String, BaseSkuModel> productStocks = new HashMap<>();//接口请求到的sku结果集合

    /**
     * Each flag is true only when the matching status string equals "1"; when both are true,
     * zero-stock skus stay selectable so an arrival reminder can be offered.
     */
    boolean isSaling;
    boolean isArrivalNotice;

    /**
     * One entry per product attribute, added in setData in the same order as data.attributes,
     * which is also the order of attributeViewList.
     */
    List<AttributesCalculateModel> calculateAttributesList = new ArrayList<>();
    private ProductDetailModel mGoodsDetailModel;
    private OnProductSKuDialogListener mListener;
    /**
     * Keyed by attribute position and holding the chosen value names; SparseArray iterates in
     * ascending key order, so summary text follows attribute order whatever the tap order.
     */
    private SparseArray<String> attributeValueArray = new SparseArray<>();

    public ProductSkuDialog(@NonNull Context context) {
        this(context, R.style.libadapter_bottom_dialog);
    }

    public ProductSkuDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        // Runs in the constructor so the bound views and click listeners exist before setData is
        // called.
        initViews();
    }

    /**
     * isCancel is true for close, outside tap and the arrival-reminder path, and false only for a
     * normal submit.
     */
    public interface OnProductSKuDialogListener{
        void onSelectProductDialogSubmitListener(Activity activity, ProductInfoItemModel productItemModel, boolean isCancel);

        void arrivalReminder(Activity activity,String skuId);
    }

    public void setOnSelectProductListener(OnProductSKuDialogListener listener){
        mListener = listener;
    }

    private void initViews() {
        setContentView(R.layout.welfare_d_product_select_layout);
        // Binding must follow setContentView so the annotated views can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // Full width with wrapped height, anchored to the bottom of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }


        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    // Product info is null when no complete sku is selected, so the listener must
                    // handle null here.
                    ProductInfoItemModel productItemModel = skuModel != null ? getProductInfo() : null;
                    mListener.onSelectProductDialogSubmitListener((Activity) mContext, productItemModel, true);
                }
                dismiss();
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (skuModel == null) {
                    ToastUtils.show("请选择商品规格");
                    return;
                }
                if (mListener == null) return;
                ProductInfoItemModel productInfo = getProductInfo();
                // Both flags are read from productInfo, which copies the product-level statuses.
                // Example: saleStatus "1", arrivalNoticeStatus "1" and sku stock 0 request a
                // reminder and then report a cancel with true.
                boolean isSaling = !StringUtils.isEmpty(productInfo.saleStatus) && productInfo.saleStatus.equals("1");
                boolean isArrivalNotice = !StringUtils.isEmpty(productInfo.arrivalNoticeStatus) && productInfo.arrivalNoticeStatus.equals("1");

                if (isSaling && isArrivalNotice && productInfo.stockNumber <= 0) {
                    mListener.arrivalReminder((Activity) mContext,productInfo.skuId);
                    mListener.onSelectProductDialogSubmitListener((Activity) mContext, productInfo, true);
                } else {
                    mListener.onSelectProductDialogSubmitListener((Activity) mContext, productInfo, false);
                }
                dismiss();
            }
        });

        //点击空白处取消到货通知或抢购
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancel fires on an outside tap or back press; the buttons call dismiss(), which
                // does not trigger this listener, so the listener is not called twice.
                if (mListener != null){
                    ProductInfoItemModel productItemModel = skuModel != null ? getProductInfo() : null;
                    mListener.onSelectProductDialogSubmitListener((Activity) mContext, productItemModel, true);
                }
            }
        });
    }


    /**
     * Merges sku-level values such as price, stock and skuId with product-level values; cashPrice
     * falls back to the product's when the sku's is empty, and skuAttributes joins the chosen
     * names in attribute order, each followed by a space, e.g. "Red L ". Needs mGoodsDetailModel,
     * skuModel and amountView set.
     */
    private ProductInfoItemModel getProductInfo() {
        ProductInfoItemModel productInfoItemModel = new ProductInfoItemModel();
        productInfoItemModel.productType = mGoodsDetailModel.productType;
        productInfoItemModel.skuId = skuModel.skuId;
        productInfoItemModel.maxUsedCoin = skuModel.maxUsedCoin;
        productInfoItemModel.deductionCashPrice = skuModel.deductionCashPrice;
        productInfoItemModel.cashPrice = StringUtils.isEmpty(skuModel.cashPrice) ? mGoodsDetailModel.cashPrice : skuModel.cashPrice;
        productInfoItemModel.productId = mGoodsDetailModel.id;
        productInfoItemModel.buyCount = amountView.getAmount();
        productInfoItemModel.actualPrice = mGoodsDetailModel.coins;
        productInfoItemModel.rmbPrice = mGoodsDetailModel.price;
        productInfoItemModel.productCover = mGoodsDetailModel.cover;
        productInfoItemModel.payType = mGoodsDetailModel.payType;
        int size = attributeValueArray.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            sb.append(attributeValueArray.valueAt(i)).append(" ");
        }
        productInfoItemModel.skuAttributes = sb.toString();
        productInfoItemModel.productName = mGoodsDetailModel.name;
        productInfoItemModel.arrivalNoticeStatus = mGoodsDetailModel.arrivalNoticeStatus;
        productInfoItemModel.saleStatus = mGoodsDetailModel.saleStatus;
        productInfoItemModel.stockNumber = skuModel.stockNumber;
        productInfoItemModel.replenishLeftTime = skuModel.replenishLeftTime;
        productInfoItemModel.skuType = skuModel.skuType;
        productInfoItemModel.salePrice = skuModel.salePrice;
        return productInfoItemModel;
    }

    /**
     * Joins the selected attrValueIds with ';', drops the trailing separator and splits, then
     * scans productStocks for a key with the same ids. Example: selection {1→30, 2→12} gives
     * ["30","12"], which matches key "12;30" after sorting. Returns null when nothing is selected,
     * when only some attributes are chosen (the lengths differ) or when no key matches.
     */
    public BaseSkuModel getSkuModel() {
        Set<Map.Entry<Integer, AttributeMembersModel>> entrySet = selectAttrMap.entrySet();
        if (CollectionUtils.isEmpty(entrySet)) return null;
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, AttributeMembersModel> integerAttributeMembersModelEntry : entrySet) {
            sb.append(integerAttributeMembersModelEntry.getValue().attrValueId).append(";");
        }
        String result = sb.substring(0, sb.length() - 1);
        String[] realAttr = result.split(";");
        Set<Map.Entry<String, BaseSkuModel>> productEntry = productStocks.entrySet();
        for (Map.Entry<String, BaseSkuModel> stringDoubleEntry : productEntry) {
            String key = stringDoubleEntry.getKey();
            String[] split = key.split(";");
            boolean b = equalsAttrIds(split, realAttr);
            if (b) {
                return productStocks.get(key);
            }
        }
        return null;
    }

    /**
     * Sorts both arrays in place, so the comparison ignores order; Arrays.equals also requires
     * equal length.
     */
    public boolean equalsAttrIds(String[] key, String[] real) {
        Arrays.sort(key);
        Arrays.sort(real);
        return Arrays.equals(key, real);
    }

    public void setData(final ProductDetailModel data) {
        if (data == null) return;
        mGoodsDetailModel = data;
        // Pre-sale products with preSellStatus 1 get a disabled button; onSelectClick applies the
        // same rule again after each tap.
        if (!mGoodsDetailModel.isPreProduct()) {
            tvSubmit.setText(mGoodsDetailModel.exchangeTitle);
        } else {
            if (mGoodsDetailModel.preSellStatus == 1) {
                tvSubmit.setText("预售结束");
                tvSubmit.setEnabled(false);
                tvSubmit.setTextColor(DensityUtils2.getColor(R.color.welfare_c_tv_CCCCCC));
                tvSubmit.setBackgroundResource(R.drawable.welfare_d_btn_submit_red_bg);
            } else {
                tvSubmit.setText("立即预订");
            }
        }
        // Stored in fields because the status passes here and in onSelectClick decide from them
        // whether zero-stock values stay selectable.
        isSaling = !StringUtils.isEmpty(data.saleStatus) && data.saleStatus.equals("1");
        isArrivalNotice = !StringUtils.isEmpty(data.arrivalNoticeStatus) && data.arrivalNoticeStatus.equals("1");
        fillView(data);

        List<ProductSkuItem> skus = data.skus;
        if (!CollectionUtils.isEmpty(skus)) {
            for (ProductSkuItem item : skus) {
                List<ProductDetailAttributesItemValue> attributes = item.attributes;
                StringBuilder sb = new StringBuilder();
                for (ProductDetailAttributesItemValue attribute : attributes) {
                    sb.append(attribute.attrValueId).append(";");
                }
                YLog.d("skuSku" + sb + item.stockNumber);
                // A sku with no attributes leaves the builder empty and is skipped, which also
                // keeps the substring below from running on an empty string.
                if (!StringUtils.isEmpty(sb)) {
                    String s = sb.substring(0, sb.length() - 1);
                    // Example: stock 5 is kept; stock 0 is kept only when both flags are true;
                    // negative stock is always dropped.
                    if (item.stockNumber > 0 || (isSaling && isArrivalNotice && item.stockNumber == 0)) {
                        productStocks.put(s, new BaseSkuModel(item.skuId, item.stockNumber, item.salePrice, item.replenishLeftTime, item.skuType,
                                item.cashPrice, item.maxUsedCoin, item.deductionCashPrice));
                    }
                }
            }
        }

        List<AttributesModel> attributes = data.attributes;
        if (!CollectionUtils.isEmpty(attributes)) {
            for (AttributesModel attribute : attributes) {
                List<ProductDetailAttributesItem> values = attribute.values;
                AttributesCalculateModel calculateModel = new AttributesCalculateModel();
                calculateModel.attrName = attribute.attrName;
                calculateModel.attrId = attribute.attrId;
                for (ProductDetailAttributesItem productDetailAttributesItem : values) {
                    // Each member carries its attrId so that selectAttrMap can key the selection
                    // by attribute.
                    calculateModel.attributeMembers.add(new AttributeMembersModel(attribute.attrId, productDetailAttributesItem.attrValueId, productDetailAttributesItem.attrValue));
                }
                calculateAttributesList.add(calculateModel);
            }
        }

        AttributesCalculateModel calculateModel = null;
        MallProductAttributeView view = null;
        // Records the last attribute whose isOnlyOneSpecs is true, but only when product stock is
        // above 0; that attribute is auto-selected at the end of setData.
        int oneSePcPosition = -1;
        if (!CollectionUtils.isEmpty(calculateAttributesList)) {
            int size1 = calculateAttributesList.size();
            for (int i = 0; i < size1; i++) {
                AttributesCalculateModel attributesCalculateModel = calculateAttributesList.get(i);
                MallProductAttributeView attributeView = new MallProductAttributeView(llProductAttributesContent, mContext);
                attributeView.setOnAttributeListener(this);
                // The index i becomes the attributePos that the view passes back to onSelectClick.
                attributeView.bindAttributeData(attributesCalculateModel, i);
                View rootView = attributeView.getRootView();
                if (i == 0)
                    rootView.setPadding(0, DensityUtils2.dp2px(8.0F), 0, 0);
                llProductAttributesContent.addView(rootView);
                attributeViewList.add(attributeView);
                if (attributesCalculateModel.isOnlyOneSpecs()&&data.stockNumber>0) {
                    calculateModel = attributesCalculateModel;
                    oneSePcPosition = i;
                    view = attributeView;
                }
            }
        }

        // The expanded map is looked up below both by a single attrValueId and by ';'-joined id
        // strings.
        skuResultList = SkuCombinationUtils.expandSkuMap(productStocks);

        int size = attributeViewList.size();
        for (int i = 0; i < size; i++) {
            List<AttributeMembersModel> attributeItemData = attributeViewList.get(i).getAttributeItemData();
            for (AttributeMembersModel attributeMembersModel : attributeItemData) {
                // First pass on single values: a value with no entry gets status 2, and a
                // zero-stock entry also gets 2 unless both sale and arrival flags are on.
                BaseSkuModel baseSkuModel = skuResultList.get(attributeMembersModel.attrValueId+"");
              if (baseSkuModel==null){
                  attributeMembersModel.status = 2;
                   continue;
               }
                    if (baseSkuModel.stockNumber == 0) {
                        if (!(isSaling && isArrivalNotice)) {
                            attributeMembersModel.status = 2;
                        }
                    }

            }

        }
        // Views are built only after statuses are set, so the first rendering shows unavailable
        // values.
        for (MallProductAttributeView attributeView : attributeViewList) {
            attributeView.createAllView();
        }
        //计算按钮
        amountView = new MallProductSelectAmountView(llProductAttributesContent,this);

        if (mGoodsDetailModel.stockNumber == 0){
            amountView.setEmpty();
        }

        ViewGroup rootView = amountView.getRootView();
        llProductAttributesContent.addView(rootView);

        // Runs after amountView exists, because onSelectClick sets its maximum; pos 0 picks the
        // single member of that attribute.
        if (calculateModel != null) {
            onSelectClick(calculateModel.attributeMembers, 0, view, oneSePcPosition);
        }
    }

    private void fillView(ProductDetailModel data) {
        // Coin price is hidden when coins is 0; the struck-through price shows only when coins is
        // less than price; the RMB price and divider hide when getRmbPrice is empty.
        ImageLoader.load(data.cover)
                .setCornerRadius(DensityUtils2.dp2px(16.0F))
                .into(ivCover);
        /***********价格样式**********/
        tvCoinsPrice.setVisibility(data.coins != 0 ? View.VISIBLE : View.GONE);
        tvCoinPriceUnit.setVisibility(data.coins != 0 ? View.VISIBLE : View.GONE);
        tvCoinsPrice.setText(data.coins + "");
        tvCorssedPrice.setText(data.price + "示例币");
        // ORs in the strike-through flag so the paint's other flags are kept.
        tvCorssedPrice.getPaint().setFlags(tvCorssedPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvCorssedPrice.setVisibility(NumberComparator.isLessThan(data.coins, data.price) ? View.VISIBLE : View.GONE);
        tvRmbPriceDivider.setVisibility(StringUtils.isEmpty(data.getRmbPrice()) ? View.GONE : View.VISIBLE);
        tvRmbPrice.setTextSize(14);
        tvRmbPrice.getPaint().setFakeBoldText(data.onlyRmbPay());
        tvRmbPrice.setVisibility(StringUtils.isEmpty(data.getRmbPrice()) ? View.GONE : View.VISIBLE);
        tvRmbPrice.setText(data.getRmbPrice());
        /***********价格样式**********/
    }

    @Override
    public void onSelectClick(List<AttributeMembersModel> attributeModels, int pos, MallProductAttributeView mallProductAttrView, int attributePos) {
        AttributeMembersModel attributeMembersModel = attributeModels.get(pos);
        int status = attributeMembersModel.status;
        // Status 2 marks a value that cannot be picked, so taps on it are ignored; 1 means
        // selected and 0 means selectable.
        if (status == 2) return;

        for (AttributeMembersModel attr : attributeModels) {
            // The tapped value toggles between 1 and 0, and every other value in the attribute
            // drops to 0 unless it is 2, so one attribute never has two selected values.
            if (attr.equals(attributeModels.get(pos))) {
                if (attr.status == 1) {//之前点的是否已经是选择的
                    attr.status = 0;
                    mallProductAttrView.setCurrentSelectedItem(null);
                    selectAttrMap.remove(attr.attrId);

                    // Removed by attribute position, matching the key used when the name was
                    // stored.
                    attributeValueArray.remove(attributePos);
                } else {
                    attr.status = 1;
                    mallProductAttrView.setCurrentSelectedItem(attr);
                    selectAttrMap.put(attr.attrId, attr);
                    attributeValueArray.put(attributePos, attr.attrName);
                }
            } else {
                attr.status = attr.status == 2 ? 2 : 0;
            }
        }
        if (!CollectionUtils.isEmpty(attributeViewList)) {
            // The summary is cleared when the builder still holds only the prefix, meaning nothing
            // is selected.
            StringBuilder sb = new StringBuilder("已选：");
            int size1 = attributeValueArray.size();//已经选择了多少个
            for (int i = 0; i < size1; i++) {
                sb.append(attributeValueArray.valueAt(i)).append(" ");
            }
            if (StringUtils.isEqual(sb,("已选：")))
                tvSelectProductAttr.setText("");
            else
                tvSelectProductAttr.setText(sb.toString());
        } else {
            tvSelectProductAttr.setText("");
        }

        skuModel = getSkuModel();
        if (skuModel != null) {
            tvSkuNumber.setText("库存" + skuModel.stockNumber + "件");
            if (mGoodsDetailModel.isPreProduct()) {
                // Pre-sale caps quantity at 100 whatever the stock; limited products use the
                // smaller of stock and exchangeCodeCount, e.g. stock 8 and count 3 give 3.
                amountView.setMaxAmount(100);
            } else if (mGoodsDetailModel.isSpecialDemandProduct()) {
                // 限购的商品应该取库存最小值
                amountView.setMaxAmount(Math.min(skuModel.stockNumber, mGoodsDetailModel.exchangeCodeCount));
            } else {
                amountView.setMaxAmount(skuModel.stockNumber);
            }
            // Example: maxUsedCoin 50 with salePrice 80 shows 50 coins plus the deduction cash
            // price with a "+" divider; otherwise salePrice, or the product coins when it is 0, is
            // shown.
            if (skuModel.maxUsedCoin != 0 && skuModel.maxUsedCoin < skuModel.salePrice) {
                tvCoinsPrice.setText(String.valueOf(skuModel.maxUsedCoin));
                if (!StringUtils.isEmpty(skuModel.deductionCashPrice)) {
                    tvRmbPrice.setText("¥" + skuModel.deductionCashPrice);
                    tvRmbPrice.setVisibility(View.VISIBLE);
                    tvRmbPriceDivider.setVisibility(View.VISIBLE);
                    tvRmbPriceDivider.setText("+");
                } else {
                    tvRmbPrice.setText("");
                    tvRmbPriceDivider.setVisibility(View.GONE);
                }
            } else {
                if (skuModel.salePrice != 0) {
                    tvCoinsPrice.setText(String.valueOf(skuModel.salePrice));
                } else {
                    tvCoinsPrice.setText(mGoodsDetailModel.coins + "");
                }
                // Double.parseDouble throws NumberFormatException if a non-empty cashPrice is not
                // numeric; a zero value falls back to the product's RMB price.
                if (!StringUtils.isEmpty(skuModel.cashPrice) && 0d != Double.parseDouble(skuModel.cashPrice)) {
                    tvRmbPrice.setText("¥" + skuModel.cashPrice);
                } else {
                    tvRmbPrice.setText(mGoodsDetailModel.getRmbPrice());
                }
                if (!StringUtils.isEmpty(mGoodsDetailModel.getRmbPrice())) {
                    tvRmbPriceDivider.setVisibility(View.VISIBLE);
                    tvRmbPriceDivider.setText(" /");
                } else {
                    tvRmbPriceDivider.setVisibility(View.GONE);
                }

            }
            // A zero-stock sku while both flags are on switches the button to the arrival-notice
            // title and blue background.
            if (isSaling && isArrivalNotice && skuModel.stockNumber <= 0) {
                tvSubmit.setText(mGoodsDetailModel.arrivalNoticeTitle);
                tvSubmit.setBackgroundResource(R.drawable.welfare_d_btn_submit_blue_bg);
                tvSubmit.setTextColor(mContext.getResources().getColor(R.color.welfare_c_white));
            } else {
                tvSubmit.setText(mGoodsDetailModel.exchangeTitle);
                tvSubmit.setBackgroundResource(R.drawable.welfare_d_btn_submit_red_bg);
                tvSubmit.setTextColor(mContext.getResources().getColor(R.color.welfare_c_white));
            }
        } else {
            tvSkuNumber.setText("");
            // With no matched sku the stock text is cleared and quantity is capped at 1.
            amountView.setMaxAmount(1);

            tvSubmit.setText(mGoodsDetailModel.exchangeTitle);
            tvSubmit.setBackgroundResource(R.drawable.welfare_d_btn_submit_red_bg);
            tvSubmit.setTextColor(mContext.getResources().getColor(R.color.welfare_c_white));
        }
//如果是预购,显示预售提醒,
        if (mGoodsDetailModel.isPreProduct()) {
            // This runs after the sku branch, so for pre-sale products the reminder text and
            // button replace what was set above.
            tvSkuNumber.setText(mGoodsDetailModel.preSellRemindContent);
            if (mGoodsDetailModel.preSellStatus == 1) {
                tvSubmit.setText("预售结束");
                tvSubmit.setEnabled(false);
                tvSubmit.setTextColor(DensityUtils2.getColor(R.color.welfare_c_tv_CCCCCC));
                tvSubmit.setBackgroundResource(R.drawable.welfare_d_btn_submit_red_bg);
            } else {
                tvSubmit.setText("立即预订");
            }
        }

        // Second pass: for each attribute i, the current selections are gathered, then each
        // candidate value is placed in slot i and the joined key is looked up. Example: attribute
        // 0 holds 30 and attribute 1 is testing 12, giving key "30;12". A missing key, or zero
        // stock without both flags, gives 2; otherwise a selected value keeps 1 and the rest get
        // 0.
        int size = attributeViewList.size();
        for (int i = 0; i < size; i++) {
            getSelectAttributes();
            List<AttributeMembersModel> attributeItemData = attributeViewList.get(i).getAttributeItemData();
            for (AttributeMembersModel mallProductAtrributeItem : attributeItemData) {
                int i1 = mallProductAtrributeItem.attrValueId;
                BaseSkuModel baseSkuModel = skuResultList.get(i1+"");
                AttributeMembersModel currentSelectedItem = attributeViewList.get(i).getCurrentSelectedItem();
                if (baseSkuModel==null){
                    mallProductAtrributeItem.status = 2;
                }else if (baseSkuModel.stockNumber == 0) {

                    if (!(isSaling && isArrivalNotice)) {
                        mallProductAtrributeItem.status = 2;
                    }
                }else if (mallProductAtrributeItem.equals(currentSelectedItem)) {
                    mallProductAtrributeItem.status = 1;
                } else {
                    mallProductAtrributeItem.status = 0;
                }
                 // put replaces attribute i's own selection with the candidate while the other
                 // attributes keep theirs.
                 selectedAttributeList.put(i,mallProductAtrributeItem);
                 StringBuilder sb = new StringBuilder();
                 int size1 = selectedAttributeList.size();
                for (int j = 0; j < size1; j++) {
                   int ii = selectedAttributeList.keyAt(j);
                     sb.append(selectedAttributeList.get(ii).attrValueId).append(";");
               }
                // The put above guarantees at least one entry, so the builder is never empty here.
                String result = sb.substring(0,sb.length()-1);
                BaseSkuModel baseSkuModel1 = skuResultList.get(result);
                if (baseSkuModel1!=null && baseSkuModel1.stockNumber > 0) {
                    mallProductAtrributeItem.status = mallProductAtrributeItem.status==1?1:0;
                }else if(baseSkuModel1!=null && baseSkuModel1.stockNumber == 0) {
                    if ((isSaling && isArrivalNotice)) {
                        mallProductAtrributeItem.status = mallProductAtrributeItem.status==1?1:0;
                    }else{
                        mallProductAtrributeItem.status = 2;
                    }
                }else{
                    mallProductAtrributeItem.status = 2;
                }

            }
            // Redraws the attribute only after all its values have their new status.
            attributeViewList.get(i).refreshAttributeView();
        }
    }

    /**
     * Rebuilds the map from each view's current selected item, keyed by view index, and skips
     * attributes with nothing selected.
     */
    private void getSelectAttributes() {
        selectedAttributeList.clear();//清空选择的属性
        int size = attributeViewList.size();
        for (int i = 0; i < size; i++) {
            MallProductAttributeView mallProductAttributeView = attributeViewList.get(i);
            AttributeMembersModel currentSelectedItem = mallProductAttributeView.getCurrentSelectedItem();
            if (currentSelectedItem != null) {
              selectedAttributeList.put(i,currentSelectedItem);
            }
        }
    }


}
