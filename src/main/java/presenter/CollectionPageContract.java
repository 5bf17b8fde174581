/*
 * Groups empty marker interfaces for a collection page's callback and its BaseView-based view.
 */
package presenter;

import com.ralvadex.personalcenter.base.BaseView;

public interface CollectionPageContract {

    interface CollectionPageCallback {

    }

    interface CollectionPageView extends BaseView {

    }
}
