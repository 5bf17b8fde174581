/*
 * Callback told when an ExtraBtnType button is toggled on or off.
 */
package presenter;

import com.ralvadex.libshare.model.ExtraBtnType;

public interface ExtraBtnListener {
    /**
     * 额外层event响应
     */
    void onExtraBtnToggled(ExtraBtnType type, boolean on);
}
