/*
 * Turns the reply of a furnished-apartment search into at most 20 entries in SearchActivity's
 * parallel result arrays, then asks the activity to show them. The "apartmentsf" value is read as
 * text, parsed again as an array, and walked from the last element to the first. Each element is
 * first copied into the activity's single-listing fields and then, if it passes the filter, into
 * slot resultCount of every result array. searchType picks either an exact id match or a keyword
 * and range match. The search keys come from the activity's text fields and are read once, before
 * the loop.
 */
package com.valronix.allail.wayn;

import android.util.Log;
import android.widget.Toast;

import com.mapbox.mapboxsdk.geometry.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.regex.Pattern;

/**
 * Keeps no state of its own. The search keys, the per-listing fields, the result arrays and
 * resultCount all live on the activity it was built with.
 */
class FurnishedSearchResponseListener implements com.android.volley.Response.Listener<String> {

    final SearchActivity activity;

    FurnishedSearchResponseListener(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Ends in one of three ways. After a full scan it calls showApartmentFResults. From the
     * NumberFormatException handler it calls showApartmentFResults with whatever was stored before
     * the throw. On a JSONException it prints only a stack trace, leaving the arrays partly filled
     * and calling no display method.
     */
    @Override
    public void onResponse(String response) {

        Log.e("Response: ", response.toString());
        // These are set again for every listing in keyword mode, always from the text captured
        // before the loop.
        double minSpace;
        double maxSpace;
        double minPrice;
        double maxPrice;

        try {
            JSONObject obj = new JSONObject(response);
            // A missing "apartmentsf" key, or a value that is not array text, throws JSONException
            // here, before resultCount is reset.
            JSONArray apartmentsfArray = new JSONArray(obj.getString("apartmentsf"));


            // resultCount is the next free slot in every result array, and through the <= 19
            // checks it is also the cap of 20. Resetting it makes this reply overwrite from slot 0
            // up. Slots past the new count are not cleared here.
            activity.resultCount = 0;

                // The keys are read here, once, because keyword mode empties these fields after
                // each listing. Reading them inside the loop would give empty keys from the second
                // listing on.
                String titleQuery = activity.titleField.getText().toString();
                String minPriceText = activity.minPriceField.getText().toString();
                String maxPriceText = activity.maxPriceField.getText().toString();
                String idText = activity.idField.getText().toString();
                String nameQuery = activity.nameField.getText().toString();

                String minSpaceText = activity.minSpaceField.getText().toString();
                String maxSpaceText = activity.maxSpaceField.getText().toString();

            Toast.makeText(activity, titleQuery, Toast.LENGTH_LONG).show();

                // Walking backwards puts the last element of the reply in slot 0. When more than
                // 20 listings match, the ones nearest the end of the array are kept.
                for (int j = apartmentsfArray.length() - 1; j >= 0; j--) {

                    JSONObject J2 = apartmentsfArray.getJSONObject(j);

                    // A missing key or a wrong type in any listing throws JSONException and stops
                    // the scan. After a full scan these activity fields hold element 0, the last
                    // one processed.
                    activity.apartmentId = J2.getInt("id");
                    activity.apartmentOwnerId = J2.getInt("iduser");
                    activity.apartmentName = J2.getString("name");
                    activity.apartmentPhone = J2.getString("phone");
                    activity.apartmentTitle = J2.getString("nama");
                    activity.currentLocation = new LatLng(J2.getDouble("lat"), J2.getDouble("lng"));

                    activity.space = J2.getDouble("space");
                    activity.price = J2.getDouble("price");

                    activity.apartmentDetails = J2.getString("details");
                    activity.photo1 = J2.getString("photo1");
                    activity.photo2 = J2.getString("photo2");
                    activity.photo3 = J2.getString("photo3");
                    activity.photo4 = J2.getString("photo4");
                    activity.photo5 = J2.getString("photo5");
                    activity.photo6 = J2.getString("photo6");
                    activity.photo7 = J2.getString("photo7");
                    activity.photo8 = J2.getString("photo8");
                    activity.photo9 = J2.getString("photo9");
                    activity.photo10 = J2.getString("photo10");
                    activity.apartmentDate = J2.getString("date");
                    activity.rooms = J2.getInt("rooms");
                    activity.wcCount = J2.getInt("wc");

                    int counterEye = J2.getInt("counteye");

                    String countryU = J2.getString("countryU");

                    // Any non-zero searchType means id search. idText is parsed again for every
                    // listing, so an empty or non-integer id throws NumberFormatException on the
                    // first listing processed, before anything is stored, and the handler shows
                    // results with resultCount 0. With an empty array the id is never parsed.
                    if (activity.searchType != 0) {
                        // search by apartment id only
                        int searchId = Integer.parseInt(idText);
                        // Only an exact id match is stored, and only while fewer than 20 are
                        // stored. Several listings with the same id each take their own slot.
                        if (activity.resultCount<=19 && activity.apartmentId == searchId) {
                        activity.titles[activity.resultCount] = activity.apartmentTitle;
                        activity.ownerNames[activity.resultCount] = activity.apartmentName;
                        activity.phones[activity.resultCount] = activity.apartmentPhone;
                        activity.spaces[activity.resultCount] = activity.space;
                        activity.prices[activity.resultCount]= activity.price;
                        // The same lat and lng keys that built currentLocation are read again here
                        // as strings and parsed.
                        activity.latitudes[activity.resultCount] = Double.parseDouble(J2.getString("lat"));
                        activity.longitudes[activity.resultCount] = Double.parseDouble(J2.getString("lng"));
                        activity.details[activity.resultCount] = activity.apartmentDetails;
                        activity.ids[activity.resultCount] = activity.apartmentId;
                        activity.photos1[activity.resultCount] = activity.photo1;
                        activity.photos2[activity.resultCount] = activity.photo2;
                        activity.photos3[activity.resultCount] = activity.photo3;
                        activity.photos4[activity.resultCount] = activity.photo4;
                        activity.photos5[activity.resultCount] = activity.photo5;
                        activity.photos6[activity.resultCount] = activity.photo6;
                        activity.photos7[activity.resultCount] = activity.photo7;
                        activity.photos8[activity.resultCount] = activity.photo8;
                        activity.photos9[activity.resultCount] = activity.photo9;
                        activity.photos10[activity.resultCount] = activity.photo10;
                        activity.dates[activity.resultCount] = activity.apartmentDate;

                        // rooms goes to firstCounts and wc to lastCounts. This listener writes no
                        // secondCounts, dealTypes or certificates entries, so those arrays keep
                        // whatever they held for these slots.
                        activity.firstCounts[activity.resultCount] = activity.rooms;
                        activity.lastCounts[activity.resultCount] = activity.wcCount;
                        activity.viewCounts[activity.resultCount] = counterEye;

                        // The count rises only after every array for this slot is written. A throw
                        // part-way through the copy leaves the slot partly written but not
                        // counted.
                        activity.resultCount++;
                        }
                        }
                    else{
                        // maxPrice starts at 0, so any parse failure leaves it at 0, and the price
                        // test requires maxPrice != 0. For example, min "100" with an empty max:
                        // min parses, max throws, the catch zeroes min, so both are 0 and price
                        // takes no part in matching.
                        maxPrice = 0;
                        try {
                            minPrice = Double.parseDouble(minPriceText);
                            maxPrice = Double.parseDouble(maxPriceText);
                        }
                        catch (Exception e) { minPrice=0; }

                        // Area follows the same rule: if either bound fails to parse, both end at
                        // 0 and the area test is off.
                        maxSpace = 0;
                        try {
                            minSpace = Double.parseDouble(minSpaceText);
                            maxSpace = Double.parseDouble(maxSpaceText);
                        }
                        catch (Exception e) { minSpace=0; }

                            // Because && binds tighter than ||, the test reduces to this: fewer
                            // than 20 stored, and any one of the title key, the name key, the area
                            // range or the price range matches. There is no offer-type check in
                            // this listener. A text key counts only when it is non-empty, and the
                            // regex form adds a case-insensitive match with the key taken
                            // literally. Ranges include both ends, so min 50 and max 120 keep a
                            // listing of space 120.
                            if (activity.resultCount<=19 && ((activity.apartmentTitle.indexOf(titleQuery) >= 0
                                || activity.apartmentTitle.matches("(?i).*"+Pattern.quote(titleQuery)+".*")
                                || activity.apartmentTitle.contains(titleQuery))&& titleQuery.length() > 0
                                || ((activity.apartmentName.indexOf(nameQuery) >= 0
                                || activity.apartmentName.matches("(?i).*"+Pattern.quote(nameQuery)+".*")
                                || activity.apartmentName.contains(nameQuery)) && nameQuery.length() > 0)
                                || (minSpace<=(activity.space) && maxSpace>=(activity.space) && maxSpace!=0 || minPrice<=(activity.price) && maxPrice>=(activity.price) && maxPrice!=0)
                                && ((minSpace<=(activity.space) && maxSpace>=(activity.space) && maxSpace!=0 || minPrice<=(activity.price) && maxPrice>=(activity.price) && maxPrice!=0)
                                || (activity.apartmentTitle.indexOf(titleQuery) >= 0
                                || activity.apartmentTitle.matches("(?i).*"+Pattern.quote(titleQuery)+".*")
                                || activity.apartmentTitle.contains(titleQuery))&& titleQuery.length() > 0
                                || (activity.apartmentName.indexOf(nameQuery) >= 0
                                || activity.apartmentName.matches("(?i).*"+Pattern.quote(nameQuery)+".*")
                                || activity.apartmentName.contains(nameQuery)) && nameQuery.length() > 0)
                                || (minSpace<=(activity.space) && maxSpace>=(activity.space) && maxSpace!=0 || minPrice<=(activity.price) && maxPrice>=(activity.price) && maxPrice!=0))) {

                                activity.titles[activity.resultCount] = activity.apartmentTitle;
                                activity.ownerNames[activity.resultCount] = activity.apartmentName;
                                activity.phones[activity.resultCount] = activity.apartmentPhone;
                                activity.spaces[activity.resultCount] = activity.space;
                                activity.prices[activity.resultCount] = activity.price;
                                activity.latitudes[activity.resultCount] = Double.parseDouble(J2.getString("lat"));
                                activity.longitudes[activity.resultCount] = Double.parseDouble(J2.getString("lng"));
                                activity.details[activity.resultCount] = activity.apartmentDetails;
                                activity.ids[activity.resultCount] = activity.apartmentId;


                                activity.photos1[activity.resultCount] = activity.photo1;
                                activity.photos2[activity.resultCount] = activity.photo2;
                                activity.photos3[activity.resultCount] = activity.photo3;
                                activity.photos4[activity.resultCount] = activity.photo4;
                                activity.photos5[activity.resultCount] = activity.photo5;
                                activity.photos6[activity.resultCount] = activity.photo6;
                                activity.photos7[activity.resultCount] = activity.photo7;
                                activity.photos8[activity.resultCount] = activity.photo8;
                                activity.photos9[activity.resultCount] = activity.photo9;
                                activity.photos10[activity.resultCount] = activity.photo10;
                                activity.dates[activity.resultCount] = activity.apartmentDate;

                                activity.firstCounts[activity.resultCount] = activity.rooms;
                                activity.lastCounts[activity.resultCount] = activity.wcCount;
                                activity.viewCounts[activity.resultCount] = counterEye;

                                activity.resultCount++;
                                }

                // Runs after every listing in keyword mode, matched or not, so the fields are
                // blank once the first listing is handled. The captured keys still filter the
                // rest. idField is left as typed, and id mode clears nothing.
                activity.titleField.setText(null);
                activity.minPriceField.setText(null);
                activity.maxPriceField.setText(null);
                activity.minSpaceField.setText(null);
                activity.maxSpaceField.setText(null);
                activity.nameField.setText(null);
                            }

						}

                // Reached after a full scan even when nothing matched, in which case
                // showApartmentFResults sees resultCount 0.
                activity.showApartmentFResults();
        }

        catch (JSONException e) {
        // resultCount and the arrays keep what this scan stored before the throw. Nothing is
        // displayed from this path.
        e.printStackTrace();
        }
        catch (NumberFormatException e) {
            // Shows the entries stored before the throw. That is none when idText is not an
            // integer, and possibly some when a later lat or lng string fails Double.parseDouble.
            activity.showApartmentFResults();
        }
    }
}
