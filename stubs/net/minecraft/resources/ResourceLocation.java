// Stand-in for Minecraft's ResourceLocation: a namespaced id, and the reading of the JSON resources it names.
package net.minecraft.resources;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public record ResourceLocation(String namespace, String path) {
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    public static ResourceLocation withDefaultNamespace(String path) {
        return new ResourceLocation("minecraft", path);
    }

    /**
     * Unlike Minecraft, this stub checks no characters, so any string parses.
     */
    public static ResourceLocation parse(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? withDefaultNamespace(id) : new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
    }

    /** Reads /root/namespace/folder/path.json from the classpath. */
    public JsonObject readJson(String root, String folder) {
        String name = "/" + root + "/" + namespace + "/" + folder + "/" + path + ".json";
        InputStream in = ResourceLocation.class.getResourceAsStream(name);
        if (in == null) throw new IllegalArgumentException("No resource " + name);
        try (var reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
