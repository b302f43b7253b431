/*
 * Stand-in for the Tencent XG (Xinge) push SDK (com.tencent.android.tpush), which no registry
 * serves. There is no push service to reach. This stands for the result of a registration, with the account it was for.
 */
package com.tencent.android.tpush;

public class XGPushRegisterResult {

    private final String account;

    public XGPushRegisterResult(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
