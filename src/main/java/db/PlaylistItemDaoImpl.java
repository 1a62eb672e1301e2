package db;

import java.util.Collections;
import java.util.List;

/**
 * Named by AppDatabase_Impl's converter map only; the database hands out no accessor for it.
 */
public final class PlaylistItemDaoImpl implements PlaylistItemStore {
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
