// Stand-in for RongCloud CallLib (io.rong.calllib.IRongReceivedCallListener): told of incoming
// calls raised with RongCallClient.raiseIncomingCall (test hook).
package io.rong.calllib;

public interface IRongReceivedCallListener {
    void onReceivedCall(RongCallSession callSession);

    void onCheckPermission(RongCallSession callSession);
}
