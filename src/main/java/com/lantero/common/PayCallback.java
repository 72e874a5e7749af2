/*
 * Payment result; success hands back the IPayInfo that MixSDKAPI.pay built from the order.
 */
package com.lantero.common;

import com.lantero.common.data.IPayInfo;

public interface PayCallback {
    void onFaild(int code, String errMsg);

    void onSuccess(IPayInfo info);
}
