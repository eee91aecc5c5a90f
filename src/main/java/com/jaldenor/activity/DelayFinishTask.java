/*
 * Finishes the EditPassword activity held by its PasswordCheckRunnable, which schedules this task
 * 1500 ms after saving a new password.
 */
package com.jaldenor.activity;

import java.util.TimerTask;

class DelayFinishTask extends TimerTask {
    final PasswordCheckRunnable checkTask;

    DelayFinishTask(PasswordCheckRunnable checkRunnable) {
        checkTask = checkRunnable;
    }

    @Override
    public void run() {
        checkTask.passwordActivity.finish();
    }
}
