/*
 * Delayed show step queued by selectPlugin. For the gift plugin it hides the text row and, when a
 * receiver is given, stores it as "receiver_info" in the fragment's arguments; then it asks
 * InputComponent to show the fragment.
 */
package com.garrolia.pick.im.plugin;

import android.os.Bundle;

import com.garrolia.pick.im.model.chatroom.FamilyMembersListEntity;

class PluginShowRunnable implements Runnable {
    final InputComponent owner;
    final int index;
    final FamilyMembersListEntity entity;
    final Plugin plugin;

    PluginShowRunnable(InputComponent owner, int index, FamilyMembersListEntity entity, Plugin plugin) {
        this.owner = owner;
        this.index = index;
        this.entity = entity;
        this.plugin = plugin;
    }

    @Override
    public void run() {
        // The index is checked against pluginClasses' size at run time; plugin.fragment was
        // already set non-null before this was queued.
        if (index == owner.pluginClasses.size() - 1) {
            owner.setInputVisible(false);
        }

        if (index == owner.pluginClasses.size() - 1 && entity != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("receiver_info", entity);
            plugin.fragment.setArguments(bundle);
        }

        owner.showPluginFragment(plugin.fragment, index);
    }
}
