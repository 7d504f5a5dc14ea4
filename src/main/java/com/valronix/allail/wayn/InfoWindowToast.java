/*
 * Fills a top, full-width popup with a listing's title, area, price and photo, and keeps one
 * shared toast for it. Any failure while filling the view shows a separate error toast. The old
 * toast is then cancelled and replaced, and the new one goes to a delayed timer instead of being
 * shown here.
 */
package com.valronix.allail.wayn;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class InfoWindowToast extends android.support.v7.app.AppCompatActivity {

    static Toast toast;
    int timerState = 1;

    public void showInfoWindow(Context context, String title, String space, String price, String photo, String unit, String currency) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v = inflater.inflate(R.layout.infowindo, null);

        TextView titleView = v.findViewById(R.id.t1);
        TextView spaceView = v.findViewById(R.id.t2);
        TextView priceView = v.findViewById(R.id.t3);
        ImageView imageView = v.findViewById(R.id.imageView);

        try {
            titleView.setText(title);
            // For example, space "120" and unit "m2" give "120 m2 ", and currency "$" with price
            // "50" gives "$50".
            spaceView.setText(space + " " + unit + " ");
            priceView.setText(currency + price);
            com.squareup.picasso.Picasso.with(context).load(photo).into(imageView);
        } catch (Exception e) {
            Toast.makeText(context, context.getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
        }

        // The toast field is static, so this cancel keeps at most one info popup alive across all
        // instances.
        if (toast != null) toast.cancel();
        toast = new Toast(context);
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(v);

        new DelayedShowTimer(this, 3000L, 1000L).start();
    }
}
