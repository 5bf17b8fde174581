/*
 * Shows one large-image ad card from a search result and reports its clicks and exposures. setData
 * takes the first ad in the result's ad content, loads its first picture and its title, and picks
 * the tracking event and channel from the kind of data the result holds. When there is no ad,
 * setData hides the whole card. setSourceInfo supplies the page and module passed to every
 * tracking call, so it should run before the card is shown. While adBean is null, the clicks and
 * exposure reports do nothing.
 */
package com.ralvadex.search.view;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.Group;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.AdLinkOpener;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.drarono.ssp.ad.bean.AdBean;
import com.ralvadex.search.bean.SearchAdParamsHelper;
import com.ralvadex.search.bean.SearchResultBean;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.utils.KeywordHighlighter;
import com.ralvadex.search.utils.SearchEventTracker;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

/**
 * @Package com.ralvadex.search.view
 */
public class AdBigImageView extends FrameLayout {
    /**
     * Container whose visibility shows or hides the whole card; it starts hidden until setData
     * finds an ad.
     */
    private View rootView;
    private ImageView coverImage;
    private TextView linkText;
    private Group textGroup;
    private String sourcePage;
    private String sourceModule;
    private AdBean adBean;
    /**
     * Event and channel are chosen in setCtitleAndCrgn. The cover click and exposure tracking use
     * both, while the link-text click uses only the channel with a fixed event name.
     */
    private String adEvent;
    private String adChannel;

    public AdBigImageView(Context context) {
        this(context, null);
    }

    public AdBigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        DensityUtils2.inflate(context, R.layout.search_ad_big_image_view, this, true);
        rootView = findViewById(R.id.rootView);
        coverImage = findViewById(R.id.search_ad_cover);
        textGroup = findViewById(R.id.group_ad_text);
        linkText = findViewById(R.id.ad_link_text);
        // Each listener object is given this view; the cover and the link text get separate
        // listener types.
        coverImage.setOnClickListener(new AdBigImageClickListener(this));
        linkText.setOnClickListener(new AdBigImageTapListener(this));
        rootView.setVisibility(GONE);
    }

    /**
     * Reports a card click with the chosen event and channel, then opens the ad's URL. The context
     * must be an Activity, or the cast throws ClassCastException.
     */
    final void onCoverClick(View view) {
        if (adBean == null) return;
        SearchEventTracker.trackSearchCard(adEvent, sourcePage, sourceModule, 1, DTypeEnum.getValueByKey(10006), 1, adChannel);
        AdLinkOpener.openLink((Activity) getContext(), adBean.getUrl(), adBean);
    }

    /**
     * Works like the cover path, but uses a fixed event name and the ad's summary as the link
     * target.
     */
    final void onLinkClick(View view) {
        if (adBean == null) return;
        SearchEventTracker.trackSearchCard("ad_wenzilian", sourcePage, sourceModule, 1, DTypeEnum.getValueByKey(10006), 1, adChannel);
        AdLinkOpener.openLink((Activity) getContext(), adBean.getSummary(), adBean);
    }

    /**
     * masterData takes priority when both are set, serialData is used only without masterData, and
     * the default pair applies when neither is present.
     */
    private void setCtitleAndCrgn(SearchResultBean obj) {
        adEvent = "ad_datu";
        adChannel = "pinpaizhuanquzipinpai";
        if (obj.masterData != null) {
            adEvent = "ad_pinpaidatu";
            adChannel = "pinpaizhuanqu";
        } else if (obj.serialData != null) {
            adEvent = "ad_chexingdatu";
            adChannel = "pinpaizhuanquchexing";
        }
    }

    public void setSourceInfo(String sourceModule, String sourcePage) {
        this.sourceModule = sourceModule;
        this.sourcePage = sourcePage;
    }

    /**
     * resultData must be non-null. Only the first entry of the ad result list is shown; any others
     * are ignored.
     */
    public void setData(SearchResultBean resultData) {
        SearchAdParamsHelper.AdxContent adxContent = resultData.adxContent;
        if (adxContent == null
                || CollectionUtils.isEmpty(adxContent.result)
                || adxContent.result.get(0).adBean == null) {
            // Clearing adBean stops clicks and exposure reports for an earlier ad when the view is
            // rebound to a result without one.
            adBean = null;
            rootView.setVisibility(GONE);
            return;
        }
        setCtitleAndCrgn(resultData);

        adBean = adxContent.result.get(0).adBean;
        // An empty picture array passes null as the URL; the default image type is set in every
        // case.
        ImageLoader.load(CollectionUtils.isEmpty(adBean.getPicUrls()) ? null : adBean.getPicUrls()[0])
                .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG)
                .into(coverImage);
        // The text group is shown only when the ad has a title; a null or empty title hides it.
        if (TextUtils.isEmpty(adBean.getTitle())) {
            textGroup.setVisibility(GONE);
        } else {
            linkText.setText(adBean.getTitle());
            textGroup.setVisibility(VISIBLE);
        }
        rootView.setVisibility(VISIBLE);
    }

    /**
     * Only drops the ad reference. The card stays visible, but clicks and exposure reports stop
     * until setData runs again.
     */
    public void clearAd() {
        adBean = null;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Reports an exposure each time the window becomes visible with an ad bound, so returning
        // to the screen reports it again.
        if (visibility == VISIBLE && adBean != null) {
            SearchEventTracker.trackAdContent(adBean, adEvent, 1, adChannel, sourcePage, sourceModule, 10006);
        }
    }

}
