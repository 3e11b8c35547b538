// Stands in for the resource class of the aditya file browser library (never published to a
// registry): the ids of its browser layout, which the app's own filebrowser_activity layout
// carries, as in a merged build.
package com.aditya.filebrowser;

public final class R {
    public static final class id {
        public static final int file_browser_toolbar = ru.calcul.osmotr.sber.R.id.file_browser_toolbar;
        public static final int file_browser_recyclerview = ru.calcul.osmotr.sber.R.id.file_browser_recyclerview;
        public static final int fragment_filepicker_root_recyclerview = ru.calcul.osmotr.sber.R.id.fragment_filepicker_root_recyclerview;
        public static final int empty_image = ru.calcul.osmotr.sber.R.id.empty_image;
        public static final int filepath_textview = ru.calcul.osmotr.sber.R.id.filepath_textview;
    }
}
