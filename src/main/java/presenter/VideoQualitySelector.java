/*
 * Holds a video's quality list and the index of the one in use. loadQualities sorts the list, lets
 * its first entry drop unsupported items, then picks an index: the saved quality source name wins,
 * then an exact URL match, and otherwise 0. getCurrentQuality reads that index and falls back to
 * the first quality when the index is past the end.
 */
package presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ralvadex.lib.player.ycplayer.model.IVideoQuality;

import java.util.Collections;
import java.util.List;

/**
 * @className: VideoQualitySelector
 * @packageName: presenter
 */
public class VideoQualitySelector{

    List<IVideoQuality> qualities;
    int selectedIndex;

    public List<IVideoQuality> getQualities() {
        return qualities;
    }

    public void loadQualities(Context context, String url, List<IVideoQuality> qualities) {
        // The caller's list is kept by reference and sorted in place, not copied.
        this.qualities = qualities;
        if (this.qualities == null) {
            // A null list leaves selectedIndex at its previous value.
            return;
        }
        // Uses IVideoQuality's natural order, so the entry asked to filter the list is the first
        // one after sorting.
        Collections.sort(this.qualities);
        if (this.qualities.size() > 0) {
            IVideoQuality iVideoQuality = this.qualities.get(0);
            if (iVideoQuality != null) {
                iVideoQuality.filterNotSupportItem(this.qualities);
            }
        }

        String videoSrcName = com.ralvadex.lib.player.ycplayer.QualityPreference.getInstance().getSavedQualitySrcName(context);
        if (!TextUtils.isEmpty(videoSrcName)) {
            for (int i = 0; i < qualities.size(); i++) {
                // Source names compare case-insensitively, while URLs below must match exactly.
                if (videoSrcName.equalsIgnoreCase(qualities.get(i).getQualitySrcName())) {
                    selectedIndex = i;
                    return;
                }
            }
        }

        if (!TextUtils.isEmpty(url)) {
            for (int i = 0; i < qualities.size(); i++) {
                if (url.equals(qualities.get(i).getQualityUrl())) {
                    selectedIndex = i;
                    return;
                }
            }
        }
        selectedIndex = 0;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public VideoQualitySelector setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        return this;
    }

    public boolean hasQualities() {
        if (qualities != null && qualities.size() > 0) {
            return true;
        }
        return false;
    }

    public IVideoQuality getCurrentQuality() {
        IVideoQuality currentQuality = null;
        if(hasQualities()) {
            // An index at or past the size, e.g. 3 with two qualities, falls back to index 0
            // instead of throwing.
            if(selectedIndex < qualities.size()) {
                currentQuality = qualities.get(selectedIndex);
            } else {
                currentQuality = qualities.get(0);
            }
        }
        return currentQuality;
    }
}
