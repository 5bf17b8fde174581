package presenter;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Turns startActivityForResult into an Observable: startForResult starts the screen with a request
 * code of its own and gives the result back as an Intent once the host activity hands its results
 * to onActivityResult (BPBaseActivity does). An OK result is emitted (an empty Intent when the
 * screen set no data); any other result only completes.
 */
public final class ResultDispatcher {

    private static final int FIRST_CODE = 0x7A00;
    private static final int LAST_CODE = 0x7FFF;

    private static final SparseArray<PublishSubject<Intent>> PENDING = new SparseArray<>();
    private static int nextCode = FIRST_CODE;

    private ResultDispatcher() {
    }

    public static synchronized Observable<Intent> startForResult(Activity activity, Intent intent) {
        if (activity == null || intent == null) {
            return null;
        }
        int requestCode = nextCode;
        nextCode = nextCode >= LAST_CODE ? FIRST_CODE : nextCode + 1;
        PublishSubject<Intent> subject = PublishSubject.create();
        PENDING.put(requestCode, subject);
        activity.startActivityForResult(intent, requestCode);
        return subject;
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        PublishSubject<Intent> subject;
        synchronized (ResultDispatcher.class) {
            subject = PENDING.get(requestCode);
            if (subject == null) {
                return;
            }
            PENDING.remove(requestCode);
        }
        if (resultCode == Activity.RESULT_OK) {
            subject.onNext(data != null ? data : new Intent());
        }
        subject.onComplete();
    }
}
