package com.ralvadex.interaction_evaluation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvadex.carmodel.bean.KobeiText;
import com.ralvadex.carmodel.bean.TagListBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ConditionBeen;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.PictureUrlBeen;
import com.ralvadex.carmodel.bean.kobei.KobeiDraftbean;
import com.ralvadex.carmodel.bean.kobei.PubCheckBean;
import com.ralvadex.carmodel.model.AddKobeiBeen;
import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.interaction_evaluation.bean.UserBlackBean;
import com.ralvadex.interactionbase.utils.CommonUtils;
import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.tools.ToastUtils;

import java.util.ArrayList;

import presenter.AppraisePublishPresenter2;
import presenter.KobeiPublishContract;

/**
 * Writing an appraisal of a car, or a follow-up to the appraisal topicId. It shows the car it is
 * written for and takes the text; a published follow-up returns REQUEST_CODE's result
 * RESULT_PUBLISHED with "publishSuccess", which the appraisal list reloads on.
 */
public class CarPublishAppraiseNewActivity extends BPBaseActivity implements KobeiPublishContract.PublishView {
    public static final int REQUEST_CODE = 201;
    public static final int RESULT_PUBLISHED = 202;
    private static final String TAG_PUBLISH_ADD = "publish_add";
    private static final String EXTRA_SERIAL_ID = "serialId";
    private static final String EXTRA_CAR_NAME = "carName";
    private static final String EXTRA_TRIM_ID = "trimId";
    private static final String EXTRA_TOPIC_ID = "topicId";

    String serialId;
    String carName;
    int trimId;
    String topicId;
    private AppraisePublishPresenter2 presenter;
    private EditText etContent;

    /**
     * Opens the page for a follow-up to the appraisal topicId of the car trimId.
     */
    public static void newIntent(Activity activity, String serialId, String carName, int trimId, String topicId) {
        Intent intent = new Intent(activity, CarPublishAppraiseNewActivity.class);
        intent.putExtra(EXTRA_SERIAL_ID, serialId);
        intent.putExtra(EXTRA_CAR_NAME, carName);
        intent.putExtra(EXTRA_TRIM_ID, trimId);
        intent.putExtra(EXTRA_TOPIC_ID, topicId);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interaction_evaluation_publish_appraise_new_activity);
        Intent intent = getIntent();
        serialId = intent.getStringExtra(EXTRA_SERIAL_ID);
        carName = intent.getStringExtra(EXTRA_CAR_NAME);
        trimId = intent.getIntExtra(EXTRA_TRIM_ID, 0);
        topicId = intent.getStringExtra(EXTRA_TOPIC_ID);
        ((TextView) findViewById(R.id.interaction_evaluation_tv_car_name)).setText(carName);
        etContent = findViewById(R.id.et_add_kobei_content);
        clearSelection();
        findViewById(R.id.car_add_publish).setOnClickListener(v -> publish());
    }

    /**
     * A follow-up (topicId given) is added to its appraisal. A new appraisal goes on to the
     * detail step with a draft of this car; its result comes back in onActivityResult.
     */
    private void publish() {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(topicId)) {
            openDetail();
            return;
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }
        presenter.publishWithTopic(TAG_PUBLISH_ADD, CommonUtils.parseLongSafe(topicId), content, "", null);
    }

    private void openDetail() {
        KobeiDraftbean draft = new KobeiDraftbean();
        draft.serialId = serialId;
        draft.carName = carName;
        draft.trimId = trimId > 0 ? String.valueOf(trimId) : null;
        draft.mTagBeans = new ArrayList<>();
        Intent intent = new Intent(this, CarPublishAppraiseDetailActivity.class);
        intent.putExtra("publishdetailintentdata", draft);
        intent.putExtra(EXTRA_SERIAL_ID, serialId);
        intent.putExtra(EXTRA_CAR_NAME, carName);
        intent.putExtra("carId", trimId);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_PUBLISHED) {
            showPublishResult(TAG_PUBLISH_ADD, null);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void clearSelection() {
        presenter = new AppraisePublishPresenter2(this);
    }

    @Override
    public boolean hasSelection() {
        return !isDestroyed();
    }

    @Override
    public void showPublishResult(String tag, AddKobeiBeen data) {
        Intent result = new Intent();
        result.putExtra("publishSuccess", true);
        setResult(RESULT_PUBLISHED, result);
        finish();
    }

    @Override
    public void showConditionError(String tag, Throwable e) {
        ToastUtils.show(e != null && !TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "网络错误");
    }

    @Override
    public void showCondition(String tag, ConditionBeen bean) {
    }

    @Override
    public void showKobeiText(String tag, KobeiText bean) {
    }

    @Override
    public void showPictureUrl(String tag, PictureUrlBeen data) {
    }

    @Override
    public void showTagList(String tag, TagListBean data) {
    }

    @Override
    public void showEditResult(String tag, AddKobeiBeen data) {
    }

    @Override
    public void showPubCheck(String tag, PubCheckBean data) {
    }

    @Override
    public void showUserBlack(UserBlackBean data) {
    }

    @Override
    public void showMessage(String tag, String msg) {
    }

    @Override
    public void showEditCondition(String tag, ConditionBeen bean) {
    }

    @Override
    public void showError(String tag, Throwable e) {
    }

    @Override
    public void showUserBlackError(String tag, Throwable e) {
    }

    @Override
    public void showKobeiTextError(String tag, Throwable e) {
    }

    @Override
    public void showPictureError(String tag, Throwable e) {
    }

    @Override
    public void showTagListError(String tag, Throwable e) {
    }

    @Override
    public void showPublishError(String tag, Throwable e) {
    }

    @Override
    public void showEditError(String tag, Throwable e) {
    }

    @Override
    public void showPubCheckError(String tag, Throwable e) {
    }

    @Override
    public void showEditConditionError(String tag, Throwable e) {
    }
}
