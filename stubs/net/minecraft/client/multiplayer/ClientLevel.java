// Stand-in of Minecraft for building and running the mod here.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public final class ClientLevel extends Level {}
