/*
 * Fetches profile details, chat ids, program lists and membership status, toggles blacklisting and
 * uploads a background image, creating a service per call through HttpClient.create. Only the
 * profile and chat-id calls absorb errors: they emit an empty HttpResult instead of failing, so
 * their subscribers must inspect the result rather than rely on onError.
 */
package presenter;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.news.model.FollowState;
import com.ralvadex.personalcenter.model.MoBean;
import com.ralvadex.personalcenter.model.PersonalInfo;
import com.ralvadex.personalcenter.model.ProgramBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public class UserApi {

    /**
     * 获取个人档案详情
     */
    public Observable<HttpResult<PersonalInfo>> getPersonalInfo(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("mediaUid", userId);
        // onErrorReturn replaces any network or parsing error with a fresh HttpResult from its
        // no-argument constructor, so the stream completes normally and the data is whatever that
        // constructor leaves.
        return HttpClient.create(UserProfileApi.class).getPersonalInfo("https://mapi.carapp.example/app_user/api/v1/app/usercenter/userinfo", map)
                .onErrorReturn(throwable -> new HttpResult());
    }

    /**
     * 获取融云信息
     */
    public Observable<HttpResult<Map<String, String>>> getRongId(String userIds) {
        Map<String, String> map = new HashMap<>();
        map.put("userIds", userIds);
        // All ids travel as one string under userIds; errors are absorbed the same way as in
        // getPersonalInfo.
        return HttpClient.create(UserProfileApi.class).getProfileExtras("https://gw.mobile.carapp.example/provider-rong-cloud/user/getrongid", map)
                .onErrorReturn(throwable -> new HttpResult());
    }

    /**
     * 添加该用户到黑名单
     *
     * @param add    true 屏蔽这个用户  false 取消对这个用户的屏蔽
     */
    public Observable<HttpResult<FollowState>> setBlacklist(int userId, boolean add) {
        Map<String, String> map = new HashMap<>();
        map.put("blackUserId", userId + "");
        // The flag picks the endpoint: true adds the user to the blacklist and false removes them.
        // Both send the id as text, so 42 becomes "42".
        String url = add ? "https://appapi-gw.carapp.example/app-biz-svc/friend/addblacklist"
                : "https://appapi-gw.carapp.example/app-biz-svc/friend/cancelblacklist";
        return HttpClient.create(UserProfileApi.class).updateFollowState(url, map);
    }

    /**
     * 个人中心节目列表
     */
    public Observable<HttpResult<List<ProgramBean>>> getPrograms(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        return HttpClient.create(UserProfileApi.class).getProgramList("https://mapi.carapp.example/app_channel/api/v1/channel/user_center_programs", map);
    }

    public Observable<HttpResult<MoBean>> getMemberStatus(String uid) {
        // Membership status goes through OrderApi rather than UserProfileApi and passes the uid
        // directly instead of in a map.
        return HttpClient.create(OrderApi.class).getMoBean("https://mapi.carapp.example/app_third/api/v1/mocard/get_member_status_info", uid);
    }


    public Observable<HttpResult<String>> uploadBackground(@PartMap Map<String, Object> map, @Part MultipartBody.Part image) {
        // The part map and image part are forwarded unchanged as one multipart upload; nothing is
        // resized or validated here.
        return HttpClient.create(UserProfileApi.class).uploadPhoto("https://appapi-gw.carapp.example/app-biz-svc/setting/upload-background",map, image);
    }


}
