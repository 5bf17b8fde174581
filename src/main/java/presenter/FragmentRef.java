package presenter;

import android.support.v4.app.Fragment;

import com.ralvadex.search.utils.KeywordHighlighter;

public class FragmentRef extends WeakValue<Fragment> {
    public FragmentRef(Fragment ref) {
        super(ref);
    }

    @Override
    public boolean isAlive() {
        // The check is left to KeywordHighlighter, which receives null once the reference is
        // cleared.
        return KeywordHighlighter.isFragmentValid(get());
    }
}
