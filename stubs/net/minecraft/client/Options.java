// Stand-in of Minecraft for building and running the mod here.
package net.minecraft.client;

public final class Options {
    public boolean hideGui;
}
