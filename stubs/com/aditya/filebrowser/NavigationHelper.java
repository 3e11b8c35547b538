// Stands in for com.aditya.filebrowser.NavigationHelper (the aditya file browser library was never
// published to a registry): the folder being browsed, its listing and the moves between folders.
package com.aditya.filebrowser;

import android.content.Context;
import android.os.Environment;

import com.aditya.filebrowser.listeners.OnFileChangedListener;
import com.aditya.filebrowser.models.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class NavigationHelper {

    private final ArrayList<FileItem> items = new ArrayList<>();
    private File currentDirectory;
    private Set<String> allowedExtensions;
    private OnFileChangedListener listener;

    public NavigationHelper(Context context) {
        File storage = Environment.getExternalStorageDirectory();
        currentDirectory = storage != null && storage.isDirectory() ? storage : context.getFilesDir();
    }

    public void setmChangeDirectoryListener(OnFileChangedListener listener) {
        this.listener = listener;
    }

    /** Lists only files with these extensions (folders always); null lists every file. */
    public void setAllowedFileExtensionFilter(Set<String> extensions) {
        if (extensions == null) {
            allowedExtensions = null;
            return;
        }
        allowedExtensions = new HashSet<>();
        for (String extension : extensions) allowedExtensions.add(extension.toLowerCase(Locale.ROOT));
    }

    public File getCurrentFile() {
        return currentDirectory;
    }

    /**
     * The current folder's folders, then its files, each by name. The same list is refilled on
     * each call, so a list handed out before shows the new listing.
     */
    public ArrayList<FileItem> getFilesItemsInCurrentDirectory() {
        items.clear();
        File[] files = currentDirectory.listFiles();
        if (files == null) return items;
        Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory()
                ? (a.isDirectory() ? -1 : 1)
                : a.getName().compareToIgnoreCase(b.getName()));
        for (File file : files) {
            if (file.isDirectory() || isAllowed(file)) items.add(new FileItem(file));
        }
        return items;
    }

    /** Enters the folder and tells the listener; a file or a missing folder changes nothing. */
    public void changeDirectory(File directory) {
        if (directory == null || !directory.isDirectory()) return;
        currentDirectory = directory;
        if (listener != null) listener.onFileChanged(directory);
    }

    /** Enters the parent folder, when there is one. */
    public void navigateUp() {
        changeDirectory(currentDirectory.getParentFile());
    }

    private boolean isAllowed(File file) {
        if (allowedExtensions == null) return true;
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot >= 0 && allowedExtensions.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }
}
