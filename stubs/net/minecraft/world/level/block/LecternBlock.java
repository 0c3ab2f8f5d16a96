// Stand-in of Minecraft for building and running the mod here.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

public final class LecternBlock extends Block {
    public static final BooleanProperty HAS_BOOK = new BooleanProperty();
}
