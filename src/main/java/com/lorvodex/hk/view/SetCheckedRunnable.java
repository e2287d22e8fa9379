/*
 * Runnable that applies a checked state, captured at construction, to a CheckSwitchButton when it
 * runs.
 */
package com.lorvodex.hk.view;

class SetCheckedRunnable implements Runnable {
    final CheckSwitchButton button;
    final boolean checked;

    SetCheckedRunnable(CheckSwitchButton button, boolean checked) {
        this.button = button;
        this.checked = checked;
    }

    @Override
    public void run() {
        button.setChecked(checked);
    }
}
