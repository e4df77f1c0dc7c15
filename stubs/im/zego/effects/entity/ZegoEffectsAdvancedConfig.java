// Stand-in Java class of the ZEGO Effects SDK (im.zego.effects.entity.ZegoEffectsAdvancedConfig):
// extra key/value settings for the engine.
package im.zego.effects.entity;

import java.util.HashMap;

public class ZegoEffectsAdvancedConfig {
    public HashMap<String, String> advancedConfig = new HashMap<>();
}
