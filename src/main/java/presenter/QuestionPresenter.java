/*
 * Runs the question-publishing screen's requests against QaRemoteDataSource and reports the
 * results to QuestionPublishContract.QuestionPublishView. toggle gates loadMajor on the view's
 * input check, and publishQuestion posts the form as JSON. uploadImage resolves a local file and
 * posts it as a multipart image, submitQuestion runs a keyword search that replaces any search
 * still in flight, and selectMajor loads a list for a major id. Every request is registered
 * through add(), and each ResultCallback's isAvailable defers to isSelected, which needs a
 * non-null view with a selection.
 */
package presenter;

import android.app.Activity;

import com.ralvadex.interactionbase.utils.GalleryHelper;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.net.retrofit2.YCCallAdapter;
import com.ralvadex.libinteraction_qa.model.Question;
import com.ralvadex.libinteraction_qa.model.QuestionMajorModel;
import com.ralvadex.libinteraction_qa.model.SubmitQuestionResp;
import com.ralvadex.libinteraction_community.model.UploadImageResp;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class QuestionPresenter extends BasePresenter5 implements QuestionPublishContract.QuestionPublishPresenter {
    private QuestionPublishContract.QuestionPublishView view;
    private QaRemoteDataSource model;
    private String questionId;

    public QuestionPresenter(QuestionPublishContract.QuestionPublishView view, String questionId, Activity context) {
        this.view = view;
        model = new QaRemoteDataSource();
        this.questionId = questionId;
    }

    @Override
    public void toggle() {
        // loadMajor runs only if checkInput accepts the stored questionId.
        if (view.checkInput(questionId)) {
            loadMajor(questionId);
        }
    }

    @Override
    public void publishQuestion(HashMap<String, Object> params) {
        MediaType type = MediaType.parse("application/json");
        Gson gson = new Gson();
        // The whole params map becomes one JSON object body, for example {"title":"x"} for a
        // single title entry.
        String json = NBSGsonInstrumentation.toJson(gson, params);
        RequestBody body = RequestBody.create(type, json);
        add(HttpClient.request(model.submitQuestion(body)).callback(new ResultCallback() {
            @Override
            public void onSuccess(String tag, Object data) {
                HttpResult<SubmitQuestionResp> respHttpResult = (HttpResult<SubmitQuestionResp>) data;
                // onSubmitFail is called on every success callback before the payload check;
                // showError then receives the new questionId only when both the wrapper and its
                // data are non-null.
                view.onSubmitFail();
                if (respHttpResult != null && respHttpResult.data != null) {
                    SubmitQuestionResp models = respHttpResult.data;
                    view.showError(models.questionId);
                }
            }

            @Override
            public void onFail(String tag, Throwable throwable) {
                view.onSubmitFail();
                // An APIRuntimeError's message goes to the view; any other or null throwable gets
                // the fixed fallback text.
                if (throwable != null && throwable instanceof YCCallAdapter.APIRuntimeError) {
                    YCCallAdapter.APIRuntimeError e = (YCCallAdapter.APIRuntimeError) throwable;
                    view.showImage(e.getMessage());
                } else {
                    view.showImage("发布失败");
                }
            }

            @Override
            public boolean isAvailable() {
                return isSelected();
            }
        }).execute());
    }


    @Override
    public void uploadImage(LocalMedia media) {
        String localPath = media.getPath();
        // The Disposable handed to onSubscribe is passed to add(), as is the upload request started
        // inside onNext.
        GalleryHelper.getInstance().getImageFile(localPath).subscribe(new Observer<File>() {

            @Override
            public void onSubscribe(Disposable d) {
                add(d);
            }

            @Override
            public void onNext(File file) {
                // A null or nonexistent file stops here, with no view callback and no request.
                if (file != null && file.exists()) {
                    Map<String, RequestBody> map = new LinkedHashMap<String, RequestBody>();
                    // Retrofit places the PartMap key inside the part's name="..." header, so the
                    // embedded quotes turn a file x.png into name="file";filename="x.png".
                    map.put("file\";filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                    io.reactivex.Observable<HttpResult<UploadImageResp>> app = model.uploadImages(map);
                    view.showRetry();
                    add(HttpClient.request(app).callback(new ResultCallback() {
                        @Override
                        public void onSuccess(String tag, Object data) {
                            HttpResult<UploadImageResp> respHttpResult = (HttpResult<UploadImageResp>) data;
                            if (respHttpResult != null && respHttpResult.data != null) {
                                UploadImageResp models = respHttpResult.data;
                                view.showUploadResult(models);
                            }
                        }

                        @Override
                        public void onFail(String tag, Throwable throwable) {
                            view.onSubmitSuccess();
                        }

                        @Override
                        public boolean isAvailable() {
                            return isSelected();
                        }
                    }).execute());
                }
            }

            // Failures while resolving the file end here and reach neither the view nor a log.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void loadMajor(String publicId) {
        HashMap<String, Object> params = new HashMap<>();
        // cityId is read when the request is built, not at construction, so each load sends the
        // current value.
        params.put("cityId", CityHelper.getCityId());
        params.put("questionId", publicId);
        io.reactivex.Observable<HttpResult<Question>> app = model.fetchQuestionDetail(params);
        // showLoading precedes the request; hideLoading follows only on success, while a failure
        // calls showEmpty instead.
        view.showLoading();
        add(HttpClient.request(app).callback(new ResultCallback() {
            @Override
            public void onSuccess(String tag, Object data) {
                HttpResult<Question> respHttpResult = (HttpResult<Question>) data;
                view.hideLoading();
                if (respHttpResult != null && respHttpResult.data != null) {
                    view.showQuestion(respHttpResult.data);
                }
            }

            @Override
            public void onFail(String tag, Throwable throwable) {
                view.showEmpty();
            }

            @Override
            public boolean isAvailable() {
                return isSelected();
            }
        }).execute());
    }


    @Override
    public boolean isSelected() {
        return view != null && view.hasSelection();
    }

    /**
     * Holds the latest keyword search so that the next submitQuestion call can cancel it; it is
     * also handed to add().
     */
    private io.reactivex.disposables.Disposable searchDisposable;

    @Override
    public void submitQuestion(String publicId, String keyWord, int messageResultKey) {
        // Disposes the previous search only if it exists and is still active, so typing "a" then
        // "ab" leaves the "ab" request as the only one still subscribed.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            try {
                searchDisposable.dispose();
            } catch (Exception e) {

            }
        }
        // The keyword is set as the request tag, and the callbacks pass the tag they receive to
        // showQuestions or showTip unchanged.
        searchDisposable = HttpClient.request(model.fetchMajorQuestions(publicId, keyWord, messageResultKey)).tag(keyWord).callback(new ResultCallback() {
            @Override
            public void onSuccess(String tag, Object data) {
                HttpResult<List<Question>> respHttpResult = (HttpResult<List<Question>>) data;
                if (respHttpResult != null && respHttpResult.data != null) {
                    List<Question> models = respHttpResult.data;
                    view.showQuestions(tag, models);
                }
            }

            @Override
            public void onFail(String tag, Throwable throwable) {
                view.showTip(tag);
            }

            @Override
            public boolean isAvailable() {
                return isSelected();
            }
        }).execute();
        add(searchDisposable);
    }

    @Override
    public void selectMajor(String publicId, String majorId) {
        // majorId is captured and handed back to showMajorList together with the tag and the list.
        add(HttpClient.request(model.fetchMajorList(majorId)).callback(new ResultCallback() {
            @Override
            public void onSuccess(String tag, Object data) {
                HttpResult<List<QuestionMajorModel>> respHttpResult = (HttpResult<List<QuestionMajorModel>>) data;
                // hideLoading runs on success even when data is null; on failure, showEmptyMessage
                // receives the tag instead.
                view.hideLoading();
                if (respHttpResult != null && respHttpResult.data != null) {
                    List<QuestionMajorModel> models = respHttpResult.data;
                    view.showMajorList(tag, majorId, models);
                }
            }

            @Override
            public void onFail(String tag, Throwable throwable) {
                view.showEmptyMessage(tag);
            }

            @Override
            public boolean isAvailable() {
                return isSelected();
            }
        }).execute());
    }
}
