// Stand-in for Facebook Account Kit's LoginType: only the phone login that this project uses.
package com.facebook.accountkit.ui;

public enum LoginType {
    PHONE
}
