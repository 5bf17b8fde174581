/*
 * Manages the area setting: onStart fetches location info to decide whether the area row is
 * visible, onInput saves a chosen province and city, and setEnabled sends the location-alert
 * switch. Only onInput registers its request through addSubscription from DisposablePresenter; the
 * other two run without it. View updates inside the callbacks are skipped once the view is no
 * longer active.
 */
package presenter;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.base.HttpCallback;
import com.ralvadex.personalcenter.model.LocationAreaBean;

public class SettingsAreaPresenter extends DisposablePresenter
        implements InputContract.Callback {

    private final UserSettingApi api;
    private final InputContract.View2 view;

    public SettingsAreaPresenter(InputContract.View2 view) {
        this.api = new UserSettingApi();
        this.view = view;
    }

    @Override
    public void onStart() {
                // The downloading message is shown before the request; both callbacks then call
                // showLoading when the view is still active.
                view.showMessage(DensityUtils2.getString(R.string.personcenter_comm_downloading));
                HttpClient.request(api.getLocationInfo())
                        .callback(new HttpCallback<HttpResult<LocationAreaBean>>() {
                            @Override
                            public void onSuccess(String tag, HttpResult<LocationAreaBean> t) {
                                if (!view.isActive()) return;
                                view.showLoading();
                                // setVisible is called only when data is present and the result
                                // succeeded; otherwise the view only gets showLoading.
                                if (t.data != null && t.isSuccess())
                                    view.setVisible(t.data.isShowArea());
                            }

                            @Override
                            public void onFail(String tag, Throwable e) {
                                if (!view.isActive()) return;
                                view.showLoading();
                            }
                        }).execute();
    }

    @Override
    public void onInput(final String province, final String city) {
        // Arguments go to updateCity as city first, then province; the returned subscription is
        // registered with addSubscription.
        addSubscription(HttpClient.request(api.updateCity(city, province))
                        .callback(new HttpCallback<HttpResult<Object>>() {
                                      @Override
                                      public void onSuccess(String tag, HttpResult<Object> t) {
                                          if (!view.isActive()) return;
                                          // A non-success result leaves the view unchanged;
                                          // showResult runs only when the server accepts the
                                          // change.
                                          if (t.isSuccess()) {
                                              view.showResult(province, city);
                                          }
                                      }

                                      @Override
                                      public void onFail(String tag, Throwable e) {
                                          // The failure is logged before the active check, so it
                                          // is recorded even for an inactive screen; the user sees
                                          // a fixed network error string, not the exception text.
                                          Logger.info("SettingsAreaPresenter", "updateCity error" + e.getMessage());
                                          if (!view.isActive()) return;
                                          view.showMessage(DensityUtils2.getString(R.string.personcenter_login_error_net));
                                      }
                                  }
                        ).execute()
        );
    }

    @Override
    public void setEnabled(final boolean enable) {


        // Only logs the outcome; no view method is called on either path.
        HttpClient.request(api.setLocationAlert(enable))
                .callback(new HttpCallback<HttpResult<Object>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<Object> t) {
                        Logger.info("SettingsAreaPresenter", "changeShowAreaState success");
                    }

                    @Override
                    public void onFail(String tag, Throwable e) {
                        Logger.info("SettingsAreaPresenter", "changeShowAreaState error" + e.getMessage());
                    }
                })
                .execute();
    }
}
