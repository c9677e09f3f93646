/*
 * Carries one public int, from, which the constructor sets.
 */
package com.torvedor.tuoche.entity;

public class OrderOperation {
    public int from;//操作来源标识

    public OrderOperation(int from) {
        this.from = from;
    }
}
