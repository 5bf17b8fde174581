package com.ralvadex.msgcenter;

import presenter.MessageApi;
import presenter.RequestCallback;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.msgcenter.activity.UserMessageListFragmentActivity;
import com.ralvadex.msgcenter.fragment.MessageTabFragment;
import com.ralvadex.msgcenter.model.UserUnreadMsg;
import com.ralvadex.msgcenter.utils.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The message centre: the user's message groups (interactions, notices ...) with their unread
 * counts and latest message, each opening its list, and under them the recent chats.
 */
public class MsgCenterIndexFragment extends BPBaseFragment implements RequestCallback {

    private static final String TAG_UNREAD = "TAG_UNREAD";
    private static final String TAG_CLEAR = "TAG_CLEAR";

    /** The pages under the groups; the first is the recent chats. */
    public final List<Fragment> fragments = new ArrayList<>();
    private final MessageApi api = HttpClient.create(MessageApi.class);
    private final CompositeDisposable disposables = new CompositeDisposable();
    private LinearLayout groupsView;

    public static MsgCenterIndexFragment newInstance() {
        return new MsgCenterIndexFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.msg_fragment_index, container, false);
        groupsView = view.findViewById(R.id.msg_ll_groups);
        if (fragments.isEmpty()) {
            fragments.add(MessageTabFragment.newInstance());
        }
        getChildFragmentManager().beginTransaction().replace(R.id.msg_fl_chats, fragments.get(0)).commitAllowingStateLoss();
        loadGroups();
        return view;
    }

    private void loadGroups() {
        disposables.add(ApiClient.request(TAG_UNREAD, api.getUnreadMessages(ApiUrls.UNREAD_MSG_COUNT_URL), this));
    }

    /** Asks whether to mark every message read; yes clears the groups and the chats. */
    public void showClearAllDialog() {
        DialogBuilder.create().setTitle("清空未读")
                .setMessage("确定将全部消息标为已读吗？")
                .setButtons(new DialogButton[]{new DialogButton() {
                    @Override
                    public String text() {
                        return "取消";
                    }
                }, new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                                clearAll();
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "确定";
                    }
                }})
                .attach(getActivity())
                .show();
    }

    private void clearAll() {
        disposables.add(ApiClient.request(TAG_CLEAR, api.postFields(ApiUrls.CLEAR_UNREAD_MSG_URL, new HashMap<String, Object>()), this));
        if (fragments.get(0) instanceof MessageTabFragment) {
            ((MessageTabFragment) fragments.get(0)).clearAllUnread();
        }
    }

    private void showGroups(List<UserUnreadMsg> groups) {
        groupsView.removeAllViews();
        if (groups == null) {
            return;
        }
        for (final UserUnreadMsg group : groups) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.msg_item_group, groupsView, false);
            ((TextView) row.findViewById(R.id.msg_item_name)).setText(group.groupName == null ? "" : group.groupName);
            ((TextView) row.findViewById(R.id.msg_item_content)).setText(group.content == null ? "暂无消息" : group.content);
            TextView unread = row.findViewById(R.id.msg_item_unread);
            unread.setText(group.unReadCount > 99 ? "99+" : String.valueOf(group.unReadCount));
            unread.setVisibility(group.unReadCount > 0 ? View.VISIBLE : View.GONE);
            row.setOnClickListener(v -> UserMessageListFragmentActivity.startActivity(getContext(), group.msgGroup, group.groupName));
            groupsView.addView(row);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (groupsView != null && groupsView.getChildCount() > 0) {
            loadGroups();
        }
    }

    @Override
    public boolean canReceive() {
        return isAdded() && groupsView != null;
    }

    @Override
    public void onRequestStart(String tag) {
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        if (TAG_UNREAD.equals(tag)) {
            showGroups((List<UserUnreadMsg>) result);
        } else if (TAG_CLEAR.equals(tag)) {
            loadGroups();
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        if (TAG_CLEAR.equals(tag)) {
            ToastUtils.show(throwable.getMessage());
        }
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }
}
