/*
 * Turns the server's shop list into SearchActivity's result table. The search form is read once.
 * Each shop is then staged in the activity's scratch fields, its deal type is localized, and it is
 * tested either against the form's text and range criteria with a rent or sale filter, or against
 * an id. Each match appends one row across every result array, and showShopResults then displays
 * the rows. The form views, searchType, offerFilter, resultCount and the arrays are all shared
 * with SearchActivity, and searchType is read when the response arrives.
 */
package com.valronix.allail.wayn;

import android.util.Log;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.mapbox.mapboxsdk.geometry.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.regex.Pattern;

/**
 * Handles the search response: filters the "shops" list against the search form and fills
 * SearchActivity's parallel result arrays, at most 20 rows.
 */
class ShopsSearchResponseListener implements com.android.volley.Response.Listener<String> {

    /**
     * The activity that supplies the form views and receives the result rows; every shop is staged
     * in its fields before being copied.
     */
    final SearchActivity searchActivity;

    ShopsSearchResponseListener(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    /**
     * Rows are written at index resultCount, and every result array gets the same index, so the
     * arrays stay aligned row by row.
     */
    @Override
    public void onResponse(String response) {
        Log.e("Response: ", response.toString());
        try {
            // A body that is not a JSON object, or that lacks "shops", throws JSONException, and
            // showShopResults is then never called for this response.
            JSONObject jsonAllSales = new JSONObject(response);

            // Reading "shops" with getString and parsing it again accepts the array either inline
            // or as an escaped JSON string.
            String jsonsaAll = jsonAllSales.getString("shops");

            // An array of length 0 skips the loop; showShopResults still runs with no rows.
            JSONArray shops = new JSONArray(jsonsaAll);

            // Results are rebuilt from scratch on every response.
            searchActivity.resultCount = 0;

            // The form is read once, before the loop, so clearing the fields inside the loop does
            // not change the criteria for later shops.
            String titleQuery = searchActivity.titleField.getText().toString();
            String minPriceText = searchActivity.minPriceField.getText().toString();
            String maxPriceText = searchActivity.maxPriceField.getText().toString();
            String idText = searchActivity.idField.getText().toString();
            String nameQuery = searchActivity.nameField.getText().toString();
            String minSpaceText = searchActivity.minSpaceField.getText().toString();
            String maxSpaceText = searchActivity.maxSpaceField.getText().toString();

            // Shows the raw title query as a toast on every response; with an empty title the
            // toast is blank.
            Toast.makeText(searchActivity, titleQuery, Toast.LENGTH_LONG).show();

            // Walks the array from last to first, so when more than 20 shops match, the ones near
            // the end of the array fill the slots.
            for (int i = shops.length() - 1; i >= 0; i--) {

                JSONObject shopsObject = null;

                // getJSONObject throws if the element at i is not an object, which also ends the
                // loop.
                shopsObject = shops.getJSONObject(i);

                // These activity fields are overwritten for every shop. A missing key throws
                // JSONException, which ends the whole loop.
                searchActivity.shopId = shopsObject.getInt("id");
                searchActivity.shopUserId = shopsObject.getInt("iduser");
                searchActivity.shopOwnerName = shopsObject.getString("name");
                searchActivity.shopPhone = shopsObject.getString("phone");
                searchActivity.shopTitle = shopsObject.getString("nama");
                // Coordinates are read as doubles here for currentLocation; the result columns
                // below read them again as strings.
                searchActivity.currentLocation = new LatLng(shopsObject.getDouble("lat"), shopsObject.getDouble("lng"));
                searchActivity.space = shopsObject.getDouble("space");
                searchActivity.price = shopsObject.getDouble("price");
                searchActivity.shopDealType = shopsObject.getString("echecked");
                searchActivity.shopDetails = shopsObject.getString("details");
                searchActivity.shopPhoto1 = shopsObject.getString("photo1");
                searchActivity.shopPhoto2 = shopsObject.getString("photo2");
                searchActivity.shopPhoto3 = shopsObject.getString("photo3");
                searchActivity.shopPhoto4 = shopsObject.getString("photo4");
                searchActivity.shopPhoto5 = shopsObject.getString("photo5");
                searchActivity.shopPhoto6 = shopsObject.getString("photo6");
                searchActivity.shopPhoto7 = shopsObject.getString("photo7");
                searchActivity.shopPhoto8 = shopsObject.getString("photo8");
                searchActivity.shopPhoto9 = shopsObject.getString("photo9");
                searchActivity.shopPhoto10 = shopsObject.getString("photo10");
                searchActivity.shopDate = shopsObject.getString("date");
                // The view count goes only into result rows; countryU is still read, so a missing
                // key throws.
                int countEye = shopsObject.getInt("counteye");
                String countryU = shopsObject.getString("countryU");

                // Any type other than the three sale spellings counts as rent. The value is then
                // replaced by the localized resource string.
                if (searchActivity.shopDealType.equals("للبيع") || searchActivity.shopDealType.equals(("Sale")) || searchActivity.shopDealType.equals(("Vente"))) {

                    // Example: "Vente" becomes R.string.sale, while "Location" or an empty value
                    // becomes R.string.rent. The filters below compare against this localized
                    // text.
                    searchActivity.shopDealType = searchActivity.getResources().getString(R.string.sale);

                } else {

                    searchActivity.shopDealType = searchActivity.getResources().getString(R.string.rent);
                }

                // A bound left at 0 switches its range test off, because each range test needs a
                // non-zero upper bound.
                double minSpace = 0;
                // These are locals reset for every shop, so bounds never carry over from the
                // previous shop.
                double maxPrice = 0;
                double minPrice = 0;
                double maxSpace = 0;

                // searchType 0 tests the form criteria. The bounds are parsed for each shop from
                // the texts captured before the loop, so every shop sees the same bounds even
                // after the form is emptied.
                if (searchActivity.searchType==0) {

                    // Range bounds; a failed parse resets the lower bound
                    try {
                        // Example: field 2 = "100", field 3 = "abc". minPrice becomes 100, the
                        // second parse throws, and minPrice is reset to 0. maxPrice stays 0, so the
                        // second range test is off.
                        minPrice = Double.parseDouble(minPriceText);
                        maxPrice = Double.parseDouble(maxPriceText);
                    } catch (Exception e) {
                        minPrice = 0;
                    }

                    // Example: space fields "50" and "80" accept a space of 50, 65 or 80, because
                    // both bounds are inclusive. A blank minimum throws before maxSpace is set, so
                    // a maximum alone does nothing.
                    try {
                        minSpace = Double.parseDouble(minSpaceText);
                        maxSpace = Double.parseDouble(maxSpaceText);
                    } catch (Exception e) {
                        minSpace = 0;
                    }

                    // A RadioGroup reports -1 when no button is checked, so findViewById then
                    // finds no button.
                    RadioGroup rBGPoly = searchActivity.findViewById(R.id.rBGPoly);
                    searchActivity.selectedType = rBGPoly.getCheckedRadioButtonId();
                    searchActivity.radioPoly = searchActivity.findViewById(searchActivity.selectedType);

                    // With nothing checked, offerFilter keeps its value from an earlier shop or search.
                    if (searchActivity.selectedType != -1) {

                        // Only the three rent spellings give 0; any other label, such as "Sale" or
                        // "Vente", gives 1.
                        searchActivity.shopOfferText = searchActivity.radioPoly.getText().toString();

                        if (searchActivity.shopOfferText.equals("للإيجار") || searchActivity.shopOfferText.equals(("Rent")) || searchActivity.shopOfferText.equals(("Louer"))) {

                            // offerFilter 0 picks the rental branch, offerFilter 1 the sales branch.
                            searchActivity.offerFilter = 0;

                        } else {

                            searchActivity.offerFilter = 1;
                        }
                    }

                    // Text or range match, restricted to rentals
                    if (searchActivity.resultCount <= 19 && ((((searchActivity.shopTitle.indexOf(titleQuery) >= 0 || searchActivity.shopTitle.matches("(?i).*" + Pattern.quote(titleQuery) + ".*") || searchActivity.shopTitle.contains(titleQuery)) && titleQuery.length() > 0) ||
                            ((searchActivity.shopOwnerName.indexOf(nameQuery) >= 0 || searchActivity.shopOwnerName.matches("(?i).*" + Pattern.quote(nameQuery) + ".*") || searchActivity.shopOwnerName.contains(nameQuery)) && nameQuery.length() > 0) ||
                            (minSpace <= searchActivity.space && maxSpace >= searchActivity.space && maxSpace != 0 ||
                                    minPrice <= searchActivity.price && maxPrice >= searchActivity.price && maxPrice != 0 && (minSpace <= searchActivity.space && maxSpace >= searchActivity.space && maxSpace != 0 ||
                                            minPrice <= searchActivity.price && maxPrice >= searchActivity.price && maxPrice != 0)) ||
                            ((searchActivity.shopTitle.indexOf(titleQuery) >= 0 || searchActivity.shopTitle.matches("(?i).*" + Pattern.quote(titleQuery) + ".*") || searchActivity.shopTitle.contains(titleQuery)) && titleQuery.length() > 0) ||
                            ((searchActivity.shopOwnerName.indexOf(nameQuery) >= 0 || searchActivity.shopOwnerName.matches("(?i).*" + Pattern.quote(nameQuery) + ".*") || searchActivity.shopOwnerName.contains(nameQuery)) && nameQuery.length() > 0) ||
                            (minSpace <= searchActivity.space && maxSpace >= searchActivity.space && maxSpace != 0) ||
                            (minPrice <= searchActivity.price && maxPrice >= searchActivity.price && maxPrice != 0)
                    )) && (searchActivity.offerFilter == 0 && (searchActivity.shopDealType.equals("للإيجار") || searchActivity.shopDealType.equals(("Rent")) || searchActivity.shopDealType.equals(("Louer"))))) {

                        // Written only if fewer than 20 rows exist, the shop matches by text or
                        // range, and the rent filter is chosen. Empty name or address text never
                        // matches, because indexOf("") is always 0. Fields 5 and 6 bound the
                        // "space" value, and fields 2 and 3 bound the "price" value.
                        searchActivity.titles[searchActivity.resultCount] = searchActivity.shopTitle;
                        // Example: titleQuery "shop" against the title "Corner Shop" fails indexOf
                        // and contains but passes the (?i) regex. With offerFilter 0 and a rent
                        // deal type the shop lands in row resultCount, say 0, and the next match
                        // goes to row 1.
                        searchActivity.ownerNames[searchActivity.resultCount] = searchActivity.shopOwnerName;
                        searchActivity.phones[searchActivity.resultCount] = searchActivity.shopPhone;
                        searchActivity.spaces[searchActivity.resultCount] = searchActivity.space;
                        searchActivity.prices[searchActivity.resultCount] = searchActivity.price;
                        // The "lat" and "lng" values are parsed again from their string form for
                        // these two columns.
                        searchActivity.latitudes[searchActivity.resultCount] = Double.parseDouble(shopsObject.getString("lat"));
                        searchActivity.longitudes[searchActivity.resultCount] = Double.parseDouble(shopsObject.getString("lng"));
                        // dealTypes stores the localized label, not the server's original
                        // spelling.
                        searchActivity.dealTypes[searchActivity.resultCount] = searchActivity.shopDealType;
                        searchActivity.details[searchActivity.resultCount] = searchActivity.shopDetails;
                        searchActivity.ids[searchActivity.resultCount] = searchActivity.shopId;
                        searchActivity.photos1[searchActivity.resultCount] = searchActivity.shopPhoto1;
                        searchActivity.photos2[searchActivity.resultCount] = searchActivity.shopPhoto2;
                        searchActivity.photos3[searchActivity.resultCount] = searchActivity.shopPhoto3;
                        searchActivity.photos4[searchActivity.resultCount] = searchActivity.shopPhoto4;
                        searchActivity.photos5[searchActivity.resultCount] = searchActivity.shopPhoto5;
                        searchActivity.photos6[searchActivity.resultCount] = searchActivity.shopPhoto6;
                        searchActivity.photos7[searchActivity.resultCount] = searchActivity.shopPhoto7;
                        searchActivity.photos8[searchActivity.resultCount] = searchActivity.shopPhoto8;
                        searchActivity.photos9[searchActivity.resultCount] = searchActivity.shopPhoto9;
                        searchActivity.photos10[searchActivity.resultCount] = searchActivity.shopPhoto10;
                        searchActivity.dates[searchActivity.resultCount] = searchActivity.shopDate;
                        // countEye comes from the local read above, because view counts have no
                        // scratch field on the activity.
                        searchActivity.viewCounts[searchActivity.resultCount] = countEye;
                        // Advance only after the whole row is written, so a partial row is never
                        // counted.
                        searchActivity.resultCount++;

                    // Same match, restricted to sales
                    } else if (searchActivity.resultCount <= 19 && ((((searchActivity.shopTitle.indexOf(titleQuery) >= 0 || searchActivity.shopTitle.matches("(?i).*" + Pattern.quote(titleQuery) + ".*") || searchActivity.shopTitle.contains(titleQuery)) && titleQuery.length() > 0) ||
                                    ((searchActivity.shopOwnerName.indexOf(nameQuery) >= 0 || searchActivity.shopOwnerName.matches("(?i).*" + Pattern.quote(nameQuery) + ".*") || searchActivity.shopOwnerName.contains(nameQuery)) && nameQuery.length() > 0) ||
                                    (minSpace <= searchActivity.space && maxSpace >= searchActivity.space && maxSpace != 0 ||
                                            minPrice <= searchActivity.price && maxPrice >= searchActivity.price && maxPrice != 0 && (minSpace <= searchActivity.space && maxSpace >= searchActivity.space && maxSpace != 0 ||
                                                    minPrice <= searchActivity.price && maxPrice >= searchActivity.price && maxPrice != 0)) ||
                                    ((searchActivity.shopTitle.indexOf(titleQuery) >= 0 || searchActivity.shopTitle.matches("(?i).*" + Pattern.quote(titleQuery) + ".*") || searchActivity.shopTitle.contains(titleQuery)) && titleQuery.length() > 0) ||
                                    ((searchActivity.shopOwnerName.indexOf(nameQuery) >= 0 || searchActivity.shopOwnerName.matches("(?i).*" + Pattern.quote(nameQuery) + ".*") || searchActivity.shopOwnerName.contains(nameQuery)) && nameQuery.length() > 0) ||
                                    (minSpace <= searchActivity.space && maxSpace >= searchActivity.space && maxSpace != 0) ||
                                    (minPrice <= searchActivity.price && maxPrice >= searchActivity.price && maxPrice != 0)
                    )) && searchActivity.offerFilter==1 && (searchActivity.shopDealType.equals("للبيع") || searchActivity.shopDealType.equals(("Sale")) || searchActivity.shopDealType.equals(("Vente")))) {

                        // Same row layout as the rental branch. Every array must take the same
                        // index here too.
                        searchActivity.titles[searchActivity.resultCount] = searchActivity.shopTitle;
                        searchActivity.ownerNames[searchActivity.resultCount] = searchActivity.shopOwnerName;
                        searchActivity.phones[searchActivity.resultCount] = searchActivity.shopPhone;
                        searchActivity.spaces[searchActivity.resultCount] = searchActivity.space;
                        searchActivity.prices[searchActivity.resultCount] = searchActivity.price;
                        searchActivity.latitudes[searchActivity.resultCount] = Double.parseDouble(shopsObject.getString("lat"));
                        searchActivity.longitudes[searchActivity.resultCount] = Double.parseDouble(shopsObject.getString("lng"));
                        searchActivity.dealTypes[searchActivity.resultCount] = searchActivity.shopDealType;
                        searchActivity.details[searchActivity.resultCount] = searchActivity.shopDetails;
                        searchActivity.ids[searchActivity.resultCount] = searchActivity.shopId;
                        searchActivity.photos1[searchActivity.resultCount] = searchActivity.shopPhoto1;
                        searchActivity.photos2[searchActivity.resultCount] = searchActivity.shopPhoto2;
                        searchActivity.photos3[searchActivity.resultCount] = searchActivity.shopPhoto3;
                        searchActivity.photos4[searchActivity.resultCount] = searchActivity.shopPhoto4;
                        searchActivity.photos5[searchActivity.resultCount] = searchActivity.shopPhoto5;
                        searchActivity.photos6[searchActivity.resultCount] = searchActivity.shopPhoto6;
                        searchActivity.photos7[searchActivity.resultCount] = searchActivity.shopPhoto7;
                        searchActivity.photos8[searchActivity.resultCount] = searchActivity.shopPhoto8;
                        searchActivity.photos9[searchActivity.resultCount] = searchActivity.shopPhoto9;
                        searchActivity.photos10[searchActivity.resultCount] = searchActivity.shopPhoto10;
                        searchActivity.dates[searchActivity.resultCount] = searchActivity.shopDate;
                        searchActivity.viewCounts[searchActivity.resultCount] = countEye;
                        // Once 20 rows are filled, resultCount <= 19 shuts both branches, but
                        // later shops are still parsed and can still end the loop with an
                        // exception.
                        searchActivity.resultCount++;
                    }

                    // Runs for every shop. It only empties the form; the criteria were already
                    // captured before the loop.
                    searchActivity.titleField.setText(null);
                    searchActivity.minPriceField.setText(null);
                    searchActivity.maxPriceField.setText(null);
                    searchActivity.maxSpaceField.setText(null);
                    searchActivity.nameField.setText(null);
                    searchActivity.minSpaceField.setText(null);

                } else {

                    // Lookup by id
                    int searchId = Integer.parseInt(idText);

                    // Any searchType other than 0 is a lookup by id. When field 4 holds no
                    // integer, parseInt throws NumberFormatException: no shop matches.
                    if (searchActivity.resultCount <= 19 && searchActivity.shopId == searchId) {

                        // Same row layout as the other branches, and the form is not cleared on
                        // this path.
                        searchActivity.titles[searchActivity.resultCount] = searchActivity.shopTitle;
                        searchActivity.ownerNames[searchActivity.resultCount] = searchActivity.shopOwnerName;
                        searchActivity.phones[searchActivity.resultCount] = searchActivity.shopPhone;
                        searchActivity.spaces[searchActivity.resultCount] = searchActivity.space;
                        searchActivity.prices[searchActivity.resultCount] = searchActivity.price;
                        searchActivity.latitudes[searchActivity.resultCount] = Double.parseDouble(shopsObject.getString("lat"));
                        searchActivity.longitudes[searchActivity.resultCount] = Double.parseDouble(shopsObject.getString("lng"));
                        searchActivity.dealTypes[searchActivity.resultCount] = searchActivity.shopDealType;
                        searchActivity.details[searchActivity.resultCount] = searchActivity.shopDetails;
                        searchActivity.ids[searchActivity.resultCount] = searchActivity.shopId;
                        searchActivity.photos1[searchActivity.resultCount] = searchActivity.shopPhoto1;
                        searchActivity.photos2[searchActivity.resultCount] = searchActivity.shopPhoto2;
                        searchActivity.photos3[searchActivity.resultCount] = searchActivity.shopPhoto3;
                        searchActivity.photos4[searchActivity.resultCount] = searchActivity.shopPhoto4;
                        searchActivity.photos5[searchActivity.resultCount] = searchActivity.shopPhoto5;
                        searchActivity.photos6[searchActivity.resultCount] = searchActivity.shopPhoto6;
                        searchActivity.photos7[searchActivity.resultCount] = searchActivity.shopPhoto7;
                        searchActivity.photos8[searchActivity.resultCount] = searchActivity.shopPhoto8;
                        searchActivity.photos9[searchActivity.resultCount] = searchActivity.shopPhoto9;
                        searchActivity.photos10[searchActivity.resultCount] = searchActivity.shopPhoto10;
                        searchActivity.dates[searchActivity.resultCount] = searchActivity.shopDate;
                        searchActivity.viewCounts[searchActivity.resultCount] = countEye;
                        searchActivity.resultCount++;
                    }
                }
            }

            // Called only after every shop has been checked. A JSONException skips it.
            searchActivity.showShopResults();

        } catch (JSONException e) {
            // Rows written before the failure stay in the arrays, and resultCount keeps counting
            // them.
            e.printStackTrace();
        } catch (NumberFormatException e) {
            // Reached from a failed id parse, or from a "lat" or "lng" string that
            // Double.parseDouble rejects; the rows written so far are shown. Bound parsing on the
            // form path catches its own exceptions and never gets here.
            searchActivity.showShopResults();
        }
    }
}
