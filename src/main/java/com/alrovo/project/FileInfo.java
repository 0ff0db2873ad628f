/*
 * Pairs a file with a mutable fold flag.
 */
package com.alrovo.project;

import java.io.File;

public class FileInfo {

    public File file;
    public boolean fold;

    public FileInfo(File file, boolean fold) {
        this.file = file;
        this.fold = fold;

    }
}
