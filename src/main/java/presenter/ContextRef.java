package presenter;

import android.content.Context;

import com.ralvadex.search.utils.KeywordHighlighter;

public class ContextRef extends WeakValue<Context> {
    public ContextRef(Context context) {
        super(context);
    }

    @Override
    public boolean isAlive() {
        // The check is left to KeywordHighlighter, which receives null once the reference is
        // cleared.
        return KeywordHighlighter.isContextValid(get());
    }
}
