package com.cybetra.yami.common.update;

/**
 * Why an update could not go on. Codes from 2000 on are failures: 2001 no version information,
 * 3001 the download failed, 3002 the file could not be written.
 */
public class UpdateError {

    public final int code;

    public UpdateError(int code) {
        this.code = code;
    }

    public boolean isError() {
        return code >= 2000;
    }

    @Override
    public String toString() {
        switch (code) {
            case 2001:
                return "没有版本信息(" + code + ")";
            case 3001:
                return "下载失败(" + code + ")";
            case 3002:
                return "文件写入失败(" + code + ")";
            default:
                return "更新失败(" + code + ")";
        }
    }
}
