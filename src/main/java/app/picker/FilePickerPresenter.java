/*
 * Implements the FilePickerFragment picker listener and keeps a final reference to the
 * FilePickerActivity passed at construction.
 */
package app.picker;

import com.solrorio.tuner.activities.FilePickerActivity;

import app.filepicker.FilePickerFragment;

public class FilePickerPresenter implements FilePickerFragment.PickerListener {

    public final FilePickerActivity activity;

    public FilePickerPresenter(FilePickerActivity activity) {
        this.activity = activity;
    }
}
