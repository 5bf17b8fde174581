package presenter;

public interface BaseContract {
    /**
     * T names the view type a presenter drives; nothing declared here uses it.
     */
    interface ContractPresenter<T extends ContractView> {

        boolean isViewAttached();

        /**
         * 释放
         */
        void release();
    }

    interface ContractView {
        /**
         * 关闭
         */
        void onDismiss();

    }

    /**
     * Presenter side of the interaction contracts (forum, questions, zones).
     */
    interface BasePresenter extends SelectionCallbacks.Selectable {
    }

    /**
     * View side of the interaction contracts: hasSelection tells whether the screen can still
     * take results, clearSelection (re)creates its presenter.
     */
    interface BaseView<T extends BasePresenter> extends SelectionCallbacks.SelectionGroup<T> {
    }
}
