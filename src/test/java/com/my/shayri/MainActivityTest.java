/*
 * Launches the app's launcher activity under Robolectric and checks the title bar, the banner
 * above the list, the list contents, and each row's copy and share buttons. The setup step finds
 * the launcher class through the package manager's launch intent instead of naming it, then drives
 * it to a visible, laid-out state. The tests reach rows through the row, text and clipboardText
 * helpers. Those helpers only work for rows currently laid out, which after setup includes row 0.
 * The banner test reads a field that exists on the AdView class under stubs.
 */
package com.my.shayri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

/** The app's jobs, from the launcher activity that the manifest declares. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Expected first entry, compared character for character, so the three leading newlines and
     * the space must stay.
     */
    static final String POEM85 = "\n\n\n"
            + " बेटी हो तो एक पेड़ ज़रूर लगायें, अगर बेटा हो तो पेड़ से एक मोटा लट्ठ काट के ज़रूर रख लें,\n"
            + "हफ्ते में 1-2 दिन ज़रूरत पड़ेगी।";
    /**
     * Expected last entry, at index 203 of 204.
     */
    static final String POEM160 = "हर भूल तेरी माफ़ की..\n"
            + "हर खता को तेरी भुला दिया..\n"
            + "गम है कि,मेरे प्यार का..\n"
            + "तूने बेवफा बनके सिला दिया|";

    Activity activity;
    RecyclerView list;

    @Before
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Resolves the activity declared with the MAIN/LAUNCHER filter; if the manifest declares
        // none this is null and every test fails here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.my.shayri");
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, resume and visible, so views are measured; the height and
        // top checks below depend on this.
        activity = Robolectric.buildActivity(launcher, launch).setup().get();
        list = activity.findViewById(R.id.reccyler);
    }

    @Test
    public void startShowsTitledBarWithBannerAboveList() {
        assertEquals(activity.getString(R.string.app_name),
                ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        View banner = activity.findViewById(R.id.adView);
        assertTrue(banner.isShown() && list.isShown());
        // The banner must have nonzero height and end at or above the list's top, so it sits above
        // the list rather than overlapping it.
        assertTrue(banner.getHeight() > 0 && banner.getBottom() <= list.getTop());
    }

    @Test
    public void listShowsEveryEntryOnceInAddOrder() {
        // Reads the adapter's shayariData field directly, so the test must stay in the same
        // package as Adp.
        Adp adapter = (Adp) list.getAdapter();
        assertEquals(204, adapter.getItemCount());
        assertEquals(POEM85, adapter.shayariData.get(0).getShayri());
        assertEquals(POEM160, adapter.shayariData.get(203).getShayri());
        Set<String> texts = new HashSet<>();
        for (Data data : adapter.shayariData) {
            // HashSet.add returns false on a repeat, and the failure message is then the repeated
            // text.
            assertTrue(data.getShayri(), texts.add(data.getShayri()));
        }
        // Also checks that binding puts the same text into the first row's TextView.
        assertEquals(POEM85, text(0));
    }

    @Test
    public void copyPutsRowTextOnClipboard() {
        row(0).findViewById(R.id.copybtn).performClick();
        assertEquals(POEM85, clipboardText());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareStartsChooserWithRowText() {
        row(0).findViewById(R.id.sharebtn).performClick();
        // Pops the next intent the shadow recorded; it is null if the click started nothing.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // This typed overload exists from API 33, so the test needs Robolectric to run at SDK 33
        // or later.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(POEM85, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Sharing", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reusedRowCopiesItsCurrentText() {
        // Keyed by object identity so the same holder instance is recognised after scrolling,
        // whatever its equals does.
        Map<RecyclerView.ViewHolder, Integer> before = new IdentityHashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            before.put(holder, holder.getAdapterPosition());
        }
        // Scrolling three viewport heights moves every visible row off screen, and the test
        // expects at least one old holder to be rebound to a new position.
        list.scrollBy(0, 3 * list.getHeight());
        RecyclerView.ViewHolder reused = null;
        for (int i = 0; i < list.getChildCount() && reused == null; i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (before.containsKey(holder)) {
                reused = holder;
            }
        }
        assertNotNull(reused);
        int position = reused.getAdapterPosition();
        // Guards that the holder really moved, so a copy handler bound to its first position would
        // fail the next assertion.
        assertNotEquals(before.get(reused).intValue(), position);
        reused.itemView.findViewById(R.id.copybtn).performClick();
        assertEquals(text(position), clipboardText());
    }

    @Test
    public void bannerLoadsRequestIntoLayoutsAdView() throws Exception {
        // The field is package-private in another package, so it is read through reflection.
        Field request = AdView.class.getDeclaredField("request");
        request.setAccessible(true);
        assertTrue(request.get(activity.findViewById(R.id.adView)) instanceof AdRequest);
    }

    View row(int position) {
        // findViewHolderForAdapterPosition gives null for a row not laid out, so this throws for
        // off-screen positions.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    String text(int position) {
        View row = row(position);
        return ((TextView) row.findViewById(R.id.shayariTxtView)).getText().toString();
    }

    String clipboardText() {
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // getPrimaryClip is null if nothing was copied, which makes this throw instead of
        // returning text.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
