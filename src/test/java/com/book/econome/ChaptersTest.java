/*
 * Checks that each of the six chapter rows opens the reader at its own page. For each row a fresh
 * list activity is clicked, then the toast, target class, page extra and finishing are checked.
 * The last intent is finally opened in a real reader.
 */
package com.book.econome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChaptersTest {
    @Test
    public void tappingARowOpensTheReaderAtTheChaptersPage() {
        // Expected start page by row index; for example, row 0 opens page 23 and row 5 opens page
        // 100.
        int[] pages = {23, 1, 44, 68, 90, 100};
        Intent started = null;
        for (int row = 0; row < pages.length; row++) {
            // A new activity per row, since each click is expected to finish the one that was
            // clicked.
            chapters activity = Robolectric.buildActivity(chapters.class).setup().get();
            ListView list = activity.findViewById(R.id.list);
            list.performItemClick(null, row, row);
            assertEquals("you choosed " + list.getAdapter().getItem(row), ShadowToast.getTextOfLatestToast());
            started = shadowOf(activity).getNextStartedActivity();
            assertEquals(read_book.class.getName(), started.getComponent().getClassName());
            assertEquals(pages[row], started.getIntExtra("viewpager_position", -1));
            assertTrue(activity.isFinishing());
        }
        // Only the last row's intent is opened, showing that the viewer really lands on page 100.
        assertEquals(100, StartTest.openReader(started).pdfView.getCurrentPage());
    }
}
