/*
 * Lets the user pick, download and apply background music for the video being edited, and balance
 * the video and music volumes. BgmDownloader supplies the list and reports back through
 * onBgmListLoaded, onDownloadStart or onLoadError. Clicks reorder the list, flag one entry as
 * selected, and then either request a download or apply the file through applyBgm on the shared
 * TXVideoEditer from EditorManager. initialMusicId is -1 when there is no preset, otherwise a
 * music id from the arguments or setMusicId, and it changes list layout, volume handling and which
 * rows show. selectedInfo and currentInfo track the flagged entry and the entry being worked on,
 * and download callbacks touch the UI only while their entry is still currentInfo.
 */
package com.ralvadex.interaction.editor.bgm;

import common.BgmDownloader;
import common.BgmLoader;
import common.FileDeleter;
import common.VideoStatistics;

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

import com.ralvadex.interaction.R;
import com.ralvadex.interaction.activity.EditerActivity;
import com.ralvadex.interaction.base.InteractionFragment;
import com.ralvadex.interaction.editor.EditorManager;
import com.ralvadex.interaction.editor.TCMusicAdapter;
import com.ralvadex.interaction.editor.bgm.view.TCReversalSeekBar;
import com.ralvadex.interaction.model.BgmList;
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
import com.tencent.ugc.TXVideoEditer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the loader's listener, the range slider's listener and the adapter's click listener,
 * so all three drive the same fields.
 */
@NBSInstrumented
public class TCBGMSettingFragment extends InteractionFragment implements BgmLoader.BgmLoadListener,
        com.ralvadex.interaction.widget.shortvideo.RangeSlider.OnRangeChangeListener,
        ItemClickListener {

    /**
     * Length of the last entry passed to selectBgm; onRangeChanged scales slider percentages by
     * it, so it stays 0 until music is selected.
     */
    private long duration;
    private List<BgmList.BgmInfo> bgmList;
    private TCMusicAdapter musicAdapter;
    private View bottomView;
    private RecyclerView musicRecyclerView;
    private BgmDownloader bgmDownloader;
    private BgmDownloadTask downloadTask;
    private int bgmId;
    /**
     * Entry currently flagged as selected; each click clears its flag before flagging the clicked
     * entry.
     */
    private BgmList.BgmInfo selectedInfo;
    /**
     * Entry last clicked or preset; download callbacks compare against it before updating the UI,
     * and findBgmInfo falls back to it.
     */
    private BgmList.BgmInfo currentInfo;

    private OnConfirmClickListener listener;
    /**
     * Last seek-bar progress values; the editor is given 1 minus each, so the 0.5 defaults reach
     * it as 0.5.
     */
    private float bgmVolume = 0.5f, videoVolume = 0.5f;
    private TCReversalSeekBar videoVoiceSeekBar, bgmVoiceSeekBar;

    /**
     * -1 means no preset; any other value is a music id looked up in the loaded list, and it
     * changes list ordering, row visibility and the BGM seek bar.
     */
    private int initialMusicId = -1;

    private RelativeLayout topLayout;
    private RelativeLayout bottomLayout;
    private View rootView;
    private Loading loading;
    Unbinder binding;
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.iv_confirm)
    ImageView iv_confirm;

    @BindView(R.id.ll_origin)
    LinearLayout mLlOriginMusic;

    @BindView(R.id.ll_soundtrack)
    LinearLayout mLlSoundtrack;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The Unbinder from ButterKnife is kept so onDestroyView can clear the bound fields.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),"com.ralvadex.interaction.editor.bgm.TCBGMSettingFragment", container);
        View view = inflateAndBind(inflater, R.layout.interaction_fragment_bgm, container, false);
        binding = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.ralvadex.interaction.editor.bgm.TCBGMSettingFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView must be set before bindRecyclerView, which posts a delayed task on it.
        rootView = view;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The argument key is spelled "curent_music_id"; a missing bundle or key leaves the -1
            // no-preset value.
            initialMusicId = bundle.getInt("curent_music_id", -1);
        }
        // The order matters: initVolumeSeekBars and refreshVisibility read initialMusicId, and the
        // task posted here reads loading and bgmDownloader, both assigned later in this method,
        // which returns before the posted task can run on the same thread.
        bindRecyclerView(view);
        initVolumeSeekBars(view);
        refreshVisibility();
        loading = Loading.create(getContext(), (ViewGroup) rootView.findViewById(R.id.ll_content), true);
        loading.setLoadingListener(new Loading.ReloadListener() {
            @Override
            public void reload(Loading.Status status) {
                // Retry after an error reloads the list for the bgm folder under the video root;
                // unlike startLoading it does not set the START status first.
                bgmDownloader.loadBgmList(VideoFileUtils.getDir(VideoPathProvider.getRootDir(), "bgm").getAbsolutePath());
            }
        });
        bgmDownloader = new BgmDownloader(this);
    }

    @Override
    public boolean isFragmentAdded() {
        return isAdded();
    }

    /**
     * Only row visibility is refreshed here; the seek bar state and list order keep the values
     * computed from the earlier id.
     */
    public void setMusicId(int musicId) {
        initialMusicId = musicId;
        refreshVisibility();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The downloader is null only if onViewCreated never ran.
        if (bgmDownloader != null)
            bgmDownloader.release();
        binding.unbind();
    }


    public void refreshVisibility() {
        // mLlOriginMusic is null before binding and after unbind, so early or late calls do
        // nothing; with a preset the original-music row is hidden and only the soundtrack row
        // shows.
        if (mLlOriginMusic != null) {
            if (initialMusicId == -1) {
                mLlOriginMusic.setVisibility(View.VISIBLE);
                mLlSoundtrack.setVisibility(View.VISIBLE);
            } else {
                mLlSoundtrack.setVisibility(View.VISIBLE);
                mLlOriginMusic.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.iv_confirm})
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Forwards the confirm tap together with this fragment, so the host knows which fragment
        // sent it; without a listener the tap does nothing.
        if (listener != null) {
            listener.onClick2(view, this);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.ralvadex.interaction.editor.bgm.TCBGMSettingFragment");
        super.onResume();
        setTitleBack(ResourceUtils.getColor(R.color.color_22), false);
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.ralvadex.interaction.editor.bgm.TCBGMSettingFragment");
    }


    /**
     * The slider value is inverted: progress 0.3 reaches the editor as 0.7. Nothing happens when
     * EditorManager has no editor.
     */
    private void setVideoVolume(float video_volume) {
        TXVideoEditer txVideoEditer = EditorManager.getInstance().getEditer();
        if (txVideoEditer != null) {
            txVideoEditer.setVideoVolume(1 - video_volume);
        }
    }

    /**
     * Same inversion as setVideoVolume, applied to the background track.
     */
    private void setBgmVolume(float bgmVolume) {
        TXVideoEditer txVideoEditer = EditorManager.getInstance().getEditer();
        if (txVideoEditer != null) {
            txVideoEditer.setBGMVolume(1 - bgmVolume);
        }
    }


    // A null info removes the background music.
    private boolean applyBgm(BgmList.BgmInfo info) {
        // Returns true only when the music was cleared or setBGM returned 0. It returns false with
        // nothing applied when the editor or parent activity is missing or the entry's path is
        // empty, though the cover is marked changed before the path is checked.
        boolean result = false;
        EditorManager videoEditorMgr = EditorManager.getInstance();
        TXVideoEditer videoEdiiter = videoEditorMgr.getEditer();
        if (videoEdiiter != null && getParentActivity() != null) {
            // The cutter range bounds playback when the music is removed.
            long startTime = videoEditorMgr.getCutterStartTime();
            long endTime = videoEditorMgr.getCutterEndTime();
            ((EditerActivity) getParentActivity()).setCoverChanged(true);
            if (info == null) {
                videoEdiiter.setBGM(null);
                ((EditerActivity) getParentActivity()).playFromTime(startTime, endTime);

                ((EditerActivity) getParentActivity()).loadMusicImage((String) null);
                result = true;
            } else {
                String bgmPath = info.getPath();
                if (!TextUtils.isEmpty(bgmPath)) {
                    int code = videoEdiiter.setBGM(bgmPath);
                    // A nonzero code is treated as a broken file: the file is deleted, progress is
                    // reset to 0 and the cached download is cleared, so the next click on this
                    // entry downloads it again.
                    if (code != 0) {
                        ((EditerActivity) getParentActivity()).loadMusicImage((String) null);

                        FileDeleter.delete(new File(bgmPath));
                        info.setProgress(0);
                        if (downloadTask != null)
                            downloadTask.clearDownload(info.getId());
                        musicAdapter.notifyDataSetChanged();
                        ToastUtils.show("音乐错误,请重新下载");
                    } else {
                        // With a preset the original video sound is muted to 0; otherwise it keeps
                        // the inverted slider value, e.g. videoVolume 0.5 gives 0.5.
                        if (initialMusicId == -1) {
                            videoEdiiter.setVideoVolume(1 - videoVolume);
                        } else {
                            videoEdiiter.setVideoVolume(0);
                        }
                        videoEdiiter.setBGMVolume(1 - bgmVolume);
                        // Looping repeats the track when it ends before the video does.
                        videoEdiiter.setBGMLoop(true);
                        ((EditerActivity) getParentActivity()).restartPreview();
                        ((EditerActivity) getParentActivity()).loadMusicImage(info.getPic());
                    }
                    result = code == 0;
                }
            }
        }
        return result;
    }

    /**
     * Forwards a music sub-range to the editor; nothing happens without an editor.
     */
    private void setBgmStartTime(long start, long end) {
        TXVideoEditer txVideoEditer = EditorManager.getInstance().getEditer();
        if (txVideoEditer != null) {
            txVideoEditer.setBGMStartTime(start, end);
        }
    }

    private void bindRecyclerView(View root) {
        musicRecyclerView = root.findViewById(R.id.chose_rv_music);
        initMusicList();
    }

    private void initMusicList() {
        // Four-column grid with 10-unit spacing; the adapter reports clicks to onItemClick.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getParentActivity(), 4);
        musicRecyclerView.setLayoutManager(linearLayoutManager);
        musicRecyclerView.addItemDecoration(new SpacesItemDecoration(10));
        musicAdapter = new TCMusicAdapter(getContext(), R.layout.interaction_item_editer_bgm);
        musicAdapter.setOnItemClickListener(this);
        musicRecyclerView.setAdapter(musicAdapter);
        // The footer is inflated now and attached in onBgmListLoaded once there is data.
        bottomView = LayoutInflater.from(getParentActivity()).inflate(R.layout.interaction_music_list_bottom, null);
        // Loading starts 500 ms later through rootView; startLoading depends on fields that are
        // assigned at the end of onViewCreated.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                startLoading();
            }
        }, 500);

    }

    /**
     * True when the visible extent plus the scroll offset reaches the total range, e.g. range
     * 1000, extent 400, offset 600; a null view gives false.
     */
    public boolean isListAtBottom(RecyclerView recyclerView) {
        return recyclerView != null
                && recyclerView.computeVerticalScrollExtent()
                + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange();
    }


    private void startLoading() {
        // Shows the loading state, then asks for the list; the result arrives in onBgmListLoaded
        // or onLoadError.
        loading.setStatus(Loading.Status.START);
        bgmDownloader.loadBgmList(VideoFileUtils.getDir(VideoPathProvider.getRootDir(), "bgm").getAbsolutePath());
    }


    private void initVolumeSeekBars(View root) {
        videoVoiceSeekBar = root.findViewById(R.id.video_voice);
        videoVoiceSeekBar.setOnSeekProgressListener(new TCReversalSeekBar.OnSeekProgressListener() {
            @Override
            public void onSeekStart() {

            }

            @Override
            public void onSeekStop() {

            }

            @Override
            public void onProgressChanged(float progress) {
                // The raw progress is kept so applyBgm can apply it again when new music is set.
                videoVolume = progress;
                setVideoVolume(progress);
            }
        });
        bgmVoiceSeekBar = root.findViewById(R.id.bgm_voice);
        // Without a preset, the first entry is the no-music slot, so the BGM slider starts
        // disabled; onItemClick toggles it afterwards.
        if (initialMusicId == -1) {
            bgmVoiceSeekBar.setProgressEnable(false);
        } else {
            bgmVoiceSeekBar.setProgressEnable(true);
        }
        bgmVoiceSeekBar.setOnSeekProgressListener(new TCReversalSeekBar.OnSeekProgressListener() {
            @Override
            public void onSeekStart() {

            }

            @Override
            public void onSeekStop() {

            }

            @Override
            public void onProgressChanged(float progress) {
                bgmVolume = progress;
                setBgmVolume(bgmVolume);
            }
        });
    }

    /**
     * Records id and duration for onRangeChanged, then applies the entry; id 0 clears the music.
     * Callers in this class ignore the returned result.
     */
    private boolean selectBgm(BgmList.BgmInfo info) {
        bgmId = info.getId();
        duration = info.getDuration();
        boolean result = false;
        if (info.getId() == 0) {
            result = applyBgm(null);
        } else {
            result = applyBgm(info);
        }
        return result;
    }


    @Override
    public void onSelectedChanged(int newItemIndex) {

    }

    @Override
    public void onRangeChanged(int leftThumbIndex, int leftThumbTouchPercent, int rightThumbTouchPercent) {
        // Uses long arithmetic and integer division: duration 180000 with thumbs at 25 and 80
        // gives 45000 to 144000. Before any selectBgm, duration is 0, so both ends are 0.
        setBgmStartTime((long) (duration * leftThumbTouchPercent / 100), (long) (duration * rightThumbTouchPercent / 100));
    }

    @Override
    public void onBgmListLoaded(List<BgmList.BgmInfo> bgmInfos) {
        // With a preset, the preset entry moves to the front and the list's original first entry
        // is dropped; if no id matches, the first entry stays in front. For example, [A(0), B(5),
        // C(7)] with preset 7 becomes [C, B].
        if (initialMusicId != -1) {
            // An empty list makes get(0) throw IndexOutOfBoundsException, in both branches.
            selectedInfo = bgmInfos.get(0);
            bgmList = bgmInfos;
            List<BgmList.BgmInfo> bgmInfoList = new ArrayList<>();
            bgmInfoList.addAll(bgmList);
            currentInfo = selectedInfo;
            for (int i = 0; i < bgmInfoList.size(); i++) {
                if (bgmInfoList.get(i).getId() == initialMusicId) {
                    currentInfo = bgmInfoList.get(i);
                    break;
                }
            }
            loading.setStatus(Loading.Status.SUCCESS);
            currentInfo.setSelected(true);
            // Removal is by object, so when the preset is itself the first entry the second remove
            // finds nothing and the order ends unchanged.
            bgmInfoList.remove(selectedInfo);
            bgmInfoList.remove(currentInfo);

            bgmInfoList.add(0, currentInfo);

            selectedInfo = currentInfo;
            musicAdapter.replaceAll(bgmInfoList);

            // bgmList now refers to the reordered copy, the list that onItemClick and findBgmInfo
            // work on.
            bgmList = bgmInfoList;
            musicRecyclerView.O00000o(0);
            int progress = currentInfo.getProgress();
            // Progress 0 starts a download and 100 applies the stored file; other values are left
            // to the download callbacks, whose onSuccess applies the music if the entry is still
            // current.
            if (progress == 0) {
                bgmDownloader.downloadBgm(currentInfo.getId());
            } else if (progress == 100) {
                musicAdapter.setProgress(100);
                selectBgm(currentInfo);
            }
        } else {
            loading.setStatus(Loading.Status.SUCCESS);
            // Without a preset the list is shown as loaded, and the first entry becomes
            // selectedInfo without being flagged.
            selectedInfo = bgmInfos.get(0);
            bgmList = bgmInfos;
            musicAdapter.replaceAll(bgmList);
        }
        ((FooterAdapter) musicAdapter).addFooterView(bottomView);
    }

    @Override
    public void onDownloadStart(int musicId, String downloadUrl) {
        // Ignores calls without a URL or with a non-positive id, which includes the id-0 no-music
        // entry.
        if (downloadUrl == null || musicId <= 0) {
            return;
        }

        // Each call replaces downloadTask, so applyBgm can clear only through the most recent
        // task.
        final BgmList.BgmInfo info = findBgmInfo(musicId);
        downloadTask = new BgmDownloadTask(String.valueOf(musicId), downloadUrl);
        downloadTask.setCallback(new BgmDownloadTask.Callback() {
            @Override
            public void onFailure(String message) {
                // Progress returns to 0 so the next click starts the download again; the adapter
                // is updated only while the fragment has a view and this entry is still current.
                info.setProgress(0);
                if (getView() != null && info == currentInfo) musicAdapter.setProgress(0);
                ToastUtils.show(message);
            }

            @Override
            public void onProgress(int percent) {
                //进度
                info.setProgress(percent);
                // The entry keeps the percent even when it is not shown, so a later click on it
                // does not start a second download.
                if (getView() == null || info != currentInfo) {
                    return;
                }
                musicAdapter.setProgress(percent);
            }

            @Override
            public void onSuccess(String path) {
                // The path is stored before the check, so a later click on this entry finds
                // progress 100 and applies the file at once.
                info.setProgress(100);
                info.setPath(path);
                if (getView() == null || info != currentInfo) {
                    return;
                }
                musicAdapter.setProgress(100);
                selectBgm(info);
            }
        });
    }

    /**
     * Linear search by id over bgmList; falls back to currentInfo, which may be null, when the
     * list is missing or the id is absent.
     */
    private BgmList.BgmInfo findBgmInfo(int musicId) {
        if (bgmList != null) {
            for (BgmList.BgmInfo item : bgmList) {
                if (item.getId() == musicId) {
                    return item;
                }
            }
        }
        return currentInfo;
    }

    @Override
    public void onLoadError(Throwable e) {
        // Shows the error state with a retry action that runs the reload listener set in
        // onViewCreated.
        loading.setStatus(Loading.Status.ERROR, ResourceUtils.getString(R.string.interaction_network_error), ResourceUtils.getString(R.string.interaction_retry));
    }



    @Override
    public void onItemClick(View view, int holderId, int position) {
        // Drops taps that the 300 ms throttle refuses and positions outside the data list.
        if (!DensityUtils.isClickAllowed(300)) {
            return;
        }
        if (position >= musicAdapter.getData().size() || position < 0) {
            return;
        }
        // Position 0 (the "no music" slot when there is no preset) turns the BGM slider off.
        if (initialMusicId != -1 || position != 0) {
            bgmVoiceSeekBar.setProgressEnable(true);
        } else {
            bgmVoiceSeekBar.setProgressEnable(false);
        }

        VideoStatistics.reportBgmClick();
        // currentInfo switches before any download work, so callbacks for the entry clicked before
        // this one stop updating the UI.
        currentInfo = musicAdapter.getData().get(position);
        // useBgm is called only for a downloaded entry with a nonzero id that is not already
        // flagged, so tapping the selected entry again does not call it.
        if (currentInfo.getProgress() == 100 &&
                currentInfo.getId() != 0 &&
                !currentInfo.isSelected()) {
            bgmDownloader.useBgm(currentInfo.getId());
        }

        // With a preset, the clicked entry moves to index 0. Without one, index 0 stays fixed and
        // the clicked entry moves to index 1, e.g. [N, A, B, C] becomes [N, C, A, B] when C is
        // clicked; clicking slot 0 only moves the flag.
        if (initialMusicId != -1) {
            selectedInfo.setSelected(false);
            currentInfo.setSelected(true);
            bgmList.remove(currentInfo);
            bgmList.add(0, currentInfo);

            selectedInfo = currentInfo;
            musicAdapter.replaceAll(bgmList);
        } else {
            if (position != 0) {
                selectedInfo.setSelected(false);
                currentInfo.setSelected(true);
                bgmList.remove(currentInfo);
                bgmList.add(1, currentInfo);
                selectedInfo = currentInfo;
                musicAdapter.replaceAll(bgmList);
            } else {
                selectedInfo.setSelected(false);
                currentInfo.setSelected(true);
                selectedInfo = currentInfo;
                musicAdapter.notifyDataSetChanged();
            }
        }

        musicRecyclerView.O00000o(0);
        int progress = currentInfo.getProgress();
        // Same download-or-apply rule as onBgmListLoaded; selectBgm clears the music when the
        // entry has id 0.
        if (progress == 0) {
            bgmDownloader.downloadBgm(currentInfo.getId());
        } else if (progress == 100) {
            musicAdapter.setProgress(100);
            selectBgm(currentInfo);
        }
    }

    /**
     * Implemented by the host to handle the confirm tap; it receives the tapped view and this
     * fragment.
     */
    public interface OnConfirmClickListener {
        void onClick2(View view, Fragment fragment);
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
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.interaction.editor.bgm.TCBGMSettingFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.ralvadex.interaction.editor.bgm.TCBGMSettingFragment");
    }
}
