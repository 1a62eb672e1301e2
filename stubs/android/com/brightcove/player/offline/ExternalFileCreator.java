// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.offline;

import android.content.Context;
import android.os.Environment;

import com.brightcove.player.exception.InvalidDownloadPathException;

import java.io.File;

/** Places downloads in the app's external files "Download" folder. */
public class ExternalFileCreator {

    /** The folder, created if needed; null when external storage is unavailable. */
    public File getDownloadsFolder(Context context) throws InvalidDownloadPathException {
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
            throw new InvalidDownloadPathException("Cannot create " + folder);
        }
        return folder;
    }
}
