/*
 * Stores the view given to the constructor in the protected field view for subclasses to use;
 * RedPacketSharePresenter passes null here.
 */
package presenter;

/**
 * presenter 基类，对 ListActions 的方法给出空实现，子类按需覆写
 */
public class BasePresenter3<V> implements ListActions {
    protected V view;

    public BasePresenter3(V v) {
        view = v;
    }

    @Override
    public void onFirstPage() {

    }

    @Override
    public void onNextPage() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onRefresh() {

    }
}
