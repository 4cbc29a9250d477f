// Stand-in for the TRECAPIImpl engine's field names (com.idcard.RecognitionField).
package com.idcard;

public enum RecognitionField {
    TBANK_NUM
}
