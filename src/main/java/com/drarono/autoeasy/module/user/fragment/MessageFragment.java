package com.drarono.autoeasy.module.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.UserController;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.event.MessageEvent;
import com.drarono.autoeasy.model.UserPrase;
import com.drarono.autoeasy.module.user.UserMessageListFragmentActivity.MessageType;
import com.drarono.autoeasy.module.user.adapter.BaseMessageAdapter;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.autoeasy.tool.DataVersionUtils;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.autoeasy.widget.pull.ClickLoadMoreListView;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.net.callback.NetErrorCallback;
import com.drarono.ycbaselib.net.ResponseParser;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.alibaba.fastjson.JSONException;

/**
 * 消息列表Fragment基类
 */
public abstract class MessageFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    public static final String TAG = MessageFragment.class.getSimpleName();
    /**
     * Sent as "length" with each request and also part of the URL used as the cache key.
     */
    public static final int PAGE_SIZE = 20;

    protected ClickLoadMoreListView loadMoreListView;
    protected ListView listView;
    protected BaseMessageAdapter messageAdapter;

    protected int currentPage = 1;     // 当前页码
    /**
     * Counts successful responses. Unread counters are adjusted only on the first one.
     */
    protected int successCount = 0;
    /**
     * minId cursor for the next request. 0 means start from the newest.
     */
    protected int lastId = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from the root element are not applied.
        return inflater.inflate(2130968963, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first, because restoring the cache uses loadMoreListView and
        // messageAdapter.
        initView();
        restoreCacheAndRefresh();
    }

    public void initView() {
        loadMoreListView = (ClickLoadMoreListView) findViewById(R.id.my_fav_post_listview);
        listView = loadMoreListView.getRefreshableView();
        listView.setOnItemClickListener(this);
        loadMoreListView.setOnRefreshListener(this);
        listView.setDividerHeight(0);
        messageAdapter = createAdapter();
        listView.setAdapter(messageAdapter);
        onViewReady();
    }

    protected void onViewReady() {
        // Hook for subclasses once the list view is set up.
    }

    /**
     * Shows the cached first page before the network refresh starts. The cache is looked up by
     * buildRequestUrl(), which depends on lastId.
     */
    private void restoreCacheAndRefresh() {
        LogUtil.debug(TAG, buildRequestUrl());
        String data = HttpRequester.getCache(mActivity, buildRequestUrl());
        if (!TextUtils.isEmpty(data)) {
            try {
                NetResult<List<UserPrase>> netResult = ResponseParser.parse(data, new TypeReference<List<UserPrase>>() {
                });
                // With currentPage 1 this replaces the list and advances currentPage to 2. A
                // pull-down resets it to 1.
                onDataLoaded(netResult.data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        loadMoreListView.autoRefresh();
        loadMoreListView.setRefreshTime(PreferenceUtil.getLong(getCacheKey(), 0L));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting both page and cursor makes the response replace the list instead of appending
        // to it.
        currentPage = 1;
        lastId = 0;
        UserController.getUserPraseMessageList(mActivity, new RequestCallback(currentPage), getMessageType(), currentPage, PAGE_SIZE, false, lastId);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The cursor is the receiveId of the last shown item, or 0 when the list is empty.
        // currentPage was already advanced by onDataLoaded.
        lastId = messageAdapter.getList().isEmpty() ? 0 : ((UserPrase) messageAdapter.getList().get(messageAdapter.getList().size() - 1)).getReceiveId();
        UserController.getUserPraseMessageList(mActivity, new RequestCallback(currentPage), getMessageType(), currentPage, PAGE_SIZE, false, lastId);
    }

    /**
     * Remembers the page it asked for, so the response is applied as that page.
     */
    private class RequestCallback extends NetErrorCallback<List<UserPrase>> {

        private int requestPage;

        public RequestCallback(int requestPage) {
            super();
            this.requestPage = requestPage;
        }

        @Override
        public void onFailed(Throwable t) {
            // On failure, falls back to the cached response for the current URL. With no cache,
            // onDataLoaded(null) shows the empty view on page 1, or otherwise turns off load-more.
            loadMoreListView.onRefreshComplete();
            String data = HttpRequester.getCache(mActivity, buildRequestUrl());
            if (!TextUtils.isEmpty(data)) {
                try {
                    NetResult<List<UserPrase>> netResult = ResponseParser.parse(data, new TypeReference<List<UserPrase>>() {
                    });
                    onDataLoaded(netResult.data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                onDataLoaded(null);
            }
            super.onFailed(t);
        }

        @Override
        public void onSuccess(NetResult<List<UserPrase>> result) {
            loadMoreListView.setRefreshTime(System.currentTimeMillis());
            loadMoreListView.onRefreshComplete();
            // Restored before onDataLoaded, which replaces on page 1 and appends otherwise. For
            // example, a request for page 2 sets 2 here and becomes 3 after loading.
            currentPage = requestPage;
            LoginUtils.clearMessageNotification(getTypeCode(getMessageType()));
            // Only the first successful response in this fragment subtracts the type's unread
            // count from the total. For example, a total of "5" and a headline count of "2" gives
            // "3". A missing or non-numeric value is caught, and the per-type entry is still
            // cleared.
            if (successCount == 0) {
                if (getMessageType() == MessageType.TYPE_TOUTIAO) {
                    try {
                        if (Integer.parseInt(PreferenceUtil.getString("user_message_new_count")) > 0) {
                            PreferenceUtil.put("user_message_new_count", String.valueOf(Integer.parseInt(PreferenceUtil.getString("user_message_new_count")) - Integer.parseInt(PreferenceUtil.getString("user_message_headline"))));
                        } else {
                            PreferenceUtil.remove("user_message_new_count");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    PreferenceUtil.remove("user_message_headline");
                    PreferenceUtil.commit();
                } else if (getMessageType() == MessageType.TYPE_CHEYOU) {
                    try {
                        if (Integer.parseInt(PreferenceUtil.getString("user_message_new_count")) > 0) {
                            PreferenceUtil.put("user_message_new_count", String.valueOf(Integer.parseInt(PreferenceUtil.getString("user_message_new_count")) - Integer.parseInt(UserInfo2.getShequMessageCount())));
                        } else {
                            PreferenceUtil.remove("user_message_new_count");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    UserInfo2.clearShequMessageCount();
                    EventBus.getDefault().post(new MessageEvent.MessageShequCountEvent(UserInfo2.getShequMessageCount()));
                } else if (getMessageType() == MessageType.TYPE_SYSTEM) {
                    try {
                        if (Integer.parseInt(PreferenceUtil.getString("user_message_new_count")) > 0) {
                            PreferenceUtil.put("user_message_new_count", String.valueOf(Integer.parseInt(PreferenceUtil.getString("user_message_new_count")) - Integer.parseInt(PreferenceUtil.getString("user_message_new_system"))));
                        } else {
                            PreferenceUtil.remove("user_message_new_count");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    PreferenceUtil.remove("user_message_new_system");
                    PreferenceUtil.commit();
                } else if (getMessageType() == MessageType.TYPE_INTERACT) {
                    try {
                        if (Integer.parseInt(PreferenceUtil.getString("user_message_new_count")) > 0) {
                            PreferenceUtil.put("user_message_new_count", String.valueOf(Integer.parseInt(PreferenceUtil.getString("user_message_new_count")) - Integer.parseInt(UserInfo2.getInteractMessageCount())));
                        } else {
                            PreferenceUtil.remove("user_message_new_count");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    PreferenceUtil.remove("user_message_interact");
                    PreferenceUtil.commit();
                }
                // Posted after the first success for every message type.
                EventBus.getDefault().post(new MessageEvent.MessageCountUpdateEvent());
            }
            successCount++;
            onDataLoaded(result.data);
        }
    }

    /**
     * System maps to 2, interact maps to 3, and every other type maps to 0.
     */
    private int getTypeCode(MessageType messageType) {
        int typeCode = 0;
        switch (messageType) {
            case TYPE_SYSTEM:
                typeCode = 2;
                break;
            case TYPE_INTERACT:
                typeCode = 3;
                break;
        }
        return typeCode;
    }

    protected void onDataLoaded(List<UserPrase> datas) {
        if (!CollectionUtils.isEmpty(datas)) {
            // Computed before invalid items are filtered, so a page whose items are all removed
            // still leaves load-more enabled.
            loadMoreListView.setClickLoadMoreEnable(hasMoreData(datas));
            removeInvalidItems(datas);

            if (currentPage == 1) {
                messageAdapter.setList(datas);
                PreferenceUtil.put(getCacheKey(), System.currentTimeMillis());
            } else {
                messageAdapter.updateMoreDataList(datas);
            }
            // Advances only when the page had data. An empty page leaves it unchanged.
            currentPage++;
        } else {//返回空数据
            if (currentPage == 1) {
                List<UserPrase> list = new ArrayList<UserPrase>();
                messageAdapter.setList(list);
                // Only page 1 clears the list. An empty later page only stops load-more.
                ResourceUtils.showEmptyView(listView, getEmptyHint());
            } else {
                loadMoreListView.setClickLoadMoreEnable(false);
            }
        }
    }

    /**
     * Removes in place through the iterator, which changes the caller's list without a
     * ConcurrentModificationException.
     */
    private void removeInvalidItems(List<UserPrase> dataList) {
        if (!CollectionUtils.isEmpty(dataList)) {
            Iterator<UserPrase> iterator = dataList.iterator();
            while (iterator.hasNext()) {
                if (DataVersionUtils.isUnsupported(iterator.next().getDataVersion())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Example: lastId 0 gives minId "0" and length "20". The result also serves as the cache key.
     */
    private String buildRequestUrl() {
        NetParams params = new NetParams();
        params.put("minId", lastId + "");
        params.put("length", PAGE_SIZE + "");
        return getUrlForType(getMessageType()) + params.toString();
    }

    /**
     * TYPE_SYSTEM has its own endpoint. Every other type uses the interaction endpoint.
     */
    private static String getUrlForType(MessageType messageType) {
        String url;
        switch (messageType) {
            case TYPE_SYSTEM:
                url = "http://forum-api.example/appforum/GetsystemMessage";
                break;
            case TYPE_INTERACT:
                url = "http://forum-api.example/appforum/GetInteractionMessageByMinId";
                break;
            default:
                url = "http://forum-api.example/appforum/GetInteractionMessageByMinId";
                break;
        }
        return url;
    }

    protected abstract void onLoadFailed(Throwable t);

    protected abstract MessageType getMessageType();

    protected abstract BaseMessageAdapter createAdapter();

    /**
     * True for any non-empty list. The size is not compared with PAGE_SIZE.
     */
    private boolean hasMoreData(List<UserPrase> datas) {
        if (datas.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    protected abstract String getEmptyHint();

    protected abstract String getCacheKey();
}
