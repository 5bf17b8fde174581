/*
 * Claims a coin reward for a clicked task detail and hands the returned CoinReward to a
 * WelfareContract.RewardView. onClick issues TaskSignApi.takeCoinReward through HttpClient. The
 * ResultCallback shows result.data on success and toasts the exception message on failure.
 */
package presenter;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.personalcenter.model.CoinReward;

public class CoinRewardPresenter implements WelfareContract.ClickCallback {
    private final WelfareContract.RewardView view;
    private final TaskSignApi api;

    public CoinRewardPresenter(WelfareContract.RewardView view) {
        this.view = view;
        api = new TaskSignApi();
    }

    @Override
    public void onClick(int detailId) {
        HttpClient.request(api.takeCoinReward(detailId))
                .callback(new ResultCallback<HttpResult<CoinReward>>() {
                    @Override
                    public void onSuccess(String url, HttpResult<CoinReward> result) {
                        view.showReward(result.data);
                    }

                    @Override
                    public void onFail(String url, Throwable t) {
                        ToastUtils.show(t.getMessage());
                    }

                    // Reports whether a view is present and active; both a null view and an
                    // inactive view give false.
                    @Override
                    public boolean isAvailable() {
                        return view != null && view.isActive();
                    }
                })
                .execute();
    }
}
