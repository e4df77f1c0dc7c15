/*
 * Holds one segmentation output: its image, a prediction score, the min and max thresholds to
 * compare that score against, and offset and scale points. Every getter returns its field
 * directly, with no copy or check.
 */
package com.ar.renrenix.model;

public class EffectsSegment {
    public EffectsSegImage image;    // 每个位置对应的分数

    public float  score;     // 模型预测分数（此处为人像可信度）
    public float  maxThrehold; // 对应于模型预测分数的固定阈值。当预测分数超过最大阈值时，我们得出人像确定，不需要做过多处理
    public float  minThrehold; // 对应于模型预测分数的固定阈值。当预测分数低于最小阈值时，我们得出非人像的结论
    public EffectsPoint  offset;
    public EffectsPoint  scale;

    public EffectsSegImage getImage() {
        return this.image;
    }

    public float getMaxThrehold() {
        return maxThrehold;
    }

    public float getMinThrehold() {
        return minThrehold;
    }

    public EffectsPoint getOffset() {
        return offset;
    }

    public EffectsPoint getScale() {
        return scale;
    }

    public float getScore() {
        return score;
    }
}
