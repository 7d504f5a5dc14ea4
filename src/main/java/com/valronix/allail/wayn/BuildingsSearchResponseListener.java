/*
 * Handles the reply to SearchActivity's building search. It reads the form texts once, then walks
 * the "buildings" array and copies each entry into the activity's single-building fields. It turns
 * the deal label into the rent or sale resource string, then either matches by id or applies the
 * text, range and rent/sale filters. Each match is written into the activity's parallel result
 * arrays at index resultCount. showApartmentResultsAlt reads those arrays after the walk, or after
 * a number-parse failure.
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
 * Filters the "buildings" response against the search form, fills the activity's parallel result
 * arrays and then shows them. It keeps at most 20 results per response.
 */
class BuildingsSearchResponseListener implements com.android.volley.Response.Listener<String> {
    /**
     * This activity supplies the form fields, the radio group, the single-building scratch fields
     * and the parallel result arrays that this listener reads and fills.
     */
    final SearchActivity activity;
    BuildingsSearchResponseListener(SearchActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(String response) {
        Log.e("Response: ", response.toString());
        String titleQuery;
        String minPriceText;
        String maxPriceText;
        String idText;
        String minSpaceText;
        String maxSpaceText;
        String nameQuery;
        // viewCount is kept local instead of on the activity. It is set for each entry and copied
        // into viewCounts when that entry matches.
        int viewCount;
        try {
                // The "buildings" value is itself JSON text, so it is parsed twice: once as an
                // object field and again as an array.
                String strBuilding = new JSONObject(response).getString("buildings");

                JSONArray mArray = new JSONArray(strBuilding);

                // Reset before the loop because it is both the result count and the next free slot
                // in every result array.
                activity.resultCount = 0;

                // The field texts are captured once here. The loop clears the fields after the
                // first element, so a later read would see empty text.
                titleQuery = activity.titleField.getText().toString();
                minPriceText = activity.minPriceField.getText().toString();
                maxPriceText = activity.maxPriceField.getText().toString();
                idText = activity.idField.getText().toString();
                minSpaceText = activity.minSpaceField.getText().toString();
                maxSpaceText = activity.maxSpaceField.getText().toString();
                nameQuery = activity.nameField.getText().toString();

                // Shows the captured title text once per response, before any filtering. With an
                // empty title field the toast has no text.
                Toast.makeText(activity,titleQuery,Toast.LENGTH_LONG).show();

                // Walks the array from the end, so under the 20-result cap the last entries are
                // kept and listed first. With 30 matches, indices 29 down to 10 are kept.
                for (int i = mArray.length()-1; i >= 0; i--) {

                    // Each getX call below throws JSONException if its key is missing. That ends
                    // the loop and skips showApartmentResultsAlt.
                    JSONObject mObject = mArray.getJSONObject(i);

                    // Every entry overwrites these activity fields. The match tests and slot
                    // copies below read them, so at each step they describe the current entry.
                    activity.buildingId = mObject.getInt("id");
                    activity.buildingUserId = mObject.getInt("iduser");
                    activity.buildingOwnerName = mObject.getString("name");
                    activity.buildingPhone = mObject.getString("phone");
                    activity.buildingTitle = mObject.getString("nama");
                    activity.currentLocation = new LatLng(mObject.getDouble("lat"), mObject.getDouble("lng"));
                    // The range filters below compare against space and price.
                    activity.space = mObject.getDouble("space");
                    activity.price = mObject.getDouble("price");
                    // offerType holds the raw "echecked" text only until the label step below
                    // replaces it with a rent or sale resource string.
                    activity.offerType = mObject.getString("echecked");
                    activity.buildingDetails = mObject.getString("details");
                    activity.photo1 = mObject.getString("photo1");
                    activity.photo2 = mObject.getString("photo2");
                    activity.photo3 = mObject.getString("photo3");
                    activity.photo4 = mObject.getString("photo4");
                    activity.photo5 = mObject.getString("photo5");
                    activity.photo6 = mObject.getString("photo6");
                    activity.photo7 = mObject.getString("photo7");
                    activity.photo8 = mObject.getString("photo8");
                    activity.photo9 = mObject.getString("photo9");
                    activity.photo10 = mObject.getString("photo10");
                    activity.buildingDate = mObject.getString("date");
                    // apartments and floors are stored in the results as firstCounts and
                    // lastCounts.
                    activity.apartmentCount = mObject.getInt("apartments");
                    activity.floorCount = mObject.getInt("floors");
                    viewCount = mObject.getInt("counteye");
                    // The result is discarded; the call only requires the key to be present.
                    mObject.getString("countryU");


                // Any label other than the three sale labels becomes rent. The branches below test
                // offerType against literal labels, so these resource strings must equal one of
                // those labels to match.
                if (!(activity.offerType.equals("للبيع") || activity.offerType.equals("Sale")  || activity.offerType.equals("Vente"))){
                    activity.offerType = activity.getResources().getString(R.string.rent);
                }else{
                    activity.offerType = activity.getResources().getString(R.string.sale);
                }

                // search by ID
                if (activity.searchType != 0){

                    // An empty or non-numeric idText throws NumberFormatException, and then
                    // no building matches.
                    int searchId = Integer.parseInt(idText);
                    // Only slots 0 to 19 are written, so each result array needs at least 20
                    // entries.
                    if(activity.resultCount<=19 && activity.buildingId == searchId) {
                        // ID search ignores the deal type, the ranges and the radio selection, and
                        // it does not clear the form. Several entries with the same id are all
                        // kept, up to the cap. Every result array is written at the same index, so
                        // slot k of titles, prices, ids and the rest describes one building.
                        activity.titles[activity.resultCount] = activity.buildingTitle;
                        activity.ownerNames[activity.resultCount] = activity.buildingOwnerName;
                        activity.phones[activity.resultCount] = activity.buildingPhone;
                        activity.spaces[activity.resultCount] = activity.space;
                        activity.prices[activity.resultCount] = activity.price;
                        // latitudes and longitudes are read again from "lat" and "lng" as strings
                        // and parsed here, apart from currentLocation.
                        activity.latitudes[activity.resultCount] = Double.parseDouble(mObject.getString("lat"));
                        activity.longitudes[activity.resultCount] = Double.parseDouble(mObject.getString("lng"));
                        activity.dealTypes[activity.resultCount] = activity.offerType;
                        activity.details[activity.resultCount] = activity.buildingDetails;
                        activity.ids[activity.resultCount] = activity.buildingId;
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
                        activity.dates[activity.resultCount] = activity.buildingDate;
                        activity.firstCounts[activity.resultCount] = activity.apartmentCount;
                        activity.lastCounts[activity.resultCount] = activity.floorCount;
                        activity.viewCounts[activity.resultCount] = viewCount;

                        // The count grows only after all arrays are written. If a lat or lng
                        // string fails to parse, the exception leaves the loop before this step,
                        // and the partly filled slot is not counted.
                        activity.resultCount ++;
                    }


                }else{
                    // A maximum of 0 turns its range off, so these defaults leave both ranges off.
                    double minPrice = 0;
                    double maxPrice = 0;
                    double minSpace = 0;
                    double maxSpace = 0;


                    // Any parse failure leaves maxPrice at 0, which turns this range off. For
                    // example, "100" and "abc" give 0..0.
                    try {
                        // maxPrice is parsed only after minPrice succeeds. An empty minimum field
                        // therefore turns the price range off even when a maximum is typed; for
                        // example, "" and "500" give 0..0.
                        minPrice = Double.parseDouble(minPriceText);
                        maxPrice = Double.parseDouble(maxPriceText);

                    }catch (Exception e){
                        minPrice = 0;
                    }

                    try {
                        // The same rule holds for space. An empty or non-numeric minimum leaves
                        // maxSpace at 0 and turns the space range off.
                        minSpace = Double.parseDouble(minSpaceText);
                        maxSpace = Double.parseDouble(maxSpaceText);

                    }catch (Exception e){
                        minSpace = 0;
                    }



                    // With no button checked, getCheckedRadioButtonId returns -1 and offerFilter
                    // keeps its previous value.
                    RadioGroup rateGroup = activity.findViewById(R.id.rBGPoly);
                    activity.selectedType = rateGroup.getCheckedRadioButtonId();
                    // findViewById still runs with -1 when nothing is checked. radioPoly is read
                    // only inside the check below, so that case never uses it.
                    activity.radioPoly = activity.findViewById(activity.selectedType);


                    if (activity.selectedType != -1) {
                        // The checked button's visible label decides the filter, so the labels
                        // tested below must match the radio buttons' text exactly.
                        activity.selectedRadioText = activity.radioPoly.getText().toString();

                        // 0 selects rent listings, and every other label selects sale (1).
                        if (activity.selectedRadioText.equals("للإيجار") || activity.selectedRadioText.equals("Rent") || activity.selectedRadioText.equals("Louer")){
                            activity.offerFilter = 0;
                        }else{
                            activity.offerFilter = 1;
                        }
                    }


                    // && binds tighter than ||, so this condition reads as follows. The cap must
                    // not be reached, and the element must match the name text, the building-name
                    // text, space in [minSpace, maxSpace] or price in [minPrice, maxPrice]. Rent
                    // must be chosen, and the listing must be rent. The repeated terms do not
                    // change the result. Text matching is a case-insensitive substring test, and
                    // Pattern.quote keeps regex characters literal. Empty search text is excluded
                    // because an empty string occurs in every name. Bounds are inclusive: minPrice
                    // 100 and maxPrice 500 match a price of 300.
                    if(activity.resultCount<=19 && ((activity.buildingTitle.indexOf(titleQuery)>=0 || activity.buildingTitle.matches("(?i).*" + Pattern.quote(titleQuery) + ".*") || activity.buildingTitle.contains(titleQuery)) && titleQuery.length()>0 || (activity.buildingOwnerName.indexOf(nameQuery)>=0 || activity.buildingOwnerName.matches("(?i).*" + Pattern.quote(nameQuery) + ".*") || activity.buildingOwnerName.contains(nameQuery)) && nameQuery.length()>0 || (minSpace<=activity.space && maxSpace>=activity.space && maxSpace!=0) || (minPrice<=activity.price && maxPrice>=activity.price && maxPrice!=0) && ((minSpace<=activity.space && maxSpace>=activity.space && maxSpace!=0) || (minPrice<=activity.price && maxPrice>=activity.price && maxPrice!=0)) || (activity.buildingTitle.indexOf(titleQuery)>=0 || activity.buildingTitle.matches("(?i).*" + Pattern.quote(titleQuery) + ".*") || activity.buildingTitle.contains(titleQuery)) && titleQuery.length()>0 || (activity.buildingOwnerName.indexOf(nameQuery)>=0 || activity.buildingOwnerName.matches("(?i).*" + Pattern.quote(nameQuery) + ".*") || activity.buildingOwnerName.contains(nameQuery)) && nameQuery.length()>0 || (minSpace<=activity.space && maxSpace>=activity.space && maxSpace!=0) || (minPrice<=activity.price && maxPrice>=activity.price && maxPrice!=0)) && (activity.offerFilter == 0) && (activity.offerType.equals("للإيجار") || activity.offerType.equals("Rent") || activity.offerType.equals("Louer"))) {

                        // Example of the case-insensitive text test: titleQuery "Villa" against
                        // the title "Sea villa". indexOf and contains fail on case, but the (?i)
                        // pattern matches. With every search field empty, all text and range terms
                        // are false and nothing is stored.
                        activity.titles[activity.resultCount] = activity.buildingTitle;
                        activity.ownerNames[activity.resultCount] = activity.buildingOwnerName;
                        activity.phones[activity.resultCount] = activity.buildingPhone;
                        activity.spaces[activity.resultCount] = activity.space;
                        activity.prices[activity.resultCount] = activity.price;
                        activity.latitudes[activity.resultCount] = Double.parseDouble(mObject.getString("lat"));
                        activity.longitudes[activity.resultCount] = Double.parseDouble(mObject.getString("lng"));
                        activity.dealTypes[activity.resultCount] = activity.offerType;
                        activity.details[activity.resultCount] = activity.buildingDetails;
                        activity.ids[activity.resultCount] = activity.buildingId;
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
                        activity.dates[activity.resultCount] = activity.buildingDate;
                        activity.firstCounts[activity.resultCount] = activity.apartmentCount;
                        activity.lastCounts[activity.resultCount] = activity.floorCount;
                        activity.viewCounts[activity.resultCount] = viewCount;

                        // Each branch needs a different offerFilter value, so an entry is stored
                        // at most once.
                        activity.resultCount++;
                    }else if(activity.resultCount<=19 && ((activity.buildingTitle.indexOf(titleQuery)>=0 || activity.buildingTitle.matches("(?i).*" + Pattern.quote(titleQuery) + ".*") || activity.buildingTitle.contains(titleQuery)) && titleQuery.length()>0 || (activity.buildingOwnerName.indexOf(nameQuery)>=0 || activity.buildingOwnerName.matches("(?i).*" + Pattern.quote(nameQuery) + ".*") || activity.buildingOwnerName.contains(nameQuery)) && nameQuery.length()>0 || (minSpace<=activity.space && maxSpace>=activity.space && maxSpace!=0) || (minPrice<=activity.price && maxPrice>=activity.price && maxPrice!=0) && ((minSpace<=activity.space && maxSpace>=activity.space && maxSpace!=0) || (minPrice<=activity.price && maxPrice>=activity.price && maxPrice!=0)) || (activity.buildingTitle.indexOf(titleQuery)>=0 || activity.buildingTitle.matches("(?i).*" + Pattern.quote(titleQuery) + ".*") || activity.buildingTitle.contains(titleQuery)) && titleQuery.length()>0 || (activity.buildingOwnerName.indexOf(nameQuery)>=0 || activity.buildingOwnerName.matches("(?i).*" + Pattern.quote(nameQuery) + ".*") || activity.buildingOwnerName.contains(nameQuery)) && nameQuery.length()>0 || (minSpace<=activity.space && maxSpace>=activity.space && maxSpace!=0) || (minPrice<=activity.price && maxPrice>=activity.price && maxPrice!=0)) && (activity.offerFilter == 1) && (activity.offerType.equals("للبيع") || activity.offerType.equals("Sale") || activity.offerType.equals("Vente"))) {

                        // This sale branch copies the same slots as the rent branch. It differs
                        // only in needing offerFilter 1 and a sale label.
                        activity.titles[activity.resultCount] = activity.buildingTitle;
                        activity.ownerNames[activity.resultCount] = activity.buildingOwnerName;
                        activity.phones[activity.resultCount] = activity.buildingPhone;
                        activity.spaces[activity.resultCount] = activity.space;
                        activity.prices[activity.resultCount] = activity.price;
                        activity.latitudes[activity.resultCount] = Double.parseDouble(mObject.getString("lat"));
                        activity.longitudes[activity.resultCount] = Double.parseDouble(mObject.getString("lng"));
                        activity.dealTypes[activity.resultCount] = activity.offerType;
                        activity.details[activity.resultCount] = activity.buildingDetails;
                        activity.ids[activity.resultCount] = activity.buildingId;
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
                        activity.dates[activity.resultCount] = activity.buildingDate;
                        activity.firstCounts[activity.resultCount] = activity.apartmentCount;
                        activity.lastCounts[activity.resultCount] = activity.floorCount;
                        activity.viewCounts[activity.resultCount] = viewCount;

                        // Once resultCount reaches 20, both branches fail their bound test. Later
                        // entries are still parsed and still clear the fields, but they are not
                        // stored.
                        activity.resultCount++;
                    }

                    // Runs for every element. The strings captured before the loop keep later
                    // elements filtered on the original input. idField is not cleared.
                    activity.titleField.setText(null);
                    activity.minPriceField.setText(null);
                    activity.maxPriceField.setText(null);
                    activity.minSpaceField.setText(null);
                    activity.maxSpaceField.setText(null);
                    activity.nameField.setText(null);
                }


            }

            // Runs once after the whole array, even when nothing matched.
            activity.showApartmentResultsAlt();


        } catch (JSONException e) {
            // On this path the matches already collected stay in the arrays and resultCount keeps
            // their number, but showApartmentResultsAlt is not called.
            e.printStackTrace();
        } catch (NumberFormatException e) {
            // Reached when idText does not parse in ID search, with resultCount still 0. Also
            // reached when a matched entry's lat or lng string does not parse; matches stored
            // before that entry are still shown.
            activity.showApartmentResultsAlt();
        }
    }
}
