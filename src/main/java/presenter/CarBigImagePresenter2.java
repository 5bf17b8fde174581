/*
 * Loads pages of related large images for an album and maintains the image list that the pager
 * adapter holds. loadImages and loadMoreImages go through requestImages, which builds the
 * parameter map and passes it to loadRelatedBigImageList. That method gives the model's
 * subscription to the base presenter for tracking. After a response arrives, fillPageInfo stamps
 * page metadata onto each item. prependImages or appendImages then splice the items into the list
 * returned by adapter.getImages().
 */
package presenter;

import com.ralvadex.carmodel.adapter.CarBigImagePagerAdapter;
import com.ralvadex.carmodel.bean.CarRelatedBigImageBean;
import com.ralvadex.carmodel.bean.CarRelatedBigImageResponseBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.CarImageVideoVRModel;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.view.activity.CarBigImageModeActivity;

import java.util.List;
import java.util.Map;

public class CarBigImagePresenter2 extends BasePresenter<CarBigImageModeActivity> {
    private final CarImageVideoVRModel model;

    public CarBigImagePresenter2(CarBigImageModeActivity view) {
        super(view);
        model = CarImageVideoVRModel.getsInstance();
    }


    public void loadRelatedBigImageList(String version, Map<String, String> parmams) {
        addDisposable(model.getCarRelatedBigImageList(version, ApiUrls.photoListUrl, parmams, view));
    }


    /**
     * 根据指定的图片id找到对应的index
     */
    public int findPhotoIndex(String defaultPhotoId, List<CarRelatedBigImageBean> imageList) {
        // Compares as strings, so each photo id is turned into text first, and the first match
        // wins. Returns -1 when nothing matches. defaultPhotoId must not be null, because equals
        // is called on it.
        for (int i = 0; i < imageList.size(); i++) {
            if (defaultPhotoId.equals(imageList.get(i).getPhotoId() + "")) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 将页信息填充到item里
     */
    public Boolean fillPageInfo(CarRelatedBigImageResponseBean result) {
        // A null response, a missing list or an empty list returns false and changes nothing, so
        // the caller can skip the result.
        if (result == null || result.getList() == null || result.getList().size() <= 0) {
            return false;
        }
        List<CarRelatedBigImageBean> list = result.getList();
        // Every item receives the same album index, page index, album count and count from the
        // response, so each item carries the response-level values itself.
        for (int i = 0; i < list.size(); i++) {
            CarRelatedBigImageBean bigImageBean = list.get(i);
            bigImageBean.setCurrentAlbumIndexInTotalAlbum(result.getAlbumIndex());
            bigImageBean.setPageIndex(result.getPageIndex());
            bigImageBean.setTotalAlbumCount(result.getAlbumCount());
            bigImageBean.setCount(result.getCount());
        }
        return true;
    }

    public void loadImages(String version, String albumId, int pageIndex, int isFirstPage) {

        requestImages(version, albumId, pageIndex, isFirstPage);
    }

    private void requestImages(String version, String albumId, int pageIndex, int isFirstPage) {
        StringParams params = new StringParams();
        params.put(ParamKeys.ALBUM_ID, albumId);
        params.put(ParamKeys.PAGE_INDEX, pageIndex);
        params.put(ParamKeys.PAGE_SIZE, isFirstPage);
        params.put("version", "1.2");
        params.put("pagesize", 9999);
        loadRelatedBigImageList(version, params.getParams());
    }

    public void loadMoreImages(String api, String serialId,
                               int pageIndex, int albumId) {
        requestImages(api, serialId, pageIndex, albumId);

    }

    /**
     * 加载当前数据集合的上面的图片数据
     */
    public void prependImages(CarBigImagePagerAdapter adapter, List<CarRelatedBigImageBean> list) {
        List<CarRelatedBigImageBean> oldList = adapter.getImages();
        int size = list.size();
        // Walking the new list backwards and inserting each item at index 0 keeps the new items in
        // their order ahead of the old ones. For example, prepending [a,b] to [c] first gives
        // [b,c], then [a,b,c].
        for (int i = size - 1; i >= 0; i--) {
            CarRelatedBigImageBean carRelatedBigImageBean = list.get(i);
            oldList.add(0, carRelatedBigImageBean);
        }
    }

    /**
     * 加载当前数据集合的下面的图片数据
     */
    public void appendImages(CarBigImagePagerAdapter adapter, List<CarRelatedBigImageBean> list) {
        List<CarRelatedBigImageBean> oldList = adapter.getImages();
        // Appends to the list the adapter returned and sends no change notification.
        oldList.addAll(list);
    }

}
