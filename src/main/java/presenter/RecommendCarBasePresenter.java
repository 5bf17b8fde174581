/*
 * A presenter base that keeps the page view and its own ApiUrlProvider, both fixed in the
 * constructor, and whose release has an empty body.
 */
package presenter;

public class RecommendCarBasePresenter extends BasePresenter
        implements CollectionPageContract.CollectionPageCallback {
    /**
     * api
     */
    private final ApiUrlProvider api;
    private final CollectionPageContract.CollectionPageView view;

    public RecommendCarBasePresenter(CollectionPageContract.CollectionPageView view) {
        this.view = view;
        this.api = new ApiUrlProvider();
    }

    public void release() {

    }
}
