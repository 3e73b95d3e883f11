package com.norrerix.ringtone.engtochina.englishtochinalanguage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrerix.ringtone.engtochina.englishtochinalanguage.models.Global;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The three dialogs against the stand-in server of stubs/, started on this machine's loopback. */
@RunWith(RobolectricTestRunner.class)
public class CrossPromotionTest {

    /**
     * Shared by all tests and destroyed in stopServer after the class.
     */
    private static Process server;
    private static String serverUrl;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 is passed to the script. readLine blocks until the script prints its port, so the
        // URL is not built before that port is known.
        server = new ProcessBuilder("python3", "stubs/moreapps_server.py", "0").start();
        String port = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        serverUrl = "http://127.0.0.1:" + port + "/Voting/public/index";
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    /**
     * Polls up to 2000 times. Each pass advances the paused main looper by 10 ms and sleeps 10 ms
     * of real time, so background threads can deliver the reply. That is about 20 seconds of wall
     * time at most before the final assertTrue fails the test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static MainActivity launch(String url) {
        // Set before the activity is built, so the screen under test talks to this server.
        Global.Base_url = url;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void moreAppsDialogListsServerApps() throws Exception {
        MainActivity main = launch(serverUrl);
        main.findViewById(R.id.btn_more_apps).performClick();
        // The test takes the first shown dialog as the progress spinner and the latest as the list
        // dialog.
        Dialog spinner = ShadowDialog.getShownDialogs().get(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        final RecyclerView apps = dialog.findViewById(R.id.rc_MoreApps);
        // Three rows are expected from the server's reply, and the spinner must be hidden once
        // they arrive.
        waitFor(() -> apps.getAdapter() != null && apps.getChildCount() == 3);
        assertFalse(spinner.isShowing());
        View first = apps.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Word Quiz", text(first, R.id.app_title));
        assertEquals("Test your vocabulary every day", text(first, R.id.app_desc));
        dialog.findViewById(R.id.img_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void moreAppsReplyAfterTheScreenClosedLeavesItsSpinnerAlone() throws Exception {
        Global.Base_url = serverUrl;
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        screen.get().findViewById(R.id.btn_more_apps).performClick();
        Dialog spinner = ShadowDialog.getShownDialogs().get(0);
        final RecyclerView apps = ShadowDialog.getLatestDialog().findViewById(R.id.rc_MoreApps);
        // The screen is finished and destroyed while the request is in flight. When the reply
        // still fills the list, the spinner is expected to stay showing, meaning the reply does
        // not dismiss a dialog of a destroyed screen.
        screen.get().finish();
        screen.pause().stop().destroy();
        waitFor(() -> apps.getAdapter() != null);
        assertTrue(spinner.isShowing());
    }

    @Test
    public void moreAppsSpinnerSaysWhenServerIsUnreachable() throws Exception {
        // Port 1 on loopback is expected to refuse the connection. The spinner's message should
        // change from the fetching text to the connection warning while the spinner stays shown.
        MainActivity main = launch("http://127.0.0.1:1/Voting/public/index");
        main.findViewById(R.id.btn_more_apps).performClick();
        final ProgressDialog spinner = (ProgressDialog) ShadowDialog.getShownDialogs().get(0);
        assertEquals("Fetching data..", shadowOf(spinner).getMessage().toString());
        waitFor(() -> shadowOf(spinner).getMessage().toString().equals("Please Check Internet Connection..."));
        assertTrue(spinner.isShowing());
    }

    @Test
    public void everyFifthTopicTapShowsOneApp() throws Exception {
        MainActivity main = launch(serverUrl);
        RecyclerView topics = main.findViewById(R.id.rc_topics);
        View topic = topics.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.relativeexam);
        // The first four taps on the same topic each start DetailListActivity. The fifth starts
        // nothing and shows a one-app dialog instead, and the sixth opens the detail screen again.
        for (int i = 0; i < 4; i++) {
            topic.performClick();
            assertEquals(DetailListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        topic.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        final Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor(() -> text(dialog.getWindow().getDecorView(), R.id.app_title).equals("Word Quiz"));
        dialog.findViewById(R.id.install_button).performClick();
        // The install button should start an intent whose data ends with the promoted app's link
        // path.
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("/apps/wordquiz"));
        topic.performClick();
        assertEquals(DetailListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backShowsExitDialogWithTwoAppsAndBanner() throws Exception {
        MainActivity main = launch(serverUrl);
        // Back is sent as a down and then an up key event, as a real key press would be, so
        // onBackPressed runs and shows the exit dialog.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        final RecyclerView apps = dialog.findViewById(R.id.rc_MoreApps);
        waitFor(() -> apps.getAdapter() != null && apps.getChildCount() == 2);
        assertEquals("Tone Trainer", text(apps.findViewHolderForAdapterPosition(1).itemView, R.id.app_title));
        RelativeLayout banner = dialog.findViewById(R.id.banner_container);
        // Exactly one child means the native banner was rendered into the container once.
        assertEquals(1, banner.getChildCount());

        dialog.findViewById(R.id.exit_rateus).performClick();
        // Rate us should open the app's own link, and exit should start an intent in the home
        // category.
        assertEquals(main.getString(R.string.app_link), shadowOf(main).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.exit).performClick();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
