/*
 * A follow button that calls a caller-supplied data source when clicked. A click sets the
 * in-progress state and, based on the state before it, either unfollows (if followed) or follows
 * (otherwise). The callbacks show a toast, set the final state, clear the in-flight flag and, only
 * on success, tell the listener. setDataSource and setUserId must both be called before clicks do
 * anything, and setState and getState come from the parent class.
 */
package com.ralvadex.personalcenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.personalcenter.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class FocusViewWithNet extends FocusView implements View.OnClickListener {

    private FollowDataSource dataSource;
    private String userId;

    /**
     * True from a click until one of the callbacks runs; while it is set, further clicks are
     * ignored, so a data source that never calls back leaves the button unresponsive.
     */
    private boolean requesting;

    private OnFollowChangedListener successListener;

    public FocusViewWithNet(Context context) {
        super(context);
    }

    public FocusViewWithNet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusViewWithNet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(AttributeSet attrs) {
        super.init(attrs);
        // Attached after super.init, because rootView does not exist before that call.
        rootView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each exit path below calls onClickEventExit, keeping the instrumentation enter and exit
        // calls paired.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (dataSource == null || userId == null || requesting) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        requesting = true;
        // Captured before switching to the in-progress state, since getState would then return
        // that; it picks the request and is restored if unfollowing fails.
        final FocusState previous = getState();
        setState(FocusState.STATE_FOLLOWING);
        // Any other previous state, including null before any setState, leads to a follow request.
        if (previous == FocusState.STATE_FOCUSED) {
            dataSource.unfollow(userId, new UnfollowCallback() {
                @Override
                public void onSuccess() {
                    ToastUtils.show(DensityUtils2.getString(R.string.personcenter_cancel_follow_failure_sucess));
                    setState(FocusState.STATE_UNFOCUS);
                    requesting = false;
                    if (successListener != null) {
                        successListener.onUnfollowed();
                    }
                }

                @Override
                public void onFailure() {
                    ToastUtils.show(DensityUtils2.getString(R.string.personcenter_cancel_follow_failure_net_error));
                    // Unfollow failure returns to the followed state captured before the click.
                    setState(previous);
                    requesting = false;
                }
            });
        } else {
            dataSource.follow(userId, new FollowCallback() {
                @Override
                public void onSuccess() {
                    ToastUtils.show(DensityUtils2.getString(R.string.personcenter_follow_success));
                    rootView.setVisibility(GONE);
                    setState(FocusState.STATE_FOCUSED);
                    requesting = false;
                    if (successListener != null) {
                        successListener.onFollowed();
                    }
                }

                @Override
                public void onFailure() {
                    ToastUtils.show(DensityUtils2.getString(R.string.personcenter_follow_failure_net_error));
                    // Follow failure always ends not followed, whatever the state was before the
                    // click.
                    setState(FocusState.STATE_UNFOCUS);
                    requesting = false;
                }
            });
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDataSource(FollowDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void setSuccessListener(OnFollowChangedListener successListener) {
        this.successListener = successListener;
    }

    /**
     * An implementation should call exactly one method of the given callback for each request,
     * because that call is the only thing that clears the in-flight flag.
     */
    public interface FollowDataSource {
        void follow(String userId, FollowCallback callback);

        void unfollow(String userId, UnfollowCallback callback);
    }

    public interface FollowCallback {

        void onSuccess();

        void onFailure();
    }

    public interface UnfollowCallback {

        void onSuccess();

        void onFailure();
    }

    /**
     * Called only after a successful request, never on failure.
     */
    public interface OnFollowChangedListener {

        void onUnfollowed();

        void onFollowed();
    }
}
