package db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.db.PushTopicManager;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import uk.brinerix.template.models.custom.PushNotificationsTopicData;

/**
 * Room-backed store of push topics, one row per topic. Each fetch returns the topics whose flag
 * column equals the given value.
 */
public final class PushTopicDaoImpl implements PushTopicManager {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<PushNotificationsTopicData> __insertionAdapterOfPushNotificationsTopicData;

    public PushTopicDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPushNotificationsTopicData = new EntityInsertionAdapter<PushNotificationsTopicData>(__db) {
            @Override
            public String createQuery() {
                // A topic already stored is replaced with its new flags.
                return "INSERT OR REPLACE INTO `push_notifications_topic_data` (`topic`,`unsubscribe_on_app_launch`,`subscribe_on_app_launch`,`subscribe_on_receiving_firebase_token`,`subscribe_on_long_click_about_logo`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PushNotificationsTopicData entity) {
                stmt.bindString(1, entity.getTopic());
                stmt.bindLong(2, entity.getUnsubscribeOnAppLaunch() ? 1 : 0);
                stmt.bindLong(3, entity.getSubscribeOnAppLaunch() ? 1 : 0);
                stmt.bindLong(4, entity.getSubscribeOnReceivingFirebaseToken() ? 1 : 0);
                stmt.bindLong(5, entity.getSubscribeOnLongClickAboutLogo() ? 1 : 0);
            }
        };
    }

    @Override
    public Object updateTopics(final List<PushNotificationsTopicData> pushNotificationsTopicData,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfPushNotificationsTopicData.insert(pushNotificationsTopicData);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object fetchAlertTopics(final boolean value, Continuation<? super List<String>> continuation) {
        return fetchTopics("SELECT topic FROM push_notifications_topic_data WHERE unsubscribe_on_app_launch = ?", value, continuation);
    }

    @Override
    public Object fetchMarketingTopics(final boolean value, Continuation<? super List<String>> continuation) {
        return fetchTopics("SELECT topic FROM push_notifications_topic_data WHERE subscribe_on_receiving_firebase_token = ?", value, continuation);
    }

    @Override
    public Object fetchSportTopics(final boolean value, Continuation<? super List<String>> continuation) {
        return fetchTopics("SELECT topic FROM push_notifications_topic_data WHERE subscribe_on_long_click_about_logo = ?", value, continuation);
    }

    @Override
    public Object fetchNewsTopics(final boolean value, Continuation<? super List<String>> continuation) {
        return fetchTopics("SELECT topic FROM push_notifications_topic_data WHERE subscribe_on_app_launch = ?", value, continuation);
    }

    /**
     * Runs one of the fetch queries above with the flag bound as 1 or 0.
     */
    private Object fetchTopics(final String _sql, final boolean value,
            Continuation<? super List<String>> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, value ? 1 : 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
