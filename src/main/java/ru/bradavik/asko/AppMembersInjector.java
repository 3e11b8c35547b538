package ru.bradavik.asko;

import ru.bradavik.asko.inspection.LocalizedStrings;

public final class AppMembersInjector implements e.a<App> {
    public static e.a<App> create(g.a.a<LocalizedStrings> localizedStringsProvider) {
        return new AppMembersInjector(localizedStringsProvider);
    }

    public AppMembersInjector(g.a.a<LocalizedStrings> localizedStringsProvider) {
        this.localizedStringsProvider = localizedStringsProvider;
    }

    /**
     * A null instance fails fast with NullPointerException; each call asks the provider again, so
     * whether values are shared depends on the provider.
     */
    @Override
    public void a(App instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.resourceProvider = localizedStringsProvider.get();
    }

    private final g.a.a<LocalizedStrings> localizedStringsProvider;
}
