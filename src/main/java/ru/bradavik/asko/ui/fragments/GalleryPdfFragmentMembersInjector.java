/*
 * Injects a MediaFilePresenter into a GalleryPdfFragment's presenter field. The provider is held
 * in a final field and only queried inside injectMembers, so each injection asks it again for a
 * presenter.
 */
package ru.bradavik.asko.ui.fragments;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bradavik.asko.presenter.MediaFilePresenter;

public final class GalleryPdfFragmentMembersInjector implements MembersInjector<GalleryPdfFragment> {
    private final Provider<MediaFilePresenter> presenterProvider;

    public GalleryPdfFragmentMembersInjector(Provider<MediaFilePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<GalleryPdfFragment> create(Provider<MediaFilePresenter> presenterProvider) {
        return new GalleryPdfFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(GalleryPdfFragment instance) {
        // Null input is not ignored: it ends in a NullPointerException with a fixed message.
        if (instance != null) {
            instance.presenter = this.presenterProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
