package com.vallavel.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Spinner adapter that shows one list of labels and hands back the value at the same position
 * from a second list. The type tells the listener which filter the spinner sets.
 */
public class ValuesSpinnerAdapter extends ArrayAdapter<String> {

    private final int mType;
    private final ArrayList<String> mValues;
    private final String mDefaultValue;

    public ValuesSpinnerAdapter(Context context, int type, int layout, ArrayList<String> labels,
            ArrayList<String> values, String defaultValue) {
        super(context, layout, labels);
        mType = type;
        mValues = values;
        mDefaultValue = defaultValue;
    }

    public int getType() {
        return mType;
    }

    /**
     * The value behind the label at the position, or the default value for a position no value
     * stands at.
     */
    public String getValue(int position) {
        if (mValues == null || position < 0 || position >= mValues.size()) {
            return mDefaultValue;
        }
        return mValues.get(position);
    }

    /** The position of the value, or 0 (the first) for a value no position holds. */
    public int getValuePosition(String value) {
        return mValues == null ? 0 : Math.max(0, mValues.indexOf(value));
    }
}
