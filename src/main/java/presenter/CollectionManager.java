/*
 * A lazily created, process-wide manager for a car-preference collection flow and for verifying
 * car ownership. showCollectionDialog fetches the first task config, then uses two cached flags to
 * choose between the tag dialog and a guide popup. loadCollectInfo, loadFirstTaskInfo,
 * loadSecondTaskInfo and checkHasCollections each fetch over HttpClient and cache the result in a
 * field that the getters read, so a getter returns null or false until its load has succeeded.
 * Verification uses the car stored by setSelectedCar, clears it when the request ends, and
 * publishes a CarVerifyResult on the default EventBus instead of returning a value.
 */
package presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.base.HttpCallback;
import com.ralvadex.personalcenter.collection.CollectionTagDialog;
import com.ralvadex.personalcenter.collection.model.CollectInfo;
import com.ralvadex.personalcenter.collection.model.CollectionData;
import com.ralvadex.personalcenter.collection.model.GroupItem1;
import com.ralvadex.personalcenter.collection.model.TaskInfo;
import com.ralvadex.personalcenter.database.model.OwnCar;
import com.drarono.autoeasy.module.user.model.MyCarsVerifyModel;
import com.drarono.viewmodel.carmodel.i.ICarBean;

import java.util.ArrayList;
import java.util.List;

public class CollectionManager {
    private static CollectionManager instance;
    /**
     * Task id whose config drives showCollectionDialog and loadFirstTaskInfo; SECOND_TASK_ID is
     * the id loadSecondTaskInfo asks for.
     */
    public final static int FIRST_TASK_ID = 38;
    public final static int SECOND_TASK_ID = 30;
    public final static int TYPE_SEDAN = 63;
    public final static int TYPE_SPORTS = 9;
    public final static int TYPE_NEW_ENERGY = -1;
    public final static int TYPE_SUV_5 = 82;
    public final static int TYPE_SUV_7 = 81;
    public final static int TYPE_MPV = 7;
    public final static int TYPE_OTHER_6 = 6;
    public final static int TYPE_OTHER_8 = 8;
    public final static int TYPE_OTHER_281 = 281;
    public final static int TYPE_OTHER_283 = 283;
    public static String GROUP_TITLE = "您喜欢的车型是";


    /**
     * ICON_RES_IDS, TYPE_LABELS and TYPE_IDS are parallel arrays: index i of each describes the
     * same car type. createDefaultGroup walks them up to TYPE_LABELS.length, so all three need the
     * same length and order. Index 3, for example, yields type TYPE_NEW_ENERGY (-1), the electric
     * vehicle selector and the label 新能源.
     */
    public static Integer[] ICON_RES_IDS=new Integer[]{//图标
        R.drawable.personcenter_skin_drawable_ic_zhongxingche_selector,// 63 轿车
        R.drawable.personcenter_skin_drawable_ic_mpv_selector,// 7 MPV
        R.drawable.personcenter_skin_drawable_ic_paoche_selector,// 9 跑车
        R.drawable.personcenter_skin_drawable_electric_vehicle_selector,// -1 新能源
        R.drawable.personcenter_skin_drawable_ic_suv_selector,// 82 5座SUV
        R.drawable.personcenter_skin_drawable_ic_suv_7_selector,// 81 7座SUV
    };
    public static String[] TYPE_LABELS=new String[]{//文字
        "轿车","MPV","跑车","新能源","5座SUV","7座SUV"
    };
    public static Integer[] TYPE_IDS=new Integer[]{//后端
        TYPE_SEDAN, TYPE_MPV, TYPE_SPORTS, TYPE_NEW_ENERGY, TYPE_SUV_5, TYPE_SUV_7
    };

    private final ApiUrlProvider urlProvider = new ApiUrlProvider();
    /**
     * Cached by loadCollectInfo. getCollectInfo hands out clone() of it rather than the field
     * itself, and returns null before the first load that brought data.
     */
    private CollectInfo collectInfo;
    /**
     * Written by showCollectionDialog, whatever the response's success flag, and also by
     * loadFirstTaskInfo; getTaskInfo returns this reference as is.
     */
    private TaskInfo taskInfo;
    private TaskInfo secondTaskInfo;
    /**
     * Car waiting for verifySelectedCar; both verification callbacks reset it to null once the
     * request ends.
     */
    private ICarBean selectedCar;
    /**
     * Stays false until checkHasCollections gets a successful response; a failed request leaves
     * the last value in place.
     */
    private boolean hasCollections;

    public CollectInfo getCollectInfo() {
        if (collectInfo == null) {
            return null;
        }
        return collectInfo.clone();
    }

    public TaskInfo getTaskInfo() {
        return taskInfo;
    }

    public boolean isHasCollections() {
        return hasCollections;
    }

    public void setSelectedCar(ICarBean car) {
        this.selectedCar = car;
    }

    public void verifySelectedCar() {
        verifyCarOwner(selectedCar);
    }

    private void init() {
    }

    /**
     * Drops only the static reference. The next getInstance builds a manager with empty caches,
     * while code still holding the old one keeps its state.
     */
    public void releaseInstance() {
        instance = null;
    }

    /**
     * The lock is taken only while instance is null, and the second check inside it stops a thread
     * that waited on the lock from building another manager.
     */
    public static CollectionManager getInstance() {
        if (instance == null) {
            synchronized (CollectionManager.class) {
                if (instance == null) {
                    instance = new CollectionManager();
                }
            }
        }
        return instance;
    }

    private CollectionManager() {
    }

    @SuppressLint("CheckResult")
    public void showCollectionDialog(final Activity activity) {
        HttpClient.request(urlProvider.getTaskConfig(CollectionManager.FIRST_TASK_ID))
            .callback(new HttpCallback<HttpResult<TaskInfo>>() {

                @Override
                public void onSuccess(String requestId, HttpResult<TaskInfo> result) {
                    // The config is cached before choosing which prompt to show, without looking
                    // at result.isSuccess.
                    taskInfo = result.data;

                    // Shows the tag dialog and increments its show count; otherwise the guide
                    // popup appears, which is also the fallback when the request fails.
                    if (shouldShowCollection()) {
                        CollectionTagDialog.createAndShow(activity)
                                .incrementShowCount();
                    } else {//弹引导弹框
                        AlienPopupHelper.create().loadAndShowPopup(activity);
                    }
                }

                @Override
                public void onFail(String requestId, Throwable exception) {
                    exception.printStackTrace();
                    //网络异常 ，直接弹引导弹框吧~
                    AlienPopupHelper.create().loadAndShowPopup(activity);
                }
            })
            .execute();
    }

    /**
     * 是否要弹复选弹框
     */
    private boolean shouldShowCollection() {
        //弹框次数=2，或者收藏过车型~ 就弹引导弹框
        if (CacheManager.getInstance()
            .getInt("key_show_collection", 0) > 1
            || CacheManager.getInstance().getBoolean("key_collection_done",
                false)) {
            // Example: a stored count of 0 or 1 with the done flag unset gives true; a count of 2,
            // or the done flag set, gives false.
            return false;
        }
        return true;
    }


    public void loadCollectInfo(final CollectionCallback callback) {
        HttpClient.request(urlProvider.getQa())
            .callback(new HttpCallback<HttpResult<CollectInfo>>() {
                @Override
                public void onSuccess(String requestId, HttpResult<CollectInfo> result) {
                    // Stored without checking result.isSuccess, so a response without data
                    // replaces an earlier questionnaire with null.
                    collectInfo = result.data;

                    // Each of the three pages gets its items' single flags copied from their
                    // groups before the caller is told that loading is done.
                    if (collectInfo != null) {
                        markSingleItems(collectInfo.getPage1());
                        markSingleItems(collectInfo.getPage2());
                        markSingleItems(collectInfo.getPage3());
                    }

                    // onDone runs after every successful HTTP response, even when data was null;
                    // because onFail is empty, a failed request never calls back.
                    if (callback != null) {
                        callback.onDone();
                    }
                }

                @Override
                public void onFail(String requestId, Throwable exception) {

                }
            })
            .execute();
    }

    /**
     * Copies each group's isSingle value onto every non-null CollectionData in its content; a null
     * or empty list, or a group with no content, is skipped.
     */
    private void markSingleItems(List<GroupItem1> groupList) {
        if (CollectionUtils.isEmpty(groupList)) {
            return;
        }
        for (GroupItem1 group : groupList) {
            if (CollectionUtils.isEmpty(group.getContent())) {
                continue;
            }
            for (CollectionData data : group.getContent()) {
                if (data != null) {
                    data.setSingle(group.isSingle());
                }
            }
        }
    }

    /**
     * Wraps the caller's callback so taskInfo is cached before the caller is notified. Since
     * loadTaskInfo reports only successful responses, a failure leaves both taskInfo and the
     * caller untouched.
     */
    public void loadFirstTaskInfo(final TaskInfoCallback callback) {
        loadTaskInfo(FIRST_TASK_ID, new TaskInfoCallback() {
            @Override
            public void onTaskInfo(TaskInfo taskInfo) {
                CollectionManager.this.taskInfo = taskInfo;
                if (callback != null) {
                    callback.onTaskInfo(CollectionManager.this.taskInfo);
                }
            }
        });
    }

    /**
     * Works like loadFirstTaskInfo, but for SECOND_TASK_ID, and caches the result into
     * secondTaskInfo.
     */
    public void loadSecondTaskInfo(final TaskInfoCallback callback) {
        loadTaskInfo(SECOND_TASK_ID, new TaskInfoCallback() {
            @Override
            public void onTaskInfo(TaskInfo taskInfo) {
                secondTaskInfo = taskInfo;
                if (callback != null) {
                    callback.onTaskInfo(CollectionManager.this.secondTaskInfo);
                }
            }
        });
    }

    /**
     * Calls back only when the response is marked successful and a callback was given; the result
     * may still carry null data, and failed requests produce no call.
     */
    public void loadTaskInfo(final int taskId, final TaskInfoCallback callback) {
        HttpClient.request(urlProvider.getTaskConfig(taskId))
            .callback(new HttpCallback<HttpResult<TaskInfo>>() {
                @Override
                public void onSuccess(String requestId, HttpResult<TaskInfo> result) {
                    if (result.isSuccess() && callback != null) {
                        callback.onTaskInfo(result.data);
                    }
                }

                @Override
                public void onFail(String requestId, Throwable exception) {

                }
            })
            .execute();
    }

    public void checkHasCollections() {
        HttpClient.request(urlProvider.syncCarOwnerCards())
            .callback(new HttpCallback<HttpResult<List<Object>>>() {
                @Override
                public void onSuccess(String requestId, HttpResult<List<Object>> result) {
                    if (result.isSuccess()) {
                        // True when the returned list has any element; an empty or null list sets
                        // it to false.
                        hasCollections = !CollectionUtils.isEmpty(result.data);
                    }
                }

                @Override
                public void onFail(String requestId, Throwable exception) {

                }
            })
            .execute();
    }


    /**
     * Builds the fallback group of type 1000, titled GROUP_TITLE, with one single-choice item per
     * entry of the parallel arrays (item 0, for example, has type 63 and label 轿车), and returns a
     * clone of it.
     */
    public GroupItem1 createDefaultGroup() {
        GroupItem1 result = new GroupItem1();
        result.setType(1000);
        result.setTitle(GROUP_TITLE);
        List<CollectionData> content = new ArrayList<>();
        for (int i=0;i<TYPE_LABELS.length;i++){
            CollectionData item = new CollectionData();
            item.setSingle(true);
            item.setType(TYPE_IDS[i]);
            item.setDrawableResId(ICON_RES_IDS[i]);
            item.setText(TYPE_LABELS[i]);
            content.add(item);
        }

        result.setContent(content);
        return result.clone();
    }

    /**
     * 校验车主
     */
    public void verifyCarOwner(ICarBean car) {
        // A null car, or one with an empty serial id, sends no request, so no CarVerifyResult is
        // posted.
        if (car == null || DensityUtils2.isEmpty(car.getSerialId())) {
            return;
        }
        HttpClient.request(urlProvider.updateOwnCar(Integer.parseInt(car.getCarId())))
            .callback(new HttpCallback<HttpResult<MyCarsVerifyModel>>() {
                @Override
                public void onSuccess(String requestId, HttpResult<MyCarsVerifyModel> result) {
                    selectedCar = null;

                    // Ownership counts as confirmed only for a successful response whose ownerId
                    // is positive; an OwnCar built from the car is then posted with that id. Every
                    // other outcome posts a result that holds an error.
                    if (result.isSuccess() && result.data != null && result.data.ownerId > 0) {
                        OwnCar ownCar = buildOwnCar(car);
                        ownCar.setOwnerId(result.data.ownerId);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new CarVerifyResult(ownCar));
                    } else {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new CarVerifyResult(new RuntimeException()));
                    }
                }

                @Override
                public void onFail(String requestId, Throwable exception) {
                    selectedCar = null;
                    org.greenrobot.eventbus.EventBus.getDefault().post(new CarVerifyResult(exception));
                }
            })
            .execute();
            
    }

    /**
     * Maps the car onto an OwnCar with identity status -1. The white image URL has its {0}
     * placeholder replaced by 4, and the type id is set only when a car id is present.
     */
    private OwnCar buildOwnCar(ICarBean car) {
        OwnCar ownCar = new OwnCar();
        ownCar.setIdentityStatus(-1); // 车主审核状态
        if (car.getWhiteImg() != null) {
            ownCar.setSerialImage(car.getWhiteImg().replace("{0}", "4"));
        }
        ownCar.setSerialId(Integer.parseInt(car.getSerialId()));
        ownCar.setSerialName(car.getSerialName());
        if (!TextUtils.isEmpty(car.getCarId())) {
            ownCar.setTypeId(Integer.parseInt(car.getCarId()));
        }
        ownCar.setTypeName(car.getCarName());
        return ownCar;
    }

    public interface CollectionCallback {
        void onDone();
    }

    public interface TaskInfoCallback {
        void onTaskInfo(TaskInfo taskInfo);
    }

    /**
     * Event posted for each finished verification. Exactly one of ownCar and error is set,
     * depending on the constructor used, so subscribers can test getError for null.
     */
    public class CarVerifyResult {
        private OwnCar ownCar;
        private Throwable error;

        public OwnCar getOwnCar() {
            return ownCar;
        }

        CarVerifyResult(OwnCar ownCar) {
            this.ownCar = ownCar;
        }

        public Throwable getError() {
            return error;
        }

        CarVerifyResult(Throwable error) {
            this.error = error;
        }
    }
}
