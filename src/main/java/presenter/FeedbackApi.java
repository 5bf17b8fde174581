/*
 * Wraps the feedback service: FAQ and history pages, detail fetch, image upload and feedback
 * submission, along with a small holder for the images the user has picked. setImages, clear and
 * the lazy getters all share the imagePaths and localMedia lists. getMediaPaths turns the picked
 * media into a plain path list of the kind uploadImages takes. uploadImages returns the uploaded
 * URLs as one comma-joined string, and submitFeedBack sends its images argument as a single string
 * value.
 */
package presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Function;

import io.reactivex.functions.BiFunction;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.model.FeedBackDetail;
import com.ralvadex.personalcenter.model.FeedBackFAQ;
import com.ralvadex.personalcenter.model.FeedBackHistory;
import com.ralvadex.personalcenter.model.MobileInfo;
import com.ralvadex.news.model.UploadImageModel;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@NBSInstrumented
public class FeedbackApi extends ApiHolder<FeedBackApi> {
    /**
     * Form-data field name under which each image file is sent in the multipart upload.
     */
    private static final String PART_NAME = "file";
    /**
     * Both lists start null. Their getters create them lazily, and setImages replaces them
     * wholesale.
     */
    private ArrayList<String> imagePaths;
    private List<LocalMedia> localMedia;

    public FeedbackApi() {
        super(FeedBackApi.class);
    }

    /**
     * The String argument is sent as "lastid" only when it is non-empty. The int argument is sent
     * as "pageIndex", and the page size is fixed at 20.
     */
    public io.reactivex.Observable<HttpResult<List<FeedBackFAQ>>> getCommonQuestions(int lastid, String pageIndex) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(pageIndex)) {
            params.put("lastid", pageIndex);
        }
        params.put("pageIndex", lastid);
        params.put("pageSize", 20);
        return mRetrofit.getFeedBackFaq("https://mapi.autoapp.example/app_user/api/v1/feedback_new/common_QA"
                , params);
    }

    /**
     * The String argument is sent as "lastid" only when it is non-empty, lastid is sent as
     * "pageIndex" and pageIndex as "pageSize". For example (2, 10, "") sends pageIndex=2 and
     * pageSize=10, with no lastid.
     */
    public io.reactivex.Observable<HttpResult<List<FeedBackHistory>>> getFeedbackHistory(int lastid, int pageIndex, String pageSize) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(pageSize)) {
            params.put("lastid", pageSize);
        }
        params.put("pageIndex", lastid);
        params.put("pageSize", pageIndex);
        return mRetrofit.getFeedBackHistory("https://mapi.autoapp.example/app_user/api/v1/feedback_new/main_feedback_list", params);
    }

    public io.reactivex.Observable<HttpResult<FeedBackDetail>> getFeedbackDetail(String fid) {
        Map<String, Object> params = new HashMap<>();
        params.put("feedbackId", fid);
        // Fixed paging values: minId 0 and length 20.
        params.put("minId", 0);
        params.put("length", 20);
        return mRetrofit.getFeedBackDetail("https://mapi.autoapp.example/app_user/api/v1/feedback_new/get_feedback_detail", params);
    }

    // Uploads each image and joins the returned URLs with commas.
    @SuppressLint("CheckResult")
    public io.reactivex.Maybe<String> uploadImages(List<String> mediaPaths, String content) {
        // flatMap subscribes to the uploads concurrently, so URLs are joined in completion order,
        // which need not match the order of mediaPaths. Any upload error ends the whole Maybe with
        // that error. An empty mediaPaths list makes reduce complete the Maybe without a value.
        return io.reactivex.Observable.fromIterable(mediaPaths)
                .flatMap(new Function<String, io.reactivex.Observable<HttpResult<UploadImageModel>>>() {
                    @Override
                    public io.reactivex.Observable<HttpResult<UploadImageModel>> apply(String mediaPath) throws Exception {
                        mediaPath = mediaPath.startsWith("file://") ? mediaPath.replaceFirst("file://", "") : mediaPath;
                        File file = new File(mediaPath);
                        // The file is not read here; the body streams the file's bytes when the
                        // request is written.
                        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/*"), file);
                        MultipartBody.Part photoPart = MultipartBody.Part.createFormData(PART_NAME, file.getName(), photoRequestBody);
                        return mRetrofit.uploadFeedBackImage("https://api.autoapp.example/Upload/UploadImage", photoPart);
                    }
                })
                .map(new Function<HttpResult<UploadImageModel>, String>() {
                    @Override
                    public String apply(HttpResult<UploadImageModel> uploadImageModelHttpResult) throws Exception {
                        // A failed response, or one without data, becomes an empty string instead
                        // of an error, so one bad upload does not stop the others.
                        if (uploadImageModelHttpResult.isSuccess() && uploadImageModelHttpResult.data != null) {
                            return uploadImageModelHttpResult.data.url;
                        }
                        return "";
                    }
                })
                .reduce(new BiFunction<String, String, String>() {
                    @Override
                    public String apply(String joined, String url) throws Exception {
                        // The first non-empty value starts the string without a leading comma.
                        // Because failed uploads give "", the results ["", "b", "", "c"] join as
                        // "" then "b", "b,", "b,,c".
                        if (TextUtils.isEmpty(joined)) {
                            return joined + url;
                        } else {
                            return joined + "," + url;
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public io.reactivex.Observable<HttpResult<FeedBackHistory>> submitFeedBack(String content, String userContact, String pid, String images) {
        Map map = new HashMap<>();
        // App version, trimmed content and the device info serialized as JSON form the fixed part
        // of the request body.
        map.put("appversion", DensityUtils2.getVersionName(com.ralvadex.libcommon.AppGlobals.getContext()));
        map.put("content", trimContent(content));
        Gson gson = new Gson();
        MobileInfo mobileInfo = new MobileInfo().init();
        // gson is a Gson instance, so the negated instanceof test is false and serialization goes
        // through the monitoring agent's toJson wrapper.
        map.put(
                "mobileinfo",
                !(gson instanceof Gson)
                        ? gson.toJson(mobileInfo) : NBSGsonInstrumentation.toJson(gson, mobileInfo));
        map.put("appid", "1");
        map.put("mobileModel", Build.MODEL);
        map.put("userOs", Build.VERSION.RELEASE);
        // Concatenating with "" turns the user id into a string, whatever type AppRouter returns.
        map.put("userid", "" + AppRouter.getUserId());
        map.put("username", AppRouter.getNickname());
        // The optional fields are skipped only when null; an empty string is still sent.
        if (pid != null)
            map.put("parentid", pid);
        if (userContact != null)
            map.put("userContact", userContact);
        if (images != null) {
            map.put("images", images);
        }
        return mRetrofit.submitFeedBack("https://mapi.autoapp.example/app_user/api/v1/feedback_new/post_feedback"
                , map);
    }

    /**
     * Collapses each run of line feeds into one and then trims leading and trailing whitespace;
     * null or empty input gives "". For example "a\n\n\nb \n" becomes "a\nb \n" and then "a\nb".
     * Carriage returns break a run, so "\r\n\r\n" keeps both pairs.
     */
    public static String trimContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }

        String CNBP = "\\n+";
        Pattern pattern = Pattern.compile(CNBP);
        Matcher matcher = pattern.matcher(content);
        content = matcher.replaceAll("\n");
        content = content.trim();
        return content;
    }

    /**
     * Returns the same list instance on every call until setImages replaces it, so callers can add
     * to it directly.
     */
    public ArrayList<String> getImagePaths() {
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        return imagePaths;
    }

    public List<LocalMedia> getLocalMedia() {
        if (localMedia == null) {
            localMedia = new ArrayList<>();
        }
        return localMedia;
    }

    /**
     * Builds a new list of each picked item's compressed path, in list order. A null or empty
     * localMedia gives an empty list, never null.
     */
    public ArrayList<String> getMediaPaths() {
        ArrayList<String> mediaPaths = new ArrayList<>();
        if (!CollectionUtils.isEmpty(localMedia)) {
            int len = localMedia.size();
            for (int i = 0; i < len; i++) {
                mediaPaths.add(localMedia.get(i).getCompressPath());
            }
        }
        return mediaPaths;
    }

    /**
     * Empties the lists in place instead of dropping them, so lists already returned by the
     * getters become empty too.
     */
    public void clear() {
        if (localMedia != null) {
            localMedia.clear();
        }
        if (imagePaths != null) {
            imagePaths.clear();
        }
    }

    /**
     * A null or empty argument leaves the current selection unchanged. Otherwise both lists are
     * replaced by new ones holding one entry per path, in the same order. Lists returned earlier
     * by the getters then no longer reflect the selection.
     */
    public void setImages(List<String> paths) {
        if (CollectionUtils.isEmpty(paths)) return;
        imagePaths = new ArrayList<>();
        localMedia = new ArrayList<>();
        localMedia.addAll(toLocalMedia(paths));
        imagePaths.addAll(paths);
    }

    /**
     * Each LocalMedia gets only its path set, and the list is presized to the number of paths.
     */
    private Collection<LocalMedia> toLocalMedia(List<String> paths) {
        List<LocalMedia> mediaList = new ArrayList<>(paths.size());
        for (int i = 0; i < paths.size(); i++) {
            LocalMedia media = new LocalMedia();
            media.setPath(paths.get(i));
            mediaList.add(media);
        }
        return mediaList;
    }
}
