/*
 * Loads a topic's detail through TopicDetailRepository, whose results can come from the network or
 * from disk, and turns it into one flat list for a grouped-header view. loadTopicDetail subscribes
 * and routes each emitted CacheResult either to bindTopicDetail or to view.showError.
 * bindTopicDetail builds the flat item list and a parallel list of TopicGroupBean entries. Each
 * subscription is passed to addDisposable, and release calls dispose.
 */
package presenter;

import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.model.TopicDetailModel;
import com.ralvadex.news.model.TopicGroupBean;
import com.ralvadex.news.model.TopicGroupModel;

import com.ralvadex.news.model.INewsData;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 专题, 分组头模式
 */

public class TopicGroupPresenter extends BasePresenter2 implements TopicContract.TopicPresenter {
    /**
     * Every callback checks this for null and isActive before touching the view.
     */
    private TopicContract.TopicView view;
    private final TopicDetailRepository repository;

    public TopicGroupPresenter(TopicContract.TopicView view) {
        this.view = view;
        repository = new TopicDetailRepository();
    }

    @Override
    public void loadTopicDetail(String topicId) {
        Observable<CacheResult<HttpResult<TopicDetailModel>>> observable = repository.getTopicDetail(topicId);
        observable.subscribe(new CacheCallback<CacheResult<HttpResult<TopicDetailModel>>>() {
            // A null CacheResult counts as an error, but a CacheResult holding no HttpResult is
            // ignored with no view update. Remote and Disk results are handled alike: a successful
            // result with data is bound, and anything else shows the error. A result from any
            // other source is dropped.
            public void handleDetail(CacheResult<HttpResult<TopicDetailModel>> resultCacheResult) {
                if (resultCacheResult == null) {
                    if (view != null && view.isActive()) {
                        view.showError();
                    }
                } else {
                    HttpResult<TopicDetailModel> result = resultCacheResult.getData();
                    if (result == null) return;
                    ResultFrom from = resultCacheResult.getFrom();
                    if (from == ResultFrom.Remote) {
                        if (result.isSuccess() && result.data != null) {
                            bindTopicDetail(result.data);
                        } else {
                            if (view != null && view.isActive()) {
                                view.showError();
                            }
                        }
                    } else if (from == ResultFrom.Disk) {
                        if (result.isSuccess() && result.data != null) {
                            bindTopicDetail(result.data);
                        } else {
                            if (view != null && view.isActive()) {
                                view.showError();
                            }
                        }
                    }
                }
            }

            @Override
            public void handleError(Throwable e) {
                if (view != null && view.isActive()) {
                    view.showError();
                }
            }

            @Override
            public void handleSuccess(CacheResult<HttpResult<TopicDetailModel>> resultCacheResult) {
                handleDetail(resultCacheResult);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registering the subscription here lets release end it through dispose.
                addDisposable(d);
            }
        });
    }

    /**
     * Index 0 of data1 is a TopicGroupModel header, and every later entry is one news item. group
     * holds exactly one bean per data1 entry, so group.get(i) has position i. Example: groups A
     * with two items, B empty and C with one item give data1 [header, a1, a2, c1] and beans
     * (-1,0), (0,1,A), (0,2,A), (1,3,C).
     */
    private void bindTopicDetail(TopicDetailModel data) {
        // With no groups nothing reaches the view, not even an error.
        if (CollectionUtils.isEmpty(data.list)) {
            return;
        }
        ArrayList<INewsData> data1 = new ArrayList<>();
        ArrayList<TopicGroupBean> group = new ArrayList<>();
        TopicGroupModel topicGroupModel = new TopicGroupModel();
        data1.add(topicGroupModel);
        TopicGroupBean topicGroupBean = new TopicGroupBean();
        topicGroupBean.setGroupId(-1).setPosition(data1.size() - 1);
        group.add(topicGroupBean);
        int index = 0;
        for (TopicDetailModel.GroupNews item :
                data.list) {
            // Empty groups are skipped before index++, so they use up no group id.
            if (CollectionUtils.isEmpty(item.list)) {
                continue;
            }
            for (int i = 0; i < item.list.size(); i++) {
                data1.add(item.list.get(i));
                TopicGroupBean topicGroupBean1 = new TopicGroupBean();
                topicGroupBean1.setGroupId(index).setPosition(data1.size() - 1).setGroupName(item.columnName);
                group.add(topicGroupBean1);
            }
            index++;
        }
        // The header model carries the full group list, so the view receives it both directly and
        // through the header.
        topicGroupModel.setGroupList(group);
        if (view != null && view.isActive()) {
            view.showTopicDetail(data, data1, group, topicGroupModel);
        }
    }

    @Override
    public void release() {
        dispose();
    }
}
