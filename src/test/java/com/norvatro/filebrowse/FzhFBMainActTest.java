package com.norvatro.filebrowse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FzhFBMainActTest {

    @Test
    public void startShowsAllViewsWithTheSdTabSelected() throws Exception {
        TestApp.sdWith();
        FzhFBMainAct main = TestApp.start();
        for (int id : new int[] { R.id.pathTv, R.id.syncProgress, R.id.content, R.id.video, R.id.apk }) {
            assertNotNull(main.findViewById(id));
        }
        TextView sd = main.findViewById(R.id.sd);
        assertEquals(Color.GREEN, sd.getCurrentTextColor());
        assertEquals(R.drawable.sd_1, shadowOf(sd.getCompoundDrawables()[1]).getCreatedFromResId());
        assertEquals(FzhFbSdAct.class, main.getLocalActivityManager().getCurrentActivity().getClass());
    }
}
