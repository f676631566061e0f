package net.minecraft.world.scores;

import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;

/** Stand-in for the game's scoreboard: the objective in each display slot and its scores. */
public class Scoreboard {

    private final Map<DisplaySlot, Objective> shown = new EnumMap<>(DisplaySlot.class);
    private final Map<Objective, Map<String, PlayerScoreEntry>> scores = new HashMap<>();

    public Objective getDisplayObjective(DisplaySlot slot) {
        return shown.get(slot);
    }

    public void setDisplayObjective(DisplaySlot slot, Objective objective) {
        shown.put(slot, objective);
    }

    public Collection<PlayerScoreEntry> listPlayerScores(Objective objective) {
        return scores.getOrDefault(objective, Map.of()).values();
    }

    /** Sets {@code owner}'s score; a non-null {@code display} is shown instead of the number. */
    public void setScore(Objective objective, String owner, int value, Component display) {
        scores.computeIfAbsent(objective, o -> new LinkedHashMap<>())
                .put(owner, new PlayerScoreEntry(owner, value, display));
    }
}
