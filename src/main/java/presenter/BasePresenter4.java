package presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base presenter of the car-service screens: holds its view and the subscriptions it started, and
 * disposes them and drops the view in onDestroy.
 */
public class BasePresenter4<V> {

    protected V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter4(V view) {
        this.view = view;
    }

    /**
     * Null is ignored.
     */
    public void addDisposable(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    public void addSubscription(Disposable disposable) {
        addDisposable(disposable);
    }

    /**
     * Starts the intent from the view's activity, fragment or context; a null intent or a view
     * that is gone does nothing.
     */
    public void openIntent(Intent intent) {
        if (intent == null || view == null) {
            return;
        }
        if (view instanceof Fragment) {
            Fragment fragment = (Fragment) view;
            if (fragment.getActivity() != null) {
                fragment.startActivity(intent);
            }
        } else if (view instanceof Activity) {
            ((Activity) view).startActivity(intent);
        } else if (view instanceof Context) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ((Context) view).startActivity(intent);
        }
    }

    public void onDestroy() {
        disposables.clear();
        view = null;
    }
}
