// Stand-in for the Megvii (Face++) ID-card detector screen. There is no camera here, so it finishes
// at once without a result (RESULT_CANCELED, no "idcardimg_bitmap").
package com.megvii.demo.activity;

import android.app.Activity;
import android.os.Bundle;

public class IDCardDetectActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
