/*
 * Holds the sex, age and grade one user row shows, as plain ints.
 */
package com.cybetra.yami.ui.user.bean;

import com.cybetra.yami.common.base.BaseBean;

/**
 * Sex, age and grade shown by GenderLevelView.
 */
public class UserRankListBean extends BaseBean {
    /**
     * Like age and grade, this stays 0 when never set.
     */
    private int sex;
    private int age;
    private int grade;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }
}
