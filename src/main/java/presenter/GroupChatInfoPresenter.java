/*
 * Drives a group chat info screen: it fetches the group intro, works out whether the current user
 * is the creator (owner) or an admin, then fetches the first page of members and hands trimmed
 * admin and member lists to the view. loadMembers has to run first, because its success sets
 * creator and owner and only then calls refreshMembers, which uses both to filter admins and
 * choose the list caps. The role fields and the two lists are state shared by the network
 * callbacks and refreshMemberViews. Each request registers its Disposable with the inherited
 * manager, and onResume calls that manager's clear().
 */
package presenter;

import android.text.TextUtils;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.services.UserAccountService;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ThreadUtils;
import com.drarono.ycbaselib.datebase.model.GroupChatIntroModel;
import com.drarono.autoeasy.model.GroupChatMemberByPageModel;
import com.drarono.autoeasy.model.GroupChatMemberModel;
import com.drarono.autoeasy.event.UserChangeEvent;
import com.drarono.autoeasy.event.UserEvent.ConversationEvent;
import com.ralvadex.rongyun.util.ApiUrls;
import com.ralvadex.libcommon.tools.ParseUtils;
import com.google.gson.Gson;
import com.drarono.router.Router;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GroupChatInfoPresenter extends DisposableManager implements GroupMemberContract.Presenter {

    public static final int MEMBER_TYPE_NORMAL = 0;
    public static final int MEMBER_TYPE_ADMIN = 1;
    public static final int MEMBER_TYPE_OWNER = 2;

    /**
     * Upper bound on admins shown; any admins after the twentieth returned by the server are cut
     * off before placeholders are appended.
     */
    private static final int MAX_ADMIN_COUNT = 20;
    /**
     * Cap on members shown to users who manage nothing; also the size below which onUserChanged
     * reloads after a normal member is added.
     */
    private static final int MAX_MEMBER_PREVIEW_COUNT = 10;
    /**
     * Cap on real members for the owner or an admin; the add and remove placeholders appended
     * later bring the list to at most 10, matching MAX_MEMBER_PREVIEW_COUNT.
     */
    private static final int MAX_MEMBER_COUNT_RESTRICTED = 8;

    private GroupChatApi api;
    private GroupMemberContract.View2 view;
    private String groupId;
    /**
     * Null until a successful intro with a creator arrives; refreshMembers compares each admin's
     * id against its userId.
     */
    private GroupChatIntroModel.Creator creator;
    /**
     * Recomputed by refreshMembers from the admin list, but only when the page holds at least one
     * user; otherwise the previous value stays.
     */
    private boolean currentUserIsAdmin;
    /**
     * Rebuilt on every refreshMembers response and may end with synthetic add/remove entries, so
     * its size counts placeholders too.
     */
    private ArrayList<GroupChatMemberModel> adminMembers = new ArrayList<>();
    private ArrayList<GroupChatMemberModel> memberList = new ArrayList<>();
    /**
     * Set true in loadMembers when the creator id matches the current user; nothing in the class
     * sets it back to false.
     */
    private boolean owner;
    /**
     * Total user count from the intro, which can exceed the at most 50 members fetched by
     * refreshMembers.
     */
    private int memberCount;

    public GroupChatInfoPresenter(GroupMemberContract.View2 view, String groupId) {
        this.view = view;
        api = new GroupChatApi();
        this.groupId = groupId;
    }

    @Override
    public void onResume() {
        // clear() is the inherited DisposableManager call; every request in this class registers
        // with it through add().
        clear();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    public void onRefresh() {
        loadMembers();
    }

    /**
     * A null event is ignored. Added admins and every removal always reload; a normal-member
     * addition reloads only for the owner or an admin, and only while memberList, placeholders
     * included, holds fewer than 10 entries. Example: an owner with 5 real members has 5 members
     * plus add plus remove, size 7, so it reloads; with 8 real members the size is 10 and nothing
     * reloads.
     */
    public void onUserChanged(UserChangeEvent event) {
        if (event == null) {
            return;
        }
        if (event.isAdd) {
            if (event.isAddManager) {
                //add admin
                loadMembers();
            } else {
                if (owner) {
                    //owner add normal member
                    if (memberList.size() < MAX_MEMBER_PREVIEW_COUNT) {
                        loadMembers();
                    }
                } else if (currentUserIsAdmin) {
                    //admin add normal member
                    if (memberList.size() < MAX_MEMBER_PREVIEW_COUNT) {
                        loadMembers();
                    }
                }
            }
        } else {
            //some member removed
            loadMembers();
        }
    }

    /**
     * On success the intro is cached, a conversation change is posted, the header views are
     * updated and then refreshMembers runs, so member filtering always sees the freshly set
     * creator and owner.
     */
    @Override
    public void loadMembers() {
        Disposable disposable = HttpClient.request(api.getGroupIntro(groupId)).
                callback(new ResultCallback<HttpResult<GroupChatIntroModel>>() {
                    @Override
                    public void onSuccess(String method, HttpResult<GroupChatIntroModel> result) {
                        // Progress is hidden on success and failure alike; showEmpty below also
                        // runs whether or not the response was usable.
                        view.hideProgress();
                        if (result != null && result.isSuccess() && result.data != null) {
                            GroupChatIntroModel data = result.data;
                            GroupChatIntroDao.getInstance().saveGroupChatIntro(data);
                            EventBus.getDefault().post(new ConversationEvent());
                            memberCount = data.userCount;
                            view.showGroupTitle(data.groupLogo);
                            view.showMemberInfo(data.groupName, data.shortId);
                            if (data.creator != null) {
                                // A {0} placeholder in the avatar path is replaced with 60; paths
                                // without it are left unchanged.
                                if (!TextUtils.isEmpty(data.creator.avatarPath) && data.creator.avatarPath.contains("{0}")) {
                                    data.creator.avatarPath = data.creator.avatarPath.replace("{0}", "60");
                                }
                                creator = data.creator;
                                // A creator id that ParseUtils cannot handle lands in the catch,
                                // leaving owner unchanged instead of aborting the rest of the
                                // response handling.
                                try {
                                    if (isCurrentUser(ParseUtils.parseInt(creator.userId))) {
                                        owner = true;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                view.showCreator(data.creator, owner);
                            }
                            view.showToast(data.notice);
                            // Reached only after a usable intro, so a failed intro never refreshes
                            // the members.
                            refreshMembers();
                        }
                        view.showEmpty();
                    }

                    @Override
                    public boolean isAvailable() {
                        // Availability of this callback is tied to whether the view is still
                        // editable.
                        return view.isEditable();
                    }

                    @Override
                    public void onFail(String method, Throwable e) {
                        view.hideProgress();
                    }
                }).execute();
        add(disposable);
    }

    /**
     * Asks the login account service through Router for the current user id, and only when the
     * account service exists; otherwise returns false.
     */
    private boolean isCurrentUser(int compareCreatorId) {
        UserAccountService userAccountService = UserService.getAccountService();
        if (userAccountService != null) {
            int id = (int) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getUserId")
                    .execute();
            // An id of zero or below never matches, so an unset id cannot make anyone owner or
            // admin. Example: 42 against 42 is true, 0 against 0 is false.
            return id > 0 && id == compareCreatorId;
        }
        return false;
    }

    @Override
    public void refreshMembers() {
        // Requests page 1 with a page size of 50, so only the first 50 members reach the caps
        // below.
        Disposable disposable = HttpClient.request(api.getGroupUserListByPage(groupId, 1, 50))
                .callback(new ResultCallback<HttpResult<GroupChatMemberByPageModel>>() {
                    @Override
                    public void onSuccess(String method, HttpResult<GroupChatMemberByPageModel> result) {
                        // Both lists are cleared before the result is checked, so a failed or
                        // empty response leaves only the placeholders added below.
                        adminMembers.clear();
                        memberList.clear();
                        // Synthetic entries without user data; the view tells them apart by isAdd
                        // and isSubtract.
                        GroupChatMemberModel addItem = new GroupChatMemberModel();
                        addItem.isAdd = true;
                        GroupChatMemberModel removeItem = new GroupChatMemberModel();
                        removeItem.isSubtract = true;
                        if (result != null && result.isSuccess() && result.data != null) {
                            if (result.data.users != null && !CollectionUtils.isEmpty(result.data.users.content)) {
                                List<GroupChatMemberModel> managerMemberResult = new ArrayList<>();
                                currentUserIsAdmin = false;
                                if (!CollectionUtils.isEmpty(result.data.admins)) {
                                    for (GroupChatMemberModel model : result.data.admins) {
                                        // Admin entries equal to the creator are dropped because
                                        // the creator is shown on their own. The int userId is
                                        // turned into a String to match creator.userId. This also
                                        // sets currentUserIsAdmin, which is reset on each load.
                                        if (model.admin && (creator == null || !TextUtils.equals(String.valueOf(model.userId), creator.userId))) {
                                            managerMemberResult.add(model);
                                            if (isCurrentUser(model.userId)) {
                                                currentUserIsAdmin = true;
                                            }
                                        }
                                    }
                                }
                                List<GroupChatMemberModel> memberResult = result.data.users.content;
                                // Example: 25 qualifying admins keep the first 20; 3 admins keep
                                // all 3.
                                adminMembers.addAll(managerMemberResult.size() > MAX_ADMIN_COUNT ? managerMemberResult.subList(0, MAX_ADMIN_COUNT) : managerMemberResult);
                                // Managers get the smaller cap so both placeholders still fit; 12
                                // returned members give 8 for the owner or an admin and 10 for
                                // anyone else.
                                if (currentUserIsAdmin || owner) {
                                    if (memberResult.size() > MAX_MEMBER_COUNT_RESTRICTED) {
                                        memberList.addAll(memberResult.subList(0, MAX_MEMBER_COUNT_RESTRICTED));
                                    } else {
                                        memberList.addAll(memberResult);
                                    }
                                } else {
                                    if (memberResult.size() > MAX_MEMBER_PREVIEW_COUNT) {
                                        memberList.addAll(memberResult.subList(0, MAX_MEMBER_PREVIEW_COUNT));
                                    } else {
                                        memberList.addAll(memberResult);
                                    }
                                }
                            }
                        }
                        // The owner gets an add entry on both lists, an admin only on the member
                        // list, everyone else none. Remove follows on the admin list once it holds
                        // a real admin (size above 1 after add) and on the member list once it
                        // holds two real members (size above 2 after add). Example: one member
                        // gives m, add; two give m1, m2, add, remove.
                        if (owner) {
                            adminMembers.add(addItem);
                            if (adminMembers.size() > 1) {
                                adminMembers.add(removeItem);
                            }
                            memberList.add(addItem);
                            if (memberList.size() > 2) {
                                memberList.add(removeItem);
                            }
                            refreshMemberViews();
                        } else if (currentUserIsAdmin) {
                            memberList.add(addItem);
                            if (memberList.size() > 2) {
                                memberList.add(removeItem);
                            }
                            refreshMemberViews();
                        } else {
                            refreshMemberViews();
                        }
                    }

                    @Override
                    public boolean isAvailable() {
                        return view.isEditable();
                    }

                    // A failed page request clears nothing and redraws nothing, so the previous
                    // lists stay on screen.
                    @Override
                    public void onFail(String method, Throwable e) {
                    }
                })
                .execute();
        add(disposable);
    }

    /**
     * Serialises the whole result, wrapper included, with Gson on a ThreadUtils worker and stores
     * it under the query-user URL followed by groupId.
     */
    private void cacheMembers(HttpResult<List<GroupChatMemberModel>> members) {
        ThreadUtils.execute(new java.lang.Runnable() {
            @Override
            public void run() {
                String json = new Gson().toJson(members);
                CacheUtils.put(ApiUrls.queryUserUrl + groupId, json);
            }
        });
    }

    @Override
    public void removeMember() {
        // The owner is routed to ownership transfer, anyone else to leaving the group.
        if (owner) {
            view.showTransfer();
        } else {
            view.showQuit();
        }
    }

    @Override
    public void addMember() {
        // Sends the dismiss-group request. Only a successful result whose data is Boolean.TRUE
        // shows the remove-member view; a false or null payload, an unsuccessful result or a
        // network failure all show the dismiss view.
        Disposable disposable = HttpClient.request(api.dismissGroup(groupId))
                .callback(new ResultCallback<HttpResult<Boolean>>() {
                    @Override
                    public void onSuccess(String method, HttpResult<Boolean> result) {
                        if (result != null && result.isSuccess()) {
                            if (Boolean.TRUE.equals(result.data)) {
                                view.showRemoveMember();
                                return;
                            }
                        }
                        view.showDismiss();
                    }

                    @Override
                    public void onFail(String method, Throwable e) {
                        view.showDismiss();
                    }

                    @Override
                    public boolean isAvailable() {
                        return view.isEditable();
                    }
                })
                .execute();
        add(disposable);
    }

    public void checkGroupStatus() {
        // Subscribes to the quit-group call directly; both handlers return early once the view is
        // no longer editable.
        api.quitGroup(groupId).subscribe(new PresenterObserver<HttpResult<Boolean>>() {

            @Override
            public void handleSuccess(HttpResult<Boolean> result) {
                if (!view.isEditable()) {
                    return;
                }
                // Only Boolean.TRUE asks the view to refresh members; any other outcome, like an
                // error, shows the add-member view.
                if (result != null && result.isSuccess()) {
                    if (Boolean.TRUE.equals(result.data)) {
                        view.refreshMembers();
                        return;
                    }
                }
                view.showAddMember();
            }

            @Override
            public void handleError(Throwable e) {
                if (!view.isEditable()) {
                    return;
                }
                view.showAddMember();
            }
        });
    }

    /**
     * 帮前端转化数据
     */
    public void refreshMemberViews() {
        // The count flag is true when the admin list is empty, or for the owner when it has
        // exactly two entries. Example: a non-owner with no other admins gets an empty list, so
        // true; an owner with no admins gets just the add entry, so false.
        boolean showCountFlag = CollectionUtils.isEmpty(adminMembers) || (owner && adminMembers.size() == 2);
        view.showMembersWithFlag(adminMembers,showCountFlag);
        view.showMembers(memberList);
    }

    /**
     * Null until loadMembers receives a creator; the returned object already has its avatar
     * placeholder replaced.
     */
    public GroupChatIntroModel.Creator getCreator() {
        return creator;
    }

    /**
     * Zero until the first successful intro.
     */
    public int getMemberCount() {
        return memberCount;
    }

    public boolean isCurrentUserAdmin() {
        return currentUserIsAdmin;
    }
}
