/*
 * Robolectric test of RouteViewModel's Retrofit callbacks: an empty route list publishes no route,
 * a list of two publishes the first, and a failure publishes the exception's message.
 */
package com.mapbox.services.android.navigation.ui.v5.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mapbox.api.directions.v5.models.DirectionsResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class RouteViewModelTest {

    /**
     * Minimal route JSON with %s for distance; formatting it as 120.0 and 900.0 lets the published
     * distance show which route was chosen.
     */
    private static final String ROUTE = "{\"distance\":%s,\"duration\":60.0,\"weight\":60.0,\"weight_name\":\"routability\"}";

    @Test
    public void publishesTheFirstRouteNothingForNoneAndTheFailureMessage() {
        RouteViewModel model = new RouteViewModel(RuntimeEnvironment.getApplication());

        // The call argument is null, so onResponse and onFailure must work without reading it.
        model.onResponse(null, Response.success(DirectionsResponse.fromJson("{\"code\":\"Ok\",\"routes\":[]}")));
        assertNull(model.route.getValue());

        model.onResponse(null, Response.success(DirectionsResponse.fromJson(
                "{\"code\":\"Ok\",\"routes\":[" + String.format(ROUTE, "120.0") + "," + String.format(ROUTE, "900.0") + "]}")));
        assertEquals(120.0, model.route.getValue().distance(), 0);

        model.onFailure(null, new IOException("no route"));
        assertEquals("no route", model.requestErrorMessage.getValue());
    }
}
