// Stand-in of Minecraft for building and running the mod here.
package net.minecraft.world.level.block;

public class Block {}
