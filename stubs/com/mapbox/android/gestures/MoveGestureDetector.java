// Stand-in for the Mapbox gestures library's MoveGestureDetector, which the map
// (com.mapbox.mapboxsdk.maps.MapboxMap) hands to its move listeners (MapboxMap.OnMoveListener).
// None of its members is called in this project, so it has none.
package com.mapbox.android.gestures;

public class MoveGestureDetector {
}
