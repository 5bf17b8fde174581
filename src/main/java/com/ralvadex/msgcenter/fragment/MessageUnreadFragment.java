package com.ralvadex.msgcenter.fragment;

import presenter.MessageApi;
import presenter.UserMessagesPresenter;

import android.os.Bundle;

import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.msgcenter.utils.ApiUrls;

import java.util.List;

/**
 * The interactive messages not replied to yet (the forum's no-reply list, one page), shown as the
 * message list is; the count of a fresh load goes to the unread-count listener.
 */
public class MessageUnreadFragment extends MessageFragment {

    public interface UnreadCountListener {
        void onUnreadCount(int count);
    }

    private UnreadCountListener unreadCountListener;

    public static MessageUnreadFragment newInstance(int msgGroup) {
        MessageUnreadFragment fragment = new MessageUnreadFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("msgGroup", msgGroup);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setUnreadCountListener(UnreadCountListener listener) {
        this.unreadCountListener = listener;
    }

    @Override
    public UserMessagesPresenter createUserMessagesPresenter() {
        return new UserMessagesPresenter(this, msgGroup) {
            @Override
            public void refresh() {
                addDisposable(ApiClient.request(TAG_REFRESH, HttpClient.create(MessageApi.class)
                        .getMessages(ApiUrls.FORUM_NO_REPLY_MESSAGE_LIST_URL), this));
            }

            @Override
            public void loadMore(int lastMsgId) {
                // The no-reply list comes as one page.
                setLoadingMore(true);
            }
        };
    }

    @Override
    public void showList(List list, boolean isFresh) {
        super.showList(list, isFresh);
        if (isFresh && unreadCountListener != null) {
            unreadCountListener.onUnreadCount(list.size());
        }
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        if (unreadCountListener != null) {
            unreadCountListener.onUnreadCount(0);
        }
    }

    public void refreshToTop() {
        refreshAndScrollToTop();
    }
}
