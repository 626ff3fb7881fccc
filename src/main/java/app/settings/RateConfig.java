/*
 * Generic base holding two integer settings: speed, default 3, and notification count, default 5.
 */
package app.settings;

import app.base.ConfigBase;

public class RateConfig<T> extends ConfigBase<T> {

    private int speed = 3;
    private int notificationCount = 5;

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * Non-numeric or null text throws NumberFormatException and keeps the old value.
     */
    public void setNotificationCount(String notificationCount) {
        this.notificationCount = Integer.parseInt(notificationCount);
    }

    public int getSpeed() {
        return speed;
    }

    public int getNotificationCount() {
        return notificationCount;
    }

}
