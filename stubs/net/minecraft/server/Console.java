// Stand-in for the game's dedicated server console (not the real game). Loads the mod, starts a
// MinecraftServer on a world folder (`world`, or the first argument) and reads lines from standard
// input until `stop`. Each line is one of:
//   join NAME [X Y Z]          leave NAME                 spawn villager X Y Z
//   tick [N]                   tab                        info NAME              world
//   NAME /COMMAND [ARGS]       NAME use ITEM              NAME hover ITEM
//   NAME tp X Y Z [north|south|east|west]                 NAME give arrow N
//   NAME team TEAM             NAME stat zombie_kills|bow_uses|damage_taken|books_crafted N
//   NAME kill VICTIM           /COMMAND [ARGS]  (typed at the console itself)
// An exception from the mod is printed with its stack trace, and the console goes on.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stat;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public class Console {
    private static final Map<String, Float> FACINGS = Map.of("south", 0F, "west", 90F, "north", 180F, "east", 270F);
    private final MinecraftServer server;
    private final PrintStream out;

    public Console(Path world, PrintStream out) {
        ModLoader.load();
        this.server = new MinecraftServer(world, out);
        this.out = out;
    }

    public static void main(String[] args) throws IOException {
        Console console = new Console(Path.of(args.length > 0 ? args[0] : "world"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // stop only ends this loop here, while the game's stop command also saves the world.
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            console.handle(line);
        }
    }

    public MinecraftServer getServer() {
        return server;
    }

    public void handle(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            run(line.trim(), words);
        } catch (ConsoleError e) {
            out.println(e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace(out);
        }
    }

    private void run(String line, String[] w) {
        switch (w[0]) {
            case "" -> { }
            case "join" -> {
                if (server.getPlayerList().getPlayerByName(w[1]) != null) {
                    throw new ConsoleError(w[1] + " is already online");
                }
                ServerPlayer player = server.join(w[1], w.length > 4 ? num(w[2]) : 0.5, w.length > 4 ? num(w[3]) : 64, w.length > 4 ? num(w[4]) : 0.5);
                out.println(w[1] + " joined at " + position(player));
            }
            case "leave" -> server.leave(player(w[1]));
            case "spawn" -> {
                if (!w[1].equals("villager")) {
                    throw new ConsoleError("Only villagers can be spawned");
                }
                EntityType.VILLAGER.spawn(server.overworld(), new BlockPos((int) Math.floor(num(w[2])), (int) Math.floor(num(w[3])), (int) Math.floor(num(w[4]))), MobSpawnType.MOB_SUMMONED);
            }
            case "tick" -> {
                for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) {
                    server.tick();
                }
            }
            case "tab" -> ModLoader.load().getTabs().get(CreativeModeTabs.COMBAT).forEach(item -> out.println(ForgeRegistries.ITEMS.getKey(item)));
            case "info" -> info(player(w[1]));
            case "world" -> world();
            default -> {
                if (line.startsWith("/")) {
                    server.runCommand(null, line.substring(1));
                } else {
                    playerLine(player(w[0]), line.substring(w[0].length()).trim(), w);
                }
            }
        }
    }

    private void playerLine(ServerPlayer player, String rest, String[] w) {
        if (rest.startsWith("/")) {
            server.runCommand(player, rest.substring(1));
            return;
        }
        switch (w.length > 1 ? w[1] : "") {
            case "use" -> {
                Item item = item(w[2]);
                if (player.getCooldowns().isOnCooldown(item)) {
                    throw new ConsoleError(w[2] + " is on cooldown for " + w[0]);
                }
                player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
                item.use(server.overworld(), player, InteractionHand.MAIN_HAND);
            }
            case "hover" -> {
                List<Component> lines = new ArrayList<>();
                Item item = item(w[2]);
                item.appendHoverText(new ItemStack(item), null, lines, null);
                lines.forEach(c -> out.println(c.getString()));
            }
            case "tp" -> {
                player.setPos(num(w[2]), num(w[3]), num(w[4]));
                if (w.length > 5) {
                    player.setRot(FACINGS.get(w[5]), 0);
                }
            }
            case "give" -> {
                for (int n = Integer.parseInt(w[3]); n > 0; n -= 64) {
                    player.getInventory().items.add(new ItemStack(Items.ARROW, Math.min(64, n)));
                }
            }
            case "team" -> {
                server.getTeams().values().forEach(t -> t.getPlayers().remove(w[0]));
                server.getTeams().computeIfAbsent(w[2], name -> new PlayerTeam()).getPlayers().add(w[0]);
            }
            case "stat" -> player.getStats().setValue(player, stat(w[2]), Integer.parseInt(w[3]));
            case "kill" -> player(w[2]).hurt(server.overworld().damageSources().playerAttack(player), Float.MAX_VALUE);
            default -> throw new ConsoleError("Unknown line: " + String.join(" ", w));
        }
    }

    private void info(ServerPlayer p) {
        out.println(p.getScoreboardName() + " tags: " + String.join(" ", p.getTags()));
        out.println(p.getScoreboardName() + " health: " + p.getHealth() + "/" + p.getMaxHealth());
        p.getActiveEffects().values().forEach(e -> out.println(p.getScoreboardName() + " effect: " + e.getEffect().key() + " amplifier " + e.getAmplifier() + " for " + e.getDuration() + " ticks"));
        p.getCooldowns().getRemaining().forEach((item, ticks) -> out.println(p.getScoreboardName() + " cooldown: " + ForgeRegistries.ITEMS.getKey(item) + " " + ticks + " ticks"));
        out.println(p.getScoreboardName() + " arrows: " + p.getInventory().items.stream().filter(s -> s.is(Items.ARROW)).mapToInt(ItemStack::getCount).sum());
    }

    private void world() {
        List<Entity> entities = new ArrayList<>(server.overworld().getEntities());
        entities.sort(Comparator.comparing(e -> e.getType().toString()));
        for (Entity e : entities) {
            String line = e.getType() + (e instanceof Player p ? " " + p.getScoreboardName() : "") + " at " + position(e);
            if (e instanceof LargeFireball f) {
                line += " explosion power " + f.getExplosionPower();
            } else if (e instanceof AbstractArrow a) {
                line += String.format(" damage %.2f speed %.2f", a.getBaseDamage(), a.getDeltaMovement().length());
            } else if (e instanceof Mob m) {
                line += " health: " + m.getHealth() + "/" + m.getMaxHealth();
            }
            out.println(line);
        }
        Map<String, Long> blocks = new java.util.TreeMap<>();
        server.overworld().getBlocks().values().forEach(state -> blocks.merge(state.block().toString(), 1L, Long::sum));
        blocks.forEach((block, count) -> out.println(block + " blocks: " + count));
    }

    private static String position(Entity e) {
        return String.format("%.2f %.2f %.2f", e.getX(), e.getY(), e.getZ());
    }

    private ServerPlayer player(String name) {
        ServerPlayer player = server.getPlayerList().getPlayerByName(name);
        if (player == null) {
            throw new ConsoleError("No player online named " + name);
        }
        return player;
    }

    private static Item item(String name) {
        return ForgeRegistries.ITEMS.getEntries().entrySet().stream().filter(e -> e.getKey().path().equals(name)).map(Map.Entry::getValue)
                .findFirst().orElseThrow(() -> new ConsoleError("No mod item named " + name));
    }

    private static Stat<?> stat(String name) {
        return switch (name) {
            case "zombie_kills" -> Stats.ENTITY_KILLED.get(EntityType.ZOMBIE);
            case "bow_uses" -> Stats.ITEM_USED.get(Items.BOW);
            case "damage_taken" -> Stats.CUSTOM.get(Stats.DAMAGE_TAKEN);
            case "books_crafted" -> Stats.ITEM_CRAFTED.get(Items.BOOK);
            default -> throw new ConsoleError("Unknown stat " + name);
        };
    }

    private static double num(String s) {
        return Double.parseDouble(s);
    }

    /** A console line that can't be run, reported without a stack trace. */
    private static class ConsoleError extends RuntimeException {
        ConsoleError(String message) {
            super(message);
        }
    }
}
