// Stand-in for Minecraft 1.21.1's dedicated server with Forge, which no reachable registry serves:
// it loads the mod as Forge does, opens one flat overworld and reads console lines.
package net.minecraft.server;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class Main {
    public final ServerLevel level;
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final PrintStream out;
    private final Map<String, String> language = new HashMap<>();

    /** Starts the server in {@code dir}: config/ and world/ are read and written there. */
    public Main(Path dir, PrintStream out) throws Exception {
        this.out = out;
        URL modsToml = Main.class.getClassLoader().getResource("META-INF/mods.toml");
        List<Config> mods = new TomlParser().parse(modsToml).get("mods");
        String modId = mods.get(0).get("modId");

        // Replaced with a new bus on every start, so a second server in one test does not also run
        // an earlier mod instance's handlers; Forge's EVENT_BUS is one final bus.
        MinecraftForge.EVENT_BUS = IEventBus.create();
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(IEventBus.create());
        findMod(Path.of(modsToml.toURI()).getParent().getParent(), modId)
            .getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
        List<Registry<?>> registries = List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS,
            ForgeRegistries.BLOCK_ENTITY_TYPES, Registries.CREATIVE_MODE_TAB);
        registries.forEach(r -> context.getModEventBus().post(new RegisterEvent(r)));
        // A missing config file is read as empty and nothing is written back, whereas Forge
        // creates the file filled with defaults.
        context.configs.forEach((type, spec) -> spec.acceptConfig(new TomlParser().parse(
            dir.resolve("config/" + modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"), FileNotFoundAction.READ_NOTHING)));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));

        URL lang = Main.class.getClassLoader().getResource("assets/" + modId + "/lang/en_us.json");
        Matcher m = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"([^\"]*)\"").matcher(new String(lang.openStream().readAllBytes(), StandardCharsets.UTF_8));
        while (m.find()) language.put(m.group(1), m.group(2));
        for (Registry<?> r : registries) {
            r.entries.keySet().stream().filter(id -> id.startsWith(modId + ":")).forEach(id -> out.println("registered " + r.name + " " + id));
        }
        for (CreativeModeTab tab : Registries.CREATIVE_MODE_TAB.entries.values()) {
            out.println("tab " + text(tab.getDisplayName()) + ": " + tab.getDisplayItems().stream().map(this::name).collect(Collectors.joining(", ")));
        }
        // Only this one level exists and ticks, unlike the game's three dimensions.
        level = new ServerLevel(dir.resolve("world"), 0, out);
    }

    /** The class carrying {@code @Mod(modId)} under the folder that holds META-INF/mods.toml. */
    private static Class<?> findMod(Path root, String modId) throws Exception {
        try (Stream<Path> files = Files.walk(root)) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(f).toString().replace(f.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
                Mod mod = Class.forName(name, false, Main.class.getClassLoader()).getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) return Class.forName(name);
            }
        }
        throw new IllegalStateException("No @Mod(\"" + modId + "\") class");
    }

    private String text(Component c) {
        return c.translatable() ? language.getOrDefault(c.text(), c.text()) : c.text();
    }

    private String name(Item item) {
        return text(Component.translatable(item instanceof BlockItem b
            ? "block." + ForgeRegistries.BLOCKS.getKey(b.getBlock()).replace(':', '.')
            : "item." + ForgeRegistries.ITEMS.getKey(item).replace(':', '.')));
    }

    /** Runs one console line; false once the server has stopped. */
    public boolean handle(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            if (line.startsWith("/")) {
                dispatcher.execute(line.substring(1), new CommandSourceStack(level, new Vec3(0.5, 64, 0.5), 4, out));
                return true;
            }
            switch (a[0]) {
                case "tick" -> {
                    // Ticks run only when asked, n at a time, instead of on the server's own
                    // clock.
                    for (int i = Integer.parseInt(a[1]); i > 0; i--) tick();
                }
                case "setblock" -> level.setBlock(pos(a, 1), ForgeRegistries.BLOCKS.get(a[4]).defaultBlockState(), Block.UPDATE_ALL);
                case "summon" -> {
                    Entity e = EntityType.byName(a[1]).create(level);
                    e.moveTo(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
                    level.addFreshEntity(e);
                }
                case "use" -> ForgeRegistries.ITEMS.get(a[1]).useOn(new UseOnContext(level, pos(a, 2)));
                case "count" -> {
                    BlockPos from = pos(a, 1), to = pos(a, 4);
                    Map<String, Integer> counts = new TreeMap<>();
                    for (int x = from.getX(); x <= to.getX(); x++)
                        for (int y = from.getY(); y <= to.getY(); y++)
                            for (int z = from.getZ(); z <= to.getZ(); z++)
                                counts.merge(ForgeRegistries.BLOCKS.getKey(level.getBlockState(new BlockPos(x, y, z)).getBlock()), 1, Integer::sum);
                    counts.forEach((id, n) -> out.println(id + " " + n));
                }
                case "entities" -> level.entities.forEach(out::println);
                case "stop" -> {
                    level.save();
                    return false;
                }
                default -> out.println("Unknown console line: " + line);
            }
        } catch (CommandSyntaxException e) {
            out.println(e.getMessage());
        } catch (RuntimeException e) {
            out.println("Bad line '" + line + "': " + e);
        }
        return true;
    }

    /** One server tick; a lightning bolt lives for one tick. */
    private void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
        // Bolts are dropped after a single tick, while the game's lightning bolt stays for
        // several.
        level.entities.removeIf(e -> e instanceof LightningBolt);
    }

    private static BlockPos pos(String[] a, int i) {
        return new BlockPos(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
    }

    public static void main(String[] args) throws Exception {
        Main server = new Main(Path.of(""), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!server.handle(line)) return;
        }
        server.handle("stop");
    }
}
