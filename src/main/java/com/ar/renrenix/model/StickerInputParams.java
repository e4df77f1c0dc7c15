/*
 * Bundles a camera quaternion array, a front-camera flag and a custom event code; the fields are
 * package-private and set only by the constructor.
 */
package com.ar.renrenix.model;

public class StickerInputParams {
    boolean isFrontCamera;
    int quaternionLength;
    float[] cameraQuaternion;

    int customEvent;

    /**
     * quaternionLength comes from the array's length, or is 0 when the array is null, so it always
     * matches the stored reference; the array is kept as passed.
     */
    public StickerInputParams(float[] cameraQuaternion, boolean isFrontCamera, int custom_event) {
        if (cameraQuaternion != null) {
            this.cameraQuaternion = cameraQuaternion;
            quaternionLength = cameraQuaternion.length;
        } else {
            this.cameraQuaternion = null;
            this.quaternionLength = 0;
        }
        this.isFrontCamera = isFrontCamera;
        customEvent = custom_event;
    }
}
