/*
 * Lets the user pick one static colour filter from a horizontal list. onViewCreated builds one
 * PlaybackParams per index from three parallel arrays: thumbnail id into offset, effect drawable
 * id into duration, and name into label. A tap marks only that entry as enabled, redraws the list
 * and decodes the effect bitmap, with none for the first entry. If a BeautyPanelListener has been
 * set, the bitmap goes to that listener; otherwise it goes straight to the shared video editor.
 * The confirm button hands off to an OnConfirmListener, and the NBS calls wrap the lifecycle
 * methods for tracing.
 */
package com.ralvadex.shortvideo.editor.filter;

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

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.adapter.BaseRecyclerAdapter;
import com.ralvadex.shortvideo.base.InteractionFragment;
import com.ralvadex.shortvideo.editor.VideoEditorManager;
import com.ralvadex.shortvideo.widget.shortvideo.BeautySettingPannel;
import com.ralvadex.shortvideo.widget.shortvideo.PlaybackParams;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.ugc.TXVideoEditer;

import java.util.ArrayList;
import java.util.List;

/**
 * 静态滤镜选择页
 */
@NBSInstrumented
public class TCStaticFilterFragment extends InteractionFragment implements BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Effect bitmaps, indexed like the other two arrays. Entry 0 is -1 and is never decoded,
     * because onItemClick uses a null bitmap for position 0.
     */
    private static final int[] filterEffectIds = new int[]{
            -1,
            R.drawable.shortvideo_filter_langman,
            R.drawable.shortvideo_filter_meibai,
            R.drawable.shortvideo_filter_qingxin,
            R.drawable.shortvideo_filter_weimei,
            R.drawable.shortvideo_filter_fennen,
            R.drawable.shortvideo_filter_huaijiu,
            R.drawable.shortvideo_filter_landiao,
            R.drawable.shortvideo_filter_qingliang,
            R.drawable.shortvideo_filter_rixi
    };
    /**
     * Thumbnails shown in the list. The setup loop runs to filterEffectIds.length, so this array
     * and filterNames must be at least that long.
     */
    private static final int[] filterThumbIds = new int[]{
            R.drawable.shortvideo_orginal,
            R.drawable.shortvideo_langman,
            R.drawable.shortvideo_meibai,
            R.drawable.shortvideo_qingxin,
            R.drawable.shortvideo_weimei,
            R.drawable.shortvideo_fennen,
            R.drawable.shortvideo_huaijiu,
            R.drawable.shortvideo_landiao,
            R.drawable.shortvideo_qingliang,
            R.drawable.shortvideo_rixi
    };
    private static final String[] filterNames = {"原图", "浪漫", "美白",
            "清新", "唯美", "粉嫩", "怀旧", "蓝调", "清凉", "日系"};
    public NBSTraceUnit traceUnit;
    /**
     * The same list instance is handed to the adapter. onItemClick changes its entries in place
     * and then notifies the adapter.
     */
    private List<PlaybackParams> filterItems = new ArrayList<>();

    private StaticFilterAdapter filterAdapter;
    /**
     * When set, filter changes are reported to this listener instead of being applied to the
     * editor directly.
     */
    private BeautySettingPannel.BeautyPanelListener beautyPanelListener;
    private OnConfirmListener confirmListener;

    @BindView(R.id.iv_confirm)
    public ImageView mIvConfirm;
    @BindView(R.id.filter_rv_list)
    public RecyclerView mRvFilter;

    public void setConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    /**
     * Inflates through the base class createView, with the NBS begin and end markers around it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.shortvideo.editor.filter.TCStaticFilterFragment", container);
        View viewCreateView = createView(inflater, R.layout.shortvideo_fragment_static_filter, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.shortvideo.editor.filter.TCStaticFilterFragment");
        return viewCreateView;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.shortvideo.editor.filter.TCStaticFilterFragment");
        super.onResume();
        setTitleBack(DensityUtils2.getColor(R.color.color_22), false);
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.shortvideo.editor.filter.TCStaticFilterFragment");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The field outlives the view, so onViewCreated can run again on an existing list.
        // Clearing it first keeps the ten entries from doubling up.
        filterItems.clear();
        for (int i = 0; i < filterEffectIds.length; i++) {
            PlaybackParams item = new PlaybackParams();
            item.setOffset(filterThumbIds[i]);
            // The duration field carries the effect drawable id, which onItemClick later decodes.
            item.setDuration(filterEffectIds[i]);
            item.setLabel(filterNames[i]);
            // Only the first entry, the unfiltered original, starts out selected.
            item.setEnabled(i == 0);
            filterItems.add(item);
        }

        // Passes the clicked view and this fragment to the listener, and does nothing if no
        // listener is set.
        mIvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (confirmListener != null) {
                    confirmListener.onConfirm(v, TCStaticFilterFragment.this);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        filterAdapter = new StaticFilterAdapter(filterItems);
        mRvFilter.setLayoutManager(new LinearLayoutManager(getParentActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Row taps come back to onItemClick on this fragment.
        filterAdapter.setOnItemClickListener(this);
        mRvFilter.setAdapter(filterAdapter);
    }

    @Override
    public void onItemClick(View itemView, int position) {

        // Drops negative positions, for example RecyclerView's -1 when a row has no position.
        // Positions at or beyond the list size are not checked.
        if (position < 0) {
            return;
        }

        PlaybackParams item = filterItems.get(position);

        // Leaves exactly one entry enabled, so exactly one row is drawn with a border after the
        // refresh.
        for (int i = 0; i < filterItems.size(); i++) {
            PlaybackParams playbackParams = filterItems.get(i);
            playbackParams.setEnabled(i == position);
        }
        filterAdapter.notifyDataSetChanged();

        // 第一项为原图，不加滤镜
        Bitmap bmp = position == 0 ? null : NBSBitmapFactoryInstrumentation.decodeResource(getResources(), item.getDuration());
        // With a listener set, the bitmap and its label are wrapped in filter params and sent with
        // the fixed type value 5. For position 3 the bitmap comes from filterEffectIds[3]; for
        // position 0 it stays null.
        if (beautyPanelListener != null) {
            BeautySettingPannel.BeautyFilterParams filterParams = new BeautySettingPannel.BeautyFilterParams();
            filterParams.filterBitmap = bmp;
            filterParams.filterName = item.getLabel();
            beautyPanelListener.onBeautyParamsChange(filterParams, 5);
        } else {
            // Fallback path: the bitmap, or null for the original, is applied to the shared
            // editor, and the call is skipped when no editor exists.
            TXVideoEditer caretaker = VideoEditorManager.getInstance().getVideoEditer();
            if (caretaker != null) {
                caretaker.setFilter(bmp);
            }
        }
    }

    public void setBeautyPanelListener(BeautySettingPannel.BeautyPanelListener listener) {
        beautyPanelListener = listener;
    }

    /**
     * Each lifecycle override places NBS tracing calls around the matching super call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.shortvideo.editor.filter.TCStaticFilterFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.shortvideo.editor.filter.TCStaticFilterFragment");
    }

    /**
     * Gets the confirm button view and the fragment that raised the event.
     */
    public interface OnConfirmListener {
        void onConfirm(View view, Fragment fragment);
    }
}
