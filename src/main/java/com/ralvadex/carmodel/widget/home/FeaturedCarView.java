/*
 * Fills three fixed recommendation slots from the first three entries of a list. setData shows the
 * view only if at least one entry has a serial id, shows an ad label when any entry is an ad, and
 * then binds each slot. A slot whose entry is missing or has no serial id is made invisible. Ad
 * slots open the ad link and record an ad click with the slot position. Other slots open the model
 * intro screen and send a click event whose name depends on the type string.
 */
package com.ralvadex.carmodel.widget.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.HomeFearureBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.view.activity.CarModelIntroduceActivity;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.AdLinkOpener;
import com.ralvadex.libcommon.tools.StringUtils;
import com.drarono.root.image.ImageLoader;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.List;

/**
 * 推荐车型，固定三个位置
 */
public class FeaturedCarView extends FrameLayout {

    /**
     * Used to start activities; the ad click handlers cast it to Activity, so ad slots require an
     * Activity context.
     */
    private Context context;
    private LinearLayout container1, container2, container3;
    private ImageView image1, image2, image3;
    private TextView title1, title2, title3;
    private List<HomeFearureBean> features;
    private TextView adTextView;
    /**
     * Compared with a fragment name to choose the click event name; it must not be set to null,
     * since equals is called on it.
     */
    private String type = "";

    public FeaturedCarView(@NonNull Context context) {
        this(context, null);
    }

    public FeaturedCarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeaturedCarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.carmodel_featured_car_view, this);
        // Horizontal padding uses the x20 dimension on both sides; top uses y18 and bottom uses
        // x12.
        setPadding((int) context.getResources().getDimension(R.dimen.x20), (int)
                context.getResources().getDimension(R.dimen.y18), (int) context.getResources()
                .getDimension(R.dimen.x20), (int)context.getResources()
                .getDimension(R.dimen.x12));
        setVisibility(GONE);

        container1 = (LinearLayout) findViewById(R.id.carmodel_ll1);
        container2 = (LinearLayout) findViewById(R.id.carmodel_ll2);
        container3 = (LinearLayout) findViewById(R.id.carmodel_ll3);

        image1 = (ImageView) findViewById(R.id.carmodel_image_1);
        image2 = (ImageView) findViewById(R.id.carmodel_image_2);
        image3 = (ImageView) findViewById(R.id.carmodel_image_3);

        title1 = (TextView) findViewById(R.id.carmodel_title_1);
        title2 = (TextView) findViewById(R.id.carmodel_title_2);
        title3 = (TextView) findViewById(R.id.carmodel_title_3);

        adTextView = (TextView) findViewById(R.id.carmodel_textview_ad);
    }

    public void setData(List<HomeFearureBean> datas) {
        if (datas == null || datas.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        // The view is shown when at least one entry has a serial id. Entries without one have
        // their slot hidden.
        boolean hasValidDad = false;
        // Nulls and entries with empty serial ids are skipped; a single usable entry is enough to
        // show the view.
        for (HomeFearureBean data : datas) {
            if (data != null && !StringUtils.isEmpty(data.getSerialId())) {
                hasValidDad = true;
                break;
            }
        }
        if (!hasValidDad) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Kept for bindItems and updateAdVisibility, which read from it rather than from a
        // parameter.
        features = datas;
        updateAdVisibility();
        // bindItems hides the slots past the end of the list.
        try {
            // Any exception during binding is swallowed, so the view stays visible with whichever
            // slots were bound before the failure.
            bindItems();
        } catch (Exception ignored) {
        }
    }

    private void updateAdVisibility() {
        // The ad label is shown if any entry in the whole list is an ad, not only the first three.
        for (HomeFearureBean feature : features) {
            if (feature != null && feature.isAd()) {
                adTextView.setVisibility(VISIBLE);
                return;
            }
        }
        adTextView.setVisibility(GONE);
    }

    /**
     * 填充数据
     */
    private void bindItems() {

        // A skipped slot is hidden, so it shows no data from an earlier setData call.
        HomeFearureBean firstFeature = features.get(0);
        // Index 0 always exists here because setData returns early on an empty list.
        if (firstFeature != null && !StringUtils.isEmpty(firstFeature.getSerialId())) {
            container1.setVisibility(VISIBLE);
            ImageLoader.load(firstFeature.getIamge()).into(image1);
            title1.setText(firstFeature.getSerialName());
            if (firstFeature.isAd()) {
                // The ad bean is captured now, so a click uses the data from this bind even if
                // features is replaced later.
                final AdBean adBean = firstFeature.getAdBean();
                container1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onFirstAdClick(adBean, v);
                    }
                });
            } else {
                container1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onFirstFeatureClick(firstFeature, v);
                    }
                });
            }
        } else {
            // INVISIBLE keeps the slot's space in the layout, so the other two slots do not shift
            // position.
            container1.setVisibility(INVISIBLE);
        }
        // Lists shorter than two entries give null, which makes slot 2 invisible.
        HomeFearureBean secondFeature = features.size() > 1 ? features.get(1) : null;
        if (secondFeature != null && !StringUtils.isEmpty(secondFeature.getSerialId())) {
            container2.setVisibility(VISIBLE);
            ImageLoader.load(secondFeature.getIamge()).into(image2);
            title2.setText(secondFeature.getSerialName());
            if (secondFeature.isAd()) {
                final AdBean adBean = secondFeature.getAdBean();
                container2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSecondAdClick(adBean, v);
                    }
                });
            } else {
                container2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSecondFeatureClick(secondFeature, v);
                    }
                });
            }
        } else {
            container2.setVisibility(INVISIBLE);
        }

        // Entries past index 2 are never shown.
        HomeFearureBean thirdFeature = features.size() > 2 ? features.get(2) : null;
        if (thirdFeature != null && !StringUtils.isEmpty(thirdFeature.getSerialId())) {
            container3.setVisibility(VISIBLE);
            ImageLoader.load(thirdFeature.getIamge()).into(image3);
            title3.setText(thirdFeature.getSerialName());
            if (thirdFeature.isAd()) {
                final AdBean adBean = thirdFeature.getAdBean();
                container3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onThirdAdClick(adBean, v);
                    }
                });
            } else {
                container3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onThirdFeatureClick(thirdFeature, v);
                    }
                });
            }
        } else {
            container3.setVisibility(INVISIBLE);
        }
    }

    /**
     * The creative id is turned into a string by concatenation, and the slot position is passed as
     * "1".
     */
    final void onFirstAdClick(AdBean adBean, View view) {
        AdLinkOpener.openLink((Activity) context, adBean.getUrl(), adBean);
        EventTracker.trackAdClick(adBean.getCreativeId() + "", "1", "ad_zhudache", "ad_default");
    }

    /**
     * Opens the intro screen for this serial id and name, then sends "tuijianche" for the
     * new-energy brand fragment type and "guanggaoweitihuan" for any other type, at position "1".
     */
    final void onFirstFeatureClick(HomeFearureBean firstFeature, View view) {
        Intent intent = CarModelIntroduceActivity.buildIntent(context, firstFeature.getSerialId(), firstFeature.getSerialName());
        context.startActivity(intent);
        if (type.equals("HomeNewEnergyBrandFragment")) {
            new EventTracker.EventBuilder().setType(Eventor.Type.CLICK)
            .setSerialId(firstFeature.getSerialId()).setName("tuijianche").setPosition("1").setPage("car_model")
                    .build()
                    .send();
        } else {
            new EventTracker.EventBuilder().setType(Eventor.Type.CLICK)
            .setSerialId(firstFeature.getSerialId()).setName("guanggaoweitihuan").setPosition("1").setPage("car_model")
                    .build()
                    .send();
        }
    }

    final void onSecondAdClick(AdBean adBean, View view) {
        AdLinkOpener.openLink((Activity) context, adBean.getUrl(), adBean);
        EventTracker.trackAdClick(adBean.getCreativeId() + "", "2", "ad_zhudache", "ad_default");
    }

    /**
     * Same as the first-slot handler, but with position "2".
     */
    final void onSecondFeatureClick(HomeFearureBean secondFeature, View view) {
        Intent intent = CarModelIntroduceActivity.buildIntent(context, secondFeature.getSerialId(), secondFeature.getSerialName());
        context.startActivity(intent);
        if (type.equals("HomeNewEnergyBrandFragment")) {
            new EventTracker.EventBuilder().setType(Eventor.Type.CLICK)
            .setSerialId(secondFeature.getSerialId()).setName("tuijianche").setPosition("2").setPage("car_model")
                    .build()
                    .send();
        } else {
            new EventTracker.EventBuilder().setType(Eventor.Type.CLICK)
            .setSerialId(secondFeature.getSerialId()).setName("guanggaoweitihuan").setPosition("2").setPage("car_model")
                    .build()
                    .send();
        }
    }

    final void onThirdAdClick(AdBean adBean, View view) {
        AdLinkOpener.openLink((Activity) context, adBean.getUrl(), adBean);
        EventTracker.trackAdClick(adBean.getCreativeId() + "", "3", "ad_zhudache", "ad_default");
    }

    /**
     * Same as the first-slot handler, but with position "3".
     */
    final void onThirdFeatureClick(HomeFearureBean thirdFeature, View view) {
        Intent intent = CarModelIntroduceActivity.buildIntent(context, thirdFeature.getSerialId(), thirdFeature.getSerialName());
        context.startActivity(intent);
        if (type.equals("HomeNewEnergyBrandFragment")) {
            new EventTracker.EventBuilder().setType(Eventor.Type.CLICK)
            .setSerialId(thirdFeature.getSerialId()).setName("tuijianche").setPosition("3").setPage("car_model")
                    .build()
                    .send();
        } else {
            new EventTracker.EventBuilder().setType(Eventor.Type.CLICK)
            .setSerialId(thirdFeature.getSerialId()).setName("guanggaoweitihuan").setPosition("3").setPage("car_model")
                    .build()
                    .send();
        }
    }

    /**
     * Read only when a non-ad slot is clicked, so it can be set before or after setData.
     */
    public void setType(String type) {
        this.type = type;
    }
}
