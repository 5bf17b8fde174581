/*
 * Backs a group-chat member search screen that works in one of two modes chosen at construction.
 * In local mode, loadMembers fetches the group's members and keeps the non-admins, and follow
 * filters them by display name on an IO thread. In remote mode, follow resets paging and unfollow
 * queries the server page by page, marking users already in the loaded member list. Results reach
 * the view on the main thread and are applied only while view.isLoading() is true, and every
 * subscription goes into one CompositeDisposable that onDestroy disposes. loadMembers should
 * finish before a local search or remote result marking, because both read the lists it fills.
 */
package presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.drarono.ycbaselib.model.user.UserMsg;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.drarono.autoeasy.model.GroupChatMemberModel;
import com.drarono.autoeasy.model.UserFollow;
import com.ralvadex.rongyun.model.UserSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊成员搜索
 */

public class GroupMemberSearchPresenter implements UserFollowContract.Presenter {

    /**
     * Page size sent to the server. A result of exactly this many rows is taken to mean another
     * page may follow.
     */
    private static final int PAGE_SIZE = 20;

    private UserFollowContract.View2 view;

    private String groupId;

    private boolean localSearch;

    /**
     * One-based page for the next remote request. follow resets it to 1, and it advances only
     * after a full page.
     */
    private int currentPage = 1;

    private String keyword = "";

    /**
     * All members from the last successful load. It is volatile because IO-thread search tasks
     * read it while loadMembers replaces it.
     */
    private volatile List<GroupChatMemberModel> members = new ArrayList<>();

    /**
     * Members whose admin flag is false; local search filters only this list.
     */
    private volatile List<GroupChatMemberModel> nonAdminMembers = new ArrayList<>();

    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public GroupMemberSearchPresenter(UserFollowContract.View2 view, boolean localSearch, String groupId) {
        this.view = view;
        this.groupId = groupId;
        this.localSearch = localSearch;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void loadMembers() {
        // 加载成员列表
        io.reactivex.Observable<HttpResult<List<GroupChatMemberModel>>> observable = new GroupChatApi().getGroupMembers(groupId);
        disposables.add(HttpClient.request(observable)
                .callback(new ResultCallback() {
                    @Override
                    public boolean isAvailable() {
                        // Ties this callback to the view's loading flag.
                        return view.isLoading();
                    }

                    @Override
                    public void onSuccess(String tag, Object result) {
                        HttpResult http = (HttpResult) result;
                        onMembersLoaded(tag, http);
                    }

                    public void onMembersLoaded(String tag, HttpResult<List<GroupChatMemberModel>> result) {
                        if (result != null && result.isSuccess()) {
                            if (!CollectionUtils.isEmpty(result.data)) {
                                // Both lists are built as copies and then assigned, so a search on
                                // another thread sees either the old list or the finished new one.
                                // The non-admin list starts from a copy of the current one, so
                                // each successful load adds its non-admins to those already kept,
                                // while members is replaced outright.
                                List<GroupChatMemberModel> loaded = new ArrayList<>(result.data);
                                List<GroupChatMemberModel> nonAdmins = new ArrayList<>(nonAdminMembers);
                                for (GroupChatMemberModel member : loaded) {
                                    // 非管理员
                                    if (!member.admin) {
                                        nonAdmins.add(member);
                                    }
                                }
                                members = loaded;
                                nonAdminMembers = nonAdmins;
                            }
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable error) {

                    }
                })
                .execute());
    }

    @Override
    public void follow(String keyword) {
        this.keyword = keyword;

        // Local mode filters the cached members with no paging. Remote mode starts again from page
        // 1 before it sends the request.
        if (localSearch) {
            // 无需分页
            searchLocal(keyword);
        } else {
            // 重置分页为第一页
            currentPage = 1;

            unfollow(keyword);
        }
    }

    @SuppressLint("CheckResult")
    private void searchLocal(final String keyword) {
        // 展示空视图
        view.showEmpty();

        // 在非管理员成员中按显示名过滤
        disposables.add(io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ArrayList<UserFollow>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<ArrayList<UserFollow>> emitter) throws Exception {
                ArrayList<UserFollow> follows = new ArrayList<>();
                if (!CollectionUtils.isEmpty(nonAdminMembers)) {
                    for (GroupChatMemberModel member : nonAdminMembers) {
                        // Plain case-sensitive substring match on the display name; an empty
                        // keyword matches every member that has userInfo.
                        if (member.userInfo != null && member.userInfo.showName.contains(keyword)) {
                            UserFollow follow = new UserFollow();
                            UserMsg msg = new UserMsg();
                            msg.userId = member.userId;
                            // A {0} placeholder in the avatar path is replaced by 60, so
                            // a/{0}/b.jpg becomes a/60/b.jpg. The change is written back to the
                            // cached member, so later searches see the filled path.
                            if (!TextUtils.isEmpty(member.userInfo.avatarPath) && member.userInfo.avatarPath.contains("{0}")) {
                                member.userInfo.avatarPath = member.userInfo.avatarPath.replace("{0}", "60");
                            }
                            msg.userAvatar = member.userInfo.avatarPath;
                            msg.userName = member.userInfo.showName;
                            follow.user = msg;
                            follows.add(follow);
                        }
                    }
                }
                emitter.onNext(follows);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showLocalResults((ArrayList) o);
                    }

                    public void showLocalResults(ArrayList<UserFollow> follows) throws Exception {
                        // Results that arrive after the view has stopped loading are dropped.
                        if (!view.isLoading()) {
                            return;
                        }

                        view.showError();

                        if (!CollectionUtils.isEmpty(follows)) {
                            view.showFollowList(follows);
                            // Local matches are never empty here, so hasMore is true, and loading
                            // stays on, only when exactly PAGE_SIZE members matched.
                            view.setLoading(hasMore(follows));
                        } else {
                            // When nothing matches, the single error placeholder row is shown.
                            showSearchError();
                        }
                        // 隐藏加载中
                        view.hideLoading();
                    }
                }));
    }

    @Override
    public void unfollow(String keyword) {
        // 展示空试图
        view.showEmpty();

        // Requests page currentPage of PAGE_SIZE users for the keyword; this is the same keyword
        // follow stored.
        io.reactivex.Observable<HttpResult<UserSearch>> observable = new GroupChatApi().searchUsers(keyword, currentPage, PAGE_SIZE);

        disposables.add(HttpClient.request(observable)
                .callback(new ResultCallback() {
                    @Override
                    public boolean isAvailable() {
                        return view.isLoading();
                    }

                    @Override
                    public void onSuccess(String tag, Object result) {
                        HttpResult http = (HttpResult) result;
                        onSearchResult(tag, http);
                    }

                    public void onSearchResult(String tag, HttpResult<UserSearch> result) {
                        // showError and hideLoading run before the result is checked, as they also
                        // do in onFail.
                        view.showError();
                        view.hideLoading();

                        // A missing result or missing data shows the error placeholder instead of
                        // a list.
                        if (result != null && result.data != null) {
                            handleSearchResult(result.data);
                        } else {
                            showSearchError();
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable error) {
                        view.showError();
                        view.hideLoading();

                        showSearchError();
                    }
                })
                .execute());
    }

    private void showSearchError() {
        // Builds a one-item list whose only entry has error set, so the view can draw an error row
        // through showRefreshedFollows.
        ArrayList<UserFollow> refreshedFollows = new ArrayList<>();
        UserFollow follow = new UserFollow();
        follow.error = true;
        refreshedFollows.add(follow);
        view.showRefreshedFollows(refreshedFollows);
    }

    @SuppressLint("CheckResult")
    private void handleSearchResult(final UserSearch userSearch) {
        disposables.add(io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<List<UserFollow>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<List<UserFollow>> emitter) throws Exception {
                List<UserFollow> list = userSearch.list;
                if (!CollectionUtils.isEmpty(list)) {
                    for (UserFollow follow : list) {
                        // Each result is compared with every loaded member, so the cost grows with
                        // results times members. A matching userId sets isAdd.
                        for (GroupChatMemberModel member : members) {
                            if (follow.user != null && member.userId == follow.user.userId) {
                                follow.isAdd = true;
                            }
                        }
                    }
                }
                emitter.onNext(list);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showResults((List) o);
                    }

                    public void showResults(List<UserFollow> list) throws Exception {
                        // Nothing is shown when the view has stopped loading or the page came back
                        // empty.
                        if (view.isLoading() && !CollectionUtils.isEmpty(list)) {
                            // Page 1 replaces the list and later pages are appended. Example: 20
                            // results on page 1 show the list, move currentPage to 2 and keep
                            // loading on. Then 7 results on page 2 are appended, currentPage stays
                            // at 2 and loading is turned off.
                            if (currentPage == 1) {
                                view.showFollowList(list);
                            } else {
                                view.showMoreFollows(list);
                            }

                            if (hasMore(list)) {
                                currentPage++;
                            }
                            view.setLoading(hasMore(list));
                        }
                    }
                }));
    }

    private boolean hasMore(List<UserFollow> list) {
        // True for an empty list or for a full page of exactly PAGE_SIZE items.
        return CollectionUtils.isEmpty(list) || list.size() == PAGE_SIZE;
}

    @Override
    public void onDestroy() {
        // Cancels every pending request and background search; anything added to the disposed
        // container afterwards is disposed at once.
        disposables.dispose();
    }

}
