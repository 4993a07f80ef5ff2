/*
 * Keeps the settings in one shared instance: getInstance loads the JSON file from the config
 * folder on first use, and save writes that same object back, so changes to the public fields
 * reach disk only through save.
 */
package net.evbelix.tooldurabilitywarning.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The settings, read once from config/tooldurabilitywarning.json (these defaults when it is missing).
 */
public class ToolDurabilityWarningConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static ToolDurabilityWarningConfig instance;

    public double threshold = 0.1;
    public boolean enableSound = true;
    public boolean useCustomSound = false;
    public float alertVolume = 0.8f;
    public boolean showTitle = true;
    public boolean showSubtitle = false;
    public boolean showChat = false;

    public static ToolDurabilityWarningConfig getInstance() {
        if (instance == null) {
            // Set first, so an IOException while reading leaves these defaults in place.
            instance = new ToolDurabilityWarningConfig();
            if (Files.exists(file())) {
                try (Reader reader = Files.newBufferedReader(file())) {
                    // Keys missing from the file keep the field defaults, since Gson builds the
                    // object through the no-argument constructor; a file holding only
                    // {"alertVolume": 0.3} still gives threshold 0.1.
                    instance = GSON.fromJson(reader, ToolDurabilityWarningConfig.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return instance;
    }

    public void save() {
        // Overwrites the whole file, pretty-printed.
        try (Writer writer = Files.newBufferedWriter(file())) {
            GSON.toJson(this, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("tooldurabilitywarning.json");
    }
}
