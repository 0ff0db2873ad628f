/*
 * Runs the IDE's user interface: it keeps the known projects, shows their folders as an indented
 * tree, loads and saves the editor's file, and carries out menu and button jobs chosen by the
 * clicked component's name. setForm has to run before anything else, because every handler and
 * setSystemOut use the list and text boxes it looks up. The project map, the current project, the
 * editor's file and the selected folder are shared state: clickTree and openFile set them, and
 * compile, run, save and new-class read them. Every message the IDE prints ends up in the message
 * area once setSystemOut has run.
 */
package com.alrovo.compiler;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import com.alrovo.project.FileInfo;
import com.alrovo.project.JavaProject;
import com.alrovo.project.StringSearcher;
import com.alrovo.template.HelloConsoleCreator;
import com.alrovo.template.HelloGuiCreator;
import com.alrovo.template.MenuGuiCreator;
import com.alrovo.template.TemplateCreator;
import com.alrovo.template.ThreadExCreator;

import org.mini.gui.GForm;
import org.mini.gui.GFrame;
import org.mini.gui.GList;
import org.mini.gui.GListItem;
import org.mini.gui.GObject;
import org.mini.gui.GTextBox;
import org.mini.gui.GToolkit;
import org.mini.layout.loader.XuiEventHandler;

/**
 * The IDE's event handler: the project tree, the editor, the frames and the menu's jobs, by the
 * name of the component the user used.
 */
public class UiHandler implements XuiEventHandler {

    /** In the order of the new-project frame's template list. */
    static final TemplateCreator[] CREATORS = {
        new HelloConsoleCreator(), new HelloGuiCreator(), new MenuGuiCreator(), new ThreadExCreator()};

    MiniCompilerApp app;
    GForm form;
    GList projList;
    GTextBox editor, msgArea;
    /**
     * Keyed by project folder name, so a TreeMap lists projects in name order; entries are added
     * but never removed here.
     */
    final Map<String, JavaProject> projects = new TreeMap<>();
    /**
     * Null until the user clicks a tree item or opens a file; the menu jobs reach it through
     * currentProject, which reports the null case.
     */
    JavaProject curPrj;
    /** The file in the editor, which may lie in another project than the current one. */
    File editorFile;
    /**
     * The last folder clicked in the tree, folded or unfolded. It is never cleared, so it can
     * belong to another project; createClass checks its path before using it.
     */
    File selectedDir;
    final StringSearcher searcher = new StringSearcher();

    public UiHandler(MiniCompilerApp app) {
        this.app = app;
    }

    public void setApp(MiniCompilerApp app) {
        this.app = app;
    }

    /**
     * Looks the components up by their XML names once; every handler and setSystemOut depend on
     * these fields.
     */
    public void setForm(GForm form) {
        this.form = form;
        projList = (GList) form.findByName("LIST_PROJ");
        editor = (GTextBox) form.findByName("EDITOR");
        msgArea = (GTextBox) form.findByName("MSG_AREA");
    }

    public Map<String, JavaProject> getProjects() {
        return projects;
    }

    /** Sends System.out and System.err to the message area. */
    public void setSystemOut() {
        // Both write methods append to the message area's full text, so each write rebuilds the
        // whole string. The lock on msgArea matters because output can come from several threads
        // at once, for example a running program's own threads.
        PrintStream ps = new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                synchronized (msgArea) {
                    msgArea.setText(msgArea.getText() + new String(b, off, len, StandardCharsets.UTF_8));
                }
            }
        }, true, StandardCharsets.UTF_8);
        // Both streams share one PrintStream, so error and normal output appear interleaved in the
        // order written.
        System.setOut(ps);
        System.setErr(ps);
    }

    /** Adds the projects found under <save root>/doc, then lists every project's tree. */
    public void reloadProjList() {
        // Each subfolder of the doc folder is taken as one project named after it, and listFiles
        // gives null when that folder is missing. putIfAbsent keeps projects already loaded, so
        // their fold state and curPrj's identity survive a reload.
        File[] dirs = new File(app.getSaveRoot() + JavaProject.DOCHOME).listFiles(File::isDirectory);
        if (dirs != null) {
            for (File d : dirs) {
                projects.putIfAbsent(d.getName(), new JavaProject(app.getSaveRoot(), d.getName()));
            }
        }
        // The list is rebuilt from scratch, so a list index only has meaning against the latest
        // rebuild.
        projList.removeItemAll();
        for (JavaProject prj : projects.values()) {
            addTreeItems(prj, new File(prj.getPrjHomePath()), "");
        }
    }

    /**
     * Builds the list depth first, with two more spaces per level: a folded folder is marked "+ ",
     * an open one "- ", and a file gets no mark, e.g. "- T", "  + lib", "  - src", "
     * Main.java". The attached FileInfo keeps the file and its fold flag for clickTree.
     */
    void addTreeItems(JavaProject prj, File f, String indent) {
        boolean fold = prj.isFold(f.getAbsolutePath());
        String mark = f.isDirectory() ? (fold ? "+ " : "- ") : "";
        projList.addItem(new GListItem(indent + mark + f.getName(), new FileInfo(f, fold)));
        // listFiles is null for a plain file, which ends the recursion; a folded folder is listed
        // but not descended into.
        File[] files = f.listFiles();
        if (files != null && !fold) {
            Arrays.sort(files, prj.comparator);
            for (File child : files) {
                addTreeItems(prj, child, indent + "  ");
            }
        }
    }

    @Override
    public void action(GObject gobj) {
        String name = gobj.getName();
        // Unnamed components have no job, and names that match no case below are ignored.
        if (name == null) {
            return;
        }
        switch (name) {
            case "BT_AGREE":
                // The setting is stored through the loader, so the agreement frame stays hidden
                // after a restart.
                app.getXuiLoader().putSetting("agreement", "1");
                closeFrame("FRAME_AGREEMENT");
                break;
            case "LIST_PROJ":
                clickTree();
                break;
            case "MI_NEWPROJ":
                GToolkit.showFrame((GFrame) app.getXuiLoader().loadXmlUi("/res/NewProject.xml", app::getString));
                break;
            case "BT_CREATE":
                createProject();
                break;
            case "MI_NEWCLASS":
                if (currentProject() != null) {
                    GToolkit.showFrame((GFrame) app.getXuiLoader().loadXmlUi("/res/NewClass.xml", app::getString));
                }
                break;
            case "BT_NEWCLASS":
                createClass();
                break;
            case "MI_SAVE":
                saveFile();
                break;
            case "MI_FORMAT":
                formatFile();
                break;
            case "BT_SEARCH":
                searchNext();
                break;
            case "MI_COMPILE":
                if (currentProject() != null) {
                    // Saving first makes the compiler see the editor's text; the reload then shows
                    // whatever the compile wrote into the project's folders.
                    saveFile();
                    curPrj.compile();
                    reloadProjList();
                }
                break;
            case "MI_RUN":
                if (currentProject() != null) {
                    String cls = curPrj.getCurClass();
                    // getCurClass gives null when the project's current file is not a Java class.
                    if (cls == null) {
                        System.out.println(app.getString("STR_Not_java"));
                    } else {
                        curPrj.run(cls);
                    }
                }
                break;
            case "MI_JAR":
                if (currentProject() != null) {
                    curPrj.jar();
                    reloadProjList();
                }
                break;
        }
    }

    /**
     * Callers only need a null check, because the message for the missing project is already
     * printed here.
     */
    JavaProject currentProject() {
        if (curPrj == null) {
            System.out.println(app.getString("STR_No_project"));
        }
        return curPrj;
    }

    /**
     * findByName searches the whole form; a frame that is not found is simply skipped.
     */
    void closeFrame(String name) {
        GFrame f = (GFrame) form.findByName(name);
        if (f != null) {
            f.close();
        }
    }

    /** A project's top item opens its last file, a folder folds or unfolds, a file opens. */
    void clickTree() {
        GListItem item = projList.getSelectedItem();
        if (item == null) {
            return;
        }
        FileInfo fi = (FileInfo) item.getAttachment();
        String path = fi.file.getAbsolutePath();
        for (JavaProject prj : projects.values()) {
            // A separator is added to both sides so that project "A" does not claim paths under
            // "AB": "/doc/AB/src/" does not start with "/doc/A/". The loop does not stop early, so
            // the last matching project wins.
            if ((path + File.separator).startsWith(prj.getPrjHomePath() + File.separator)) {
                curPrj = prj;
            }
        }
        // The project's own top item reopens its last file instead of folding.
        if (path.equals(curPrj.getPrjHomePath())) {
            openLastFile(curPrj);
        } else if (fi.file.isDirectory()) {
            selectedDir = fi.file;
            // fi.fold is the state when the list was built, so clicking toggles it, and the reload
            // redraws the tree with the new marks.
            if (fi.fold) {
                curPrj.removeFoldSrc(path);
            } else {
                curPrj.addFoldSrc(path);
            }
            reloadProjList();
        } else {
            openFile(curPrj, fi.file);
        }
    }

    void openLastFile(JavaProject prj) {
        String lastFile = prj.getConfig("lastFile");
        // lastFile is stored relative to the project home and joined to it directly; an empty
        // value means nothing was opened yet.
        if (!lastFile.isEmpty()) {
            openFile(prj, new File(prj.getPrjHomePath() + lastFile));
        }
    }

    /** Editable files only; the opened file is kept as the project's lastFile. */
    void openFile(JavaProject prj, File f) {
        if (!JavaProject.isEditableFile(f.getName())) {
            return;
        }
        // The file's project becomes current, so save, compile and run act on it.
        curPrj = prj;
        editor.setText(GToolkit.readFileFromFileAsString(f.getAbsolutePath(), "utf-8"));
        prj.setCurFile(f);
        editorFile = f;
        // Recording the file on every open is what lets a later click on the project's top item
        // reopen it.
        prj.setConfig("lastFile", prj.getRelativePath(f.getAbsolutePath()));
    }

    void saveFile() {
        // With no file opened, nothing is saved. The file written is the editor's file, even if
        // curPrj has changed since it was opened.
        if (editorFile != null) {
            JavaProject.saveStringToFile(editorFile.getAbsolutePath(), editor.getText());
        }
    }

    /** An empty name creates nothing; a name in use leaves the frame open beside the creator's message. */
    void createProject() {
        String name = form.findByName("INPUT_PRJNAME").getText();
        // Nothing selected gives index -1, which is clamped to 0, the first creator, so CREATORS
        // must stay in the list's order.
        int template = Math.max(0, ((GList) form.findByName("LIST_TEMPLATE")).getSelectedIndex());
        if (name.isEmpty()) {
            return;
        }
        JavaProject prj = CREATORS[template].create(app, app.getSaveRoot(), name);
        // A null project means the creator refused, for example for a name in use; the frame then
        // stays open with the creator's message.
        if (prj != null) {
            closeFrame("FRAME_NEWPROJ");
            reloadProjList();
            // Opens the file that the new project records as lastFile, so the editor shows the
            // template's main file.
            openLastFile(prj);
        }
    }

    /** In the selected folder when it lies in the current project's src, else in src. */
    void createClass() {
        String name = form.findByName("INPUT_CLASSNAME").getText();
        if (name.isEmpty()) {
            return;
        }
        File dir = new File(curPrj.getPrjSrcPath());
        // A plain string prefix check: a folder selected in another project is ignored and the
        // class goes into the current project's src.
        if (selectedDir != null && selectedDir.getAbsolutePath().startsWith(dir.getAbsolutePath())) {
            dir = selectedDir;
        }
        File f = newClassFile(curPrj, dir, name);
        closeFrame("FRAME_NEWCLASS");
        reloadProjList();
        openFile(curPrj, f);
    }

    /**
     * The typed name is first turned into a class name (a test turns "2d shape" into "Pd_shape"),
     * and the package comes from the file's place under src. In the default package the
     * PACKAGE_NAME placeholder is replaced by nothing.
     */
    public static File newClassFile(JavaProject prj, File dir, String name) {
        String className = JavaProject.validJavaClassName(name);
        File f = new File(dir, className + JavaProject.JAVA_EXT);
        String pkg = prj.getPackageName(f);
        String code = JavaProject.JAVA_CLASS_TEMPLATE
                .replace("PACKAGE_NAME", pkg.isEmpty() ? "" : "package " + pkg + ";")
                .replace("CLASS_NAME", className);
        JavaProject.saveStringToFile(f.getAbsolutePath(), code);
        return f;
    }

    /** Re-indents each line by four spaces a brace depth; a line that starts with '}' closes first. */
    public void formatFile() {
        // The -1 limit keeps trailing empty lines, and a newline is put back only between lines,
        // so the line count never changes.
        String[] lines = editor.getText().split("\n", -1);
        StringBuilder sb = new StringBuilder();
        int depth = 0;
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            // A closing line is drawn one level out before its braces update depth. Every brace
            // counts, including braces inside strings or comments. For example "  void f() {" at
            // depth 1 gets four spaces and raises depth to 2, "int x;" gets eight, and "      }"
            // gets four. Math.max keeps unbalanced closing braces from giving negative indents,
            // and empty lines get no indent.
            int d = line.startsWith("}") ? depth - 1 : depth;
            if (!line.isEmpty()) {
                sb.append("    ".repeat(Math.max(d, 0))).append(line);
            }
            if (i < lines.length - 1) {
                sb.append('\n');
            }
            for (char c : line.toCharArray()) {
                depth += c == '{' ? 1 : c == '}' ? -1 : 0;
            }
        }
        editor.setText(sb.toString());
    }

    /** Finds the search field's text after the last match; a new text or key starts from the top. */
    void searchNext() {
        String key = form.findByName("INPUT_SEARCH").getText();
        String text = editor.getText();
        // The searcher restarts from the top whenever the key or the editor text has changed since
        // the last search; otherwise it goes on after the last match. A test finds "ABC" in "abc
        // Abc" at 0 and then at 4, so the match ignores case.
        if (!key.equals(searcher.getKey()) || !text.equals(searcher.getText())) {
            searcher.setText(text);
            searcher.setKey(key);
            searcher.reset();
        }
        int index = searcher.searchNext();
        if (index < 0) {
            // On a miss the caret stays where it was and the key is reported in the message area.
            System.out.println(String.format(app.getString("STR_Not_found"), key));
        } else {
            editor.setCaretIndex(index);
        }
    }
}
