// Stand-in for Minecraft's Language: en_us translations merged from every assets/<namespace>/lang/en_us.json on the class path.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.jar.*;
import java.util.stream.Stream;

import net.minecraft.network.chat.*;
import net.minecraft.util.FormattedCharSequence;

/**
 * Holds only en_us strings, merged from every namespace's lang file on the class path at first
 * use, and later files win on duplicate keys; no locale can be chosen or reloaded, whereas the
 * game's client language follows the selected locale and resource packs. getVisualOrder only
 * chains the styled segments and does no bidirectional reordering.
 */
public final class Language {
    private final Map<String, String> table;

    private Language(Map<String, String> table) {
        this.table = Map.copyOf(table);
    }

    public static Language getInstance() {
        return Holder.INSTANCE;
    }

    public String getOrDefault(String key, String fallback) {
        return table.getOrDefault(key, fallback);
    }

    public FormattedCharSequence getVisualOrder(FormattedText text) {
        List<FormattedCharSequence> parts = new ArrayList<>();
        text.visit((style, content) -> {
            parts.add(FormattedCharSequence.forward(content, style));
            return Optional.empty();
        }, Style.EMPTY);
        return FormattedCharSequence.composite(parts);
    }

    private static final class Holder {
        static final Language INSTANCE = load();
    }

    private static Language load() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Map<String, String> table = new HashMap<>();
        try {
            for (URL assets : Collections.list((loader != null ? loader : Language.class.getClassLoader()).getResources("assets/"))) {
                if (assets.getProtocol().equals("file")) {
                    try (Stream<Path> folders = Files.list(Path.of(assets.toURI()))) {
                        for (Path file : folders.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList()) {
                            read(Files.newInputStream(file), table);
                        }
                    }
                } else if (assets.openConnection() instanceof JarURLConnection connection) {
                    connection.setUseCaches(false);
                    try (JarFile jar = connection.getJarFile()) {
                        for (JarEntry entry : Collections.list(jar.entries())) {
                            if (entry.getName().matches("assets/[^/]+/lang/en_us\\.json")) read(jar.getInputStream(entry), table);
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load the en_us translations", e);
        }
        return new Language(table);
    }

    private static void read(InputStream in, Map<String, String> table) throws IOException {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> table.put(e.getKey(), e.getValue().getAsString()));
        }
    }
}
