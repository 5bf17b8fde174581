/* Stand-in for the Tencent UGC short-video SDK (not served; native): no camera, recording, editing or joining happens; results report failure. */
package com.tencent.ugc;

import java.util.ArrayList;
import java.util.List;

/** The recorded parts: none, as nothing is recorded. */
public class TXUGCPartsManager {
    private final List<String> parts = new ArrayList<>();

    TXUGCPartsManager() {
    }

    public int getDuration() {
        return 0;
    }

    public List<String> getPartsPathList() {
        return new ArrayList<>(parts);
    }

    public void deleteLastPart() {
        if (!parts.isEmpty()) {
            parts.remove(parts.size() - 1);
        }
    }

    public void deleteAllParts() {
        parts.clear();
    }
}
