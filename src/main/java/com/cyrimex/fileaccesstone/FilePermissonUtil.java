package com.cyrimex.fileaccesstone;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;

/**
 * Deletes files through a storage tree that the user granted (an SD card, where plain file access
 * may not write). The tree's address is kept in the default SharedPreferences.
 */
public class FilePermissonUtil
{
    /**
     * Key in the default SharedPreferences under which SaveResult keeps the tree address.
     */
    private static final String KEY_TREE_URI = "sdcard_tree_uri";
    private static final int DELETED = 1;
    public static final int NOT_DELETED = 4;

    private final Context mContext;

    public FilePermissonUtil(Context context)
    {
        mContext = context;
    }

    /** Keeps the tree that the picker returned. */
    public void SaveResult(Intent data)
    {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                .putString(KEY_TREE_URI, data.getData().toString()).apply();
    }

    /** True while the kept tree still has its persisted write permission. */
    public boolean isPermissionAvail()
    {
        Uri tree = getTree();
        if (tree == null)
            return false;
        // Both must hold: the very address that was kept, and a grant that includes writing. A
        // read-only grant counts as none.
        for (UriPermission permission : mContext.getContentResolver().getPersistedUriPermissions())
        {
            if (permission.getUri().equals(tree) && permission.isWritePermission())
                return true;
        }
        return false;
    }

    /**
     * Deletes the file at the location through the kept tree. Returns 4 when it could not: no
     * tree, a file outside it, or a refusal.
     */
    public int DeleteFile(String path)
    {
        Uri tree = getTree();
        if (tree == null)
            return NOT_DELETED;
        // A tree's document id is "volume:path inside the volume", e.g. "1A2B-3C4D:Movies".
        String treeId = DocumentsContract.getTreeDocumentId(tree);
        // The volume is the text before the first colon. "primary" is the device's own storage;
        // any other volume is taken to be mounted under /storage.
        String volume = treeId.substring(0, treeId.indexOf(':'));
        String root = "primary".equals(volume)
                ? Environment.getExternalStorageDirectory().getPath() : "/storage/" + volume;
        String file = Uri.parse(path).getPath();
        // The trailing slash stops "/storage/1A2B-3C4D2/x" from passing as a file inside
        // "/storage/1A2B-3C4D".
        if (file == null || !file.startsWith(root + "/"))
            return NOT_DELETED;
        // E.g. root "/storage/1A2B-3C4D" and file "/storage/1A2B-3C4D/Movies/a.mp4" give
        // "1A2B-3C4D:Movies/a.mp4".
        String documentId = volume + ":" + file.substring(root.length() + 1);
        if (!documentId.startsWith(treeId))
            return NOT_DELETED;
        try
        {
            Uri document = DocumentsContract.buildDocumentUriUsingTree(tree, documentId);
            return DocumentsContract.deleteDocument(mContext.getContentResolver(), document) ? DELETED : NOT_DELETED;
        }
        catch (Exception e)
        {
            // Any failure from the provider counts as not deleted rather than reaching the caller.
            return NOT_DELETED;
        }
    }

    private Uri getTree()
    {
        String tree = PreferenceManager.getDefaultSharedPreferences(mContext).getString(KEY_TREE_URI, null);
        return tree == null ? null : Uri.parse(tree);
    }
}
