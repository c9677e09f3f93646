/*
 * Declares an empty public class; it carries no fields, methods or state.
 */
package com.torvedor.tuoche.entity;

public class FinshBean {
}
