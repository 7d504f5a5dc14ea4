/*
 * Robolectric test of InstructionListAdapter. updateSteps must notify observers and hold one item
 * per step, and binding a row must show the primary and secondary banner text, the formatted
 * distance and the maneuver. Both steps are bound into the same holder. That checks that a reused
 * row with no secondary text hides that view and lets the primary text take two lines.
 */
package com.mapbox.services.android.navigation.ui.v5.summary.list;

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

    /**
     * Builds a LegStep from JSON with a single banner instruction; passing null for secondary
     * leaves that object out, which gives the no-secondary case.
     */
    private static LegStep step(double distance, String primary, String secondary) {
        // The texts are pasted into JSON without escaping, so they must not contain quotes.
        String banner = "{\"distanceAlongGeometry\":0,\"primary\":{\"text\":\"" + primary + "\"}"
                + (secondary == null ? "" : ",\"secondary\":{\"text\":\"" + secondary + "\"}") + "}";
        return LegStep.fromJson("{\"distance\":" + distance + ",\"duration\":10,\"weight\":10,\"mode\":\"driving\","
                + "\"maneuver\":{\"location\":[0,0],\"type\":\"turn\",\"modifier\":\"left\"},"
                + "\"bannerInstructions\":[" + banner + "]}");
    }

    @Test
    public void bindsPrimarySecondaryAndDistanceOfEachStep() {
        InstructionListAdapter adapter = new InstructionListAdapter();
        // A one-element array lets the anonymous observer set a flag the test reads later, since a
        // captured local must be effectively final.
        boolean[] refreshed = {false};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refreshed[0] = true;
            }
        });
        adapter.updateSteps(Arrays.asList(step(250, "Turn left", "Main St"), step(1500, "Arrive", null)));
        assertTrue(refreshed[0]);
        assertEquals(2, adapter.getItemCount());
        // A plain FrameLayout parent and view type 0 are enough for the adapter to inflate a row.
        InstructionViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);

        adapter.onBindViewHolder(row, 0);
        assertEquals("Turn left", row.stepPrimaryText.getText().toString());
        // One line when a secondary text is shown; the second step below, with none, gets two.
        assertEquals(1, row.stepPrimaryText.getMaxLines());
        assertEquals(View.VISIBLE, row.stepSecondaryText.getVisibility());
        assertEquals("Main St", row.stepSecondaryText.getText().toString());
        // 250 stays in metres, while the 1500 of the next step is shown as 1.5 km.
        assertEquals("250 m", row.stepDistanceText.getText().toString());
        // The maneuver text is the maneuver's type and modifier joined by a space: "turn" and
        // "left".
        assertEquals("turn left", row.maneuverView.getText().toString());

        adapter.onBindViewHolder(row, 1);
        assertEquals("Arrive", row.stepPrimaryText.getText().toString());
        assertEquals(2, row.stepPrimaryText.getMaxLines());
        assertEquals(View.GONE, row.stepSecondaryText.getVisibility());
        assertEquals("1.5 km", row.stepDistanceText.getText().toString());
    }
}
