/*
 * Shows a sale-time banner in one of three states chosen by the bound TimeBean. For a running
 * sale, a one-second CountDownTimer writes the remaining time into one label and switches another
 * label to the ended text when it runs out. Not-started and ended states just set grey
 * default-typeface text. The timer lives in a field, is created at most once per adapter, and is
 * cancelled when the host activity emits DESTROY.
 */
package presenter;

import com.ralvadex.news.untils.TimeFormatter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.ralvadex.ych.R;
import com.ralvadex.ych.base.adapter.BaseWrapperItemViewBinder;
import com.ralvadex.ych.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.ych.bean.TimeBean;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class TimeAdapter extends BaseWrapperItemViewBinder<TimeBean, BaseWrapperMultiTypeViewHolder> {
    /**
     * The field is created lazily and never reset to null. After the first start, later binds in
     * the running state neither restart the timer nor point it at new views.
     */
    CountDownTimer countDownTimer;

    public TimeAdapter(Context context) {
        super(context);
    }

    /**
     * Resets the typeface to default and sets the not-started text in the grey ych_c_cccccc color.
     */
    public void showNotStarted(TextView finishView) {
        finishView.getPaint().setTypeface(Typeface.DEFAULT);
        finishView.setText("活动暂未开始");
        finishView.setTextColor(getContext().getResources().getColor(R.color.ych_c_cccccc));
    }

    /**
     * Has the same styling as showNotStarted but with the ended text; the timer's onFinish also
     * uses it.
     */
    public void showEnded(TextView finishView) {
        finishView.getPaint().setTypeface(Typeface.DEFAULT);
        finishView.setText("活动已经结束");
        finishView.setTextColor(getContext().getResources().getColor(R.color.ych_c_cccccc));
    }


    // Only one countdown is started per adapter instance
    public void startCountDown(long downTime, final TextView countdownView, final TextView finishView) {
        if (countDownTimer == null) {
            // downTime is in milliseconds and ticks come every 1000 ms; for example, 90000 gives
            // about 90 ticks and then onFinish.
            countDownTimer = new CountDownTimer(downTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each tick overwrites countdownView with the formatted remaining
                    // milliseconds.
                    countdownView.setText(TimeFormatter.formatCountdown(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    showEnded(finishView);
                }
            };
            // The timer starts as soon as it is created. The context must be an
            // RxAppCompatActivity so its lifecycle stream can cancel the timer on DESTROY.
            countDownTimer.start();
            // The timer stops with the page.
            ((RxAppCompatActivity) getContext()).lifecycle()
                    .filter(event -> event == ActivityEvent.DESTROY)
                    .subscribe(event -> countDownTimer.cancel());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ych_view_payment_car_sales_downtime;
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull TimeBean bean) {
        // States are checked in order: isStart first, then isNotStart, and any other bean is shown
        // as ended. For example, a bean that is neither started nor not-started falls through to
        // showEnded.
        if (bean.isStart()) {
            startCountDown(bean.downTime, (TextView) holder.findView(R.id.tv_finish_time), (TextView) holder.findView(R.id.tv_finish));
        } else if (bean.isNotStart()) {
            showNotStarted((TextView) holder.findView(R.id.tv_finish));
        } else {
            showEnded((TextView) holder.findView(R.id.tv_finish));
        }
    }
}
