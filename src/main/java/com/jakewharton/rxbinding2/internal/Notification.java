package com.jakewharton.rxbinding2.internal;

/** The single value a click observable emits. */
public enum Notification {
    INSTANCE
}
