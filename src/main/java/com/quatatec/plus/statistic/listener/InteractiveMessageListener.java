package com.quatatec.plus.statistic.listener;

/** Actions on an interaction message row. */
public abstract class InteractiveMessageListener {
    /** Delete the message at position. */
    public abstract void delInteractiveMsg(int position);
}
