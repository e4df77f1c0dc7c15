// Stand-in Java class of the renrenix face-effects SDK (com.ar.renrenix.ResultCode): result of an effects call.
package com.ar.renrenix;

public enum ResultCode {
    RESULT_OK(0),
    RESULT_E_INVALIDARG(-1),
    RESULT_E_FAIL(-2);

    private final int value;

    ResultCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
