/*
 * Exposes the app-specific C2D_MESSAGE permission name as a compile-time constant.
 */
package com.solradex.ziarateashura;

public final class Manifest
{

    public static final class permission
    {
        public static final String C2D_MESSAGE = "com.solradex.ziarateashura.permission.C2D_MESSAGE";
    }
}
