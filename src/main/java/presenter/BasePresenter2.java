/*
 * Base presenter that gathers subscriptions from subclasses into one lazily created
 * CompositeDisposable, so that they can all be cancelled through dispose().
 */
package presenter;

import com.ralvadex.news.base.OnActionListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class  BasePresenter2  implements OnActionListener {

    private CompositeDisposable disposables;

    @Override
    public void onAction() {

    }
    public void dispose(){
        if ( disposables != null){
            // clear disposes the tracked items but keeps the container usable, so addDisposable
            // still works after dispose.
            disposables.clear();
        }
    }


    protected void addDisposable(Disposable d){
        if (disposables == null){
            disposables = new CompositeDisposable();
        }
        if (d != null) {
            disposables.add(d);
        }
    }


}
