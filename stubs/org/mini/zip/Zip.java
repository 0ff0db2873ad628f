/* Stand-in for the host's zip helper, on the JDK's zip file system. */
package org.mini.zip;

import java.io.IOException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

public class Zip {

    /** Adds an entry to the zip, made when missing; null data makes a folder entry. */
    public static void putEntry(String zipPath, String name, byte[] data) {
        try (FileSystem fs = FileSystems.newFileSystem(Paths.get(zipPath), Map.of("create", "true"))) {
            Path p = fs.getPath(name);
            if (data == null) {
                Files.createDirectories(p);
            } else {
                if (p.getParent() != null) {
                    Files.createDirectories(p.getParent());
                }
                Files.write(p, data);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
