// Stand-in for RongCloud CallLib (io.rong.calllib.CallUserProfile): one participant of a call and
// the view showing them.
package io.rong.calllib;

import android.view.SurfaceView;

public class CallUserProfile {
    private final String userId;
    private final SurfaceView videoView;

    public CallUserProfile(String userId, SurfaceView videoView) {
        this.userId = userId;
        this.videoView = videoView;
    }

    public String getUserId() {
        return userId;
    }

    public SurfaceView getVideoView() {
        return videoView;
    }
}
