/*
 * A do-nothing forum presenter: it keeps the view without calling it, always reports nothing
 * selected, and toggle has no effect.
 */
package presenter;

public class EmptyPresenter extends BasePresenter5 implements ForumBaseContract.ForumBasePresenter {
    private ForumBaseContract.ForumBaseView view;

    public EmptyPresenter(ForumBaseContract.ForumBaseView view) {
        this.view = view;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public void toggle() {

    }
}
