// Stand-in for Facebook Account Kit's AccountKitCallback: onSuccess(result) on success,
// onError(error) on failure. The stand-in calls it on the main thread.
package com.facebook.accountkit;

public interface AccountKitCallback<T> {
    void onSuccess(T result);

    void onError(AccountKitError error);
}
