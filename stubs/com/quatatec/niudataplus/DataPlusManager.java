// Stand-in for the NiuData SDK's manager (com.quatatec.niudataplus.DataPlusManager): the SDK's
// install id, made once per process here.
package com.quatatec.niudataplus;

import java.util.UUID;

public class DataPlusManager {
    private static final DataPlusManager INSTANCE = new DataPlusManager();
    private final String uuid = UUID.randomUUID().toString();

    public static DataPlusManager getInstance() {
        return INSTANCE;
    }

    public String getUuid() {
        return uuid;
    }
}
