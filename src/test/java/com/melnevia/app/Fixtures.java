package com.melnevia.app;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Test helpers: other backend data, and a look at a private field. */
public class Fixtures {

    /** Serves the data file with one text replaced, until the property is cleared. */
    public static void useData(String from, String to) throws Exception {
        String data = new String(Files.readAllBytes(Paths.get("stubs/backend-data.json")), StandardCharsets.UTF_8);
        File file = File.createTempFile("backend-data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.replace(from, to).getBytes(StandardCharsets.UTF_8));
        System.setProperty("backend.data", file.getPath());
    }

    public static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
