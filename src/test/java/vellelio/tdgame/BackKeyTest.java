/*
 * Checks the exit confirmation in Robolectric: the Exit button and the back key both start
 * BackKey, and the main menu acts on the answer once it resumes. No only closes the dialog, while
 * Yes leaves the menu finishing and the process marked killed, which ShadowProcess records without
 * ending the JVM.
 */
package vellelio.tdgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {

    @Before
    public void setUp() {
        // Each test starts from fresh singletons, as a first launch of the app would.
        Host.start();
    }

    @Test
    public void yesEndsTheAppWhenTheMenuReturnsAndNoDoesNot() {
        ActivityController<MainActivity> menu = Robolectric.buildActivity(MainActivity.class).setup();

        // The Exit button asks first.
        menu.get().findViewById(R.id.exit).performClick();
        Intent ask = shadowOf(menu.get()).getNextStartedActivity();
        assertEquals(BackKey.class.getName(), ask.getComponent().getClassName());
        BackKey no = Robolectric.buildActivity(BackKey.class, ask).setup().get();
        no.findViewById(R.id.butNo).performClick();
        assertTrue(no.isFinishing());
        // Pausing and resuming stands in for the return from the dialog; the assertions after it
        // show that the menu reads the answer in this cycle.
        menu.pause().resume();
        assertFalse(menu.get().isFinishing());

        // So does the back key.
        assertTrue(menu.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // getNextStartedActivity takes the next queued start, so this is the BackKey started by
        // the back key, not the one already handled.
        BackKey yes = Robolectric.buildActivity(BackKey.class, shadowOf(menu.get()).getNextStartedActivity()).setup().get();
        yes.findViewById(R.id.butYes).performClick();
        assertTrue(yes.isFinishing());
        menu.pause().resume();
        assertTrue(menu.get().isFinishing());
        // Yes ends the process too, not only the menu activity.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
