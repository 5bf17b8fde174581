/*
 * Delivers either a result for a pager index or an error message.
 */
package presenter;

import com.ralvadex.carservice.bean.ITextGet;

public interface ResultCallback2 {
    void onResult(int pagerIndex, ITextGet mTextResponse);
    void onError(String errorMsg);
}
