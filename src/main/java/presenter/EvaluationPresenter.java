/*
 * Presenter that keeps its view and a ForumApi2 instance; toggle does nothing, and isSelected is
 * true only when the view is non-null and reports a selection.
 */
package presenter;

public class EvaluationPresenter extends BasePresenter5 implements EmptyContract.EmptyPresenter {

    private EmptyContract.EmptyView view;
    private ForumApi2 repository;

    public EvaluationPresenter(EmptyContract.EmptyView view) {
        this.view = view;
        this.repository = new ForumApi2();
    }

    @Override
    public void toggle() {

    }

    @Override
    public boolean isSelected() {
        return view != null && view.hasSelection();
    }
}
