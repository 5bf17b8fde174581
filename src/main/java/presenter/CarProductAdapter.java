/*
 * Fills the payment page's car card from a CarProductBean: rounded car picture, name, deposit line
 * with the amount enlarged and coloured, sale tag, and a status label driven by the bean's
 * TimeBean. Tapping the card opens the payment selector for a result. On return, the car currently
 * selected in CarPaymentModel is copied into the same bean and the name and tag views are
 * refreshed. The countdown is one CountDownTimer kept by the adapter and tied to the host
 * activity's lifecycle, so the host context must be an RxAppCompatActivity.
 */
package presenter;

import com.ralvadex.news.untils.TimeFormatter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.address.view.SpannableTextHelper;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.ych.R;
import com.ralvadex.ych.base.adapter.BaseWrapperItemViewBinder;
import com.ralvadex.ych.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.ych.bean.CarProductBean;
import com.ralvadex.ych.bean.TimeBean;
import com.ralvadex.ych.bean.YchDetailBean;
import com.ralvadex.ych.model.CarPaymentModel;
import com.ralvadex.ych.view.activity.YCHPaymentSelectorActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.drarono.root.image.ImageLoader;

public class CarProductAdapter extends BaseWrapperItemViewBinder<CarProductBean, BaseWrapperMultiTypeViewHolder> {


    /**
     * Shared by every row this adapter binds; once created it stays non-null, which is what keeps
     * startCountdown from building a second one.
     */
    CountDownTimer countdownTimer;

    public CarProductAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ych_view_payment_car_activity;
    }

    @Override
    protected void onBindViewHolder(@NonNull final BaseWrapperMultiTypeViewHolder holder, @NonNull final CarProductBean data) {

        ImageLoader.load(data.picUrl)
                .setCornerRadius(DensityUtils2.dp2px(6.0F))
                .into((ImageView) holder.findView(R.id.carmodel_iv_car_image));

        ((TextView) holder.findView(R.id.carmodel_tv_car_name)).setText(data.carName);

        if (CarPaymentModel.getsInstance().getDetail().getProduct().getTypeId() == 5) {
            String price ="一口价 "+data.salePrice+"万 "+data.guidePrice+"万" ;
            SpannableString spannableString = new SpannableString(price);
            spannableString.setSpan(new StrikethroughSpan(),price.length()-data.guidePrice.length()-1,price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.ych_c_FF4B3B)), 4, 5+String.valueOf(data.salePrice).length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }



        int startSize = 0;
        int endSize = data.earnestMoney.length();
        int pxSize = DensityUtils2.sp2px(getContext(),33F);
        // Example: earnestMoney "500" gives "500元 订金". The size span covers [0,3), just the
        // digits, at 33sp converted to pixels. The colour span below covers [0,4), the digits plus
        // the 元 character.
        SpannableString carearn_string = SpannableTextHelper.absoluteSize(data.earnestMoney+"元 订金", startSize, endSize, pxSize);
        carearn_string.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.ych_c_FF4B3B)), 0, data.earnestMoney.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) holder.findView(R.id.carmodel_tv_car_pay_price)).setText(carearn_string);

        ((TextView) holder.findView(R.id.carmodel_tv_car_tag)).setText(data.saleTag);

        // The listener is set again on every bind, so a recycled row acts on the bean it currently
        // shows; data and holder are captured for the result callback.
        holder.findView(R.id.click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The host context is cast to Activity here. The returned Intent is not read,
                // because the choice comes from CarPaymentModel, and the empty error handler drops
                // any failure.
                ActivityLauncher.startForResult((Activity) getContext(), new Intent(getContext(), YCHPaymentSelectorActivity.class))
                        .subscribe(intent -> {
                            /**
                             * 更新选择的车款
                             */
                            YchDetailBean.Car car = CarPaymentModel.getsInstance().getSelectorCar();
                            // The bean is changed in place, so a later rebind of this item shows
                            // the new car; the factory price replaces guidePrice, while picUrl,
                            // salePrice and earnestMoney stay as they were.
                            data.guidePrice = car.getFactoryPrice();
                            data.carName = car.getCarName();
                            data.saleTag = car.getSpecialOffer();
                            ((TextView) holder.findView(R.id.carmodel_tv_car_name)).setText(data.carName);
                            ((TextView) holder.findView(R.id.carmodel_tv_car_tag)).setText(data.saleTag);
                        }, throwable -> {
                        });
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // timeBean must be non-null. A started sale counts down, a not-started one shows the
        // not-started text, and every other state shows the ended text.
        TimeBean time = data.timeBean;
        if (time.isStart()) {
            // The same TextView is passed as both countdown and end view, so when the timer
            // finishes the ended text replaces the countdown in place.
            startCountdown(time.downTime, (TextView) holder.findView(R.id.ych_tv_time), (TextView) holder.findView(R.id.ych_tv_time));
        } else if (time.isNotStart()) {
            showNotStarted((TextView) holder.findView(R.id.ych_tv_time));
        } else {
            showEnded((TextView) holder.findView(R.id.ych_tv_time));
        }

    }

    public void showNotStarted(TextView endView) {
        endView.getPaint().setTypeface(Typeface.DEFAULT);  //取消粗体
        endView.setText("未开始");
    }

    public void showEnded(TextView endView) {
        endView.getPaint().setTypeface(Typeface.DEFAULT);  //取消粗体
        endView.setText("已结束");
    }

    /**
     * Only a call made while countdownTimer is null builds and starts a timer; later calls leave
     * their views untouched, and every tick writes to the views captured by that first call.
     */
    public void startCountdown(long downTime, final TextView countdownView, final TextView endView) {
        if (countdownTimer == null) {
            // downTime is the total in milliseconds; onTick fires about once a second with the
            // time left, which TimeFormatter turns into display text.
            countdownTimer = new CountDownTimer(downTime, 1000L) {
                @Override
                public void onTick(long leftTimeInMilliseconds) {
                    countdownView.setText(TimeFormatter.formatCountdown(leftTimeInMilliseconds));
                }

                @Override
                public void onFinish() {
                    showEnded(endView);
                }
            };
            // The cast requires an RxAppCompatActivity host; of its lifecycle events only DESTROY
            // passes the filter.
            countdownTimer.start();
            // The timer stops with the page.
            ((RxAppCompatActivity) getContext()).lifecycle()
                    .filter(event -> event == ActivityEvent.DESTROY)
                    .subscribe(event -> countdownTimer.cancel());
        }
    }



}
