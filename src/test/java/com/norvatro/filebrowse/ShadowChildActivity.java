package com.norvatro.filebrowse;

import android.app.Activity;
import android.app.ActivityGroup;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Gives a tab what Android gives an activity that the launcher's LocalActivityManager starts:
 * getParent() is the launcher (Robolectric answers from a field that only tests set), and finish()
 * asks the parent to finish (Robolectric only marks the tab finished). {@link Group} puts the
 * launcher under the same shadow.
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

    @Implementation
    @Override
    protected void finish() {
        if (getParent() == null) {
            super.finish();
        } else {
            getParent().finishFromChild(activity);
        }
    }

    @Implements(ActivityGroup.class)
    public static class Group extends ShadowChildActivity {
    }
}
