package presenter;

import com.ralvadex.news.model.itemmodel.ForumModel;

/**
 * 模块item回调
 */
public interface ForumItemListener {
    /**
     * item点击
     *
     * @param forum  模块item对象
     * @param position position
     */
    void onForumItemClick(ForumModel.ListBean forum, int position);


    /**
     * 对模块的操作
     * @param forum 模块对象
     * @param position position
     */
    void onForumItemAction(ForumModel.ListBean forum, int position);
}
