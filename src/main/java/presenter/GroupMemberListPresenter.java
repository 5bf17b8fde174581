/*
 * Builds the member list for one group in one of three modes: a full list, an admins-only list, or
 * pages of PAGE_SIZE. Each mode puts the creator first, then admins, then other members, and drops
 * the creator's own server entry. The field members holds the list last shown, and search, removal
 * and refreshAdmins all work from it. Removal sends the selected user ids to a remove or kick
 * endpoint, then filters members when the server returns true. In paged mode, page counts
 * successful network pages, and it decides whether a response replaces the list or is appended.
 */
package presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;

import android.text.TextUtils;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.drarono.ycbaselib.datebase.model.GroupChatIntroModel;
import com.drarono.autoeasy.model.GroupChatMemberByPageModel;
import com.drarono.autoeasy.model.GroupChatMemberModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

public class GroupMemberListPresenter extends DisposableManager implements GroupMemberListContract.Presenter {
    /**
     * The list types are matched against listType: 2 loads the whole list, 1 loads only the
     * creator plus admins, and 3 loads pages.
     */
    public static final int TYPE_ALL = 2;
    public static final int TYPE_ADMIN = 1;
    /**
     * Page size sent with every paged request.
     */
    public static final int PAGE_SIZE = 50;

    public static final int TYPE_PAGED = 3;

    private GroupChatApi repository;

    private GroupMemberListContract.View2 view;

    /**
     * The list currently shown. Paged appends after the first page are not added to it, so search
     * and dedupe only see the first page plus creator and admins.
     */
    private ArrayList<GroupChatMemberModel> members = new ArrayList<>();
    /**
     * Starts at 1 and rises only after a network onSuccess in loadPageWithFilter that carried a
     * non-empty page.
     */
    private int page = 1;

    private String groupId;
    /**
     * TYPE_ALL=2, TYPE_ADMIN=1
     */
    private int listType;
    /**
     * May be null. When present, it is removed from fetched data and re-added at the front via
     * toGroupChatMemberModel.
     */
    private GroupChatIntroModel.Creator creator;
    /**
     * Stored here but not read by any method of this class.
     */
    private boolean isOwner;

    public GroupMemberListPresenter(GroupMemberListContract.View2 view, String groupId, int listType, GroupChatIntroModel.Creator creator, boolean isOwner) {
        this.view = view;
        this.groupId = groupId;
        this.listType = listType;
        this.creator = creator;
        this.isOwner = isOwner;
        repository = new GroupChatApi();
    }

    @Override
    public void loadMembers() {
        // Paged mode always restarts from page argument 1. The other types load the whole list in
        // one call.
        if (listType == TYPE_PAGED) {
            loadPageWithFilter(1, SchedulerProvider.defaultScheduler());
        } else {
            applyFilter(SchedulerProvider.defaultScheduler());
        }
    }

    @Override
    public void applyFilter(Scheduler observeScheduler) {
        // The observeScheduler argument is not forwarded. Both deliver and onSuccess feed
        // applyMembers, but only onSuccess shows retry for empty or failed data.
        Disposable memberListDisposable = repository.getGroupMembersWithCache(new DataCallback<HttpResult<List<GroupChatMemberModel>>>() {
            @Override
            public void deliver(String source, HttpResult<List<GroupChatMemberModel>> data) {
                if (data == null || !data.isSuccess() || CollectionUtils.isEmpty(data.data)) {
                    return;
                }
                applyMembers(data);
            }

            @Override
            public void onSuccess(String source, HttpResult<List<GroupChatMemberModel>> data) {
                if (data == null || !data.isSuccess() || CollectionUtils.isEmpty(data.data)) {
                    view.showRetry();
                    return;
                }
                applyMembers(data);
            }

            @Override
            public void onFail(String source, Throwable throwable) {
                // page changes only in paged mode, so in whole-list modes a failure always shows
                // retry as well.
                view.showNoMore();
                if (page == 1)
                    view.showRetry();
            }

            @Override
            public boolean isAvailable() {
                // Results are applied only while the view says it is refreshing.
                return view.isRefreshing();
            }
        }, groupId);

        add(memberListDisposable);
    }

    /**
     * Mutates data.data in place. It removes the first entry whose int userId, turned into a
     * string, equals creator.userId. The break stops after one match.
     */
    private void applyMembers(HttpResult<List<GroupChatMemberModel>> data) {
        //去除掉group owner
        Iterator<GroupChatMemberModel> it = data.data.iterator();
        while (it.hasNext()) {
            int userid = it.next().userId;
            if (creator != null && TextUtils.equals(String.valueOf(userid), creator.userId)) {
                it.remove();
                break;
            }
        }
        // Example: creator "7" and data [7, 3(admin), 5, 9(admin)]. After the creator's entry is
        // removed, the list shown is [creator, 3, 9, 5]. Admins keep their server order, followed
        // by the rest.
        if (listType == TYPE_PAGED || listType == TYPE_ALL) {
            ArrayList<GroupChatMemberModel> showmembers = new ArrayList<>();
            if (creator != null)
                showmembers.add(GroupChatMemberModel.toGroupChatMemberModel(creator));
            for (GroupChatMemberModel member : data.data) {
                if (member.admin)
                    showmembers.add(member);
            }
            for (GroupChatMemberModel member : data.data) {
                if (!member.admin)
                    showmembers.add(member);
            }

            // The same members instance is refilled rather than replaced. The view gets
            // showmembers, a separate list.
            members.clear();
            members.addAll(showmembers);
            view.appendMembers(showmembers);
        } else if (listType == TYPE_ADMIN) {
            // members is replaced here as well, holding only the creator and admins of this call.
            members = new ArrayList<>();
            if (creator != null)
                members.add(GroupChatMemberModel.toGroupChatMemberModel(creator));
            for (GroupChatMemberModel item : data.data) {
                if (item.admin) {
                    members.add(item);
                }
            }
            // Here the view receives the members instance itself.
            view.appendMembers(members);
        }
    }

    /**
     * 移除选中的成员
     *
     * @param selectedList 移除成员列表
     */
    @Override
    public void sortMembers(List<GroupChatMemberModel> selectedList) {
        // Despite the name, this starts removal of the selected members. A null or empty selection
        // does nothing, not even showLoadMore.
        if (!CollectionUtils.isEmpty(selectedList)) {
            view.showLoadMore();
            // User ids are collected in selection order, one per selected model.
            int[] kickIds = new int[selectedList.size()];
            for (int i = 0; i < selectedList.size(); i++) {
                kickIds[i] = selectedList.get(i).userId;
            }
            // TYPE_ALL goes to the remove endpoint. Every other type goes to the kick endpoint.
            if (listType == TYPE_ALL) {
                requestMemberCheck(kickIds, selectedList);
            } else {
                checkMembersOnServer(kickIds, selectedList);
            }
        }
    }

    //请求服务端踢出成员
    private void checkMembersOnServer(int[] kickIds, List<GroupChatMemberModel> selectedList) {
        Observable<HttpResult<Boolean>> ob = repository.kickGroupMembers(groupId, kickIds);
        Disposable d = HttpClient.request(ob).callback(new ResultCallback<HttpResult<Boolean>>() {
            @Override
            public boolean isAvailable() {
                return view.isRefreshing();
            }

            @Override
            public void onSuccess(String source, HttpResult<Boolean> data) {
                handleCheckResult(data, selectedList);
            }

            @Override
            public void onFail(String source, Throwable throwable) {
                // On failure, members stays unchanged and the footer is shown.
                view.hideEmpty();
                view.showFooter();
            }
        }).execute();
        add(d);
    }

    @Override
    public void onPause() {

    }

    //请求服务端移除成员
    private void requestMemberCheck(int[] kickIds, List<GroupChatMemberModel> selectedList) {
        Observable<HttpResult<Boolean>> ob = repository.removeGroupMembers(groupId, kickIds);
        Disposable d = HttpClient.request(ob).callback(new ResultCallback<HttpResult<Boolean>>() {
            @Override
            public boolean isAvailable() {
                return view.isRefreshing();
            }

            @Override
            public void onSuccess(String source, HttpResult<Boolean> data) {
                handleCheckResult(data, selectedList);
            }

            @Override
            public void onFail(String source, Throwable throwable) {
                view.hideEmpty();
                view.showFooter();
            }
        }).execute();
        add(d);
    }

    /**
     * hideEmpty runs for every response. A null or unsuccessful result does nothing more, true
     * filters the list, and false shows the footer.
     */
    private void handleCheckResult(HttpResult<Boolean> data, List<GroupChatMemberModel> selectedList) {
        view.hideEmpty();
        if (data != null && data.isSuccess()) {
            if (data.data) {
                if (!CollectionUtils.isEmpty(members)) {
                    ArrayList<GroupChatMemberModel> newList = new ArrayList<>();
                    newList.addAll(members);
                    for (GroupChatMemberModel model : selectedList) {
                        // List.remove(Object) drops only the first element equal to model, and
                        // nothing if none matches.
                        newList.remove(model);
                    }
                    // A new list replaces members, so lists handed to the view earlier are not
                    // altered.
                    members = newList;
                    view.appendMembers(newList);
                }
                view.hideLoadMore();
            } else {
                view.showFooter();
            }
        }
    }

    /**
     * Re-sends the current members to the view, only in TYPE_ALL mode.
     */
    public void refreshAdmins() {
        if (listType == TYPE_ALL) {
            view.appendMembers(members);
        }
    }

    @Override
    public void searchMembers(String key) {
        // An empty or null key returns without touching the view.
        if (TextUtils.isEmpty(key)) return;
        // Filtering runs on the IO scheduler over a copy of members. The result is handled on the
        // main thread.
        final ArrayList<GroupChatMemberModel> snapshot = new ArrayList<>(members);
        add(Observable.create(new ObservableOnSubscribe<ArrayList<GroupChatMemberModel>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<GroupChatMemberModel>> e) throws Exception {
                ArrayList<GroupChatMemberModel> searchResult = new ArrayList<>();
                if (!CollectionUtils.isEmpty(snapshot)) {
                    for (GroupChatMemberModel member : snapshot) {
                        // The match is a case-sensitive substring test on showName. Members
                        // without userInfo never match.
                        if (member.userInfo != null && member.userInfo.showName.contains(key)) {
                            searchResult.add(member);
                        }
                    }
                }
                e.onNext(searchResult);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<GroupChatMemberModel>>() {
                    @Override
                    public void accept(ArrayList<GroupChatMemberModel> searchResult) throws Exception {
                        // A result that arrives after the view stops refreshing is dropped.
                        if (!view.isRefreshing()) return;
                        if (!CollectionUtils.isEmpty(searchResult)) {
                            view.showMemberList(searchResult);
                        } else {
                            // No matches leaves the list as it is and only hides the footer.
                            view.hideFooter();
                        }
                    }
                }));
    }

    @Override
    public void loadPageWithFilter(final int isAll, Scheduler scheduler) {
        // isAll is passed through as given. loadMembers passes 1 and loadFirstPage passes the
        // current page.
        Disposable pageDisposable = repository.getGroupUserListWithCache(new DataCallback<HttpResult<GroupChatMemberByPageModel>>() {
            @Override
            public void deliver(String source, HttpResult<GroupChatMemberByPageModel> data) {
                // Cached delivery ignores incomplete data silently and never advances page.
                if (data == null || !data.isSuccess() || data.data == null || data.data.users == null || data.data.users.content == null) {
                    return;
                }
                applyMemberPage(data);
            }

            @Override
            public void onSuccess(String source, HttpResult<GroupChatMemberByPageModel> data) {
                // showNoMore runs on every network success, before the data is checked.
                view.showNoMore();
                if (data == null || !data.isSuccess() || data.data == null || data.data.users == null || CollectionUtils.isEmpty(data.data.users.content)) {
                    view.showRetry();
                    return;
                }
                applyMemberPage(data);
                // page is incremented after applying, so the first response still sees page 1.
                // Example: the first response replaces the list and page becomes 2. The next
                // response is appended with duplicates removed.
                page++;
            }

            @Override
            public void onFail(String source, Throwable throwable) {
                view.showNoMore();
                if (page == 1)
                    view.showRetry();
            }

            @Override
            public boolean isAvailable() {
                return view.isRefreshing();
            }
        }, groupId, isAll, PAGE_SIZE, scheduler);
        add(pageDisposable);
    }

    private void applyMemberPage(HttpResult<GroupChatMemberByPageModel> data) {
        // On the server's last page, refreshing is turned off on the view.
        if (data.data.last) {
            view.setRefreshing(false);
        }
        if (page == 1) {
            // The creator is removed separately from users and from admins, one match each.
            Iterator<GroupChatMemberModel> it = data.data.users.content.iterator();
            while (it.hasNext()) {
                int userid = it.next().userId;
                if (creator != null && TextUtils.equals(String.valueOf(userid), creator.userId)) {
                    it.remove();
                    break;
                }
            }
            if (!CollectionUtils.isEmpty(data.data.admins)) {
                Iterator<GroupChatMemberModel> adminIt = data.data.admins.iterator();
                while (adminIt.hasNext()) {
                    int userId = adminIt.next().userId;
                    if (creator != null && TextUtils.equals(String.valueOf(userId), creator.userId)) {
                        adminIt.remove();
                        break;
                    }
                }
            }
            // Example: creator "7", admins [4], users [7, 4(admin), 8]. The list shown is
            // [creator, 4, 8], because admins come from the admins list and admin-flagged users
            // are skipped.
            ArrayList<GroupChatMemberModel> showmembers = new ArrayList<>();
            if (creator != null)
                showmembers.add(GroupChatMemberModel.toGroupChatMemberModel(creator));
            if (!CollectionUtils.isEmpty(data.data.admins)) {
                showmembers.addAll(data.data.admins);
            }
            for (GroupChatMemberModel member : data.data.users.content) {
                if (!member.admin)
                    showmembers.add(member);
            }

            members.clear();
            members.addAll(showmembers);
            // The server's totalElements is passed along with the first page.
            view.showMembersAt(showmembers, data.data.totalElements);
        } else {
            //过滤重复
            Iterator<GroupChatMemberModel> it = data.data.users.content.iterator();
            while (it.hasNext()) {
                GroupChatMemberModel m = it.next();
                for (GroupChatMemberModel existM : members) {
                    // Duplicates are found by userId against members, which holds only the first
                    // page's list.
                    if (m.userId == existM.userId) {
                        it.remove();
                    }
                }
            }
            view.showNewMembers(data.data.users.content);
        }

    }

    @Override
    public void loadFirstPage() {
        // While page is still 1, this only shows the no-more state. Otherwise it requests using
        // the current page value.
        if (page == 1) {
            view.showNoMore();
        } else {
            loadPageWithFilter(page, SchedulerProvider.defaultScheduler());
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }
}
