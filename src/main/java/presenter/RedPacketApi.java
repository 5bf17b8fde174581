/*
 * Retrofit service for red packets: each call takes a full URL and returns an Observable of an
 * HttpResult wrapper. Unpacking posts the form fields packType, liveid and sign.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.redpacket.model.RedPacketNewsResponse;
import com.ralvadex.libcommon.redpacket.model.RedPacketUnpackNewsResponse;
import com.ralvadex.libcommon.redpacket.model.RedPacketUnpackResponse;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RedPacketApi {

    @GET
    Observable<HttpResult<RedPacketNewsResponse>> getRedPacketNews(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<RedPacketUnpackResponse>> unpackRedPacket(@Url String url, @Field("packType") int packType, @Field("liveid") String liveId, @Field("sign") String sign);

    /**
     * The single parameter, named liveId, is used as the whole request URL.
     */
    @POST
    Observable<HttpResult<RedPacketUnpackNewsResponse>> getRedPacketUnpackNews(@Url String liveId);
}
