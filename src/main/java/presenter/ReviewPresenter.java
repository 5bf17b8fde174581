/*
 * Publishes a group notice in two chained requests: a review check for the group, then a
 * submission of the title and content. A failed check shows a toast and stops the chain, so
 * nothing is submitted. Only a submit result with res true opens the notice detail on the view.
 * The request is tracked and cleared in onDestroy.
 */
package presenter;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.rongyun.R;
import com.ralvadex.rongyun.model.ReviewModel;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class ReviewPresenter extends DisposableManager implements GroupNoticeContract.Presenter {

    private GroupNoticeContract.View2 view;

    private GroupChatApi repository;


    public ReviewPresenter(GroupNoticeContract.View2 view) {
        this.view = view;
        repository = new GroupChatApi();
    }


    @Override
    public void publishNotice(String groupId, final int type, final String title, final String content) {
        Observable<HttpResult<ReviewModel>> observable = repository.getReviewInfo(groupId)
                .filter(result -> {
                    boolean passed = result.isSuccess() && result.data != null && result.data.res;
                    if (!passed) {
                        ToastUtils.show(DensityUtils2.getString(R.string.rong_yipai_conversation_review_fail));
                    }
                    return passed;
                })
                .flatMap(result -> repository.submitReview(groupId, title, content));
        Disposable d = HttpClient.request(observable)
                .callback(new ResultCallback<HttpResult<ReviewModel>>() {
                    @Override
                    public boolean isAvailable() {
                        // Delivery requires a non-null view whose notice is visible.
                        return view != null && view.isNoticeVisible();
                    }

                    @Override
                    public void onSuccess(String source, HttpResult<ReviewModel> result) {
                        if (result.isSuccess() && result.data != null && result.data.res) {
                            view.showNoticeDetail(type, title, content);
                        } else {
                            // A submit response without res true shows the server's message
                            // instead.
                            ToastUtils.show(result.message);
                        }
                    }

                    @Override
                    public void onFail(String source, Throwable t) {
                        // Network or stream errors show the throwable's message.
                        ToastUtils.show(t.getMessage());
                    }
                }).execute();
        add(d);
    }

    @Override
    public void loadMembers() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {
        // Clears the disposables added in publishNotice.
        clear();
    }
}
