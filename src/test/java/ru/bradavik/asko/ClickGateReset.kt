package ru.bradavik.asko

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Opens ButterKnife's click gate before each test, as a fresh process starts it. A click shuts the
 * gate and posts its reopening to the clicked view; a view outside a window (an adapter's row under
 * test) never runs that post, and the tests share one class loader, so later clicks were dropped.
 */
class ClickGateReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Class.forName("butterknife.internal.DebouncingOnClickListener", true, Thread.currentThread().contextClassLoader)
                .getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
    }
}
