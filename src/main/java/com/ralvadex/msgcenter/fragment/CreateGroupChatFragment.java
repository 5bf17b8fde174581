/*
 * Builds a group chat from member ids passed in the fragment arguments, letting the user set a
 * title, a notice and an avatar first. Tapping the avatar opens a one-image gallery picker; the
 * cropped, compressed file path goes to the GroupChatPresenter, which answers through onEvent with
 * an uploaded URL that is stored in avatarUrl and drawn as a circle. Tapping the create button
 * sends the ids, title, notice and stored URL to the presenter, and onGroupCreated either hands
 * the result to the hosting CreateGroupChatActivity or shows a failure toast. The loading dialog
 * and presenter are set up in init, so callbacks rely on onViewCreated having run.
 */
package com.ralvadex.msgcenter.fragment;

import presenter.BasePresenter;
import presenter.CreateGroupContract;
import presenter.GroupChatPresenter;
import presenter.LoadStateListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.YCDialog;
import com.ralvadex.msgcenter.R;
import com.ralvadex.msgcenter.R2;
import com.ralvadex.msgcenter.activity.CreateGroupChatActivity;
import com.ralvadex.msgcenter.fragment.b.MsgBaseFragment;
import com.ralvadex.msgcenter.model.CreateGroupChatModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class CreateGroupChatFragment extends MsgBaseFragment implements CreateGroupContract.GroupChatListener {

    @BindView(R2.id.groupChatAvatarIv)
    ImageView mGroupChatAvatarIv;
    @BindView(R2.id.groupChatTitleEt)
    EditText mTitleEt;
    @BindView(R2.id.groupChatNoticeEt)
    EditText mNoticeEt;
    @BindView(R2.id.groupChatCreateButton)
    Button mCreateGroupButton;

    private YCDialog loadingDialog;
    /**
     * Used both to launch the picker and to match its answer in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_AVATAR = 1;

    /**
     * Stays null until an upload succeeds in onEvent, and is sent as it stands, so a group can be
     * requested with no avatar.
     */
    private String avatarUrl;

    @Override
    public LoadStateListener createLoadStatePresenter() {
        return createGroupChatPresenter();
    }

    @Override
    public BasePresenter createPresenter() {
        return createGroupChatPresenter();
    }

    /**
     * The bundle is expected to hold an int array under "userIdArray"; without it the create
     * button only shows the failure toast.
     */
    public static CreateGroupChatFragment newInstance(Bundle args) {
        CreateGroupChatFragment fragment = new CreateGroupChatFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msg_fragment_create_group_chat;
    }

    public GroupChatPresenter createGroupChatPresenter() {
        return new GroupChatPresenter(this);
    }

    /**
     * Runs from onViewCreated and replaces the presenter field with a new GroupChatPresenter that
     * reports to this fragment.
     */
    private void init() {
        loadingDialog = new YCDialog(getParentActivity());
        presenter = new GroupChatPresenter(this);
    }

    /**
     * One handler serves both views and branches on the clicked view's id.
     */
    @OnClick({R2.id.groupChatCreateButton, R2.id.groupChatAvatarIv})
    public void createGroup(View view) {

        if (view.getId() == R.id.groupChatCreateButton) {
            Bundle args = getArguments();
            if (args != null) {
                // Missing arguments or a missing array fall through to the failure toast below; an
                // empty array is passed on unchanged.
                int[] userList = args.getIntArray("userIdArray");
                if (userList != null) {
                    String title = mTitleEt.getText().toString();
                    String avatarUrl = this.avatarUrl;
                    String notce = mNoticeEt.getText().toString();
                    ((GroupChatPresenter) presenter).requestCreate(userList, title,
                            avatarUrl, notce);
                    return;
                }
            }
            ToastUtils.show("创建失败");
        } else if (view.getId() == R.id.groupChatAvatarIv) {
            // Image-only gallery, one pick, camera allowed, crop on with frame and grid hidden,
            // and compressed output; the host context must be an Activity for the cast.
            PictureSelector.create((Activity) getContext()).openGallery(PictureMimeType.ofImage())
                    .selectionMode(1).isCamera(true).maxSelectNum(1).showCropFrame(false).showCropGrid(false).enableCrop(true)
                    .compress(true).cropTip(true, "", 50.0F).forResult(REQUEST_CODE_PICK_AVATAR);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK, such as a cancel, shows the image failure toast whatever the
        // request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_PICK_AVATAR) {
                List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
                // Only a single selection is used, and its compressed path is read because
                // compression is switched on; an empty path is ignored.
                if (resultList != null && resultList.size() == 1) {
                    String path = resultList.get(0).getCompressPath();
                    if (!TextUtils.isEmpty(path)) {
                        ((GroupChatPresenter) presenter).onResult(path);
                    }
                }
            }
        } else {
            ToastUtils.show("选择图片失败");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean isEnabled() {
        // True only while the fragment is attached to an activity.
        return isAdded();
    }

    @Override
    public void onStatus(int status) {
        ToastUtils.show(status);
    }

    @Override
    public void onGroupCreated(CreateGroupChatModel model, String errMsg) {
        // The dialog is dismissed before the outcome is checked; a non-null model means success
        // and errMsg is not read.
        loadingDialog.dismiss();
        if (model != null) {
            ToastUtils.show("创建群组成功");
            ((CreateGroupChatActivity)getParentActivity()).showSuccessFragment(model);
        } else {
            ToastUtils.show("创建群组失败");
        }
    }

    @Override
    public void onEvent(String url, String errMsg) {
        loadingDialog.dismiss();
        // A null or empty URL leaves both the shown avatar and avatarUrl as they were.
        if (!TextUtils.isEmpty(url)) {
            ToastUtils.show("上传成功");
            ImageLoader.load(url).setCircleCrop(true).into(mGroupChatAvatarIv);
            avatarUrl = url;
        }
    }

    @Override
    public void onError(int toastRes) {
        // toastRes is a string resource id, shown as a message in the loading dialog.
        loadingDialog.showMessage(getResources().getString(toastRes));
    }



}
