/*
 * Holds red-packet defaults: total packet count, total amount, single amount, current gold balance
 * and minimum amount. The same five fields are written to and read from a Parcel in one fixed
 * order (int, int, int, double, int). toString prints all five, and CREATOR is supplied by
 * RedDefaultConfigBeanCreator.
 */
package com.cybetra.yami.ui.msg.plugins.red;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybetra.yami.common.base.BaseBean;

public class RedDefaultConfigBean extends BaseBean implements Parcelable {

    public RedDefaultConfigBean(){

    }

    /**
     * The arguments come in the same order as the parcel layout, so an instance can be filled
     * directly from known values without a Parcel.
     */
    public RedDefaultConfigBean(int redTotalPacket, int redTotalAmount, int redAmountOne, double currentGold, int redMinPacket) {
        this.redTotalPacket = redTotalPacket;
        this.redTotalAmount = redTotalAmount;
        this.redAmountOne = redAmountOne;
        this.currentGold = currentGold;
        this.redMinPacket = redMinPacket;
    }

    /**
     * 总个数
     */
    public int redTotalPacket;
    /**
     * 总额度
     */
    public int redTotalAmount;
    /**
     * 单个金额
     */
    public int redAmountOne;
    /**
     * 个人只有
     */
    public double currentGold;

    /**
     * 最小金额
     */
    public int redMinPacket;
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly. Swapping two int writes would
        // silently put one count or amount into another field.
        dest.writeInt(this.redTotalPacket);
        dest.writeInt(this.redTotalAmount);
        dest.writeInt(this.redAmountOne);
        dest.writeDouble(this.currentGold);
        dest.writeInt(this.redMinPacket);
    }

    /**
     * Reads the five fields back in the order writeToParcel wrote them.
     */
    protected RedDefaultConfigBean(Parcel in) {
        this.redTotalPacket = in.readInt();
        this.redTotalAmount = in.readInt();
        this.redAmountOne = in.readInt();
        this.currentGold = in.readDouble();
        this.redMinPacket = in.readInt();
    }

    @Override
    public String toString() {
        return "RedDefaultConfigBean{" +
                "redTotalPacket=" + redTotalPacket +
                ", redTotalAmount=" + redTotalAmount +
                ", redAmountOne=" + redAmountOne +
                ", currentGold=" + currentGold +
                ", redMinPacket=" + redMinPacket +
                '}';
    }

    public static final Creator<RedDefaultConfigBean> CREATOR = new RedDefaultConfigBeanCreator();
}
