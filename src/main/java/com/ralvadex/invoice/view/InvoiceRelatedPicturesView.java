/*
 * Shows up to three related photos of a car album in one of three preset layouts, together with a
 * total photo count, and hides itself when the data has no photos. bindData checks the bean, its
 * related-image block and the image list. getViewType then picks a layout from the list size, and
 * bindImages shows that layout's container, hides the other two, and loads each photo with its
 * click listener. Each openAlbum method makes one router call that opens the album for a serial
 * id, car id and album name, then records a click event.
 */
package com.ralvadex.invoice.view;

import presenter.AnalyticsTracker;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.carmodel.invoice.R2;
import com.ralvadex.data.Eventor;
import com.ralvadex.invoice.bean.InvoiceRecommendBean;
import com.ralvadex.invoice.roundimageview.RoundedImageView;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;
import com.drarono.router.Router;

import java.util.List;

public class InvoiceRelatedPicturesView extends LinearLayout {

    @BindView(R2.id.carmodel_three_left)
    RoundedImageView mThreeLeft;
    @BindView(R2.id.carmodel_three_right_top)
    RoundedImageView mThreeRightTop;
    @BindView(R2.id.carmodel_three_right_bottom)
    RoundedImageView mThreeRightBottom;
    @BindView(R2.id.carmodel_ll_three)
    LinearLayout mLlThree;
    @BindView(R2.id.carmodel_two_left)
    RoundedImageView mTwoLeft;
    @BindView(R2.id.carmodel_two_right)
    RoundedImageView mTwoRight;
    @BindView(R2.id.carmodel_ll_two)
    LinearLayout mLlTwo;
    @BindView(R2.id.carmodel_riv_one)
    RoundedImageView mRivOne;
    @BindView(R2.id.carmodel_tv_pic_count)
    TextView mTvPicCount;

    /**
     * Kept from the constructor and passed to the router as the "key_activity" parameter.
     */
    private Context context;


    public InvoiceRelatedPicturesView(@NonNull Context context) {
        this(context, null);
    }

    public InvoiceRelatedPicturesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InvoiceRelatedPicturesView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        View root = inflate(getContext(), R.layout.invoice_related_pictures, this);
        ButterKnife.bind(root);
    }

    public void bindData(String serialId, InvoiceRecommendBean bean) {
        // A missing bean, a missing related-image block or an empty image list each hides the
        // view. The previous photos and listeners are left in place.
        if (bean == null) {
            setVisibility(GONE);
            return;
        }
        InvoiceRecommendBean.RelateImageBean relateImage = bean.getRelateImage();
        if (relateImage == null) {
            setVisibility(GONE);
            return;
        }
        List<InvoiceRecommendBean.RelateImageBean.ImagesBean> images = relateImage.getImages();
        if (images == null || images.isEmpty()) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        // The label uses getImageCount, the album's total, not the size of the list. For example,
        // three listed photos with a count of 40 show 40.
        this.mTvPicCount.setText(String.format("%d图", relateImage.getImageCount()));

        // The album name is what every listener, and in turn the router call, receives as carName.
        String albumName = relateImage.getAlbumName();
        bindImages(String.valueOf(relateImage.getSerialId()), String.valueOf(relateImage.getCarId()), albumName, getViewType(images), images);
    }

    private ViewType getViewType(List<InvoiceRecommendBean.RelateImageBean.ImagesBean> list) {
        // A size of 1 gives ONE, 2 gives TWO, and anything else gives THREE; for example, five
        // photos show only the first three. An empty list never reaches here, because bindData
        // returns first.
        if (list.size() == 1) {
            return ViewType.ONE;
        } else if (list.size() == 2) {
            return ViewType.TWO;
        } else {
            return ViewType.THREE;
        }
    }

    // Photo URLs carry a "{0}" size placeholder that is filled in before loading.
    private void bindImages(String serialId, String carId, String carName, ViewType type, List<InvoiceRecommendBean.RelateImageBean.ImagesBean> list) {
        // Each branch hides the other two containers first, because the same view can be rebound
        // with a different number of photos. A null entry is skipped, so its image view keeps
        // whatever photo and listener an earlier bind gave it. nullToEmpty keeps replace from
        // failing on a null URL, and replace fills every "{0}" with "12".
        if (type == ViewType.THREE) {
            mLlTwo.setVisibility(GONE);
            mRivOne.setVisibility(GONE);
            mLlThree.setVisibility(VISIBLE);
            // THREE means at least three entries, so indices 0 to 2 exist, and entries after the
            // third are ignored.
            InvoiceRecommendBean.RelateImageBean.ImagesBean left = list.get(0);
            InvoiceRecommendBean.RelateImageBean.ImagesBean right1 = list.get(1);
            InvoiceRecommendBean.RelateImageBean.ImagesBean right2 = list.get(2);
            if (left != null) {
                // Only the large left photo of the three-photo layout uses the big default type;
                // every other photo uses the normal one.
                ImageLoader.load(nullToEmpty(left.getPhotoUrl()).replace("{0}", "12")).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG).into(mThreeLeft);
                // Every listener is built with this view and the same serial id, car id and album
                // name; only the listener class differs per slot.
                mThreeLeft.setOnClickListener(new RelatedPicturesShareListener(this, serialId, carId, carName));
            }
            if (right1 != null) {
                ImageLoader.load(nullToEmpty(right1.getPhotoUrl()).replace("{0}", "12")).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_NORMAL).into(mThreeRightTop);
                mThreeRightTop.setOnClickListener(new RelatedPicturesOpenListener(this, serialId, carId, carName));
            }
            if (right2 != null) {
                ImageLoader.load(nullToEmpty(right2.getPhotoUrl()).replace("{0}", "12")).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_NORMAL).into(mThreeRightBottom);
                mThreeRightBottom.setOnClickListener(new PictureClickListener(this, serialId, carId, carName));
            }
        } else if (type == ViewType.TWO) {
            mRivOne.setVisibility(GONE);
            mLlThree.setVisibility(GONE);
            mLlTwo.setVisibility(VISIBLE);
            // TWO means exactly two entries, so indices 0 and 1 are present.
            InvoiceRecommendBean.RelateImageBean.ImagesBean left = list.get(0);
            InvoiceRecommendBean.RelateImageBean.ImagesBean right = list.get(1);
            if (left != null) {
                ImageLoader.load(nullToEmpty(left.getPhotoUrl()).replace("{0}", "12")).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_NORMAL).into(mTwoLeft);
                mTwoLeft.setOnClickListener(new RelatedPicturesSaveListener(this, serialId, carId, carName));
            }
            if (right != null) {
                ImageLoader.load(nullToEmpty(right.getPhotoUrl()).replace("{0}", "12")).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_NORMAL).into(mTwoRight);
                mTwoRight.setOnClickListener(new RelatedPicturesClickListener(this, serialId, carId, carName));
            }
        } else if (type == ViewType.ONE) {
            mLlThree.setVisibility(GONE);
            mLlTwo.setVisibility(GONE);
            mRivOne.setVisibility(VISIBLE);
            // ONE means exactly one entry, which fills the single large image view.
            InvoiceRecommendBean.RelateImageBean.ImagesBean image = list.get(0);
            if (image != null) {
                ImageLoader.load(nullToEmpty(image.getPhotoUrl()).replace("{0}", "12")).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_NORMAL).into(mRivOne);
                mRivOne.setOnClickListener(new RelatedPicturesAltClickListener(this, serialId, carId, carName));
            }
        }
    }

    // Click handlers of the image listeners: open the car album and report the click.
    final void openAlbumSecondary(String serialId, String carId, String carName, View v) {
        // The router resolves the service path and method name and receives the context, serial
        // id, car id and album name as named parameters. The tab type is an empty string in this
        // call.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openImagevVrVideoActivityWithTag")
                .addMethodParams("key_activity", context)
                .addMethodParams("key_serialId", serialId)
                .addMethodParams("key_tabType", "")
                .addMethodParams("key_carId", carId)
                .addMethodParams("key_carName", carName)
                .execute();

        // Recorded after the router call returns. The serial id is sent as both the serial id and
        // the target id, under fixed action, module and sub-module values.
        new AnalyticsTracker.Builder().setType(Eventor.Type.CLICK)
                .setSerialId(serialId)
                .setAction("xiangguantupian")
                .setTargetId(serialId)
                .setModule("car_model")
                .setSubModule("car_album")
                .build().track();
    }
    /**
     * Makes the same router call and records the same click event as openAlbumSecondary, using the
     * arguments passed in.
     */
    final void openAlbumTertiary(String serialId, String carId, String carName, View v) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openImagevVrVideoActivityWithTag")
                .addMethodParams("key_activity", context)
                .addMethodParams("key_serialId", serialId)
                .addMethodParams("key_tabType", "")
                .addMethodParams("key_carId", carId)
                .addMethodParams("key_carName", carName)
                .execute();

        new AnalyticsTracker.Builder().setType(Eventor.Type.CLICK)
                .setSerialId(serialId)
                .setAction("xiangguantupian")
                .setTargetId(serialId)
                .setModule("car_model")
                .setSubModule("car_album")
                .build().track();
    }
    /**
     * Identical in effect to openAlbumSecondary: it opens the album and then tracks the click with
     * the given ids.
     */
    final void openAlbumQuaternary(String serialId, String carId, String carName, View v) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openImagevVrVideoActivityWithTag")
                .addMethodParams("key_activity", context)
                .addMethodParams("key_serialId", serialId)
                .addMethodParams("key_tabType", "")
                .addMethodParams("key_carId", carId)
                .addMethodParams("key_carName", carName)
                .execute();

        new AnalyticsTracker.Builder().setType(Eventor.Type.CLICK)
                .setSerialId(serialId)
                .setAction("xiangguantupian")
                .setTargetId(serialId)
                .setModule("car_model")
                .setSubModule("car_album")
                .build().track();
    }
    /**
     * Repeats the openAlbumSecondary route and tracking with its own arguments.
     */
    final void openAlbumQuinary(String serialId, String carId, String carName, View v) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openImagevVrVideoActivityWithTag")
                .addMethodParams("key_activity", context)
                .addMethodParams("key_serialId", serialId)
                .addMethodParams("key_tabType", "")
                .addMethodParams("key_carId", carId)
                .addMethodParams("key_carName", carName)
                .execute();

        new AnalyticsTracker.Builder().setType(Eventor.Type.CLICK)
                .setSerialId(serialId)
                .setAction("xiangguantupian")
                .setTargetId(serialId)
                .setModule("car_model")
                .setSubModule("car_album")
                .build().track();
    }
    /**
     * Sends the same router request and click event as the method above.
     */
    final void openAlbumSenary(String serialId, String carId, String carName, View v) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openImagevVrVideoActivityWithTag")
                .addMethodParams("key_activity", context)
                .addMethodParams("key_serialId", serialId)
                .addMethodParams("key_tabType", "")
                .addMethodParams("key_carId", carId)
                .addMethodParams("key_carName", carName)
                .execute();

        new AnalyticsTracker.Builder().setType(Eventor.Type.CLICK)
                .setSerialId(serialId)
                .setAction("xiangguantupian")
                .setTargetId(serialId)
                .setModule("car_model")
                .setSubModule("car_album")
                .build().track();
    }
    /**
     * Performs the same album route and click tracking as openAlbumSecondary.
     */
    final void openAlbumPrimary(String serialId, String carId, String carName, View v) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openImagevVrVideoActivityWithTag")
                .addMethodParams("key_activity", context)
                .addMethodParams("key_serialId", serialId)
                .addMethodParams("key_tabType", "")
                .addMethodParams("key_carId", carId)
                .addMethodParams("key_carName", carName)
                .execute();

        new AnalyticsTracker.Builder().setType(Eventor.Type.CLICK)
                .setSerialId(serialId)
                .setAction("xiangguantupian")
                .setTargetId(serialId)
                .setModule("car_model")
                .setSubModule("car_album")
                .build().track();
    }

    /**
     * Maps null to an empty string so String.replace can run on any photo URL. A null URL
     * therefore loads an empty path.
     */
    private String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * bindImages only compares these values by identity; their declaration order is not used.
     */
    private enum ViewType {
        THREE, TWO, ONE
    }
}
