/*
 * Checks AppController's request handling. The test application is the singleton and its queue is
 * reused. addToRequestQueue tags each request with the given tag, or with TAG when the tag is
 * empty. Each queued request also gets a retry policy with zero timeout and zero retries.
 */
package com.valronix.allail.wayn.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {

    @Test
    public void queuedRequestCarriesItsTagOrTheDefaultAndNoRetries() {
        AppController app = (AppController) RuntimeEnvironment.getApplication();
        assertSame(app, AppController.getInstance());
        // Both calls return the same queue, so it is created once and kept.
        assertSame(app.getRequestQueue(), app.getRequestQueue());

        Request<String> tagged = new StringRequest(Request.Method.POST, "http://localhost/", null, null);
        app.addToRequestQueue(tagged, "json_obj_req");
        assertEquals("json_obj_req", tagged.getTag());

        Request<String> untagged = new StringRequest(Request.Method.POST, "http://localhost/", null, null);
        // An empty tag falls back to AppController.TAG.
        app.addToRequestQueue(untagged, "");
        assertEquals(AppController.TAG, untagged.getTag());

        RetryPolicy policy = untagged.getRetryPolicy();
        // A timeout of 0 differs from Volley's default policy, so these values show that
        // addToRequestQueue set the policy.
        assertEquals(0, policy.getCurrentTimeout());
        assertEquals(0, policy.getCurrentRetryCount());
    }
}
