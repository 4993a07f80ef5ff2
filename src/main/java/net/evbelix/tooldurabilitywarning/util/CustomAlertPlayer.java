package net.evbelix.tooldurabilitywarning.util;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineEvent;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Plays config/toolsdurabilitywarning/alert.wav, the default sound or the user's own WAV file.
 */
public class CustomAlertPlayer {

    private static Path soundFile() {
        return FabricLoader.getInstance().getConfigDir().resolve("toolsdurabilitywarning").resolve("alert.wav");
    }

    // Copies the default sound from the jar, never over the user's own file.
    public static void ensureSoundFileExists() {
        Path file = soundFile();
        if (Files.exists(file)) {
            return;
        }
        try (InputStream in = CustomAlertPlayer.class.getResourceAsStream("/assets/tooldurabilitywarning/sounds/alert.wav")) {
            Files.createDirectories(file.getParent());
            Files.copy(in, file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // A volume of 1.0 plays at 0 dB, and 0 at the control's minimum.
    public static void playAlert(float volume) {
        try (AudioInputStream stream = AudioSystem.getAudioInputStream(soundFile().toFile())) {
            Clip clip = AudioSystem.getClip();
            clip.open(stream);
            FloatControl gain = (FloatControl) clip.getControl(FloatControl.Type.MASTER_GAIN);
            gain.setValue(Math.max(gain.getMinimum(), 20f * (float) Math.log10(volume)));
            clip.addLineListener(event -> {
                if (event.getType() == LineEvent.Type.STOP) {
                    clip.close();
                }
            });
            clip.start();
        } catch (Exception e) {
            // The game's tick goes on without the sound.
            e.printStackTrace();
        }
    }
}
