// Stand-in for the NiuData ("牛数plus") analytics SDK, its settings and user under the obfuscated package
// (com.data.plus.statistic.h.UserInfo): the same object as user.UserInfo.
package com.data.plus.statistic.h;

public class UserInfo extends com.data.plus.statistic.user.UserInfo {
}
