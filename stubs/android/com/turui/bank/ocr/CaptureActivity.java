// Stand-in for the turui bank-card OCR camera screen (com.turui.bank.ocr.CaptureActivity). There is
// no camera or recognition engine here: the screen closes at once and returns nothing, so the
// caller's engine (com.idcard.TRECAPIImpl) holds no recognised field.
package com.turui.bank.ocr;

import android.app.Activity;
import android.os.Bundle;

import com.idcard.EngineType;

public class CaptureActivity extends Activity {
    public static EngineType engineType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
