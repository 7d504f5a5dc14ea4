// Stand-in for the Mapbox gestures library's move gesture detector (short name b.d.a.b.d_2), which
// the map (com.mapbox.mapboxsdk.maps.z) hands to its move listeners (z.r). None of its members is
// called in this project, so it has none.
package b.d.a.b;

public class d_2 {
}
