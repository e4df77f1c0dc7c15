// Stand-in for Zego Express RTC (im.zego.zegoexpress.entity.ZegoUser): a room member.
package im.zego.zegoexpress.entity;

public class ZegoUser {
    public String userID;
    public String userName;

    public ZegoUser(String userID, String userName) {
        this.userID = userID;
        this.userName = userName;
    }
}
