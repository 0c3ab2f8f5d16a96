// Stand-in of Minecraft for building and running the mod here.
package net.minecraft.core;

public record Holder<T>(T value) {}
