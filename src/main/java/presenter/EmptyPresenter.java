package presenter;

public class EmptyPresenter extends BasePresenter5 implements CommonContract.Presenter {
    private CommonContract.View2 view;

    public EmptyPresenter(CommonContract.View2 view) {
        this.view = view;
    }

    @Override
    public boolean isSelected() {
        // Always false, so callbacks gated on selection never reach the view.
        return false;
    }

    @Override
    public void toggle() {

    }
}
