/*
 * Holds one detected hand: its id, 2D key points with an active count, a box, and a gesture id
 * with its score.
 */
package com.ar.renrenix.model;

public class EffectsHandInfo {

    public int         handId;
    public EffectsPoint[]     keyPoints;     // 所有2D关键点（包括内部自动脑补出的点）
    public int         keyPointsCount;
    public long        handAction;    // 手势组合ID
    public EffectsRect handRect;
    public float       handActionScore;

}
