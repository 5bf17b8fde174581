/*
 * Callback reporting three outcomes of loading a draft: a bean, an error, or no draft.
 */
package presenter;

import com.ralvadex.carmodel.bean.kobei.KobeiDraftbean;

public interface KobeiDraftCallback {
    void onDraftLoaded(KobeiDraftbean bean);

    void onDraftError();

    void onDraftEmpty();
}
