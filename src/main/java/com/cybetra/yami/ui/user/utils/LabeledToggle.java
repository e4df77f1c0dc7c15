/*
 * Mutable holder for a label with enabled and selected flags; selected starts false.
 */
package com.cybetra.yami.ui.user.utils;

public class LabeledToggle {
    public String label;
    public boolean enabled;
    public boolean selected;

    public LabeledToggle(String label, boolean enabled) {
        this.label = label;
        this.enabled = enabled;
    }

}
