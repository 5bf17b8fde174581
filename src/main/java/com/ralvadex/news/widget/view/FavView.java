/*
 * Shows a favorite button for one car series and drives it through the four display states of
 * State. A click does work only while currentState is STATE_NON_FAV: it sends an analytics event,
 * routes through a login dialog when the user is signed out, and then calls requestFavorite, which
 * shows the progress state and queries StarLevelApi. Any failure restores the state read before
 * the request, and a success posts a FavCarEvent on the default EventBus. The delayed hide runs on
 * the shared NewsBundle.mMsgHandler, so each setState first cancels it.
 */
package com.ralvadex.news.widget.view;

import io.reactivex.functions.Consumer;

import presenter.StarLevelApi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.news.NewsBundle;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.FavCarModel;
import com.ralvadex.news.model.NewsCarModel;
import com.ralvadex.news.model.event.FavEvent;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.widget.comm.FavAndFocusView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

@NBSInstrumented
public class FavView extends FavAndFocusView{
    /**
     * Channel tag passed to the analytics event on click; it stays null until setFavCrgn is
     * called.
     */
    private String favCrgn;

    /**
     * Series id used both for analytics and for the favorite request; a NewsCarModel tag on the
     * clicked view overrides it at click time.
     */
    private int seriesId;

    /**
     * Read by onClick and requestFavorite; setState renders a state but does not assign this
     * field.
     */
    public State currentState = State.STATE_NON_FAV;
    /**
     * Hides the whole view; it is posted one second after STATE_END_FAVED is shown.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };
    public enum State {
        STATE_NON_FAV,
        STATE_FAVED,
        STATE_FAVING,
        STATE_END_FAVED //"操作结束状态"
    }

    public FavView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FavView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FavView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    public void setFavCrgn(String crgn) {
        favCrgn = crgn;
    }

    /**
     * The type argument is not stored; the call only re-renders currentState.
     */
    public void setType(int type) {
        setState(currentState);
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public State getCurrentState() {
        return currentState;
    }

    private void initView(Context context) {
        this.context = context;
        setState(State.STATE_NON_FAV);
    }

    public void setState(State state) {
        // Cancels a hide still pending from an earlier STATE_END_FAVED, so it cannot hide the view
        // after this new state is drawn.
        NewsBundle.mMsgHandler.removeCallbacks(hideRunnable);
        if (state == State.STATE_NON_FAV) {
            setVisibility(VISIBLE);
            setBackgroundDrawable(favDrawable);
            textView.setTextColor(favColor);
            textView.setVisibility(VISIBLE);
            textView.setText("收藏");
            if (progressBar != null) {
                progressBar.setVisibility(INVISIBLE);
            }
            statusTextView.setVisibility(GONE);
        } else if (state == State.STATE_FAVED) {
            setVisibility(GONE);
        } else if (state == State.STATE_END_FAVED) {
            // A view that is already hidden stays hidden rather than flashing the finish icon.
            if (getVisibility() == GONE) {
                return;
            }
            textView.setVisibility(INVISIBLE);
            if (progressBar != null) {
                progressBar.setVisibility(INVISIBLE);
            }
            statusTextView.setBackgroundResource(finishIconRes);
            statusTextView.setVisibility(VISIBLE);
            NewsBundle.mMsgHandler.postDelayed(hideRunnable, 1000);
        } else {
            // STATE_FAVING: the label gives way to the progress spinner.
            setBackgroundDrawable(favDrawable);
            textView.setVisibility(INVISIBLE);
            progressBar.setVisibility(VISIBLE);
            statusTextView.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);

        // A NewsCarModel tag takes precedence over the id from setSeriesId: a tag with serial id
        // 42 makes the analytics event, the request and the posted event all use 42.
        if (v.getTag() instanceof NewsCarModel) {
            seriesId = ((NewsCarModel) v.getTag()).getSerialId();
        }
        final StarLevelApi api = new StarLevelApi();
        final State state = getCurrentState();
        // In any other state a click does nothing beyond the instrumentation enter and exit calls.
        if (currentState == State.STATE_NON_FAV) {
            AnalyticsTracker.getInstance()
                    .setEventName("shoucang")
                    .setCrgn(favCrgn)
                    .setSeriesId(seriesId)
                    .setObjectType("car_model")
                    .send();
                if (!UserAccountHelper.getInstance().isLoggedIn()) {
                    // The context must be an Activity, or this cast throws ClassCastException.
                    Observable<Intent> observable = NewsRouter.showGoLoginDialogForResult((Activity)context);
                    // With no observable there is nothing to wait on, so the view is re-rendered
                    // in the state read at the start of the click, and the exit hook still runs
                    // before returning.
                    if (null == observable){
                        setState(state);
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    observable.subscribe(new Consumer<Intent>() {
                        @Override
                        public void accept(Intent kvIntent) throws Exception {
                            // Runs when the login flow emits a result Intent; the request reuses
                            // the api instance built for this click.
                            requestFavorite(api);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            //加载数据失败,恢复原来的状态
                            setState(state);
                        }
                    });
                } else {
                    requestFavorite(api);
                }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void requestFavorite(final StarLevelApi api) {
        if (api == null) {
            return;
        }
        // Captured before switching to STATE_FAVING so that every failure path can roll the
        // display back to it.
        final State state = getCurrentState();
        setState(State.STATE_FAVING);
        api.queryFavCars(seriesId)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<HttpResult<FavCarModel>>() {
                    @Override
                    public void accept(HttpResult<FavCarModel> result) throws Exception {
                        // A response is usable only with status 1 and non-null data; anything else
                        // reverts and shows the generic failure toast.
                        if (result != null && result.status == 1 && result.data != null) {
                            // Code 1 is success: with seriesId 123 the event carries the string
                            // "123" and 1, and the display is not changed here.
                            if (result.data.code == 1) {
                                ToastUtils.show("收藏成功");
                                EventBus.getDefault().post(new FavEvent.FavCarEvent(seriesId + "", 1));
                            } else if (result.data.code == 0) {
                                setState(state);
                                ToastUtils.show(result.message);
                            } else {
                                setState(state);
                            }
                        } else {
                            setState(state);
                            ToastUtils.show("收藏失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors from the stream revert the state and show the generic failure
                        // toast.
                        setState(state);
                        ToastUtils.show("收藏失败");
                    }
                });
    }

}
