// Stand-in Java class of the renrenix face-effects SDK (com.ar.renrenix.model.EffectsRect): a rectangle, filled by the native detector.
package com.ar.renrenix.model;

public class EffectsRect {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
