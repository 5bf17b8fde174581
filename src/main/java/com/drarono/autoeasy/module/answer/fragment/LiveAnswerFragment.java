/*
 * Plays the quiz's live stream with a TXLivePlayer and shows questions and the revive count over
 * it, leaving game logic to an AnswerPresenter. onActivityCreated unpacks the paths and invite
 * info that newInstance stored, then creates and starts the presenter with this fragment as its
 * view. Player events, stream messages, option picks and revive clicks go to the presenter.
 * EventBus delivers network changes and invite info between registration in onActivityCreated and
 * unregistration in onDestroyView.
 */
package com.drarono.autoeasy.module.answer.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.event.GetInviteInfoEvent;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.module.answer.contract.AnswerContract;
import com.drarono.autoeasy.module.answer.presenter.AnswerPresenter;
import com.drarono.autoeasy.module.answer.model.Answer;
import com.drarono.autoeasy.module.answer.model.InvitedCodeInfo;
import com.drarono.autoeasy.module.answer.model.Question;
import com.drarono.autoeasy.module.answer.view.InfoPopup;
import com.drarono.autoeasy.module.answer.view.QuestionPopup;
import com.drarono.autoeasy.module.answer.view.QuestionView;
import com.drarono.autoeasy.tool.DialogUtil;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.widget.NetRemindHelper;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

public class LiveAnswerFragment extends BaseLiveAnswerView implements AnswerContract.View2, QuestionView.OnAnswerSelectedListener, QuestionPopup.Listener
{
    /**
     * Null until startPlayer runs; the network handler and onDestroyView check for that.
     */
    private TXLivePlayer player;
    /**
     * Argument keys shared by newInstance and onActivityCreated; the invite info key is a literal
     * repeated in both, so the two must stay equal.
     */
    private static final String KEY_VIDEO_PATH = "Video_path";
    private static final String KEY_LOGO_PATH = "Logo_path";
    private static final String KEY_BANNER_PATH = "Banner_path";

    @BindView(R.id.videoView)
    TXCloudVideoView videoView;
    @BindView(R.id.viewQuestion)
    QuestionView viewQuestion;
    @BindView(R.id.iv_banner)
    ImageView iv_banner;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tvReviveCount)
    TextView tvReviveCount;
    @BindView(R.id.llReviveCount)
    View llReviveCount;

    /**
     * Set from the arguments in onActivityCreated, so setupViews and startPlayer see them only
     * after that.
     */
    private String videoPath;
    private String bannerPath;
    private String logoPath;

    /**
     * Created in onActivityCreated; onReviveClick, showAnswerResult and onAnswerSelected call it
     * without a null check.
     */
    private AnswerContract.Presenter presenter;
    private QuestionPopup firstPopup;
    private InfoPopup secondPopup;

    public static LiveAnswerFragment newInstance(String path, String bannerPath, String logoPath, InvitedCodeInfo info)
    {
        LiveAnswerFragment fragment = new LiveAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_VIDEO_PATH, path);
        bundle.putString(KEY_BANNER_PATH, bannerPath);
        bundle.putString(KEY_LOGO_PATH, logoPath);
        bundle.putSerializable("intent_revivecard_count", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return bindView(R.layout.fragment_live_answer, inflater, container);
    }

    /**
     * Returns the stored host activity, so it is null before onAttach.
     */
    @Override
    public Context getContext()
    {
        return getHostActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        InvitedCodeInfo info = null;
        Bundle bundle = getArguments();
        if (null != bundle)
        {
            videoPath = bundle.getString(KEY_VIDEO_PATH);
            bannerPath = bundle.getString(KEY_BANNER_PATH);
            logoPath = bundle.getString(KEY_LOGO_PATH);
            info = (InvitedCodeInfo) bundle.getSerializable("intent_revivecard_count");
        }
        // The presenter starts only after the views exist and the arguments have been read.
        presenter = new AnswerPresenter(this, info);
        presenter.start();
    }

    public void onEvent(NewsEvent.NetChangeEvent event)
    {
        // Network changes before startPlayer are ignored because there is no stream to pause.
        if (event == null || player == null)
        {
            return;
        }
        LogUtil.debug("lulu_wangluo", "VideoPlayView netdate==" + event.netType);
        try
        {
            // Only netType 1 pauses a playing stream and asks the user whether to continue; other
            // values change nothing. Any exception is printed rather than thrown into the event
            // dispatch.
            if (event.netType == 1)
            {
                if (player.isPlaying())
                    player.pause();

                showNetRemind();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void showNetRemind()
    {
        // The callback runs later and uses the same player field, so it resumes the stream paused
        // in onEvent unless it is already playing again.
        NetRemindHelper.showRemind(activity, new NetRemindHelper.ChoseLinsener()
        {
            @Override
            public void choseReslut(int result)
            {
                // 1: keep watching, anything else closes the page
                if (result == NetRemindHelper.ChoseLinsener.ENTER)
                {
                    if (!player.isPlaying())
                        player.resume();
                } else
                    finish();
            }
        });
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onDestroyView()
    {
        // The stream is stopped before its render view is destroyed, and unregistering afterwards
        // means no later network event reaches the stopped player.
        super.onDestroyView();

        if (player != null)
        {
            player.stopPlay(true);
        }

        if (videoView != null)
        {
            videoView.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.llReviveCount)
    public void onReviveClick()
    {
        // Reached through the debounced click wired in the view binding.
        presenter.onRevive();
    }

    ITXLivePlayListener playListener = new ITXLivePlayListener()
    {
        @Override
        public void onPlayEvent(int event, Bundle param)
        {
            // event codes as reported by the TXLivePlayer
            if (event == 2007)
            {
                presenter.onPlayReady();
            } else if (event == 2001)
            {
                presenter.onConnected();
            } else if (event == 2004)
            {
                presenter.onPlaying();
            } else if (event == 2006)
            {
                presenter.onLoading();
            } else if (event == -2301)
            {
                presenter.onPlayError();
            } else if (event == 2012)
            {
                // The payload under EVT_GET_MSG is decoded as UTF-8 and handed to the presenter;
                // startPlayer turns messages on in the config. Throwable is caught so a missing
                // byte array or a decoding failure only logs.
                try
                {
                    String msg = new String(param.getByteArray("EVT_GET_MSG"), "UTF-8");
                    Log.d("YZCM", "TXLiveConstants.PLAY_EVT_GET_MESSAGE[" + msg + "]");
                    presenter.onMessage(msg);
                } catch (Throwable e)
                {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onNetStatus(Bundle status)
        {
        }
    };

    /**
     * True only while attached to a host activity that is not finishing; guards the timeout notice
     * and the revive bar update.
     */
    @Override
    public boolean isActive()
    {
        return activity != null && !activity.isFinishing() && isAdded();
    }

    @Override
    public void setupViews()
    {
        viewQuestion.setOnAfterSelectedOption(this);

        // An empty banner or logo path hides that image with GONE, so it takes no layout space.
        if (!ResourceUtils.isEmpty(bannerPath))
        {
            iv_banner.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().displayImage(bannerPath, iv_banner);
        } else
        {
            iv_banner.setVisibility(View.GONE);
        }

        if (!ResourceUtils.isEmpty(logoPath))
        {
            iv_logo.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().displayImage(logoPath, iv_logo);
        } else
        {
            iv_logo.setVisibility(View.GONE);
        }

        updateReviveVisibility();
    }

    /**
     * Shows the revive count. The base class's notifyListener is private, so this same-signature
     * method does not replace it and notifyTimeout still reaches the Listener.
     */
    @Override
    public void notifyListener(int num)
    {
        tvReviveCount.setText(String.valueOf(num));
    }

    public void onEvent(GetInviteInfoEvent event)
    {
        // Events without data are dropped; otherwise the revive count is shown from
        // reviveCardCount before the presenter gets the full data.
        if (event == null || event.data == null)
        {
            return;
        }
        notifyListener(event.data.reviveCardCount);

        if (presenter != null)
        {
            presenter.onInviteInfo(event.data);
        }
    }

    @Override
    public void sendMessage(String msg)
    {
        // Messages are dropped silently when there is no host or its chat is not ready.
        if (activity != null && activity.isChatReady())
        {
            activity.sendChatMessage(msg);
        }
    }

    @Override
    public void showFirstPopup()
    {
        if (firstPopup == null)
        {
            firstPopup = new QuestionPopup(activity, this);
        }
        DialogUtil.show(firstPopup);
    }

    @Override
    public void showSecondPopup()
    {
        // Only a first popup that was ever created is released and closed; the second popup is
        // then shown in its place.
        if (firstPopup != null)
        {
            firstPopup.release();
            DialogUtil.dismiss(firstPopup);
        }
        if (secondPopup == null)
        {
            secondPopup = new InfoPopup(activity);
        }
        DialogUtil.show(secondPopup);
    }

    @Override
    public Activity getHostActivity()
    {
        return activity;
    }

    @Override
    public void startPlayer()
    {
        // Each call builds a new player bound to the video view.
        player = new TXLivePlayer(activity);
        player.setPlayerView(videoView);
        player.setRenderMode(0);

        TXLivePlayConfig config = new TXLivePlayConfig();
        //是否使用消息事件的回调方式
        config.setEnableMessage(true);

        // The cache time and both auto-adjust bounds are all 2, so auto adjustment has no range to
        // move within and the cache stays at 2.
        config.setAutoAdjustCacheTime(true);
        config.setCacheTime(2);
        config.setMaxAutoAdjustCacheTime(2);
        config.setMinAutoAdjustCacheTime(2);

        player.setConfig(config);
        player.setPlayListener(playListener);
        // videoPath must be non-null here, since playUrl calls startsWith on it.
        playUrl(videoPath);
    }

    private void playUrl(String url)
    {
        // rtmp addresses use play type 0; http or https addresses containing .flv anywhere, even
        // before a query string, use type 1; anything else, such as an https address ending in
        // .m3u8, shows a toast and nothing plays.
        if (url.startsWith("rtmp://"))
        {
            player.startPlay(url, 0);
        }
        // 如果是资源等文件如.flv等的直播和点播地址则使用以下参数。
        else if ((url.startsWith("http://") || url.startsWith("https://")) && url.contains(".flv"))
        {
            player.startPlay(url, 1);
        } else
        {
            ToastUtil.show("播放地址不合法，直播目前仅支持rtmp,flv播放方式!");
        }
    }

    @Override
    public boolean showQuestion(Question question, AnswerPresenter.AnswerRoundStatus status)
    {
        return viewQuestion.showQuestion(question, status);
    }

    @Override
    public void showAnswerResult(Answer answer, boolean success)
    {
        // The index comes from the presenter, looked up by the answer's questionId.
        viewQuestion.showAnswer(answer, presenter.getAnswerIndex(answer.questionId), success);
    }

    @Override
    public void onTimeUp()
    {
        // A timeout after the host finishes or the fragment detaches is not reported.
        if (isActive())
        {
            notifyTimeout();
        }
    }

    @Override
    public void onAnswerSelected(int question, int answer)
    {
        Log.d("YZCM", "onSelectOption:题目id[" + question
                + "], 答案id[" + answer + "]");

        // The current revive count goes with the ids; it is -1 when no host activity is attached.
        presenter.submitAnswer(getReviveCount(), question, answer);
    }

    public void updateReviveVisibility()
    {
        // Does nothing while inactive. With network the revive bar is shown and the presenter
        // asked to refresh its count; without network the bar is hidden.
        if (isActive())
        {
            if (ResourceUtils.isNetworkAvailable())
            {
                llReviveCount.setVisibility(View.VISIBLE);
                if (presenter != null)
                {
                    presenter.refreshRevive();
                }
            } else
            {
                llReviveCount.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void sendAnswer(String answer)
    {
        if (presenter != null)
        {
            presenter.sendAnswer(answer);
        }
    }
}
