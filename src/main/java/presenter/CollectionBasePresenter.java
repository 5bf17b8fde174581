/*
 * A presenter base that builds its own ApiUrlProvider in the constructor, and whose release has an
 * empty body.
 */
package presenter;

public class CollectionBasePresenter extends BasePresenter
        implements FocusCarContract.FocusCarMarker {
    /**
     * api
     */
    private final ApiUrlProvider api;

    public CollectionBasePresenter() {
        this.api = new ApiUrlProvider();
    }

    public void release() {

    }
}
