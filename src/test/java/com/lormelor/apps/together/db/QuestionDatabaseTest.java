/*
 * Checks that first use of the database fills it from DataGenerator and that opening the same file
 * again reads those rows instead of adding them. It gets the questions through QuestionsViewModel
 * on a started MainActivity and records every LiveData emission. Screens.waitFor lets Room's
 * background query post its results to the main looper before the checks run.
 */
package com.lormelor.apps.together.db;

import static com.lormelor.apps.together.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import com.lormelor.apps.together.DataRepository;
import com.lormelor.apps.together.db.entity.QuestionEntity;
import com.lormelor.apps.together.ui.MainActivity;
import com.lormelor.apps.together.viewmodel.QuestionsViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuestionDatabaseTest {

    @Test
    public void firstUseFillsTheDatabaseAndALaterLaunchReadsItBack() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        QuestionsViewModel model = ViewModelProviders
                .of(menu, new QuestionsViewModel.Factory(menu.getApplication()))
                .get(QuestionsViewModel.class);
        List<List<QuestionEntity>> emitted = new ArrayList<>();
        model.getQuestions().observeForever(emitted::add);
        // The view model is expected to emit null before the rows arrive, so two emissions are
        // awaited and the first must be null.
        waitFor(() -> emitted.size() == 2);
        assertNull(emitted.get(0));

        List<QuestionEntity> expected = DataGenerator.generateQuestions();
        List<QuestionEntity> questions = emitted.get(1);
        assertEquals(expected.size(), questions.size());
        for (int i = 0; i < expected.size(); i++) {
            // Rows come back in id order, and both id and questionId must equal the list position,
            // starting at 0.
            assertEquals(i, questions.get(i).getId());
            assertEquals(i, questions.get(i).getQuestionId());
            assertEquals(expected.get(i).getBgText(), questions.get(i).getBgText());
            assertEquals(expected.get(i).getEnText(), questions.get(i).getEnText());
        }

        // A later launch opens the same file: the rows are read back, not added again.
        LiveData<List<QuestionEntity>> again =
                new DataRepository(AppDatabase.create(menu)).getQuestions();
        List<List<QuestionEntity>> read = new ArrayList<>();
        again.observeForever(read::add);
        waitFor(() -> read.size() == 1);
        // The count matching DataGenerator's list, rather than doubling, shows the rows were not
        // inserted again; the last row's text confirms the content too.
        assertEquals(expected.size(), read.get(0).size());
        assertEquals(expected.get(expected.size() - 1).getEnText(),
                read.get(0).get(expected.size() - 1).getEnText());
    }
}
