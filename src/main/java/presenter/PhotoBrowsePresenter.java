/*
 * Drives a full-screen car photo browser. It requests image lists for a series and image type,
 * keeps the returned CarPhotoBean and its images, builds colour chips, and supplies header text
 * for a position. Until bindBeanAndFindIndex stores a bean's images, the position getters see an
 * empty list and return empty text. Chip clicks arrive through ColorClickListener in
 * onColorClicked, which stores the chosen exterior or inner colour and reloads the current tab.
 * exteriorMode zeroes the style and colour filters in every request.
 */
package presenter;

import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarPhotoBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.CarPhotoGroupModel;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.SpanUtils;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.view.fragment.BigImageBrowseBaseFragment;
import com.ralvadex.carmodel.widget.RatioCircleColorView;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoBrowsePresenter extends BasePresenter<BigImageBrowseBaseFragment> {
    private final CarPhotoGroupModel photoGroupModel = CarPhotoGroupModel.getsInstance();
    /**
     * This starts empty and is replaced by whatever bean.getImages() returns.
     */
    private List<CarPhotoBean.ImageBean> images = new ArrayList<>();
    private CarPhotoBean carPhotoBean;
    /**
     * null means no choice has been made. When a colour is chosen, "0" is written for the side
     * that was not chosen.
     */
    private String selectedColorId;
    private String selectedInnerColorId;
    /**
     * When true, loadImageType sends "0" for the style and both colours in every branch.
     */
    boolean exteriorMode;

    public PhotoBrowsePresenter(BigImageBrowseBaseFragment fragment) {
        super(fragment);
    }

    /**
     * pageIndex 1 is added only when fuelType is "0" or empty, which every call from loadImageType
     * is. pageSize 999 is always set, so one request covers up to 999 images.
     */
    private void loadImagesWithParams(
            String tag,
            String serialId,
            String fuelType,
            String year,
            String month,
            String styleId,
            String imageType) {
        StringParams params = photoGroupModel.getImageRequestParams(
                serialId,
                fuelType,
                year,
                month,
                styleId,
                imageType);
        if (TextUtils.equals("0", fuelType) || TextUtils.isEmpty(fuelType)) {
            params.put("pageIndex", 1);
        }
        // 分页
        params.put("pageSize", 999);
        subscribe(photoGroupModel.getCarPhotoList(
                tag,
                ApiUrls.carImageListUrl,
                params.getParams(),
                view));
    }

    /**
     * True when the id is empty or equals "0".
     */
    public boolean isEmptyOrZero(String colorId) {
        return StringUtils.isEmpty(colorId) || StringUtils.isEquals("0", colorId);
    }

    /**
     * By position, the helper's year slot carries the style id, month the exterior colour and
     * styleId the inner colour. The exterior tab sends the style and exterior colour, and the
     * colour is zeroed when the style is empty or "0". The front and rear tabs send the style and
     * inner colour with the same zeroing. Other tabs send both colours and no style.
     */
    public void loadImageType(
            String tag,
            String serialId,
            String styleId,
            String colorId,
            String innerColorId,
            String imageType) {
        if ("img_shipaiwaiguan".equalsIgnoreCase(imageType)) {// 如果是外观图
            loadImagesWithParams(
                    tag,
                    serialId,
                    "0",
                    exteriorMode ? "0" : styleId,
                    (exteriorMode || isEmptyOrZero(styleId)) ? "0" : colorId,
                    "0",
                    imageType);
        } else if ("img_shipaiqianpai".equalsIgnoreCase(imageType) || "img_shipaihoupai".equalsIgnoreCase(imageType)) { // 前排,后排
            loadImagesWithParams(
                    tag,
                    serialId,
                    "0",
                    exteriorMode ? "0" : styleId,
                    "0",
                    (exteriorMode || isEmptyOrZero(styleId)) ? "0" : innerColorId,
                    imageType);
        } else { // 其它的
            loadImagesWithParams(
                    tag,
                    serialId,
                    "0",
                    "0",
                    exteriorMode ? "0" : colorId,
                    exteriorMode ? "0" : innerColorId,
                    imageType);
        }
    }

    /**
     * Returns the index whose photo id, as text, equals photoId, for example 1 when the second
     * image matches, or -1 if none does. buildColorViews runs before images is replaced, but it
     * reads the bean's images directly.
     */
    public int bindBeanAndFindIndex(String photoId, CarPhotoBean bean) {
        this.carPhotoBean = bean;
        buildColorViews(bean);
        images = bean.getImages();
        for (int i = 0; i < images.size(); i++) {
            if (photoId.equals("" + images.get(i).getPhotoId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * For pos 2 with 10 images the label is "3 | 10". The bar at index 2 is sized to 12sp and the
     * leading "3" is coloured white.
     */
    public SpannableString buildIndexLabel(int pos) {
        String label = (pos + 1) + " | " + images.size();
        SpannableString span = new SpannableString(label);
        span.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(view.getContext(), 12.0F)),
                label.indexOf("|"), label.indexOf("|") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(DensityUtils.getResources().getColor(R.color.carmodel_white)), 0,
                ((pos + 1) + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Returns empty text unless pos is within images, the entry is non-null and its dealer name is
     * non-empty. Then the prefixed name is coloured grey over its whole length.
     */
    public SpannableString buildDealerLabel(int pos) {
        SpannableString label = new SpannableString("");
        if (images.size() > pos && images.get(pos) != null) {
            String name = images.get(pos).getDealerName();
            if (!TextUtils.isEmpty(name)) {
                name = "摄于" + name;
                label = SpanUtils.setForegroundColor((CharSequence) name, 0, name.length(),
                        DensityUtils.getResources().getColor(R.color.carmodel_c_A7A7A7));
            }
        }
        return label;
    }

    // 编辑ID
    public String getEditorIdAt(int pos) {
        // The position getters share this check: a pos at or past images.size(), or a null entry,
        // yields "" instead of throwing.
        if (images.size() > pos && images.get(pos) != null) {
            return "" + images.get(pos).getEditorId();
        }
        return "";
    }

    // 昵称
    public String getEditorNameAt(int pos) {
        if (images.size() > pos && images.get(pos) != null) {
            return "" + images.get(pos).getEditorName();
        }
        return "";
    }

    // 用户默认昵称
    public String getDefaultNameAt(int pos) {
        if (images.size() > pos && images.get(pos) != null) {
            return "" + images.get(pos).getDefaultName();
        }
        return "";
    }

    public void setExteriorMode(boolean exteriorMode) {
        this.exteriorMode = exteriorMode;
    }

    /**
     * Both style getters return "" when no bean is bound or the bean has no style info.
     */
    public String getStyleName2() {
        if (carPhotoBean != null && carPhotoBean.getCarImageStyleInfo() != null) {
            return carPhotoBean.getCarImageStyleInfo().getStyleName();
        }
        return "";
    }

    public String getStyleId2() {
        if (carPhotoBean != null && carPhotoBean.getCarImageStyleInfo() != null) {
            return carPhotoBean.getCarImageStyleInfo().getStyleId();
        }
        return "";
    }

    public String getFirstPhotoId() {
        if (images.size() > 0 && images.get(0) != null && !TextUtils.isEmpty(images.get(0).getPhotoId())) {
            return images.get(0).getPhotoId();
        }
        return "";
    }

    /**
     * selectedColorId is what setSelectedColorId stores. While it is null, this falls back to the
     * first image's colour id, or "" when there is none.
     */
    public String getColorId2() {
        if (selectedColorId == null) {
            if (images.size() > 0 && images.get(0) != null && !TextUtils.isEmpty(images.get(0).getColorId())) {
                return images.get(0).getColorId();
            }
            return "";
        }
        return selectedColorId;
    }

    public void setSelectedColorId(String colorId) {
        this.selectedColorId = colorId;
    }

    public String getInnerColorId2() {
        // Uses the same fallback as getColorId2, applied to the first image's inner colour id.
        if (selectedInnerColorId == null) {
            if (images.size() > 0 && images.get(0) != null && !TextUtils.isEmpty(images.get(0).getInnerColorId())) {
                return images.get(0).getInnerColorId();
            }
            return "";
        }
        return selectedInnerColorId;
    }

    public void setSelectedInnerColorId(String innerColorId) {
        this.selectedInnerColorId = innerColorId;
    }

    /**
     * A pos at or past images.size() still updates the header, because the builders guard their
     * reads. images.get then throws, the exception is only printed, and onPhotoBound is skipped.
     */
    public void bindPhotoInfo(int pos) {
        try {
            view.updateHeader(
                    buildIndexLabel(pos),
                    buildDealerLabel(pos),
                    getStyleName2(),
                    getStyleId2(),
                    getColorId2(),
                    getInnerColorId2(),
                    getEditorIdAt(pos),
                    getEditorNameAt(pos),
                    getDefaultNameAt(pos));
            view.onPhotoBound(images.get(pos));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only beans marked selected change the stored ids. On a non-exterior tab the exterior colour
     * becomes "0" and the inner colour the chip's id; the exterior tab does the reverse. Selected
     * chips get the ring background and the others a transparent one, and if several are selected
     * the last one wins.
     */
    public void updateColorView(
            @NonNull CarPhotoBean.ColorListBean bean,
            @NonNull RatioCircleColorView circleColorView,
            String tag) {
        if (!"img_shipaiwaiguan".equalsIgnoreCase(tag)) { // 非外观则为内饰图
            if (bean.isSelected()) {
                setSelectedColorId("0"); // 外观id
                setSelectedInnerColorId(bean.getColorId());
                circleColorView.setBackground(DensityUtils.getResources().getDrawable(R.drawable.carmodel_bg_shape_cycler));
            } else {
                circleColorView.setBackground(DensityUtils.getResources().getDrawable(R.drawable.carmodel_bg_shape_cycler_transparent));
            }
        } else { // 外观则为外观图
            if (bean.isSelected()) {
                setSelectedColorId(bean.getColorId());
                setSelectedInnerColorId("0");// 内饰id
                circleColorView.setBackground(DensityUtils.getResources().getDrawable(R.drawable.carmodel_bg_shape_cycler));
            } else {
                circleColorView.setBackground(DensityUtils.getResources().getDrawable(R.drawable.carmodel_bg_shape_cycler_transparent));
            }
        }
    }

    /**
     * Old chips are always removed first. New ones are added only when there are colours, at least
     * one image and a non-null first image. Each chip is added before updateColorView sets its
     * background and possibly the selection.
     */
    private void buildColorViews(CarPhotoBean bean) {
        view.clearColorViews();
        List<CarPhotoBean.ColorListBean> colors = bean.colorList;
        if (CollectionUtils.isEmpty(colors)) {
            return;
        }
        List<CarPhotoBean.ImageBean> datas = bean.getImages();
        if (CollectionUtils.isEmpty(datas)) {
            return;
        }

        CarPhotoBean.ImageBean data = datas.get(0);
        if (data == null) {
            return;
        }
        for (int i = 0; i < colors.size(); i++) {
            CarPhotoBean.ColorListBean item = colors.get(i);
            if (item != null) {
                RatioCircleColorView circleColorView = createColorView(item, i);
                view.addColorView(circleColorView);
                updateColorView(item, circleColorView, view.getTabTag());
            }
        }
    }

    @NonNull
    private RatioCircleColorView createColorView(CarPhotoBean.ColorListBean item, int pos) {
        RatioCircleColorView circleColorView = new RatioCircleColorView(view.getContext());
        circleColorView.setIsNeedWhiteStroke(true);
        // The colour is drawn at 20dp with a white stroke and 8dp padding on each side, and the
        // listener keeps this presenter and the colour bean.
        circleColorView.setColor(item.getColorRgb(), DensityUtils.dp2px(20.0f));
        circleColorView.setPadding(DensityUtils.dp2px(8.0f),
                DensityUtils.dp2px(8.0f),
                DensityUtils.dp2px(8.0f),
                DensityUtils.dp2px(8.0f));
        circleColorView.setOnClickListener(new ColorClickListener(this, item));
        return circleColorView;
    }

    /**
     * Stores the chip's id on its side and "0" on the other, then reloads. Both ids were just set,
     * so the getters return them rather than the first-image fallback, unless the chip's id is
     * null.
     */
    final void onColorClicked(CarPhotoBean.ColorListBean item, View v) {
        view.showColorName(item.getColorName());
        if (!"img_shipaiwaiguan".equalsIgnoreCase(view.getTabTag())) { // 内饰
            EventTracker.track("neishiqiehuan",
                    ((BigImageBrowseBaseFragment) view).serialId, "car_model");
            setSelectedInnerColorId(item.getColorId());
            setSelectedColorId("0");

        } else { // 外观
            EventTracker.track("yanseqiehuan",
                    ((BigImageBrowseBaseFragment) view).serialId, "car_model");
            setSelectedInnerColorId("0");
            setSelectedColorId(item.getColorId());
        }
        loadCarImages(getColorId2(), getInnerColorId2(), view.getTabTag());
    }

    /**
     * Always uses the same request tag and the fragment's serialId, plus the bound style id, which
     * is "" before any bean is bound.
     */
    private void loadCarImages(String colorId, String innerColorId, String tag) {
        loadImageType(
                "S_TAG_GET_CAR_IMAGE_LIST",
                ((BigImageBrowseBaseFragment) view).serialId,
                getStyleId2(), colorId, innerColorId, tag);
    }

    /**
     * Maps a tab tag to a Chinese name and then to a code, for example "img_tujie" to "图解" to
     * "tujie", and an unknown tag gives "". label must be non-null, since a switch on a null
     * String throws NullPointerException.
     */
    public String getImageTypeLabel(String label) {
        String name = "";
        switch (label) {
            case "img_shipaiwaiguan":
                name = "外观";
                break;
            case "img_shipaiqianpai":
                name = "前排";
                break;
            case "img_shipaihoupai":
                name = "后排";
                break;
            case "img_guanfang":
                name = "官方";
                break;
            case "img_tujie":
                name = "图解";
                break;
            case "img_chezhan":
                name = "车展";
                break;
            case "IMAGE_WALL_PAGER":
                name = "壁纸";
                break;
        }
        return getImageTypeCode(name);
    }

    private String getImageTypeCode(String name) {
        String code = "";
        switch (name) {
            case "外观":
                code = "waiguan";
                break;
            case "前排":
                code = "qianpai";
                break;
            case "后排":
                code = "houpai";
                break;
            case "官方":
                code = "guanfang";
                break;
            case "图解":
                code = "tujie";
                break;
            case "车展":
                code = "chezhan";
                break;
            case "壁纸":
                code = "bizhi";
                break;
        }
        return code;

    }

}
