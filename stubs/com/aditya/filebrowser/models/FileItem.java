// Stands in for com.aditya.filebrowser.models.FileItem (the aditya file browser library was never
// published to a registry): one entry of a folder listing.
package com.aditya.filebrowser.models;

import java.io.File;

public class FileItem {

    private final File file;

    public FileItem(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
