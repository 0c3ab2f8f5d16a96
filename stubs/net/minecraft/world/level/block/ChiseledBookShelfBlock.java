// Stand-in of Minecraft for building and running the mod here.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

public final class ChiseledBookShelfBlock extends Block {
    /** Whether slots 0 to 5 hold a book. */
    public static final List<BooleanProperty> SLOT_OCCUPIED_PROPERTIES =
            Stream.generate(BooleanProperty::new).limit(6).toList();
}
