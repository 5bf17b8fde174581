/*
 * Shows a horizontal row of car-series cards above search results, with a divider line under it,
 * and passes card taps to a host listener. setCarList fills the adapter and stores the first ad
 * from the ad payload. That stored ad is sent along with every forwarded item tap, and it also
 * picks the tracking label used by onSaleClick. Item taps reach the host only after
 * setMOnClickListener has been called. Sale and waiting-sale buttons are handled in this view
 * through the adapter's action callback.
 */
package com.ralvadex.search.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.AdLinkOpener;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.search.R;
import com.ralvadex.search.adapter.SearchCarTypeAdapter;
import com.drarono.ssp.ad.bean.AdBean;
import com.ralvadex.search.bean.SearchAdParamsHelper;
import com.ralvadex.search.bean.SearchCarBean;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.superadapter.ItemClickListener2;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchRouter;
import com.ralvadex.search.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SearchCarView extends LinearLayout implements SearchCarTypeAdapter.OnCarActionListener {

    private RecyclerView    typeRecyclerView;
    private View            bottomLine;

    private SearchCarTypeAdapter carTypeAdapter;

    private CarItemClickListener clickListener;

    /**
     * Taken from the latest ad payload given to setCarList. It is not cleared when a later payload
     * has no usable ad, so the previous ad stays in use.
     */
    private AdBean adBean;

    public SearchCarView(Context context) {
        this(context, null);
    }

    public SearchCarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        setClipChildren(false);
        DensityUtils2.inflate(context, R.layout.search_reuslt_header, this, true);

        typeRecyclerView = (RecyclerView) findViewById(R.id.search_type);
        bottomLine = findViewById(R.id.bottom_line);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        typeRecyclerView.setLayoutManager(layoutManager);

        // The spacing is 6% of the screen width, cut to an int. For example, a 1080 px wide screen
        // gives 64 px.
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(0, 0, (int) (DensityUtils2.getScreenWidth() * 0.06), 0);
        typeRecyclerView.addItemDecoration(itemDecoration);

        carTypeAdapter = new SearchCarTypeAdapter(context);
        typeRecyclerView.setAdapter(carTypeAdapter);
        carTypeAdapter.setOnItemClickListener(new ItemClickListener2() {
            @Override
            public void onItemClick(View itemView, int action_type, final int position) {
                if (carTypeAdapter == null) {
                    return;
                }
                // A tap is dropped when its position yields no bean, and every tap is dropped
                // while no listener is set.
                SearchCarBean bean = (SearchCarBean) carTypeAdapter.getItem(position);
                if (bean == null) return;

                if (clickListener == null) {
                    return;
                }
                int realSerialNum;
                // Action type 1 always reports serial number 1. Other types report the one-based
                // position, so position 3 gives 4.
                if (action_type == 1) {
                    realSerialNum = 1;
                } else {
                    realSerialNum = position + 1;
                }

                clickListener.onItemClick(bean, action_type, realSerialNum, adBean);

            }
        });
        carTypeAdapter.setOnCarActionListener(this);

    }

    public void setCarList(List<SearchCarBean> beans, SearchAdParamsHelper.AdxContent adxContent) {
        // An empty or null list hides both the list and the divider. The adapter's old items and
        // the stored ad are left as they were.
        if(CollectionUtils.isEmpty(beans)) {
            typeRecyclerView.setVisibility(GONE);
            bottomLine.setVisibility(GONE);
            return;
        }
        // A lone result is switched to type 2 on the caller's own bean object, before the adapter
        // sees it.
        if (beans.size() == 1) {
            beans.get(0).setType(2);
        }

        if (adxContent != null && !CollectionUtils.isEmpty(adxContent.result) && adxContent.result.get(0) != null) {
            adBean = adxContent.result.get(0).adBean;
        }

        // Seven or more beans are cut to the first seven in a new list, and then a blank bean is
        // appended. So 7 inputs and 10 inputs both give 8 items, and the caller's list is not
        // changed by this step.
        if (beans.size() >= 7) {
            beans = new ArrayList<>(beans.subList(0, 7));
            beans.add(new SearchCarBean());
        }
        carTypeAdapter.replaceAll(beans);
        typeRecyclerView.setVisibility(VISIBLE);
        bottomLine.setVisibility(VISIBLE);
    }


    @Override
    public void onSaleClick(SearchCarBean bean, int position) {
        String crgn = "dingtong";
        // The label switches when setCarList has stored an ad. The same label is written into the
        // crgn parameter of the enquiry link.
        if (adBean != null) {
            crgn = "pinpaizhuanquzipinpai";
        }
        SearchEventTracker.buildClickParams("xundijia", crgn, Integer.valueOf(bean.serialId), DTypeEnum.getValueByKey(10002), position + 1);

        String enquiryScheme = String.format("%s&ptitle=%s&ctitle=xundijia&crgn=%s", bean.enquirySchema, Eventor.getPageTitle(), crgn);
        // Beans that report an ad open the link through the ad opener, together with the stored
        // ad; the others go through the plain router. The cast requires the view to be hosted in
        // an Activity.
        if (bean.checkHasAd()) {
            AdLinkOpener.openLink((Activity) getContext(), enquiryScheme, adBean);
        } else {
            Router2.build(enquiryScheme).go(getContext());
        }
    }

    @Override
    public void onWaitingSaleClick(SearchCarBean bean, int position) {
        SearchEventTracker.trackClick("shangshitixing", "dingtong", Integer.valueOf(bean.serialId), DTypeEnum.getValueByKey(10002));
        SearchRouter.openCarOnMarketRemind((Activity)getContext(), String.valueOf(bean.serialId), "");
    }

    public void setMOnClickListener(CarItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface CarItemClickListener {
        /**
         * serialNum is the one-based number worked out in the item click handler. adBean is
         * whatever setCarList last stored, and may be null.
         */
        void onItemClick(SearchCarBean bean, @SearchCarBean.CarTypeAdapter int action_type, int serialNum, AdBean adBean);
    }

}
