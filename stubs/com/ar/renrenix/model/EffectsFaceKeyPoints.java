// Stand-in Java class of the renrenix face-effects SDK (com.ar.renrenix.model.EffectsFaceKeyPoints): one face's box and 106 key points,
// filled by the native detector.
package com.ar.renrenix.model;

public class EffectsFaceKeyPoints {
    public EffectsRect rect;
    public float score;
    public EffectsPoint[] points_array;
    public int ID;
}
