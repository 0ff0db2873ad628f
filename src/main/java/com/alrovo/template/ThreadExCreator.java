/*
 * Registers a new console project, copies two thread example sources from the jar into its src
 * folder, and records ThreadExample.java as the file to reopen.
 */
package com.alrovo.template;

import com.alrovo.compiler.MiniCompilerApp;
import com.alrovo.project.JavaProject;

public class ThreadExCreator extends TemplateCreator {

    /**
     * The ThreadExample prefix is dropped on copy, leaving src/MyThread.java and
     * src/ThreadExample.java.
     */
    String[] FILE_PATH = new String[]{
        "ThreadExample/src/MyThread.java",
        "ThreadExample/src/ThreadExample.java",};

    @Override
    public boolean isGUI() {
        return false;
    }

    @Override
    public String[] getFiles() {
        return FILE_PATH;
    }

    public JavaProject create(MiniCompilerApp app, String root, String prjName) {
        JavaProject prj = actionNewPrj(app, prjName);
        if (prj == null) {
            return null;
        }
        copyFilesFromJar(prj);
        prj.makeConfig(isGUI());
        prj.setConfig("lastFile", "/src/ThreadExample.java");
        return prj;
    }
}
