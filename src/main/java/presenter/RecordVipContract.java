/*
 * Declares a view that shows VIP record info or an empty state, and a listener told when VIP is
 * opened.
 */
package presenter;

import com.ralvadex.shortvideo.base.BackPressHandler;
import com.ralvadex.interaction.model.RecordVipBean;

public interface RecordVipContract {

    interface RecordVipView extends BackPressHandler {

        void showVipInfo(RecordVipBean vipInfo);

        void showEmptyState();
    }

    interface VipOpenListener {

        void onOpen();
    }
}
