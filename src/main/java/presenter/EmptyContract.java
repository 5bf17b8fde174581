package presenter;

/**
 * Presenter and view pair with no methods beyond those of BaseContract.
 */
public interface EmptyContract {
    interface EmptyPresenter extends BaseContract.Presenter {
    }

    interface EmptyView extends BaseContract.View<EmptyPresenter> {
    }
}
