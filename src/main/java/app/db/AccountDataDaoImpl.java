/*
 * Stores and loads one account record in the AccountData table through Room, flattening the nested
 * avatar, profile picture and parental-control objects into 23 columns and rebuilding them on
 * read. Writes go through one insertion adapter whose bind method fills placeholders in the exact
 * column order of its INSERT OR REPLACE statement. Reads map columns back by name. Both reads take
 * LIMIT 1, so the class treats the table as holding one account at a time, and prepare empties it
 * with a shared DELETE statement. prepare, getLabel, getAccountInfo and send each assert they are
 * not inside a suspending transaction, and writes commit only once setTransactionSuccessful is
 * reached.
 */
package app.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import uk.brinerix.template.models.converters.ConvertibleItemListConverter;
import uk.brinerix.template.models.dto.AccountInfoResponse.AccountData;
import uk.brinerix.template.models.dto.AccountInfoResponse.Avatar;
import uk.brinerix.template.models.dto.AccountInfoResponse.ParentalControls;
import uk.brinerix.template.models.dto.AccountInfoResponse.ProfilePicture;
import uk.brinerix.template.models.dto.AccountInfoResponse.Setting;
import uk.brinerix.template.models.dto.Image;

/**
 * Extends AccountSubmitter, so submit can wrap the inherited implementation in a transaction
 * opened on this class's database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountDataDaoImpl extends AccountSubmitter {
  // Room database that owns every statement, query and transaction here; the adapter and the
  // shared DELETE are both built against it in the constructor.
  private final RoomDatabase __db;

  // Room builds the INSERT from createQuery and calls bind once for each AccountData it inserts.
  private final EntityInsertionAdapter<AccountData> __insertionAdapterOfAccountData;

  // Reusable compiled DELETE used by prepare; every acquire must be paired with a release so the
  // statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds both statement holders up front; neither compiles its SQL until it is first acquired or
  // used for an insert.
  public AccountDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccountData = new EntityInsertionAdapter<AccountData>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions 1-23 follow this column list, and bind below must use the same
        // order, so adding or moving a column means renumbering every bind index after it. On a
        // key conflict SQLite replaces the existing row instead of failing.
        return "INSERT OR REPLACE INTO `AccountData` (`email`,`master`,`username`,`associatedID`,`firstName`,`lastName`,`address`,`country`,`stripeUserToken`,`userLanguage`,`eligibleForTrial`,`gender`,`birthDate`,`subscriptions`,`url`,`img`,`enabled`,`id`,`name`,`description`,`level`,`countryCode`,`imageUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountData value) {
        if (value.getEmail() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEmail());
        }
        // master is a primitive int, so it is always bound as a number and is never NULL;
        // eligibleForTrial at position 11 works the same way.
        stmt.bindLong(2, value.getMaster());
        if (value.getUsername() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUsername());
        }
        if (value.getAssociatedID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAssociatedID());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLastName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddress());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCountry());
        }
        if (value.getStripeUserToken() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStripeUserToken());
        }
        if (value.getUserLanguage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUserLanguage());
        }
        stmt.bindLong(11, value.getEligibleForTrial());
        if (value.getGender() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getGender());
        }
        if (value.getBirthDate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBirthDate());
        }
        // The subscriptions list is turned into one string by the converter; if that yields null
        // the column is stored as NULL, and getAccountInfo reverses it with stringToObjectList.
        final String _tmp = ConvertibleItemListConverter.INSTANCE.objectListToString(value.getSubscriptions());
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp);
        }
        // A missing Avatar and an Avatar whose url is null both write NULL to column 15, so on
        // read both come back as a null Avatar; ProfilePicture behaves the same way in column 16.
        final Avatar _tmpAvatar;
        _tmpAvatar = value.getAvatar();
        if (_tmpAvatar != null) {
          if (_tmpAvatar.getUrl() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpAvatar.getUrl());
          }
        } else {
          stmt.bindNull(15);
        }
        final ProfilePicture _tmpProfilePicture;
        _tmpProfilePicture = value.getProfilePicture();
        if (_tmpProfilePicture != null) {
          if (_tmpProfilePicture.getImg() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpProfilePicture.getImg());
          }
        } else {
          stmt.bindNull(16);
        }
        // Parental controls span columns 17-23: enabled, then the Setting fields, then the
        // Setting's image url. When a level of nesting is missing, every column it owns is bound
        // NULL so each placeholder still gets a value.
        final ParentalControls _tmpParentalControls;
        _tmpParentalControls = value.getParentalControls();
        if (_tmpParentalControls != null) {
          // enabled is bound as a number whenever ParentalControls exists, so the reader can
          // detect the object from column 17 alone even when the Setting is absent.
          stmt.bindLong(17, _tmpParentalControls.getEnabled());
          final Setting _tmpSetting;
          _tmpSetting = _tmpParentalControls.getSetting();
          if (_tmpSetting != null) {
            // id is always bound as a number when a Setting exists, so on read column 18 is
            // non-null and the Setting is rebuilt even if all its other fields were null.
            stmt.bindLong(18, _tmpSetting.getId());
            if (_tmpSetting.getName() == null) {
              stmt.bindNull(19);
            } else {
              stmt.bindString(19, _tmpSetting.getName());
            }
            if (_tmpSetting.getDescription() == null) {
              stmt.bindNull(20);
            } else {
              stmt.bindString(20, _tmpSetting.getDescription());
            }
            // level and countryCode are read directly as fields, not through getters.
            stmt.bindLong(21, _tmpSetting.level);
            if (_tmpSetting.countryCode == null) {
              stmt.bindNull(22);
            } else {
              stmt.bindString(22, _tmpSetting.countryCode);
            }
            final Image _tmpImage;
            _tmpImage = _tmpSetting.getImage();
            if (_tmpImage != null) {
              if (_tmpImage.getImageUrl() == null) {
                stmt.bindNull(23);
              } else {
                stmt.bindString(23, _tmpImage.getImageUrl());
              }
            } else {
              stmt.bindNull(23);
            }
          } else {
            // Setting is missing, so positions 18-23 are bound NULL; getAccountInfo then returns
            // the ParentalControls with a null Setting.
            stmt.bindNull(18);
            stmt.bindNull(19);
            stmt.bindNull(20);
            stmt.bindNull(21);
            stmt.bindNull(22);
            stmt.bindNull(23);
          }
        } else {
          // No ParentalControls means all seven positions are NULL, which is exactly the condition
          // getAccountInfo uses to return a null ParentalControls.
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
      }
    };
    // Deletes every row in AccountData, not only the one the reads return.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AccountData";
        return _query;
      }
    };
  }

  @Override
  public void prepare() {
    this.__db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released in finally after
    // endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The delete commits only if setTransactionSuccessful is reached; if an exception is thrown,
      // endTransaction rolls it back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public String getLabel() {
    // Reads only the email column of one row; with no ORDER BY, SQLite decides which row comes
    // first when more than one is stored.
    final String _sql = "SELECT email FROM AccountData LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor and the pooled RoomSQLiteQuery are both released in the finally block below,
    // whatever the result.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // An empty table and a row whose email is NULL both return null, so callers cannot tell the
      // two cases apart.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AccountData getAccountInfo() {
    // Reads all columns of one row and rebuilds the nested objects before filling the flat fields.
    final String _sql = "SELECT * FROM AccountData LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once; a missing column makes getColumnIndexOrThrow
      // throw before any row is read.
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfMaster = CursorUtil.getColumnIndexOrThrow(_cursor, "master");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfAssociatedID = CursorUtil.getColumnIndexOrThrow(_cursor, "associatedID");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfStripeUserToken = CursorUtil.getColumnIndexOrThrow(_cursor, "stripeUserToken");
      final int _cursorIndexOfUserLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "userLanguage");
      final int _cursorIndexOfEligibleForTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "eligibleForTrial");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
      final int _cursorIndexOfSubscriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptions");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final AccountData _result;
      if(_cursor.moveToFirst()) {
        final Avatar _tmpAvatar;
        // Avatar is created only when url is non-null, so the inner check always takes the
        // getString branch. The same holds for img and imageUrl below.
        if (! (_cursor.isNull(_cursorIndexOfUrl))) {
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          _tmpAvatar = new Avatar(_tmpUrl);
        } else {
          _tmpAvatar = null;
        }
        final ProfilePicture _tmpProfilePicture;
        if (! (_cursor.isNull(_cursorIndexOfImg))) {
          final String _tmpImg;
          if (_cursor.isNull(_cursorIndexOfImg)) {
            _tmpImg = null;
          } else {
            _tmpImg = _cursor.getString(_cursorIndexOfImg);
          }
          _tmpProfilePicture = new ProfilePicture(_tmpImg);
        } else {
          _tmpProfilePicture = null;
        }
        final ParentalControls _tmpParentalControls;
        // ParentalControls is built if any of its seven columns is non-null. For example, a row
        // written with enabled = 1 and no Setting has column 17 set and columns 18-23 NULL, so
        // this branch runs and the Setting check below yields null.
        if (! (_cursor.isNull(_cursorIndexOfEnabled) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfImageUrl))) {
          final int _tmpEnabled;
          _tmpEnabled = _cursor.getInt(_cursorIndexOfEnabled);
          final Setting _tmpSetting;
          // Setting is rebuilt if any of its six columns is non-null; because bind writes id
          // whenever a Setting exists, a Setting written by bind always comes back here.
          if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfImageUrl))) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final Image _tmpImage;
            // Image follows the same rule as Avatar: a NULL imageUrl gives a null Image, not an
            // Image holding null.
            if (! (_cursor.isNull(_cursorIndexOfImageUrl))) {
              final String _tmpImageUrl;
              if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              }
              _tmpImage = new Image(_tmpImageUrl);
            } else {
              _tmpImage = null;
            }
            _tmpSetting = new Setting(_tmpId,_tmpName,_tmpDescription,_tmpLevel,_tmpCountryCode,_tmpImage);
          } else {
            _tmpSetting = null;
          }
          _tmpParentalControls = new ParentalControls(_tmpEnabled,_tmpSetting);
        } else {
          _tmpParentalControls = null;
        }
        // AccountData is created empty and filled through setters, unlike the nested objects,
        // which take their values in constructors.
        _result = new AccountData();
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _result.setEmail(_tmpEmail);
        final int _tmpMaster;
        // master, eligibleForTrial and the nested ints are read with getInt and no null check,
        // which matches bind, where they are always written as numbers.
        _tmpMaster = _cursor.getInt(_cursorIndexOfMaster);
        _result.setMaster(_tmpMaster);
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        _result.setUsername(_tmpUsername);
        final String _tmpAssociatedID;
        if (_cursor.isNull(_cursorIndexOfAssociatedID)) {
          _tmpAssociatedID = null;
        } else {
          _tmpAssociatedID = _cursor.getString(_cursorIndexOfAssociatedID);
        }
        _result.setAssociatedID(_tmpAssociatedID);
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        _result.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        _result.setLastName(_tmpLastName);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        _result.setCountry(_tmpCountry);
        final String _tmpStripeUserToken;
        if (_cursor.isNull(_cursorIndexOfStripeUserToken)) {
          _tmpStripeUserToken = null;
        } else {
          _tmpStripeUserToken = _cursor.getString(_cursorIndexOfStripeUserToken);
        }
        _result.setStripeUserToken(_tmpStripeUserToken);
        final String _tmpUserLanguage;
        if (_cursor.isNull(_cursorIndexOfUserLanguage)) {
          _tmpUserLanguage = null;
        } else {
          _tmpUserLanguage = _cursor.getString(_cursorIndexOfUserLanguage);
        }
        _result.setUserLanguage(_tmpUserLanguage);
        final int _tmpEligibleForTrial;
        _tmpEligibleForTrial = _cursor.getInt(_cursorIndexOfEligibleForTrial);
        _result.setEligibleForTrial(_tmpEligibleForTrial);
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        _result.setGender(_tmpGender);
        final String _tmpBirthDate;
        if (_cursor.isNull(_cursorIndexOfBirthDate)) {
          _tmpBirthDate = null;
        } else {
          _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
        }
        _result.setBirthDate(_tmpBirthDate);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSubscriptions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSubscriptions);
        }
        // The stored string goes back through the converter, which receives null when the column
        // is NULL.
        _result.setSubscriptions(ConvertibleItemListConverter.INSTANCE.stringToObjectList(_tmp));
        _result.setAvatar(_tmpAvatar);
        _result.setProfilePicture(_tmpProfilePicture);
        _result.setParentalControls(_tmpParentalControls);
      } else {
        // No row means the method returns null rather than an empty AccountData.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even if mapping throws, for
      // example inside the converter.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long send(final AccountData accountData) {
    // The insert runs in its own transaction and returns the row id SQLite reports for it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfAccountData.insertAndReturnId(accountData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the superclass's submit between e() and D(). If it throws, D() is skipped and i()
  // still runs.
  @Override
  public long submit(final AccountData accountData) {
    // Opens the transaction itself, so writes that super.submit makes through this database commit
    // together only when it returns normally.
    __db.beginTransaction();
    try {
      final long _result = super.submit(accountData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @SuppressWarnings("unchecked")
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
