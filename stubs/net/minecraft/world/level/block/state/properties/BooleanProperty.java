// Stand-in of Minecraft for building and running the mod here.
package net.minecraft.world.level.block.state.properties;

public final class BooleanProperty extends Property<Boolean> {}
