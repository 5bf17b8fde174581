/*
 * Declares avatar upload: View2 shows loading, the server's avatar result and messages, and
 * AvatarApi takes the upload.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.personalcenter.base.IBaseView;
import com.ralvadex.personalcenter.model.UserAvatarModel;

import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface AvatarContract {

    interface View2 extends IBaseView {
        void showLoading();

        void showAvatar(HttpResult<UserAvatarModel> response);

        void showMessage(String message);

        void hideLoading();
    }


    interface AvatarApi{
        /**
         * Text fields go in params and the image goes as a separate multipart part.
         */
        void uploadAvatar (@PartMap Map<String,Object> params, @Part MultipartBody.Part imgFile);
    }

}
