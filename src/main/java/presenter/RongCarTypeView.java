/*
 * Declares the view callbacks for car types that support chat: the list itself, a loading flag and
 * an empty flag.
 */
package presenter;

import com.ralvadex.rongyun.model.RongCarTyepBean;

import java.util.List;

public interface RongCarTypeView {

    /**
     * 显示支持会话的车型
     */
    void showCarTypes(List<RongCarTyepBean> dataSeries);

    /**
     * 是否数据加载状态
     */
    void setLoading(boolean isLoading);

    /**
     * 是否有车型
     */
    void setEmpty(boolean isEmpty);
}
