/*
 * Runs the IDE end to end: each test points save.root at a new temporary folder and starts the app
 * through AppLoader, then drives it with the loader's text commands. type gathers the loader's
 * replies, and assertions check the show and print output and the files under the save root. After
 * each test the original standard streams come back, since the app sends them to its message area,
 * and the device size is put back to 800 by 600, since the resize test changes that shared
 * singleton.
 */
package com.alrovo.compiler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mini.apploader.AppLoader;
import org.mini.gui.callback.GCallBack;

/** Each test starts the IDE as the host does, on a new save root, and types the user's commands. */
public class MiniCompilerAppTest {

    /**
     * Saved when the class loads, before any start has redirected the streams.
     */
    static final PrintStream OUT = System.out, ERR = System.err;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void start() throws Exception {
        // Must be set before start, since the app reads its save root from this property.
        System.setProperty("save.root", tmp.getRoot().getPath());
        AppLoader.start();
    }

    @After
    public void restore() {
        System.setOut(OUT);
        System.setErr(ERR);
        GCallBack.getInstance().setDeviceSize(800, 600);
    }

    /**
     * Runs the commands in order and returns only the loader's replies; text the app prints goes
     * to its message area, not here.
     */
    String type(String... commands) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(b, true);
        for (String c : commands) {
            AppLoader.exec(c, out);
        }
        return b.toString();
    }

    void newProject(int template, String name) {
        // With an empty name the command line's trailing space is trimmed away by exec, so the
        // name field is set to "".
        type("click MI_NEWPROJ", "click LIST_TEMPLATE " + template, "text INPUT_PRJNAME " + name, "click BT_CREATE");
    }

    File doc(String path) {
        return new File(tmp.getRoot(), "doc/" + path);
    }

    /**
     * Polls for up to 200 × 50 ms = 10 s, because a running program's output reaches the message
     * area on its own threads. The text is returned either way, so the caller's assertion reports
     * a miss.
     */
    String waitForMessage(String text) throws InterruptedException {
        for (int i = 0; i < 200 && !type("print MSG_AREA").contains(text); i++) {
            Thread.sleep(50);
        }
        return type("print MSG_AREA");
    }

    @Test
    public void startShowsFormListsProjectsAndSendsOutputToMessageArea() throws Exception {
        // The folder exists only before the second start, which is the one that lists it. The
        // positions below assume the 800 by 600 device.
        doc("Old").mkdirs();
        AppLoader.start();
        String show = type("show");
        assertTrue(show, show.contains("  MENU_MAIN GMenu 0 0 800 50"));
        assertTrue(show, show.contains("    EDITOR GTextBox 240 0 560 348"));
        assertTrue(show, show.contains("    MSG_AREA GTextBox 0 368 800 149"));
        assertTrue(show, show.contains("  FRAME_AGREEMENT GFrame"));
        assertTrue(type("print LIST_PROJ").startsWith("- Old"));
        // Reaches the message area because starting the app redirected System.out.
        System.out.println("to the message area");
        assertTrue(type("print MSG_AREA").contains("to the message area"));
    }

    @Test
    public void acceptedAgreementIsKeptAcrossStarts() throws Exception {
        type("click BT_AGREE");
        // Both before and after a restart, which shows that the accepted agreement was stored.
        assertFalse(type("show").contains("FRAME_AGREEMENT"));
        AppLoader.start();
        assertFalse(type("show").contains("FRAME_AGREEMENT"));
    }

    @Test
    public void newProjectFromEachTemplateOpensItsLastFile() {
        // The space in the name becomes an underscore in the project folder's name.
        newProject(0, "my console");
        assertTrue(doc("my_console/src/Main.java").isFile());
        assertTrue(type("print EDITOR").contains("public class Main {"));
        newProject(1, "gui");
        assertTrue(doc("gui/src/test/MyApp.java").isFile());
        newProject(2, "menu");
        assertTrue(doc("menu/src/test/ext/XCustomList.java").isFile());
        assertTrue(doc("menu/res/res/MyForm.xml").isFile());
        newProject(3, "threads");
        assertTrue(type("print EDITOR").contains("public class ThreadExample {"));
        assertFalse(type("show").contains("FRAME_NEWPROJ"));
    }

    @Test
    public void usedOrEmptyProjectNameCreatesNothing() {
        newProject(0, "A");
        // The second create with the same name is refused, and its message is left in the
        // still-open frame.
        newProject(0, "A");
        assertTrue(type("show").contains("Project A exists already"));
        type("close FRAME_NEWPROJ");
        newProject(0, "");
        // Only project A's folder exists after both refusals.
        assertEquals(1, doc("").list().length);
        assertTrue(type("show").contains("FRAME_NEWPROJ"));
    }

    @Test
    public void treeFoldsFoldersOpensAndSavesFiles() throws Exception {
        newProject(0, "T");
        // A new project shows src open and the other folders folded, with project.json last; item
        // 4 is src.
        assertEquals("- T\n  + lib\n  + out\n  + res\n  - src\n    Main.java\n  project.json\n", type("print LIST_PROJ"));
        type("click LIST_PROJ 4");
        assertEquals("- T\n  + lib\n  + out\n  + res\n  + src\n  project.json\n", type("print LIST_PROJ"));
        // Item 4 unfolds src again, item 5 is then Main.java, and opening it replaces the cleared
        // editor's text before the new text is saved.
        type("click LIST_PROJ 4", "text EDITOR", "click LIST_PROJ 5", "text EDITOR class Main {}", "click MI_SAVE");
        assertEquals("class Main {}", Files.readString(doc("T/src/Main.java").toPath()));
    }

    @Test
    public void newClassInSelectedFolderGetsItsPackageAndOpens() throws Exception {
        newProject(0, "C");
        doc("C/src/a/b").mkdirs();
        // Folding and unfolding src rebuilds the tree so the new folders appear; item 6 is then
        // src/a/b, which becomes the selected folder.
        type("click LIST_PROJ 4", "click LIST_PROJ 4", "click LIST_PROJ 6");
        // Clearing the editor and clicking the project's top item reopens its lastFile, which
        // shows the new class was opened and recorded.
        type("click MI_NEWCLASS", "text INPUT_CLASSNAME 2d shape", "click BT_NEWCLASS", "text EDITOR", "click LIST_PROJ 0");
        assertTrue(Files.readString(doc("C/src/a/b/Pd_shape.java").toPath()).startsWith("package a.b;\n"));
        assertTrue(type("print EDITOR").contains("public class Pd_shape {"));
    }

    @Test
    public void formatReindentsByBraceDepth() {
        // exec turns each backslash-n into a newline. The expected text ends with a newline only
        // because print uses println.
        type("text EDITOR class A {\\n  void f() {\\nint x;\\n      }\\n}", "click MI_FORMAT");
        assertEquals("class A {\n    void f() {\n        int x;\n    }\n}\n", type("print EDITOR"));
    }

    @Test
    public void searchNextMovesCaretAndReportsMiss() {
        type("text EDITOR abc Abc", "text INPUT_SEARCH ABC", "click BT_SEARCH");
        // caret=0 and then caret=4 show that the second click goes on after the first match and
        // that the match ignores case.
        assertTrue(type("show").contains("EDITOR GTextBox 240 0 560 348 caret=0 "));
        type("click BT_SEARCH");
        assertTrue(type("show").contains("EDITOR GTextBox 240 0 560 348 caret=4 "));
        type("text INPUT_SEARCH zz", "click BT_SEARCH");
        assertTrue(type("print MSG_AREA").contains("Not found: zz"));
    }

    @Test
    public void snippetInsertsAtCaretAndHidingItsFrameClosesNewProject() {
        type("click MI_SNIPPETS");
        assertTrue(type("show").contains("  BROWSER_FRAME GFrame"));
        // Caret 10 is just after "class A {\n", at the start of the empty line, and the snippet
        // arrives there indented by four spaces.
        type("text EDITOR class A {\\n\\n}", "caret EDITOR 10", "click SN_PRINT");
        assertEquals("class A {\n    System.out.println(\"Hello\");\n\n}\n", type("print EDITOR"));
        type("click MI_NEWPROJ", "close BROWSER_FRAME");
        String show = type("show");
        assertFalse(show, show.contains("BROWSER_FRAME") || show.contains("FRAME_NEWPROJ"));
    }

    @Test
    public void resizeRelaysOutTheForm() {
        // Changes the device size and then lets the form lay itself out again.
        type("resize 1000 700");
        String show = type("show");
        assertTrue(show, show.contains("FORM_MAIN GForm 0 0 1000 700"));
        assertTrue(show, show.contains("    LIST_PROJ GList 0 0 300 348"));
    }

    @Test
    public void compileAndRunShowOutputAndRunNeedsJavaFile() throws Exception {
        newProject(3, "Th");
        type("click MI_COMPILE", "click MI_RUN");
        // Output arrives while the program runs, so the assertion waits for the last line before
        // it checks the last thread's last step.
        assertTrue(waitForMessage("All threads finished.").contains("thread 2: step 3"));
        // Item 7 is a file that is not Java source, so run refuses it.
        type("click LIST_PROJ 7", "click MI_RUN");
        assertTrue(type("print MSG_AREA").contains("The current file is not a Java file."));
        newProject(0, "R");
        type("text EDITOR public class Main { public static void main(String[] a) {"
                + " System.out.println(Main.class.getResource(\"Main.class\") + \" \" + Main.class.getResource(\"x\")); } }",
                "click MI_COMPILE", "click MI_RUN");
        // The program prints where its own class was loaded from and the lookup of a missing
        // resource, which the expected text shows as the project's out folder and null.
        assertTrue(waitForMessage(" null").contains("R/out/Main.class null"));
    }

    @Test
    public void compileErrorShowsFileAndLine() {
        newProject(0, "E");
        type("text EDITOR public class Main {\\n int x = ;\\n}", "click MI_COMPILE");
        assertTrue(type("print MSG_AREA").contains("Main.java', Line 2"));
    }

    @Test
    public void jarHoldsOutAndRes() throws Exception {
        newProject(0, "J");
        Files.writeString(doc("J/res/a.txt").toPath(), "a");
        type("click MI_COMPILE", "click MI_JAR");
        try (ZipFile jar = new ZipFile(doc("J/J.jar"))) {
            // The jar holds the compiled classes from out and the files from res at its root.
            assertTrue(jar.getEntry("Main.class") != null && jar.getEntry("a.txt") != null);
        }
    }
}
