package com.zentalia.ixbenix.common.support.smb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An SMB host found on the network, and what the user chose on it: the account and the shared
 * folder. folderList holds the host's shared folders once they were listed.
 */
public class SMBHostEntity implements Serializable {
    /** The host's address or name. */
    public String name = "";
    public String userName = "";
    public String password = "";
    /** The chosen shared folder; null until one is chosen. */
    public String folderName;
    /** As Windows writes it: \\host\folder, or \\host\ before a folder is chosen. */
    public String folderPath = "";
    public List<String> folderList = new ArrayList<>();

    public SMBHostEntity() {
    }

    public SMBHostEntity(String name) {
        this.name = name;
        this.folderPath = "\\\\" + name + "\\";
    }

    /** True once a shared folder is chosen, so the host can be opened without asking more. */
    public boolean connectable() {
        return folderName != null && !folderName.isEmpty();
    }
}
