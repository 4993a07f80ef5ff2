// Stand-in for Fabric Loader: the mods' fabric.mod.json, and config/ in the game folder (property gameDir, or run/).
package net.fabricmc.loader.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Not a fixed folder: gameDir, or run, read on each call.
     */
    public Path getConfigDir() {
        Path dir = Path.of(System.getProperty("gameDir", "run"), "config");
        dir.toFile().mkdirs();
        return dir;
    }

    /**
     * Raw fabric.mod.json objects instead of ModContainers.
     */
    public List<JsonObject> getAllMods() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL file : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                mods.add(JsonParser.parseReader(new InputStreamReader(file.openStream())).getAsJsonObject());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return mods;
    }
}
