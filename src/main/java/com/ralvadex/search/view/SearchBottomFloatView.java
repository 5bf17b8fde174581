/*
 * Builds a horizontal row of action buttons for a car series according to its sale state: stopped,
 * waiting, on sale, or otherwise hidden. setBottomLayout clears old buttons and disposes pending
 * requests, then adds buttons directly or after an asynchronous config lookup and min-price
 * lookup, whose Disposables are collected for disposeRequests. Clicks pass a 500 ms debounce and
 * reach the ItemClickListener with a BUTTON_ code. While the on-sale price lookup is pending,
 * getShowStatus returns false; when it finishes, the listener's onSubscribeChanged(true) fires.
 */
package com.ralvadex.search.view;

import presenter.ResultCallback;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.NewLoanShownBean;
import com.ralvadex.search.bean.SearchSerialBean;
import com.ralvadex.search.bean.SerialMinPrice;
import com.ralvadex.search.model.HotSearchModel;
import com.ralvadex.search.utils.SearchRouter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SearchBottomFloatView extends LinearLayout {
    /**
     * Button type codes, stored as view tags and passed to ItemClickListener.onButtonClick.
     */
    public final static int BUTTON_USED_CAR = 1;
    public final static int BUTTON_LAUNCH_REMIND = 2;
    public final static int BUTTON_LOAN = 3;
    public final static int BUTTON_PRICE_CHECK = 4;
    public final static int BUTTON_PRICE_DROP = 5;
    public final static int BUTTON_TEST_DRIVE = 6;
    //查看成交价
    public final static int BUTTON_TRANSACTION_PRICE = 7;
    /**
     * Series behind the current buttons; the min-price callback writes the transaction price and
     * car id into it.
     */
    private SearchSerialBean serialBean;
    private ItemClickListener itemClickListener;
    /**
     * Last button of the loan row; it is relabelled as the transaction-price button once a price
     * is known.
     */
    private TextView priceCheckView;
    /**
     * Set to false only while the on-sale min-price request is pending.
     */
    private boolean showing = true;
    private long lastClickTime = 0;
    /**
     * Holds the Disposable of every request started by setBottomLayout; disposeRequests disposes
     * them but does not remove them.
     */
    private List<Disposable> disposables = new ArrayList<>();


    public SearchBottomFloatView(Context context) {
        this(context, null);
    }

    public SearchBottomFloatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        final Drawable defaultBackground = DensityUtils2.getDrawable(R.color.search_color_ffffff);
        setBackground(defaultBackground);
        setOrientation(HORIZONTAL);
    }

    /**
     * 底部浮层子view数据
     */
    public void setBottomLayout(SearchSerialBean serialBean) {
        // Null input returns before clearing, so the previous buttons stay.
        if (serialBean == null || serialBean.carData == null) {
            return;
        }
        // Clears old buttons and pending requests first, so repeated calls do not stack them.
        disposeRequests();
        removeAllViews();
        // Reset so that a price arriving before the loan row exists only stores the price, and
        // addLoanButtons applies it later.
        priceCheckView = null;
        this.showing = true;
        this.serialBean = serialBean;
        if (serialBean.carData.isStopSelling()) {
            // A series no longer on sale gets a single used-car button.
            addButton(R.drawable.search_corner_red_100, "买二手车", BUTTON_USED_CAR);
            setVisibility(VISIBLE);
        } else if (serialBean.carData.isWaitingSale()) {
            // A waiting series gets the loan row when it has a price range; an empty range or one
            // containing "暂无" gets the launch-reminder button instead.
            if (!TextUtils.isEmpty(serialBean.carData.priceRange) && !serialBean.carData
                    .priceRange.contains("暂无")) {
                loadNewLoanInfo(serialBean);
            }
            //无指导价，展示上市提醒
            else {
                addButton(R.drawable.search_corner_red_100, "上市提醒", BUTTON_LAUNCH_REMIND);
            }
            setVisibility(VISIBLE);
        } else if (serialBean.carData.isOnSale()) {
            // Stays false until the min-price request succeeds or fails.
            showing = false;
            // show the loan info
            loadNewLoanInfo(serialBean);

            //获取成交价
            disposables.add(HotSearchModel.getsInstance().getSerialMinPrice(serialBean.carData
                    .serialId, new ResultCallback<HttpResult<SerialMinPrice>>() {
                @Override
                public void onSuccess(String tag, HttpResult<SerialMinPrice> result) {
                    handleMinPrice(tag, result);
                }

                void handleMinPrice(String tag, HttpResult<SerialMinPrice> result) {
                    // A valid price stores the price and car id on the series bean for the click
                    // callback, and relabels the last button (now, or once it is added).
                    if (result.isSuccess() && result.data != null && !TextUtils.isEmpty(result
                            .data.referTotalPrice)) {
                        SearchBottomFloatView.this.serialBean.transactionPrice = result.data.referTotalPrice;
                        SearchBottomFloatView.this.serialBean.carId = result.data.carId;
                        if (priceCheckView != null) {
                            showTransactionPriceButton();
                        }
                    }
                    // Runs on every success, whether or not a usable price came back.
                    restoreShowStatus();
                }

                @Override
                public void onFail(String tag, Throwable error) {
                    restoreShowStatus();
                }

                @Override
                public boolean isAvailable() {
                    return true;
                }
            }));
        }
        //其他情况统一隐藏
        else {
            // INVISIBLE keeps the row's space in the layout.
            setVisibility(INVISIBLE);
        }
    }

    /**
     * Always reports true to the listener, whatever the actual subscribe status is.
     */
    private void restoreShowStatus() {
        this.showing = true;
        if (itemClickListener != null) {
            itemClickListener.onSubscribeChanged(true);
        }
    }

    /**
     * 获取当前按钮的显示状态
     */
    public boolean getShowStatus() {
        return showing;
    }

    /**
     * 加载新融资入口的信息
     */
    private void loadNewLoanInfo(SearchSerialBean serialBean) {
        // The config value picks the middle button; missing config or a failed lookup falls back
        // to 2, the loan button.
        disposables.add(AppConfigManager.getConfig("draronoCar", NewLoanShownBean.class)
                .subscribe(loanBean -> {
                    int shown = 2;
                    if (loanBean != null && loanBean.daiKuan != null) {
                        shown = loanBean.daiKuan.shown;
                    }
                    addLoanButtons(serialBean, shown);
                }, error -> addLoanButtons(serialBean, 2)));
    }

    /**
     * 根据新融资的展示情况显示对应内容
     *
     * @param shown      2-展示贷款买车；其他-展示预约试驾
     */
    private void addLoanButtons(SearchSerialBean serialBean, int shown) {
        // Order is fixed: price-drop, then loan or test drive, then price check.
        // setSubscribeStatus reads the price-drop button as child 0.
        addButton(0, getSubscribeText(serialBean), BUTTON_PRICE_DROP);
        if (shown == 2) {
            addButton(R.drawable.search_100_corner_3377ff, "贷款买车", BUTTON_LOAN);
        } else {
            addButton(R.drawable.search_100_corner_3377ff, "预约试驾", BUTTON_TEST_DRIVE);
        }
        priceCheckView = addButton(R.drawable.search_corner_red_100, SearchRouter
                .getLizText(), BUTTON_PRICE_CHECK);
        // Covers the case where the price arrived before this row was built.
        if (serialBean.carData.isOnSale() && !TextUtils.isEmpty(serialBean.transactionPrice)) {
            showTransactionPriceButton();
        }
    }

    /**
     * Needs priceCheckView to be set; both callers either check it or have just assigned it.
     */
    private void showTransactionPriceButton() {
        priceCheckView.setText("查成交价");
        priceCheckView.setTag(BUTTON_TRANSACTION_PRICE);
        priceCheckView.setOnClickListener(v -> onButtonClick(v));
    }

    @NonNull
    private String getSubscribeText(SearchSerialBean serialBean) {
        // 0 means not subscribed; any other value shows the subscribed text.
        return serialBean.subscribeStatus == 0 ? "降价提醒" : "已订阅";
    }

    /**
     * 添加自定义按钮样式
     */
    private TextView addButton(@DrawableRes int resId, String text, int tag) {
        // Inflated without attaching; the TextView is added to this row below.
        View view = DensityUtils2.inflate(getContext(), R.layout.search_all_bottom, this,
                false);
        TextView textView = view.findViewById(R.id.tv_bottom);
        // The price-drop button gets smaller dark text and a top icon chosen by
        // serialBean.subscribeStatus, so serialBean must already be assigned.
        if (tag == BUTTON_PRICE_DROP) {
            textView.setTextColor(DensityUtils2.getColor(R.color.search_c_222222));
            textView.setTextSize(11);
            Drawable drawable = DensityUtils2.getDrawable(serialBean.subscribeStatus == 0 ? R
                    .drawable.search_reminder : R.drawable.search_reminder_selected);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            textView.setCompoundDrawables(null, drawable, null, null);
        } else {
            textView.setTextColor(DensityUtils2.getColor(R.color.search_c_FFFFFF));
            textView.setTextSize(16);
        }
        textView.setBackgroundResource(resId);
        textView.setText(text);
        // The tag holds the BUTTON_ code that onButtonClick casts back to int.
        view.setTag(tag);
        view.setOnClickListener(v -> onButtonClick(v));
        addView(textView);
        return textView;
    }

    /**
     * 底部按钮点击
     */
    private void onButtonClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // Clicks within 500 ms of the last accepted one are dropped; with clicks at 1000, 1300 and
        // 1600 ms, the one at 1300 is ignored.
        if (currentTimeMillis - lastClickTime < 500) {
            return;
        }
        lastClickTime = currentTimeMillis;
        if (itemClickListener != null) {
            // The cast requires an Integer tag, which addButton and showTransactionPriceButton
            // set.
            int tag = (int) v.getTag();
            itemClickListener.onButtonClick(serialBean, tag);
        }
    }

    public String getSerialId() {
        // Returns an empty string when no series with car data has been bound.
        return serialBean != null && serialBean.carData != null ? String.valueOf(serialBean
                .carData.serialId) : "";
    }

    /**
     * 改变降价提醒按钮订阅状态
     */
    public void setSubscribeStatus(boolean subscribed) {
        if (serialBean == null) {
            return;
        }
        // Updates the bean first, then changes child 0 in place, so the first child must be the
        // price-drop button.
        serialBean.subscribeStatus = subscribed ? 1 : 0;
        TextView textDrop = (TextView) getChildAt(0);
        Drawable drawable = DensityUtils2.getDrawable(serialBean.subscribeStatus == 0 ? R.drawable
                .search_reminder : R.drawable.search_reminder_selected);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textDrop.setCompoundDrawables(null, drawable, null, null);
        textDrop.setText(getSubscribeText(serialBean));
    }

    public void disposeRequests() {
        // Disposed entries stay in the list and are skipped by the isDisposed check on later
        // calls.
        if (!CollectionUtils.isEmpty((Collection<?>) disposables)) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        /**
         * 点击不同按钮的回调
         *
         * @param serialBean : 选中车系
         * @param btnType    : SearchBottomFloatView.BUTTON_XXX
         */
        void onButtonClick(SearchSerialBean serialBean, int btnType);

        /**
         * 按钮显示状态恢复后的回调
         */
        void onSubscribeChanged(boolean subscribed);
    }
}
