// Stand-in of Minecraft for building and running the mod here.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.HitResult;

public final class Minecraft {
    /**
     * Built at class load, unlike Minecraft, whose constructor sets it.
     */
    private static final Minecraft INSTANCE = new Minecraft();

    public final Options options = new Options();
    public final Font font = new Font();
    public Screen screen;
    public LocalPlayer player;
    public ClientLevel level;
    public HitResult hitResult;

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
