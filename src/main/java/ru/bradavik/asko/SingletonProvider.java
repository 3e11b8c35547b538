package ru.bradavik.asko;

public enum  SingletonProvider implements e.b.b<BrandConfig> {
    INSTANCE;
    public static e.b.b<BrandConfig> instance() {
        return INSTANCE;
    }

    @Override
    public BrandConfig get() {
        // Every call builds a new BrandConfig; only this provider itself is a singleton.
        return new BrandConfig();
    }
}
