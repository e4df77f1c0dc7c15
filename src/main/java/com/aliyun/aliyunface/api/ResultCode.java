/*
 * Integer result codes grouped by range: 100 for success and 200 for failure, the 1000s for init,
 * camera, permission, user-cancel and timeout cases, the 2000s for verify, server and network
 * errors, and the 3000s for parameter and config errors.
 */
package com.aliyun.aliyunface.api;

public class ResultCode {
    public final static int CODE_SUCCESS = 100;

    public final static int CODE_FAILED = 200;

    public final static int CODE_INIT_ERROR = 1000;
    public final static int CODE_CAMERA_ERROR = 1001;
    public final static int CODE_PERMISSION_DENIED = 1003;
    public final static int CODE_USER_CANCEL = 1004;
    public final static int CODE_TIMEOUT = 1005;

    public final static int CODE_VERIFY_ERROR = 2006;
    public final static int CODE_SERVER_ERROR = 2002;
    public final static int CODE_NETWORK_ERROR = 2003;

    public final static int CODE_PARAM_ERROR = 3001;
    public final static int CODE_CONFIG_ERROR = 3002;
}
