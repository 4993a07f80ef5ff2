/*
 * Drives the mod through the stub game: startGame moves the config folder to a fresh directory and
 * starts the mod once, then each test equips stacks, fires ticks and compares the lines the stub
 * client kept in seen. The config is a static singleton shared by all tests, so tests that change
 * it set the values back at their end.
 */
package net.evbelix.tooldurabilitywarning;

import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.isxander.yacl3.api.YetAnotherConfigLib;

import java.nio.file.*;
import java.util.List;

import net.evbelix.tooldurabilitywarning.config.*;
import net.evbelix.tooldurabilitywarning.util.CustomAlertPlayer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.Enchantments;
import org.junit.jupiter.api.*;

// Each test ticks a multiple of 20 in a loaded world, so the next starts right after a check.
class ToolDurabilityWarningModTest {
    static final Minecraft client = Minecraft.getInstance();
    static Path config;
    static Path folder;
    YetAnotherConfigLib screen;

    /**
     * Each pass runs every registered end-tick listener once, as one game tick.
     */
    static void tick(int n) {
        for (int i = 0; i < n; i++) {
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        }
    }

    static void put(EquipmentSlot slot, String id, int maxDamage, int damage, int unbreaking) {
        ItemStack stack = new ItemStack(Items.byId(id), maxDamage, damage);
        stack.getEnchantments().put(new Holder<>(Enchantments.UNBREAKING, null), unbreaking);
        client.player.setItemSlot(slot, stack);
    }

    // Whether the item warns at the next check.
    static boolean warns(EquipmentSlot slot, String id, int maxDamage, int damage, int unbreaking) {
        client.seen.clear();
        put(slot, id, maxDamage, damage, unbreaking);
        tick(20);
        return !client.seen.isEmpty();
    }

    // The mod starts in a new game folder under target/, with a config file.
    @BeforeAll
    static void startGame() throws Exception {
        // Must run before anything asks FabricLoader for the config folder: the stub reads gameDir
        // for it, and the config singleton keeps whatever it loads first.
        System.setProperty("gameDir", Files.createTempDirectory(Files.createDirectories(Path.of("target/games")), "").toString());
        config = FabricLoader.getInstance().getConfigDir().resolve("tooldurabilitywarning.json");
        folder = config.resolveSibling("toolsdurabilitywarning");
        // Written before the mod starts so the first getInstance reads it; the screen test expects
        // 30% from this alertVolume.
        Files.writeString(config, "{\"alertVolume\": 0.3}");
        new ToolDurabilityWarningMod().onInitializeClient();
        client.level = new ClientLevel();
    }

    @BeforeEach
    void emptyHandedWithNoSoundFolder() throws Exception {
        client.player = new LocalPlayer();
        client.seen.clear();
        // Built per test so its options start from the config's current values and no pending edit
        // carries over.
        screen = (YetAnotherConfigLib) new ConfigScreen().getModConfigScreenFactory().create(null);
        // The file goes first because a folder can be deleted only when empty.
        Files.deleteIfExists(folder.resolve("alert.wav"));
        Files.deleteIfExists(folder);
    }

    @Test
    void damagedToolWarnsOnceOnTheTwentiethTickUntilRepaired() {
        // 950 of 1000 used leaves 50, that is 5%, under the 10% default threshold.
        put(MAINHAND, "diamond_pickaxe", 1000, 950, 0);
        tick(19);
        assertEquals(List.of(), client.seen);
        tick(1);
        assertEquals(List.of("sound: minecraft:block.note_block.pling volume 1.00 pitch 0.75",
                "title [red]: Diamond pickaxe: 5% left!", "subtitle: ", "times: 0 60 20"), client.seen);
        // The same stack gives no second warning; 840 damage leaves 16%, above the threshold,
        // after which 950 warns again.
        assertFalse(warns(MAINHAND, "diamond_pickaxe", 1000, 950, 0));
        assertFalse(warns(MAINHAND, "diamond_pickaxe", 1000, 840, 0));
        assertTrue(warns(MAINHAND, "diamond_pickaxe", 1000, 950, 0));
    }

    @Test
    void damagedArmorWarnsWithHarpAndGoldTextNamingThePiece() {
        put(HEAD, "iron_helmet", 100, 95, 0);
        warns(CHEST, "elytra", 100, 95, 0);
        assertTrue(client.seen.containsAll(List.of("sound: minecraft:block.note_block.harp volume 1.00 pitch 0.85",
                "title [gold]: Helmet: 5% left!", "title [gold]: Elytra: 5% left!")), client.seen.toString());
    }

    @Test
    void unbreakingLowersTheThreshold() {
        // With Unbreaking III, 7% left (930 of 1000) stays silent though below 10%, while 1.5%
        // warns; with Unbreaking I, 6% of 100 warns.
        assertFalse(warns(MAINHAND, "iron_axe", 1000, 930, 3));
        assertTrue(warns(MAINHAND, "iron_axe", 1000, 985, 3));
        assertTrue(warns(OFFHAND, "iron_sword", 100, 94, 1));
    }

    @Test
    void onlyDamageableToolsAndArmorAreCheckedInALoadedWorld() {
        // A stick has no durability; a carrot on a stick at 4% left must not warn, a bow at 4 of
        // 384, about 1%, must.
        assertFalse(warns(MAINHAND, "stick", 0, 0, 0));
        assertFalse(warns(MAINHAND, "carrot_on_a_stick", 25, 24, 0));
        assertTrue(warns(OFFHAND, "bow", 384, 380, 0));

        client.seen.clear();
        LocalPlayer player = client.player;
        put(FEET, "golden_boots", 100, 99, 0);
        // Ten ticks with no player, ten with no level and nineteen with both must record nothing;
        // the warning comes on the fortieth tick of this stretch.
        client.player = null;
        tick(10);
        client.player = player;
        client.level = null;
        tick(10);
        client.level = new ClientLevel();
        tick(19);
        assertEquals(List.of(), client.seen);
        tick(1);
        assertFalse(client.seen.isEmpty());
    }

    @Test
    void displaySettingsChooseWhatIsShownAndPlayed() {
        ToolDurabilityWarningConfig config = ToolDurabilityWarningConfig.getInstance();
        config.showTitle = config.enableSound = false;
        config.showSubtitle = config.showChat = true;
        warns(MAINHAND, "stone_sword", 100, 95, 0);
        String message = "[red]: Your Stone sword has 5% durability left!";
        // With the title off and the subtitle on, the expected output is the subtitle, then an
        // empty title, and the chat setting shows as an action-bar line.
        assertEquals(List.of("subtitle " + message, "title: ", "times: 0 60 20", "action bar " + message), client.seen);

        config.enableSound = config.useCustomSound = true;
        // Uses the offhand, as the mainhand sword has already warned at this damage; with the
        // custom sound on, no playSound line is expected.
        assertTrue(warns(OFFHAND, "stone_sword", 100, 95, 0));
        assertTrue(client.seen.stream().noneMatch(line -> line.startsWith("sound")));
        config.showTitle = true;
        config.showSubtitle = config.showChat = config.useCustomSound = false;
    }

    @Test
    void thresholdKeyCyclesSaysSoAndSaves() throws Exception {
        var key = KeyMappingHelper.REGISTERED.stream().filter(k -> k.getName().equals("key.tooldurabilitywarning.config")).findFirst().orElseThrow();
        // From the 10% default the key gives 20, 5, then 10, ending back at the default; each
        // press is saved, e.g. 5 / 100.0 = 0.05.
        for (int percent : new int[] {20, 5, 10}) {
            client.seen.clear();
            key.click();
            tick(20);
            assertEquals(List.of("chat [gold]: [Durability] Threshold: " + percent + "%"), client.seen);
            assertTrue(Files.readString(config).contains("\"threshold\": " + percent / 100.0));
        }
    }

    @Test
    void screenStartsFromTheConfigFileAndSavesChangedValues() throws Exception {
        assertEquals("30%", screen.options().get(3).value().getString());
        screen.options().get(0).set("20%");
        screen.options().get(3).set("0.5");
        // Setting only changes the option's pending value; the config changes on save.
        assertEquals(0.1, ToolDurabilityWarningConfig.getInstance().threshold);
        screen.save();
        String saved = Files.readString(config);
        ToolDurabilityWarningConfig.getInstance().threshold = 0.1;
        assertTrue(saved.contains("\"threshold\": 0.2") && saved.contains("\"alertVolume\": 0.5"), saved);
    }

    @Test
    void openFolderButtonCreatesTheFolderAndToastsWhereItIs() {
        screen.options().get(8).click(screen);
        assertTrue(Files.isDirectory(folder));
        String toast = client.seen.get(0);
        // Either toast is accepted, since opening a folder can fail where no desktop is available.
        assertTrue(toast.equals("toast: Folder opened / Put your alert.wav there.")
                || toast.equals("toast: Could not open the folder / " + folder.toAbsolutePath()), toast);
    }

    @Test
    void customSoundIsCopiedOnceAndPlays() throws Exception {
        CustomAlertPlayer.ensureSoundFileExists();
        Path sound = folder.resolve("alert.wav");
        assertArrayEquals(getClass().getResourceAsStream("/assets/tooldurabilitywarning/sounds/alert.wav").readAllBytes(), Files.readAllBytes(sound));
        // Option 4, a button, plays the copied sound; only the absence of an exception is checked.
        assertDoesNotThrow(() -> screen.options().get(4).click(screen));
        Files.writeString(sound, "mine");
        // A second call must keep the user's file.
        CustomAlertPlayer.ensureSoundFileExists();
        assertEquals("mine", Files.readString(sound));
    }
}
