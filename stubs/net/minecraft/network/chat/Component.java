// Stand-in of Minecraft for building and running the mod here.
package net.minecraft.network.chat;

import java.util.Arrays;

public interface Component {
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    /** With no language files a key renders as itself, followed by its arguments. */
    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(args.length == 0 ? key : key + Arrays.toString(args));
    }

    static MutableComponent empty() {
        return new MutableComponent("");
    }
}
