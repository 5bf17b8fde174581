/*
 * Builds the share-code request through the SharePacketApi type given to the ApiHolder superclass.
 * getShareUrl passes a fixed endpoint and the share code to shareRedPacket on the inherited
 * mRetrofit.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.personalcenter.model.ShareRedPacketData;

public class ShareCodeUrlModel extends ApiHolder<presenter.SharePacketApi> {

    private static final String SHARE_CODE_URL = "https://mapi.example/activity_api/api/v1/share_code/get_url";

    public ShareCodeUrlModel() {
        super(presenter.SharePacketApi.class);
    }

    public io.reactivex.Observable<HttpResult<ShareRedPacketData>> getShareUrl(String shareCode) {
        return mRetrofit.shareRedPacket(SHARE_CODE_URL, shareCode);
    }

}
