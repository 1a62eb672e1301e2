/*
 * Declares the Retrofit EPG endpoints, each returning an RxJava stream that performs its request
 * when subscribed, with the caller's language sent in the Accept-Language header.
 */
package se.melravel.tvepg.interfaces;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import se.melravel.tvepg.model.EpgResponse;
import se.melravel.tvepg.model.EventList;

public interface EPGApi {
    /**
     * Language goes out twice here: in the Accept-Language header and in the accept_language query
     * parameter; channelId fills the {channel_id} path segment.
     */
    @GET("channels/{channel_id}/scheduling?")
    Observable<List<EventList>> getChannelsData(@Header("Accept-Language") String acceptLanguage, @Path("channel_id") Long channelId, @Query("datetimestamp") String datetimestamp,
                                            @Query("device_type") String deviceType, @Query("device_layout") String deviceLayout,
                                            @Query("accept_language") String acceptLanguageQuery);

    /**
     * page and limit are strings, not numbers.
     */
    @GET("epg?")
    Observable<EpgResponse> getEPG(@Header("Accept-Language") String acceptLanguage, @Query("datetimestamp") String datetimestamp, @Query("device_type") String device_type, @Query("device_layout") String device_layout,
                               @Query("page") String page, @Query("limit") String limit, @Query("genre_id") String genreId);

    @GET
    io.reactivex.rxjava3.core.Single<EpgResponse> getEpgPage(@Header("Accept-Language") String acceptLanguage, @Url String url);

    @GET("channels?")
    Observable<EpgResponse> getChannels(@Header("Accept-Language") String acceptLanguage, @Query("device_type") String device_type, @Query("device_layout") String device_layout,
                                    @Query("page") String page,
                                    @Query("limit") String limit, @Query("genre_id") String genreId);

    /**
     * Returns the raw Retrofit Response so the caller sees the status code and headers, with the
     * body left unparsed as a ResponseBody; the fixed Auth header is added to every call of this
     * method.
     */
    @Headers({"Auth: true"})
    @GET("assets/{asset_id}/streams/{videoId}")
    Observable<retrofit2.Response<ResponseBody>> getStreamUrl(@Header("Accept-Language") String acceptLanguage, @Path("asset_id") String asset_id
            , @Path("videoId") String videoId, @Query("device_type") String device_type
            , @Query("device_layout") String device_layout, @Query("player_type") String player_type);

}
