// Stands in for com.aditya.filebrowser.fileoperations.FileResolution (the aditya file browser
// library was never published to a registry): the icon for a file by its kind, from the
// platform's own icons.
package com.aditya.filebrowser.fileoperations;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

public class FileResolution {

    private FileResolution() {
    }

    public static int getFileIcon(File file) {
        if (file.isDirectory()) return android.R.drawable.ic_menu_more;
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String extension = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mime == null) return android.R.drawable.ic_menu_help;
        if (mime.startsWith("image/")) return android.R.drawable.ic_menu_gallery;
        if (mime.startsWith("video/")) return android.R.drawable.ic_media_play;
        if (mime.startsWith("audio/")) return android.R.drawable.ic_lock_silent_mode_off;
        return android.R.drawable.ic_menu_agenda;
    }
}
