/*
 * Package-private class that declares no members.
 */
package com.cybetra.yami.common.utils.transparentvideo;

class TransparentVideoHelper  {
}
