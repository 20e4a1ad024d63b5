// Stand-in (launch glue) for how a mod loader finds and reads the mod's descriptor on the class path.
package standin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.jar.Manifest;

public record ModDescriptor(String loader, String modId, List<String> mainEntrypoints, List<String> clientEntrypoints,
                            List<String> mixinConfigs) {
    private static final String FABRIC = "fabric.mod.json", FORGE = "META-INF/mods.toml", NEOFORGE = "META-INF/neoforge.mods.toml";

    public static ModDescriptor find() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) cl = ClassLoader.getSystemClassLoader();
        List<String> names = new ArrayList<>();
        List<URL> urls = new ArrayList<>();
        try {
            for (String name : List.of(FABRIC, FORGE, NEOFORGE)) {
                for (URL url : Collections.list(cl.getResources(name))) { names.add(name); urls.add(url); }
            }
            // Real loaders take many mods from the class path, but this stub insists on exactly
            // one descriptor across all three file names. The loader is chosen by whichever name
            // matched.
            if (urls.size() != 1) throw new IllegalStateException("expected exactly one mod descriptor on the class path, found " + urls);
            URL url = urls.getFirst();
            return switch (names.getFirst()) {
                case FABRIC -> fabric(url);
                case FORGE -> forge(url);
                default -> neoforge(url);
            };
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static ModDescriptor fabric(URL url) throws IOException {
        JsonObject json;
        try (Reader r = reader(url)) { json = JsonParser.parseReader(r).getAsJsonObject(); }
        JsonObject entrypoints = json.has("entrypoints") ? json.getAsJsonObject("entrypoints") : new JsonObject();
        return new ModDescriptor("fabric", json.get("id").getAsString(), strings(entrypoints.get("main")),
                strings(entrypoints.get("client")), strings(json.get("mixins")));
    }

    private static List<String> strings(JsonElement array) {
        if (array == null) return List.of();
        List<String> out = new ArrayList<>();
        // Every entry must be a plain string here, since getAsString rejects objects;
        // fabric.mod.json also allows objects, such as a mixin entry with a config and an
        // environment.
        array.getAsJsonArray().forEach(e -> out.add(e.getAsString()));
        return List.copyOf(out);
    }

    private static Config toml(URL url) throws IOException {
        try (Reader r = reader(url)) { return new TomlParser().parse(r); }
    }

    private static String firstModId(Config toml) {
        List<Config> mods = toml.get("mods");
        return mods.getFirst().get("modId");
    }

    private static ModDescriptor forge(URL url) throws IOException {
        String s = url.toString();
        URL manifestUrl = URI.create(s.substring(0, s.length() - FORGE.length()) + "META-INF/MANIFEST.MF").toURL();
        String attribute;
        try (InputStream in = manifestUrl.openStream()) { attribute = new Manifest(in).getMainAttributes().getValue("MixinConfigs"); }
        List<String> mixins = attribute == null ? List.of()
                : Arrays.stream(attribute.split(",")).map(String::trim).filter(c -> !c.isEmpty()).toList();
        return new ModDescriptor("forge", firstModId(toml(url)), List.of(), List.of(), mixins);
    }

    private static ModDescriptor neoforge(URL url) throws IOException {
        Config toml = toml(url);
        List<Config> mixins = toml.getOrElse("mixins", List.of());
        return new ModDescriptor("neoforge", firstModId(toml), List.of(), List.of(),
                mixins.stream().map(m -> m.<String>get("config")).toList());
    }

    private static Reader reader(URL url) throws IOException {
        return new InputStreamReader(url.openStream(), StandardCharsets.UTF_8);
    }
}
