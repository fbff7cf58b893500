/*
 * Robolectric tests of the about screen: each test builds the activity, clicks one view, and
 * checks either that the activity finishes or which intent it tried to start. The two contact
 * tests are a pair. With activity checking off, the mail intent is simply recorded. With
 * checkActivities(true) no app can take it, so a toast is expected and no start is recorded.
 */
package com.book.econome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutusTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets a freshly created and
     * resumed activity whose views already exist.
     */
    private final aboutus activity = Robolectric.buildActivity(aboutus.class).setup().get();

    @Test
    public void backCloses() {
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyOpensTheAddress() {
        activity.findViewById(R.id.privacy).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The privacy string resource is expected to hold the address itself, passed unchanged as
        // the intent data.
        assertEquals(activity.getString(R.string.privacy), intent.getDataString());
    }

    @Test
    public void contactOpensAMailWithSubjectAndBody() {
        activity.findViewById(R.id.contact).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("mailto:" + activity.getString(R.string.emailme), intent.getDataString());
        assertEquals("Come from pdf book App", intent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("put your message here", intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void contactWithNoEmailAppToasts() {
        // With checking on, starting an activity that nothing resolves throws, and the test
        // package manager has no email app, so the click must take the toast path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.contact).performClick();
        assertEquals("Please install email app to contact us ", ShadowToast.getTextOfLatestToast());
        // Null means no start was recorded after the failed attempt.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
