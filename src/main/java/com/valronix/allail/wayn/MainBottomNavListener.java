/*
 * Routes bottom-navigation taps to MainActivity, reading and writing the activity's fields
 * directly. The call and top items set mapMode, clear a map and reload markers for activeCategory.
 * The call item uses secondaryMap with unfiltered loaders, and the top item uses mainMap with the
 * filtered loaders. The list item opens the list screen for the same category. The current item
 * recentres on the user. The sale item starts LocationPickerActivity with the user's data unless
 * connectionState marks the device offline.
 */
package com.valronix.allail.wayn;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;
import android.widget.Toast;

class MainBottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    final MainActivity activity;

    MainBottomNavListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Items are matched by resource id. An id matching none of the five branches does nothing
        // but still returns true.
        int itemId = item.getItemId();
        if (itemId == R.id.call) {
            // Category values map as 5 shops, 4 furnished apartments, 3 apartments, 2 buildings
            // and 0 land. Any other value, including 1 or out-of-range numbers, falls through to
            // houses. The same mapping is repeated in the list and top branches.
            this.activity.mapMode = 0;
            // Every branch calls clear() on the map before loading, so the load always follows that
            // call.
            if (this.activity.activeCategory == 5) {
                this.activity.secondaryMap.clear();
                this.activity.loadShopMarkers();
            } else if (this.activity.activeCategory == 4) {
                this.activity.secondaryMap.clear();
                this.activity.loadFurnishedApartmentMarkers();
            } else if (this.activity.activeCategory == 3) {
                this.activity.secondaryMap.clear();
                this.activity.loadApartmentMarkers();
            } else if (this.activity.activeCategory == 2) {
                this.activity.secondaryMap.clear();
                this.activity.loadBuildingMarkers();
            } else if (this.activity.activeCategory == 0) {
                this.activity.secondaryMap.clear();
                this.activity.loadLandMarkers();
            } else {
                this.activity.secondaryMap.clear();
                this.activity.loadHouseMarkers();
            }
        } else if (itemId == R.id.current) {
            this.activity.locateUser(15);
        } else if (itemId == R.id.list) {
            // With no mapMode change or map clearing, the list branch only opens the matching list
            // screen.
            if (this.activity.activeCategory == 5) {
                this.activity.openShopsList();
            } else if (this.activity.activeCategory == 4) {
                this.activity.openFurnishedApartmentsList();
            } else if (this.activity.activeCategory == 3) {
                this.activity.openApartmentsList();
            } else if (this.activity.activeCategory == 2) {
                this.activity.openBuildingsList();
            } else if (this.activity.activeCategory == 0) {
                this.activity.openLandList();
            } else {
                this.activity.openHousesList();
            }
        } else if (itemId == R.id.sale) {
            // Only the value 1 blocks posting. In that case a long toast asks the user to check
            // the connection and no activity is started.
            if (this.activity.connectionState == 1) {
                Toast.makeText(this.activity, this.activity.getResources().getString(R.string.please_check_your_internet_connection), Toast.LENGTH_LONG).show();
            } else {
                Intent intent;
                if (this.activity.publicationCount < this.activity.publicationLimit) {
                    intent = new Intent(this.activity, LocationPickerActivity.class);
                } else {
                    intent = new Intent(this.activity, LocationPickerActivity.class);
                }
                // The extras are keyed numbers1 to numbers8 and carry category, user id, user
                // directory name, publication count, name, phone, country and permission.
                // LocationPickerActivity must read them back under the same keys and types.
                intent.putExtra("numbers1", this.activity.activeCategory);
                intent.putExtra("numbers2", this.activity.userId);
                intent.putExtra("numbers3", this.activity.userDirName);
                intent.putExtra("numbers4", this.activity.publicationCount);
                intent.putExtra("numbers5", this.activity.userName);
                intent.putExtra("numbers6", this.activity.userPhone);
                intent.putExtra("numbers7", this.activity.userCountry);
                intent.putExtra("numbers8", this.activity.userPermission);
                this.activity.startActivity(intent);
            }
        } else if (itemId == R.id.top) {
            // mapMode 1 records that mainMap now shows the filtered set, while the call item sets
            // 0 for the secondaryMap set.
            this.activity.mapMode = 1;
            if (this.activity.activeCategory == 5) {
                this.activity.mainMap.clear();
                this.activity.loadShopMarkersFiltered();
            } else if (this.activity.activeCategory == 4) {
                this.activity.mainMap.clear();
                this.activity.loadFurnishedApartmentMarkersFiltered();
            } else if (this.activity.activeCategory == 3) {
                this.activity.mainMap.clear();
                this.activity.loadApartmentMarkersFiltered();
            } else if (this.activity.activeCategory == 2) {
                this.activity.mainMap.clear();
                this.activity.loadBuildingMarkersFiltered();
            } else if (this.activity.activeCategory == 0) {
                this.activity.mainMap.clear();
                this.activity.loadLandMarkersFiltered();
            } else {
                this.activity.mainMap.clear();
                this.activity.loadHouseMarkersFiltered();
            }
        }
        // Returning true tells BottomNavigationView to display the tapped item as selected,
        // whichever branch ran.
        return true;
    }
}
