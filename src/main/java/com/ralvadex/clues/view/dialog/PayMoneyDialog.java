/*
 * Shows a bottom-anchored payment sheet where the user picks one of two payment options and
 * confirms, then turns the same view into a success or failure status panel with a three-second
 * countdown. Views are inflated and wired in the constructor, so setters such as setMoney and
 * setCountdownLabel work before show(). Confirm reports the choice as 1 or 2 through
 * PaySelectListener.onPaySelected. Countdown completion and an order-button tap both go through
 * notifyTimeout, which fires onTimeout at most once per instance. countdownDisposable holds the
 * one running countdown; it is replaced on each restart and disposed on dismiss.
 */
package com.ralvadex.clues.view.dialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Function;


import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.clues.R;
import com.ralvadex.clues.utils.ClueParams;
import com.ralvadex.clues.utils.EventorUtils2;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Hosts both phases, picking a payment option and showing the result, in one inflated layout; the
 * status methods hide the picking views and do not restore them.
 */
public class PayMoneyDialog extends Dialog {
    /**
     * Callers pass this to the String overloads of showSuccess and showFailure to get the variant
     * without the order button whose countdown text reads as a refresh; any other value, including
     * null, makes those overloads do nothing.
     */
    public static final String DETAIL_TYPE = "DETAIL";
    private TextView moneyText;
    private TextView countdownLabel;
    private FrameLayout weixinLayout;
    private FrameLayout alipayLayout;
    private ImageView weixinIcon;
    private ImageView alipayIcon;
    private TextView confirmButton;
    /**
     * Starts true so the first option is preselected; at most one of the two flags is true at a
     * time, but both may be false after the user taps the selected option again.
     */
    private boolean weixinSelected = true;
    private boolean alipaySelected;
    private View payLine;
    private PaySelectListener selectListener;
    private CloseListener closeListener;
    private View statusLayout;
    private ImageView statusIcon;
    private TextView statusText;
    private TextView countdownText;
    private TextView orderButton;
    private Context context;
    private View rootView;
    private String orderId;
    private boolean orderButtonHidden;
    private String refId;
    private String source;
    /**
     * Once-only guard for onTimeout; it is never set back to true, so a second countdown or tap
     * after the first notification reports nothing.
     */
    private boolean countdownPending = true;
    /**
     * The subscription of the current countdown, kept so a restart or dismiss can stop it before
     * it reaches onComplete.
     */
    private Disposable countdownDisposable;

    public PayMoneyDialog(@NonNull Context context, String source) {
        super(context, R.style.clues_bottom_dialog_pay);
        this.context = context;
        this.source = source;
        initView();
    }

    /**
     * Dialog calls onCreate when the dialog is first shown, so refId must be set before show() or
     * the view event is sent with a null refid.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        HashMap<String, Object> params = new HashMap<>();
        params.put("refid", refId);//车款id
        params.put("reftype", "car_model");
        params.put("ptitle","goucheyouhuiquanzhifuye");//购车优惠券支付页
        Eventor.onEvent(Eventor.Type.VIEW, params);
    }

    private void initView() {
        // Inflated with a null parent because the dialog window supplies the container; the sizing
        // in adjustWindow sets the final width and height.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.clues_dialog_pay, null, false);
        setContentView(rootView);
        bindViews();
    }

    private void bindViews() {
        statusLayout = rootView.findViewById(R.id.clues_rl_pay_status);
        statusIcon = rootView.findViewById(R.id.clues_iv_pay_status);
        statusText = rootView.findViewById(R.id.clues_tv_pay_status);
        countdownText = rootView.findViewById(R.id.clues_tv_countdown);
        orderButton = rootView.findViewById(R.id.clues_order_button);
        payLine = rootView.findViewById(R.id.clues_pay_line);
        alipayLayout = rootView.findViewById(R.id.clues_fl_pay_alipay);
        payLine.setVisibility(View.VISIBLE);
        alipayLayout.setVisibility(View.VISIBLE);
        moneyText = rootView.findViewById(R.id.clues_tv_money);
        countdownLabel = rootView.findViewById(R.id.clues_tv_countdown_text);
        weixinLayout = rootView.findViewById(R.id.clues_fl_pay_weixin);
        weixinIcon = rootView.findViewById(R.id.clues_iv_wechat);
        alipayIcon = rootView.findViewById(R.id.clues_iv_zfb);
        // Closing dismisses first, which also stops any running countdown, then lets the owner
        // react; closing does not call onTimeout.
        rootView.findViewById(R.id.clues_iamgeview_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                if (closeListener != null) {
                    closeListener.onClose();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        confirmButton = rootView.findViewById(R.id.clues_textview_confrim);
        weixinSelected = true;
        alipaySelected = false;
        // A tap toggles this option; turning it on clears the other flag and both icons, and
        // turning it off leaves neither option selected.
        weixinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                weixinSelected = !weixinSelected;
                if (weixinSelected) {
                    alipaySelected = false;
                    weixinIcon.setImageResource(R.drawable.clues_xuanche_ico_xuanzhong);
                    alipayIcon.setImageResource(R.drawable.clues_ic_favorite_unchecked);
                } else {
                    weixinIcon.setImageResource(R.drawable.clues_ic_favorite_unchecked);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Mirrors the first option's handler, so a tap here that selects this option unselects the
        // first one.
        alipayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                alipaySelected = !alipaySelected;
                if (alipaySelected) {
                    weixinSelected = false;
                    weixinIcon.setImageResource(R.drawable.clues_ic_favorite_unchecked);
                    alipayIcon.setImageResource(R.drawable.clues_xuanche_ico_xuanzhong);
                } else {
                    alipayIcon.setImageResource(R.drawable.clues_ic_favorite_unchecked);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The click is tracked before validation, so taps that end in the "choose a
                // payment method" toast are counted too.
                EventorUtils2.trackClickRefType("zhifu", refId, "car_model");
                if (!alipaySelected && !weixinSelected) {
                    ToastUtils.show("请选择支付方式");
                    // The early return would skip the closing instrumentation call, so it is made
                    // here to keep enter and exit paired.
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // With no listener set the tap does nothing further; otherwise 1 means
                // weixinSelected and 2 means alipaySelected, and the check order never reports
                // both.
                if (selectListener != null) {
                    if (weixinSelected) {
                        selectListener.onPaySelected(1);
                    } else if (alipaySelected) {
                        selectListener.onPaySelected(2);
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Switches to the success panel with the order button forced visible, whatever
     * setOrderButtonHidden set earlier, and starts the countdown with type 0, so the text counts
     * down to jumping to the order details.
     */
    public void showSuccess() {
        statusIcon.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.VISIBLE);
        countdownText.setVisibility(View.VISIBLE);
        orderButton.setVisibility(View.VISIBLE);
        statusLayout.setVisibility(View.VISIBLE);

        findViewById(R.id.clues_tv_title).setVisibility(View.GONE);
        findViewById(R.id.clues_ll_tips).setVisibility(View.GONE);
        findViewById(R.id.clues_ll_tags).setVisibility(View.GONE);
        findViewById(R.id.clues_ll_pays).setVisibility(View.GONE);

        countdownLabel.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);

        statusIcon.setImageResource(R.drawable.clues_icon_succeed);
        statusText.setText("支付成功");

        // Type 0 picks the "jump to order details" wording in updateCountdownText; when the
        // countdown completes it calls notifyTimeout.
        startCountdown(0);

        // Tapping the order button skips the rest of the countdown: notifyTimeout fires onTimeout
        // now, and the later onComplete finds countdownPending false and does nothing.
        orderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                notifyTimeout();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Detail-page variant: hides the order button and passes type 2 so the countdown text talks
     * about refreshing the order details; the click handler is still attached but cannot be tapped
     * while the button is hidden.
     */
    public void showSuccess(String payType) {
        if(DETAIL_TYPE.equals(payType)){//订单详情展示
            statusIcon.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.VISIBLE);
            countdownText.setVisibility(View.VISIBLE);
            orderButton.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);

            findViewById(R.id.clues_tv_title).setVisibility(View.GONE);
            findViewById(R.id.clues_ll_tips).setVisibility(View.GONE);
            findViewById(R.id.clues_ll_tags).setVisibility(View.GONE);
            findViewById(R.id.clues_ll_pays).setVisibility(View.GONE);

            countdownLabel.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);

            statusIcon.setImageResource(R.drawable.clues_icon_succeed);
            statusText.setText("支付成功");

            startCountdown(2);

            orderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    notifyTimeout();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * A null listener returns before the flag is cleared, so a listener set later can still
     * receive the one onTimeout call.
     */
    private void notifyTimeout() {
        if (selectListener == null) {
            return;
        }
        if (countdownPending) {
            countdownPending = false;
            selectListener.onTimeout();
        }
    }

    /**
     * Same flow as showSuccess() with the failure icon and text; a countdown already running from
     * an earlier status call is replaced, not run in parallel.
     */
    public void showFailure() {
        statusIcon.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.VISIBLE);
        countdownText.setVisibility(View.VISIBLE);
        orderButton.setVisibility(View.VISIBLE);
        statusLayout.setVisibility(View.VISIBLE);

        findViewById(R.id.clues_tv_title).setVisibility(View.GONE);
        findViewById(R.id.clues_ll_tips).setVisibility(View.GONE);
        findViewById(R.id.clues_ll_tags).setVisibility(View.GONE);
        findViewById(R.id.clues_ll_pays).setVisibility(View.GONE);
        countdownLabel.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);

        statusIcon.setImageResource(R.drawable.clues_icon_fail);
        statusText.setText("支付失败");
        startCountdown(0);
        orderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                notifyTimeout();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Failure counterpart of showSuccess(String): does nothing unless payType equals DETAIL_TYPE,
     * and uses countdown type 2.
     */
    public void showFailure(String payType) {
        if(DETAIL_TYPE.equals(payType)){//订单详情展示
            statusIcon.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.VISIBLE);
            countdownText.setVisibility(View.VISIBLE);
            orderButton.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);

            findViewById(R.id.clues_tv_title).setVisibility(View.GONE);
            findViewById(R.id.clues_ll_tips).setVisibility(View.GONE);
            findViewById(R.id.clues_ll_tags).setVisibility(View.GONE);
            findViewById(R.id.clues_ll_pays).setVisibility(View.GONE);
            countdownLabel.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);

            statusIcon.setImageResource(R.drawable.clues_icon_fail);
            statusText.setText("支付失败");
            startCountdown(2);
            orderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    notifyTimeout();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * payType here only selects wording (2 for the detail variant, anything else for the default);
     * the length is fixed at 3 seconds.
     */
    private void startCountdown(int payType) {
        final int times = 3;
        final long seconds = times;
        runCountdown(seconds, payType);
    }

    // Emits seconds, seconds - 1, ..., 0 once per second, then notifies the listener
    private void runCountdown(final long seconds, final int payType) {
        // With seconds = 3, take(4) lets ticks 0, 1, 2, 3 through, and the map turns them into 3,
        // 2, 1, 0, so the text shows 3s, 2s, 1s, then the final wording before onComplete, about
        // three seconds after the start.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take((int) (seconds + 1))
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long number) throws Exception {
                        return seconds - number;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Disposing the previous subscription keeps a second status call from
                        // leaving two timers writing the same text and both reaching onComplete.
                        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                            countdownDisposable.dispose();
                        }
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        updateCountdownText(aLong, payType);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        notifyTimeout();
                    }
                });
    }

    /**
     * Type 2 gives the refresh wording and every other value gives the jump wording; values of 0
     * or less drop the seconds prefix, e.g. 2 gives "2s" plus the text and 0 gives only the text.
     */
    public void updateCountdownText(Long value, int payType) {
        if (2 == payType) {
            if (value <= 0) {
                countdownText.setText("刷新订单详情");
            } else {
                countdownText.setText(value + "s后刷新订单详情");
            }
        } else {
            if (value <= 0) {
                countdownText.setText("跳转订单详情");
            } else {
                countdownText.setText(value + "s后跳转订单详情");
            }

        }
    }

    /**
     * The raw string is passed through ClueParams.format before display.
     */
    public void setMoney(String money) {
        moneyText.setText(ClueParams.format(money));
    }

    public void setCountdownLabel(String value) {
        countdownLabel.setText(ClueParams.format(value));
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Only sets visibility; a later showSuccess() or showFailure() makes the button visible again.
     */
    public void setOrderButtonHidden(boolean orderButtonHidden) {
        this.orderButtonHidden = orderButtonHidden;
        if (this.orderButtonHidden) {
            orderButton.setVisibility(View.GONE);
        } else {
            orderButton.setVisibility(View.VISIBLE);
        }
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setSelectListener(PaySelectListener selectListener) {
        this.selectListener = selectListener;
    }


    /**
     * The window is sized before super.show(); an exception from show is swallowed, so the dialog
     * may simply not appear.
     */
    @Override
    public void show() {
        adjustWindow();
        try {
            super.show();
        } catch (Exception e) {

        }
    }

    /**
     * Sets the width to the full screen width, takes the height from a dimension resource and
     * anchors the window to the bottom edge.
     */
    private void adjustWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DensityUtils2.getScreenWidth();
        attributes.height = (int) getContext().getResources().getDimension(R.dimen.x434);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Disposing the countdown here stops a countdown dismissed partway from reaching onComplete,
     * so onTimeout is not sent for a dialog the user already closed.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
            if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                countdownDisposable.dispose();
                // Cleared so that a later dismiss, or onSubscribe of a new countdown, does not
                // dispose the same subscription twice.
                countdownDisposable = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The owner receives 1 or 2 from onPaySelected and at most one onTimeout per dialog, from
     * either the countdown's end or an order-button tap.
     */
    public interface PaySelectListener {
        void onTimeout();

        void onPaySelected(int payType);

    }

    /**
     * Called only from the close icon, after the dialog has been dismissed.
     */
    public interface CloseListener {
        void onClose();
    }
}
