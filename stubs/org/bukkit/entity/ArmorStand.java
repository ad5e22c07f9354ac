// Paper API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.util.EulerAngle;

public class ArmorStand extends Entity {
    private final EntityEquipment equipment = new EntityEquipment();
    private EulerAngle headPose = new EulerAngle(0, 0, 0);

    public ArmorStand(Location location) { super(location); }

    public EntityEquipment getEquipment() { return equipment; }
    public EulerAngle getHeadPose() { return headPose; }
    public void setHeadPose(EulerAngle pose) { headPose = pose; }
    /**
     * These setters store nothing, unlike Bukkit's, which change the stand.
     */
    public void setGravity(boolean gravity) {}
    public void setCanPickupItems(boolean pickup) {}
    public void setCustomNameVisible(boolean visible) {}
    public void setVisible(boolean visible) {}
    public void setMarker(boolean marker) {}
    public void setInvulnerable(boolean invulnerable) {}
}
