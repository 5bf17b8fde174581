/*
 * Minimal presenter and view pair that adds nothing to the BaseContract types.
 */
package presenter;

public interface ForumBaseContract {
    interface ForumBasePresenter extends BaseContract.BasePresenter {
    }

    interface ForumBaseView extends BaseContract.BaseView<ForumBasePresenter> {
    }

}
