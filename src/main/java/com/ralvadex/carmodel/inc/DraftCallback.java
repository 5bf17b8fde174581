/*
 * Callback for refreshing, resetting and receiving a KobeiDraftbean draft.
 */
package com.ralvadex.carmodel.inc;

import com.ralvadex.carmodel.bean.kobei.KobeiDraftbean;

public interface DraftCallback {
    void refresh();

    void reset();

    void setDraft(KobeiDraftbean draft);
}
