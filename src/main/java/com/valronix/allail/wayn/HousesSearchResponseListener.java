/*
 * Turns the reply of a house search into entries in SearchActivity's parallel result arrays, then
 * asks the activity to show them. The search keys come from the activity's text fields and are
 * read once, before the scan. Each listing is copied into the activity's listing fields, its deal
 * type is replaced by a localised sale or rent label, and then it is tested. searchType 0 selects
 * the keyword and range test, combined with the offer type from the rBGPoly radio group. Any other
 * value selects an exact id match. All state is shared with the activity.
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
 * Reads the listings in the "usersh" response and copies the matching ones into the activity's
 * parallel result arrays, at most 20 of them.
 */
class HousesSearchResponseListener implements com.android.volley.Response.Listener<String> {

    /**
     * Everything this listener reads or writes lives on this activity, including the keys, the
     * scratch listing fields, resultCount and the arrays.
     */
    final SearchActivity activity;

    HousesSearchResponseListener(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Calls showHouseResults once, after the loop. A JSONException at any point (a missing key or a
     * wrong type in any listing) ends the scan, so showHouseResults is not called for that response.
     */
    @Override
    public void onResponse(String response) {
        Log.e("Response: ", response.toString());
        try {
            // A reply that is not a JSON object throws here, before resultCount is reset, so the
            // previous search's count and arrays stay as they were.
            JSONObject jsonObject = new JSONObject(response);
            // The value is read as text and then parsed again as an array.
            String list = jsonObject.getString("usersh");
            // A missing "usersh" key, or text that is not an array, also throws before the reset.
            JSONArray jsonArray = new JSONArray(list);
            JSONObject jsonObj;

            // resultCount is both the next free slot in every result array and the cap. Each check
            // uses resultCount <= 19, so the arrays must hold at least 20 entries.
            activity.resultCount = 0;
            // The keys are captured once, before the loop, because the type-0 branch clears these
            // fields after every listing. Reading them inside the loop would give empty text from
            // the second listing on.
            String titleQuery = activity.titleField.getText().toString();
            // Each range bound is kept here as raw text and is parsed only in keyword mode.
            String minPriceText = activity.minPriceField.getText().toString();//سعر
            String maxPriceText = activity.maxPriceField.getText().toString();//سعر
            // idText is parsed only when searchType is not 0, so its content has no effect on a
            // keyword search.
            String idText = activity.idField.getText().toString();//id
            String nameQuery = activity.nameField.getText().toString();
            String minSpaceText = activity.minSpaceField.getText().toString();//مساحة
            String maxSpaceText = activity.maxSpaceField.getText().toString();//مساحة
            // Shown before the scan starts, so it appears even when the reply later throws.
            Toast.makeText(activity, titleQuery, Toast.
                    LENGTH_LONG).show();
            // Walks the array from last to first. When more than 20 listings match, those near the
            // end of the array are the ones kept.
            for (int i = jsonArray.length() - 1; i >= 0; i--) {

                // getJSONObject throws if an element is not an object, which ends the scan like
                // any other key error.
                jsonObj = jsonArray.getJSONObject(i);

                // These activity fields are scratch space reused by every listing. After a full
                // scan they hold element 0, the last one processed. After a throw they mix the
                // failing element with the one before.
                activity.listingId = jsonObj.getInt("id");
                activity.listingUserId = jsonObj.getInt("iduser");
                activity.listingOwnerName = jsonObj.getString("name");
                activity.listingPhone = jsonObj.getString("phone");
                activity.listingTitle = jsonObj.getString("nama");
                activity.currentLocation = new LatLng(jsonObj.getDouble("lat"), jsonObj.getDouble("lng"));
                // The area and price range tests below compare against space and price.
                activity.space = jsonObj.getDouble("space");
                activity.price = jsonObj.getDouble("price");
                // This is the raw deal-type text. The block below replaces it with a localised
                // label before any test reads it.
                activity.listingDealType = jsonObj.getString("echecked");
                activity.listingDetails = jsonObj.getString("details");
                activity.listingPhoto1 = jsonObj.getString("photo1");
                activity.listingPhoto2 = jsonObj.getString("photo2");
                activity.listingPhoto3 = jsonObj.getString("photo3");
                activity.listingPhoto4 = jsonObj.getString("photo4");
                activity.listingPhoto5 = jsonObj.getString("photo5");
                activity.listingPhoto6 = jsonObj.getString("photo6");
                activity.listingPhoto7 = jsonObj.getString("photo7");
                activity.listingPhoto8 = jsonObj.getString("photo8");
                activity.listingPhoto9 = jsonObj.getString("photo9");
                activity.listingPhoto10 = jsonObj.getString("photo10");
                activity.listingCertificate = jsonObj.getString("checkBox");
                activity.listingDate = jsonObj.getString("date");
                // rooms, floors and wc end up in firstCounts, secondCounts and lastCounts, in that
                // order.
                activity.listingRooms = jsonObj.getInt("rooms");
                activity.listingFloors = jsonObj.getInt("floors");
                activity.listingWc = jsonObj.getInt("wc");
                // counteye is kept only in a local, because only viewCounts stores it.
                int countEye = jsonObj.getInt("counteye");
                // The result is unused, but getString still throws if "countryU" is missing, and
                // that ends the whole scan.
                jsonObj.getString("countryU");

                // Any of the Arabic, English or French sale labels becomes R.string.sale, and
                // every other value becomes R.string.rent. The offer filters below compare the
                // normalised text against those same raw label sets, so a listing can only match
                // if R.string.sale or R.string.rent resolves to one of them.
                if (activity.listingDealType.equals("للبيع") || activity.listingDealType.equals("Sale") || activity.listingDealType.equals("Vente")) {
                    // For example, "Vente" becomes the text of R.string.sale for the current
                    // configuration, while any other value, such as "Rent", becomes the text of
                    // R.string.rent.
                    activity.listingDealType = activity.getResources().getString(R.string.sale);
                } else {
                    activity.listingDealType = activity.getResources().getString(R.string.rent);
                }

                // Everything inside this branch, including the range parsing and the radio-group
                // read, is done again for each listing.
                if (activity.searchType == 0) {
                    // Any parse failure leaves maxprice at 0, which switches the price test off,
                    // because each range test requires max != 0. For example, min "100" with an
                    // empty max gives 0 and 0.
                    double minprice = 0;
                    double maxprice = 0;
                    try {
                        minprice = Double.parseDouble(minPriceText);
                        maxprice = Double.parseDouble(maxPriceText);
                    } catch (Exception e) {
                        // Only minprice is reset in the catch. maxprice is already 0 whenever
                        // either parse fails: a throw on min skips the max parse, and a throw on
                        // max leaves its starting 0.
                        minprice = 0;
                    }

                    // Same rule for area: an empty or non-numeric bound leaves maxarea at 0, and
                    // the area test is off.
                    double minarea = 0;
                    double maxarea = 0;
                    try {
                        minarea = Double.parseDouble(minSpaceText);
                        maxarea = Double.parseDouble(maxSpaceText);
                    } catch (Exception e) {
                        // For example, min "abc" with max "200" throws on the first parse, so
                        // maxarea stays 0 and the area test is off even though max was valid.
                        minarea = 0;
                    }

                    // The radio group is read again for every listing. With nothing checked (id
                    // -1), offerFilter keeps whatever value it already had. A rent label gives 0,
                    // and any other checked text gives 1.
                    RadioGroup rBG = activity.findViewById(R.id.rBGPoly);

                    // getCheckedRadioButtonId gives -1 when no button is checked, and
                    // findViewById(-1) then gives null. That is why radioPoly is read only inside
                    // the check below.
                    activity.selectedType = rBG.getCheckedRadioButtonId();
                    activity.radioPoly = activity.findViewById(activity.selectedType);

                    if (activity.selectedType != -1) {
                        // The test uses the button's display text, so a checked button whose text
                        // is not one of the three rent labels counts as a sale choice.
                        activity.selectedOfferText = activity.radioPoly.getText().toString();
                        if (activity.selectedOfferText.equals("للإيجار") || activity.selectedOfferText.equals("Rent") || activity.selectedOfferText.equals("Louer")) {
                            activity.offerFilter = 0;
                        } else {
                            // offerFilter 0 routes listings to the rent branch and 1 to the sale
                            // branch. Any other value matches neither branch, so nothing is
                            // stored.
                            activity.offerFilter = 1;
                        }
                    }

                    // A listing matches by title, name, area range or price range, and must fit the selected offer type
                    if (activity.resultCount <= 19 && ((activity.listingTitle.indexOf(titleQuery) >= 0 || activity.listingTitle.matches("(?i).*" + Pattern.quote(titleQuery) + ".*") || activity.listingTitle.contains(titleQuery)) && titleQuery.length() > 0 || (activity.listingOwnerName.indexOf(nameQuery) >= 0 || activity.listingOwnerName.matches("(?i).*" + Pattern.quote(nameQuery) + ".*") || activity.listingOwnerName.contains(nameQuery)) && nameQuery.length() > 0 || (minarea <= activity.space && maxarea >= activity.space && maxarea != 0) || ((minprice <= activity.price && maxprice >= activity.price && maxprice != 0) && ((minarea <= activity.space && maxarea >= activity.space && maxarea != 0) || (minprice <= activity.price && maxprice >= activity.price && maxprice != 0))) || (activity.listingTitle.indexOf(titleQuery) >= 0 || activity.listingTitle.matches("(?i).*" + Pattern.quote(titleQuery) + ".*") || activity.listingTitle.contains(titleQuery)) && titleQuery.length() > 0 || (activity.listingOwnerName.indexOf(nameQuery) >= 0 || activity.listingOwnerName.matches("(?i).*" + Pattern.quote(nameQuery) + ".*") || activity.listingOwnerName.contains(nameQuery)) && nameQuery.length() > 0 || (minarea <= activity.space && maxarea >= activity.space && maxarea != 0) || (minprice <= activity.price && maxprice >= activity.price && maxprice != 0)) && (activity.offerFilter == 0 && (activity.listingDealType.equals("للإيجار") || activity.listingDealType.equals("Rent") || activity.listingDealType.equals("Louer")))) {

                        // An empty title or name key never matches because of the length checks.
                        // Pattern.quote makes the key literal, so characters such as "." or "("
                        // typed by the user cannot change the match. Both range ends are
                        // inclusive.
                        activity.titles[activity.resultCount] = activity.listingTitle;
                        activity.ownerNames[activity.resultCount] = activity.listingOwnerName;
                        activity.phones[activity.resultCount] = activity.listingPhone;
                        activity.spaces[activity.resultCount] = activity.space;
                        // Slots 0 to resultCount-1 are filled with no gaps, so exactly resultCount
                        // entries are valid after the scan.
                        activity.prices[activity.resultCount] = activity.price;
                        // latitudes and longitudes take "lat" and "lng", read as strings and
                        // parsed. spaces and prices above hold space and price.
                        activity.latitudes[activity.resultCount] = Double.parseDouble(jsonObj.getString("lat"));
                        activity.longitudes[activity.resultCount] = Double.parseDouble(jsonObj.getString("lng"));
                        // dealTypes receives the normalised label, not the raw "echecked" text.
                        activity.dealTypes[activity.resultCount] = activity.listingDealType;
                        activity.details[activity.resultCount] = activity.listingDetails;
                        activity.ids[activity.resultCount] = activity.listingId;
                        activity.photos1[activity.resultCount] = activity.listingPhoto1;
                        activity.photos2[activity.resultCount] = activity.listingPhoto2;
                        activity.photos3[activity.resultCount] = activity.listingPhoto3;
                        activity.photos4[activity.resultCount] = activity.listingPhoto4;
                        activity.photos5[activity.resultCount] = activity.listingPhoto5;
                        activity.photos6[activity.resultCount] = activity.listingPhoto6;
                        activity.photos7[activity.resultCount] = activity.listingPhoto7;
                        activity.photos8[activity.resultCount] = activity.listingPhoto8;
                        activity.photos9[activity.resultCount] = activity.listingPhoto9;
                        activity.photos10[activity.resultCount] = activity.listingPhoto10;
                        activity.certificates[activity.resultCount] = activity.listingCertificate;
                        activity.dates[activity.resultCount] = activity.listingDate;
                        activity.firstCounts[activity.resultCount] = activity.listingRooms;
                        activity.secondCounts[activity.resultCount] = activity.listingFloors;
                        activity.lastCounts[activity.resultCount] = activity.listingWc;
                        activity.viewCounts[activity.resultCount] = countEye;

                        // The count rises only after the whole slot is written. A
                        // NumberFormatException from the lat or lng parse leaves this slot partly
                        // written and uncounted, and the handler at the end then shows the earlier
                        // slots.
                        activity.resultCount++;
                    } else if (activity.resultCount <= 19 && ((activity.listingTitle.indexOf(titleQuery) >= 0 || activity.listingTitle.matches("(?i).*" + Pattern.quote(titleQuery) + ".*") || activity.listingTitle.contains(titleQuery)) && titleQuery.length() > 0 || (activity.listingOwnerName.indexOf(nameQuery) >= 0 || activity.listingOwnerName.matches("(?i).*" + Pattern.quote(nameQuery) + ".*") || activity.listingOwnerName.contains(nameQuery)) && nameQuery.length() > 0 || (minarea <= activity.space && maxarea >= activity.space && maxarea != 0) || ((minprice <= activity.price && maxprice >= activity.price && maxprice != 0) && ((minarea <= activity.space && maxarea >= activity.space && maxarea != 0) || (minprice <= activity.price && maxprice >= activity.price && maxprice != 0))) || (activity.listingTitle.indexOf(titleQuery) >= 0 || activity.listingTitle.matches("(?i).*" + Pattern.quote(titleQuery) + ".*") || activity.listingTitle.contains(titleQuery)) && titleQuery.length() > 0 || (activity.listingOwnerName.indexOf(nameQuery) >= 0 || activity.listingOwnerName.matches("(?i).*" + Pattern.quote(nameQuery) + ".*") || activity.listingOwnerName.contains(nameQuery)) && nameQuery.length() > 0 || (minarea <= activity.space && maxarea >= activity.space && maxarea != 0) || (minprice <= activity.price && maxprice >= activity.price && maxprice != 0)) && (activity.offerFilter == 1 && (activity.listingDealType.equals("للبيع") || activity.listingDealType.equals("Sale") || activity.listingDealType.equals("Vente")))) {

                        // Same criteria as the branch above, but this one needs offerFilter 1 and
                        // a listing offer that equals a sale label.
                        activity.titles[activity.resultCount] = activity.listingTitle;
                        activity.ownerNames[activity.resultCount] = activity.listingOwnerName;
                        activity.phones[activity.resultCount] = activity.listingPhone;
                        activity.spaces[activity.resultCount] = activity.space;
                        activity.prices[activity.resultCount] = activity.price;
                        activity.latitudes[activity.resultCount] = Double.parseDouble(jsonObj.getString("lat"));
                        activity.longitudes[activity.resultCount] = Double.parseDouble(jsonObj.getString("lng"));
                        activity.dealTypes[activity.resultCount] = activity.listingDealType;
                        activity.details[activity.resultCount] = activity.listingDetails;
                        activity.ids[activity.resultCount] = activity.listingId;
                        activity.photos1[activity.resultCount] = activity.listingPhoto1;
                        activity.photos2[activity.resultCount] = activity.listingPhoto2;
                        activity.photos3[activity.resultCount] = activity.listingPhoto3;
                        activity.photos4[activity.resultCount] = activity.listingPhoto4;
                        activity.photos5[activity.resultCount] = activity.listingPhoto5;
                        activity.photos6[activity.resultCount] = activity.listingPhoto6;
                        activity.photos7[activity.resultCount] = activity.listingPhoto7;
                        activity.photos8[activity.resultCount] = activity.listingPhoto8;
                        activity.photos9[activity.resultCount] = activity.listingPhoto9;
                        activity.photos10[activity.resultCount] = activity.listingPhoto10;
                        activity.certificates[activity.resultCount] = activity.listingCertificate;
                        activity.dates[activity.resultCount] = activity.listingDate;
                        activity.firstCounts[activity.resultCount] = activity.listingRooms;
                        activity.secondCounts[activity.resultCount] = activity.listingFloors;
                        activity.lastCounts[activity.resultCount] = activity.listingWc;
                        activity.viewCounts[activity.resultCount] = countEye;

                        activity.resultCount++;
                    }
                    // Runs after every listing, matched or not, so the fields are empty after the
                    // first one. The keys captured before the loop keep filtering the rest.
                    // idField is not cleared. With an empty array, no field is cleared.
                    activity.titleField.setText(null);
                    activity.minPriceField.setText(null);
                    activity.maxPriceField.setText(null);
                    activity.minSpaceField.setText(null);
                    activity.maxSpaceField.setText(null);
                    activity.nameField.setText(null);

                } else if (activity.searchType != 0) {
                    // This mode needs idField to hold an integer. It is parsed again for each
                    // listing.
                    int searchId = Integer.parseInt(idText);
                    // The id search ignores the text keys, the ranges and the offer type. Only an
                    // exact id match is stored.
                    if (activity.resultCount <= 19 && activity.listingId == searchId) {

                        // Nothing in id mode clears the search fields, and neither offerFilter nor
                        // the radio group is read.
                        activity.titles[activity.resultCount] = activity.listingTitle;
                        activity.ownerNames[activity.resultCount] = activity.listingOwnerName;
                        activity.phones[activity.resultCount] = activity.listingPhone;
                        activity.spaces[activity.resultCount] = activity.space;
                        activity.prices[activity.resultCount] = activity.price;
                        activity.latitudes[activity.resultCount] = Double.parseDouble(jsonObj.getString("lat"));
                        activity.longitudes[activity.resultCount] = Double.parseDouble(jsonObj.getString("lng"));
                        activity.dealTypes[activity.resultCount] = activity.listingDealType;
                        activity.details[activity.resultCount] = activity.listingDetails;
                        activity.ids[activity.resultCount] = activity.listingId;
                        activity.photos1[activity.resultCount] = activity.listingPhoto1;
                        activity.photos2[activity.resultCount] = activity.listingPhoto2;
                        activity.photos3[activity.resultCount] = activity.listingPhoto3;
                        activity.photos4[activity.resultCount] = activity.listingPhoto4;
                        activity.photos5[activity.resultCount] = activity.listingPhoto5;
                        activity.photos6[activity.resultCount] = activity.listingPhoto6;
                        activity.photos7[activity.resultCount] = activity.listingPhoto7;
                        activity.photos8[activity.resultCount] = activity.listingPhoto8;
                        activity.photos9[activity.resultCount] = activity.listingPhoto9;
                        activity.photos10[activity.resultCount] = activity.listingPhoto10;
                        activity.certificates[activity.resultCount] = activity.listingCertificate;
                        activity.dates[activity.resultCount] = activity.listingDate;
                        activity.firstCounts[activity.resultCount] = activity.listingRooms;
                        activity.secondCounts[activity.resultCount] = activity.listingFloors;
                        activity.lastCounts[activity.resultCount] = activity.listingWc;
                        activity.viewCounts[activity.resultCount] = countEye;

                        // Several listings that share the searched id each take their own slot, up
                        // to 20.
                        activity.resultCount++;

                    }
                }
            }
            // Called even when nothing matched, so showHouseResults must cope with resultCount 0.
            activity.showHouseResults();
        } catch (JSONException e) {
            // resultCount and the arrays keep whatever this scan stored before the throw. Nothing
            // is rolled back.
            e.printStackTrace();
        } catch (NumberFormatException e) {
            // Reached when idText is not an integer. That throw happens on the first listing
            // processed, before any store, so showHouseResults sees resultCount 0. Also reached
            // when a lat or lng string fails Double.parseDouble, after some slots may already be
            // filled.
            activity.showHouseResults();
        }
    }
}
