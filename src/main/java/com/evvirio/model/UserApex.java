package com.evvirio.model;

/**
 * The user ("Item") of a login answer; no field of it is read.
 */
public class UserApex {
}
