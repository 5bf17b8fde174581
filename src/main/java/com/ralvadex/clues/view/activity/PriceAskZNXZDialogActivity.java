/*
 * Shows a dialog-style activity anchored to the bottom of the screen, where the user enters
 * contact details and submits a price inquiry. onCreate binds the views and builds a fixed list of
 * four CluesUserInfo rows for a CluesAdapter. The adapter's callback object, listener, writes
 * phone numbers, car choices and the submit-enabled flag back into activity fields. A submit click
 * logs an event. If validation passes, it shows a loading dialog and asks ClueInquiryPresenter to
 * add the inquiry under INQUIRY_ADD_TAG. onRequestSuccess or onRequestFail for that tag dismisses
 * the loading dialog. On success it also caches the phones and shows a confirmation that finishes
 * the activity.
 */
package com.ralvadex.clues.view.activity;

import presenter.ClueCallback;
import presenter.ClueInquiryPresenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.clues.CluesBundle;
import com.ralvadex.clues.R;
import com.ralvadex.clues.R2;
import com.ralvadex.clues.adapter.CluesAdapter;
import com.ralvadex.clues.bean.CluesUserInfo;
import com.ralvadex.clues.common.BaseCluesActivity;
import com.ralvadex.clues.common.CluesPresenter;
import com.ralvadex.clues.utils.ClueConstants;
import com.ralvadex.clues.utils.ClueParams;
import com.ralvadex.clues.utils.EventorUtils2;
import com.ralvadex.clues.utils.CityIdProvider;
import com.ralvadex.clues.utils.KeyboardHelper;
import com.ralvadex.clues.utils.CluesCommonUtils;
import com.ralvadex.clues.widget.WrapContentLinearLayoutManager;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 弹窗询底价页面
 */
@NBSInstrumented
@ActivityRouter(path = "xuanche/askPriceDiaogZNXZ", title = "智能写作询底价", group = "draronoApp")
public class PriceAskZNXZDialogActivity extends BaseCluesActivity implements Loading.LoadingListener{
	/**
	 * Tag，请求询底价
	 */
	public static final String INQUIRY_ADD_TAG = "TAG_INQUIRY_ADD";
	/**
	 * Compared only in onActivityResult, where a result with this request code finishes the
	 * dialog.
	 */
	private static final int REQUEST_CODE = 0x2d01;
	@BindView(R2.id.clues_iamgeview_close)
	ImageView cluesIamgeviewClose;
	@BindView(R2.id.clues_rl_ask_price_dialog)
	RecyclerView cluesRlAskPriceDialog;
	@BindView(R2.id.rl_clues_empty)
	RelativeLayout cluesEmpty;
	@BindView(R2.id.clues_rl_root)
	View cluesRlRoot;
	@BindView(R2.id.clues_ll_content)
	LinearLayout cluesLlContent;

	private CluesAdapter adapter;
	private Unbinder unbinder;
	public NBSTraceUnit traceUnit;
	@IntentParam(value = "serialId")
	String serialId;// 询价的车系id
	@IntentParam(value = "carId")
     String carId;// 车型id
	/**
	 * The empty default holds only until the param injector runs, if it runs. The injector assigns
	 * null when the extras exist but lack the key.
	 */
	@IntentParam(value = "dealerId")
     String dealerId = "";// 经销商id
    @IntentParam(value="ctitle")
    String carTitle;// 询价的车型title
	@IntentParam(value="ptitle")
	String priceTitle;//询底价车型title
	@IntentParam(value="crgn")
	String cityRegion;
	/**
	 * The extra key is spelled "platFormId", while the field is platformId. The injector accepts
	 * either a numeric string or an Integer for it.
	 */
	@IntentParam(value="platFormId")
	int platformId;// 平台ID
    @IntentParam(value="clueType")
    int clueType;//线索类型
	@IntentParam(value="uCarId")
	String usedCarId = "";

	/**
	 * Set through listener.onCallPhoneChanged and written to the cache after a successful inquiry.
	 */
	String callPhone = "";//回车电话
	/**
	 * Stays null until the adapter reports a number through onPhoneChanged, so fillItems gives its
	 * phone row null.
	 */
	String phone;//联系电话

	private PopupWindow popupWindow;
	private List<IBaseBean> infoList = new ArrayList<>();
	/**
	 * Updated by onSubmitEnabledChanged and passed to validateNamePhonePrivacy before any request
	 * is sent.
	 */
	private boolean submitEnabled = true;

	/**
	 * Sets only five of the extras the injector reads. If the injector runs on this intent,
	 * clueType and platformId stay 0, and dealerId and usedCarId become null.
	 */
	public static Intent createIntent(Context context, String serialId, String carId, String carTitle, String priceTitle, String cityRegion) {
		Intent intent = new Intent(context, PriceAskZNXZDialogActivity.class);
		intent.putExtra("serialId", serialId);
		intent.putExtra("carId", carId);
		intent.putExtra("ctitle",carTitle);
		intent.putExtra("ptitle",priceTitle);
		intent.putExtra("crgn",cityRegion);
		return intent;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		// The window is made full width and height and anchored to the bottom before the content
		// is inflated.
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		setContentView(R.layout.clues_activity_price_ask_dialog);
		// Binding must follow setContentView, because ButterKnife looks up views in the inflated
		// content. It must also come before initListeners, which dereferences cluesRlRoot and
		// cluesLlContent and would throw on null fields.
		unbinder = ButterKnife.bind(this);
		initListeners();
		initData();

        NBSAppInstrumentation.activityCreateEndIns();
	}

	/**
	 * Returns a new presenter on every call. getPresenter delegates here, so each caller of
	 * getPresenter gets a separate instance.
	 */
	public ClueInquiryPresenter createPresenter() {
		return new ClueInquiryPresenter(this);
	}

	@Override
	public CluesPresenter getPresenter() {
		return createPresenter();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result for REQUEST_CODE closes the dialog, whatever the resultCode is.
		if (requestCode == REQUEST_CODE) {
			finish();
		}
	}

	@OnClick(R2.id.clues_iamgeview_close)
	public void close() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode,PriceAskZNXZDialogActivity.this.getClass().getName());
		// Back finishes the activity through close(), and the event is still passed to super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			close();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unbinder is null only when onCreate stopped before the bind call.
		if (unbinder != null) {
			unbinder.unbind();
		}
		// Dismisses a popup that onShowPopup left open.
		CluesCommonUtils.dismissPopup(popupWindow);
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish() to remove the exit animation. close() and the confirmation
		// button also end here, because both go through finish().
		overridePendingTransition(0, 0);
	}

	/**
	 * Callback for the adapter. Only the phone, call-phone, car-info, submit, submit-enabled and
	 * popup callbacks change activity state; the others have empty bodies.
	 */
	ClueCallback listener = new ClueCallback() {
		@Override
		public void onReset() {
		}

		@Override
		public void onItemAction(int action, Object object, View anchor, int id) {
		}

		@Override
		public void onTextAction(TextView target) {
		}

		@Override
		public void onStateChanged(final boolean phoneValid, boolean showPrice, boolean noEncry) {
		}

		@Override
		public void onRefresh() {
		}

		@Override
		public void onSerialChanged(String serialId) {
		}

		@Override
		public void onSerialSelected(String serialId) {
		}

		@Override
		public void onClear() {
		}

		@Override
		public void onAreaSelected(String area) {
		}

        @Override
        public void onCallPhoneChanged(String callPhone) {
            PriceAskZNXZDialogActivity.this.callPhone = callPhone;
        }

        @Override
        public void onPhoneChanged(EditText phoneEdit, String phoneNumber) {
            // Any number containing '*' is stored as ClueConstants.mobile, never the masked
            // digits themselves. For example, "138****1234" becomes MASKED_PHONE.
            if (!StringUtils.isEmpty(phoneNumber) && phoneNumber.contains("*")){
                PriceAskZNXZDialogActivity.this.phone= ClueConstants.mobile;
            } else {
                PriceAskZNXZDialogActivity.this.phone = phoneNumber;
            }
        }

        @Override
        public void onCarInfoChanged(String channelId, String serialId, String carId, String carName, String parentSerialId) {
            // Overwrites the injected serialId and carId, so the click event and the inquiry use
            // the car last chosen in the list.
            PriceAskZNXZDialogActivity.this.serialId = serialId;
            PriceAskZNXZDialogActivity.this.carId = carId;
        }

        @Override
        public void onSubmitClick(boolean showZNXZ) {
			// The event is sent before validation, so a click that fails validateNamePhonePrivacy
			// is still logged.
			new EventorUtils2.Builder()
					.setPageId("car_model")//弹框划出的页面id
					.setContentRegion(cityRegion)//城市 字符串 (划出询价弹框时，定位的城市)
					.setRefTitle(ClueParams.normalize(PriceAskZNXZDialogActivity.this.serialId))
					.setContentTitle("ershouchehuoquyouhui")
					.setEventType(Eventor.Type.CLICK)//所有的点击都是点击事件
			.build().send();


            submitInquiry();
        }

        @Override
        public void onSubmitEnabledChanged(boolean canClick) {
            submitEnabled = canClick;
        }

        @Override
        public void onShowPopup(String tag, LinearLayout anchor, ImageView indicator) {
            // Only one popup exists at a time. While popupWindow is non-null, further requests are
            // ignored. The dismiss listener clears the field so that the next request can show a
            // new popup.
            if (popupWindow == null) {
                popupWindow = CluesCommonUtils.showBrlPopup(PriceAskZNXZDialogActivity.this, anchor);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        popupWindow = null;
                    }
                });
            }
        }
    };

	private void initListeners() {
		initRecyclerView();
		// A tap on the root closes the dialog, while a tap on the content area only hides the soft
		// keyboard.
		cluesRlRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				close();
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		cluesLlContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				KeyboardHelper.hideKeyboard(PriceAskZNXZDialogActivity.this);
				NBSActionInstrumentation.onClickEventExit();
			}
		});
	}

	private void initRecyclerView() {
		LinearLayoutManager llm = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		cluesRlAskPriceDialog.setLayoutManager(llm);
		llm.setOrientation(OrientationHelper.VERTICAL);
		cluesRlAskPriceDialog.setAdapter(getAdapter());
		//去除item刷新时的闪烁
		((DefaultItemAnimator) cluesRlAskPriceDialog.getItemAnimator()).setSupportsChangeAnimations(false);
	}

	private void initData() {
		fillItems();
	}

	//如果要更换产品样式，看这里
	private void fillItems() {
		// Rows are added in this order, with type_id 2, 3, 7 and 8. Only the last two carry no
		// serialId, and item8 holds fixed prompt and button texts. infoList is never cleared, so a
		// second call would append four more rows.
		CluesUserInfo item2 = new CluesUserInfo();
		item2.type_id = 2;
		item2.serialId = serialId;
		infoList.add(item2);
		CluesUserInfo item7 = new CluesUserInfo();
		item7.phone = phone;
		item7.serialId = serialId;
		item7.type_id = 3;
		infoList.add(item7);
		CluesUserInfo item8 = new CluesUserInfo();
		item8.type_id = 7;
		item8.showZNXZText = "提交后会专属顾问给您提供报价方案";
		item8.commitText = "获取优惠";
		infoList.add(item8);
        CluesUserInfo item3 = new CluesUserInfo();
        item3.type_id = 8;
		item3.serialId = serialId;
        infoList.add(item3);
		getAdapter().setItems(infoList);
	}

	//询价提交
	@Override
	public void onRequestStart(String tag){}

	@Override
	public void onRequestSuccess(String tag, Object response) {
		// Only INQUIRY_ADD_TAG is handled; success callbacks for other tags do nothing.
		switch (tag) {
			//询最低价
			case INQUIRY_ADD_TAG:
				LoadingDialog.dismiss(this);
				// The cache is written before the dialog appears, so the numbers are saved even if
				// the user never taps the button.
				saveCarParams();
				Dialog dialog = DialogBuilder.create().title("提交成功").message("销售顾问会尽快与您联系").buttons(new DialogButton[]{new DialogButton() {
					@Override
					public String text() {
						return "知道了";
					}

					@Override
					public DialogClickListener clickListener() {
						return new DialogClickListener() {
							@Override
							public void onClick(Dialog dialog) {
								// The activity finishes only if the dialog was still showing when
								// the button was tapped.
								if (dialog != null && dialog.isShowing()) {
									dialog.dismiss();
									PriceAskZNXZDialogActivity.this.finish();
								}
							}
						};
					}
				}}).build(this);
				// Back and outside taps cannot dismiss the dialog, so its single button is the
				// only way to close it and finish the activity.
				dialog.setCancelable(false);
				dialog.show();
				break;
			default:
				break;
		}
	}

	@Override
	public void onRequestFail(String tag, Throwable throwable) {
		switch (tag) {
			//询最低价
			case INQUIRY_ADD_TAG:
				LoadingDialog.dismiss(this);
				// The throwable's message is shown as it is. The activity stays open, so the user
				// can submit again.
				ToastUtils.show(throwable.getMessage());
				break;
			default:
				break;
		}
	}

	@Override
	public void reload(Loading.Status fromStyle) {
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hides the keyboard whenever the activity leaves the foreground.
		KeyboardHelper.hideKeyboard(this);
	}

	private void submitInquiry(){
	    // When validateNamePhonePrivacy rejects the two numbers and the submitEnabled flag, the
	    // method returns before any loading dialog or request.
	    if(!CluesCommonUtils.validateNamePhonePrivacy(callPhone,phone,submitEnabled)){
	        return;
        }
		// Dismissed in onRequestSuccess or onRequestFail for INQUIRY_ADD_TAG. An empty priceTitle
		// is replaced by Eventor.getPageTitle() in the request.
		LoadingDialog.show(this, "");

		((ClueInquiryPresenter)presenter).addNewInquiryWithDealerNames(INQUIRY_ADD_TAG, clueType ,carId, serialId, CityIdProvider.getCityId(), callPhone, phone ,
				dealerId,"","ershouchehuoquyouhui",StringUtils.isEmpty(priceTitle)?Eventor.getPageTitle():priceTitle, ClueParams.normalize(cityRegion),ClueParams.normalize(Eventor.getPageTitle()), platformId, usedCarId );
	}

	public void saveCarParams() {
		// Writes phone and callPhone as they stand, possibly null, or ClueConstants.mobile for a
		// masked number. Both go under fixed keys, and apply() follows.
		CacheManager cache = CacheManager.getInstance(CluesBundle.class);
		cache.putString("CAR_CLUES_CAR_PARAMS_MOBILE", phone);
		cache.putString("CAR_CLUES_CAR_PARAMS_CALL", callPhone);
		cache.apply();
	}

	/**
	 * Creates the adapter on the first call. initRecyclerView and fillItems both go through here,
	 * so they share one instance. listener is a field initializer, so it already exists when
	 * onCreate runs.
	 */
	public CluesAdapter getAdapter(){
		if (this.adapter == null){
			adapter = new CluesAdapter(this, listener);
		}
		return adapter;
	}

	/**
	 * This and the lifecycle overrides below only wrap their super calls in instrumentation hooks.
	 */
	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	protected void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}

}
