/*
 * Loads a refuel station's detail for a supplier id and station id passed as intent extras,
 * showing a loading overlay while the request runs. onCreate checks both ids and quits with a
 * toast if either is empty. Otherwise it creates the overlay and calls loadDetail, whose callback
 * switches the overlay to success or to an error state. The error state's retry button calls
 * loadDetail again, so the start, error and retry cycle can repeat any number of times.
 */
package com.ralvadex.carservice.view.activity;

import presenter.LoadingCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ralvadex.carservice.bean.RefuelDetailResponseBean;
import com.ralvadex.carservice.model.FullServiceModel;
import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;

public class XiojuFuelActivity extends BPBaseActivity {
    Loading loadingView;
    FullServiceModel model;
    String stationId;
    String supplierId;

    public static class LoadingFragment extends BPBaseFragment {
    }

    /**
     * The extra keys written here must match the ones onCreate reads.
     */
    public static void start(Context context, String supplierId, String stationId) {
        Intent intent = new Intent(context, XiojuFuelActivity.class);
        intent.putExtra("mSupplierId", supplierId);
        intent.putExtra("mStationId", stationId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.supplierId = getIntent().getStringExtra("mSupplierId");
        this.stationId = getIntent().getStringExtra("mStationId");
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string. finish plus
        // return stops before loadingView and model are set, so nothing later may assume they
        // exist on this path.
        if (TextUtils.isEmpty(this.supplierId) || TextUtils.isEmpty(this.stationId)) {
            ToastUtils.show("无效的供应商或者加油站ID");
            finish();
            return;
        }
        this.loadingView = Loading.create(this, (ViewGroup) getRootView());
        this.loadingView.setStatus(Loading.Status.START);
        this.model = FullServiceModel.getInstance();
        loadDetail();
    }

    public void loadDetail() {
        // The tag names the request, and the fourth argument is a fixed literal that is the same
        // for every load.
        this.model.getRefuelDetail("get_detail", this.supplierId, this.stationId, "92#", new LoadingCallback<HttpResult<RefuelDetailResponseBean>>() {
            @Override
            public void onLoading(String tag) {
            }

            @Override
            public void deliver(String tag, HttpResult<RefuelDetailResponseBean> httpResult) {
            }

            @Override
            public void onSuccess(String tag, HttpResult<RefuelDetailResponseBean> httpResult) {
                // A reply that is null or has a null data field is handled as a failure, the same
                // way onFail handles one.
                if (httpResult != null && httpResult.data != null) {
                    XiojuFuelActivity.this.showDetail(httpResult.data);
                } else {
                    XiojuFuelActivity.this.showError();
                }
            }

            @Override
            public void onFail(String tag, Throwable throwable) {
                XiojuFuelActivity.this.showError();
            }

            @Override
            public boolean isAvailable() {
                // Returns false once the activity is finishing, which tells the caller that the
                // results are no longer wanted.
                return !XiojuFuelActivity.this.isFinishing();
            }
        });
    }

    private void showError() {
        // A new listener is set on each error. Its reload puts the overlay back in START before
        // requesting again, so the loading state shows during the retry.
        this.loadingView.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                XiojuFuelActivity.this.loadingView.setStatus(Loading.Status.START);
                XiojuFuelActivity.this.loadDetail();
            }
        });
        this.loadingView.setStatus(Loading.Status.ERROR, "请求失败请稍后重试", "点击重试");
    }

    private void showDetail(RefuelDetailResponseBean bean) {
        // Only switches the overlay to SUCCESS, and the bean is not read here.
        this.loadingView.setStatus(Loading.Status.SUCCESS);
    }
}
