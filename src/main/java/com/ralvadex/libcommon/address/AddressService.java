package com.ralvadex.libcommon.address;

import com.ralvadex.libcommon.address.beans.Address;
import com.ralvadex.libcommon.net.model.HttpResult;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The address change-set request: regions changed since timestamp.
 */
interface AddressService {

    @FormUrlEncoded
    @POST
    Observable<HttpResult<Address>> post(@Url String url, @Field("timestamp") Long timestamp);
}
