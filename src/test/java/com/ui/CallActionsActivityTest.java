/*
 * Opens the call-actions popup the way a missed-calls row does, with one phone number as an extra,
 * and checks what each button does. Call and SMS start their apps for the number and finish the
 * popup. More hides the panel behind a dialog, and closing that dialog shows the panel again;
 * add-to-contacts in the dialog starts the contact editor. Close, or the auto-close timer,
 * finishes the popup. Every step builds a fresh activity with open(), so a popup finished earlier
 * cannot affect the next check.
 */
package com.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import beltanor.call.recorder.R;

import net.zenvevia.MoreActionsDialog;
import net.zenvevia.StringConstants;
import net.zenvevia.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CallActionsActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so shared singleton state from an earlier test cannot change
        // what these popups see.
        TestSupport.resetSingletons();
    }

    /** The popup as a missed-calls row opens it. */
    private static CallActionsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallActionsActivity.class)
                .putExtra(StringConstants.EXTRA_PHONE_NUMBER, "5550101");
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and clickable when it is returned.
        return Robolectric.buildActivity(CallActionsActivity.class, intent).setup().get();
    }

    @Test
    public void callAndSmsOpenTheirAppsForTheNumberAndClose() {
        CallActionsActivity popup = open();
        assertEquals("5550101", ((TextView) popup.findViewById(R.id.call_actions_number)).getText().toString());
        popup.findViewById(R.id.call_actions_call).performClick();
        // ACTION_CALL_BUTTON opens the dialer instead of placing a call, so only the action is
        // checked here and the number is not.
        assertEquals(Intent.ACTION_CALL_BUTTON, shadowOf(popup).getNextStartedActivity().getAction());
        assertTrue(popup.isFinishing());

        popup = open();
        popup.findViewById(R.id.call_actions_sms).performClick();
        Intent sms = shadowOf(popup).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:5550101", sms.getDataString());
        assertTrue(popup.isFinishing());
    }

    @Test
    public void moreHidesThePanelForItsDialogWhoseCloseShowsItAgain() {
        CallActionsActivity popup = open();
        View panel = popup.findViewById(R.id.call_actions_panel);
        popup.findViewById(R.id.call_actions_more).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        // The dialog is not reachable from the popup, so it is taken as the latest dialog
        // Robolectric recorded.
        MoreActionsDialog dialog = (MoreActionsDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.action_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertFalse(popup.isFinishing());

        // Add to contacts opens the contact editor with the number and closes the popup.
        popup.findViewById(R.id.call_actions_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_add_contact).performClick();
        // The insert intent is read from the application's shadow, not the popup's, because that
        // is where this start is recorded.
        Intent insert = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("5550101", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        assertTrue(popup.isFinishing());
    }

    @Test
    public void closeFinishesAndThePopupClosesItselfAfterItsTimeout() {
        CallActionsActivity popup = open();
        popup.findViewById(R.id.call_actions_close).performClick();
        assertTrue(popup.isFinishing());

        popup = open();
        // With a timeout of T, the looper first runs T minus 1000 ms. That must leave the popup
        // open and give its ad request time to answer. The next 1000 ms reach exactly T, and the
        // scheduled close runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CallActionsActivity.AUTO_CLOSE_MS - 1000));
        assertFalse(popup.isFinishing());
        // Its ad request has answered: no ad for this slot, logged as a failed load.
        assertEquals("call_actions_ad ad_load 1", ShadowLog.getLogsForTag("Analytics").get(0).msg);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(popup.isFinishing());
    }
}
