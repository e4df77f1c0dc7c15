package com.cybetra.yami.ui.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The first-recharge offer: amount to pay and what it brings.
 */
public class FirstChargeBonus implements Serializable {
    public String amount;
    public String title;
    public List<String> bonusList;
}
