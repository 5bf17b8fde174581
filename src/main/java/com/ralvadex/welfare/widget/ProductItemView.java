/*
 * Shows one purchased product row: cover, name, chosen attributes, quantity, a coin amount, a cash
 * price and a crossed-out price. Three setters fill the same views for different screens; they
 * differ in which model fields supply the coin and cash amounts and in how the crossed price is
 * formed. Each one bases coin visibility on onlyRmbPay and cash visibility on onlyCarCoinPay, and
 * joins the two with a separator only when both are shown. init must run before any setter, and
 * every constructor calls it.
 */
package com.ralvadex.welfare.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.model.ProductInfoItemModel;
import com.ralvadex.welfare.tools.NumberComparator;
import com.drarono.root.image.ImageLoader;

public class ProductItemView extends RelativeLayout {

    ImageView ivProductCover;
    TextView tvProductCoin;
    TextView tvRmbPrice;
    TextView tvProductName;
    TextView tvProductRemark;
    TextView tvProductNumber;
    TextView tvProductCoinSuffix;
    TextView tvCrossedPrice;

    private ProductInfoItemModel mItemModel;

    public ProductItemView(Context context) {
        super(context);
        init(context);
    }

    public ProductItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProductItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates with attachToRoot true, so the child views become children of this view and
     * initView can find them with findViewById.
     */
    private void init(Context context) {
        DensityUtils2.inflate(context, R.layout.welfare_v_product_item_layout_1, this, true);
        initView();
    }

    /**
     * Shows coinAmount and cashAmount. Example: coinAmount 100 and cashAmount "9.9", with no pay
     * restriction, give the coin "100" with its suffix and the cash "/¥9.9".
     */
    public void setData(ProductInfoItemModel itemModel) {
        mItemModel = itemModel;
        tvProductName.setText(itemModel.productName);
        tvProductRemark.setText("已选：" + itemModel.skuAttributes);
        boolean showCoin = !itemModel.onlyRmbPay() && itemModel.coinAmount > 0;
        tvProductCoin.setVisibility(showCoin ? VISIBLE : GONE);
        tvProductCoinSuffix.setVisibility(showCoin ? VISIBLE : GONE);
        tvProductCoin.setText(String.valueOf(itemModel.coinAmount));

        boolean showRmb = !itemModel.onlyCarCoinPay() && !StringUtils.isEmpty(itemModel.cashAmount);
        tvRmbPrice.setVisibility(showRmb ? VISIBLE : GONE);
        String prefix = showRmb && showCoin ? "/" : "";
        // When the coin part is hidden, the cash text has no leading slash, e.g. "¥9.9".
        String price = prefix.concat("¥" + itemModel.cashAmount);
        tvRmbPrice.setText(price);
        String totalPrice = "0.00";
        try {
            // rmbPrice is a string, parsed as a float and multiplied by the quantity: "12.5" with
            // buyCount 2 gives "25.00". A null or unparseable rmbPrice is caught and leaves
            // "0.00".
            totalPrice = String.format("%.2f", Float.valueOf(itemModel.rmbPrice) * itemModel.buyCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvCrossedPrice.setText(totalPrice + "易车币");
        // The strike-through flag is added to the existing paint flags, so anti-aliasing is kept.
        tvCrossedPrice.getPaint().setFlags(tvCrossedPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The crossed price ends up visible only when the item is coin-only and NumberComparator
        // reports coinAmount below totalPrice. In every other case it is hidden.
        boolean showCrossedPrice = !(itemModel.onlyCarCoinPay() && NumberComparator.isLessThan(itemModel.coinAmount, totalPrice));
        tvCrossedPrice.setVisibility(showCrossedPrice ? GONE : VISIBLE);
        ImageLoader.load(itemModel.productCover)
                .setCornerRadius(DensityUtils2.dp2px(16.0F))
                .into(ivProductCover);
        tvProductNumber.setText("数量：" + itemModel.buyCount);
    }

    /**
     * The coin figure is salePrice, falling back to actualPrice when salePrice is 0.
     */
    public void setPrdouctDetailData(ProductInfoItemModel itemModel) {
        mItemModel = itemModel;
        tvProductName.setText(itemModel.productName);
        tvProductRemark.setText("已选：" + itemModel.skuAttributes);
        int coinNumber = itemModel.salePrice;
        int atualPrice = itemModel.actualPrice;
        coinNumber = coinNumber == 0 ? atualPrice : coinNumber;
        // A nonzero maxUsedCoin below that figure switches to a coins-plus-cash display. For
        // example, actualPrice 500 and maxUsedCoin 200 show "200" coins and "+¥" followed by
        // deductionCashPrice. Otherwise the full coin figure and cashPrice are shown as
        // alternatives joined by "/".
        if (itemModel.maxUsedCoin != 0 && itemModel.maxUsedCoin < coinNumber) {
            //显示最大使用易车币的数量
            int maxUsedCoin = itemModel.maxUsedCoin;
            boolean showCoin = !itemModel.onlyRmbPay() && maxUsedCoin > 0;
            tvProductCoin.setVisibility(showCoin ? VISIBLE : GONE);
            tvProductCoinSuffix.setVisibility(showCoin ? VISIBLE : GONE);
            tvProductCoin.setText(String.valueOf(maxUsedCoin));
            boolean showRmb = !itemModel.onlyCarCoinPay() && !StringUtils.isEmpty(itemModel.deductionCashPrice);
            tvRmbPrice.setVisibility(showRmb ? VISIBLE : GONE);
            String prefix = showRmb && showCoin ? "+" : "";
            String price = prefix.concat("¥" + itemModel.deductionCashPrice);
            tvRmbPrice.setText(price);
        } else {
            boolean showCoin = !itemModel.onlyRmbPay() && coinNumber > 0;
            tvProductCoin.setVisibility(showCoin ? VISIBLE : GONE);
            tvProductCoinSuffix.setVisibility(showCoin ? VISIBLE : GONE);
            tvProductCoin.setText(String.valueOf(coinNumber));
            boolean showRmb = !itemModel.onlyCarCoinPay() && !StringUtils.isEmpty(itemModel.cashPrice);
            tvRmbPrice.setVisibility(showRmb ? VISIBLE : GONE);
            String prefix = showRmb && showCoin ? "/" : "";
            String price = prefix.concat("¥" + itemModel.cashPrice);
            tvRmbPrice.setText(price);
        }
        // Here rmbPrice is shown as it is, not multiplied by buyCount as in setData.
        String totalPrice = itemModel.rmbPrice;
        tvCrossedPrice.setText(totalPrice + "易车币");
        tvCrossedPrice.getPaint().setFlags(tvCrossedPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Uses the same visibility rule as setData, but compares the chosen coin figure rather
        // than maxUsedCoin.
        boolean showCrossedPrice = !(itemModel.onlyCarCoinPay() && NumberComparator.isLessThan(coinNumber, totalPrice));
        tvCrossedPrice.setVisibility(showCrossedPrice ? GONE : VISIBLE);
        ImageLoader.load(itemModel.productCover)
                .setCornerRadius(DensityUtils2.dp2px(16.0F))
                .into(ivProductCover);
        tvProductNumber.setText("数量：" + itemModel.buyCount);
    }

    /**
     * Always uses actualPrice as the coin figure, with no sale or deduction handling.
     */
    public void setOrderDetailData(ProductInfoItemModel itemModel) {
        mItemModel = itemModel;
        tvProductName.setText(itemModel.productName);
        tvProductRemark.setText("已选：" + itemModel.skuAttributes);
        int coinNumber = itemModel.actualPrice;
        boolean showCoin = !itemModel.onlyRmbPay() && coinNumber > 0;
        tvProductCoin.setVisibility(showCoin ? VISIBLE : GONE);
        tvProductCoinSuffix.setVisibility(showCoin ? VISIBLE : GONE);
        tvProductCoin.setText(String.valueOf(coinNumber));

        boolean showRmb = !itemModel.onlyCarCoinPay() && !StringUtils.isEmpty(itemModel.cashPrice);
        tvRmbPrice.setVisibility(showRmb ? VISIBLE : GONE);
        String prefix = showRmb && showCoin ? "/" : "";
        String price = prefix.concat("¥" + itemModel.cashPrice);
        tvRmbPrice.setText(price);
        String totalPrice = itemModel.rmbPrice;
        tvCrossedPrice.setText(totalPrice + "易车币");
        tvCrossedPrice.getPaint().setFlags(tvCrossedPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Shown only for coin-only items whose actualPrice NumberComparator reports below
        // rmbPrice; hidden otherwise.
        boolean showCrossedPrice = itemModel.onlyCarCoinPay() && NumberComparator.isLessThan(coinNumber, totalPrice);
        tvCrossedPrice.setVisibility(showCrossedPrice ? VISIBLE : GONE);
        ImageLoader.load(itemModel.productCover)
                .setCornerRadius(DensityUtils2.dp2px(16.0F))
                .into(ivProductCover);
        tvProductNumber.setText("数量：" + itemModel.buyCount);
    }

    private void initView() {

        // Adds 20dp of padding above and below the row, on top of the inflated layout.
        setPadding(0, DensityUtils2.dp2px(20.0F), 0, DensityUtils2.dp2px(20.0F));
        ivProductCover = (ImageView) findViewById(R.id.iv_product_cover);
        tvProductName = (TextView) findViewById(R.id.tv_product_name);
        tvProductRemark = (TextView) findViewById(R.id.tv_product_remark);
        tvProductCoin = (TextView) findViewById(R.id.tv_product_coin);
        tvProductCoinSuffix = (TextView) findViewById(R.id.tv_product_coin_suffix);
        tvCrossedPrice = (TextView) findViewById(R.id.tv_crossed_price);
        tvRmbPrice = (TextView) findViewById(R.id.tv_rmb_price);
        tvProductNumber = (TextView) findViewById(R.id.tv_product_number);
    }
}
