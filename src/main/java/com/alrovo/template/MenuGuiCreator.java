/*
 * Registers a new GUI project, copies the MenuGui template's images, XML files, config file and
 * Java sources from the jar into it, then writes a GUI configuration.
 */
package com.alrovo.template;

import com.alrovo.compiler.MiniCompilerApp;
import com.alrovo.project.JavaProject;

public class MenuGuiCreator extends TemplateCreator {

    /**
     * The MenuGui prefix is dropped on copy, so MenuGui/src/test/ext/XCustomList.java lands at
     * src/test/ext/XCustomList.java under the project home.
     */
    String[] FILE_PATH = new String[]{
        "MenuGui/res/res/appmgr.png",
        "MenuGui/res/res/Frame1.xml",
        "MenuGui/res/res/hello.png",
        "MenuGui/res/res/MyForm.xml",
        "MenuGui/res/config.txt",
        "MenuGui/src/test/MyApp.java",
        "MenuGui/src/test/ext/GCustomList.java",
        "MenuGui/src/test/ext/XCustomList.java"};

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
