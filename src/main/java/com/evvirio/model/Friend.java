package com.evvirio.model;

/**
 * A friend entry of the device list answer; no field of it is read.
 */
public class Friend {
}
