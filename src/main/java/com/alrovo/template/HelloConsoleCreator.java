/*
 * Registers a new console project, generates a Main class in its source folder rather than copying
 * template files, and records Main.java as the file to reopen.
 */
package com.alrovo.template;

import com.alrovo.compiler.MiniCompilerApp;
import com.alrovo.compiler.UiHandler;
import com.alrovo.project.JavaProject;

import java.io.File;

public class HelloConsoleCreator extends TemplateCreator {

    @Override
    String[] getFiles() {
        // Empty, so copyFilesFromJar writes nothing for this template.
        return new String[]{};
    }

    public boolean isGUI() {
        return false;
    }

    public JavaProject create(MiniCompilerApp app, String root, String prjName) {
        JavaProject prj = actionNewPrj(app, prjName);
        if (prj == null) {
            return null;
        }
        copyFilesFromJar(prj);
        File f = new File(prj.getPrjSrcPath());
        UiHandler.newClassFile(prj, f, "Main");
        prj.makeConfig(isGUI());
        prj.setConfig("lastFile", "/src/Main.java");
        return prj;
    }
}
