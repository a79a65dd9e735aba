// Stand-in for the game's player.
package net.minecraft.client.player;

import java.util.*;

public record LocalPlayer(Random getRandom) {
}
