// Stand-in for the Mapbox Android core library's location PermissionsListener:
// onExplanationNeeded(list) tells which permissions need explaining, onPermissionResult(granted)
// gives the answer.
package com.mapbox.android.core.permissions;

import java.util.List;

public interface PermissionsListener {
    void onExplanationNeeded(List<String> permissionsToExplain);

    void onPermissionResult(boolean granted);
}
