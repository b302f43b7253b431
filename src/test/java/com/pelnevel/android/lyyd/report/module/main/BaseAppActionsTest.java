/*
 * Checks that every report app code from AppCodeLists, used as an Intent action limited to this
 * app's package, resolves to an activity, and that the codes that resolve to none are exactly
 * salary and weekPlan.
 */
package com.pelnevel.android.lyyd.report.module.main;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppCodeLists;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Every base app the client knows opens a screen by its id (salary and weekPlan have none). */
@RunWith(RobolectricTestRunner.class)
public class BaseAppActionsTest {

    @Test
    public void eachKnownBaseAppIdResolvesToAScreen() {
        // Codes with no matching activity are kept in the order AppCodeLists returns them, so the
        // final check also fixes that order.
        List<String> without = new ArrayList<String>();
        for (String appId : AppCodeLists.getReportAppCodes()) {
            ResolveInfo info = TestSupport.app().getPackageManager()
                    .resolveActivity(new Intent(appId).setPackage(TestSupport.app().getPackageName()), 0);
            if (info == null) {
                without.add(appId);
            }
        }
        // This compares against ArrayList.toString, so a new code without a screen, or the same
        // two codes in another order, fails the test.
        assertEquals("[salary, weekPlan]", without.toString());
    }
}
