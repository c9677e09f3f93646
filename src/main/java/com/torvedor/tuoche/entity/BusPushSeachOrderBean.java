/*
 * Carries an int from value and long start and end times, set by the constructor and still
 * publicly writable.
 */
package com.torvedor.tuoche.entity;

public class BusPushSeachOrderBean {
    public int from;
    public long startTime, endTime;

    public BusPushSeachOrderBean(int from, long startTime, long endTime) {
        this.from = from;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
