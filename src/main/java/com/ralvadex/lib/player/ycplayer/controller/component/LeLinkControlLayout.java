/*
 * Drives an overlay that controls playback on a remote device through the DraroNoLinkSourceSdk
 * singleton while the local player waits behind it. castTo pauses the local ControlWrapper,
 * registers this layout's connect and play listeners with the SDK, and starts remote playback at
 * the local position. SDK callbacks become Messages posted through WeakLayoutHandler, and
 * handleMessage applies them on that handler's thread. Status codes rebuild the row of action
 * buttons, and position updates drive the seek bar and time labels. stopCasting hands playback
 * back to the local player at the last remote position. hide, stopCasting and release drop the
 * handler, so callbacks that arrive later are discarded until castTo, resumeCast or a quality
 * switch creates a new one.
 */
package com.ralvadex.lib.player.ycplayer.controller.component;

import io.reactivex.functions.Consumer;

import presenter.ActivityUtils;
import presenter.PlayerEventHandler;
import presenter.VideoQualitySelector;
import presenter.PlayerController;
import presenter.PlayerControl;
import presenter.PlaybackController;
import presenter.ScreenUtil3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvadex.lib.player.PlayerManager;
import com.ralvadex.lib.player.R;
import com.ralvadex.lib.player.activity.LeLinkDeviceActivity;
import com.ralvadex.lib.player.lelink.IDraroNoLinkConnectListener;
import com.ralvadex.lib.player.lelink.IDraroNoPlayerListener;
import com.ralvadex.lib.player.lelink.DraroNoLinkPlayerInfo;
import com.ralvadex.lib.player.lelink.DraroNoLinkServiceInfo;
import com.ralvadex.lib.player.lelink.DraroNoLinkSourceSdk;
import com.ralvadex.lib.player.lelink.DraroNoLinkUtil;
import com.ralvadex.lib.player.ycplayer.model.IVideoQuality;
import com.ralvadex.lib.player.ycplayer.model.YCPlayerModel;
import com.ralvadex.lib.player.ycplayer.widget.DialogClickListener;
import com.ralvadex.lib.player.ycplayer.widget.QualityChangeDialog;
import com.ralvadex.lib.player.ycplayer.widget.QualityOption;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.List;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * Acts as an IControlComponent attached to a ControlWrapper and as a PlayerEventHandler that
 * receives playlist, quality and back collaborators. The three constructors all run init, which
 * casts the context to Activity, so the layout must be inflated with an Activity context.
 */
@NBSInstrumented
public class LeLinkControlLayout extends FrameLayout implements PlayerEventHandler, Handler.Callback, View.OnClickListener, IControlComponent {
    private TextView statusText;
    private TextView deviceNameText;
    private ProgressBar bottomProgress;
    private SeekBar seekBar;
    private LinearLayout controlContent;
    private TextView currTimeText;
    private TextView totalTimeText;
    private ImageView playView;
    private LinearLayout progressContent;

    /**
     * Local player controller given by attach. It is paused when casting starts and restarted by
     * stopCasting.
     */
    private ControlWrapper videoController;
    private int screenWidth;

    /**
     * Fixed size applied to controlContent in bindViews. The width is the screen width minus
     * ScreenUtil3.dp2px(66). For example, if dp2px(66) returns 198 on a 1080-px-wide screen, the
     * row is 882 px wide.
     */
    private int controlWidth;
    private int controlHeight;
    /**
     * Last position reported by onPositionUpdate. It is the start point for resumeWithProgress,
     * and the 104 item passes it to stopCasting, which multiplies it by 1000 for the local seek.
     */
    private int remoteAirPlayProgress;
    private PlaybackController playlistController;
    private PlayerControl qualityListener;
    private PlayerController backHandler;
    private ImageView backButton;
    private ImageView fullscreenButton;

    /**
     * Message codes sent through handler. They must stay distinct because releaseHandler and
     * cancelMessages remove messages by these values.
     */
    private final int msgStatus = 0;
    private final int msgProgress = 1;
    private final int msgBuffering = 2;
    private final int msgCompletion = 3;

    /**
     * Null after releaseHandler. sendDelayed silently drops messages while it is null, which is
     * how late SDK callbacks are ignored after hiding.
     */
    private WeakLayoutHandler handler;
    private VideoQualitySelector qualitySupport;
    /**
     * Tracks the remote play/pause toggle only. It is flipped by taps on playView and is not
     * updated from SDK callbacks.
     */
    public boolean isPlaying = true;
    /**
     * Registered with the SDK by bindListeners. The callbacks do not touch views; they post
     * messages so that all view work happens in handleMessage on the handler's thread.
     */
    IDraroNoPlayerListener playListener = new IDraroNoPlayerListener() {
        @Override
        public void onLoading() {
            ScreenUtil3.log(logTag, "播放监听--->onLoading");
            // Loading shows the status 2 button set, the same as a fresh connection.
            postStatus(2);
        }
        @Override
        public void onStart() {
            ScreenUtil3.log(logTag, "播放监听--->onStart");
            postStatus(4);
        }

        @Override
        public void onPause() {
            ScreenUtil3.log(logTag, "播放监听--->onPause");
        }

        @Override
        public void onCompletion() {
            ScreenUtil3.log(logTag, "播放监听--->onCompletion");
            // Completion first switches the layout to status 8, then queues msgCompletion so the
            // playlist can advance. Both go through the same queue, so they are handled in that
            // order.
            postStatus(8);
            Message message = Message.obtain();
            message.what = msgCompletion;
            sendDelayed(message, 0);
        }

        @Override
        public void onStop() {
            // A stop reported by the SDK shows the same status 8 layout as completion, but does
            // not advance the playlist.
            postStatus(8);
            ScreenUtil3.log(logTag, "播放监听--->onStop");
        }

        @Override
        public void onSeekComplete(int position) {
            ScreenUtil3.log(logTag, "播放监听--->onSeekComplete,position=" + position);
        }

        @Override
        public void onInfo(int what, int extra) {
            ScreenUtil3.log(logTag, "播放监听--->onInfo,what=" + what + ",extra=" + extra);
        }

        @Override
        public void onError(int what, int extra) {
            // The text looked up from the what/extra pair is used only in the log line below.
            // Unmatched pairs leave it empty, and every error, matched or not, ends in status 6.
            String text = "";
            if (what == 210000) {
                if (extra == 210001) {
                    text = "文件不存在";
                } else if (extra == 210004) {
                    text = "IM TV不在线";
                } else if (extra != 210002) {
                    text = extra == 210003 ? "IM不支持的媒体类型" : "未知";
                }
            } else if (what == 211000) {
                if (extra == 211001) {
                    text = "不支持镜像";
                } else if (extra == 211002) {
                    text = "镜像权限拒绝";
                } else if (extra == 211004) {
                    text = "设备不支持镜像";
                } else if (extra == 211026) {
                    text = "请输入投屏码";
                }
            } else if (what == 211010) {
                if (extra == 211012) {
                    text = "获取镜像信息出错";
                } else if (extra == 211011) {
                    text = "获取镜像端口出错";
                } else if (extra == 211026) {
                    text = "请输入投屏码";
                } else if (extra == 211027) {
                    text = "投屏码模式不支持抢占";
                }
            } else if (what == 210010) {
                if (extra == 210012) {
                    text = "播放无响应";
                } else if (extra == 211026) {
                    text = "请输入投屏码";
                } else if (extra == 22100) {
                    text = "老乐联不支持数据透传,请升级接收端的版本！";
                } else if (extra == 211027) {
                    text = "投屏码模式不支持抢占";
                }
            } else if (what == 210030) {
                if (extra == 210012) {
                    text = "退出 播放无响应";
                }
            } else if (what == 210020) {
                if (extra == 210012) {
                    text = "暂停无响应";
                }
            } else if (what == 210040) {
                if (extra == 210012) {
                    text = "恢复无响应";
                }
            } else if (what == 211005) {
                if (extra == 211031) {
                    text = "接收端断开";
                } else if (extra == 211030) {
                    text = "镜像被抢占";
                }
            } else if (what == 211020) {
                if (extra == 211036) {
                    text = "镜像网络断开";
                }
            }
            ScreenUtil3.log(logTag, "播放监听--->onError,what=" + what + ",extra=" + extra + ",text=" + text);
            // Any error switches the overlay to status 6, which offers reconnecting or leaving
            // casting.
            postStatus(6);
        }

        @Override
        public void onVolumeChanged(float percent) {
            ScreenUtil3.log(logTag, "播放监听--->onVolumeChanged,percent=" + percent);
        }

        @Override
        public void onPositionUpdate(long duration, long position) {
            ScreenUtil3.log(logTag, "播放监听--->onPositionUpdate,duration=" + duration + ",position=" + position);
            // Duration goes in arg1 and position in arg2, both narrowed from long to int.
            // handleMessage reads them back in that order.
            Message message = Message.obtain();
            message.what = msgProgress;
            message.arg1 = (int) duration;
            message.arg2 = (int) position;
            sendDelayed(message, 0);
        }
    };
    public String logTag = "Link_TAG";
    /**
     * Connection events only set the layout: a connect shows status 2 until onStart reports
     * playback, and a disconnect shows status 6.
     */
    IDraroNoLinkConnectListener connectListener = new IDraroNoLinkConnectListener() {
        @Override
        public void onConnect(DraroNoLinkServiceInfo service, int reason) {
            ScreenUtil3.log(logTag, "连接监听--->onConnect," + service.getDeviceName());
            postStatus(2);
        }

        @Override
        public void onDisconnect(DraroNoLinkServiceInfo service, int what, int extra) {
            ScreenUtil3.log(logTag, "连接监听--->onDisconnect," + service.getDeviceName());
            postStatus(6);
        }
    };
    /**
     * Only the end of a drag seeks the remote player, so dragging does not send a stream of seeks.
     * The bar's max comes from the last reported duration, so its progress is in the SDK's
     * position units.
     */
    SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (seekBar != null) {
                int progress = seekBar.getProgress();
                DraroNoLinkSourceSdk.getInstance().seekTo(progress);
            }
        }

    };
    /**
     * Remembers what setBackVisible requested, so onPlayerStateChanged can restore the back
     * button's visibility when leaving full screen.
     */
    private boolean controlsVisible = false;
    /**
     * Extra key passed to LeLinkDeviceActivity.createIntent. The result handler in
     * openDeviceSelector reads the chosen device under the same key, so both must match.
     */
    public String paramsKey = "LinkParamsKey";

    public LeLinkControlLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public LeLinkControlLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LeLinkControlLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setVideoQualitySupport(VideoQualitySelector support) {
        this.qualitySupport = support;
    }

    @Override
    public void handle(PlaybackController np, PlayerControl quality, PlayerController back) {
        playlistController = np;
        backHandler = back;
        qualityListener = quality;
    }

    private void init() {
        // Size must be computed before bindViews, because bindViews applies controlWidth and
        // controlHeight to the control row.
        screenWidth = ScreenUtil3.getScreenWidth((Activity) (getContext()));
        controlWidth = screenWidth - ScreenUtil3.dp2px(66);
        controlHeight = ScreenUtil3.dp2px(36);
        inflate(getContext(), R.layout.videoplayer_view_lelink_control_layout, this);
        bindViews();
        // Starts hidden; castTo makes the overlay visible. setClickable(true) keeps touches from
        // passing through to the player underneath.
        setVisibility(GONE);
        setClickable(true);
        ensureHandler();
    }

    /**
     * Creates a WeakLayoutHandler only when none exists, so repeated calls from castTo and the
     * resume methods keep a single queue. A Handler built without a Looper binds to the
     * constructing thread's looper.
     */
    private void ensureHandler() {
        if (handler == null) {
            handler = new WeakLayoutHandler(this);
        }
    }

    /**
     * Caches the child views and wires click and seek listeners. It must run after the layout is
     * inflated; otherwise findViewById returns null and the listener calls fail.
     */
    private void bindViews() {
        statusText = findViewById(R.id.news_link_status);
        deviceNameText = findViewById(R.id.news_link_device_name);
        controlContent = findViewById(R.id.news_link_control_content);
        seekBar = findViewById(R.id.link_seekBar);
        seekBar.setOnSeekBarChangeListener(seekListener);
        bottomProgress = findViewById(R.id.link_bottom_progress);

        progressContent = findViewById(R.id.link_progress_content);
        currTimeText = findViewById(R.id.link_curr_time);
        totalTimeText = findViewById(R.id.link_total_time);
        playView = findViewById(R.id.link_play_view);
        playView.setOnClickListener(this);
        findViewById(R.id.news_link_control_click_content).setOnClickListener(this);

        fullscreenButton = findViewById(R.id.link_fullscreen);
        fullscreenButton.setOnClickListener(this);
        backButton = findViewById(R.id.link_back);
        backButton.setOnClickListener(this);
        ViewGroup.LayoutParams params = controlContent.getLayoutParams();
        params.width = controlWidth;
        params.height = controlHeight;
        controlContent.setLayoutParams(params);
        // Fills the row with the connecting (status 2) buttons. qualitySupport is still unset
        // here, so no quality item could appear anyway.
        updateControlLayout(2);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg == null) {
            return false;
        }
        switch (msg.what) {
            case msgStatus:
                Object obj = msg.obj;
                if (obj != null) {
                    if (obj instanceof Integer) {
                        // The status arrives boxed as an Integer by postStatus; any other payload
                        // is ignored.
                        updateControlLayout((int) obj);
                    }
                }
                break;
            case msgProgress:
                int duration = msg.arg1;
                int position = msg.arg2;
                // Both bars, both time labels and remoteAirPlayProgress are refreshed from the
                // same pair of values.
                updateProgress(position, duration);
                setVideoProgress(position);
                setVideoTotalTime(duration);
                break;
            case msgBuffering:
                // Fires three seconds after a tap expands the progress row. If the row is still
                // expanded, it collapses back to the thin bottom bar.
                if (progressContent != null && bottomProgress != null) {
                    boolean progressVisible = progressContent.getVisibility() == VISIBLE;
                    if (progressVisible) {
                        progressContent.setVisibility(GONE);
                        bottomProgress.setVisibility(VISIBLE);
                    }
                }
                break;
            case msgCompletion:
                // When the playlist has a next model, it is set directly and the status text
                // announces it. Otherwise playNext is left to decide what happens. Without a
                // playlistController, completion does nothing further.
                if (playlistController != null) {
                    YCPlayerModel next = playlistController.getNextPlayerModel();
                    if (next != null) {
                        setStatusText("播放下一条视频");
                        playlistController.setPlayerModel(next);
                    } else playlistController.playNext();
                }
                break;
        }
        return false;
    }

    /**
     * Also records the position so that a later quality switch or stop resumes from it.
     */
    private void updateProgress(int position, int duration) {
        setRemoteAirPlayProgress(position);
        if (seekBar != null) {
            seekBar.setMax(duration);
            seekBar.setProgress(position);
        }
        if (bottomProgress != null) {
            bottomProgress.setMax(duration);
            bottomProgress.setProgress(position);
        }
    }

    /**
     * Formats the position with DraroNoLinkUtil.stringForTime. castTo passes seconds from
     * getVideoProgress, while progress messages pass whatever the SDK reported.
     */
    private void setVideoProgress(int position) {
        if (currTimeText != null) {
            currTimeText.setText(DraroNoLinkUtil.stringForTime(position));
        }
    }

    private void setVideoTotalTime(int total) {
        if (totalTimeText != null) {
            totalTimeText.setText(DraroNoLinkUtil.stringForTime(total));
        }
    }

    // 101、103：选择设备，102：切换清晰度，104：退出投屏
    private View createControlItem(int type) {
        // The type is stored as the view tag so findControlItem can locate the item later. 101 and
        // 103 both open the device selector.
        LinkControlItem linkControlItem = new LinkControlItem(getContext());
        linkControlItem.setTag(type);
        linkControlItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 101) {
                    openDeviceSelector();
                } else if (type == 102) {
                    showQualityDialog();
                } else if (type == 103) {
                    openDeviceSelector();
                } else if (type == 104) {
                    stopCasting(remoteAirPlayProgress);
                }
            }
        });
        // The quality name is set before bindType, so the item has it when it binds its type.
        linkControlItem.setQualityName(getQualityName());
        linkControlItem.bindType(type);
        return linkControlItem;
    }

    /**
     * Updates the label of the quality item (type 102) in place after a switch instead of
     * rebuilding the whole row. It does nothing when no such item is shown.
     */
    private void refreshQualityItem() {
        if (this.qualitySupport == null) {
            return;
        }
        String name = this.qualitySupport.getCurrentQuality().getQualityName();
        LinkControlItem linkControlItem = findControlItem(102);
        if (linkControlItem != null) {
            linkControlItem.setQualityName(name);
            linkControlItem.refresh();
        }
    }

    /**
     * Linear scan of the row's direct children for a LinkControlItem whose Integer tag equals
     * type. It returns the first match, or null when the row is missing, empty or has no match.
     */
    private LinkControlItem findControlItem(int type) {
        if (controlContent != null) {
            int childCount = controlContent.getChildCount();
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    View childAt = controlContent.getChildAt(i);
                    if (childAt != null && childAt instanceof LinkControlItem) {
                        if (childAt.getTag() != null) {
                            Object tag = childAt.getTag();
                            if (tag instanceof Integer) {
                                int queryType = (int) tag;
                                if (type == queryType) {
                                    return (LinkControlItem) childAt;
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns an empty string rather than null when there is no selector or no current quality, so
     * items always get a non-null name.
     */
    private String getQualityName() {
        String qualityName = "";
        if (this.qualitySupport != null && this.qualitySupport.getCurrentQuality() != null) {
            qualityName = this.qualitySupport.getCurrentQuality().getQualityName();
        }
        return qualityName;
    }

    /**
     * Nothing is shown when the selector is missing or has no qualities. Each option captures its
     * own index, so clicks and highlighting compare against the selector's index at that time.
     */
    private void showQualityDialog() {
        if (this.qualitySupport == null || this.qualitySupport.getQualities() == null || this.qualitySupport.getQualities().size() == 0) {
            return;
        }
        List<IVideoQuality> qualities = qualitySupport.getQualities();
        QualityOption[] qualityOptions = new QualityOption[qualities.size()];
        for (int i = 0; i < qualities.size(); i++) {
            final IVideoQuality quality = qualities.get(i);
            final int index = i;
            qualityOptions[i] = new QualityOption() {
                @Override
                public int getTextColor() {
                    // The selected entry uses the accent colour and all others the plain colour.
                    // The colour is re-evaluated on each call, so it follows setSelectedIndex.
                    if (qualitySupport != null && qualitySupport.getSelectedIndex() != index) {
                        return ContextCompat.getColor(getContext(), R.color.videoplayer_222222);
                    }
                    return ContextCompat.getColor(getContext(), R.color.videoplayer_c_3377ff);
                }

                @Override
                public String getText() {
                    return quality.getQualityName();
                }

                @Override
                public DialogClickListener getClickListener() {
                    return new DialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            // Choosing the current quality only closes the dialog. The index must
                            // be changed before resumeWithProgress, because getVideoUrl reads the
                            // current quality's URL when building the new play request.
                            if (qualitySupport != null && qualitySupport.getSelectedIndex() != index) {
                                qualitySupport.setSelectedIndex(index);
                                IVideoQuality selectedQuality = qualitySupport.getCurrentQuality();
                                refreshQualityItem();
                                resumeWithProgress();
                                if (qualityListener != null) {
                                    qualityListener.switchQuality(selectedQuality);
                                }
                            }
                            dialog.dismiss();
                        }
                    };

                }
            };

        }
        // The context is cast to Activity for the dialog, so this needs the same Activity context
        // that init requires.
        new QualityChangeDialog.Builder()
                .setButtons(qualityOptions)
                .create((Activity) (getContext()))
                .show();
    }

    /**
     * Returns playback to the local player. Dropping the handler before stopPlay means SDK
     * callbacks raised by the stop are not applied. For example, a progress of 75 seeks the local
     * player to 75000.
     */
    public void stopCasting(int progress) {
        setVisibility(GONE);
        releaseHandler();
        DraroNoLinkSourceSdk.getInstance().stopPlay();
        if (videoController != null) {
            videoController.start();
            videoController.seekTo(progress * 1000);
        }
    }

    /**
     * Unlike hide, this also unregisters from the SDK.
     */
    public void release() {
        setVisibility(GONE);
        releaseHandler();
        // The SDK singleton drops both listeners, then this layout's own fields are cleared. A
        // later castTo would pass these null fields to the SDK.
        DraroNoLinkSourceSdk.getInstance().setConnectListener(null);
        DraroNoLinkSourceSdk.getInstance().setPlayListener(null);
        playListener = null;
        connectListener = null;
    }

    /**
     * Hides and discards queued updates without stopping remote playback or unregistering
     * listeners.
     */
    public void hide() {
        setVisibility(GONE);
        releaseHandler();
    }

    /**
     * removeCallbacksAndMessages(null) already clears every pending message, including the four
     * specific ones. Setting the field to null turns sendDelayed and cancelMessages into no-ops
     * until ensureHandler runs again.
     */
    private void releaseHandler() {
        if (handler != null) {
            handler.removeMessages(msgStatus);
            handler.removeMessages(msgProgress);
            handler.removeMessages(msgBuffering);
            handler.removeMessages(msgCompletion);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void attach(ControlWrapper videoController) {
        this.videoController = videoController;
    }

    @Override
    public void onPlayerStateChanged(int mPlayerState) {
        switch (mPlayerState) {
            case VideoView.PLAYER_NORMAL:
                if (fullscreenButton != null) {
                    fullscreenButton.setVisibility(VISIBLE);
                }
                if (backButton != null) {
                    backButton.setVisibility(controlsVisible ? VISIBLE : GONE);
                }
                break;
            case VideoView.PLAYER_FULL_SCREEN:
                if (fullscreenButton != null) {
                    fullscreenButton.setVisibility(GONE);
                }
                if (backButton != null) {
                    backButton.setVisibility(VISIBLE);
                }
                break;
        }
    }

    // 2：连接中，4：投放中，6：连接中断，8：已退出播放
    public void updateControlLayout(int linkStatus) {
        // Clears the row and rebuilds it for the given status, setting weightSum to the number of
        // items so each weight-1 item gets an equal share. Item sets: 2 gives 101 and 104; 4 gives
        // 101, optionally 102, and 104; 6 gives 101, 103 and 104; 8 gives 101, optionally 102, 103
        // and 104. Any other value leaves the row empty and the status text unchanged.
        if (controlContent != null && statusText != null) {
            controlContent.removeAllViews();
            if (2 == linkStatus) {
                setStatusText("正在连接...");
                controlContent.setWeightSum(2f);
                View itemView = createControlItem(101);
                View itemView2 = createControlItem(104);
                controlContent.addView(itemView);
                controlContent.addView(itemView2);
                setLayoutParams(itemView);
                setLayoutParams(itemView2);
            } else if (4 == linkStatus) {
                setStatusText("投放中...");
                // The quality item appears only when the selector reports qualities. The weight
                // sum changes from 2 to 3 to make room for it.
                if (hasMultipleQualities()) {
                    controlContent.setWeightSum(3f);
                    View itemView = createControlItem(101);
                    View itemView2 = createControlItem(102);
                    View itemView3 = createControlItem(104);
                    controlContent.addView(itemView);
                    controlContent.addView(itemView2);
                    controlContent.addView(itemView3);
                    setLayoutParams(itemView);
                    setLayoutParams(itemView2);
                    setLayoutParams(itemView3);
                } else {
                    controlContent.setWeightSum(2f);
                    View itemView = createControlItem(101);
                    View itemView3 = createControlItem(104);
                    controlContent.addView(itemView);
                    controlContent.addView(itemView3);
                    setLayoutParams(itemView);
                    setLayoutParams(itemView3);
                }
            } else if (6 == linkStatus) {
                setStatusText("连接中断");
                controlContent.setWeightSum(3f);
                View itemView = createControlItem(101);
                View itemView2 = createControlItem(103);
                View itemView3 = createControlItem(104);
                controlContent.addView(itemView);
                controlContent.addView(itemView2);
                controlContent.addView(itemView3);
                setLayoutParams(itemView);
                setLayoutParams(itemView2);
                setLayoutParams(itemView3);
            } else if (8 == linkStatus) {
                setStatusText("电视已退出播放");
                if (hasMultipleQualities()) {
                    controlContent.setWeightSum(4f);
                    View itemView = createControlItem(101);
                    View itemView2 = createControlItem(102);
                    View itemView3 = createControlItem(103);
                    View itemView4 = createControlItem(104);
                    controlContent.addView(itemView);
                    controlContent.addView(itemView2);
                    controlContent.addView(itemView3);
                    controlContent.addView(itemView4);
                    setLayoutParams(itemView);
                    setLayoutParams(itemView3);
                    setLayoutParams(itemView2);
                    setLayoutParams(itemView4);
                } else {
                    controlContent.setWeightSum(3f);
                    View itemView = createControlItem(101);
                    View itemView2 = createControlItem(103);
                    View itemView3 = createControlItem(104);
                    controlContent.addView(itemView);
                    controlContent.addView(itemView2);
                    controlContent.addView(itemView3);
                    setLayoutParams(itemView);
                    setLayoutParams(itemView2);
                    setLayoutParams(itemView3);
                }
            }
        }

    }

    /**
     * Delegates to the selector's hasQualities and is false without a selector, so quality items
     * never appear before setVideoQualitySupport is called.
     */
    private boolean hasMultipleQualities() {
        boolean hasQualities = false;
        if (this.qualitySupport != null) {
            hasQualities = this.qualitySupport.hasQualities();
        }
        return hasQualities;
    }

    /**
     * Mutates the params in place without calling setLayoutParams. It relies on addView having
     * already given the item LinearLayout params, so it must be called after addView. A width of 0
     * with weight 1 lets the weights alone decide each width.
     */
    private void setLayoutParams(View view) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.weight = 1.0f;
        params.width = 0;
    }

    /**
     * An empty or null message makes the label INVISIBLE rather than GONE, so it keeps its space
     * in the layout.
     */
    public void setStatusText(String message) {
        if (statusText != null) {
            if (TextUtils.isEmpty(message)) {
                statusText.setVisibility(INVISIBLE);
            } else {
                statusText.setVisibility(VISIBLE);
                statusText.setText(message);
            }
        }
    }

    public void setShown(boolean shown) {
        setVisibility(shown ? VISIBLE : GONE);
    }

    /**
     * Same rule as setStatusText: an empty name hides the label but keeps its space.
     */
    public void setDeviceName(String name) {
        if (deviceNameText != null) {
            if (TextUtils.isEmpty(name)) {
                deviceNameText.setVisibility(INVISIBLE);
            } else {
                deviceNameText.setText(name);
                deviceNameText.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 投屏到指定设备：暂停本地播放，从当前进度开始远程播放
     */
    public void castTo(DraroNoLinkServiceInfo info) {
        // A null device is ignored. The device is stored in the SDK singleton first, so isCasting
        // and the resume methods can find it later.
        if (info != null) {
            ensureHandler();
            DraroNoLinkSourceSdk.getInstance().setDraroNoLinkServiceInfo(info);
            if (videoController != null) {
                videoController.pause();
            }
            setShown(true);
            setDeviceName(info.getDeviceName());
            ensureHandler();
            // Listeners are registered before startPlayMedia, so the first connect and play
            // callbacks reach this layout.
            bindListeners();
            DraroNoLinkPlayerInfo playInfo = DraroNoLinkUtil.getLeLinkPlayerInfo();
            playInfo.setUrl(getVideoUrl());
            playInfo.setType(DraroNoLinkPlayerInfo.MEDIA_TYPE_VIDEO);
            playInfo.setLelinkServiceInfo(info);

            // Local times are converted to whole seconds and shown right away, before the remote
            // player reports its own position.
            int progress = getVideoProgress();
            int duration = getVideoDuration();
            setVideoProgress(progress);
            setVideoTotalTime(duration);
            playInfo.setStartPosition(getVideoProgress());
            //重新开始播放
            DraroNoLinkSourceSdk.getInstance().startPlayMedia(playInfo);
        }
    }

    /**
     * Restarts the stored device from position 0 and resets remoteAirPlayProgress, so a stop right
     * after restarts the local player at the beginning too. It does nothing when the SDK has no
     * device.
     */
    public void resumeCast() {
        DraroNoLinkServiceInfo serviceInfo = DraroNoLinkSourceSdk.getInstance().getDraroNoLinkServiceInfo();
        if (serviceInfo != null) {
            ensureHandler();
            setDeviceName(serviceInfo.getDeviceName());
            DraroNoLinkPlayerInfo playInfo = DraroNoLinkUtil.getLeLinkPlayerInfo();
            playInfo.setUrl(getVideoUrl());
            playInfo.setType(DraroNoLinkPlayerInfo.MEDIA_TYPE_VIDEO);
            playInfo.setLelinkServiceInfo(serviceInfo);
            playInfo.setStartPosition(0);
            setRemoteAirPlayProgress(0);
            DraroNoLinkSourceSdk.getInstance().startPlayMedia(playInfo);
        }
    }

    /**
     * Restarts the stored device at the last remote position, with the URL re-read from the
     * current quality. The quality dialog uses this after a switch.
     */
    private void resumeWithProgress() {
        DraroNoLinkServiceInfo serviceInfo = DraroNoLinkSourceSdk.getInstance().getDraroNoLinkServiceInfo();
        if (serviceInfo != null) {
            ensureHandler();
            setDeviceName(serviceInfo.getDeviceName());
            DraroNoLinkPlayerInfo playInfo = DraroNoLinkUtil.getLeLinkPlayerInfo();
            playInfo.setUrl(getVideoUrl());
            playInfo.setType(DraroNoLinkPlayerInfo.MEDIA_TYPE_VIDEO);
            playInfo.setLelinkServiceInfo(serviceInfo);
            playInfo.setStartPosition(getRemoteAirPlayProgress());
            DraroNoLinkSourceSdk.getInstance().startPlayMedia(playInfo);
        }
    }

    private int getRemoteAirPlayProgress() {
        return remoteAirPlayProgress;
    }

    private void setRemoteAirPlayProgress(int remoteAirPlayProgress) {
        this.remoteAirPlayProgress = remoteAirPlayProgress;
    }

    /**
     * Replaces whatever listeners the SDK singleton held, so only the most recent caller receives
     * callbacks.
     */
    private void bindListeners() {
        DraroNoLinkSourceSdk.getInstance().setConnectListener(connectListener);
        DraroNoLinkSourceSdk.getInstance().setPlayListener(playListener);
    }

    /**
     * Converts the local position from milliseconds to whole seconds, truncating. For example,
     * 75400 gives 75. Zero, negative or no controller all give 0.
     */
    private int getVideoProgress() {
        long duration;
        int progress = 0;
        if (videoController != null) {
            duration = videoController.getCurrentPosition();
            if (duration > 0) {
                progress = (int) (duration / 1000);
            }
        }
        return progress;
    }

    /**
     * Same conversion as getVideoProgress, applied to the local duration.
     */
    private int getVideoDuration() {
        long duration;
        int totalDuration = 0;
        if (videoController != null) {
            duration = videoController.getDuration();
            if (duration > 0) {
                totalDuration = (int) (duration / 1000);
            }
        }
        return totalDuration;
    }

    /**
     * URL precedence is the current quality's URL, then the playlist's current model videoURL,
     * then an empty string.
     */
    private String getVideoUrl() {
        if (qualitySupport != null) {
            IVideoQuality quality = qualitySupport.getCurrentQuality();
            if (quality != null) {
                return quality.getQualityUrl();
            }
        }

        if (playlistController != null && playlistController.getCurrentPlayerModel() != null) {
            return playlistController.getCurrentPlayerModel().videoURL;
        }
        return "";
    }

    /**
     * Boxes the status into msg.obj as an Integer, which is the only type the status branch of
     * handleMessage accepts.
     */
    private void postStatus(int status) {
        Message message = Message.obtain();
        message.what = msgStatus;
        message.obj = status;
        sendDelayed(message, 0);
    }

    private void sendDelayed(Message message, int delay) {
        if (handler != null) {
            handler.sendMessageDelayed(message, delay);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Tapping the content area toggles between the full progress row and the thin bottom bar.
        // Expanding schedules an automatic collapse after 3000 ms, and collapsing by hand cancels
        // that pending message.
        if (id == R.id.news_link_control_click_content) {
            if (progressContent != null && bottomProgress != null) {
                boolean visible = progressContent.getVisibility() == VISIBLE;
                if (visible) {
                    progressContent.setVisibility(GONE);
                    bottomProgress.setVisibility(VISIBLE);
                    cancelMessages(msgBuffering);
                } else {
                    progressContent.setVisibility(VISIBLE);
                    bottomProgress.setVisibility(GONE);
                    Message message = Message.obtain();
                    message.what = msgBuffering;
                    sendDelayed(message, 3 * 1000);
                }
            }
        } else if (id == R.id.link_play_view) {
            if (playView != null) {
                // Each tap flips isPlaying and sends the matching pause or resume to the SDK,
                // without waiting for confirmation from the remote player.
                if (isPlaying == true) {
                    playView.setImageResource(R.drawable.videoplayer_small_white_pause_icon);
                    DraroNoLinkSourceSdk.getInstance().pause();
                    isPlaying = false;
                } else {
                    playView.setImageResource(R.drawable.videoplayer_small_white_play_icon);
                    DraroNoLinkSourceSdk.getInstance().resume();
                    isPlaying = true;
                }
            }
        } else if (id == R.id.link_fullscreen) {
            if (this.videoController != null && fullscreenButton != null) {
                boolean isFullScreen = videoController.isFullScreen();
                // Only enters full screen; leaving it is done by the back button.
                if (!isFullScreen) {
                    videoController.toggleFullScreen((Activity) (getContext()));
                }
            }
        } else if (id == R.id.link_back) {
            Activity activity = ActivityUtils.getActivity(getContext());
            if (activity != null) {
                // In full screen, back forces portrait and leaves full screen. Otherwise it hands
                // the Activity to backHandler.
                if (videoController != null && videoController.isFullScreen()) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    videoController.stopFullScreen();
                } else if (backHandler != null) {
                    backHandler.attachActivity(activity);
                }
            }
        }
    }

    private void cancelMessages(int type) {
        if (handler != null) {
            handler.removeMessages(type);
        }
    }

    /**
     * True only while the overlay is visible and the SDK still holds a device, so a hidden overlay
     * reports false even if a device is remembered.
     */
    public boolean isCasting() {
        DraroNoLinkServiceInfo serviceInfo = DraroNoLinkSourceSdk.getInstance().getDraroNoLinkServiceInfo();
        return (getVisibility() == VISIBLE && serviceInfo != null);
    }

    /**
     * Stores the flag as well as applying it, so a later return from full screen restores the same
     * visibility.
     */
    public void setBackVisible(boolean visible) {
        controlsVisible = visible;
        if (backButton != null) {
            backButton.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void onLinkRequest(int eventType, boolean assumedSuccess) {
        // Nothing happens unless assumedSuccess is true. A remembered device is reused only when
        // the SDK is also initialised; otherwise the user picks a device.
        if (assumedSuccess) {
            DraroNoLinkServiceInfo serviceInfo = DraroNoLinkSourceSdk.getInstance().getDraroNoLinkServiceInfo();
            boolean isInit = DraroNoLinkSourceSdk.getInstance().isInitLeLinkSdk();
            if (serviceInfo != null && isInit) {
                castTo(serviceInfo);
            } else {
                openDeviceSelector();
            }
        }
    }

    private void openDeviceSelector() {
        // Requires PlayerManager.sPlayer and an Activity context. The picker's result arrives
        // through the returned Observable, and without sPlayer or an Observable the picker is
        // never started.
        Intent intent = LeLinkDeviceActivity.createIntent((Activity) (getContext()), paramsKey);
        if (PlayerManager.sPlayer != null) {
            Observable<Intent> looper = PlayerManager.sPlayer.startActivityForResult((Activity) (getContext()), intent);
            if (looper != null) {
                looper.subscribe(new Consumer() {
                                    @Override
                                    public void accept(Object t) throws Exception {
                                        handleResult((Intent) t);
                                    }

                                    public void handleResult(Intent resultIntent) throws Exception {
                                        // Results arriving after the Activity is finishing are
                                        // dropped. A result without a DraroNoLinkServiceInfo under
                                        // paramsKey shows a toast instead of casting.
                                        if (resultIntent != null && isActivityAlive()) {
                                            Parcelable extra = resultIntent.getParcelableExtra(paramsKey);
                                            if (extra != null && extra instanceof DraroNoLinkServiceInfo) {
                                                castTo((DraroNoLinkServiceInfo) extra);
                                            } else {
                                                Toast.makeText(getContext(), "未获取到设备信息", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                }
                        ,
                        new Consumer() {
                            // Supplying an error consumer means an Observable error is absorbed
                            // here instead of being raised by subscribe.
                            @Override
                            public void accept(Object t) throws Exception {
                                handleFailure((Throwable) t);
                            }

                            public void handleFailure(Throwable throwable) throws Exception {

                            }
                        });
            }
        }
    }

    /**
     * False for a non-Activity context, as well as for a finishing Activity.
     */
    private boolean isActivityAlive() {
        return getContext() != null && getContext() instanceof Activity &&
                !((Activity) (getContext())).isFinishing();
    }

    /**
     * Static, with only a weak reference to the layout, so queued messages do not keep a detached
     * layout alive. Messages that arrive after the layout is collected are dropped.
     */
    static class WeakLayoutHandler extends Handler {
        private WeakReference<LeLinkControlLayout> layoutRef;

        public WeakLayoutHandler(LeLinkControlLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void handleMessage(Message msg) {
            if (layoutRef != null && layoutRef.get() != null) {
                layoutRef.get().handleMessage(msg);
            }
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {

    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public View getView() {
        return this;
    }
}
