/*
 * Callback that receives the VideoGuide.VideoGuideBean entry that was selected.
 */
package presenter;

import com.ralvadex.news.model.VideoGuide;

public interface VideoGuideListener {

    void onVideoGuideSelected(VideoGuide.VideoGuideBean video);

}
