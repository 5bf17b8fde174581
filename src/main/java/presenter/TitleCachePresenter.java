/*
 * Reads tab titles from the "wendatab" JSON via ModuleRouter and passes the first entry's two
 * titles to a submit callback. The subscription's disposable is registered with add. Errors and
 * completion are ignored, so the listener hears nothing unless a usable list arrives.
 */
package presenter;

import android.text.TextUtils;

import com.ralvadex.interactionbase.utils.ModuleRouter;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;

public class TitleCachePresenter extends BasePresenter5 {
    private QaCallbacks.QaSubmitCallback listener;

    public TitleCachePresenter(QaCallbacks.QaSubmitCallback titleListener) {
        listener = titleListener;
    }

    public void loadTitles() {
        ModuleRouter.parseJsonMapList("wendatab").subscribe(new Observer() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                // The null check keeps add from receiving a null disposable.
                if (disposable != null) {
                    add(disposable);
                }
            }

            @Override
            public void onNext(@NonNull Object result) {
                showTitles((ArrayList) result);
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {
            }

            public void showTitles(@NonNull ArrayList<HashMap<String, String>> maps) {
                // Only the first map is used, and only when both "title1" and "title2" are
                // non-empty. An empty list, an empty map or a missing title skips the callback.
                if (maps != null && maps.size() != 0) {
                    HashMap<String, String> map = maps.get(0);
                    if (map != null && !map.isEmpty()) {
                        String title1 = map.get("title1");
                        String title2 = map.get("title2");
                        if (!TextUtils.isEmpty(title1) && !TextUtils.isEmpty(title2)) {
                            listener.submit(title1, title2);
                        }
                    }
                }
            }
        });
    }
}
