// Stand-in for Alipay's device-id SDK (APSecurity) RPC layer (com.alipay.deviceid.module.rpc.deviceFp.BugTrackMessageService):
// log upload; answers a JSON string.
package com.alipay.deviceid.module.rpc.deviceFp;

public interface BugTrackMessageService {
    String logCollect(String encodedLog);
}
