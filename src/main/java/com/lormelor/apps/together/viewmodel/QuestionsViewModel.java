package com.lormelor.apps.together.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lormelor.apps.together.BasicApp;
import com.lormelor.apps.together.DataRepository;
import com.lormelor.apps.together.db.entity.QuestionEntity;

import java.util.List;

public class QuestionsViewModel extends AndroidViewModel {

    // MediatorLiveData can observe other LiveData objects and react on their emissions.
    private MediatorLiveData<List<QuestionEntity>> mObservableQuestions = new MediatorLiveData<>();

    public int questionId;

    /**
     * Private, so instances come only from Factory.
     */
    private QuestionsViewModel(Application application) {
        super(application);

        // Observers get null until the first database emission, which tells "not loaded yet" apart
        // from an empty list. setValue must run on the main thread.
        mObservableQuestions.setValue(null);

        // The application must be a BasicApp, or this cast throws.
        LiveData<List<QuestionEntity>> questions = ((BasicApp) application).getRepository().getQuestions();

        // observe the changes of the questions from the database and forward them
        mObservableQuestions.addSource(questions, mObservableQuestions::setValue);
    }

    /**
     * QuestionsViewModel.Factory
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application mApplication;

        private final DataRepository mRepository;

        public Factory(@NonNull Application application) {
            mApplication = application;
            mRepository = ((BasicApp) application).getRepository();
        }

        /**
         * Ignores modelClass and always builds a QuestionsViewModel, so requesting any other class
         * fails with a ClassCastException at the caller.
         */
        @Override
        @NonNull
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            //noinspection unchecked
            return (T) new QuestionsViewModel(mApplication);
        }
    }

    /**
     * Expose the LiveData Questions query so the UI can observe it.
     */
    public LiveData<List<QuestionEntity>> getQuestions() {
        // Exposed as LiveData so the UI can observe but not set values.
        return mObservableQuestions;
    }


}
