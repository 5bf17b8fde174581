package com.drarono.autoeasy.module.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.UserAcountController;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.tool.ShareHelper;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.widget.ScaledNameView;
import com.drarono.autoeasy.widget.ShareDialog;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.net.callback.NetErrorCallback;

import butterknife.BindView;
import presenter.QrCodeUtil;

/**
 * 我的二维码: the user's avatar and name, the invite code the server gives and its QR code,
 * shared to WeChat, QQ, Weibo or by SMS.
 */
public class MyQRActivity extends BaseFragmentActivity {

    private static final int QR_SIZE = 480;

    @BindView(R.id.title_bar_layout)
    TitleView mTitle;
    @BindView(R.id.friend_image)
    CircleImageView mUserImage;
    @BindView(R.id.profile_name_tv)
    ScaledNameView mUserName;
    @BindView(R.id.user_image)
    ImageView mQRImage;
    @BindView(R.id.tv_invite_code)
    TextView mInviteTip;
    @BindView(R.id.shareWX)
    LinearLayout mShareWX;
    @BindView(R.id.shareQQ)
    LinearLayout mShareQQ;
    @BindView(R.id.shareWB)
    LinearLayout mShareWB;
    @BindView(R.id.shareSMS)
    LinearLayout mShareSMS;

    private UserAcountController.InviteCodeMode mInvite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindContentView(R.layout.user_activity_my_qr);
        mTitle.setCenterTitieText(R.string.usr_my_qr);
        mUserName.getNickNameView().setText(UserInfo2.getShowName());
        ImageLoader2.getInstance().displayImage(UserInfo2.getAvatar(), mUserImage);
        UserAcountController.getInviteCode(this, new NetErrorCallback<UserAcountController.InviteCodeMode>() {
            @Override
            public void onSuccess(UserAcountController.InviteCodeMode data) {
                if (data != null && !isFinishing()) {
                    showInvite(data);
                }
            }
        });
    }

    private void showInvite(UserAcountController.InviteCodeMode invite) {
        mInvite = invite;
        mInviteTip.setText(getString(R.string.usr_invite_code, invite.code));
        String content = TextUtils.isEmpty(invite.shareText) ? invite.code : invite.shareText;
        if (!TextUtils.isEmpty(content)) {
            Bitmap qr = QrCodeUtil.encodeQrCode(content, QR_SIZE);
            if (qr != null) {
                mQRImage.setImageBitmap(qr);
            }
        }
    }

    void onShareClick(View view) {
        if (mInvite == null) {
            return;
        }
        if (view.getId() == R.id.shareSMS) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body", mInvite.shareText);
            startActivity(intent);
            return;
        }
        ShareHelper.ShareParams params = new ShareHelper.ShareParams();
        params.title = mInvite.summary;
        params.content = mInvite.shareText;
        int platform = ShareDialog.SHARE_TYPE_WX_FRIEND;
        if (view.getId() == R.id.shareQQ) {
            platform = ShareDialog.SHARE_TYPE_QQ;
        } else if (view.getId() == R.id.shareWB) {
            platform = ShareDialog.SHARE_TYPE_SINA_WEIBO;
        }
        ShareHelper.share(this, params, platform);
    }
}
