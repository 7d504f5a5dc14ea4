/*
 * Drives SearchActivity for each of the six listing categories against the test backend. The add
 * helper seeds rent listings over HTTP, and form opens the search screen for a saved user with its
 * text fields filled. The test then calls edit1 (the field search) or edit2 (the id search).
 * results waits until the search starts a results list and checks that this is the category's list
 * activity. It then builds that activity and returns the titles it shows. The offline, no-match
 * and too-long-id cases are checked through the toast text and through no activity being started.
 */
package com.valronix.allail.wayn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import backend.BackendRule;

import com.valronix.allail.wayn.apartments.NewsListActivityA;
import com.valronix.allail.wayn.apartmentsF.NewsListActivityAf;
import com.valronix.allail.wayn.buildings.NewsListActivityB;
import com.valronix.allail.wayn.house.NewsListActivityH;
import com.valronix.allail.wayn.list.NewsListActivity;
import com.valronix.allail.wayn.shops.NewsListActivitySh;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SearchActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Indexed by category 0 to 5, in parallel with LISTS: the same index selects the insert
     * endpoint here and the expected results activity there.
     */
    private static final String[] REGISTER = {"register", "registerH", "registerB", "registerA", "registerAf", "registerSh"};
    private static final Class<?>[] LISTS = {NewsListActivity.class, NewsListActivityH.class, NewsListActivityB.class,
            NewsListActivityA.class, NewsListActivityAf.class, NewsListActivitySh.class};

    /** Puts a listing for rent on the server; its id. */
    static int add(int category, String title, String price, String space) throws Exception {
        // The category must be 0 to 5, or the REGISTER lookup throws
        // ArrayIndexOutOfBoundsException.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://listings.example/insert/" + REGISTER[category] + ".php").openConnection();
        connection.setDoOutput(true);
        // The form always marks the listing for rent and fixes the coordinates and photo fields,
        // so only the title, price and space vary between listings.
        connection.getOutputStream().write(("nama=" + title + "&price=" + price + "&space=" + space
                + "&echecked=Rent&lat=15.5&lng=32.56&photo=AAAA&photoName=p&photo1=AAAA&photoName1=p").getBytes("UTF-8"));
        try (InputStream in = connection.getInputStream()) {
            // The "\\A" delimiter makes the Scanner read the whole body as one token. The body
            // must start with "registered " followed by the id, so "registered 7" returns 7. Any
            // other body throws when parsed.
            return Integer.parseInt(new Scanner(in, "UTF-8").useDelimiter("\\A").next().substring("registered ".length()));
        }
    }

    /** The search screen as the drawer opens it for a logged-in user, with its form (t1 to t7) filled in. */
    private static SearchActivity form(Intent intent, String... fields) {
        UsernamePrefs.saveUsername(RuntimeEnvironment.getApplication(), "+249912345678");
        // The username is saved before the activity is built, so setup sees a logged-in user.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        int[] ids = {R.id.t1, R.id.t2, R.id.t3, R.id.t4, R.id.t5, R.id.t6, R.id.t7};
        // Fields fill t1, t2 and so on in order, and any ids past the given values keep their
        // default text. For example, form(intent, "Blue") sets only t1.
        for (int i = 0; i < fields.length; i++) ((EditText) activity.findViewById(ids[i])).setText(fields[i]);
        return activity;
    }

    /** The titles in the results list that the search opens, after it has shown them. */
    private static String[] results(Activity search, int category) throws Exception {
        // Peeks rather than takes, so the intent is still queued for getNextStartedActivity on the
        // next line.
        BackendRule.idleUntil(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(LISTS[category].getName(), intent.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(LISTS[category].asSubclass(Activity.class), intent).setup().get();
        int shown = ((RecyclerView) list.findViewById(R.id.newsList)).getAdapter().getItemCount();
        // Truncates the titles the search passed in "numbers1" to the number of rows the adapter
        // reports. With 3 rows and a longer array, only the first 3 titles are compared. A shorter
        // array is padded with nulls and fails the comparison.
        return Arrays.copyOf(intent.getStringArrayExtra("numbers1"), shown);
    }

    @Test
    public void searchesEachCategoryByTitlePriceAndSpace() throws Exception {
        backend.start();
        // The same four listings are added in each category's own table, so each pass searches
        // only the listings of its own category.
        for (int category = 0; category < 6; category++) {
            add(category, "Green villa", "300", "20");
            add(category, "Blue house", "900", "20");
            add(category, "Red barn", "50", "20");
            add(category, "Yellow shed", "5000", "150");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("numbers1", category);
            // Fields t1 to t6 are "Blue", "100", "500", empty, "100" and "200".
            SearchActivity search = form(intent, "Blue", "100", "500", "", "100", "200");
            search.edit1(null);
            // Of the four listings only "Red barn" is expected to be missing, and the other three
            // must come back in exactly this order.
            assertArrayEquals("category " + category, new String[] {"Yellow shed", "Blue house", "Green villa"},
                    results(search, category));
        }
    }

    @Test
    public void searchesByIdFromTheDrawer() throws Exception {
        backend.start();
        add(1, "Green villa", "300", "20");
        // Only the second listing's id is kept; the first one is there so that the id search has
        // something to leave out.
        int id = add(1, "Blue house", "900", "20");
        UsernamePrefs.saveUsername(RuntimeEnvironment.getApplication(), "+249912345678");
        Intent map = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("numbers4", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, map).setup().get();
        BackendRule.idleUntil(() -> main.mainMap != null && main.activeCategory == 1);
        // Drops the activities MainActivity started during setup, so the next started activity is
        // the one the drawer's search item opens.
        shadowOf(main).clearNextStartedActivities();
        ((NavigationView) main.findViewById(R.id.navView)).getMenu().performIdentifierAction(R.id.navSearch, 0);
        // The drawer's intent carries the category, and the fourth field (t4) holds the id to
        // search for.
        SearchActivity search = form(shadowOf(main).getNextStartedActivity(), "", "", "", Integer.toString(id));
        search.edit2(null);
        assertArrayEquals(new String[] {"Blue house"}, results(search, 1));
    }

    @Test
    public void anIdTooLongForAnIntFindsNothingInEachCategory() throws Exception {
        backend.start();
        String noResult = RuntimeEnvironment.getApplication().getString(R.string.no_result);
        for (int category = 0; category < 6; category++) {
            add(category, "Green villa", "300", "20");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("numbers1", category);
            // 99999999999 is larger than Integer.MAX_VALUE (2147483647), so the id cannot be held
            // in an int.
            SearchActivity search = form(intent, "", "", "", "99999999999");
            // Clears toasts left from the previous category, so only this pass's no_result toast
            // can end the wait.
            ShadowToast.reset();
            search.edit2(null);
            BackendRule.idleUntil(() -> noResult.equals(ShadowToast.getTextOfLatestToast()));
            assertNull("category " + category, shadowOf(search).getNextStartedActivity());
        }
    }

    @Test
    public void offlineEachCategorysSearchWarnsAndEndsItsLoading() throws Exception {
        // The backend is never started here, so every search request fails.
        for (int category = 0; category < 6; category++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("numbers1", category);
            SearchActivity search = form(intent, "Blue");
            search.edit1(null);
            // The test waits for the progress dialog to close before it reads the toast, so the
            // failure path must both dismiss the dialog and show the warning.
            BackendRule.idleUntil(() -> !search.progressDialog.isShowing());
            assertEquals(search.getString(R.string.please_check_your_internet_connection), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void saysNoResultWhenNothingMatches() throws Exception {
        backend.start();
        add(0, "Green villa", "300", "20");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("numbers1", 0);
        // t2 and t3 are set to "1000" and "2000" against a single listing priced 300, and the test
        // expects no match: a no_result toast and no list activity.
        SearchActivity search = form(intent, "", "1000", "2000");
        search.edit1(null);
        String noResult = search.getString(R.string.no_result);
        BackendRule.idleUntil(() -> noResult.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(search).getNextStartedActivity());
    }
}
