package presenter;

import android.app.Activity;
import android.content.Intent;

import io.reactivex.Observable;

/**
 * Lets the player library start an activity for a result without knowing how the app launches
 * activities. The app hands its implementation to PlayerManager.init at startup.
 */
public interface ActivityIntentProvider {

    /**
     * Starts the intent from the activity; the observable emits the result intent.
     */
    Observable<Intent> startActivityForResult(Activity activity, Intent intent);
}
