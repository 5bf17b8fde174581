package presenter;

import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.msgcenter.fragment.MessageFragment;
import com.ralvadex.msgcenter.model.UserMessagesModel;
import com.ralvadex.msgcenter.utils.ApiUrls;

import java.util.List;

/**
 * The messages of one message group, a page at a time (20 rows, each page after the last row's
 * id), for the message centre's list.
 */
public class UserMessagesPresenter extends BasePresenter implements RequestCallback {

    private static final int PAGE_SIZE = 20;
    protected static final String TAG_REFRESH = "TAG_REFRESH";
    private static final String TAG_MORE = "TAG_MORE";

    private final MessageFragment view;
    private final int msgGroup;
    private final MessageApi api = HttpClient.create(MessageApi.class);

    public UserMessagesPresenter(MessageFragment view, int msgGroup) {
        this.view = view;
        this.msgGroup = msgGroup;
    }

    /** Nothing to prepare: the list loads on its first refresh. */
    public void onStart() {
    }

    public void refresh() {
        addDisposable(ApiClient.request(TAG_REFRESH, api.getMessagesPage(ApiUrls.USER_MESSAGE_LIST_URL, msgGroup, 0, PAGE_SIZE), this));
    }

    public void loadMore(int lastMsgId) {
        addDisposable(ApiClient.request(TAG_MORE, api.getMessagesPage(ApiUrls.USER_MESSAGE_LIST_URL, msgGroup, lastMsgId, PAGE_SIZE), this));
    }

    @Override
    public boolean canReceive() {
        return view.isAdded();
    }

    @Override
    public void onRequestStart(String tag) {
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        List<UserMessagesModel> list = (List<UserMessagesModel>) result;
        boolean fresh = TAG_REFRESH.equals(tag);
        if (list == null || list.isEmpty()) {
            if (fresh) {
                view.showEmpty();
            } else {
                view.setLoadingMore(true);
            }
            return;
        }
        view.showList(list, fresh);
        view.hideLoading();
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        view.hideLoading();
        view.showNetError();
    }
}
