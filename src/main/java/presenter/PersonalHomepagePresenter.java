/*
 * Presenter for a personal homepage screen that fetches the program list, member status and
 * personal info for the user in uidString, and pushes each result to the view. loadPersonalInfo
 * merges two requests into one stream. Each emission writes into one shared Message holder, and
 * the callback counts completions against REQUIRED_RESPONSES, guarded by a generation number so
 * that results from an older load are dropped. updateProfile uploads a background image and
 * reports the outcome. Most callbacks check view.isActive() before touching the view.
 */
package presenter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.personalcenter.base.HttpCallback;
import com.ralvadex.personalcenter.model.Message;
import com.ralvadex.personalcenter.model.MoBean;
import com.ralvadex.personalcenter.model.PersonalInfo;
import com.ralvadex.personalcenter.model.ProgramBean;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.tools.ClassTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Holds the view and the API model passed in at construction; every request reads the target user
 * from uidString.
 */
public class PersonalHomepagePresenter implements ProfileContract.Callback {
    /**
     * 日志文本的前缀
     */
    public static final String LOG_PREFIX = "PersonalHomepagePresenter_new_";
    /**
     * View层
     */
    private ProfileContract.View2 view;
    /**
     * Model层
     */
    private UserApi model;

    private int uid;
    private String uidString;
    /**
     * Stores the id as decimal text, for example 42 becomes "42"; the network calls use this
     * value, not the uid field.
     */
    public void setUidString(int uid) {
        this.uidString = uid + "";
    }
    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * 同时请求2个互不依赖的接口，2个请求都返回以后才处理合并后的数据
     */
    private static final int REQUIRED_RESPONSES = 2;

    private int completedCount;

    private int loadGeneration;

    /**
     * 初始化
     *
     * @param view View层接口
     * @param model Model层，网络接口类实例
     */
    public PersonalHomepagePresenter(ProfileContract.View2 view, UserApi model, String currentUserId) {
        this.view = view;
        this.model = model;
        this.uidString = currentUserId;
    }

    /**
     * 请求数据
     */
    public void refresh() {
        // Starts three independent requests in this order, but the responses may arrive in any
        // order.
        loadPersonalInfo();
        loadMoBean();
        loadPrograms();
    }

    private void loadPrograms() {
        // An empty list is sent to the view for a null result, an empty result and a failure, so
        // the view always receives a list.
        HttpClient.request(model.getPrograms(uidString))
                .callback(new ResultCallback() {
                    @Override
                    public void onSuccess(String request, Object result) {
                        handleResult(request, (HttpResult<List<ProgramBean>>) result);
                    }

                    public void handleResult(String clusterId, HttpResult<List<ProgramBean>> result) {

                        if (result == null || CollectionUtils.isEmpty(result.data)) {
                            view.showPrograms(new ArrayList<ProgramBean>());
                        } else {
                            view.showPrograms(result.data);
                        }

                    }

                    @Override
                    public void onFail(String request, Throwable e) {
                        view.showPrograms(new ArrayList<ProgramBean>());
                        ClassTracker.report(e);
                    }

                    // Reports availability straight from view.isActive(), so the callback follows
                    // the view's lifecycle.
                    @Override
                    public boolean isAvailable() {
                        return view.isActive();
                    }
                }).execute();
    }

    private void loadMoBean() {
        // When the logged-in router user id matches uidString, for example 42 and "42", the
        // request is sent with an empty id; otherwise it is sent with uidString.
        String id = String.valueOf(AppRouter.getUserId()).equals(uidString) ? "" : uidString;
        HttpClient.request(model.getMemberStatus(id))
                .callback(new HttpCallback() {
                    @Override
                    public void onSuccess(String request, Object result) {
                        handleResult(request, (HttpResult<MoBean>) result);
                    }

                    public void handleResult(String request, HttpResult<MoBean> result) {
                        // Only a successful response with non-null data is shown; any other result
                        // gives the active view an empty MoBean.
                        if (view.isActive() && result.isSuccess() && result.data != null) {
                            view.showMo(result.data);
                        } else {
                            if (view.isActive()) {
                                view.showMo(new MoBean());
                            }
                        }
                    }

                    @Override
                    public void onFail(String request, Throwable e) {
                        view.showMo(new MoBean());
                    }
                }).execute();
    }

    @SuppressLint("CheckResult")
    public void loadPersonalInfo(){
        Observable<HttpResult<Map<String, String>>> rongId = model.getRongId(uidString);
        Observable<HttpResult<PersonalInfo>> personalInfo = model.getPersonalInfo(uidString);
        // Each call takes a new generation and resets the counter. If refresh runs twice, the
        // first load has generation 1 and the second has 2, so late callbacks from load 1 see 1 !=
        // 2 and return before touching completedCount.
        final int generation = ++loadGeneration;
        completedCount = 0;
        // One result and one message object are shared by both emissions. The map step returns the
        // same result each time, so fields written by one response are still there when the other
        // arrives.
        HttpResult<Message> result = new HttpResult<>();
        Message message = new Message();
        result.data = message;
        Observable<HttpResult<?>> merge = Observable.merge(rongId, personalInfo);
        Observable<HttpResult<Message>> map = merge.map(response -> {
            // Responses are told apart by data type. A PersonalInfo goes into mPersonalInfo and is
            // also posted to the main looper for applyPersonalInfo. Any other non-null response
            // has its data stored as the map.
            if (response != null && response.data instanceof PersonalInfo) {
                message.mPersonalInfo = (PersonalInfo) response.data;
                new Handler(Looper.getMainLooper()).post(() -> applyPersonalInfo((HttpResult<PersonalInfo>) response));
            } else {
                if (response != null) {
                    message.mMap = (Map) response.data;
                }
            }
            return result;
        });
        HttpClient.request(map)
            .callback(new HttpCallback() {

                @Override
                public void onSuccess(String requestId, Object result) {
                    handleResult(requestId, (HttpResult<Message>) result);
                }

                public void handleResult(String clusterId, HttpResult<Message> result) {
                    // Drops callbacks that belong to a superseded load.
                    if (generation != loadGeneration) {
                        return;
                    }
                    completedCount++;
                    // Waits until two calls have been counted. If personal info is still missing
                    // at that point, the view gets null info and the message is never applied.
                    if (view.isActive() && completedCount >= REQUIRED_RESPONSES) {
                        if (message.mPersonalInfo == null) {
                            view.showInfo(null);
                            Log.i("TAG", "PersonalHomepagePresenter::getPersonal: null");
                            return;
                        }
                        applyMessage(result.data);
                    }
                }

                @Override
                public void onFail(String requestId, Throwable e) {
                    if (generation != loadGeneration) {
                        return;
                    }
                    // A failure also counts toward the total. Following is cleared, and the view
                    // shows loading if personal info already arrived, otherwise an error.
                    completedCount++;
                    if (view.isActive()) {
                        view.setFollowing(false);
                        if (message.mPersonalInfo != null) {
                            view.showLoading();
                        } else {
                            view.showLoadError();
                        }
                    }
                }
            }).execute();
    }

    /**
     * Shows loading, then the info, then the value of the map's first entry in iteration order if
     * that value is non-empty, and finally sets following to true. A null message does nothing.
     */
    private void applyMessage(Message message) {
        if (message != null) {
            view.showLoading();
            if (message.mPersonalInfo != null) {
                view.showInfo(message.mPersonalInfo);
            }
            if (message.mMap != null && !message.mMap.isEmpty()) {
                Map.Entry<String, String> stringStringEntry = (Map.Entry) message.mMap.entrySet().iterator().next();
                if (!TextUtils.isEmpty(stringStringEntry.getValue())) {
                    view.showMessage(stringStringEntry.getValue());
                }
            }
            view.setFollowing(true);
        }
    }

    /**
     * Applies only when a user is logged in and their id equals the parsed uidString. Text that is
     * not numeric, or null data, throws inside the try, and the exception is caught and printed.
     */
    private void applyPersonalInfo(HttpResult<PersonalInfo> response) {
        try {
            int uid = Integer.valueOf(uidString);
            if (!(AppRouter.isLoggedIn() && AppRouter.getUserId() == uid)) {
                return;
            }
            PersonalInfo info = response.data;
            // Stamps the parsed uid onto the info before it is handed to showProfile.
            info.mediaUid = uid;
            view.showProfile(info, uidString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the multipart parameters and file to the background upload call.
     */
    public void updateProfile(@PartMap Map<String, Object> params, @Part MultipartBody.Part file) {
        HttpClient.request(model.uploadBackground(params, file))
                .callback(new HttpCallback() {
                    @Override
                    public void onSuccess(String request, Object result) {
                        handleResult(request, (HttpResult<String>) result);
                    }

                    public void handleResult(String clusterId, HttpResult<String> result) {
                        if (!view.isActive()) {
                            return;
                        }
                        // A successful upload with non-empty text shows that text as a toast; an
                        // empty reply, an unsuccessful reply or a failure shows the no-data state
                        // instead.
                        if (result.isSuccess() && !TextUtils.isEmpty(result.data)) {
                            view.showToast(result.data);
                        } else {
                            view.showNoData();
                        }
                    }

                    @Override
                    public void onFail(String request, Throwable e) {
                        if (!view.isActive()) {
                            return;
                        }
                        view.showNoData();
                    }
                }).execute();
    }
}
