/*
 * Presenter for the car image detail list. It requests image pages and album images from
 * CarImageVideoVRModel and turns each page response into the flat Items list that the fragment's
 * MultiTypeAdapter shows. bindImageList clears that list on a first page, may put a panorama
 * header at the top, and then appends one header row per group followed by image rows whose bean
 * class depends on the image type; later pages append to the same list. firstStyleId is set while
 * grouping the outward and inner types, and updateImageItems rewrites and extends rows in place
 * from a computed position.
 */
package presenter;

import android.text.TextUtils;

import com.ralvadex.carmodel.bean.CarRelatedImageBean;
import com.ralvadex.carmodel.bean.CarRelatedImageGroupBean;
import com.ralvadex.carmodel.bean.CarRelatedImageResponseBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeImageGroupHeaderTextBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeImageGroupHideItemBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeImageGroupItemBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeImageHeaderVrBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeImageWallPaperItemBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeOfficialImageGroupItemBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.adapter.multitype.Items;
import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.ralvadex.carmodel.model.CarImageVideoVRModel;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.view.fragment.CarImageDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class CarImageDetailPresenter extends BasePresenter<CarImageDetailFragment> {

    /**
     * Style id of the first group of the latest outward or inner page bound. It stays null until
     * such a page is bound and is not cleared when a first page resets the list.
     */
    private String firstStyleId;
    /**
     * The single list that bindImageList and updateImageItems edit in place. getItems returns this
     * same object, not a copy.
     */
    private Items items = new Items();

    CarImageVideoVRModel carImageVideoVRModel;

    public CarImageDetailPresenter(CarImageDetailFragment fragment) {
        super(fragment);
        carImageVideoVRModel = CarImageVideoVRModel.getsInstance();
    }

    public void loadCarRelatedImages(String serialId, StringParams params, boolean isCache) {
        addRequest(carImageVideoVRModel.getCarRelatedImageList(serialId, ApiUrls.CAR_RELATED_IMAGE_LIST, params.getParams(), view));
    }

    public void loadAlbumImages(String styleId, int imageNo, String type, String groupId, String imageIds) {
        addRequest(carImageVideoVRModel.getImgOfAlbumId(styleId, imageNo, type, groupId, imageIds, view));
    }

    public StringParams buildImageRequestParams(String masterId, int relatedType, String pageSourceId) {
        return carImageVideoVRModel.getImageRequestParams(masterId, relatedType, pageSourceId);
    }

    public StringParams buildStyledImageRequestParams(String masterId, int relatedType, String styleId, String pageSourceId) {
        // Builds the same params as buildImageRequestParams and adds styleId on top, which relies
        // on put returning the StringParams.
        return carImageVideoVRModel.getImageRequestParams(masterId, relatedType, pageSourceId).put("styleId", styleId);
    }

    public Items getItems() {
        return items;
    }

    /**
     * isFirstPage clears the list before anything is added, so only a first page replaces content;
     * every other page appends. The adapter is notified once at the end, even when the type
     * matches no branch and nothing was added.
     */
    public void bindImageList(CarRelatedImageResponseBean body, String type, boolean isFirstPage, MultiTypeAdapter adapter, boolean isFliter) {
        if (isFirstPage) {
            getItems().clear();
            // The panorama header is added only for the outward or inner-front type with a
            // non-empty pano URL, and always at index 0. Since the type matches only one of the
            // two checks, at most one header is added.
            if ("IMAGE_OUTWARD".equalsIgnoreCase(type) && !TextUtils.isEmpty(body.panoOutUrl)) {
                MultiTypeImageHeaderVrBean multiTypeImageHeaderVrBean = new MultiTypeImageHeaderVrBean();
                multiTypeImageHeaderVrBean.setIsFliter(isFliter);
                multiTypeImageHeaderVrBean.setUrl(body.panoOutUrl);
                getItems().add(0, multiTypeImageHeaderVrBean);
                multiTypeImageHeaderVrBean.setIsInner(false);
            }
            if ("IMAGE_INNER_FRONT".equalsIgnoreCase(type) && !TextUtils.isEmpty(body.panoInnerUrl)) {
                MultiTypeImageHeaderVrBean multiTypeImageHeaderVrBean = new MultiTypeImageHeaderVrBean();
                multiTypeImageHeaderVrBean.setIsFliter(isFliter);
                multiTypeImageHeaderVrBean.setIsInner(true);
                multiTypeImageHeaderVrBean.setUrl(body.panoInnerUrl);
                getItems().add(0, multiTypeImageHeaderVrBean);
            }
        }
        // The three outward and inner types, graphic, IMAGE_CHE_ZHAN and wallpaper all go to
        // addGroupedImages, which varies its rows by type. Only the official type uses
        // addOfficialGroups.
        if ("IMAGE_OUTWARD".equalsIgnoreCase(type) || "IMAGE_INNER_FRONT".equalsIgnoreCase(type) || "IMAGE_INNER_BEHIND".equalsIgnoreCase(type)) {
            addGroupedImages(type, body);
        } else if ("IMAGE_GRAPHIC".equalsIgnoreCase(type)) {
            addGroupedImages(type, body);
        } else if ("IMAGE_CHE_ZHAN".equalsIgnoreCase(type)) {
            addGroupedImages(type, body);
        } else if ("IMAGE_OFFICIAL".equalsIgnoreCase(type)) {
            addOfficialGroups(body);
        } else if ("IMAGE_WALL_PAGER".equals(type)) {
            // Unlike the other branches, this match is case-sensitive, so a wallpaper type in
            // another case adds no rows.
            addGroupedImages(type, body);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Each group becomes exactly two rows: a text header with the album name passed through
     * StringUtils2.safeString, and one row holding the whole group bean.
     */
    private void addOfficialGroups(CarRelatedImageResponseBean body) {
        List<CarRelatedImageGroupBean> list = body.getList();
        for (int i = 0; i < list.size(); i++) {
            CarRelatedImageGroupBean carRelatedImageGroupBean = list.get(i);
            MultiTypeImageGroupHeaderTextBean groupHeaderTextBean = new MultiTypeImageGroupHeaderTextBean();
            MultiTypeOfficialImageGroupItemBean multiTypeOfficialImageGroupItemBean = new MultiTypeOfficialImageGroupItemBean();
            groupHeaderTextBean.setHeader(StringUtils2.safeString(carRelatedImageGroupBean.getAlbumName()));
            multiTypeOfficialImageGroupItemBean.setCarRelatedImageBean(carRelatedImageGroupBean);
            getItems().add(groupHeaderTextBean);
            getItems().add(multiTypeOfficialImageGroupItemBean);
        }
    }

    public String getFirstStyleId() {
        return firstStyleId;
    }

    /**
     * Each group adds a header with album name, style id and sale status, flagged as ShiPai only
     * for the three outward and inner types. A group whose image list is empty adds only its
     * header.
     */
    private void addGroupedImages(String type, CarRelatedImageResponseBean body) {
        List<CarRelatedImageGroupBean> list = body.getList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                CarRelatedImageGroupBean carRelatedImageGroupBean = list.get(i);
                MultiTypeImageGroupHeaderTextBean groupHeaderTextBean = new MultiTypeImageGroupHeaderTextBean();

                groupHeaderTextBean.setHeader(carRelatedImageGroupBean.getAlbumName());
                groupHeaderTextBean.setCarId(carRelatedImageGroupBean.getStyleId());
                groupHeaderTextBean.setCarSaleStatus(carRelatedImageGroupBean.getSaleStatus());
                boolean isDoubleRow = "IMAGE_OUTWARD".equalsIgnoreCase(type) || "IMAGE_INNER_FRONT".equalsIgnoreCase(type) || "IMAGE_INNER_BEHIND".equalsIgnoreCase(type);
                if (isDoubleRow) {
                    groupHeaderTextBean.setIsShiPai(true);
                    if (i == 0) {
                        firstStyleId = carRelatedImageGroupBean.getStyleId();
                    }
                } else {
                    groupHeaderTextBean.setIsShiPai(false);
                }
                getItems().add(groupHeaderTextBean);
                if (!(carRelatedImageGroupBean != null && carRelatedImageGroupBean.getList().size() > 0)) {
                    continue;
                }
                // Wallpaper groups list every image, with no hide row.
                if ("IMAGE_WALL_PAGER".equals(type)) {
                    List<CarRelatedImageBean> images = carRelatedImageGroupBean.getList();
                    for (int j = 0; j < images.size(); j++) {
                        MultiTypeImageWallPaperItemBean multiTypeImageWallpaperItemBean = new MultiTypeImageWallPaperItemBean();
                        multiTypeImageWallpaperItemBean.setCarRelatedImageBean(images.get(j));
                        getItems().add(multiTypeImageWallpaperItemBean);
                    }
                } else {
                    // Hiding applies when the group reports more than 15 photos but exactly 15
                    // were sent; the 15th image (j == 14) then becomes a hide row carrying the
                    // remaining count. For example, photoCount 40 with 15 images gives 14 normal
                    // rows and one hide row with other number 25.
                    boolean isNeedOverHide = carRelatedImageGroupBean.getPhotoCount() > 15 && carRelatedImageGroupBean.getList().size() == 15;
                    List<CarRelatedImageBean> images = carRelatedImageGroupBean.getList();
                    for (int j = 0; j < images.size(); j++) {
                        if (isNeedOverHide && j == 14) {
                            MultiTypeImageGroupHideItemBean multiTypeImageGroupHideItemBean = new MultiTypeImageGroupHideItemBean();
                            multiTypeImageGroupHideItemBean.setCarRelatedImageBean(images.get(j));
                            multiTypeImageGroupHideItemBean.setOtherNumber(carRelatedImageGroupBean.getPhotoCount() - 15);
                            getItems().add(multiTypeImageGroupHideItemBean);
                        } else {
                            MultiTypeImageGroupItemBean multiTypeImageGroupItemBean = new MultiTypeImageGroupItemBean();
                            multiTypeImageGroupItemBean.setCarRelatedImageBean(images.get(j));
                            getItems().add(multiTypeImageGroupItemBean);
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts at position newImageCount - 14. Beans up to index 14 replace existing rows, and later
     * beans are inserted after them. For example, newImageCount 30 and 20 beans: beans 0 to 14
     * overwrite rows 16 to 30, and beans 15 to 19 are inserted at 31 to 35. Rows up to the start
     * position plus 14 must already exist for set to succeed.
     */
    public void updateImageItems(int newImageCount, ArrayList<CarRelatedImageBean> newImageBeanList) {
        int insertStartPosition = newImageCount - 14;
        for (int i = 0; i < newImageBeanList.size(); i++) {
            MultiTypeImageGroupItemBean multiTypeImageGroupItemBean = new MultiTypeImageGroupItemBean();
            multiTypeImageGroupItemBean.setCarRelatedImageBean(newImageBeanList.get(i));
            if (i <= 14) {
                getItems().set(insertStartPosition + i, multiTypeImageGroupItemBean);
            } else {
                getItems().add(insertStartPosition + i, multiTypeImageGroupItemBean);
            }
        }
        // The refresh goes through the fragment's notifyAdapterChanged, not through the adapter
        // passed to bindImageList.
        view.notifyAdapterChanged();
    }
}
