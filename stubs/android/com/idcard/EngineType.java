// Stand-in for the TRECAPIImpl engine's card types (com.idcard.EngineType).
package com.idcard;

public enum EngineType {
    TIDBANK
}
