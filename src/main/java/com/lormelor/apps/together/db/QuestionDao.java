/*
 * Declares the single query Room generates code for: every question row, ordered by id, delivered
 * as LiveData.
 */
package com.lormelor.apps.together.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.lormelor.apps.together.db.entity.QuestionEntity;

import java.util.List;

@Dao
public interface QuestionDao {

    @Query("SELECT * FROM questions ORDER BY id")
    LiveData<List<QuestionEntity>> loadAllQuestions();
}
