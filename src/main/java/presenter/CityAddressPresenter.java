/*
 * Submits a user's city id, detail address and postcode to the server. Once the server accepts
 * them, it copies all four values, including the locally supplied city name, into the PersonInfo
 * singleton and the CacheManager store, then asks the view to refresh.
 */
package presenter;

import android.accounts.NetworkErrorException;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.personalcenter.base.HttpCallback;
import com.ralvadex.personalcenter.model.PersonInfo;

public class CityAddressPresenter implements ShareContract2.Callback {
    private ShareContract2.View2 view;
    private UserApi userApi;

    public CityAddressPresenter(ShareContract2.View2 view) {
        this.view = view;
        userApi = new UserApi();
    }

    /**
     * 提交
     */
    @Override
    public void submitInfo(final String cityId, final String detailAddress, final String postCode, final String cityName) {
        view.showLoading();
        // cityName is not sent in the request; it is used only for the local copies written on
        // success.
        HttpClient.request(userApi.updateCity(cityId, detailAddress, postCode)).callback(new HttpCallback<HttpResult<Object>>() {
            @Override
            public void onSuccess(String retTag, HttpResult<Object> result) {
                // The profile and cache are updated only while the view is still active. A success
                // that arrives after the screen is gone leaves the stored city unchanged and does
                // not hide the loading state.
                if (view.isActive()) {
                    PersonInfo.getInstance().setCityId(cityId);
                    PersonInfo.getInstance().setPost_code(postCode);
                    PersonInfo.getInstance().setDetail_address(detailAddress);
                    PersonInfo.getInstance().setCityName(cityName);
                    CacheManager.getInstance().putString("key_user_info_city", cityId);
                    CacheManager.getInstance().putString("key_user_info_detail_address", detailAddress);
                    CacheManager.getInstance().putString("key_user_info_postcode", postCode);
                    CacheManager.getInstance().putString("key_user_info_city_name", cityName);
                    CacheManager.getInstance().save();

                    view.hideLoading();
                    view.onRefresh();
                }
            }

            @Override
            public void onFail(String errTag, Throwable e) {
                if (view.isActive()) {
                    view.hideLoading();
                    // A NetworkErrorException closes the view instead of showing a message; any
                    // other error shows its message text.
                    if (e instanceof NetworkErrorException) {
                        view.onClose();
                    } else {
                        view.showMessage(e.getMessage());
                    }
                }
            }
        }).execute();
    }
}
