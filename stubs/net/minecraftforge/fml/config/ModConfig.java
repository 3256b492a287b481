// Stand-in for Forge 52 (no registry here serves it).
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type { COMMON }
}
