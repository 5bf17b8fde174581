/*
 * Declares a paged screen whose Callback reports the selected page and whose View2 adds just
 * loading on and off.
 */
package presenter;

import com.ralvadex.personalcenter.base.IBaseView;

public class PageContract {

    public interface Callback{
        void onPageSelected(int position);
    }

    public interface View2 extends IBaseView {
        void showLoading();

        void hideLoading();
    }
}
