package com.evvirio.model;

/**
 * A Wi-Fi entry of an alarm-set answer; no field of it is read.
 */
public class WifiItem {
}
