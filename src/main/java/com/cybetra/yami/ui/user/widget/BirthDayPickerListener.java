/*
 * Implements the picker library's b_2 callback for the birthday dialog with an empty a(), so that
 * callback triggers no action in the dialog.
 */
package com.cybetra.yami.ui.user.widget;

class BirthDayPickerListener implements com.bigkoo.pickerview.d.b_2 {
        final EditBirthDayDialog dialog;

        BirthDayPickerListener(EditBirthDayDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void a() {
        }
    }
