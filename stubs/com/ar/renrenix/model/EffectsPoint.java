// Stand-in Java class of the renrenix face-effects SDK (com.ar.renrenix.model.EffectsPoint): a 2D point, filled by the native detector.
package com.ar.renrenix.model;

public class EffectsPoint {
    public float x;
    public float y;
}
