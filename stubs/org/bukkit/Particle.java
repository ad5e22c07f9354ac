// Paper API stand-in.
package org.bukkit;

public enum Particle { GLOW, FLAME, HEART }
