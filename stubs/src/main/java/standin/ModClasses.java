// Launch glue standing in for Forge's and NeoForge's mod scan: the @Mod classes in the jar or folder that holds the descriptor.
package standin;

import java.net.URI;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import org.objectweb.asm.*;

public final class ModClasses {
    /// The classes annotated with `annotation` (such as "Lnet/neoforged/fml/common/Mod;") whose value is `modId`,
    /// each with its `dist` value, or "" when it has none.
    public static Map<String, String> find(String descriptor, String annotation, String modId) throws Exception {
        URI root = URI.create(Thread.currentThread().getContextClassLoader().getResource(descriptor).toString().replace(descriptor, ""));
        Map<String, String> found = new TreeMap<>();
        try (FileSystem jar = root.getScheme().equals("jar") ? FileSystems.newFileSystem(root, Map.of()) : null;
             Stream<Path> files = Files.walk(Path.of(root))) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                ClassReader reader = new ClassReader(Files.readAllBytes(file));
                Map<String, String> values = new HashMap<>();
                reader.accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                        return desc.equals(annotation) ? new Values(values, null) : null;
                    }
                }, ClassReader.SKIP_CODE);
                if (modId.equals(values.get("value"))) {
                    found.put(reader.getClassName().replace('/', '.'), values.getOrDefault("dist", ""));
                }
            }
        }
        return found;
    }

    /// Annotation values by name; the elements of an array value (dist = Dist.CLIENT) go under the array's name.
    private static final class Values extends AnnotationVisitor {
        private final Map<String, String> values;
        private final String array;

        Values(Map<String, String> values, String array) {
            super(Opcodes.ASM9);
            this.values = values;
            this.array = array;
        }

        @Override
        public void visit(String name, Object value) {
            values.put(array != null ? array : name, String.valueOf(value));
        }

        @Override
        public void visitEnum(String name, String desc, String value) {
            visit(name, value);
        }

        @Override
        public AnnotationVisitor visitArray(String name) {
            return new Values(values, name);
        }
    }
}
