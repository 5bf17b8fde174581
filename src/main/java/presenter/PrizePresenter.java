/*
 * Fetches prize details for an activity and submits prize claims, forwarding the results to the
 * prize view. Both requests use isViewAttached() as their availability check, so their callbacks
 * are tied to a non-null, attached view. Detail results are checked for attachment once more
 * before being shown.
 */
package presenter;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.model.PrizeData;
import com.ralvadex.personalcenter.model.TakePrizeData;

public class PrizePresenter implements PrizeContract.DrawPresenter {
    private final PrizeContract.PrizeView view;
    private final PrizeApi api;

    public PrizePresenter(PrizeContract.PrizeView view) {
        this.view = view;
        this.api = new PrizeApi();
    }

    @Override
    public void onPrizeClick(int activityId, int prizeId) {
        // The detail request is keyed by activityId and prizeId; a response without data shows a
        // toast instead of calling the view.
        HttpClient.request(api.getRewardDetail(activityId, prizeId)).
                callback(new ResultCallback<HttpResult<PrizeData>>() {
                    @Override
                    public boolean isAvailable() {
                        return isViewAttached();
                    }

                    @Override
                    public void onSuccess(String key, HttpResult<PrizeData> result) {
                        if (!view.isViewAttached()) {
                            return;
                        }
                        if (result.data == null) {
                            ToastUtils.show("未获取到奖励内容");
                            return;
                        }
                        view.showPrize(result.data);
                    }

                    @Override
                    public void onFail(String key, Throwable error) {

                    }
                }).execute();
    }

    /**
     * Guards against both a null view and a detached one, and serves as the isAvailable() check of
     * both callbacks.
     */
    private boolean isViewAttached() {
        return view != null && view.isViewAttached();
    }

    @Override
    public void submitPrize(int prizeId, int activityId, int type, String mobile, String name, String address, String verifyCode) {
        // The claim fields are forwarded unchanged in this order: prizeId, activityId, type,
        // mobile, name, address, verifyCode. Success calls view.showLoading() without reading the
        // result, and failure shows the localized prize error toast.
        HttpClient.request(api.takeReward(prizeId, activityId, type, mobile, name, address, verifyCode)).
                callback(new ResultCallback<HttpResult<TakePrizeData>>() {
                    @Override
                    public boolean isAvailable() {
                        return isViewAttached();
                    }

                    @Override
                    public void onSuccess(String key, HttpResult<TakePrizeData> result) {
                        view.showLoading();
                    }

                    @Override
                    public void onFail(String key, Throwable error) {
                        ToastUtils.show(DensityUtils2.getString(R.string.personcenter_get_prize_error));
                    }
                }).execute();
    }
}
