/*
 * Exposes a Mod Menu config screen, built with YetAnotherConfigLib, over the shared
 * ToolDurabilityWarningConfig instance. Each option binds a default, a getter and a setter on one
 * config field, and the screen's save hook calls config.save. Two buttons act immediately instead
 * of binding a field: one plays the custom alert at the stored volume, and the other creates and
 * opens the sound folder under Fabric's config directory, reporting the result with a toast.
 */
package net.evbelix.tooldurabilitywarning.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.isxander.yacl3.api.ButtonOption;
import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.BooleanControllerBuilder;
import dev.isxander.yacl3.api.controller.CyclingListControllerBuilder;
import dev.isxander.yacl3.api.controller.FloatSliderControllerBuilder;

import java.io.File;

import net.fabricmc.loader.api.FabricLoader;
import net.evbelix.tooldurabilitywarning.util.CustomAlertPlayer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigScreen implements ModMenuApi {

    /**
     * Mod Menu calls this to get a factory; the factory receives the screen to return to.
     */
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return ConfigScreen::createConfigScreen;
    }

    /**
     * Public and static, so it can be used as a plain factory without an instance.
     */
    public static Screen createConfigScreen(Screen parent) {
        // Fetched once; every lambda below captures this same object, so setters write into the
        // config the tick checks read, and config::save persists it.
        ToolDurabilityWarningConfig config = ToolDurabilityWarningConfig.getInstance();

        // The threshold list offers 0.05, 0.1 and 0.2 shown as "5%", "10%" and "20%", the same
        // values the key cycles through, with 0.1 as default. The volume slider runs 0 to 1 in
        // steps of 0.05, so 0.8 shows as "80%". Title defaults on, subtitle and action bar off.
        // The test button ignores enableSound and useCustomSound and passes config.alertVolume
        // itself to the player, not the slider's option.
        return YetAnotherConfigLib.createBuilder()
                .title(Component.translatable("title.tooldurabilitywarning.config"))
                .category(ConfigCategory.createBuilder()
                        .name(Component.translatable("category.tooldurabilitywarning.settings"))

                        // --- SEUIL D'ALERTE ---
                        .option(Option.createBuilder()
                                .name(Component.translatable("option.tooldurabilitywarning.threshold"))
                                .description(OptionDescription.of(Component.translatable("tooltip.tooldurabilitywarning.threshold")))
                                .binding(0.1, () -> config.threshold, newValue -> config.threshold = newValue)
                                .controller(opt -> CyclingListControllerBuilder.create(opt)
                                        .values(java.util.List.of(0.05, 0.1, 0.2))
                                        .formatValue(value -> Component.literal(String.format("%.0f%%", value * 100)))
                                )
                                .build())

                        // --- SONS ---
                        .option(Option.createBuilder()
                                .name(Component.translatable("option.tooldurabilitywarning.enable_sound"))
                                .description(OptionDescription.of(Component.translatable("tooltip.tooldurabilitywarning.enable_sound")))
                                .binding(true, () -> config.enableSound, newValue -> config.enableSound = newValue)
                                .controller(BooleanControllerBuilder::create)
                                .build())

                        .option(Option.createBuilder()
                                .name(Component.translatable("option.tooldurabilitywarning.use_custom_sound"))
                                .description(OptionDescription.of(Component.translatable("tooltip.tooldurabilitywarning.use_custom_sound")))
                                .binding(false, () -> config.useCustomSound, newValue -> config.useCustomSound = newValue)
                                .controller(BooleanControllerBuilder::create)
                                .build())

                        .option(Option.createBuilder()
                                .name(Component.translatable("option.tooldurabilitywarning.alert_volume"))
                                .description(OptionDescription.of(Component.translatable("tooltip.tooldurabilitywarning.alert_volume")))
                                .binding(0.8f, () -> config.alertVolume, newValue -> config.alertVolume = newValue)
                                .controller(opt -> FloatSliderControllerBuilder.create(opt)
                                        .range(0f, 1f).step(0.05f)
                                        .formatValue(value -> Component.literal(String.format("%.0f%%", value * 100)))
                                )
                                .build())

                        // Bouton pour tester le son
                        .option(ButtonOption.createBuilder()
                                .name(Component.translatable("option.tooldurabilitywarning.test_sound"))
                                .description(OptionDescription.of(Component.translatable("tooltip.tooldurabilitywarning.test_sound")))
                                .action((screen, opt) -> {
                                    // On utilise la variable config capturée plus haut (effectiveFinal)
                                    CustomAlertPlayer.playAlert(config.alertVolume);
                                })
                                .build())

                        // AFFICHAGE
                        .option(Option.createBuilder()
                                .name(Component.translatable("option.tooldurabilitywarning.show_title"))
                                .description(OptionDescription.of(Component.translatable("tooltip.tooldurabilitywarning.show_title")))
                                .binding(true, () -> config.showTitle, newValue -> config.showTitle = newValue)
                                .controller(BooleanControllerBuilder::create)
                                .build())

                        .option(Option.createBuilder()
                                .name(Component.translatable("option.tooldurabilitywarning.show_subtitle"))
                                .description(OptionDescription.of(Component.translatable("tooltip.tooldurabilitywarning.show_subtitle")))
                                .binding(false, () -> config.showSubtitle, newValue -> config.showSubtitle = newValue)
                                .controller(BooleanControllerBuilder::create)
                                .build())

                        .option(Option.createBuilder()
                                .name(Component.translatable("option.tooldurabilitywarning.show_chat"))
                                .description(OptionDescription.of(Component.translatable("tooltip.tooldurabilitywarning.show_chat")))
                                .binding(false, () -> config.showChat, newValue -> config.showChat = newValue)
                                .controller(BooleanControllerBuilder::create)
                                .build())

                        // Outil pour ouvrir le dossier sons
                        .option(ButtonOption.createBuilder()
                                .name(Component.translatable("option.tooldurabilitywarning.open_folder"))
                                .description(OptionDescription.of(Component.translatable("tooltip.tooldurabilitywarning.open_folder")))
                                .action((screen, opt) -> {
                                    // Récupère le dossier config/toolsdurabilitywarning
                                    File folder = FabricLoader.getInstance().getConfigDir()
                                            .resolve("toolsdurabilitywarning")
                                            .toFile();

                                    // The result of mkdirs is not checked; if the folder is still
                                    // missing, open below throws, and the path toast is shown
                                    // instead.
                                    if (!folder.exists()) {
                                        folder.mkdirs();
                                    }

                                    // Force l'ouverture visuelle du dossier
                                    System.setProperty("java.awt.headless", "false");

                                    // Set to true only after open returns without throwing, so an
                                    // unsupported desktop or any exception leads to the path
                                    // toast.
                                    boolean opened = false;
                                    try {
                                        // When the desktop API is unavailable, open is skipped and
                                        // opened stays false.
                                        if (java.awt.Desktop.isDesktopSupported()) {
                                            java.awt.Desktop.getDesktop().open(folder);
                                            opened = true;
                                        }
                                    } catch (Exception e) {
                                        // The exception is only printed; the user sees the
                                        // fallback toast below.
                                        e.printStackTrace();
                                    }

                                    // Notification Toast Native ---
                                    Minecraft client = Minecraft.getInstance();

                                    // On success both toast lines are translated; on failure the
                                    // second line is the folder's absolute path so it can be found
                                    // by hand.
                                    if (opened) {
                                        // Utilisation de SystemToast.add
                                        SystemToast.add(
                                                client.gui.toastManager(),
                                                SystemToast.SystemToastId.WORLD_BACKUP,
                                                Component.translatable("toast.tooldurabilitywarning.success_title"),
                                                Component.translatable("toast.tooldurabilitywarning.success_desc")
                                        );
                                    } else {
                                        // EN CAS D'ÉCHEC : On affiche le chemin
                                        SystemToast.add(
                                                client.gui.toastManager(),
                                                SystemToast.SystemToastId.WORLD_BACKUP,
                                                Component.translatable("toast.tooldurabilitywarning.fail_title"),
                                                Component.literal(folder.getAbsolutePath())
                                        );
                                    }
                                })
                                .build())

                        .build())
                .save(config::save)
                .build()
                .generateScreen(parent);
    }
}
