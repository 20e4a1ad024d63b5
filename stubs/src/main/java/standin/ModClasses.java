// Launch glue standing in for Forge's and NeoForge's mod scan: the @Mod classes in the jar or folder that holds the descriptor.
package standin;

import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public final class ModClasses {
    private ModClasses() {
    }

    /// The classes annotated with `annotation` (a descriptor such as "Lnet/neoforged/fml/common/Mod;") whose value is
    /// `modId`, each with the name of its `dist` value, or "" when it has none.
    public static Map<String, String> find(String descriptor, String annotation, String modId) throws IOException, URISyntaxException {
        URL url = Thread.currentThread().getContextClassLoader().getResource(descriptor);
        Map<String, String> found = new LinkedHashMap<>();
        if (url.getProtocol().equals("jar")) {
            try (FileSystem jar = FileSystems.newFileSystem(Path.of(((JarURLConnection) url.openConnection()).getJarFileURL().toURI()))) {
                scan(jar.getPath("/"), annotation, modId, found);
            }
        } else {
            Path root = Path.of(url.toURI());
            for (int i = descriptor.split("/").length; i > 0; i--) {
                root = root.getParent();
            }
            scan(root, annotation, modId, found);
        }
        return found;
    }

    private static void scan(Path root, String annotation, String modId, Map<String, String> found) throws IOException {
        List<Path> classes;
        try (var files = Files.walk(root)) {
            classes = files.filter(file -> file.toString().endsWith(".class")).toList();
        }
        for (Path file : classes) {
            ClassReader reader = new ClassReader(Files.readAllBytes(file));
            reader.accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                    if (!desc.equals(annotation)) {
                        return null;
                    }
                    Map<String, String> values = new LinkedHashMap<>(Map.of("dist", ""));
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public void visit(String name, Object value) {
                            values.put(name, String.valueOf(value));
                        }

                        @Override
                        public void visitEnum(String name, String enumDesc, String value) {
                            values.put(name, value);
                        }

                        @Override
                        public AnnotationVisitor visitArray(String name) {
                            return this;
                        }

                        @Override
                        public void visitEnd() {
                            if (modId.equals(values.get("value"))) {
                                found.put(reader.getClassName().replace('/', '.'), values.get("dist"));
                            }
                        }
                    };
                }
            }, ClassReader.SKIP_CODE);
        }
    }
}
