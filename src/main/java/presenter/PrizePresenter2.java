/*
 * Drives a prize flow for a PrizeContract.DrawView through PrizeApi. onPrizeClick fetches reward
 * detail to display, and submitDraw claims a virtual reward with a phone and code. showDrawResult
 * sends a request for a phone number and calls view.onDraw when it succeeds. The first two use a
 * ResultCallback whose isAvailable is tied to hasView. showDrawResult uses an HttpCallback with no
 * such check, and re-enables drawing whenever it fails.
 */
package presenter;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.base.HttpCallback;
import com.ralvadex.personalcenter.model.PrizeData;
import com.ralvadex.personalcenter.model.TakePrizeData;

public class PrizePresenter2 implements PrizeContract.PrizePresenter {
    private final PrizeContract.DrawView view;
    private final PrizeApi api;

    public PrizePresenter2(PrizeContract.DrawView view) {
        this.view = view;
        api = new PrizeApi();
    }

    @Override
    public void onPrizeClick(int rewardType, int taskId) {
        HttpClient.request(api.getRewardDetail(rewardType, taskId))
                .callback(new ResultCallback<HttpResult<PrizeData>>() {
                    @Override
                    public void onSuccess(String url, HttpResult<PrizeData> result) {
                        // A successful reply without data toasts a fixed message and leaves the
                        // view untouched.
                        if(result.data == null){
                            ToastUtils.show("未获取到奖励内容");
                            return;
                        }
                        view.showPrize(result.data);
                    }

                    @Override
                    public boolean isAvailable() {
                        return hasView();
                    }

                    // Failures while loading reward detail are dropped with no toast or view
                    // update.
                    @Override
                    public void onFail(String url, Throwable t) {}
                })
                .execute();
    }

    /**
     * Shared availability test for the callbacks: true only with a non-null view that reports
     * isActive.
     */
    private boolean hasView() {
        return view != null && view.isActive();
    }

    @Override
    public void submitDraw(int rewardType, int rewardId, int taskId, String phone, String code) {
        HttpClient.request(api.takeVirtualReward(rewardType, rewardId, taskId, phone, code))
                .callback(new ResultCallback<HttpResult<TakePrizeData>>() {
                    @Override
                    public void onSuccess(String url, HttpResult<TakePrizeData> result) {
                        // The award message is toasted only when both result and data exist, but
                        // view.showLoading runs on every success, empty replies included.
                        if(result!=null&&result.data!=null){
                            ToastUtils.show(result.data.getAwardMsg());
                        }
                        view.showLoading();
                    }

                    @Override
                    public void onFail(String url, Throwable t) {
                        ToastUtils.show(DensityUtils2.getString(R.string.personcenter_get_prize_error));
                    }

                    @Override
                    public boolean isAvailable() {
                        return hasView();
                    }
                })
                .execute();
    }

    @Override
    public void showDrawResult(String phone) {
        HttpClient.request(api.getSignView(phone))
                .callback(new HttpCallback<HttpResult<Object>>() {
                    @Override
                    public void onSuccess(String url, HttpResult<Object> result) {
                        // A non-success reply toasts the server message and calls
                        // setDrawEnabled(true); a success hands control to view.onDraw instead.
                        if(result.isSuccess()) {
                            view.onDraw();
                        } else {
                            ToastUtils.show(result.message);
                            view.setDrawEnabled(true);
                        }
                    }
                    @Override
                    public void onFail(String url, Throwable t) {
                        ToastUtils.show("验证码发送失败");
                        view.setDrawEnabled(true);
                    }
                })
                .execute();
    }
}
