// Stand-in for the Megvii (Face++) liveness (face check) screen. There is no camera here, so it
// finishes at once without a result (RESULT_CANCELED, no "delta"/"images").
package com.megvii.livenesslib;

import android.app.Activity;
import android.os.Bundle;

public class LivenessActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
