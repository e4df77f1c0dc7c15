package com.cybetra.yami.ui.chatroom.listener

import com.cybetra.yami.ui.chatroom.view.fragment.pannel.PanelInputDialogFragment

/**
 * Hears the room input panel open and close (PanelInputDialogFragment STATE_* values).
 */
interface CRPanelStateChangedListener : PanelInputDialogFragment.PanelStateListener
