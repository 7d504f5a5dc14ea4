// Stand-in for Facebook Account Kit's AccessToken, which AccountKit.getCurrentAccessToken() returns
// (the type is not named in this project's code): the token and the account it belongs to.
package com.facebook.accountkit;

public class AccessToken {
    private final String token;
    private final String accountId;

    AccessToken(String token, String accountId) {
        this.token = token;
        this.accountId = accountId;
    }

    public String getToken() {
        return token;
    }

    public String getAccountId() {
        return accountId;
    }
}
