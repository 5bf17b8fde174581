package com.drarono.autoeasy.module.cartype.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.model.CreateGroupChatModel;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.widget.CustomScrollView;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.news.model.UploadImageModel;

import java.util.List;

import butterknife.ButterKnife;
import presenter.GroupChatApi;
import presenter.ResultCallback;

/**
 * The create-group dialog: avatar, name and notice; once the group is made it shows the group's id
 * and "look" opens the group chat.
 */
public class CreateGroupChatActivity extends BaseFragmentActivity {

    private static final int REQUEST_CODE_PICK_AVATAR = 1;

    CircleImageView mChatPic;
    EditText mGroupNotice;
    EditText mGroupName;
    TextView mChatIdView;
    TextView mChangeView;
    CustomScrollView mCreateRootView;

    private final GroupChatApi mApi = new GroupChatApi();
    private String mAvatarUrl;
    private String mGroupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_chat_activity_create_group);
        ButterKnife.bind(this);
    }

    public void onAvatarClick() {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .selectionMode(1).isCamera(true).maxSelectNum(1).enableCrop(true)
                .compress(true).forResult(REQUEST_CODE_PICK_AVATAR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || requestCode != REQUEST_CODE_PICK_AVATAR) {
            return;
        }
        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
        if (result == null || result.size() != 1 || TextUtils.isEmpty(result.get(0).getCompressPath())) {
            return;
        }
        addDisponsable(HttpClient.request(mApi.uploadImage(result.get(0).getCompressPath()))
                .callback(new ResultCallback<HttpResult<UploadImageModel>>() {
                    @Override
                    public boolean isAvailable() {
                        return !isFinishing();
                    }

                    @Override
                    public void onSuccess(String key, HttpResult<UploadImageModel> upload) {
                        if (upload != null && upload.isSuccess() && upload.data != null && !TextUtils.isEmpty(upload.data.url)) {
                            mAvatarUrl = upload.data.url;
                            ImageLoader2.getInstance().displayImage(mAvatarUrl, mChatPic);
                        }
                    }

                    @Override
                    public void onFail(String key, Throwable throwable) {
                    }
                }).execute());
    }

    public void onCloseClick() {
        finish();
    }

    public void onCreateClick() {
        String name = mGroupName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            return;
        }
        addDisponsable(HttpClient.request(mApi.createGroupChat(new int[0], name, mAvatarUrl,
                mGroupNotice.getText().toString()))
                .callback(new ResultCallback<HttpResult<CreateGroupChatModel>>() {
                    @Override
                    public boolean isAvailable() {
                        return !isFinishing();
                    }

                    @Override
                    public void onSuccess(String key, HttpResult<CreateGroupChatModel> result) {
                        if (result != null && result.isSuccess() && result.data != null) {
                            mGroupId = result.data.groupId;
                            mChatIdView.setText(mGroupId);
                        }
                    }

                    @Override
                    public void onFail(String key, Throwable throwable) {
                    }
                }).execute());
    }

    public void onLookClick() {
        if (TextUtils.isEmpty(mGroupId)) {
            return;
        }
        Router2.build("a_cartype_conversation_group").with("id", mGroupId).go(this);
        finish();
    }
}
