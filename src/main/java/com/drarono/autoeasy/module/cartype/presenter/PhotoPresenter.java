package com.drarono.autoeasy.module.cartype.presenter;

import com.drarono.autoeasy.module.cartype.contract.PhotoAllContract;
import com.drarono.autoeasy.module.cartype.data.GalleryVideoBean;
import com.drarono.autoeasy.module.cartype.data.source.PhotoAllRepository;
import com.drarono.autoeasy.module.cartype.model.AllTabBean;
import com.drarono.autoeasy.module.cartype.model.AllTabPhotoModel;
import com.drarono.autoeasy.module.cartype.model.AllTabVrBean;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.model.network.HttpResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Loads the "all" tab of a series' pictures and turns the answer into rows: each picture album
 * with pictures (style 0), the first VR picture (style 1) and the first video (style 2), ordered
 * by the albums' sortId.
 */
public class PhotoPresenter implements PhotoAllContract.Presenter {

    public static final int STYLE_ALBUM = 0;
    public static final int STYLE_VR = 1;
    public static final int STYLE_VIDEO = 2;

    private final PhotoAllContract.PhotoAllView view;
    private final PhotoAllRepository repository = new PhotoAllRepository();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public PhotoPresenter(PhotoAllContract.PhotoAllView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void loadPhotos(String serialId, String carId, int colorId, String carYear, boolean onSale) {
        repository.getAllTabPhotoList(serialId, carId, colorId, carYear, onSale)
                .subscribe(new Observer<HttpResult<AllTabPhotoModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(HttpResult<AllTabPhotoModel> result) {
                        if (!view.isActive()) {
                            return;
                        }
                        if (result != null && result.isSuccess() && result.data != null) {
                            view.showTabs(toRows(result.data));
                        } else {
                            view.showLoadFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view.isActive()) {
                            view.showLoadFailed();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void detachView() {
        disposables.clear();
    }

    private static ArrayList<AllTabBean> toRows(AllTabPhotoModel model) {
        ArrayList<AllTabBean> rows = new ArrayList<>();
        addAlbum(rows, model.frontList);
        addAlbum(rows, model.backList);
        addAlbum(rows, model.graphList);
        addAlbum(rows, model.govList);
        addAlbum(rows, model.bodyList);
        if (model.panoAlbumList != null && !CollectionUtils.isEmpty(model.panoAlbumList.list)) {
            AllTabVrBean vr = model.panoAlbumList.list.get(0);
            vr.setSortId(model.panoAlbumList.sortId).setAdapterStyle(STYLE_VR);
            rows.add(vr);
        }
        if (model.videoList != null && !CollectionUtils.isEmpty(model.videoList.list)) {
            GalleryVideoBean video = model.videoList.list.get(0);
            video.setSortId(model.videoList.sortId).setAdapterStyle(STYLE_VIDEO);
            rows.add(video);
        }
        Collections.sort(rows, new Comparator<AllTabBean>() {
            @Override
            public int compare(AllTabBean lhs, AllTabBean rhs) {
                return lhs.sortId < rhs.sortId ? -1 : (lhs.sortId == rhs.sortId ? 0 : 1);
            }
        });
        return rows;
    }

    private static void addAlbum(ArrayList<AllTabBean> rows, AllTabPhotoModel.GroupAlbumBean album) {
        if (album != null && !CollectionUtils.isEmpty(album.photoList)) {
            album.setAdapterStyle(STYLE_ALBUM);
            rows.add(album);
        }
    }
}
