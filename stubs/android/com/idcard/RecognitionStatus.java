// Stand-in for the TRECAPIImpl engine's status codes (com.idcard.RecognitionStatus).
package com.idcard;

public enum RecognitionStatus {
    TR_TIME_OUT,
    TR_FAIL
}
