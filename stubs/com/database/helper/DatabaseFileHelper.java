/*
 * Stand-in for the com.database.helper library, which no registry serves: a small working
 * replacement with the members that DbLoader uses. It installs a database file bundled in the
 * assets into the app's database folder.
 */
package com.database.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseFileHelper {
    /**
     * The database version the bundled file carries; an installed file with a lower user_version
     * is replaced.
     */
    protected int version;
    private final Context context;
    private final String name;

    /**
     * @param name the file name, both in the assets and in the database folder
     * @param unused kept for the callers' signature
     */
    public DatabaseFileHelper(Context context, String name, byte unused) {
        this.context = context;
        this.name = name;
    }

    /**
     * Copies the bundled file when no database is installed or the installed one is older than
     * version.
     */
    public final void install() {
        File file = context.getDatabasePath(name);
        if (file.exists()) {
            SQLiteDatabase database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            int installedVersion = database.getVersion();
            database.close();
            if (installedVersion >= version) {
                return;
            }
        }
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(name); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
