/*
 * Carries the outcome of a face check as a result code and a certify id, each with a plain getter
 * and setter; an unset result reads as 0.
 */
package com.cybetra.yami.ui.home.bean;

import com.cybetra.yami.common.base.BaseBean;

/**
 * Face compare / real-person init result: result 1 = passed.
 */
public class VerifyFaceBean extends BaseBean {
    private int result;
    private String certifyId;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getCertifyId() {
        return certifyId;
    }

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }
}
