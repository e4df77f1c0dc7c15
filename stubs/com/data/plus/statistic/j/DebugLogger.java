// Stand-in for the NiuData ("牛数plus") analytics SDK, its debug log under the obfuscated package
// (com.data.plus.statistic.j.DebugLogger): same as util.DebugLogger.
package com.data.plus.statistic.j;

public class DebugLogger extends com.data.plus.statistic.util.DebugLogger {
}
