/*
 * Stores the app's history records in a local SQLite table whose rows each hold four text fields
 * (history, command, phone, sum) plus a creation timestamp. The constructor only builds the open
 * helper, and the database handle is assigned solely in open(), so open() must run before any
 * insert, delete, query, clear or close. The helper creates the table the first time the file is
 * opened and rebuilds it when the schema version changes.
 */
package com.zennotia.ussd.beeline;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class HistoryDBadapter {
  public static final String KEY_ID = "_id";
  public static final String KEY_HISTORY = "history";
  public static final String KEY_COMMAND = "command";
  public static final String KEY_PHONE = "phone";
  public static final String KEY_SUM = "sum";
  public static final String KEY_CREATION_DATE = "creation_date";
  private static final String DATABASE_NAME = "historyList.db";
  private static final String DATABASE_TABLE = "historyItems";
  private static final int DATABASE_VERSION = 2;
  private SQLiteDatabase db;
  private final Context context;
  private historyDBOpenHelper dbHelper;

  // Создание таблицы
  static final String DATABASE_CREATE =
    "create table " + DATABASE_TABLE 
     + " (" + KEY_ID + " integer primary key autoincrement, "
    + KEY_HISTORY + " text not null, " 
    + KEY_COMMAND + " text not null, " 
    + KEY_PHONE + " text not null, " 
    + KEY_SUM + " text not null, " 
    + KEY_CREATION_DATE + " long" 
    +");";
  
  // Конструктор
  public HistoryDBadapter(Context _context) {
    this.context = _context;
    dbHelper = new historyDBOpenHelper(context, DATABASE_NAME, 
                                    null, DATABASE_VERSION);
  }

  // Закрыть БД
  public void close() {db.close();}

  // Очистить БД
  public void clear() {
	  // Dropping and re-running the create statement empties the table while keeping the same
	  // schema.
	  if (db.isOpen()) {
		  db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
		  db.execSQL(DATABASE_CREATE);
	  }
  }

  // Открываем БД для чтения и записи
  public void open() throws SQLiteException {
    // If a writable handle cannot be obtained, the read-only handle is used instead.
    try {
      db = dbHelper.getWritableDatabase();
    } catch (SQLiteException ex) {
    db = dbHelper.getReadableDatabase();
	 }
   }   

  // Добавить историю в БД
  public long insertHistory(String _history, String _command, String _phone, String _sum) {
	// Stays 0 when the database is closed, so callers get 0 rather than a row id in that case.
	long insertHistory = 0;
	  
	if (db.isOpen()) {  
		// Создаем объект ContentValues для ключей и соответствующих им значений
		ContentValues newHistoryValues = new ContentValues();
	  
		// Помещаем значения в ContentValues
		newHistoryValues.put(KEY_HISTORY, _history);
		// The timestamp is stored as text in the form dd.MM.yyyy в HH:mm:ss, built from two
		// separate clock reads.
		String dateString = new SimpleDateFormat ("dd.MM.yyyy").format( new Date(System.currentTimeMillis()) );
		String timeString = new SimpleDateFormat ("HH:mm:ss").format( new Date(System.currentTimeMillis()) );
		String dateTime = dateString + " в " + timeString; 
			
		newHistoryValues.put(KEY_COMMAND, _command);
		newHistoryValues.put(KEY_PHONE, _phone);
		newHistoryValues.put(KEY_SUM, _sum);
		newHistoryValues.put(KEY_CREATION_DATE, dateTime);
	  
	  // Вставляем данные
		insertHistory = db.insert(DATABASE_TABLE, null, newHistoryValues);
	}	
	  return insertHistory;
  }

  // Удаление записи
  public boolean removeHistory(long _rowIndex) {
    // Matches the row by its _id and returns true if at least one row was deleted.
    return db.delete(DATABASE_TABLE, KEY_ID + "=" + _rowIndex, null) > 0 ;
  }

  /**
   * Returns every row with all six columns, with no filter or explicit sort order; the caller owns
   * the returned cursor.
   */
  public Cursor getAllHistoryItemsCursor() {
	    return db.query(DATABASE_TABLE, 
	                    new String[] {KEY_ID, KEY_HISTORY, KEY_COMMAND, KEY_PHONE, KEY_SUM, KEY_CREATION_DATE}, 
	                    null, null, null, null, null);
  } 
  // Помощ класс открытия/создания/обновления БД
  private static class historyDBOpenHelper extends SQLiteOpenHelper {
    public historyDBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
      super(context, name, factory, version);
    }
    
    // Создаем новый экземпляр таблицы    
    @Override
    public void onCreate(SQLiteDatabase _db) {
      _db.execSQL(DATABASE_CREATE);
    }
    
    // Запускается при обновлении БД
    @Override
    public void onUpgrade(SQLiteDatabase _db, int _oldVersion, int _newVersion) {
    	// Any version change discards all stored history before recreating the table.
    	_db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
    	onCreate(_db);
    }
  }
}
