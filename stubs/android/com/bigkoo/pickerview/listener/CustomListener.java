// Stand-in for the PickerView library (com.bigkoo.pickerview 4.x): binds the views of a custom
// picker layout once it is inflated.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
