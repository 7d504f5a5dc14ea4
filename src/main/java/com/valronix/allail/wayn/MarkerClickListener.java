package com.valronix.allail.wayn;

import android.content.Intent;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.valronix.allail.wayn.shops.PopulationChartsAdSh;

/**
 * Opens PopulationChartsAdSh for a tapped marker, copying every per-id value the activity holds
 * into the intent.
 */
class MarkerClickListener implements com.mapbox.mapboxsdk.maps.MapboxMap.OnMarkerClickListener {
	final MainActivity activity;
	
	MarkerClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onMarkerClick(final Marker marker) {
		
		// One id, found by getMarkerIdByLocation, keys all the lookups below. A map with no entry
		// for it yields null, which is passed on as a null extra.
		int clickedId = activity.getMarkerIdByLocation(marker.getPosition());
		
		String name = activity.namesByIdHouse.get(clickedId);
		String address = activity.addressesByIdHouse.get(clickedId);
		String title  = activity.titlesByIdHouse.get(clickedId);
		Double area = activity.areasByIdHouse.get(clickedId);
		Double price = activity.pricesByIdHouse.get(clickedId);
		String type = activity.typesByIdHouse.get(clickedId);
		String status = activity.statusByIdHouse.get(clickedId);
		String d = activity.durationById.get(clickedId);
		String desc = activity.descByIdHouse.get(clickedId);
		String details = activity.featuresByIdHouse.get(clickedId);
		String images = activity.imagesByIdHouse.get(clickedId);
		String numberOfRooms = activity.roomsByIdHouse.get(clickedId);
		String numberOfBathrooms = activity.bathsByIdHouse.get(clickedId);
		String numberOfFloors = activity.floorsByIdHouse.get(clickedId);
		String roomAge = activity.agesByIdHouse.get(clickedId);
		
		String files = activity.extraByIdHouse.get(clickedId);
		
		// Unlike the other lookups, this one unboxes to int, so a missing ageById entry throws
		// NullPointerException.
		int ad = activity.ageById.get(clickedId);
		
		String owner = activity.ownerByIdHouse.get(clickedId);
		String contact = activity.contactByIdHouse.get(clickedId);
		
		String sdName = activity.namesByMarkerId.get(clickedId);
		String sdTitle = activity.titlesByMarkerId.get(clickedId);
		
		String sdDetails = activity.notesByMarkerId.get(clickedId);
		String sdPhone = activity.phonesByMarkerId.get(clickedId);
		String sdPrice = activity.pricesByMarkerId.get(clickedId);
		String sdStatus = activity.statusByMarkerId.get(clickedId);
		String sdType = activity.typesByMarkerId.get(clickedId);
		String sdAddress = activity.addressesByMarkerId.get(clickedId);
		
		
		String sdArea = activity.areasByMarkerId.get(clickedId);
		
		
		//////////////////////////////////from the extra column
		String po = activity.extraByMarkerId.get(clickedId);
		

		LatLng clickedCoordinates = marker.getPosition();
		
		Intent intent = new Intent(activity, PopulationChartsAdSh.class);
		
		
		
		marker.getTitle();
	
		
		// Keys nu1 to nu36 are positional, and the receiving activity must read the same key
		// numbers. Note that nu4 carries price and nu5 carries area.
		intent.putExtra("nu1",name);
		intent.putExtra("nu2",address);
		intent.putExtra("nu3",title);
		intent.putExtra("nu4",price);
		intent.putExtra("nu5",area);
		intent.putExtra("nu6",type);
		intent.putExtra("nu7",status);
		intent.putExtra("nu8",clickedId);
		intent.putExtra("nu9",files);
		intent.putExtra("nu10",images);
		intent.putExtra("nu11",numberOfRooms);
		intent.putExtra("nu12",numberOfBathrooms);
		intent.putExtra("nu13",numberOfFloors);
		intent.putExtra("nu14",roomAge);
		intent.putExtra("nu15",desc);
		intent.putExtra("nu16",details);
		intent.putExtra("nu17",owner);
		intent.putExtra("nu18",contact);
		intent.putExtra("nu19",sdTitle);
		intent.putExtra("nu20",sdName);
		intent.putExtra("nu21",sdPhone);
		intent.putExtra("nu22",sdType);
		intent.putExtra("nu23",sdAddress);
		intent.putExtra("nu24",sdPrice);
		intent.putExtra("nu25",sdArea);
		intent.putExtra("nu26",sdStatus);
		intent.putExtra("nu27",po);
		intent.putExtra("nu28",sdDetails);
		intent.putExtra("nu29",clickedCoordinates.getLatitude());
		intent.putExtra("nu30",clickedCoordinates.getLongitude());
		intent.putExtra("nu31",d);
		intent.putExtra("nu32",activity.userId);
		intent.putExtra("nu33",activity.publicationCount);
		intent.putExtra("nu34",activity.userDirName);
		intent.putExtra("nu35",ad);
		intent.putExtra("nu36",activity.currency);
		
		activity.startActivity(intent);
		
		
		return true;
	}
}
