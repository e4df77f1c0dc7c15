/*
 * Holds one detected body's 2D key points and contour points, each array paired with a per-point
 * score array and an active-point count, plus a combined action id and its score. The getters
 * return the stored arrays themselves, so any change a caller makes to them is seen by this
 * object.
 */
package com.ar.renrenix.model;

public class EffectsBodyInfo {

    public int     id;                                    // 单帧内该行为唯一 id
    public EffectsPoint[]  keyPoints;       // 所有2D关键点（包括内部自动脑补出的点）
    public float[] keyPointsScore;    // 每个关键点的置信度
    public int     keyPointsCount;	   // keyPoint的长度，不包括数组占位的部分，实际关键点活跃点数量
    public EffectsPoint[]  contourPoints;   // 所有2D轮廓点(比如进行描边等处理需要这些轮廓点)（包括内部自动脑补出的点）
    public float[] contourPointsScore; // 每个轮廓点的置信度
    public int     contourPointsCount; // contourPoint的长度，不包括数组占位的部分，实际轮廓点活跃点数量
    public long    bodyAction;         // 肢体状态组合ID
    public float bodyActionScore;      // 肢体动作分数

    public EffectsPoint[] getContourPoints() {
        return this.contourPoints;
    }

    public float[] getContourPointsScore() {
        return this.contourPointsScore;
    }

    public EffectsPoint[] getKeyPoints() {
        return this.keyPoints;
    }

    public float[] getKeyPointsScore() {
        return this.keyPointsScore;
    }
    
}
