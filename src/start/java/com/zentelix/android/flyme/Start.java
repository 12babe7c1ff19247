/*
 * Drives the app headlessly from the command line: main hands its arguments to the single
 * Robolectric test as one newline-joined property, and run replays them as taps. Each step finds
 * the first clickable view whose visible text contains the argument, clicks it, drains the main
 * looper, reports new popups, then opens the activity the click started. show builds each activity
 * through its lifecycle, waits for a schedule screen to load, and prints its visible views as text
 * rows. The shownToast and shownDialog fields carry across steps so each popup is printed once.
 */
package com.zentelix.android.flyme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the app under Robolectric, this machine's Android host. It opens the manifest's
 * launcher activity, prints each screen, and taps in turn the row whose text holds each argument.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        // Arguments cross into Robolectric's sandbox as a system property.
        System.setProperty("flyme.taps", String.join("\n", args));
        // JUnitCore runs this same class as a test, so run executes inside Robolectric's sandbox
        // with the property already set.
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exit status is 0 only when the test passed; stopping early on a missing row or a tap
        // that opens nothing still counts as a pass.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Popups already printed. ShadowToast and ShadowAlertDialog keep returning the latest one, so
     * an identity comparison stops the same toast being printed again after later taps.
     */
    private Toast shownToast;
    private AlertDialog shownDialog;

    @Test
    public void run() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        String taps = System.getProperty("flyme.taps", "");
        // The empty check matters: "".split gives one empty string, and every text contains "", so
        // the first clickable view would be tapped.
        for (String text : taps.isEmpty() ? new String[0] : taps.split("\n")) {
            View row = findRow(activity.getWindow().getDecorView(), text);
            if (row == null) {
                System.out.println("No row holds \"" + text + "\"");
                return;
            }
            System.out.println("> tap \"" + text + "\"");
            row.performClick();
            // Runs the tasks the click posted to the main looper, so toasts, dialogs and started
            // activities exist before they are read.
            shadowOf(Looper.getMainLooper()).idle();
            printPopups();
            // Consumes the started intent; null means the tap stayed on this screen, as with a
            // dialog, and the remaining taps are skipped.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                return;
            }
            activity = show(next);
        }
    }

    private Activity show(Intent intent) throws InterruptedException {
        Class<? extends Activity> type;
        try {
            // The intent must name its component: an implicit intent gives a NullPointerException,
            // and a non-Activity class gives a ClassCastException.
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        if (activity instanceof Panel_Schedue) {
            // The schedule downloads in the background: wait, bounded, until it shows or the screen closes.
            for (int i = 0; i < 600 && !activity.isFinishing()
                    && activity.findViewById(R.id.layout_schedule_heading) == null; i++) {
                // 600 rounds of 100 ms bound the wait at about a minute; each idle applies
                // whatever was posted to the main looper meanwhile.
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        System.out.println("== " + type.getSimpleName() + (activity.isFinishing() ? " (closed)" : ""));
        if (!activity.isFinishing()) {
            print(activity.getWindow().getDecorView());
        }
        printPopups();
        return activity;
    }

    private void printPopups() {
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != shownToast) {
            shownToast = ShadowToast.getLatestToast();
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog != shownDialog) {
            shownDialog = dialog;
            System.out.println("[dialog] " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
        }
    }

    /** One line a row: a tappable view, or a group of plain views; other groups are walked through. */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Clickable views and groups of only leaf views print as one line; other groups recurse,
        // so a row of three TextViews prints as "a | b | c".
        if (view instanceof ViewGroup && !view.isClickable() && !holdsOnlyPlainViews((ViewGroup) view)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        } else {
            String line = texts(view);
            if (!line.isEmpty()) {
                System.out.println("  " + line);
            }
        }
    }

    private static boolean holdsOnlyPlainViews(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ViewGroup) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only TextViews, including subclasses such as buttons, contribute text; images add nothing,
     * and an invisible or gone view drops its whole subtree.
     */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder line = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = texts(group.getChildAt(i));
                if (!text.isEmpty()) {
                    line.append(line.length() > 0 ? " | " : "").append(text);
                }
            }
        }
        return line.toString();
    }

    /**
     * The search is depth-first and tests the parent first, so a clickable row wins over its
     * clickable children; matching is a case-sensitive substring, so "COK" finds "IATA Code: COK".
     */
    private static View findRow(View view, String text) {
        if (view.isClickable() && texts(view).contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View row = findRow(group.getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }
}
