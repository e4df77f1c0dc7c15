package com.cybetra.yami.ui.family.bean;

import java.io.Serializable;

/**
 * Answer of family/check/userinfo: isHaveFamily 2 = already in a family, isEnoughLevel 2 = level too low.
 */
public class CheckFamilyPermissionBean implements Serializable {
    public PerfectInfoBean bindBankCheckVO;
    public int isHaveFamily;
    public int isEnoughLevel;

    public int isHaveFamily() {
        return isHaveFamily;
    }

    public int isEnoughLevel() {
        return isEnoughLevel;
    }
}
