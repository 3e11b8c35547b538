// Stands in for com.aditya.filebrowser.listeners.OnFileChangedListener (the aditya file browser
// library was never published to a registry): told when the browser enters another folder.
package com.aditya.filebrowser.listeners;

import java.io.File;

public interface OnFileChangedListener {
    void onFileChanged(File updatedDirectory);
}
