package com.quatatec.plus.statistic.message;

/**
 * The room's chat input bar, as the chat model drives it.
 */
public interface ChatInputContract {

    interface InputView {
        /**
         * The chat model sends what the user typed through this listener.
         */
        void setOnSendListener(OnSendListener listener);

        void setChatEnabled(boolean enabled);
    }

    interface OnSendListener {
        void onSend(String text);
    }
}
