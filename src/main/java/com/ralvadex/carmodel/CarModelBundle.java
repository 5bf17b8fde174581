/*
 * Acts as the car-model plugin's lifecycle hook: bind sets the debug flag, prepares the car
 * database and child modules, then subscribes to two remote config values. Those values fill
 * static switches in PriceAskRouter and CarModelConfig and strings in CacheManager. onAppEvent
 * passes every host event to InvoiceBundle and turns four event types into sticky EventBus posts.
 * unbind disposes the two config subscriptions.
 */
package com.ralvadex.carmodel;

import io.reactivex.functions.Consumer;

import presenter.InvoiceBundle;
import presenter.CarModelPrefKeys;

import android.app.Application;
import android.text.TextUtils;

import com.ralvadex.carmodel.bean.ResIOSAppStoreBean;
import com.ralvadex.carmodel.bean.ResDraroNoCarBean;
import com.ralvadex.carmodel.bean.UpdateUserAttentionEvent;
import com.ralvadex.carmodel.bean.event.CarModelCityChangeEvent;
import com.ralvadex.carmodel.bean.event.CarModelLoginInEvent;
import com.ralvadex.carmodel.bean.event.CarModelRedPointEvent;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.ych.YchInitializer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.bundleforbundle.IBundle;
import com.drarono.bundleforbundle.annotation.BundleInfo;
import com.drarono.bundleforbundle.event.BundleEvent;
import com.drarono.bundleforbundle.event.EventConstans;
import com.drarono.cardaoadapter.CarDaoHelper;
import com.drarono.library.ylog.YLog;
import com.drarono.viewmodel.user.model.User;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;

@NBSInstrumented
@BundleInfo(id = "1003", name = "carmodel", description = "车型组件", version = "1.0", minVersion = "1.0")
public class CarModelBundle implements IBundle {
     /**
      * Static, so other classes can read the flag that bind writes.
      */
     public static boolean mIsDebug = false;
     /**
      * Stays null until initResControl runs; unbind checks it for null before disposing.
      */
     private Disposable mResDisposable;
     private Disposable mResDraroNoCarDisposable;

     @Override
     public void bind(Application application, boolean isDebug) {
          mIsDebug = isDebug;
          YLog.i("CarModelBundle bind");
          // The database and child modules are set up before the config subscriptions start.
          initChildModule(application, isDebug);
          initResControl();
     }

     private void initResControl() {
          // A null bean is ignored, and errors go to an empty consumer, so a failed fetch leaves
          // priceAskEnabled at its previous value.
          mResDisposable = AppConfigManager.getAppConfigAsync("iOSAppStore", ResIOSAppStoreBean.class)
               .subscribe((Consumer<ResIOSAppStoreBean>) bean -> {
                    if (bean == null) {
                         return;
                    }
                    PriceAskRouter.priceAskEnabled = bean.getiOSLoan().isShown();
               }, (Consumer<Throwable>) e -> {

               });

          // Each section of the config is checked on its own, so a missing section leaves its
          // earlier value in place.
          mResDraroNoCarDisposable = AppConfigManager.getAppConfigAsync("draronoCar", ResDraroNoCarBean.class)
               .subscribe((Consumer<ResDraroNoCarBean>) bean -> {
                    // Only isshow == 1 changes anything; other values never set enabled back to
                    // false.
                    if(bean != null && bean.zhiZhao != null && bean.zhiZhao.getIsshow() == 1){
                         CarModelConfig.enabled = true;
                         CarModelConfig.label = bean.zhiZhao.getUrl();
                    }

                    if(bean != null && bean.entranceText != null && !StringUtils.isEmpty(bean.entranceText.getText1())){
                         CacheManager cacheManager = CacheManager.getInstance(CarModelBundle.class);
                         cacheManager.putString("CAR_PARAMS_LIZTEXT_MASTER_ID", bean.entranceText.getText1());
                         // commit is needed after putString for the value to be saved.
                         cacheManager.commit();
                    }

                    if(bean != null && bean.entranceText != null && !StringUtils.isEmpty(bean.entranceText.getText())){
                         CacheManager cacheManager = CacheManager.getInstance(CarModelBundle.class);
                         cacheManager.putString(CarModelPrefKeys.LIZ_TEXT, bean.entranceText.getText());
                         cacheManager.commit();
                    }

                    if (bean != null && bean.huadanWenan != null) {
                         if (bean.huadanWenan.isShow() && !TextUtils.isEmpty(bean.huadanWenan.getText())) {
                              String text400 = bean.huadanWenan.getText();
                              CacheManager cacheManager = CacheManager.getInstance(CarModelBundle.class);
                              cacheManager.putString(CarModelPrefKeys.TEXT_400, text400);
                              cacheManager.commit();
                         }
                    }

                    if(bean != null && bean.brandIds != null){
                         String brandIds = bean.brandIds.brandIds;
                         if(!TextUtils.isEmpty(brandIds)){
                              // For example, "12,34" becomes ["12","34"]; an empty string leaves
                              // pendingKeys unchanged.
                              String[] keys = brandIds.split(",");
                              PriceAskRouter.pendingKeys = keys;
                         }
                    }
                    // The brandText object replaces overrideMap as a whole; a null brandText keeps
                    // the old map.
                    if(bean != null && bean.brandText != null)
                         PriceAskRouter.overrideMap = bean.brandText;

               }, (Consumer<Throwable>) e -> {

               });
     }

     private void initChildModule(Application application, boolean isDebug) {
          // Runs initDb, then refreshData, then resetData, in that order.
          CarDaoHelper.getInstance().initDb(application);
          CarDaoHelper.getInstance().refreshData();
          CarDaoHelper.getInstance().resetData();
          YchInitializer.init(application, isDebug);
          InvoiceBundle.init(application, isDebug);
     }

     @Override
     public void onAppEvent(BundleEvent event) {
          // InvoiceBundle receives every event, whatever its type, before the type checks.
          InvoiceBundle.onBundleEvent(event);
          String userStr = event.getData();
          // Sticky posts reach subscribers that register after the event as well.
          if (event.getType() == EventConstans.appEvent1004) {
               EventBus.getDefault().postSticky(new CarModelCityChangeEvent());
          } else if (event.getType() == EventConstans.appEvent1001) {
               //登录
               EventBus.getDefault().postSticky(new CarModelLoginInEvent());
          } else if (event.getType() == EventConstans.appEvent2002) {
               CarModelRedPointEvent redPointEvent = new CarModelRedPointEvent();
               // The data is expected to be two numbers separated by ';'; getUnReadCount turns it
               // into the badge count.
               redPointEvent.setCount(getUnReadCount(event.getData()));
               EventBus.getDefault().postSticky(redPointEvent);
          }else if(event.getType() == EventConstans.appEvent1006){

             if(!TextUtils.isEmpty(userStr)){
                  try {
                       // Event 1006 carries a User as JSON; a parse exception is printed and
                       // nothing is posted.
                       Gson gson= new Gson();
                       Type type=new TypeToken<User>() {}.getType();
                       User userBean= (User) NBSGsonInstrumentation.fromJson(gson,userStr,type);
                       if(userBean!=null){
                            // uid is turned into a String by concatenating it with "".
                            EventBus.getDefault().postSticky(new UpdateUserAttentionEvent(userBean.uid + "",userBean.followType));
                       }
                  }catch (Exception e){
                       e.printStackTrace();
                  }
             }

          }
     }

     /**
      * 获取未读数(私信未读数；系统消息未读数)
      */
     private int getUnReadCount(String content) {
          // Worked cases: "3;5" gives 3, "0;5" gives -1, "x;5" gives -1 through the inner catch,
          // "0;0" gives 0. Anything without exactly two parts, and a null string caught by the
          // outer catch, gives 0.
          int count = 0 ;
          try {
               String[] arr = content.split(";");
               if (arr.length == 2) {
                    try {
                         if (Integer.parseInt(arr[0]) > 0) {
                              count = Integer.parseInt(arr[0]);
                         } else {
                              count = getSystemReadCount(arr[1]);
                         }
                    } catch (Exception e) {
                         count = getSystemReadCount(arr[1]);
                    }

               }
          } catch (Exception e) {
          }
          return count;
     }

     private int getSystemReadCount(String systemCount) {
          int count = 0 ;
          try {
               // Gives -1 instead of the actual number when the system count is positive, and 0
               // when it is zero, negative or not a number.
               int systemUnReadCount = Integer.parseInt(systemCount);
               if (systemUnReadCount > 0) {
                    count = -1;
               }
          } catch (Exception e) {}
          return count;
     }

     @Override
     public void unbind() {
          YLog.i("CarModelBundle unbind");
          // The null checks let unbind run without error even if bind never ran.
          if (mResDraroNoCarDisposable != null) {
               mResDraroNoCarDisposable.dispose();
          }

          if (mResDisposable != null) {
               mResDisposable.dispose();
          }
     }
}
