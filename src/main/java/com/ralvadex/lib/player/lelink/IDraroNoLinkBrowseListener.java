package com.ralvadex.lib.player.lelink;

import java.util.List;

/** Told the devices a search found; status 1 means the search worked. */
public interface IDraroNoLinkBrowseListener {
    void onBrowse(int status, List<DraroNoLinkServiceInfo> list);
}
