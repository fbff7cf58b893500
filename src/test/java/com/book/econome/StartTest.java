/*
 * Provides openReader, the helper that the other reader tests share, and checks the app's launcher
 * entries and the contents of the chapter list.
 */
package com.book.econome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** Opens the reader the way the app does, and waits until the viewer has loaded the book. */
    static read_book openReader(Intent intent) {
        read_book reader = Robolectric.buildActivity(read_book.class, intent).setup().get();
        // Turns the main looper until the refresh spinner stops, taken as the book being loaded;
        // after 20 seconds of wall time it gives up and returns the reader still refreshing
        // instead of hanging.
        long end = System.currentTimeMillis() + 20000;
        while (reader.swipeRefresh.isRefreshing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reader;
    }

    @Test
    public void launcherOpensTheChapterRows() {
        // Restricting the query to this package lists only the app's own launcher activities,
        // expected to be exactly chapters and aboutus.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.book.econome");
        Set<String> launchers = new HashSet<>();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            launchers.add(info.activityInfo.name);
        }
        assertEquals(Set.of("com.book.econome.chapters", "com.book.econome.aboutus"), launchers);

        ListView list = Robolectric.buildActivity(chapters.class).setup().get().findViewById(R.id.list);
        assertEquals(6, list.getAdapter().getCount());
        // Row index 2 is the third chapter, so its number view is expected to read 3 and its
        // description 1.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("Chapter Three", ((TextView) row.findViewById(R.id.chpnam)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.chapdes)).getText().toString());
        assertEquals("3", ((TextView) row.findViewById(R.id.chpnum)).getText().toString());
    }
}
