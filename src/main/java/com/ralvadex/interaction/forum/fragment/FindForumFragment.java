/*
 * Builds a forum-discovery screen with a search box and three lists: recently visited forums from
 * a local repository, recommended forums from a network request, and collected forums for
 * logged-in users. Each selection, whether it comes from the search screen's result or a tap in
 * any list, goes through notifySelectedForum to the listener set by setItemClickListener.
 * onViewCreated reads the "from" argument, wires the search box, then calls loadRecentlyViewed.
 * That method creates forumModel and then starts the other two loads, which depend on it. Network
 * callbacks check that the host activity is alive before they touch views.
 */
package com.ralvadex.interaction.forum.fragment;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;

import presenter.CacheCallback;
import presenter.CityHelper;
import presenter.DeviceInfo;
import presenter.ForumApi2;
import presenter.ForumCollectRepository;
import presenter.ForumConfig;
import presenter.RequestCallback;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.interaction.forum.activity.ForumSearchActivity;
import com.ralvadex.interaction.forum.model.ForumCollectBean;
import com.ralvadex.interaction.forum.model.ForumCollectCarBean;
import com.ralvadex.interaction.forum.model.ForumRecommendData;
import com.ralvadex.interaction.forum.model.dao.ForumCollectAndVisitData;
import com.ralvadex.interaction.forum.views.ForumFindForumView;
import com.ralvadex.interactionbase.fragment.BaseInteractionFragment;
import com.ralvadex.interactionbase.utils.CommonUtils;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FindForumFragment extends BaseInteractionFragment implements ForumFindForumView.OnItemClickListener{

    Unbinder unbinder;

    /**
     * The generated FindForumFragment_ViewBinding fills these fields and sets them back to null on
     * unbind, which is why the code checks them for null before use.
     */
    @BindView(R2.id.forum_find_search_content)
    FrameLayout mSearchContent;

    @BindView(R2.id.forum_find_recently_viewed_content)
    ForumFindForumView mRecentlyViewedContent;

    @BindView(R2.id.forum_find_collect_content)
    ForumFindForumView mFindCollectContent;

    @BindView(R2.id.forum_find_recommend_to_you_content)
    ForumFindForumView mRecommendToYouContent;

    /**
     * Null until setItemClickListener is called, and selections made before then are dropped.
     */
    private ForumFindForumView.OnItemClickListener itemClickListener;

    /**
     * Created in loadRecentlyViewed. loadCollectedForums and loadRecommendForums dereference it,
     * so they must run after it is set.
     */
    private ForumApi2 forumModel;

    private int from;

    /**
     * Stores "from" in the arguments bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static FindForumFragment newInstance(int from) {
        Bundle args = new Bundle();
        args.putInt("from",from);
        FindForumFragment fragment = new FindForumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_find_forum_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments!=null){
            // Defaults to 0 when the key is absent. The value is passed on to the search screen.
            from = arguments.getInt("from",0);
        }
        if (mSearchContent!=null){
            mSearchContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    EventTracker.trackClick("sousuokuang");
                    Intent intent = ForumSearchActivity.newIntent(getParentActivity(),from);
                    // The Observable carries the intent returned by the launched search screen. A
                    // null result is checked, and the launch is then skipped without any error.
                    Observable<Intent> result = ActivityLauncher.launchForResult(getParentActivity(),intent);
                    if (result!=null) {
                        result.subscribe(new Consumer<Intent>() {
                            @Override
                            public void accept(Intent intent) throws Exception {
                                // A missing forumId or forumName extra arrives as null and is
                                // forwarded as null.
                                if (intent!=null){
                                    String id = intent.getStringExtra("forumId");
                                    String title = intent.getStringExtra("forumName");
                                    notifySelectedForum(id,title);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            // Errors from the launch are ignored, so a failed search produces no
                            // selection.
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        loadRecentlyViewed();
    }

    /**
     * Public so that a host can also push a selection through the same listener.
     */
    public void notifySelectedForum(String id,String title){
        if (itemClickListener!=null){
            itemClickListener.onItemClick(id,title);
        }
    }

    private void loadRecentlyViewed() {
        forumModel = new ForumApi2();
        // Reads visited forums on the io scheduler and delivers them on the main thread, where
        // views may be updated.
        new ForumCollectRepository().loadVisitedForums(9)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ForumCollectAndVisitData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<ForumCollectAndVisitData> forumCollectAndVisitData) {
                        showRecentlyViewed(forumCollectAndVisitData);
                    }

                    // This is a method of the anonymous observer, not of the fragment. The view
                    // check covers results that arrive after unbinding.
                    public void showRecentlyViewed(List<ForumCollectAndVisitData> data) {
                        if (mRecentlyViewedContent!=null){
                            mRecentlyViewedContent.setData("最近浏览",data);
                            mRecentlyViewedContent.setOnItemClick(FindForumFragment.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Both loads start straight after the subscription, without waiting for the visited list.
        // The three sections can therefore fill in any order.
        loadRecommendForums();

        loadCollectedForums();

    }

    private void loadCollectedForums() {
        // For an anonymous user the collected section is never requested and its view is left as
        // it is.
        if (!ModuleRouter.isLoggedIn()){
            return;
        }
        HashMap<String,Object> map = new HashMap<>();
        // Requests the first page, with 18 items per page.
        map.put("pageIndex",1);
        map.put("pageSize",18);
        forumModel.fetchCollects(map).subscribe(new CacheCallback<HttpResult<ForumCollectBean>>(null) {
            @Override
            public void handleSuccess(HttpResult<ForumCollectBean> forumCollectBeanHttpResult) {
                handleCollectResult(forumCollectBeanHttpResult);
            }

            @Override
            public void handleError(Throwable throwable) {

            }

            // Converts each collected item into a ForumCollectAndVisitData that carries only its
            // name and id. An item {id, name} becomes an entry with the same id and name and no
            // image URL.
            private void handleCollectResult(HttpResult<ForumCollectBean> forumCollectBeanHttpResult) {
                // The fragment can outlive its activity, so late results are discarded.
                if (!isActivityAlive()){
                    return;
                }
                if (forumCollectBeanHttpResult!=null && forumCollectBeanHttpResult.data!=null){
                    List<ForumCollectCarBean> forumCollectCarBeans = forumCollectBeanHttpResult.data.list;
                    List<ForumCollectAndVisitData> datas = new ArrayList<>();
                    for (int i=0;i<forumCollectCarBeans.size();i++){
                        ForumCollectCarBean carBean = forumCollectCarBeans.get(i);
                        ForumCollectAndVisitData andVisitData = new ForumCollectAndVisitData();
                        andVisitData.forumName = carBean.name;
                        andVisitData.forumId = carBean.id;
                        datas.add(andVisitData);
                    }

                    // The activity state is checked again before the view is updated.
                    if (mFindCollectContent!=null && isActivityAlive()){
                        mFindCollectContent.setData("收藏论坛",datas);
                        mFindCollectContent.setOnItemClick(FindForumFragment.this);
                    }
                }
            }
        });
    }

    private void loadRecommendForums(){
        HashMap<String,Object> map = new HashMap<>();
        // The request carries the city and its coordinates, device model and brand, network type,
        // a fixed OS and source, and a size of "9" sent as a string.
        map.put("cityId", CityHelper.getCityId());
        map.put("lat", CityHelper.getLatitudeCity());
        map.put("lng", CityHelper.getLongitudeCity());
        map.put("model", DeviceInfo.getDeviceModel());
        map.put("brand", Build.BRAND);
        map.put("netType", DeviceInfo.getNetworkType(getParentActivity()));
        map.put("os", "Android");
        map.put("source", "2");
        map.put("size","9");
        ApiClient.request("", forumModel.fetchRecommendData(map, ForumConfig.popularForumUrl), new RequestCallback() {
            @Override
            public boolean canReceive() {
                // Reports whether the activity is still alive, and uses the same test as the other
                // callbacks.
                return isActivityAlive();
            }

            @Override
            public void onRequestStart(String url) {

            }

            @Override
            public void onRequestSuccess(String url, Object response) {
                // The response arrives as an Object, and anything other than a List is dropped.
                if (response==null || !(response instanceof List) || !isActivityAlive()){
                    return;
                }
                // The cast is unchecked, so the elements are assumed to be ForumRecommendData.
                List<ForumRecommendData> data = (List<ForumRecommendData>) response;
                if (data!=null && data.size()>0){
                    showRecommendForums(data);
                }
            }

            @Override
            public void onRequestFail(String url, Throwable cause) {

            }
        });
    }

    /**
     * Unlike the collected list, this one copies an image URL as well. The id arrives as a String
     * and is converted with parseLongSafe before it is stored in forumId. An empty or null list
     * leaves the section unchanged.
     */
    private void showRecommendForums(List<ForumRecommendData> data) {
        List<ForumCollectAndVisitData> datas = new ArrayList<>();
        if (data!=null && data.size()>0){
            for (int i=0;i<data.size();i++){
                ForumRecommendData forumRecommendData = data.get(i);
                ForumCollectAndVisitData data1 = new ForumCollectAndVisitData();
                data1.forumImageUrl = forumRecommendData.imageUrl;
                data1.forumName = forumRecommendData.name;
                data1.forumId = CommonUtils.parseLongSafe(forumRecommendData.id);

                datas.add(data1);
            }

            if (mRecommendToYouContent!=null){
                mRecommendToYouContent.setData("推荐论坛",datas);
                // All three sections register this fragment, so a tap in any of them reaches
                // onItemClick.
                mRecommendToYouContent.setOnItemClick(this);
            }
        }
    }

    /**
     * Used as the liveness test before any asynchronous result updates the screen.
     */
    private boolean isActivityAlive() {
        return getParentActivity()!=null && !getParentActivity().isDestroyed() && !getParentActivity().isFinishing();
    }

    /**
     * Forwards list taps into the same path that search results use.
     */
    @Override
    public void onItemClick(String forumId, String forumName) {
        notifySelectedForum(forumId, forumName);
    }

    public void setItemClickListener(ForumFindForumView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
