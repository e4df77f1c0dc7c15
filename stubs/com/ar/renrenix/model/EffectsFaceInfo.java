// Stand-in Java class of the renrenix face-effects SDK (com.ar.renrenix.model.EffectsFaceInfo): one detected face, filled by the native
// detector.
package com.ar.renrenix.model;

public class EffectsFaceInfo {
    public EffectsFaceKeyPoints face106;
    public long faceAction;
}
