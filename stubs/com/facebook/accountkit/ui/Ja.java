// Stand-in for Facebook Account Kit's login type (short name Ja): only the phone login that this
// project uses.
package com.facebook.accountkit.ui;

public enum Ja {
    PHONE
}
