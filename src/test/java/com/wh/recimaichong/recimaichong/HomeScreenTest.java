/*
 * Robolectric tests of the home screen SiJiaoShouYeActivity. They check that its start button
 * launches ReCiMaiChongMainActivity. They also check that a presentation display makes the screen
 * show a DifferentDislay dialog bound to that display, that the dialog survives a pause and
 * resume, and that it is dismissed when the activity is torn down. Each test builds its own
 * activity through setup(), which runs create, start and resume. Results are read from
 * Robolectric's shadows (the next started intent, the latest dialog) rather than from the screen
 * itself.
 */
package com.wh.recimaichong.recimaichong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.view.Display;

import com.wh.recimaichong.Board;
import com.wh.recimaichong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @Test
    public void startButtonOpensControlScreen1() throws Exception {
        Board.attach("ttyS2");
        SiJiaoShouYeActivity home = Robolectric.buildActivity(SiJiaoShouYeActivity.class).setup().get();
        home.findViewById(R.id.btn_startstop).performClick();
        // getNextStartedActivity takes the intent the click started; if the click started nothing
        // it is null and the next line throws.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ReCiMaiChongMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void secondDisplayShowsDifferentDislayUntilHomeIsDestroyed() {
        // The second display is added before the activity is built, so it already exists when the
        // screen looks for displays while starting.
        ShadowDisplayManager.addDisplay("w480dp-h320dp", 2);
        ActivityController<SiJiaoShouYeActivity> controller = Robolectric.buildActivity(SiJiaoShouYeActivity.class).setup();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof DifferentDislay);
        assertTrue(shown.isShowing());
        assertNotNull(shown.findViewById(R.id.img_head));
        DisplayManager displayManager = (DisplayManager) controller.get().getSystemService(Context.DISPLAY_SERVICE);
        // The added display must come back as the first presentation display, and the dialog must
        // be bound to exactly that one.
        Display second = displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION)[0];
        assertEquals(second.getDisplayId(), ((DifferentDislay) shown).getDisplay().getDisplayId());
        // A pause and resume cycle must not replace the dialog: the latest dialog is still the
        // very same object.
        controller.pause().resume();
        assertEquals(shown, ShadowDialog.getLatestDialog());
        // Tearing the activity down must dismiss the dialog it showed.
        controller.pause().stop().destroy();
        assertFalse(shown.isShowing());
    }

    @Test
    public void noSecondDisplayShowsNothing() {
        // With no display added, setup must show no dialog at all; Robolectric clears shown
        // dialogs between tests, so null here means this screen showed none.
        Robolectric.buildActivity(SiJiaoShouYeActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
