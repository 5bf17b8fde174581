/*
 * The same three-state loading, failed and reminder panel as LoadStateFragment, but inflated from
 * fragment_load_state_with_fake. Retries are reported through its own
 * LoadErrorTryAgainListenerWithFake, so the listener receives this fragment type. A retry click
 * first returns the panel to loading and then calls onTryAgain. The host moves the panel on with
 * changeToLoadFailed or changeToReminder when its request ends. The loading AnimationDrawable is
 * started once, on the first draw after the view is created.
 */
package com.drarono.autoeasy.commonview;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;

@NBSInstrumented
public class LoadStateFragmentWithFakeView extends BaseFragment {

    /**
     * Indexes of the ViewAnimator children. fragment_load_state_with_fake must order its loading,
     * failed and reminder views to match.
     */
    private static final int LOADING_STATE = 0;
    private static final int LOAD_FAILED = 1;
    private static final int LOAD_FAILED_REMINDER = 2;

    AnimationDrawable ad;
    boolean mFirst = true;
    private Button mTrayAgain;
    private TextView mReminder;
    private ImageView loading;
    private LoadStateFragmentWithFakeView.LoadErrorTryAgainListenerWithFake mListener;
    private ViewAnimator mViewAnim;

    public static LoadStateFragmentWithFakeView newInstance() {
        return new LoadStateFragmentWithFakeView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_load_state_with_fake, container, false);
        mViewAnim = (ViewAnimator) rootView.findViewById(R.id.mViewAnim);
        mTrayAgain = (Button) rootView.findViewById(R.id.data_try_again);
        mReminder = (TextView) rootView.findViewById(R.id.data_try_reminder);
        loading = (ImageView) rootView.findViewById(R.id.loading);
        ad = (AnimationDrawable) loading.getDrawable();
        mFirst = true;
        // Waiting for the first pre-draw pass means the ImageView is attached before the animation
        // starts. mFirst is reset in onCreateView, so a recreated view starts it again.
        loading.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (mFirst) {
                    ad.start();
                    mFirst = false;
                }
                return true;
            }
        });
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The retry button is wired here, not in onCreateView, so clicks have no effect until the
        // activity is created.
        mTrayAgain.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        if (mListener != null) {
            changeToLoading();
            mListener.onTryAgain(this);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void changeToLoading() {
        // Like the other switches, this does nothing before the view exists or when loading
        // already shows.
        if (mViewAnim != null) {
            if (mViewAnim.getDisplayedChild() != LOADING_STATE) {
                mViewAnim.setDisplayedChild(LOADING_STATE);
            }
        }
    }

    @Override
    public void changeToLoadFailed() {
        if (mViewAnim != null) {
            if (mViewAnim.getDisplayedChild() != LOAD_FAILED) {
                mViewAnim.setDisplayedChild(LOAD_FAILED);
            }
        }
    }


    @Override
    public void changeToReminder(String msg) {
        if (mViewAnim != null) {
            if (mViewAnim.getDisplayedChild() != LOAD_FAILED_REMINDER) {
                // The text is only set on entering this state, so a new message is not shown while
                // the reminder already shows.
                mViewAnim.setDisplayedChild(LOAD_FAILED_REMINDER);
                mReminder.setText(msg);
            }
        }
    }

    public void setTryAgainListener(LoadErrorTryAgainListenerWithFake listener) {
        mListener = listener;
    }


    public interface LoadErrorTryAgainListenerWithFake {
        void onTryAgain(LoadStateFragmentWithFakeView fragment);
    }
}
