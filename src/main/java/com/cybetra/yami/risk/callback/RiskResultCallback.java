package com.cybetra.yami.risk.callback;

/**
 * 风控检测回调接口
 * 
 */
public interface RiskResultCallback {
    /**
     * Called before the check.
     *
     */
    public void onStart();

    /**
     * Risk control detection is complete
     *
     * @param riskLevelCode risk level code
     * @param riskLevel risk level
     * @param label label
     */
    public void onResult( int riskLevelCode,  String riskLevel,String label);
}
