/*
 * Search result card listing instruction videos for a car series in a single horizontal row.
 * bindInstruction stores the series id and result type, highlights the key words in the title and
 * shows the videos of every category concatenated in category order. Tapping a video looks it up
 * by position in that flattened list, sends a card click event and opens the video page for the
 * series. A category radio group handler can swap the row to one category's videos, indexing
 * categories by the checked button id.
 */
package com.ralvadex.search.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchVideoInstruction;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.superadapter.SuperAdapter;
import com.ralvadex.search.superadapter.SuperViewHolder;
import com.ralvadex.search.utils.KeywordHighlighter;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchRouter;
import com.ralvadex.search.widget.CategoryButton;
import com.ralvadex.search.widget.SpaceItemDecoration;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果视频说明书组件
 */

public class VideoInstructionAllView extends RelativeLayout implements RadioGroup.OnCheckedChangeListener {

    private TextView titleView;
    private VideoAdapter2 adapter;
    private RecyclerView videoRecycler;
    private RadioGroup categoryGroup;
    /**
     * Categories from the last bound instruction; category button ids serve as indexes into this
     * list.
     */
    private List<SearchVideoInstruction.VideoListCategory> categories;
    private List<SearchVideoInstruction.Video> currentVideos;
    private int type;
    private int serialId;
    /**
     * Flattened list rebuilt by getAllData; the item click handler always indexes into this list
     * by adapter position.
     */
    private List<SearchVideoInstruction.Video> allVideos;
    private String trackPageId;
    private String trackPageName;

    public VideoInstructionAllView(Context context) {
        this(context, null);
    }

    public VideoInstructionAllView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Lets child views draw outside this layout's bounds.
        setClipChildren(false);
        DensityUtils2.inflate(context, R.layout.search_view_video_instruction_all, this, true);
        titleView = findViewById(R.id.instruction_tv_title);
        videoRecycler = findViewById(R.id.instruction_recycler);
        SpaceItemDecoration decoration = new SpaceItemDecoration(0, 0, DensityUtils2.dp2px(12), 0);
        videoRecycler.addItemDecoration(decoration);
        videoRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Keeps the horizontal list out of nested scrolling with a scrolling parent.
        videoRecycler.setNestedScrollingEnabled(false);
        adapter = new VideoAdapter2(context, R.layout.search_item_video_instruction);
        videoRecycler.setAdapter(adapter);

        adapter.setOnItemClickListener((view1, viewType, position) -> {
            if (CollectionUtils.isEmpty(allVideos) || allVideos.get(position) == null) {
                return;
            }
            // Prefers the short video id when it is non-zero: shortVideoId 0 with videoId 55 gives
            // 55, while shortVideoId 9 gives 9.
            long videoId = allVideos.get(position).shortVideoId != 0 ? allVideos.get(position).shortVideoId : allVideos.get(position).videoId;
            // The position is reported 1-based.
            SearchEventTracker.trackSearchCard("shipinshuomingshu", trackPageName, trackPageId, videoId,
                    DTypeEnum.getValueByKey(type), position + 1, "search");
            // The context passed to initView must be an Activity for this cast.
            SearchRouter.openCarVideoMerge((Activity) context, videoId,
                    String.valueOf(serialId), allVideos.get(position).img, 0, 0);
        });
    }

    public void bindInstruction(SearchVideoInstruction instruction, String[] key){
        // Null or empty input returns early and leaves the previously bound content and fields
        // unchanged.
        if(instruction == null || CollectionUtils.isEmpty(instruction.videoListCategory)){
            return;
        }
        type = instruction.type;
        serialId = instruction.serialId;
        categories = instruction.videoListCategory;
        titleView.setText(KeywordHighlighter.highlight(instruction.title, key));
        //直接展示所有视频
        adapter.replaceAll(getAllData());
    }

    public void setTrackInfo(String pageId, String pageName){
        trackPageId = pageId;
        trackPageName = pageName;
    }

    private View createCategoryButton(SearchVideoInstruction.VideoListCategory category, int id){
        CategoryButton button = (CategoryButton)DensityUtils2.inflate(getContext(), R.layout.search_card_category, categoryGroup, false);
        button.setText(category.categoryName);
        button.setId(id);
        return button;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // checkedId is used directly as a 0-based category index, so buttons made by
        // createCategoryButton need ids 0 to n-1 in category order. The tracking position adds 1.
        currentVideos = categories.get(checkedId).videoList;
        adapter.replaceAll(currentVideos);
        videoRecycler.scrollToPosition(0);
        SearchEventTracker.trackClickWithPos("shipinshuomingshubiaoqian", checkedId + 1);
    }

    //获取全部视频列表
    private List<SearchVideoInstruction.Video> getAllData(){
        // Builds a fresh list on each call, so entries from an earlier bind never carry over. With
        // categories of 2 and 3 videos the result has 5 entries, with the first category at
        // positions 0 and 1.
        allVideos = new ArrayList<>();
        for (SearchVideoInstruction.VideoListCategory category : categories) {
            allVideos.addAll(category.videoList);
        }
        return allVideos;
    }

    private static class VideoAdapter2 extends SuperAdapter<SearchVideoInstruction.Video> {

        private VideoAdapter2(Context mContext, int layoutResId) {
            super(mContext, layoutResId);
        }

        @Override
        public void convert(SuperViewHolder holder, int viewType, int position, SearchVideoInstruction.Video data) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // Each card is 32% of the screen width, truncated. A 1080 px screen gives 345 px, so
            // about three cards fit across.
            layoutParams.width = (int)(DensityUtils2.getScreenWidth() * 0.32);
            holder.itemView.setLayoutParams(layoutParams);
            ImageView imageView = holder.getView(R.id.instruction_cover);
            ImageLoader.load(data.img).setCornerRadius(KeywordHighlighter.getCornerRadius()).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG).into(imageView);
            holder.setText(R.id.instruction_tv_description, data.title);
        }
    }
}
