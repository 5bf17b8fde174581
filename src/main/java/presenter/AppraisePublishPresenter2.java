/*
 * Backs the car-review publishing screen. Each request method builds a call on the KobeiApi, sends
 * it through NetRequestHelper.request under a caller tag, and passes the result to the inherited
 * add. A typed success bean, or any failure, goes to a matching view callback. Every callback's
 * canReceive defers to isSelected, so delivery is tied to the view being present and reporting a
 * selection. Car identity and texts are held as fields: bindCar and the setters fill them in, and
 * canSubmit and the topic publishing calls read them back.
 */
package presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvadex.interaction_evaluation.activity.CarPublishAppraiseNewActivity;
import com.ralvadex.carmodel.model.AddKobeiBeen;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ConditionBeen;
import com.ralvadex.carmodel.bean.KobeiText;
import com.ralvadex.interaction_evaluation.bean.MultiTypeCarPublishAppraisePhotoItemBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.PictureUrlBeen;
import com.ralvadex.carmodel.bean.kobei.PubCheckBean;
import com.ralvadex.carmodel.bean.TagListBean;
import com.ralvadex.carmodel.bean.TopicInfoListBean;
import com.ralvadex.interaction_evaluation.bean.UserBlackBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.interactionbase.utils.CommonUtils;
import com.ralvadex.interactionbase.utils.NetRequestHelper;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.drarono.viewmodel.carmodel.model.CarBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 描述:发布口碑业务逻辑
 */
public class AppraisePublishPresenter2 extends BasePresenter5 implements KobeiPublishContract.PublishPresenter {
    /**
     * Built once in the constructor and shared by every request method as the source of each
     * network call and of picture compression.
     */
    private KobeiApi requestFactory;
    /**
     * Stays 0 until bindCar or setCarId runs, so canSubmit fails until a car with an id of 1 or
     * more is bound.
     */
    private int carId;
    private String carFullName;
    private String serialName;
    private int appraiseType;
    /**
     * Review body read through getContent by both topic publishing calls, so setContent must run
     * before them.
     */
    private String content;
    private String title;
    private String subtitle;
    private String serialId;
    private KobeiPublishContract.PublishView view;
    /**
     * Looked up lazily on the first hideKeyboard call and reused afterwards.
     */
    private InputMethodManager inputMethodManager;

    /**
     * The review type starts at 1 and can be changed only through setAppraiseType.
     */
    public AppraisePublishPresenter2(KobeiPublishContract.PublishView view) {
        this.appraiseType = 1;
        this.requestFactory = new KobeiApi();
        this.view = view;
    }

    @Override
    public void publishKobei(String tag, int carId, String serialId, String serialName, String carFullName) {
        add(NetRequestHelper.request(tag, requestFactory.submitPurchaseInfo(carId, serialId, serialName, carFullName), new RequestCallback() {
            @Override
            public void onRequestStart(String tag) {

            }

            @Override
            public void onRequestSuccess(String tag, Object bean) {
                if (bean instanceof String) {
                    view.showMessage(tag, (String) bean);
                } else {
                    view.showError(tag, new Exception("网络错误"));
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable e) {
                view.showError(tag, e);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        }));
    }

    @Override
    public void loadTopic(String tag) {
        add(NetRequestHelper.request(tag, requestFactory.getTagList(), new RequestCallback() {
            @Override
            public void onRequestStart(String tag) {

            }

            @Override
            public void onRequestSuccess(String tag, Object bean) {
                if (bean instanceof TagListBean) {
                        view.showTagList(tag, (TagListBean) bean);
                } else {
                    view.showPublishError(tag, new Exception() );
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable e) {
                view.showPublishError(tag, e);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        }));
    }

    @Override
    public void loadCondition(String tag) {
        add(NetRequestHelper.request(tag, requestFactory.getKobeiText(),
                new RequestCallback() {
                    @Override
                    public void onRequestStart(String tag) {

                    }

                    @Override
                    public void onRequestSuccess(String tag, Object bean) {
                        if (bean instanceof KobeiText) {
                            view.showKobeiText(tag, (KobeiText) bean);
                        } else {
                            view.showEditConditionError(tag, new Exception());
                        }

                    }

                    @Override
                    public void onRequestFail(String tag, Throwable e) {
                        view.showEditConditionError(tag, e);
                    }

                    @Override
                    public boolean canReceive() {

                        return isSelected();
                    }
                }));
    }

    @Override
    public boolean isSelected() {
        return view != null && view.hasSelection();
    }


    public String getCarFullName() {
        return this.carFullName;
    }


    public void setCarFullName(String carFullName) {
        this.carFullName = carFullName;
    }


    public int getCarId() {
        return this.carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public String getSerialName() {
        return this.serialName;
    }

    public void setSerialName(String serialName) {
        this.serialName = serialName;
    }

    public String getSerialId() {
        return this.serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public int getAppraiseType() {
        return this.appraiseType;
    }

    public void setAppraiseType(int appraiseType) {
        this.appraiseType = appraiseType;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public void loadTopicInfo(String tag, long topicId) {
        add(NetRequestHelper.request(tag, requestFactory.getAddTopicCondition(topicId),
                new RequestCallback() {
                    @Override
                    public void onRequestStart(String tag) {
                    }

                    @Override
                    public void onRequestSuccess(String tag, Object bean) {
                        if (bean instanceof ConditionBeen) {
                            view.showEditCondition(tag, (ConditionBeen) bean);
                        } else {
                            view.showTagListError(tag, new Exception("网络错误"));
                        }
                    }

                    @Override
                    public void onRequestFail(String tag, Throwable e) {
                        view.showTagListError(tag, e);
                    }

                    @Override
                    public boolean canReceive() {
                        return isSelected();
                    }
                }));
    }

    @Override
    public void uploadPictures(String tag, Context context, List<LocalMedia> mediaList) {
        if (CollectionUtils.isEmpty(mediaList)) {
            return;
        }
        for (int i = 0; i < mediaList.size(); i++) {
            LocalMedia media = mediaList.get(i);
            if (media == null) {
                // Null entries are skipped but still use up an index, so in a list of a, null, b
                // the uploads are tagged with the tag plus 0 and with the tag plus 2, matching
                // list positions.
                continue;
            }
            // Copied into an effectively final local so the anonymous classes below can capture
            // the current position.
            int index = i;
            Observable.create(new ObservableOnSubscribe<File>() {
                @Override
                public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                    File file = requestFactory.compressPicture(media.getPath(), context);
                    emitter.onNext(file);
                    emitter.onComplete();
                }
            }).subscribe(new Observer() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Object o) {
                    handleFile((File) o);
                }

                public void handleFile(File file) {
                    // A missing or absent compressed file is dropped silently, with no error sent
                    // to the view.
                    if (file == null || !file.exists()) {
                        return;
                    }
                    // The per-picture tag, for example "photo" with index 3 giving "photo3", lets
                    // the view match each URL or error to its picture.
                    add(NetRequestHelper.request(tag + index, requestFactory.uploadPicture(file), new RequestCallback() {
                        @Override
                        public void onRequestStart(String tag) {

                        }

                        @Override
                        public void onRequestSuccess(String tag, Object bean) {
                            if (bean instanceof PictureUrlBeen) {
                                view.showPictureUrl(tag, (PictureUrlBeen) bean);
                            } else {
                                view.showPictureError(tag, new Exception("上传图片失败"));
                            }

                        }

                        @Override
                        public void onRequestFail(String tag, Throwable e) {
                            view.showPictureError(tag, e);
                        }

                        @Override
                        public boolean canReceive() {
                            return isSelected();
                        }
                    }));
                }

                @Override
                public void onError(Throwable e) {
                    // Compression errors reach the view only while isSelected holds, using the
                    // same tag-plus-index key as the upload.
                    if (isSelected()) {
                        view.showPictureError(tag + index, e);
                    }
                }

                @Override
                public void onComplete() {

                }
            });

        }

    }

    @Override
    public void submitKobei(String tag, String serialId, String content) {
        add(NetRequestHelper.request(tag, requestFactory.
                getPubCheck(serialId, content), new RequestCallback() {
            @Override
            public void onRequestStart(String tag) {
            }

            @Override
            public void onRequestSuccess(String tag, Object bean) {
                if (bean instanceof PubCheckBean) {
                    view.showPubCheck(tag, (PubCheckBean) bean);
                } else {
                    view.showPubCheckError(tag, new Exception("网络错误"));
                }

            }

            @Override
            public void onRequestFail(String tag, Throwable e) {
                view.showPubCheckError(tag, e);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        }));
    }

    @Override
    public void publishWithTopic(String tag, long topicId, String
            year, String endYear, ArrayList<TopicInfoListBean> infoListBeans) {
        add(NetRequestHelper.request(tag,
                requestFactory.appendKobeiToTopic(topicId, year, endYear, getContent(), infoListBeans),
                new RequestCallback() {
                    @Override
                    public void onRequestStart(String tag) {

                    }

                    @Override
                    public void onRequestSuccess(String tag, Object bean) {
                        if (bean instanceof AddKobeiBeen) {
                            view.showPublishResult(tag, (AddKobeiBeen) bean);
                        } else {
                            view.showConditionError(tag, new Exception("网络错误"));
                        }
                    }

                    @Override
                    public void onRequestFail(String tag, Throwable e) {
                        view.showConditionError(tag, e);
                    }

                    @Override
                    public boolean canReceive() {
                        return isSelected();
                    }
                }));
    }


    /**
     * 发布专题下口碑
     */
    @Override
    public void publishTopicKobei(String tag, long topicId, long targetKobeiId, String year, String endYear, String content, ArrayList<TopicInfoListBean> infoListBeans) {
        add(NetRequestHelper.request(tag,
                requestFactory.appendKobeiWithRef(topicId, targetKobeiId, year, endYear, content, getContent(), infoListBeans),
                new RequestCallback() {
                    @Override
                    public void onRequestStart(String tag) {

                    }

                    @Override
                    public void onRequestSuccess(String tag, Object bean) {
                        if (bean instanceof AddKobeiBeen) {
                            view.showEditResult(tag, (AddKobeiBeen) bean);
                        } else {
                            view.showEditError(tag, new Exception("网络错误"));
                        }

                    }

                    @Override
                    public void onRequestFail(String tag, Throwable e) {
                        view.showEditError(tag, e);
                    }

                    @Override
                    public boolean canReceive() {
                        return isSelected();
                    }
                }));

    }

    @Override
    public void refresh() {
        add(NetRequestHelper.request("", requestFactory.getUserBlack(), new RequestCallback() {
            @Override
            public void onRequestStart(String tag) {

            }

            @Override
            public void onRequestSuccess(String tag, Object bean) {
                if (bean != null && bean instanceof UserBlackBean) {
                    view.showUserBlack((UserBlackBean) bean);
                } else {
                    view.showKobeiTextError(tag, new Throwable());
                }

            }

            @Override
            public void onRequestFail(String tag, Throwable e) {
                view.showKobeiTextError(tag, e);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        }));
    }

    /**
     * 获取专题条件
     */
    public void loadCondition(String tag, long topicId) {
        add(NetRequestHelper.request(tag, requestFactory.getTopicCondition(topicId),
                new RequestCallback() {
                    @Override
                    public void onRequestStart(String tag) {
                    }

                    @Override
                    public void onRequestSuccess(String tag, Object bean) {
                        if (bean instanceof ConditionBeen) {
                            view.showCondition(tag, (ConditionBeen) bean);
                        } else {
                            view.showUserBlackError(tag, new Exception("网络错误"));
                        }

                    }

                    @Override
                    public void onRequestFail(String tag, Throwable e) {
                        view.showUserBlackError(tag, e);
                    }

                    @Override
                    public boolean canReceive() {
                        return isSelected();
                    }
                }));
    }

    @Override
    public void toggle() {

    }

    /**
     * Does nothing if either field is null. Otherwise it hides the soft keyboard for both fields'
     * windows, using the manager from the first activity passed in.
     */
    public void hideKeyboard(Activity activity, EditText title, EditText content) {
        if (title == null || content == null) {
            return;
        }
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        inputMethodManager.hideSoftInputFromWindow(title.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(content.getWindowToken(), 0);
    }

    /**
     * Only the car id, the bound car text and the content are checked. For example, 29 characters
     * of content fail and 30 pass, as long as the car id is at least 1 and the car text is
     * non-empty.
     */
    public boolean canSubmit(CarPublishAppraiseNewActivity activity, TextView tvAppraiseTitle, TextView tvCar, EditText etContent, int state) {
        String carFullName = tvCar.getText().toString();
        String content = etContent.getText().toString();
        return getCarId() >= 1 && !TextUtils.isEmpty(content) && content.length() >= 30 && !TextUtils.isEmpty(carFullName);
    }

    /**
     * A null bean leaves everything unchanged. Otherwise the full name is built as serial name,
     * year followed by 款, then car name: serial A, year 1 and car B give "A 1款 B". It is written
     * to both views and to the carFullName field.
     */
    public void bindCar(CarBean bean, TextView tvAppraiseTitle, TextView tvCar) {
        if (bean != null) {
            String carId = "" + bean.getCarId();
            String year = "" + bean.getYear();
            String serialName = bean.getSerialName();
            // An empty serial name keeps the previously stored one, which then still appears in
            // the built full name.
            if (!TextUtils.isEmpty(serialName)) {
                setSerialName(serialName);
            }
            carFullName = getSerialName() + " " + year + "款 " + bean.getCarName();
            if (!TextUtils.isEmpty(carId)) {
                setCarId(CommonUtils.parseIntSafe(carId));
            }

            tvAppraiseTitle.setText(carFullName);
            tvCar.setText(carFullName);
            String serialId = "" + bean.getSerialId();
            if (!TextUtils.isEmpty(serialId)) {
                setSerialId(serialId);
            }
        }
    }

    /**
     * Returns the index of the first photo item whose type is 4. For example, a list of a text
     * item followed by two type-4 photo items gives 1. An empty list or no match gives -1.
     */
    public int findPhotoPosition(List<IBaseBean> appraiseBeans) {
        if (!CollectionUtils.isEmpty(appraiseBeans)) {
            for (int i = 0; i < appraiseBeans.size(); i++) {
                IBaseBean iBaseBean = appraiseBeans.get(i);
                if (iBaseBean instanceof MultiTypeCarPublishAppraisePhotoItemBean) {
                    MultiTypeCarPublishAppraisePhotoItemBean carPublishAppraiseSelectPhotoItemBean = (MultiTypeCarPublishAppraisePhotoItemBean) iBaseBean;
                    if (carPublishAppraiseSelectPhotoItemBean != null
                            && 4 == carPublishAppraiseSelectPhotoItemBean.type) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }
}
