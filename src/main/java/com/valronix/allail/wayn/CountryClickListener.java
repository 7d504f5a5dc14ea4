/*
 * Handles a tap on an entry in the country list. The tapped label is compared with fixed
 * spellings: one escaped Unicode form and two Latin-script forms per country. A match stores a
 * Latin country name and fixed coordinates on MainActivity and moves its camera there at zoom 6.
 * Matched or not, the list is then hidden, the activity's current position fields are set from
 * lastLatLng, the main map animates to that point, both maps and the marker records are cleared,
 * and the map is refreshed. All state is shared through MainActivity's fields, so countryAdapter,
 * mainMap and secondaryMap must be set up before the first tap.
 */
package com.valronix.allail.wayn;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;

class CountryClickListener implements AdapterView.OnItemClickListener {
    /**
     * The listener reads this activity's countryAdapter, mainMap and secondaryMap, and overwrites
     * its countryName, lastLatLng, currentLatitude, currentLongitude and currentZoom on every
     * click.
     */
    final MainActivity activity;
    /**
     * The country list view; it is hidden after every click, whether or not the label matched.
     */
    final ListView listView;
    CountryClickListener(MainActivity activity, ListView listView){
        this.activity= activity;
        this.listView= listView;
    }
    /**
     * position indexes countryAdapter, whose labels are compared below; parent, view and id are
     * not used.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Kept for the fallback toast when no branch matches; the matched branches show the same
        // label by calling getItem again.
        String data = activity.countryAdapter.getItem(position);
        // Each branch accepts three labels for one country and compares them with equals, so
        // matching is exact and case-sensitive: "sudan" or a label with a trailing space falls
        // through to the fallback. Branches are tried in order and the first match wins.
        if (activity.countryAdapter.getItem(position).equals("\u0627\u0644\u0633\u0648\u062f\u0627\u0646")
                ||  activity.countryAdapter.getItem(position).equals("Sudan")
                || activity.countryAdapter.getItem(position).equals("Soudan")){
            // countryName always gets the branch's own Latin name, whichever of its labels
            // matched: tapping "Soudan" stores "Sudan".
            activity.countryName = "Sudan";
            Toast.makeText(activity, activity.countryAdapter.getItem(position),
                    Toast.LENGTH_LONG).show();
            // lastLatLng is overwritten before the move because the code after the chain reads its
            // target back from this field.
            activity.lastLatLng = new LatLng(15.5007, 32.5599);
            // Zoom 6 here is the same as the currentZoom of 6 set after the chain, so the later
            // animation aims at the same point and zoom.
            activity.moveCamera(activity.lastLatLng, 6);
        }
        else if (activity.countryAdapter.getItem(position).equals("\u0627\u0644\u0627\u0645\u0627\u0631\u0627\u062a")
                || activity.countryAdapter.getItem(position).equals("Emirates")
                || activity.countryAdapter.getItem(position).equals("Emirates")){
            activity.countryName = "Emirates";
            Toast.makeText(activity,activity.countryAdapter.getItem(position), Toast.LENGTH_LONG).show();
            activity.lastLatLng = new LatLng(23.424076, 53.847818);
            activity.moveCamera(activity.lastLatLng, 6);
        }

        else if (activity.countryAdapter.getItem(position).equals("\u0627\u0644\u0628\u062d\u0631\u064a\u0646")
                || activity.countryAdapter.getItem(position).equals("Bahrain")
                || activity.countryAdapter.getItem(position).equals("Bahrein")){
            activity.countryName = "Bahrain";
            Toast.makeText(activity, activity.countryAdapter.getItem(position), Toast.LENGTH_LONG).show();
            activity.lastLatLng = new LatLng(25.930414, 50.637772);
            activity.moveCamera(activity.lastLatLng, 6);
        }
        else if (activity.countryAdapter.getItem(position).equals("\u0627\u062b\u064a\u0648\u0628\u064a\u0627")
                || activity.countryAdapter.getItem(position).equals("Ethipoia")
                || activity.countryAdapter.getItem(position).equals("Ethiopie")){
            activity.countryName = "Ethipoia";
            Toast.makeText(activity, activity.countryAdapter.getItem(position), Toast.LENGTH_LONG).show();
            activity.lastLatLng = new LatLng(9.145, 40.489673);
            activity.moveCamera(activity.lastLatLng, 6);
        }

        else if (activity.countryAdapter.getItem(position).equals("\u0627\u0631\u064a\u062a\u0631\u064a\u0627")
                || activity.countryAdapter.getItem(position).equals("Eritrea")
                || activity.countryAdapter.getItem(position).equals("Erythr\u00e9e")){
            activity.countryName = "Eritrea";
            Toast.makeText(activity, activity.countryAdapter.getItem(position), Toast.LENGTH_LONG).show();
            activity.lastLatLng = new LatLng(15.179384, 39.782334);
            activity.moveCamera(activity.lastLatLng, 6);
        }

        else if (activity.countryAdapter.getItem(position).equals("\u0627\u0644\u0639\u0631\u0627\u0642")
                || activity.countryAdapter.getItem(position).equals("Irag")
                || activity.countryAdapter.getItem(position).equals("Irak")){
            activity.countryName = "Irag";
            Toast.makeText(activity, activity.countryAdapter.getItem(position), Toast.LENGTH_LONG).show();
            activity.lastLatLng = new LatLng(33.223191, 43.679291);
            activity.moveCamera(activity.lastLatLng, 6);
        }
        else if (activity.countryAdapter.getItem(position).equals("\u0627\u0644\u0627\u0631\u062f\u0646")
                || activity.countryAdapter.getItem(position).equals("Jordan")
                || activity.countryAdapter.getItem(position).equals("Jordan")){
            activity.countryName = "Jordan";
            Toast.makeText(activity, activity.countryAdapter.getItem(position), Toast.LENGTH_LONG).show();
            activity.lastLatLng = new LatLng(30.585164, 36.238414);
            activity.moveCamera(activity.lastLatLng, 6);
        }

        else if (activity.countryAdapter.getItem(position).equals("\u0627\u0644\u0633\u0639\u0648\u062f\u064a\u0629")
                || activity.countryAdapter.getItem(position).equals("Saudi")
                || activity.countryAdapter.getItem(position).equals("Saoudite")){
            activity.countryName = "Saudi";
            Toast.makeText(activity, activity.countryAdapter.getItem(position), Toast.LENGTH_LONG).show();
            activity.lastLatLng = new LatLng(23.885942, 45.079162);
            activity.moveCamera(activity.lastLatLng, 6);
        }
        else if (activity.countryAdapter.getItem(position).equals("\u0627\u0644\u0643\u0648\u064a\u062a")
                || activity.countryAdapter.getItem(position).equals("Kuwait")
                || activity.countryAdapter.getItem(position).equals("Koweit")){
            activity.countryName = "Kuwait";
            Toast.makeText(activity, activity.countryAdapter.getItem(position), Toast.LENGTH_LONG).show();
            activity.lastLatLng = new LatLng(29.311660, 47.481766);
            activity.moveCamera(activity.lastLatLng, 6);
        }
        else if (activity.countryAdapter.getItem(position).equals("\u0644\u0628\u0646\u0627\u0646")
                || activity.countryAdapter.getItem(position).equals("Lebanon")
                || activity.countryAdapter.getItem(position).equals("Liban")){
            activity.countryName = "Lebanon";
            Toast.makeText(activity, activity.countryAdapter.getItem(position), Toast.LENGTH_LONG).show();
            activity.lastLatLng = new LatLng(33.854721, 35.862285);
            activity.moveCamera(activity.lastLatLng, 6);
        }
        else if (activity.countryAdapter.getItem(position).equals("\u0627\u0644\u0645\u063a\u0631\u0628")
                || activity.countryAdapter.getItem(position).equals("Morocco")
                || activity.countryAdapter.getItem(position).equals("Maroc")){
            activity.countryName = "Morocco";
            Toast.makeText(activity, activity.countryAdapter.getItem(position), Toast.LENGTH_LONG).show();
            activity.lastLatLng = new LatLng(31.791702, -7.092620);
            activity.moveCamera(activity.lastLatLng, 6);
        }
        else if (activity.countryAdapter.getItem(position).equals("\u0645\u0648\u0631\u064a\u062a\u0627\u0646\u064a\u0627")
                || activity.countryAdapter.getItem(position).equals("Mauritania")
                || activity.countryAdapter.getItem(position).equals("Mauritanie")){
            activity.countryName = "Mauritania";
            Toast.makeText(activity, activity.countryAdapter.getItem(position), Toast.LENGTH_LONG).show();
            activity.lastLatLng = new LatLng(21.007890, -10.940835);
            activity.moveCamera(activity.lastLatLng, 6);
        }
        else if (activity.countryAdapter.getItem(position).equals("\u0645\u0635\u0631")
                || activity.countryAdapter.getItem(position).equals("Egypt")
                || activity.countryAdapter.getItem(position).equals("Egypte")){
            activity.countryName = "Egypt";
            Toast.makeText(activity, activity.countryAdapter.getItem(position), Toast.LENGTH_LONG).show();
            activity.lastLatLng = new LatLng(26.820553, 30.802498);
            activity.moveCamera(activity.lastLatLng, 6);
        }
        else if (activity.countryAdapter.getItem(position).equals("\u0642\u0637\u0631")
                || activity.countryAdapter.getItem(position).equals("Qatar")
                || activity.countryAdapter.getItem(position).equals("Qatar")){
            activity.countryName = "Qatar";
            Toast.makeText(activity, activity.countryAdapter.getItem(position), Toast.LENGTH_LONG).show();
            activity.lastLatLng = new LatLng(25.279320, 51.522450);
            activity.moveCamera(activity.lastLatLng, 6);
        }else {
            Toast.makeText(activity, data, Toast.LENGTH_LONG).show();
        }

        // INVISIBLE hides the list but keeps its layout space, unlike GONE.
        listView.setVisibility(View.INVISIBLE);

        // In the fallback case these come from the previous lastLatLng, so the map goes back to
        // the last matched country's coordinates.
        activity.currentLatitude= activity.lastLatLng.getLatitude();
        activity.currentLongitude= activity.lastLatLng.getLongitude();
        activity.currentZoom =6;

        // Only target and zoom are set on the builder; every other camera property is left at the
        // builder's own value.
        CameraPosition.Builder cameraPosition = new CameraPosition.Builder();
        cameraPosition.target(new LatLng(activity.currentLatitude, activity.currentLongitude));
        cameraPosition.zoom(activity.currentZoom);
        CameraPosition builtPosition = cameraPosition.build();
        // The animation runs for 7000 ms, that is seven seconds, toward the same point and zoom
        // given to moveCamera in the matched branch.
        activity.mainMap.animateCamera(CameraUpdateFactory.newCameraPosition(builtPosition), 7000);
        // Both maps are cleared and the activity's marker records are reset before refreshMap(1)
        // runs, so the refresh starts with no markers left from the earlier country.
        activity.mainMap.clear();
        activity.secondaryMap.clear();
        activity.clearMarkersPart();
        activity.clearAllMarkersAndIds();
        activity.refreshMap(1);
    }
}
