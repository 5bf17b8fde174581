/*
 * Lets the user pick background music for a recording from a four-column grid and set its volume,
 * and passes each choice to the hosting RecordActivity. The list starts as a single placeholder
 * entry or is requested from BgmDownloadPresenter, which answers through showBgmList, onError and
 * onBgmDownloaded. Tapping an item marks it selected and moves it just behind the first entry. It
 * then either asks the presenter for a download when its progress is 0, or applies it at once when
 * its progress is 100. Download callbacks write progress and the cached path onto the item, and
 * apply it only if it is still the last one tapped.
 */
package com.ralvadex.shortvideo.fragment;

import presenter.BgmContract;
import presenter.BgmDownloadPresenter;
import presenter.EditorTracker;
import presenter.FileUtils2;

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

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.base.InteractionFragment;
import com.ralvadex.shortvideo.editor.TCMusicAdapter;
import com.ralvadex.shortvideo.editor.VideoEditorManager;
import com.ralvadex.shortvideo.editor.bgm.view.TCReversalSeekBar;
import com.ralvadex.shortvideo.model.BgmInfo;
import com.ralvadex.shortvideo.record.RecordActivity;
import com.ralvadex.shortvideo.tool.videoutil.StorageDirs;
import com.ralvadex.shortvideo.widget.ClickGuard;
import com.ralvadex.interaction.widget.SpacesItemDecoration;
import com.ralvadex.shortvideo.widget.shortvideo.RangeSlider;
import com.ralvadex.shortvideo.widget.shortvideo.utils.BgmDownloader;
import com.ralvadex.personalcenter.widgets.supperadapter.ItemClickListener;
import com.ralvadex.shortvideo.widget.supperadapter.FooterAdapter;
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
 * 选择bgm界面
 */

@NBSInstrumented
public class RecorderMusicSettingFragment extends InteractionFragment
        implements BgmContract.BgmView, View.OnClickListener, RangeSlider.RangeListener, ItemClickListener {


    public NBSTraceUnit nbsTraceUnit;
    /**
     * Filled by ButterKnife.bind in onCreateView and cleared again through the unbinder in
     * onDestroyView.
     */
    @BindView(R.id.iv_confirm)
    ImageView iv_confirm;
    private RecyclerView recyclerView;
    private TCReversalSeekBar voiceSeekBar;
    private TCMusicAdapter musicAdapter;
    private Unbinder unbinder;
    private BgmDownloadPresenter bgmPresenter;
    private List<BgmInfo> bgmList;
    private BgmDownloader bgmDownloader;
    private Loading loading;
    private View bottomView;
    private View rootView;
    private float micVolume = 0.5f;
    private int bgmId;
    /**
     * Duration of the last chosen item, which onRangeChanged scales by the slider percentages.
     */
    private long bgmDuration;
    /**
     * Last progress reported by the volume seek bar; RecordActivity is given one minus this value.
     */
    private float bgmVolume = 0.5f;
    /**
     * Item whose selected flag was last set; onItemClick clears that flag before flagging the next
     * item.
     */
    private BgmInfo selectedBgm;
    /**
     * Last tapped item; onBgmDownloaded also falls back to it when no list entry matches the
     * downloaded id.
     */
    private BgmInfo clickedBgm;

    /**
     * Inflates through the base class's createView and binds iv_confirm, keeping the unbinder for
     * onDestroyView; the NBS session calls bracket the inflation.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.shortvideo.fragment.RecorderMusicSettingFragment", container);
        View root = createView(inflater, R.layout.shortvideo_fragment_recoder_bgm, container, false);
        unbinder = ButterKnife.bind(this, root);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.shortvideo.fragment.RecorderMusicSettingFragment");
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept so showDefaultBgm can post its delayed list request on it.
        this.rootView = view;
        //初始化音乐列表
        bindRecyclerView(view);
        // The recycler is set up first because its refreshBgmState(false) call takes the branch
        // that never touches voiceSeekBar, which is only assigned here.
        initVoiceSeekBar(view);

        iv_confirm.setOnClickListener(this);

        // The loading overlay covers ll_content, and its reload listener repeats the bgm folder
        // request.
        loading = Loading.create(getContext(), (ViewGroup) view.findViewById(R.id.ll_content), true);
        loading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                // Unlike requestBgmList, this does not set the START status before asking the
                // presenter.
                bgmPresenter.onBgmSelected(FileUtils2.getDirPath(StorageDirs.getBaseDir(), "bgm"));
            }
        });
        //获取bgm数据
        bgmPresenter = new BgmDownloadPresenter(this);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.shortvideo.fragment.RecorderMusicSettingFragment");
        super.onResume();
        // Applies color_22 to the title bar back area each time the fragment resumes.
        setTitleBack(DensityUtils2.getColor(R.color.color_22), false);
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.shortvideo.fragment.RecorderMusicSettingFragment");
    }

    /**
     * Callback for a confirm action, given the tapped view and the fragment that owns it.
     */
    public interface ConfirmListener {
        void onConfirm(View confirmView, Fragment fragment);
    }

    /**
     * Hands the choice, or null to clear it, to the host; the cast requires this fragment to sit
     * in a RecordActivity.
     */
    private void selectBgm(BgmInfo bgmInfo) {
        ((RecordActivity) getActivity()).selectBgm(bgmInfo);
    }

    /**
     * Returns true only when clearing the music with null. A real item is forwarded only if its
     * cached path is non-empty, so an item that has not been downloaded leaves the current music
     * as it is; the result is false either way.
     */
    private boolean applyBgm(BgmInfo bgmInfo) {
        TXUGCRecord.getInstance(getParentActivity().getApplicationContext());
        if (bgmInfo == null) {
            selectBgm(null);
            return true;
        }
        if (!TextUtils.isEmpty(bgmInfo.getPath())) {
            ((RecordActivity) getActivity()).selectBgm(bgmInfo);
        }
        return false;
    }

    /**
     * Sets the music start and end on the shared TXVideoEditer; if VideoEditorManager holds no
     * editor, nothing happens.
     */
    private void setBgmRange(long start, long end) {
        TXVideoEditer videoEditer = VideoEditorManager.getInstance().getVideoEditer();
        if (videoEditer == null) {
            return;
        }
        videoEditer.setBGMStartTime(start, end);
    }

    /*初始化音乐列表*/
    private void bindRecyclerView(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.chose_rv_music);
        setupRecycler();
    }

    private void setupRecycler() {
        GridLayoutManager manager = new GridLayoutManager(getParentActivity(), 4);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        musicAdapter = new TCMusicAdapter(getContext(), R.layout.shortvideo_item_editer_bgm);
        musicAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(musicAdapter);
        // The footer is inflated here but attached only in showBgmList, so placeholder lists never
        // show it.
        bottomView = LayoutInflater.from(getParentActivity()).inflate(R.layout.shortvideo_music_list_bottom, null);
        // If the new adapter holds at most one item, this fills the list through showDefaultBgm.
        refreshBgmState(false);
    }

    /**
     * True when the visible extent plus the scroll offset reaches the scroll range, e.g. 800 +
     * 1200 >= 2000; a null view counts as not at the bottom.
     */
    public boolean isAtBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        boolean result = recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange();
        return result;
    }

    /**
     * With true, the seek bar is disabled and deselected and the list is always rebuilt. With
     * false, the list is rebuilt only when the adapter holds no items or a single item, so a
     * loaded list is left alone.
     */
    public void refreshBgmState(boolean voiceEnable) {
        if (voiceEnable) {
            voiceSeekBar.setProgressEnable(false);
            voiceSeekBar.setSelected(false);
            showDefaultBgm();
        } else {
            if (musicAdapter != null) {
                List<BgmInfo> data = musicAdapter.getData();
                if (data == null || data.size() <= 1) {
                    showDefaultBgm();
                }
            }
        }
    }

    /**
     * When ClickGuard.isAllowed returns false, installs a one-item list with a placeholder titled
     * no_bgm_text, already selected and at progress 100, so a tap on it takes the ready path in
     * onItemClick with no download. Otherwise the full list is requested after 500 ms.
     */
    public void showDefaultBgm() {
        if (!ClickGuard.isAllowed(getParentActivity())) {
            List<BgmInfo> bgmInfoList = new ArrayList<>();
            BgmInfo bgmInfo = new BgmInfo();
            bgmInfo.setTitle(DensityUtils2.getString(R.string.no_bgm_text));
            bgmInfo.setSelected(true);
            bgmInfo.setProgress(100);
            bgmInfoList.add(0, bgmInfo);
            this.selectedBgm = bgmInfoList.get(0);
            bgmList = bgmInfoList;
            musicAdapter.setData(bgmInfoList);
        } else {
            // The posted task cannot run before the current UI-thread work ends, so when this is
            // reached from onViewCreated, loading and bgmPresenter are already assigned.
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestBgmList();
                }
            }, 500);
        }
    }

    /**
     * Shows the loading state, then asks for the list with the bgm folder under the storage base
     * directory; the answer comes back through showBgmList or onError.
     */
    private void requestBgmList() {
        loading.setStatus(Loading.Status.START);
        bgmPresenter.onBgmSelected(FileUtils2.getDirPath(StorageDirs.getBaseDir(), "bgm"));
    }


    private void initVoiceSeekBar(View rootView) {

        voiceSeekBar = (TCReversalSeekBar) rootView.findViewById(R.id.bgm_voice);
        // Volume stays disabled until onItemClick enables it for a non-first item.
        voiceSeekBar.setProgressEnable(false);
        voiceSeekBar.setOnSeekProgressListener(new TCReversalSeekBar.SeekProgressListener() {
            @Override
            public void onProgressChanged(float progress) {
                // The value is inverted for the activity: progress 0.3 calls setBgmVolume(0.7).
                bgmVolume = progress;
                ((RecordActivity) getActivity()).setBgmVolume(1 - progress);
            }

            @Override
            public void onSeekStart() {

            }

            @Override
            public void onSeekEnd() {

            }
        });
        voiceSeekBar.setSelected(false);
    }

    /**
     * Records the item's id and duration, then clears the music for id 0 or forwards the item.
     */
    private boolean onBgmChosen(BgmInfo bgmInfo) {
        bgmId = bgmInfo.getId();
        bgmDuration = bgmInfo.getDuration();
        if (bgmInfo.getId() == 0) {
            return applyBgm(null);
        }
        return applyBgm(bgmInfo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bgmPresenter != null) {
            bgmPresenter.detachView();
        }
        // Releases iv_confirm through the binding made in onCreateView; a second unbind would
        // throw.
        unbinder.unbind();
    }

    @Override
    public void onRangeChanged(int whichSlider, int newStartValue, int newEndValue) {
        // Treats slider values as percentages of bgmDuration and multiplies before dividing: a
        // duration of 150 at 33 gives 4950 / 100 = 49, where dividing first would give 1 * 33 =
        // 33.
        setBgmRange(bgmDuration * newStartValue / 100, bgmDuration * newEndValue / 100);
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is added to an activity.
        return isAdded();
    }

    public void onPlayProgress(int progressMillSecond) {

    }

    /**
     * Expects a non-empty list, because its first item becomes selectedBgm with no change to its
     * flag. The footer is added after setData, and the cast requires TCMusicAdapter to be a
     * FooterAdapter.
     */
    @Override
    public void showBgmList(List<BgmInfo> bgmInfoList) {
        loading.setStatus(Loading.Status.SUCCESS);
        this.selectedBgm = bgmInfoList.get(0);
        bgmList = bgmInfoList;
        musicAdapter.setData(bgmInfoList);
        ((FooterAdapter) musicAdapter).addFooterView(bottomView);
    }

    @Override
    public void onBgmDownloaded(int id, String playUrl) {

        // Drops answers that have no URL or a non-positive id.
        if (playUrl == null || id <= 0) {
            return;
        }

        // Uses the list entry with this id, or clickedBgm if none matches; if several match, the
        // last one wins. It is fixed in a final local because the callbacks outlive this call.
        BgmInfo downloading = clickedBgm;
        for (BgmInfo item : bgmList) {
            if (item.getId() == id) downloading = item;
        }
        final BgmInfo info = downloading;
        // The field keeps only the newest downloader.
        bgmDownloader = new BgmDownloader(String.valueOf(id), playUrl);
        bgmDownloader.startDownload(new BgmDownloader.DownloadListener2() {
            @Override
            public void onError(String errorMsg) {
                // Resetting progress to 0 makes the next tap on this item request the download
                // again.
                info.setProgress(0);
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onProgress(int totalProgress) {
                // These callbacks write to the item being downloaded; the row and the choice
                // follow only while the view exists and it is still the clicked one.
                info.setProgress(totalProgress);
                if (getView() == null || info != clickedBgm) return;
                musicAdapter.updateProgress(totalProgress);
            }

            @Override
            public void onSuccess(String cachePath) {
                // With progress 100 and a path stored, a later tap goes straight to onBgmChosen,
                // and the non-empty path check in applyBgm passes.
                info.setProgress(100);
                info.setPath(cachePath);
                if (getView() == null || info != clickedBgm) return;
                musicAdapter.updateProgress(100);
                onBgmChosen(info);
            }
        });
    }

    @Override
    public void onError(Throwable throwable) {
        // On a failed list request, ends the loading state and falls back to the same one-entry
        // placeholder list as showDefaultBgm, without the footer.
        loading.setStatus(Loading.Status.SUCCESS);
        List<BgmInfo> bgmInfoList = new ArrayList<>();
        BgmInfo bgmInfo = new BgmInfo();
        bgmInfo.setTitle(DensityUtils2.getString(R.string.no_bgm_text));
        bgmInfo.setSelected(true);
        bgmInfo.setProgress(100);
        bgmInfoList.add(0, bgmInfo);
        this.selectedBgm = bgmInfoList.get(0);
        bgmList = bgmInfoList;
        musicAdapter.setData(bgmInfoList);
    }

    public void refreshBgmSelection(boolean voiceEnable) {
        refreshBgmState(voiceEnable);
        // Also deselects the seek bar on the false path, which refreshBgmState leaves untouched.
        voiceSeekBar.setSelected(false);
    }

    @Override
    public void onItemClick(View itemView, int viewType, int position) {
        // Ignores positions outside the adapter's data list.
        if (position >= musicAdapter.getData().size() || position < 0) {
            return;
        }

        // Volume control is enabled for every item except the first.
        voiceSeekBar.setProgressEnable(position != 0);

        EditorTracker.trackBgmItemClick();
        clickedBgm = musicAdapter.getData().get(position);

        // A ready item that is not id 0 and not yet selected is also passed to prefetchBgm.
        if (clickedBgm.getProgress() == 100 && clickedBgm.getId() != 0 && !clickedBgm.isSelected() ) {
            bgmPresenter.prefetchBgm(clickedBgm.getId());
        }


        // A non-first item moves directly behind the first entry: tapping C in [P, A, B, C] gives
        // [P, C, A, B].
        if (position != 0) {
            selectedBgm.setSelected(false);
            clickedBgm.setSelected(true);
            bgmList.remove(clickedBgm);
            bgmList.add(1, clickedBgm);
            selectedBgm = clickedBgm;
            musicAdapter.setData(bgmList);
        } else {
            // The first entry keeps its place and only the flags change, so a plain refresh is
            // enough.
            selectedBgm.setSelected(false);
            clickedBgm.setSelected(true);
            selectedBgm = clickedBgm;
            musicAdapter.notifyDataSetChanged();
        }
        // The chosen item now sits at index 0 or 1, so scrolling to the top shows it.
        recyclerView.scrollToPosition(0);
        // Progress 0 means not downloaded, so the presenter is asked and answers in
        // onBgmDownloaded; at 100 the item is applied now; values in between, while a download
        // runs, do nothing more.
        int progress = clickedBgm.getProgress();
        if (progress == 0) {
            bgmPresenter.downloadBgm(clickedBgm.getId());
        } else if (progress == 100) {
            musicAdapter.updateProgress(100);
            onBgmChosen(clickedBgm);
        }
    }

    /**
     * Only iv_confirm gets this listener: it logs the confirm event and tells RecordActivity to
     * close the music fragment, and skips both when the fragment is detached.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (getParentActivity() != null) {
            EditorTracker.trackEvent("yingyuequerenanniu");
            ((RecordActivity) getParentActivity()).onMusicFragmentClosed();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Here and in onPause and onStart, NBS calls wrap the super call for the tracing engine.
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
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.ralvadex.shortvideo.fragment.RecorderMusicSettingFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ralvadex.shortvideo.fragment.RecorderMusicSettingFragment");
    }

}
