/*
 * Stores Options rows in a Room database and reads them back through the OptionsStore methods. The
 * constructor builds one insert adapter and two reusable delete statements for the database it is
 * given. clear and save run their writes inside a transaction. get and getAll run a fresh SELECT
 * and map each cursor row back into an Options object. Writing and reading mirror each other: the
 * nested Background, HorizontalImage, VerticalImage and CustomData values are flattened into the
 * backgroundType, urlHorizontal, urlVertical and redirectUrl columns, and the image, seo and
 * screen values pass through converters to text and back. The four store methods block the calling
 * thread until the database work finishes.
 */
package app.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uk.brinerix.template.models.converters.UrlImageConverter;
import uk.brinerix.template.models.converters.ScreenConverter;
import uk.brinerix.template.models.converters.SeoConverter;
import uk.brinerix.template.models.dto.Background;
import uk.brinerix.template.models.dto.Background.HorizontalImage;
import uk.brinerix.template.models.dto.Background.VerticalImage;
import uk.brinerix.template.models.dto.CustomData;
import uk.brinerix.template.models.dto.Options;

/**
 * Keeps no per-row state. The database handle, the two converter instances and the prepared
 * statements are shared by every call, so one instance serves all reads and writes of the Options
 * table.
 */
public final class OptionsDao implements OptionsStore {
    /**
     * Every statement and query runs against this database. Its beginTransaction,
     * setTransactionSuccessful and endTransaction calls bracket the writes in clear and save.
     */
    private final RoomDatabase __db;

    /**
     * Converts the seo value to the text kept in the seo column, and back again. The same instance
     * is used by bind and by both read methods, so both directions always share one format.
     */
    private final SeoConverter seoConverter = new SeoConverter();

    /**
     * Converts the screen value to the text kept in the screen column, and back again. Like
     * seoConverter, it is shared by the writer and both readers.
     */
    private final ScreenConverter screenConverter = new ScreenConverter();

    /**
     * Writes whole Options rows. It is built once in the constructor and reused by every save
     * call.
     */
    private final EntityInsertionAdapter<Options> __insertionAdapterOfOptions;

    /**
     * A reusable statement that empties the table. clear acquires it and then releases it on each
     * call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * A reusable statement whose single placeholder takes the id of the row to delete.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    /**
     * Only prepares the writer and the delete statements. No SQL runs until one of the methods
     * below is called.
     */
    public OptionsDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfOptions = new EntityInsertionAdapter<Options>(__db) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a row whose id already exists replaces the old row
                // instead of failing. Saving the same id twice therefore leaves one row holding
                // the later values. The twenty placeholders are filled by bind in the same order
                // as this column list.
                return "INSERT OR REPLACE INTO `Options` (`id`,`name`,`originalName`,`position`,`type`,`mdefault`,`image`,`imageHover`,`imageFocused`,`presentationType`,`optionType`,`customValue`,`slug`,`seo`,`screen`,`searchQuery`,`backgroundType`,`urlHorizontal`,`urlVertical`,`redirectUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Options entity) {
                // Placeholder numbers follow the column list: id is 1, name is 2, and so on up to
                // redirectUrl at 20. id, position and mdefault are bound directly as numbers. Each
                // nullable String is bound as NULL when it is absent, so a missing value is stored
                // as SQL NULL and not as text.
                stmt.bindLong(1, entity.getId());
                if (entity.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getName());
                }
                if (entity.getOriginalName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getOriginalName());
                }
                stmt.bindLong(4, entity.getPosition());
                if (entity.getType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getType());
                }
                stmt.bindLong(6, entity.getMdefault());
                // Images are stored as the text that UrlImageConverter produces. When the
                // converter returns null, the column is left NULL. get and getAll pass this text
                // back through convertToUrl to rebuild the image value.
                final String _tmp = UrlImageConverter.INSTANCE.convertToString(entity.getImage());
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp);
                }
                final String _tmp_1 = UrlImageConverter.INSTANCE.convertToString(entity.getImageHover());
                if (_tmp_1 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_1);
                }
                final String _tmp_2 = UrlImageConverter.INSTANCE.convertToString(entity.getImageFocused());
                if (_tmp_2 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_2);
                }
                if (entity.getPresentationType() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, entity.getPresentationType());
                }
                if (entity.getOptionType() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, entity.getOptionType());
                }
                if (entity.getCustomValue() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, entity.getCustomValue());
                }
                if (entity.getSlug() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, entity.getSlug());
                }
                // seo and screen use the converter instances held in this class's fields, not a
                // shared INSTANCE object. A null result from objectToString becomes a NULL column.
                final String _tmp_3 = seoConverter.objectToString(entity.getSeo());
                if (_tmp_3 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp_3);
                }
                final String _tmp_4 = screenConverter.objectToString(entity.getScreen());
                if (_tmp_4 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp_4);
                }
                if (entity.getSearchQuery() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, entity.getSearchQuery());
                }
                // The nested Background is flattened into columns 17 to 19. When the whole
                // Background is missing, all three columns are bound NULL. When it exists but its
                // horizontal or vertical image is missing, only that image's column is NULL.
                final Background _tmpBackground = entity.getBackground();
                if (_tmpBackground != null) {
                    if (_tmpBackground.getBackgroundType() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, _tmpBackground.getBackgroundType());
                    }
                    // The horizontal and vertical images contribute only their URL strings. A
                    // missing image object and an image with a null URL are stored the same way,
                    // as NULL.
                    final HorizontalImage _tmpHorizontalImage = _tmpBackground.getHorizontalImage();
                    if (_tmpHorizontalImage != null) {
                        if (_tmpHorizontalImage.getUrlHorizontal() == null) {
                            stmt.bindNull(18);
                        } else {
                            stmt.bindString(18, _tmpHorizontalImage.getUrlHorizontal());
                        }
                    } else {
                        stmt.bindNull(18);
                    }
                    final VerticalImage _tmpVerticalImage = _tmpBackground.getVerticalImage();
                    if (_tmpVerticalImage != null) {
                        if (_tmpVerticalImage.getUrlVertical() == null) {
                            stmt.bindNull(19);
                        } else {
                            stmt.bindString(19, _tmpVerticalImage.getUrlVertical());
                        }
                    } else {
                        stmt.bindNull(19);
                    }
                } else {
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                }
                // CustomData contributes only its redirect URL, to column 20. A missing CustomData
                // and a null URL are both stored as NULL.
                final CustomData _tmpCustomData = entity.getCustomData();
                if (_tmpCustomData != null) {
                    if (_tmpCustomData.getRedirectUrl() == null) {
                        stmt.bindNull(20);
                    } else {
                        stmt.bindString(20, _tmpCustomData.getRedirectUrl());
                    }
                } else {
                    stmt.bindNull(20);
                }
            }
        };
        // This statement takes no arguments, so the same compiled form can be reused for every
        // clear call.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Options";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Options WHERE id = ?";
                return _query;
            }
        };
    }

    /**
     * Deletes every Options row in one transaction. The shared statement is acquired before the
     * transaction begins. It is released in the finally block after endTransaction, so it goes
     * back even when the delete throws. If setTransactionSuccessful is not reached, endTransaction
     * rolls the delete back.
     */
    @Override
    public void clear() {
        // Room's check that this blocking call is not being made from inside one of its suspending
        // transactions; it throws if it is.
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Inserts or replaces every Options in the list inside a single transaction. Either all rows
     * are written, or none are if any insert throws. An empty list commits a transaction that
     * changes nothing. Rows are written in list order, so when two entries share an id the later
     * one is the row that remains.
     */
    @Override
    public void save(final List<Options> options) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            __insertionAdapterOfOptions.insert(options);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Loads the row with the given id, or returns null when no row matches. Column positions are
     * looked up by name first, so a table missing any expected column throws before any row is
     * read. The cursor and the pooled query are released in finally, whether the mapping succeeds
     * or throws.
     */
    @Override
    public Options get(final int id) {
        final String _sql = "SELECT * FROM Options WHERE id = ?";
        // The pooled query is acquired with room for one argument, which is the id bound just
        // below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfOriginalName = CursorUtil.getColumnIndexOrThrow(_cursor, "originalName");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfMdefault = CursorUtil.getColumnIndexOrThrow(_cursor, "mdefault");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfImageHover = CursorUtil.getColumnIndexOrThrow(_cursor, "imageHover");
            final int _cursorIndexOfImageFocused = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFocused");
            final int _cursorIndexOfPresentationType = CursorUtil.getColumnIndexOrThrow(_cursor, "presentationType");
            final int _cursorIndexOfOptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "optionType");
            final int _cursorIndexOfCustomValue = CursorUtil.getColumnIndexOrThrow(_cursor, "customValue");
            final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
            final int _cursorIndexOfSeo = CursorUtil.getColumnIndexOrThrow(_cursor, "seo");
            final int _cursorIndexOfScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "screen");
            final int _cursorIndexOfSearchQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "searchQuery");
            final int _cursorIndexOfBackgroundType = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundType");
            final int _cursorIndexOfUrlHorizontal = CursorUtil.getColumnIndexOrThrow(_cursor, "urlHorizontal");
            final int _cursorIndexOfUrlVertical = CursorUtil.getColumnIndexOrThrow(_cursor, "urlVertical");
            final int _cursorIndexOfRedirectUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "redirectUrl");
            final Options _result;
            // Only the first row of the result is mapped into an Options.
            if (_cursor.moveToFirst()) {
                final Background _tmpBackground;
                // A Background is rebuilt only when at least one of its three columns is non-NULL.
                // For example, a row with backgroundType NULL, urlHorizontal set and urlVertical
                // NULL gives a Background with a null type, a HorizontalImage and a null
                // VerticalImage. Three NULL columns give a null Background, even when the saved
                // Background existed but held only nulls.
                if (!(_cursor.isNull(_cursorIndexOfBackgroundType) && _cursor.isNull(_cursorIndexOfUrlHorizontal) && _cursor.isNull(_cursorIndexOfUrlVertical))) {
                    final String _tmpBackgroundType;
                    if (_cursor.isNull(_cursorIndexOfBackgroundType)) {
                        _tmpBackgroundType = null;
                    } else {
                        _tmpBackgroundType = _cursor.getString(_cursorIndexOfBackgroundType);
                    }
                    final HorizontalImage _tmpHorizontalImage;
                    // A HorizontalImage is created only when its URL column is non-NULL. One saved
                    // with a null URL therefore reads back as a null HorizontalImage, not as an
                    // object with a null URL.
                    if (!_cursor.isNull(_cursorIndexOfUrlHorizontal)) {
                        final String _tmpUrlHorizontal;
                        if (_cursor.isNull(_cursorIndexOfUrlHorizontal)) {
                            _tmpUrlHorizontal = null;
                        } else {
                            _tmpUrlHorizontal = _cursor.getString(_cursorIndexOfUrlHorizontal);
                        }
                        _tmpHorizontalImage = new HorizontalImage(_tmpUrlHorizontal);
                    } else {
                        _tmpHorizontalImage = null;
                    }
                    final VerticalImage _tmpVerticalImage;
                    // The vertical image follows the same rule: a NULL urlVertical gives a null
                    // VerticalImage.
                    if (!_cursor.isNull(_cursorIndexOfUrlVertical)) {
                        final String _tmpUrlVertical;
                        if (_cursor.isNull(_cursorIndexOfUrlVertical)) {
                            _tmpUrlVertical = null;
                        } else {
                            _tmpUrlVertical = _cursor.getString(_cursorIndexOfUrlVertical);
                        }
                        _tmpVerticalImage = new VerticalImage(_tmpUrlVertical);
                    } else {
                        _tmpVerticalImage = null;
                    }
                    _tmpBackground = new Background(_tmpBackgroundType,_tmpHorizontalImage,_tmpVerticalImage);
                } else {
                    _tmpBackground = null;
                }
                final CustomData _tmpCustomData;
                // CustomData is rebuilt only when redirectUrl is non-NULL. A saved CustomData
                // whose URL was null therefore reads back as null.
                if (!_cursor.isNull(_cursorIndexOfRedirectUrl)) {
                    final String _tmpRedirectUrl;
                    if (_cursor.isNull(_cursorIndexOfRedirectUrl)) {
                        _tmpRedirectUrl = null;
                    } else {
                        _tmpRedirectUrl = _cursor.getString(_cursorIndexOfRedirectUrl);
                    }
                    _tmpCustomData = new CustomData(_tmpRedirectUrl);
                } else {
                    _tmpCustomData = null;
                }
                _result = new Options();
                // id, position and mdefault are read as ints with no null check, unlike the text
                // columns that follow.
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final String _tmpOriginalName;
                if (_cursor.isNull(_cursorIndexOfOriginalName)) {
                    _tmpOriginalName = null;
                } else {
                    _tmpOriginalName = _cursor.getString(_cursorIndexOfOriginalName);
                }
                _result.setOriginalName(_tmpOriginalName);
                _result.setPosition(_cursor.getInt(_cursorIndexOfPosition));
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _result.setType(_tmpType);
                _result.setMdefault(_cursor.getInt(_cursorIndexOfMdefault));
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfImage);
                }
                // The stored text is turned back into the image value by the same converter that
                // produced it in bind. A NULL column passes null into convertToUrl.
                _result.setImage(UrlImageConverter.INSTANCE.convertToUrl(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfImageHover)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfImageHover);
                }
                _result.setImageHover(UrlImageConverter.INSTANCE.convertToUrl(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfImageFocused)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfImageFocused);
                }
                _result.setImageFocused(UrlImageConverter.INSTANCE.convertToUrl(_tmp_2));
                final String _tmpPresentationType;
                if (_cursor.isNull(_cursorIndexOfPresentationType)) {
                    _tmpPresentationType = null;
                } else {
                    _tmpPresentationType = _cursor.getString(_cursorIndexOfPresentationType);
                }
                _result.setPresentationType(_tmpPresentationType);
                final String _tmpOptionType;
                if (_cursor.isNull(_cursorIndexOfOptionType)) {
                    _tmpOptionType = null;
                } else {
                    _tmpOptionType = _cursor.getString(_cursorIndexOfOptionType);
                }
                _result.setOptionType(_tmpOptionType);
                final String _tmpCustomValue;
                if (_cursor.isNull(_cursorIndexOfCustomValue)) {
                    _tmpCustomValue = null;
                } else {
                    _tmpCustomValue = _cursor.getString(_cursorIndexOfCustomValue);
                }
                _result.setCustomValue(_tmpCustomValue);
                final String _tmpSlug;
                if (_cursor.isNull(_cursorIndexOfSlug)) {
                    _tmpSlug = null;
                } else {
                    _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                }
                _result.setSlug(_tmpSlug);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfSeo)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfSeo);
                }
                // seo and screen are decoded by the same converter instances used for writing. Any
                // change to their text format must still read the rows that are already stored.
                _result.setSeo(seoConverter.stringToObject(_tmp_3));
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfScreen)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfScreen);
                }
                _result.setScreen(screenConverter.stringToObject(_tmp_4));
                final String _tmpSearchQuery;
                if (_cursor.isNull(_cursorIndexOfSearchQuery)) {
                    _tmpSearchQuery = null;
                } else {
                    _tmpSearchQuery = _cursor.getString(_cursorIndexOfSearchQuery);
                }
                _result.setSearchQuery(_tmpSearchQuery);
                // The nested objects built before the Options was created are attached last. They
                // are read only from their own columns.
                _result.setBackground(_tmpBackground);
                _result.setCustomData(_tmpCustomData);
            } else {
                // When no row matches, the method returns null instead of throwing, so callers
                // must check the result.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query is released even when a converter throws
            // partway through a row.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads every Options row and maps each one the same way get maps its single row. This
     * includes the rule that a Background or CustomData whose columns are all NULL comes back as
     * null. An empty table returns an empty list, never null. The query has no ORDER BY, so the
     * list is in whatever order SQLite returns the rows, not sorted by position.
     */
    @Override
    public List<Options> getAll() {
        final String _sql = "SELECT * FROM Options";
        // No arguments are bound, so the pooled query is acquired with zero argument slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfOriginalName = CursorUtil.getColumnIndexOrThrow(_cursor, "originalName");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfMdefault = CursorUtil.getColumnIndexOrThrow(_cursor, "mdefault");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfImageHover = CursorUtil.getColumnIndexOrThrow(_cursor, "imageHover");
            final int _cursorIndexOfImageFocused = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFocused");
            final int _cursorIndexOfPresentationType = CursorUtil.getColumnIndexOrThrow(_cursor, "presentationType");
            final int _cursorIndexOfOptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "optionType");
            final int _cursorIndexOfCustomValue = CursorUtil.getColumnIndexOrThrow(_cursor, "customValue");
            final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
            final int _cursorIndexOfSeo = CursorUtil.getColumnIndexOrThrow(_cursor, "seo");
            final int _cursorIndexOfScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "screen");
            final int _cursorIndexOfSearchQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "searchQuery");
            final int _cursorIndexOfBackgroundType = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundType");
            final int _cursorIndexOfUrlHorizontal = CursorUtil.getColumnIndexOrThrow(_cursor, "urlHorizontal");
            final int _cursorIndexOfUrlVertical = CursorUtil.getColumnIndexOrThrow(_cursor, "urlVertical");
            final int _cursorIndexOfRedirectUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "redirectUrl");
            // The list is presized to the cursor's row count, so adding the rows never has to grow
            // it.
            final List<Options> _result = new ArrayList<Options>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once.
            // On an empty result the loop body never runs.
            while (_cursor.moveToNext()) {
                final Options _item;
                final Background _tmpBackground;
                // This is the same all-NULL test as in get: three NULL background columns give a
                // null Background for this row.
                if (!(_cursor.isNull(_cursorIndexOfBackgroundType) && _cursor.isNull(_cursorIndexOfUrlHorizontal) && _cursor.isNull(_cursorIndexOfUrlVertical))) {
                    final String _tmpBackgroundType;
                    if (_cursor.isNull(_cursorIndexOfBackgroundType)) {
                        _tmpBackgroundType = null;
                    } else {
                        _tmpBackgroundType = _cursor.getString(_cursorIndexOfBackgroundType);
                    }
                    final HorizontalImage _tmpHorizontalImage;
                    if (!_cursor.isNull(_cursorIndexOfUrlHorizontal)) {
                        final String _tmpUrlHorizontal;
                        if (_cursor.isNull(_cursorIndexOfUrlHorizontal)) {
                            _tmpUrlHorizontal = null;
                        } else {
                            _tmpUrlHorizontal = _cursor.getString(_cursorIndexOfUrlHorizontal);
                        }
                        _tmpHorizontalImage = new HorizontalImage(_tmpUrlHorizontal);
                    } else {
                        _tmpHorizontalImage = null;
                    }
                    final VerticalImage _tmpVerticalImage;
                    if (!_cursor.isNull(_cursorIndexOfUrlVertical)) {
                        final String _tmpUrlVertical;
                        if (_cursor.isNull(_cursorIndexOfUrlVertical)) {
                            _tmpUrlVertical = null;
                        } else {
                            _tmpUrlVertical = _cursor.getString(_cursorIndexOfUrlVertical);
                        }
                        _tmpVerticalImage = new VerticalImage(_tmpUrlVertical);
                    } else {
                        _tmpVerticalImage = null;
                    }
                    _tmpBackground = new Background(_tmpBackgroundType,_tmpHorizontalImage,_tmpVerticalImage);
                } else {
                    _tmpBackground = null;
                }
                final CustomData _tmpCustomData;
                if (!_cursor.isNull(_cursorIndexOfRedirectUrl)) {
                    final String _tmpRedirectUrl;
                    if (_cursor.isNull(_cursorIndexOfRedirectUrl)) {
                        _tmpRedirectUrl = null;
                    } else {
                        _tmpRedirectUrl = _cursor.getString(_cursorIndexOfRedirectUrl);
                    }
                    _tmpCustomData = new CustomData(_tmpRedirectUrl);
                } else {
                    _tmpCustomData = null;
                }
                _item = new Options();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final String _tmpOriginalName;
                if (_cursor.isNull(_cursorIndexOfOriginalName)) {
                    _tmpOriginalName = null;
                } else {
                    _tmpOriginalName = _cursor.getString(_cursorIndexOfOriginalName);
                }
                _item.setOriginalName(_tmpOriginalName);
                _item.setPosition(_cursor.getInt(_cursorIndexOfPosition));
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _item.setType(_tmpType);
                _item.setMdefault(_cursor.getInt(_cursorIndexOfMdefault));
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfImage);
                }
                _item.setImage(UrlImageConverter.INSTANCE.convertToUrl(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfImageHover)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfImageHover);
                }
                _item.setImageHover(UrlImageConverter.INSTANCE.convertToUrl(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfImageFocused)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfImageFocused);
                }
                _item.setImageFocused(UrlImageConverter.INSTANCE.convertToUrl(_tmp_2));
                final String _tmpPresentationType;
                if (_cursor.isNull(_cursorIndexOfPresentationType)) {
                    _tmpPresentationType = null;
                } else {
                    _tmpPresentationType = _cursor.getString(_cursorIndexOfPresentationType);
                }
                _item.setPresentationType(_tmpPresentationType);
                final String _tmpOptionType;
                if (_cursor.isNull(_cursorIndexOfOptionType)) {
                    _tmpOptionType = null;
                } else {
                    _tmpOptionType = _cursor.getString(_cursorIndexOfOptionType);
                }
                _item.setOptionType(_tmpOptionType);
                final String _tmpCustomValue;
                if (_cursor.isNull(_cursorIndexOfCustomValue)) {
                    _tmpCustomValue = null;
                } else {
                    _tmpCustomValue = _cursor.getString(_cursorIndexOfCustomValue);
                }
                _item.setCustomValue(_tmpCustomValue);
                final String _tmpSlug;
                if (_cursor.isNull(_cursorIndexOfSlug)) {
                    _tmpSlug = null;
                } else {
                    _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                }
                _item.setSlug(_tmpSlug);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfSeo)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfSeo);
                }
                _item.setSeo(seoConverter.stringToObject(_tmp_3));
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfScreen)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfScreen);
                }
                _item.setScreen(screenConverter.stringToObject(_tmp_4));
                final String _tmpSearchQuery;
                if (_cursor.isNull(_cursorIndexOfSearchQuery)) {
                    _tmpSearchQuery = null;
                } else {
                    _tmpSearchQuery = _cursor.getString(_cursorIndexOfSearchQuery);
                }
                _item.setSearchQuery(_tmpSearchQuery);
                _item.setBackground(_tmpBackground);
                _item.setCustomData(_tmpCustomData);
                // Each row becomes a new Options object, added in cursor order.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cleanup runs even if mapping fails on a later row. In that case the partly built
            // list is discarded.
            _cursor.close();
            _statement.release();
        }
    }
    
    /**
     * Returns an empty list. The converters this class uses are created directly in its fields or
     * reached through their INSTANCE objects.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
