/*
 * Shows a block of up to five tiles, a title and a "more" link, filled either from WorthToBuyBean
 * items or, for the three top-row tiles, from ads. bindWorthToBuy places beans by list position:
 * slots 0 to 2 make topAllLayout visible, and slots 3 and 4 make bottomAllLayout visible. Bean
 * taps go through Router2 with a "where" parameter built from whereType, while ad taps open
 * through AdLinkOpener. The bean path and the ad setters write to the same views and replace the
 * same click listeners, so the last call for a slot decides what it shows and where a tap leads.
 * Ad exposures are reported when the window turns visible and index matches
 * CarModelIndexFragment.currentTab.
 */
package com.ralvadex.carmodel.widget.home;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.CarModelIndexFragment;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.HomeHeaderBean;
import com.ralvadex.carmodel.common.CarParamManager;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.view.activity.CarDescriptionListActivity;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.AdLinkOpener;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.List;

/**
 * The class itself listens only to the more button; each tile gets its own anonymous listener when
 * it is bound.
 */
@NBSInstrumented
public class DeserveBuyView extends LinearLayout implements View.OnClickListener {
    /**
     * Shown only by setUIType for sheet types 1 and 2, and hidden for type 0 or when
     * bindWorthToBuy gets no items.
     */
    private TextView buyBrandTitle;
    private TextView moreButton;
    private RelativeLayout leftLayout;
    private RelativeLayout rightTopLayout;
    private RelativeLayout rightBottomLayout;
    private RelativeLayout bottomLeftLayout;
    private RelativeLayout bottomRightLayout;
    /**
     * Made visible by any of the three top slots, whether a bean or an ad fills it; no code in
     * this class hides it again.
     */
    private LinearLayout topAllLayout;
    private LinearLayout bottomAllLayout;
    //left
    private TextView leftTitle;
    private TextView leftSubtitle;
    private TextView leftButton;
    private ImageView leftButtonArrow;
    /**
     * The left button's text, arrow and background are only styled by setUIType; nothing in this
     * class sets the button's text or gives it a listener.
     */
    private LinearLayout leftButtonLayout;
    /**
     * Ad label of the left tile: setLeftAdData shows it, and binding a bean at position 0 hides
     * it.
     */
    private TextView leftAdText;
    private ImageView leftImage;
    //right top
    private TextView rightTopTitle;
    private TextView rightTopSubtitle;
    private ImageView rightTopImage;
    private TextView rightTopAdText;
    //right bottom
    private TextView rightBottomTitle;
    private TextView rightBottomSubtitle;
    private ImageView rightBottomImage;
    private TextView rightBottomAdText;
    //bottom left
    private TextView bottomLeftTitle;
    /**
     * The bottom-left tile has no image and no ad label, so position 3 sets only its two texts and
     * its click.
     */
    private TextView bottomLeftSubtitle;
    //bottom right
    private TextView bottomRightTitle;
    private TextView bottomRightSubtitle;
    private ImageView bottomRightImage;

    /**
     * Kept from the constructor and used for resources, routing, starting the list activity and,
     * on ad taps, cast to Activity.
     */
    private Context context;
    /**
     * Stays 0 until setIndex is called; it is only compared with the fragment's current tab before
     * exposures are reported.
     */
    private int index;
    /**
     * Stays 0 until setWhereType is called; buildJumpUrl and the more button read it at tap time,
     * so setting it after binding still changes later taps.
     */
    private int whereType;
    /**
     * The three ad fields are set only by their setters and never cleared in this class;
     * reportAdExposure reports each one that is not null.
     */
    private AdBean leftAd;
    private AdBean rightTopAd;
    private AdBean rightBottomAd;


    public DeserveBuyView(@NonNull Context context) {
        this(context, null);
    }

    public DeserveBuyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so every construction path runs initView; context is
     * stored first because initView reads resources through it.
     */
    public DeserveBuyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        // Left and right padding come from dimension resources, and the int cast truncates the
        // float pixel value.
        setPadding((int) context.getResources().getDimension(R.dimen.x20), 0, (int) context.getResources().getDimension(R.dimen.x10), 0);
        // Attaches the layout to this view, so the findViewById calls below search the inflated
        // children; any lookup done before this line would return null.
        inflate(getContext(), R.layout.carmodel_view_homeheader_item_deserve_buy, this);
        buyBrandTitle = findViewById(R.id.buy_brand_title);
        moreButton = findViewById(R.id.carmodel_tv_deserve_more);
        leftLayout = findViewById(R.id.deserve_left);
        rightTopLayout = findViewById(R.id.deserve_right_top);
        rightBottomLayout = findViewById(R.id.deserve_right_bottom);
        bottomLeftLayout = findViewById(R.id.deserve_bottom_left);
        bottomRightLayout = findViewById(R.id.deserve_bottom_right);
        leftTitle = findViewById(R.id.left_title);
        leftSubtitle = findViewById(R.id.left_subtitle);
        leftButton = findViewById(R.id.left_btn);
        leftAdText = findViewById(R.id.carmodel_textview_ad);
        leftButtonLayout= findViewById(R.id.carmodel_ll_left_btn);
        leftButtonArrow = findViewById(R.id.left_btn_arrow);
        leftImage = findViewById(R.id.left_iamge);
        rightTopTitle = findViewById(R.id.right_top_title);
        rightTopSubtitle = findViewById(R.id.right_top_subtitle);
        rightTopImage = findViewById(R.id.right_top_iamge);
        rightTopAdText = findViewById(R.id.carmodel_textview_right_top_ad);
        rightBottomTitle = findViewById(R.id.right_bottom_title);
        rightBottomSubtitle = findViewById(R.id.right_bottom_subtitle);
        rightBottomImage = findViewById(R.id.right_bottom_iamge);
        rightBottomAdText = findViewById(R.id.carmodel_textview_right_buttom_ad);
        bottomLeftTitle = findViewById(R.id.bottom_left_title);
        bottomLeftSubtitle = findViewById(R.id.bottom_left_subtitle);
        bottomRightTitle = findViewById(R.id.bottom_right_title);
        bottomRightSubtitle = findViewById(R.id.bottom_right_subtitle);
        bottomRightImage = findViewById(R.id.bottom_right_iamge);
        topAllLayout = findViewById(R.id.ll_top_all);
        bottomAllLayout = findViewById(R.id.ll_bottom_all);
        // Tile listeners are not set here; a tile does nothing on tap until a bind or ad setter
        // gives it a listener.
        moreButton.setOnClickListener(this);
    }

    /**
     * Type 0 hides the title, types 1 and 2 show it with fixed text, and type 2 alone uses the
     * brand background with F4D099 text and arrow tint. Any other value changes nothing, so the
     * previous styling stays.
     */
    public void setUIType(int sheetType) {
        if (sheetType == 0) {
            buyBrandTitle.setVisibility(GONE);
            leftButtonLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.carmodel_bg_new_car_deserve_btn));
            leftButton.setTextColor(context.getResources().getColor(R.color.carmodel_c_FFFFFF));
            leftButtonArrow.setColorFilter(context.getResources().getColor(R.color.carmodel_c_FFFFFF));
        } else if (sheetType == 1) {
            buyBrandTitle.setVisibility(VISIBLE);
            buyBrandTitle.setText("值得买");
            leftButtonLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.carmodel_bg_new_engry_deserve_btn));
            leftButton.setTextColor(context.getResources().getColor(R.color.carmodel_c_FFFFFF));
            leftButtonArrow.setColorFilter(context.getResources().getColor(R.color.carmodel_c_FFFFFF));
        } else if (sheetType == 2) {
            buyBrandTitle.setVisibility(VISIBLE);
            buyBrandTitle.setText("值得买");
            leftButtonLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.carmodel_bg_new_brand_btn));
            leftButton.setTextColor(context.getResources().getColor(R.color.carmodel_c_F4D099));
            leftButtonArrow.setColorFilter(context.getResources().getColor(R.color.carmodel_c_F4D099));
        }
    }


    /**
     * The list position picks the slot: 0 left, 1 right-top, 2 right-bottom, 3 bottom-left, 4
     * bottom-right, and items after position 4 are ignored. A null item leaves its slot untouched,
     * and slots are only ever made visible, never hidden. For example, four items with a null at
     * position 1 fill slots 0, 2 and 3 and show both rows.
     */
    public void bindWorthToBuy(List<HomeHeaderBean.WorthToBuyBean> worthToBuyBeans, final int sheetType) {
        // A null or empty list hides only the title and the more button; tiles already shown stay
        // as they were.
        if (worthToBuyBeans != null && !worthToBuyBeans.isEmpty()) {
            for (int i = 0; i < worthToBuyBeans.size(); i++) {
                // The final bean is captured by the slot's listener, so its id and url are read
                // when the tile is tapped.
                final HomeHeaderBean.WorthToBuyBean bean = worthToBuyBeans.get(i);
                if (bean != null) {
                    if (i == 0) {
                        leftLayout.setVisibility(VISIBLE);
                        topAllLayout.setVisibility(VISIBLE);
                        // Null titles and subtitles are shown as empty text; the same rule holds
                        // for every slot below.
                        leftTitle.setText(bean.getTitle() == null ? "" : bean.getTitle());
                        leftSubtitle.setText(bean.getSubTitle() == null ? "" : bean.getSubTitle());
                        ImageLoader.load(bean.getImage()).into(leftImage);
                        // Replaces any listener set earlier on this tile, including the ad
                        // listener from setLeftAdData.
                        leftLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Every tile handler runs its body between this enter call and the
                                // matching exit call; the exit is reached only if routing returns
                                // normally.
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                // Sheet type 2 sends the plain "chedan" click, and types 4 and 6
                                // send a built event carrying the bean id and the slot position
                                // counted from 1. Any other type sends no event but still
                                // navigates.
                                switch (sheetType) {
                                    case 2:
                                        EventTracker.trackClick("chedan");
                                        break;
                                    case 4:
                                    case 6:
                                        new EventTracker.EventBuilder().setObjectId(String.valueOf(bean.getId())).setSection("zhidemai").setPosition("1").setPageType("car_sheet").setType(Eventor.Type.CLICK).build().send();
                                        break;
                                }
                                // The url gets its "where" parameter at tap time, using the
                                // whereType current then.
                                Router2.build(buildJumpUrl(bean.getUrl())).go(context);
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                        // Hides the ad label, since the tile now shows a bean rather than an ad.
                        leftAdText.setVisibility(GONE);
                    } else if (i == 1) {
                        rightTopLayout.setVisibility(VISIBLE);
                        topAllLayout.setVisibility(VISIBLE);
                        rightTopTitle.setText(bean.getTitle() == null ? "" : bean.getTitle());
                        rightTopSubtitle.setText(bean.getSubTitle() == null ? "" : bean.getSubTitle());
                        ImageLoader.load(bean.getImage()).into(rightTopImage);
                        rightTopLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                switch (sheetType) {
                                    case 2:
                                        EventTracker.trackClick("chedan");
                                        break;
                                    case 4:
                                    case 6:
                                        // Position "2" is the slot index 1 plus one; the other
                                        // slots follow the same rule up to "5".
                                        new EventTracker.EventBuilder().setObjectId(String.valueOf(bean.getId())).setSection("zhidemai").setPosition("2").setPageType("car_sheet").setType(Eventor.Type.CLICK).build().send();
                                        break;
                                }
                                Router2.build(buildJumpUrl(bean.getUrl())).go(context);
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                        rightTopAdText.setVisibility(GONE);
                    } else if (i == 2) {
                        rightBottomLayout.setVisibility(VISIBLE);
                        topAllLayout.setVisibility(VISIBLE);
                        rightBottomTitle.setText(bean.getTitle() == null ? "" : bean.getTitle());
                        rightBottomSubtitle.setText(bean.getSubTitle() == null ? "" : bean.getSubTitle());
                        ImageLoader.load(bean.getImage()).into(rightBottomImage);
                        rightBottomLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                switch (sheetType) {
                                    case 2:
                                        EventTracker.trackClick("chedan");
                                        break;
                                    case 4:
                                    case 6:
                                        new EventTracker.EventBuilder().setObjectId(String.valueOf(bean.getId())).setSection("zhidemai").setPosition("3").setPageType("car_sheet").setType(Eventor.Type.CLICK).build().send();
                                        break;
                                }
                                Router2.build(buildJumpUrl(bean.getUrl())).go(context);
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                        rightBottomAdText.setVisibility(GONE);
                    } else if (i == 3) {
                        bottomLeftLayout.setVisibility(VISIBLE);
                        // Slots 3 and 4 show the bottom row instead of the top row.
                        bottomAllLayout.setVisibility(VISIBLE);
                        bottomLeftTitle.setText(bean.getTitle() == null ? "" : bean.getTitle());
                        bottomLeftSubtitle.setText(bean.getSubTitle() == null ? "" : bean.getSubTitle());
                        bottomLeftLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                switch (sheetType) {
                                    case 2:
                                        EventTracker.trackClick("chedan");
                                        break;
                                    case 4:
                                    case 6:
                                        new EventTracker.EventBuilder().setObjectId(String.valueOf(bean.getId())).setSection("zhidemai").setPosition("4").setPageType("car_sheet").setType(Eventor.Type.CLICK).build().send();
                                        break;
                                }
                                Router2.build(buildJumpUrl(bean.getUrl())).go(context);
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                    } else if (i == 4) {
                        bottomRightLayout.setVisibility(VISIBLE);
                        bottomAllLayout.setVisibility(VISIBLE);
                        bottomRightTitle.setText(bean.getTitle() == null ? "" : bean.getTitle());
                        bottomRightSubtitle.setText(bean.getSubTitle() == null ? "" : bean.getSubTitle());
                        // Unlike bottom-left, bottom-right loads an image.
                        ImageLoader.load(bean.getImage()).into(bottomRightImage);
                        bottomRightLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                switch (sheetType) {
                                    case 2:
                                        EventTracker.trackClick("chedan");
                                        break;
                                    case 4:
                                    case 6:
                                        new EventTracker.EventBuilder().setObjectId(String.valueOf(bean.getId())).setSection("zhidemai").setPosition("5").setPageType("car_sheet").setType(Eventor.Type.CLICK).build().send();
                                        break;
                                }
                                Router2.build(buildJumpUrl(bean.getUrl())).go(context);
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                    }
                }
            }
        } else {
            buyBrandTitle.setVisibility(GONE);
            moreButton.setVisibility(GONE);
        }
    }

    /**
     * Adds the "where" parameter to a non-empty url. whereType itself is used when
     * CarParamManager.isSpecialType accepts it, and 1 otherwise.
     */
    private String buildJumpUrl(String url) {
        if (!StringUtils.isEmpty(url)) {
            // The parameter is joined with "&", so the url should already carry a query. For
            // example, "x?id=5" with whereType 7 that isSpecialType rejects becomes
            // "x?id=5&where=1".
            url += "&where=" + (CarParamManager.isSpecialType(whereType) ? whereType : 1);
            return url;
        }
        // An empty url, as judged by StringUtils.isEmpty, yields "" and gets no parameter; Router2
        // is then built with "".
        return "";
    }

    /**
     * Runs on every change of window visibility, so each return to VISIBLE on the matching tab
     * sends the exposures for all stored ads again.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // With index left at its default 0, exposures are reported whenever currentTab is 0.
        if (visibility == VISIBLE && CarModelIndexFragment.currentTab == index) {
            reportAdExposure();
        }
    }

    /**
     * 上报曝光
     */
    public void reportAdExposure() {
        // Each slot that holds an ad is reported on its own, whatever the other slots hold. The
        // last argument is the slot position, from "1" to "3".
        if (leftAd != null) {
            // The exposure goes to AdManager first and is then tracked with the ad's pid as a
            // string.
            AdManager.getInstance().sendExposure(leftAd);
            EventTracker.trackExposure(leftAd.getPid() + "", "ad_zhidemai", "ad_default", "1");
        }
        if (rightTopAd != null) {
            AdManager.getInstance().sendExposure(rightTopAd);
            EventTracker.trackExposure(rightTopAd.getPid() + "", "ad_zhidemai", "ad_default", "2");
        }
        if (rightBottomAd != null) {
            AdManager.getInstance().sendExposure(rightBottomAd);
            EventTracker.trackExposure(rightBottomAd.getPid() + "", "ad_zhidemai", "ad_default", "3");
        }
    }

    /**
     * A null ad is ignored and leaves the slot as it is. Otherwise the ad is stored for exposure
     * reporting, and the left tile's texts, image and listener are overwritten.
     */
    public void setLeftAdData(final AdBean adBean) {
        if (adBean == null) {
            return;
        }
        leftAd = adBean;
        String title = adBean.getTitle();
        String subTitle = adBean.getSummary();
        final String url = adBean.getUrl();
        // getPicUrls must return a non-null array with at least one element, or this line throws
        // after leftAd has already been stored.
        String image = adBean.getPicUrls()[0];
        // url and pid are read once here and captured by the listener, so the tap uses the values
        // read at binding time.
        final int pid = adBean.getPid();
        leftLayout.setVisibility(VISIBLE);
        topAllLayout.setVisibility(VISIBLE);
        leftTitle.setText(title == null ? "" : title);
        leftSubtitle.setText(subTitle == null ? "" : subTitle);
        ImageLoader.load(image).into(leftImage);
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The cast requires the view's context to be an Activity, or it throws on tap. The
                // link is opened before the ad click is tracked.
                AdLinkOpener.openLink((Activity) context, url, adBean);
                EventTracker.trackAdClick("ad_zhidemai", pid + "", "ad_default");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Shows the ad label; binding a bean at position 0 afterwards hides it again.
        leftAdText.setVisibility(VISIBLE);

    }

    /**
     * Works like setLeftAdData for the right-top tile; reportAdExposure reports it at position
     * "2".
     */
    public void setRightTopAdData(final AdBean adBean) {
        if (adBean == null) {
            return;
        }
        rightTopAd = adBean;
        String title = adBean.getTitle();
        String subTitle = adBean.getSummary();
        final String url = adBean.getUrl();
        // Has the same picture-array precondition as the left ad.
        String image = adBean.getPicUrls()[0];
        final int pid = adBean.getPid();
        rightTopLayout.setVisibility(VISIBLE);
        topAllLayout.setVisibility(VISIBLE);
        rightTopTitle.setText(title == null ? "" : title);
        rightTopSubtitle.setText(subTitle == null ? "" : subTitle);
        ImageLoader.load(image).into(rightTopImage);
        rightTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AdLinkOpener.openLink((Activity) context, url, adBean);
                EventTracker.trackAdClick("ad_zhidemai", pid + "", "ad_default");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        rightTopAdText.setVisibility(VISIBLE);
    }

    /**
     * Works like setLeftAdData for the right-bottom tile; reportAdExposure reports it at position
     * "3".
     */
    public void setRightButtomAdData(final AdBean adBean) {
        if (adBean == null) {
            return;
        }
        rightBottomAd = adBean;
        String title = adBean.getTitle();
        String subTitle = adBean.getSummary();
        final String url = adBean.getUrl();
        // Has the same picture-array precondition as the left ad.
        String image = adBean.getPicUrls()[0];
        final int pid = adBean.getPid();
        rightBottomLayout.setVisibility(VISIBLE);
        topAllLayout.setVisibility(VISIBLE);
        rightBottomTitle.setText(title == null ? "" : title);
        rightBottomSubtitle.setText(subTitle == null ? "" : subTitle);
        ImageLoader.load(image).into(rightBottomImage);
        rightBottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AdLinkOpener.openLink((Activity) context, url, adBean);
                EventTracker.trackAdClick("ad_zhidemai", pid + "", "ad_default");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        rightBottomAdText.setVisibility(VISIBLE);
    }


    /**
     * Only onWindowVisibilityChanged reads this value.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Only taps read this value, through buildJumpUrl and the more button.
     */
    public void setWhereType(int whereType) {
        this.whereType = whereType;
    }


    /**
     * Only the more button's id is handled: it tracks "chedan_gengduo" and then opens
     * CarDescriptionListActivity with the current whereType. Other views routed here do nothing
     * but the instrumentation calls.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (R.id.carmodel_tv_deserve_more == id) {
            EventTracker.trackClick("chedan_gengduo");
            context.startActivity(CarDescriptionListActivity.newIntent(context, whereType));
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
