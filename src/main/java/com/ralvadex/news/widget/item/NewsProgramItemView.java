/*
 * Shows a horizontal, scrollable strip of subscribed programs with a "more" link inside a news
 * list. initView builds the RecyclerView once, with a FixedLinearLayoutManager, an 8dp transparent
 * spacer between items and a NewsProgramItemAdapter, and wires the more link to an analytics event
 * and ColumnListActivity. bindData accepts only a NewsProgramModel, hands its items list to the
 * adapter when it is a different list, and always asks the adapter to redraw.
 */
package com.ralvadex.news.widget.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.activity.ColumnListActivity;
import com.ralvadex.news.adapter.NewsProgramItemAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.NewsModel;
import com.ralvadex.news.model.NewsProgramModel;
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NewsProgramItemView extends LinearLayout implements NewsItemView {

    @BindView(R2.id.recycle_view)
    RecyclerView mRecyclerView;

    @BindView(R2.id.more_program)
    TextView mMorePorgram;

    private NewsProgramItemAdapter adapter;

    /**
     * Context from the constructor; the more link casts it to Activity, so the view must be
     * created with an Activity.
     */
    private Context context;
    private NewsProgramModel programModel;
    private List<NewsModel.SubscribePrograms> subscribePrograms;
    private FixedLinearLayoutManager layoutManager;

    public NewsProgramItemView(Context context) {
        this(context, null);
    }

    public NewsProgramItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsProgramItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.news_program_focus_item_view, this, true);
        ButterKnife.bind(this);
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        // Orientation 0 is horizontal, so the divider sits between side-by-side items; its
        // drawable is 8dp wide and transparent, so it acts as an 8dp gap.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, 0);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setSize(DensityUtils2.dp2px(8f), 0);
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.TRANSPARENT);
        dividerItemDecoration.setDrawable(drawable);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        layoutManager = new FixedLinearLayoutManager(this.context, LinearLayout.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        adapter = new NewsProgramItemAdapter();
        mRecyclerView.setAdapter(adapter);
        mMorePorgram.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.getInstance().setEventName("gengduojiemu").setEventType("show").send();
                // Starts the column list with an empty string argument, after sending the
                // "gengduojiemu" show event.
                ColumnListActivity.start((Activity) NewsProgramItemView.this.context, "");
            }
        });
        setTag("NewsProgramItemView");
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions actions) {
        // Data of any other type is ignored, leaving the strip as it was.
        if (data != null && data instanceof NewsProgramModel) {
            programModel = (NewsProgramModel) data;
            // This is a reference comparison: the adapter's list is replaced only when items is a
            // different object, while notifyDataSetChanged runs either way so that changes inside
            // the same list still show.
            if (adapter.getPrograms() != programModel.items) {
                subscribePrograms = programModel.items;
                // A null or empty list gives the adapter an empty list, so its previous programs
                // are cleared.
                if (CollectionUtils.isEmpty((Collection) subscribePrograms)) {
                    adapter.setPrograms(new ArrayList<NewsModel.SubscribePrograms>());
                } else {
                    adapter.setPrograms(subscribePrograms);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}
