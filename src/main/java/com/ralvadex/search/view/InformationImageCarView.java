/*
 * Shows a car series' image albums as a horizontal strip under a keyword-highlighted title, with a
 * "more" link. setData stores the series id, the result type key and the source page and module in
 * fields. The album-item callback and onMoreClick read those fields at tap time, so every tap
 * reports and routes with the values from the latest setData call. Each tap is logged through
 * SearchEventTracker and then opens the series' image, VR and video page through SearchRouter.
 */
package com.ralvadex.search.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchResultCarImage;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.multitype.MultiTypeAdapter;
import com.ralvadex.search.multitypeview.CarAlbumItemProvider;
import com.ralvadex.search.utils.KeywordHighlighter;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchRouter;
import com.ralvadex.search.widget.SpaceItemDecoration;

public class InformationImageCarView extends RelativeLayout {

    private MultiTypeAdapter adapter;
    private TextView titleView;

    private int dTypeKey;
    private int serialId;
    private String sourceModule;
    private String sourcePage;

    public InformationImageCarView(Context context) {
        this(context, null);
    }

    public InformationImageCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Children may draw past this view's bounds.
        setClipChildren(false);
        DensityUtils2.inflate(context, R.layout.search_view_video_instruction, this, true);
        RecyclerView instructionRecycler = (RecyclerView) findViewById(R.id.instruction_recycler);
        // Adds 8dp of spacing through SpaceItemDecoration to the horizontal album strip.
        instructionRecycler.addItemDecoration(new SpaceItemDecoration(0, 0, DensityUtils2.dp2px(8.0F), 0));

        instructionRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        instructionRecycler.setNestedScrollingEnabled(false);

        adapter = new MultiTypeAdapter();
        // An album tap passes its 0-based index, logged as index + 1, and the item's series name.
        // The constructor's context must be an Activity for the cast in the router call.
        adapter.register(SearchResultCarImage.AlbumGroup.class, new CarAlbumItemProvider(context, (albumGroup, index, preMessageId, serialName) -> {
            SearchEventTracker.trackSearchCard("chexituji", sourcePage, sourceModule,
                    serialId, DTypeEnum.getValueByKey(dTypeKey), index + 1, "chexituji");
            SearchRouter.openImageVrVideoWithTag((Activity) context, String.valueOf(serialId), serialName, "", "");
        }));
        instructionRecycler.setAdapter(adapter);
        titleView = findViewById(R.id.instruction_tv_title);
        findViewById(R.id.instruction_tv_more).setOnClickListener(new InformationImageCarClickListener(this, context));
    }

    /**
     * Unlike an album tap, this logs position 1 and passes an empty series name to the router.
     */
    final void onMoreClick(Context context, View view) {
        SearchEventTracker.trackSearchCard("quanbu", sourcePage, sourceModule,
                serialId, DTypeEnum.getValueByKey(dTypeKey), 1, "chexituji");

        SearchRouter.openImageVrVideoWithTag((Activity) context, String.valueOf(serialId), "", "", "");
    }

    public void setData(SearchResultCarImage carImage, String sourcePage, String sourceModule, String[] keywords, int resultDType) {
        // Null data or an empty album list returns at once, leaving the previous title, items and
        // tracking fields unchanged.
        if (carImage == null || CollectionUtils.isEmpty(carImage.albumGroup)) {
            return;
        }
        this.dTypeKey = resultDType;
        this.serialId = carImage.serialId;
        this.sourcePage = sourcePage;
        this.sourceModule = sourceModule;
        titleView.setText(KeywordHighlighter.highlight(carImage.title, keywords));
        // Hands the album groups to the adapter; every row is then redrawn.
        adapter.setItems(carImage.albumGroup);
        adapter.notifyDataSetChanged();
    }
}
