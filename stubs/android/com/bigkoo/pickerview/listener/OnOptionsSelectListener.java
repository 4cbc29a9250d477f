// Stand-in for the PickerView library (com.bigkoo.pickerview 4.x): the listener told the chosen
// index of each wheel when the picker returns its data.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
