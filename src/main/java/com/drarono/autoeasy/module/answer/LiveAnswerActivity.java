package com.drarono.autoeasy.module.answer;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.module.answer.fragment.LiveAnswerFragment;
import com.drarono.autoeasy.module.answer.model.InvitedCodeInfo;
import com.drarono.autoeasy.module.answer.model.LiveInfoModel;
import com.drarono.autoeasy.module.answer.view.WatchLiveCommentView;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.tool.ShareHelper;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.autoeasy.widget.ShareDialog;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.net.callback.NetCallback2;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.ralvadex.news.model.CommentBack;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The live quiz room: the stream with its questions (LiveAnswerFragment), the room's chat and
 * its online count. Opened with the live (LiveInfoModel, "intent_info") and the player's revive
 * cards (InvitedCodeInfo, "intent_revivecard_count").
 */
public class LiveAnswerActivity extends BaseFragmentActivity implements WatchLiveCommentView.WatchLiveListener {

    public static final String KEY_LIVE_INFO = "intent_info";
    public static final String KEY_INVITE_INFO = "intent_revivecard_count";
    private static final String DEFAULT_CURRENCY = "易车币";

    TextView tvDologin;
    View viewContainer;
    CircleImageView userHeadPic;
    TextView tvUserCount;
    WatchLiveCommentView mCommentView;
    ImageView mComment;

    private LiveInfoModel liveInfo;
    private InvitedCodeInfo inviteInfo;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_answer);
        unbinder = ButterKnife.bind(this);
        liveInfo = (LiveInfoModel) getIntent().getSerializableExtra(KEY_LIVE_INFO);
        inviteInfo = (InvitedCodeInfo) getIntent().getSerializableExtra(KEY_INVITE_INFO);
        if (liveInfo == null) {
            finish();
            return;
        }
        updateOnline(liveInfo.online);
        mCommentView.setEventListener(this);
        mCommentView.loadLive(liveInfo.liveId, WatchLiveCommentView.TYPE_LIVE);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.view_container, LiveAnswerFragment.newInstance(getStreamUrl(),
                            liveInfo.banner, liveInfo.logoUrl, inviteInfo))
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean loggedIn = UserInfo2.isLoggedIn();
        tvDologin.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        userHeadPic.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        if (loggedIn) {
            ImageLoader2.getInstance().displayImage(UserInfo2.getAvatar(), userHeadPic);
        }
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * The first address of the first stream, or "" when the live has none.
     */
    private String getStreamUrl() {
        if (liveInfo.stream != null) {
            for (LiveInfoModel.StramInfo info : liveInfo.stream) {
                if (info != null && info.streamUrl != null && !info.streamUrl.isEmpty()) {
                    return info.streamUrl.get(0);
                }
            }
        }
        return "";
    }

    public int getReviveNum() {
        return inviteInfo != null ? inviteInfo.reviveCardCount : 0;
    }

    public String getCurrency() {
        return liveInfo == null || ResourceUtils.isEmpty(liveInfo.currencyType) ? DEFAULT_CURRENCY : liveInfo.currencyType;
    }

    public boolean isChatReady() {
        return liveInfo != null && UserInfo2.isLoggedIn();
    }

    public void sendChatMessage(String msg) {
        NewsController.sendLiveComment(liveInfo.liveId, msg, "", PreferenceUtil.getString("cityid", "201"),
                new NetCallback2<CommentBack>(this) {
                    @Override
                    public void onSuccess(NetResult<CommentBack> result) {
                    }
                });
    }

    void onLoginClick() {
        if (!UserInfo2.isLoggedIn()) {
            LoginActivity.startLogin(this);
        }
    }

    void onUserClick() {
        if (UserInfo2.isLoggedIn()) {
            MyBonusActivity.start(this);
        } else {
            onLoginClick();
        }
    }

    void onInputContainerClick() {
        if (!isChatReady()) {
            onLoginClick();
            return;
        }
        final EditText input = new EditText(this);
        new AlertDialog.Builder(this)
                .setView(input)
                .setPositiveButton(R.string.answer_send, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String content = input.getText().toString().trim();
                        if (content.length() > 0) {
                            sendChatMessage(content);
                        }
                    }
                })
                .show();
    }

    void onGoBackClick() {
        finish();
    }

    void onTitleShareClick() {
        if (liveInfo == null || ResourceUtils.isEmpty(liveInfo.shareUrl)) {
            return;
        }
        ShareHelper.ShareParams params = new ShareHelper.ShareParams();
        params.title = liveInfo.title;
        params.description = liveInfo.title;
        params.url = liveInfo.shareUrl;
        params.imageUrl = liveInfo.banner;
        new ShareHelper(this, params).share(ShareDialog.SHARE_TYPE_ALL, null);
    }

    @Override
    public void updateOnline(int onLineUser) {
        tvUserCount.setText(String.valueOf(onLineUser));
    }

    @Override
    public void updateLikes(int justiceUser) {
    }

    @Override
    public void onLiveReady() {
    }

    @Override
    public void onLiveStart() {
    }

    @Override
    public void onLiveStop() {
    }

    @Override
    public void onLiveFinish() {
    }

    @Override
    public void onNetworkError() {
        mCommentView.setState(WatchLiveCommentView.STATE_ERROR);
    }
}
