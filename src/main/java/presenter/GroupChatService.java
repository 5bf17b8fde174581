/*
 * Makes two network calls: one creates a group chat from a JSON body and one uploads a single
 * image file as multipart form data. Each call builds its request and creates a Retrofit service
 * through ApiClient from a nested interface. It then returns an Observable that applies
 * SchedulerUtils.applySchedulers, subscribes on the IO scheduler and delivers on the Android main
 * thread.
 */
package presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.msgcenter.model.CreateGroupChatModel;
import com.ralvadex.news.model.UploadImageModel;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

@NBSInstrumented
public class GroupChatService {
    public interface GroupCreateApi {
        @POST
        io.reactivex.Observable<HttpResult<CreateGroupChatModel>> createGroup(@Url String url,@Body RequestBody body);
    }

    public io.reactivex.Observable<HttpResult<CreateGroupChatModel>> createGroupChat(int[] selectIds,String groupName ,String groupLogo,String notice){
        // These keys are the JSON field names the create endpoint receives; the selected ids go
        // under userId.
        Map<String, Object> params = new HashMap<>();
        params.put("userId",selectIds);
        params.put("groupName",groupName);
        params.put("groupLogo",groupLogo);
        params.put("notice",notice);
        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString()
        );
        // Nothing is sent until a caller subscribes to the returned Observable.
        return ApiClient.create(GroupCreateApi.class).
                createGroup("https://gw.app.carportal.example/provider-rong-cloud/group/create" ,body)
                .compose(SchedulerUtils.applySchedulers())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public interface ImageUploadApi {
        @Multipart
        @POST
        io.reactivex.Observable<HttpResult<UploadImageModel>> uploadImage(@Url String url, @Part MultipartBody.Part file);
    }

    public io.reactivex.Observable<HttpResult<UploadImageModel>> uploadImage(String path){
        String filepath=path;
        if (path.startsWith("file://")) {
            filepath = path.replaceFirst("file://","");
        }
        try {
            File file =new File(filepath);
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            // The form field is named file, and the file's own name is sent with it.
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), body);
            return ApiClient.create(ImageUploadApi.class).
                    uploadImage("https://api.app.carportal.example/Upload/UploadImage",filePart)
                    .compose(SchedulerUtils.applySchedulers())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

        }catch (Exception e){
            e.printStackTrace();
        }
        // Returned when building the request throws, so callers must check for null before
        // subscribing.
        return null;
    }

}
