// Stand-in (not the game): GeckoLib's GeoBone, written from the mod's calls.
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class GeoBone {
    @Nullable private final GeoBone parent;
    private final String name;
    private final List<GeoBone> children = new ArrayList<>();
    private boolean hidden;
    private float rotX;
    private float rotY;

    public GeoBone(@Nullable GeoBone parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<GeoBone> getChildBones() {
        return children;
    }

    /**
     * In this stub, hiding sets the hidden flag on every descendant bone, unlike GeckoLib, which
     * sets only this bone's own flag plus a separate children-hidden flag.
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        for (GeoBone child : children) child.setHidden(hidden);
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setRotX(float rotX) {
        this.rotX = rotX;
    }

    public void setRotY(float rotY) {
        this.rotY = rotY;
    }
}
