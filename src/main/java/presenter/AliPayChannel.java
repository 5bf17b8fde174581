/*
 * Alipay payment channel: isAvailable reports it usable without SDK setup, and pay runs the
 * blocking SDK call on a new background thread. The start and finish callbacks inherited from the
 * base class are posted back to the UI thread. Both posts happen only while the activity is still
 * alive, so a finished activity never sees the result. releaseActivity drops the cached PayTask
 * along with the base-class activity state.
 */
package presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.drarono.paylibrary.BasePay;
import com.drarono.paylibrary.PayReport;

/**
 * 支付宝支付渠道
 */
public class AliPayChannel extends BasePay {

    private PayTask payTask;

    public AliPayChannel(Activity activity) {
        super(activity);
        TAG = "AliPay";
    }

    @Override
    public boolean isAvailable() {
        // payType 1 marks this channel, and the method returns true without checking that any
        // Alipay app or SDK state is present.
        payType = 1;
        //支付宝的简易支付，不要处理初始化
        Log.d(TAG, "支付宝用的简易支付，不要处理初始化");
        return true;
    }

    @Override
    public void pay(PayRequest request) {
        //对于支付宝的简易支付，不进行安装和状态判断
        if (request == null) {
            return;
        }
        // The payload must be the order string; any other type throws ClassCastException here, and
        // an empty string makes pay a silent no-op.
        final String payload = (String) request.payload;
        if (TextUtils.isEmpty(payload)) {
            return;
        }
        PayReport.reporter.report("third:zhifubao_zhifu", 0, "AliPay-doPay");
        //在子线程中调用支付
        new Thread(new java.lang.Runnable() {
            @Override
            public void run() {
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new java.lang.Runnable() {
                        @Override
                        public void run() {
                            notifyPayStart();
                        }
                    });
                }
                // The PayTask is created and run even when the activity is already finishing; only
                // the UI callbacks are skipped in that case.
                payTask = new PayTask(activity);
                final String payResult = payTask.pay(payload, true);
                // The result string from the SDK goes to notifyPayFinish unparsed; PayResult2 can
                // split it into status, result and memo.
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new java.lang.Runnable() {
                        @Override
                        public void run() {
                            notifyPayFinish(payResult);
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void releaseActivity() {
        super.releaseActivity();
        payTask = null;
    }
}
