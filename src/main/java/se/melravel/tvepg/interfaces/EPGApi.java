package se.melravel.tvepg.interfaces;

import dh.m_2;

import in.g0_2;

import java.util.List;

import po.f_2;
import po.i_2;
import po.k_2;
import po.s_2;
import po.t_2;
import po.y_2;

import se.melravel.tvepg.model.EpgResponse;
import se.melravel.tvepg.model.EventList;

/**
 * None of these calls has a fixed language; every one takes the Accept-Language value as an
 * argument.
 */
public interface EPGApi {
    /**
     * The language is sent twice, as Accept-Language and as accept_language, from two separate
     * arguments, so the caller supplies both.
     */
    @f_2("channels/{channel_id}/scheduling?")
    m_2<List<EventList>> getChannelsData(@i_2("Accept-Language") String acceptLanguage, @s_2("channel_id") Long channelId, @t_2("datetimestamp") String datetimestamp,
                                            @t_2("device_type") String deviceType, @t_2("device_layout") String deviceLayout,
                                            @t_2("accept_language") String acceptLanguages1);

    /**
     * The value passed as appId goes out as genre_id, and page and limit are strings, not numbers.
     */
    @f_2("epg?")
    m_2<EpgResponse> getEPG(@i_2("Accept-Language") String acceptLanguage, @t_2("datetimestamp") String datetimestamp, @t_2("device_type") String device_type, @t_2("device_layout") String device_layout,
                               @t_2("page") String page, @t_2("limit") String limit, @t_2("genre_id") String appId);

    /**
     * Takes a url argument in place of the page and limit values used by the other list calls.
     */
    @f_2
    dh.s_2<EpgResponse> getEpgPage(@i_2("Accept-Language") String acceptLanguage, @y_2 String url);

    @f_2("channels?")
    m_2<EpgResponse> getChannels(@i_2("Accept-Language") String acceptLanguage, @t_2("device_type") String device_type, @t_2("device_layout") String device_layout,
                                    @t_2("page") String page,
                                    @t_2("limit") String limit, @t_2("genre_id") String appId);

    /**
     * Only this call carries the Auth: true entry.
     */
    @k_2({"Auth: true"})
    @f_2("assets/{asset_id}/streams/{videoId}")
    m_2<lo.t_2<g0_2>> getStreamUrl(@i_2("Accept-Language") String acceptLanguage, @s_2("asset_id") String asset_id
            , @s_2("videoId") String videoId, @t_2("device_type") String device_type
            , @t_2("device_layout") String device_layout, @t_2("player_type") String player_type);

}
