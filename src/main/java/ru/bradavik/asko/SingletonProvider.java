/*
 * Single enum instance acting as a Dagger factory; its get builds a new BrandConfig on every call.
 */
package ru.bradavik.asko;

public enum  SingletonProvider implements dagger.internal.Factory<BrandConfig> {
    INSTANCE;
    public static dagger.internal.Factory<BrandConfig> instance() {
        return INSTANCE;
    }

    @Override
    public BrandConfig get() {
        return new BrandConfig();
    }
}
