/*
 * Empty class whose type alone serves as a payment-result event.
 */
package com.torvedor.tuoche.bus;

public class BusPayResult {
}
