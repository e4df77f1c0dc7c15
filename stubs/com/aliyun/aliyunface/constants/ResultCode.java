// Stand-in for the Aliyun real-person face verification SDK (ZIM): result codes of a verification (com.aliyun.aliyunface.constants.ResultCode).
package com.aliyun.aliyunface.constants;

public class ResultCode {
    public static final String VERIFY_SUCCESS = "VERIFY_SUCCESS";
    public static final String USER_BACK = "USER_BACK";
    public static final String FACE_SCAN_TIMEOUT = "FACE_SCAN_TIMEOUT";
    public static final String OCR_USER_EXIT = "OCR_USER_EXIT";
    public static final String NETWORK_ERROR_USER_CANCEL = "NETWORK_ERROR_USER_CANCEL";
    public static final String VERIFY_NETWORK_ERROR = "VERIFY_NETWORK_ERROR";
    public static final String OSS_INVALID_ACCESS_KEY = "OSS_INVALID_ACCESS_KEY";
    public static final String UPLOAD_FIRST_FILE_ERROR = "UPLOAD_FIRST_FILE_ERROR";
    public static final String UPLOAD_SECOND_FILE_ERROR = "UPLOAD_SECOND_FILE_ERROR";
    public static final String UPLOAD_THIRD_FILE_ERROR = "UPLOAD_THIRD_FILE_ERROR";
    /** Followed by the server's sub-code. */
    public static final String VALIDATE_FAIL_PREFIX = "VALIDATE_FAIL_";
}
