package com.cybetra.yami.common.events;

import android.os.Bundle;

/**
 * Asks the live room to show a user's card; the bundle holds view_user_uid, view_customer_id,
 * room_id and login_manage_level.
 */
public class UserCardEvent {

    private final Bundle bundle;

    public UserCardEvent(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
