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
        final Apartment news = (Apartment) activity.adapter.getItem(position);

        Intent intent = new Intent(activity, NewsDetailsActivityA.class);


        intent.putExtra("news_headline", news.getHeadline());
        intent.putExtra("news_pub_date", news.getPrice());
        intent.putExtra("news_details", news.getOwnerName());
        intent.putExtra("lat", news.getLatitude());
        intent.putExtra("lng", news.getLongitude());
        intent.putExtra("space", news.getSpace());
        intent.putExtra("check", news.getCheck());
        intent.putExtra("phone", news.getPhone());
        intent.putExtra("details", news.getDetails());
        intent.putExtra("id", news.getId());
        intent.putExtra("date", news.getDate());
        intent.putExtra("pic1", news.getPhoto1());
        intent.putExtra("pic2", news.getPhoto2());
        intent.putExtra("pic3", news.getPhoto3());
        intent.putExtra("pic4", news.getPhoto4());
        intent.putExtra("pic5", news.getPhoto5());
        intent.putExtra("pic6", news.getPhoto6());
        intent.putExtra("pic7", news.getPhoto7());
        intent.putExtra("pic8", news.getPhoto8());
        intent.putExtra("pic9", news.getPhoto9());
        intent.putExtra("pic10", news.getPhoto10());
        intent.putExtra("rooms", news.getRooms());
        intent.putExtra("wc", news.getWc());
        int newId = news.getId();
        int newCounteye;
        newCounteye = news.getCounteye() + 1;
        news.setCounteye(newCounteye);
        ApartmentIncrementTask task = new ApartmentIncrementTask(activity);
        task.execute("increment", Integer.toString(newId), Integer.toString(newCounteye));

        intent.putExtra("counteye", newCounteye);
        activity.startActivity(intent);
    }
}
