/*
 * Drives the country list from a SearchView: typing shows the list in MainActivity and filters its
 * countryAdapter, while submitting hides the list again without removing it from the layout.
 */
package com.valronix.allail.wayn;

import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

/**
 * CountrySearchListener handles search query text changes and submissions
 * for country search
 */
class CountrySearchListener implements SearchView.OnQueryTextListener {
    final MainActivity activity;

    CountrySearchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        ListView countryListView = activity.findViewById(R.id.listViewCountry);
        countryListView.setVisibility(View.VISIBLE);
        // Filter.filter runs in the background, so the list changes after this returns; returning
        // false leaves SearchView's default handling in place.
        activity.countryAdapter.getFilter().filter(newText);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        ListView countryListView = activity.findViewById(R.id.listViewCountry);
        // INVISIBLE keeps the list's space in the layout, unlike GONE.
        countryListView.setVisibility(View.INVISIBLE);
        return false;
    }
}
