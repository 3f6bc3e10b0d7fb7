/*
 * Presents a folder browser as a list of actions and returns a picked file to the calling
 * activity. With no current folder, c1 lists each directory in storageRoots; with one, c1 lists a
 * parent entry and accepted subfolders, and f1 lists accepted files. i1 maps a chosen id back to a
 * root, the parent or a child, and for each folder move builds a fresh fragment through
 * newInstance and hands it to R0 instead of changing this one. newInstance also rewrites the
 * static FileItem.rootPath, which all instances share.
 */
package app.filepicker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import c.p.p.d0;
import c.p.v.n0;
import c.p.v.o0;

import app.picker.FilePickerPresenter;
import app.filepicker.filter.FileType;
import app.filepicker.model.FileItem;
import com.solrorio.tuner.activities.FilePickerActivity;

import java.io.File;
import java.util.List;

/**
 * Folder and file browser built from a list of actions. Each action id encodes what was picked: -5
 * is cancel, -1 is the parent folder, storageIdBase and above is a storage root while no folder is
 * open, and any other value is an index into currentItem.children().
 */
public class FilePickerFragment extends d0 {
    /**
     * Declares nothing, but i1 casts listener to FilePickerPresenter when a file is picked, so a
     * listener of another type fails there with a ClassCastException.
     */
    public interface PickerListener {

    }

    public PickerListener listener;
    public FileType filter;

    /**
     * Null means the storage root list is shown; non-null means its children are listed and action
     * ids index its children array.
     */
    public FileItem currentItem;
    public Activity activity;

    public String startPath;
    /**
     * Read only while currentItem is null; if it is null or holds no directories, c1 produces just
     * the cancel action.
     */
    public List<File> storageRoots;

    public static FilePickerFragment newInstance(Activity activity, FileItem currentItem, String startPath, FileType filter, PickerListener listener) {
        FilePickerFragment fragment = new FilePickerFragment();
        fragment.activity = activity;
        fragment.currentItem = currentItem;
        fragment.startPath = startPath;
        // Static and shared by all instances, so the latest newInstance call decides it, and a
        // null startPath becomes "/". Opening a root passes that root's path, while parent and
        // subfolder moves pass startPath on unchanged.
        FileItem.rootPath = startPath == null ? "/" : startPath;
        fragment.filter = filter;
        fragment.listener = listener;
        return fragment;
    }

    /**
     * Left empty; newInstance fills the fields after construction, so a fragment made only with
     * this constructor has null activity, filter and listener.
     */
    @SuppressLint("ValidFragment")
    public FilePickerFragment() {

    }

    @Override
    public int n1() {
        return ThemeIds.Theme_Leanback_GuidedStep;
    }

    @Override
    public void q1(int index) {
        // Passes 2 whatever index is given.
        super.q1(2);
    }

    @Override
    public void c1(List<o0> actions, Bundle savedInstanceState) {
        // Each id is storageIdBase plus the list position, so the root at position 2 gets 1002
        // even when earlier entries are skipped as non-directories.
        if (currentItem == null && storageRoots != null) {
            for (int i = 0;i < storageRoots.size(); i++) {
                File file = storageRoots.get(i);
                if (file.isDirectory()) {
                    o0.a builder = new o0.a(activity);
                    builder.g = activity.getDrawable(DrawableIds.ic_folder_white_24dp);
                    builder.b = storageIdBase + i;
                    builder.c_4 = "Storage : " + i;
                    builder.e = file.getPath();
                    builder.k(true);
                    actions.add(builder.n());
                }
            }
        }

        if (currentItem != null) {
            if (currentItem.parent != null) {
                actions.add(createAction(-1L, "../",
                        activity.getDrawable(DrawableIds.ic_folder_white_24dp)));
            }

            // Ids are positions in the children array, not in the action list, so a folder at
            // children()[4] keeps id 4 even when earlier entries are files or filtered out; i1
            // indexes back with that id.
            if (currentItem.children() != null) {
                for (int i = 0; i < currentItem.children().length; i++) {
                    FileItem item = currentItem.children()[i];
                    if (item.isDirectory) {
                        if (filter.accepts(item)) {
                            actions.add(createAction(i, item.name,
                                    activity.getDrawable(DrawableIds.ic_folder_white_24dp)));
                        }

                    }
                }
            }
        }

        actions.add(createAction(-5L, activity.getString(StringIds.cancel),
                activity.getDrawable(DrawableIds.ic_baseline_cancel_24)));

    }

    // Action ids at or above this value stand for storage roots while no folder is open
    public int storageIdBase = 1000;

    @Override
    public void f1(List<o0> subActions, Bundle savedInstanceState) {
        // Files also get their children index as id, sharing one number space with the folders
        // from c1, so i1 resolves both through the same children() lookup.
        if (currentItem != null && currentItem.children() != null) {
            for (int i = 0; i < currentItem.children().length; i++) {
                FileItem item = currentItem.children()[i];
                if (!item.isDirectory) {
                    if (filter.accepts(item)) {
                        o0.a builder = new o0.a(activity);
                        builder.b = i;
                        builder.e = item.name;
                        builder.k(true);
                        subActions.add(builder.n());
                    }
                }
            }
        }
    }

    @Override
    public n0.a g1(Bundle savedInstanceState) {
        String title = "File Browser";
        String breadcrumb = currentItem != null ? currentItem.uri.toString() : "Select Storage";
        // An extension of "mp3" gives "Select a mp3 file"; "*" gives "Select all files".
        String description = filter.extension.equals("*") ? "Select all files" : ("Select a " + filter.extension + " file");

        Drawable icon = activity.getDrawable(DrawableIds.ic_folder_white_24dp);
        return new n0.a(title, breadcrumb, description, icon);
    }

    @Override
    public void i1(final o0 action) {

        if (action.a == -5) {
            this.B0().finish();
            return;
        }

        // Root ids are listed only while no folder is open. The comparison is the same as
        // action.a >= storageIdBase. For example, 1002 opens storageRoots.get(2).
        if (currentItem == null && action.a > storageIdBase - 1) {
            if (storageRoots != null && storageRoots.size() > 0) {
                int index = (int)action.a - storageIdBase;
                File root = storageRoots.get(index);



                final File dir = root;
                StringBuilder sb = new StringBuilder();
                sb.append("dir.getParentFile(): ").append(dir.getParentFile());
                sb.toString();
                // The root opens only after OK is pressed; the message arguments are "files" and
                // "/Android/data/" followed by the package name.
                AlertDialog.Builder builder = new AlertDialog.Builder(s());
                builder.setTitle(N(StringIds.sec_msg_title));
                builder.setMessage(O(StringIds.sec_msg_desc,
                        "files", "/Android/data/" + v().getPackageName()));
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The new fragment gets the root as both its current item and its
                        // startPath, so FileItem.rootPath becomes that root's path.
                        FilePickerFragment.R0(G,
                                FilePickerFragment.newInstance(activity,
                                        FileItem.fromFile(dir), dir.getPath(), filter, listener));
                    }
                });
                builder.show();
            }

            // Returns even when storageRoots is empty, so a root id never reaches the children
            // lookup below, where currentItem is null.
            return;
        }

        if (action.a == -1) {
            FileItem item = FileItem.open(currentItem.parent);
            R0(G,
                    FilePickerFragment.newInstance(activity, item, startPath, filter, listener));
        }
        else {
            // With a folder open, ids of 1000 or more land here too, since the root branch
            // requires currentItem to be null.
            FileItem item = currentItem.children()[(int)action.a];
            if (item.isDirectory) {
                R0(G,
                        FilePickerFragment.newInstance(activity, FileItem.open(item), startPath,
                                filter, listener));
            }
            else {
                // Hand the chosen file back to the calling activity
                FilePickerPresenter presenter = (FilePickerPresenter) listener;
                // The file's uri goes into the static resultDir, the intent data and the "dir"
                // extra alike.
                FilePickerActivity.resultDir = item.uri;
                Intent intent = new Intent();
                intent.setData(item.uri);
                intent.putExtra("dir", FilePickerActivity.resultDir);
                presenter.activity.setResult(Activity.RESULT_OK, intent);
                presenter.activity.finish();
                X0();
            }
        }
    }

    // Builds a plain action with the given id, title and icon
    private static o0 createAction(long id, CharSequence title, Drawable icon) {
        // Only id, title and icon vary; the other fields get the same fixed values for every
        // action this helper builds.
        o0 action = new o0();
        action.a = id;
        action.c_4 = title;
        action.g = null;
        action.d_4 = null;
        action.h = null;
        action.b = icon;
        action.i = 0;
        action.j = 524289;
        action.k = 524289;
        action.n = null;
        action.l = 1;
        action.m = 1;
        action.f = 112;
        action.o = 0;
        action.p = null;
        return action;
    }
}
