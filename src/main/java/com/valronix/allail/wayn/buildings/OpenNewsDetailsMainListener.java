package com.valronix.allail.wayn.buildings;

import android.content.Intent;
import android.view.View;

import com.valronix.allail.wayn.RecyclerItemTouchListener;

class OpenNewsDetailsMainListener implements RecyclerItemTouchListener.OnItemClickListener {
    final NewsListActivityBMain listActivity;

    OpenNewsDetailsMainListener(final NewsListActivityBMain listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        NewsItem getDataAdapter = (NewsItem) listActivity.adapter.getItem(position);
        Intent intent = new Intent(listActivity, NewsDetailsActivityB.class);
        intent.putExtra("news_headline", getDataAdapter.getHeadline());
        intent.putExtra("news_pub_date", getDataAdapter.getPubDate());
        intent.putExtra("news_details", getDataAdapter.getNewsDetails());
        intent.putExtra("lat", getDataAdapter.getLatitude());
        intent.putExtra("lng", getDataAdapter.getLongitude());
        intent.putExtra("space", getDataAdapter.getSpace());
        intent.putExtra("check", getDataAdapter.getCheck());
        intent.putExtra("phone", getDataAdapter.getPhone());
        intent.putExtra("details", getDataAdapter.getDetails());
        intent.putExtra("id", getDataAdapter.getId());
        intent.putExtra("date", getDataAdapter.getDate());
        intent.putExtra("pic1", getDataAdapter.getPhoto1());
        intent.putExtra("pic2", getDataAdapter.getPhoto2());
        intent.putExtra("pic3", getDataAdapter.getPhoto3());
        intent.putExtra("pic4", getDataAdapter.getPhoto4());
        intent.putExtra("pic5", getDataAdapter.getPhoto5());
        intent.putExtra("pic6", getDataAdapter.getPhoto6());
        intent.putExtra("pic7", getDataAdapter.getPhoto7());
        intent.putExtra("pic8", getDataAdapter.getPhoto8());
        intent.putExtra("pic9", getDataAdapter.getPhoto9());
        intent.putExtra("pic10", getDataAdapter.getPhoto10());
        intent.putExtra("rooms", getDataAdapter.getRooms());
        intent.putExtra("wc", getDataAdapter.getWc());
        int id = getDataAdapter.getId();
        int counterEye = getDataAdapter.getCounterEye();
        counterEye++;
        getDataAdapter.setCounterEye(counterEye);
        String task = "increment";
        IncrementMarkerTask incrementMarkerTask = new IncrementMarkerTask(listActivity);
        incrementMarkerTask.execute(task, Integer.toString(id), Integer.toString(counterEye));
        intent.putExtra("counteye", counterEye);

        listActivity.startActivity(intent);
    }
}
