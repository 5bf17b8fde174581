/*
 * Shows a horizontal strip of car image album groups for one car series, hidden until setData
 * receives a non-empty album list. setData records the series id, page title and region. The album
 * click callback later reads these values to send a tracking event and open the image viewer for
 * that series. getShowStatus reports whether the strip is currently shown on screen.
 */
package com.ralvadex.search.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.bean.SearchResultCarImage;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.multitype.MultiTypeAdapter;
import com.ralvadex.search.multitypeview.CarAlbumItemProvider;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchRouter;
import com.ralvadex.search.widget.MyRecyclerView;
import com.ralvadex.search.widget.SpaceItemDecoration;

public class SearchImageCarView extends FrameLayout {
    private RecyclerView recyclerView;
    private MultiTypeAdapter adapter;
    /**
     * These three fields are read only by the album click callback, so they must be set by setData
     * before any item can be tapped.
     */
    private int serialId;
    private String pageTitle;
    private String pageRegion;

    public SearchImageCarView(@NonNull Context context) {
        this(context, null);
    }

    public SearchImageCarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setClipChildren(false);
        // The list is built in code rather than inflated, with a 20dp left margin and 16dp top and
        // bottom margins.
        recyclerView = new MyRecyclerView(context);
        ViewGroup.MarginLayoutParams rcParams = new ViewGroup.MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rcParams.leftMargin = DensityUtils2.dp2px(20.0F);
        rcParams.topMargin = DensityUtils2.dp2px(16.0F);
        rcParams.bottomMargin = DensityUtils2.dp2px(16.0F);
        recyclerView.setLayoutParams(rcParams);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, DensityUtils2.dp2px(8.0F), 0));
        // Nested scrolling is off so the horizontal strip does not take part in the enclosing
        // page's nested scroll.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new MultiTypeAdapter();
        adapter.register(SearchResultCarImage.AlbumGroup.class, new CarAlbumItemProvider(context, (data, position, prgn, pfrom) -> {
            SearchEventTracker.trackSearchCard(prgn, pageTitle, pageRegion, serialId,
                    DTypeEnum.getValueByKey(10002), position + 1, "search");
            // The context is cast to Activity, so this view must be created with an Activity
            // context or the cast throws ClassCastException.
            SearchRouter.openImageVrVideoWithTag((Activity) getContext(), String.valueOf(serialId), pfrom, "","");
        }));
        recyclerView.setAdapter(adapter);
        addView(recyclerView);
        // Stays hidden until setData supplies album groups.
        recyclerView.setVisibility(GONE);
    }


    public void setData(SearchResultCarImage imageCar, String pageTitle, String region) {
        // On null or empty input only the strip is hidden; the previous series id, title, region
        // and adapter items are kept.
        if (imageCar == null || CollectionUtils.isEmpty(imageCar.albumGroup)) {
            recyclerView.setVisibility(GONE);
            return;
        }
        serialId = imageCar.serialId;
        this.pageTitle = pageTitle;
        this.pageRegion = region;
        adapter.setItems(imageCar.albumGroup);
        // A full refresh follows setItems, so every visible album is rebound.
        adapter.notifyDataSetChanged();
        recyclerView.setVisibility(VISIBLE);
    }

    public boolean getShowStatus() {
        // isShown is true only if the list and every ancestor are visible and the view is attached
        // to a window, so the result depends on the enclosing layout as well as on setData.
        return recyclerView.isShown();
    }
}
