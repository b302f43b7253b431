/*
 * Delayed task that runs LaunchActivity's routing check once the splash delay ends.
 */
package com.pelnevel.android.lyyd.report.module.index;

class LaunchDelayTask implements Runnable {
  final LaunchActivity activity;

  LaunchDelayTask(LaunchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.checkLoginAndJump();
  }
}
