/*
 * Lets the user browse removable storage and returns a directory to the caller. onCreate takes the
 * type filter from the intent, then each onStart collects the roots of removable StorageHelper
 * volumes. With no roots it shows an ErrorFragment message; otherwise it shows a
 * FilePickerFragment wired to those roots, the filter and a FilePickerPresenter. onStop hands the
 * static resultDir back as the result.
 */
package com.solrorio.tuner.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import c.n.d.a;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import c.n.d.k0;

import app.picker.FilePickerPresenter;
import app.setup.ErrorFragment;

import app.filepicker.FilePickerFragment;
import filepicker.lib.picker.StorageHelper;
import app.filepicker.filter.FileType;

import java.io.File;
import java.util.ArrayList;

public class FilePickerActivity extends c.n.d.p {
    /**
     * Static, so the value outlives this activity instance. onStop sends it back both as the
     * intent data and as the "dir" extra.
     */
    public static Uri resultDir;
    /**
     * Kept static while shown and cleared in onDestroy, so it does not hold the fragment past the
     * activity.
     */
    public static ErrorFragment emptyFragment;
    /**
     * onCreate replaces this with the "*" extra whenever an intent exists. getStringExtra returns
     * null when that extra is absent, so the filter handed to FileType can be null.
     */
    public String typeFilter = "*";


    @Override
    public void onStart() {
        super.onStart();
        StorageHelper.initialize(this);

        ArrayList<File> roots = new ArrayList<>();

        try {

            // The roots are initialized a second time if the first call left StorageHelper.roots
            // null.
            if (StorageHelper.roots == null) {
                StorageHelper.initialize(this);
            }
            for (StorageHelper.Volume volume : StorageHelper.volumes) {
                // Errors are caught per volume, so one failing volume is skipped while the rest
                // are still checked. The outer catch keeps whatever roots were gathered before a
                // failure in the loop itself.
                try {
                    if (volume.isRemovable()) {
                        File externalDrive = new File(String.valueOf(volume.getRoot()));

                        volume.getAbsolutePath();
                        volume.getCanonicalPath();
                        volume.getPath();
                        String debugTemp = "externalDrive = " + externalDrive;

                        roots.add(externalDrive);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        k0 fragmentTransaction = null;
        // No removable root was found, for example when no USB drive or SD card is mounted.
        if (roots.size() <= 0) {

            emptyFragment = new ErrorFragment();
            emptyFragment.showError = true;
            emptyFragment.message = "ERROR FP001 : Please insert a usb drive or sd card";

            emptyFragment.updateMessage();
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager == null) {
                throw null;
            }
            fragmentTransaction = new a(new c.n.d.c0(fragmentManager));
            fragmentTransaction.j(android.R.id.content, emptyFragment, null);
            fragmentTransaction.e(null);
        } else {
            FileType filter = new FileType(typeFilter);
            FilePickerPresenter presenter = new FilePickerPresenter(this);
            FilePickerFragment filePickerFragment = new FilePickerFragment();
            filePickerFragment.activity = this;
            filePickerFragment.storageRoots = roots;
            filePickerFragment.filter = filter;
            filePickerFragment.listener = presenter;
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager == null) {
                throw null;
            }
            fragmentTransaction = new a(new c.n.d.c0(fragmentManager));
            fragmentTransaction.j(android.R.id.content, filePickerFragment, null);
        }
        // Both branches assign the transaction, so it is non-null when it reaches this line.
        fragmentTransaction.f();
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent inBundle = getIntent();
        if (inBundle != null) {
            typeFilter = inBundle.getStringExtra("*");

        }


    }

    @Override
    public void onStop() {
        Intent intent = new Intent();
        intent.setData(resultDir);
        intent.putExtra("dir", resultDir);
        // -1 is the value of Activity.RESULT_OK. The result is set on every stop, even when
        // resultDir is still null.
        setResult(-1, intent);
        super.onStop();
        // Storage tracking is switched off only after the superclass has finished its stop.
        StorageHelper.setActive(this, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        emptyFragment = null;
    }
}
