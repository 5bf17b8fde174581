/*
 * Declares the callback that receives collection post pages: showPosts takes a Context and an end
 * flag, appendPosts takes neither. Also declares an empty BaseView-based view.
 */
package presenter;

import android.content.Context;

import com.ralvadex.personalcenter.base.BaseView;
import com.ralvadex.personalcenter.collection.model.CollectionPostData;

import java.util.List;

public interface CollectionPostContract {

    interface CollectionPostCallback {
        void showPosts(Context context, List<CollectionPostData> list, boolean isEnd, boolean allItemFetched);

        void appendPosts(List<CollectionPostData> list, boolean allItemFetched);
    }

    interface CollectionPostView extends BaseView {

    }
}
