/*
 * Presenter for the big-image browser that turns screen actions into model requests. Most load
 * methods build a StringParams map, call the photo-group or introduce model singleton with a cache
 * path, endpoint and the view, and register the returned Disposable with the base presenter.
 * loadShareImageInfo, loadShareInfo and loadSerialSaleConsult return their Disposable without
 * registering it. Helpers work on photo data in place: fillImageInfo copies page-level fields onto
 * each image, prependImages and appendImages grow the adapter's own list, and indexOfPhoto finds a
 * photo by id. Ads go through AdLoader with a request carrying the fixed pid in TAG, and only ads
 * carrying that same pid reach the view.
 */
package presenter;

import android.arch.lifecycle.Lifecycle;
import android.text.TextUtils;

import com.ralvadex.carmodel.adapter.CarBigImageWithTabsPagerAdapter;
import com.ralvadex.carmodel.bean.CarPhotoBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.CarIntroduceModel;
import com.ralvadex.carmodel.model.CarPhotoGroupModel;
import com.ralvadex.carmodel.utils.AdLoader;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.view.activity.BigImageBrowseActivity;
import com.ralvadex.libcommon.tools.CacheManager;
import com.drarono.ssp.ad.AdCallback;
import com.drarono.ssp.ad.bean.AdBean;
import com.drarono.ssp.ad.bean.AdRequest;

import io.reactivex.disposables.Disposable;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * CarModel大图浏览
 */

public class CarBigImagePresenter extends BasePresenter<BigImageBrowseActivity> {
    /**
     * Sent as the ad request pid and used again to filter ad responses, so both uses stay tied to
     * this single value.
     */
    private final int TAG = 38767;
    private final CarPhotoGroupModel photoGroupModel;
    private final CarIntroduceModel introduceModel;

    public CarBigImagePresenter(BigImageBrowseActivity view) {
        super(view);
        photoGroupModel = CarPhotoGroupModel.getsInstance();
        introduceModel = CarIntroduceModel.getsInstance();
    }

    /**
     * Activity是否onResume
     */
    public boolean isResumed() {
        // Only the exact RESUMED state counts: a STARTED or CREATED activity gives false, and so
        // does a null view.
        if (view != null) {
            if (view.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 获取图片分组列表
     */
    public void loadPhotoGroups(String cache, Map<String, String> params) {
        // Sends the same request as loadPhotoGroupList but keeps no handle to the Disposable, so
        // only the base presenter can dispose it.
        Disposable loadMorePhotosSubscription = photoGroupModel.getCarPhotoGroupList(cache, ApiUrls5.photoGroupListUrl, params, view);
        addDisposable(loadMorePhotosSubscription);
    }

    /**
     * Registered and also returned, so the caller can cancel this one request early while the
     * presenter still disposes it on teardown.
     */
    public Disposable loadPhotoGroupList(String cache, Map<String, String> params) {
        Disposable photoGroupsSubscription = photoGroupModel.getCarPhotoGroupList(cache, ApiUrls5.photoGroupListUrl, params, view);
        addDisposable(photoGroupsSubscription);
        return photoGroupsSubscription;
    }

    public void loadPriceRange(String cachePath, String serialId) {
        StringParams params = new StringParams();
        params.put("serialId", serialId);
        Disposable subscription = photoGroupModel.getSerialPriceRange(cachePath, ApiUrls5.serialInfoUrl, params.getParams(), view);
        addDisposable(subscription);
    }

    public void loadPhotoList(String cachePath, String type, String sourceType, String groupId, String serialId, String carId, String yearId, int pager) {
        StringParams params = photoGroupModel.getImageRequestParams(type, sourceType, groupId, serialId, carId, yearId);
        // pageIndex is sent only when sourceType is null, empty or "0". For example, sourceType
        // "3" sends pageSize 20 and no page index, while sourceType "0" with pager 2 sends both.
        if (TextUtils.equals(""+0, sourceType) || TextUtils.isEmpty(sourceType)){
            params.put("pageIndex", pager);
        }
        // Every photo-list request asks for pages of 20, whatever the source type.
        params.put("pageSize", 20);
        Disposable photoListSubscription = photoGroupModel.getCarPhotoList(cachePath, ApiUrls5.carImageListUrl, params.params, view);
        addDisposable(photoListSubscription);
    }

    /**
     * Same request as loadPhotoList; callers tell reload and load-more apart only through the
     * pager they pass.
     */
    public void reloadPhotoList(String cachePath, String type, String sourceType, String groupId, String serialId, String carId, String yearId, int pager) {
        loadPhotoList(cachePath, type, sourceType, groupId, serialId, carId, yearId, pager);
    }

    public void loadMorePhotos(String cachePath, String type, String sourceType, String groupId, String serialId, String carId, String yearId, int pager) {
        loadPhotoList(cachePath, type, sourceType, groupId, serialId, carId, yearId, pager);
    }

    /**
     * Linear scan that compares photoId with the decimal text of each image id and returns the
     * first match. With photoId "42" and image ids 7, 42, 42, it returns 1. It returns -1 when
     * there is no match or the list is empty. A null photoId or a null list throws.
     */
    public int indexOfPhoto(String photoId, List<CarPhotoBean.ImageBean> images) {
        int index = -1;
        for (int i = 0; i < images.size(); i++) {
            if (photoId.equals("" + images.get(i).getPhotoId())) {
                index = i;
                break;
            }
        }
        return index;
    }

    public String toImageTypeCode(String imageType) {
        // A null, empty or unlisted key falls through to this default. "img_shipaiwaiguan" gives
        // the same "6", and "img_tujie" gives "12".
        String type = "6";
        if (!TextUtils.isEmpty(imageType)) {
            switch (imageType) {
                case "img_shipaiwaiguan":
                    type = "6";
                    break;
                case "img_shipaiqianpai":
                    type = "7";
                    break;
                case "img_shipaihoupai":
                    type = "8";
                    break;
                case "img_guanfang":
                    type = "11";
                    break;
                case "img_tujie":
                    type = "12";
                    break;
                case "img_chezhan":
                    type = "15";
                    break;
            }
        }
        return type;
    }


    /**
     * 补全图片信息
     * @return 是否有图片数据
     */
    public Boolean fillImageInfo(CarPhotoBean bean) {
        // The empty set stays in place if reading or casting the cached value fails. In that case
        // the failure is printed and every image gets a false origin-load tag.
        HashSet<String> imageSet = new HashSet<>();
        try {
            imageSet = (HashSet<String>) CacheManager.getInstance().get("CAR_MODEL_SP_IMAGE_LOAD_BIG", new HashSet<String>());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A null bean, or a null or empty image list, returns false and leaves the images
        // untouched.
        if (bean != null && bean.getImages() != null && bean.getImages().size() > 0) {
            List<CarPhotoBean.ImageBean> images = bean.getImages();
            for (int i = 0; i < images.size(); i++) {
                CarPhotoBean.ImageBean image = images.get(i);
                // Each image gets its own copy of the bean's count, paging, a-index, a-count and
                // group name.
                image.setPhotoCount(bean.getPhotoCount());
                image.setPageIndex(bean.getPageIndex());
                image.setPageSize(bean.getPageSize());
                image.setaIndex(bean.getaIndex());
                image.setaCount(bean.getaCount());
                image.setGroupName(bean.getGroupName());

                // True when the image id, as decimal text, is in the cached set of ids.
                image.setOriginLoadTag(imageSet.contains("" + image.getPhotoId()));
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Walks newImages from last to first and inserts each at index 0, so they keep their order in
     * front of the existing images. For existing [C] and new [A, B], B is inserted first to give
     * [B, C], then A to give [A, B, C]. This writes into the adapter's list directly and sends no
     * change notification.
     */
    public void prependImages(CarBigImageWithTabsPagerAdapter adapter, List<CarPhotoBean.ImageBean> newImages){
        List<CarPhotoBean.ImageBean> images = adapter.getImages();
        for (int i = newImages.size() - 1; i >= 0; i--) {
            images.add(0, newImages.get(i));
        }
    }

    /**
     * Appends in order to the adapter's own list; no change notification is sent here either.
     */
    public void appendImages(CarBigImageWithTabsPagerAdapter adapter, List<CarPhotoBean.ImageBean> newImages){
        List<CarPhotoBean.ImageBean> images = adapter.getImages();
        images.addAll(newImages);
    }



    /**
     * 查询智能贷款信息
     */
    public void loadIntelligentLoan(final String cache, String serialId, String carId) {
        Disposable subscription = introduceModel.getIntelligentLoan(cache, serialId, carId, -1, view);
        addDisposable(subscription);
    }

    public void loadAd(final String channel, final String placementCode) {
        AdLoader.load(new AdCallback() {
            @Override
            public void onAdLoaded(int cityId, List<AdBean> adBeanList) {
                // A response is used only for city id 2000 with a non-empty list. Each ad whose
                // pid equals TAG is delivered in its own onRequestSuccess call, so two matching
                // ads give two calls and a list with no match reports nothing. Any other city or
                // an empty list reports one failure.
                if (cityId == 2000 && adBeanList != null && adBeanList.size() > 0){
                    for (int i = 0; i < adBeanList.size(); i++) {
                        AdBean adBean = adBeanList.get(i);
                        if(adBean != null && adBean.getPid() == TAG){
                            if (view != null && view.canReceive()){
                                view.onRequestSuccess(channel, adBean);
                            }
                        }
                    }
                }else {
                    if (view != null && view.canReceive()){
                        // The failure carries a bare Throwable, so the view receives no message or
                        // cause.
                        view.onRequestFail(channel, new Throwable());
                    }
                }
            }

            @Override
            public void onAdFailed(int cityId, String errorMessage) {
                // The SDK's error message is dropped; the view gets the same bare failure as for
                // an unusable ad list.
                if (view != null && view.canReceive()){
                    view.onRequestFail(channel, new Throwable());
                }
            }
        }, buildAdRequest(AdPlacementMapper.safeString(placementCode)));
    }

    /**
     * pid is set first, so it survives even when a later step fails. A city id or placement code
     * that is null or not numeric throws from Integer.valueOf. That exception is swallowed, and
     * the fields after it keep their defaults.
     */
    private AdRequest buildAdRequest(String placementCode){
        AdRequest adRequest = new AdRequest();
        try {
            adRequest.pid = TAG;
            adRequest.cityId = Integer.valueOf(ServerConfig.getCityId());
            adRequest.placementId = Integer.valueOf(placementCode);
            adRequest.placementCode = placementCode;
            adRequest.channel = "car_image";
        } catch (Exception e) {
        }
        return adRequest;
    }

    /**
     * 查询是否已点赞图解
     * @param cachePath
     * @param serialId
     */
    public void loadPictureLikeInfo(final String cachePath, final String serialId) {
        // The current server city id is sent with the serial id for the like lookup.
        StringParams params = new StringParams();
        params.put("serialId", serialId);
        params.put("cityId", ServerConfig.getCityId());
        Disposable subscription = photoGroupModel.getPictureLikeInfo(cachePath, ApiUrls5.pictureLikeInfoUrl, params.getParams(), view);
        addDisposable(subscription);
    }

    /**
     * 分享请求逻辑
     */
    public void loadShareGraph(final String cage, String imageUrl, String shareFrom, String serialId, String carId, String month, String photoId, String groupId) {
        // shareFrom is sent under the sourceType key, and the month is sent as given.
        StringParams params = new StringParams();
        params.put("serialId", serialId);
        params.put("carId", carId);
        params.put(ParamKeys.sourceType, shareFrom);
        params.put(ParamKeys.imageUrl, imageUrl);
        params.put("photoId", photoId);
        params.put(ParamKeys.month,month);
        params.put("groupId", groupId);
        Disposable subscription = photoGroupModel.getShareGraph(cage, ApiUrls5.shareImageUrl, params.getParams(), view);
        addDisposable(subscription);
    }

    /**
     * 图片分享详情
     */
    public Disposable loadShareImageInfo(final String cachePath, String serialId, String carId, String groupId, String photoId, String imageUrl, String imageType) {
        // Not registered with the presenter, and "source" is fixed at 1 for this request.
        StringParams params = new StringParams();
        params.put("serialId", serialId);
        params.put("carId", carId);
        params.put("groupId", groupId);
        params.put("photoId", photoId);
        params.put(ParamKeys.sourceType, imageType);
        params.put(ParamKeys.imageUrl, imageUrl);
        params.put("source", 1);
        return photoGroupModel.getShareImageInfo(cachePath, ApiUrls5.priceShareInfoUrl, params.getParams(), view);
    }

    /**
     * The share card of the picture the browser shows: the serial, the car style, the picture
     * group type, the picture and its colours. Like loadShareImageInfo, the caller disposes it.
     */
    public Disposable loadShareInfo(final String cachePath, String serialId, String carId, String imageType, String photoId, String innerColorId, String colorId) {
        // Uses the same endpoint and model call as loadShareImageInfo, but sends the inner and
        // outer colour ids in place of groupId and imageUrl.
        StringParams params = new StringParams();
        params.put("serialId", serialId);
        params.put("carId", carId);
        params.put("photoId", photoId);
        params.put(ParamKeys.sourceType, imageType);
        params.put(ParamKeys.INNER_COLOR_ID, innerColorId);
        params.put(ParamKeys.COLOR_ID, colorId);
        params.put("source", 1);
        return photoGroupModel.getShareImageInfo(cachePath, ApiUrls5.priceShareInfoUrl, params.getParams(), view);
    }

    /**
     * 请求车型下的精销服务信息
     */
    public Disposable loadSerialSaleConsult(final String cachePath, String carId) {
        // The city comes from ServerConfig at call time, and the Disposable is not registered
        // here.
        StringParams params = new StringParams();
        params.put("carId", carId);
        params.put("cityId", ServerConfig.getCityId());
        return photoGroupModel.getSerialSaleConsult(cachePath, ApiUrls5.carSaleConsultUrl, params.getParams(), view);
    }


}
