/*
 * Loads the topic home page data from a TopicRepository and shows it as one list, topped by an
 * optional banner entry built from the focus picture. setAutoRefresh starts the request and can
 * show loading first. Both deliver and onSuccess go through bindTopicEntity, which rebuilds the
 * shared topics list before handing it to the view.
 */
package presenter;

import android.text.TextUtils;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.news.model.topic.Topic;
import com.ralvadex.news.model.topic.TopicEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题主页 话题列表及顶图
 */
public class TopicEntityPresenter implements TopicContract2.TopicPresenter {
    private final TopicContract2.TopicView view;
    private final TopicRepository repository;
    /**
     * Created on first use and then reused: each successful bind clears it and refills it, so the
     * view receives the same list instance every time.
     */
    private List<Topic> topics;

    public TopicEntityPresenter(TopicContract2.TopicView topicView) {
        view = topicView;
        repository = new TopicRepository();
    }

    /**
     * Does nothing.
     */
    @Override
    public void onAction() {
    }

    @Override
    public void setAutoRefresh(boolean refresh) {
        if (refresh) {
            view.showLoading();
        }

        repository.getTopicShow(new AvailableCallback<HttpResult<TopicEntity>>() {
            @Override
            public boolean isAvailable() {
                // Results are wanted only while the view reports itself active.
                return view.isActive();
            }

            @Override
            public void deliver(String tag, HttpResult<TopicEntity> body) {
                bindTopicEntity(body);
            }

            @Override
            public void onSuccess(String tag, HttpResult<TopicEntity> body) {
                bindTopicEntity(body);
            }

            @Override
            public void onFail(String tag, Throwable throwable) {
                view.hideLoading();
            }
        });
    }

    private void bindTopicEntity(HttpResult<TopicEntity> body) {
        // A missing body or payload only hides loading and leaves the current topics untouched.
        if (body == null || body.data == null) {
            view.hideLoading();
            return;
        }
        TopicEntity data = body.data;
        // An empty topic list ends the refresh before the clear, so the topics shown before stay
        // in the list.
        if (data.getTopicList() == null || data.getTopicList().isEmpty()) {
            view.onRefreshDone();
            return;
        }
        if (topics == null) {
            topics = new ArrayList<>();
        }
        topics.clear();
        if (!TextUtils.isEmpty(data.getFocusPicture())) {
            //顶图不为空 设置
            Topic topic = new Topic();
            // The banner entry carries type 666 and only the image, with no topic data.
            topic.setType(666);
            topic.setBannerImage(data.getFocusPicture());
            topics.add(topic);
        }
        // The banner sits ahead of the topics: a focus picture and 3 topics give 4 entries, with
        // the banner at index 0.
        topics.addAll(data.getTopicList());
        view.onLoadError();
        view.showTopics(topics);

    }
}
