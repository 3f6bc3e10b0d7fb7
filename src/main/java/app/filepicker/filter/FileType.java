package app.filepicker.filter;

import app.filepicker.model.FileItem;

/**
 * Which items the picker lists: every folder, and the files whose name ends in "." + extension,
 * or every file when the extension is "*".
 */
public class FileType {
    public final String extension;

    public FileType(String extension) {
        this.extension = extension == null ? "*" : extension;
    }

    public boolean accepts(FileItem item) {
        return item.isDirectory || extension.equals("*")
                || item.name.toLowerCase().endsWith("." + extension.toLowerCase());
    }
}
