/*
 * Renders a sponsored brand zone in search results from an AdBean. The zone has a logo and brand
 * name, a cover image and summary, a button, and a two-row horizontal grid of linked entries fed
 * by SearchPrefectureAdapter. bindAd fills these from the ad's fields and parses the ad's JSON
 * content into a SearchPrefectureBean for the button text, grid entries, phone number and button
 * link. When showAd is false the zone is hidden. Clicks record a tracking event and open the
 * matching stored link through AdLinkOpener, and the customer service button opens a dialog that
 * can dial the stored phone.
 */
package com.ralvadex.search.view;

import com.ralvadex.libcommon.tools.AdLinkOpener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.search.R;
import com.ralvadex.search.adapter.SearchPrefectureAdapter;
import com.ralvadex.search.bean.SearchPrefectureBean;
import com.ralvadex.search.utils.GsonProvider;
import com.ralvadex.search.utils.SearchTextUtils;
import com.ralvadex.search.utils.SearchTrack;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;
import com.drarono.ssp.ad.bean.AdBean;

/**
 * 搜索专区view
 */

@NBSInstrumented
public class SearchPrefectureView extends ConstraintLayout {

    @BindView(R.id.search_car_logo)
    ImageView mIvLogo;
    @BindView(R.id.search_car_brand)
    TextView mTvCarBrand;
    @BindView(R.id.search_car_cover)
    ImageView mIvCarCover;
    @BindView(R.id.search_car_summary)
    TextView mTvCarSummary;
    @BindView(R.id.search_car_left)
    TextView mTvCarLeft;
    @BindView(R.id.search_prefecture_recycle)
    RecyclerView mRecyclerView;
    @BindView(R.id.cl_root)
    View rootView;

    private SearchPrefectureAdapter adapter;
    private Activity activity;

    /**
     * Set only when showAd is true. Link openings and exposure reports pass this ad.
     */
    private AdBean ad;

    /**
     * Filled by bindAd: brandLink from the ad's video URL, coverLink from its URL, and leftLink
     * from the parsed content.
     */
    private String leftLink;
    private String brandLink;
    private String coverLink;

    /**
     * Shown in the service dialog and dialed with hyphens removed. It is null when the content
     * fails to parse.
     */
    private String phone;

    /**
     * Gates the exposure report, so a hidden zone is never reported as seen.
     */
    private boolean showAd;

    public SearchPrefectureView(Context context) {
        super(context);
        initView(context);
    }

    public SearchPrefectureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchPrefectureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The view must be created with an Activity context, or this cast throws.
        activity = (Activity) context;
        // Inflates the layout into this view and binds the annotated fields. The fields are null
        // before this call, so the recycler setup below must come after it.
        ButterKnife.bind(DensityUtils2.inflate(context, R.layout.search_result_prefecture_item, this, true));

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        setLayoutParams(new LinearLayout.LayoutParams(-1, -2));

        adapter = new SearchPrefectureAdapter(activity);
        // Two rows that scroll horizontally, so entries fill column by column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);
    }

    public void bindAd(AdBean ad, String keyword, boolean showAd) {

        this.showAd = showAd;
        // Hiding leaves the previously bound ad, links and phone in place.
        if (!showAd) {
            // 隐藏广告位
            rootView.setVisibility(GONE);
            // 广告位的曝光监测埋点在onWindowVisibilityChanged里
        } else {
            this.ad = ad;
            // 顶部区域
            ImageLoader.load(ad.getPackUrl())
                    .into(mIvLogo);

            mTvCarBrand.setText(SearchTextUtils.highlightKeyword(ad.getPackName(), keyword));

            String[] urls = ad.getPicUrls();
            // An empty or null picture array loads an empty URL instead of indexing past the end.
            ImageLoader.load(CollectionUtils.isEmpty(urls) ? "" : urls[0])
                    .setCornerRadius(SearchTextUtils.dpToPx(getContext(), 16))
                    .into(mIvCarCover);

            mTvCarSummary.setText(SearchTextUtils.highlightKeyword(ad.getTitle(), keyword));

            brandLink = ad.getVideoUrl();
            coverLink = ad.getUrl();

            // Only malformed JSON is caught. In that case the button text, cards, phone and left
            // link are cleared.
            try {
                Gson gson = GsonProvider.gson();
                String content = ad.getContent();
                // Parses the JSON content into the bean through the monitoring wrapper. Null or
                // empty content gives a null bean, which leaves the earlier button text, entries,
                // phone and link unchanged.
                SearchPrefectureBean bean = (SearchPrefectureBean) (!(gson instanceof Gson)
                        ? gson.fromJson(content, SearchPrefectureBean.class)
                        : NBSGsonInstrumentation.fromJson((Gson) gson, content, SearchPrefectureBean.class));
                if (bean != null) {
                    mTvCarLeft.setText(bean.button);
                    adapter.setPrefectures(bean.list);
                    phone = bean.call;
                    leftLink = bean.buttonlink;
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                mTvCarLeft.setText(null);
                adapter.setPrefectures(null);
                phone = null;
                leftLink = null;
            }
            // Rows are bound on a later layout pass, so the keyword set after setPrefectures still
            // reaches them.
            adapter.setKeyword(keyword);
            rootView.setVisibility(VISIBLE);

            // The lambda reads this.ad at tap time, so a tile opens with whichever ad was bound
            // last.
            adapter.setLinkListener(link -> AdLinkOpener.openLink(activity, link, this.ad));
        }

    }

    @OnClick({R.id.search_car_logo,
            R.id.search_car_brand,
            R.id.search_car_cover,
            R.id.search_car_left,
            R.id.search_custom_service})
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // An if chain is used rather than a switch because resource ids in a library module are
        // not compile-time constants.
        int i = view.getId();
        if (i == R.id.search_car_logo || i == R.id.search_car_brand) {
            SearchTrack.trackBrandClick();
            AdLinkOpener.openLink(activity, brandLink, ad);

        } else if (i == R.id.search_car_cover) {
            SearchTrack.trackCoverClick();
            AdLinkOpener.openLink(activity, coverLink, ad);

        } else if (i == R.id.search_car_left) {
            SearchTrack.trackLeftClick();
            AdLinkOpener.openLink(activity, leftLink, ad);

        } else if (i == R.id.search_custom_service) {
            SearchTrack.trackCustomServiceClick();
            // A new dialog is built on each tap, with the phone string as its content. The cancel
            // button supplies only text, so it has no click action of its own here.
            DialogBuilder
                    .create()
                    .setContent(phone)
                    .setButtons(
                            new DialogButton() {
                                @Override
                                public String text() {
                                    return DensityUtils2.getString(R.string.search_cancel);
                                }
                            },
                            new DialogButton() {

                                @Override
                                public String text() {
                                    return "呼叫";
                                }

                                @Override
                                public DialogClickListener clickListener() {
                                    return new DialogClickListener() {
                                        @Override
                                        public void onClick(Dialog dialog) {
                                            // With no parsed phone, nothing is dialed. Otherwise,
                                            // for example, 010-1234 dials tel:0101234.
                                            if (phone != null) {
                                                activity.startActivity(
                                                    new Intent(Intent.ACTION_DIAL)
                                                        .setData(Uri.parse("tel:" + phone.replace("-", ""))));
                                            }
                                            // The dialog closes whether or not a call was started.
                                            dialog.dismiss();
                                        }
                                    };
                                }
                            })
                    .build(activity)
                    .show();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Reports on each change to visible, so the ad is reported again each time the window is
        // shown while showAd is true.
        if (showAd && visibility == View.VISIBLE) {
            // 曝光监测
            com.drarono.ssp.ad.AdExposureTracker.getInstance().reportExposure(ad);
        }
    }
}
