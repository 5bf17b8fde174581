/*
 * Screen for composing a new question or editing an existing one, then publishing it with an
 * optional car, photos, topic tag and chosen experts. The @IntentParam fields decide the mode: a
 * questionId that is non-empty and not "0" means edit, in which case showQuestion fills the form,
 * and a serialId preloads a first car and asks the presenter for the major list. Typing a title
 * asks the presenter for related questions, shown in a panel that can be closed. On submit, after
 * a one-second throttle and a title-length check, each picked local image is uploaded, and
 * submitQuestion runs only once every upload has succeeded. showUploadResult and onSubmitFail
 * count the results; showError shows the submitted toast and hands the guid back to the caller.
 */
package com.ralvadex.libinteraction_qa.activity;

import presenter.QaNavigator;
import presenter.QuestionPresenter;
import presenter.QuestionPublishContract;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.interactionbase.adapter.ItemClickListener;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.interactionbase.utils.GalleryHelper;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.libcommon.widgets.navigation.TabTitleStyle;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.R2;
import com.ralvadex.libinteraction_qa.adapter.QuestionMajorAdapter;
import com.ralvadex.libinteraction_qa.adapter.RelatedQuestionAdapter;
import com.ralvadex.libinteraction_qa.adapter.SelectPicAdapter;
import com.ralvadex.libinteraction_qa.model.Car;
import com.ralvadex.libinteraction_qa.model.FirstCarBean;
import com.ralvadex.libinteraction_qa.model.PhotoModel;
import com.ralvadex.libinteraction_qa.model.QaPhoto;
import com.ralvadex.libinteraction_qa.model.QaPhotoModel;
import com.ralvadex.libinteraction_qa.model.Question;
import com.ralvadex.libinteraction_qa.model.QuestionInfo;
import com.ralvadex.libinteraction_qa.model.QuestionMajorModel;
import com.ralvadex.libinteraction_qa.model.QuestionTopickTypeBean;
import com.ralvadex.libinteraction_community.model.UploadImageResp;
import com.ralvadex.libinteraction_qa.utils.InputLimiter;
import com.ralvadex.libinteraction_qa.utils.SpaceItemDecoration;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.viewmodel.carmodel.model.CarBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

@NBSInstrumented
@ActivityRouter(
        path = "interaction/questionPublish",
        title = "问题发布",
        scheme = "draronoApp",
        interceptor = "uri_login_interceptor"
)
public class SaveQuestionActivity extends BaseInteractionActivity<QuestionPresenter>
        implements QuestionPublishContract.QuestionPublishView, View.OnClickListener, Loading.LoadingListener, SelectPicAdapter.PicClickListener {
    /**
     * Request code used by all three start methods with startActivityForResult; showError answers
     * it with RESULT_OK and the question's guid under "questionId".
     */
    private static final int REQUEST_CODE = 12000;
    /**
     * Extra key under which the car picker returns a CarBean as JSON; passed to both ModuleRouter
     * picker calls and read back in applyCarResult.
     */
    private static String carModelKey = "get_car_model";
    public final static String MAJOR_TAG = "getMajorTag";
    /**
     * Responses of the uploads that succeeded in the current submit round. uploadPhotos clears it
     * at the start of each round, and submitQuestion turns each entry into a PhotoModel with id 0.
     */
    public List<UploadImageResp> uploadedImages = new ArrayList<>();
    public NBSTraceUnit _nbs_trace;
    @BindView(R2.id.tv_select_car)
    TextView tvSelectCar;
    @BindView(R2.id.ll_major)
    LinearLayout mMajorLl;
    @BindView(R2.id.question_et)
    EditText etQuestion;
    @BindView(R2.id.question_desc_et)
    EditText etDescQuestion;
    @BindView(R2.id.picture_selector)
    FrameLayout flPictureSelector;
    @BindView(R2.id.interaction_qa_loading)
    ViewGroup loadingView;
    @BindView(R2.id.rv_interaction_qa_related)
    RecyclerView mRelatedRv;
    @BindView(R2.id.rl_interaction_qa_related_tip)
    RelativeLayout mRelatedRL;
    @BindView(R2.id.interaction_qa_re_close_iv)
    ImageView mRelCloseIv;
    @BindView(R2.id.sv_question)
    NestedScrollView mQuestionSl;
    @BindView(R2.id.tv_topic)
    TextView mTopicTagTv;
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.tv_no_pass)
    TextView tvNoPass;
    @BindView(R2.id.rv_major)
    RecyclerView mMajorRv;

    private TabTitleStyle titleBar;

    private SelectPicAdapter picAdapter;
    private QuestionMajorAdapter majorAdapter;
    private RelatedQuestionAdapter relatedAdapter;
    /**
     * Local images from the latest picker result, with server photos filtered out; its size is the
     * number of uploads a submit waits for.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Car chosen in the picker or loaded as the serial's first car; when set it wins over car in
     * submitQuestion, and it also makes hasUnsavedContent true.
     */
    private CarBean selectedCarBean;
    private Loading loading;
    /**
     * Photos in display order, mixing server photos (isFromNet true, qaPhoto set) and local picks
     * (localMedia set); adapter positions index straight into this list, so it must stay in the
     * same order as the paths given to picAdapter.
     */
    private ArrayList<QaPhotoModel> photoModels = new ArrayList<>();
    private List<QaPhoto> qaPhotos;
    /**
     * Car of the question loaded in edit mode; submitQuestion sends it only when selectedCarBean
     * is null.
     */
    private Car car;
    /**
     * guid of the loaded question, sent as "guid" on publish; it stays null for a new question.
     */
    private String guid;
    /**
     * Uploads that failed in the current round; together with uploadedImages it tells when every
     * upload has reported back.
     */
    private int failedCount = 0;

    @IntentParam(key = "questionId")
    String questionId;

    @IntentParam(key = "serialId")
    String serialId;

    @IntentParam(key = "serialName")
    String serialName;

    /**
     * Holds an int despite its name; a value above 0 together with a non-empty topicId shows the
     * topic tag, and submitQuestion sends it under the key "topicId".
     */
    @IntentParam(key = "topicName")
    int topicName;

    @IntentParam(key = "topicId")
    String topicId;

    /**
     * Serial whose major list was last requested. serialId can be nulled by car changes while this
     * keeps the last value; showMajorList and submitQuestion compare against it to ignore lists
     * and experts that belong to another serial.
     */
    String currentSerialId;

    /**
     * Opens the screen in edit mode for an existing question.
     */
    public static void startByQuestion(Activity context, String questionId) {
        Intent intent = new Intent(context, SaveQuestionActivity.class);
        intent.putExtra("questionId", questionId);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void startBySerial(Activity context,String serialId,String serialName) {
        Intent intent = new Intent(context, SaveQuestionActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("serialName",serialName);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * topicName is put as a String here; the injector parses it to the int field.
     */
    public static void startByTopic(Activity context,String serialId,String serialName,String topicName,String topicId) {
        Intent intent = new Intent(context, SaveQuestionActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("serialName",serialName);
        intent.putExtra("topicName", topicName);
        intent.putExtra("topicId", topicId);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_qa_activity_submit_question_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing hooks bracket onCreate; the end call sits after all setup.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        titleBar = titleStyle().defaultStyle()
                .setTitle("发布问题")
                .setRightText("提交")
                .setRightTextColor(ContextCompat.getColor(SaveQuestionActivity.this, R.color.interaction_c_3377FF));
        // Creates the presenter first, because every later step in onCreate calls into it.
        clearSelection();
        // Copied before loadFirstCar, whose callback may null serialId; currentSerialId keeps the
        // launch serial for the major-list request below.
        currentSerialId = serialId;
        loadFirstCar();
        // initViews must run before bindListeners, since it creates picAdapter and the major
        // adapter that bindListeners and later callbacks use.
        initViews();
        bindListeners();
        initQuestionWatcher();
        presenter.toggle();
        if (!TextUtils.isEmpty(serialId)) {
            presenter.selectMajor(MAJOR_TAG, currentSerialId);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void loadFirstCar() {
        if (TextUtils.isEmpty(serialId)) {
            return;
        }
        // Fetches the serial's first car as a JSON string and, if it parses, shows it as the
        // selected car.
        ModuleRouter.getFirstCarBySerialId(serialId).subscribe(new Observer() {
            @Override
            public void onNext(Object result) {
                bindFirstCar((String) result);
            }

            private void bindFirstCar(String json) {
                // An empty string, a failed parse or an error (onError) all null serialId, so a
                // later tap on the car field opens the unrestricted car-model picker instead of
                // the serial-scoped one.
                if (TextUtils.isEmpty(json)) {
                    serialId = null;
                    return;
                }
                Gson gson = new Gson();
                // Parses through the instrumentation wrapper, because gson is always a Gson
                // instance here.
                FirstCarBean carBean = (FirstCarBean) (!(gson instanceof Gson) ? gson.fromJson(json, FirstCarBean.class)
                        : NBSGsonInstrumentation.fromJson((Gson) gson, json, FirstCarBean.class));
                if (carBean != null) {
                    selectedCarBean = new CarBean();
                    int carId = carBean.carId;
                    String carName = carBean.carName;
                    // The int carId becomes a String by concatenation, e.g. 123 gives "123".
                    selectedCarBean.carId = carId + "";
                    selectedCarBean.carName = carName;
                    selectedCarBean.serialId = serialId;
                    // The views are checked because the result arrives asynchronously and may come
                    // after they are gone.
                    if (tvSelectCar != null) {
                        tvSelectCar.setText(serialName + " " + carName);
                        ivClose.setVisibility(View.VISIBLE);
                    }
                } else {
                    serialId = null;
                }
            }

            @Override
            public void onError(Throwable e) {
                serialId = null;
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    private void initQuestionWatcher() {
        etQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Related questions are looked up only for a new question (checkInput false) with
                // non-empty text; in edit mode, or once the title is cleared, the related panel is
                // hidden.
                if (presenter != null && !checkInput(questionId) && null != s && s.length() > 0) {
                    presenter.submitQuestion(currentSerialId, s.toString(), 10);
                } else {
                    mRelatedRL.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initViews() {
        loading = Loading.create(this, loadingView);
        loading.setLoadingListener(this);
        if (picAdapter == null) {
            picAdapter = new SelectPicAdapter();
        }
        // The photo grid is built in code with three columns; removeAllViews first keeps a
        // repeated call from stacking a second grid in the frame.
        RecyclerView rvPhotos = new RecyclerView(this);
        float paddingSpace = getResources().getDimension(R.dimen.x6);
        rvPhotos.addItemDecoration(new SpaceItemDecoration((int) paddingSpace));
        rvPhotos.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rvPhotos.setLayoutManager(new GridLayoutManager(this, 3));
        rvPhotos.setAdapter(picAdapter);
        flPictureSelector.removeAllViews();
        flPictureSelector.addView(rvPhotos);
        mRelatedRv.setLayoutManager(new LinearLayoutManager(this));
        mQuestionSl.setNestedScrollingEnabled(false);
        mRelatedRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starting to drag the related list hides the soft keyboard so the results are not
                // covered.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    DensityUtils2.hideKeyboard(SaveQuestionActivity.this);
                }
            }
        });
        mMajorRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mMajorRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item but the first gets a left gap of the x8 dimension, so the row starts
                // flush with its container.
                if (parent.getChildLayoutPosition(view) != 0) {
                    outRect.left = DensityUtils2.getDimensionPixelSize(R.dimen.x8);
                } else {
                    outRect.left = 0;
                }
            }
        });
        mMajorRv.setNestedScrollingEnabled(false);
        majorAdapter = new QuestionMajorAdapter(this, new ArrayList<QuestionMajorModel>());
        mMajorRv.setAdapter(majorAdapter);
        // The tag is shown only when topicName is above 0 and topicId is non-empty, e.g. topicName
        // 5 and topicId "Tires" show "#Tires#"; showQuestion repeats this check after loading.
        if (topicName > 0 && !TextUtils.isEmpty(topicId)) {
            mTopicTagTv.setVisibility(View.VISIBLE);
            mTopicTagTv.setText("#" + topicId + "#");
        } else {
            mTopicTagTv.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        // Submit clicks are routed through an Observable so they pass throttleFirst(1,
        // TimeUnit.SECONDS) before reaching onSubmitClicked. The title bar listener holds the
        // emitter, and the stream never completes.
        Observable.create(new ObservableOnSubscribe<View>() {
            @Override
            public void subscribe(final ObservableEmitter<View> emitter) throws Exception {
                titleBar.setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        emitter.onNext(v);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object view) {
                onSubmitClicked((View) view);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        // The title bar's back button goes through onBackPressed, so it gets the same abandon
        // dialog as the system back key.
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tvSelectCar.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        picAdapter.setPicClickListener(SaveQuestionActivity.this);
        // Caps are 500 for the description and 30 for the title.
        InputLimiter.limit(etDescQuestion, 500);
        InputLimiter.limit(etQuestion, 30);
        mRelCloseIv.setOnClickListener(this);
    }

    private void onSubmitClicked(View view) {
        // The title is checked before anything is uploaded, so a short title starts no uploads.
        if (isQuestionValid()) {
            uploadPhotos();
        } else {
            ToastUtils.show("问题最少4个字");
        }
    }

    /**
     * With local picks, the counters are reset and one upload is started per pick, with results
     * reported to showUploadResult and onSubmitFail; with none, it publishes at once, and any
     * server photos are still added by submitQuestion.
     */
    private void uploadPhotos() {
        if (!CollectionUtils.isEmpty(selectedMedia)) {
            uploadedImages.clear();
            failedCount = 0;
            for (LocalMedia media : selectedMedia) {
                presenter.uploadImage(media);
            }
        } else {
            submitQuestion();
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // openCarSelector reads serialId before it is nulled here, so this tap can still open the
        // serial-scoped picker, while later taps open the full car-model picker.
        if (v.getId() == R.id.tv_select_car) {
            openCarSelector();
            serialId = null;
        } else if (v.getId() == R.id.interaction_qa_re_close_iv) {
            mRelatedRL.setVisibility(View.GONE);
        } else if (v.getId() == R.id.iv_close) {
            serialId = null;
            car = null;
            tvSelectCar.setText("选填");
            ivClose.setVisibility(View.GONE);
            selectedCarBean = null;
            mMajorLl.setVisibility(View.GONE);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void openCarSelector() {
        Observable<Intent> observable;
        // With a serialId the picker is limited to that serial; otherwise the general car-model
        // picker opens. Both return their result under carModelKey.
        if (!TextUtils.isEmpty(serialId)) {
            observable = ModuleRouter.openSelectCarBySerialId(this, serialId, "", carModelKey, "15", "1");
        } else {
            observable = ModuleRouter.openCarModel(this, "", carModelKey, 3, 15, 1);
        }
        // A null observable means no picker could be opened, and the tap then does nothing.
        if(null!=observable) {
            observable.subscribe(new Observer() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Object result) {
                    applyCarResult((Intent) result);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    private void applyCarResult(Intent intent) {
        // Any exception, such as a null intent or bad JSON, is only printed; the label and the
        // chosen car stay as they were, though the major list is already hidden.
        try {
            // The major list is hidden first because it belongs to the previous car; selectMajor
            // below requests the one for the new serial.
            mMajorLl.setVisibility(View.GONE);
            String carModel = intent.getStringExtra(carModelKey);
            Gson gson = new Gson();
            selectedCarBean = (CarBean) (!(gson instanceof Gson) ? gson.fromJson(carModel, CarBean.class)
                    : NBSGsonInstrumentation.fromJson((Gson) gson, carModel, CarBean.class));
            if (selectedCarBean != null) {
                StringBuffer value = new StringBuffer();
                // A bean without a serial name is labelled with the launch serialName, e.g. "X5",
                // year 2020 and car "xDrive" give "X5 2020款 xDrive", and serialId is then nulled.
                if (TextUtils.isEmpty(selectedCarBean.getSerialName())) {
                    value.append(serialName)
                            .append(" ")
                            .append(selectedCarBean.getYear())
                            .append("款")
                            .append(" ")
                            .append(selectedCarBean.getCarName());
                    serialId = null;
                } else {
                    value.append(selectedCarBean.getSerialName())
                            .append(" ")
                            .append(selectedCarBean.getYear())
                            .append("款")
                            .append(" ")
                            .append(selectedCarBean.getCarName());
                }
                tvSelectCar.setText(value);
                // This serial then gates showMajorList and the brandUserIds in submitQuestion.
                currentSerialId = selectedCarBean.getSerialId();
                ivClose.setVisibility(View.VISIBLE);
                if (presenter != null) {
                    presenter.selectMajor(MAJOR_TAG, currentSerialId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isQuestionValid() {
        // The title is trimmed before it is counted, so "  abc " is 3 characters and fails the
        // 4-character minimum.
        String title = etQuestion.getText().toString().trim();
        return !TextUtils.isEmpty(title) && title.length() >= 4;
    }

    @Override
    public void onAddClick() {
        // In edit mode, each server photo is added to the picker's preselected list as a LocalMedia
        // built from its path before the picker opens. Request code 188 matches the check in
        // onActivityResult.
        if (!checkInput(questionId)) {
            // In create mode the current picks are passed as the preselected list, so the picker
            // opens with them already checked.
            GalleryHelper.startPictureSelector(this,
                    com.luck.picture.lib.config.PictureMimeType.ofImage(), true, selectedMedia, 2, 3,
                    1, 188);
        } else {
            List<LocalMedia> pickerMedia = new ArrayList<>(selectedMedia);
            if (!CollectionUtils.isEmpty(photoModels)) {
                for (QaPhotoModel item : photoModels) {
                    if (item.isFromNet) {
                        LocalMedia media = new LocalMedia();
                        media.setCompressPath(item.qaPhoto.path);
                        pickerMedia.add(media);
                    }
                }
            }
            GalleryHelper.startPictureSelector(this,
                    com.luck.picture.lib.config.PictureMimeType.ofImage(), true, pickerMedia, 2, 3,
                    1, 188);
        }
    }

    @Override
    public void onDeleteClick(int position, String path) {
        if (!CollectionUtils.isEmpty(selectedMedia)) {
            Iterator<LocalMedia> localMediaIterator = selectedMedia.iterator();
            while (localMediaIterator.hasNext()) {
                LocalMedia item = localMediaIterator.next();
                if (TextUtils.equals(item.getCompressPath(), path)) {
                    localMediaIterator.remove();
                }
            }
        }
        // This relies on the adapter position matching the photoModels index, which holds because
        // the adapter's paths are always built by walking photoModels in order.
        photoModels.remove(position);
        refreshPhotoList(photoModels);
    }

    @Override
    public void onItemClick(int position) {
        ArrayList<String> imgs = getPhotoPaths();
        // getPhotoPaths returns null when there are no photos, and a position past the end opens
        // nothing.
        if (imgs != null && !CollectionUtils.isEmpty(imgs) && position < imgs.size()) {
            QaNavigator.openGallery(this, imgs, position, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code that onAddClick passes to the picker; cancelled picks are
        // ignored.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            handlePickedMedia(result);
        }
    }

    // 获取图库中的图片引用
    private void handlePickedMedia(List<LocalMedia> result) {
        // An empty result changes nothing, so picking no images keeps the current photos.
        if (!CollectionUtils.isEmpty(result)) {
            // clear photos not from net, keeps photos from net only.
            Iterator<QaPhotoModel> qaPhotoModelIterator = photoModels.iterator();
            while (qaPhotoModelIterator.hasNext()) {
                QaPhotoModel item = qaPhotoModelIterator.next();
                if (!item.isFromNet) {
                    qaPhotoModelIterator.remove();
                }
            }
            // Drops entries with no compressed path and those whose path equals a kept server
            // photo, which onAddClick added as preselected in edit mode, so server photos are
            // neither uploaded nor shown twice.
            Iterator<LocalMedia> localMediaIterator = result.iterator();
            while (localMediaIterator.hasNext()) {
                LocalMedia item = localMediaIterator.next();
                if (TextUtils.isEmpty(item.getCompressPath()) || isNetPhotoPath(item.getCompressPath())) {
                    localMediaIterator.remove();
                }
            }
            // The filtered result replaces selectedMedia as a whole, and its models go after the
            // retained server photos.
            selectedMedia = result;
            for (LocalMedia item : selectedMedia) {
                photoModels.add(new QaPhotoModel(false, item));
            }
            // Rebuilds the adapter paths from photoModels in the same order as refreshPhotoList,
            // keeping positions aligned.
            List<String> photoPaths = new ArrayList<>();
            for (QaPhotoModel item : photoModels) {
                if (item.isFromNet) {
                    photoPaths.add(item.qaPhoto.path);
                } else {
                    photoPaths.add(item.localMedia.getCompressPath());
                }
            }
            picAdapter.setPhotos(photoPaths);
        }
    }

    private boolean isNetPhotoPath(String path) {
        for (QaPhotoModel item : photoModels) {
            if (item.isFromNet && TextUtils.equals(item.qaPhoto.path, path)) {
                return true;
            }
        }
        return false;
    }

    private void refreshPhotoList(ArrayList<QaPhotoModel> photoModels) {
        List<String> photoPaths = new ArrayList<>();
        if (!CollectionUtils.isEmpty(photoModels)) {
            // update photos
            for (QaPhotoModel item : photoModels) {
                if (item.isFromNet) {
                    photoPaths.add(item.qaPhoto.path);
                } else {
                    photoPaths.add(item.localMedia.getCompressPath());
                }
            }
        }
        picAdapter.setPhotos(photoPaths);
    }

    @Override
    public boolean hasSelection() {
        // Returns true for as long as the activity is not finishing.
        return !isFinishing();
    }

    @Override
    public void clearSelection() {
        // Replaces presenter with one bound to the current questionId; onCreate calls it before
        // any other presenter use.
        presenter = new QuestionPresenter(this, questionId, this);
    }

    @Override
    public void showLoading() {
        // The inline loading view is set to START, SUCCESS or ERROR by these three callbacks.
        loading.setStatus(Loading.Status.START);
    }

    @Override
    public void hideLoading() {
        loading.setStatus(Loading.Status.SUCCESS);
    }

    @Override
    public void showEmpty() {
        loading.setStatus(Loading.Status.ERROR);
    }

    @Override
    public void showRetry() {
        // Shows a blocking progress dialog; onSubmitSuccess dismisses it, and onUploadFailed calls
        // that too.
        LoadingDialog.show(this, "提交中");
    }

    @Override
    public void onSubmitSuccess() {
        LoadingDialog.dismiss(this);
    }

    @Override
    public boolean checkInput(String questionId) {
        // True means edit mode: null, "" and "0" give false, while "123" gives true.
        return !TextUtils.isEmpty(questionId) && !TextUtils.equals(questionId, "0");
    }

    @Override
    public void showUploadResult(UploadImageResp result) {
        uploadedImages.add(result);
        if (!CollectionUtils.isEmpty(uploadedImages)
                && !CollectionUtils.isEmpty(selectedMedia)
                && uploadedImages.size() == selectedMedia.size()) {
            submitQuestion();
        } else if (selectedMedia.size() == uploadedImages.size() + failedCount) {
            onUploadFailed();
        }
    }

    private void onUploadFailed() {
        // Dismisses the progress dialog and shows a toast; nothing is published, and the next
        // submit clears the stored responses.
        onSubmitSuccess();
        showImage("图片上传失败，请重新尝试");
    }

    @Override
    public void showImage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onSubmitFail() {
        // Counts a failed upload and runs the same all-reported check as showUploadResult, e.g.
        // success, success, fail with 3 picks gives 3 == 2 + 1.
        failedCount++;
        if(selectedMedia.size() == uploadedImages.size() + failedCount) {
            onUploadFailed();
        }
    }

    @Override
    public void showQuestion(Question data) {
        // Fills the form in edit mode; with no info, the text, photos and guid are left unset.
        QuestionInfo info = data.info;
        if (info != null) {
            guid = info.guid;
            etDescQuestion.setText(TextSanitizer.sanitize(info.content));
            etQuestion.setText(TextSanitizer.sanitize(info.title));
            // A veryfyStatus of -1 shows veryfyMessage as the reason in tvNoPass.
            if (info.veryfyStatus == -1) {
                tvNoPass.setVisibility(View.VISIBLE);
                tvNoPass.setText("审核未通过原因：" + info.veryfyMessage);
            }
            qaPhotos = data.photos;
            List<String> photoPaths = new ArrayList<>();
            if (!CollectionUtils.isEmpty(qaPhotos)) {
                for (QaPhoto p : qaPhotos) {
                    photoPaths.add(p.path);
                    // Server photos are stored as copies marked isFromNet, so submitQuestion later
                    // sends them with their server ids.
                    photoModels.add(new QaPhotoModel(true, new QaPhoto(p.id, p.path, p.width, p.height)));
                }
                picAdapter.setPhotos(photoPaths);
            }
        }
        // car is kept for submit even when its label is not shown; the label and the major-list
        // request need a non-empty serialName.
        car = data.car;
        if (car != null) {
            if (!TextUtils.isEmpty(car.serialName)) {
                StringBuffer value = new StringBuffer();
                value.append(car.serialName)
                        .append(" ")
                        .append(car.carYear)
                        .append("款")
                        .append(" ")
                        .append(car.carName);
                tvSelectCar.setText(value);
                currentSerialId = car.serialId;
                if (presenter != null) {
                    presenter.selectMajor(MAJOR_TAG,currentSerialId);
                }
                if (ivClose != null) {
                    ivClose.setVisibility(View.VISIBLE);
                }
            }
        }
        List<QuestionTopickTypeBean> topicList = data.topicList;
        if (!CollectionUtils.isEmpty(topicList)) {
            // Only the first topic is read, and only a topicType of 2 replaces the launch values:
            // its id goes to topicName and its title to topicId.
            QuestionTopickTypeBean questionTopickTypeBean = topicList.get(0);
            if (questionTopickTypeBean != null) {
                if (questionTopickTypeBean.topicType == 2) {
                    topicName = questionTopickTypeBean.id;
                    topicId = questionTopickTypeBean.title;
                }
            }
        }

        if (topicName > 0 && !TextUtils.isEmpty(topicId)) {
            mTopicTagTv.setVisibility(View.VISIBLE);
            mTopicTagTv.setText("#" + topicId + "#");
        } else {
            mTopicTagTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String guid) {
        // Despite its name, this is the finish path for a submit: it shows the submitted toast,
        // returns guid as "questionId" with RESULT_OK, finishes and logs the event.
        ToastUtils.show("提交成功，审核中");
        Intent intent = new Intent();
        intent.putExtra("questionId", guid);
        setResult(RESULT_OK, intent);
        finish();
        EventTracker.trackEvent("tijiaochenggong");
    }

    @Override
    public void showQuestions(String title, List<Question> questionList) {
        // Results can arrive after the views are gone, so a null panel ends the call.
        if (mRelatedRL == null) return;
        // Results show only while the title field has focus and still holds the exact title they
        // were fetched for; e.g. results for "abc" arriving after the text became "abcd" hide the
        // panel.
        if (questionList != null && questionList.size() > 0 && etQuestion.hasFocus() && etQuestion.getText().toString().equals(title)) {
            mRelatedRL.setVisibility(View.VISIBLE);
            if (null == relatedAdapter) {
                relatedAdapter = new RelatedQuestionAdapter(this, questionList);
                mRelatedRv.setAdapter(relatedAdapter);
            } else {
                relatedAdapter.setData5(questionList);
            }
            // The listener is set again on each update; item data is read from the adapter at
            // click time, so it matches the list on screen.
            relatedAdapter.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Question question = (Question) relatedAdapter.getData().get(position);
                    if (null != question && null != question.info) {
                        QuestionDetailActivity.launchWithSerialAndQuestion(SaveQuestionActivity.this,
                                question.info.questionId,
                                1, serialId, question, null);
                        new EventTracker.EventBuilder()
                                .setItemId(question.info.questionId)
                                .setSource("xiangguanwenda")
                                .setPosition("" + (position + 1))
                                .setType("answer")
                                .build()
                                .send();
                    }
                }

                @Override
                public boolean onItemLongClick(View view, int position) {
                    return false;
                }
            });
        } else {
            mRelatedRL.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTip(String hintMsg) {
        if (mRelatedRL == null) return;
        // A tip from the presenter only hides the related panel; hintMsg is not shown.
        mRelatedRL.setVisibility(View.GONE);
    }

    @Override
    public void showMajorList(String socialTagId, String questionTitle, List<QuestionMajorModel> questionMajorModels) {
        if (!CollectionUtils.isEmpty(questionMajorModels)) {
           // The questionTitle argument is compared to currentSerialId, so a list for an earlier
           // car hides the panel; e.g. picking car A and then car B drops A's late reply.
           if(!currentSerialId.equals(questionTitle)) {
               if (mMajorLl != null) {
                   mMajorLl.setVisibility(View.GONE);
               }
               return;
           }
           if (mMajorLl != null) {
                mMajorLl.setVisibility(View.VISIBLE);
            }
            if (majorAdapter != null) {
                majorAdapter.setData5(questionMajorModels);
            }
        } else {
            if (mMajorLl != null) {
                mMajorLl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showEmptyMessage(String msg) {
        // An empty major result hides the experts row.
        if (mMajorLl != null) {
            mMajorLl.setVisibility(View.GONE);
        }
    }

    private void submitQuestion() {
        // Car fields come from selectedCarBean, else from car, else none are sent; the local
        // serialId shadows the field.
        HashMap<String, Object> param = new HashMap<>();
        String serialId = null;
        if (selectedCarBean != null) {
            serialId = selectedCarBean.getSerialId();
            param.put("carId", selectedCarBean.getCarId());
            param.put("serialId", selectedCarBean.getSerialId());
            param.put("masterId", selectedCarBean.masterId);
        } else if (car != null) {
            serialId = car.serialId;
            param.put("masterId", car.masterId);
            param.put("serialId", car.serialId);
            param.put("carId", car.carId);
        }
        param.put("guid", guid);
        param.put("questionId", questionId);
        // topicName goes out under the key "topicId", and only when it is above 0.
        if (topicName > 0) {
            param.put("topicId", topicName);
        }
        if (majorAdapter != null && !TextUtils.isEmpty(serialId)) {
            // Experts are sent only when the car being submitted is the serial whose list is on
            // screen; the list is then sent even if no expert is checked.
            if (serialId.equals(currentSerialId)) {
                List<QuestionMajorModel> questionMajorModels = majorAdapter.getData();
                if (!CollectionUtils.isEmpty(questionMajorModels)) {
                    List<Long> brandUserIds = new ArrayList<>();
                    for (QuestionMajorModel model : questionMajorModels) {
                        if (model.isCheck) {
                            brandUserIds.add(model.userId);
                        }
                    }
                    param.put("brandUserIds", brandUserIds);
                }
            }
        }

        // The local photoModels shadows the field; server photos keep their ids and come first,
        // and each upload response follows with id 0.
        List<PhotoModel> photoModels = new ArrayList<>();
        if (!CollectionUtils.isEmpty(this.photoModels)) {
            for (QaPhotoModel model : this.photoModels) {
                if (model.isFromNet) {
                    QaPhoto qaPhoto = model.qaPhoto;
                    photoModels.add(new PhotoModel(qaPhoto.id, qaPhoto.path, qaPhoto.width, qaPhoto.height));
                }
            }
        }
        if (!CollectionUtils.isEmpty(uploadedImages)) {
            for (UploadImageResp resp : uploadedImages) {
                photoModels.add(new PhotoModel(0, resp.url, resp.width, resp.height));
            }
        }
        param.put("photos", photoModels);
        // Title and description are trimmed before they are sent.
        param.put("title", etQuestion.getText().toString().trim());
        param.put("content", etDescQuestion.getText().toString().trim());
        presenter.publishQuestion(param);
    }

    private void showAbandonDialog() {
        // The first button finishes the screen without publishing; the second only closes the
        // dialog.
        DialogButton[] buttons = new DialogButton[2];
        buttons[0] = new DialogButton() {
            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(final Dialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                };
            }

            @Override
            public String text() {
                return "放弃";
            }
        };

        buttons[1] = new DialogButton() {
            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(final Dialog dialog) {
                        dialog.dismiss();
                    }
                };
            }

            @Override
            public String text() {
                return "继续发布";
            }
        };
        DialogBuilder.create().setMessage("确认放弃发布提问么？").setButtons(buttons).build(this).show();
    }

    @Override
    public void onBackPressed() {
        // Asks before leaving whenever the form holds something that would be lost.
        if (hasUnsavedContent()) {
            showAbandonDialog();
        } else {
            super.onBackPressed();
        }
    }

    private boolean hasUnsavedContent() {
        // Counts typed text, a selectedCarBean and local picks; car and server photos alone do not
        // count.
        String title = etQuestion.getText().toString().trim();
        String desc = etDescQuestion.getText().toString().trim();
        boolean hasCar = selectedCarBean != null;
        return !TextUtils.isEmpty(title)
                || !TextUtils.isEmpty(desc) || hasCar
                || !CollectionUtils.isEmpty(selectedMedia);
    }

    /**
     * Returns paths in display order, using the server path for server photos and getPath() of
     * the LocalMedia for local ones. Entries with a missing object are skipped. With no photos it
     * returns null, not an empty list.
     */
    private ArrayList<String> getPhotoPaths() {
        if (null != photoModels && photoModels.size() > 0) {
            ArrayList<String> photoPaths = new ArrayList<>();
            QaPhoto qaPhoto;
            LocalMedia localMedia;
            for (QaPhotoModel questionPhoto : photoModels) {
                if (questionPhoto.isFromNet) {
                    qaPhoto = questionPhoto.qaPhoto;
                    if (null != qaPhoto) {
                        photoPaths.add(qaPhoto.path);
                    }
                } else {
                    localMedia = questionPhoto.localMedia;
                    if (null != localMedia) {
                        photoPaths.add(localMedia.getPath());
                    }
                }
            }
            return photoPaths;
        }
        return null;
    }

    @Override
    public void reload(Loading.Status status) {
        // A retry from the loading view runs the same presenter.toggle call as onCreate.
        if(null!=presenter) {
            presenter.toggle();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This override and the lifecycle overrides below only add tracing calls around the
        // superclass call.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
