/*
 * Callback for an ad request, receiving either the ad list or an error code.
 */
package com.beldavia.android.common;

import java.util.List;

/**
 * 请注意，接口中添加方法，会导致所有的实现方法需要添加新的接口实现。
 */

public interface OnAdReceiveListener {
    void onAdReceive(List<AdResponse> ads);
    void onAdFail(String errorCode);
}
