/*
 * Contract for components that build a view inside a parent and refresh it.
 */
package presenter;

import android.view.View;
import android.view.ViewGroup;

public interface ViewCreator {
    /**
     * 刷新view
     */
    void refresh();

    /**
     * 创建视图的接口
     */
    View createView(ViewGroup parent);
}
