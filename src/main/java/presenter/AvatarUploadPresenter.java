/*
 * Uploads a user avatar as a multipart request and reports the outcome to an AvatarContract.View2.
 * The constructor requires a non-null view and creates its own UserSettingApi. uploadAvatar sends
 * the request through HttpClient, and the anonymous HttpCallback routes the reply back to the
 * view.
 */
package presenter;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.base.HttpCallback;
import com.ralvadex.personalcenter.model.UserAvatarModel;

import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public class AvatarUploadPresenter extends BasePresenter implements AvatarContract.AvatarApi {

    private AvatarContract.View2 view;
    private UserSettingApi api;

    public AvatarUploadPresenter(AvatarContract.View2 view) {
        this.view = DensityUtils2.requireNonNull(view, "UpLoadHeadImgContract.View");
        api = new UserSettingApi();
    }

    @Override
    public void uploadAvatar(@PartMap Map<String, Object> map, @Part MultipartBody.Part file) {
        HttpClient.request(api.changeAvatar(map, file)).callback(new HttpCallback<HttpResult<UserAvatarModel>>() {
            @Override
            public void onSuccess(String url, HttpResult<UserAvatarModel> o) {
                // A reply that arrives after the view has become inactive is dropped, so the view
                // is not touched once it is gone.
                if (!view.isActive()) {
                    return;
                }

                if (o.isSuccess()) {
                    view.showAvatar(o);
                } else {
                    // A reply whose isSuccess is false takes the same view.showLoading path as a
                    // transport failure in onFail.
                    view.showLoading();
                }
            }

            @Override
            public void onFail(String url, Throwable throwable) {
                if (!view.isActive()) {
                    return;
                }
                view.showLoading();
            }
        }).execute();
    }
}
