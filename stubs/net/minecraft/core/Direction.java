// Stand-in of Minecraft for building and running the mod here.
package net.minecraft.core;

public enum Direction { DOWN, UP, NORTH, SOUTH, WEST, EAST }
