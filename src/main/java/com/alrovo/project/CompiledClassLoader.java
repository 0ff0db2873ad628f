/*
 * Loads classes from a single directory root: the standard parent-first lookup reaches findClass
 * only when the parent fails, and findClass then reads the matching .class file bytes from disk.
 * Resources are found as files under that same root.
 */
package com.alrovo.project;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import org.mini.gui.GToolkit;

public class CompiledClassLoader extends ClassLoader{
    
    String[] classPath = {null};

    public CompiledClassLoader(String classPath, ClassLoader parentCL) {
        super(parentCL);
        this.classPath[0] = classPath;
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        // Example: com.a.B becomes com/a/B.class under the class path.
        String classname = name.replace('.', '/') + ".class";
        String path = classPath[0] + "/" + classname;
        File f = new File(path);
        path = f.getAbsolutePath();
        byte[] classData = GToolkit.readFileFromFile(path);

        // A null read becomes a ClassNotFoundException with no message.
        if (classData == null) {
            throw new ClassNotFoundException();
        } else {
            return defineClass(name, classData, 0, classData.length);
        }
    }

    @Override
    protected URL findResource(String path) {
        try {
            // The class path is a plain directory, as in findClass; a missing file gives null.
            File f = new File(classPath[0], path);
            return f.exists() ? f.toURI().toURL() : null;
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }

    }
}
