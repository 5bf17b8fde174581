/*
 * Builds one header cell for a car comparison list. The cell shows a car's name, its reference
 * price and an ask-price link, and reports taps to a CompareHeadListener together with the cell's
 * position. setCarCompareData fills the cell from a CarSummary. When the summary has no sale state
 * yet, it asks CallbackHub for the car's detail and updates the ask-price link only if the cell
 * still shows that same summary when the answer arrives. Callers should call setIndexInHead before
 * taps matter, since the index otherwise stays -1.
 */
package com.ralvadex.carmodel.widget.param.cellview;

import presenter.RequestCallback;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarStyleDetailHeadBean;
import com.ralvadex.carmodel.database.model.CarSummary;
import com.ralvadex.carmodel.utils.CallbackHub;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.regex.Pattern;

@NBSInstrumented
public class CarCompareTitleItemView extends FrameLayout implements View.OnClickListener {

    /**
     * Found once in initView. askPriceText is shown only for cars whose sale state is "1".
     */
    private TextView nameText, priceText, askPriceText;
    private View contentView;
    private boolean displayTxt = false;

    private CarSummary carSummary;
    private ImageView deleteIcon;
    /**
     * Passed back with every listener call. It is -1 until setIndexInHead is called.
     */
    private int indexInHead = -1;
    /**
     * Only the two-argument constructor sets this. With the layout constructor it stays null and
     * every tap is dropped.
     */
    private CompareHeadListener listener;


    public CarCompareTitleItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CarCompareTitleItemView(@NonNull Context context, CompareHeadListener listener) {
        super(context);
        this.listener = listener;
        initView();
    }

    public void setDisplayTxt(boolean displayTxt) {
        this.displayTxt = displayTxt;
    }

    private void initView() {
        setBackgroundColor(Color.TRANSPARENT);
        // With attachToRoot true, inflate returns the root, so contentView is this view itself and
        // applyLayoutParams sizes the whole cell.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.carmodel_adapter_header_car_param2, this, true);

        nameText = (TextView) findViewById(R.id.car_txt);
        priceText = (TextView) findViewById(R.id.param_car_price);
        deleteIcon = (ImageView) findViewById(R.id.delete_car);
        askPriceText = (TextView) findViewById(R.id.carmodel_tv_ask_price);
    }

    /**
     * A null summary leaves the cell unchanged. Each call rebinds every child, so a reused cell
     * does not keep an earlier car's text.
     */
    public void setCarCompareData(CarSummary carSummary) {
        if(carSummary==null)return;
        setOnClickListener(this);
        applyLayoutParams(true);
        this.carSummary=carSummary;
        if (!TextUtils.isEmpty(carSummary.getName())) {
            // Only a name that ends in digits followed by 款, with at least one other character
            // before them, matches. For example "Sport 2018款" is shown as is.
            if(Pattern.matches(".+\\d+款", carSummary.getName())){
                this.nameText.setText(carSummary.getName());
            }else {
                String yearName = "";
                if (!TextUtils.isEmpty(carSummary.getYear())) {
                    yearName = carSummary.getYear();
                    // A four-character year keeps its last two characters, so year "2011" with
                    // series "S" and name "N" gives "S N 11款". A year of any other length is used
                    // whole, and an empty year gives "S N 款".
                    if(yearName.length()==4){
                        yearName = yearName.substring(2,yearName.length());
                    }
                }
                //将参数替换成 xxxx款 的形式 如  11款
                String carNameAndYear = carSummary.getmSeriesName() + " " + carSummary.getName() + " " + yearName + "款";
                this.nameText.setText(carNameAndYear);
            }
        }

        // INVISIBLE rather than GONE keeps the price row's space, so neighbouring cells stay
        // aligned.
        if (TextUtils.isEmpty(carSummary.getReferPrice())) {
            priceText.setVisibility(INVISIBLE);
        }else {
            priceText.setVisibility(VISIBLE);
            priceText.setText(carSummary.getReferPrice());
        }
        deleteIcon.setOnClickListener(this);

        // A null sale state means it was never fetched. Both callback paths store a non-null value
        // on the summary, so a later bind of the same summary takes the else branch and makes no
        // second request.
        if(carSummary.getSaleState()==null){
            final String carId = carSummary.getCarId();
            StringParams params = new StringParams();
            params.put("carId", carId);
            params.put("cityId", ServerConfig.getCityId());
            params.put("ver", AppInfo2.getInstance().getVersion());
            CallbackHub.request("S_DB_ONLY_ONE_CARSTYLE_DATA", params, new RequestCallback() {
                @Override
                public void onRequestSuccess(String act, Object bean) {
                    if (act.equals("S_DB_ONLY_ONE_CARSTYLE_DATA") && bean instanceof CarStyleDetailHeadBean) {

                        CarStyleDetailHeadBean style =  (CarStyleDetailHeadBean) bean;
                        String saleState = style.getSaleStatus();
                        carSummary.setSaleState(saleState);

                        // The cell may have been rebound to another car while the request ran.
                        // Comparing references keeps a late answer from changing the wrong car's
                        // link, while the sale state is still saved on its own summary.
                        if (CarCompareTitleItemView.this.carSummary == carSummary) {
                            askPriceText.setVisibility("1".equals(saleState) ? VISIBLE : GONE);
                        }

                    }
                }

                @Override
                public void onRequestStart(String act) {

                }

                @Override
                public void onRequestFail(String act, Throwable error) {
                    // The empty string marks the state as fetched. Since it is not "1", the link
                    // stays hidden on later binds too.
                    carSummary.setSaleState("");
                    if (CarCompareTitleItemView.this.carSummary == carSummary) {
                        askPriceText.setVisibility(GONE);
                    }
                }

                @Override
                public boolean canReceive() {
                    return askPriceText!=null;
                }
            });
        }else {
            askPriceText.setVisibility("1".equals(carSummary.getSaleState()) ? VISIBLE : GONE);
        }
        // The text and click listener are set on every bind, whether or not the link is visible.
        askPriceText.setText(PriceAskRouter.getBottomPriceText());
        askPriceText.setOnClickListener(this);
    }


    /**
     * Only the expanded size is used here, 102 by 142 dp. Passing false would give 102 by 92 dp.
     */
    private void applyLayoutParams(boolean expand) {
        if (expand) {
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(DensityUtils2.dp2px(102f), DensityUtils2.dp2px(142f));
            contentView.setLayoutParams(params);
        } else {
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(DensityUtils2.dp2px(102f), DensityUtils2.dp2px(92f));
            contentView.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View v) {
        // Every path through this method reaches the matching exit call, so the instrumentation
        // enter and exit calls stay paired.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The tapped child decides which listener method runs. The cell itself counts as a target
        // because setCarCompareData registers this view as its own click listener.
        if (v == deleteIcon) {
            if (carSummary != null && listener != null) {
                listener.onDeleteClick(getIndexInHeadLayout(), carSummary);
            }
        } else if(v==askPriceText){
            if (carSummary != null && listener != null) {
                listener.onAskPriceClick(getIndexInHeadLayout(), carSummary);
            }
        }else if(v==this){
            if (carSummary != null && listener != null) {
                listener.onViewClick(getIndexInHeadLayout(),carSummary);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setIndexInHead(int i) {
        indexInHead=i;
    }

    public int getIndexInHeadLayout() {
        return indexInHead;
    }

    public interface CompareHeadListener {
        void onDeleteClick(int indexInHead, CarSummary mCarSummary);
        void onAskPriceClick(int indexInHead,CarSummary mCarSummmary);
        void onViewClick(int indexInHead,CarSummary mCarSummary);
        void onItemRemoved(int indexInHead);
    }
}
