package com.quatatec.mediaEngine.engine;

/**
 * Engine type 2: room audio on an Agora live-broadcasting channel (profile 1), where the role
 * decides who is heard.
 */
public class AdvancedMediaEngine extends RtcMediaEngine {
    public AdvancedMediaEngine() {
        super(1);
    }
}
