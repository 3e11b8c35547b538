package ru.bradavik.asko.preferences;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.bradavik.asko.inspection.PushTopicManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppPreferencesTest {

    @Test
    public void firstStartIsReportedAfterInstallOrUpdateUntilCleared() {
        AppPreferences appState = new AppPreferences(
                new PreferencesManager(PreferenceKeys.Companion.defaultKeys(), RuntimeEnvironment.getApplication()),
                new PushTopicManager());
        // A fresh install counts as an update and marks the first start.
        assertTrue(appState.migrateVersion());
        assertTrue(appState.isFirstStart());
        // The list clears the flag once it has shown the first-start state.
        appState.setFirstStart(false);
        assertFalse(appState.isFirstStart());
        appState.saveVersion();
        assertFalse(appState.migrateVersion());
        assertFalse(appState.isFirstStart());
    }
}
