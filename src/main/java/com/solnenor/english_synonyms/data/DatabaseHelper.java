/*
 * Stores the offline word list in SQLite and serves prefix or substring searches over it. The
 * table is created and filled only when the database file does not yet exist; getWord opens the
 * database lazily and returns matches sorted by word.
 */
package com.solnenor.english_synonyms.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solnenor.english_synonyms.model.Dictionary;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The offline word list: one table of words and their synonyms, filled from assets/words.txt
 * ("word: synonym, synonym" a line) when the database is created.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "dictionary.db";
    private static final String TABLE = "dictionary";

    private final Context context;

    public DatabaseHelper(Context context) {
        // Version 1 with an empty onUpgrade, so an existing database file is never rebuilt from
        // the asset.
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // word is the primary key, so a repeated word fails to insert: db.insert returns -1
        // without throwing, and the first line wins.
        db.execSQL("CREATE TABLE " + TABLE + " (word TEXT PRIMARY KEY, synonyms TEXT)");
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open("words.txt"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                // A line without a colon is skipped.
                if (colon < 0) continue;
                ContentValues values = new ContentValues();
                // Splits at the first colon: "smart: clever, bright, wise" stores "smart" and
                // "clever, bright, wise".
                values.put("word", line.substring(0, colon).trim());
                values.put("synonyms", line.substring(colon + 1).trim());
                db.insert(TABLE, null, values);
            }
        } catch (IOException e) {
            // Turns a read failure into an unchecked error, so onCreate fails instead of leaving a
            // partly filled table.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Words that begin with the text when startOnly is set, else words that contain it. */
    public List<Dictionary> getWord(String word, boolean startOnly) {
        // "c" with startOnly gives "c%"; "ar" without it gives "%ar%"; an empty word without it
        // gives "%%", which matches every row. A % or _ inside word also acts as a wildcard.
        String pattern = (startOnly ? "" : "%") + word + "%";
        List<Dictionary> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(TABLE, new String[]{"word", "synonyms"},
                "word LIKE ?", new String[]{pattern}, null, null, "word")) {
            // try-with-resources closes the cursor even if a read throws.
            while (c.moveToNext()) {
                list.add(new Dictionary(c.getString(0), c.getString(1)));
            }
        }
        return list;
    }
}
