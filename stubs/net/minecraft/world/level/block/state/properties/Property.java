// Stand-in of Minecraft for building and running the mod here.
package net.minecraft.world.level.block.state.properties;

/** Compared by identity: each constant is its own property. */
public class Property<T extends Comparable<T>> {}
