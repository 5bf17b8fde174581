/*
 * Second step of the practitioner certification flow: lets the user pick one identity-document
 * photo and one business-card photo from the gallery screen, shows each in its slot, and adds both
 * as upload files to the submission parameters. Each slot's chosen path is kept as the String tag
 * of its ImageView, and validateInputs and putImageParams read only those tags. A pick also writes
 * the path into the host activity's cache object and saves it to preferences. setupViews reloads a
 * cached path into its slot once the layout has been measured. The host must be a
 * UserPractitionerCertificationActivity, whose submitCertification runs after validation.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cheyou.CheyouPublishGalleryActivity;
import com.drarono.autoeasy.module.user.UserPractitionerCertificationActivity;
import com.drarono.autoeasy.tool.ActivityAnimUtil;
import com.drarono.autoeasy.tool.BitmapLoader;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.StorageUtil;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.widget.oneClick.OnOneClickListener;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Title:  认证第二步：上传身份证件和名片
 */
public class PractitionerCertificationStep2Fragment extends PractitionerCertificationStepFragment {
    /**
     * Taken from the host activity in onActivityCreated and may be null; every use here checks for
     * that. Picks write their path into idFilePath or cardFilePath before the object is saved.
     */
    public UserPractitionerCertificationActivity.CachePractitionerCertificationInput cacheInput;
    private Button submitButton;
    /**
     * Request codes that tell onActivityResult which slot, ID or card, a gallery result belongs
     * to.
     */
    private static final int ID_PICK_REQUEST = 1;
    private static final int CARD_PICK_REQUEST = 2;

    private View idImageContainer;
    private View idPlaceholder;
    private TextView idHintText;
    private ImageView idImage;

    private View cardImageContainer;
    private View cardPlaceholder;
    private TextView cardHintText;
    private ImageView cardImage;

    /* ============== 系统回调, 注意顺序和可见性 ============== */
    public static PractitionerCertificationStep2Fragment newInstance() {
        PractitionerCertificationStep2Fragment fragment = new PractitionerCertificationStep2Fragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.user_practitioner_certification_step2, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Casts the host, so this fragment only works inside
        // UserPractitionerCertificationActivity. The cache must be fetched before setupViews,
        // which reads it to restore earlier picks.
        cacheInput = ((UserPractitionerCertificationActivity) mActivity).getCacheInput();
        setupViews();
    }

    /* ============== 业务处理 ============== */
    private void setupViews() {
        idImageContainer = findViewById(R.id.c_user_practitioner_certification_step2_id_img_container);
        idPlaceholder = findViewById(R.id.c_user_practitioner_certification_step2_id_img_placeholder);
        idHintText = (TextView) findViewById(R.id.c_user_practitioner_certification_step2_id_img_hint);
        idImage = (ImageView) findViewById(R.id.c_user_practitioner_certification_step2_id_img);

        cardImageContainer = findViewById(R.id.c_user_practitioner_certification_step2_card_img_container);
        cardPlaceholder = findViewById(R.id.c_user_practitioner_certification_step2_card_img_placeholder);
        cardHintText = (TextView) findViewById(R.id.c_user_practitioner_certification_step2_card_img_hint);
        cardImage = (ImageView) findViewById(R.id.c_user_practitioner_certification_step2_card_img);

        submitButton = (Button) findViewById(R.id.l_submit);

        // One listener serves all seven clickable views. A slot's container, placeholder and image
        // all open the same picker, so tapping anywhere in a slot works whether or not an image is
        // shown yet.
        OnOneClickListener onOneClickListener = new OnOneClickListener(mActivity) {
            @Override
            public void onOneClick(View v) {
                switch (v.getId()) {
                    case R.id.c_user_practitioner_certification_step2_id_img_container:
                    case R.id.c_user_practitioner_certification_step2_id_img_placeholder:
                    case R.id.c_user_practitioner_certification_step2_id_img:
                        // 选取图片
                        Intent intent = new Intent(mActivity, CheyouPublishGalleryActivity.class);
                        // Starts the gallery with a null preselected list and a max of 1; the
                        // result comes back to onActivityResult under ID_PICK_REQUEST.
                        intent.putStringArrayListExtra("arg_selected_list", null);
                        intent.putExtra("max", 1);
                        startActivityForResult(intent, ID_PICK_REQUEST);
                        ActivityAnimUtil.startAnim(mActivity);
                        break;
                    case R.id.c_user_practitioner_certification_step2_card_img_container:
                    case R.id.c_user_practitioner_certification_step2_card_img_placeholder:
                    case R.id.c_user_practitioner_certification_step2_card_img:
                        // 选取图片
                        Intent cardIntent = new Intent(mActivity, CheyouPublishGalleryActivity.class);
                        // Same picker launch as the ID slot, but with CARD_PICK_REQUEST so the
                        // result fills the card slot.
                        cardIntent.putStringArrayListExtra("arg_selected_list", null);
                        cardIntent.putExtra("max", 1);
                        startActivityForResult(cardIntent, CARD_PICK_REQUEST);
                        ActivityAnimUtil.startAnim(mActivity);
                        break;
                    // Submission goes to the host only when both images are present; otherwise
                    // validateInputs shows the toast for the first missing one.
                    case R.id.l_submit:
                        // 提交
                        if (validateInputs()) {
                            ((UserPractitionerCertificationActivity)mActivity).submitCertification();
                        }
                        break;
                }
            }
        };

        idImageContainer.setOnClickListener(onOneClickListener);
        idPlaceholder.setOnClickListener(onOneClickListener);
        idImage.setOnClickListener(onOneClickListener);

        cardImageContainer.setOnClickListener(onOneClickListener);
        cardPlaceholder.setOnClickListener(onOneClickListener);
        cardImage.setOnClickListener(onOneClickListener);

        submitButton.setOnClickListener(onOneClickListener);

        // Restores a previously picked ID image only when the cached path still resolves to an
        // existing file; if the file is gone, the placeholder and hint stay visible.
        if (cacheInput != null && !TextUtils.isEmpty(cacheInput.idFilePath)) {
            String filePath = StorageUtil.getRealPath(Uri.parse(cacheInput.idFilePath));
            File file = new File(filePath);
            if (file.exists()) {
                // The container has no measured size before layout, so sizing waits for the first
                // pre-draw pass. The listener removes itself so it runs once, and returning true
                // lets that frame draw.
                idImageContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        idImageContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                        int idContainerViewWidth = idImageContainer.getMeasuredWidth();
                        int idContainerViewHeight = idImageContainer.getMeasuredHeight();
                        UserPractitionerCertificationActivity.adjustImageSize(idImage, cacheInput.idFilePath, true, idContainerViewWidth, idContainerViewHeight);
                        ImageLoader2.getInstance().displayImage(cacheInput.idFilePath, idImage);
                        // Setting the tag is what makes the slot count as filled for
                        // validateInputs and putImageParams; the check below then hides the
                        // placeholder and hint.
                        idImage.setTag(cacheInput.idFilePath);
                        if ((idImage.getTag() != null) && (!ResourceUtils.isEmpty((String) idImage.getTag()))) {
                            idPlaceholder.setVisibility(View.GONE);
                            idHintText.setVisibility(View.GONE);
                        }
                        return true;
                    }
                });
            }
        }
        // Same restore for the card image, sized to the card container's measured width and height
        // and passing false where the ID slot passes true.
        if (cacheInput != null && !TextUtils.isEmpty(cacheInput.cardFilePath)) {
            String filePath = StorageUtil.getRealPath(Uri.parse(cacheInput.cardFilePath));
            File file = new File(filePath);
            if (file.exists()) {
                cardImageContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        cardImageContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                        int cardContainerViewWidth = cardImageContainer.getMeasuredWidth();
                        int cardContainerViewHeight = cardImageContainer.getMeasuredHeight();
                        UserPractitionerCertificationActivity.adjustImageSize(cardImage, cacheInput.cardFilePath, false, cardContainerViewWidth, cardContainerViewHeight);
                        ImageLoader2.getInstance().displayImage(cacheInput.cardFilePath, cardImage);
                        cardImage.setTag(cacheInput.cardFilePath);
                        if ((cardImage.getTag() != null) && (!ResourceUtils.isEmpty((String) cardImage.getTag()))) {
                            cardPlaceholder.setVisibility(View.GONE);
                            cardHintText.setVisibility(View.GONE);
                        }
                        return true;
                    }
                });
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for a successful pick for the ID slot; a cancelled pick leaves the slot as it
        // was.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == ID_PICK_REQUEST)) {
            ArrayList<String> idfilePathList = data.getStringArrayListExtra("arg_selected_list");
            // Only the first selected path is used; an empty list or an empty first path changes
            // nothing.
            if (idImage != null && !idfilePathList.isEmpty() && !ResourceUtils.isEmpty(idfilePathList.get(0))) {
                String idFilePath = StorageUtil.getRealPath(Uri.parse(idfilePathList.get(0)));
                File file = new File(idFilePath);
                // The gallery returns a URI string. getRealPath turns it into a file path only for
                // the existence check, while the original string is what gets displayed, tagged
                // and cached.
                if (!file.exists()) {
                    ToastUtil.show("您所选的图片文件不存在，请重新选择");
                    return;
                }
                // Unlike the restore path, the container has already been laid out here, so its
                // current width and height are used directly.
                UserPractitionerCertificationActivity.adjustImageSize(idImage, idfilePathList.get(0), true, idImageContainer.getWidth(), idImageContainer.getHeight());
                ImageLoader2.getInstance().displayImage(idfilePathList.get(0), idImage);
                idImage.setTag(idfilePathList.get(0));
                // 隐藏占位的 placeholder/hint
                if (idImage.getTag() != null) {
                    String tag = (String) idImage.getTag();
                    if (!ResourceUtils.isEmpty(tag)) {
                        idPlaceholder.setVisibility(View.GONE);
                        idHintText.setVisibility(View.GONE);
                        // The cache and preferences are updated only after the image is shown and
                        // tagged, so a saved path matches the slot's tag.
                        if (cacheInput != null) {
                            cacheInput.idFilePath = tag;
                            saveInput(cacheInput);
                        }
                    }
                }
            }
        }
        // The card result mirrors the ID branch; it uses if/else instead of an early return, with
        // the same outcome because nothing follows it.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == CARD_PICK_REQUEST)) {
            ArrayList<String> cardfilePathList = data.getStringArrayListExtra("arg_selected_list");
            if (cardImage != null && !cardfilePathList.isEmpty() && !ResourceUtils.isEmpty(cardfilePathList.get(0))) {
                String idFilePath = StorageUtil.getRealPath(Uri.parse(cardfilePathList.get(0)));
                File file = new File(idFilePath);
                if (!file.exists()) {
                    ToastUtil.show("您所选的图片文件不存在，请重新选择");
                } else {
                    UserPractitionerCertificationActivity.adjustImageSize(cardImage, cardfilePathList.get(0), false, cardImageContainer.getWidth(), cardImageContainer.getHeight());
                    ImageLoader2.getInstance().displayImage(cardfilePathList.get(0), cardImage);
                    cardImage.setTag(cardfilePathList.get(0));
                    // 隐藏占位的 placeholder/hint
                    if (cardImage.getTag() != null) {
                        String tag = (String) cardImage.getTag();
                        if (!ResourceUtils.isEmpty(tag)) {
                            cardPlaceholder.setVisibility(View.GONE);
                            cardHintText.setVisibility(View.GONE);
                            if (cacheInput != null) {
                                cacheInput.cardFilePath = tag;
                                saveInput(cacheInput);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks the ID slot before the card slot, so with both empty only the ID message appears. A
     * view not yet found, or a null or empty tag, counts as not uploaded. Example: ID picked and
     * card not picked gives the card toast and false.
     */
    public boolean validateInputs() {
        if (idImage == null || idImage.getTag() == null) {
            ToastUtil.show("请上传身份证件");
            return false;
        } else if (ResourceUtils.isEmpty((String) idImage.getTag())) {
            ToastUtil.show("请上传身份证件");
            return false;
        }
        if (cardImage == null || cardImage.getTag() == null) {
            ToastUtil.show("请上传名片");
            return false;
        } else if (ResourceUtils.isEmpty((String) cardImage.getTag())) {
            ToastUtil.show("请上传名片");
            return false;
        }
        return true;
    }

    @Override
    public NetParams putImageParams(NetParams tmp) {
        // 身份证照片
        try {
            String idFilePath = (String) idImage.getTag();
            if (idFilePath.startsWith("file://")) {
                idFilePath = idFilePath.replaceFirst("file://", "");
            }
            // Uploads the file at the path returned by compressImage, not the picked file itself,
            // under the authurl key.
            tmp.put(AUTH_URL_PARAM, new File(BitmapLoader.compressImage(idFilePath)), "image/*");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("身份证件图片处理失败，请重新选择");
        }
        // 名片照片
        try {
            String cardFilePath = (String) cardImage.getTag();
            if (cardFilePath.startsWith("file://")) {
                cardFilePath = cardFilePath.replaceFirst("file://", "");
            }
            tmp.put(CARD_URL_PARAM, new File(BitmapLoader.compressImage(cardFilePath)), "image/*");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("名片图片处理失败，请重新选择");
        }
        return tmp;
    }

    /**
     * Stores the whole cache object as one JSON string under a single preference key and commits
     * at once, so each pick is written as soon as it is made.
     */
    private void saveInput(UserPractitionerCertificationActivity.CachePractitionerCertificationInput input) {
        if (input == null) {
            return;
        }
        PreferenceUtil.put("user_person_indentify_input", JSON.toJSONString(input));
        PreferenceUtil.commit();
    }
}
