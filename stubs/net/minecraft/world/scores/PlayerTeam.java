// Stand-in for Minecraft (not the real game): a scoreboard team, by player names.
package net.minecraft.world.scores;

import java.util.Collection;
import java.util.LinkedHashSet;

public class PlayerTeam {
    private final Collection<String> players = new LinkedHashSet<>();

    public Collection<String> getPlayers() {
        return players;
    }
}
