// Stand-in for Zego Express RTC (im.zego.zegoexpress.entity.ZegoCanvas): the view a stream is
// drawn into, and how.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoViewMode;

public class ZegoCanvas {
    public Object view;
    public ZegoViewMode viewMode = ZegoViewMode.ASPECT_FIT;

    public ZegoCanvas(Object view) {
        this.view = view;
    }
}
