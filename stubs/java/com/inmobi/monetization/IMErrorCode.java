// Stand-in for the InMobi SDK's error code (com.inmobi.monetization.IMErrorCode).
package com.inmobi.monetization;

public enum IMErrorCode {
    NO_FILL
}
