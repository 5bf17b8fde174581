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
}
