/*
 * Base for project templates: subclasses supply resource paths and a GUI flag, while this class
 * registers a project by name and copies the listed jar resources into its home folder. Each shown
 * subclass's create calls actionNewPrj, returns null when that does, then copies files and writes
 * configuration.
 */
package com.alrovo.template;

import com.alrovo.compiler.MiniCompilerApp;
import com.alrovo.compiler.UiHandler;
import com.alrovo.project.JavaProject;

import java.io.File;
import java.util.Map;

import org.mini.gui.GFrame;
import org.mini.gui.GToolkit;

abstract public class TemplateCreator {

    static final String TEMPLATE_ROOT = "/res/template/";

    abstract String[] getFiles();

    abstract boolean isGUI();

    public void copyFilesFromJar(JavaProject prj) {
        String[] files = getFiles();
        for (String file : files) {
            String str = file;
            byte[] b = GToolkit.readFileFromJar(TEMPLATE_ROOT + str);
            // drop the template's own folder name from the path
            str = str.substring(str.indexOf("/") + 1);
            File f = new File(prj.getPrjHomePath() + "/" + str);
            // Creates missing folders such as res/res before the write.
            f.getParentFile().mkdirs();
            JavaProject.saveDataToFile(f.getAbsolutePath(), b);
        }
    }

    /**
     * Returns null when input is null or the cleaned name is already registered; a duplicate shows
     * a message instead of replacing the existing project.
     */
    public JavaProject actionNewPrj(MiniCompilerApp app, String input) {
        if (input != null) {
            String prjName = JavaProject.validFileName(input);
            UiHandler handler = app.getHandler();

            Map<String, JavaProject> projects = app.getHandler().getProjects();
            if (!projects.containsKey(prjName)) {
                JavaProject newprj = new JavaProject(app.getSaveRoot(), prjName);
                newprj.makeDirectory();
                projects.put(prjName, newprj);
                handler.reloadProjList();
                return newprj;
            } else {
                GFrame f = GToolkit.getMsgFrame(app.getForm(), app.getString("STR_Message"), String.format(app.getString("STR_Project_rename"), prjName));
                GToolkit.showFrame(f);
            }
        }
        return null;
    }

    /**
     * The default yields no project; each shown subclass overrides it.
     */
    public JavaProject create(MiniCompilerApp app, String root, String prjName) {
        return null;
    }

}
