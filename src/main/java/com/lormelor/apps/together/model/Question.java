package com.lormelor.apps.together.model;

/**
 * Read-only view of a question: a row id plus a separate question id.
 */
public interface Question {

    /**
     * The Id.
     */
    int getId();

    /**
     * The question id.
     */
    int getQuestionId();

    String getBgText();

    String getEnText();
}
