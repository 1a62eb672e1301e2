package app.epg.api;

import java.util.List;

import org.joda.time.LocalDateTime;

import app.api2.ApiUtils;
import app.epg2.ApiConfig;
import app.epg2.EpgDateUtils;
import app.epg2.PreferenceStore;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import se.melravel.tvepg.interfaces.EPGApi;
import se.melravel.tvepg.model.EpgResponse;
import se.melravel.tvepg.model.EventList;

/**
 * The guide's requests, on top of the Retrofit EPGApi. Results arrive on the main thread.
 */
public class EpgApi {

    private static final String DEVICE_TYPE = "android";

    private final EPGApi api;
    PreferenceStore prefs;

    public EpgApi(EPGApi api) {
        this.api = api;
    }

    /**
     * One day of the guide from the given epoch-seconds timestamp; an empty or null slug asks for
     * every genre.
     */
    public Observable<EpgResponse> fetchEpg(String slug, String timestamp) {
        return api.getEPG(ApiConfig.language, timestamp, DEVICE_TYPE, ApiUtils.getDeviceType(), null, null, slug)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The schedules of one channel for the day of the given date.
     */
    public Observable<List<EventList>> fetchSchedules(Long channelId, LocalDateTime date) {
        return api.getChannelsData(ApiConfig.language, channelId, EpgDateUtils.toEpochSecondsString(date), DEVICE_TYPE, ApiUtils.getDeviceType(), ApiConfig.language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Hands the response to onSuccess; a failure while doing so goes to onError.
     */
    public void process(EpgResponse response, Function1<EpgResponse, Unit> onSuccess, Function1<Error, Unit> onError) {
        try {
            onSuccess.invoke(response);
        } catch (RuntimeException e) {
            onError.invoke(new Error(e));
        }
    }
}
