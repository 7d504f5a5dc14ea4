/*
 * Opens the listing detail screen when a map marker is tapped. The marker's position is turned
 * into a listing id through MainActivity, and that id is used to read each listing attribute from
 * the activity's per-id maps. These values are sent to PopulationChartsAdSh as Intent extras under
 * keys nu1 to nu36, together with the coordinates and some activity-wide fields. Returning true
 * tells Mapbox the click was handled.
 */
package com.valronix.allail.wayn;

import android.content.Intent;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.valronix.allail.wayn.shops.PopulationChartsAdSh;

class MarkerClickListener implements com.mapbox.mapboxsdk.maps.MapboxMap.OnMarkerClickListener {
	/**
	 * The activity serves both as the source of all listing maps and as the context that starts
	 * the detail screen.
	 */
	final MainActivity activity;
	
	MarkerClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onMarkerClick(final Marker marker) {
		
		// Every lookup below uses this one id, so all extras describe the listing whose stored
		// location matches the tapped marker.
		int clickedId = activity.getMarkerIdByLocation(marker.getPosition());
		
		String name = activity.listingNamesById.get(clickedId);
		String phone = activity.listingPhonesById.get(clickedId);
		String title  = activity.listingTitlesById.get(clickedId);
		// Price and space stay boxed as Double, so no unboxing happens at this point, unlike views
		// below.
		Double price = activity.listingPricesById.get(clickedId);
		Double space = activity.listingSpacesById.get(clickedId);
		String dealType = activity.listingDealTypesById.get(clickedId);
		String details = activity.listingDetailsById.get(clickedId);
		String date = activity.listingDatesById.get(clickedId);
		String photo7 = activity.photo7ById.get(clickedId);
		String photo8 = activity.photo8ById.get(clickedId);
		String photo2 = activity.photo2ById.get(clickedId);
		String photo3 = activity.photo3ById.get(clickedId);
		String photo4 = activity.photo4ById.get(clickedId);
		String photo5 = activity.photo5ById.get(clickedId);
		String photo6 = activity.photo6ById.get(clickedId);
		
		String photo1 = activity.photo1ById.get(clickedId);
		
		// Unlike the other lookups, this one unboxes to int, so a missing listingViewsById entry throws
		// NullPointerException.
		int views = activity.listingViewsById.get(clickedId);
		
		String photo9 = activity.photo9ById.get(clickedId);
		String photo10 = activity.photo10ById.get(clickedId);
		
		String photoName2 = activity.photoName2ById.get(clickedId);
		String photoName1 = activity.photoName1ById.get(clickedId);
		
		String photoName10 = activity.photoName10ById.get(clickedId);
		String photoName3 = activity.photoName3ById.get(clickedId);
		String photoName6 = activity.photoName6ById.get(clickedId);
		String photoName8 = activity.photoName8ById.get(clickedId);
		String photoName4 = activity.photoName4ById.get(clickedId);
		String photoName5 = activity.photoName5ById.get(clickedId);
		
		
		String photoName7 = activity.photoName7ById.get(clickedId);
		
		
		//////////////////////////////////from the extra column
		String photoName9 = activity.photoName9ById.get(clickedId);
		

		// The coordinates are taken from the marker itself rather than from the listing maps, so
		// nu29 and nu30 carry the tapped position.
		LatLng clickedCoordinates = marker.getPosition();
		
		Intent intent = new Intent(activity, PopulationChartsAdSh.class);
		
		
		
		marker.getTitle();
	
		
		// Keys nu1 to nu36 are positional, and the receiving activity must read the same key
		// numbers. Note that nu4 carries the space and nu5 the price.
		intent.putExtra("nu1",name);
		intent.putExtra("nu2",phone);
		intent.putExtra("nu3",title);
		intent.putExtra("nu4",space);
		intent.putExtra("nu5",price);
		intent.putExtra("nu6",dealType);
		intent.putExtra("nu7",details);
		// nu8 carries the int id that was resolved from the marker position.
		intent.putExtra("nu8",clickedId);
		intent.putExtra("nu9",photo1);
		intent.putExtra("nu10",photo2);
		intent.putExtra("nu11",photo3);
		intent.putExtra("nu12",photo4);
		intent.putExtra("nu13",photo5);
		intent.putExtra("nu14",photo6);
		intent.putExtra("nu15",photo7);
		intent.putExtra("nu16",photo8);
		intent.putExtra("nu17",photo9);
		intent.putExtra("nu18",photo10);
		// Photo names nu19 to nu28 follow the same 1 to 10 order as the photos in nu9 to nu18, so
		// each photo and its name are ten keys apart. For example, photo3 is nu11 and photoName3
		// is nu21.
		intent.putExtra("nu19",photoName1);
		intent.putExtra("nu20",photoName2);
		intent.putExtra("nu21",photoName3);
		intent.putExtra("nu22",photoName4);
		intent.putExtra("nu23",photoName5);
		intent.putExtra("nu24",photoName6);
		intent.putExtra("nu25",photoName7);
		intent.putExtra("nu26",photoName8);
		intent.putExtra("nu27",photoName9);
		intent.putExtra("nu28",photoName10);
		intent.putExtra("nu29",clickedCoordinates.getLatitude());
		intent.putExtra("nu30",clickedCoordinates.getLongitude());
		intent.putExtra("nu31",date);
		// nu32 to nu34 and nu36 come from fields of the activity rather than from the per-id maps,
		// so they are the same whichever marker is tapped.
		intent.putExtra("nu32",activity.userId);
		intent.putExtra("nu33",activity.publicationCount);
		intent.putExtra("nu34",activity.userDirName);
		intent.putExtra("nu35",views);
		intent.putExtra("nu36",activity.currency);
		
		activity.startActivity(intent);
		
		
		return true;
	}
}
