/*
 * Holds a reward notice as a plain Serializable bean: a task code and name, a bonus type, amount,
 * title and tip text. Each field is read and written through its own getter and setter with no
 * checks, and toString prints all six fields.
 */
package com.garrolia.pick.im.model.push;

import java.io.Serializable;

import androidx.annotation.NonNull;

public class AwardEntity implements Serializable {
    private String taskCode;//任务编码
    private String taskName;//任务名称
    /**
     * Starts at 1, so an object made with new AwardEntity() and never given a type reports 1
     * rather than Java's int default of 0.
     */
    private int bonusType=1; //奖励类型
    /**
     * Kept as a String, so the amount is stored exactly as given, with no parsing or range check
     * here.
     */
    private String bonusAmount;//奖励数量
    private String bonusTitle;//提示标题
    private String bonusTips;//提示内容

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
