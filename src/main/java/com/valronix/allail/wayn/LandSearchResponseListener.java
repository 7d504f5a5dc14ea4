/*
 * Runs a search over a server reply for SearchActivity. It parses the users array, copies each
 * record into the activity's shared listing fields, turns its unit and certificate texts into
 * localized labels, and tests it against the search form. Matching records are written at index
 * resultCount into parallel arrays on the activity, capped at 20, and showListResults then
 * displays them. searchType chooses between lookup by exact id and a text-and-range match, and
 * only the second mode clears the form afterwards.
 */
package com.valronix.allail.wayn;

import android.util.Log;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the "users" array and fills SearchActivity's result arrays, then shows the list.
 */
class LandSearchResponseListener implements com.android.volley.Response.Listener<String> {
    final SearchActivity activity;

    LandSearchResponseListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
        Log.e("Response: ", "received " + s.length() + " characters");
        try {
            // A missing users key or malformed text goes to the JSONException catch, which only
            // logs, so showListResults is not called and the earlier list stays on screen.
            JSONArray listings = new JSONArray(new JSONObject(s).getString("users"));
            // The count is reset first, so each response replaces the previous hits rather than
            // appending to them.
            this.activity.resultCount = 0;
            // The views are looked up again on every reply and kept on the activity, where the
            // clearing step below uses them; idField is not looked up here and must already be
            // set.
            this.activity.titleField = this.activity.findViewById(R.id.t1);
            this.activity.minPriceField = this.activity.findViewById(R.id.t2);
            this.activity.maxPriceField = this.activity.findViewById(R.id.t3);
            this.activity.minSpaceField = this.activity.findViewById(R.id.t5);
            this.activity.maxSpaceField = this.activity.findViewById(R.id.t6);
            this.activity.nameField = this.activity.findViewById(R.id.t7);
            // Filters are copied once before the loop, so clearing the fields inside it does not
            // change how later records match.
            String searchFilter1 = this.activity.titleField.getText().toString();
            String searchFilter2 = this.activity.minPriceField.getText().toString();
            String searchFilter3 = this.activity.maxPriceField.getText().toString();
            // The id field is used only by the id lookup, and the other six only by the
            // text-and-range match.
            String searchFilter4 = this.activity.idField.getText().toString();
            String searchFilter5 = this.activity.nameField.getText().toString();
            String searchFilter6 = this.activity.minSpaceField.getText().toString();
            String searchFilter7 = this.activity.maxSpaceField.getText().toString();
            // Records are walked from last to first, so hits are stored in reverse server order.
            for (int i = listings.length() - 1; i >= 0; i--) {
                JSONObject jsonObject = listings.getJSONObject(i);
                // These shared fields hold the current record only until the next iteration, so
                // matching and storing both read them within this pass.
                this.activity.listingId = jsonObject.getInt("id");
                this.activity.ownerId = jsonObject.getInt("iduser");
                this.activity.listingOwnerName = jsonObject.getString("name");
                this.activity.landPhone = jsonObject.getString("password");
                this.activity.listingTitle = jsonObject.getString("nama");
                this.activity.currentLocation = new LatLng(jsonObject.getDouble("lat"), jsonObject.getDouble("lng"));
                this.activity.space = jsonObject.getDouble("space");
                this.activity.price = jsonObject.getDouble("price");
                this.activity.areaUnit = jsonObject.getString("echecked");
                this.activity.listingPhoto = jsonObject.getString("photo");
                this.activity.certificateStatus = jsonObject.getString("checkBox");
                this.activity.listingDate = jsonObject.getString("date");
                int counteye = jsonObject.getInt("counteye");
                // Read only so that a record without countryU throws and ends parsing without
                // showing the list.
                jsonObject.getString("countryU");
                // The listed unit strings map to the localized meter label. Any other value,
                // unknown or empty included, becomes acre.
                if (this.activity.areaUnit.equals("\u0645\u062a\u0631\u2082") || this.activity.areaUnit.equals("meter\u2082") || this.activity.areaUnit.equals("m\u00e8tre\u2082")) {
                    // The label comes from the app's resources, so the stored unit is in the
                    // device language.
                    this.activity.areaUnit = this.activity.getResources().getString(R.string.meter);
                } else {
                    this.activity.areaUnit = this.activity.getResources().getString(R.string.acre);
                }
                // Only the listed certificate texts count as yes. Every other value becomes the no
                // label.
                if (this.activity.certificateStatus.equals("يوجد شهادة بحث") || this.activity.certificateStatus.equals("Yes search certificate") || this.activity.certificateStatus.equals("Oui certificat de recherche")) {
                    this.activity.certificateStatus = this.activity.getResources().getString(R.string.yes_search_certificate);
                } else {
                    this.activity.certificateStatus = this.activity.getResources().getString(R.string.no_search_certificate);
                }
                // A nonzero searchType means lookup by id: field 4 must hold an integer, and a
                // record matches only when its id equals it.
                if (this.activity.searchType != 0) {
                    // A non-integer or empty id field throws NumberFormatException on the first
                    // record, before anything is stored, so the catch below shows an empty list.
                    int valueToCompare3 = Integer.parseInt(searchFilter4);
                    // At most 20 hits are kept, at indices 0 to 19. Later matches are dropped.
                    if (this.activity.resultCount <= 19) {
                        // Every record whose id equals the value is stored, so records sharing an
                        // id take several slots.
                        if (this.activity.listingId == valueToCompare3) {
                            this.activity.landTitles[this.activity.resultCount] = this.activity.listingTitle;
                            this.activity.landOwnerNames[this.activity.resultCount] = this.activity.listingOwnerName;
                            this.activity.landPhones[this.activity.resultCount] = this.activity.landPhone;
                            this.activity.landSpaces[this.activity.resultCount] = this.activity.space;
                            // Space and price are stored as parsed, without the truncation the map
                            // screen applies to price.
                            this.activity.landPrices[this.activity.resultCount] = this.activity.price;
                            // These two entries take lat and lng parsed from their string form,
                            // not the space and price values.
                            this.activity.landLatitudes[this.activity.resultCount] = Double.parseDouble(jsonObject.getString("lat"));
                            this.activity.landLongitudes[this.activity.resultCount] = Double.parseDouble(jsonObject.getString("lng"));
                            this.activity.landUnits[this.activity.resultCount] = this.activity.areaUnit;
                            this.activity.landPhotos[this.activity.resultCount] = this.activity.listingPhoto;
                            this.activity.landCertificates[this.activity.resultCount] = this.activity.certificateStatus;
                            this.activity.landIds[this.activity.resultCount] = this.activity.listingId;
                            this.activity.landDates[this.activity.resultCount] = this.activity.listingDate;
                            // details is read only for stored hits, so a record without it throws
                            // only when it matches.
                            this.activity.landDetails[this.activity.resultCount] = jsonObject.getString("details");
                            this.activity.landViewCounts[this.activity.resultCount] = counteye;
                            // resultCount is raised only after every array at this index is
                            // filled, keeping index and count in step.
                            this.activity.resultCount++;
                        }
                    }
                } else {
                    // Each range falls back to 0..0 when either of its bounds is not a number
                    double valueToCompare1 = 0.0d;
                    double valueToCompare2;
                    try {
                        // Both bounds must be numbers: an empty minimum with a maximum of 500
                        // still gives 0..0, which turns the price test off. When only the maximum
                        // fails, the catch also resets the minimum that was parsed before it.
                        valueToCompare2 = Double.parseDouble(searchFilter2);
                        valueToCompare1 = Double.parseDouble(searchFilter3);
                    } catch (Exception ignored) {
                        valueToCompare2 = 0.0d;
                    }
                    double valueToCompare5 = 0.0d;
                    double valueToCompare4;
                    try {
                        // The minimum space field is parsed first and the maximum second, with the
                        // same fallback as price.
                        valueToCompare4 = Double.parseDouble(searchFilter6);
                        valueToCompare5 = Double.parseDouble(searchFilter7);
                    } catch (Exception ignored) {
                        valueToCompare4 = 0.0d;
                    }
                    // The condition reduces to four alternatives. A record matches if any one
                    // holds: the title contains field 1, ignoring case; the name contains field 7;
                    // space lies within field 5 to field 6; or price lies within field 2 to field
                    // 3. An empty text filter never matches, and a range counts only when its
                    // upper bound is nonzero. Example: field 2 "100" and field 3 "500" match a
                    // price of 300.
                    if (this.activity.resultCount <= 19 && ((this.activity.listingTitle.indexOf(searchFilter1) >= 0
                            || this.activity.listingTitle.matches("(?i).*" + Pattern.quote(searchFilter1) + ".*")
                            || this.activity.listingTitle.contains(searchFilter1)) && searchFilter1.length() > 0
                            || ((this.activity.listingOwnerName.indexOf(searchFilter5) >= 0
                            || this.activity.listingOwnerName.matches("(?i).*" + Pattern.quote(searchFilter5) + ".*")
                            || this.activity.listingOwnerName.contains(searchFilter5)) && searchFilter5.length() > 0
                            || (valueToCompare4 <= this.activity.space && valueToCompare5 >= this.activity.space && valueToCompare5 != 0.0d
                            || valueToCompare2 <= this.activity.price && valueToCompare1 >= this.activity.price && valueToCompare1 != 0.0d
                            && (valueToCompare4 <= this.activity.space && valueToCompare5 >= this.activity.space && valueToCompare5 != 0.0d
                            || valueToCompare2 <= this.activity.price && valueToCompare1 >= this.activity.price && valueToCompare1 != 0.0d)
                            || (this.activity.listingTitle.indexOf(searchFilter1) >= 0
                            || this.activity.listingTitle.matches("(?i).*" + Pattern.quote(searchFilter1) + ".*")
                            || this.activity.listingTitle.contains(searchFilter1)) && searchFilter1.length() > 0
                            || (this.activity.listingOwnerName.indexOf(searchFilter5) >= 0
                            || this.activity.listingOwnerName.matches("(?i).*" + Pattern.quote(searchFilter5) + ".*")
                            || this.activity.listingOwnerName.contains(searchFilter5)) && searchFilter5.length() > 0
                            || valueToCompare4 <= this.activity.space && valueToCompare5 >= this.activity.space && valueToCompare5 != 0.0d
                            || valueToCompare2 <= this.activity.price && valueToCompare1 >= this.activity.price && valueToCompare1 != 0.0d)))) {
                        // Reached when any of the four tests holds. The filter texts are wrapped
                        // in Pattern.quote, so characters such as a dot or star in them match
                        // literally. Storage mirrors the id lookup, including the reparsed
                        // coordinates.
                        this.activity.landTitles[this.activity.resultCount] = this.activity.listingTitle;
                        this.activity.landOwnerNames[this.activity.resultCount] = this.activity.listingOwnerName;
                        this.activity.landPhones[this.activity.resultCount] = this.activity.landPhone;
                        this.activity.landSpaces[this.activity.resultCount] = this.activity.space;
                        this.activity.landPrices[this.activity.resultCount] = this.activity.price;
                        // A coordinate text that is not a number throws NumberFormatException
                        // here, which stops the loop and shows the hits stored before this record;
                        // if it is the first record, the form is left filled.
                        this.activity.landLatitudes[this.activity.resultCount] = Double.parseDouble(jsonObject.getString("lat"));
                        this.activity.landLongitudes[this.activity.resultCount] = Double.parseDouble(jsonObject.getString("lng"));
                        this.activity.landUnits[this.activity.resultCount] = this.activity.areaUnit;
                        this.activity.landPhotos[this.activity.resultCount] = this.activity.listingPhoto;
                        this.activity.landCertificates[this.activity.resultCount] = this.activity.certificateStatus;
                        this.activity.landIds[this.activity.resultCount] = this.activity.listingId;
                        this.activity.landDates[this.activity.resultCount] = this.activity.listingDate;
                        this.activity.landDetails[this.activity.resultCount] = jsonObject.getString("details");
                        this.activity.landViewCounts[this.activity.resultCount] = counteye;
                        this.activity.resultCount++;
                    }
                    // Clearing runs after each record in this mode, so the form is empty once the
                    // response is processed.
                    this.activity.titleField.setText(null);
                    this.activity.minPriceField.setText(null);
                    this.activity.maxPriceField.setText(null);
                    this.activity.minSpaceField.setText(null);
                    this.activity.maxSpaceField.setText(null);
                    this.activity.nameField.setText(null);
                }
            }
            // Runs even when no record matched, with resultCount 0.
            this.activity.showListResults();
        } catch (JSONException e) {
            // Bad JSON only logs: showListResults is not called, so the previous list stays, and
            // the form keeps whatever had not been cleared yet.
            e.printStackTrace();
        } catch (NumberFormatException e) {
            // A failed number parse still shows results, using the resultCount reached so far.
            this.activity.showListResults();
        }
    }
}
