/*
 * Handles a publish screen: creating a post, saving edits to an existing post, fetching an
 * existing post for editing, and uploading its local images one by one. Create, edit and fetch
 * each send one HttpClient request and report the outcome to the ZonePublishView; create and edit
 * failures also raise a result dialog. Image upload runs as a batch. editZoneImages resets shared
 * counters, GalleryHelper turns each pending image into a File, and the File is posted as a
 * multipart part. Every outcome goes through onImageDone or onImageFailed, which end the batch
 * once successes plus failures reach the total. The result dialog appears only when the view is a
 * ZonePublicActivity.
 */
package presenter;

import android.app.Dialog;

import com.ralvadex.interactionbase.model.InteractionBaseImageModel;
import com.ralvadex.interactionbase.utils.ErrorMessageUtils;
import com.ralvadex.interactionbase.utils.GalleryHelper;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.net.retrofit2.YCCallAdapter;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libinteraction_zone.activity.ZonePublicActivity;
import com.ralvadex.libinteraction_zone.model.AddZoneResultModel;
import com.ralvadex.libinteraction_zone.model.UploadImageResp;
import com.ralvadex.libinteraction_zone.model.UploadPicModel;
import com.ralvadex.libinteraction_zone.model.ZoneDetailBean;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ZonePublishPresenter extends BasePresenter5 implements ZonePublishContract.ZonePublishPresenter {
    private ZoneService zoneApi;
    private ZonePublishContract.ZonePublishView view;

    public ZonePublishPresenter(ZonePublishContract.ZonePublishView view) {
        this.view = view;
        this.zoneApi = new ZoneService();
    }

    @Override
    public boolean isSelected() {
        // Each callback's isAvailable uses this, tying it to an attached view that reports a
        // selection.
        return view != null && view.hasSelection();
    }

    @Override
    public void uploadImages(final String tag, String content, List<UploadPicModel> imgUrls) {
        Map<String, Object> params = new HashMap<>();
        // Null content becomes "" and null imgUrls an empty list, so the JSON always carries both
        // keys.
        params.put("content", content == null ? "" : content);
        params.put("imgUrls", imgUrls == null ? new ArrayList<>() : imgUrls);
        // Gson serializes the map, and it goes to addTrend as an application/json body, not as
        // form fields.
        add(HttpClient.request(zoneApi.addTrend(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params))))
                .tag(tag)                       //tag
                .callback(new ResultCallback<HttpResult<AddZoneResultModel>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<AddZoneResultModel> result) {
                        handleResult(tag, result);
                    }

                    private void handleResult(String tag, HttpResult<AddZoneResultModel> result) {
                        // A response without data is treated as a failure. A bare Throwable goes
                        // to the view and to handleError, which shows the default text with status
                        // 0, so the dialog gets both buttons.
                        if (result == null || result.data == null) {
                            Throwable modelError = new Throwable();
                            view.showPublishError(tag, modelError);
                            handleError(modelError);
                        } else {
                            view.showPublishResult(tag, result.data);
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable e) {
                        view.showPublishError(tag, e);
                        handleError(e);
                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }
                })
                .execute());
    }

    /**
     * Picks the dialog text and status. Any error gets the default text and status 0. An
     * APIRuntimeError replaces the text with its own message when that is non-empty, and the
     * status with its own; status -1 later drops the retry button.
     */
    private void handleError(Throwable e) {
        String message = "发布失败";
        int status = 0;
        if (e instanceof YCCallAdapter.APIRuntimeError) {
            YCCallAdapter.APIRuntimeError runtimeError = (YCCallAdapter.APIRuntimeError) e;
            message = StringUtils.isEmpty(runtimeError.getMessage()) ? message : runtimeError.getMessage();
            status = runtimeError.getStatus();
        }
        showResultDialog(message, status);
    }

    @Override
    public void publishZoneWithImages(final String tag, String content, List<UploadPicModel> imgUrls, String images, String guid) {
        // Same flow as uploadImages but against modifyTrend. It also sends the post id, taken from
        // images, and guid, each defaulting to "".
        Map<String, Object> params = new HashMap<>();
        params.put("content", content == null ? "" : content);
        params.put("imgUrls", imgUrls == null ? new ArrayList<>() : imgUrls);
        params.put("id", images == null ? "" : images);
        params.put("guid", guid == null ? "" : guid);

        add(HttpClient.request(zoneApi.modifyTrend(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params))))
                .tag(tag)                       //tag
                .callback(new ResultCallback<HttpResult<AddZoneResultModel>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<AddZoneResultModel> result) {
                        handleResult(tag, result);
                    }

                    private void handleResult(String tag, HttpResult<AddZoneResultModel> result) {
                        if (result == null || result.data == null) {
                            Throwable modelError = new Throwable();
                            view.showPublishError(tag, modelError);
                            handleError(modelError);
                        } else {
                            view.showPublishResult(tag, result.data);
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable e) {
                        view.showPublishError(tag, e);
                        handleError(e);
                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }
                })
                .execute());
    }

    /**
     * Progress of the current editZoneImages batch, shared by all its uploads. errorMessage keeps
     * only the first failure text; a new batch or the retry button clears it.
     */
    private int totalCount;
    /**
     * Counts both images that already had a path and finished uploads; the batch succeeds only
     * when this reaches totalCount.
     */
    private int doneCount = 0;
    private int failCount;
    private String errorMessage;

    @Override
    public void publishZone(final String tag, String images) {

        HashMap<String, Object> params = new HashMap<>();
        // images is sent as the id of the post to fetch; unlike the other requests, it gets no
        // null default.
        params.put("id", images);

        add(HttpClient.request(zoneApi.getZoneDetail(params))
                .tag(tag)
                .callback(new ResultCallback<HttpResult<ZoneDetailBean>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<ZoneDetailBean> result) {
                        handResult(tag, result);
                    }

                    private void handResult(String tag, HttpResult<ZoneDetailBean> result) {
                        // When data is present the post goes to showEditedZone. Otherwise a bare
                        // Throwable goes to showUploadError, and no dialog is shown for this
                        // request.
                        if (result != null && result.data != null) {
                            view.showEditedZone(tag, result.data);
                        } else if (result == null || result.data == null) {
                            Throwable modelError = new Throwable();
                            view.showUploadError(tag, modelError);
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable error) {
                        view.showUploadError(tag, error);
                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }
                })
                .execute());
    }

    @Override
    public void editZoneImages(String tag, final List<InteractionBaseImageModel> paths) {
        // paths must be non-null, since size() is called on it. All counters are reset here, so
        // only one batch is tracked at a time.
        totalCount = paths.size();
        failCount = doneCount = 0;
        errorMessage = null;
        int cnt = 0;
        for (InteractionBaseImageModel path : paths) {
            // Only images with an empty path are uploaded; an image that already has a server path
            // counts as done. A successful upload fills in path, so a repeated call uploads only
            // the images that did not succeed before.
            if (StringUtils.isEmpty(path.path)) {
                uploadImage(path);
                cnt++;
            } else {
                doneCount++;
            }
        }
        // With nothing to upload, including an empty list, the batch finishes at once without
        // going through the upload callbacks.
        if (cnt == 0) {
            view.onUploadFinished();
        }
    }

    private void uploadImage(final InteractionBaseImageModel model) {
        // An image with no local media is counted as done without uploading.
        if (model.localMedia == null) {
            onImageDone();
            return;
        }
        final String fpath = model.localMedia.getPath();
        // GalleryHelper turns the local path into a File before the upload. Failures in this step
        // use the image-processing error text, and failures of the upload use the upload error
        // text.
        GalleryHelper.getInstance()
                .getImageFile(fpath)
                .compose(SchedulerUtils.applySchedulers())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(File file) {
                        if (null == file || !file.exists()) {
                            if (errorMessage == null) {
                                errorMessage = "图片处理失败";
                            }
                            onImageFailed();
                            return;
                        }

                        Map<String, RequestBody> map = new LinkedHashMap<>();
                        String key = "file\";filename=\"" + file.getName();
                        map.put(key, RequestBody.create(MediaType.parse("image/*"), file));
                        zoneApi.uploadImages(map)
                                .compose(SchedulerUtils.applySchedulers())
                                .subscribe(new Observer<HttpResult<UploadImageResp>>() {
                                    @Override
                                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                                    }

                                    @Override
                                    public void onNext(HttpResult<UploadImageResp> result) {
                                        handleUploadResult(result);
                                    }

                                    private void handleUploadResult(HttpResult<UploadImageResp> result) {
                                        if (result != null && result.data != null) {
                                            UploadImageResp data = result.data;
                                            // Keeps the original local path and stores the
                                            // server's url, size and full url on the model; the
                                            // now non-empty path marks the image as uploaded for
                                            // editZoneImages.
                                            model.localPath = fpath;
                                            model.path = data.url;
                                            model.width = data.width;
                                            model.height = data.height;
                                            model.fullPath = data.fullurl;
                                            onImageDone();
                                        } else {
                                            if (errorMessage == null) {
                                                errorMessage = "图片上传失败";
                                            }
                                            onImageFailed();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        if (errorMessage == null) {
                                            errorMessage = "图片上传失败:" + ErrorMessageUtils.getErrorMessage(e, "");
                                        }
                                        onImageFailed();
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (errorMessage == null) {
                            // Here getErrorMessage falls back to the exception's own message,
                            // while the upload error above falls back to "".
                            errorMessage = "图片处理失败:" + ErrorMessageUtils.getErrorMessage(e, e.getMessage());
                        }
                        onImageFailed();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Ends the batch when the last outcome arrives: all successes call onUploadFinished, and any
     * failure calls finishPublish. Example: total 3 with one image already holding a path, so done
     * starts at 1. Two successes reach done 3 and finish. One success and one failure give 2+1=3
     * and show the error instead.
     */
    private void onImageDone() {
        doneCount++;
        if (totalCount == doneCount) {
            view.onUploadFinished();
        } else if (totalCount == doneCount + failCount) {
            finishPublish();
        }
    }

    /**
     * A failure can end the batch only through finishPublish, never through onUploadFinished.
     */
    private void onImageFailed() {
        failCount++;
        if (totalCount == doneCount + failCount) {
            finishPublish();
        }
    }

    /**
     * Reached only when at least one image failed, since both callers need failCount above 0 to
     * get here; status 0 gives the dialog both buttons.
     */
    private void finishPublish() {
        showResultDialog(errorMessage, 0);
        view.onPublishFinished();
    }

    private void showResultDialog(String content, final int status) {
        // The view serves as the dialog's context only when it is a ZonePublicActivity; for any
        // other view no dialog is shown.
        if (!(view instanceof ZonePublicActivity)) {
            return;
        }
        content = content == null ? "" : content;
        // Status -1 shows only the confirm button; any other status, including 0, adds the retry
        // button.
        Dialog dialog = DialogBuilder.builder()
                .message(content)
                .defaultStyle()
                .buttons(status == -1 ? new DialogButton[]{confirmButton()} : new DialogButton[]{confirmButton(), retryButton()})
                .create((ZonePublicActivity) view);
        // Neither the back key nor a touch outside closes the dialog, so the user must pick a
        // button.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private DialogButton retryButton() {
        return new DialogButton() {
            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // Retry only dismisses the dialog, hides the progress on a selected view
                        // and resets the message; it sends no request itself.
                        dialog.dismiss();
                        if (isSelected()) {
                            view.hideProgress();
                        }
                        if (errorMessage != null) {
                            errorMessage = null;
                        }
                    }
                };
            }

            @Override
            public String text() {
                return "重新发布";
            }
        };
    }

    private DialogButton confirmButton() {
        return new DialogButton() {
            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // Only closes the dialog; errorMessage stays set until the next batch
                        // starts.
                        dialog.dismiss();
                    }
                };
            }

            @Override
            public String text() {
                return "知道了";
            }
        };
    }


    @Override
    public void toggle() {

    }
}
