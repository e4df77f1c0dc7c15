package com.quatatec.mediaEngine.engine;

/**
 * Engine type 1: room audio on an Agora communication channel (profile 0).
 */
public class BasicMediaEngine extends RtcMediaEngine {
    public BasicMediaEngine() {
        super(0);
    }
}
