// Stand-in of Forge for building and running the mod here.
package net.minecraftforge.fml.javafmlmod;

public final class FMLJavaModLoadingContext {}
