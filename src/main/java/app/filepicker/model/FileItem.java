package app.filepicker.model;

import android.net.Uri;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A file or folder the picker shows. Folders list their children, sorted by name; an item at
 * rootPath (the storage root the picker was opened on) has no parent, so the picker cannot leave it.
 */
public class FileItem {
    /** The folder the picker may not go above. */
    public static String rootPath = "/";

    public final File file;
    public FileItem parent;
    public boolean isDirectory;
    public String name;
    public Uri uri;
    private FileItem[] children;

    public FileItem(File file) {
        this.file = file;
        this.isDirectory = file.isDirectory();
        this.name = file.getName();
        this.uri = Uri.fromFile(file);
    }

    /** The item for a file, with its parent unless it is the root. */
    public static FileItem fromFile(File file) {
        FileItem item = new FileItem(file);
        File up = file.getParentFile();
        if (up != null && !file.getPath().equals(new File(rootPath).getPath())
                && file.getPath().startsWith(new File(rootPath).getPath())) {
            item.parent = new FileItem(up);
        }
        return item;
    }

    /** The item again, read afresh from storage (its children listed anew). */
    public static FileItem open(FileItem item) {
        return fromFile(item.file);
    }

    /** The folder's children, folders and files by name ignoring case; null for a file. */
    public FileItem[] children() {
        if (children == null && isDirectory) {
            File[] files = file.listFiles();
            if (files == null) {
                return null;
            }
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return a.getName().compareToIgnoreCase(b.getName());
                }
            });
            children = new FileItem[files.length];
            for (int i = 0; i < files.length; i++) {
                children[i] = new FileItem(files[i]);
                children[i].parent = this;
            }
        }
        return children;
    }
}
