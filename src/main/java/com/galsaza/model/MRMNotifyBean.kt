package com.galsaza.model

/**
 * A multiroom change the speaker notified: the master's and the slave's uuid (destructured in
 * that order).
 */
data class MRMNotifyBean(val masterUuid: String, val slaveUuid: String)
