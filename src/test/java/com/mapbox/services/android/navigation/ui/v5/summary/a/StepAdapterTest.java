package com.mapbox.services.android.navigation.ui.v5.summary.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.mapbox.api.directions.v5.models.LegStep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StepAdapterTest {

    private static LegStep step(double distance, String primary, String secondary) {
        String banner = "{\"distanceAlongGeometry\":0,\"primary\":{\"text\":\"" + primary + "\"}"
                + (secondary == null ? "" : ",\"secondary\":{\"text\":\"" + secondary + "\"}") + "}";
        return LegStep.fromJson("{\"distance\":" + distance + ",\"duration\":10,\"weight\":10,\"mode\":\"driving\","
                + "\"maneuver\":{\"location\":[0,0],\"type\":\"turn\",\"modifier\":\"left\"},"
                + "\"bannerInstructions\":[" + banner + "]}");
    }

    @Test
    public void bindsPrimarySecondaryAndDistanceOfEachStep() {
        a_2 adapter = new a_2();
        boolean[] refreshed = {false};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refreshed[0] = true;
            }
        });
        adapter.a(Arrays.asList(step(250, "Turn left", "Main St"), step(1500, "Arrive", null)));
        assertTrue(refreshed[0]);
        assertEquals(2, adapter.getItemCount());
        b_2 row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);

        adapter.onBindViewHolder(row, 0);
        assertEquals("Turn left", row.v.getText().toString());
        assertEquals(1, row.v.getMaxLines());
        assertEquals(View.VISIBLE, row.w.getVisibility());
        assertEquals("Main St", row.w.getText().toString());
        assertEquals("250 m", row.u.getText().toString());
        assertEquals("turn left", row.t.getText().toString());

        adapter.onBindViewHolder(row, 1);
        assertEquals("Arrive", row.v.getText().toString());
        assertEquals(2, row.v.getMaxLines());
        assertEquals(View.GONE, row.w.getVisibility());
        assertEquals("1.5 km", row.u.getText().toString());
    }
}
