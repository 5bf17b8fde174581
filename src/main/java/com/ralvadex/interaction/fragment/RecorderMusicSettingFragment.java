/*
 * Shows the background-music list for recording in a four-column grid, lets the user pick a track
 * or the first, no-music entry, and sets the music volume. When offline, the list gets a single
 * placeholder entry. When online, it asks a BgmDownloader to load the list after a 500 ms delay,
 * and the result arrives through onBgmListLoaded or onBgmLoadError. A click on any entry but the
 * first moves that entry to the second place. The entry is then downloaded if its progress is 0,
 * or applied to the host activity once its progress is 100. selectedBgm, clickedBgm and bgmList
 * are shared between the click handler and the download callbacks, and the host is cast to
 * RecordActivity.
 */
package com.ralvadex.interaction.fragment;

import core.BgmDownloader;
import core.BgmLoader;
import core.VideoStatistics;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.interaction.R;
import com.ralvadex.interaction.base.InteractionFragment;
import com.ralvadex.interaction.editor.EditorManager;
import com.ralvadex.interaction.editor.TCMusicAdapter;
import com.ralvadex.interaction.editor.bgm.view.TCReversalSeekBar;
import com.ralvadex.interaction.model.BgmList;
import com.ralvadex.interaction.record.RecordActivity;
import com.ralvadex.interaction.tool.videoutil.VideoFileUtils;
import com.ralvadex.interaction.tool.videoutil.VideoPathProvider;
import com.ralvadex.interaction.widget.DensityUtils;
import com.ralvadex.interaction.widget.SpacesItemDecoration;
import com.ralvadex.interaction.widget.shortvideo.RangeSlider;
import com.ralvadex.interaction.widget.shortvideo.utils.BgmDownloadTask;
import com.ralvadex.interaction.widget.supperadapter.FooterAdapter;
import com.ralvadex.interaction.widget.supperadapter.ItemClickListener;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.ugc.TXUGCRecord;
import com.tencent.ugc.TXVideoEditer;

import java.util.ArrayList;
import java.util.List;

/**
 * 录制背景音乐设置
 */
@NBSInstrumented
public class RecorderMusicSettingFragment extends InteractionFragment implements BgmLoader.BgmLoadListener, View.OnClickListener, RangeSlider.OnRangeChangeListener, ItemClickListener {

    private int bgmId; //bgm id
    /**
     * Duration of the last chosen track, used by onTrimChanged to turn slider percentages into
     * times.
     */
    private long duration;  //bgm duration
    /**
     * The entry currently highlighted; download callbacks compare against it by identity to decide
     * whether to update the adapter's progress and apply the track.
     */
    private BgmList.BgmInfo selectedBgm; //当前选择的
    /**
     * Last value reported by the volume seek bar; the music volume is set to 1 minus this value.
     */
    private float voiceProgress = 0.5f;
    private float originalVolume = 0.5f;
    private TCReversalSeekBar voiceSeekBar;//声音的进度条
    @BindView(R.id.iv_confirm)
    ImageView iv_confirm;//确认按钮
    private RecyclerView musicRecyclerView;//音乐列表
    private TCMusicAdapter musicAdapter;//音乐列表适配器
    /**
     * Assigned at the end of onViewCreated, so any code using it must run after that; detached in
     * onDestroyView.
     */
    private BgmDownloader downloader;    //bgm下载器
    private BgmDownloadTask downloadTask;
    private Loading loading;

    /**
     * Entry from the most recent click; startBgmDownload captures it as the item its callbacks
     * update.
     */
    private BgmList.BgmInfo clickedBgm;
    /**
     * Footer inflated once in initMusicList and added to the adapter only after a list arrives in
     * onBgmListLoaded.
     */
    private View bottomView;
    /**
     * The list last handed to the adapter; onBgmItemClick reorders it in place and hands it over
     * again.
     */
    private List<BgmList.BgmInfo> bgmList;

    private View rootView;
    Unbinder unbinder4;
    public static interface ViewFragmentCallback {
        void onViewFragment(View view, Fragment fragment);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.interaction.fragment.RecorderMusicSettingFragment", container);
        // Inflates the layout and binds iv_confirm through ButterKnife; unbinder4 must be released
        // in onDestroyView.
        View inflate = inflateAndBind(inflater, R.layout.interaction_fragment_recoder_bgm, container, false);
        unbinder4 = ButterKnife.bind(this, inflate);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.interaction.fragment.RecorderMusicSettingFragment");
        return inflate;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept so showBgmOrPlaceholder can post the delayed load on it.
        rootView = view;
        // Order matters: bindMusicList already calls loadBgmOrPlaceholder(false), and that path
        // must not touch voiceSeekBar, loading or downloader, which are only assigned in the lines
        // that follow.
        bindMusicList(view);
        initVoiceSeekBar(view);
        iv_confirm.setOnClickListener(this);
        loading = Loading.create(getContext(), (ViewGroup) view.findViewById(R.id.ll_content), true);
        // Retry from the loading view reloads the list from the bgm subfolder of the video root
        // directory, the same path downloadBgm uses.
        loading.setLoadingListener(new Loading.ReloadListener() {
            @Override
            public void reload(Loading.Status status) {
                downloader.loadBgmList(VideoFileUtils.getSubDir(VideoPathProvider.getRootDir(), "bgm").getAbsolutePath());
            }
        });
        downloader = new BgmDownloader(this);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.interaction.fragment.RecorderMusicSettingFragment");
        super.onResume();
        setTitleBack(ResourceUtils.getColor(R.color.color_22), false);
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ralvadex.interaction.fragment.RecorderMusicSettingFragment");
    }

    /**
     * 选择某个bgm
     * @param bgmInfo   bgm 信息
     */
    private void applyBgm(BgmList.BgmInfo bgmInfo) {
        ((RecordActivity)getActivity()).selectBgm(bgmInfo);
    }

    /**
     * 选择某个bgm
     * @param bgmInfo bgm 信息
     * @return true， no bgm选中了，false 选择了某个bgm
     */
    private boolean applyBgmOrClear(BgmList.BgmInfo bgmInfo) {
        TXUGCRecord.getInstance(getParentActivity().getApplicationContext());
        // Returns true only for null; a non-null entry with an empty path returns false without
        // applying anything.
        boolean isNoBgm = true;
        if (bgmInfo == null) {
            applyBgm(null);
        } else {
            isNoBgm = false;
            if (!TextUtils.isEmpty(bgmInfo.getPath())) {
                ((RecordActivity)getActivity()).selectBgm(bgmInfo);
            }
        }
        return isNoBgm;
    }
    /**
     * 选择背景音频后设置bgm的起始点和终点
     * @param timeStart     设置起始点
     * @param timeEnd       设置结束点
     */
    private void setBgmTime(final long timeStart, final long timeEnd) {
        TXVideoEditer txVideoEditer = EditorManager.getInstance().getVideoEditer();
        // Nothing is set when the editor manager holds no video editor.
        if (txVideoEditer != null) {
            txVideoEditer.setBGMStartTime(timeStart, timeEnd);
        }
    }

    /**
     * 初始化音乐列表布局
     */
    private void bindMusicList(View rootView) {
        musicRecyclerView = (RecyclerView) rootView.findViewById(R.id.chose_rv_music);
        initMusicList();
    }

    /**
     * 初始化音乐列表
     */
    private void initMusicList() {
        // Four columns, with entries spaced by a SpacesItemDecoration of 10.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getParentActivity(), 4);
        musicRecyclerView.setLayoutManager(gridLayoutManager);
        musicRecyclerView.O000000o(new SpacesItemDecoration(10));
        musicAdapter = new TCMusicAdapter(getContext(), R.layout.interaction_item_editer_bgm);
        musicAdapter.setItemClickListener(this);
        musicRecyclerView.setAdapter(musicAdapter);
        // Inflated with a null parent so it can be attached later as the adapter footer.
        bottomView = LayoutInflater.from(getParentActivity()).inflate(R.layout.interaction_music_list_bottom, null);
        // Passes false so voiceSeekBar, which initVoiceSeekBar has not looked up yet, is not
        // touched.
        loadBgmOrPlaceholder(false);
    }

    public boolean isScrolledToBottom(RecyclerView recyclerView) {
        // True when the visible extent plus the scroll offset reaches the total range, e.g. extent
        // 800 + offset 1200 >= range 2000; a null view gives false.
        return recyclerView != null && recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    /**
     * 加载音乐列表，先加载网络音乐
     */
    public void loadBgmOrPlaceholder(boolean activeLoad) {
        // An active load disables and deselects the volume bar, since no track is chosen yet, and
        // always reloads.
        if (activeLoad) {
            voiceSeekBar.setProgressEnable(false);
            voiceSeekBar.setSelected(false);
            showBgmOrPlaceholder();
        } else if (musicAdapter != null) {
            // 列表中只有占位项时才重新加载
            List<BgmList.BgmInfo> temp = musicAdapter.getData();
            // A non-active load only refills a list that is empty or holds just the placeholder; a
            // loaded list of, say, 20 entries is left untouched.
            if (temp == null || temp.size() <= 1) {
                showBgmOrPlaceholder();
            }
        }
    }

    public void showBgmOrPlaceholder() {
        // Offline: a single no-music entry becomes the whole list, with no footer. It is marked
        // selected and has progress 100, so a click on it applies no music at once.
        if (!DensityUtils.isNetworkAvailable(getParentActivity())) {
            List<BgmList.BgmInfo> bgmList = new ArrayList<>();
            BgmList.BgmInfo infoStub = new BgmList.BgmInfo();
            infoStub.setTitle(ResourceUtils.getString(R.string.no_bgm_text));
            infoStub.setSelected(true);
            infoStub.setProgress(100);
            bgmList.add(0, infoStub);
            selectedBgm = bgmList.get(0);
            this.bgmList = bgmList;
            musicAdapter.setData(bgmList);
        } else {
            // Online: the load runs 500 ms later from the view's queue, after onViewCreated has
            // assigned loading and downloader; a direct call during the first initMusicList would
            // find both null.
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    downloadBgm();
                }
            }, 500);
        }
    }

    private void downloadBgm() {
        // Shows the loading state until onBgmListLoaded or onBgmLoadError sets it to SUCCESS.
        loading.setStatus(Loading.Status.START);
        downloader.loadBgmList(VideoFileUtils.getSubDir(VideoPathProvider.getRootDir(), "bgm").getAbsolutePath());
    }

    /**
     * 初始化音量seekbar
     */
    private void initVoiceSeekBar(View rootView) {
        voiceSeekBar = (TCReversalSeekBar) rootView.findViewById(R.id.bgm_voice);
        // Stays disabled until an entry other than the first is clicked.
        voiceSeekBar.setProgressEnable(false);
        voiceSeekBar.setOnSeekProgressListener(new TCReversalSeekBar.OnSeekProgressListener() {
            @Override
            public void onSeekStart() {

            }

            @Override
            public void onSeekStop() {

            }

            @Override
            public void onProgressChanged(float progress) {
                // The bar works in reverse: progress 0.3 sets the music volume to 0.7.
                voiceProgress = progress;
                ((RecordActivity)getActivity()).setBgmVolume(1 - progress);
            }
        });
        voiceSeekBar.setSelected(false);
    }

    private boolean chooseBgm(BgmList.BgmInfo info) {
        // Id and duration are recorded before applying, so onTrimChanged uses the duration of this
        // track.
        bgmId = info.getId();
        duration = info.getDuration();
        boolean isNoBgm;
        // Id 0 marks the no-music entry, which clears the music on the activity.
        if (info.getId() == 0) {
            isNoBgm = applyBgmOrClear(null);
        } else {
            isNoBgm = applyBgmOrClear(info);
        }
        return isNoBgm;
    }

    @Override
    public void onBgmProgress(int progress) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (downloader != null) {
            // The downloader was created with this fragment as its listener and is detached when
            // the view goes away.
            downloader.detach();
        }
        unbinder4.unbind();
    }

    @Override
    public void onTrimChanged(int type, int start, int end) {
        // start and end are percentages of duration: with duration 30000 and a range of 10 to 50,
        // the music runs from 3000 to 15000; multiplying before dividing keeps the precision of
        // the long values.
        setBgmTime(duration * start / 100, duration * end / 100);
    }

    @Override
    public boolean isAttached() {
        return isAdded();
    }

    @Override
    public void onBgmListLoaded(List<BgmList.BgmInfo> bgmList) {
        // Expects a non-empty list: its first entry becomes the selected one, and the footer is
        // added after the data.
        loading.setStatus(Loading.Status.SUCCESS);
        selectedBgm = bgmList.get(0);
        this.bgmList = bgmList;
        musicAdapter.setData(bgmList);
        ((FooterAdapter) musicAdapter).addFooterView(bottomView);    //添加底部view
    }

    @Override
    public void startBgmDownload(int position, final String url) {
        // A null url or a position of 0 or less is ignored, so the first entry never gets a
        // download task.
        if (url == null || position <= 0) {
            return;
        }
        downloadTask = new BgmDownloadTask(String.valueOf(position), url);
        final BgmList.BgmInfo item = clickedBgm;
        // Progress and success are written to the item that was clicked when this download
        // started, not to the item at position.
        downloadTask.setCallback(new BgmDownloadTask.Callback() {
            @Override
            public void onError(String errMsg) {
                // Resetting the progress to 0 lets a later click start the download again, since
                // onBgmItemClick downloads entries whose progress is 0.
                item.setProgress(0);
                ToastUtils.show(errMsg);
            }

            @Override
            public void onProgress(int progress) {
                // The adapter's progress changes only while the view exists and the downloading
                // item is still highlighted; the item's own progress is always kept.
                if (getView() != null && item == selectedBgm) {
                    musicAdapter.setProgress(progress);
                }
                item.setProgress(progress);
            }
            @Override
            public void onSuccess(String path) {
                item.setProgress(100);
                item.setPath(path);
                // The track is applied only if the user has not picked another entry in the
                // meantime.
                if (getView() != null && item == selectedBgm) {
                    musicAdapter.setProgress(100);
                    chooseBgm(item);
                }
            }
        });
    }

    @Override
    public void onBgmLoadError(Throwable e) {
        // The loading view is cleared with SUCCESS, and the list falls back to the same single
        // no-music entry that the offline path builds.
        loading.setStatus(Loading.Status.SUCCESS);
        List<BgmList.BgmInfo> bgmList = new ArrayList<>();
        BgmList.BgmInfo infoStub = new BgmList.BgmInfo();
        infoStub.setTitle(ResourceUtils.getString(R.string.no_bgm_text));
        infoStub.setSelected(true);
        infoStub.setProgress(100);
        bgmList.add(0, infoStub);
        selectedBgm = bgmList.get(0);
        this.bgmList = bgmList;
        musicAdapter.setData(bgmList);
    }

    public void updateBgmView(boolean activeRefresh) {
        // activeRefresh true forces a reload; false reloads only a list holding at most the
        // placeholder.
        loadBgmOrPlaceholder(activeRefresh);    //加载网络音乐
        voiceSeekBar.setSelected(false);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Logs the confirm event and asks RecordActivity to reset the music, but only while a
        // parent activity exists.
        if (getParentActivity() != null) {
            VideoStatistics.onEvent("yingyuequerenanniu");
            ((RecordActivity)getParentActivity()).resetBgm();   //置空bgm
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onBgmItemClick(View itemView, int viewType, int posi) {
        // Positions outside the adapter data are ignored.
        if (posi >= musicAdapter.getData().size() || posi < 0) {
            return;
        }
        // The volume control is enabled for any entry but the first.
        voiceSeekBar.setProgressEnable(posi != 0);
        VideoStatistics.onBgmItemClick();
        clickedBgm = musicAdapter.getData().get(posi);
        // A downloaded real track that is not already selected is reported to the downloader
        // through useBgm before the selection changes.
        if (clickedBgm.getProgress() == 100 && clickedBgm.getId() != 0 && !clickedBgm.isSelected()) {
            downloader.useBgm(clickedBgm.getId());
        }
        // Example: with the list [none, A, B, C], a click on C at position 3 removes C and inserts
        // it at index 1, giving [none, C, A, B]; the first entry never moves.
        if (posi != 0) {
            selectedBgm.setSelected(false);
            clickedBgm.setSelected(true);
            bgmList.remove(clickedBgm);
            bgmList.add(1, clickedBgm);  //选中的音乐移到"无音乐"项之后
            selectedBgm = clickedBgm;
            musicAdapter.setData(bgmList);
        } else {
            // A click on the first entry only swaps the selection flags, without reordering.
            selectedBgm.setSelected(false);
            clickedBgm.setSelected(true);
            selectedBgm = clickedBgm;
            musicAdapter.notifyDataSetChanged();
        }
        musicRecyclerView.O00000o(0);
        int progress = clickedBgm.getProgress();
        // Progress 0 starts a download and progress 100 applies the track; any other value leaves
        // things as they are.
        if (progress == 0) {
            downloader.downloadBgm(clickedBgm.getId());
        } else if (progress == 100) {
            musicAdapter.setProgress(100);
            chooseBgm(clickedBgm);
        }

    }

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
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.interaction.fragment.RecorderMusicSettingFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.interaction.fragment.RecorderMusicSettingFragment");
    }
    public NBSTraceUnit _nbs_trace;
}
