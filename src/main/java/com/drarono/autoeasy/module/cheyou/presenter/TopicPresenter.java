package com.drarono.autoeasy.module.cheyou.presenter;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.module.cheyou.contract.CheyouTopicContract;
import com.drarono.autoeasy.module.cheyou.model.TopicListModel;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;

/**
 * Loads the posts of one topic page by page. The first page also brings the topic header, the
 * pinned posts and the share data.
 */
public class TopicPresenter implements CheyouTopicContract.Presenter {

    private static final String URL_TOPIC_LIST = "http://forumapi.carapp.example/talk/gettopiclist";

    private final CheyouTopicContract.View2 view;

    public TopicPresenter(CheyouTopicContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void loadTopicList(int topicId, String topicTitle, final int orderId, int type) {
        RequestBuilder request = RequestBuilder.get()
                .param("talkId", topicId)
                .param("talkName", topicTitle == null ? "" : topicTitle)
                .param("orderId", orderId)
                .param("type", type)
                .url(URL_TOPIC_LIST);
        NetCallback<TopicListModel> callback = new NetCallback<TopicListModel>(view) {
            @Override
            public void onSuccess(TopicListModel data) {
                if (!view.isActive()) {
                    return;
                }
                if (data == null) {
                    view.showError(null);
                    return;
                }
                if (orderId == 0) {
                    view.showTalkInfo(data.talk);
                    view.showTopPosts(data.pins);
                    view.showShareData(data);
                    view.showSheQuRefreshData(data.list);
                } else {
                    view.showSheQuLoadMoreData(data.list);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view.isActive()) {
                    view.showError(e == null ? null : e.getMessage());
                }
            }
        };
        callback.setType(new TypeReference<TopicListModel>() {
        });
        HttpClient.execute(request, callback);
    }
}
