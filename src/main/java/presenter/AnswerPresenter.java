/*
 * Drives an answer screen: each method starts one network request through QaRemoteDataSource and
 * reports the outcome to UploadContract.UploadView. toggle checks the view's content for the
 * stored questionId and only then loads the summary. submitForm posts the form as JSON, and
 * uploadImage first resolves a local file, then posts it as a multipart image. Every request's
 * Disposable goes to add(), and each ResultCallback's isAvailable answers through isSelected, so
 * all of them depend on the view reference and its hasSelection state.
 */
package presenter;

import com.ralvadex.interactionbase.utils.GalleryHelper;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.net.retrofit2.YCCallAdapter;
import com.ralvadex.libinteraction_qa.model.SubmitAnswerResp;
import com.ralvadex.libinteraction_qa.model.SummaryQA;
import com.ralvadex.libinteraction_community.model.UploadImageResp;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AnswerPresenter extends BasePresenter5 implements UploadContract.UploadPresenter {
    /**
     * Package-private and never reassigned here; isSelected treats a null value as unavailable
     * rather than failing.
     */
    UploadContract.UploadView view;
    private QaRemoteDataSource model;
    /**
     * Fixed at construction; toggle always uses this id, never an argument.
     */
    private String questionId;

    public AnswerPresenter(UploadContract.UploadView view, String questionId) {
        this.view = view;
        model = new QaRemoteDataSource();
        this.questionId = questionId;
    }

    @Override
    public void toggle() {
        // The request runs only when checkContent returns true; otherwise toggle does nothing.
        if (view.checkContent(questionId)) {
            submitSummary(questionId);
        }
    }

    @Override
    public void submitForm(HashMap<String, Object> params) {
        MediaType type = MediaType.parse("application/json");
        Gson gson = new Gson();
        // params is serialized as a whole, so every value must be something Gson can turn into
        // JSON; a map holding content -> "hi" becomes the body text {"content":"hi"}.
        String json = NBSGsonInstrumentation.toJson(gson, params);
        RequestBody body = RequestBody.create(type, json);
        add(HttpClient.request(model.submitAnswer(body)).callback(new ResultCallback() {
            @Override
            public void onSuccess(String tag, Object data) {
                // Unchecked cast, since the callback receives Object. onSubmitFail is called first
                // whatever the payload, and showTip follows only when both the wrapper and its
                // data are non-null.
                HttpResult<SubmitAnswerResp> respHttpResult = (HttpResult<SubmitAnswerResp>) data;
                view.onSubmitFail();
                if (respHttpResult != null && respHttpResult.data != null) {
                    SubmitAnswerResp models = respHttpResult.data;
                    view.showTip(models.answerId);
                }
            }

            @Override
            public void onFail(String tag, Throwable throwable) {
                view.onSubmitFail();
                // An APIRuntimeError's own message is shown; any other throwable, including null
                // because instanceof is false for null, falls back to the fixed text below.
                if (throwable instanceof YCCallAdapter.APIRuntimeError) {
                    YCCallAdapter.APIRuntimeError e = (YCCallAdapter.APIRuntimeError) throwable;
                    view.showImageUrl(e.getMessage());
                } else {
                    view.showImageUrl("发布失败");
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
        // Two stages: the gallery helper resolves the path to a File, and only inside that
        // consumer is the upload request built and registered with add().
        add(GalleryHelper.getInstance().getImageFile(localPath).subscribe(new ValueConsumer<File>() {
            @Override
            protected void consume(File file) {
                // A null or missing file ends the work silently, with no view callback and no
                // request.
                if (file != null && file.exists()) {
                    Map<String, RequestBody> map = new LinkedHashMap<String, RequestBody>();
                    // Retrofit writes a PartMap key into the part's Content-Disposition name, so
                    // the embedded quotes turn a file called a.jpg into
                    // name="file";filename="a.jpg", giving the server both a field name and a file
                    // name.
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
        }, new ValueConsumer<Throwable>() {
            @Override
            protected void consume(Throwable throwable) {
                // Errors from resolving the file are only printed; the view is not told.
                throwable.printStackTrace();
            }
        }));
    }

    @Override
    public void submitSummary(String publicId) {
        add(HttpClient.request(model.fetchSummary(publicId)).callback(new ResultCallback() {
            @Override
            public void onSuccess(String tag, Object data) {
                HttpResult<SummaryQA> respHttpResult = (HttpResult<SummaryQA>) data;
                // Only the success path calls hideLoading; onFail calls showEmpty instead.
                view.hideLoading();
                if (respHttpResult != null && respHttpResult.data != null) {
                    view.showSummary(respHttpResult.data);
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
}
