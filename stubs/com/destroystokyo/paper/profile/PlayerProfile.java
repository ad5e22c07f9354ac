// Paper API stand-in.
package com.destroystokyo.paper.profile;

import java.util.*;
import java.util.concurrent.CompletableFuture;

public class PlayerProfile {
    private final Set<ProfileProperty> properties = new HashSet<>();
    private final String name;

    public PlayerProfile(String name) { this.name = name; }

    public String getName() { return name; }
    public Set<ProfileProperty> getProperties() { return properties; }
    /**
     * Completes at once with this same profile, while Paper's update fetches profile data
     * asynchronously.
     */
    public CompletableFuture<PlayerProfile> update() { return CompletableFuture.completedFuture(this); }
}
