package com.ralvadex.libcommon.rxresult;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

/**
 * Starts an activity for its result and hands the result over as an Observable. A headless
 * fragment added to the asking activity receives onActivityResult; the stream gives one
 * ActivityResult and completes.
 */
public class RxActivityResult {

    private static final String TAG = "RxActivityResult";
    private static final int REQUEST_CODE = 0x7A51;

    public static <T extends Activity> Builder<T> on(T activity) {
        return new Builder<>(activity);
    }

    public static class Builder<T extends Activity> {
        private final T activity;

        Builder(T activity) {
            this.activity = activity;
        }

        /**
         * The page is opened at once, whether or not anyone subscribes (module services hand the
         * stream back and many callers drop it); the result is kept for a later subscriber.
         */
        public Observable<ActivityResult<T>> startIntent(final Intent intent) {
            final ReplaySubject<ActivityResult<T>> subject = ReplaySubject.create();
            ResultFragment fragment = new ResultFragment();
            fragment.setRetainInstance(true);
            fragment.intent = intent;
            fragment.listener = new ResultListener() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    subject.onNext(new ActivityResult<>(activity, resultCode, data));
                    subject.onComplete();
                }
            };
            FragmentManager fm = activity.getFragmentManager();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            return subject;
        }
    }

    interface ResultListener {
        void onResult(int resultCode, Intent data);
    }

    /**
     * Starts the intent once it is attached and removes itself when the result comes.
     */
    public static class ResultFragment extends Fragment {
        Intent intent;
        ResultListener listener;
        private boolean started;

        @Override
        public void onResume() {
            super.onResume();
            if (!started && intent != null) {
                started = true;
                startActivityForResult(intent, REQUEST_CODE);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE) return;
            if (listener != null) listener.onResult(resultCode, data);
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
