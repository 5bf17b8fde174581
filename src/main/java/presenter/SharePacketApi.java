/*
 * Declares one Retrofit endpoint that posts a text field to share a red packet.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.personalcenter.model.ShareRedPacketData;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface SharePacketApi {

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<ShareRedPacketData>> shareRedPacket(@Url String url, @Field("text") String text);
}
