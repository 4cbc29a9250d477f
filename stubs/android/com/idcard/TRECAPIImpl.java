// Stand-in for the TRECAPIImpl card-recognition engine (com.idcard, the turui ID/bank-card reader).
// No recognition engine runs here: startup reports failure and no field is ever recognised.
package com.idcard;

import android.content.Context;

import java.io.Serializable;

public class TRECAPIImpl implements Serializable {
    public void initEngine() {
    }

    public String getStartupParameter() {
        return "";
    }

    public RecognitionStatus startup(Context context, String parameter) {
        return RecognitionStatus.TR_FAIL;
    }

    /** The text recognised for the field; nothing is ever recognised here. */
    public String getFieldString(RecognitionField field) {
        return "";
    }

    public void shutdown() {
    }
}
