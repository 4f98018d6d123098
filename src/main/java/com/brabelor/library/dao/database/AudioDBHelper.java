/*
 * Stores one download record per audio id in a SQLite table and exposes it through
 * AudioDBController. The helper is a process-wide singleton built on the application context, and
 * each controller fetches it from BaseApplication when the controller is created. Writes replace
 * any row with the same audio id, and reads return null when there is no row. A schema version
 * change drops the table together with its records.
 */
package com.brabelor.library.dao.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brabelor.library.dao.database.model.AudioDownloadModel;
import com.brabelor.library.utils.config.BaseApplication;

/**
 * 音频下载记录数据库
 */
public class AudioDBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "audio_download.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "audio_download";

    /**
     * Created under the synchronized getInstance and holding only the application context.
     */
    private static AudioDBHelper instance;

    private AudioDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized AudioDBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AudioDBHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // audio_id is the primary key, which is what lets CONFLICT_REPLACE overwrite by audio id.
        db.execSQL("CREATE TABLE " + TABLE + " (audio_id INTEGER PRIMARY KEY, source_type INTEGER, url TEXT, path TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards every stored record instead of migrating it.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * 音频来源
     */
    public enum AudioSourceType {
        /**
         * The source_type column stores these int codes, not the enum ordinals.
         */
        Normal(0), Sleep(1), Case(2);

        private final int type;

        AudioSourceType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * 下载记录的增删查
     */
    public static class AudioDBController {

        private final AudioDBHelper mHelper = AudioDBHelper.getInstance(BaseApplication.getInstance());

        /**
         * 按音频ID新增或覆盖一条记录
         */
        public void insertOrUpdateAndroidDownloadModel(AudioSourceType sourceType, long audioID, String url, String path) {
            ContentValues values = new ContentValues();
            values.put("audio_id", audioID);
            values.put("source_type", sourceType.getType());
            values.put("url", url);
            values.put("path", path);
            // CONFLICT_REPLACE removes the row with the same audio_id and inserts this one, so
            // every column is overwritten, including with a null url or path.
            mHelper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }

        /**
         * 没有记录时返回 null
         */
        public AudioDownloadModel getAudioDownloadModelByAudioID(long audioID) {
            // try-with-resources closes the cursor on every return path. The primary key allows at
            // most one matching row.
            try (Cursor cursor = mHelper.getReadableDatabase().query(TABLE, new String[]{"audio_id", "source_type", "url", "path"},
                    "audio_id = ?", new String[]{String.valueOf(audioID)}, null, null, null)) {
                if (cursor.moveToFirst()) {
                    // Column indexes follow the projection order above: id, source type, url,
                    // path.
                    return new AudioDownloadModel(cursor.getLong(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3));
                }
            }
            return null;
        }

        public void deleteAllAudioDownload() {
            mHelper.getWritableDatabase().delete(TABLE, null, null);
        }
    }
}
