/*
 * Declares a public interface that has no methods or constants.
 */
package com.mapbox.services.android.navigation.v5.navigation.metrics;

public interface b_2 {
}
