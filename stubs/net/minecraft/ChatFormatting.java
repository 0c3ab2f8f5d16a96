// Stand-in of Minecraft for building and running the mod here.
package net.minecraft;

public enum ChatFormatting { GRAY }
