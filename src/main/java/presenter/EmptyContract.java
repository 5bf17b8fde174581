/*
 * Declares presenter and view types that add nothing beyond the BaseContract base types.
 */
package presenter;

public interface EmptyContract {
    interface EmptyPresenter extends BaseContract.BasePresenter {
    }

    interface EmptyView extends BaseContract.BaseView<EmptyPresenter> {
    }
}
