// Paper API stand-in.
package org.bukkit.util;

public record EulerAngle(double x, double y, double z) {
    public double getY() { return y; }
    public EulerAngle add(double x, double y, double z) { return new EulerAngle(this.x + x, this.y + y, this.z + z); }
}
