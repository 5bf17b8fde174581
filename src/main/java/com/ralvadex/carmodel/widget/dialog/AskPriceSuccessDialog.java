/*
 * Shows a centered dialog after a successful price request. It presents two similar cars at a
 * time, with a refresh control that cycles through pairs and an ask-price button for each car.
 * setCarData must run after construction to supply the list and title; it picks the pair at
 * carPairIndex and fills the views through updateCarViews, which showNextCarPair also reuses.
 * Views and clicks are bound by ButterKnife in initView, and every click goes through
 * onViewClicked. Starting a new price request from either car also finishes the host Activity.
 */
package com.ralvadex.carmodel.widget.dialog;

import presenter.StringUtils2;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.InquiryAddBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.data.Eventor;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class AskPriceSuccessDialog extends Dialog {

    @BindView(2131493623)
    ImageView mIvTopCarImg;
    @BindView(2131494449)
    TextView mTvTopCarPrice;
    @BindView(2131494448)
    TextView mTvTopCarName;
    @BindView(2131494205)
    TextView mTvBottomCarPrice;
    @BindView(2131494204)
    TextView mTvBottomCarName;
    @BindView(2131493552)
    ImageView mIvBottomCarImg;
    @BindView(2131493269)
    TextView mTvTitle;
    @BindView(2131493619)
    ImageView mIvShuaxin;
    private View contentView;
    private List<InquiryAddBean.SimilarCarsBean> similarCars;
    private InquiryAddBean.SimilarCarsBean topCar;
    private InquiryAddBean.SimilarCarsBean bottomCar;
    /**
     * Count of refresh taps, starting at 0; showNextCarPair reduces it modulo the pair count to
     * pick a start index.
     */
    private int carPairIndex = 0;
    private String dialogTitleText;
    /**
     * Host Activity, used to start price requests and finished once one starts.
     */
    private final Activity activity;
    private String statTag;

    public AskPriceSuccessDialog(@NonNull Activity context) {
        super(context, R.style.carmodel_dialog);
        this.activity = context;
        initView();
    }

    /**
     * ButterKnife.bind must follow setContentView, since binding looks the views up in the
     * dialog's content; the width comes from the x295 dimension.
     */
    private void initView() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.carmodel_dialog_ask_price_success, null, true);
        setContentView(contentView);
        ButterKnife.bind(this);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = (int) (getContext().getResources().getDimension(R.dimen.x295));
        getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        // Any exception from the platform dismiss is printed and swallowed, so callers of dismiss
        // never see it.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * cars must hold at least two entries, or get throws IndexOutOfBoundsException; on a fresh
     * dialog this shows entries 0 and 1.
     */
    public void setCarData(List<InquiryAddBean.SimilarCarsBean> cars, String title, String statTag) {
        similarCars = cars;
        topCar = similarCars.get(carPairIndex);
        bottomCar = similarCars.get(carPairIndex + 1);
        dialogTitleText = title;
        this.statTag = statTag;
        updateCarViews();
    }

    @OnClick({2131493740, 2131494447, 2131494203, 2131493564})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The clicked id is compared against R.id values; an unmatched id does nothing.
        if (id == R.id.carmodel_ll_shuaxin) {
            rotateView(mIvShuaxin);
            showNextCarPair();
        } else if (id == R.id.carmodel_tv_top_ask_price) {
            // After starting the request for this car, the dialog closes and the host Activity
            // finishes.
            if (topCar!= null) {
                String carId = topCar.getCsId();
                EventTracker.track("xundijia", carId);
                activity.startActivity(PriceAskRouter.createPriceAskIntentDefault(activity, carId, "", "xundijia", StringUtils2.safeString(Eventor.getPageId()), ""));
                dismiss();
                activity.finish();
            }
        } else if (id == R.id.carmodel_tv_bottom_ask_price) {
            if (bottomCar != null) {
                String carId = bottomCar.getCsId();
                EventTracker.track("xundijia", carId);
                activity.startActivity(PriceAskRouter.createPriceAskIntentDefault(activity, carId, "", "xundijia", StringUtils2.safeString(Eventor.getPageId()), ""));
                dismiss();
                activity.finish();
            }
        } else if (id == R.id.carmodel_iv_close) {
            dismiss();
        }
    }

    /**
     * 开始旋转
     */
    public void rotateView(View view) {
        // Half-turn about the view's center over 500 ms; without fillAfter the icon returns to its
        // start angle when the animation ends.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        view.startAnimation(rotateAnimation);
    }

    private void showNextCarPair() {
        carPairIndex++;
        // Cycles through up to three pairs, as many as the list holds: with six or more entries,
        // taps 1, 2, 3 give start index 2, 4, 0.
        int pairCount = Math.min(3, similarCars.size() / 2);
        int index = (carPairIndex % pairCount) * 2;
        topCar = similarCars.get(index);
        bottomCar = similarCars.get(index + 1);
        updateCarViews();
        // The refresh is tracked under the statTag given to setCarData.
        EventTracker.track("xundijia", statTag);
    }

    private void updateCarViews() {
        // A null name or price shows as empty text; the image loads from the car's pic URL.
        if (topCar != null) {
            String url = topCar.getPic();
            String name = topCar.getShowName();
            String price = topCar.getPriceRange();
            ImageLoader.load(url).into(mIvTopCarImg);
            mTvTopCarName.setText(name == null? "" : name);
            mTvTopCarPrice.setText(price == null? "" : price);
        }
        if (bottomCar != null) {
            String url = bottomCar.getPic();
            String name = bottomCar.getShowName();
            String price = bottomCar.getPriceRange();
            ImageLoader.load(url).into(mIvBottomCarImg);
            mTvBottomCarName.setText(name == null? "" : name);
            mTvBottomCarPrice.setText(price == null? "" : price);
        }
        // e.g. title "X" gives "X 询价成功"; with an empty title the layout's text stays.
        if (!TextUtils.isEmpty(dialogTitleText)) {
            mTvTitle.setText(String.format("%s 询价成功", dialogTitleText));
        }
    }
}
