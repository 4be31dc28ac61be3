/*
 * Wraps one value with an assigned flag, synchronizing every accessor on the holder; setValue
 * marks it assigned even for null, so isAssigned tells a value set to null apart from one never
 * set.
 */
package com.talronor.comarchcloudconnector.SSOClient;

public class ThreadSafeValueHolder {
    private Object value = null;
    private boolean assigned = false;
    public static ThreadSafeValueHolder create() {
        return new ThreadSafeValueHolder();
    }
    public synchronized Object getValue() {
        return this.value;
    }
    public synchronized boolean isAssigned() {
        return this.assigned;
    }
    public synchronized void setValue(Object value) {
        this.value = value;
        this.assigned = true;
    }
}
