/*
 * Checks the launcher activity under Robolectric: its tab buttons, the background scan that fills
 * the index, tab switching with its slide animation, the back-key exit dialog, and cancelling the
 * scan on destroy. Most tests empty the SD card folder with TestApp.sdWith, then TestApp.start
 * builds the launcher and waits for both the scan and the SD tab's listing. Tests that need to see
 * the scan part-way first replace the AsyncTask executor. The order there is: override the
 * executor, build the activity, then run or drop the queued work.
 */
package com.norvatro.filebrowse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FzhFBMainActTest {

    @Test
    public void startShowsAllViewsWithTheSdTabSelected() throws Exception {
        // An empty SD card leaves the scan and the listing with nothing to add.
        TestApp.sdWith();
        FzhFBMainAct main = TestApp.start();
        for (int id : new int[] { R.id.pathTv, R.id.syncProgress, R.id.content, R.id.video, R.id.apk }) {
            assertNotNull(main.findViewById(id));
        }
        TextView sd = main.findViewById(R.id.sd);
        // A selected tab shows green text and its "_1" top drawable; index 1 of
        // getCompoundDrawables is the top one.
        assertEquals(Color.GREEN, sd.getCurrentTextColor());
        assertEquals(R.drawable.sd_1, shadowOf(sd.getCompoundDrawables()[1]).getCreatedFromResId());
        assertEquals(FzhFbSdAct.class, main.getLocalActivityManager().getCurrentActivity().getClass());
    }

    @Test
    public void startIndexesEachMediaFileOnceWithTheProgressBarShownMeanwhile() throws Exception {
        TestApp.sdWith("v.mp4", "sub/deep/a.mp3", "d.pdf", "x.apk", "p.jpg", "o.bin", ".h.mp4", "empty/");
        List<Runnable> tasks = new ArrayList<Runnable>();
        // Background work is queued instead of run, so the progress bar stays up until the test
        // runs the queue.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        FzhFBMainAct main = Robolectric.buildActivity(FzhFBMainAct.class).setup().get();
        View progress = main.findViewById(R.id.syncProgress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Runs each queued worker on the test thread; the idle then delivers their results on the
        // main looper, which hides the bar.
        tasks.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, progress.getVisibility());
        // Only the mp4, mp3, pdf and apk files are indexed, with types 1, 2, 3 and 5, and the
        // a.mp3 two folders down still gets a row. The jpg, the bin, the hidden mp4 and the empty
        // folder leave no row.
        List<String> rows = Arrays.asList("a.mp3 2 " + R.drawable.music, "d.pdf 3 " + R.drawable.pdf,
                "v.mp4 1 " + R.drawable.media, "x.apk 5 " + R.drawable.app_icon);
        assertEquals(rows, TestApp.rows(main));

        // A second launch, with workers run at once, scans the same files again; the unchanged
        // rows show that nothing is indexed twice.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.buildActivity(FzhFBMainAct.class).setup();
        assertEquals(rows, TestApp.rows(main));
    }

    @Test
    public void indexIconFollowsTheMatchIndexAndIgnoresCase() throws Exception {
        TestApp.sdWith("a.MP4", "b.flv", "c.Wav", "d.PDF", "e.xls", "f.doc", "g.txt");
        // Extension matching ignores case, and within one type the icon follows the extension, as
        // flv against MP4 or xls against doc.
        assertEquals(Arrays.asList("a.MP4 1 " + R.drawable.media, "b.flv 1 " + R.drawable.flash,
                "c.Wav 2 " + R.drawable.music, "d.PDF 3 " + R.drawable.pdf, "e.xls 3 " + R.drawable.excel,
                "f.doc 3 " + R.drawable.word, "g.txt 3 " + R.drawable.text), TestApp.rows(TestApp.start()));
    }

    @Test
    public void switchingTabsSelectsTheNewOneAndShowsItsActivity() throws Exception {
        TestApp.sdWith();
        FzhFBMainAct main = TestApp.start();
        TextView sd = main.findViewById(R.id.sd);
        TextView video = main.findViewById(R.id.video);
        ViewGroup content = main.findViewById(R.id.content);
        // Clicking another tab turns the old one black with its "_0" icon, and puts the new tab's
        // activity, id "1" here, as the only window in the content frame.
        video.performClick();
        assertEquals(Color.GREEN, video.getCurrentTextColor());
        assertEquals(R.drawable.video_1, shadowOf(video.getCompoundDrawables()[1]).getCreatedFromResId());
        assertEquals(Color.BLACK, sd.getCurrentTextColor());
        assertEquals(R.drawable.sd_0, shadowOf(sd.getCompoundDrawables()[1]).getCreatedFromResId());
        assertEquals(FzhFBVideoAct.class, main.getLocalActivityManager().getCurrentActivity().getClass());
        assertSame(main.getLocalActivityManager().getActivity("1").getWindow().getDecorView(),
                content.getChildAt(0));
        // The first switch slides in from -1 and the next from 1; clicking the already selected
        // music tab keeps the same animation object, so no new switch is made.
        assertEquals(-1f, slideFrom(content), 0f);

        main.findViewById(R.id.music).performClick();
        Animation slide = content.getChildAt(0).getAnimation();
        assertEquals(1f, slideFrom(content), 0f);
        main.findViewById(R.id.music).performClick();
        assertSame(slide, content.getChildAt(0).getAnimation());
    }

    /** Where the tab's slide-in animation starts, in widths of the frame: -1 left, 1 right. */
    private static float slideFrom(ViewGroup content) {
        return ReflectionHelpers.getField(content.getChildAt(0).getAnimation(), "mFromXValue");
    }

    @Test
    public void backOnAMediaTabOrAtTheSdRootAsksBeforeClosing() throws Exception {
        TestApp.sdWith();
        FzhFBMainAct main = TestApp.start();
        // At the SD root the back key opens the "Exit" dialog; its negative button leaves the
        // launcher running.
        TestApp.pressBack(main);
        closeDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Dialog button listeners run from a message posted to the main looper, so the idle is
        // needed before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());

        // On a media tab back asks too; the positive button finishes the launcher, which the child
        // shadow routes through the parent.
        main.findViewById(R.id.doc).performClick();
        TestApp.pressBack(main);
        closeDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitCancelsARunningScan() throws Exception {
        TestApp.sdWith();
        // The executor drops the worker, so the scan stays pending until destroy cancels it.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        ActivityController<FzhFBMainAct> launcher = Robolectric.buildActivity(FzhFBMainAct.class).setup();
        AsyncTask<?, ?, ?> scan = launcher.get().mTask;
        launcher.destroy();
        assertTrue(scan.isCancelled());
    }

    private static AlertDialog closeDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Every close prompt checked here must be the latest dialog, showing and titled "Exit".
        assertEquals("Exit", shadowOf(dialog).getTitle());
        return dialog;
    }
}
