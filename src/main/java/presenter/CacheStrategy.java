package presenter;

/**
 * The rule a cached request follows (CachePolicy gives them all): initial() for a list's first
 * load, refresh() for a pull to refresh, standard() for the app's usual rule.
 */
public interface CacheStrategy {

    static CacheStrategy initial() {
        return CachePolicy.forInit();
    }

    static CacheStrategy refresh() {
        return CachePolicy.forRefresh();
    }

    static CacheStrategy standard() {
        return CachePolicy.getDefault();
    }
}
