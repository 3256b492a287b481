package com.wellatro;

/**
 * Shared constants for the Wellatro mod.
 */
public final class WellatroConstants {

    /**
     * Kept lowercase, since Minecraft resource namespaces reject uppercase characters.
     */
    public static final String MOD_ID = "wellatro";

    private WellatroConstants() {
    }
}
