/*
 * Handles welfare-center items for a WelfareContract.WelfareView. openWelfare branches on an
 * item's status: it either runs a login guide and then checks the open condition, or claims coins
 * or starts TakePrizeActivity for a claimable prize. onItemClick opens a task package and
 * onItemDelete claims a coin reward through TaskSignApi. Both use a ResultCallback whose
 * isAvailable relies on hasView.
 */
package presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.activity.TakePrizeActivity;
import com.ralvadex.personalcenter.model.CoinReward;
import com.ralvadex.personalcenter.model.OpenPkgStatus;
import com.ralvadex.personalcenter.model.WelfareCenter;
import com.ralvadex.personalcenter.tools.AppRouter;

public class WelfarePresenter implements WelfareContract.ItemCallback {
    private final WelfareContract.WelfareView view;
    private final TaskSignApi api;

    public WelfarePresenter(WelfareContract.WelfareView view) {
        this.view = view;
        api = new TaskSignApi();
    }

    @Override
    public void onItemClick(int packageId) {
        HttpClient.request(api.openTaskPackage(packageId))
                .callback(new ResultCallback<HttpResult<OpenPkgStatus>>() {
                    @Override
                    public void onSuccess(String url, HttpResult<OpenPkgStatus> result) {
                        // An open status hides loading, and an upper-limit status refreshes the
                        // view and toasts a package message. Any other status calls onLoadMore.
                        OpenPkgStatus status = result.data;
                        if (status.isOpenStatus()) {
                            view.hideLoading();
                        } else if (status.isUpperLimit()) {
                            view.onRefresh();
                            ToastUtils.show(R.string.personcenter_package_null);
                        } else {
                            view.onLoadMore();
                        }
                    }

                    @Override
                    public void onFail(String url, Throwable t) {}

                    @Override
                    public boolean isAvailable() {
                        return hasView();
                    }
                })
                .execute();
    }

    @Override
    public void onItemDelete(int detailId) {
        // Claims the coin reward for detailId through takeCoinReward and shows it via showCoin;
        // failures toast the exception message.
        HttpClient.request(api.takeCoinReward(detailId))
                .callback(new ResultCallback<HttpResult<CoinReward>>() {
                    @Override
                    public void onSuccess(String url, HttpResult<CoinReward> result) {
                        view.showCoin(result.data);
                    }

                    @Override
                    public void onFail(String url, Throwable t) {
                        ToastUtils.show(t.getMessage());
                    }

                    @Override
                    public boolean isAvailable() {
                        return hasView();
                    }
                })
                .execute();
    }

    private boolean hasView() {
        return view != null && view.isActive();
    }

    @Override
    public void openWelfare(Context context, WelfareCenter center) {
        // Status 0 runs the open-condition check after the login guide. Status 2 dispatches by
        // prize class: 1 claims coins with the task id as detail id, while 3 or 4 open
        // TakePrizeActivity. Status 3 shows a toast, and other values do nothing.
        int state = center.getStatus();
        if (state == 0) {
            ClickTracker.trackTaskClaimClick();
            // The context is cast to Activity, so callers must pass an Activity whenever status is
            // 0.
            AppRouter.loginGuideForResult((Activity) context,
                    new AppRouter.ResultCallback<Intent>() {
                        @Override
                        public void onResult(Intent intent) {
                            handleOpenCondition(center);
                        }
                    });
        } else if(state == 2) {
            int type = center.getPrizeClass();
            if(type == 1) {
                onItemDelete(center.getTaskId());
            } else if (type == 3 || type == 4) {
                TakePrizeActivity.start(context, type, center.getTaskId(), 1);
            }
        } else if(state == 3) {
            ToastUtils.show("");
        }
    }

    /**
     * Open condition 1 opens the package at once. Condition 2 opens it only for a gold VIP and
     * otherwise shows the welfare item in the view. Condition 3 opens it only when identified and
     * otherwise calls showLoading. Any other condition does nothing.
     */
    private void handleOpenCondition(WelfareCenter center) {
        if (center.getOpenCondition() == 1) {
            onItemClick(center.getPackageId());
        } else if (center.getOpenCondition() == 2) {
            if (!AppRouter.isGoldVip()) {
                view.showWelfare(center);
            } else {
                onItemClick(center.getPackageId());
            }
        } else if(center.getOpenCondition() == 3) {
            if (!AppRouter.isIdentified()) {
                view.showLoading();
            } else {
                onItemClick(center.getPackageId());
            }
        }
    }

}
