// Stand-in of Forge for building and running the mod here.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public final class DistExecutor {
    /** The side running here: a client with its integrated server. */
    private static final Dist RUNNING = Dist.CLIENT;

    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (dist == RUNNING) {
            toRun.get().run();
        }
    }
}
