/*
 * Robolectric tests of the reader, each opening read_book through StartTest.openReader, which
 * waits for the book to load before the test drives buttons, the page box, gestures or the viewer.
 * Pages and bookmarks live in SharedPreferences files, which save and saved write and read
 * directly, so a test can seed state before opening or check it afterwards. Actions that change
 * layout or jump to a page are expected to finish the reader and start another, which next opens
 * the same way. Animations and page-change callbacks are posted to the main looper, so idle
 * advances it before checking.
 */
package com.book.econome;

import static com.book.econome.StartTest.openReader;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ReadBookTest {
    /**
     * -1 marks a key that was never written.
     */
    private static int saved(String file, String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, -1);
    }

    private static void save(String file, String key, int value) {
        // commit() writes synchronously, so a seeded value is in place before the activity under
        // test reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    private static Intent page(int page) {
        return new Intent(RuntimeEnvironment.getApplication(), read_book.class).putExtra("viewpager_position", page);
    }

    /** The reader that the given one started, opened the way the host opens it. */
    private static read_book next(read_book reader) {
        // Fails at once if the action did not finish the reader, before its started intent is
        // read.
        assertTrue(reader.isFinishing());
        return openReader(shadowOf(reader).getNextStartedActivity());
    }

    private static void idle() {
        // Advances the main looper's clock by one second, running animations and callbacks that
        // fall due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void opensAtTheResumePageWithoutAPageAndShowsTheBanner() {
        // The intent below carries no page, so the reader is expected to fall back to this seeded
        // resume page.
        save("savepagenumber", "savepagenumber", 30);
        read_book reader = openReader(new Intent(RuntimeEnvironment.getApplication(), read_book.class));
        assertFalse(reader.swipeRefresh.isRefreshing());
        assertEquals(30, reader.pdfView.getCurrentPage());
        // The ad banner is painted light grey when loaded in the test build, so this colour shows
        // that loadAd was called.
        assertEquals(Color.LTGRAY, ((ColorDrawable) reader.mAdView.getBackground()).getColor());
    }

    @Test
    public void bookmarkSavesThePageAndGoToBookmarkReopensThere() {
        read_book reader = openReader(page(12));
        assertEquals(View.INVISIBLE, reader.bookmark.getVisibility());
        reader.fab5.performClick();
        assertEquals(View.VISIBLE, reader.bookmark.getVisibility());
        assertEquals("Bookmarked", ShadowToast.getTextOfLatestToast());
        assertEquals(12, saved("savefile", "pagenumber"));

        // Moving away first proves that reopening at 12 comes from the saved bookmark, not from
        // the current page.
        reader.pdfView.jumpTo(50);
        reader.fab6.performClick();
        assertEquals(12, next(reader).pdfView.getCurrentPage());
    }

    @Test
    public void pageBoxTogglesAndJumpsToTheTypedPage() {
        read_book reader = openReader(page(0));
        reader.fab3.performClick();
        assertEquals(View.VISIBLE, reader.editsearch.getVisibility());
        reader.fab3.performClick();
        assertEquals(View.GONE, reader.editsearch.getVisibility());

        // An empty entry is expected to do nothing: no new reader and no finish.
        reader.editsearch.setText("");
        reader.editsearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(reader).getNextStartedActivity());
        assertFalse(reader.isFinishing());

        // Typed pages count from 1 while the viewer counts from 0, so "5" lands on index 4.
        reader.editsearch.setText("5");
        reader.editsearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(4, next(reader).pdfView.getCurrentPage());
    }

    @Test
    public void turningAPageHidesTheBoxAndShowsTheIconOnlyOnTheBookmarkedPage() {
        save("savefile", "pagenumber", 12);
        read_book reader = openReader(page(12));
        assertEquals(View.VISIBLE, reader.bookmark.getVisibility());
        reader.editsearch.setVisibility(View.VISIBLE);
        reader.pdfView.jumpTo(13);
        idle();
        assertEquals(View.GONE, reader.editsearch.getVisibility());
        assertEquals(View.INVISIBLE, reader.bookmark.getVisibility());
        reader.pdfView.jumpTo(12);
        idle();
        assertEquals(View.VISIBLE, reader.bookmark.getVisibility());
    }

    @Test
    public void menuOpensWithEveryButtonReachableAndCloses() {
        read_book reader = openReader(page(0));
        View fab = reader.findViewById(R.id.fab), dimmed = reader.findViewById(R.id.drawer_layout2);
        View[] buttons = {fab, reader.fab1, reader.fab2, reader.fab3, reader.fab4, reader.fab5, reader.fab6, reader.fab7};
        fab.performClick();
        idle();
        assertEquals(0.5f, dimmed.getAlpha(), 0);
        // Each of the 28 pairs among the eight buttons is checked once; the message names the
        // overlapping indexes.
        for (int i = 0; i < buttons.length; i++) {
            for (int j = i + 1; j < buttons.length; j++) {
                assertFalse(i + " on " + j, Rect.intersects(placed(buttons[i]), placed(buttons[j])));
            }
        }
        fab.performClick();
        idle();
        assertEquals(1f, dimmed.getAlpha(), 0);
        assertEquals(0f, reader.fab4.getTranslationY(), 0);
        assertEquals(0f, reader.fab7.getTranslationX(), 0);
    }

    private static Rect placed(View v) {
        // Layout position plus rounded translation gives where the button is drawn after the
        // animation; for example, left 40 with translationX -120.4 gives x -80.
        int x = v.getLeft() + Math.round(v.getTranslationX()), y = v.getTop() + Math.round(v.getTranslationY());
        return new Rect(x, y, x + v.getWidth(), y + v.getHeight());
    }

    @Test
    public void nightModeSwitchesOnAndOff() {
        read_book reader = openReader(page(0));
        reader.fab4.performClick();
        assertTrue(ReflectionHelpers.getField(reader.pdfView, "nightMode"));
        reader.fab4.performClick();
        assertFalse(ReflectionHelpers.getField(reader.pdfView, "nightMode"));
    }

    @Test
    public void horizontalAndVerticalReopenScrollingThatWay() {
        read_book reader = openReader(page(9));
        // Leaving the opening page ensures that each new reader must carry the current page, not
        // page 9.
        reader.pdfView.jumpTo(20);
        reader.fab2.performClick();
        read_book horizontal = next(reader);
        assertFalse(horizontal.pdfView.isSwipeVertical());
        assertEquals(20, horizontal.pdfView.getCurrentPage());
        horizontal.pdfView.jumpTo(40);
        horizontal.fab7.performClick();
        read_book vertical = next(horizontal);
        assertTrue(vertical.pdfView.isSwipeVertical());
        assertEquals(40, vertical.pdfView.getCurrentPage());
    }

    @Test
    public void exitAndBackSaveTheResumePage() {
        read_book reader = openReader(page(7));
        reader.fab1.performClick();
        assertTrue(reader.isFinishing());
        assertEquals(7, saved("savepagenumber", "savepagenumber"));

        reader = openReader(new Intent(RuntimeEnvironment.getApplication(), read_book.class));
        assertEquals(7, reader.pdfView.getCurrentPage());
        reader.pdfView.jumpTo(9);
        // Back is expected to store the moved-to page 9, overwriting the 7 saved on exit.
        reader.onBackPressed();
        assertTrue(reader.isFinishing());
        assertEquals(9, saved("savepagenumber", "savepagenumber"));
    }

    @Test
    public void longPressHidesAndShowsAllButtons() {
        read_book reader = openReader(page(0));
        View fab = reader.findViewById(R.id.fab);
        longPress(reader.pdfView);
        for (View v : new View[] {fab, reader.fab1, reader.fab2, reader.fab3, reader.fab4, reader.fab5, reader.fab6, reader.fab7}) {
            assertEquals(View.GONE, v.getVisibility());
        }
        longPress(reader.pdfView);
        assertEquals(View.VISIBLE, fab.getVisibility());
        assertEquals(View.VISIBLE, reader.fab7.getVisibility());
    }

    private static void longPress(View view) {
        long now = SystemClock.uptimeMillis();
        // The one-second idle between down and up outlasts the long-press timeout, so the gesture
        // counts as a long press rather than a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        idle();
        view.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, 100, 0));
    }
}
