// Stand-in for Android-PickerView's OptionsPickerView: one NumberPicker listing the items of
// setPicker (their toString); submit reports the chosen index.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker mPicker;
    private List<T> mItems;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        mPicker = new NumberPicker(options.context);
        mPicker.setWrapSelectorWheel(options.cyclic);
        mWheels.addView(mPicker);
    }

    /**
     * Takes a single list, unlike the library, which also offers setPicker overloads for two or
     * three linked lists; here the second and third indices are always 0.
     */
    public void setPicker(List<T> optionsItems) {
        mItems = optionsItems;
        String[] names = new String[optionsItems.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(optionsItems.get(i));
        }
        mPicker.setDisplayedValues(null);
        mPicker.setMinValue(0);
        mPicker.setMaxValue(Math.max(names.length - 1, 0));
        if (names.length > 0) {
            mPicker.setDisplayedValues(names);
        }
        mPicker.setValue(Math.max(mPickerOptions.option1, 0));
    }

    @Override
    protected void returnData(View submit) {
        // With no items there is nothing to choose.
        if (mItems != null && !mItems.isEmpty()) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(mPicker.getValue(), 0, 0, submit);
        }
    }
}
