package com.drarono.autoeasy.module.cartype.presenter;

import com.drarono.autoeasy.model.PromotionInfo;
import com.drarono.autoeasy.module.cartype.data.source.SelectCarListRepository;
import com.drarono.autoeasy.module.cartype.model.CarShequInfo;
import com.drarono.autoeasy.module.cartype.model.GroupChatInfo;
import com.drarono.ycbaselib.datebase.dao.FavDao;
import com.drarono.ycbaselib.datebase.dao.SeriesCollectDao;
import com.drarono.ycbaselib.datebase.model.SeriesCollectModel;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests of the cards on the select-car list (price cut, group chat, forum, follow). The cards
 * ask isActive / isViewAttached before touching their views when an answer arrives.
 */
public class SelectCarPresenter {

    private final SelectCarListRepository repository = new SelectCarListRepository();
    private boolean attached = true;

    public void detachView() {
        attached = false;
    }

    public boolean isActive() {
        return attached;
    }

    public boolean isViewAttached() {
        return attached;
    }

    public Observable<PromotionInfo> getPromotion(String modelId) {
        return repository.getJiangjiaInfo(modelId);
    }

    public Observable<GroupChatInfo> getGroupChatInfo(String groupId) {
        return repository.getQunliaoInfo(groupId);
    }

    public Observable<CarShequInfo> getForumInfo(String forumId) {
        return repository.getShequInfo(forumId);
    }

    /**
     * Stores the series as followed (locally, with its card fetched); emits whether it is followed
     * afterwards.
     */
    public Observable<Boolean> addFollow(final String serialId) {
        return repository.getAddCarFavInfo(serialId).map(new Function<SeriesCollectModel, Boolean>() {
            @Override
            public Boolean apply(SeriesCollectModel model) throws Exception {
                return FavDao.getInstance().isFollowed(serialId);
            }
        });
    }

    /**
     * Drops the series from the followed ones; emits whether it is still followed.
     */
    public Observable<Boolean> removeFollow(final String serialId) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                FavDao.getInstance().markUnfollowed(serialId);
                SeriesCollectDao.getInstance().delete(serialId);
                return FavDao.getInstance().isFollowed(serialId);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
