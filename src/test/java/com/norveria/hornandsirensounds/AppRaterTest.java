/*
 * Checks AppRater's prompt rule on the application's preferences. With two launches and zero days
 * required, the second tracked launch prompts. Raising the days to 30 blocks it, and dontShowAgain
 * blocks it even after the requirements are met again.
 */
package com.norveria.hornandsirensounds;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

    @Test
    public void promptNeedsTheLaunchesAndTheDaysAndNoDontShowAgain() {
        Context context = RuntimeEnvironment.getApplication();
        // Zero days leaves the launch count as the only requirement for the first two checks.
        AppRater.setPromptRequirements(context, 2, 0);
        AppRater.trackAppLaunch(context);
        assertFalse(AppRater.shouldPrompt(context));
        AppRater.trackAppLaunch(context);
        assertTrue(AppRater.shouldPrompt(context));

        AppRater.setPromptRequirements(context, 2, 30);
        assertFalse(AppRater.shouldPrompt(context));

        AppRater.setPromptRequirements(context, 2, 0);
        AppRater.dontShowAgain(context);
        assertFalse(AppRater.shouldPrompt(context));
    }
}
