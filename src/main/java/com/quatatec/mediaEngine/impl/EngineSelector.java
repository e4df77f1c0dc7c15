/*
 * Abstract base for the concrete engines, itself a MediaEngine, with a static factory keyed by
 * engine type.
 */
package com.quatatec.mediaEngine.impl;

import com.quatatec.mediaEngine.MediaEngine;
import com.quatatec.mediaEngine.engine.AdvancedMediaEngine;
import com.quatatec.mediaEngine.engine.BasicMediaEngine;

public abstract class EngineSelector extends MediaEngine {

    // 当前引擎类型与 engineType 一致时复用，否则按类型新建（未知类型使用 BasicMediaEngine）
    public static EngineSelector createEngine(int engineType, EngineSelector currentEngine) {
        EngineSelector selector;
        // && binds tighter than ||, so the test reads: the current engine exists and is either
        // Basic with type 1 or Advanced with type 2; a current Basic with type 3 still gets a new
        // BasicMediaEngine.
        if ((currentEngine != null) &&
                ((currentEngine instanceof BasicMediaEngine) && (engineType == 1)
                        || (currentEngine instanceof AdvancedMediaEngine)
                        && (engineType == 2))) {
            selector = currentEngine;
        } else {
            switch (engineType) {
                case 1:
                    selector = new BasicMediaEngine();
                    break;
                case 2:
                    selector = new AdvancedMediaEngine();
                    break;
                default:
                    selector = new BasicMediaEngine();
            }
        }
        return selector;
    }

    /**
     * Redeclared abstract, so concrete engines must provide recording.
     */
    @Override
    public abstract int startAudioRecording(String filePath);
}
