package com.book.econome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.ListView;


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
        long end = System.currentTimeMillis() + 20000;
        while (reader.swiprefresh.isRefreshing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reader;
    }

    static Intent page(int page) {
        return new Intent(RuntimeEnvironment.getApplication(), read_book.class).putExtra("viewpager_position", page);
    }

    @Test
    public void launcherListsTheChaptersAndTheReaderLoadsTheBook() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.book.econome");
        Set<String> launchers = new HashSet<>();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            launchers.add(info.activityInfo.name);
        }
        assertEquals(Set.of("com.book.econome.chapters", "com.book.econome.aboutus"), launchers);

        chapters list = Robolectric.buildActivity(chapters.class).setup().get();
        assertEquals(6, ((ListView) list.findViewById(R.id.list)).getAdapter().getCount());

        read_book reader = openReader(page(44));
        assertEquals(110, reader.pdfView.getPageCount());
        assertEquals(44, reader.pdfView.getCurrentPage());
    }
}
