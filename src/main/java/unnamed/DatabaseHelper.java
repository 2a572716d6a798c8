/*
 * Stores video records in one SQLite table. addVideo writes a row from a VideoItem and replaces
 * any row with the same v_id. getAllVideos returns every row, last inserted first, and deleteVideo
 * removes the rows that match an id, category and title. The file name comes from the constructor,
 * so a subclass keeps the same schema in another file.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The downloaded videos, one row a video id, in the v_* columns that the lists read.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String TABLE = "videos";

    public DatabaseHelper(Context context) {
        this(context, "downloads.db");
    }

    protected DatabaseHelper(Context context, String name) {
        // The schema is version 1. onCreate runs only when the file does not exist yet, so editing
        // its column list alone leaves installed copies on the old table.
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (v_id INTEGER UNIQUE, v_thumbnail TEXT, v_path TEXT,"
                + " v_size TEXT, v_view TEXT, v_category TEXT, v_title TEXT, v_language TEXT,"
                + " v_language_id INTEGER, v_video_of_day INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addVideo(VideoListResponse.VideoItem video) {
        ContentValues values = new ContentValues();
        values.put("v_id", video.getId());
        values.put("v_thumbnail", video.getThumbnail());
        values.put("v_path", video.getPath());
        values.put("v_size", video.getSize());
        values.put("v_view", video.getViews());
        values.put("v_category", video.getCategory());
        values.put("v_title", video.getTitle());
        values.put("v_language", video.getLanguage());
        values.put("v_language_id", video.getLanguageId());
        values.put("v_video_of_day", video.getVideoOfDay());
        // Because v_id is UNIQUE, REPLACE deletes the old row and inserts a new one. The row then
        // gets a new rowid and moves to the top of getAllVideos.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public Cursor getAllVideos() {
        return getReadableDatabase().query(TABLE, null, null, null, null, null, "rowid DESC");
    }

    public void deleteVideo(String id, String category, String title) {
        // All three values must match. v_id is bound as text, but the column's INTEGER affinity
        // turns "5" into 5 before the two are compared.
        getWritableDatabase().delete(TABLE, "v_id = ? AND v_category = ? AND v_title = ?",
                new String[]{id, category, title});
    }
}
