/*
 * Maps one row of the questions table to the Question model: an integer primary key id, a
 * questionId, and the texts bgText and enText. Room reaches the private fields through their
 * getter and setter pairs.
 */
package com.lormelor.apps.together.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.lormelor.apps.together.model.Question;

@Entity(tableName = "questions")
public class QuestionEntity implements Question {

    @PrimaryKey
    private int id;

    private int questionId;

    private String bgText;

    private String enText;

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    @Override
    public String getBgText() {
        return bgText;
    }

    public void setBgText(String bgText) {
        this.bgText = bgText;
    }

    @Override
    public String getEnText() {
        return enText;
    }

    public void setEnText(String enText) {
        this.enText = enText;
    }
}
