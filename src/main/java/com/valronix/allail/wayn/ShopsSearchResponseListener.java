package com.valronix.allail.wayn;

import android.util.Log;
import android.widget.RadioButton;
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
            JSONObject jsonAllSales = new JSONObject(response);

            // Reading "shops" with getString and parsing it again accepts the array either inline
            // or as an escaped JSON string.
            String jsonsaAll = jsonAllSales.getString("shops");

            JSONArray shops = new JSONArray(jsonsaAll);

            // Results are rebuilt from scratch on every response.
            searchActivity.resultCount = 0;

            // The form is read once, before the loop, so clearing the fields inside the loop does
            // not change the criteria for later shops.
            String sString1 = searchActivity.titleField.getText().toString();
            String sString2 = searchActivity.minPriceField.getText().toString();
            String sString3 = searchActivity.maxPriceField.getText().toString();
            String sString4 = searchActivity.idField.getText().toString();
            String sString5 = searchActivity.nameField.getText().toString();
            String sString6 = searchActivity.minSpaceField.getText().toString();
            String sString7 = searchActivity.maxSpaceField.getText().toString();

            Toast.makeText(searchActivity, sString1, Toast.LENGTH_LONG).show();

            // Walks the array from last to first, so when more than 20 shops match, the ones near
            // the end of the array fill the slots.
            for (int i = shops.length() - 1; i >= 0; i--) {

                JSONObject shopsObject = null;

                shopsObject = shops.getJSONObject(i);

                // These activity fields are overwritten for every shop. A missing key throws
                // JSONException, which ends the whole loop.
                searchActivity.countA = shopsObject.getInt("id");
                searchActivity.countB = shopsObject.getInt("iduser");
                searchActivity.stringQ = shopsObject.getString("name");
                searchActivity.stringX = shopsObject.getString("phone");
                searchActivity.altName = shopsObject.getString("nama");
                searchActivity.currentLocation = new LatLng(shopsObject.getDouble("lat"), shopsObject.getDouble("lng"));
                searchActivity.space = shopsObject.getDouble("space");
                searchActivity.price = shopsObject.getDouble("price");
                searchActivity.stringS = shopsObject.getString("echecked");
                searchActivity.stringV = shopsObject.getString("details");
                searchActivity.stringY = shopsObject.getString("photo1");
                searchActivity.stringZ = shopsObject.getString("photo2");
                searchActivity.stringAa = shopsObject.getString("photo3");
                searchActivity.stringBa = shopsObject.getString("photo4");
                searchActivity.stringCa = shopsObject.getString("photo5");
                searchActivity.stringDa = shopsObject.getString("photo6");
                searchActivity.stringEa = shopsObject.getString("photo7");
                searchActivity.stringFa = shopsObject.getString("photo8");
                searchActivity.stringGa = shopsObject.getString("photo9");
                searchActivity.stringHa = shopsObject.getString("photo10");
                searchActivity.stringW = shopsObject.getString("date");
                int countEye = shopsObject.getInt("counteye");
                String countryU = shopsObject.getString("countryU");

                // Any type other than the three sale spellings counts as rent. The value is then
                // replaced by the localized resource string.
                if (searchActivity.stringS.equals("للبيع") || searchActivity.stringS.equals(("Sale")) || searchActivity.stringS.equals(("Vente"))) {

                    searchActivity.stringS = searchActivity.getResources().getString(R.string.sale);

                } else {

                    searchActivity.stringS = searchActivity.getResources().getString(R.string.rent);
                }

                // A bound left at 0 switches its range test off, because each range test needs a
                // non-zero upper bound.
                double minLat = 0;
                double maxLat = 0;
                double minLng = 0;
                double maxLng = 0;

                if (searchActivity.searchType==0) {

                    // Range bounds; a failed parse resets the lower bound
                    try {
                        // Example: field 2 = "100", field 3 = "abc". minLng becomes 100, the
                        // second parse throws, and minLng is reset to 0. maxLat stays 0, so the
                        // second range test is off.
                        minLng = Double.parseDouble(sString2);
                        maxLat = Double.parseDouble(sString3);
                    } catch (Exception e) {
                        minLng = 0;
                    }

                    try {
                        minLat = Double.parseDouble(sString6);
                        maxLng = Double.parseDouble(sString7);
                    } catch (Exception e) {
                        minLat = 0;
                    }

                    // A RadioGroup reports -1 when no button is checked, so findViewById then
                    // finds no button.
                    RadioGroup rBGPoly = (RadioGroup) searchActivity.findViewById(R.id.rBGPoly);
                    searchActivity.selectedType = rBGPoly.getCheckedRadioButtonId();
                    searchActivity.radioPoly = (RadioButton) searchActivity.findViewById(searchActivity.selectedType);

                    // With nothing checked, offerFilter keeps its value from an earlier shop or search.
                    if (searchActivity.selectedType != -1) {

                        searchActivity.stringGb = searchActivity.radioPoly.getText().toString();

                        if (searchActivity.stringGb.equals("للإيجار") || searchActivity.stringGb.equals(("Rent")) || searchActivity.stringGb.equals(("Louer"))) {

                            // offerFilter 0 picks the rental branch, offerFilter 1 the sales branch.
                            searchActivity.offerFilter = 0;

                        } else {

                            searchActivity.offerFilter = 1;
                        }
                    }

                    // Text or range match, restricted to rentals
                    if (searchActivity.resultCount <= 19 && ((((searchActivity.altName.indexOf(sString1) >= 0 || searchActivity.altName.matches("(?i).*" + Pattern.quote(sString1) + ".*") || searchActivity.altName.contains(sString1)) && sString1.length() > 0) ||
                            ((searchActivity.stringQ.indexOf(sString5) >= 0 || searchActivity.stringQ.matches("(?i).*" + Pattern.quote(sString5) + ".*") || searchActivity.stringQ.contains(sString5)) && sString5.length() > 0) ||
                            (minLat <= searchActivity.space && maxLng >= searchActivity.space && maxLng != 0 ||
                                    minLng <= searchActivity.price && maxLat >= searchActivity.price && maxLat != 0 && (minLat <= searchActivity.space && maxLng >= searchActivity.space && maxLng != 0 ||
                                            minLng <= searchActivity.price && maxLat >= searchActivity.price && maxLat != 0)) ||
                            ((searchActivity.altName.indexOf(sString1) >= 0 || searchActivity.altName.matches("(?i).*" + Pattern.quote(sString1) + ".*") || searchActivity.altName.contains(sString1)) && sString1.length() > 0) ||
                            ((searchActivity.stringQ.indexOf(sString5) >= 0 || searchActivity.stringQ.matches("(?i).*" + Pattern.quote(sString5) + ".*") || searchActivity.stringQ.contains(sString5)) && sString5.length() > 0) ||
                            (minLat <= searchActivity.space && maxLng >= searchActivity.space && maxLng != 0) ||
                            (minLng <= searchActivity.price && maxLat >= searchActivity.price && maxLat != 0)
                    )) && (searchActivity.offerFilter == 0 && (searchActivity.stringS.equals("للإيجار") || searchActivity.stringS.equals(("Rent")) || searchActivity.stringS.equals(("Louer"))))) {

                        // Written only if fewer than 20 rows exist, the shop matches by text or
                        // range, and the rent filter is chosen. Empty name or address text never
                        // matches, because indexOf("") is always 0. Fields 5 and 6 bound the
                        // "space" value, and fields 2 and 3 bound the "price" value.
                        searchActivity.titles[searchActivity.resultCount] = searchActivity.altName;
                        searchActivity.ownerNames[searchActivity.resultCount] = searchActivity.stringQ;
                        searchActivity.phones[searchActivity.resultCount] = searchActivity.stringX;
                        searchActivity.spaces[searchActivity.resultCount] = searchActivity.space;
                        searchActivity.prices[searchActivity.resultCount] = searchActivity.price;
                        // The "lat" and "lng" values are parsed again from their string form for
                        // these two columns.
                        searchActivity.latitudes[searchActivity.resultCount] = Double.parseDouble(shopsObject.getString("lat"));
                        searchActivity.longitudes[searchActivity.resultCount] = Double.parseDouble(shopsObject.getString("lng"));
                        searchActivity.dealTypes[searchActivity.resultCount] = searchActivity.stringS;
                        searchActivity.details[searchActivity.resultCount] = searchActivity.stringV;
                        searchActivity.ids[searchActivity.resultCount] = searchActivity.countA;
                        searchActivity.photos1[searchActivity.resultCount] = searchActivity.stringY;
                        searchActivity.photos2[searchActivity.resultCount] = searchActivity.stringZ;
                        searchActivity.photos3[searchActivity.resultCount] = searchActivity.stringAa;
                        searchActivity.photos4[searchActivity.resultCount] = searchActivity.stringBa;
                        searchActivity.photos5[searchActivity.resultCount] = searchActivity.stringCa;
                        searchActivity.photos6[searchActivity.resultCount] = searchActivity.stringDa;
                        searchActivity.photos7[searchActivity.resultCount] = searchActivity.stringEa;
                        searchActivity.photos8[searchActivity.resultCount] = searchActivity.stringFa;
                        searchActivity.photos9[searchActivity.resultCount] = searchActivity.stringGa;
                        searchActivity.photos10[searchActivity.resultCount] = searchActivity.stringHa;
                        searchActivity.dates[searchActivity.resultCount] = searchActivity.stringW;
                        searchActivity.viewCounts[searchActivity.resultCount] = countEye;
                        // Advance only after the whole row is written, so a partial row is never
                        // counted.
                        searchActivity.resultCount++;

                    // Same match, restricted to sales
                    } else if (searchActivity.resultCount <= 19 && ((((searchActivity.altName.indexOf(sString1) >= 0 || searchActivity.altName.matches("(?i).*" + Pattern.quote(sString1) + ".*") || searchActivity.altName.contains(sString1)) && sString1.length() > 0) ||
                                    ((searchActivity.stringQ.indexOf(sString5) >= 0 || searchActivity.stringQ.matches("(?i).*" + Pattern.quote(sString5) + ".*") || searchActivity.stringQ.contains(sString5)) && sString5.length() > 0) ||
                                    (minLat <= searchActivity.space && maxLng >= searchActivity.space && maxLng != 0 ||
                                            minLng <= searchActivity.price && maxLat >= searchActivity.price && maxLat != 0 && (minLat <= searchActivity.space && maxLng >= searchActivity.space && maxLng != 0 ||
                                                    minLng <= searchActivity.price && maxLat >= searchActivity.price && maxLat != 0)) ||
                                    ((searchActivity.altName.indexOf(sString1) >= 0 || searchActivity.altName.matches("(?i).*" + Pattern.quote(sString1) + ".*") || searchActivity.altName.contains(sString1)) && sString1.length() > 0) ||
                                    ((searchActivity.stringQ.indexOf(sString5) >= 0 || searchActivity.stringQ.matches("(?i).*" + Pattern.quote(sString5) + ".*") || searchActivity.stringQ.contains(sString5)) && sString5.length() > 0) ||
                                    (minLat <= searchActivity.space && maxLng >= searchActivity.space && maxLng != 0) ||
                                    (minLng <= searchActivity.price && maxLat >= searchActivity.price && maxLat != 0)
                    )) && searchActivity.offerFilter==1 && (searchActivity.stringS.equals("للبيع") || searchActivity.stringS.equals(("Sale")) || searchActivity.stringS.equals(("Vente")))) {

                        // Same row layout as the rental branch. Every array must take the same
                        // index here too.
                        searchActivity.titles[searchActivity.resultCount] = searchActivity.altName;
                        searchActivity.ownerNames[searchActivity.resultCount] = searchActivity.stringQ;
                        searchActivity.phones[searchActivity.resultCount] = searchActivity.stringX;
                        searchActivity.spaces[searchActivity.resultCount] = searchActivity.space;
                        searchActivity.prices[searchActivity.resultCount] = searchActivity.price;
                        searchActivity.latitudes[searchActivity.resultCount] = Double.parseDouble(shopsObject.getString("lat"));
                        searchActivity.longitudes[searchActivity.resultCount] = Double.parseDouble(shopsObject.getString("lng"));
                        searchActivity.dealTypes[searchActivity.resultCount] = searchActivity.stringS;
                        searchActivity.details[searchActivity.resultCount] = searchActivity.stringV;
                        searchActivity.ids[searchActivity.resultCount] = searchActivity.countA;
                        searchActivity.photos1[searchActivity.resultCount] = searchActivity.stringY;
                        searchActivity.photos2[searchActivity.resultCount] = searchActivity.stringZ;
                        searchActivity.photos3[searchActivity.resultCount] = searchActivity.stringAa;
                        searchActivity.photos4[searchActivity.resultCount] = searchActivity.stringBa;
                        searchActivity.photos5[searchActivity.resultCount] = searchActivity.stringCa;
                        searchActivity.photos6[searchActivity.resultCount] = searchActivity.stringDa;
                        searchActivity.photos7[searchActivity.resultCount] = searchActivity.stringEa;
                        searchActivity.photos8[searchActivity.resultCount] = searchActivity.stringFa;
                        searchActivity.photos9[searchActivity.resultCount] = searchActivity.stringGa;
                        searchActivity.photos10[searchActivity.resultCount] = searchActivity.stringHa;
                        searchActivity.dates[searchActivity.resultCount] = searchActivity.stringW;
                        searchActivity.viewCounts[searchActivity.resultCount] = countEye;
                        searchActivity.resultCount++;
                    }

                    // Runs for every shop. It only empties the form; the criteria were already
                    // captured in sString1 to sString7.
                    searchActivity.titleField.setText(null);
                    searchActivity.minPriceField.setText(null);
                    searchActivity.maxPriceField.setText(null);
                    searchActivity.maxSpaceField.setText(null);
                    searchActivity.nameField.setText(null);
                    searchActivity.minSpaceField.setText(null);

                } else {

                    // Lookup by id
                    int searchId = Integer.parseInt(sString4);

                    // Any searchType other than 0 is a lookup by id. When field 4 holds no
                    // integer, parseInt throws NumberFormatException: no shop matches.
                    if (searchActivity.resultCount <= 19 && searchActivity.countA == searchId) {

                        searchActivity.titles[searchActivity.resultCount] = searchActivity.altName;
                        searchActivity.ownerNames[searchActivity.resultCount] = searchActivity.stringQ;
                        searchActivity.phones[searchActivity.resultCount] = searchActivity.stringX;
                        searchActivity.spaces[searchActivity.resultCount] = searchActivity.space;
                        searchActivity.prices[searchActivity.resultCount] = searchActivity.price;
                        searchActivity.latitudes[searchActivity.resultCount] = Double.parseDouble(shopsObject.getString("lat"));
                        searchActivity.longitudes[searchActivity.resultCount] = Double.parseDouble(shopsObject.getString("lng"));
                        searchActivity.dealTypes[searchActivity.resultCount] = searchActivity.stringS;
                        searchActivity.details[searchActivity.resultCount] = searchActivity.stringV;
                        searchActivity.ids[searchActivity.resultCount] = searchActivity.countA;
                        searchActivity.photos1[searchActivity.resultCount] = searchActivity.stringY;
                        searchActivity.photos2[searchActivity.resultCount] = searchActivity.stringZ;
                        searchActivity.photos3[searchActivity.resultCount] = searchActivity.stringAa;
                        searchActivity.photos4[searchActivity.resultCount] = searchActivity.stringBa;
                        searchActivity.photos5[searchActivity.resultCount] = searchActivity.stringCa;
                        searchActivity.photos6[searchActivity.resultCount] = searchActivity.stringDa;
                        searchActivity.photos7[searchActivity.resultCount] = searchActivity.stringEa;
                        searchActivity.photos8[searchActivity.resultCount] = searchActivity.stringFa;
                        searchActivity.photos9[searchActivity.resultCount] = searchActivity.stringGa;
                        searchActivity.photos10[searchActivity.resultCount] = searchActivity.stringHa;
                        searchActivity.dates[searchActivity.resultCount] = searchActivity.stringW;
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
            searchActivity.showShopResults();
        }
    }
}
