package presenter;

import android.view.View;

import com.ralvadex.search.utils.KeywordHighlighter;

public class ViewRef extends WeakValue<View> {
    public ViewRef(View ref) {
        super(ref);
    }

    @Override
    public boolean isAlive() {
        // The check is left to KeywordHighlighter, which receives null once the reference is
        // cleared.
        return KeywordHighlighter.isViewValid(get());
    }
}
