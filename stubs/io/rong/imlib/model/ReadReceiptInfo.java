// Stand-in for RongCloud IMLib (io.rong.imlib.model.ReadReceiptInfo): only passed through by
// callers (Message.getReadReceiptInfo / setReadReceiptInfo).
package io.rong.imlib.model;

public class ReadReceiptInfo {
}
