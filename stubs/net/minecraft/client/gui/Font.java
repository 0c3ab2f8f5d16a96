// Stand-in of Minecraft for building and running the mod here.
package net.minecraft.client.gui;

public final class Font {}
