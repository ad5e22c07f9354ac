// Paper API stand-in.
package org.bukkit.inventory.meta;

import com.destroystokyo.paper.profile.PlayerProfile;

public class SkullMeta {
    private PlayerProfile profile;

    public PlayerProfile getPlayerProfile() { return profile; }
    public void setPlayerProfile(PlayerProfile profile) { this.profile = profile; }
}
