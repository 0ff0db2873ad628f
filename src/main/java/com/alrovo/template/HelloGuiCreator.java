/*
 * Registers a new GUI project, copies three template files from the jar into it and writes a GUI
 * configuration.
 */
package com.alrovo.template;

import com.alrovo.compiler.MiniCompilerApp;
import com.alrovo.project.JavaProject;

public class HelloGuiCreator extends TemplateCreator {

    /**
     * The leading HelloGui folder is stripped on copy, so these files land under the project's res
     * and src folders.
     */
    String[] FILE_PATH = new String[]{"HelloGui/res/res/hello.png", "HelloGui/res/config.txt", "HelloGui/src/test/MyApp.java"};

    @Override
    public String[] getFiles() {
        return FILE_PATH;
    }

    @Override
    public boolean isGUI() {
        return true;
    }

    public JavaProject create(MiniCompilerApp app, String root, String prjName) {
        JavaProject prj = actionNewPrj(app, prjName);
        if (prj == null) {
            return null;
        }
        copyFilesFromJar(prj);
        prj.makeConfig(isGUI());
        return prj;
    }

}
