/*
 * Carries one request to join a family, with the applicant's profile and time. status is a plain
 * int, so a missing value reads 0.
 */
package com.cybetra.yami.ui.family.bean;

import java.io.Serializable;

/**
 * A join application. status: 1 pending, 2 approved, 3 refused, 4 expired.
 */
public class ApplyInfoBean implements Serializable {
    public String id;
    public String customerId;
    public String headUrl;
    public String nickName;
    public Integer customerSex;
    public Integer customerAge;
    public String familyName;
    public Long createTime;
    public int status;
}
