/*
 * Defines the Room database that holds the questions table and opens it under one fixed file name.
 * create builds the database with a callback whose onCreate runs only when the file is first made.
 * That callback copies each question from DataGenerator.generateQuestions into the table with raw
 * inserts, and QuestionDao then reads those rows back.
 */
package com.lormelor.apps.together.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lormelor.apps.together.db.entity.QuestionEntity;

@Database(entities = {QuestionEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "together-db";

    public abstract QuestionDao questionDao();

    /**
     * Opens the database file, filling it from DataGenerator when the file is first created.
     */
    public static AppDatabase create(final Context context) {
        // The application context keeps the database from holding on to an activity, and the fixed
        // name makes every call to create open the same file, which QuestionDatabaseTest relies on
        // to read rows back.
        return Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME)
                .addCallback(new Callback() {
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        // Inserted in the transaction that creates the tables, so the first query
                        // already sees every question.
                        for (QuestionEntity question : DataGenerator.generateQuestions()) {
                            ContentValues values = new ContentValues();
                            // These keys must be the column names Room derives from
                            // QuestionEntity's fields; renaming a field there without changing
                            // these strings breaks the insert.
                            values.put("id", question.getId());
                            values.put("questionId", question.getQuestionId());
                            values.put("bgText", question.getBgText());
                            values.put("enText", question.getEnText());
                            // CONFLICT_ABORT makes a repeated id fail rather than replace the
                            // earlier row, so the generated questions must carry distinct ids.
                            db.insert("questions", SQLiteDatabase.CONFLICT_ABORT, values);
                        }
                    }
                })
                .build();
    }
}
