/*
 * Opens a private chat with a sales consultant and frames it with a title bar showing the
 * consultant's name and a vendor subtitle. The static starters pack every parameter into a
 * conversation URI, and handleIntent unpacks them into fields. onCreate then builds the title and,
 * when the chat client is connected, attaches a ConversationFragmentSC. A background vendor lookup
 * turns the subtitle into a toggle for a vendor popup. Presenter results and car-selection events
 * feed messages back into the chat.
 */
package com.ralvadex.rongyun.activity;

import presenter.LoadingCallback;
import presenter.GroupChatApi;
import presenter.GroupNoticeContract;
import presenter.ReviewPresenter;
import presenter.YiPaiSalerDao;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.TaskExecutor;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.rongyun.R;
import com.ralvadex.rongyun.custom_message.RankSuccessMessageContent;
import com.ralvadex.rongyun.custom_message.SubmitParamData;
import com.drarono.ycbaselib.datebase.model.YiPaiSalerDetail;
import com.ralvadex.rongyun.fragment.ConversationFragmentSC;
import com.ralvadex.rongyun.model.RongCarTyepBean;
import com.drarono.autoeasy.model.SalesConsultant;
import com.ralvadex.rongyun.model.VendorBean;
import com.ralvadex.rongyun.util.ConversationCache;
import com.ralvadex.rongyun.util.ImManager;
import com.ralvadex.rongyun.util.Tracker;
import com.ralvadex.rongyun.widgets.VendorPopupWindow;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.utils.SystemUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class ConversationActivity extends RongImBaseActivity implements GroupNoticeContract.View2, View.OnClickListener {
	/**
	 * These keys name the query parameters that the static starters write into the intent URI and
	 * that handleIntent reads back, so both sides must use the same constant.
	 */
	public static final String TARGET_ID = "targetId";              // 会话用户ID
	public static final String TITLE = "title";                     //会话名称
	public static final String SC_ID = "scId";
	public static final String VENDOR = "vendor";
	public static final String P_SC_MOBILE = "pSCMobile";
	public static final String P_VENDOR_ID = "pVendorId";
	public static final String CAR_INFO = "carInfo";
	public static final String SERIAL_ID = "serialId";
	public static final String CAR_ID = "carId";
	public static final String CONVERSATION_TYPE = "chat";
	private ImageView leftImageButton;
	private TextView titleView;
	private TextView subTitleView;
	private LinearLayout titleSubtitleView;
	private String targetId;                                        // 对方id
	private ConversationFragment conversationFragment;
	private String titleText;                                       //title
	private String scId;
	private String pScMobile;
	private String pVendorId;
	private String vendorName;
	private String carInfo;
	private String serialId;
	private String carId;
	private ReviewPresenter presenter;
	private VendorPopupWindow vendorPopup;
	private SubmitParamCallback submitCallback;
	private long startTime;
	private String from;

	public static void startConversation(Context context, SalesConsultant consultant) {
		if (consultant == null) return;
		// The car fields are read below, so a missing car is replaced with an empty one rather
		// than dereferenced.
		if (consultant.car == null) consultant.car = new SalesConsultant.Car();
		// Saved before the activity starts. refreshUserInfo later looks the record up by targetId,
		// which is this consultant's imUserID.
		YiPaiSalerDao.getInstance().saveYiPaiSalerDetail(consultant.getYiPaiSalerDetail());
		Intent intent = new Intent(context, ConversationActivity.class);
		// The VENDOR value joins the business-mode string directly to VendorName with no
		// separator, and that combined text becomes the subtitle.
		intent.setData(Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon().appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().
				toLowerCase()).appendQueryParameter(TARGET_ID, String.valueOf(consultant.imUserID)).appendQueryParameter(SC_ID, consultant.SCId + "").appendQueryParameter(TITLE,
				consultant.SCName).appendQueryParameter(P_SC_MOBILE, consultant.SCMobile).appendQueryParameter(P_VENDOR_ID, consultant.VendorId + "").appendQueryParameter(VENDOR, consultant.getVendorBizModeString() + consultant.VendorName)
				.appendQueryParameter(CAR_INFO, consultant.car.carInfo)
				.appendQueryParameter(SERIAL_ID, consultant.car.serialId).appendQueryParameter(CAR_ID, consultant.car.carId).appendQueryParameter("from", consultant.from).build());
		context.startActivity(intent);
	}

	/**
	 * Carries only target, consultant id, title and vendor. The vendor id and car ids stay null,
	 * so loadVendor returns early and the subtitle never gets a popup.
	 */
	public static void startConversationWithVendor(Context context, String chatId, String title, String vendorName, String scId) {
		Intent intent = new Intent(context, ConversationActivity.class);
		intent.setData(Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon().appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().
				toLowerCase()).appendQueryParameter(TARGET_ID, chatId).appendQueryParameter(SC_ID, scId).appendQueryParameter(TITLE, title).appendQueryParameter(VENDOR, vendorName)
				.build());
		context.startActivity(intent);
	}

	/**
	 * Adds the consultant mobile and vendor id but no car ids, so loadVendor still skips the
	 * request unless a later intent supplies serialId or carId.
	 */
	public static void startConversationWithSeller(Context context, String chatId, String title, String vendorName, String scId, String scMobile, String vendorId) {
		Intent intent = new Intent(context, ConversationActivity.class);
		intent.setData(Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon().appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().
				toLowerCase()).appendQueryParameter(TARGET_ID, chatId).appendQueryParameter(SC_ID, scId).appendQueryParameter(TITLE, title).appendQueryParameter(VENDOR, vendorName)
				.appendQueryParameter(P_SC_MOBILE, scMobile).appendQueryParameter(P_VENDOR_ID, vendorId)
				.build());
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy; carSeclectedEvent only receives events
		// between the two calls.
		EventBus.getDefault().register(this);
		// The layout must be set before initViews looks up its views. handleIntent must run before
		// setupTitle and the fragment so titleText, vendorName and targetId are already filled.
		setContentView(R.layout.rong_activity_conversation_layout);
		initViews();
		handleIntent(getIntent());
		setupTitle();
		// The conversation is built only when the client reports CONNECTED. Otherwise this method
		// hands off to onDataReady and leaves conversationFragment null.
		if (RongIM.getInstance() == null || RongIM.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
			onDataReady();
		} else {
			initConversation();
		}
		// The presenter is created after the fragment, so submitRank and showNoticeDetail only
		// work once onCreate has finished.
		presenter = new ReviewPresenter(this);
		startTime = System.currentTimeMillis();
		loadVendor();
		NBSAppInstrumentation.activityCreateEndIns();
	}

	private void loadVendor() {
		// Needs a vendor id plus at least one of serialId or carId. For example, vendor "12" with
		// only carId "5" sends a request, while vendor "12" with neither id returns at once.
		if (TextUtils.isEmpty(pVendorId) || (TextUtils.isEmpty(serialId) && TextUtils.isEmpty(carId))) {
			return;
		}
		HttpClient.request(new GroupChatApi().getVendorInfo(pVendorId, serialId, carId)).callback(new LoadingCallback<HttpResult<VendorBean>>() {
			@Override
			public void onSuccess(String api, HttpResult<VendorBean> result) {
				// Until this succeeds, the subtitle has no click listener and no tag, so onClick
				// never opens the vendor popup.
				if (result != null && result.data != null) {
					VendorBean data = result.data;

					if (subTitleView != null) {
						Drawable drawable = ContextCompat.getDrawable(ConversationActivity.this, R.drawable.rong_arrow_down_icon);
						subTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
						subTitleView.setCompoundDrawablePadding(DensityUtils2.dp2px(5f));
						subTitleView.setOnClickListener(ConversationActivity.this);
						// The VendorBean is stored on the view so onClick can rebuild the popup
						// from it without keeping another field.
						subTitleView.setTag(data);
					}

					// Also false when the client was not connected in onCreate, because no
					// fragment was added then.
					if (conversationFragment != null && conversationFragment instanceof ConversationFragmentSC) {
						((ConversationFragmentSC) conversationFragment).showAskPriceButton(data.inquirySchema);
					}

				}
			}

			@Override
			public void onFail(String api, Throwable error) {
				error.getMessage();
			}

			@Override
			public void deliver(String api, HttpResult<VendorBean> result) {

			}

			@Override
			public boolean isAvailable() {
				// Tied to isNoticeVisible, so the callback reports itself unavailable once the
				// activity is finishing.
				return isNoticeVisible();
			}

			@Override
			public void onLoading(String api) {

			}
		}).execute();

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
	}

	/**
	 * A URI without data leaves every field and the cached target id as they were. Missing keys
	 * come back as null.
	 */
	private void handleIntent(Intent intent) {
		Uri uri = intent.getData();
		if (uri == null) return;

		targetId = uri.getQueryParameter(TARGET_ID);
		scId = uri.getQueryParameter(SC_ID);
		titleText = uri.getQueryParameter(TITLE);
		vendorName = uri.getQueryParameter(VENDOR);
		carInfo = uri.getQueryParameter(CAR_INFO);
		serialId = uri.getQueryParameter(SERIAL_ID);
		carId = uri.getQueryParameter(CAR_ID);
		pVendorId = uri.getQueryParameter(P_VENDOR_ID);
		pScMobile = uri.getQueryParameter(P_SC_MOBILE);
		from = uri.getQueryParameter("from");

		// Records which conversation is open in the shared cache. onNewIntent only updates the
		// fields and this cache; the title and fragment keep what onCreate built.
		ConversationCache.setCurrentTargetId(targetId);
	}

	private void initViews() {
		leftImageButton = (ImageView) findViewById(R.id.left_img_btn);
		leftImageButton.setVisibility(View.VISIBLE);
		leftImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				finish();
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		titleSubtitleView = (LinearLayout) findViewById(R.id.title_subtitle_view);
		titleSubtitleView.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.title_header_txt);
		subTitleView = (TextView) findViewById(R.id.title_sub_txt);
		View content = findViewById(R.id.rong_content);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
		// Changes the existing params object in place, removing any top margin the layout gives
		// the fragment container before the first layout pass.
		params.topMargin = 0;
	}

	private void setupTitle() {
		titleView.setText(titleText);
		subTitleView.setText(vendorName);
		subTitleView.setVisibility(View.VISIBLE);
	}

	private void initConversation() {
		enableMessageIcons();
		addConversationFragment();
		refreshUserInfo();
	}

	private void enableMessageIcons() {
		RongIM.getInstance().enableNewComingMessageIcon(true);
		RongIM.getInstance().enableUnreadMessageIcon(true);
	}

	/**
	 * Skips the fragment when the activity is already finishing. The fragment's own URI carries
	 * only targetId; the remaining values reach it through newInstance.
	 */
	private void addConversationFragment() {
		if (this.isFinishing()) return;
		conversationFragment = ConversationFragmentSC.newInstance(pScMobile, pVendorId, targetId, serialId, carId, scId, from);
		Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon().appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().
				toLowerCase()).appendQueryParameter(TARGET_ID, targetId).build();
		conversationFragment.setUri(uri);
		replaceFragment(R.id.rong_content, conversationFragment);
	}

	/**
	 * Saves the same record as startConversation, but on a background task, so a lookup made right
	 * after this call may not find it yet.
	 */
	public static void cacheSalerDetail(final SalesConsultant consultant) {
		if (consultant == null) return;
		TaskExecutor.execute(new Runnable() {
			@Override
			public void run() {
				YiPaiSalerDao.getInstance().saveYiPaiSalerDetail(consultant.getYiPaiSalerDetail());
			}
		});
	}

	//刷新聊天页面的用户信息
	private void refreshUserInfo() {
		// Reads the record saved under this consultant's IM id. If none is found, the chat's
		// cached name and avatar stay unchanged.
		YiPaiSalerDetail salerDetail = YiPaiSalerDao.getInstance().getYiPaiSalerDetail(targetId);
		if (null != salerDetail) {
			UserInfo userInfo = new UserInfo(targetId, salerDetail.SCName, Uri.parse(ImManager.normalizeUrl(salerDetail.SCPic)));
			RongIM.getInstance().refreshUserInfoCache(userInfo);
		}
	}

	/**
	 * An empty token ends the activity. A connect is attempted only when the current process name
	 * equals the package name, and a failed or rejected connect also closes the screen.
	 */
	private void connectRongIM(String token) {
		if (TextUtils.isEmpty(token)) {
			finish();
			Logger.log("RongIMClient", "ConversationActivity token 是空的");
			return;
		}
		if (getApplicationInfo().packageName.equals(SystemUtils.getCurProcessName(getApplication()))) {
			RongIM.connect(token, new RongIMClient.ConnectCallback() {
				@Override
				public void onSuccess(String userid) {
					// A successful connect builds the same conversation UI that onCreate builds
					// when already connected.
					initConversation();
				}

				@Override
				public void onError(RongIMClient.ErrorCode errorCode) {
					Logger.log("chat", "ConversationActivity reconnect onError");
					finish();
				}

				@Override
				public void onTokenIncorrect() {
					Logger.log("chat", "ConversationActivity reconnect onTokenIncorrect");
					finish();
				}
			});
		}
	}

	public void onDataReady() {
	}

	/**
	 * Forwards to the presenter using the consultant id from the intent. The presenter replies
	 * through showNoticeDetail.
	 */
	public void submitRank(int productId, String orderId, String nickName) {
		presenter.publishNotice(scId, productId, orderId, nickName);
	}

	@Override
	public void showNoticeDetail(int messageId, String orderId, String nickname) {
		ToastUtils.show("提交成功");
		// The message with the given id is deleted before the success message is inserted, so the
		// chat does not show both.
		RongIM.getInstance().deleteMessages(new int[]{messageId}, null);
		insertRankSuccessMessage(orderId, nickname);
	}

	@Override
	public boolean isNoticeVisible() {
		return !isFinishing();
	}

	/**
	 * Inserts locally with both sender and target set to targetId, stamped with the current time,
	 * so the message appears as coming from the other party. showNoticeDetail passes its orderId
	 * as the first argument.
	 */
	public void insertRankSuccessMessage(String sgBrandId, String nickname) {
		RankSuccessMessageContent messageContent = new RankSuccessMessageContent(sgBrandId, "", nickname);
		RongIM.getInstance().insertMessage(Conversation.ConversationType.PRIVATE, targetId, targetId, messageContent, System.currentTimeMillis(), new RongIMClient.ResultCallback() {
			@Override
			public void onSuccess(Object o) {
				Logger.log("chat", "insertCommentSuccessMsg onSuccess~~");
			}

			@Override
			public void onError(RongIMClient.ErrorCode errorCode) {
				Logger.log("chat", "insertCommentSuccessMsg onError~~");
			}
		});
	}

	/**
	 * The single registered handler receives car choices from carSeclectedEvent. It is held in
	 * submitCallback and cleared in onDestroy.
	 */
	public interface SubmitParamCallback {
		void onSubmit(SubmitParamData data);
	}

	@Override
	protected void onDestroy() {
		submitCallback = null;
		// Clears unread status for this target, and unregisters from EventBus to balance the
		// registration in onCreate.
		ImManager.clearUnreadStatus(targetId, Conversation.ConversationType.PRIVATE);
		EventBus.getDefault().unregister(this);
		if (presenter != null) presenter.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		if (v.getId() == R.id.title_sub_txt) {
			Object tag = v.getTag();
			if (tag != null && tag instanceof VendorBean) {
				VendorBean vendorBean = (VendorBean) tag;
				// The popup is built once, from the first VendorBean. Later clicks reuse it even
				// if the tag has since changed.
				if (vendorPopup == null) {
					vendorPopup = new VendorPopupWindow(this, vendorBean, serialId, carId, scId, pScMobile);
					// Every way of closing the popup, not only a second click, restores the down
					// arrow and sends the tracking event.
					vendorPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							Tracker.getInstance().track("jingxiaoshangkapiandakaishouqi").send();
							Drawable drawable = ContextCompat.getDrawable(ConversationActivity.this, R.drawable.rong_arrow_down_icon);
							subTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
							subTitleView.setCompoundDrawablePadding(DensityUtils2.dp2px(5f));
						}
					});
				}
				// Acts as a toggle: a click while the popup is open dismisses it and lets the
				// dismiss listener reset the arrow; otherwise the up arrow is shown and the popup
				// opens below the subtitle.
				if (vendorPopup.isShowing()) {
					vendorPopup.dismiss();
				} else {
					Tracker.getInstance().track("jingxiaoshangkapiandakaishouqi").send();
					Drawable drawable = ContextCompat.getDrawable(this, R.drawable.rong_arrow_up_icon);
					subTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
					subTitleView.setCompoundDrawablePadding(DensityUtils2.dp2px(5f));
					vendorPopup.showAsDropDown(v);
					// Hides the fragment's question-message view while the popup is open.
					if (conversationFragment != null && conversationFragment instanceof ConversationFragmentSC) {
						((ConversationFragmentSC) conversationFragment).hideQuestMsgView();
					}
				}
			}
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	public SubmitParamCallback getSubmitCallback() {
		return submitCallback;
	}

	public void setSubmitCallback(SubmitParamCallback submitCallback) {
		this.submitCallback = submitCallback;
	}

	/**
	 * Delivered on the main thread. Nothing happens if the event or its selected car is null, or
	 * if no submit callback is set.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void carSeclectedEvent(RongCarTyepBean event) {
		if (event == null || event.selectCar == null) return;

		// The series name and car name are joined without a separator. For example, csName "A4"
		// and carName "2.0T" give "A42.0T", and carId 123 becomes "123", the first value passed to
		// SubmitParamData.obtain.
		String carName = event.csName + event.selectCar.carName;
		String serialId = event.selectCar.carId + "";

		if (submitCallback != null) {
			SubmitParamData data = SubmitParamData.obtain(serialId + "", carName);
			submitCallback.onSubmit(data);
		}
	}

	@Override
	public boolean onKeyDown(int key, KeyEvent event) {
		// This and the other lifecycle overrides below add tracing hooks around the superclass
		// calls without changing their behavior.
		NBSActionInstrumentation.onKeyDownAction(key, this.getClass().getName());
		return super.onKeyDown(key, event);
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

	public NBSTraceUnit _nbs_trace;
}
