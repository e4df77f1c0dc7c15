package com.cybetra.yami.ui.live.widget.pk;

/**
 * Which room's PK topic the app listens to, and to which PK bar it goes; also whether the room's
 * flower game is closed (PK and flower game share the room's top area).
 */
public class PkTopicManager {
    private static final PkTopicManager INSTANCE = new PkTopicManager();
    private String roomId;
    private PkStateView pkStateView;
    private PkStateContract contract;
    private int roomType;
    private boolean flowerClosed;

    public static PkTopicManager getInstance() {
        return INSTANCE;
    }

    /**
     * roomType 1 = live room.
     */
    public void subscribe(String roomId, PkStateView pkStateView, PkStateContract contract, int roomType) {
        this.roomId = roomId;
        this.pkStateView = pkStateView;
        this.contract = contract;
        this.roomType = roomType;
        if (pkStateView != null) {
            pkStateView.setContract(contract);
        }
    }

    public String getRoomId() {
        return roomId;
    }

    public PkStateView getPkStateView() {
        return pkStateView;
    }

    public void setFlowerClosed(boolean flowerClosed) {
        this.flowerClosed = flowerClosed;
    }

    public boolean isFlowerClosed() {
        return flowerClosed;
    }

    public void release() {
        roomId = null;
        pkStateView = null;
        contract = null;
    }
}
