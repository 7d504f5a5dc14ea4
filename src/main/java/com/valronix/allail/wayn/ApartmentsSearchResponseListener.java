/*
 * Parses the search response and walks its listings from last to first, copying each one into
 * shared SearchActivity fields, localizing its offer type and then testing it. With searchType 0,
 * an item matches on title or name text, space range or price range, together with the rent or
 * sale choice read from the radio group; otherwise it must match the id typed in idField. Matches
 * are copied column by column into the activity's parallel arrays at index resultCount, up to 20,
 * and showApartmentResults displays them. A NumberFormatException still leads to the display,
 * while a JSONException ends without it.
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
 * Handles the listings response for the search screen. It filters the "apartments" items against
 * the search fields, fills the activity's parallel result arrays and then shows them.
 */
class ApartmentsSearchResponseListener implements com.android.volley.Response.Listener<String>
{
    /**
     * Every response writes into this activity's fields and arrays; the listener keeps no state of
     * its own.
     */
    final SearchActivity activity;


    ApartmentsSearchResponseListener(SearchActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onResponse(String response)
    {

        // The full response is logged at error level before parsing.
        Log.e("Response: ", response.toString());

        // NumberFormatException can come from the id parse or from the lat and lng re-parses
        // below; it is caught after the loop, so matches stored before it are still shown.
        try {
            //Getting the Array from the JSON
            JSONObject jsonObject = new JSONObject(response);
            // The list is read as text and parsed again, so it works whether the server sends a
            // nested array or a JSON-encoded string holding one.
            String extraString7 = jsonObject.getString("apartments");
            JSONArray array = new JSONArray(extraString7);

            // Each response refills the result arrays starting from index 0.
            activity.resultCount = 0;

            // The filter inputs are read once, before the loop, so clearing the fields inside the
            // loop does not change the test for later items.
            String searchStpring1 = activity.titleField.getText().toString();
            // The bounds stay as text here and are parsed again inside the loop for every item,
            // with the same result each time; idField's text is parsed only in the id branch.
            String searchStpring2 = activity.minPriceField.getText().toString();
            String searchStpring3 = activity.maxPriceField.getText().toString();
            String searchStpring4 = activity.idField.getText().toString();
            String searchStpring7 = activity.nameField.getText().toString();
            String searchStpring5 = activity.minSpaceField.getText().toString();
            String searchStpring6 = activity.maxSpaceField.getText().toString();

            Toast.makeText(activity, searchStpring1, Toast.LENGTH_LONG).show();

            //Traversing through all the items in the JSON
            for (int index = array.length() - 1; index >= 0; index--) {
                //creating a JSONObject (call it propertyArray) form each item in the array
                JSONObject propertyArray = array.getJSONObject(index);
                // Items are walked from last to first, so the last JSON item is stored at index 0.
                // Every activity field below is overwritten for each item. A missing key throws
                // JSONException, which ends the whole loop.
                activity.apartmentId = propertyArray.getInt("id");
                activity.ownerId = propertyArray.getInt("iduser");
                activity.apartmentName = propertyArray.getString("name");
                activity.ownerPhone = propertyArray.getString("phone");
                // The text tests search apartmentTitle for the title query and apartmentName for
                // the name query.
                activity.apartmentTitle = propertyArray.getString("nama");
                activity.currentLocation = new LatLng(propertyArray.getDouble("lat"), propertyArray.getDouble("lng"));
                // The range filters below compare against space and price.
                activity.space = propertyArray.getDouble("space");
                activity.price = propertyArray.getDouble("price");
                // offerType holds the server text only until the switch below replaces it.
                activity.offerType = propertyArray.getString("echecked");
                activity.apartmentDetails = propertyArray.getString("details");
                activity.photo1 = propertyArray.getString("photo1");
                activity.photo2 = propertyArray.getString("photo2");
                activity.photo3 = propertyArray.getString("photo3");
                activity.photo4 = propertyArray.getString("photo4");
                activity.photo5 = propertyArray.getString("photo5");
                activity.photo6 = propertyArray.getString("photo6");
                activity.photo7 = propertyArray.getString("photo7");
                activity.photo8 = propertyArray.getString("photo8");
                activity.photo9 = propertyArray.getString("photo9");
                activity.photo10 = propertyArray.getString("photo10");
                activity.publishDate = propertyArray.getString("date");
                // roomCount and wcCount end up in firstCounts and lastCounts for matching items.
                activity.roomCount = propertyArray.getInt("rooms");
                activity.wcCount = propertyArray.getInt("wc");
                // viewCount stays local and goes only into viewCounts.
                int viewCount = propertyArray.getInt("counteye");
                // The value is unused, but the read still throws when "countryU" is absent, so the
                // key is required.
                propertyArray.getString("countryU");

                //Localizing the offer type
                switch (activity.offerType) {
                    // Only these three spellings count as sale; any other value becomes rent. From
                    // here on the field holds the localized resource text, not the server value.
                    case ("للبيع"):
                    case ("Sale"):
                    case ("Vente"):
                        activity.offerType = activity.getResources().getString(R.string.sale);;
                        break;
                    default:
                        // For example, a server value of "Rent" and an unknown text both end up as
                        // the rent resource text.
                        activity.offerType = activity.getResources().getString(R.string.rent);
                        break;
                }

                //Checking filter conditions
                if (activity.searchType == 0) {
                    // A maximum of 0 means no filter, because the range checks below require max
                    // != 0.
                    double minPrice = 0;
                    // For example, with min price "100", max price "500" and empty text fields, an
                    // item priced 300 passes the text-or-range part; it is then stored if
                    // offerFilter is 0 and its localized offerType equals one of the listed rent
                    // spellings.
                    double maxPrice = 0;
                    double minSpace = 0;
                    double maxSpace = 0;

                    try {
                        // maxPrice stays 0 if either parse fails. For example, min "100" and max
                        // "abc" give minPrice 100 and maxPrice 0, so the price range never
                        // matches.
                        minPrice = Double.parseDouble(searchStpring2);
                        maxPrice = Double.parseDouble(searchStpring3);
                    } catch (Exception e) {
                        // an unparsable range disables the price filter
                        minPrice = 0;
                    }

                    // For example, an empty minimum with a maximum of "80" still turns the space
                    // range off, because the minimum is parsed first and throws before maxSpace is
                    // set.
                    try {
                        // As with price: if either field does not parse, maxSpace stays 0 and the
                        // space range is off.
                        minSpace = Double.parseDouble(searchStpring5);
                        maxSpace = Double.parseDouble(searchStpring6);
                    } catch (Exception e) {
                        // an unparsable range disables the space filter
                        minSpace = 0;
                    }


                    //Selecting the right radiobutton
                    RadioGroup radioGroup = activity.findViewById(R.id.rBGPoly);

                    // get selected radio button from radioGroup
                    activity.selectedType = radioGroup.getCheckedRadioButtonId();

                    // find the radiobutton by returned id
                    activity.radioPoly = activity.findViewById(activity.selectedType);

                    //Choosing the right String
                    if (activity.selectedType != -1) {
                        // This runs only when a button is checked, since an id of -1 means none.
                        // Otherwise offerFilter keeps its earlier value. The group is read again
                        // for every item with the same result.
                        activity.selectedOfferText = activity.radioPoly.getText().toString();

                        // The button text is compared literally, so each UI language's rent label
                        // must appear here. Any other label selects sale (1).
                        switch (activity.selectedOfferText) {
                            case ("للإيجار"):
                            case ("Rent"):
                            case ("Louer"):
                                // offerFilter 0 lets items reach the rent branch below, and 1 the
                                // sale branch.
                                activity.offerFilter = 0;
                                break;
                            default:
                                activity.offerFilter = 1;
                                break;
                        }
                    }

                    // This caps stored results at 20 per response, at indices 0 to 19. In the test
                    // below, && binds tighter than ||, so each text match is paired with its own
                    // non-empty check. That check matters because indexOf("") is 0, which would
                    // match every title. The type test compares the localized offerType from
                    // above, so it matches only when the resource text equals one of the listed
                    // spellings.
                    if (activity.resultCount <= 19) {

                        //Checking filter conditions
                        if ((((activity.apartmentTitle.indexOf(searchStpring1) >= 0) || (activity.apartmentTitle.matches("(?i).*" + Pattern.quote(searchStpring1) + ".*") || (activity.apartmentTitle.contains(searchStpring1)))) && searchStpring1.length() > 0 ||
                                ((activity.apartmentName.indexOf(searchStpring7) >= 0) || (activity.apartmentName.matches("(?i).*" + Pattern.quote(searchStpring7) + ".*") || (activity.apartmentName.contains(searchStpring7)))) && searchStpring7.length() > 0 ||
                                ((minSpace <= activity.space) && (maxSpace >= activity.space) && (maxSpace != 0)) || ((minPrice <= activity.price) && (maxPrice >= activity.price) && (maxPrice != 0)) && (((minSpace <= activity.space) && (maxSpace >= activity.space) && (maxSpace != 0)) || ((minPrice <= activity.price) && (maxPrice >= activity.price) && (maxPrice != 0))) ||
                                ((activity.apartmentTitle.indexOf(searchStpring1) >= 0) || (activity.apartmentTitle.matches("(?i).*" + Pattern.quote(searchStpring1) + ".*") || (activity.apartmentTitle.contains(searchStpring1)))) && searchStpring1.length() > 0 ||
                                ((activity.apartmentName.indexOf(searchStpring7) >= 0) || (activity.apartmentName.matches("(?i).*" + Pattern.quote(searchStpring7) + ".*") || (activity.apartmentName.contains(searchStpring7)))) && searchStpring7.length() > 0 ||
                                ((minSpace <= activity.space) && (maxSpace >= activity.space) && (maxSpace != 0)) || ((minPrice <= activity.price) && (maxPrice >= activity.price) && (maxPrice != 0)))
                                && activity.offerFilter == 0 && (activity.offerType.equals("للإيجار") || activity.offerType.equals("Rent") || activity.offerType.equals("Louer"))) {
                            //Saving into the main array list
                            activity.titles[activity.resultCount] = activity.apartmentTitle;
                            // The columns at one index describe the same listing. All of them must
                            // be written before resultCount advances.
                            activity.ownerNames[activity.resultCount] = activity.apartmentName;
                            // The arrays must hold at least 20 slots, since resultCount can be 19
                            // when these writes run.
                            activity.phones[activity.resultCount] = activity.ownerPhone;
                            activity.spaces[activity.resultCount] = activity.space;
                            activity.prices[activity.resultCount] = activity.price;
                            // getString returns the number's text form and parseDouble reads it
                            // back; a non-numeric value throws NumberFormatException, which ends
                            // the loop at the outer catch and still shows the matches stored so
                            // far.
                            activity.latitudes[activity.resultCount] = Double.parseDouble(propertyArray.getString("lat"));
                            activity.longitudes[activity.resultCount] = Double.parseDouble(propertyArray.getString("lng"));
                            // dealTypes receives the localized resource text, not the server's
                            // value.
                            activity.dealTypes[activity.resultCount] = activity.offerType;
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
                            activity.dates[activity.resultCount] = activity.publishDate;
                            activity.firstCounts[activity.resultCount] = activity.roomCount;
                            activity.lastCounts[activity.resultCount] = activity.wcCount;
                            activity.viewCounts[activity.resultCount] = viewCount;

                            //incrementing the counter
                            activity.resultCount++;
                            //Checking filter conditions
                        } else if ((((activity.apartmentTitle.indexOf(searchStpring1) >= 0) || (activity.apartmentTitle.matches("(?i).*" + Pattern.quote(searchStpring1) + ".*") || (activity.apartmentTitle.contains(searchStpring1)))) && searchStpring1.length() > 0 ||
                                ((activity.apartmentName.indexOf(searchStpring7) >= 0) || (activity.apartmentName.matches("(?i).*" + Pattern.quote(searchStpring7) + ".*") || (activity.apartmentName.contains(searchStpring7)))) && searchStpring7.length() > 0 ||
                                ((minSpace <= activity.space) && (maxSpace >= activity.space) && (maxSpace != 0)) || ((minPrice <= activity.price) && (maxPrice >= activity.price) && (maxPrice != 0)) && (((minSpace <= activity.space) && (maxSpace >= activity.space) && (maxSpace != 0)) || ((minPrice <= activity.price) && (maxPrice >= activity.price) && (maxPrice != 0))) ||
                                ((activity.apartmentTitle.indexOf(searchStpring1) >= 0) || (activity.apartmentTitle.matches("(?i).*" + Pattern.quote(searchStpring1) + ".*") || (activity.apartmentTitle.contains(searchStpring1)))) && searchStpring1.length() > 0 ||
                                ((activity.apartmentName.indexOf(searchStpring7) >= 0) || (activity.apartmentName.matches("(?i).*" + Pattern.quote(searchStpring7) + ".*") || (activity.apartmentName.contains(searchStpring7)))) && searchStpring7.length() > 0 ||
                                ((minSpace <= activity.space) && (maxSpace >= activity.space) && (maxSpace != 0)) || ((minPrice <= activity.price) && (maxPrice >= activity.price) && (maxPrice != 0)))
                                && activity.offerFilter == 1 && (activity.offerType.equals("للبيع") || activity.offerType.equals("Sale") || activity.offerType.equals("Vente"))) {

                            //Saving into the main array list
                            activity.titles[activity.resultCount] = activity.apartmentTitle;
                            // Same test as the rent branch, applied to sale listings (offerFilter
                            // 1).
                            activity.ownerNames[activity.resultCount] = activity.apartmentName;
                            activity.phones[activity.resultCount] = activity.ownerPhone;
                            activity.spaces[activity.resultCount] = activity.space;
                            activity.prices[activity.resultCount] = activity.price;
                            // The coordinates are re-parsed from the JSON text exactly as in the
                            // rent branch, with the same NumberFormatException path.
                            activity.latitudes[activity.resultCount] = Double.parseDouble(propertyArray.getString("lat"));
                            activity.longitudes[activity.resultCount] = Double.parseDouble(propertyArray.getString("lng"));
                            activity.dealTypes[activity.resultCount] = activity.offerType;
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
                            activity.dates[activity.resultCount] = activity.publishDate;
                            activity.firstCounts[activity.resultCount] = activity.roomCount;
                            activity.lastCounts[activity.resultCount] = activity.wcCount;
                            activity.viewCounts[activity.resultCount] = viewCount;

                            //incrementing the counter
                            activity.resultCount++;
                        }
                    }

                    //resetting the filter fields
                    activity.titleField.setText(null);
                    // These fields are cleared once per item, inside the loop. idField, the
                    // id field, is left as entered.
                    activity.minPriceField.setText(null);
                    // With an empty array the loop body never runs, so the fields keep the entered
                    // text; otherwise they are already blank after the first item.
                    activity.maxPriceField.setText(null);
                    activity.minSpaceField.setText(null);
                    activity.maxSpaceField.setText(null);
                    activity.nameField.setText(null);
                } else {

                    //Searching by id
                    int searchId = Integer.parseInt(searchStpring4);
                    // Integer.parseInt throws NumberFormatException on an empty or non-numeric id,
                    // and then no apartment matches. Ids must match exactly, and at most 20
                    // matches are stored.
                    if (activity.resultCount <= 19 && activity.apartmentId == searchId) {

                        //Saving into the main array list
                        activity.titles[activity.resultCount] = activity.apartmentTitle;
                        activity.ownerNames[activity.resultCount] = activity.apartmentName;
                        activity.phones[activity.resultCount] = activity.ownerPhone;
                        activity.spaces[activity.resultCount] = activity.space;
                        activity.prices[activity.resultCount] = activity.price;
                        // The id branch copies the same columns as the text branches, including
                        // the localized dealTypes.
                        activity.latitudes[activity.resultCount] = Double.parseDouble(propertyArray.getString("lat"));
                        activity.longitudes[activity.resultCount] = Double.parseDouble(propertyArray.getString("lng"));
                        activity.dealTypes[activity.resultCount] = activity.offerType;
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
                        activity.dates[activity.resultCount] = activity.publishDate;
                        activity.firstCounts[activity.resultCount] = activity.roomCount;
                        activity.lastCounts[activity.resultCount] = activity.wcCount;
                        activity.viewCounts[activity.resultCount] = viewCount;

                        //incrementing the counter
                        activity.resultCount++;
                    }
                }
            }

            //Showing the main ArrayList
            activity.showApartmentResults();

        } catch (JSONException e) {
            // On a JSON error, results stored so far stay in the arrays, but showApartmentResults
            // is not called.
            e.printStackTrace();
        } catch (NumberFormatException e) {
            // For example, an empty idField makes the first parse throw, so resultCount is still 0
            // and an empty result is shown; a bad lat after three matches shows those three.
            activity.showApartmentResults();
        }
    }
}
