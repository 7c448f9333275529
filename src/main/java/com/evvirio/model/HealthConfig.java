package com.evvirio.model;

import java.io.Serializable;

/**
 * The health settings of an Apex device, stored with it (DBConverter); no field of it is read.
 */
public class HealthConfig implements Serializable {
}
