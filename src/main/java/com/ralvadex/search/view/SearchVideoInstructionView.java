/*
 * Shows a video instruction group: a highlighted title, an optional "more" link and a horizontal
 * strip of video cards. setInstruction stores the bean and fills the adapter. Item clicks and more
 * clicks read that stored bean at click time, send a tracking event with the page and id from
 * setStatInfo, and then open a route. Both click paths cast the context to an Activity.
 */
package com.ralvadex.search.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ralvadex.search.widget.SpaceItemDecoration;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

/**
 * Description: 【搜索】短视频组-说明书组件
 */
public class SearchVideoInstructionView extends RelativeLayout {

    private TextView titleView;
    private TextView moreView;
    private InstructionAdapter adapter;
    /**
     * Last accepted bean; both click handlers read it, so they reflect the most recent successful
     * setInstruction call.
     */
    private SearchVideoInstruction instruction;

    private String statPage;
    private String statId;

    public SearchVideoInstructionView(Context context) {
        this(context, null);
    }

    public SearchVideoInstructionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Turning off child clipping lets item content draw outside this layout's bounds.
        setClipChildren(false);
        DensityUtils2.inflate(context, R.layout.search_view_video_instruction, this, true);
        RecyclerView recyclerView = findViewById(R.id.instruction_recycler);
        // Passes 12dp, converted to pixels, as the third of the decoration's four offsets; the
        // other three are zero.
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, DensityUtils2.dp2px(12), 0));
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Nested scrolling is off, so this horizontal list does not take part in a scrolling
        // parent's nested scroll.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new InstructionAdapter(context, R.layout.search_item_video_instruction);
        recyclerView.setAdapter(adapter);
        titleView = findViewById(R.id.instruction_tv_title);
        moreView = findViewById(R.id.instruction_tv_more);
        findViewById(R.id.instruction_tv_more).setOnClickListener(new VideoInstructionClickListener(this, context));
        adapter.setOnItemClickListener((view, viewType, position) -> {
            // Clicks are ignored until a non-empty instruction is bound.
            if (instruction == null || CollectionUtils.isEmpty(instruction.videoList)) return;
            // Prefers the short-video id and falls back to videoId when it is 0; for example,
            // shortVideoId 0 and videoId 512 open video 512.
            long videId = instruction.videoList.get(position).shortVideoId != 0
                    ? instruction.videoList.get(position).shortVideoId : instruction.videoList.get(position).videoId;
            // Tracking uses a 1-based slot, so the first card reports 1.
            SearchEventTracker.trackSearchCard("shipinshuomingshu", statId, statPage,
                    videId, DTypeEnum.getValueByKey(instruction.type), position + 1, "search");
            // The cast requires this view to be created with an Activity context.
            SearchRouter.openCarVideoMerge(((Activity) context), videId, String.valueOf(instruction.serialId),
                    instruction.videoList.get(position).img, 0, 0);
        });
    }

    //  VideoInstructionClickListener
    final void onMoreClick(Context context, View view) {
        // Unlike item clicks, the more link reports a fixed 1 in both the id and slot fields of
        // the tracking call.
        if (instruction == null) return;
        SearchEventTracker.trackSearchCard("shipinshuomingshugengduo", statId, statPage,
                1, DTypeEnum.getValueByKey(instruction.type), 1, "search");
        SearchRouter.openImageVrVideoWithTag(((Activity) context),
                String.valueOf(instruction.serialId), "TYPE_VIDEO", "", "");
    }

    public void setInstruction(SearchVideoInstruction instruction, String[] keywords) {
        // Null or empty input is ignored and leaves the previous title, link visibility and items
        // on screen.
        if (instruction == null || CollectionUtils.isEmpty(instruction.videoList)) return;
        this.instruction = instruction;
        titleView.setText(KeywordHighlighter.highlight(instruction.title, keywords));
        // GONE rather than INVISIBLE, so the hidden more link takes no space.
        moreView.setVisibility(instruction.hasMore ? View.VISIBLE : View.GONE);
        adapter.replaceAll(instruction.videoList);
    }

    public void setStatInfo(String page, String id) {
        this.statPage = page;
        this.statId = id;
    }

    private static class InstructionAdapter extends SuperAdapter<SearchVideoInstruction.Video> {

        private InstructionAdapter(Context context, int resId) {
            super(context, resId);
        }

        @Override
        public void convert(SuperViewHolder holder, int viewType, int position, SearchVideoInstruction.Video item) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Each card is 32% of the screen width, truncated; a 1080px screen gives 345px. The
            // width is set on every bind because holders are reused.
            lp.width = (int) (DensityUtils2.getScreenWidth() * 0.32);
            holder.itemView.setLayoutParams(lp);
            ImageLoader.load(item.img).setCornerRadius(KeywordHighlighter.getCornerRadius())
                    .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG)
                    .into(((ImageView) holder.getView(R.id.instruction_cover)));
            holder.setText(R.id.instruction_tv_description, item.title);
        }

    }

}
