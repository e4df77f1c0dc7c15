/*
 * Carries a task award: task code and name, bonus type, amount, title and tips, with a toString
 * that prints all six fields.
 */
package com.garrolia.pick.im.model.privatechat;

import androidx.annotation.NonNull;

public class AwardEntity {

    private String taskCode;
    private String taskName;
    /**
     * Starts at 1 rather than 0, so an instance whose type was never set reports 1.
     */
    private int bonusType = 1;
    /**
     * A String, so arithmetic on the amount needs parsing, which fails on non-numeric text.
     */
    private String bonusAmount;
    private String bonusTitle;
    private String bonusTips;

    public String getBonusAmount() {
        return bonusAmount;
    }

    public String getBonusTips() {
        return bonusTips;
    }

    public String getBonusTitle() {
        return bonusTitle;
    }

    public int getBonusType() {
        return bonusType;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setBonusAmount(String bonusAmount) {
        this.bonusAmount = bonusAmount;
    }

    public void setBonusTips(String bonusTips) {
        this.bonusTips = bonusTips;
    }

    public void setBonusTitle(String bonusTitle) {
        this.bonusTitle = bonusTitle;
    }

    public void setBonusType(int bonusType) {
        this.bonusType = bonusType;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    /**
     * Never returns null; a null field appears as the text null inside the result.
     */
    @NonNull
    @Override
    public String toString() {
        return "AwardEntity{" +
                "taskCode='" + taskCode + '\'' +
                ", taskName='" + taskName + '\'' +
                ", bonusType=" + bonusType +
                ", bonusAmount='" + bonusAmount + '\'' +
                ", bonusTitle='" + bonusTitle + '\'' +
                ", bonusTips='" + bonusTips + '\'' +
                '}';
    }
}
