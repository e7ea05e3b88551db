package com.norvatro.filebrowse;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric answers getParent() from a field of its own that only tests set; on Android a tab
 * that the launcher's LocalActivityManager starts gets the launcher as its parent at attach.
 */
@Implements(Activity.class)
public class ShadowChildActivity extends ShadowActivity {

    @RealObject
    private Activity activity;

    @Implementation
    @Override
    protected Activity getParent() {
        return ReflectionHelpers.getField(activity, "mParent");
    }
}
