package com.zentalia.ixbenix.common.support.smb;

import com.zentalia.ixbenix.common.support.smb.model.SMBHostEntity;

import java.util.List;

/** Hears the hosts found so far by SmbManager's scan, on the main thread. */
public interface SmbHostCallback {
    void onHostsLoaded(List<SMBHostEntity> hosts);
}
