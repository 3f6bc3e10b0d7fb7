package app.picker;

import com.solrorio.tuner.activities.FilePickerActivity;

import app.filepicker.b_2;

/**
 * Holds only the activity passed to the constructor and adds no other state.
 */
public class FilePickerPresenter implements b_2.b_3 {

    public final FilePickerActivity activity;

    public FilePickerPresenter(FilePickerActivity activity) {
        this.activity = activity;
    }
}
