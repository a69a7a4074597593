/*
 * A plain mutable holder for one row: an id, the service name and the account as serialised text,
 * with a no-argument constructor and a setter for each field.
 */
package com.zentalia.lpmsdbkit.bean;

/** The account a music service was used with, kept as JSON under the service's name. */
public class AccountBean {
    /**
     * Boxed Long, so it can be null for a row that has no id yet.
     */
    private Long id;
    private String source;
    private String accountData;

    public AccountBean() {
    }

    public AccountBean(Long id, String source, String accountData) {
        this.id = id;
        this.source = source;
        this.accountData = accountData;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getAccountData() {
        return accountData;
    }

    public void setAccountData(String accountData) {
        this.accountData = accountData;
    }
}
