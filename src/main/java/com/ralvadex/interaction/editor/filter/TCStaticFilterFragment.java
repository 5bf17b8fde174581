/*
 * Lists ten still-image filters in a horizontal row and applies the one tapped. onViewCreated
 * builds FilterItems from three index-aligned arrays and hands the list to StaticFilterAdapter.
 * onItemClick moves the selection and decodes the chosen thumbnail into a bitmap, with none for
 * the original. The bitmap goes to the BeautyPanelListener if one is set, otherwise to
 * EditorManager's TXVideoEditer. The confirm button only forwards to ConfirmListener.
 */
package com.ralvadex.interaction.editor.filter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.ralvadex.interaction.R;
import com.ralvadex.interaction.R2;
import com.ralvadex.interaction.adapter.BaseRecyclerAdapter;
import com.ralvadex.interaction.base.InteractionFragment;
import com.ralvadex.interaction.editor.EditorManager;
import com.ralvadex.interaction.widget.shortvideo.BeautySettingPannel;
import com.ralvadex.interaction.widget.shortvideo.FilterItem;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.ugc.TXVideoEditer;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class TCStaticFilterFragment extends InteractionFragment implements BaseRecyclerAdapter.OnItemClickListener {
    /**
     * Index-aligned with FILTER_THUMB_RES and FILTER_NAMES. The build loop runs over this array's
     * length, so the other two must be at least as long. Entry 0 is the unfiltered original.
     */
    private static final int[] FILTER_ICON_RES = {
            -1,
            R.drawable.interaction_filter_langman,
            R.drawable.interaction_filter_meibai,
            R.drawable.interaction_filter_qingxin,
            R.drawable.interaction_filter_weimei,
            R.drawable.interaction_filter_fennen,
            R.drawable.interaction_filter_huaijiu,
            R.drawable.interaction_filter_landiao,
            R.drawable.interaction_filter_qingliang,
            R.drawable.interaction_filter_rixi};

    /**
     * Decoded into the filter bitmap when an item is picked. Entry 0 is never decoded because
     * position 0 sends null.
     */
    private static final int[] FILTER_THUMB_RES = {
            R.drawable.interaction_orginal,
            R.drawable.interaction_langman,
            R.drawable.interaction_meibai,
            R.drawable.interaction_qingxin,
            R.drawable.interaction_weimei,
            R.drawable.interaction_fennen,
            R.drawable.interaction_huaijiu,
            R.drawable.interaction_landiao,
            R.drawable.interaction_qingliang,
            R.drawable.interaction_rixi};

    private static final String[] FILTER_NAMES = {
            "原图",
            "浪漫",
            "美白",
            "清新",
            "唯美",
            "粉嫩",
            "怀旧",
            "蓝调",
            "清凉",
            "日系",
    };
    @BindView(R2.id.iv_confirm)
    public ImageView mIvConfirm;
    @BindView(R2.id.filter_rv_list)
    public RecyclerView mRvFilter;

    private StaticFilterAdapter filterAdapter;
    /**
     * The same list object is given to the adapter, so it is changed in place rather than
     * replaced.
     */
    private List<FilterItem> filterItems = new ArrayList<>();
    public NBSTraceUnit traceUnit;
    /**
     * When set, filter choices go to this listener instead of the editor.
     */
    private BeautySettingPannel.BeautyPanelListener beautyPanel;
    private ConfirmListener confirmListener;

    public interface ConfirmListener {
        void onConfirm(View view, Fragment fragment);
    }

    public void setConfirmListener(ConfirmListener listener) {
        confirmListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.interaction.editor.filter.TCStaticFilterFragment", container);
        View rootView = inflateAndBind(inflater, R.layout.interaction_fragment_static_filter
                , container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),
                "com.ralvadex.interaction.editor.filter.TCStaticFilterFragment");
        return rootView;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),
                "com.ralvadex.interaction.editor.filter.TCStaticFilterFragment");
        super.onResume();
        setTitleBack(ResourceUtils.getColor(R.color.color_22), false);
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),
                "com.ralvadex.interaction.editor.filter.TCStaticFilterFragment");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Cleared first so that recreating the view does not append a second set of ten items.
        filterItems.clear();
        for (int i = 0; i < FILTER_ICON_RES.length; ++i) {
            FilterItem item = new FilterItem();
            item.setThumbRes(FILTER_THUMB_RES[i]);
            item.setIconRes(FILTER_ICON_RES[i]);
            item.setName(FILTER_NAMES[i]);
            // The original filter, at index 0, starts selected.
            item.setSelected(i == 0);
            filterItems.add(item);
        }
        mIvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Without a listener a confirm tap does nothing apart from the instrumentation.
                if (confirmListener != null) {
                    confirmListener.onConfirm(v, TCStaticFilterFragment.this);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        filterAdapter = new StaticFilterAdapter(filterItems);
        mRvFilter.setLayoutManager(new LinearLayoutManager(getParentActivity(), LinearLayoutManager.HORIZONTAL, false));
        filterAdapter.setOnItemClickListener(this);
        mRvFilter.setAdapter(filterAdapter);
    }

    /**
     * Negative positions, such as a stale -1, are ignored. Example: tapping position 3 leaves only
     * item 3 selected, redraws the list and decodes interaction_qingxin.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position >= 0) {
            FilterItem item = filterItems.get(position);
            for (int i = 0; i < filterItems.size(); i++) {
                filterItems.get(i).setSelected(i == position);
            }
            filterAdapter.notifyDataSetChanged();

            // Position 0 passes null instead of a bitmap.
            Bitmap filterBitmap = position == 0 ? null : NBSBitmapFactoryInstrumentation.decodeResource(getResources(), item.getThumbRes());
            // The panel takes precedence; the editor is not touched while a panel listener is set.
            if (beautyPanel != null) {
                BeautySettingPannel.FilterItem tmpItem = new BeautySettingPannel.FilterItem();
                tmpItem.bitmap = filterBitmap;
                tmpItem.name = item.getName();
                beautyPanel.onFilterSelected(tmpItem, 5);
            } else {
                TXVideoEditer videoEditer = EditorManager.getInstance().getEditer();
                if (videoEditer != null) {
                    videoEditer.setFilter(filterBitmap);
                }
            }
        }
    }

    /**
     * Must be set before the user taps a filter for the choice to reach the panel rather than the
     * editor.
     */
    public void setBeautyPanel(BeautySettingPannel.BeautyPanelListener beautyPanelListener) {
        beautyPanel = beautyPanelListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass()
                .getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass()
                .getName(), "com.ralvadex.interaction.editor.filter.TCStaticFilterFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),
                "com.ralvadex.interaction.editor.filter.TCStaticFilterFragment");
    }
}
