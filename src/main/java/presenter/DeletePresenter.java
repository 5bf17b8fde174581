/*
 * Presenter that, for a page view, sends two kinds of requests through HttpClient and reports the
 * result. onPageSelected sends the deleteUseCarCard request and cancelCollect sends the
 * setDefaultUseCar request, each built from the position it is given. Both show the view's loading
 * state before the request and hide it in the callbacks, but only while view.isActive() is true.
 * On success each posts an EventBus event with that same position, DeleteEvent for deletion and
 * CodeHolder for the other request, so subscribers can react; failures are reported only as
 * toasts.
 */
package presenter;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.net.retrofit2.YCCallAdapter;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.base.HttpCallback;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class DeletePresenter extends DisposableManager implements PageContract.Callback {
    public final int type = 3;
    private UserCenterApi requestBuilder = new UserCenterApi();
    private PageContract.View2 view;

    public DeletePresenter(PageContract.View2 view) {
        this.view = view;
    }

    public void release() {

    }

    @Override
    public void onPageSelected(final int position) {
        // -1 means no selection, so nothing is shown and no request is sent.
        if (position == -1) {
            return;
        }
        view.showLoading();
        HttpClient.request(requestBuilder.deleteUseCarCard(position))
                .callback(new HttpCallback<HttpResult<Object>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<Object> result) {
                        // If the view is no longer active, the callback returns before touching
                        // it, so loading is not hidden and no event or toast is produced.
                        if (!view.isActive()) {
                            return;
                        }
                        view.hideLoading();
                        // Subscribers get the position that was passed in: onPageSelected(4) posts
                        // a DeleteEvent whose getPosition() is 4.
                        EventBus.getDefault().post(new DeleteEvent(position));
                        ToastUtils.show(ResourceUtils.getString(R.string.personcenter_delete_success));
                    }

                    @Override
                    public void onFail(String tag, Throwable throwable) {
                        if (!view.isActive()) {
                            return;
                        }
                        view.hideLoading();
                        // APIRuntimeError carries the server's raw JSON body, and its data.msg
                        // becomes the toast. If the body isn't JSON, or data is missing or not an
                        // object, the exception is caught and the generic delete failure toast is shown.
                        if (throwable instanceof YCCallAdapter.APIRuntimeError) {
                            String errorMsg = ((YCCallAdapter.APIRuntimeError) throwable).getOriginJsonString();
                            try {
                                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(errorMsg);
                                String msg = ((JSONObject) jsonObject.opt("data")).optString("msg");
                                ToastUtils.show(msg);

                            } catch (Throwable e) {
                                e.printStackTrace();
                                ToastUtils.show(ResourceUtils.getString(R.string.personcenter_net_error_delete_failed));
                            }
                        } else
                            ToastUtils.show(ResourceUtils.getString(R.string.personcenter_net_error_delete_failed));
                    }
                }).execute();
    }

    public void cancelCollect(final int position) {
        if (position == -1) {
            return;
        }
        view.showLoading();
        HttpClient.request(requestBuilder.setDefaultUseCar(position))
                .callback(new HttpCallback<HttpResult<Object>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<Object> result) {
                        if (!view.isActive()) {
                            return;
                        }
                        view.hideLoading();
                        // Unlike deletion, success shows no toast; only the CodeHolder event is
                        // posted.
                        EventBus.getDefault().post(new CodeHolder(position));
                    }

                    @Override
                    public void onFail(String tag, Throwable throwable) {
                        if (!view.isActive()) {
                            return;
                        }
                        view.hideLoading();
                        // Any kind of failure shows the exception's own message, with none of the
                        // JSON parsing that onPageSelected does.
                        ToastUtils.show(throwable.getMessage());
                    }
                }).execute();
    }

    /**
     * Non-static inner class, so each instance also keeps a reference to the enclosing presenter;
     * it only exposes the position.
     */
    public class DeleteEvent {
        public DeleteEvent(int position) {
            this.position = position;
        }

        private final int position;

        public int getPosition() {
            return position;
        }
    }
}
