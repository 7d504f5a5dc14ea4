// Stand-in for Facebook Account Kit's callback (AccountKitCallback, short name f_2): a(result) on
// success, a(error) on failure. The stand-in calls it on the main thread.
package com.facebook.a;

public interface f_2<T> {
    void a(T result);

    void a(h error);
}
