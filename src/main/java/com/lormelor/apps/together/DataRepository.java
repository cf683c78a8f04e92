package com.lormelor.apps.together;

import androidx.lifecycle.LiveData;

import com.lormelor.apps.together.db.AppDatabase;
import com.lormelor.apps.together.db.entity.QuestionEntity;

import java.util.List;

/**
 * Repository handling the work with questions.
 */
public class DataRepository {

    private final AppDatabase mDatabase;

    public DataRepository(final AppDatabase database) {
        mDatabase = database;
    }

    /**
     * Get the list of questions from the database, in id order, and get notified when the data
     * changes.
     */
    public LiveData<List<QuestionEntity>> getQuestions() {
        return mDatabase.questionDao().loadAllQuestions();
    }
}
