/*
 * Backs a screen for viewing and joining a group chat. loadGroup and quitGroup fetch the group
 * intro and cache it; renameGroup checks the user's joined groups and then disables the controls,
 * enables joining, or calls joinGroup at once. setGroupNotice fetches all members, turns them into
 * UserInfo entries and an admin list for the view, and fills groupMembers, which getMemberRole
 * later searches. dismissGroup inserts a local join notification into the group conversation
 * without a network request. Every callback ties its availability to view.isMuted(), and each
 * Disposable is registered through addDisposable.
 */
package presenter;

import io.reactivex.functions.Consumer;

import android.net.Uri;
import android.text.TextUtils;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.rongyun.R;
import com.ralvadex.rongyun.custom_message.DraronoGroupNotificationMessageContent;
import com.drarono.ycbaselib.datebase.model.GroupChatIntroModel;
import com.drarono.autoeasy.model.GroupChatMemberModel;
import com.drarono.autoeasy.module.cartype.model.GroupJoinModel;
import com.drarono.autoeasy.model.JoinedGroupChatModel;
import com.ralvadex.rongyun.util.ImManager;
import com.drarono.router.Router;

import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupJoinPresenter extends DisposableManager implements GroupChatContract.Presenter {

    private GroupChatApi api;
    private GroupChatContract.View2 view;
    /**
     * Null until setGroupNotice gets a successful, non-empty member list; a later empty or failed
     * fetch keeps the previous list.
     */
    private List<GroupChatMemberModel> groupMembers;

    public GroupJoinPresenter(GroupChatContract.View2 view) {
        this.view = view;
        api = new GroupChatApi();
    }

    @Override
    public void loadGroup(String groupId) {
        Disposable disposable = HttpClient.request(api.getGroupIntro(groupId)).
                callback(new ResultCallback<HttpResult<GroupChatIntroModel>>() {
                    @Override
                    public void onSuccess(String method, HttpResult<GroupChatIntroModel> result) {
                        if (result != null && result.isSuccess() && result.data != null) {
                            GroupChatIntroModel data = result.data;
                            GroupChatIntroDao.getInstance().saveGroupChatIntro(data);
                            view.showGroupIntro(data);
                            view.showGroupName(result.data.groupId);
                            view.showLoading();
                        } else {
                            ToastUtils.show("此群已解散");
                            view.showEmpty();
                            view.showGroupName(null);
                        }
                    }

                    @Override
                    public boolean isAvailable() {
                        return view.isMuted();
                    }

                    @Override
                    public void onFail(String method, Throwable e) {
                        // A network failure toasts a request-error, please-retry message and shows
                        // the empty state, leaving the group name as it was.
                        ToastUtils.show("请求异常，请重试！");
                        view.showEmpty();
                    }
                }).execute();
        addDisposable(disposable);
    }

    @Override
    public void updateMemberCount(String groupId, final int count) {
        Disposable disposable = HttpClient.request(api.removeGroupMembers(groupId, new int[]{count}))
                .callback(new ResultCallback<HttpResult<Boolean>>() {
                    @Override
                    public void onSuccess(String method, HttpResult<Boolean> result) {
                        view.showCount(count);
                    }

                    @Override
                    public boolean isAvailable() {
                        return view.isMuted();
                    }

                    @Override
                    public void onFail(String method, Throwable e) {
                        view.hideLoading();
                    }
                })
                .execute();
        addDisposable(disposable);
    }

    @Override
    public void quitGroup(String groupId) {
        Disposable disposable = HttpClient.request(api.getGroupIntro(groupId)).
                callback(new ResultCallback<HttpResult<GroupChatIntroModel>>() {
                    @Override
                    public void onSuccess(String method, HttpResult<GroupChatIntroModel> result) {
                        if (result != null && result.isSuccess() && result.data != null) {
                            GroupChatIntroModel data = result.data;
                            GroupChatIntroDao.getInstance().saveGroupChatIntro(data);
                            view.showIntroUpdate(result.data);
                        }
                    }

                    @Override
                    public boolean isAvailable() {
                        return view.isMuted();
                    }

                    @Override
                    public void onFail(String method, Throwable e) {
                    }
                }).execute();
        addDisposable(disposable);
    }

    @Override
    public void setGroupNotice(String groupId, String targetGroupId) {
        Disposable disposable = HttpClient.request(api.getGroupMembers(groupId)
                .O0000O0o(new Consumer<HttpResult<List<GroupChatMemberModel>>>() {
                    @Override
                    public void accept(HttpResult<List<GroupChatMemberModel>> result) throws Exception {
                        if (result != null && result.isSuccess()) {
                            if (!CollectionUtils.isEmpty(result.data)) {
                                groupMembers = result.data;
                            }
                        }
                    }
                }))
                .callback(new ResultCallback<HttpResult<List<GroupChatMemberModel>>>() {
                    @Override
                    public void onSuccess(String method, HttpResult<List<GroupChatMemberModel>> result) {
                        if (result != null && result.isSuccess() && !CollectionUtils.isEmpty(result.data)) {
                            List<UserInfo> userInfos = new ArrayList<>();
                            for (GroupChatMemberModel model : result.data) {
                                // Members without userInfo are skipped. An exception while
                                // building one entry, for example from URL parsing, drops only
                                // that member and the loop goes on.
                                if (model.userInfo != null) {
                                    try {
                                        // A {0} placeholder in the avatar path becomes 60 before
                                        // ImManager normalises the URL.
                                        if (!TextUtils.isEmpty(model.userInfo.avatarPath) && model.userInfo.avatarPath.contains("{0}")) {
                                            model.userInfo.avatarPath = model.userInfo.avatarPath.replace("{0}", "60");
                                        }
                                        userInfos.add(new UserInfo(model.rongId, model.userInfo.showName, Uri.parse(ImManager.normalizeUrl(model.userInfo.avatarPath))));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            view.showUserInfos(userInfos);
                            List<GroupChatMemberModel> admins = new ArrayList<>();
                            // A second pass over the same data keeps every member whose admin flag
                            // is set, including those without userInfo.
                            for (GroupChatMemberModel model : result.data) {
                                if (model.admin) {
                                    admins.add(model);
                                }
                            }
                            view.showGroupMembers(targetGroupId, admins);
                        }
                    }

                    @Override
                    public boolean isAvailable() {
                        return view.isMuted();
                    }

                    @Override
                    public void onFail(String method, Throwable e) {
                    }
                }).execute();
        addDisposable(disposable);
    }

    @Override
    public int getMemberRole(String targetId) {
        if (!CollectionUtils.isEmpty(groupMembers)) {
            for (GroupChatMemberModel model : groupMembers) {
                if (TextUtils.equals(model.rongId, targetId)) {
                    return model.userId;
                }
            }
        }
        return -1;
    }

    @Override
    public void renameGroup(final String groupId, final String groupNameFrom) {
        Disposable disposable = HttpClient.request(api.getJoinedGroups())
                .callback(new ResultCallback<HttpResult<List<JoinedGroupChatModel>>>() {
                    @Override
                    public void onSuccess(String method, HttpResult<List<JoinedGroupChatModel>> result) {
                        // showError runs first on every response, usable or not; an unsuccessful
                        // result then leaves the controls as they were.
                        view.showError();
                        if (result != null && result.isSuccess()) {
                            boolean joined = false;
                            if (!CollectionUtils.isEmpty(result.data)) {
                                for (JoinedGroupChatModel model : result.data) {
                                    if (TextUtils.equals(model.getGroupId(), groupId)) {
                                        joined = true;
                                    }
                                }
                            }
                            // Three outcomes: already joined disables both mute and join; coming
                            // from a conversation (group_from_conversation) disables mute but
                            // enables join so the user decides; any other source joins at once and
                            // disables the join control.
                            if (joined) {
                                view.setMuteEnabled(false);
                                view.setJoinEnabled(false);
                            } else {
                                if (TextUtils.equals(groupNameFrom, "group_from_conversation")) {
                                    view.setMuteEnabled(false);
                                    view.setJoinEnabled(true);
                                } else {
                                    joinGroup(groupId);
                                    view.setJoinEnabled(false);
                                }
                            }
                        }
                    }

                    @Override
                    public boolean isAvailable() {
                        return view.isMuted();
                    }

                    @Override
                    public void onFail(String method, Throwable e) {
                        // A network failure shows both the error and the empty state and leaves
                        // the controls as they were.
                        view.showError();
                        view.showEmpty();
                    }
                }).execute();
        addDisposable(disposable);
    }

    @Override
    public void joinGroup(String groupId) {
        // Shows a string resource through showAvatar before the request is sent.
        view.showAvatar(DensityUtils2.getString(R.string.rong_jia_zai_zhong));
        Disposable disposable = HttpClient.request(api.joinGroup(groupId))
                .callback(new ResultCallback<HttpResult<GroupJoinModel>>() {

                    @Override
                    public void onSuccess(String method, HttpResult<GroupJoinModel> result) {
                        // A successful result with code 0 enables mute and a non-zero code shows
                        // the server's msg; a successful result without data, or a null result,
                        // shows a join-failed notice; an unsuccessful result that still has data
                        // shows its msg.
                        view.showError();
                        if (result != null && result.isSuccess()) {
                            if (result.data != null) {
                                if (result.data.code == 0) {
                                    view.setMuteEnabled(true);
                                } else {
                                    view.showNotice(result.data.msg);
                                }
                            } else {
                                view.showNotice("加群失败");
                            }
                        } else if (result != null && result.data != null) {
                            view.showNotice(result.data.msg);
                        } else {
                            view.showNotice("加群失败");
                        }
                    }

                    @Override
                    public boolean isAvailable() {
                        return view.isMuted();
                    }

                    @Override
                    public void onFail(String method, Throwable e) {
                        // A network failure resets the controls so the user can try to join again.
                        view.setMuteEnabled(false);
                        view.setJoinEnabled(true);
                        view.showError();
                    }
                }).execute();
        addDisposable(disposable);
    }

    @Override
    public void dismissGroup(String groupId) {
        String message = "";
        JSONObject json = new JSONObject();
        try {
            json.put("groupNotice", "欢迎您加入群聊，热情发言，理性讨论，请不要在群聊中攻击某个国家/品牌/车型，不要攻击其他用户，发布广告等，如果违反，第一时间被踢出群聊！");
            message = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DraronoGroupNotificationMessageContent.GroupNotifyData data = new DraronoGroupNotificationMessageContent.GroupNotifyData();
        // The operator nickname is filled only when the account service exists; otherwise
        // GroupNotifyData keeps its default.
        if (UserService.getAccountService() != null) {
            String userName = (String) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getUserNickname")
                    .execute();
            data.operatorNickname = userName;
        }
        // The sender id is read from the im_userid cache entry rather than from the account
        // service.
        String currentId = CacheManager.getInstance().getString("im_userid");
        // The notification carries the type Join, a fixed text saying the user joined the group
        // chat on their own, and the JSON message built above.
        DraronoGroupNotificationMessageContent content = new DraronoGroupNotificationMessageContent(currentId, "Join", data, "主动加入群聊", message);
        RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.GROUP, groupId, Message.SentStatus.SENT, content, null);

    }

    @Override
    public void onResume() {
        //取消网络异步请求通知
        clear();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

}
