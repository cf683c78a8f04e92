/*
 * Shows a dialog holding a NumberPicker whose range, starting value and title come from the
 * fragment arguments, and passes the chosen number to a listener only when OK is pressed. The
 * listener lives only in a field, not in the arguments.
 */
package com.lormelor.apps.together.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.Objects;

public class NumberPickerDialog extends DialogFragment {

    private NumberPicker.OnValueChangeListener valueChangeListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        NumberPicker picker = new NumberPicker(getActivity());
        String title = "";

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys fall back to 1; without arguments the picker keeps its default range
            // and the title stays empty.
            picker.setMinValue(bundle.getInt("minValue", 1));
            picker.setMaxValue(bundle.getInt("maxValue", 1));
            picker.setValue(bundle.getInt("curValue", 1));
            title = bundle.getString("title", "");
        }
        AlertDialog.Builder builder =
                new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
        builder.setTitle(title);
        builder.setPositiveButton(android.R.string.ok,
                (dialog, which) -> {
                    if (valueChangeListener != null) {
                        // The current value is passed as both old and new value, so a listener
                        // cannot tell what changed.
                        valueChangeListener.onValueChange(picker, picker.getValue(), picker.getValue());
                    }
                });
        // Cancel closes the dialog without calling the listener.
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {});
        builder.setView(picker);
        return builder.create();
    }

    public NumberPicker.OnValueChangeListener getValueChangeListener() {
        return valueChangeListener;
    }

    public void setValueChangeListener(NumberPicker.OnValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }

}
