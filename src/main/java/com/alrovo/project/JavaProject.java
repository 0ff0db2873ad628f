/*
 * Manages one project folder at <appRoot>/doc/<name>, with src, out, res and lib subfolders all
 * derived from getPrjHomePath. Settings live in a map that is loaded from project.json and written
 * back on every change. compile turns the .java tree under src into classes in out, using the
 * default compiler from org.codehaus.commons.compiler. run calls a compiled class's main on a new
 * thread, and jar packs the files under out and then res into <name>.jar in the project folder.
 * The constructor sets the fold list and loads the config, so config is non-null before any getter
 * or setter runs. curFile is set by callers and read by getCurClass.
 */
package com.alrovo.project;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.commons.compiler.CompileException;
import org.codehaus.commons.compiler.CompilerFactoryFactory;
import org.codehaus.commons.compiler.ICompiler;
import org.codehaus.commons.compiler.util.StringUtil;
import org.mini.gui.GToolkit;
import org.mini.json.JsonParser;
import org.mini.json.JsonPrinter;
import org.mini.zip.Zip;

public class JavaProject {

    /**
     * The folder suffixes start with '/' because they are appended directly to a home path with no
     * separator of their own.
     */
    public static final String PROJECT_CONFIG = "project.json";
    public static final String JAVA_EXT = ".java";
    public static final String JSON_EXT = ".json";
    public static final String CLASS_EXT = ".class";
    public static final String JAR_EXT = ".jar";
    public static final String DOCHOME = "/doc";
    public static final String SRCDIR = "/src";
    public static final String OUTDIR = "/out";
    public static final String RESDIR = "/res";
    public static final String LIBDIR = "/lib";

    /**
     * Holds absolute folder paths that count as folded. It starts with the lib, res and out paths,
     * and isFold and isSonOfFoldDir test against it.
     */
    List<String> foldList = new ArrayList<>();

    /**
     * Values from parsed JSON may be of any type, which is why getConfig uses toString, while
     * setConfig only stores strings.
     */
    Map<String, Object> config;
    String appRoot, prjName;
    File curFile;

    /**
     * appRoot and prjName must be assigned before the fold list is filled, because every path
     * getter builds on them.
     */
    public JavaProject(String appRoot, String prjName) {
        this.appRoot = appRoot;
        this.prjName = prjName;
        foldList.add(getPrjLibPath());
        foldList.add(getPrjResPath());
        foldList.add(getPrjOutPath());
        loadConfig();
    }

    /**
     * If the file is missing or fails to parse, the error is printed and config falls back to an
     * empty map. A later call that finds no file keeps the current map instead of clearing it.
     */
    public void loadConfig() {

        String path = getPrjHomePath() + "/" + PROJECT_CONFIG;
        File f = new File(path);
        if (f.exists()) {
            String json = GToolkit.readFileFromFileAsString(path, "UTF-8");
            JsonParser parser = new JsonParser();
            try {
                config = parser.deserial(json, Map.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (config == null) {
            config = new HashMap<>();
        }
    }

    /**
     * A missing key gives "" rather than null, so callers can compare the result without a null
     * check.
     */
    public String getConfig(String key) {
        Object o = config.get(key);
        return o == null ? "" : o.toString();
    }

    /**
     * Each call rewrites the whole project.json from the in-memory map, so makeConfig writes the
     * file twice. A failed write is only printed, and the new value stays in memory.
     */
    public void setConfig(String key, String value) {
        config.put(key, value);
        try {
            JsonPrinter printer = new JsonPrinter();
            saveStringToFile(getPrjHomePath() + "/" + PROJECT_CONFIG, printer.serial(config));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void makeConfig(boolean isGUI) {
        setConfig("gui", isGUI ? "1" : "0");
        setConfig("name", prjName);
    }

    /**
     * mkdirs also creates the project home and the doc folder when they are missing. Folders that
     * already exist are left alone, and the results are ignored.
     */
    public void makeDirectory() {
        File prjSrc = new File(getPrjSrcPath());
        prjSrc.mkdirs();
        File prjTgt = new File(getPrjOutPath());
        prjTgt.mkdirs();

        File prjRes = new File(getPrjResPath());
        prjRes.mkdirs();
        File prjLib = new File(getPrjLibPath());
        prjLib.mkdirs();
    }

    public String getDocHomePath() {
        String doc = appRoot + DOCHOME;
        File prjHome = new File(doc);
        return prjHome.getAbsolutePath();
    }

    /**
     * For example, appRoot "/app" and prjName "demo" give the absolute form of "/app/doc/demo".
     */
    public String getPrjHomePath() {
        String doc = appRoot + DOCHOME;
        File prjHome = new File(doc + "/" + prjName);
        return prjHome.getAbsolutePath();
    }

    public String getPrjLibPath() {
        String prjHome = getPrjHomePath();
        String p = prjHome + LIBDIR;
        return new File(p).getAbsolutePath();
    }

    public String getPrjSrcPath() {
        String prjHome = getPrjHomePath();
        String p = prjHome + SRCDIR;
        return new File(p).getAbsolutePath();
    }

    public String getPrjOutPath() {
        String prjHome = getPrjHomePath();
        String p = prjHome + OUTDIR;
        return new File(p).getAbsolutePath();
    }

    public String getPrjResPath() {
        String prjHome = getPrjHomePath();
        String p = prjHome + RESDIR;
        return new File(p).getAbsolutePath();
    }

    /**
     * This is a plain prefix test: "<home>/src/A.java" gives "/src/A.java" with '/' separators,
     * and a path outside home gives "".
     */
    public String getRelativePath(String fileAbsolutePath) {
        String prjHome = getPrjHomePath();
        if (fileAbsolutePath.startsWith(prjHome)) {
            String p = fileAbsolutePath.substring(prjHome.length());
            p = p.replace(File.separator, "/");
            return p;
        } else {
            return "";
        }

    }

    /**
     * This is an exact string match, so the argument must be spelled exactly like the stored
     * absolute path.
     */
    public boolean isFold(String fileAbsolutePath) {
        return foldList.contains(fileAbsolutePath);
    }

    /**
     * Only existing folders are added. There is no contains check, so the same path can appear
     * twice, and removeFoldSrc then removes only one copy.
     */
    public void addFoldSrc(String fileAbsolutePath) {
        File f = new File(fileAbsolutePath);
        if (f.exists() && f.isDirectory()) {
            foldList.add(fileAbsolutePath);
        }
    }

    public void removeFoldSrc(String fileAbsolutePath) {
        foldList.remove(fileAbsolutePath);
    }

    /**
     * Appending the separator stops "/p/out" from matching "/p/output", and the folded folder
     * itself does not count as its own child.
     */
    public boolean isSonOfFoldDir(String fileAbsolutePath) {
        for (String s : foldList) {
            if (fileAbsolutePath.startsWith(s + File.separator)) {
                return true;
            }
        }
        return false;
    }

    /**
     * This is a bare prefix test with no separator appended, unlike isSonOfFoldDir.
     */
    private boolean needsFold(String fileAbsolutePath, String folderAbsolutePath) {
        return fileAbsolutePath.startsWith(folderAbsolutePath);
    }

    /**
     * Any character that is not a letter, a digit or '.' becomes '_', so "my app-1.txt" gives
     * "my_app_1.txt". A null input returns null.
     */
    public static String validFileName(String fn) {
        if (fn == null) {
            return null;
        }
        StringBuilder name = new StringBuilder();
        for (int i = 0; i < fn.length(); i++) {
            char ch = fn.charAt(i);
            if (!Character.isLetter(ch) && !Character.isDigit(ch) && ch != '.') {
                name.append('_');
            } else {
                name.append(ch);
            }
        }
        return name.toString();
    }

    /**
     * A digit at the start or just after a '.' becomes 'P'. Other characters except letters,
     * digits and '.' become '_'. Example: "1x-y2.3z" gives "Px_y2.Pz".
     */
    public static String validJavaPackageName(String fn) {
        if (fn == null) {
            return null;
        }
        StringBuilder name = new StringBuilder();
        for (int i = 0; i < fn.length(); i++) {
            char ch = fn.charAt(i);
            // Treating index 0 as if a '.' came before it lets one check cover both the first
            // character and the start of each segment.
            char prev = (i > 0) ? fn.charAt(i - 1) : '.';
            if (prev == '.') {
                if (Character.isDigit(ch)) {
                    ch = 'P';
                }
            }
            if (!Character.isLetter(ch) && !Character.isDigit(ch) && ch != '.') {
                name.append('_');
            } else {
                name.append(ch);
            }
        }
        return name.toString();
    }

    /**
     * Only a digit in the first position becomes 'P', and '.' is replaced here too, so "2d.view"
     * gives "Pd_view".
     */
    public static String validJavaClassName(String fn) {
        if (fn == null) {
            return null;
        }
        StringBuilder name = new StringBuilder();
        for (int i = 0; i < fn.length(); i++) {
            char ch = fn.charAt(i);
            if (i == 0) {
                if (Character.isDigit(ch)) {
                    ch = 'P';
                }
            }
            if (!Character.isLetter(ch) && !Character.isDigit(ch)) {
                name.append('_');
            } else {
                name.append(ch);
            }
        }
        return name.toString();
    }

    /**
     * Removes the src prefix, turns '\\' into '/', drops a leading '/', cuts off the file name and
     * turns the remaining '/' into '.'. For example, <src>/com/x/A.java gives "com.x", and a file
     * directly in src gives "". The source file is expected to lie under src.
     */
    public String getPackageName(File javaSource) {
        File src = new File(getPrjSrcPath());
        String srcPath = src.getAbsolutePath();
        String javaSourcePath = javaSource.getAbsolutePath();
        String packName = javaSourcePath.substring(srcPath.length());
        packName = packName.replace('\\', '/');
        if (packName.startsWith("/")) {
            packName = packName.substring(1);
        }
        int last = packName.lastIndexOf('/');
        if (last > 0) {
            packName = packName.substring(0, last);
        } else {
            packName = "";
        }
        packName = packName.replace('/', '.');
        return packName;
    }

    public String getName() {
        return prjName;
    }

    /**
     * Recurses depth-first and adds only regular files; folders are walked but never added
     * themselves. The filter is applied to children, so it must accept folders for the walk to go
     * deeper. A null from listFiles ends that branch quietly.
     */
    public static void listTreeStr(String path, List<String> filePaths, FileFilter filter) {
        File f = new File(path);
        if (f.isFile()) {
            filePaths.add(f.getAbsolutePath());
        } else {
            File[] files = f.listFiles(filter);
            if (files == null) {
                return;
            }
            for (int i = 0; i < files.length; i++) {
                File f1 = files[i];
                listTreeStr(f1.getAbsolutePath(), filePaths, filter);
            }
        }
    }

    /**
     * The filter accepts folders as well as .java files so that the walk can enter subpackages.
     */
    void getSourceFiles(String path, List<String> filePaths) {
        listTreeStr(path, filePaths, f -> {
            return f.getName().endsWith(JAVA_EXT) || f.isDirectory();
        });
    }

    void getSourceDirs(String path, List<String> filePaths) {
        listTreeStr(path, filePaths, f -> {
            return f.isDirectory();
        });
    }

    /**
     * Works like listTreeStr but collects File objects, so callers can still test isDirectory and
     * read content.
     */
    public static void listTreeFile(String path, List<File> filePaths, FileFilter filter) {
        File f = new File(path);
        if (f.isFile()) {
            filePaths.add(f);
        } else {
            File[] files = f.listFiles(filter);
            if (files == null) {
                return;
            }
            for (int i = 0; i < files.length; i++) {
                File f1 = files[i];
                listTreeFile(f1.getAbsolutePath(), filePaths, filter);
            }
        }
    }

    /**
     * The filter accepts everything, so every regular file at any depth under path is collected.
     */
    void getDirAndFiles(String path, List<File> fileList) {
        listTreeFile(path, fileList, f -> {
            return true;
        });
    }

    public void setCurFile(File curFile) {
        this.curFile = curFile;
    }

    public File getCurFile() {
        return curFile;
    }

    /**
     * Returns null unless the current file is a .java file. Otherwise it returns the text between
     * the src path's separator and the first ".java", with each separator replaced by '.', e.g.
     * <src>/a/B.java gives "a.B".
     */
    public String getCurClass() {
        if (curFile == null || curFile.isDirectory()) {
            return null;
        }
        if (!curFile.getName().endsWith(JAVA_EXT)) {
            return null;
        }

        File src = new File(getPrjSrcPath());
        String srcPath = src.getAbsolutePath();
        String javaSourcePath = curFile.getAbsolutePath();
        String className = javaSourcePath.substring(srcPath.length() + 1, javaSourcePath.indexOf(JAVA_EXT));
        // This uses the platform separator character, whereas getPackageName normalises '\\' by
        // hand.
        className = className.replace(File.separatorChar, '.');
        return className;
    }

    /**
     * Builds a javac-style argument list and then parses it back into settings for the compiler.
     * Errors are printed, not thrown, so the caller gets no success or failure result.
     */
    public void compile() {

        // Deleting out first means classes from removed sources do not survive into run or jar.
        File tgt = new File(getPrjOutPath());
        if (tgt.exists()) {
            deleteTree(tgt);
        }
        List<String> sources = new ArrayList<>();
        getSourceFiles(getPrjSrcPath(), sources);

        // The host classpath is taken apart so that its jars can be passed on to the compiled
        // code.
        String scp = System.getProperty("java.class.path");
        String[] ss = scp.split(File.pathSeparator);
        List<String> libs = new ArrayList<>();
        listTreeStr(getPrjLibPath(), libs, f1 -> {
            return f1.isFile() && f1.getName().endsWith(JAR_EXT);
        });

        StringBuilder libsb = new StringBuilder();

        // Each existing host jar is written with a trailing separator, for example
        // "/a.jar:/b.jar:", and the jars from lib are then appended, joined by the separator.
        for (int i = 0; i < ss.length; i++) {
            String ss1 = ss[i];
            if (ss1.endsWith(JAR_EXT)) {
                File f = new File(ss1);
                if (f.exists()) {
                    libsb.append(f.getAbsolutePath()).append(File.pathSeparator);
                }
            }
        }
        for (int i = 0; i < libs.size(); i++) {
            if (i > 0) {
                libsb.append(File.pathSeparator);
            }
            libsb.append(libs.get(i));
        }

        try {
            // "-verbose" is always added, so verbose ends up true and compile failures print full
            // stack traces.
            List<String> alist = new ArrayList<>();
            alist.add("-verbose");
            alist.add("-d");
            alist.add(getPrjOutPath());
            alist.add("-classpath");
            alist.add(libsb.toString());
            alist.add("-sourcepath");
            alist.add(getPrjSrcPath());
            alist.add("-encoding");
            alist.add("utf-8");
            alist.addAll(sources);
            String[] args = alist.toArray(new String[alist.size()]);
            // These defaults apply only when the matching option is absent. "-d", "-classpath",
            // "-sourcepath" and "-encoding" are always present in the list, so those four defaults
            // are replaced.
            File destinationDirectory = ICompiler.NO_DESTINATION_DIRECTORY;
            File[] sourcePath = new File[0];
            File[] classPath = {
                new File(".")
            };
            File[] extDirs = new File[0];
            File[] bootClassPath = null;
            Charset encoding = Charset.defaultCharset();
            boolean verbose = false;
            boolean debugSource = true;
            boolean debugLines = true;
            boolean debugVars = false;
            boolean rebuild = false;
            int i;
            // Options are read until the first argument that does not start with '-'; everything
            // after that point is treated as a source file.
            for (i = 0; i < args.length; i++) {
                String arg = args[i];
                if (arg.charAt(0) != '-') {
                    break;
                }
                if ("-d".equals(arg)) {
                    // The pre-increment consumes the option's value so that the loop does not
                    // treat it as an option.
                    destinationDirectory = new File(args[++i]);
                } else if ("-sourcepath".equals(arg)) {
                    i++;
                    sourcePath = StringUtil.parsePath(args[i]);
                } else if ("-classpath".equals(arg)) {
                    i++;
                    classPath = StringUtil.parsePath(args[i]);
                } else if ("-extdirs".equals(arg)) {
                    i++;
                    extDirs = StringUtil.parsePath(args[i]);
                } else if ("-bootclasspath".equals(arg)) {
                    i++;
                    bootClassPath = StringUtil.parsePath(args[i]);
                } else if ("-encoding".equals(arg)) {
                    i++;
                    encoding = Charset.forName(args[i]);
                } else if ("-verbose".equals(arg)) {
                    verbose = true;
                } else if ("-g".equals(arg)) {
                    debugSource = true;
                    debugLines = true;
                    debugVars = true;
                } else if (arg.startsWith("-g:")) {
                    // Substrings are tested in order, so "-g:none,lines" first clears all three
                    // flags and then turns lines back on.
                    if (arg.indexOf("none") != -1) {
                        debugVars = false;
                        debugLines = false;
                        debugSource = false;
                    }
                    if (arg.indexOf("source") != -1) {
                        debugSource = true;
                    }
                    if (arg.indexOf("lines") != -1) {
                        debugLines = true;
                    }
                    if (arg.indexOf("vars") != -1) {
                        debugVars = true;
                    }
                } else if ("-rebuild".equals(arg)) {
                    rebuild = true;
                } else if ("-help".equals(arg)) {
                    return;
                } else {
                    System.err.println("Unrecognized command line option \"" + arg + "\"; try \"-help\".");
                    return;
                }
            }
            // If src holds no .java files, only options remain, i reaches args.length, and compile
            // returns after printing a message.
            if (i == args.length) {
                System.err.println("No source files given on command line; try \"-help\".");
                return;
            }
            File[] sourceFiles = new File[args.length - i];
            for (int j = i; j < args.length; ++j) {
                sourceFiles[j - i] = new File(args[j]);
            }

            // Compile.
            ICompiler compiler = CompilerFactoryFactory.getDefaultCompilerFactory(this.getClass().getClassLoader()).newCompiler();
            // Configure the ICompiler.
            compiler.setSourcePath(sourcePath);
            compiler.setClassPath(classPath);
            compiler.setExtensionDirectories(extDirs);
            if (bootClassPath != null) {
                compiler.setBootClassPath(bootClassPath);
            }
            // rebuild is false because "-rebuild" is never added to the list.
            compiler.setDestinationDirectory(destinationDirectory, rebuild);
            compiler.setEncoding(encoding);
            compiler.setVerbose(verbose);
            compiler.setDebugSource(debugSource);
            compiler.setDebugLines(debugLines);
            compiler.setDebugVars(debugVars);

            // Failures from compiling are caught here and reported according to verbose, so they
            // do not reach the outer catches.
            try {
                compiler.compile(sourceFiles);
            } catch (Exception e) {
                if (verbose) {
                    e.printStackTrace();
                } else {
                    System.err.println(e.toString());
                }
            }
        } catch (CompileException ce) {
            ce.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The code runs on a new thread so that the caller is not blocked, and it loads classes from
     * out, which therefore needs a prior compile. Errors from lookup or invocation, including
     * those thrown inside main, are printed.
     */
    public void run(String mainClassName) {
        Thread t = new Thread(() -> {
            CompiledClassLoader classLoader = new CompiledClassLoader(getPrjOutPath(), this.getClass().getClassLoader());

            try {
                // findClass is called directly on the loader built from the out path, with this
                // class's loader as parent.
                Class cl = classLoader.findClass(mainClassName);
                if (cl != null) {
                    Method m = cl.getMethod("main", String[].class);

                    System.out.println("console output:");
                    System.out.println("---------------------------");
                    // The cast to Object passes the empty array as one argument instead of
                    // spreading it as varargs.
                    m.invoke(null, (Object) (new String[]{}));
                    System.out.println("---------------------------");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
        t.start();
    }

    /**
     * Children are deleted before their parent because File.delete fails on a non-empty folder.
     * The return value only reflects the delete of f itself, and a missing f gives false.
     */
    public static boolean deleteTree(File f) {
        if (f.isDirectory()) {
            File[] files = f.listFiles();
            for (File sf : files) {
                deleteTree(sf);
            }
        }
        return f.delete();
    }

    /**
     * The text is encoded as UTF-8 before writing. Encoding or write errors are printed, not
     * thrown.
     */
    public static void saveStringToFile(String fileName, String contents) {
        try {
            byte[] b = contents.getBytes("utf-8");
            saveDataToFile(fileName, b);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any existing file is overwritten, and a failure is printed without being rethrown.
     */
    public static void saveDataToFile(String fileName, byte[] contents) {
        try {
            FileOutputStream fos = new FileOutputStream(fileName);
            fos.write(contents);
            fos.close();
            System.out.println("save file:" + fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Suffix checks are case-sensitive, so "A.PNG" is not counted.
     */
    public static boolean isBinFile(String fileName) {
        if (fileName.endsWith(JAR_EXT) || fileName.endsWith(CLASS_EXT) || fileName.endsWith(".png") || fileName.endsWith(".jpg") || fileName.endsWith(".gif")) {
            return true;
        }
        return false;
    }

    public static boolean isEditableFile(String fileName) {
        if (fileName.endsWith(JAVA_EXT) || fileName.endsWith(JSON_EXT) || fileName.endsWith(".txt") || fileName.endsWith(".properties") || fileName.endsWith(".xml")) {
            return true;
        }
        return false;
    }

    public static boolean isPictureFile(String fileName) {
        if (fileName.endsWith(".png") || fileName.endsWith(".jpg") || fileName.endsWith(".gif")) {
            return true;
        }
        return false;
    }

    /**
     * Folders sort before files, and within each group entries are ordered by their absolute path
     * string.
     */
    public Comparator<File> comparator = new Comparator<File>() {
        @Override
        public int compare(File t1, File t2) {
            if (t1.isDirectory() && t2.isDirectory()) {
                return t1.getAbsolutePath().compareTo(t2.getAbsolutePath());
            }
            if (t1.isDirectory()) {
                return -1;
            }
            if (t2.isDirectory()) {
                return 1;
            }
            return t1.getAbsolutePath().compareTo(t2.getAbsolutePath());
        }
    };

    /**
     * PACKAGE_NAME and CLASS_NAME are plain tokens in the text; nothing in this class substitutes
     * them.
     */
    public static final String JAVA_CLASS_TEMPLATE
            = "PACKAGE_NAME\n"
            + "\n"
            + "public class CLASS_NAME {\n"
            + "\n"
            + "    public static void main(String[] args){\n"
            + "        System.out.println(\"Hello World.\");\n"
            + "    }\n"
            + "}";

    public String getJarName() {
        return prjName + JAR_EXT;
    }

    /**
     * The jar sits inside the project folder, for example "<home>/demo.jar".
     */
    public String getJarFullPath() {
        return getPrjHomePath() + "/" + getJarName();
    }

    /**
     * The old jar is deleted first. Then each file under out and after that under res is added
     * with its name relative to that root, in comparator order.
     */
    public void jar() {
        String jarName = getJarFullPath();
        String outPath = getPrjOutPath();
        String resPath = getPrjResPath();
        deleteTree(new File(jarName));
        List<File> files = new ArrayList<>();
        getDirAndFiles(getPrjOutPath(), files);
        Collections.sort(files, comparator);
        for (int i = 0; i < files.size(); i++) {
            File f = files.get(i);
            String fn = f.getAbsolutePath();
            // This skips the root folder itself, which would otherwise produce an empty entry
            // name.
            if (fn.length() == outPath.length()) {
                continue;
            }
            // The +1 removes the separator after the root, so out "/p/out" and file
            // "/p/out/a/B.class" give "a/B.class".
            fn = fn.substring(outPath.length() + 1);
            byte[] bytes = null;
            if (f.isDirectory()) {
                fn = fn + "/";
            } else {
                bytes = GToolkit.readFileFromFile(f.getAbsolutePath());
            }
            Zip.putEntry(jarName, fn, bytes);
        }
        files.clear();
        getDirAndFiles(getPrjResPath(), files);
        Collections.sort(files, comparator);
        for (int i = 0; i < files.size(); i++) {
            File f = files.get(i);
            String fn = f.getAbsolutePath();
            if (fn.length() == resPath.length()) {
                continue;
            }
            // Resource names are made relative to res in the same way, so "<res>/img/x.png"
            // becomes "img/x.png" at the jar root.
            fn = fn.substring(resPath.length() + 1);
            byte[] bytes = null;
            if (f.isDirectory()) {
                fn = fn + "/";
            } else {
                bytes = GToolkit.readFileFromFile(f.getAbsolutePath());
            }
            Zip.putEntry(jarName, fn, bytes);
        }

        System.out.println("jar file:" + jarName);
    }
}
