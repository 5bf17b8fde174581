/*
 * Shows a bottom sheet that loads a ranking for one car through RankAppraiseModel and lists it in
 * a RecyclerView. An ask-price row appears only when both car id and local price are non-empty.
 * The constructor inflates the layout, wires the views, then starts the request with this dialog
 * as callback; onRequestSuccess or onRequestFail sets the Loading view's status, and the Loading
 * view's retry calls reload to request again. dismiss disposes the request subscription. The
 * ask-price target depends on currentTag, so setCurrentTag must run before the click for the tag
 * check to see it.
 */
package com.ralvadex.carmodel.widget.dialog;

import presenter.RequestCallback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.IntroduceAppraiseRankAdapter;
import com.ralvadex.carmodel.bean.IntroduceAppraiseRankBean;
import com.ralvadex.carmodel.model.RankAppraiseModel;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.widgets.loading.Loading;

import io.reactivex.disposables.Disposable;

public class AppraiseBottomDialog extends Dialog implements RequestCallback, Loading.LoadingListener {

    /**
     * Tag sent with the rank request; onRequestSuccess fills the list only for responses carrying
     * this tag.
     */
    private static final String INIT_DATA_TAG = "S_TAG_INIT_DATA";
    private static final String LOG_TAG = "AppraiseBottomDialog";

    /**
     * Compared against PriceAskRouter.pendingKeys on ask-price clicks; it must stay non-null
     * because equals is called on it.
     */
    private String currentTag = "";

    private RecyclerView rankRecyclerView;
    private IntroduceAppraiseRankAdapter rankAdapter;
    private TextView titleView;
    private TextView lookCompleteView;
    /**
     * Subscription of the latest rank request, disposed in dismiss.
     */
    private Disposable rankDisposable;
    private String carId;
    private String localPrice;
    private View contentView;
    private Loading loadingView;
    private Context context;

    /**
     * Runs inflate, setContentView, initViews and loadRankData in that order: initViews looks
     * views up in the inflated content, and the request's callbacks need loadingView and the
     * adapter already in place.
     */
    public AppraiseBottomDialog(@NonNull Context context, String carId, String localPrice) {
        super(context, R.style.carmodel_libadapter_bottom_dialog);
        this.context = context;
        this.carId = carId;
        this.localPrice = localPrice;
        contentView = LayoutInflater.from(getContext())
                .inflate(R.layout.carmodel_appriase_pop_dialog_view, null, false);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        initViews();
        loadRankData();
    }

    private void loadRankData() {
        rankDisposable = RankAppraiseModel.getsInstance().getIntroduceAppRank(INIT_DATA_TAG, carId, this);
    }

    private void initViews() {
        rankRecyclerView = contentView.findViewById(R.id.carmodel_rcv_rank_list);
        // The Loading view sits in the loading container and calls reload on this dialog for
        // retries.
        loadingView = Loading.create(context, (ViewGroup) contentView.findViewById(R.id.carmodel_loading_container));
        loadingView.setLoadingListener(this);
        rankRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        rankAdapter = new IntroduceAppraiseRankAdapter(context);
        rankRecyclerView.setAdapter(rankAdapter);
        // Dialog.findViewById works here because setContentView already ran in the constructor.
        lookCompleteView = findViewById(R.id.carmodel_look_complete);
        titleView = findViewById(R.id.carmodel_dialog_title);
        // 关闭按钮
        contentView.findViewById(R.id.carmodel_iv_close).setOnClickListener(v -> onCloseClick(v));

        // 询价
        View askPriceLayout = contentView.findViewById(R.id.carmodel_cl_ask_price);
        TextView askPriceText = contentView.findViewById(R.id.carmodel_tv_bottom_dialog_ask_price);
        // 更新询价文案
        askPriceText.setText(PriceAskRouter.getBottomPriceText());
        // 本地报价
        TextView localPriceText = contentView.findViewById(R.id.carmodel_tv_local_price);
        // The row shows only with both values non-empty; e.g. carId set but localPrice empty hides
        // the whole row and leaves the ask text without a click listener.
        if (!TextUtils.isEmpty(carId) && !TextUtils.isEmpty(localPrice)) {
            askPriceLayout.setVisibility(View.VISIBLE);
            localPriceText.setText("本地报价: " + localPrice);
            askPriceText.setOnClickListener(v -> onAskPriceClick(v));
        } else {
            askPriceLayout.setVisibility(View.GONE);
        }
    }

    final void onCloseClick(View view) {
        dismiss();
    }

    final void onAskPriceClick(View view) {
        EventTracker.trackClick("xundijia", carId, "car_model", "bangdantanceng");
        // If currentTag is found in pendingKeys, the intent comes from
        // createYchPriceAskIntentWithMap, else from the default builder; both get the same car id,
        // source key and page id.
        if (isTagInList()) {
            context.startActivity(PriceAskRouter.createYchPriceAskIntentWithMap(context, carId, "", "xundijia", Eventor.getPageId(), "bangdantanceng", "", "", ""));
        } else {
            context.startActivity(PriceAskRouter.createPriceAskIntentDefault(context, carId, "", "xundijia", Eventor.getPageId(), "bangdantanceng"));
        }
        dismiss();
    }


    @Override
    public void show() {
        // The window gets screen width, the x434 dimension as height and bottom gravity before it
        // is shown.
        adjustWindowSize();
        super.show();
    }

    private void adjustWindowSize() {
        Window mWindow = getWindow();
        if (mWindow != null) {
            WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
            layoutParams.width = DensityUtils2.getScreenWidth();
            layoutParams.height = (int) (getContext().getResources().getDimension(R.dimen.x434));
            mWindow.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Disposing after super.dismiss cancels the subscription of a rank request still in
        // flight.
        if (rankDisposable != null && !rankDisposable.isDisposed()) {
            rankDisposable.dispose();
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        // Status goes to SUCCESS for any tag, before the tag and response type are checked.
        loadingView.setStatus(Loading.Status.SUCCESS);
        if (TextUtils.equals(tag, INIT_DATA_TAG) && response instanceof IntroduceAppraiseRankBean) {
            IntroduceAppraiseRankBean bean = (IntroduceAppraiseRankBean) response;
            String levelName = bean.getLevelName();
            if (!TextUtils.isEmpty(levelName)) {
                // e.g. levelName "SUV" gives "昨日SUV点评榜"; an empty name keeps the layout's title.
                titleView.setText(String.format("昨日%s点评榜", levelName));
            }
            rankAdapter.setRankBeans(bean.getList());
            rankAdapter.notifyDataSetChanged();
            // The lambda captures this response, so the cast in onRankClick holds: the listener is
            // only set inside this type check.
            lookCompleteView.setOnClickListener(v -> onRankClick(response, v));
        }
    }

    final void onRankClick(Object response, View v) {

        // Opens the route given by the bean's rank schema through Router2.
        Router2.build(((IntroduceAppraiseRankBean) response).getRankSchema()).go(context);
    }

    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestFail(String tag, Throwable t) {
        loadingView.setStatus(Loading.Status.ERROR);
        Log.e(LOG_TAG, "onRequestFail: ", t);
    }

    @Override
    public boolean canReceive() {
        // True only when the context is an Activity that is not finishing and the dialog is
        // showing; a non-Activity context always yields false.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (isShowing() && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void reload(Loading.Status status) {
        // Retry issues a fresh request with the same tag and car id and stores its subscription in
        // rankDisposable.
        loadRankData();
    }
    public void setCurrentTag(String tag) {
        currentTag = tag;
    }

    private boolean isTagInList() {
        // Linear scan; null or empty pendingKeys gives false. While currentTag keeps its default
        // empty string, only an empty key matches.
        if (PriceAskRouter.pendingKeys != null && PriceAskRouter.pendingKeys.length > 0) {
            for (int i = 0; i < PriceAskRouter.pendingKeys.length; i++) {
                String key = PriceAskRouter.pendingKeys[i];
                if (currentTag.equals(key)) {
                    return true;
                }
            }
        }
        return false;
    }
}
