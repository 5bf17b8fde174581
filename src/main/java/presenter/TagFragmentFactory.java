/*
 * Builds one fragment per tag and appends it to the caller's list. Tag id 999 gets the assist
 * fragment and every other id gets the standard daily-essence fragment; both receive ALL_TAG_ID,
 * the tag id, whether i equals 1, and then the shared callback.
 */
package presenter;

import android.support.v4.app.Fragment;

import com.ralvadex.interaction.forum.fragment.DailyEssenceAssist_Tag_Id_999_Fragment;
import com.ralvadex.interaction.forum.fragment.DailyEssenceFragment;
import com.ralvadex.interaction.forum.model.TagBean;
import com.ralvadex.libcommon.tools.DensityUtils2;

import java.util.List;

public class TagFragmentFactory {
    public static final int ALL_TAG_ID      = 0;
    public static final int ASSIST_TAG_ID   = 999;

    /**
     * Integer division of screen width by 112dp in pixels, computed once at class load; a 1080 px
     * screen at 3x density gives 1080 / 336 = 3.
     */
    public static int itemWidth = DensityUtils2.getScreenWidth() / DensityUtils2.dp2px(112.0F);

    public static void addTagFragment(List<Fragment> fragmentList, TagBean tagBean, int i, DataCallback2 dataCallback) {
        switch (tagBean.id) {
            case ASSIST_TAG_ID: {
                DailyEssenceAssist_Tag_Id_999_Fragment dailyEssenceFragment = DailyEssenceAssist_Tag_Id_999_Fragment.newInstance(ALL_TAG_ID, tagBean.id, i == 1);
                dailyEssenceFragment.setCallback(dataCallback);
                fragmentList.add(dailyEssenceFragment);
                break;
            }
            default: {
                DailyEssenceFragment dailyEssenceFragment = DailyEssenceFragment.newInstance(ALL_TAG_ID, tagBean.id, i == 1);
                dailyEssenceFragment.setCallback(dataCallback);
                fragmentList.add(dailyEssenceFragment);
                break;
            }
        }
    }

}
