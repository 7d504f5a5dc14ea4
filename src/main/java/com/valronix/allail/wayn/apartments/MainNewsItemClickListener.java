/*
 * Opens NewsDetailsActivityA for a tapped row in NewsListActivityAMain, passing every Apartment
 * field as an intent extra and counting the tap as one more view.
 */
package com.valronix.allail.wayn.apartments;

import android.content.Intent;
import android.view.View;

import com.valronix.allail.wayn.RecyclerItemTouchListener;

class MainNewsItemClickListener implements RecyclerItemTouchListener.OnItemClickListener {

    final NewsListActivityAMain activity;

    MainNewsItemClickListener(NewsListActivityAMain mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // getItem returns Object, hence the cast.
        final Apartment apartment = (Apartment) activity.adapter.getItem(position);

        Intent intent = new Intent(activity, NewsDetailsActivityA.class);


        intent.putExtra("news_headline", apartment.getHeadline());
        // Extra keys do not follow field names: the price travels as news_pub_date and the owner
        // name as news_details, so these keys must match what NewsDetailsActivityA reads.
        intent.putExtra("news_pub_date", apartment.getPrice());
        intent.putExtra("news_details", apartment.getOwnerName());
        intent.putExtra("lat", apartment.getLatitude());
        intent.putExtra("lng", apartment.getLongitude());
        intent.putExtra("space", apartment.getSpace());
        intent.putExtra("check", apartment.getCheck());
        intent.putExtra("phone", apartment.getPhone());
        intent.putExtra("details", apartment.getDetails());
        intent.putExtra("id", apartment.getId());
        intent.putExtra("date", apartment.getDate());
        intent.putExtra("pic1", apartment.getPhoto1());
        intent.putExtra("pic2", apartment.getPhoto2());
        intent.putExtra("pic3", apartment.getPhoto3());
        intent.putExtra("pic4", apartment.getPhoto4());
        intent.putExtra("pic5", apartment.getPhoto5());
        intent.putExtra("pic6", apartment.getPhoto6());
        intent.putExtra("pic7", apartment.getPhoto7());
        intent.putExtra("pic8", apartment.getPhoto8());
        intent.putExtra("pic9", apartment.getPhoto9());
        intent.putExtra("pic10", apartment.getPhoto10());
        intent.putExtra("rooms", apartment.getRooms());
        intent.putExtra("wc", apartment.getWc());
        int id = apartment.getId();
        int newCounteye;
        // The count is raised on the object itself, so later taps on the same row keep counting
        // up. For example, a stored 4 becomes 5, is sent with the id as strings to
        // ApartmentIncrementTask, and 5 is also passed to the details screen as counteye.
        newCounteye = apartment.getCounteye() + 1;
        apartment.setCounteye(newCounteye);
        ApartmentIncrementTask task = new ApartmentIncrementTask(activity);
        task.execute("increment", Integer.toString(id), Integer.toString(newCounteye));

        intent.putExtra("counteye", newCounteye);
        activity.startActivity(intent);
    }
}
