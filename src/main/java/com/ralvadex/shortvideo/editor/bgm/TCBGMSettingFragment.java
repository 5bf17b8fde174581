/*
 * Lets the user pick a background track for the edited video, download it if needed, apply it, and
 * set the video and track volumes. onViewCreated binds the grid, sliders and loading view and
 * creates the presenter. Half a second later startLoadingBgm requests the list, which comes back
 * through showBgmList. A tap goes through onItemClick, which reorders the list and then either
 * asks the presenter to download the track (finished in onBgmDownloaded) or applies it through
 * onBgmSelected and applyBgm. applyBgm works on the shared TXVideoEditer from VideoEditorManager
 * and on the EditerActivity host. currentMusicId, which is -1 when no track was preset, decides
 * which rows show, whether the track slider starts enabled, and how the list is ordered.
 */
package com.ralvadex.shortvideo.editor.bgm;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.R2;
import com.ralvadex.shortvideo.activity.EditerActivity;
import com.ralvadex.shortvideo.base.InteractionFragment;
import com.ralvadex.shortvideo.editor.TCMusicAdapter;
import com.ralvadex.shortvideo.editor.VideoEditorManager;
import com.ralvadex.shortvideo.editor.bgm.view.TCReversalSeekBar;
import com.ralvadex.shortvideo.model.BgmInfo;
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
import com.tencent.ugc.TXVideoEditer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class TCBGMSettingFragment extends InteractionFragment implements BgmContract.BgmView,
        RangeSlider.RangeListener, ItemClickListener {

    @BindView(R2.id.iv_confirm)
    ImageView iv_confirm;
    @BindView(R2.id.ll_origin)
    LinearLayout mLlOriginMusic;
    @BindView(R2.id.ll_soundtrack)
    LinearLayout mLlSoundtrack;
    private View rootView;

    /**
     * Both volumes keep the raw slider progress. The editor receives 1 - progress, so the default
     * 0.5 sends 0.5 and a progress of 0.2 sends 0.8.
     */
    private float bgmVolume = 0.5f;
    private float videoVolume = 0.5f;
    private RelativeLayout controlLayout, contentLayout;

    private RecyclerView musicRecyclerView;
    private TCMusicAdapter musicAdapter;
    /**
     * The item that currently carries the selected flag. The next tap clears that flag before
     * moving the highlight.
     */
    private BgmInfo currentBgm;
    private BgmDownloadPresenter bgmPresenter;
    private TCReversalSeekBar bgmVoiceSeekBar;
    private TCReversalSeekBar videoVoiceSeekBar;

    /**
     * Set by onBgmSelected. bgmDuration is the length that onRangeChanged scales its percentages
     * against.
     */
    private int bgmId;
    private long bgmDuration;
    private Loading loading;
    private BgmDownloader bgmDownloader;
    /**
     * The item last tapped or restored. Download callbacks compare against it to decide whether
     * the adapter's progress display belongs to them.
     */
    private BgmInfo selectedBgm;
    /**
     * -1 means no track was preset through the arguments or setCurrentMusicId.
     */
    private int currentMusicId = -1;
    private List<BgmInfo> bgmList;
    private View bottomView;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        Bundle data = getArguments();
        if (data != null) {
            // The key has to match, spelling included, the one the caller writes into the
            // arguments.
            currentMusicId = data.getInt("curent_music_id", -1);
        }
        bindRecyclerView(view);
        initSeekBars(view);
        // This relies on ButterKnife having bound the rows in onCreateView, which runs before this
        // method.
        updateOriginMusicVisibility();
        loading = Loading.create(getContext(), (ViewGroup) view.findViewById(R.id.ll_content), true);
        loading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                // Retrying from the error view repeats the request that startLoadingBgm makes, for
                // the bgm directory under the base storage directory.
                bgmPresenter.onBgmSelected(FileUtils2.getDirPath(StorageDirs.getBaseDir(), "bgm"));
            }
        });
        bgmPresenter = new BgmDownloadPresenter(this);
    }

    /**
     * This may run before the view exists, because updateOriginMusicVisibility checks for unbound
     * views. initSeekBars reads currentMusicId only once, so a later call does not change whether
     * the track slider is enabled.
     */
    public void setCurrentMusicId(int musicId) {
        currentMusicId = musicId;
        updateOriginMusicVisibility();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bgmPresenter != null) {
            // Detaching stops presenter callbacks from reaching the fragment after its views are
            // gone.
            bgmPresenter.detachView();
        }
        // Clears the views bound in onCreateView. After this, updateOriginMusicVisibility sees
        // null and does nothing.
        unbinder.unbind();
    }

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.shortvideo.editor.bgm.TCBGMSettingFragment", container);
        View view = createView(inflater, R.layout.shortvideo_fragment_bgm, container, false);
        unbinder = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.shortvideo.editor.bgm.TCBGMSettingFragment");
        return view;
    }

    public void updateOriginMusicVisibility() {
        // The null check covers calls made before binding or after unbind. The soundtrack row
        // always shows, and the original-sound row hides once a track is preset.
        if (mLlOriginMusic != null) {
            if (currentMusicId == -1) {
                mLlOriginMusic.setVisibility(View.VISIBLE);
                mLlSoundtrack.setVisibility(View.VISIBLE);
            } else {
                mLlSoundtrack.setVisibility(View.VISIBLE);
                mLlOriginMusic.setVisibility(View.GONE);
            }
        }
    }


    @OnClick({R2.id.iv_confirm})
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The confirm click is only forwarded. Nothing happens unless setActionListener supplied a
        // listener.
        if (actionListener != null) {
            actionListener.onFragmentClick(view, this);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface OnFragmentClickListener {
        void onFragmentClick(View v, Fragment f);
    }


    private boolean onBgmSelected(BgmInfo info) {
        // The id and duration are recorded before applying, so range changes use this track's
        // length even when applyBgm fails.
        bgmId = info.getId();
        bgmDuration = info.getDuration();
        // id 0 stands for "no background music"
        if (info.getId() == 0) {
            return applyBgm(null);

        } else {
            return applyBgm(info);
        }
    }


    private void bindRecyclerView(View view) {
        musicRecyclerView = (RecyclerView) view.findViewById(R.id.chose_rv_music);
        setupMusicList();
    }

    private void setupMusicList() {
        // Four columns, with SpacesItemDecoration adding the spacing.
        GridLayoutManager manager = new GridLayoutManager(getParentActivity(), 4);
        musicRecyclerView.setLayoutManager(manager);
        musicRecyclerView.addItemDecoration(new SpacesItemDecoration(10));
        musicAdapter = new TCMusicAdapter(getContext(), R.layout.shortvideo_item_editer_bgm);
        musicAdapter.setOnItemClickListener(this);
        musicRecyclerView.setAdapter(musicAdapter);
        bottomView = LayoutInflater.from(getParentActivity()).inflate(R.layout.shortvideo_music_list_bottom, null);
        // The delay lets onViewCreated finish first. The loading view and bgmPresenter are
        // assigned only after bindRecyclerView returns, so calling startLoadingBgm directly here
        // would read null fields.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                startLoadingBgm();
            }
        }, 500);
    }

    public boolean isAtBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // Extent plus offset reaching the total range means the last pixel is visible. For
        // example, 800 + 1200 >= 2000 is true. A null view gives false.
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange();
    }

    private void startLoadingBgm() {
        // START shows the loading state until showBgmList sets SUCCESS or onError sets ERROR.
        loading.setStatus(Loading.Status.START);
        bgmPresenter.onBgmSelected(FileUtils2.getDirPath(StorageDirs.getBaseDir(), "bgm"));
    }

    public void onVolumeChanged(int volume) {

    }

    private void initSeekBars(View view) {
        videoVoiceSeekBar = (TCReversalSeekBar) view.findViewById(R.id.video_voice);
        videoVoiceSeekBar.setOnSeekProgressListener(new TCReversalSeekBar.SeekProgressListener() {
            @Override
            public void onProgressChanged(float progress) {
                videoVolume = progress;
                setVideoVolume(progress);
            }

            @Override
            public void onSeekEnd() {

            }

            @Override
            public void onSeekStart() {

            }
        });
        bgmVoiceSeekBar = (TCReversalSeekBar) view.findViewById(R.id.bgm_voice);
        // With no preset track the track slider starts disabled. onItemClick enables it once a
        // non-first item is chosen.
        if (currentMusicId == -1) {
            bgmVoiceSeekBar.setProgressEnable(false);
        } else {
            bgmVoiceSeekBar.setProgressEnable(true);
        }
        bgmVoiceSeekBar.setOnSeekProgressListener(new TCReversalSeekBar.SeekProgressListener() {
            @Override
            public void onProgressChanged(float progress) {
                bgmVolume = progress;
                setBgmVolume(progress);
            }

            @Override
            public void onSeekEnd() {

            }

            @Override
            public void onSeekStart() {

            }
        });
    }


    /**
     * No editor means the change is dropped, but videoVolume still holds it for the next applyBgm.
     */
    private void setVideoVolume(float progress) {
        TXVideoEditer videoEditer = VideoEditorManager.getInstance().getVideoEditer();

        if (videoEditer == null) return;
        // The slider runs reversed: progress 0 gives full volume and progress 1 gives silence.
        videoEditer.setVideoVolume(1 - progress);
    }

    private void setBgmVolume(float progress) {
        TXVideoEditer videoEditor = VideoEditorManager.getInstance().getVideoEditer();

        if (videoEditor == null) return;
        videoEditor.setBGMVolume(1 - progress);
    }

    private boolean applyBgm(BgmInfo info) {
        VideoEditorManager videoEditorManager = VideoEditorManager.getInstance();
        TXVideoEditer videoEditer = videoEditorManager.getVideoEditer();
        // Without an editor or host nothing changes and false is returned. After this check the
        // host is marked changed even if the path check below then fails.
        if (videoEditer == null || getParentActivity() == null) return false;
        long currentTime = videoEditorManager.getTrimStartTime();
        long totalTime = videoEditorManager.getTrimEndTime();
        ((EditerActivity) getParentActivity()).setHasChanges(true);
        if (info == null) {
            // Clearing the track replays the trimmed clip from the trim start to the trim end and
            // tells the host that no track is set.
            videoEditer.setBGM(null);
            ((EditerActivity) getParentActivity()).playFromTime(currentTime, totalTime);
            ((EditerActivity) getParentActivity()).applyBgmInfo(null);
            return true;
        } else {
            String bgmPath = info.getPath();
            if (TextUtils.isEmpty(bgmPath)) {

                return false;
            }
            // A non-zero return from setBGM is treated as failure.
            if (0 != videoEditer.setBGM(bgmPath)) {
                // the file could not be used: delete it so it gets downloaded again
                ((EditerActivity) getParentActivity()).applyBgmInfo(null);
                FileUtils2.deleteFile(new File(bgmPath));
                // Progress 0 sends the next tap on this item down the downloadBgm path in
                // onItemClick.
                info.setProgress(0);
                if (bgmDownloader != null) {
                    bgmDownloader.removeCompleted(info.getId());
                }
                musicAdapter.notifyDataSetChanged();
                ToastUtils.show("音乐错误,请重新下载");
                return false;
            }
            // With a preset track the original video sound is muted outright and the slider is
            // ignored. Otherwise the stored slider value is inverted as usual.
            if (currentMusicId == -1) {
                videoEditer.setVideoVolume(1 - videoVolume);
            } else {
                videoEditer.setVideoVolume(0);
            }
            videoEditer.setBGMVolume(1 - bgmVolume);

            // Looping lets a short track cover the whole clip before the host restarts the
            // preview.
            videoEditer.setBGMLoop(true);
            ((EditerActivity) getParentActivity()).restartPreview();
            ((EditerActivity) getParentActivity()).applyBgmInfo(info);
            return true;
        }
    }

    private void setBgmTrim(long startTime, long endTime) {
        TXVideoEditer videoEditer = VideoEditorManager.getInstance().getVideoEditer();
        if (videoEditer == null) return;
        videoEditer.setBGMStartTime(startTime, endTime);
    }

    @Override
    public void onRangeChanged(int index, int progressStart, int progressEnd) {
        // The slider gives percentages of the track length. Multiplying before dividing keeps
        // precision. With a 60000 ms track and 25..75, the range becomes 15000..45000 ms.
        setBgmTrim(bgmDuration * progressStart / 100, bgmDuration * progressEnd / 100);
    }

    @Override
    public boolean isActive() {
        // The presenter can use this to skip view updates once the fragment is detached.
        return this.isAdded();
    }

    private TCBGMSettingFragment.OnFragmentClickListener actionListener;

    public void setActionListener(TCBGMSettingFragment.OnFragmentClickListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.shortvideo.editor.bgm.TCBGMSettingFragment");
        super.onResume();
        setTitleBack(DensityUtils2.getColor(R.color.color_22), false);
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.shortvideo.editor.bgm.TCBGMSettingFragment");
    }

    @Override
    public void showBgmList(List<BgmInfo> bgmList) {
        // Both branches read get(0), so the list must have at least one entry.
        if (currentMusicId != -1) {
            currentBgm = bgmList.get(0);
            this.bgmList = bgmList;
            List<BgmInfo> newList = new ArrayList<BgmInfo>();
            newList.addAll(this.bgmList);
            selectedBgm = currentBgm;
            // Finds the preset track by id. If none matches, selectedBgm stays as the first item.
            for (int i = 0; i < newList.size(); i++) {
                if (newList.get(i).getId() == currentMusicId) {
                    selectedBgm = newList.get(i);
                    break;
                }
            }
            loading.setStatus(Loading.Status.SUCCESS);
            //播放原有的音乐
            selectedBgm.setSelected(true);
            // When the preset track is found, the first entry is dropped and the preset moves to
            // the front: [X, A, B] with B preset becomes [B, A]. When it is not found, both
            // removals hit the same item and the order stays the same.
            newList.remove(currentBgm);
            newList.remove(selectedBgm);
            newList.add(0, selectedBgm);
            currentBgm = selectedBgm;
            musicAdapter.setData(newList);
            this.bgmList = newList;
            musicRecyclerView.scrollToPosition(0);
            // Progress 0 starts a download and 100 applies the track at once. Values in between
            // change nothing, since that download is still reporting progress.
            int progress = selectedBgm.getProgress();
            if (progress == 0) {
                bgmPresenter.downloadBgm(selectedBgm.getId());
            } else if (progress == 100) {
                musicAdapter.updateProgress(100);
                onBgmSelected(selectedBgm);
            }
        } else {
            loading.setStatus(Loading.Status.SUCCESS);
            // Without a preset the list is shown unchanged, and its first item counts as the
            // current highlight.
            currentBgm = bgmList.get(0);
            this.bgmList = bgmList;
            musicAdapter.setData(bgmList);
        }
        ((FooterAdapter) musicAdapter).addFooterView(bottomView);

    }

    @Override
    public void onBgmDownloaded(int id, String path) {
        // A null path or an id of 0 or less is ignored. Each accepted call replaces bgmDownloader,
        // so applyBgm's removeCompleted reaches only the latest downloader.
        if (path == null || id <= 0) return;

        // findBgm falls back to selectedBgm when the id is not in the list.
        final BgmInfo info = findBgm(id);
        bgmDownloader = new BgmDownloader(String.valueOf(id), path);
        bgmDownloader.startDownload(new BgmDownloader.DownloadListener2() {
            @Override
            public void onSuccess(String path) {
                // Progress and path are saved on the item first, so a track finished after the
                // user has moved on shows 100 and is applied directly on its next tap.
                info.setProgress(100);
                info.setPath(path);
                // The adapter is touched, and the track applied, only while the view exists and
                // this item is still the selection.
                if (getView() == null || info != selectedBgm) return;
                musicAdapter.updateProgress(100);
                onBgmSelected(info);
            }

            @Override
            public void onError(String msg) {
                // A failed download resets progress to 0, so the next tap retries the download.
                info.setProgress(0);
                if (getView() != null && info == selectedBgm) musicAdapter.updateProgress(0);
                ToastUtils.show(msg);
            }

            @Override
            public void onProgress(int percent) {
                info.setProgress(percent);
                if (getView() == null || info != selectedBgm) return;
                musicAdapter.updateProgress(percent);
            }
        });
    }

    private BgmInfo findBgm(int id) {
        if (bgmList != null) {
            for (BgmInfo item : bgmList) {
                if (item.getId() == id) return item;
            }
        }
        return selectedBgm;
    }

    @Override
    public void onError(Throwable e) {
        // The retry label leads back to the reload listener set in onViewCreated.
        loading.setStatus(Loading.Status.ERROR, DensityUtils2.getString(R.string.interaction_network_error), DensityUtils2.getString(R.string.interaction_retry));
    }

    @Override
    public void onItemClick(View view, int action, int position) {
        if (ClickGuard.isClickAllowed(300)) {
            // Positions outside the adapter's data are ignored.
            if (position >= musicAdapter.getData().size() || position < 0) return;
            // The track slider stays disabled only when there is no preset and the first item is
            // tapped.
            bgmVoiceSeekBar.setProgressEnable(currentMusicId != -1 || position != 0);
            EditorTracker.trackBgmClick();
            selectedBgm = (BgmInfo) musicAdapter.getData().get(position);
            // Prefetch is requested only for an item that is already downloaded, has a non-zero id
            // and is not yet selected.
            if (selectedBgm.getProgress() == 100 && selectedBgm.getId() != 0 && !selectedBgm.isSelected()) {
                bgmPresenter.prefetchBgm(selectedBgm.getId());
            }
            // With a preset, the tapped item moves to index 0. Without one, index 0 stays fixed
            // and the tapped item goes to index 1: tapping C in [X, A, B, C] gives [X, C, A, B].
            // Tapping index 0 only moves the flags.
            if (currentMusicId != -1) {
                currentBgm.setSelected(false);
                selectedBgm.setSelected(true);
                bgmList.remove(selectedBgm);
                bgmList.add(0, selectedBgm);
                currentBgm = selectedBgm;
                musicAdapter.setData(bgmList);
            } else {
                if (position != 0) {
                    currentBgm.setSelected(false);
                    selectedBgm.setSelected(true);
                    bgmList.remove(selectedBgm);
                    bgmList.add(1, selectedBgm);
                    currentBgm = selectedBgm;
                    musicAdapter.setData(bgmList);
                } else {
                    currentBgm.setSelected(false);
                    selectedBgm.setSelected(true);
                    currentBgm = selectedBgm;
                    musicAdapter.notifyDataSetChanged();
                }
            }
            // Scrolling to the top keeps the item that was just moved in view.
            musicRecyclerView.scrollToPosition(0);
            int progress = selectedBgm.getProgress();
            // This is the same three-way progress check that showBgmList uses.
            if (progress == 0) {
                bgmPresenter.downloadBgm(selectedBgm.getId());
            } else if (progress == 100) {
                musicAdapter.updateProgress(100);
                onBgmSelected(selectedBgm);
            }
        }
    }

    public NBSTraceUnit _nbs_trace;


    /**
     * The NBS calls around this and the other lifecycle methods bracket each callback for the
     * tracing agent. They do not change the fragment's behaviour.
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
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.shortvideo.editor.bgm.TCBGMSettingFragment");

        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.shortvideo.editor.bgm.TCBGMSettingFragment");

    }
}
