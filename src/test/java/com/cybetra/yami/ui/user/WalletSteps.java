package com.cybetra.yami.ui.user;

import standin.server.YamiServerStandIn;

/** Steps the wallet tests share. */
final class WalletSteps {
    private WalletSteps() {
    }

    /** Logs in through the app's phone + code page; returns the server's id of the user. */
    static String login(String phone) {
        UserCentreSteps.loginOnce(phone);
        return YamiServerStandIn.customerIdOf(phone);
    }
}
