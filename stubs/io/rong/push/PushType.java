// Stand-in for RongCloud Push (io.rong.push.PushType): the channel a notification came through.
package io.rong.push;

public enum PushType {
    RONG("RONG");

    private final String name;

    PushType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
