/*
 * Loads a paged member list for one target id and pushes it into a view. onAction resets the page
 * counter to 1 and calls loadMembers, which sends the request through HttpClient and handles the
 * reply in a callback. The page field is shared state that the callback advances only when a
 * non-empty list arrives, so the next loadMembers call asks for the following page. Both callbacks
 * return early once the view reports it is inactive.
 */
package presenter;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.model.MemberModel;

public class MemberListPresenter implements MemberContract.MemberPresenter{
    private MemberListRepository memberApi;
    private MemberContract.MemberView2 view;
    /**
     * Holds 0 until onAction sets it to 1, so calling loadMembers first would take the load-more
     * branch of the callback.
     */
    private int targetId;
    private int page;

    public MemberListPresenter(MemberContract.MemberView2 view,MemberListRepository memberApi, int targetId) {
        this.memberApi = memberApi;
        this.view = view;
        this.targetId = targetId;
    }

    @Override
    public void onAction() {
        this.page = 1;
        loadMembers();
    }

    @Override
    public void loadMembers() {
        HttpClient.request(memberApi.getMemberList(targetId + "",page)).callback(new AvailableListener<HttpResult<MemberModel>>() {
            @Override
            public void onSuccess(String tag, HttpResult<MemberModel> result) {
                if (!view.isActive()){
                    return;
                }
                // Page 1 replaces what is shown, while later pages append through showMoreMembers.
                if (page == 1){
                    view.showEmpty();
                    if (null != result && null != result.data && !CollectionUtils.isEmpty(result.data.memberLIst)){
                        view.showMembers(result.data.memberLIst);
                        // a full page of 20 means more may follow
                        view.setRefreshing(result.data.memberLIst.size() == 20);
                        page++;
                    } else if (view.getMemberCount() == 0) {
                        view.showLoading();
                    }
                } else {
                    view.hideLoading();
                    if (null != result && null != result.data && !CollectionUtils.isEmpty(result.data.memberLIst)){
                        view.showMoreMembers(result.data.memberLIst);
                        page++;
                        view.setRefreshing(result.data.memberLIst.size() == 20);
                    } else {
                        view.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onFail(String tag, Throwable tr) {
                if (!view.isActive()){
                    return;
                }
                view.hideLoading();
                view.showEmpty();
            }
        }).execute();
    }


}
