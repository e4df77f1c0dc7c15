/*
 * Gathers the results of one detection pass: faces, hands, bodies and mouth-parse segments, each
 * array paired with a count field, plus several single segmentation results. Static native methods
 * take a result and return a resized, mirrored or rotated one. replaceMobile106 and getMobileFaces
 * move 106-point face key point sets into and out of the faces array by index, so faces must hold
 * at least faceCount entries before either is called.
 */
package com.ar.renrenix.model;

public class EffectsDetectResult {

    public EffectsFaceInfo[] faces;
    public int      faceCount;

    public EffectsHandInfo[] hands;
    public int      handCount;

    public int      bodyCount;
    public EffectsBodyInfo[] bodys;

    public int      mouthParseCount;
    public EffectsSegment[] mouthParses;

    public EffectsSegment head;
    public EffectsSegment hair;
    public EffectsSegment skin;
    public EffectsSegment image;
    public EffectsSegment multiSegment;

    public   int      bufIndex;

    public static native EffectsDetectResult humanActionResize(float ratio, EffectsDetectResult result);
    public static native EffectsDetectResult humanActionMirror(int orientation, EffectsDetectResult result);
    public static native EffectsDetectResult humanActionRotate(int orientation, int width, int height, boolean humanAction106, EffectsDetectResult result);

    /**
     * Returns false and changes nothing unless the array is non-empty, faces is set and the
     * array's length equals faceCount. On success face i takes element i, e.g. two faces and two
     * key point sets give faces[0] and faces[1] new face106 values.
     */
    public boolean replaceMobile106(EffectsFaceKeyPoints[] mobileFaceKeyPoints) {
        if (null == mobileFaceKeyPoints) {
            return false;
        }
        if (mobileFaceKeyPoints.length == 0) {
            return false;
        }
        if (faces == null) {
            return false;
        }
        if (faceCount != mobileFaceKeyPoints.length) {
            return false;
        }
        for (int i = 0; i < mobileFaceKeyPoints.length; i++) {
            faces[i].face106 = mobileFaceKeyPoints[i];
        }
        return true;
    }

    /**
     * Returns null when faceCount is 0, never an empty array; otherwise a new array of faceCount
     * references read from faces in order.
     */
    public EffectsFaceKeyPoints[] getMobileFaces() {
        if (faceCount == 0) {
            return null;
        }
        EffectsFaceKeyPoints[] mobileFace106s = new EffectsFaceKeyPoints[faceCount];
        for(int i=0;i<faceCount;i++){
            mobileFace106s[i] = faces[i].face106;
        }
        return mobileFace106s;
    }

    /**
     * A zero handCount gives null even if the hands array is set, so callers must check for null.
     */
    public EffectsHandInfo[] getHandInfos() {
        if(handCount == 0){
            return null;
        }
        return hands;
    }

    /**
     * Same rule as getHandInfos: a zero faceCount gives null, otherwise the stored array itself.
     */
    public EffectsFaceInfo[] getFaceInfos() {
        if(faceCount == 0){
            return null;
        }
        return faces;
    }

    public EffectsSegment getHead() {
        return head;
    }

    public EffectsSegment getHair() {
        return hair;
    }

    public EffectsSegment getSkin() {
        return skin;
    }

    public EffectsSegment getImage() {
        return image;
    }

    public EffectsSegment[] getMouthParses() {
        return mouthParses;
    }

    public int getMouthParseCount() {
        return mouthParseCount;
    }

}
