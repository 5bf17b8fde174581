/*
 * Shows a program card: a title, an optional total period count and a horizontal list of
 * sub-programs. setData stores the bean and feeds its content list to ProgramAdapter. The item
 * click handler and onClick read that stored bean back, so it must be set before clicks arrive.
 * setSourceInfo supplies the source fields they send to SearchEventTracker. clear and the empty
 * case of setData hide the card, and the HeadExposeView getters report exposure data from the same
 * bean.
 */
package com.ralvadex.search.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.HeadExposeView;
import com.ralvadex.search.bean.ProgramBean;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.superadapter.ItemClickListener2;
import com.ralvadex.search.superadapter.SuperAdapter;
import com.ralvadex.search.superadapter.SuperViewHolder;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchRouter;
import com.ralvadex.search.utils.StringUtils;
import com.ralvadex.search.widget.SpaceItemDecoration;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;

import java.util.Locale;

@NBSInstrumented
public class SearchProgramView extends FrameLayout implements View.OnClickListener, HeadExposeView {

    private ProgramAdapter adapter;
    private TextView titleView;
    private TextView periodCountView;
    private View rootView;
    private ProgramBean programData;
    /**
     * Set by setSourceInfo and sent as the card position when the title or period count is
     * clicked.
     */
    private int sourcePosition;
    private String sourceId;
    private String sourceName;

    public SearchProgramView(@NonNull Context context) {
        this(context, null);
    }

    public SearchProgramView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        DensityUtils2.inflate(context, R.layout.search_view_program, this, true);
        rootView = findViewById(R.id.root_view);
        titleView = findViewById(R.id.tv_title);
        periodCountView = findViewById(R.id.total_period_count);
        RecyclerView rvList = findViewById(R.id.ry_program);
        // Items are laid out in a horizontal row, with SpaceItemDecoration given 8 dp as its third
        // argument.
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, DensityUtils2.dp2px(8.0F), 0));
        rvList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new ProgramAdapter(context);
        rvList.setAdapter(adapter);
        titleView.setOnClickListener(this);
        periodCountView.setOnClickListener(this);
        adapter.setOnItemClickListener((ItemClickListener2) (view, viewType, position) -> {
            // The position indexes the content list of programData, which is the list given to the
            // adapter in setData, so both refer to the same item.
            ProgramBean.SubProgram subProgram = programData.getContentList().get(position);
            if (subProgram == null) {
                return;
            }
            //点击数据
            SearchEventTracker.trackSearchCard("jiemu", sourceName
                    , sourceId
                    , subProgram.getContentId()
                    , DTypeEnum.getValueByKey(subProgram.getType())
                    , position + 1, "jiemukapian");

            // Only types 21, 23 and 4 open a detail page; any other type is still tracked but
            // opens nothing. The forum route casts the context to Activity, so for that branch
            // this view must sit in an Activity.
            int type = subProgram.getType();
            //按内容类型跳转详情
            if (type == 21) {
                SearchRouter.openNewsDetail(getContext(), type, 0, subProgram.getContentId(), 0);
            } else if (type == 23) {
                SearchRouter.openForumDetail((Activity) getContext(), 0, String.valueOf(subProgram.getContentId()));
            } else if (type == 4) {
                SearchRouter.openVideoDetail(getContext(), 1, type, 0, subProgram.getContentId(), 0, 0);
            }
        });
        // Hidden until setData receives a non-empty content list.
        rootView.setVisibility(GONE);
    }

    public void setSourceInfo(String sourceId, String sourceName, int position) {
        this.sourcePosition = position;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
    }

    public void setData(ProgramBean data) {
        programData = data;
        // programData is assigned before the emptiness check, so after an empty update isVisible
        // reports false and getCtid reflects the new bean.
        if (data == null || CollectionUtils.isEmpty(data.getContentList())) {
            rootView.setVisibility(GONE);
            return;
        }
        titleView.setText(StringUtils.truncate(data.getTitle(), 10));
        // The total period count is shown only when positive; for example 12 is formatted with the
        // default locale into 共12期, while 0 hides the view.
        if (data.getTotalPeriodCount() > 0) {
            periodCountView.setVisibility(VISIBLE);
            periodCountView.setText(String.format(Locale.getDefault(), "共%d期", data.getTotalPeriodCount()));
        } else {
            periodCountView.setVisibility(GONE);
        }
        adapter.setData(data.getContentList());
        rootView.setVisibility(VISIBLE);
    }

    public void clear() {
        programData = null;
        rootView.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Both the title and the period count lead to the same program detail page, tracked with
        // the card's id and the stored source position.
        if (v == titleView || v == periodCountView) {
            //点击数据
            SearchEventTracker.trackSearchCard("jiemu"
                    , sourceName
                    , sourceId
                    , programData.getId()
                    , "show"
                    , sourcePosition, "jiemukapian");

            SearchRouter.openProgramDetail(getContext(), String.valueOf(programData.getId()));
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public Object getCtid() {
        // Falls back to 0 when no bean is set, for example after clear.
        return programData != null ? programData.getId() : 0;
    }

    @Override
    public boolean isVisible() {
        // Uses the same test setData uses to show the card, so it matches the visibility of the
        // root view.
        return programData != null && !CollectionUtils.isEmpty(programData.getContentList());
    }

    @Override
    public String getCtrgn() {
        return "jiemukapian";
    }

    @Override
    public String getCttitle() {
        return "jiemu";
    }

    @Override
    public int getDtype() {
        return 10012;
    }

    /**
     * Binds one sub-program cell: the cover image, an optional period number, the content title
     * and a video icon.
     */
    private static class ProgramAdapter extends SuperAdapter<ProgramBean.SubProgram> {

        private ProgramAdapter(Context context) {
            super(context, R.layout.search_item_program);
        }

        @Override
        public void convert(SuperViewHolder holder, int itemType, int position, ProgramBean.SubProgram item) {
            ImageLoader.load(item.getCoverImage()).into((ImageView) holder.getView(R.id.program_cover));
            TextView periodCount = (TextView) holder.getView(R.id.period_count);
            // The period number is shown only when positive, formatted like 第3期 for 3.
            if (item.getPeriodCount() > 0) {
                periodCount.setVisibility(VISIBLE);
                periodCount.setText(String.format(Locale.getDefault(), "第%d期", item.getPeriodCount()));
            } else {
                periodCount.setVisibility(GONE);
            }
            holder.setText(R.id.content_title, item.getContentTitle());
            // The video icon is shown for type 4, the same type that the item click sends to the
            // video detail route.
            holder.setVisibility(R.id.icon_video, item.getType() == 4 ? VISIBLE : GONE);
        }
    }
}
